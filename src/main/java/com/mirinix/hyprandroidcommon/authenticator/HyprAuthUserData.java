package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

/**
 * Use this class to manage user related data.
 */

public final class HyprAuthUserData implements Serializable {

    private static final long serialVersionUID = 42;

    // debugging stuff
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    // persona to use
    private HyprPersona persona;

    // prefix of the stored preference keys
    private final String appId;

    // user name of the enrolled/whitelisted user
    private String userName;

    // has bound user ever attempted to enroll (it can fail or succeed)
    private boolean regAttempt;

    // is/was bound user enrolled
    private boolean enrolled;

    // last TLV set for the bound user
    private BaseTlv baseTlv = null;

    /**
     * Fields are loaded once here, and later persona changes do not reload them. The persona must
     * not be null, because building a key calls persona.isValid().
     */
    public HyprAuthUserData(final Context context, final String appId, final HyprPersona persona) {

        this.persona = persona;
        this.appId = appId;

        // read username, falling back to the key without persona prefix
        userName = HyprPrefs.getSettingsParam(context, userNameKey(), "");
        // The unprefixed key is only read as a fallback, never written here. When the persona is
        // invalid, both keys are the same.
        if (TextUtils.isEmpty(userName)) {
            userName = HyprPrefs.getSettingsParam(context, userNameKeyWithoutPersona(), "");
        }

        // read enrolled flag, falling back to the key without persona prefix
        enrolled = HyprPrefs.getSettingsParam(context, enrolledKey(), false);
        // A stored false under the persona key does not block the fallback, so true under either
        // key wins.
        if (!enrolled) {
            enrolled = HyprPrefs.getSettingsParam(context, enrolledKeyWithoutPersona(), false);
        }

        // Registration attempts are not persisted, so each new instance starts with false.
        regAttempt = false;
    }

    /**
     * Fully reset/clear user data. Calls to other methods will behave as initial creation of the object
     */
    public final void reset(final Context context) throws HyprException {
        // Only the keys built from the current persona are removed.
        baseTlv = null;
        HyprPrefs.deleteSettingsParam(context, userNameKey());
        HyprPrefs.deleteSettingsParam(context, enrolledKey());
        userName = "";
        enrolled = false;
        regAttempt = false;
    }

    /**
     * Check if user data object is not empty. Currently only username field is being checked!!!
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(userName);
    }

    @Override
    public final String toString() {
        return ""
                + " un:" + userName +"\n"
                + " ra:" + regAttempt +"\n"
                + " ie:" + enrolled +"\n"
                ;
    }

    public final BaseTlv getBaseTlv() {
        return baseTlv;
    }

    public final void setBaseTlv(final BaseTlv baseTlv) {
        this.baseTlv = baseTlv;
        // Only a registration-in TLV supplies the user name. The name is kept in memory and is not
        // written to preferences.
        if(this.baseTlv instanceof TlvV1_0_RegInTlv) {
            userName = this.baseTlv.getUsername();
        }
    }

    public final HyprPersona getHyprPersona() {
        return persona;
    }

    /**
     * Later preference reads and writes use keys built from the new persona.
     */
    public final void setHyprPersona(final HyprPersona persona) {
        this.persona = persona;
    }

    public final String getUserName() {

        if (App.isDebug()) {
        }

        return userName;
    }

    public final void setUserName(final Context context, final String userName) {
        if (App.isDebug()) {
        }

        this.userName = userName;
        HyprPrefs.setSettingsParam(context, userNameKey(), userName);
    }

    public final boolean isEnrolled() {
        return enrolled;
    }

    public final void setIsEnrolled(final Context context, final boolean isEnrolled) {
        this.enrolled = isEnrolled;
        HyprPrefs.setSettingsParam(context, enrolledKey(), isEnrolled);
    }

    public final boolean isRegAttempt() {
        return regAttempt;
    }

    public final void setRegAttempt(final boolean regAttempt) {
        this.regAttempt = regAttempt;
    }

    /**
     * For example, appId "A" with an invalid persona gives "APREFS_USER_DATA_USER_NAME". A valid
     * persona puts its user DB prefix in front.
     */
    private String userNameKey() {
        if (persona.isValid()) {

            final String ret = persona.getUserDbPrefix() + appId + "PREFS_USER_DATA_USER_NAME";

            if (App.isDebug()) {
            }

            return ret;

        } else {
            final String ret = appId + "PREFS_USER_DATA_USER_NAME";
            if (App.isDebug()) {
            }
            return ret;
        }
    }

    private String userNameKeyWithoutPersona() {
        final String ret = appId + "PREFS_USER_DATA_USER_NAME";
        if (App.isDebug()) {
        }
        return ret;
    }

    private String enrolledKey() {

        if (persona.isValid()) {

            final String ret = persona.getUserDbPrefix() + appId + "PREFS_USER_DATA_IS_ENROLLED";

            return ret;
        } else {
            final String ret = appId + "PREFS_USER_DATA_IS_ENROLLED";
            return ret;
        }
    }

    private String enrolledKeyWithoutPersona() {
        return appId + "PREFS_USER_DATA_IS_ENROLLED";
    }
}
