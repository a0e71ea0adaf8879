/*
 * Keeps one app profile's settings and its ordered list of user profiles, reading each setting
 * from the preferences store under keys built from the profile's db id and writing it back
 * whenever a setter runs. The Context constructor loads the id list, builds one HyprUserProfile
 * per id, picks the current user profile and creates a first one if none are stored; the no-arg
 * constructor only fills in-memory defaults. Many calls are passed on to the FIDO data, to the
 * current user profile or to the database adapter's feature flags. Device lookups walk every user
 * profile and then its remote devices, returning the first match. Version queries take the first
 * positive value from the current session, the current device, the user profile's FIDO version or
 * the configured default, and otherwise use rpDefaultApiVersion. delete removes the stored data
 * first and then resets the fields to defaults.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobUiConfigV1;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprApiEndpoints;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Each field mirrors one stored entry, or a child object that stores itself under this profile's
 * db id, apart from the QR, web-auth and fallback fields, which live only in memory.
 */
public final class HyprAppProfile extends BaseData implements HyprAppProfileData {

    public static final int MAX_SUPPORTED_LICENSE_SERVER_VERSION = 3;

    public static final int MIN_SUPPORTED_RP_API_VERSION_4 = 4;

    /**
     * Default for rpDefaultApiVersion, both in initDefaults and when the Context constructor finds
     * no stored value, so an untouched profile negotiates version 4.
     */
    public static final int MAX_SUPPORTED_RP_API_VERSION = 4;

    public static final int MIN_SUPPORTED_PENDING_AUTH_CHECK_VERSION = 4;
    public static final int MIN_SUPPORTED_AUTH_CANCEL_VERSION = 4;

    public static final int MIN_SUPPORTED_GET_AUTH_FROM_SESSION_ID_VERSION = 4;

    public static final int MIN_SUPPORTED_AUTH_FAILED_VERSION = 4;
    public static final int MIN_SUPPORTED_REG_CANCEL_VERSION = 4;

    public static final int MIN_SUPPORTED_REFRESH_FEATURES_VERSION = 4;

    public static final int MIN_SUPPORTED_UPDATE_PUSH_TOKEN_VERSION = 4;

    public static final int MIN_SUPPORTED_AUDIT_EVENT_VERSION = 4;

    public static final int MIN_SUPPORTED_WORKSTATION_LOCK_VERSION = 4;

    /**
     * Server release version used by isFido2TransportFfsOnByDefault: once the server reports this
     * version or later, transport flags are no longer on by default.
     */
    public static final String MIN_TRANSPORT_FF_SERVER_VER = "9.5.0";

    private String appProfileName;
    /**
     * Source of every preference key through prefsKeyPrefix, so it must be set before any key is
     * built; initDefaults sets it to empty.
     */
    private String appProfileDbId;
    private HyprPushAppData pushAppData;
    private HyprUafFidoData uafFidoData;
    /**
     * Db id of the current user profile; getCurUserProfile resolves it against userProfiles and
     * throws when it is empty or matches none.
     */
    private String curUserProfileDbId;
    /**
     * Ordered ids stored as one serialized list; index i here and index i in userProfiles refer to
     * the same user profile, and removeUserProfile relies on that pairing.
     */
    private List<String> userProfileDbIds;
    /**
     * Loaded objects for userProfileDbIds, built in the same order by loadUserProfiles.
     */
    private List<HyprUserProfile> userProfiles;
    private boolean showOobRegSettingsEnabled;
    private boolean licenseEnabled;
    private String initialOobDeviceSetupPin;
    /**
     * Stored through the plain settings call like the unencrypted PIN; only the field and key
     * names differ.
     */
    private String initialOobDeviceSetupPinEnc;
    private QrCodePayload qrCodePayload;
    private QrFallbackData qrFallbackData;
    private HyprApiActionData.QRFallbackCause qrFallbackCause;
    private ServerOobUiConfigV1 customerConfigV1;
    private ServerOobRpConfigV2 customerConfigV2;
    private ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3;
    /**
     * Last-resort version in getNegotiatedRpVersion and getOobVersionFromOobSetup, stored under
     * the OobVersion key.
     */
    private int rpDefaultApiVersion;
    /**
     * Zero means not configured; any positive value takes priority over rpDefaultApiVersion in
     * both version-resolving methods.
     */
    private int customerConfiguredDefaultRpVersion;
    private HyprRpAppType hyprRpAppType;
    private HyprFeatureDatas hyprFeatureDatas;
    private HyprVersionRules versionRules;

    private HyprGlobalSettingsDatas hyprGlobalSettingsDatas;

    /**
     * Seconds value stored as a plain setting; defaults to 5 when nothing is stored.
     */
    private int offlinePinPromptSecs;

    /**
     * Held only in memory, so it is empty after each load and after resetInitialOobDeviceSetup.
     */
    private String webAuthInfo;

    // Persisted encrypted
    private String token;
    /**
     * Stored through getEncDataUpgradeSp and setEncDataUpgradeSp like token, under its own key.
     */
    private String tokenId;
    /**
     * This field and the three below are stored through the encrypted setEncData/getEncData
     * helpers rather than plain settings.
     */
    private boolean idpConfigEnabled;
    private boolean idpConfigEnableRestrictDomains;
    private List<String> idpConfigRestrictedDomains;
    private List<String> whiteLabelUrls;

    private static final long serialVersionUID = 42L;

    /**
     * Builds a profile that is not tied to storage: empty ids, default settings, and nothing is
     * read or written.
     */
    public HyprAppProfile() {
        this.initDefaults();
    }

    /**
     * Loads the profile stored under appProfileDbId. The id is assigned first because every key
     * below comes from prefsKeyPrefix, which reads getDbId.
     */
    public HyprAppProfile(Context context, String appProfileDbId) {
        this.appProfileDbId = appProfileDbId;
        // A profile that has never been named reads back as "AppProfileName".
        this.appProfileName = HyprPrefs.getSettingsParam(context, appProfileNameKey(), "AppProfileName");

        this.pushAppData = new HyprPushAppData(context, appProfileDbId);
        this.uafFidoData = new HyprUafFidoData(this.appProfileDbId, context);

        // The id list must be loaded before loadUserProfiles, which creates one HyprUserProfile
        // per id in the same order.
        loadUserProfileDbIds(context);
        loadUserProfiles(context);

        // userProfileDbIds is loaded at this point, so a profile with no saved current id starts
        // with the first stored id, or "" when there is none.
        this.curUserProfileDbId = HyprPrefs.getSettingsParam(context, curUserProfileDbIdKey(), getDefaultCurUserProfileDbId());

        // With no stored user profiles a default-named one is created; addUserProfile also saves
        // the id list and makes the new profile current, replacing the id read above. A
        // HyprException here is only logged, so the profile can finish loading with no user
        // profiles.
        if (getUserProfileSize() <= 0) {
            try {
                addUserProfile(context, "");
            } catch(HyprException exception) { if(App.isShowRelease(context, 66561L)) Log.e(getLogTag(), "HyprAppProfile hyprException", exception); }
        }

        this.showOobRegSettingsEnabled = HyprPrefs.getSettingsParam(context, showOobRegSettingsEnabledKey(), false);
        this.licenseEnabled = HyprPrefs.getSettingsParam(context, licenseEnabledKey(), false);

        this.initialOobDeviceSetupPin = HyprPrefs.getSettingsParam(context, initialOobDeviceSetupPinKey(), "");
        this.initialOobDeviceSetupPinEnc = HyprPrefs.getSettingsParam(context, initialOobDeviceSetupPinEncKey(), "");

        // Token and token id both default to empty when nothing is stored.
        this.token = getEncDataUpgradeSp(context, tokenKey(), "");
        this.tokenId = getEncDataUpgradeSp(context, tokenIdDispatchKey(), "");

        this.webAuthInfo = "";

        // A new empty payload on each load, since QR data is never stored.
        this.qrCodePayload = new QrCodePayload();

        this.customerConfigV1 = new ServerOobUiConfigV1(context, appProfileDbId);

        this.customerConfigV2 = new ServerOobRpConfigV2(context, appProfileDbId);

        // getDbId returns appProfileDbId, so all three config objects are keyed by the same id.
        this.serverOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3(context, getDbId());

        // Defaults to MAX_SUPPORTED_RP_API_VERSION (4) when no version was ever stored.
        this.rpDefaultApiVersion = HyprPrefs.getSettingsParam(context, oobVersionKey(), MAX_SUPPORTED_RP_API_VERSION);
        this.customerConfiguredDefaultRpVersion = HyprPrefs.getSettingsParam(context, customerConfiguredDefaultRpVersionKey(), 0);

        // The type is stored by its name and mapped back with getAppType; with nothing stored the
        // empty string is passed in.
        this.hyprRpAppType = HyprRpAppType.getAppType(HyprPrefs.getSettingsParam(context, hyprRpAppTypeKey(), ""));

        this.hyprFeatureDatas = new HyprFeatureDatas(context, this.appProfileDbId);
        this.hyprGlobalSettingsDatas = new HyprGlobalSettingsDatas(context, this.appProfileDbId);
        this.versionRules = new HyprVersionRules(context, this.appProfileDbId);

        this.offlinePinPromptSecs = HyprPrefs.getSettingsParam(context, offlinePinPromptSecsKey(), 5);

        // Encrypted settings default to false and to empty lists when absent.
        this.idpConfigEnabled = getEncData(context, idpConfigEnabledKey(), false);
        this.idpConfigEnableRestrictDomains = getEncData(context, idpConfigRestrictDomainsDispatchKey(), false);
        this.idpConfigRestrictedDomains = getEncData(context, idpConfigRestrictedDomainsKey(), new ArrayList<String>());

        this.whiteLabelUrls = getEncData(context, whiteLabelUrlsKey(), new ArrayList<String>());
    }

    /**
     * Creates a user profile with a new random db id, appends it to both lists, saves the id list
     * and makes it current. A name already in use throws status 1302 before anything changes. An
     * empty name becomes "User Profile N", where N is the new id's 1-based position: with two ids
     * already stored, the new id sits at index 2, so the name is "User Profile 3".
     */
    @Override
    public final HyprUserProfile addUserProfile(Context context, String userProfileName) throws HyprException {
        // Names are compared with equals, so the match is exact and case-sensitive, and an empty
        // name matches a profile whose stored name is empty.
        if (this.isUserProfileExists(userProfileName)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302,
                    context.getString(R.string.hypr_error_profile_already_exist),
                    115340,
                    context.getString(R.string.hypr_error_display_apppro_adduser_exists),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if (userProfiles == null) {
            userProfiles = new ArrayList<>();
        }

        String newUserProfileDbId = newUserProfileDbId();
        // The id is appended before the name is chosen so that indexOf below finds it and yields
        // its position.
        userProfileDbIds.add(newUserProfileDbId);
        HyprUserProfile newUserProfile = new HyprUserProfile(context, newUserProfileDbId);
        String newUserProfileName = userProfileName;
        if (TextUtils.isEmpty(userProfileName)) {
            newUserProfileName = "User Profile " + (userProfileDbIds.indexOf(newUserProfileDbId) + 1);
        }
        newUserProfile.setUserProfileName(context, newUserProfileName);

        userProfiles.add(newUserProfile);

        // The list is saved before the id is made current, so the stored current id always appears
        // in the stored list.
        this.saveUserProfileDbIds(context);
        this.setCurUserProfileDbId(context, newUserProfileDbId);

        return newUserProfile;
    }

    /**
     * Resets every field to defaults without touching storage. Used by the no-arg constructor and
     * at the end of delete, so a deleted profile stays usable as an empty, invalid one.
     */
    private void initDefaults() {
        this.appProfileDbId = "";
        this.appProfileName = "";

        this.pushAppData = new HyprPushAppData();
        this.uafFidoData = new HyprUafFidoData();

        this.curUserProfileDbId = "";

        this.userProfileDbIds = new ArrayList<>();
        this.userProfiles = new ArrayList<>();
        this.showOobRegSettingsEnabled = false;
        this.licenseEnabled = false;
        this.initialOobDeviceSetupPin = "";
        this.initialOobDeviceSetupPinEnc = "";
        this.webAuthInfo = "";
        this.token = "";
        this.tokenId = "";

        this.qrCodePayload = new QrCodePayload();
        this.qrFallbackData = new QrFallbackData();
        this.qrFallbackCause = HyprApiActionData.QRFallbackCause.Default;
        this.customerConfigV1 = new ServerOobUiConfigV1();
        this.customerConfigV2 = new ServerOobRpConfigV2();
        this.serverOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3();
        this.rpDefaultApiVersion = MAX_SUPPORTED_RP_API_VERSION;
        this.customerConfiguredDefaultRpVersion = 0;
        this.hyprRpAppType = HyprRpAppType.None;
        this.hyprFeatureDatas = new HyprFeatureDatas();
        this.hyprGlobalSettingsDatas = new HyprGlobalSettingsDatas();
        this.versionRules = new HyprVersionRules();
        this.offlinePinPromptSecs = 5;
        this.idpConfigEnabled = false;
        this.idpConfigEnableRestrictDomains = false;
        this.idpConfigRestrictedDomains = new ArrayList<>();
        this.whiteLabelUrls = new ArrayList<>();
    }

    @Override
    public final String getLogTag() {
        // The tag is built from the runtime class name, so it reads the same wherever it is
        // called.
        return ("HYPR_CM_" + this.getClass().getSimpleName());
    }

    /**
     * Feature flag checks go through this shared adapter and are keyed by this profile's db id.
     */
    private static HyprDbAdapter getDbAdapter() {
        return HyprSetup.getHyprDbAdapter();
    }

    /**
     * This setter and the ones below up to setRpAppActionIdAuthStepUp pass the call to the FIDO
     * data object, which stores the value itself.
     */
    @Override
    public final void setFidoClientClass(Class fidoClientClass) {
        this.getUafFidoData().setFidoClientClass(fidoClientClass);
    }

    @Override
    public final HyprApiEndpoints getHyprApiEndpoints() {
        return this.getUafFidoData().getApiEndpoints();
    }

    @Override
    public final void setBaseDomainUrl(Context context, String baseDomainUrl) {
        this.getUafFidoData().setBaseDomainUrl(context, baseDomainUrl);
    }

    /**
     * Returns the stored URL through getBaseDomainUrlNoChecks; isValidWebReg is the caller that
     * also checks it with isValidBaseDomainUrl.
     */
    @Override
    public final String getBaseDomainUrl(Context context) {
        return this.getUafFidoData().getBaseDomainUrlNoChecks();
    }

    @Override
    public final void setOobEnabled(Context context, boolean oobEnabled) {
        this.getUafFidoData().setOobEnabled(context, oobEnabled);
    }

    @Override
    public final void setSslEnabled(Context context, boolean sslEnabled) {
        this.getUafFidoData().setSslOn(context, sslEnabled);
    }

    @Override
    public final void setSslPins(Context context, List<String> sslPins) {
        this.getUafFidoData().setSslPins(context, sslPins);
    }

    @Override
    public final void setSslPattern(Context context, String sslPattern) {
        this.getUafFidoData().setSslPattern(context, sslPattern);
    }

    @Override
    public final void setRpAppId(Context context, String rpAppId) {
        this.getUafFidoData().setRpAppId(context, rpAppId);
    }

    @Override
    public final String getRpAppId(Context context) {
        return this.getUafFidoData().getRpAppId();
    }

    @Override
    public final void setRelyingPartyType(Context context, RelyingPartyType relyingPartyType) {
        this.getUafFidoData().setRelyingPartyType(context, relyingPartyType);
    }

    @Override
    public final void setRpAppActionIdReg(Context context, String actionIdReg) {
        this.getUafFidoData().setRpAppActionIdReg(context, actionIdReg);
    }

    @Override
    public final void setRpAppActionIdAuth(Context context, String actionIdAuth) {
        this.getUafFidoData().setRpAppActionIdAuth(context, actionIdAuth);
    }

    @Override
    public final void setRpAppActionIdAuthStepUp(Context context, String actionIdAuthStepUp) {
        this.getUafFidoData().setRpAppActionIdAuthStepUp(context, actionIdAuthStepUp);
    }

    /**
     * Screen flags belong to the current user profile, so these three throw HyprException when no
     * current user profile resolves.
     */
    @Override
    public final void setStartScreenEnabled(Context context, boolean startScreenEnabled) throws HyprException {
        this.getCurUserProfile().setStartScreenEnabled(context, startScreenEnabled);
    }

    @Override
    public final void setPreOobSetupScreenEnabled(Context context, boolean preOobSetupScreenEnabled) throws HyprException {
        this.getCurUserProfile().setPreOobSetupScreenEnabled(context, preOobSetupScreenEnabled);
    }

    @Override
    public final void setPostOobSetupScreenEnabled(Context context, boolean postOobSetupScreenEnabled) throws HyprException {
        this.getCurUserProfile().setPostOobSetupScreenEnabled(context, postOobSetupScreenEnabled);
    }

    /**
     * Offline mode is whatever the offline-access config reports; there is no separate flag here.
     */
    @Override
    public final boolean isOfflineModeEnabled() {
        return this.getServerOobRpConfigOfflineAccessV3().isEnabled();
    }

    /**
     * Headers and the read timeout are held by the RP headers object inside the FIDO data.
     */
    @Override
    public final Map<String, String> getRpSendHeaders() throws HyprException {
        return this.getUafFidoData().getRpHeaders().getRpSendHeaders();
    }

    @Override
    public final void setRpSendHeaders(Context context, Map<String, String> rpSendHeaders) throws HyprException {
        this.getUafFidoData().getRpHeaders().setRpSendHeaders(context, rpSendHeaders);
    }

    @Override
    public final void addRpSendHeader(Context context, String key, String value) throws HyprException {
        this.getUafFidoData().getRpHeaders().addRpSendHeader(context, key, value);
    }

    @Override
    public final void resetRpSendHeaders(Context context) throws HyprException {
        this.getUafFidoData().getRpHeaders().resetRpSendHeaders(context);
    }

    @Override
    public final Map<String, String> getRpReceiveHeaders() throws HyprException {
        return this.getUafFidoData().getRpHeaders().getRpReceiveHeaders();
    }

    @Override
    public final void resetRpReceiveHeaders(Context context) throws HyprException {
        this.getUafFidoData().getRpHeaders().resetRpReceiveHeaders(context);
    }

    /**
     * Send headers are reset first; if that throws, the receive headers are left unchanged.
     */
    @Override
    public final void resetRpAllHeaders(Context context) throws HyprException {
        this.resetRpSendHeaders(context);
        this.resetRpReceiveHeaders(context);
    }

    @Override
    public final int getReadTimeoutSec() throws HyprException {
        return this.getUafFidoData().getRpHeaders().getReadTimeoutSec();
    }

    @Override
    public final void setReadTimeoutSec(Context context, int readTimeoutSec) throws HyprException {
        this.getUafFidoData().getRpHeaders().setReadTimeoutSec(context, readTimeoutSec);
    }

    /**
     * Returns a new list holding the same user profile objects, so a caller can add or remove
     * entries without changing this profile's list, while changes made through the elements are
     * shared.
     */
    @Override
    public final List<HyprUserProfileData> getHyprUserProfileDatas() {
        List<HyprUserProfileData> hyprUserProfileDataCopy = new ArrayList<>();
        hyprUserProfileDataCopy.addAll(userProfiles);
        return hyprUserProfileDataCopy;
    }

    /**
     * Searches the remote devices of each user profile for one whose db id equals machineDbId and
     * returns the owning user profile. An empty id throws status 1304 before the search starts,
     * and a failed search throws 1304 with a different detail code.
     */
    public final HyprUserProfile getUserProfileByMachineProfileDbId(String machineDbId) throws HyprException {
        if (TextUtils.isEmpty(machineDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getUserProfileByMachineProfileDbId machineProfileDbId was empty.", 115377,
                    "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        for(HyprUserProfile userProfileTry : getUserProfiles()) {
            for(HyprRemoteDevice machineProfile : userProfileTry.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    if(machineProfile.getDbId().equals(machineDbId)) {
                        return userProfileTry;
                    }
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getUserProfileByMachineProfileDbId MachineProfile with DbId: " + machineDbId + " not found.", 115378,
                "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Matches on the user profile's own db id, not on a device id; empty input and no match both
     * throw status 1304.
     */
    @Override
    public final HyprUserProfileData getHyprUserProfileDataByDbId(String dbId) throws HyprException {
        if (TextUtils.isEmpty(dbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getHyprUserProfileDataByDbId dbId was empty.", 115345,
                    "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        for (HyprUserProfile userProfile : userProfiles) {
            if (userProfile.getDbId().equals(dbId)) {
                return userProfile;
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getHyprUserProfileDataByDbId UserProfile: " + dbId + " not found.", 115346,
                "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    @Override
    public final HyprUserProfileData getCurHyprUserProfileData() throws HyprException {
        return this.getCurUserProfile();
    }

    /**
     * Only stores the id, without checking that a user profile has it, so a later
     * getCurUserProfile can throw.
     */
    @Override
    public final void setCurHyprUserProfileDataByDbId(Context context, String dbId) throws HyprException {
        this.setCurUserProfileDbId(context, dbId);
    }

    @Override
    public final String getCurHyprUserProfileDataDbId() throws HyprException {
        return this.getCurUserProfileDbId();
    }

    /**
     * Collects, over every user profile, the remote devices that report isValidAndSetup; devices
     * that are present but not set up are left out. The result is a new list each call.
     */
    @Override
    public final List<HyprMachineProfileData> getHyprMachineProfileDatas() {
        List<HyprMachineProfileData> setupHyprMachineProfileDatas = new ArrayList<>();

        for (HyprUserProfile userProfile : this.getUserProfiles()) {
            if (!userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().isEmpty()) {
                for (HyprRemoteDevice hyprRemoteDeviceData : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    if (hyprRemoteDeviceData.isValidAndSetup()) {
                        setupHyprMachineProfileDatas.add(hyprRemoteDeviceData);
                    }
                }
            }
        }

        return setupHyprMachineProfileDatas;
    }

    /**
     * Web registration is valid only when all of these hold: the profile is valid, both
     * web-registration flags are on, the RP app type is a web type, the FIDO data and its base
     * domain URL validate, and an RP app id is set. The && chain stops at the first false, so the
     * later checks do not run.
     */
    public final boolean isValidWebReg(Context context) {
        boolean isValidWebReg =
                        this.isValid() && this.isFeatureEnabledWebReg(context) &&
                                HyprRpAppType.isWeb(this.getHyprRpAppType());
        // The second statement adds the FIDO data checks to the result of the first.
        isValidWebReg = isValidWebReg
                        && (this.getUafFidoData().isValid() && this.getUafFidoData().isValidBaseDomainUrl(context))
                        && !TextUtils.isEmpty(this.getUafFidoData().getRpAppId());

        return isValidWebReg;
    }

    /**
     * Both flags must be on; either flag being off, or the adapter throwing, yields false. Each
     * lookup passes false as its last argument.
     */
    public final boolean isFeatureEnabledWebReg(Context context) {
        try {
            if(!getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.WINDOWS_WEB_ENROLLMENT,
                    false) ||
                    !getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                            HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE,
                            false)) {
                return false;
            }
        } catch(HyprException hyprException) {
            return false;
        }

        return true;
    }

    /**
     * This and the single-flag checks below share one pattern: ask the adapter for one flag of
     * this profile and treat a thrown HyprException as off.
     */
    public final boolean isFeatureEnabledSingleWsWebReg(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.WEB_LOGIN_WITH_WFA_REGISTRATION,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabled3PPP(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                        HyprFeatureData.HyprFeatureName.FIDO2_MOBILE_3PPP_ENABLED,
                        false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabledFido2Auth(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.FIDO2_MOBILE_AUTHENTICATOR,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabledFido2Gateway(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.FIDO2_GATEWAY,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabledFido2Ble(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.FIDO2_BLE_CONNECTION,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabledFido2Wifi(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.FIDO2_WIFI_CONNECTION,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    public final boolean isFeatureEnabledAzureProvApi(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                                                HyprFeatureData.HyprFeatureName.AZURE_PROVISION_API,
                                                false);
        } catch(HyprException hyprException) {}

        return false;
    }

    /**
     * True only when the FIDO2 authenticator flag is on and the server release version compares
     * below MIN_TRANSPORT_FF_SERVER_VER. A comparison result of 0 or more, such as for "9.5.0"
     * itself, turns the default off; with the authenticator flag off the result is false whatever
     * the version.
     */
    public final boolean isFido2TransportFfsOnByDefault(Context context) {
        if(isFeatureEnabledFido2Auth(context)) {
            // Transport feature flags are on by default only for servers older than MIN_TRANSPORT_FF_SERVER_VER
            boolean isTransportFfbOnByDefault = true;

            if (VersionUtils.versionCompare(getHyprFeatureDatas().getServerReleaseVersion(), MIN_TRANSPORT_FF_SERVER_VER) >= 0) {
                isTransportFfbOnByDefault = false;
            }

            if (App.isShowDebug(context, 2050L)) {
                getLogTag();
                getLogTag();
                getRpAppId(context);
            }

            if(isTransportFfbOnByDefault) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the FIDO2 authenticator flag is on and at least one user profile has a valid
     * set-up remote device; it returns at the first such user profile.
     */
    public final boolean isFido2AuthWithQrPairedMachine(Context context) {
        if(isFeatureEnabledFido2Auth(context)) {
            if(this.userProfiles != null) {
                for (HyprUserProfile userProfile : this.userProfiles) {
                    if (userProfile.getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same filter as getHyprMachineProfileDatas, but only when the FIDO2 authenticator flag is on,
     * and null user profile entries are skipped. With the flag off the result is an empty list.
     */
    public final List<HyprMachineProfileData> getAllFido2Machines(Context context) {
        List<HyprMachineProfileData> fido2Machines = new ArrayList<>();

        if(isFeatureEnabledFido2Auth(context)) {
            for(HyprUserProfile userProfile : getUserProfiles()) {
                if(userProfile != null) {
                    if (App.isShowDebug(context, 1026L)) {
                        getLogTag();
                        userProfile.getDbId();
                    }

                    // Note: get all remote devices, then use isValidAndSetup as criteria...
                    if (!userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().isEmpty()) {
                        for (HyprRemoteDevice hyprRemoteDeviceData : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            if (App.isShowDebug(context, 1026L)) {
                                getLogTag();
                                hyprRemoteDeviceData.getDbId();
                                hyprRemoteDeviceData.getMachineType();
                            }

                            if (hyprRemoteDeviceData.isValidAndSetup()) {
                                if (App.isShowDebug(context, 1026L)) {
                                    getLogTag();
                                    hyprRemoteDeviceData.getDbId();
                                }

                                fido2Machines.add(hyprRemoteDeviceData);
                            }
                        }
                    }
                }
            }
        }

        return fido2Machines;
    }

    /**
     * Reads the protected QR endpoint flag; a HyprException counts as off.
     */
    public final boolean isQRAuthProtectedEnabled(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.ENABLE_PROTECTED_QR_DEVICE_ENDPOINT,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    /**
     * Reads the mobile fallback authenticator flag; a HyprException counts as off.
     */
    public final boolean isFeatureEnabledMobileFallbackAuth(Context context) {
        try {
            return getDbAdapter().isFeatureEnabled(context, this.getDbId(),
                    HyprFeatureData.HyprFeatureName.ENABLE_MOBILE_FALLBACK_AUTHENTICATOR,
                    false);
        } catch(HyprException hyprException) {}

        return false;
    }

    /**
     * Debug builds get a reflective dump of every field; other builds get the superclass's
     * toString.
     */
    @Override
    public final String toString() {
        if (App.isDebug()) {
            return ToStringBuilder.reflectionToString(this);
        } else {
            return super.toString();
        }
    }

    /**
     * Builds a multi-line summary only when the debug check passes, and otherwise returns an empty
     * string.
     */
    public final String toDisplayText(Context context) {
        String appProfileDataDisplayText = "";

        if (App.isShowDebug(context, 1026L)) {
            String appName = "AppProfileName: " + this.appProfileName + "\n";
            appProfileDataDisplayText += appName;

            String appDbId = "AppProfileDbId: " + this.appProfileDbId + "\n";
            appProfileDataDisplayText += appDbId;

            String curUserDbID = "CurUserProfileDbId: " + this.curUserProfileDbId + "\n";
            appProfileDataDisplayText += curUserDbID;

            String userProfiles = "UserProfileDbIds: " + this.userProfileDbIds.toString() + "\n";
            appProfileDataDisplayText += userProfiles;

            String isShowOobRegSettings = "IsShowOobRegSettingsEnabled: " + this.showOobRegSettingsEnabled + "\n";
            appProfileDataDisplayText += isShowOobRegSettings;

            String isLicenseEnabled = "IsLicenseEnabled: " + this.licenseEnabled + "\n";
            appProfileDataDisplayText += isLicenseEnabled;

            String oobDefaultVersion = "OobDefaultVersion: " + this.rpDefaultApiVersion + "\n";
            appProfileDataDisplayText += oobDefaultVersion;

            // The shown version is resolved through getNegotiatedRpVersion's whole fallback chain,
            // so it can differ from OobDefaultVersion above.
            String oobVersion = "OobVersion: " + this.getNegotiatedRpVersion(context) + "\n";
            appProfileDataDisplayText += oobVersion;

            String hyprRpType = "HyprRpAppType: " + this.hyprRpAppType + "\n";
            appProfileDataDisplayText += hyprRpType;

            String rpDefaultVersion = "CustomerConfiguredDefaultRpVersion: " + this.customerConfiguredDefaultRpVersion + "\n";
            appProfileDataDisplayText += rpDefaultVersion;

            String serverOobRpConfigOfflineAccessV3 = "ServerOobRpConfigOfflineAccessV3: " + "\n" + this.serverOobRpConfigOfflineAccessV3.toDisplayText() + "\n";
            appProfileDataDisplayText += serverOobRpConfigOfflineAccessV3;
        }

        return appProfileDataDisplayText;
    }

    /**
     * Valid means name, db id and current user id are all non-empty. A profile built with the
     * no-arg constructor, after delete, or after resetAllUsersWhenDeregFails is therefore invalid.
     */
    public final boolean isValid() {
        return !(TextUtils.isEmpty(this.appProfileName)) && !TextUtils.isEmpty(this.appProfileDbId) && !TextUtils.isEmpty(this.curUserProfileDbId);
    }

    /**
     * For web or workstation RP types, true only when some user profile has a valid set-up remote
     * device or domain remote device, and the loop stops at the first. Other types are true when
     * HyprRpAppType.isValid accepts them, and false otherwise.
     */
    public final boolean hasValidRpTypeWithSetupMachines() {
        boolean hasValidRpType = false;

        if(HyprRpAppType.isWeb(this.getHyprRpAppType()) || HyprRpAppType.isWorkstation(this.getHyprRpAppType())) {

            for (HyprUserProfile userProfile : this.getUserProfiles()) {
                if (userProfile.getRemoteDeviceDatas().isAnyValidSetupRemoteDevices()
                        || userProfile.getRemoteDeviceDatas().isAnyValidSetupDomainRemoteDevices()
                ) {
                    hasValidRpType = true;
                    break;
                }
            }
        } else if(HyprRpAppType.isValid(this.getHyprRpAppType())) {
            hasValidRpType = true;
        }

        return hasValidRpType;
    }

    @Override
    public final String getDbId() {
        return this.appProfileDbId;
    }

    /**
     * Deletes the stored data of both customer configs for this db id, then clears the initial
     * device setup state.
     */
    public final void reset(Context context) {
        this.customerConfigV1.delete(context, this.getDbId());
        this.customerConfigV2.delete(context, this.getDbId());

        resetInitialOobDeviceSetup(context);
    }

    /**
     * Clears the token and token id, both PINs, the web auth info and the QR payload, then the
     * current user profile's own setup state. Token failures and a missing current user profile
     * are caught, so the other steps still run.
     */
    public final void resetInitialOobDeviceSetup(Context context) {
        try {
            this.setToken(context, "");
            this.setTokenId(context, "");
        } catch(Exception exception) { if(App.isShowDebug(context, 66562L)) Log.e(getLogTag(), "resetInitialOobDeviceSetup exception", exception); }

        this.setInitialOobDeviceSetupPin(context, "");
        this.setInitialOobDeviceSetupPinEnc(context, "");
        this.setWebAuthInfo("");
        this.setQrCodePayload(new QrCodePayload());

        try {
            this.getCurUserProfile().resetInitialOobDeviceSetup(context);
        } catch (Exception exception) {
            if (App.isShowDebug(context, 1026L)) {
                getLogTag();
            }
        }
    }

    /**
     * Removes the current id and the id list from memory and storage and empties userProfiles. No
     * HyprUserProfile.delete is called here. Afterwards isValid is false and getCurUserProfile
     * throws until a user profile is added.
     */
    public final void resetAllUsersWhenDeregFails(Context context) {
        this.curUserProfileDbId = "";
        HyprPrefs.deleteSettingsParam(context, curUserProfileDbIdKey());

        this.userProfileDbIds = new ArrayList<>();
        HyprPrefs.deleteSettingsParam(context, userProfileDbIdsKey());

        this.userProfiles = new ArrayList<>();
    }

    // Deletes all data of this app profile, persisted and in memory
    public final void delete(Context context) throws HyprException {
        // Child data is deleted in this order: FIDO data, each user profile, push data, then both
        // customer configs. If any step throws, the later steps, the key removal and the reset of
        // the fields are all skipped.
        this.uafFidoData.delete(context);

        for (HyprUserProfile userProfile : this.userProfiles) {
            userProfile.delete(context);
        }

        this.pushAppData.delete(context, this.getDbId());
        this.customerConfigV1.delete(context, this.getDbId());
        this.customerConfigV2.delete(context, this.getDbId());

        // Delete persisted then clear memory vars...
        this.clearPersisted(context);

        // initDefaults empties appProfileDbId, so clearPersisted has to run first; after it,
        // prefsKeyPrefix would build keys for the empty id and miss the stored entries.
        this.initDefaults();
    }
    /**
     * Builds the persona from the db id, app name, current user id and the current user profile's
     * name.
     */
    public final HyprPersona getHyprPersona() {
        HyprPersona persona = null;
        try {
            persona = new HyprPersona(this.getDbId(), this.appProfileName, this.curUserProfileDbId, this.getCurUserProfile().getUserProfileName());
        } catch (HyprException exception) {
            // In case a current is not set, must return valid persona with blank name.
            persona = new HyprPersona(this.getDbId(), this.appProfileName, this.curUserProfileDbId, "");
        }

        return persona;
    }

    @Override
    public final String getAppProfileName() {
        return this.appProfileName;
    }

    @Override
    public final void setAppProfileName(Context context, String appProfileName) {
        this.appProfileName = appProfileName;
        HyprPrefs.setSettingsParam(context, appProfileNameKey(), this.appProfileName);
    }

    /**
     * True only when web registration is valid and some remote device in any user profile is set
     * to retrieve cert info and is not marked to skip workstation registration; it returns at the
     * first such device.
     */
    @Override
    public final boolean canHaveWebToWSLinkedWorkstation(Context context) {
        if(this.isValidWebReg(context)) {
            for (HyprUserProfile userProfile : this.getUserProfiles()) {
                for(HyprRemoteDevice machineProfile : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    if(machineProfile.isSetToRetrieveCertInfo()
                            && !machineProfile.getSkipWsRegistration()
                            ) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * First stored id, or "" when the list is null or empty; the constructor uses it as the
     * default for the current user id.
     */
    public final String getDefaultCurUserProfileDbId() {
        return (this.userProfileDbIds != null && !this.userProfileDbIds.isEmpty()) ? this.userProfileDbIds.get(0) : "";
    }

    public final String getCurUserProfileDbId() {
        return curUserProfileDbId;
    }

    /**
     * Stores the id in memory and storage without checking that it exists.
     */
    public final void setCurUserProfileDbId(Context context, String curUserProfileDbId) {
        this.curUserProfileDbId = curUserProfileDbId;
        HyprPrefs.setSettingsParam(context, curUserProfileDbIdKey(), this.curUserProfileDbId);
    }

    /**
     * Finds the user profile that owns the machine, makes that machine current within it, then
     * makes the user profile current. With no match nothing changes and nothing is thrown.
     */
    public final void setAllCurProfilesByMachineDbId(Context context, String machineDbId) throws HyprException {
        for(HyprUserProfile userProfileTry : this.getUserProfiles()) {
            for(HyprRemoteDevice machineProfile : userProfileTry.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                if(machineProfile.getDbId().equals(machineDbId)) {
                    userProfileTry.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, machineDbId);
                    this.setCurUserProfileDbId(context, userProfileTry.getDbId());
                    return;
                }
            }
        }
    }

    /**
     * Returns -1 when the list is null and 0 when it is empty, so the constructor's check covers
     * both.
     */
    public final int getUserProfileSize() {
        return (this.userProfiles != null) ? this.userProfiles.size() : -1;
    }

    /**
     * Exact, case-sensitive name match across the loaded user profiles; false when the list is
     * null.
     */
    public final boolean isUserProfileExists(String userProfileName) {
        if (userProfiles != null) {
            for (HyprUserProfile userProfile : userProfiles) {
                if (userProfile.getUserProfileName().equals(userProfileName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isUserProfileExistsByDbId(String dbId) {
        if (userProfiles != null) {
            for (HyprUserProfile userProfile : userProfiles) {
                if (userProfile.getDbId().equals(dbId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first match in user profile order, or null when no user profile has it.
     */
    public final HyprRemoteDevice getDomainMachineByMachineUserName(String machineUserName) {
        if (userProfiles != null) {
            for (HyprUserProfile userProfile : userProfiles) {
                HyprRemoteDevice remoteDevice = userProfile.getRemoteDeviceDatas().getDomainMachineByMachineUserName(machineUserName);
                if (remoteDevice != null) {
                    return remoteDevice;
                }
            }
        }

        return null;
    }

    /**
     * An exception from any user profile ends the search with null, even if a later user profile
     * holds the machine.
     */
    public final HyprRemoteDevice getMachineByMachineDbId (String machineDbId) {
        try {
            if (userProfiles != null) {
                for (HyprUserProfile userProfile : userProfiles) {
                    HyprRemoteDevice remoteDevice = userProfile.getRemoteDeviceDatas().getRemoteDevice(machineDbId);
                    if (remoteDevice != null) {
                        return remoteDevice;
                    }
                }
            }
        } catch(HyprException hyprException) {}

        return null;
    }

    /**
     * First match in user profile order, or null.
     */
    public final HyprRemoteDevice getMachineByMachineUserNameAndType(String machineUserName, String machineType) {
        if (userProfiles != null) {
            for (HyprUserProfile userProfile : userProfiles) {
                HyprRemoteDevice remoteDevice = userProfile.getRemoteDeviceDatas().getMachineByMachineUserNameAndType(machineUserName, machineType);
                if (remoteDevice != null) {
                    return remoteDevice;
                }
            }
        }

        return null;
    }

    /**
     * First user profile whose devices match all three values wins; null when none match.
     */
    public final HyprRemoteDevice getMachineWithMatchingInfo(String rpAppId, String machinetype, String machinePlatformId) {
        if (userProfiles != null) {
            for (HyprUserProfile userProfile : userProfiles) {
                HyprRemoteDevice remoteDevice = userProfile.getRemoteDeviceDatas().getRemoteDeviceWithMatchingInfo(rpAppId, machinetype, machinePlatformId);
                if (remoteDevice != null) {
                    return remoteDevice;
                }
            }
        }

        return null;
    }

    /**
     * Searches only the current user profile. With no current user profile the failure goes to the
     * support log and the result is null.
     */
    public final HyprRemoteDevice getMachineWithMachineId(Context context, String machineId) {
        try {
            HyprRemoteDevice remoteDevice = getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceByMachineId(machineId);
            if (remoteDevice != null) {
                return remoteDevice;
            }
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(context, 1L, "getMachineWithMachineId exception, no current userprofile", getLogTag(), 67585L, hyprException);
        }

        return null;
    }

    public final boolean isMatchingWhiteLabelUrl(Context context, String urlToMatch) {
        if (urlToMatch != null && !urlToMatch.isEmpty()) {
            String hostNameToMatch = this.getUafFidoData().getBaseDomainUrlHost();

            if (App.isShowDebug(context, 1026L)) {
                getLogTag();
                getLogTag();
                getLogTag();
                getWhiteLabelUrls();
            }

            // Strip the protocol before comparing hosts
            boolean isUrlToMatch = (urlToMatch.replace("https://", "").replace("http://", "").equals(hostNameToMatch));
            if (isUrlToMatch) {
                if (App.isShowDebug(context, 1026L)) {
                    getLogTag();
                }
                return true;
            }

            for (String whiteLabelUrl : getWhiteLabelUrls()) {
                String whiteLabelUrlHostName = "";

                try {
                    // An entry that cannot be parsed as a URL leaves the host empty; the
                    // comparison then runs against "" and the loop moves on.
                    URL whiteLabelUrlWithHostName = new URL(whiteLabelUrl);
                    whiteLabelUrlHostName = whiteLabelUrlWithHostName.getHost();
                } catch (Exception exception) {
                    if (App.isShowDebug(context, 1026L)) {
                        Log.e(getLogTag(), "isMatchingUrl exception", exception);
                    }
                }

                if (App.isShowDebug(context, 1026L)) {
                    getLogTag();
                }

                boolean isMatch = (urlToMatch.replace("https://", "").replace("http://", "").equals(whiteLabelUrlHostName));
                if (isMatch) {
                    if (App.isShowDebug(context, 1026L)) {
                        getLogTag();
                    }
                    return true;
                }
            }

            if (App.isShowDebug(context, 1026L)) {
                getLogTag();
            }
            return false;
        } else {
            return false;
        }
    }

    // Removes every machine that shares the single registration id of the given machine
    public final void removeSingleRegMachines (Context context, String machineDbId){
        try {
            // A machine that is not found gives a null id, and nothing is removed. Otherwise every
            // user profile is scanned, and the given machine, which shares the id, is removed
            // along with the others.
            String machineSingleRegId = getMachineByMachineDbId(machineDbId) == null ? null :
                    getMachineByMachineDbId(machineDbId).getSingleRegId();

            if (machineSingleRegId != null && !machineSingleRegId.isEmpty()) {
                for(HyprUserProfile userProfile : getUserProfiles()) {
                    for (HyprMachineProfileData machineProfile : userProfile.getHyprMachineProfileDatas()) {
                        if (machineProfile.getSingleRegId().equals(machineSingleRegId)){
                            userProfile.getRemoteDeviceDatas().deleteRemoteDevice(context, machineProfile.getDbId());
                        }
                    }
                }
            }
        } catch (HyprException hyprException) {
            // A HyprException stops the removal part way through, and the error is written to the
            // support log.
            HyprSupportLog.addEntry(context, 1L, "removeSingleRegMachines exception", getLogTag(), 67585L, hyprException);
        }
    }

    /**
     * When the single-workstation web-registration flag is on, collects from every user profile
     * the remote devices that are valid and set up and whose machine type isPersistedWorkstation
     * accepts. With the flag off the list is empty. Debug builds first log the whole profile tree.
     */
    public final List<HyprRemoteDevice> getWebStatusRegMachines(Context context) {
        final String methodName = "getWebStatusRegMachines";

        if (App.isShowDebug(context, 1026L)) {
            HyprSetup.getHyprDataModel(context).logProfileTree(context, this.getLogTag(), methodName);
        }

        List<HyprRemoteDevice> regWebMachines = new ArrayList<>();

        if (App.isShowDebug(context, 1026L)) {
            getLogTag();
        }

        if (isFeatureEnabledSingleWsWebReg(context)) {
            for (HyprUserProfile userProfile : this.getUserProfiles()) {
                if(userProfile != null) {
                    if (App.isShowDebug(context, 1026L)) {
                        getLogTag();
                        userProfile.getDbId();
                    }

                    // Note: get all remote devices, then use isValidAndSetup as criteria...
                    if (!userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().isEmpty()) {
                        for (HyprRemoteDevice hyprRemoteDeviceData : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            if (App.isShowDebug(context, 1026L)) {
                                getLogTag();
                                hyprRemoteDeviceData.getDbId();
                                hyprRemoteDeviceData.getMachineType();
                                getLogTag();
                                hyprRemoteDeviceData.isValidAndSetup();
                                getLogTag();
                                HyprRpAppType.isPersistedWorkstation(hyprRemoteDeviceData.getMachineType());
                            }

                            if (hyprRemoteDeviceData.isValidAndSetup() && HyprRpAppType.isPersistedWorkstation(hyprRemoteDeviceData.getMachineType())) {
                                if (App.isShowDebug(context, 1026L)) {
                                    getLogTag();
                                    hyprRemoteDeviceData.getDbId();
                                }

                                regWebMachines.add(hyprRemoteDeviceData);
                            }
                        }
                    }
                }
            }
        }

        for (HyprRemoteDevice rdd : regWebMachines) {
            if (App.isShowDebug(context, 1026L)) {
                getLogTag();
                rdd.getMachineUserName();
                rdd.getMachineType();
                rdd.getMachineName();
            }
        }

        return regWebMachines;
    }

    /**
     * Resolves curUserProfileDbId against userProfiles. Three cases throw status 1304 with the
     * same detail code: a null list, an empty id, or an id that matches no user profile, as after
     * the id was set to a value no profile has.
     */
    public final HyprUserProfile getCurUserProfile() throws HyprException {
        if (this.userProfiles == null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurUserProfile UserProfiles was null.", 115347,
                    "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else if (TextUtils.isEmpty(this.curUserProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                    "getCurUserProfile CurUserProfileDbId was empty.", 115347,
                    "Operation Failed. Please try again or contact your support for more detail.",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        for (HyprUserProfile userProfile : this.userProfiles) {
            if (userProfile.getDbId().equals(this.curUserProfileDbId)) {
                return userProfile;
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304,
                "getCurUserProfile CurUserProfile: " + curUserProfileDbId + " not found.", 115347,
                "Operation Failed. Please try again or contact your support for more detail.",
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Deletes the first user profile with that name, then makes the first remaining id current, or
     * "" when none remain. It returns right after the removal, so the for-each loop never resumes
     * over the changed list. No match throws status 1301.
     */
    public final void deleteUserProfile(Context context, String userProfileName) throws HyprException {
        for (HyprUserProfile userProfile : userProfiles) {
            if (userProfile.getUserProfileName().equals(userProfileName)) {
                removeUserProfile(context, userProfile);
                if (!this.userProfileDbIds.isEmpty()) {
                    this.setCurUserProfileDbId(context, this.userProfileDbIds.get(0));
                    return;
                }
                this.setCurUserProfileDbId(context, "");
                return;
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301,
                context.getString(R.string.hypr_error_profile_not_exist), 115341,
                context.getString(R.string.hypr_error_display_apppro_deluser_byname_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Same as deleteUserProfile, but matched by db id, with its own detail code when nothing
     * matches.
     */
    public final void deleteUserProfileByDbId(Context context, String dbId) throws HyprException {
        for (HyprUserProfile userProfile : userProfiles) {
            if (userProfile.getDbId().equals(dbId)) {
                removeUserProfile(context, userProfile);
                if (!userProfileDbIds.isEmpty()) {
                    this.setCurUserProfileDbId(context, userProfileDbIds.get(0));
                    return;
                }
                this.setCurUserProfileDbId(context, "");
                return;
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301,
                context.getString(R.string.hypr_error_profile_not_exist), 115342,
                context.getString(R.string.hypr_error_display_apppro_deluser_byid_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Removes the entry at the id's index in userProfileDbIds and at the same index in
     * userProfiles, relying on both lists having the same order. The user profile's stored data is
     * deleted first; if that throws, neither list changes. An id missing from userProfileDbIds
     * makes this do nothing.
     */
    private void removeUserProfile(Context context, HyprUserProfile userProfile) throws HyprException {
        if (userProfileDbIds.contains(userProfile.getDbId())) {
            int index = userProfileDbIds.indexOf(userProfile.getDbId());
            userProfile.delete(context);
            userProfileDbIds.remove(index);
            // The shortened id list is saved before the object is removed from userProfiles.
            this.saveUserProfileDbIds(context);
            userProfiles.remove(index);
        }
    }

    /**
     * Makes current the first user profile with exactly this name. A null or empty list, an empty
     * name or no match throws status 1000.
     */
    public final void setCurUserProfileByName(Context context, String userProfileName) throws HyprException {
        if (userProfiles != null && !userProfiles.isEmpty() && !TextUtils.isEmpty(userProfileName)) {
            for (HyprUserProfile userProfile : userProfiles) {
                if (userProfile.getUserProfileName().equals(userProfileName)) {
                    this.setCurUserProfileDbId(context, userProfile.getDbId());
                    return;
                }
            }
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                "setCurUserProfileByName dbId does not exist or invalid userProfileName:" + userProfileName, 115343,
                context.getString(R.string.hypr_error_display_apppro_setcuruser_byname_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Accepts 0 <= position < size. With three user profiles, positions 0 to 2 work, and 3 or -1
     * throw status 1000.
     */
    public final void setUserProfilePosition(Context context, int position) throws HyprException {
        if (position >= 0 && userProfiles != null && !userProfiles.isEmpty() && position < userProfiles.size()) {
            this.setCurUserProfileDbId(context, userProfiles.get(position).getDbId());
            return;
        }

        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                "setUserProfileByPosition mUserProfiles null or empty or position (" + position + ") invalid. Not setting.", 115344,
                context.getString(R.string.hypr_error_display_apppro_setcuruser_bypos_notexists),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Index of the current id in the id list, or -1 when the list is null or empty or does not
     * contain the id.
     */
    public final int getUserProfilePosition() {
        if (userProfileDbIds != null && !userProfileDbIds.isEmpty()) {
            return userProfileDbIds.indexOf(curUserProfileDbId);
        }
        else {
            return -1;
        }
    }

    /**
     * Names in list order; empty when there are no user profiles.
     */
    public final ArrayList<String> getUserProfileNames() {
        ArrayList<String> userProfileNames = new ArrayList<>();

        if (userProfiles != null && !userProfiles.isEmpty()) {
            for(HyprUserProfile userProfile : userProfiles) {
                userProfileNames.add(userProfile.getUserProfileName());
            }
        }

        return userProfileNames;
    }

    public final HyprUafFidoData getUafFidoData() {
        return uafFidoData;
    }

    /**
     * Returns the live list, unlike getHyprUserProfileDatas, which copies it.
     */
    public final List<HyprUserProfile> getUserProfiles() {
        return userProfiles;
    }

    public final boolean isShowOobRegSettingsEnabled() {
        return showOobRegSettingsEnabled;
    }

    public final void setShowOobRegSettingsEnabled(Context context, boolean showOobRegSettingsEnabled) {
        // Setters like this one write the field first and then store it under this profile's key.
        this.showOobRegSettingsEnabled = showOobRegSettingsEnabled;
        HyprPrefs.setSettingsParam(context, showOobRegSettingsEnabledKey(), this.showOobRegSettingsEnabled);
    }

    public final boolean isLicenseEnabled() {
        return licenseEnabled;
    }

    public final void setLicenseEnabled(Context context, boolean licenseEnabled) {
        this.licenseEnabled = licenseEnabled;
        HyprPrefs.setSettingsParam(context, licenseEnabledKey(), this.licenseEnabled);
    }

    public final String getInitialOobDeviceSetupPin() {
        return initialOobDeviceSetupPin;
    }

    public final void setInitialOobDeviceSetupPin(Context context, String initialOobDeviceSetupPin) {
        this.initialOobDeviceSetupPin = initialOobDeviceSetupPin;
        HyprPrefs.setSettingsParam(context, initialOobDeviceSetupPinKey(), this.initialOobDeviceSetupPin);
    }

    public final String getInitialOobDeviceSetupPinEnc() {
        return initialOobDeviceSetupPinEnc;
    }

    public final void setInitialOobDeviceSetupPinEnc(Context context, String initialOobDeviceSetupPinEnc) {
        this.initialOobDeviceSetupPinEnc = initialOobDeviceSetupPinEnc;
        HyprPrefs.setSettingsParam(context, initialOobDeviceSetupPinEncKey(), this.initialOobDeviceSetupPinEnc);
    }

    public final String getWebAuthInfo() {
        return this.webAuthInfo;
    }

    /**
     * Only in memory; nothing stores it.
     */
    public final void setWebAuthInfo(String webAuthInfo) {
        this.webAuthInfo = webAuthInfo;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * The field is updated first; a storage failure is only logged, so the field and the stored
     * value can then differ.
     */
    public final void setToken(Context context, String token) throws HyprException {
        this.token = token;
        try { this.setEncDataUpgradeSp(context, this.tokenKey(), this.token); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setToken exception", exception); }
    }

    public final String getTokenId() {
        return this.tokenId;
    }

    /**
     * Same pattern as setToken, under the token id key.
     */
    public final void setTokenId(Context context, String tokenId) throws HyprException {
        this.tokenId = tokenId;
        try { this.setEncDataUpgradeSp(context, this.tokenIdDispatchKey(), this.tokenId); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setTokenId exception", exception); }
    }

    public final QrCodePayload getQrCodePayload() {
        return qrCodePayload;
    }

    /**
     * The QR payload, fallback data and fallback cause are kept only in memory;
     * resetInitialOobDeviceSetup replaces the payload with an empty one.
     */
    public final void setQrCodePayload(QrCodePayload qrCodePayload) {
        this.qrCodePayload = qrCodePayload;
    }

    public final QrFallbackData getQrFallbackData() {
        return this.qrFallbackData;
    }

    public final void setQrFallbackData(QrFallbackData qrFallbackData) {
        this.qrFallbackData = qrFallbackData;
    }

    public final HyprApiActionData.QRFallbackCause getQRFallbackCause() {
        return this.qrFallbackCause;
    }

    public final void setQRFallbackCause(HyprApiActionData.QRFallbackCause qrFallbackCauseIn) {
        this.qrFallbackCause = qrFallbackCauseIn;
    }

    public final ServerOobUiConfigV1 getCustomerConfigV1() {
        return this.customerConfigV1;
    }

    /**
     * Deletes the old config's stored data for this db id, then builds a new object from the given
     * config, context and db id. No separate save call follows, unlike
     * setServerOobRpConfigOfflineAccessV3.
     */
    public final void setCustomerConfigV1(Context context, ServerOobUiConfigV1 customerConfigV1) {
        this.customerConfigV1.delete(context, this.getDbId());
        this.customerConfigV1 = new ServerOobUiConfigV1(context, this.getDbId(), customerConfigV1);
    }

    public final ServerOobRpConfigV2 getCustomerConfigV2() {
        return this.customerConfigV2;
    }

    /**
     * Same delete-then-rebuild steps as setCustomerConfigV1.
     */
    public final void setCustomerConfigV2(Context context, ServerOobRpConfigV2 customerConfigV2) {
        this.customerConfigV2.delete(context, this.getDbId());
        this.customerConfigV2 = new ServerOobRpConfigV2(context, this.getDbId(), customerConfigV2);
    }

    public final ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3() {
      return this.serverOobRpConfigOfflineAccessV3;
    }

    /**
     * Builds a new object from the given config and then saves it explicitly; the previous stored
     * data is not deleted first.
     */
    public final void setServerOobRpConfigOfflineAccessV3(Context context, ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3) {
        this.serverOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3(context, this.getDbId(), serverOobRpConfigOfflineAccessV3);
        this.serverOobRpConfigOfflineAccessV3.save(context, this.getDbId());
    }

    public final boolean isIdpConfigEnabled() {
        return this.idpConfigEnabled;
    }

    public final void setIdpConfigEnabled(Context context, boolean idpConfigEnabled) {
        // This setter and the three below store through setEncData; a failure is only logged, so
        // memory and storage can differ.
        this.idpConfigEnabled = idpConfigEnabled;
        try { this.setEncData(context, idpConfigEnabledKey(), this.idpConfigEnabled); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setIdpConfigEnabled exception", exception); }
    }

    public final boolean isIdpConfigEnableRestrictDomains() {
        return idpConfigEnableRestrictDomains;
    }

    public final void setIdpConfigEnableRestrictDomains(Context context, boolean idpConfigEnableRestrictDomains) {
        this.idpConfigEnableRestrictDomains = idpConfigEnableRestrictDomains;
        try { this.setEncData(context, idpConfigRestrictDomainsDispatchKey(), this.idpConfigEnableRestrictDomains); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setIdpConfigEnableRestrictDomains exception", exception); }
    }

    public final List<String> getIdpConfigRestrictedDomains() {
        return idpConfigRestrictedDomains;
    }

    public final void setIdpConfigRestrictedDomains(Context context, List<String> idpConfigRestrictedDomains) {
        // Keeps the caller's list object itself, so later changes the caller makes show here but
        // are not stored until this setter runs again.
        this.idpConfigRestrictedDomains = idpConfigRestrictedDomains;
        try { this.setEncData(context, idpConfigRestrictedDomainsKey(), this.idpConfigRestrictedDomains); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setIdpConfigRestrictedDomains exception", exception); }
    }

    public final List<String> getWhiteLabelUrls() {
        return whiteLabelUrls;
    }

    public final void setWhiteLabelUrls(Context context, List<String> whiteLabelUrls) {
        this.whiteLabelUrls = whiteLabelUrls;
        try { this.setEncData(context, whiteLabelUrlsKey(), this.whiteLabelUrls); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "setWhiteLabelUrls exception", exception); }
    }

    public final int getRpDefaultApiVersion() {
        return this.rpDefaultApiVersion;
    }

    public final void setRpDefaultApiVersion(Context context, int rpDefaultApiVersion) {
        this.rpDefaultApiVersion = rpDefaultApiVersion;
        HyprPrefs.setSettingsParam(context, oobVersionKey(), this.rpDefaultApiVersion);
    }

    /**
     * In test mode returns the test model's API version plus one, so 3 gives 4; otherwise the
     * stored value, which is 0 when never set. Callers treat any positive result as an override.
     */
    public final int getCustomerConfiguredDefaultRpVersion(Context context) {

        if (HyprTestDataModel.getInstance().isTestModeOn()) {
            return HyprTestDataModel.getInstance().getApiVersion(context) + 1;
        }

        return this.customerConfiguredDefaultRpVersion;
    }

    @Override
    public final void setCustomerConfiguredDefaultRpVersion(Context context, int customerConfiguredDefaultRpVersion) {
        this.customerConfiguredDefaultRpVersion = customerConfiguredDefaultRpVersion;
        HyprPrefs.setSettingsParam(context, customerConfiguredDefaultRpVersionKey(), this.customerConfiguredDefaultRpVersion);
        // Also overwrites rpDefaultApiVersion with the same value, so setting 0 clears the
        // override and makes the final default 0 as well.
        this.setRpDefaultApiVersion(context, customerConfiguredDefaultRpVersion);
    }

    @Override
    public final HyprRpAppType getHyprRpAppType() {
        return hyprRpAppType;
    }

    @Override
    public final void setHyprRpAppType(Context context, HyprRpAppType hyprRpAppType) {
        this.hyprRpAppType = hyprRpAppType;
        HyprPrefs.setSettingsParam(context, hyprRpAppTypeKey(), HyprRpAppType.getName(this.hyprRpAppType));
    }

    // begin ********** Feature Flags **********
    public final HyprFeatureDatas getHyprFeatureDatas() {
        return this.hyprFeatureDatas;
    }

    /**
     * Replaces the in-memory object only; the Context constructor is where the feature data is
     * loaded from storage.
     */
    public final void setHyprFeatureDatas(HyprFeatureDatas hyprFeatureDatas) {
        this.hyprFeatureDatas = hyprFeatureDatas;
    }
    // end ********** Feature Flags **********

    // begin ********** Global Settings **********
    public final HyprGlobalSettingsDatas getHyprGlobalSettingsDatas() {
        return this.hyprGlobalSettingsDatas;
    }

    public final void setHyprGlobalSettingsDatas(HyprGlobalSettingsDatas hyprGlobalSettingsDatas) {
        this.hyprGlobalSettingsDatas = hyprGlobalSettingsDatas;
    }
    // end ********** Global Settings **********

    // begin ********** Version Rules **********
    @Override
    public final HyprVersionRules getVersionRules() {
        return this.versionRules;
    }

    public final void setVersionRules(HyprVersionRules versionRules) {
        this.versionRules = versionRules;
    }
    // end ********** Version Rules **********

    @Override
    public final int getOfflinePINPromptSecs() {
        return this.offlinePinPromptSecs;
    }

    @Override
    public final void setOfflinePINPromptSecs(Context context, int offlinePINPromptSecs) {
        // Stored as a plain setting, so the value survives a reload.
        this.offlinePinPromptSecs = offlinePINPromptSecs;
        HyprPrefs.setSettingsParam(context, offlinePinPromptSecsKey(), offlinePINPromptSecs);
    }

    public final HyprPushAppData getPushAppData() {
        return pushAppData;
    }

    @Override
    public final void setPushAppType(Context context, HyprPushAppType hyprPushAppType) {
        // The push data is keyed by this profile's db id on every call.
        this.pushAppData.setPushAppType(context, this.getDbId(),hyprPushAppType);
    }

    public final void setUrbanAirship(Context context, String inAppProdKey, String inAppProdSecret, String inAppDevKey) {
        this.pushAppData.setUrbanAirship(context, this.getDbId(), inAppProdKey, inAppProdSecret, inAppDevKey);
    }

    @Override
    public final void setFirebaseGcmSender(Context context, String sender) {
        this.pushAppData.setFirebaseGcmSender(context, this.getDbId(), sender);
    }

    public final String getFirebaseGcmSender() {
        return this.pushAppData.getFirebaseGcmSender();
    }

    /**
     * One HyprUserProfile per stored id, in the same order, which sets up the index pairing
     * removeUserProfile relies on.
     */
    private void loadUserProfiles(Context context) {
        userProfiles = new ArrayList<>();
        for(String userProfileDbId : this.userProfileDbIds) {
            userProfiles.add(new HyprUserProfile(context, userProfileDbId));
        }
    }

    private void loadUserProfileDbIds(Context context) {
        // The default is a serialized empty list, so a profile with nothing stored deserializes to
        // an empty list.
        String userProfileDbIdsSerialized = HyprPrefs.getSettingsParam(context, userProfileDbIdsKey(), ObjectSerializer.serialize(context, new ArrayList<String>()));

        if (!TextUtils.isEmpty(userProfileDbIdsSerialized)) {
            // The deserialized object is cast to List<String> without a check; an empty stored
            // string leads to a new list instead.
            userProfileDbIds = (List<String>) ObjectSerializer.deserialize(context, userProfileDbIdsSerialized);
        } else {
            userProfileDbIds = new ArrayList<>();
        }
    }

    private void saveUserProfileDbIds(Context context) {
        // The cast requires the list to be an ArrayList, as the lists this class creates are.
        HyprPrefs.setSettingsParam(context, userProfileDbIdsKey(), ObjectSerializer.serialize(context, (ArrayList<String>)userProfileDbIds));
    }

    /**
     * Removes every stored key of this profile. The encrypted entries are each deleted in their
     * own try, so one failure does not stop the rest, and the offline-access config removes its
     * own data.
     */
    private void clearPersisted(Context context) {
        HyprPrefs.deleteSettingsParam(context, appProfileNameKey());
        HyprPrefs.deleteSettingsParam(context, curUserProfileDbIdKey());
        HyprPrefs.deleteSettingsParam(context, userProfileDbIdsKey());
        HyprPrefs.deleteSettingsParam(context, showOobRegSettingsEnabledKey());
        HyprPrefs.deleteSettingsParam(context, licenseEnabledKey());
        HyprPrefs.deleteSettingsParam(context, initialOobDeviceSetupPinKey());
        HyprPrefs.deleteSettingsParam(context, initialOobDeviceSetupPinEncKey());

        try {
            this.deleteEncDataUpgradeSp(context, tokenKey());
            this.deleteEncDataUpgradeSp(context, tokenIdDispatchKey());
        } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }

        HyprPrefs.deleteSettingsParam(context, hyprRpAppTypeKey());
        HyprPrefs.deleteSettingsParam(context, oobVersionKey());
        HyprPrefs.deleteSettingsParam(context, customerConfiguredDefaultRpVersionKey());

        this.serverOobRpConfigOfflineAccessV3.delete(context, this.getDbId());

        HyprPrefs.deleteSettingsParam(context, offlinePinPromptSecsKey());

        try { this.deleteEncData(context, idpConfigEnabledKey()); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }
        try { this.deleteEncData(context, idpConfigRestrictDomainsDispatchKey()); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }
        try { this.deleteEncData(context, idpConfigRestrictedDomainsKey()); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }
        try { this.deleteEncData(context, whiteLabelUrlsKey()); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }
        try { this.deleteEncData(context, skipWsRegistrationDispatchKey()); } catch(Exception exception) { if(App.isShowRelease(context, 66562L)) Log.e(getLogTag(), "deletePersist exception", exception); }
    }

    /**
     * Every key has the form db id + "_HyprAppProfile_PrefsKey_" + name; for id "A1" the name key
     * is "A1_HyprAppProfile_PrefsKey_AppProfileName", so profiles with different ids never share a
     * key.
     */
    private String prefsKeyPrefix() {
        return this.getDbId() + "_HyprAppProfile_PrefsKey_";
    }

    private String appProfileNameKey() {
        return prefsKeyPrefix() + "AppProfileName";
    }

    private String curUserProfileDbIdKey() {
        return prefsKeyPrefix() + "CurUserProfileDbId";
    }

    private String userProfileDbIdsKey() {
        return prefsKeyPrefix() + "UserProfileDbIds";
    }

    private String showOobRegSettingsEnabledKey() {
        return prefsKeyPrefix() + "ShowOobRegSettingsEnabled";
    }

    private String licenseEnabledKey() {
        return prefsKeyPrefix() + "IsLicenseEnabled";
    }

    private String initialOobDeviceSetupPinKey() {
        return prefsKeyPrefix() + "InitialOobDeviceSetupPin";
    }

    private String initialOobDeviceSetupPinEncKey() {
        return prefsKeyPrefix() + "InitialOobDeviceSetupPinEnc";
    }

    private String tokenKey() {
        return prefsKeyPrefix() + "nekot";
    }

    private String tokenIdDispatchKey() {
        return prefsKeyPrefix() + "dInekot";
    }

    private String oobVersionKey() {
        return prefsKeyPrefix() + "OobVersion";
    }

    private String customerConfiguredDefaultRpVersionKey() {
        return prefsKeyPrefix() + "CustomerConfiguredDefaultRpVersion";
    }

    private String hyprRpAppTypeKey() {
        return prefsKeyPrefix() + "HyprRpAppType";
    }

    private String offlinePinPromptSecsKey() {
        return prefsKeyPrefix() + "OfflinePINPromptSecs";
    }

    private String idpConfigEnabledKey() {
        return prefsKeyPrefix() + "IdpConfigEnabled";
    }

    private String idpConfigRestrictDomainsDispatchKey() {
        return prefsKeyPrefix() + "IdpConfigEnableRestrictDomains";
    }

    private String idpConfigRestrictedDomainsKey() {
        return prefsKeyPrefix() + "IdpConfigRestrictedDomains";
    }

    private String whiteLabelUrlsKey() {
        return prefsKeyPrefix() + "WhiteLabelUrls";
    }

    private String skipWsRegistrationDispatchKey() {
        return prefsKeyPrefix() + "skipWsRegistration";
    }

    /**
     * True when any of these is positive: the current remote device's negotiated version, the
     * current user profile's FIDO negotiated version, or the configured default. A missing current
     * user profile only skips the first two checks. Unlike getNegotiatedRpVersion it ignores the
     * current session and rpDefaultApiVersion.
     */
    public final boolean isNegotiatedVersionSet(Context context) {
        boolean disPlay = false;
        try {
            if(getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice() != null && getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion() > 0) {
                disPlay = true;
            }
        } catch (HyprException hyprException) {
            if (App.isDebug()) {
                getLogTag();
            }
        }

        try {
            if(getCurUserProfile().getFidoNegotiatedVersion() > 0) {
                disPlay = true;
            }
        } catch (HyprException hyprException) {
            if (App.isDebug()) {
                getLogTag();
            }
        }

        if(this.getCustomerConfiguredDefaultRpVersion(context) > 0) {
            disPlay = true;
        }

        if (App.isDebug()) {
            getLogTag();
        }

        if (disPlay) {
            return true;
        }
        return false;
    }

    @Override
    public final int getNegotiatedRpVersion(Context context) {
        int rpNegotiatedVersion = 0;

        try {
            if(getCurUserProfile().getRemoteDeviceDatas().getCurSessionData() != null && getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion() > 0) {
                if (App.isShowDebug(context, 1026L)) {
                    getLogTag();
                    getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                }
                return getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(context, 1026L)) getLogTag();
        }

        try {
            if(getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice() != null && getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion() > 0) {
                if (App.isShowDebug(context, 1026L)) {
                    getLogTag();
                    getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion();
                }
                return getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice().getOobNegotiatedVersion();
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(context, 1026L)) Log.e(getLogTag(), "getNegotiatedRpVersion getCurRemoteDevice hyprException", hyprException);
        }

        try {
            if(getCurUserProfile().getFidoNegotiatedVersion() > 0) {
                if (App.isShowDebug(context, 1026L)) {
                    getLogTag();
                    getCurUserProfile().getFidoNegotiatedVersion();
                }
                return getCurUserProfile().getFidoNegotiatedVersion();
            }
        } catch (HyprException hyprException) {
            if (App.isShowDebug(context, 1026L)) Log.e(getLogTag(), "getNegotiatedRpVersion getFidoNegotiatedVersion hyprException", hyprException);
        }

        if(this.getCustomerConfiguredDefaultRpVersion(context) > 0) {
            if (App.isShowDebug(context, 1026L)) {
                getLogTag();
                this.getCustomerConfiguredDefaultRpVersion(context);
            }
            return this.getCustomerConfiguredDefaultRpVersion(context);
        }

        if (App.isShowDebug(context, 1026L)) {
            getLogTag();
            this.getRpDefaultApiVersion();
        }

        rpNegotiatedVersion = this.getRpDefaultApiVersion();
        return rpNegotiatedVersion;
    }

    /**
     * A shorter chain than getNegotiatedRpVersion: current session, then the configured default,
     * then rpDefaultApiVersion. The remote device and FIDO versions are not used.
     */
    public final int getOobVersionFromOobSetup(Context context) {
        int returnVersion = 0;

        try {
            if(getCurUserProfile().getRemoteDeviceDatas().getCurSessionData() != null && getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion() > 0) {
                if (App.isDebug()) {
                    getLogTag();
                    getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
                }
                return getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getOobNegotiatedVersion();
            }
        } catch (HyprException hyprException) {
            if (App.isDebug()) getLogTag();
        }

        if (getCustomerConfiguredDefaultRpVersion(context) > 0) {
            if (App.isDebug()) {
                getLogTag();
                this.getCustomerConfiguredDefaultRpVersion(context);
            }
            return getCustomerConfiguredDefaultRpVersion(context);
        }

        if (App.isDebug()) {
            getLogTag();
            this.getRpDefaultApiVersion();
        }

        returnVersion = this.getRpDefaultApiVersion();
        return returnVersion;
    }

    /**
     * A random 130-bit value in base 32 after a fixed prefix. Each base-32 digit holds 5 bits, so
     * the suffix has at most 26 digits (130 / 5), and fewer when the top bits are zero.
     */
    private static String newUserProfileDbId() {
        return "DbIdUserProfile" + new BigInteger(130, new SecureRandom()).toString(32);
    }

}
