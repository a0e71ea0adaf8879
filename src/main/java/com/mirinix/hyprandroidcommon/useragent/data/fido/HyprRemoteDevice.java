/*
 * Keeps one machine profile in memory and mirrors each of its fields to on-device storage under
 * keys built from the profile's database id. Each key is the dbId, then the fixed text
 * "_HyprRemoteDeviceData_PrefsKey_", then a field tag. Plain values go through HyprPrefs settings,
 * identity and workstation fields through the inherited encrypted-data helpers, and the two HMAC
 * seeds through the inherited database-entry helpers. The Context constructor loads everything
 * through restore, which also creates any missing HMAC seed; most setters update the field and
 * then its stored copy, while softReset, delete and resetCertRetrieveInfo clear fields and storage
 * in bulk. Two static counters, stateA and stateB, are shared by every instance and advanced by
 * nearly every method.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOffline;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprRemoteDevice extends BaseData implements HyprMachineProfileData {
    /**
     * Static counter shared by all instances. Methods store (the other counter + an odd constant)
     * % 128 here, so from these starting values both counters stay in 0..127. Several methods also
     * branch on whether such a sum is odd or even.
     */
    private static int stateA = 1;
    /**
     * Second shared counter. It starts at 0 by Java default and is updated in turn with stateA.
     */
    private static int stateB;

    // Dispatches to the restore routine and the shared preference key builders selected by the argument pair.
    public static Object resolve(Object[] args, int first, int second, int third) {
        // These complements feed only the switch selector below. The arguments are used nowhere
        // else in this method.
        int notSecond = ~second;
        int notFirst = ~first;
        int notThird = ~third;
        Object result;
        // The selector always equals first + second in 32-bit arithmetic. Checking every bit
        // combination, the weighted terms give 0, 1, 1 or 2 for the bit pairs (0,0), (0,1), (1,0),
        // (1,1) of first and second, whatever the matching bit of third. So third, which callers
        // pass as an identity hash, never changes the case. Example: 1672473459 + -1672473453 = 6,
        // which selects dbIdPrefixKey.
        switch (first * 495 + second * -493 + (first | notSecond) * -988 + (second | notFirst | notThird) * 494
                + (~(first | second) | (~(second | notThird) | ~(notSecond | notFirst))) * 494) {
            // Sum 1, from the pair 565366172 / -565366171 used by restore and softReset. args must
            // hold the device at index 0 and a Context at index 1.
            case 1:
                result = restorePersist(args);
                break;
            // Sum 2, from the pair -2066503912 / 2066503914 used by the FIDO2 relying-party id
            // setter and by restore.
            case 2:
                result = fido2RpIdKey(args);
                break;
            // Sum 3, from the pair 826439691 / -826439688: the key for the offline unlock UAF
            // request. It is built inline instead of in a helper method.
            case 3: {
                HyprRemoteDevice device = (HyprRemoteDevice) args[0];
                Object[] prefixArgs = new Object[]{device};
                // The nested call uses the pair that sums to 6, so it returns the dbId prefix, and
                // concat appends the field tag. Every key case except the prefix case recurses
                // this way.
                result = ((String) resolve(prefixArgs, 1672473459, -1672473453, System.identityHashCode(device))).concat("PREFS_OFFLINE_UNLOCK_UAF_REQUEST");
                stateA = (stateB + 33) % 128;
                break;
            }
            // Sum 4, from the pair -1503048889 / 1503048893. This key is only ever deleted, in
            // deleteAll.
            case 4:
                result = fido2RegCompleteKey(args);
                break;
            // Sum 5, from the pair 979132760 / -979132755: the login certificate key.
            // setLoginCert, restore, resetCertRetrieveInfo and deleteAll all use it.
            case 5: {
                HyprRemoteDevice device = (HyprRemoteDevice) args[0];
                Object[] prefixArgs = new Object[]{device};
                result = ((String) resolve(prefixArgs, 1672473459, -1672473453, System.identityHashCode(device))).concat("PREFS_LOGIN_CERT");
                stateA = (stateB + 13) % 128;
                break;
            }
            // Sum 6 returns the bare prefix. All other key cases, and every instance key builder,
            // start from it.
            case 6:
                result = dbIdPrefixKey(args);
                break;
            // Sum 7, from the pair 116847580 / -116847573: the credential id key.
            case 7:
                result = credentialIdKey(args);
                break;
            // Sum 8, from the pair 973155439 / -973155431: the workstation machine user name key.
            // The value stored under it goes through the encrypted helpers.
            case 8: {
                HyprRemoteDevice device = (HyprRemoteDevice) args[0];
                Object[] prefixArgs = new Object[]{device};
                result = ((String) resolve(prefixArgs, 1672473459, -1672473453, System.identityHashCode(device))).concat("PREFS_FIDO_MACHINE_USER_NAME_WS");
                stateA = (stateB + 81) % 128;
                break;
            }
            // Sum 9, from the pair -1188144924 / 1188144933: the machine state key.
            case 9:
                result = machineStateKey(args);
                break;
            // Sum 10, from the pair 178023287 / -178023277: the certificate serial number key.
            case 10:
                result = certSerialNumberKey(args);
                break;
            // Any other sum lands here, including 0 from the pair -1375916347 / 1375916347 used by
            // deleteAll and hyprUserIdName. Unrecognised pairs therefore quietly produce the user
            // id key.
            default:
                result = hyprUserIdKey(args);
        }

        // Key cases return a String. The restore case returns null, and its callers ignore the
        // result.
        return result;
    }

    private static final long serialVersionUID = 42L;
    /**
     * Same text that initFields, restore and resetCertRetrieveInfo write as the default
     * workstation auth action. Those places use the literal directly, not this constant.
     */
    public static final String WS_AUTH_ACTION_DEFAULT = "defaultWsAuthAction";
    /**
     * The only final field. It prefixes every storage key, so two instances with the same dbId
     * read and write the same stored entries.
     */
    private final String dbId;
    private String defaultAuthAction;
    private String defaultWsAuthAction;
    private String defaultRegAction;
    private String machine;
    /**
     * Random base-32 text from generateHmacDeviceSeed, kept as a database entry. It is the input
     * to generateHmacDeviceKey.
     */
    private String hmacDeviceSeed;
    /**
     * Random base-32 text kept as a database entry. It is the HMAC key for isValidServiceHmac and
     * the input to generateHmacAuthenticationKey.
     */
    private String hmacAuthenticationSeed;
    private String namedUser;
    private String machineId;
    private String machineName;
    private String machineType;
    private String machineUserName;
    private String machineUserNameWs;
    private String domainMachineUserNameWs;
    private String machineUserPrincipalName;
    private String rpAppIdWs;
    private String rpAppIdWeb;
    private String singleRegId;
    /**
     * Stored as the enum constant's name and parsed back with valueOf in restore.
     */
    private HyprMachineWebRegState hyprMachineWebRegState;
    private String correspondingWebRegWebsiteDbId;
    private String machineLocalDisplayName;
    private String shortcutId;
    /**
     * Stored as the enum name. While it is INIT, isValidAndSetup returns false whatever the other
     * fields hold.
     */
    private HyprMachineState machineState;
    /**
     * Rebuilt from storage by restore, so changes made through setAccountData do not survive a
     * reload.
     */
    private HyprAccountData accountData;
    private String loginCert;
    private String passkey;
    private String credentialId;
    private String fido2RpId;
    private String fido2Username;
    private String domain;
    private String fido2DataUserDbId;
    private String signingCert;
    private String keyAgreementPublicKey;
    private String offlineTokens;
    /**
     * Text counter. initFields sets "", while restore falls back to "0" when nothing is stored.
     */
    private String encCounter;
    private int oobNegotiatedVersion;
    private boolean rpAppOfflineEnabledPerformedSuccessfully;
    private String negRelVer;
    private String offlineUnlockUafRequest;
    private boolean skipWsRegistration;
    /**
     * Held only in memory: no key exists for it, so restore, softReset and delete all leave it
     * false.
     */
    private boolean forcePullPendingCert;
    /**
     * The new* fields hold a second, pending set of certificate material beside the current one.
     * resetCertRetrieveInfo and deleteAll clear both sets.
     */
    private String newSigningCert;
    private String newKeyAgreementPublicKey;
    private String newLoginCert;
    private String newEncCounter;
    private String certSerialNumber;
    private String certExpirationDate;
    private String newCertSerialNumber;
    private String newCertExpirationDate;

    /**
     * Builds an empty profile without touching storage. Its dbId is "" and every other field takes
     * its initFields default.
     */
    public HyprRemoteDevice() {
        this.dbId = "";
        this.initFields();
    }

    /**
     * Fields are defaulted first and then overwritten by restore. Any value restore cannot read
     * keeps its default.
     */
    public HyprRemoteDevice(Context context, String dbId) {
        this.dbId = dbId;
        this.initFields();
        // Gives the profile account data bound to this dbId before restore runs; restorePersist
        // builds a fresh instance again.
        this.accountData = new HyprAccountData(context, dbId);
        try {
            // Exceptions from the settings reads or from seed generation stop the restore partway,
            // leaving later fields at their defaults. Only HyprException is caught here; runtime
            // exceptions still propagate to the caller.
            this.restore(context);
        } catch (HyprException e) {
            // a failed restore leaves the defaults in place
        }
    }

    /**
     * Resets every field except dbId to its empty default without touching storage. softReset runs
     * it before reloading and delete runs it after removing stored data. machineState becomes
     * INIT, the web registration state None, and accountData a new unbound instance.
     */
    private void initFields() {
        this.machine = "";
        this.hmacDeviceSeed = "";
        this.hmacAuthenticationSeed = "";
        this.namedUser = "";
        this.machineId = "";
        this.machineName = "";
        this.machineType = "";
        this.machineUserName = "";
        this.machineUserNameWs = "";
        this.domainMachineUserNameWs = "";
        this.rpAppIdWs = "";
        this.rpAppIdWeb = "";
        this.machineUserPrincipalName = "";
        this.shortcutId = "";
        this.hyprMachineWebRegState = HyprMachineWebRegState.None;
        this.correspondingWebRegWebsiteDbId = "";
        this.defaultAuthAction = "";
        // Non-empty default, so a fresh profile reports a workstation auth action instead of "".
        this.defaultWsAuthAction = "defaultWsAuthAction";
        this.defaultRegAction = "";
        this.machineLocalDisplayName = "";
        this.machineState = HyprMachineState.INIT;
        this.accountData = new HyprAccountData();
        this.loginCert = "";
        this.passkey = "";
        this.credentialId = "";
        this.fido2RpId = "";
        this.fido2Username = "";
        this.domain = "";
        this.fido2DataUserDbId = "";
        this.signingCert = "";
        this.keyAgreementPublicKey = "";
        this.offlineTokens = "";
        this.encCounter = "";
        this.offlineUnlockUafRequest = "";
        this.oobNegotiatedVersion = 0;
        this.rpAppOfflineEnabledPerformedSuccessfully = false;
        this.negRelVer = "";
        this.singleRegId = "";
        this.forcePullPendingCert = false;
        this.skipWsRegistration = false;
        this.newSigningCert = "";
        this.newKeyAgreementPublicKey = "";
        this.newLoginCert = "";
        this.newEncCounter = "";
        this.certSerialNumber = "";
        this.certExpirationDate = "";
        this.newCertSerialNumber = "";
        this.newCertExpirationDate = "";
        stateA = (stateB + 25) % 128;
    }

    @Override
    public String getLogTag() {
        // Uses the runtime class name, so a subclass gets its own tag, for example
        // "HYPR_CM_HyprRemoteDevice" for this class.
        String logTag = "HYPR_CM_".concat(this.getClass().getSimpleName());
        stateB = (stateA + 39) % 128;
        return logTag;
    }

    /**
     * Decides whether a push payload is aimed at this profile. It compares only the payload's
     * machine user name and machine id against this profile's values; payloads of other types
     * return false.
     */
    public boolean compare(BaseJsonObject baseJsonObject) {
        int counter = stateA + 13;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            boolean isAuthentication = baseJsonObject instanceof ServerOobPushPayloadShoveAuthentication;
            ((Object) null).hashCode();
            throw null;
        } else if (baseJsonObject instanceof ServerOobPushPayloadShoveAuthentication) {
            ServerOobPushPayloadShoveAuthentication authentication = (ServerOobPushPayloadShoveAuthentication) baseJsonObject;
            // The user name is compared ignoring case and the machine id exactly. Example: "User1"
            // matches a stored "user1", but machine ids "ab" and "AB" do not match.
            if (authentication.getMachineUserName().equalsIgnoreCase(this.getMachineUserName()) && authentication.getMachineId().equals(this.getMachineId())) {
                int next = stateB + 113;
                stateA = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                } else {
                    return true;
                }
            } else {
                stateB = (stateA + 101) % 128;
                return false;
            }
        } else if (baseJsonObject instanceof ServerOobPushPayloadShoveTransaction) {
            ServerOobPushPayloadShoveTransaction transaction = (ServerOobPushPayloadShoveTransaction) baseJsonObject;
            if (transaction.getMachineUserName().equalsIgnoreCase(this.getMachineUserName())) {
                stateB = (stateA + 77) % 128;
                if (transaction.getMachineId().equals(this.getMachineId())) {
                    int next = stateA + 83;
                    stateB = next % 128;
                    return next % 2 == 0;
                }
            }

            // Reached when either field differs.
            int next = stateA + 63;
            stateB = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            } else {
                return false;
            }
        } else {
            // Reached for any other payload type; a null argument also fails both instanceof
            // checks.
            return false;
        }
    }

    @Override
    public String getDbId() {
        // Returns the key root fixed at construction; it is "" for profiles built with the no-arg
        // constructor.
        int counter = stateB = (stateA + 123) % 128;
        String dbId = this.dbId;
        stateA = (counter + 53) % 128;
        return dbId;
    }

    /**
     * Drops unsaved in-memory state and reloads from storage. Memory-only fields such as
     * forcePullPendingCert end up false, and accountData is rebuilt.
     */
    public void softReset(Context context) throws HyprException {
        stateA = (stateB + 111) % 128;
        // Defaults come before the reload so that a field with no stored value ends up at its
        // default, not its old in-memory value.
        this.initFields();
        // The pair sums to 1, which runs restorePersist. The Context must sit at index 1, because
        // restorePersist reads it from there.
        this.resolve(new Object[]{this, context}, 565366172, -565366171, System.identityHashCode(this));
        stateB = (stateA + 95) % 128;
    }

    /**
     * Removes everything tied to this profile: account data first, then any linked FIDO2 session
     * credential, then the profile's own keys, and last the in-memory fields. fido2DataUserDbId
     * must be read before deleteAll and initFields clear it.
     */
    public void delete(Context context) throws HyprException {
        stateA = (stateB + 117) % 128;
        this.accountData.delete(context);
        // isEmpty treats null and "" alike, so profiles with no linked FIDO2 user skip the
        // credential lookup.
        if (!TextUtils.isEmpty(this.fido2DataUserDbId)) {
            int counter = stateB + 65;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                HyprSetup.getHyprFido2(context).getHyprFido2DataSessionCred(context, this.fido2DataUserDbId);
                throw null;
            }
            // The lookup may find nothing; a null result means there is no credential to delete.
            HyprFido2DataSessionCred sessionCred = HyprSetup.getHyprFido2(context).getHyprFido2DataSessionCred(context, this.fido2DataUserDbId);
            if (sessionCred != null) {
                HyprSetup.getHyprFido2(context).delete(context, sessionCred);
            }
        }

        // Exceptions from the encrypted and database deletes are caught inside deleteAll; the
        // plain settings deletes there are not wrapped.
        this.deleteAll(context);
        // After this the object is blank apart from dbId, so it no longer passes isValidAndSetup.
        this.initFields();
    }

    /**
     * True only for a set-up profile whose machine type HyprRpAppType.isWeb accepts and which has
     * no workstation user name yet. Clearing machineUserNameWs makes a web profile qualify again.
     */
    public boolean isSetToRetrieveCertInfo() {
        stateA = (stateB + 125) % 128;
        if (this.isValidAndSetup() && HyprRpAppType.isWeb(this.getMachineType()) && TextUtils.isEmpty(this.getMachineUserNameWs())) {
            int counter = stateB + 13;
            stateA = counter % 128;
            if (counter % 2 != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears both the current and the pending certificate material, the encryption counters and
     * the workstation auth action, in storage and in memory. Machine identity, offline tokens and
     * the passkey are left untouched.
     */
    public void resetCertRetrieveInfo(Context context) {
        stateB = (stateA + 57) % 128;
        // The pair sums to 5, the login certificate key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, 979132760, -979132755, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.signingCertKey());
        HyprPrefs.deleteSettingsParam(context, this.keyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, this.newLoginCertKey());
        HyprPrefs.deleteSettingsParam(context, this.newEncCounterKey());
        HyprPrefs.deleteSettingsParam(context, this.newSigningCertKey());
        HyprPrefs.deleteSettingsParam(context, this.newKeyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, this.encCounterKey());
        HyprPrefs.deleteSettingsParam(context, this.certExpirationDateKey());
        // The pair sums to 10, the certificate serial number key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, 178023287, -178023277, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.newCertExpirationDateKey());
        HyprPrefs.deleteSettingsParam(context, this.newCertSerialNumberKey());

        // The workstation auth action is written with setEncData, so it must be removed with the
        // matching encrypted delete and not through HyprPrefs.
        try {
            this.deleteEncData(context, this.defaultWsAuthActionKey());
        } catch (Exception e) {
            // A failure is only logged, and only when App.isShowRelease allows it for this
            // context. The in-memory reset below still runs.
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        // The in-memory values are reset to match the deleted keys. defaultWsAuthAction goes back
        // to its non-empty default, as in initFields.
        this.loginCert = "";
        this.signingCert = "";
        this.keyAgreementPublicKey = "";
        this.encCounter = "";
        this.defaultWsAuthAction = "defaultWsAuthAction";
        this.certSerialNumber = "";
        this.certExpirationDate = "";
        this.newLoginCert = "";
        this.newKeyAgreementPublicKey = "";
        this.newSigningCert = "";
        this.newEncCounter = "";
        this.newCertSerialNumber = "";
        this.newCertExpirationDate = "";
        stateB = (stateA + 105) % 128;
    }

    @Override
    public String toString() {
        // The text is built by reflection over every instance field, so it includes certificate,
        // seed and token values.
        int counter = stateA + 91;
        stateB = counter % 128;
        String text;
        if (counter % 2 != 0) {
            text = ToStringBuilder.reflectionToString(this);
            int unused = 12 / 0;
        } else {
            text = ToStringBuilder.reflectionToString(this);
        }
        stateB = (stateA + 123) % 128;
        return text;
    }

    /**
     * Builds a multi-line dump of the profile for debug builds. Each line is "Label: value".
     */
    public String toDisplayText(Context context) {
        OfflineMode offlineMode = new OfflineMode();
        // Stays -1 when OfflineMode cannot count the stored tokens, so the dump shows -1 instead
        // of failing.
        int remainingTokenCount = -1;

        try {
            // The count is read on every call, even when the text below is not built.
            remainingTokenCount = offlineMode.getOfflineTokenCount(context, this.offlineTokens);
        } catch (Exception e) {
            // the count stays at -1 when it cannot be read
        }

        String text = "";
        // Outside debug builds the method returns "" after doing only the token count.
        if (App.isDebug()) {
            text = text + "MachineState: " + this.machineState + "\n";
            text = text + "LocalDisplayName: " + this.machineLocalDisplayName + "\n";
            text = text + "Machine: " + this.machine + "\n";
            text = text + "NamedUser: " + this.namedUser + "\n";
            text = text + "MachineId: " + this.machineId + "\n";
            text = text + "MachineName: " + this.machineName + "\n";
            text = text + "MachineType: " + this.machineType + "\n";
            text = text + "MachineUserName: " + this.machineUserName + "\n";
            text = text + "MachineUserNameWs: " + this.machineUserNameWs + "\n";
            text = text + "DomainMachineUserNameWS: " + this.domainMachineUserNameWs + "\n";
            text = text + "MachineUserPrincipalName: " + this.machineUserPrincipalName + "\n";
            text = text + "HyprMachineWebRegState: " + this.hyprMachineWebRegState + "\n";
            text = text + "CorrespondingWebRegWebsiteDbId: " + this.correspondingWebRegWebsiteDbId + "\n";
            text = text + "DefaultAuthAction: " + this.defaultAuthAction + "\n";
            text = text + "DefaultAuthWsAction: " + this.defaultWsAuthAction + "\n";
            text = text + "DefaultRegAction: " + this.defaultRegAction + "\n";
            text = text + "OobNegotiatedVersion: " + this.oobNegotiatedVersion + "\n";
            text = text + "EncCounter: " + this.encCounter + "\n";
            // Shows the OfflineMode count, not the raw token text, which is dumped separately
            // further down.
            text = text + "RemainingOfflineTokenCount: " + remainingTokenCount + "\n";
            text = text + "IsRpAppOfflineEnabledPerformedSuccessfully: \n" + this.rpAppOfflineEnabledPerformedSuccessfully + "\n";
            text = text + "NegRelVer: \n" + this.negRelVer + "\n";
            text = text + "OfflineUnlockUafRequest: " + this.offlineUnlockUafRequest + "\n";
            text = text + "\n";
            text = text + "LoginCert: " + this.loginCert + "\n";
            text = text + "\n";
            text = text + "Passkey: " + this.passkey + "\n";
            text = text + "\n";
            text = text + "SigningCert: " + this.signingCert + "\n";
            text = text + "\n";
            text = text + "KeyAgreementPublicKey: " + this.keyAgreementPublicKey + "\n";
            text = text + "\n";
            text = text + "OfflineTokens: " + this.offlineTokens + "\n";
            text = text + "SingleRegId: " + this.singleRegId + "\n";
            text = text + "SkipWsRegistration: " + this.skipWsRegistration + "\n";
        }

        stateB = (stateA + 25) % 128;
        return text;
    }

    /**
     * Removes each key with the helper that wrote it: the UpgradeSp encrypted variant for the five
     * identity fields, plain encrypted data for workstation and web-registration fields, database
     * entries for the seeds, and HyprPrefs for the rest. Deleting with the wrong helper would
     * leave the stored value in place.
     */
    private void deleteAll(Context context) throws HyprException {
        int counter = stateA + 119;
        stateB = counter % 128;
        try {
            // These five deletes share one try, so a failure on an early key skips the remaining
            // ones in this group.
            this.deleteEncDataUpgradeSp(context, this.machineKey());
            this.deleteEncDataUpgradeSp(context, this.machineIdKey());
            this.deleteEncDataUpgradeSp(context, this.machineNameKey());
            this.deleteEncDataUpgradeSp(context, this.machineUserNameKey());
            this.deleteEncDataUpgradeSp(context, this.machineLocalDisplayNameKey());
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            // Each later encrypted delete has its own try, so a failure on one key does not stop
            // the others.
            this.deleteEncData(context, this.machineUserPrincipalNameKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            // The pair sums to 8, the workstation machine user name key.
            this.deleteEncData(context, (String) this.resolve(new Object[]{this}, 973155439, -973155431, System.identityHashCode(this)));
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
                stateA = (stateB + 55) % 128;
            }
        }

        try {
            this.deleteEncData(context, this.domainMachineUserNameWsKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            this.deleteEncData(context, this.hyprMachineWebRegStateKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            this.deleteEncData(context, this.correspondingWebRegWebsiteDbIdKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            // The pair sums to 0, which falls to the default case, the user id key. No field holds
            // this value; it is only removed here.
            this.deleteEncData(context, (String) this.resolve(new Object[]{this}, -1375916347, 1375916347, System.identityHashCode(this)));
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        try {
            // Both seeds share one try. If the device seed delete throws, the authentication seed
            // entry stays.
            this.deleteHyprDbEntry(context, this.hmacDeviceSeedKey());
            this.deleteHyprDbEntry(context, this.hmacAuthenticationSeedKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        // HyprPrefs deletes run outside any try, so an exception here leaves every following key
        // in place.
        HyprPrefs.deleteSettingsParam(context, this.machineTypeKey());
        HyprPrefs.deleteSettingsParam(context, this.defaultAuthActionKey());

        try {
            this.deleteEncData(context, this.defaultWsAuthActionKey());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "deletePersist exception", e);
            }
        }

        HyprPrefs.deleteSettingsParam(context, this.defaultRegActionKey());
        // The pair sums to 9, the machine state key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, -1188144924, 1188144933, System.identityHashCode(this)));
        // The pair sums to 5, the login certificate key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, 979132760, -979132755, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.signingCertKey());
        HyprPrefs.deleteSettingsParam(context, this.keyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, this.newLoginCertKey());
        HyprPrefs.deleteSettingsParam(context, this.certExpirationDateKey());
        // The pair sums to 10, the certificate serial number key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, 178023287, -178023277, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.newCertExpirationDateKey());
        HyprPrefs.deleteSettingsParam(context, this.newCertSerialNumberKey());
        HyprPrefs.deleteSettingsParam(context, this.newEncCounterKey());
        HyprPrefs.deleteSettingsParam(context, this.newSigningCertKey());
        HyprPrefs.deleteSettingsParam(context, this.newKeyAgreementPublicKeyKey());
        HyprPrefs.deleteSettingsParam(context, this.offlineTokensKey());
        HyprPrefs.deleteSettingsParam(context, this.encCounterKey());
        // The pair sums to 3, the offline unlock UAF request key.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, 826439691, -826439688, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.rpAppOfflineEnabledKey());
        HyprPrefs.deleteSettingsParam(context, this.isFido2EnabledRpKey());
        // The pair sums to 4, the FIDO2 registration-complete key. This class only ever deletes
        // it.
        HyprPrefs.deleteSettingsParam(context, (String) this.resolve(new Object[]{this}, -1503048889, 1503048893, System.identityHashCode(this)));
        HyprPrefs.deleteSettingsParam(context, this.negRelVerKey());
        HyprPrefs.deleteSettingsParam(context, this.workstationWaitingKey());
        HyprPrefs.deleteSettingsParam(context, this.rpAppIdWsKey());
        HyprPrefs.deleteSettingsParam(context, this.rpAppIdWebKey());
        HyprPrefs.deleteSettingsParam(context, this.singleRegIdKey());
        HyprPrefs.deleteSettingsParam(context, this.skipWsRegistrationKey());
    }

    /**
     * Loads every stored field into args[0], using the Context at args[1], and creates either HMAC
     * seed when none is stored. Each encrypted or database read sits in its own try, so one
     * unreadable value leaves that field as it was. The whole body is wrapped so that any
     * Throwable, checked or not, leaves unchanged through sneakyThrow.
     */
    private static Object restorePersist(Object[] args) {
        try {
            HyprRemoteDevice device = (HyprRemoteDevice) args[0];
            Context context = (Context) args[1];
            stateA = (stateB + 117) % 128;

            try {
                // Read with the UpgradeSp variant, the same family setMachine and deleteAll use
                // for this key.
                device.machine = device.getEncDataUpgradeSp(context, device.machineKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                // The seeds live in database entries, not settings, so they go through the
                // HyprDbEntry helpers.
                device.hmacDeviceSeed = device.getHyprDbEntry(context, device.hmacDeviceSeedKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            // An empty result, either nothing stored or a failed read, produces a fresh random
            // seed and stores it, so key derivation always has input. A failure there becomes
            // HyprException "gHDS" and ends the restore, leaving all later fields at their
            // defaults.
            if (TextUtils.isEmpty(device.hmacDeviceSeed)) {
                device.generateHmacDeviceSeed(context);
            }

            try {
                device.hmacAuthenticationSeed = device.getHyprDbEntry(context, device.hmacAuthenticationSeedKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            // Same rule for the authentication seed; a failure here becomes HyprException "gHAS".
            if (TextUtils.isEmpty(device.hmacAuthenticationSeed)) {
                stateA = (stateB + 117) % 128;
                device.generateHmacAuthSeed(context);
            }

            // These five reads share one try. If machineId cannot be read, name, user name, local
            // display name and shortcut id all keep their previous values.
            try {
                device.machineId = device.getEncDataUpgradeSp(context, device.machineIdKey(), "");
                device.machineName = device.getEncDataUpgradeSp(context, device.machineNameKey(), "");
                device.machineUserName = device.getEncDataUpgradeSp(context, device.machineUserNameKey(), "");
                device.machineLocalDisplayName = device.getEncDataUpgradeSp(context, device.machineLocalDisplayNameKey(), "");
                // The shortcut id uses plain getEncData, not the UpgradeSp variant, matching
                // setShortcutId.
                device.shortcutId = device.getEncData(context, device.machineShortcutIdKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                // The pair sums to 8, the workstation machine user name key.
                device.machineUserNameWs = device.getEncData(context, (String) resolve(new Object[]{device}, 973155439, -973155431, System.identityHashCode(device)), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                device.domainMachineUserNameWs = device.getEncData(context, device.domainMachineUserNameWsKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                device.rpAppIdWs = device.getEncData(context, device.rpAppIdWsKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                    stateB = (stateA + 101) % 128;
                }
            }

            try {
                device.rpAppIdWeb = device.getEncData(context, device.rpAppIdWebKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                device.singleRegId = device.getEncData(context, device.singleRegIdKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                // Uses the boolean overload, so a missing value reads as false.
                device.skipWsRegistration = device.getEncData(context, device.skipWsRegistrationKey(), false);
                stateB = (stateA + 73) % 128;
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                device.machineUserPrincipalName = device.getEncData(context, device.machineUserPrincipalNameKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                // valueOf throws IllegalArgumentException for stored text that names no constant.
                // The catch then keeps the previous value, which is None after initFields.
                device.hyprMachineWebRegState = HyprMachineWebRegState.valueOf(device.getEncData(context, device.hyprMachineWebRegStateKey(), HyprMachineWebRegState.None.name()));
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            try {
                device.correspondingWebRegWebsiteDbId = device.getEncData(context, device.correspondingWebRegWebsiteDbIdKey(), "");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            // The HyprPrefs reads below are not wrapped individually. An exception leaves through
            // sneakyThrow and leaves every later field unrestored.
            device.namedUser = HyprPrefs.getSettingsParam(context, device.namedUserKey(), "");
            device.machineType = HyprPrefs.getSettingsParam(context, device.machineTypeKey(), "");
            device.defaultAuthAction = HyprPrefs.getSettingsParam(context, device.defaultAuthActionKey(), "");

            try {
                // A missing value falls back to the same default literal that initFields sets.
                device.defaultWsAuthAction = device.getEncData(context, device.defaultWsAuthActionKey(), "defaultWsAuthAction");
            } catch (Exception e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(device.getLogTag(), "restorePersist exception", e);
                }
            }

            device.defaultRegAction = HyprPrefs.getSettingsParam(context, device.defaultRegActionKey(), "");
            // The pair sums to 9. The stored enum name, or "INIT" when absent, is mapped back
            // through HyprMachineState.getHyprMachineState.
            device.machineState = HyprMachineState.getHyprMachineState(HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, -1188144924, 1188144933, System.identityHashCode(device)), "INIT"));
            // Replaces whatever accountData the constructor or initFields set with one loaded for
            // this dbId.
            device.accountData = new HyprAccountData(context, device.getDbId());
            // The pair sums to 5, the login certificate key.
            device.loginCert = HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, 979132760, -979132755, System.identityHashCode(device)), "");
            device.passkey = HyprPrefs.getSettingsParam(context, device.passkeyKey(), "");
            // The pair sums to 7, the credential id key.
            device.credentialId = HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, 116847580, -116847573, System.identityHashCode(device)), "");
            // The pair sums to 2, the FIDO2 relying-party id key.
            device.fido2RpId = HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, -2066503912, 2066503914, System.identityHashCode(device)), "");
            device.fido2Username = HyprPrefs.getSettingsParam(context, device.fido2UsernameKey(), "");
            device.domain = HyprPrefs.getSettingsParam(context, device.domainKey(), "");
            device.fido2DataUserDbId = HyprPrefs.getSettingsParam(context, device.fido2DataUserDbIdKey(), "");
            device.signingCert = HyprPrefs.getSettingsParam(context, device.signingCertKey(), "");
            device.keyAgreementPublicKey = HyprPrefs.getSettingsParam(context, device.keyAgreementPublicKeyKey(), "");
            device.offlineTokens = HyprPrefs.getSettingsParam(context, device.offlineTokensKey(), "");
            // The fallback here is "0", not the "" from initFields. A restored profile therefore
            // always has a non-empty counter, which isOfflineValidAndSetup counts as present.
            device.encCounter = HyprPrefs.getSettingsParam(context, device.encCounterKey(), "0");
            // The pair sums to 3, the offline unlock UAF request key.
            device.offlineUnlockUafRequest = HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, 826439691, -826439688, System.identityHashCode(device)), "");
            // The int overload returns 0 when nothing is stored, the same as initFields.
            device.oobNegotiatedVersion = HyprPrefs.getSettingsParam(context, device.oobNegotiatedVersionKey(), 0);
            device.rpAppOfflineEnabledPerformedSuccessfully = HyprPrefs.getSettingsParam(context, device.rpAppOfflineEnabledKey(), false);
            device.negRelVer = HyprPrefs.getSettingsParam(context, device.negRelVerKey(), "");
            device.certExpirationDate = HyprPrefs.getSettingsParam(context, device.certExpirationDateKey(), "");
            // The pair sums to 10, the certificate serial number key.
            device.certSerialNumber = HyprPrefs.getSettingsParam(context, (String) resolve(new Object[]{device}, 178023287, -178023277, System.identityHashCode(device)), "");
            device.newSigningCert = HyprPrefs.getSettingsParam(context, device.newSigningCertKey(), "");
            device.newLoginCert = HyprPrefs.getSettingsParam(context, device.newLoginCertKey(), "");
            device.newKeyAgreementPublicKey = HyprPrefs.getSettingsParam(context, device.newKeyAgreementPublicKeyKey(), "");
            device.newEncCounter = HyprPrefs.getSettingsParam(context, device.newEncCounterKey(), "");
            device.newCertExpirationDate = HyprPrefs.getSettingsParam(context, device.newCertExpirationDateKey(), "");
            device.newCertSerialNumber = HyprPrefs.getSettingsParam(context, device.newCertSerialNumberKey(), "");
            // No result is needed; the device passed in args[0] is updated in place.
            return null;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including a checked HyprException, which
            // this method does not declare.
            throw HyprRemoteDevice.<RuntimeException>sneakyThrow(thrown);
        }
    }

    /**
     * Sets the user-visible machine name. A null or empty name is rejected with a HyprException
     * that carries a localized message and a contact-support action. Otherwise it delegates to
     * setMachineLocalDisplayName, which only logs storage failures.
     */
    @Override
    public final void setMachineDisplayName(Context context, String name) throws HyprException {
        int counter = stateB + 113;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            TextUtils.isEmpty(name);
            throw null;
        }
        if (TextUtils.isEmpty(name)) {
            HyprStatusResult.StatusType type = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            int messageId = R.string.hypr_error_display_rd_set_machine_display_name_empty;
            throw new HyprException(new HyprStatusResult(type, 1305, "setMachineDisplayName empty machineProfileName", 115308, context.getString(messageId), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        this.setMachineLocalDisplayName(context, name);
        int next = stateB + 61;
        stateA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final String getMachineDisplayName() {
        // The local display name wins when present. Example: local "" and user name "user1" give
        // "user1"; local "Office PC" gives "Office PC".
        if (!TextUtils.isEmpty(this.machineLocalDisplayName)) {
            int counter = stateA;
            stateB = (counter + 53) % 128;
            String displayName = this.machineLocalDisplayName;
            int next = counter + 103;
            stateB = next % 128;
            if (next % 2 != 0) {
                int unused = 27 / 0;
            }
            return displayName;
        }

        // Fallback when no local name was ever set; it can itself be "".
        return this.machineUserName;
    }

    @Override
    public final List<HyprAccessData> getHyprAccessDatas() {
        stateB = (stateA + 73) % 128;
        // The list comes from accountData, which decides its reverse ordering.
        List<HyprAccessData> accessDatas = this.accountData.getReverseAccessDatas();
        stateA = (stateB + 29) % 128;
        return accessDatas;
    }

    /**
     * A profile counts as set up when its state is past INIT and machineId, machineName,
     * machineType and machineUserName are all non-empty. Example: a state other than INIT with
     * machineType "" gives false.
     */
    @Override
    public boolean isValidAndSetup() {
        App.isDebug();
        if (this.machineState != HyprMachineState.INIT) {
            int counter = stateB + 101;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                TextUtils.isEmpty(this.machineId);
                ((Object) null).hashCode();
                throw null;
            } else if (!TextUtils.isEmpty(this.machineId) && !TextUtils.isEmpty(this.machineName) && !TextUtils.isEmpty(this.machineType)) {
                stateB = (stateA + 19) % 128;
                if (!TextUtils.isEmpty(this.machineUserName)) {
                    stateA = (stateB + 125) % 128;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Adds three checks to isValidAndSetup: a login certificate or a passkey must be stored, and
     * HyprRpAppType.isDomainAccount must accept the machine type.
     */
    @Override
    public boolean isValidAndSetupDomain() {
        App.isDebug();
        if (this.isValidAndSetup() && (!TextUtils.isEmpty(this.loginCert) || !TextUtils.isEmpty(this.passkey)) && HyprRpAppType.isDomainAccount(this.machineType)) {
            stateB = (stateA + 115) % 128;
            return true;
        } else {
            int counter = stateA + 55;
            stateB = counter % 128;
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            } else {
                return false;
            }
        }
    }

    /**
     * Accepts a FIDO init response for the session held in old. The session passes outright while
     * no add-device step is in progress (state None). Otherwise the stored session id must be
     * non-empty and equal the response's session id.
     */
    public boolean isValidSessionId(ServerOobFidoInitResponse initResponse, HyprSessionData old) {
        int counter = stateA + 115;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            HyprSessionData.AddRemoteDeviceState state = old.getAddRemoteDeviceState();
            int unused = 51 / 0;
            if (state == HyprSessionData.AddRemoteDeviceState.None) {
                return true;
            }
        } else if (old.getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.None) {
            return true;
        }

        // Checking for empty first means equals is never called on a missing stored id; a stored
        // "" gives false.
        if (old.getAddRemoteDeviceState() != HyprSessionData.AddRemoteDeviceState.None && !TextUtils.isEmpty(old.getSessionId())) {
            stateA = (stateB + 125) % 128;
            if (old.getSessionId().equals(initResponse.getResponse().getSessionId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A profile is ready for offline use when it has a login certificate or a passkey, plus a
     * signing certificate, a key-agreement public key, offline tokens and an encryption counter.
     * Example: with passkey, certificates and tokens stored and encCounter "0", it returns true.
     */
    @Override
    public boolean isOfflineValidAndSetup() {
        stateB = (stateA + 7) % 128;
        // Only when loginCert is empty does the passkey decide; a stored loginCert skips this
        // check.
        if (TextUtils.isEmpty(this.loginCert)) {
            int counter = stateA + 7;
            stateB = counter % 128;
            if (counter % 2 != 0) {
                TextUtils.isEmpty(this.passkey);
                ((Object) null).hashCode();
                throw null;
            }

            if (TextUtils.isEmpty(this.passkey)) {
                return false;
            }
        }

        // All four of these must be non-empty together; any single empty one gives false.
        if (!TextUtils.isEmpty(this.signingCert) && !TextUtils.isEmpty(this.keyAgreementPublicKey)) {
            stateB = (stateA + 85) % 128;
            if (!TextUtils.isEmpty(this.offlineTokens) && !TextUtils.isEmpty(this.encCounter)) {
                return true;
            }
        }

        return false;
    }

    public String getNamedUser() {
        int counter = stateA = (stateB + 87) % 128;
        String namedUser = this.namedUser;
        int next = counter + 1;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return namedUser;
    }

    /**
     * Stored as a plain HyprPrefs setting under the named-user key. The field is set first, so it
     * holds the new value even if the write throws.
     */
    public void setNamedUser(Context context, String namedUser) {
        stateA = (stateB + 59) % 128;
        this.namedUser = namedUser;
        HyprPrefs.setSettingsParam(context, this.namedUserKey(), namedUser);
        int counter = stateA + 53;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    public String getMachine() {
        int counter = stateB + 91;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        } else {
            return this.machine;
        }
    }

    /**
     * Stores through the UpgradeSp encrypted variant. The field is assigned before the write, so
     * if storage fails the object keeps the new value while storage keeps the old one until the
     * next restore.
     */
    public void setMachine(Context context, String machine) {
        int counter = stateA + 45;
        stateB = counter % 128;
        this.machine = machine;
        try {
            this.setEncDataUpgradeSp(context, this.machineKey(), machine);
            if (counter % 2 == 0) {
                return;
            }
            throw null;
        } catch (Exception e) {
            // Storage failures are logged, not thrown, so callers cannot tell that the value was
            // not saved.
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachine exception", e);
            }
        }
        int next = stateB + 37;
        stateA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the seed already loaded or generated by restore; the getter never reads storage.
     */
    public String getHmacDeviceSeed() {
        int counter = stateB + 71;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            App.isDebug();
            ((Object) null).hashCode();
            throw null;
        } else {
            App.isDebug();
            return this.hmacDeviceSeed;
        }
    }

    /**
     * Writes the seed as a database entry, which restore and deleteAll use for this key. Although
     * HyprException is declared, storage failures are caught and only logged.
     */
    public void setHmacDeviceSeed(Context context, String hmacDeviceSeed) throws HyprException {
        int counter = stateB + 69;
        stateA = counter % 128;
        this.hmacDeviceSeed = hmacDeviceSeed;
        try {
            this.setHyprDbEntry(context, this.hmacDeviceSeedKey(), hmacDeviceSeed);
            if (counter % 2 == 0) {
                ((Object) null).hashCode();
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setHmacDeviceSeed exception", e);
            }
            return;
        }
        int next = stateB + 27;
        stateA = next % 128;
        if (next % 2 == 0) {
            int unused = 4 / 0;
        }
    }

    /**
     * Returns the in-memory authentication seed that isValidServiceHmac uses as its HMAC key.
     */
    public String getHmacAuthenticationSeed() {
        int counter = stateA + 39;
        stateB = counter % 128;
        String seed;
        if (counter % 2 != 0) {
            App.isDebug();
            seed = this.hmacAuthenticationSeed;
            int unused = 61 / 0;
        } else {
            App.isDebug();
            seed = this.hmacAuthenticationSeed;
        }

        int next = stateA + 95;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return seed;
    }

    /**
     * Same storage and failure handling as setHmacDeviceSeed, for the authentication seed.
     */
    public void setHmacAuthenticationSeed(Context context, String hmacAuthenticationSeed) throws HyprException {
        int counter = stateA + 69;
        stateB = counter % 128;
        this.hmacAuthenticationSeed = hmacAuthenticationSeed;
        try {
            this.setHyprDbEntry(context, this.hmacAuthenticationSeedKey(), hmacAuthenticationSeed);
            if (counter % 2 != 0) {
                int unused = 20 / 0;
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setHmacAuthenticationSeed exception", e);
                stateA = (stateB + 69) % 128;
            }
        }
    }

    @Override
    public String getMachineId() {
        int counter = stateB;
        stateA = (counter + 107) % 128;
        String machineId = this.machineId;
        int next = counter + 53;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return machineId;
    }

    /**
     * Stores through the UpgradeSp encrypted variant. The value is one of the four fields
     * isValidAndSetup requires.
     */
    public void setMachineId(Context context, String machineId) {
        int counter = stateA + 29;
        stateB = counter % 128;
        this.machineId = machineId;
        try {
            this.setEncDataUpgradeSp(context, this.machineIdKey(), machineId);
            if (counter % 2 != 0) {
                int unused = 23 / 0;
            }
            return;
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineId exception", e);
            }
        }
        int next = stateB + 59;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public String getShortcutId() {
        int counter = stateB;
        stateA = (counter + 41) % 128;
        String shortcutId = this.shortcutId;
        int next = counter + 103;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return shortcutId;
    }

    /**
     * Uses plain setEncData, matching the getEncData read in restore. On a storage failure the
     * field still holds the new id.
     */
    @Override
    public void setShortcutId(Context context, String shortcutId) {
        this.shortcutId = shortcutId;

        try {
            this.setEncData(context, this.machineShortcutIdKey(), shortcutId);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setShortcut Id exception", e);
            }
            stateB = (stateA + 95) % 128;
            return;
        }

        stateA = (stateB + 23) % 128;
    }

    /**
     * Memory-only flag; it never reaches storage, so it is false again after a restore or
     * softReset.
     */
    public boolean isForcePullPendingCert() {
        int counter = stateA = (stateB + 29) % 128;
        boolean forcePullPendingCert = this.forcePullPendingCert;
        counter += 3;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return forcePullPendingCert;
        }
    }

    /**
     * Only the field changes; no Context is taken because nothing is persisted.
     */
    public void setForcePullPendingCert(boolean forcePullPendingCert) {
        int counter = stateB + 73;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.forcePullPendingCert = forcePullPendingCert;
            throw null;
        } else {
            this.forcePullPendingCert = forcePullPendingCert;
        }
    }

    @Override
    public String getMachineName() {
        int counter = stateA = (stateB + 125) % 128;
        String machineName = this.machineName;
        counter += 53;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return machineName;
        }
    }

    /**
     * Stored through the UpgradeSp encrypted variant, like the other core identity fields.
     */
    public void setMachineName(Context context, String machineName) {
        int counter = stateB + 97;
        stateA = counter % 128;
        this.machineName = machineName;
        try {
            this.setEncDataUpgradeSp(context, this.machineNameKey(), machineName);
            if (counter % 2 == 0) {
                int unused = 96 / 0;
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineName exception", e);
                stateA = (stateB + 35) % 128;
            }
        }
    }

    @Override
    public String getMachineType() {
        int counter = stateA;
        stateB = (counter + 105) % 128;
        String machineType = this.machineType;
        counter += 5;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return machineType;
        }
    }

    /**
     * Stored as a plain setting. The value drives isValidAndSetup, the web check in
     * isSetToRetrieveCertInfo and the domain check in isValidAndSetupDomain.
     */
    public void setMachineType(Context context, String machineType) {
        stateB = (stateA + 85) % 128;
        this.machineType = machineType;
        HyprPrefs.setSettingsParam(context, this.machineTypeKey(), machineType);
        int counter = stateA + 73;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 23 / 0;
        }

    }

    @Override
    public String getMachineUserName() {
        int counter = stateB + 13;
        stateA = counter % 128;
        String machineUserName = this.machineUserName;
        if (counter % 2 == 0) {
            int unused = 38 / 0;
        }

        return machineUserName;
    }

    /**
     * Stored through the UpgradeSp encrypted variant. getMachineDisplayName falls back to this
     * value, and compare matches it ignoring case.
     */
    public void setMachineUserName(Context context, String machineUserName) {
        stateB = (stateA + 25) % 128;
        this.machineUserName = machineUserName;

        try {
            this.setEncDataUpgradeSp(context, this.machineUserNameKey(), machineUserName);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineUserName exception", e);
                stateB = (stateA + 117) % 128;
            }
        }
    }

    public String getMachineUserNameWs() {
        int counter = stateA + 79;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return this.machineUserNameWs;
        }
    }

    /**
     * The key pair sums to 8. Setting "" on a set-up web profile makes isSetToRetrieveCertInfo
     * true again.
     */
    public void setMachineUserNameWs(Context context, String machineUserNameWs) {
        stateB = (stateA + 119) % 128;
        this.machineUserNameWs = machineUserNameWs;

        try {
            this.setEncData(context, (String) this.resolve(new Object[]{this}, 973155439, -973155431, System.identityHashCode(this)), machineUserNameWs);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineUserNameWs exception", e);
            }

            stateA = (stateB + 21) % 128;
        }
    }

    public String getDomainMachineUserNameWS() {
        int counter = stateA + 63;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return this.domainMachineUserNameWs;
        }
    }

    /**
     * Stored with plain setEncData under the domain workstation user name key; failures are only
     * logged.
     */
    public void setDomainMachineUserNameWS(Context context, String domainMachineUserNameWs) {
        int counter = stateB + 89;
        stateA = counter % 128;
        this.domainMachineUserNameWs = domainMachineUserNameWs;
        try {
            this.setEncData(context, this.domainMachineUserNameWsKey(), domainMachineUserNameWs);
            if (counter % 2 != 0) {
                return;
            }
            ((Object) null).hashCode();
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineUserNameWs exception", e);
            }
        }
        stateB = (stateA + 87) % 128;
    }

    public String getRpAppIdWs() {
        int counter = stateA = (stateB + 77) % 128;
        String rpAppIdWs = this.rpAppIdWs;
        int next = counter + 83;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return rpAppIdWs;
    }

    /**
     * Stored with plain setEncData; restore reads it back with getEncData under the same key.
     */
    public void setRpAppIdWs(Context context, String rpAppIdWs) {
        int counter = stateB + 91;
        stateA = counter % 128;
        this.rpAppIdWs = rpAppIdWs;
        try {
            this.setEncData(context, this.rpAppIdWsKey(), rpAppIdWs);
            if (counter % 2 == 0) {
                int unused = 27 / 0;
            }
            return;
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setRpAppIdWs exception", e);
            }
        }
        int next = stateA + 119;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getRpAppIdWeb() {
        int counter = stateA + 85;
        stateB = counter % 128;
        String rpAppIdWeb = this.rpAppIdWeb;
        if (counter % 2 != 0) {
            int unused = 92 / 0;
        }

        return rpAppIdWeb;
    }

    /**
     * Same storage path as the workstation relying-party id, under its own key.
     */
    public void setRpAppIdWeb(Context context, String rpAppIdWeb) {
        int counter = stateB + 87;
        stateA = counter % 128;
        this.rpAppIdWeb = rpAppIdWeb;
        try {
            this.setEncData(context, this.rpAppIdWebKey(), rpAppIdWeb);
            if (counter % 2 == 0) {
                throw null;
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setRpAppIdWeb exception", e);
            }
            return;
        }
        stateB = (stateA + 59) % 128;
    }

    @Override
    public String getSingleRegId() {
        int counter = stateA = (stateB + 39) % 128;
        String singleRegId = this.singleRegId;
        stateB = (counter + 13) % 128;
        return singleRegId;
    }

    /**
     * Stored with plain setEncData; on failure the field still holds the new id.
     */
    public void setSingleRegId(Context context, String singleRegId) {
        stateA = (stateB + 37) % 128;
        this.singleRegId = singleRegId;

        try {
            this.setEncData(context, this.singleRegIdKey(), singleRegId);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setSingleRegId exception", e);
            }
            return;
        }

        stateB = (stateA + 123) % 128;
    }

    public boolean getSkipWsRegistration() {
        int counter = stateA = (stateB + 123) % 128;
        boolean skipWsRegistration = this.skipWsRegistration;
        stateB = (counter + 79) % 128;
        return skipWsRegistration;
    }

    /**
     * Uses the boolean overload of setEncData; restore reads it with a false default.
     */
    public void setSkipWsRegistration(Context context, boolean skipWsRegistration) {
        this.skipWsRegistration = skipWsRegistration;

        try {
            this.setEncData(context, this.skipWsRegistrationKey(), skipWsRegistration);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setSkipWsRegistration exception", e);
                int counter = stateA + 89;
                stateB = counter % 128;
                if (counter % 2 != 0) {
                    int unused = 2 / 2;
                }
            }

            int next = stateB + 91;
            stateA = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    @Override
    public String getMachineUserPrincipalName() {
        int counter = stateB + 11;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return this.machineUserPrincipalName;
        }
    }

    /**
     * Stored with plain setEncData under a tag that lacks the PREFS_ marker the other tags use;
     * restore and deleteAll use the same key.
     */
    public void setMachineUserPrincipalName(Context context, String machineUserPrincipalName) {
        int counter = stateA + 3;
        stateB = counter % 128;
        this.machineUserPrincipalName = machineUserPrincipalName;
        try {
            this.setEncData(context, this.machineUserPrincipalNameKey(), machineUserPrincipalName);
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineUserPrincipalName exception", e);
            }
            return;
        }
        stateB = (stateA + 99) % 128;
    }

    @Override
    public HyprMachineWebRegState getHyprMachineWebRegState() {
        int counter = stateB;
        int next = counter + 23;
        stateA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            HyprMachineWebRegState webRegState = this.hyprMachineWebRegState;
            counter += 69;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                int unused = 25 / 0;
            }
            return webRegState;
        }
    }

    /**
     * Persists the enum by name. A null state is still assigned to the field, and its name() call
     * then fails inside the try, so only a log entry results.
     */
    @Override
    public void setHyprMachineWebRegState(Context context, HyprMachineWebRegState hyprMachineWebRegState) {
        stateB = (stateA + 35) % 128;
        this.hyprMachineWebRegState = hyprMachineWebRegState;

        try {
            this.setEncData(context, this.hyprMachineWebRegStateKey(), hyprMachineWebRegState.name());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setCorrespondingWebRegWebsiteDbId exception", e);
            }
            stateB = (stateA + 57) % 128;
        }
    }

    @Override
    public String getCorrespondingWebRegWebsiteDbId() {
        int counter = stateA;
        stateB = (counter + 41) % 128;
        String websiteDbId = this.correspondingWebRegWebsiteDbId;
        counter += 17;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return websiteDbId;
        }
    }

    /**
     * Stored with plain setEncData under the corresponding-website key; the field is updated even
     * when the write fails.
     */
    public void setCorrespondingWebRegWebsiteDbId(Context context, String correspondingWebRegWebsiteDbId) {
        int counter = stateA + 7;
        stateB = counter % 128;
        this.correspondingWebRegWebsiteDbId = correspondingWebRegWebsiteDbId;
        try {
            this.setEncData(context, this.correspondingWebRegWebsiteDbIdKey(), correspondingWebRegWebsiteDbId);
            if (counter % 2 != 0) {
                int unused = 74 / 0;
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setCorrespondingWebRegWebsiteDbId exception", e);
                stateA = (stateB + 27) % 128;
            }
        }
    }

    /**
     * The device id comes from a new HyprAppProperties for the given context on each call. It is
     * not stored under this profile's keys.
     */
    public String getDeviceId(Context context) {
        String deviceId = (new HyprAppProperties(context)).getDeviceId();
        stateA = (stateB + 73) % 128;
        return deviceId;
    }

    public String getDefaultAuthAction() {
        int counter = stateB = (stateA + 83) % 128;
        String defaultAuthAction = this.defaultAuthAction;
        stateA = (counter + 61) % 128;
        return defaultAuthAction;
    }

    /**
     * Stored as a plain HyprPrefs setting, unlike the workstation variant, which uses encrypted
     * storage.
     */
    public void setDefaultAuthAction(Context context, String defaultAuthAction) {
        int counter = stateA + 65;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.defaultAuthAction = defaultAuthAction;
            HyprPrefs.setSettingsParam(context, this.defaultAuthActionKey(), defaultAuthAction);
            ((Object) null).hashCode();
            throw null;
        }
        this.defaultAuthAction = defaultAuthAction;
        HyprPrefs.setSettingsParam(context, this.defaultAuthActionKey(), defaultAuthAction);
    }

    /**
     * Returns the default literal until a value is set or restored.
     */
    public String getDefaultAuthWsAction() {
        int counter = stateB = (stateA + 121) % 128;
        String defaultWsAuthAction = this.defaultWsAuthAction;
        int next = counter + 119;
        stateA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return defaultWsAuthAction;
    }

    public void setDefaultAuthWsAction(Context context, String defaultWsAuthAction) {
        int counter = stateA + 101;
        stateB = counter % 128;
        this.defaultWsAuthAction = defaultWsAuthAction;
        try {
            // Written with setEncData. resetCertRetrieveInfo and deleteAll remove this key through
            // deleteEncData.
            this.setEncData(context, this.defaultWsAuthActionKey(), defaultWsAuthAction);
            if (counter % 2 == 0) {
                return;
            }
            ((Object) null).hashCode();
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setDefaultAuthWsAction exception", e);
            }
        }
        int next = stateA + 93;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getDefaultRegAction() {
        int counter = stateA + 59;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return this.defaultRegAction;
        }
    }

    /**
     * Stored as a plain setting under the default registration action key.
     */
    public void setDefaultRegAction(Context context, String defaultRegAction) {
        stateA = (stateB + 49) % 128;
        this.defaultRegAction = defaultRegAction;
        HyprPrefs.setSettingsParam(context, this.defaultRegActionKey(), defaultRegAction);
        int counter = stateB + 119;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 39 / 0;
        }

    }

    @Override
    public String getMachineLocalDisplayName() {
        int counter = stateB;
        stateA = (counter + 41) % 128;
        String localDisplayName = this.machineLocalDisplayName;
        int next = counter + 9;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

        return localDisplayName;
    }

    /**
     * Stored through the UpgradeSp encrypted variant; getMachineDisplayName prefers this value
     * whenever it is non-empty.
     */
    public void setMachineLocalDisplayName(Context context, String machineLocalDisplayName) {
        int counter = stateA + 59;
        stateB = counter % 128;
        this.machineLocalDisplayName = machineLocalDisplayName;
        try {
            this.setEncDataUpgradeSp(context, this.machineLocalDisplayNameKey(), machineLocalDisplayName);
            if (counter % 2 != 0) {
                ((Object) null).hashCode();
            }
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(this.getLogTag(), "setMachineLocalDisplayName exception", e);
            }
        }
    }

    @Override
    public HyprMachineState getMachineState() {
        int counter = stateA + 71;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return this.machineState;
        }
    }

    /**
     * Persists the state's name under the key whose pair sums to 9; restore maps it back through
     * getHyprMachineState. A null state throws when name() is called, after the field has been
     * set.
     */
    public void setMachineState(Context context, HyprMachineState machineState) {
        int counter = stateA + 61;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.machineState = machineState;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, -1188144924, 1188144933, System.identityHashCode(this)), machineState.name());
            ((Object) null).hashCode();
            throw null;
        } else {
            this.machineState = machineState;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, -1188144924, 1188144933, System.identityHashCode(this)), machineState.name());
            stateB = (stateA + 65) % 128;
        }
    }

    /**
     * Returns the live instance, so changes made through it act on this profile's account data
     * directly.
     */
    public HyprAccountData getAccountData() {
        int counter = stateA = (stateB + 91) % 128;
        HyprAccountData accountData = this.accountData;
        stateB = (counter + 77) % 128;
        return accountData;
    }

    /**
     * Memory only: the next restore or softReset replaces this instance with one loaded for dbId.
     */
    public void setAccountData(HyprAccountData accountData) {
        int counter = stateB = (stateA + 47) % 128;
        this.accountData = accountData;
        counter += 63;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Offline access for this machine. When isOfflineValidAndSetup passes, it finds the app
     * profile linked to this dbId and builds a HyprOffline from that profile's offline access
     * config. In every other case it returns an empty HyprOffline, never null.
     */
    @Override
    public HyprOfflineData getHyprOfflineData(Context context) {
        stateB = (stateA + 3) % 128;
        if (this.isOfflineValidAndSetup()) {
            try {
                // A missing app profile surfaces as a HyprException and leads to the empty
                // HyprOffline below.
                ServerOobRpConfigOfflineAccessV3 offlineAccessConfig = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(this.getDbId()).getServerOobRpConfigOfflineAccessV3();
                return new HyprOffline(context, this, offlineAccessConfig);
            } catch (HyprException e) {
                if (App.isShowRelease(context, 66562L)) {
                    Log.e(this.getLogTag(), "getHyprOfflineData failed", e);
                    stateA = (stateB + 87) % 128;
                }
            }
        } else if (App.isShowDebug(context, 66562L)) {
            int counter = stateA + 85;
            stateB = counter % 128;
            if (counter % 2 != 0) {
                Log.e(this.getLogTag(), "getHyprOfflineData isOfflineValidAndSetup not setup");
                ((Object) null).hashCode();
                throw null;
            }

            Log.e(this.getLogTag(), "getHyprOfflineData isOfflineValidAndSetup not setup");
        }

        // Reached when the profile is not offline-ready or the lookup failed.
        return new HyprOffline();
    }

    public String getLoginCert() {
        int counter = stateA + 119;
        int next = counter % 128;
        stateB = next;
        if (counter % 2 != 0) {
            throw null;
        }
        String loginCert = this.loginCert;
        next += 45;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return loginCert;
    }

    /**
     * The key pair sums to 5. The value is stored as a plain setting, and resetCertRetrieveInfo
     * removes it with the other certificate keys.
     */
    public void setLoginCert(Context context, String loginCert) {
        int counter = stateA + 75;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.loginCert = loginCert;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, 979132760, -979132755, System.identityHashCode(this)), loginCert);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.loginCert = loginCert;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, 979132760, -979132755, System.identityHashCode(this)), loginCert);
        }
    }

    public String getPasskey() {
        int counter = stateA = (stateB + 11) % 128;
        String passkey = this.passkey;
        counter += 59;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return passkey;
        }
    }

    /**
     * Stored as a plain setting. A passkey can stand in for a login certificate in the offline and
     * domain checks.
     */
    public void setPasskey(Context context, String passkey) {
        stateA = (stateB + 111) % 128;
        this.passkey = passkey;
        HyprPrefs.setSettingsParam(context, this.passkeyKey(), passkey);
        stateB = (stateA + 53) % 128;
    }

    public String getCredentialId() {
        int counter = stateB + 81;
        stateA = counter % 128;
        String credentialId = this.credentialId;
        if (counter % 2 == 0) {
            int unused = 5 / 0;
        }
        return credentialId;
    }

    /**
     * The key pair sums to 7; the value is stored as a plain setting.
     */
    public void setCredentialId(Context context, String credentialId) {
        stateA = (stateB + 85) % 128;
        this.credentialId = credentialId;
        HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, 116847580, -116847573, System.identityHashCode(this)), credentialId);
        int counter = stateA + 39;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
    }

    public String getFido2RpId() {
        int counter = stateB + 65;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return this.fido2RpId;
    }

    /**
     * The key pair sums to 2; the value is stored as a plain setting.
     */
    public void setFido2RpId(Context context, String fido2RpId) {
        int counter = stateA + 57;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.fido2RpId = fido2RpId;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, -2066503912, 2066503914, System.identityHashCode(this)), fido2RpId);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.fido2RpId = fido2RpId;
            HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, -2066503912, 2066503914, System.identityHashCode(this)), fido2RpId);
            stateA = (stateB + 13) % 128;
        }
    }

    public String getFido2Username() {
        int counter = stateA;
        stateB = (counter + 15) % 128;
        String fido2Username = this.fido2Username;
        stateB = (counter + 7) % 128;
        return fido2Username;
    }

    /**
     * Stored as a plain setting under the FIDO2 username key.
     */
    public void setFido2Username(Context context, String fido2Username) {
        int counter = stateB + 113;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.fido2Username = fido2Username;
            HyprPrefs.setSettingsParam(context, this.fido2UsernameKey(), fido2Username);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.fido2Username = fido2Username;
            HyprPrefs.setSettingsParam(context, this.fido2UsernameKey(), fido2Username);
        }
    }

    public String getDomain() {
        int counter = stateA;
        int next = counter + 91;
        stateB = next % 128;
        String domain;
        if (next % 2 != 0) {
            domain = this.domain;
            int unused = 75 / 0;
        } else {
            domain = this.domain;
        }

        counter += 101;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return domain;
        }
    }

    /**
     * Stored as a plain setting under the domain key.
     */
    public void setDomain(Context context, String domain) {
        stateB = (stateA + 51) % 128;
        this.domain = domain;
        HyprPrefs.setSettingsParam(context, this.domainKey(), domain);
        stateB = (stateA + 101) % 128;
    }

    public String getFido2DataUserDbId() {
        int counter = stateA;
        stateB = (counter + 113) % 128;
        String fido2DataUserDbId = this.fido2DataUserDbId;
        counter += 9;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return fido2DataUserDbId;
        }
    }

    /**
     * delete uses this id to find and remove the matching FIDO2 session credential, so it must
     * stay accurate for that cleanup to happen.
     */
    public void setFido2DataUserDbId(Context context, String fido2DataUserDbId) {
        stateB = (stateA + 117) % 128;
        this.fido2DataUserDbId = fido2DataUserDbId;
        HyprPrefs.setSettingsParam(context, this.fido2DataUserDbIdKey(), fido2DataUserDbId);
        int counter = stateB + 9;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 75 / 0;
        }

    }

    public String getSigningCert() {
        int counter = stateB;
        stateA = (counter + 47) % 128;
        String signingCert = this.signingCert;
        int next = counter + 121;
        stateA = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return signingCert;
        }
    }

    /**
     * Current signing certificate; isOfflineValidAndSetup requires it to be non-empty.
     */
    public void setSigningCert(Context context, String signingCert) {
        int counter = stateB + 123;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.signingCert = signingCert;
            HyprPrefs.setSettingsParam(context, this.signingCertKey(), signingCert);
            int unused = 73 / 0;
        } else {
            this.signingCert = signingCert;
            HyprPrefs.setSettingsParam(context, this.signingCertKey(), signingCert);
        }

    }

    public String getKeyAgreementPublicKey() {
        int counter = stateB;
        stateA = (counter + 105) % 128;
        String keyAgreementPublicKey = this.keyAgreementPublicKey;
        counter += 117;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 71 / 0;
        }
        return keyAgreementPublicKey;
    }

    /**
     * Stored as a plain setting; isOfflineValidAndSetup requires it to be non-empty.
     */
    public void setKeyAgreementPublicKey(Context context, String keyAgreementPublicKey) {
        stateB = (stateA + 107) % 128;
        this.keyAgreementPublicKey = keyAgreementPublicKey;
        HyprPrefs.setSettingsParam(context, this.keyAgreementPublicKeyKey(), keyAgreementPublicKey);
        stateA = (stateB + 49) % 128;
    }

    public String getOfflineTokens() {
        int counter = stateB + 5;
        int next = counter % 128;
        stateA = next;
        if (counter % 2 == 0) {
            throw null;
        }
        String offlineTokens = this.offlineTokens;
        next += 11;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return offlineTokens;
    }

    /**
     * Raw token text. toDisplayText reports how many tokens OfflineMode finds in it.
     */
    public void setOfflineTokens(Context context, String offlineTokens) {
        stateB = (stateA + 83) % 128;
        this.offlineTokens = offlineTokens;
        HyprPrefs.setSettingsParam(context, this.offlineTokensKey(), offlineTokens);
        stateA = (stateB + 67) % 128;
    }

    public String getEncCounter() {
        int counter = stateA;
        stateB = (counter + 85) % 128;
        String encCounter = this.encCounter;
        stateB = (counter + 67) % 128;
        return encCounter;
    }

    /**
     * Kept as text; restore falls back to "0" when none is stored.
     */
    public void setEncCounter(Context context, String encCounter) {
        int counter = stateB + 85;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.encCounter = encCounter;
            HyprPrefs.setSettingsParam(context, this.encCounterKey(), encCounter);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.encCounter = encCounter;
            HyprPrefs.setSettingsParam(context, this.encCounterKey(), encCounter);
        }
    }

    public String getOfflineUnlockUafRequest() {
        int counter = stateB + 103;
        stateA = counter % 128;
        String offlineUnlockUafRequest = this.offlineUnlockUafRequest;
        if (counter % 2 == 0) {
            int unused = 94 / 0;
        }

        return offlineUnlockUafRequest;
    }

    /**
     * The key pair sums to 3; the value is stored as a plain setting.
     */
    public void setOfflineUnlockUafRequest(Context context, String offlineUnlockUafRequest) {
        stateB = (stateA + 37) % 128;
        this.offlineUnlockUafRequest = offlineUnlockUafRequest;
        HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, 826439691, -826439688, System.identityHashCode(this)), offlineUnlockUafRequest);
        stateA = (stateB + 115) % 128;
    }

    public int getOobNegotiatedVersion() {
        int counter = stateB;
        int next = counter + 13;
        stateA = next % 128;
        int version;
        if (next % 2 == 0) {
            version = this.oobNegotiatedVersion;
            int unused = 24 / 0;
        } else {
            version = this.oobNegotiatedVersion;
        }

        counter += 87;
        stateA = counter % 128;
        return version;
    }

    /**
     * Stored through the int overload of setSettingsParam; restore reads it back with a default of
     * 0.
     */
    public void setOobNegotiatedVersion(Context context, int oobNegotiatedVersion) {
        if (App.isShowDebug(context, 1026L)) {
            stateB = (stateA + 91) % 128;
            this.getLogTag();
        }

        this.oobNegotiatedVersion = oobNegotiatedVersion;
        HyprPrefs.setSettingsParam(context, this.oobNegotiatedVersionKey(), this.oobNegotiatedVersion);
        stateA = (stateB + 47) % 128;
    }

    public boolean isRpAppOfflineEnabledPerformedSuccessfully() {
        int counter = stateB + 73;
        int next = counter % 128;
        stateA = next;
        if (counter % 2 == 0) {
            throw null;
        }
        boolean performedSuccessfully = this.rpAppOfflineEnabledPerformedSuccessfully;
        next += 53;
        stateB = next % 128;
        return performedSuccessfully;
    }

    /**
     * Stored through the boolean overload; restore reads it back with a default of false.
     */
    public void setRpAppOfflineEnabledPerformedSuccessfully(Context context, boolean rpAppOfflineEnabledPerformedSuccessfully) {
        int counter = stateB + 59;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.rpAppOfflineEnabledPerformedSuccessfully = rpAppOfflineEnabledPerformedSuccessfully;
            HyprPrefs.setSettingsParam(context, this.rpAppOfflineEnabledKey(), this.rpAppOfflineEnabledPerformedSuccessfully);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.rpAppOfflineEnabledPerformedSuccessfully = rpAppOfflineEnabledPerformedSuccessfully;
            HyprPrefs.setSettingsParam(context, this.rpAppOfflineEnabledKey(), this.rpAppOfflineEnabledPerformedSuccessfully);
        }
    }

    /**
     * Asks the app profile linked to this dbId whether FIDO2 authentication is enabled. A failed
     * lookup is recorded in HyprSupportLog and answered false, not thrown.
     */
    @Override
    public boolean isFido2EnabledRp(Context context) {
        stateA = (stateB + 51) % 128;
        boolean featureEnabledFido2Auth;
        try {
            featureEnabledFido2Auth = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(this.getDbId()).isFeatureEnabledFido2Auth(context);
        } catch (HyprException e) {
            HyprSupportLog.addEntry(context, 256L, "isFido2EnabledRp HyprException on finding HyprAppProfile for this machine.", this.getLogTag(), 2097153L, e);
            return false;
        }
        int counter = stateB + 109;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return featureEnabledFido2Auth;
    }

    /**
     * Same lookup and failure handling as isFido2EnabledRp, for the 3PPP feature flag.
     */
    public boolean isFeatureEnabled3PPP(Context context) {
        int counter = stateA + 15;
        stateB = counter % 128;
        boolean featureEnabled3PPP;
        try {
            featureEnabled3PPP = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(this.getDbId()).isFeatureEnabled3PPP(context);
        } catch (HyprException e) {
            HyprSupportLog.addEntry(context, 256L, "isFeatureEnabled3PPP HyprException on finding HyprAppProfile for this machine.", this.getLogTag(), 2097153L, e);
            return false;
        }
        if (counter % 2 != 0) {
            int unused = 86 / 0;
        }
        return featureEnabled3PPP;
    }

    public String getNegRelVer() {
        int counter = stateA;
        stateB = (counter + 117) % 128;
        String negRelVer = this.negRelVer;
        stateB = (counter + 89) % 128;
        return negRelVer;
    }

    /**
     * Stored as a plain setting; resetCertRetrieveInfo leaves it in place and deleteAll removes
     * it.
     */
    public void setNegRelVer(Context context, String negRelVer) {
        stateB = (stateA + 63) % 128;
        this.negRelVer = negRelVer;
        HyprPrefs.setSettingsParam(context, this.negRelVerKey(), this.negRelVer);
        int counter = stateB + 11;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Builds the text that isValidServiceHmac signs: service nonce, device nonce and session nonce
     * joined in that order with no separator. Example: "s1", "d2" and "x3" give "s1d2x3". A null
     * nonce becomes the text "null".
     */
    public String getAuthenticationMessage(HyprSessionData sessionData) {
        App.isDebug();
        StringBuilder builder = new StringBuilder();
        builder.append(sessionData.getServiceNonce());
        builder.append(sessionData.getDeviceNonce());
        builder.append(sessionData.getSessionNonce());
        String message = builder.toString();
        int counter = stateB + 85;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 39 / 0;
        }

        return message;
    }

    /**
     * Makes a new device seed from 130 random bits from SecureRandom, written in base 32. That is
     * at most 26 digits, fewer when the top bits are zero. Storage failures are logged inside
     * setHmacDeviceSeed; anything else thrown here becomes HyprException "gHDS".
     */
    private void generateHmacDeviceSeed(Context context) throws HyprException {
        try {
            String seed = (new BigInteger(130, new SecureRandom())).toString(32);
            App.isDebug();
            this.setHmacDeviceSeed(context, seed);
        } catch (Throwable e) {
            throw new HyprException("gHDS", e);
        }

        int counter = stateB + 35;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Derives the key from the in-memory device seed through HMAC.getHmacKeyEncoded. restore makes
     * sure the seed exists first. Any failure becomes HyprException "gHDK".
     */
    public String generateHmacDeviceKey() throws HyprException {
        stateB = (stateA + 21) % 128;
        String hmacKeyEncoded;
        try {
            hmacKeyEncoded = HMAC.getHmacKeyEncoded(this.hmacDeviceSeed);
            App.isDebug();
        } catch (Throwable e) {
            throw new HyprException("gHDK", e);
        }

        int counter = stateB + 13;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 32 / 0;
        }
        return hmacKeyEncoded;
    }

    /**
     * Same 130-bit base-32 generation as the device seed; failures become HyprException "gHAS".
     */
    private void generateHmacAuthSeed(Context context) throws HyprException {
        try {
            String seed = (new BigInteger(130, new SecureRandom())).toString(32);
            App.isDebug();
            this.setHmacAuthenticationSeed(context, seed);
        } catch (Throwable e) {
            throw new HyprException("gHAS", e);
        }

        stateB = (stateA + 33) % 128;
    }

    /**
     * Derives the key from the in-memory authentication seed; any failure becomes HyprException
     * "gHAK".
     */
    public String generateHmacAuthenticationKey() throws HyprException {
        int counter = stateB + 99;
        stateA = counter % 128;
        String hmacKeyEncoded;
        try {
            if (counter % 2 == 0) {
                HMAC.getHmacKeyEncoded(this.hmacAuthenticationSeed);
                App.isDebug();
                ((Object) null).hashCode();
                throw null;
            }
            hmacKeyEncoded = HMAC.getHmacKeyEncoded(this.hmacAuthenticationSeed);
            App.isDebug();
        } catch (Throwable e) {
            throw new HyprException("gHAK", e);
        }

        stateA = (stateB + 43) % 128;
        return hmacKeyEncoded;
    }

    /**
     * Recomputes the service HMAC: getHash keyed by the authentication seed over
     * getAuthenticationMessage, then compared with the session's service HMAC using String.equals,
     * which is exact and case-sensitive.
     */
    public boolean isValidServiceHmac(Context context, HyprSessionData sessionData) {
        int counter = stateA + 121;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            String hash = HMAC.getHash(this.getHmacAuthenticationSeed(), this.getAuthenticationMessage(sessionData));
            String serviceHmac = sessionData.getServiceHmac();
            App.isDebug();
            boolean matches = hash.equals(serviceHmac);
            stateB = (stateA + 95) % 128;
            return matches;
        } else {
            String hash = HMAC.getHash(this.getHmacAuthenticationSeed(), this.getAuthenticationMessage(sessionData));
            String serviceHmac = sessionData.getServiceHmac();
            App.isDebug();
            hash.equals(serviceHmac);
            throw null;
        }
    }

    /**
     * The new* getters and setters below mirror the current certificate fields under separate
     * keys, so pending material can be held without replacing the current values.
     */
    public String getNewSigningCert() {
        int counter = stateA = (stateB + 55) % 128;
        String newSigningCert = this.newSigningCert;
        stateB = (counter + 103) % 128;
        return newSigningCert;
    }

    /**
     * Stored as a plain setting under its own key, separate from the current signing certificate.
     */
    public void setNewSigningCert(Context context, String newSigningCert) {
        int counter = stateA + 53;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.newSigningCert = newSigningCert;
            HyprPrefs.setSettingsParam(context, this.newSigningCertKey(), newSigningCert);
            int unused = 65 / 0;
        } else {
            this.newSigningCert = newSigningCert;
            HyprPrefs.setSettingsParam(context, this.newSigningCertKey(), newSigningCert);
        }

        int next = stateA + 103;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getNewKeyAgreementPublicKey() {
        int counter = stateA + 83;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return this.newKeyAgreementPublicKey;
        }
    }

    /**
     * Stored as a plain setting; resetCertRetrieveInfo clears it along with the current key.
     */
    public void setNewKeyAgreementPublicKey(Context context, String newKeyAgreementPublicKey) {
        stateB = (stateA + 55) % 128;
        this.newKeyAgreementPublicKey = newKeyAgreementPublicKey;
        HyprPrefs.setSettingsParam(context, this.newKeyAgreementPublicKeyKey(), newKeyAgreementPublicKey);
        stateB = (stateA + 71) % 128;
    }

    public String getNewLoginCert() {
        int counter = stateB + 9;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return this.newLoginCert;
        }
    }

    /**
     * Stored as a plain setting under the pending login certificate key.
     */
    public void setNewLoginCert(Context context, String newLoginCert) {
        int counter = stateB + 43;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.newLoginCert = newLoginCert;
            HyprPrefs.setSettingsParam(context, this.newLoginCertKey(), newLoginCert);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.newLoginCert = newLoginCert;
            HyprPrefs.setSettingsParam(context, this.newLoginCertKey(), newLoginCert);
            int next = stateB + 101;
            stateA = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }

        }
    }

    public String getCertSerialNumber() {
        int counter = stateA;
        int next = counter + 31;
        stateB = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            String certSerialNumber = this.certSerialNumber;
            stateB = (counter + 69) % 128;
            return certSerialNumber;
        }
    }

    /**
     * The key pair sums to 10. restore reads the value back from the same key.
     */
    public void setCertSerialNumber(Context context, String certSerialNumber) {
        stateB = (stateA + 73) % 128;
        this.certSerialNumber = certSerialNumber;
        HyprPrefs.setSettingsParam(context, (String) this.resolve(new Object[]{this}, 178023287, -178023277, System.identityHashCode(this)), certSerialNumber);
        stateA = (stateB + 101) % 128;
    }

    public String getCertExpirationDate() {
        int counter = stateB + 111;
        stateA = counter % 128;
        String certExpirationDate = this.certExpirationDate;
        if (counter % 2 == 0) {
            int unused = 12 / 0;
        }

        return certExpirationDate;
    }

    /**
     * Stored as a plain setting under the certificate expiration date key.
     */
    public void setCertExpirationDate(Context context, String certExpirationDate) {
        int counter = stateB + 27;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.certExpirationDate = certExpirationDate;
            HyprPrefs.setSettingsParam(context, this.certExpirationDateKey(), certExpirationDate);
            int unused = 55 / 0;
        } else {
            this.certExpirationDate = certExpirationDate;
            HyprPrefs.setSettingsParam(context, this.certExpirationDateKey(), certExpirationDate);
        }

        stateB = (stateA + 85) % 128;
    }

    public String getNewCertSerialNumber() {
        int counter = stateB = (stateA + 63) % 128;
        String newCertSerialNumber = this.newCertSerialNumber;
        stateA = (counter + 55) % 128;
        return newCertSerialNumber;
    }

    /**
     * Stored as a plain setting under the pending serial number key.
     */
    public void setNewCertSerialNumber(Context context, String newCertSerialNumber) {
        int counter = stateA + 7;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            this.newCertSerialNumber = newCertSerialNumber;
            HyprPrefs.setSettingsParam(context, this.newCertSerialNumberKey(), newCertSerialNumber);
            int unused = 28 / 0;
        } else {
            this.newCertSerialNumber = newCertSerialNumber;
            HyprPrefs.setSettingsParam(context, this.newCertSerialNumberKey(), newCertSerialNumber);
        }

        stateB = (stateA + 91) % 128;
    }

    public String getNewCertExpirationDate() {
        int counter = stateB;
        stateA = (counter + 33) % 128;
        String newCertExpirationDate = this.newCertExpirationDate;
        stateA = (counter + 113) % 128;
        return newCertExpirationDate;
    }

    /**
     * Stored as a plain setting under the pending expiration date key.
     */
    public void setNewCertExpirationDate(Context context, String newCertExpirationDate) {
        int counter = stateB + 5;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            this.newCertExpirationDate = newCertExpirationDate;
            HyprPrefs.setSettingsParam(context, this.newCertExpirationDateKey(), newCertExpirationDate);
            ((Object) null).hashCode();
            throw null;
        } else {
            this.newCertExpirationDate = newCertExpirationDate;
            HyprPrefs.setSettingsParam(context, this.newCertExpirationDateKey(), newCertExpirationDate);
            int next = stateA + 7;
            stateB = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Builds the root that every key shares: dbId followed by "_HyprRemoteDeviceData_PrefsKey_".
     * Example: dbId "42" gives "42_HyprRemoteDeviceData_PrefsKey_", and namedUserKey then gives
     * "42_HyprRemoteDeviceData_PrefsKey_PREFS_NAMED_USER". Changing this text or any tag makes
     * values already stored under the old keys unreachable.
     */
    private static Object dbIdPrefixKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        StringBuilder builder = new StringBuilder();
        builder.append(device.getDbId());
        builder.append("_HyprRemoteDeviceData_PrefsKey_");
        String key = builder.toString();
        int counter = stateA + 107;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 81 / 0;
        }
        return key;
    }

    /**
     * Plain HyprPrefs key. restore reads it and setNamedUser writes it.
     */
    private String namedUserKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NAMED_USER");
        key = builder.toString();
        int counter = stateB + 123;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 43 / 0;
        }

        return key;
    }

    /**
     * Used only with the UpgradeSp encrypted helpers, in setMachine, restore and deleteAll.
     */
    private String machineKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE");
        key = builder.toString();
        int counter = stateA + 87;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used only with the database-entry helpers, which hold the device seed.
     */
    private String hmacDeviceSeedKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_DEVICE_SEED");
        key = builder.toString();
        int counter = stateA + 13;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used only with the database-entry helpers, which hold the authentication seed.
     */
    private String hmacAuthenticationSeedKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_AUTHENTICATION_SEED");
        key = builder.toString();
        int counter = stateA + 121;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the UpgradeSp encrypted helpers.
     */
    private String machineIdKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE_ID");
        key = builder.toString();
        stateB = (stateA + 61) % 128;
        return key;
    }

    /**
     * Used with the UpgradeSp encrypted helpers.
     */
    private String machineNameKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE_NAME");
        key = builder.toString();
        stateB = (stateA + 45) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key for the machine type.
     */
    private String machineTypeKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE_TYPE");
        key = builder.toString();
        int counter = stateA + 55;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the UpgradeSp encrypted helpers.
     */
    private String machineUserNameKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE_USER_NAME");
        key = builder.toString();
        int counter = stateA + 39;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the plain encrypted helpers, not the UpgradeSp variant.
     */
    private String domainMachineUserNameWsKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_DOMAIN_MACHINE_USER_NAME_WS");
        key = builder.toString();
        stateB = (stateA + 13) % 128;
        return key;
    }

    /**
     * Used with the plain encrypted helpers.
     */
    private String rpAppIdWsKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_RP_APP_ID_WS");
        key = builder.toString();
        int counter = stateA + 55;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 56 / 0;
        }

        return key;
    }

    /**
     * Used with the plain encrypted helpers.
     */
    private String rpAppIdWebKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_RP_APP_ID_WEB");
        key = builder.toString();
        int counter = stateB + 55;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the plain encrypted helpers.
     */
    private String singleRegIdKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_SINGLE_REG_ID");
        key = builder.toString();
        int counter = stateB + 61;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 39 / 0;
        }

        return key;
    }

    /**
     * Used with the plain encrypted helpers for a boolean value.
     */
    private String skipWsRegistrationKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_SKIP_WS_REGISTRATION");
        key = builder.toString();
        int counter = stateB + 39;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * The tag has no PREFS_ marker. Keep it as is, because stored entries are found by their exact
     * text.
     */
    private String machineUserPrincipalNameKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("MachineUserPrincipalName");
        key = builder.toString();
        stateA = (stateB + 89) % 128;
        return key;
    }

    /**
     * Used with the plain encrypted helpers; the stored value is the enum constant's name.
     */
    private String hyprMachineWebRegStateKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_MACHINE_WEB_REG_STATE");
        key = builder.toString();
        int counter = stateB + 105;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the plain encrypted helpers.
     */
    private String correspondingWebRegWebsiteDbIdKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_FIDO_CORRESPONDING_WEB_REG_WEBSITE_DB_ID");
        key = builder.toString();
        int counter = stateB + 79;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Reached through the default case of resolve. No field is stored under it; only deleteAll
     * removes it.
     */
    private static Object hyprUserIdKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_HYPR_USER_ID");
        key = builder.toString();
        int counter = stateB + 37;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key.
     */
    private String defaultAuthActionKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_DEFAULT_AUTH_ACTION");
        key = builder.toString();
        int counter = stateB + 31;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 24 / 0;
        }

        return key;
    }

    /**
     * Used with the encrypted helpers, unlike the other two default action keys, which are plain
     * settings.
     */
    private String defaultWsAuthActionKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_DEFAULT_AUTH_WS_ACTION");
        key = builder.toString();
        int counter = stateA + 71;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key.
     */
    private String defaultRegActionKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_DEFAULT_REG_ACTION");
        key = builder.toString();
        int counter = stateA + 63;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Used with the UpgradeSp encrypted helpers.
     */
    private String machineLocalDisplayNameKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_MACHINE_LOCAL_DISPLAY_NAME");
        key = builder.toString();
        stateB = (stateA + 77) % 128;
        return key;
    }

    /**
     * Used with the plain encrypted helpers for the shortcut id.
     */
    private String machineShortcutIdKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_MACHINE_SHORTCUT_ID");
        key = builder.toString();
        int counter = stateA + 115;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Case 9 of resolve. The state is stored here as an enum name.
     */
    private static Object machineStateKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_MACHINE_STATE");
        key = builder.toString();
        int counter = stateA + 37;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key.
     */
    private String newLoginCertKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NEW_LOGIN_CERT");
        key = builder.toString();
        stateA = (stateB + 27) % 128;
        return key;
    }

    /**
     * The tag uses mixed case; the stored entry is found only by this exact text.
     */
    private String newEncCounterKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NewEncCounter");
        key = builder.toString();
        int counter = stateA + 51;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key for the passkey.
     */
    private String passkeyKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_Passkey");
        key = builder.toString();
        int counter = stateA + 57;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Case 7 of resolve.
     */
    private static Object credentialIdKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_CredentialId");
        key = builder.toString();
        int counter = stateA + 63;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 36 / 0;
        }

        return key;
    }

    /**
     * Case 2 of resolve.
     */
    private static Object fido2RpIdKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_Fido2RpId");
        key = builder.toString();
        int counter = stateB + 67;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int unused = 57 / 0;
        }

        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String fido2UsernameKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_Fido2Username");
        key = builder.toString();
        stateB = (stateA + 123) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String domainKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_Domain");
        key = builder.toString();
        stateB = (stateA + 17) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String fido2DataUserDbIdKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_Fido2DataUserDbId");
        key = builder.toString();
        stateA = (stateB + 81) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key for the current signing certificate.
     */
    private String signingCertKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_SigningCert");
        key = builder.toString();
        stateA = (stateB + 43) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String keyAgreementPublicKeyKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_KeyAgreementPublicKey");
        key = builder.toString();
        int counter = stateB + 1;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key.
     */
    private String newSigningCertKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NewSigningCert");
        key = builder.toString();
        stateA = (stateB + 77) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String newKeyAgreementPublicKeyKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NewKeyAgreementPublicKey");
        key = builder.toString();
        int counter = stateB + 63;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key for the raw offline token text.
     */
    private String offlineTokensKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_OfflineTokens");
        key = builder.toString();
        stateA = (stateB + 65) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key; its value reads as "0" in restore when absent.
     */
    private String encCounterKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_EncCounter");
        key = builder.toString();
        int counter = stateB + 123;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Read and written through the int overloads of HyprPrefs.
     */
    private String oobNegotiatedVersionKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("PREFS_NEGOTIATION_VERSION");
        key = builder.toString();
        int counter = stateA + 39;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Read and written through the boolean overloads of HyprPrefs.
     */
    private String rpAppOfflineEnabledKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("IsRpAppOfflineEnabledPerformedSuccessfully");
        key = builder.toString();
        stateB = (stateA + 31) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String negRelVerKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("NegRelVer");
        key = builder.toString();
        int counter = stateA + 19;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 96 / 0;
        }

        return key;
    }

    /**
     * Named wrapper for case 10; the callers in this class pass the pair to resolve directly.
     */
    private String certSerialNumberName() {
        return (String) this.resolve(new Object[]{this}, 178023287, -178023277, System.identityHashCode(this));
    }

    /**
     * This key is only removed, in deleteAll; isFido2EnabledRp asks the app profile instead of
     * reading it.
     */
    private String isFido2EnabledRpKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("IsFido2EnabledRp");
        key = builder.toString();
        int counter = stateA + 23;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Named wrapper for case 4.
     */
    private String fido2RegCompleteName() {
        return (String) this.resolve(new Object[]{this}, -1503048889, 1503048893, System.identityHashCode(this));
    }

    /**
     * Case 4 of resolve. deleteAll is the only caller that uses this key.
     */
    private static Object fido2RegCompleteKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("IsFido2RegComplete");
        key = builder.toString();
        int counter = stateA + 45;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else {
            return key;
        }
    }

    /**
     * This key is only removed, in deleteAll.
     */
    private String workstationWaitingKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("IsWorkstationWaitingForWebRegCert");
        key = builder.toString();
        int counter = stateA + 109;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Case 10 of resolve, used with plain HyprPrefs.
     */
    private static Object certSerialNumberKey(Object[] args) {
        HyprRemoteDevice device = (HyprRemoteDevice) args[0];
        String key = (String) resolve(new Object[]{device}, 1672473459, -1672473453, System.identityHashCode(device));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("CertSerialNumber");
        key = builder.toString();
        int counter = stateA + 45;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        } else {
            return key;
        }
    }

    /**
     * Plain HyprPrefs key.
     */
    private String certExpirationDateKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("CertExpirationDate");
        key = builder.toString();
        stateB = (stateA + 53) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String newCertSerialNumberKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("NewCertSerialNumber");
        key = builder.toString();
        stateB = (stateA + 61) % 128;
        return key;
    }

    /**
     * Plain HyprPrefs key.
     */
    private String newCertExpirationDateKey() {
        String key = (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("NewCertExpirationDate");
        key = builder.toString();
        stateA = (stateB + 107) % 128;
        return key;
    }

    /**
     * Named wrapper for case 3.
     */
    private String offlineUnlockUafRequestName() {
        return (String) this.resolve(new Object[]{this}, 826439691, -826439688, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 2.
     */
    private String fido2RpIdName() {
        return (String) this.resolve(new Object[]{this}, -2066503912, 2066503914, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 7.
     */
    private String credentialIdName() {
        return (String) this.resolve(new Object[]{this}, 116847580, -116847573, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 5.
     */
    private String loginCertName() {
        return (String) this.resolve(new Object[]{this}, 979132760, -979132755, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 9.
     */
    private String machineStateName() {
        return (String) this.resolve(new Object[]{this}, -1188144924, 1188144933, System.identityHashCode(this));
    }

    /**
     * Named wrapper for the default case; the pair sums to 0.
     */
    private String hyprUserIdName() {
        return (String) this.resolve(new Object[]{this}, -1375916347, 1375916347, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 8.
     */
    private String machineUserNameWsName() {
        return (String) this.resolve(new Object[]{this}, 973155439, -973155431, System.identityHashCode(this));
    }

    /**
     * Named wrapper for case 6, the shared dbId prefix.
     */
    private String keyPrefix() {
        return (String) this.resolve(new Object[]{this}, 1672473459, -1672473453, System.identityHashCode(this));
    }

    private void restore(Context context) throws HyprException {
        // Runs restorePersist. The declared HyprException matters because seed-generation failures
        // arrive through sneakyThrow unchanged, and the constructor catches exactly that type.
        this.resolve(new Object[]{this, context}, 565366172, -565366171, System.identityHashCode(this));
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T does nothing at run time and the original
        // throwable propagates unchanged. The RuntimeException return type lets callers write
        // "throw sneakyThrow(...)" so the compiler sees the method end there.
        throw (T) thrown;
    }
}
