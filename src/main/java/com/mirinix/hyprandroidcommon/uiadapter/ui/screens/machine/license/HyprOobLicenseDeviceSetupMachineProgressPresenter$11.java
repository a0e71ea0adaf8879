/*
 * Builds two int lookup arrays, one for HyprSessionData.AddRemoteDeviceState and one for
 * HyprApiActionData.OobEntryType, each indexed by a constant's ordinal() and holding a small case
 * number. Both are filled once, in the static initializer, when the class is first initialized.
 * Each array is sized from values().length, so every ordinal is a valid index. Each assignment
 * sits in its own try block, so an error on one constant cannot stop the others from being filled.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

// Ordinal lookup tables for the presenter's switches over enum values
final class HyprOobLicenseDeviceSetupMachineProgressPresenter$11 {
    /**
     * Indexed by AddRemoteDeviceState.ordinal(). Holds 1 to 18, numbered in the order of the
     * assignments below rather than by ordinal. For example, GetCode reads 5 whatever its ordinal
     * is.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState;
    /**
     * Indexed by OobEntryType.ordinal() and holds 1 to 5, for example Qr gives 1 and MagicLink
     * gives 5.
     */
    static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType;

    static {
        // Java zero-fills new int arrays, so any constant not assigned below reads 0, which
        // matches none of the numbered entries 1 to 18.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState = new int[HyprSessionData.AddRemoteDeviceState.values().length];
        try {
            // If the enum loaded at run time has no constant with this name, NoSuchFieldError is
            // thrown and swallowed here. Only this entry then stays 0, and the assignments after
            // it still run.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetRegDeregFido.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.DeregFido.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Start.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetCode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFeatureFlags.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartReg.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.GetFidoRegistrations.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartFido.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartRegistrationComplete.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.StartTokenEndpointExchange.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Settings.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.WebStatusReg.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Fido2ProvApiReg.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Fido2PasskeyFromTlv.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Complete, QrFallbackData and ReceiveQrData take the last three numbers. Looking up
            // ReceiveQrData.ordinal() yields 18, the highest value in this table.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.Complete.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.QrFallbackData.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$fido$HyprSessionData$AddRemoteDeviceState[HyprSessionData.AddRemoteDeviceState.ReceiveQrData.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // The second table is built after the first in the same static block. Class initialization
        // completes before either field can be read, so a reader never sees a partly filled array.
        $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType = new int[HyprApiActionData.OobEntryType.values().length];
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Qr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Pin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.Direct.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.DirectEnc.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // MagicLink gives 5, the last entry. Any other OobEntryType constant reads 0.
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprApiActionData$OobEntryType[HyprApiActionData.OobEntryType.MagicLink.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
