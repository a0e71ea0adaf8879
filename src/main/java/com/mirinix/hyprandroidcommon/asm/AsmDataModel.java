package com.mirinix.hyprandroidcommon.asm;

import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the ASM state.
 */
public final class AsmDataModel implements Serializable {
    /**
     * Changing this value makes previously serialized instances of this class unreadable by
     * standard Java deserialization.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The Registrations information to be cached.
     */
    private List<AppRegistration> appRegistrations;

    private String userName;
    private final String logTag;

    /**
     * The AsmDataModel construction, setting up fields with empty values.
     *
     * @param hai The HyprAsmInterface.
     */
    public AsmDataModel(final HyprAsmInterface hai, HyprPersona mHyprPersona) {
        // Resolves to "HYPR_CM_AsmDataModel", since the class is final and no subclass can change
        // the simple name.
        logTag = "HYPR_CM_" + getClass().getSimpleName();
        this.hyprPersona = mHyprPersona;
        initFields();
    }

    /**
     * The AsmDataModel construction, setting up fields with empty values.
     *
     * @param mHyprPersona The user profile.
     */
    public AsmDataModel(HyprPersona mHyprPersona) {
        logTag = "HYPR_CM_" + getClass().getSimpleName();
        this.hyprPersona = mHyprPersona;
        initFields();
    }

    /**
     * The ASMRequest from the ASM protocol.
     */
    private ASMRequest asmRequest;

    /**
     * The CompletionStatusMessage of the ASM protocol.
     */
    private CompletionStatusMessage completionStatusMessage;

    /**
     * The list of KeyIds to rollback should the Completion Status be failure.
     */
    private List<String> compStatusDeregKeyIds;

    /**
     * The User from the respective profile.
     */
    private HyprPersona hyprPersona;

    /**
     * Deregistration for the application for the specific user.
     *
     * @param hai   The HyprAsmInterface.
     * @param appId The app to de-register.
     */
    public void deregister(final HyprAsmInterface hai, final String appId)
            throws HyprException {
        // Stored entries are deleted first, then the in-memory fields are reset, so a failed
        // delete leaves the in-memory state untouched.
        deleteRegistrations(hai, appId);
        initFields();
    }

    /**
     * Fetches the compStatusDeregKeyIds.
     *
     * @return the compStatusDeregKeyIds
     */
    public List<String> getCompStatusDeregKeyIds() {
        return compStatusDeregKeyIds;
    }

    /**
     * Sets the compStatusDeregKeyIds.
     *
     * @param compStatusDeregKeyIds the compStatusDeregKeyIds to set
     */
    public void setCompStatusDeregKeyIds(List<String> compStatusDeregKeyIds) {
        this.compStatusDeregKeyIds = compStatusDeregKeyIds;
    }


    /**
     * Fetches the completionStatusMessage.
     *
     * @return the completionStatusMessage
     */
    public CompletionStatusMessage getCompletionStatusMessage() {
        return completionStatusMessage;
    }

    /**
     * Sets the completionStatusMessage.
     *
     * @param completionStatusMessage the completionStatusMessage to set
     */
    public void setCompletionStatusMessage(CompletionStatusMessage completionStatusMessage) {
        this.completionStatusMessage = completionStatusMessage;
    }

    /**
     * Fetches the asmRequest.
     *
     * @return the asmRequest
     */
    public ASMRequest getAsmRequest() {
        return asmRequest;
    }

    /**
     * Sets the asmRequest.
     *
     * @param asmRequest the asmRequest to set
     */
    public void setAsmRequest(ASMRequest asmRequest) {
        this.asmRequest = asmRequest;
    }

    /**
     * Fetches the userName *without restoring*.
     * @return The current cached username.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the userName with user.
     * @param hai The HyprAsmInterface.
     * @param userName the name of the user
     * @param mGateWayUrl The gateway URL used in the storage key.
     * @throws HyprException
     */
    public void setUserName(HyprAsmInterface hai, String userName,String mGateWayUrl) throws HyprException {
        // The field is updated before the write, so if storing throws, memory already holds the
        // new name.
        this.userName = userName;
        HyprPrefs.setSettingsParam(hai.getBaseActivity(), userNameKey(hai,mGateWayUrl), userName);
    }

    /**
     * Retrieve the value of the cached UserName value.
     */
    public void restoreUserName(final HyprAsmInterface hai,String mGateWayUrl) throws HyprException {
        String key = userNameKey(hai,mGateWayUrl);

        // Fetch the UserData from the Hypr Shared Preferences
        userName = HyprPrefs.getSettingsParam(hai.getBaseActivity(), key, "");

        //IF EMPTY LOOK FOR OLD KEY
        if (TextUtils.isEmpty(userName)) {
            // The deprecated key has no persona prefix or gateway URL. If it is also empty,
            // userName stays "".
            String deprecatedUserNameKey = deprecatedUserNameKey(hai);
            userName = HyprPrefs.getSettingsParam(hai.getBaseActivity(), deprecatedUserNameKey, "");
            //NOTIFY TO DEVELOPER IF ENABLED
            if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                Log.e(logTag, "restoreUserName username was empty with key: " + key);
                Log.e(logTag, "restoreUserName deprecatedUserNameKey: " + deprecatedUserNameKey);
                Log.e(logTag, "restoreUserName mUserName: " + userName);
            }
        }
    }

    /**
     * Fetches the hyprPersona.
     *
     * @return the hyprPersona
     */
    public HyprPersona getHyprPersona() {
        return hyprPersona;
    }

    /**
     * Sets the hyprPersona.
     *
     * @param hyprPersona the hyprPersona to set
     */
    public void setHyprPersona(HyprPersona hyprPersona) {
        this.hyprPersona = hyprPersona;
    }

    /**
     * Fetches the AppRegistrations.
     *
     * @return the appRegistrations
     */
    public List<AppRegistration> getAppRegistrations() {
        return appRegistrations;
    }

    /**
     * Sets the AppRegistrations.
     *
     * @param appRegistrations the appRegistrations to set
     */
    public void setAppRegistrations(List<AppRegistration> appRegistrations) {
        this.appRegistrations = appRegistrations;
    }

    /**
     * Determines if the KeyId already exists
     *
     * @param appId  The App to check.
     * @param keyIds The KeyId to check.
     * @return True if it exists, false otherwise.
     */
    public boolean isKeyIdExist(String appId, List<String> keyIds) {
        // Loop through the registrations for this App to determine if existing.
        for (AppRegistration appRegistration : appRegistrations) {
            // Check if AppId matched.
            if (appRegistration.getAppId().equals(appId)) {
                // Check any of the KeyIds matched
                for (String keyId : keyIds) {
                    // An empty keyIds list never matches, so the method returns false for it.
                    if (appRegistration.getKeyIds().contains(keyId)) {
                        // KeyId found, break.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fetch the KeyIds associated to the specified AppId.
     *
     * @param appId The appId for the apps registration.
     * @return The list of KeyIds associated to that AppId.
     */
    public List<String> getKeyIds(String appId) {
        // Loop through the registrations for this App to determine if existing.
        for (AppRegistration appRegistration : appRegistrations) {
            if (appRegistration.getAppId().equals(appId)) {
                // The AppId already exists, return the keyIds.
                return appRegistration.getKeyIds();
            }
        }
        // A new list is returned on every miss, so adding to it does not register anything.
        return new ArrayList<String>();
    }

    /**
     * Add App Registration based on appId and keyId.
     *
     * @param hai   The HyprAsmInterface.
     * @param appId AppID to associate to.
     * @param keyId KeyId to add.
     * @param aaid  The authenticator AAID, also used in the storage key.
     * @throws HyprException
     */
    public void addAppRegistration(HyprAsmInterface hai, String appId,
                                   String keyId, String aaid) throws HyprException {
        // Loop through the registrations for this App to determine if existing.
        for (AppRegistration appRegistration : appRegistrations) {
            if (appRegistration.getAppId().equals(appId)) {
                // The AppId already exists, get the current keyIds.
                List<String> keyIds = appRegistration.getKeyIds();

                // Determine if already exists.
                if (!appRegistration.getKeyIds().contains(keyId)) {
                    // A keyId not yet present replaces all existing keyIds, so this path leaves
                    // the app with exactly one keyId.
                    keyIds.clear();
                    keyIds.add(keyId);
                    if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                        Log.e(logTag, "addAppRegistration replacing existing keyId"
                                + " with appId:" + appId + " keyId:" + keyId + " aaid:" + aaid);
                    }
                } else {
                    HyprSupportLog.addEntry(hai.getBaseActivity(), 1L,
                            "AppRegistration already exists.",
                        logTag, 65601L, null);
                    if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                        Log.e(logTag,
                                "addAppRegistration already exists appId:" + appId
                                        + " keyId:" + keyId + " aaid:" + aaid);
                    }
                }

                // The list is written even when the keyId was already present and nothing changed.
                saveRegistrations(hai, aaid, appRegistrations);
                return;
            }
        }

        // AppRegistration does not exist, add a new one.
        final List<String> keyIds = new ArrayList<String>();
        keyIds.add(keyId);
        // Only the first registration with a matching appId is ever updated, so a new entry is
        // added only when no appId matches.
        appRegistrations.add(new AppRegistration(appId,keyIds));

        // The storage key is built from aaid in the gateway-URL position.
        saveRegistrations(hai, aaid, appRegistrations);
    }

    /**
     * An empty list is valid. A null list, an entry with a null appId or null keyIds, or any null
     * keyId makes the whole list invalid.
     */
    private boolean isRegistrationsValid(final HyprAsmInterface hai, final List<AppRegistration> appRegistrations) {
        if (appRegistrations == null)
        {
            if (App.isShowDebug(hai.getBaseActivity(), 65602L))
            {
                Log.e(logTag, "isAppRegistrationsDeserializedCorrectly appRegistrations null");
            }
            return false; //FAIL
        }
        else {
            for (AppRegistration appRegistration : appRegistrations) {
                final List<String> keyIds = appRegistration.getKeyIds();
                if (keyIds != null && appRegistration.getAppId() != null) {
                    for (String keyId : keyIds){
                        if (keyId == null){
                            if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                                Log.e(logTag, "isAppRegistrationsDeserializedCorrectly appRegistrations keyId null");
                            }
                            return false;//FAIL
                        }
                    }

                } else {
                    if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                        Log.e(logTag, "isAppRegistrationsDeserializedCorrectly appRegistrations fields null");
                    }
                    return false; //FAIL
                }
            }
        }
        return true; //SUCCESS
    }

    /**
     * Restores the cached app registrations, falling back to the deprecated key and
     * to a custom deserializer when the stored data cannot be read normally.
     *
     * @param hai The HyprAsmInterface.
     * @param mGateWayUrl The gateway URL used in the storage key.
     * @throws HyprException
     */
    public List<AppRegistration> restoreAppRegistrations(HyprAsmInterface hai,String mGateWayUrl) throws HyprException {
        // This local shadows the field. The restored list is only returned, never stored in this
        // model, so the caller must pass it to setAppRegistrations.
        List<AppRegistration> appRegistrations = null;

        String rawPrefs;

        rawPrefs = HyprPrefs.getSettingsParam(hai.getBaseActivity(), key(hai,mGateWayUrl),
                ObjectSerializer.serialize(hai.getBaseActivity(), null));
        // The deprecated key is tried only when the current key yields an empty string.
        if (TextUtils.isEmpty(rawPrefs)) {

            final String deprecatedRegsPrefs = regsPrefsName(hai);
            rawPrefs = HyprPrefs.getSettingsParam(hai.getBaseActivity(), deprecatedRegsPrefs,
                    ObjectSerializer.serialize(hai.getBaseActivity(), null));
            if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                Log.e(logTag,
                        "restoreAppRegistrations AppRegs was empty with key: " + key(hai,mGateWayUrl));
                Log.e(logTag,
                        "restoreAppRegistrations deprecated AppRegsKey: "
                                + deprecatedRegsPrefs);
                Log.e(logTag, "restoreAppRegistrations serializedMap: "
                        + rawPrefs);
            }
        }

        if (!TextUtils.isEmpty(rawPrefs)) {

            // Fetch the Registrations from the Hypr Shared Preferences
            appRegistrations = (List<AppRegistration>) ObjectSerializer.deserialize(hai.getBaseActivity(), rawPrefs);
                // A list that deserializes but holds null fields is treated the same as unreadable
                // data and goes to the custom deserializer.
                if (!isRegistrationsValid(hai, appRegistrations)) {

                    /**
                     * Option 2:
                     * Call a Custom Deserializer.
                     */
                    List<AppRegistration> customDeserializeAppRegistrations =
                            deserializeRegistrationsBypassJREUpgradeIssue(hai, rawPrefs);

                    // Only a custom result that passes validation is written back under the
                    // current key.
                    if (isRegistrationsValid(hai, customDeserializeAppRegistrations)) {
                        //SUCCESS
                        appRegistrations = customDeserializeAppRegistrations;

                        if (appRegistrations == null) {
                            HyprSupportLog.addEntry(hai.getBaseActivity(), 1L,
                                    "RestoreAppRegistrations AppRegistration was null, need to clear out.",
                                logTag, 65601L, null);
                            appRegistrations = new ArrayList<AppRegistration>();
                        }

                        // Re-serialize the repaired registrations.
                        saveRegistrations(hai, mGateWayUrl, appRegistrations);
                    } else {
                        // The invalid custom result is returned as it is, possibly null, after the
                        // request is ended with error 112012. Callers must handle a null or partly
                        // null list.
                        appRegistrations = customDeserializeAppRegistrations;

                        /**
                         * Option 1:
                         * Display error to user.
                         */
                        //END ANY REQUESTS IN THE UI
                        //NOTIFY THE APP TO SHOW ERROR AND THE RESOLUTION
                        final HyprStatusResult customDeserializeError = new HyprStatusResult(
                                HyprStatusResult.StatusType.FIDO_ASM,
                                1,
                                "restoreAppRegistrations custom deserialize appRegistrations failed. Possible upgrade fail.",
                                112012,
                                hai.getBaseActivity().getString(R.string.hypr_error_display_asm_data_deserialize_fail),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, customDeserializeError);


                    }

                }

        } else {
            if (App.isShowDebug(hai.getBaseActivity(), 65602L)) {
                Log.e(logTag, "RestoreAppRegistrations AppRegistration was empty.");
            }
            // When nothing is stored under either key, the result is an empty list and no error is
            // raised.
            appRegistrations = new ArrayList<AppRegistration>();
        }

        return appRegistrations;
    }

    private List<AppRegistration> deserializeRegistrationsBypassJREUpgradeIssue(HyprAsmInterface hai, final String rawPrefs) {
        List<AppRegistration> customDeserializeAppRegistrations;
        // Manual deserialization for data the standard deserializer could not read.
        customDeserializeAppRegistrations = (List<AppRegistration>) ObjectSerializer.deserializeListAppRegistrations(hai.getBaseActivity(), rawPrefs);

        // On null, the request is ended with error 112013 here. The caller then also reports
        // 112012 for the same failure.
        if (customDeserializeAppRegistrations == null)
        {
            //END ANY REQUESTS IN THE UI
            //NOTIFY THE APP TO SHOW ERROR AND THE RESOLUTION
            final HyprStatusResult customDeserializeError = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_ASM,
                    1,
                    "restoreAppRegistrations custom deserialize appRegistrations failed. Possible upgrade fail.",
                    112013,
                    hai.getBaseActivity().getString(R.string.hypr_error_display_asm_data_custom_deserialize_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hai, customDeserializeError);
        }
        return customDeserializeAppRegistrations;
    }

    /**
     * The list must be an ArrayList, or this cast throws ClassCastException. setAppRegistrations
     * accepts any List.
     */
    private void saveRegistrations(HyprAsmInterface hai,String mGateWayUrl, List<AppRegistration> appRegistrations) throws HyprException{
        HyprPrefs.setSettingsParam(hai.getBaseActivity(), key(hai,mGateWayUrl),
                ObjectSerializer.serialize(hai.getBaseActivity(), (ArrayList<AppRegistration>)appRegistrations));
    }

    /**
     * Both the user name entry and the registrations entry are removed, keyed by the same
     * mGateWayUrl argument.
     */
    private void deleteRegistrations(HyprAsmInterface hai, String mGateWayUrl) throws HyprException{
        HyprPrefs.deleteSettingsParam(hai.getBaseActivity(), userNameKey(hai,mGateWayUrl));
        HyprPrefs.deleteSettingsParam(hai.getBaseActivity(), key(hai,mGateWayUrl));
    }

    private String userNameKey(HyprAsmInterface hai,String mGateWayUrl){
        // hyprPersona must be non-null here. Neither constructor checks it.
        if (hyprPersona.isValid()) {
            // With persona prefix "P", ASM prefix "A" and gateway "G", the key is
            // "PAGPREFS_ASM_USER_NAME".
            return new StringBuilder().append(hyprPersona.getUserDbPrefix())
                    .append(hai.getAsmPreDbName())
                    .append(mGateWayUrl).append(PREFS_ASM_USER_NAME).toString();
        } else {
            // For an invalid persona this equals the deprecated key, so the fallback in
            // restoreUserName reads the same entry twice.
            return new StringBuilder().append(hai.getAsmPreDbName())
                    .append(PREFS_ASM_USER_NAME).toString();
        }
    }

    /**
     * The older user name key, which does not contain the gateway URL.
     *
     * @param hai The HyprAsmInterface.
     * @return The deprecated user name key.
     */
    private static String deprecatedUserNameKey(final HyprAsmInterface hai) {
        // This must stay identical to the old key format, or existing stored user names are no
        // longer found.
        return new StringBuilder().append(hai.getAsmPreDbName())
                .append(PREFS_ASM_USER_NAME).toString();
    }

    private static String regsPrefsName(final HyprAsmInterface hai) {

        // With ASM prefix "A", the key is "APREFS_ASM_REGS". For an invalid persona it equals the
        // current key.
        final String regsPrefsName =
                new StringBuilder().append(hai.getAsmPreDbName()).append(PREFS_ASM_REGS).toString();
        return regsPrefsName;
    }

    /*
     * Key under which the ASM app registrations are stored.
     */
    private String key(HyprAsmInterface hai, String mGateWayUrl){
        return getSettingsWebKey(hai,mGateWayUrl);
    }

    /*
     * Determine the key name.
     */
    private String getSettingsWebKey(final HyprAsmInterface hai,String mGateWayUrl) {
        String settingsKey;

        // Determine if this is valid.
        if (hyprPersona.isValid()) {
            // With persona prefix "P", ASM prefix "A" and gateway "G", the key is
            // "PAGPREFS_ASM_REGS". The same inputs must be used for save and restore to reach the
            // same entry.
            settingsKey = hyprPersona.getUserDbPrefix() + hai.getAsmPreDbName()
                    + mGateWayUrl + PREFS_ASM_REGS;
        } else {
            settingsKey = hai.getAsmPreDbName() + PREFS_ASM_REGS;

        }

        return settingsKey;
    }

    /**
     * Unique identifier to cache appRegistrations.
     */
    private final static String PREFS_ASM_REGS = "PREFS_ASM_REGS";

    /**
     * Unique identifier to cache userName.
     */
    private final static String PREFS_ASM_USER_NAME = "PREFS_ASM_USER_NAME";

    /**
     * Every field is left non-null and empty, so the getters return null only after a setter has
     * been given null.
     */
    private void initFields(){
        appRegistrations = new ArrayList<AppRegistration>();
        userName = "";
        asmRequest = new ASMRequest();
        completionStatusMessage = new CompletionStatusMessage();
        compStatusDeregKeyIds = new ArrayList<String>();
    }
}
