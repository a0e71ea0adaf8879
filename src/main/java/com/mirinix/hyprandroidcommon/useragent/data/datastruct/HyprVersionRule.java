/*
 * Holds one server version rule and keeps three settings prefs in step with it. The server-rule
 * constructor writes them through update, the id-only constructor reads them back, and delete
 * removes them. The db id is the only link between a rule in memory and its stored values, so
 * saving, loading and deleting must use the same id.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;

/**
 * A minimum version the server requires of one platform (the Android release or this app), in
 * force from its effective time on. Mirrored in settings prefs under keys built from its db id.
 */
public final class HyprVersionRule implements Serializable {
    private static final long serialVersionUID = 42L;

    public enum HyprVersionRulePlatform {
        NONE,
        ANDROID,
        HYPR;

        /**
         * Matches the enum name without regard to case, so "android" or "Hypr" map to ANDROID or
         * HYPR; null or any other text falls back to NONE instead of throwing.
         */
        public static HyprVersionRulePlatform getPlatformFromString(String platform) {
            if (platform != null) {
                for (HyprVersionRulePlatform value : values()) {
                    if (value.name().equalsIgnoreCase(platform)) {
                        return value;
                    }
                }
            }
            return NONE;
        }
    }

    private final String dbId;
    private HyprVersionRulePlatform platform;
    private String minVersion;
    private long effectiveOn;

    public HyprVersionRule(Context context, String dbId, ServerOobVersionedVersionControlRule rule) {
        this.dbId = dbId;
        update(context, rule);
    }

    /**
     * Rebuilds a rule that update stored under the same db id. With nothing stored, platform is
     * NONE, minVersion is "" and effectiveOn is 0.
     */
    public HyprVersionRule(Context context, String dbId) {
        this.dbId = dbId;
        platform = HyprVersionRulePlatform.getPlatformFromString(HyprPrefs.getSettingsParam(context, getKey("Platform"), ""));
        minVersion = HyprPrefs.getSettingsParam(context, getKey("MinVersion"), "");
        effectiveOn = HyprPrefs.getSettingsParam(context, getKey("EffectiveOn"), 0L);
    }

    /**
     * The fields are set before they are written, so the prefs hold the normalized platform name
     * (NONE for an unknown platform) rather than the raw server string.
     */
    public void update(Context context, ServerOobVersionedVersionControlRule rule) {
        platform = HyprVersionRulePlatform.getPlatformFromString(rule.getPlatform());
        minVersion = rule.getMinVersion();
        effectiveOn = rule.getEffectiveOn();
        HyprPrefs.setSettingsParam(context, getKey("Platform"), platform.name());
        HyprPrefs.setSettingsParam(context, getKey("MinVersion"), minVersion);
        HyprPrefs.setSettingsParam(context, getKey("EffectiveOn"), effectiveOn);
    }

    public void delete(Context context) {
        HyprPrefs.deleteSettingsParam(context, getKey("Platform"));
        HyprPrefs.deleteSettingsParam(context, getKey("MinVersion"));
        HyprPrefs.deleteSettingsParam(context, getKey("EffectiveOn"));
    }

    public HyprVersionRulePlatform getPlatform() {
        return platform;
    }

    /**
     * Compares the Android release or this app's version name with the minimum version.
     */
    public boolean isAboveMinVersion(Context context) {
        // ANDROID and NONE rules both compare the OS release; only HYPR switches to the app's
        // version name.
        String version = Build.VERSION.RELEASE;
        if (platform == HyprVersionRulePlatform.HYPR) {
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the empty version is compared against minVersion.
                version = "";
            }
        }
        return VersionUtils.versionCompare(version, minVersion) >= 0;
    }

    public boolean isGracePeriodOver() {
        // effectiveOn is read as epoch milliseconds, so a rule loaded with no stored time has 0
        // and counts as over at once.
        return System.currentTimeMillis() >= effectiveOn;
    }

    private String getKey(String field) {
        // For example, db id "r1" and field "MinVersion" give the key
        // "r1_HyprVersionRule_PrefsKey_MinVersion".
        return dbId + "_HyprVersionRule_PrefsKey_" + field;
    }
}
