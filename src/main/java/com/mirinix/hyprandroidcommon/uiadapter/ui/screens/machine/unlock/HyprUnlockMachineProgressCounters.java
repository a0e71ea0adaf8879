/*
 * Builds two lookup tables once, at class load, mapping enum ordinals to case numbers that start
 * at 1. One covers LocationPermissionLevel with three cases and the other covers
 * UnlockRemoteDeviceState with eight cases. Slots that are not listed stay 0. Each store is
 * wrapped so that a constant missing at run time, which raises NoSuchFieldError, leaves its slot
 * at 0 instead of failing class loading.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock;

import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.utils.LocationUtils;

/**
 * Ordinal lookup tables for the location permission levels and unlock remote device states
 */
final class HyprUnlockMachineProgressCounters {

    /**
     * Indexed by LocationPermissionLevel ordinal: PRECISE maps to 1, APPROXIMATE to 2 and NONE to
     * 3.
     */
    static final int[] LOCATION_PERMISSION_LEVEL_MAP;

    /**
     * stateA and stateB are private and only written in the static block below.
     */
    private static int stateA;

    static final int[] UNLOCK_REMOTE_DEVICE_STATE_MAP;

    private static int stateB;

    static {
        stateB = 1;

        // The size comes from values().length, so every ordinal of the enum is a valid index.
        LOCATION_PERMISSION_LEVEL_MAP = new int[LocationUtils.LocationPermissionLevel.values().length];
        try {
            LOCATION_PERMISSION_LEVEL_MAP[LocationUtils.LocationPermissionLevel.PRECISE.ordinal()] = 1;
            // stateB was set to 1 just above, so stateA becomes 28.
            stateA = (stateB + 27) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOCATION_PERMISSION_LEVEL_MAP[LocationUtils.LocationPermissionLevel.APPROXIMATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            LOCATION_PERMISSION_LEVEL_MAP[LocationUtils.LocationPermissionLevel.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Indexed by UnlockRemoteDeviceState ordinal, from None at 1 through StartAuthorizeUnlock
        // at 8.
        UNLOCK_REMOTE_DEVICE_STATE_MAP = new int[HyprSessionData.UnlockRemoteDeviceState.values().length];
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.None.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.Start.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.RequestApproximateLocation.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.RequestingApproximateLocation.ordinal()] = 4;
            // With stateA at 28, stateB becomes 99.
            stateB = (stateA + 71) % 128;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.RequestPreciseLocation.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.RefreshLocation.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.StartFido.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            UNLOCK_REMOTE_DEVICE_STATE_MAP[HyprSessionData.UnlockRemoteDeviceState.StartAuthorizeUnlock.ordinal()] = 8;
            // With stateB at 99, stateA becomes 134 % 128 = 6.
            stateA = (stateB + 35) % 128;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
