package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Firebase data used at application level (Android application managed by server as a service).
 */
public final class HyprPushAppFirebase implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    /**
     * This is the Sender ID used when registering the application for push notifications.
     */
    private String gcmSender;

    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Starts with an empty Sender ID rather than null and reads or writes no stored settings.
     */
    public HyprPushAppFirebase() {
        super();
        clearGcmSender();
    }

    public HyprPushAppFirebase(final Context context, final String appId) {
        super();
        clearGcmSender();
        // The field is cleared first, so an absent stored value leaves it empty rather than null.
        loadGcmSender(context, appId);
    }

    /**
     * Constructor.
     *
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param gcmSender the Sender ID
     */
    public HyprPushAppFirebase(final Context context, final String appId, final String gcmSender) {
        super();
        // Persists the given Sender ID at once, so constructing this way replaces any value stored
        // for appId.
        setGcmSender(context, appId, gcmSender);
    }


    private void clearGcmSender() {
        gcmSender = "";
    }

    /**
     * Clears both the in-memory value and the stored setting for appId.
     */
    public void delete(final Context context, final String appId) {
        clearGcmSender();

        removeSettings(context, appId);
    }

    /**
     * Return the Sender ID.
     *
     * @return the gcmSender
     */
    public String getGcmSender() {
        return gcmSender;
    }

    /**
     * Update the Sender ID.
     *
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param gcmSender the gcmSender to set
     */
    public void setGcmSender(final Context context, final String appId, final String gcmSender) {
        this.gcmSender = gcmSender;
        HyprPrefs.setSettingsParam(context, gcmSenderKey(appId), gcmSender);
    }

    private void removeSettings(final Context context, final String appId) {
        HyprPrefs.deleteSettingsParam(context, gcmSenderKey(appId));
    }

    /**
     * Generate the base prefs storage keys.
     *
     * @param appId the unique server-side application ID
     * @return the prefs key.
     */
    private static String prefsKey(final String appId) {
        // The class name is part of the key, e.g. appId "a1" gives
        // "a1_HyprPushAppFirebase_PrefsKey_GcmSender"; renaming the class leaves earlier stored
        // values unreachable.
        return (appId + "_" + HyprPushAppFirebase.class.getSimpleName() + "_PrefsKey_");
    }

    /**
     * Generate the prefs storage keys.
     *
     * @param appId the unique server-side application ID
     * @return the prefs key.
     */
    private static String gcmSenderKey(final String appId) {
        return (prefsKey(appId) + "GcmSender");
    }

    private void loadGcmSender(final Context context, final String appId) {
        gcmSender = HyprPrefs.getSettingsParam(context, gcmSenderKey(appId), "");
    }
}
