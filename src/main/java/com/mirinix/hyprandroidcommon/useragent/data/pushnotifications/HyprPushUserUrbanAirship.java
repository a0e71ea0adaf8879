package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * UrbanAirship data used at user level (The Android-device of the end user).
 */
public final class HyprPushUserUrbanAirship implements Serializable {
    private static final long serialVersionUID = 42L;

    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * The ID of the channel used by the push service.
     */
    private String channelId;

    private static String baseKey(final String appId) {
        // Keys look like "a1_HyprPushUserUrbanAirship_PrefsKey_ChannelId"; renaming the class
        // leaves the stored channel ID unreachable.
        return (appId + "_" + HyprPushUserUrbanAirship.class.getSimpleName() + "_PrefsKey_");
    }

    private static String channelIdKey(final String appId) {
        return (baseKey(appId) + "ChannelId");
    }

    /**
     * Constructor.
     */
    public HyprPushUserUrbanAirship() {
        super();
        channelId = "";
    }

    public HyprPushUserUrbanAirship(final Context context, final String appId) {
        super();
        // A missing stored channel ID yields an empty string, which isValid reports as invalid.
        channelId = HyprPrefs.getSettingsParam(context, channelIdKey(appId), "");
    }

    /**
     * Constructor.
     *
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param channelId the channel ID
     */
    public HyprPushUserUrbanAirship(final Context context, final String appId, final String channelId) {
        super();
        // Persists the channel ID at once, replacing any value stored for appId.
        setChannelId(context, appId, channelId);
    }

    public boolean isValid() {
        // A null or empty channel ID counts as invalid.
        return !TextUtils.isEmpty(getChannelId());
    }

    /**
     * Return the channel ID.
     * @return the channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Update the channel ID.
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param channelId the ID of the channel used by the push service
     */
    public void setChannelId(final Context context, final String appId, final String channelId) {
        // The field is set before the write, so memory and storage match after a successful call.
        this.channelId = channelId;
        HyprPrefs.setSettingsParam(context, channelIdKey(appId), channelId);
    }
}
