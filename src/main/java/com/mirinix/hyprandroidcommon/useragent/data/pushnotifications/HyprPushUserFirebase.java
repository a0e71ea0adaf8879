package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Firebase data used at user level (The Android-device of the end user).
 */
public final class HyprPushUserFirebase implements Serializable {
    private static final long serialVersionUID = 42L;

    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * The push token.
     */
    private String token;

    private static String baseKey(final String appId) {
        // Keys look like "a1_HyprPushUserFirebase_PrefsKey_Token"; renaming the class leaves the
        // stored token unreachable.
        return (appId + "_" + HyprPushUserFirebase.class.getSimpleName() + "_PrefsKey_");
    }

    private static String tokenKey(final String appId) {
        return (baseKey(appId) + "Token");
    }

    /**
     * Constructor.
     */
    public HyprPushUserFirebase() {
        super();
        token = "";
    }

    public HyprPushUserFirebase(final Context context, final String appId) {
        super();
        // A missing stored token yields an empty string, which isValid reports as invalid.
        token = HyprPrefs.getSettingsParam(context, tokenKey(appId), "");
    }

    /**
     * Constructor.
     *
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param token    the FCM token
     */
    public HyprPushUserFirebase(final Context context, final String appId, final String token) {
        super();
        // Persists the token at once, replacing any token stored for appId.
        setToken(context, appId, token);
    }

    public boolean isValid() {
        // A null or empty token counts as invalid.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Return the FCM token.
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * Update the FCM token.
     * @param context  the Android context
     * @param appId    the unique server-side application ID
     * @param token    the FCM token
     */
    public void setToken(final Context context, final String appId, final String token) {
        // The field is set before the write, so memory and storage match after a successful call.
        this.token = token;
        HyprPrefs.setSettingsParam(context, tokenKey(appId), token);
    }
}
