package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * UrbanAirship data used at application level (Android application managed by server as a service).
 */
public final class HyprPushAppUrbanAirship implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    /**
     * This is the GCM sender ID used when registering the application for push notifications.
     */
    private String gcmSender;

    /**
     * This is the API key for use with Urban Airship.
     */
    private String pushKey;

    /**
     * This is the API secret key for use with Urban Airship.
     */
    private String pushSecret;

    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    public HyprPushAppUrbanAirship() {
        super();
        // Empty strings rather than null keep the getters non-null and make isValid return false.
        initFields();
    }

    public HyprPushAppUrbanAirship(final Context context, final String appId) {
        super();
        initFields();
        // Each value is read separately and a missing one becomes empty, so a partly stored set
        // loads but isValid returns false.
        loadSettings(context, appId);
    }

    /**
     * Constructor.
     *
     * @param context    the Android context
     * @param appId      the unique server-side application ID
     * @param gcmSender   the GCM sender ID
     * @param pushKey     the UrbanAirship API key
     * @param pushSecret  the UrbanAirship API secret key
     */
    public HyprPushAppUrbanAirship(
        final Context context,
        final String appId,
        final String gcmSender,
        final String pushKey,
        final String pushSecret
    ) {
        super();
        // Each setter persists at once, replacing values stored for appId. Fields are not reset
        // first, so a null argument stays null in memory.
        setGcmSender(context, appId, gcmSender);
        setPushKey(context, appId, pushKey);
        setPushSecret(context, appId, pushSecret);
    }

    private void initFields() {
        gcmSender = "";
        pushKey = "";
        pushSecret = "";
    }

    public void delete(final Context context, final String appId) {
        // In-memory values are cleared as well as the stored ones, so isValid returns false
        // afterwards.
        initFields();
        removeSettings(context, appId);
    }

    public boolean isValid() {
        // All three values must be present; TextUtils.isEmpty treats null the same as empty.
        return !TextUtils.isEmpty(getGcmSender()) && !TextUtils.isEmpty(getPushKey()) && !TextUtils.isEmpty(getPushSecret());
    }

    /**
     * Return the GCM sender ID.
     * @return the gcmSender
     */
    public String getGcmSender() {
        return gcmSender;
    }

    /**
     * Update the GCM sender ID.
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param gcmSender the GCM sender ID
     */
    public void setGcmSender(final Context context, final String appId, final String gcmSender) {
        this.gcmSender = gcmSender;
        HyprPrefs.setSettingsParam(context, gcmSenderPrefsKey(appId), gcmSender);
    }

    /**
     * Return the API key for use with Urban Airship.
     * @return the pushKey
     */
    public String getPushKey() {
        return pushKey;
    }

    /**
     * Update the API key for use with <em>UrbanAirship</em>.
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param pushKey  the UrbanAirship API key
     */
    public void setPushKey(final Context context, final String appId, final String pushKey) {
        this.pushKey = pushKey;
        HyprPrefs.setSettingsParam(context, pushKeyPrefsKey(appId), pushKey);
    }

    /**
     * Return the API secret key for use with Urban Airship.
     * @return the pushSecret
     */
    public String getPushSecret() {
        return pushSecret;
    }

    /**
     * Update the API secret key for use with Urban Airship.
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param pushSecret the UrbanAirship API secret key
     */
    public void setPushSecret(final Context context, final String appId, final String pushSecret) {
        this.pushSecret = pushSecret;
        HyprPrefs.setSettingsParam(context, pushSecretPrefsKey(appId), pushSecret);
    }

    private void removeSettings(final Context context, final String appId) {
        // Removes exactly the keys the setters write; a new stored field needs its key added here
        // and in loadSettings.
        HyprPrefs.deleteSettingsParam(context, gcmSenderPrefsKey(appId));
        HyprPrefs.deleteSettingsParam(context, pushKeyPrefsKey(appId));
        HyprPrefs.deleteSettingsParam(context, pushSecretPrefsKey(appId));
    }

    private void loadSettings(final Context context, final String appId) {
        gcmSender = HyprPrefs.getSettingsParam(context, gcmSenderPrefsKey(appId), "");
        pushKey = HyprPrefs.getSettingsParam(context, pushKeyPrefsKey(appId), "");
        pushSecret = HyprPrefs.getSettingsParam(context, pushSecretPrefsKey(appId), "");
    }

    /**
     * Generate the base prefs storage keys.
     *
     * @param appId the unique server-side application ID
     * @return the prefs key.
     */
    private static String prefsKey(final String appId) {
        // The class name keeps these keys apart from HyprPushAppFirebase's for the same appId,
        // e.g. "a1_HyprPushAppUrbanAirship_PrefsKey_PushKey".
        return (appId + "_" + HyprPushAppUrbanAirship.class.getSimpleName() + "_PrefsKey_");
    }

    /**
     * Generate the prefs storage keys.
     *
     * @param appId the unique server-side application ID
     * @return the prefs key.
     */
    private static String gcmSenderPrefsKey(final String appId) {
        return (prefsKey(appId) + "GcmSender");
    }

    private static String pushKeyPrefsKey(final String appId) {
        return (prefsKey(appId) + "PushKey");
    }

    private static String pushSecretPrefsKey(final String appId) {
        return (prefsKey(appId) + "PushSecret");
    }
}
