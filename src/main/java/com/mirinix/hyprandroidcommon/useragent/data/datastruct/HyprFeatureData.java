/*
 * Mirrors one server feature flag in settings prefs as four separate keys per db id. The first
 * constructor maps a server feature through update, which sets the fields and writes all four
 * keys. The second reads the keys back, so both leave the object in the same shape. Names are
 * matched to the enum without regard to case, with unknown ones becoming NONE, and component
 * checks are likewise case-blind. delete removes the four keys but leaves the in-memory fields as
 * they were.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One feature flag reported by the server, mirrored in settings prefs under keys built from its
 * db id. The involved components tell which parts of the system the release version applies to.
 */
public final class HyprFeatureData implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * Component names compared case-insensitively against the server's list.
     */
    private static final String COMPONENT_MOBILE = "MOBILE";
    private static final String COMPONENT_SERVER = "SERVER";
    private static final String COMPONENT_WORKSTATION = "WORKSTATION";

    /**
     * The features this client knows; any other name from the server is NONE.
     */
    public enum HyprFeatureName {
        NONE,
        ASYNC_REGISTRATION,
        AZURE_PROVISION_API,
        BLOCK_DYNAMIC_LINK_AUTH_MOBILE,
        DEVICE_LOGS_SUBMISSION,
        ENABLE_MOBILE_FALLBACK_AUTHENTICATOR,
        ENABLE_MOBILE_PIN_COMPLEXITY,
        ENABLE_PROTECTED_QR_DEVICE_ENDPOINT,
        ENABLE_SEND_CONTINUOUS_SIGNALS,
        ENDPOINT_API_SECURITY_TOKEN_DEVICE,
        FIDO2_BLE_CONNECTION,
        FIDO2_GATEWAY,
        FIDO2_MOBILE_3PPP_ENABLED,
        FIDO2_MOBILE_AUTHENTICATOR,
        FIDO2_WIFI_CONNECTION,
        MOBILE_AUTO_CERT_RENEWAL,
        MOBILE_INITIATED_WORKSTATION_WEB_LOGON,
        PENDING_AUTHENTICATION_APP_LAUNCH,
        SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION,
        VERSION_CONTROL,
        WEB_LOGIN_WITH_WFA_REGISTRATION,
        WINDOWS_WEB_ENROLLMENT;

        /**
         * Case-insensitive: "async_registration" gives ASYNC_REGISTRATION, while null or an
         * unlisted name gives NONE.
         */
        public static HyprFeatureName getHyprFeatureNameFromString(String name) {
            if (name != null) {
                for (HyprFeatureName featureName : values()) {
                    if (featureName.name().equalsIgnoreCase(name)) {
                        return featureName;
                    }
                }
            }
            return NONE;
        }
    }

    /**
     * Prefix of every prefs key; final, so one object always reads and writes the same keys.
     */
    private final String dbId;
    private HyprFeatureName hyprFeatureName;
    private boolean enabled;
    private String releaseVersion;
    private List<String> involvedComponents;

    /**
     * A new feature: its values are written to prefs at once.
     */
    public HyprFeatureData(Context context, String dbId, ServerOobVersionedFeaturesRespFeatureV4 feature) {
        this.dbId = dbId;
        // Fields are set only inside update, so the prefs are written in the same call.
        update(context, feature);
    }

    /**
     * Restores a feature saved earlier under the same id.
     */
    public HyprFeatureData(Context context, String dbId) {
        this.dbId = dbId;
        // The stored name is the enum name written by update, so a name the client did not know
        // comes back as NONE.
        hyprFeatureName = HyprFeatureName.getHyprFeatureNameFromString(HyprPrefs.getSettingsParam(context, getKey("Name"), ""));
        enabled = HyprPrefs.getSettingsParam(context, getKey("Enabled"), false);
        releaseVersion = HyprPrefs.getSettingsParam(context, getKey("ReleaseVersion"), "");
        // An empty list is passed as the default for the components.
        involvedComponents = HyprPrefs.getSettingsParam(context, getKey("InvolvedComponents"), new ArrayList<String>());
    }

    public void update(Context context, ServerOobVersionedFeaturesRespFeatureV4 feature) {
        hyprFeatureName = HyprFeatureName.getHyprFeatureNameFromString(feature.getName());
        enabled = feature.isEnabled();
        // A missing release version is stored as "" and missing components as an empty list, so
        // the restoring constructor sees the same values.
        releaseVersion = feature.getReleaseVersion() == null ? "" : feature.getReleaseVersion();
        // Copies the server's list, so later changes to the response do not reach this feature.
        involvedComponents = feature.getInvolvedComponents() == null ? new ArrayList<>() : new ArrayList<>(feature.getInvolvedComponents());
        HyprPrefs.setSettingsParam(context, getKey("Name"), hyprFeatureName.name());
        HyprPrefs.setSettingsParam(context, getKey("Enabled"), enabled);
        HyprPrefs.setSettingsParam(context, getKey("ReleaseVersion"), releaseVersion);
        HyprPrefs.setSettingsParam(context, getKey("InvolvedComponents"), involvedComponents);
    }

    public void delete(Context context) {
        // Each of the four keys written by update is removed.
        HyprPrefs.deleteSettingsParam(context, getKey("Name"));
        HyprPrefs.deleteSettingsParam(context, getKey("Enabled"));
        HyprPrefs.deleteSettingsParam(context, getKey("ReleaseVersion"));
        HyprPrefs.deleteSettingsParam(context, getKey("InvolvedComponents"));
    }

    public HyprFeatureName getHyprFeatureName() {
        return hyprFeatureName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    /**
     * False when the server lists no components: the release version then applies to all of them.
     */
    public boolean isHyprComponentsSupported() {
        // With an empty list, each of isMobile, isServer and isWorkstation returns false.
        return involvedComponents != null && !involvedComponents.isEmpty();
    }

    public boolean isMobile() {
        return isComponentInvolved(COMPONENT_MOBILE);
    }

    public boolean isServer() {
        return isComponentInvolved(COMPONENT_SERVER);
    }

    public boolean isWorkstation() {
        return isComponentInvolved(COMPONENT_WORKSTATION);
    }

    private boolean isComponentInvolved(String component) {
        if (involvedComponents != null) {
            for (String involved : involvedComponents) {
                // The constant is the receiver, so a null entry in the list simply does not match;
                // "mobile" matches MOBILE.
                if (component.equalsIgnoreCase(involved)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getKey(String field) {
        // For db id "f1" and field "Enabled" the key is "f1_HyprFeatureData_PrefsKey_Enabled".
        return dbId + "_HyprFeatureData_PrefsKey_" + field;
    }
}
