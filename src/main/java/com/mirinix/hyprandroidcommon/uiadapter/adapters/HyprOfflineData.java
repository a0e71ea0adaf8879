package com.mirinix.hyprandroidcommon.uiadapter.adapters;

/**
 * A read only view of a machine's offline unlock data: the offline tokens and the access days
 * left.
 */
public interface HyprOfflineData {

    boolean isOfflineEnabled();

    int getTokenLength();

    int getTokenCountTotal();

    int getTokenEntryTimeoutSecs();

    int getAccessDaysTotal();

    int getTokenLowWarningThresholdPercentage();

    boolean isOfflineEnabledAndSetup();

    boolean isAuthPayloadCached();

    boolean hasPerformedOnlineUnlockWithOfflineEnabled();

    int getTokenCountRemaining();

    long getAccessTimeRemaining();

    int getAccessDaysRemaining();

    boolean isTokenCountRemainingLow();

    boolean isAccessDaysRemainingLow();
}
