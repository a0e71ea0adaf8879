package com.mirinix.hyprandroidsample.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.util.List;

/**
 * The sample app's own state beside the library's data model: whether setup is complete, the
 * default workstation, the error waiting to be shown, and the current machine profile as the
 * screens read it. What must outlive the process is kept in the app's shared preferences.
 */
public final class HyprOneDataModel {
    private static final String PREFS_NAME = "HyprOneDataModel";
    private static final String KEY_FIRST_LAUNCH_DONE = "FIRST_LAUNCH_DONE";
    private static final String KEY_APP_SETUP_COMPLETE = "APP_SETUP_COMPLETE";
    private static final String KEY_DEFAULT_WORKSTATION_DB_ID = "DEFAULT_WORKSTATION_DB_ID";
    private static final String KEY_ERROR_HYPR_STATUS_RESULT = "ERROR_HYPR_STATUS_RESULT";
    private static final String KEY_ERROR_MAIN_FRAGMENT_DATA = "ERROR_MAIN_FRAGMENT_DATA";
    private static final String KEY_REG_ERROR_HYPR_STATUS_RESULT = "REG_ERROR_HYPR_STATUS_RESULT";

    /**
     * What started the current workstation operation.
     */
    public enum StatusOperationType {
        TriggeredFromShortcut,
        TriggeredFromLock,
        TriggeredFromOfflineClick
    }

    private static HyprOneDataModel sInstance;

    private final Gson mGson = new Gson();
    private StatusOperationType mStatusOperationType;
    private String mPrevRemoteDeviceDbId;
    private QrCodePayload mQrCodePayload;

    private HyprOneDataModel() {
    }

    public static synchronized HyprOneDataModel getInstance() {
        if (sInstance == null) {
            sInstance = new HyprOneDataModel();
        }
        return sInstance;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * On the first launch after install nothing is paired yet, so setup starts as not complete.
     */
    public void initDbInfoIfFirstLaunch(Context context) {
        SharedPreferences prefs = getPrefs(context);
        if (!prefs.getBoolean(KEY_FIRST_LAUNCH_DONE, false)) {
            prefs.edit().putBoolean(KEY_FIRST_LAUNCH_DONE, true).putBoolean(KEY_APP_SETUP_COMPLETE, false).apply();
        }
    }

    /**
     * Setup is complete once the main screen has been shown, or as soon as a workstation or web
     * account is paired.
     */
    public boolean isAppSetupComplete(Context context) {
        if (getPrefs(context).getBoolean(KEY_APP_SETUP_COMPLETE, false)) {
            return true;
        }
        return !HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(context, HyprRpAppType.WorkstationOnly).isEmpty()
                || !HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(context, HyprRpAppType.WebsiteOnly).isEmpty();
    }

    public void setIsAppSetupComplete(Context context, boolean isAppSetupComplete) {
        getPrefs(context).edit().putBoolean(KEY_APP_SETUP_COMPLETE, isAppSetupComplete).apply();
    }

    public List<HyprMachineProfileData> getAllValidHyprMachineProfileDatasByType(Context context, HyprRpAppType type)
            throws HyprException {
        return HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(context, type);
    }

    public List<HyprMachineProfileData> getWorkstations(Context context) {
        return HyprApp.getDbAdapter().getAllValidAndSetupMachineProfileDatasByType(context, HyprRpAppType.WorkstationOnly);
    }

    public HyprMachineProfileData getHyprMachineProfileDataByDbId(Context context, String machineProfileDbId)
            throws HyprException {
        return HyprApp.getDbAdapter().getMachineProfileByDbId(context, machineProfileDbId);
    }

    public HyprMachineProfileData getCurHyprMachineProfileData(Context context) throws HyprException {
        return HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile()
                .getCurHyprMachineProfileData();
    }

    public List<HyprAccessData> getCurHyprAccessDatas(Context context) throws HyprException {
        return getCurHyprMachineProfileData(context).getHyprAccessDatas();
    }

    public HyprOfflineData getCurHyprOfflineData(Context context) throws HyprException {
        return getCurHyprMachineProfileData(context).getHyprOfflineData(context);
    }

    /**
     * The workstation that the unlock shortcut opens: the one chosen as default while it is still
     * paired, otherwise the first paired workstation.
     */
    public String getDefaultWorkstationDbId(Context context) {
        String defaultWorkstationDbId = getPrefs(context).getString(KEY_DEFAULT_WORKSTATION_DB_ID, null);
        if (!TextUtils.isEmpty(defaultWorkstationDbId)) {
            for (HyprMachineProfileData workstation : HyprApp.getDbAdapter()
                    .getAllValidAndSetupMachineProfileDatasByType(context, HyprRpAppType.WorkstationOnly)) {
                if (defaultWorkstationDbId.equals(workstation.getDbId())) {
                    return defaultWorkstationDbId;
                }
            }
        }
        return HyprApp.getDbAdapter().getFirstValidWorkstationDbId(context);
    }

    public void setDefaultWorkstationDbId(Context context, String machineProfileDbId) {
        getPrefs(context).edit().putString(KEY_DEFAULT_WORKSTATION_DB_ID, machineProfileDbId).apply();
    }

    public void setPrevRemoteDeviceDbId(String prevRemoteDeviceDbId) {
        mPrevRemoteDeviceDbId = prevRemoteDeviceDbId;
    }

    public void setStatusOperationType(StatusOperationType statusOperationType) {
        mStatusOperationType = statusOperationType;
    }

    public QrCodePayload getQrCodePayload() {
        return mQrCodePayload;
    }

    /**
     * The error waiting to be shown; it stays stored until the user closes its dialog.
     */
    public HyprStatusResult getErrorHyprStatusResult(Context context) {
        String json = getPrefs(context).getString(KEY_ERROR_HYPR_STATUS_RESULT, null);
        return json == null ? null : mGson.<HyprStatusResult>fromJson(json, new HyprOneDataModel$3(this).getType());
    }

    /**
     * A null status result clears the stored error.
     */
    public void setErrorHyprStatusResult(Context context, HyprStatusResult hyprStatusResult) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (hyprStatusResult == null) {
            editor.remove(KEY_ERROR_HYPR_STATUS_RESULT);
        } else {
            editor.putString(KEY_ERROR_HYPR_STATUS_RESULT, mGson.toJson(hyprStatusResult, new HyprOneDataModel$4(this).getType()));
        }
        editor.apply();
    }

    public MainFragmentData getErrorMainFragmentData(Context context) {
        String json = getPrefs(context).getString(KEY_ERROR_MAIN_FRAGMENT_DATA, null);
        return json == null ? null : mGson.<MainFragmentData>fromJson(json, new HyprOneDataModel$1(this).getType());
    }

    public HyprStatusResult getRegErrorHyprStatusResult(Context context) {
        String json = getPrefs(context).getString(KEY_REG_ERROR_HYPR_STATUS_RESULT, null);
        return json == null ? null : mGson.<HyprStatusResult>fromJson(json, new HyprOneDataModel$5(this).getType());
    }

    public String getBrowserDisplayName(HyprMachineProfileData hyprMachineProfileData) {
        String displayName = hyprMachineProfileData.getMachineDisplayName();
        return TextUtils.isEmpty(displayName) ? hyprMachineProfileData.getMachineName() : displayName;
    }

    public boolean isValidMachineDomain(Context context, HyprMachineProfileData hyprMachineProfileData) {
        return hyprMachineProfileData.isValidAndSetupDomain();
    }

    /**
     * A blank grid cell (null) waits for nothing.
     */
    public boolean isWorkstationWaitingForWebRegCert(HyprMachineProfileData hyprMachineProfileData) {
        return hyprMachineProfileData != null
                && hyprMachineProfileData.getHyprMachineWebRegState() == HyprMachineWebRegState.WaitingForCert;
    }

    /**
     * No feature flag turns locking off, so it is offered for every paired workstation.
     */
    public boolean isLockFeatureOn(Context context, String machineProfileDbId) {
        try {
            return getHyprMachineProfileDataByDbId(context, machineProfileDbId) != null;
        } catch (HyprException e) {
            return false;
        }
    }

    /**
     * The FIDO2 security-key wrapper is a hidden class; its members are reached through hidden
     * lookups, which take no receiver.
     */
    public Object getHyprFido2Wrapper() {
        return null;
    }
}
