/*
 * Holds test-only settings in a single, lazily created instance and keeps each value in app
 * preferences through HyprPrefs, under a key starting with "HyprTestDataModel_". Each setting
 * pairs a setter, which always writes, with a getter, which reads the stored value only while
 * isTestModeOn() is true and otherwise returns a fixed fallback. Because isTestModeOn() returns
 * false, every gated getter currently yields its fallback whatever was saved.
 * isHeadlessPinUIEnabled is the only getter that reads preferences without that gate.
 */
package com.mirinix.hyprandroidcommon.test;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/**
 * Model for saving and retrieving data for testing purposes
 */
public class HyprTestDataModel implements Serializable
{
    private static final long     serialVersionUID = 42L;
    private final        String   tag              = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Set on the first getInstance call and reused after that; the unchecked null test means there
     * is no locking around creation.
     */
    private static       HyprTestDataModel instance;

    /**
     * Keeping a static reference to a singleton instance of the TestDataModel - to avoid null/not handy access to the model
     *
     * @return instance
     */
    public static HyprTestDataModel getInstance()
    {
        if (instance == null)
        {
            instance = new HyprTestDataModel();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the model.
     */
    private HyprTestDataModel()
    {
        //Nothing to do
    }

    /**
     * Is test mode on
     *
     * @return true if test mode is on
     */
    public boolean isTestModeOn()
    {
        // Fixed at false, which makes every getter that checks it skip the preference read and
        // return its fallback, while setters still store values.
        return false;
    }

    /**
     * Pattern shared by the gated getters: read the key with a default while test mode is on, else
     * return the same default without touching preferences.
     */
    public boolean isSaveKeyIds(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SaveKeyIds", false);
        }
        return false;
    }

    public void setIsSaveKeyIds(Context context, boolean isSaveKeyIds)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SaveKeyIds", isSaveKeyIds);
    }

    public boolean isSkipUiIterationTest(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SkipUiIterationTest", false);
        }
        return false;
    }

    public void setIsSkipUiIterationTest(Context context, boolean isSkipUiIterationTest)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SkipUiIterationTest", isSkipUiIterationTest);
    }

    public boolean isSkipUiPushScreen(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SkipUiPushScreen", false);
        }
        return false;
    }

    public void setIsSkipUiPushScreen(Context context, boolean isSkipUiPushScreen)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SkipUiPushScreen", isSkipUiPushScreen);
    }

    public String getLicenseUrl(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_LicenseUrl", "");
        }
        return "";
    }

    public void setLicenseUrl(Context context, String licenseUrl)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_LicenseUrl", licenseUrl);
        // Only the license URL, SSL, OOB PIN and headless PIN UI setters mark the model as saved;
        // the other setters leave that flag as it is.
        setSavedAtLeastOnce(context, true);
    }

    public boolean isSslOn(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseSslOn", false);
        }
        return false;
    }

    public void setSslOn(Context context, boolean isSslOn)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseSslOn", isSslOn);
        setSavedAtLeastOnce(context, true);
    }

    public boolean isUseOobPin(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseOobPin", false);
        }
        return false;
    }

    public void setUseOobPin(Context context, boolean isUseOobPin)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseOobPin", isUseOobPin);
        setSavedAtLeastOnce(context, true);
    }

    /**
     * Not gated by test mode and defaults to true, so it reflects the stored value, or true if
     * none is stored, even with test mode off.
     */
    public boolean isHeadlessPinUIEnabled(final Context context)
    {
        return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_HeadlessPinUIEnabled", true);
    }
    public void setHeadlessPinUIEnabled(Context context, boolean enabled) {
       HyprPrefs.setSettingsParam(context, "HyprTestDataModel_HeadlessPinUIEnabled", enabled);
       setSavedAtLeastOnce(context, true);
    }

    public boolean isSavedAtLeastOnce(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_SavedAtLeastOnce", false);
        }
        return false;
    }

    public void setSavedAtLeastOnce(Context context, boolean isSavedAtLeastOnce)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_SavedAtLeastOnce", isSavedAtLeastOnce);
    }

    /**
     * Clears only the empty Firebase token flag; the error code, API version and error path
     * settings keep their stored values.
     */
    public void resetAllErrorTestVariables(Context context)
    {
        setUseEmptyFirebaseToken(context, false);
    }

    public boolean isUseEmptyFirebaseToken(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_UseEmptyFirebaseToken", false);
        }
        return false;
    }

    public void setUseEmptyFirebaseToken(Context context, boolean isUse)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_UseEmptyFirebaseToken", isUse);
    }

    public boolean isErrorCodeUsed(Context context)
    {
        // Needs an operation id above 0 and both codes at 0 or more; with defaults of 0, -1 and -1
        // it stays false until all three are set, e.g. op 2, server 0, http -1 still gives false.
        // With test mode off it short-circuits to false.
        return isTestModeOn() && getErrorCodeOperation(context) > 0 && getServerErrorCode(context) >= 0 && getHttpErrorCode(context) >= 0;
    }

    public int getErrorCodeOperation(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ErrorCodeOperation", 0);
        }
        // Returns -1 with test mode off, but 0 when test mode is on and nothing is stored; either
        // way isErrorCodeUsed sees a value that is not above 0.
        return -1;
    }

    public void setErrorCodeOperation(Context context, int operationId)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ErrorCodeOperation", operationId);
    }

    public int getServerErrorCode(Context context)
    {
        if (isTestModeOn())
        {
            // A default of -1 means "unset" and fails the >= 0 check in isErrorCodeUsed.
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ServerErrorCode", -1);
        }
        return -1;
    }

    public void setServerErrorCode(Context context, int errorCode)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ServerErrorCode", errorCode);
    }

    public int getHttpErrorCode(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_HttpErrorCode", -1);
        }
        return -1;
    }

    public void setHttpErrorCode(Context context, int errorCode)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_HttpErrorCode", errorCode);
    }

    public int getApiVersion(Context context)
    {
        if (isTestModeOn())
        {
            // Falls back to 3 both when the key is missing and when test mode is off.
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_ApiVersion", 3);
        }
        return 3;
    }

    public void setApiVersion(Context context, int value)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_ApiVersion", value);
    }

    /**
     * Returns the raw stored int, 0 by default, which equals the ordinal of
     * Hypr3pppPasskeyWebRegErrorPath.None; the same holds for the other two error path getters
     * below.
     */
    public int get3pppPasskeyWebRegErrorPath(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_3pppPasskeyWebRegErrorPath", 0);
        }
        return 0;
    }

    public void set3pppPasskeyWebRegErrorPath(Context context, int errorPath3ppp)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_3pppPasskeyWebRegErrorPath", errorPath3ppp);
    }

    public int get3pppPasskeyWsRegErrorPath(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_3pppPasskeyWsRegErrorPath", 0);
        }
        return 0;
    }

    public void set3pppPasskeyWsRegErrorPath(Context context, int errorPath3ppp)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_3pppPasskeyWsRegErrorPath", errorPath3ppp);
    }

    public int get3pppWsQrUnlockErrorPath(Context context)
    {
        if (isTestModeOn())
        {
            return HyprPrefs.getSettingsParam(context, "HyprTestDataModel_3pppWsQrUnlockErrorPath", 0);
        }
        return 0;
    }

    public void set3pppWsQrUnlockErrorPath(Context context, int errorPath3ppp)
    {
        HyprPrefs.setSettingsParam(context, "HyprTestDataModel_3pppWsQrUnlockErrorPath", errorPath3ppp);
    }
}
