/*
 * Holds one FIDO2 user's credential, relying-party and machine fields in memory and mirrors each
 * one to storage through BaseData's getEncData, setEncData and deleteEncData. Every field has its
 * own key, formed by appending a fixed suffix to appId. The Context constructor sets appId and
 * then calls loadAll, which reads every field and builds the linked HyprAccountData. Each setter
 * updates its field and writes storage at once. delete removes every key and resets the object
 * through init, and getHyprFido2DataSessionCred copies current values through the getters, so the
 * getters' substitutions and normalisation reach the copy.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One FIDO2 user. Every value is kept in encrypted local storage under a key built from the appId.
 */
public class HyprFido2DataUser extends BaseData implements Serializable {

    /**
     * Fixed so Java serialization of this Serializable type does not rely on a hash computed from
     * the class shape.
     */
    private static final long serialVersionUID = 42L;

    private String appId;                   //Prefix of every storage key of this user
    private String credProvAccountId;
    private String bpAlias;
    private String bpUserId;
    private String userTag;
    private String bpInVe;
    private byte[] credentialId;
    private byte[] userId;
    private String userName;
    private String displayName;
    private String userSetDisplayName;
    /**
     * Plain int, read and written through the int overloads of getEncData and setEncData; starts
     * at 0.
     */
    private int signCounter;
    private String rpId;
    private String rpApp;
    private String machineId;
    private String origMachineIdUserName;
    private String rpServerUrl;
    private String machineDbId;

    /**
     * Built by loadAll under the same appId; stays null after the no-argument constructor until
     * setHyprAccountData is called, which is why delete and getHyprAccessDatas check for null.
     */
    public HyprAccountData mHyprAccountData;

    /**
     * Loads one user from storage.
     *
     * @param appId appId
     */
    public HyprFido2DataUser(Context context, String appId) {
        // init must run first because it resets appId; calling it after the assignment would wipe
        // the prefix that loadAll's key methods need.
        init();
        this.appId = appId;
        // Needs appId already set, since every key method builds its key as appId plus a suffix.
        loadAll(context);
    }

    /**
     * Empty user.
     */
    public HyprFido2DataUser() {
        // Touches no storage: all fields keep init's empty values and mHyprAccountData stays null.
        init();
    }

    /**
     * Gives every field a non-null empty value. It is shared by both constructors and delete, so a
     * field added to the class belongs here as well as in loadAll, delete and
     * getHyprFido2DataSessionCred.
     */
    private void init() {
        appId = "";
        credProvAccountId = "";
        bpAlias = "";
        bpUserId = "";
        userTag = "";
        bpInVe = "";
        credentialId = new byte[0];
        userId = new byte[0];
        userName = "";
        displayName = "";
        userSetDisplayName = "";
        signCounter = 0;
        rpId = "";
        rpApp = "";
        machineId = "";
        origMachineIdUserName = "";
        rpServerUrl = "";
        machineDbId = "";
        mHyprAccountData = null;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, so new fields appear without edits, including the byte
        // arrays and the account data object.
        String ret = ToStringBuilder.reflectionToString(this);
        return ret;
    }

    /**
     * @return Log tag of this class
     */
    @Override
    public String getLogTag() {
        // Uses the runtime class, so a subclass gets its own tag; for this class the result is
        // "HYPR_CM_HyprFido2DataUser".
        String ret = "HYPR_CM_" + this.getClass().getSimpleName();
        return ret;
    }

    /**
     * Routes a call by the sum of the two int arguments; the last one is not read. Its one caller,
     * HyprFido2DataUsers, passes {user, context, user tag} to store the user tag.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        ((HyprFido2DataUser) args[0]).setUserTag((Context) args[1], (String) args[2]);
        // Always returns null; the only work is the setUserTag call above, which both assigns the
        // field and writes it to storage.
        return null;
    }

    /**
     * @return App ID
     */
    public String getDbId() {
        // The appId returned here is also the identifier HyprAccountData is built with in loadAll.
        String ret = appId;
        return ret;
    }

    /**
     * The third argument of each read matches the value init gives that field and selects the
     * overload by type: String, byte[] or int.
     */
    private void loadAll(Context context) {
        credProvAccountId = getEncData(context, credProvAccountIdKey(), "");
        bpAlias = getEncData(context, bpAliasKeyDispatch(), "");
        bpUserId = getEncData(context, bpUserIdKey(), "");
        userTag = getEncData(context, userTagKey(), "");
        bpInVe = getEncData(context, bpInVeKey(), "");
        credentialId = getEncData(context, credentialIdKey(), new byte[0]);
        userId = getEncData(context, userIdKey(), new byte[0]);
        userName = getEncData(context, userNameKey(), "");
        displayName = getEncData(context, displayNameKey(), "");
        userSetDisplayName = getEncData(context, userSetDisplayNameKey(), "");
        signCounter = getEncData(context, signCounterKey(), 0);
        rpId = getEncData(context, rpIdKey(), "");
        rpApp = getEncData(context, rpAppKey(), "");
        machineId = getEncData(context, machineIdKey(), "");
        origMachineIdUserName = getEncData(context, origMachineIdUserNameKey(), "");
        rpServerUrl = getEncData(context, rpServerUrlKey(), "");
        machineDbId = getEncData(context, machineDbIdKey(), "");
        // A new account object replaces any earlier one each time this runs, keyed by the same
        // appId as the fields.
        mHyprAccountData = new HyprAccountData(context, getDbId());
    }

    /**
     * Removes exactly the keys that loadAll reads, using the same key methods, so the two lists
     * must stay in step.
     */
    public void delete(Context context) {
        deleteEncData(context, credProvAccountIdKey());
        deleteEncData(context, bpAliasKeyDispatch());
        deleteEncData(context, bpUserIdKey());
        deleteEncData(context, userTagKey());
        deleteEncData(context, bpInVeKey());
        deleteEncData(context, credentialIdKey());
        deleteEncData(context, userIdKey());
        deleteEncData(context, userNameKey());
        deleteEncData(context, displayNameKey());
        deleteEncData(context, userSetDisplayNameKey());
        deleteEncData(context, signCounterKey());
        deleteEncData(context, rpIdKey());
        deleteEncData(context, rpAppKey());
        deleteEncData(context, machineIdKey());
        deleteEncData(context, origMachineIdUserNameKey());
        deleteEncData(context, rpServerUrlKey());
        deleteEncData(context, machineDbIdKey());
        // Needed because an object made with the no-argument constructor has no account data.
        if (mHyprAccountData != null) {
            mHyprAccountData.delete(context);
        }
        // Resetting also clears appId and drops the account reference, so this object no longer
        // maps to the deleted user's keys; reading that user again needs a new object.
        init();
    }

    /**
     * @return Session cred
     */
    public HyprFido2DataSessionCred getHyprFido2DataSessionCred() {
        // Values go through the getters, so an empty userName, displayName or rpId arrives as
        // "Unknown", and the URL and machine DB id arrive normalised.
        HyprFido2DataSessionCred cred = new HyprFido2DataSessionCred();
        cred.credentialId = getCredentialId();
        cred.userId = getUserId();
        cred.userName = getUserName();
        cred.displayName = getDisplayName();
        cred.userSetDisplayName = getUserSetDisplayName();
        cred.signCounter = getSignCounter();
        cred.rpId = getRpId();
        cred.rpApp = getRpApp();
        cred.machineId = getMachineId();
        cred.origMachineIdUserName = getOrigMachineIdUserName();
        cred.rpServerUrl = getRpServerUrl();

        cred.credProvAccountId = getCredProvAccountId();

        cred.bpAlias = getBpAlias();
        cred.bpUserId = getBpUserId();
        cred.userTag = getUserTag();
        cred.bpInVe = getBpInVe();
        cred.machineDbId = getMachineDbId();
        // The account object itself is handed over, not a copy, so changes made through the cred
        // are seen here too.
        cred.hyprAccountData = getHyprAccountData();
        return cred;
    }

    private String credProvAccountIdKey() {
        String ret = appId + "HyprCredProvAccountId";
        return ret;
    }

    public String getCredProvAccountId() {
        String ret = credProvAccountId;
        return ret;
    }

    public void setCredProvAccountId(Context context, String credProvAccountId) {
        this.credProvAccountId = credProvAccountId;
        setEncData(context, credProvAccountIdKey(), credProvAccountId);
    }

    private String bpAliasKeyDispatch() {
        String ret = appId + "HyprBpAlias";
        return ret;
    }

    public String getBpAlias() {
        String ret = bpAlias;
        return ret;
    }

    public void setBpAlias(Context context, String bpAlias) {
        this.bpAlias = bpAlias;
        setEncData(context, bpAliasKeyDispatch(), bpAlias);
    }

    private String bpUserIdKey() {
        String ret = appId + "HyprBpUserId";
        return ret;
    }

    public String getBpUserId() {
        String ret = bpUserId;
        return ret;
    }

    public void setBpUserId(Context context, String bpUserId) {
        this.bpUserId = bpUserId;
        setEncData(context, bpUserIdKey(), bpUserId);
    }

    private String userTagKey() {
        // The user tag lives under the "HyprBpData" suffix; changing this string would leave
        // already stored tags unreachable.
        String ret = appId + "HyprBpData";
        return ret;
    }

    /**
     * @return User tag
     */
    final String getUserTag() {
        String ret = userTag;
        return ret;
    }

    /**
     * @param userTag User tag
     */
    final void setUserTag(Context context, String userTag) {
        this.userTag = userTag;
        setEncData(context, userTagKey(), userTag);
    }

    private String bpInVeKey() {
        String ret = appId + "HyprBpInVe";
        return ret;
    }

    /**
     * @return InVe for the user
     */
    final String getBpInVe() {
        String ret = bpInVe;
        return ret;
    }

    /**
     * @param bpInVe InVe for the user
     */
    final void setBpInVe(Context context, String bpInVe) {
        this.bpInVe = bpInVe;
        setEncData(context, bpInVeKey(), bpInVe);
    }

    private String credentialIdKey() {
        String ret = appId + "HyprCredentialId";
        return ret;
    }

    public byte[] getCredentialId() {
        byte[] ret = credentialId;
        return ret;
    }

    public void setCredentialId(Context context, byte[] credentialId) {
        // Keeps the caller's array reference; later edits to that array change this field but not
        // storage until the setter runs again.
        this.credentialId = credentialId;
        setEncData(context, credentialIdKey(), credentialId);
    }

    private String userIdKey() {
        String ret = appId + "HyprUserId";
        return ret;
    }

    public byte[] getUserId() {
        byte[] ret = userId;
        return ret;
    }

    public void setUserId(Context context, byte[] userId) {
        this.userId = userId;
        setEncData(context, userIdKey(), userId);
    }

    /**
     * @return User name, or "Unknown" (which is then kept) when none is set
     */
    public String getUserName() {
        String unknownMessage = "Unknown";
        // TextUtils.isEmpty treats null and "" alike. Example: with userName "" the result is
        // "Unknown".
        String ret = TextUtils.isEmpty(userName) ? unknownMessage : userName;
        // The substitution is kept only in memory; storage still holds the empty value until
        // setUserName is called.
        userName = ret;
        return ret;
    }

    public void setUserName(Context context, String userName) {
        this.userName = userName;
        setEncData(context, userNameKey(), userName);
    }

    private String userNameKey() {
        return appId + "HyprUserName";
    }

    private String displayNameKey() {
        String ret = appId + "HyprDisplayName";
        return ret;
    }

    /**
     * @return Display name, or "Unknown" (which is then kept) when none is set
     */
    public String getDisplayName() {
        String unknownMessage = "Unknown";
        // Same substitution as getUserName, also held only in memory.
        String ret = TextUtils.isEmpty(displayName) ? unknownMessage : displayName;
        displayName = ret;
        return ret;
    }

    public void setDisplayName(Context context, String displayName) {
        this.displayName = displayName;
        setEncData(context, displayNameKey(), displayName);
    }

    private String userSetDisplayNameKey() {
        String ret = appId + "HyprUserSetDisplayName";
        return ret;
    }

    public String getUserSetDisplayName() {
        return userSetDisplayName;
    }

    public void setUserSetDisplayName(Context context, String userSetDisplayName) {
        this.userSetDisplayName = userSetDisplayName;
        setEncData(context, userSetDisplayNameKey(), userSetDisplayName);
    }

    private String signCounterKey() {
        String ret = appId + "HyprSignCounter";
        return ret;
    }

    public int getSignCounter() {
        int ret = signCounter;
        return ret;
    }

    public void setSignCounter(Context context, int signCounter) {
        this.signCounter = signCounter;
        // Written through the int overload, matching the int read in loadAll.
        setEncData(context, signCounterKey(), signCounter);
    }

    private String rpIdKey() {
        String ret = appId + "HyprRpId";
        return ret;
    }

    /**
     * @return RP id, or "Unknown" (which is then kept) when none is set
     */
    public String getRpId() {
        String unknownMessage = "Unknown";
        // Same in-memory "Unknown" substitution as getUserName; getHyprFido2DataSessionCred
        // triggers it for all three names.
        String ret = TextUtils.isEmpty(rpId) ? unknownMessage : rpId;
        rpId = ret;
        return ret;
    }

    public void setRpId(Context context, String rpId) {
        this.rpId = rpId;
        setEncData(context, rpIdKey(), rpId);
    }

    private String rpAppKey() {
        return appId + "HyprRpApp";
    }

    public String getRpApp() {
        String ret = rpApp;
        return ret;
    }

    public void setRpApp(final Context context, final String rpApp) {
        this.rpApp = rpApp;
        setEncData(context, rpAppKey(), rpApp);
    }

    private String machineIdKey() {
        return appId + "HyprMachineId";
    }

    public String getMachineId() {
        String ret = machineId;
        return ret;
    }

    public void setMachineId(final Context context, String machineId) {
        this.machineId = machineId;
        setEncData(context, machineIdKey(), machineId);
    }

    private String origMachineIdUserNameKey() {
        return appId + "HyprOrigMachineIdUserName";
    }

    public String getOrigMachineIdUserName() {
        return origMachineIdUserName;
    }

    public void setOrigMachineIdUserName(final Context context, String origMachineIdUserName) {
        this.origMachineIdUserName = origMachineIdUserName;
        setEncData(context, origMachineIdUserNameKey(), origMachineIdUserName);
    }

    private String rpServerUrlKey() {
        return appId + "HyprRpServerUrl";
    }

    private String machineDbIdKey() {
        String ret = appId + "HyprMachineDbId";
        return ret;
    }

    public String getRpServerUrl() {
        // Normalised again on read because loadAll assigns the stored text as it is, so loaded and
        // set values come out the same way.
        String ret = HyprUafFidoData.getUrlHostNoTrailSlash(rpServerUrl);
        return ret;
    }

    /**
     * Stores the url without a trailing slash.
     */
    public void setRpServerUrl(final Context context, final String rpServerUrl) {
        // Storage receives the normalised value, not the raw argument, so a later load reads the
        // same text this field holds.
        this.rpServerUrl = HyprUafFidoData.getUrlHostNoTrailSlash(rpServerUrl);
        setEncData(context, rpServerUrlKey(), this.rpServerUrl);
    }

    public String getMachineDbId() {
        // Same read-time normalisation as getRpServerUrl, for values that came straight from
        // loadAll.
        String ret = HyprUafFidoData.getUrlHostNoTrailSlash(machineDbId);
        return ret;
    }

    public void setMachineDbId(final Context context, String machineDbId) {
        this.machineDbId = HyprUafFidoData.getUrlHostNoTrailSlash(machineDbId);
        setEncData(context, machineDbIdKey(), this.machineDbId);
    }

    public HyprAccountData getHyprAccountData() {
        HyprAccountData ret = mHyprAccountData;
        return ret;
    }

    public void setHyprAccountData(HyprAccountData hyprAccountData) {
        // Not persisted; replaces the object loadAll built, and delete will then delete whichever
        // object is set here.
        mHyprAccountData = hyprAccountData;
    }

    /**
     * @return Access datas of the account, or an empty list when there is no account
     */
    public final List<HyprAccessData> getHyprAccessDatas() {
        if (mHyprAccountData != null) {
            // The list comes from the account object; the order and any copying are up to
            // HyprAccountData.
            return mHyprAccountData.getReverseAccessDatas();
        }
        // A new empty list on each call, so callers never get null even when the user has no
        // account data.
        return new ArrayList<HyprAccessData>();
    }

}
