package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Push data used at user level (The Android-device of the end user).
 */
public final class HyprPushUserData implements Serializable {
    private static final long serialVersionUID = 42L;

    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * The push type in use.
     */
    private HyprPushAppType appType;

    private static String baseKey(final String appId) {
        // Keys look like "a1_HyprPushUserData_PrefsKey_PushAppType"; renaming the class leaves the
        // stored type unreachable.
        return (appId + "_" + HyprPushUserData.class.getSimpleName() + "_PrefsKey_");
    }

    private static String pushAppTypeKey(final String appId) {
        return (baseKey(appId) + "PushAppType");
    }

    /**
     * Constructor.
     */
    public HyprPushUserData() {
        super();
        appType = HyprPushAppType.None;
    }

    public HyprPushUserData(final Context context, final String appId) {
        super();
        // The stored string must match an enum constant name exactly, or valueOf throws
        // IllegalArgumentException, so renaming a constant breaks reading earlier stored values. A
        // missing key yields None.
        appType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, pushAppTypeKey(appId),
                HyprPushAppType.None.name()));
    }

    /**
     * Constructor.
     *
     * @param context  the context
     * @param appId    the unique server-side application ID
     * @param defAppType the default push application type
     */
    public HyprPushUserData(final Context context, final String appId, final HyprPushAppType defAppType) {
        super();
        // defAppType is used only when nothing is stored, and it must be non-null because name()
        // is called on it.
        appType = HyprPushAppType.valueOf(HyprPrefs.getSettingsParam(context, pushAppTypeKey(appId),
                defAppType.name()));
    }

    /**
     * Return the app type.
     * @return the appType
     */
    public HyprPushAppType getPushAppType() {
        return appType;
    }

    /**
     * Update the app type.
     * @param context  the context
     * @param appId    the unique server-side application ID
     * @param appType  the push application type
     */
    public void setPushAppType(final Context context, final String appId, final HyprPushAppType appType) {
        this.appType = appType;
        // Stores the constant name, which the constructors read back with valueOf.
        HyprPrefs.setSettingsParam(context, pushAppTypeKey(appId), appType.name());
    }
}
