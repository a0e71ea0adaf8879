/*
 * Keeps one user's onboarding, signup and setup-screen flags, user name, negotiated FIDO version,
 * a stored offline UAF request string and a set of remote devices, mirroring each value into
 * preferences through HyprPrefs. The context constructors load every value from preferences
 * through init, and each setter that takes a Context updates the field and writes the same key
 * straight away, so memory and storage stay in step. Every key is built from keyPrefix, which lets
 * several instances live side by side under different prefixes. delete wipes the remote devices,
 * then the stored keys, then the in-memory state, in that order.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevices;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;

public class HyprUserData implements Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 42L;

    // store data
    private String keyPrefix;
    private String userName;
    private boolean onboardingEnabled;
    private boolean onboardingCompleted;
    private boolean signupEnabled;
    private boolean signupCompleted;
    private boolean startScreenEnabled;
    private boolean startScreenCompleted;
    private boolean preOobSetupScreenEnabled;
    private boolean preOobSetupScreenCompleted;
    private boolean postOobSetupScreenEnabled;
    private boolean postOobSetupScreenCompleted;
    private HyprRemoteDevices remoteDeviceDatas;
    private int fidoNegotiatedVersion;
    private String offlineFidoAuthUafRequest;

    /**
     * Built from the runtime class name, so a subclass gets its own tag, e.g.
     * "HYPR_CM_HyprUserData" for this class.
     */
    private final String logTag = new StringBuilder().append("HYPR_CM_").append(getClass().getSimpleName()).toString();

    /**
     * Sets only in-memory defaults and reads nothing from preferences; setters called afterwards
     * write to unprefixed keys because keyPrefix is empty.
     */
    public HyprUserData() {
        this.resetDefaults();
    }
    /**
     * An empty prefix makes the keys bare names, e.g. the user name lives under
     * "PrefsUserDataUserName".
     */
    public HyprUserData(Context context) {
        this.keyPrefix = "";
        this.init(context,"");
    }
    public HyprUserData(Context context, String keyPrefix) {
        // keyPrefix must be set before init, because every key method reads it. For a prefix "abc"
        // the user name key becomes "abc_HyprUserData_PrefsKey_PrefsUserDataUserName"; a null
        // prefix is appended as the text "null".
        this.keyPrefix = new StringBuilder().append(keyPrefix).append("_HyprUserData_PrefsKey_").toString();
        // init receives the raw prefix, not the decorated one, and passes it on to
        // HyprRemoteDevices.
        this.init(context,keyPrefix);
    }

    /**
     * Besides restoring defaults, this blanks keyPrefix, so after a delete any further setter call
     * writes to unprefixed keys.
     */
    private void resetDefaults() {
        this.keyPrefix = "";
        this.onboardingEnabled = false;
        this.onboardingCompleted = false;
        this.signupEnabled = false;
        this.signupCompleted = false;
        this.startScreenEnabled = false;
        this.startScreenCompleted = false;
        this.preOobSetupScreenEnabled = false;
        this.preOobSetupScreenCompleted = false;
        this.postOobSetupScreenEnabled = false;
        this.postOobSetupScreenCompleted = false;
        this.userName = "";
        this.remoteDeviceDatas = new HyprRemoteDevices();
        this.fidoNegotiatedVersion = 0;
        this.offlineFidoAuthUafRequest = "";
    }

    /**
     * Each value falls back to false, 0 or "" when its key is absent, so a first run yields a
     * fresh default state apart from the user name.
     */
    protected void init(Context context, String keyPrefix) {
        // An absent or empty stored name triggers generateUserName, which also persists the new
        // name, so later loads with the same prefix return that same name.
        if (TextUtils.isEmpty(this.userName = HyprPrefs.getSettingsParam(context,this.userNameKey(),""))) this.userName = generateUserName(context);
        this.onboardingEnabled = HyprPrefs.getSettingsParam(context,this.onboardingEnabledKey(),false);
        this.onboardingCompleted = HyprPrefs.getSettingsParam(context,this.onboardingCompletedKey(),false);
        this.signupEnabled = HyprPrefs.getSettingsParam(context,this.signupEnabledKey(),false);
        this.signupCompleted = HyprPrefs.getSettingsParam(context,this.signupCompletedKey(),false);
        this.startScreenEnabled = HyprPrefs.getSettingsParam(context,this.startScreenEnabledKey(),false);
        this.startScreenCompleted = HyprPrefs.getSettingsParam(context,this.startScreenCompletedKey(),false);
        this.preOobSetupScreenEnabled = HyprPrefs.getSettingsParam(context,this.preOobSetupScreenEnabledKey(),false);
        this.preOobSetupScreenCompleted = HyprPrefs.getSettingsParam(context,this.preOobSetupScreenCompletedKey(),false);
        this.postOobSetupScreenEnabled = HyprPrefs.getSettingsParam(context,this.postOobSetupScreenEnabledKey(),false);
        this.postOobSetupScreenCompleted = HyprPrefs.getSettingsParam(context,this.postOobSetupScreenCompletedKey(),false);
        // Remote devices load their own storage using the raw prefix rather than this class's
        // decorated keyPrefix.
        this.remoteDeviceDatas = new HyprRemoteDevices(context,keyPrefix);
        this.fidoNegotiatedVersion = HyprPrefs.getSettingsParam(context,this.fidoNegotiatedVersionKey(),0);
        this.offlineFidoAuthUafRequest = HyprPrefs.getSettingsParam(context,this.offlineFidoAuthUafRequestKey(),"");
    }

    /**
     * Order matters: clearAll must run before resetDefaults because it needs keyPrefix to rebuild
     * the keys. If remoteDeviceDatas.delete throws, neither later step runs and the stored keys
     * stay in place.
     */
    public void delete(Context context) throws HyprException {
        this.remoteDeviceDatas.delete(context);
        this.clearAll(context);
        this.resetDefaults();
    }


    // region Getters & Setters
    public String getUserName() {
        return userName;
    }

    /**
     * Every Context-taking setter follows this pattern: update the field, then persist it under
     * the prefixed key that init reads back.
     */
    public void setUserName(Context context, String userName) {
        this.userName = userName;
        HyprPrefs.setSettingsParam(context,this.userNameKey(),userName);
    }

    public boolean isOnboardingEnabled() {
        return onboardingEnabled;
    }

    public void setOnboardingEnabled(Context context, boolean onboardingEnabled) {
        this.onboardingEnabled = onboardingEnabled;
        HyprPrefs.setSettingsParam(context,this.onboardingEnabledKey(),onboardingEnabled);
    }

    public boolean isOnboardingCompleted() {
        return onboardingCompleted;
    }

    public void setOnboardingCompleted(Context context, boolean onboardingCompleted) {
        this.onboardingCompleted = onboardingCompleted;
        HyprPrefs.setSettingsParam(context,this.onboardingCompletedKey(),onboardingCompleted);
    }

    public boolean isSignupEnabled() {
        return signupEnabled;
    }

    public void setSignupEnabled(Context context, boolean signupEnabled) {
        this.signupEnabled = signupEnabled;
        HyprPrefs.setSettingsParam(context,this.signupEnabledKey(),signupEnabled);
    }

    public boolean isSignupCompleted() {
        return signupCompleted;
    }

    public void setSignupCompleted(Context context, boolean signupCompleted) {
        this.signupCompleted = signupCompleted;
        HyprPrefs.setSettingsParam(context,this.signupCompletedKey(),signupCompleted);
    }

    public boolean isStartScreenEnabled() {
        return startScreenEnabled;
    }

    public void setStartScreenEnabled(Context context, boolean startScreenEnabled) {
        this.startScreenEnabled = startScreenEnabled;
        HyprPrefs.setSettingsParam(context,this.startScreenEnabledKey(),startScreenEnabled);
    }

    public boolean isStartScreenCompleted() {
        return startScreenCompleted;
    }

    public void setStartScreenCompleted(Context context, boolean startScreenCompleted) {
        this.startScreenCompleted = startScreenCompleted;
        HyprPrefs.setSettingsParam(context,this.startScreenCompletedKey(),startScreenCompleted);
    }

    public boolean isPreOobSetupScreenEnabled() {
        return preOobSetupScreenEnabled;
    }

    public void setPreOobSetupScreenEnabled(Context context, boolean preOobSetupScreenEnabled) {
        this.preOobSetupScreenEnabled = preOobSetupScreenEnabled;
        HyprPrefs.setSettingsParam(context,this.preOobSetupScreenEnabledKey(),preOobSetupScreenEnabled);
    }

    public boolean isPreOobSetupScreenCompleted() {
        return preOobSetupScreenCompleted;
    }

    public void setPreOobSetupScreenCompleted(Context context, boolean preOobSetupScreenCompleted) {
        this.preOobSetupScreenCompleted = preOobSetupScreenCompleted;
        HyprPrefs.setSettingsParam(context,this.preOobSetupScreenCompletedKey(),preOobSetupScreenCompleted);
    }

    public boolean isPostOobSetupScreenEnabled() {
        return postOobSetupScreenEnabled;
    }

    public void setPostOobSetupScreenEnabled(Context context, boolean postOobSetupScreenEnabled) {
        this.postOobSetupScreenEnabled = postOobSetupScreenEnabled;
        HyprPrefs.setSettingsParam(context,this.postOobSetupScreenEnabledKey(),postOobSetupScreenEnabled);
    }

    public boolean isPostOobSetupScreenCompleted() {
        return postOobSetupScreenCompleted;
    }

    public void setPostOobSetupScreenCompleted(Context context, boolean postOobSetupScreenCompleted) {
        this.postOobSetupScreenCompleted = postOobSetupScreenCompleted;
        HyprPrefs.setSettingsParam(context,this.postOobSetupScreenCompletedKey(),postOobSetupScreenCompleted);
    }

    public HyprRemoteDevices getRemoteDeviceDatas() {
        return remoteDeviceDatas;
    }

    /**
     * Only swaps the reference and persists nothing; delete later acts on whichever instance is
     * set here.
     */
    public void setRemoteDeviceDatas(HyprRemoteDevices remoteDeviceDatas) {
        this.remoteDeviceDatas = remoteDeviceDatas;
    }

    public int getFidoNegotiatedVersion() {
        return fidoNegotiatedVersion;
    }

    /**
     * Stored as an int; init reads 0 when the key is absent.
     */
    public void setFidoNegotiatedVersion(Context context, int fidoNegotiatedVersion) {
        App.isShowDebug(context, 1026L);
        this.fidoNegotiatedVersion = fidoNegotiatedVersion;
        HyprPrefs.setSettingsParam(context,this.fidoNegotiatedVersionKey(),fidoNegotiatedVersion);
    }

    public String getOfflineFidoAuthUafRequest() {
        return offlineFidoAuthUafRequest;
    }

    public void setOfflineFidoAuthUafRequest(Context context, String offlineFidoAuthUafRequest) {
        this.offlineFidoAuthUafRequest = offlineFidoAuthUafRequest;
        HyprPrefs.setSettingsParam(context,this.offlineFidoAuthUafRequestKey(),offlineFidoAuthUafRequest);
    }
    // endregion


    // region Helper methods
    private void clearAll(Context context) {
        HyprPrefs.deleteSettingsParam(context,this.onboardingEnabledKey());
        HyprPrefs.deleteSettingsParam(context,this.onboardingCompletedKey());
        HyprPrefs.deleteSettingsParam(context,this.signupEnabledKey());
        HyprPrefs.deleteSettingsParam(context,this.signupCompletedKey());
        HyprPrefs.deleteSettingsParam(context,this.startScreenEnabledKey());
        HyprPrefs.deleteSettingsParam(context,this.startScreenCompletedKey());
        HyprPrefs.deleteSettingsParam(context,this.preOobSetupScreenEnabledKey());
        HyprPrefs.deleteSettingsParam(context,this.preOobSetupScreenCompletedKey());
        HyprPrefs.deleteSettingsParam(context,this.postOobSetupScreenEnabledKey());
        HyprPrefs.deleteSettingsParam(context,this.postOobSetupScreenCompletedKey());
        HyprPrefs.deleteSettingsParam(context,this.fidoNegotiatedVersionKey());
        HyprPrefs.deleteSettingsParam(context,this.offlineFidoAuthUafRequestKey());
        // With the user name key gone, the next init under the same prefix generates a new random
        // name.
        HyprPrefs.deleteSettingsParam(context,this.userNameKey());
    }

    /**
     * Returns either "" or the decorated "<prefix>_HyprUserData_PrefsKey_" string, which every key
     * method prepends to its fixed suffix.
     */
    private String prefix() {
        return this.keyPrefix;
    }

    /**
     * With an empty prefix the key is just "PrefsUserDataIsOnboardingEnabled"; the other key
     * methods build their keys the same way.
     */
    private String onboardingEnabledKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsOnboardingEnabled").toString();
    }

    private String onboardingCompletedKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsOnboardingCompleted").toString();
    }

    private String signupEnabledKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsSignupEnabled").toString();
    }

    private String signupCompletedKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsSignupCompleted").toString();
    }

    private String startScreenEnabledKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsStartScreenEnabled").toString();
    }

    private String startScreenCompletedKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsStartScreenCompleted").toString();
    }

    private String preOobSetupScreenEnabledKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsPreOobSetupScreenEnabled").toString();
    }

    private String preOobSetupScreenCompletedKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsPreOobSetupScreenCompleted").toString();
    }

    private String postOobSetupScreenEnabledKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsPostOobSetupScreenEnabled").toString();
    }

    private String postOobSetupScreenCompletedKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataIsPostOobSetupScreenCompleted").toString();
    }

    private String userNameKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataUserName").toString();
    }

    private String fidoNegotiatedVersionKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataFidoNegotiatedVersion").toString();
    }

    private String offlineFidoAuthUafRequestKey() {
        return new StringBuilder().append(this.prefix()).append("PrefsUserDataOfflineFidoAuthUafRequest").toString();
    }

    // creates and stores a random user name
    private String generateUserName(Context context) {
        // The BigInteger is uniform in 0 to 2^130−1, and base 32 needs at most 26 digits for it
        // (130 bits / 5 bits per digit), using 0–9 and a–v. Leading zeros drop out, so the suffix
        // can be shorter; a value of 31 gives "Userv".
        String caseValue = "User".concat(new BigInteger(130, new SecureRandom()).toString(32));
        // Persisting here stores the name before it is returned, so init keeps it for later loads
        // instead of generating another one.
        this.setUserName(context, caseValue);
        return caseValue;
    }
    // endregion
}
