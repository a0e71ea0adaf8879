package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import java.io.Serializable;

/*
    Field				    Prefs Key
    ---------------------------------------------------------------------
   	mRpUrl				    RpUrl
    mServerDisplayName      ServerDisplayName
    mServerSupportEmail     ServerSupportEmail
    mLogSubmissionEnabled   LogSubmissionEnabled
*/

public final class HyprGlobalSettingsDatas implements Serializable {
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    /*
     * Instance properties
     */

	private String mDbId;
	private String mRpUrl;
    private String mServerDisplayName;
    private String mServerSupportEmail;
    private Boolean mLogSubmissionEnabled;
    
    /*
     * Constructors
     */
    public HyprGlobalSettingsDatas() {
	mRpUrl = "";
	mServerDisplayName = "";
	mServerSupportEmail = "";
    mLogSubmissionEnabled = false;
    }
	
	/**
	 * The fields get defaults before loading, and mDbId is set first because every prefs key is
	 * built from it.
	 */
	public HyprGlobalSettingsDatas(Context context, String dbId) {
		mRpUrl = "";
		mServerDisplayName = "";
		mServerSupportEmail = "";
		mLogSubmissionEnabled = false;
		mDbId = dbId;
		loadSettings(context);
	}
	
	/*
     * Object deletion operations
     */
    public final void delete(Context context) {
    	deleteSettings(context);
    	mRpUrl = "";
    	mServerDisplayName = "";
    	mServerSupportEmail = "";
        mLogSubmissionEnabled = false;
    }

    /*
     * public property access
     */

    /**
     * @return String
     * @uml.property  name="mDbId"
     */
    public final String getDbId() {
    	return mDbId;
    }

    /**
     * @return String
     * @uml.property  name="mRpUrl"
     */
    public final String getRpUrl() {
        return mRpUrl;
    }

    /**
     * Setter of the property <tt>mRpUrl</tt>
     * @param rpUrl  The RP URL to set.
     * @uml.property  name="mRpUrl"
     */
    public final void setRpUrl(Context context, String rpUrl) {
	mRpUrl = rpUrl;
	HyprPrefs.setSettingsParam(context, rpUrlKey(), mRpUrl);
    }

    /**
     * @return String
     * @uml.property  name="mServerDisplayName"
     */
    public final String getServerDisplayName() {
	return mServerDisplayName;
    }

    /**
     * Setter of the property <tt>mServerDisplayName</tt>
     * @param serverDisplayName  The server display name to set.
     * @uml.property  name="mServerDisplayName"
     */
    public final void setServerDisplayName(Context context, String serverDisplayName) {
	mServerDisplayName = serverDisplayName;
	HyprPrefs.setSettingsParam(context, serverDisplayNameKey(), mServerDisplayName);
    }

    /**
     * @return String
     * @uml.property  name="mServerSupportEmail"
     */
    public final String getServerSupportEmail() {
	return mServerSupportEmail;
    }

    /**
     * Setter of the property <tt>mServerSupportEmail</tt>
     * @param serverSupportEmail  The server support e-mail to set.
     * @uml.property  name="mServerSupportEmail"
     */
    public final void setServerSupportEmail(Context context, String serverSupportEmail) {
	mServerSupportEmail = serverSupportEmail;
	HyprPrefs.setSettingsParam(context, serverSupportEmailKey(), mServerSupportEmail);
    }


    /*
     * Getter and Setter for mLogSubmissionEnabled property
     */
    public final Boolean getLogSubmissionEnabled() {
        return mLogSubmissionEnabled;
    }

    public final void setLogSubmissionEnabled(Context context, Boolean bEnabled) {
        mLogSubmissionEnabled = bEnabled;

        HyprPrefs.setSettingsParam(context, hyprLogSubmissionSettingEnabledKey(), mLogSubmissionEnabled);
    }

    /*
     * Settings operations
     */

    /**
     * add or update information in a HyprGlobalSettingsDatas instance
     * @param rpUrl the rpUrl of the app to store
     * @param appName the server display name to store
     */
    public final void addUpdateHyprGlobalSettingsData(Context context, String rpUrl, String appName, String supportEmail, Boolean bLogSubmissionEnabled) {

        setRpUrl(context, rpUrl);

        setServerDisplayName(context, appName);

        setServerSupportEmail(context, supportEmail);

	    setLogSubmissionEnabled(context, bLogSubmissionEnabled);
    }

    private void deleteSettings(Context context) {
    	/* Delete all values from the preference */
    	HyprPrefs.deleteSettingsParam(context, rpUrlKey());
    	HyprPrefs.deleteSettingsParam(context, serverDisplayNameKey());
    	HyprPrefs.deleteSettingsParam(context, serverSupportEmailKey());
        HyprPrefs.deleteSettingsParam(context, hyprLogSubmissionSettingEnabledKey());
    }
    
    private void loadSettings(Context context) {
    	// Missing keys fall back to "" or false, so a fresh dbId loads the same values the no-arg
    	// constructor sets.
    	mRpUrl = HyprPrefs.getSettingsParam(context, rpUrlKey(), "");
    	mServerDisplayName = HyprPrefs.getSettingsParam(context, serverDisplayNameKey(), "");
    	mServerSupportEmail = HyprPrefs.getSettingsParam(context, serverSupportEmailKey(), "");
    	mLogSubmissionEnabled = HyprPrefs.getSettingsParam(context, hyprLogSubmissionSettingEnabledKey(), false);
    }
    
    /**
     * Generate the Preferences key
     */
    private String prefsKeyPrefix() {
    	// Keys are scoped by mDbId, so instances with different ids never share stored values. For
    	// example, dbId "abc" gives "abc_HyprGlobalSettingsDatas_PrefsKey_RpUrl". With the no-arg
    	// constructor mDbId stays null, and string concatenation then yields a "null_" prefix.
    	return this.mDbId+"_HyprGlobalSettingsDatas_PrefsKey_";
    }
    
    /**
     * The key suffixes must match the table at the top of the file. Renaming one leaves values
     * stored under the old key unreachable.
     */
    private String rpUrlKey() {
    	return prefsKeyPrefix()+"RpUrl";
    }
    
    private String serverDisplayNameKey() {
    	return prefsKeyPrefix()+"ServerDisplayName";
    }
    
    private String serverSupportEmailKey() {
    	return prefsKeyPrefix()+"ServerSupportEmail";
    }

    private final String hyprLogSubmissionSettingEnabledKey() {
        return prefsKeyPrefix()+"LogSubmissionEnabled";
    }

    @Override
    public final String toString() {
	return "HyprGlobalSettingsDatas{" +
	    "mDbId='"+this.mDbId+'\''+
	    ", mRpUrl='" + this.mRpUrl + '\'' +
	    ", mServerDisplayName='" + this.mServerDisplayName + '\'' +
	    ", mServerSupportEmail='" + this.mServerSupportEmail + '\'' +
        ", mLogSubmissionEnabled=" + this.mLogSubmissionEnabled +
	    '}';
    }
}
