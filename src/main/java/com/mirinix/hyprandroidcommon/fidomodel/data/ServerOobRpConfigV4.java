/*
 * Extends V3 with three push-notification strings: a title, a body for authentication and a body
 * for transactions. Gson reads and writes them under the names given, and HyprPrefs stores each
 * one as its own settings entry. Constructors and delete follow V3's order: the superclass does
 * its part first, then init resets the strings to empty, and then they are restored, saved or
 * removed. init and the persist helpers are private, so V3's constructors run V3's versions and
 * this class runs its own; neither replaces the other.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

public class ServerOobRpConfigV4 extends ServerOobRpConfigV3 {
    private static final long serialVersionUID = 42L;


    @Expose
    @SerializedName("pushNotificationTitle")
    private String mPushNotificationTitle;

    @Expose
    @SerializedName("pushNotificationForAuthBody")
    private String mPushNotificationForAuthBody;

    @Expose
    @SerializedName("pushNotificationForTXBody")
    private String mPushNotificationForTXBody;


    /**
     * The implicit super() runs V3's no-arg constructor, which builds the default offline-access
     * object before the strings are set to empty here.
     */
    public ServerOobRpConfigV4() {
        init();
    }

    public ServerOobRpConfigV4(Context c, String dbPrefix) {
        super(c, dbPrefix);
        init();
        // Strings with no stored entry come back as "", the default passed to each read.
        restorePersist(c, dbPrefix);
    }

    public ServerOobRpConfigV4(Context c, String dbPrefix, AsyncRegStartRespPayload copyFrom) {
        super(c, dbPrefix, copyFrom);
        init();
        // All three values come from the device section of the payload's rp config.
        mPushNotificationTitle = copyFrom.getRpConfig().getDevice().getPushNotificationTitle();
        mPushNotificationForAuthBody = copyFrom.getRpConfig().getDevice().getPushNotificationForAuthBody();
        mPushNotificationForTXBody = copyFrom.getRpConfig().getDevice().getPushNotificationForTXBody();
        storePersist(c, dbPrefix);
    }

    private void init() {
        mPushNotificationTitle = "";
        mPushNotificationForAuthBody = "";
        mPushNotificationForTXBody = "";
    }

    @Override
    public void delete(Context c, String dbPrefix) {
        super.delete(c, dbPrefix);
        // The in-memory strings are emptied before their stored entries are removed.
        init();
        deletePersist(c, dbPrefix);
    }

    public String getPushNotificationTitle() {
        return mPushNotificationTitle;
    }

    public void setPushNotificationTitle(String pushNotificationTitle) {
        mPushNotificationTitle = pushNotificationTitle;
    }

    public String getPushNotificationForAuthBody() {
        return mPushNotificationForAuthBody;
    }

    public void setPushNotificationForAuthBody(String pushNotificationForAuthBody) {
        mPushNotificationForAuthBody = pushNotificationForAuthBody;
    }

    public String getPushNotificationForTXBody() {
        return mPushNotificationForTXBody;
    }

    public void setPushNotificationForTXBody(String pushNotificationForTXBody) {
        mPushNotificationForTXBody = pushNotificationForTXBody;
    }

    private void storePersist(Context c, String dbPrefix) {
        // Each value gets its own key; for prefix "p" the title key is
        // "p_ServerOobCustomerConfig_PrefsKeyPushNotificationTile". Changing any suffix leaves
        // values saved under the old key out of reach of restorePersist and deletePersist.
        HyprPrefs.setSettingsParam(c, getPrefsKeyPushNotificationTitle(dbPrefix), mPushNotificationTitle);
        HyprPrefs.setSettingsParam(c, getPrefsKeyPushNotificationForAuthBody(dbPrefix), mPushNotificationForAuthBody);
        HyprPrefs.setSettingsParam(c, getPrefsKeyPushNotificationForTXBody(dbPrefix), mPushNotificationForTXBody);
    }

    private void deletePersist(Context c, String dbPrefix) {
        HyprPrefs.deleteSettingsParam(c, getPrefsKeyPushNotificationTitle(dbPrefix));
        HyprPrefs.deleteSettingsParam(c, getPrefsKeyPushNotificationForAuthBody(dbPrefix));
        HyprPrefs.deleteSettingsParam(c, getPrefsKeyPushNotificationForTXBody(dbPrefix));
    }

    private void restorePersist(Context c, String dbPrefix) {
        mPushNotificationTitle = HyprPrefs.getSettingsParam(c, getPrefsKeyPushNotificationTitle(dbPrefix), "");
        mPushNotificationForAuthBody = HyprPrefs.getSettingsParam(c, getPrefsKeyPushNotificationForAuthBody(dbPrefix), "");
        mPushNotificationForTXBody = HyprPrefs.getSettingsParam(c, getPrefsKeyPushNotificationForTXBody(dbPrefix), "");
    }

    /**
     * Returns the same string as V3's version, so keys built through V3 stay the same for a V4
     * instance.
     */
    @Override
    String getDbPrefix(String _dbPrefix) {
        return _dbPrefix + "_ServerOobCustomerConfig_PrefsKey";
    }
    private String getPrefsKeyPushNotificationTitle(String _dbPrefix) {
        return getDbPrefix(_dbPrefix) + "PushNotificationTile";
    }
    private String getPrefsKeyPushNotificationForAuthBody(String _dbPrefix) {
        return getDbPrefix(_dbPrefix) + "PushNotificationForAuthBody";
    }
    private String getPrefsKeyPushNotificationForTXBody(String _dbPrefix) {
        return getDbPrefix(_dbPrefix) + "PushNotificationForTXBody";
    }
}
