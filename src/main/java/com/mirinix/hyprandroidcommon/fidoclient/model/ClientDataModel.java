/*
 * Holds the working state of a FIDO client operation. This covers the ASM activities found during
 * discovery, the AAID-to-ASM intent map they produce, the lists of authenticators to verify and
 * already verified, and registered key IDs. It also holds the current operation's app ID, AAIDs
 * and facets response. Discovery walks discoverAsmIntentInfos with a cursor that starts at -1, and
 * each authenticator reported by the current ASM is added to aaidAsmIntentInfos, which is
 * serialized into preferences together with the SDK version that built it. The current-operation
 * values are written to preferences by their setters, and a model built with a Context reads them
 * back. The reset methods clear different subsets of this state, so the one chosen decides what
 * survives.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidoclient.client.AaidIndex;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Java serialization of this model also needs every non-transient field type it holds to be
 * Serializable; the fixed serialVersionUID keeps the stream id stable when members change.
 */
public final class ClientDataModel implements Serializable {
    // Shared counters that drive the parity branches throughout this class.
    private static int asmRequestState;
    private static int userNameState = 1;
    private static final long serialVersionUID = 42L;

    /**
     * Preference keys for the persisted parts of the model; each is written by a set or persist
     * method and removed by a matching delete method below.
     */
    private static final String PREFS_CLIENT_DISCOVERY_SDK_VERSION = "PREFS_CLIENT_DISCOVERY_SDK_VERSION";
    private static final String PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE = "PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE";
    private static final String PREFS_CLIENT_AAID_ASM_INTENT_INFOS = "PREFS_CLIENT_AAID_ASM_INTENT_INFOS";
    private static final String PREFS_CLIENT_CUR_OP_AAIDS = "PREFS_CLIENT_CUR_OP_AAIDS";
    private static final String PREFS_CLIENT_CUR_OP_APP_ID = "PREFS_CLIENT_CUR_OP_APP_ID";
    private static final String PREFS_CLIENT_FACETS_RESPONSE = "PREFS_CLIENT_FACETS_RESPONSE";

    /**
     * Cursor into discoverAsmIntentInfos; -1 means no ASM has been taken yet, so the first
     * getNextDiscoverAsmIntentInfo call pre-increments it to 0.
     */
    private int discoveryIndex;
    private CompletionStatusMessage completionStatusMessage;
    private String facetsResponse;
    private List<AaidMatchList> aaidMatchListsAllAvailable;
    private List<AsmAuthToDereg> asmAuthToDeregs;
    private List<DeregAaidKey> regAaidKeys;
    /**
     * Plain flag kept for callers; initialization, resetForDiscovery and resetOnTestFinish set it
     * back to false.
     */
    private boolean regAaidKeyIdsCheckDone;
    /**
     * AAIDs of the running operation, stored under PREFS_CLIENT_CUR_OP_AAIDS; addCurrentOpAaid
     * keeps it free of duplicates.
     */
    private List<String> currentOpAaids;
    private AaidIndex aaidIndex;
    private boolean discoveryStarted;
    /**
     * SDK version the discovered map was built with; "0.0.0" is both the in-memory default and the
     * fallback when nothing is stored.
     */
    private String discoverySdkVersion;
    private AaidMatchList aaidMatchListVerified;
    /**
     * Keyed by AAID; being a LinkedHashMap it keeps insertion order, which is the order
     * getAvailAaids and getAvailAuthenticatorInfos return.
     */
    private LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos;
    private IntentData intentData;
    /**
     * ASM activities to walk during discovery, consumed one at a time through the discoveryIndex
     * cursor.
     */
    private List<AsmIntentInfo> discoverAsmIntentInfos;
    /**
     * Authenticators queued for verification; isMatchListVerifiedComplete compares its size with
     * aaidMatchListVerified.
     */
    private AaidMatchList aaidMatchListToVerify;
    private String currentOpAppId;
    private HyprPersona hyprPersona;
    private String aaidFromMultiAuthDisplay;
    /**
     * Built from the runtime class name, giving "HYPR_CM_ClientDataModel" for this class.
     */
    private final String logTag = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

    // args holds the model and the context; the trailing ints are unused.
    public static Object loadDiscoverySdkVersion(Object[] args, int arg1, int arg2, int arg3) {
        // Forwards to the private one-argument overload, which casts args[0] to the model and
        // args[1] to the Context, so the order of the array matters.
        return loadDiscoverySdkVersion(args);
    }

    /**
     * Builds a model with empty defaults and reads nothing from preferences.
     */
    public ClientDataModel() {
        initFields();
    }

    /**
     * Builds the model and then reloads the persisted current-operation state and facets response
     * from preferences.
     */
    public ClientDataModel(Context context) {
        initFieldsWithRestore(context);
    }

    /**
     * Sets every field to its empty default; the cursor starts at -1 so that the first
     * getNextDiscoverAsmIntentInfo call lands on index 0.
     */
    private void initFields() {
        intentData = new IntentData();
        discoveryStarted = false;
        discoveryIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        completionStatusMessage = new CompletionStatusMessage();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        aaidMatchListVerified = new AaidMatchList();
        regAaidKeys = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        currentOpAppId = "";
        currentOpAaids = new ArrayList<>();
        aaidFromMultiAuthDisplay = "";
        facetsResponse = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        discoverySdkVersion = "0.0.0";
        asmAuthToDeregs = new ArrayList<>();
        aaidIndex = new AaidIndex();
        asmRequestState = (userNameState + 55) % 128;
    }

    /**
     * Same defaults as initFields except currentOpAppId, currentOpAaids and facetsResponse, which
     * are left for the restore calls at the end to fill from preferences.
     */
    private void initFieldsWithRestore(Context context) {
        intentData = new IntentData();
        discoveryStarted = false;
        discoveryIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        completionStatusMessage = new CompletionStatusMessage();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        aaidMatchListVerified = new AaidMatchList();
        regAaidKeys = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        aaidFromMultiAuthDisplay = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        discoverySdkVersion = "0.0.0";
        asmAuthToDeregs = new ArrayList<>();
        aaidIndex = new AaidIndex();
        // Must run after the defaults above: when persisted discovery is enabled it replaces the
        // empty intent map and the "0.0.0" version with the stored ones, and it sets the current
        // app ID and AAIDs.
        restoreCurOpPersist(context);
        restoreFacetsResponse(context);
        asmRequestState = (userNameState + 55) % 128;
    }

    /**
     * Deletes every preference key this class touches, including
     * PREFS_CLIENT_AAID_ASM_INTENT_INFOS, and only then rebuilds the fields, so the restore inside
     * initFieldsWithRestore reads the fallback values it passes instead of old data.
     */
    public final void resetAll(Context context) {
        int i = userNameState + 19;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            deletePersistedAsmIntentInfos(context);
            deleteDiscoverySdkVersion(context);
            deleteLegacyAsmIntentInfos(context);
            deleteCurrentOpAaids(context);
            deleteCurrentOpAppId(context);
            deleteFacetsResponse(context);
            initFieldsWithRestore(context);
            int i1 = 70 / 0;
        } else {
            // The deletes come before initFieldsWithRestore on purpose; reversing the order would
            // reload the stored values and then wipe only the preferences, leaving memory and
            // storage out of step.
            deletePersistedAsmIntentInfos(context);
            deleteDiscoverySdkVersion(context);
            deleteLegacyAsmIntentInfos(context);
            deleteCurrentOpAaids(context);
            deleteCurrentOpAppId(context);
            deleteFacetsResponse(context);
            initFieldsWithRestore(context);
        }
    }

    /**
     * The discovered intent map and its SDK version are reloaded only when the persisted-discovery
     * override is enabled; the current app ID and AAIDs are reloaded in every case.
     */
    public final void restoreCurOpPersist(Context context) {
        if (isPersistedDiscoveryEnabled(context)) {
            asmRequestState = (userNameState + 109) % 128;
            restoreAsmIntentInfosOnStatusComplete(context);
            // Reloads discoverySdkVersion through the Object[] entry point, passing this model
            // first and the context second.
            loadDiscoverySdkVersion(new Object[]{this, context}, 192890028, -192890028, System.identityHashCode(this));
        }
        restoreCurrentOpAppId(context);
        restoreCurrentOpAaids(context);
        asmRequestState = (userNameState + 47) % 128;
    }

    /**
     * Clears the current-operation AAIDs and app ID in memory and writes the empty values to
     * preferences, rather than deleting the keys.
     */
    public final void resetCurOpPersist(Context context) {
        userNameState = (asmRequestState + 13) % 128;
        resetCurrentOpAaids(context);
        resetCurrentOpAppId(context);
        int i = asmRequestState + 51;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns discovery to its starting point: the cursor goes back to -1 and discovery,
     * verification and persona state are emptied. The stored intent map is overwritten with an
     * empty map by resetAsmIntentInfos, but the stored SDK version key is left untouched; only the
     * in-memory version becomes "0.0.0". intentData, completionStatusMessage, asmAuthToDeregs and
     * facetsResponse are not reset here.
     */
    public final void resetForDiscovery(Context context) {
        discoveryStarted = false;
        discoveryIndex = -1;
        discoverAsmIntentInfos = new ArrayList<>();
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        aaidMatchListVerified = new AaidMatchList();
        regAaidKeys = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        aaidFromMultiAuthDisplay = "";
        aaidAsmIntentInfos = new LinkedHashMap<>();
        discoverySdkVersion = "0.0.0";
        resetAsmIntentInfos(context);
        resetCurOpPersist(context);
        asmRequestState = (userNameState + 19) % 128;
    }

    /**
     * Clears verification state, the persona, the dereg list and the current operation's AAIDs,
     * app ID and facets response, writing the empty values to preferences. The discovered ASM map,
     * the discovery list and the cursor are kept as they are.
     */
    public final void resetOnTestFinish(Context context) {
        aaidMatchListToVerify = new AaidMatchList();
        aaidMatchListsAllAvailable = new ArrayList<>();
        aaidMatchListVerified = new AaidMatchList();
        regAaidKeys = new ArrayList<>();
        regAaidKeyIdsCheckDone = false;
        hyprPersona = new HyprPersona();
        resetCurrentOpAaids(context);
        resetCurrentOpAppId(context);
        aaidFromMultiAuthDisplay = "";
        asmAuthToDeregs = new ArrayList<>();
        resetFacetsResponse(context);
        userNameState = (asmRequestState + 123) % 128;
    }

    /**
     * Uses commons-lang reflection, so every non-static field of the model, logTag included,
     * appears in the output.
     */
    @Override
    public final String toString() {
        int i = asmRequestState + 117;
        userNameState = i % 128;
        if (i % 2 == 0) {
            ToStringBuilder.reflectionToString(this);
            ((Object) null).hashCode();
            throw null;
        }
        return ToStringBuilder.reflectionToString(this);
    }

    public final IntentData getIntentData() {
        int userName = userNameState;
        asmRequestState = (userName + 87) % 128;
        IntentData data = this.intentData;
        int i = userName + 89;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return data;
    }

    /**
     * resetForDiscovery and resetOnTestFinish leave intentData alone, so this or resetAll is the
     * way to replace it.
     */
    public final void resetIntentData() {
        intentData = new IntentData();
        int i = asmRequestState + 47;
        userNameState = i % 128;
        if (i % 2 == 0) {
            int i1 = 55 / 0;
        }
    }

    public final CompletionStatusMessage getCompletionStatusMessage() {
        int i = userNameState = (asmRequestState + 53) % 128;
        CompletionStatusMessage message = completionStatusMessage;
        int i1 = i + 121;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return message;
    }

    /**
     * Stores the reference it is given; later changes the caller makes to that message show up
     * here.
     */
    public final void setCompletionStatusMessage(CompletionStatusMessage message) {
        int i = asmRequestState + 97;
        int i1 = i % 128;
        userNameState = i1;
        if (i % 2 == 0) {
            completionStatusMessage = message;
            ((Object) null).hashCode();
            throw null;
        }
        completionStatusMessage = message;
        i1 += 83;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * True only when the to-verify list is non-empty and the verified list has exactly as many
     * entries. For example, 3 to verify with 3 verified gives true, 3 with 2 gives false, and 0
     * with 0 gives false. Only counts are compared, not which AAIDs each list holds.
     */
    public final boolean isMatchListVerifiedComplete() {
        int i = asmRequestState + 47;
        userNameState = i % 128;
        if (i % 2 == 0) {
            int size = aaidMatchListToVerify.getAaidAuthInfos().size();
            int i1 = 21 / 0;
            if (size <= 0) {
                return false;
            }
        } else if (aaidMatchListToVerify.getAaidAuthInfos().size() <= 0) {
            return false;
        }
        if (aaidMatchListVerified.getAaidAuthInfos().size() > 0) {
            int i1 = userNameState + 69;
            asmRequestState = i1 % 128;
            if (i1 % 2 != 0) {
                aaidMatchListToVerify.getAaidAuthInfos().size();
                aaidMatchListVerified.getAaidAuthInfos().size();
                throw null;
            }
            if (aaidMatchListToVerify.getAaidAuthInfos().size() == aaidMatchListVerified.getAaidAuthInfos().size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the AAID up in the discovered map and adds its AuthenticatorInfo to the to-verify list
     * unless that list already holds the AAID, so repeated calls add it once. An AAID that was
     * never discovered, or one already queued, is not added and reaches the debug log line below
     * instead.
     */
    public final void addAaidToAaidMatchListToVerify(Context context, String aaid) {
        AsmIntentInfo asmIntentInfo = getAsmIntentInfo(aaid);
        if (asmIntentInfo != null) {
            int i = userNameState + 103;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                aaidMatchListToVerify.containsAaid(aaid);
                ((Object) null).hashCode();
                throw null;
            }
            if (!aaidMatchListToVerify.containsAaid(aaid)) {
                // Adds the AuthenticatorInfo from the discovered entry, so the queued item carries
                // whatever discovery stored for that AAID.
                aaidMatchListToVerify.addAuthInfo(asmIntentInfo.getAuthenticatorInfo());
                int i1 = asmRequestState + 51;
                userNameState = i1 % 128;
                if (i1 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
        }
        // Logging is gated by App.isShowDebug for this flag; without it the skipped add leaves no
        // trace.
        if (App.isShowDebug(context, 65666L)) {
            userNameState = (asmRequestState + 73) % 128;
            Log.e(logTag, "addAaidToAaidMatchListToVerify not adding asmIntentInfo null");
        }
        int i = asmRequestState + 73;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns null when nothing is queued; otherwise it passes the verified list to
     * AaidMatchList.getNextAuthInfoToVerify, which chooses the next entry.
     */
    public final AuthenticatorInfo getNextAuthInfoToVerify(Context context) {
        int i = userNameState + 57;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(context, 130L);
            throw null;
        }
        if (App.isShowDebug(context, 130L)) {
            aaidMatchListToVerify.getAaidAuthInfos().size();
        }
        if (aaidMatchListToVerify.getAaidAuthInfos().size() > 0) {
            AuthenticatorInfo nextAuthInfoToVerify = aaidMatchListToVerify.getNextAuthInfoToVerify(aaidMatchListVerified);
            int i1 = userNameState + 11;
            asmRequestState = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 74 / 0;
            }
            return nextAuthInfoToVerify;
        }
        return null;
    }

    /**
     * Returns the live list, so items added through it change the queue that
     * isMatchListVerifiedComplete counts.
     */
    public final AaidMatchList getAaidMatchListToVerify() {
        int i = asmRequestState = (userNameState + 37) % 128;
        AaidMatchList list = this.aaidMatchListToVerify;
        userNameState = (i + 75) % 128;
        return list;
    }

    /**
     * Replaces the reference outright; the previous list and anything verified against it are no
     * longer consulted.
     */
    public final void setAaidMatchListToVerify(AaidMatchList aaidMatchListToVerify) {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 97) % 128;
        this.aaidMatchListToVerify = aaidMatchListToVerify;
        int i = asmRequest + 39;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Gives an empty queue, which makes isMatchListVerifiedComplete false until entries are added
     * again.
     */
    public final void resetAaidMatchListToVerify() {
        aaidMatchListToVerify = new AaidMatchList();
        int i = asmRequestState + 35;
        userNameState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Only stored and handed out here; no method in this model reads its contents.
     */
    public final List<AaidMatchList> getAaidMatchListsAllAvailable() {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 49) % 128;
        List<AaidMatchList> list = aaidMatchListsAllAvailable;
        int i = asmRequest + 43;
        userNameState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    public final void setAaidMatchListsAllAvailable(List<AaidMatchList> list) {
        int i = asmRequestState + 57;
        userNameState = i % 128;
        if (i % 2 == 0) {
            aaidMatchListsAllAvailable = list;
            throw null;
        }
        aaidMatchListsAllAvailable = list;
    }

    /**
     * Returns the live verified list; callers add to it and isMatchListVerifiedComplete compares
     * its size with the to-verify list.
     */
    public final AaidMatchList getAaidMatchListVerified() {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 1) % 128;
        AaidMatchList list = this.aaidMatchListVerified;
        userNameState = (asmRequest + 65) % 128;
        return list;
    }

    public final void setAaidMatchListVerified(AaidMatchList aaidMatchListVerified) {
        int userName = userNameState;
        int i = userName + 63;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            this.aaidMatchListVerified = aaidMatchListVerified;
            throw null;
        }
        this.aaidMatchListVerified = aaidMatchListVerified;
        userName += 73;
        asmRequestState = userName % 128;
        if (userName % 2 != 0) {
            throw null;
        }
    }

    /**
     * Empty string by default and after resetForDiscovery or resetOnTestFinish.
     */
    public final String getAaidFromMultiAuthDisplay() {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 91) % 128;
        String aaid = this.aaidFromMultiAuthDisplay;
        userNameState = (asmRequest + 45) % 128;
        return aaid;
    }

    public final void setAaidFromMultiAuthDisplay(String aaidFromMultiAuthDisplay) {
        int i = asmRequestState = (userNameState + 5) % 128;
        this.aaidFromMultiAuthDisplay = aaidFromMultiAuthDisplay;
        int i1 = i + 101;
        userNameState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 64 / 0;
        }
    }

    /**
     * Returns the live list; resetOnTestFinish replaces it with a new empty list.
     */
    public final List<AsmAuthToDereg> getAsmAuthToDeregs() {
        int i = userNameState = (asmRequestState + 69) % 128;
        List<AsmAuthToDereg> list = this.asmAuthToDeregs;
        int i1 = i + 123;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 68 / 0;
        }
        return list;
    }

    public final void setAsmAuthToDeregs(List<AsmAuthToDereg> asmAuthToDeregs) {
        int i = userNameState + 37;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            this.asmAuthToDeregs = asmAuthToDeregs;
            throw null;
        }
        this.asmAuthToDeregs = asmAuthToDeregs;
    }

    /**
     * Replaces a null list, which setRegAaidKeyIds can store, with an empty one, so this getter
     * does not hand back null.
     */
    public final List<DeregAaidKey> getRegAaidKeyIds() {
        asmRequestState = (userNameState + 9) % 128;
        if (this.regAaidKeys == null) {
            this.regAaidKeys = new ArrayList<>();
        }
        List<DeregAaidKey> keys = this.regAaidKeys;
        int i = asmRequestState + 21;
        userNameState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return keys;
    }

    /**
     * Accepts null; getRegAaidKeyIds and both lookup methods below handle a null list.
     */
    public final void setRegAaidKeyIds(List<DeregAaidKey> regAaidKeys) {
        int i = asmRequestState + 49;
        userNameState = i % 128;
        if (i % 2 == 0) {
            this.regAaidKeys = regAaidKeys;
            throw null;
        }
        this.regAaidKeys = regAaidKeys;
    }

    /**
     * True if some registered entry has exactly this AAID and its key ID list contains keyId; a
     * null or empty list gives false. For example, with one entry A:[k1,k2], (A,k2) gives true
     * while (A,k3) and (B,k1) give false.
     */
    public final boolean isRegKeyIdExist(Context context, String aaid, String keyId) {
        if (App.isShowDebug(context, 130L)) {
            userNameState = (asmRequestState + 123) % 128;
        }
        List<DeregAaidKey> keys = this.regAaidKeys;
        if (keys != null) {
            int i = userNameState + 23;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                keys.size();
                ((Object) null).hashCode();
                throw null;
            }
            if (keys.size() > 0) {
                for (DeregAaidKey key : this.regAaidKeys) {
                    if (App.isShowDebug(context, 130L)) {
                        key.getAaid();
                        key.getKeyIds();
                    }
                    // Both the AAID and the key ID must match on the same entry; a match of either
                    // alone is not enough.
                    if (key.getAaid().equals(aaid) && key.getKeyIds().contains(keyId)) {
                        int i1 = userNameState + 83;
                        asmRequestState = i1 % 128;
                        if (i1 % 2 != 0) {
                            App.isShowDebug(context, 130L);
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (App.isShowDebug(context, 130L)) {
                            userNameState = (asmRequestState + 91) % 128;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isRegKeyIdExist but matches on the AAID alone, so any entry with that AAID
     * counts regardless of its key IDs.
     */
    public final boolean isRegAaidExist(Context context, String aaid) {
        asmRequestState = (userNameState + 51) % 128;
        App.isShowDebug(context, 130L);
        List<DeregAaidKey> keys = this.regAaidKeys;
        if (keys != null) {
            int i = userNameState + 105;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                int size = keys.size();
                int i1 = 73 / 0;
                if (size <= 0) {
                    return false;
                }
            } else if (keys.size() <= 0) {
                return false;
            }
            for (DeregAaidKey key : this.regAaidKeys) {
                if (App.isShowDebug(context, 130L)) {
                    userNameState = (asmRequestState + 15) % 128;
                    key.getAaid();
                    key.getKeyIds();
                }
                if (key.getAaid().equals(aaid)) {
                    App.isShowDebug(context, 130L);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain flag with no side effects; it is not derived from regAaidKeys.
     */
    public final boolean isRegAaidKeyIdsCheckDone() {
        int i = asmRequestState + 65;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return regAaidKeyIdsCheckDone;
    }

    public final void setRegAaidKeyIdsCheckDone(boolean regAaidKeyIdsCheckDone) {
        int i = userNameState + 49;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            this.regAaidKeyIdsCheckDone = regAaidKeyIdsCheckDone;
            ((Object) null).hashCode();
            throw null;
        }
        this.regAaidKeyIdsCheckDone = regAaidKeyIdsCheckDone;
    }

    /**
     * Asks HyprAppProperties whether the override named by the persisted-discovery string resource
     * is enabled; the answer decides whether the stored map and version are reloaded and whether
     * isDiscoveryValid checks the SDK version.
     */
    private static boolean isPersistedDiscoveryEnabled(Context context) {
        boolean enabled = new HyprAppProperties(context)
                .isStringResIdOverrideEnabled(context, R.string.hypr_fido_client_persisted_discovery_enabled_override);
        userNameState = (asmRequestState + 59) % 128;
        return enabled;
    }

    /**
     * Flag kept only for callers; resetForDiscovery and initialization set it to false.
     */
    public final boolean isDiscoveryStarted() {
        int i = asmRequestState + 77;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return discoveryStarted;
    }

    public final void setDiscoveryStarted(boolean discoveryStarted) {
        int i = userNameState + 83;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            this.discoveryStarted = discoveryStarted;
            ((Object) null).hashCode();
            throw null;
        }
        this.discoveryStarted = discoveryStarted;
    }

    public final List<AsmIntentInfo> getDiscoverAsmIntentInfos() {
        int i = userNameState + 111;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return discoverAsmIntentInfos;
    }

    /**
     * An empty list is ignored and the previous list stays, so this cannot clear the list;
     * resetForDiscovery does that. The cursor is not moved here either.
     */
    public final void setDiscoverAsmIntentInfos(List<AsmIntentInfo> discoverAsmIntentInfos) {
        asmRequestState = (userNameState + 45) % 128;
        if (discoverAsmIntentInfos.size() > 0) {
            this.discoverAsmIntentInfos = discoverAsmIntentInfos;
        }
        int i = asmRequestState + 35;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Advances the cursor before reading, so from the initial -1 the first call returns element 0.
     * Past the end it returns null, but the cursor keeps rising on each call; with 2 entries four
     * calls return entry 0, entry 1, null and null, leaving the index at 3.
     */
    public final AsmIntentInfo getNextDiscoverAsmIntentInfo() {
        asmRequestState = (userNameState + 31) % 128;
        AsmIntentInfo info;
        if (++discoveryIndex < discoverAsmIntentInfos.size()) {
            info = discoverAsmIntentInfos.get(discoveryIndex);
            int i = userNameState + 63;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                int i1 = 4 / 5;
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Reads the entry at the cursor without moving it; returns null before the first advance (-1)
     * and once the cursor has passed the end.
     */
    public final AsmIntentInfo getCurrentAsmIntentInfo() {
        int i = discoveryIndex;
        if (i >= 0) {
            userNameState = (asmRequestState + 99) % 128;
            if (i < discoverAsmIntentInfos.size()) {
                AsmIntentInfo info = discoverAsmIntentInfos.get(discoveryIndex);
                int i1 = asmRequestState + 115;
                userNameState = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
                return info;
            }
        }
        int i1 = userNameState + 49;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 18 / 0;
        }
        return null;
    }

    /**
     * Exposes the raw cursor, which may be -1 or at or beyond the list size.
     */
    public final int getDiscoveryAsmActivityIndex() {
        int i = userNameState + 51;
        asmRequestState = i % 128;
        int index = discoveryIndex;
        if (i % 2 != 0) {
            int i2 = 6 / 0;
        }
        return index;
    }

    public final HyprPersona getHyprPersona() {
        int userName = userNameState;
        asmRequestState = (userName + 27) % 128;
        HyprPersona persona = this.hyprPersona;
        asmRequestState = (userName + 77) % 128;
        return persona;
    }

    public final void setHyprPersona(HyprPersona hyprPersona) {
        int i = userNameState = (asmRequestState + 111) % 128;
        this.hyprPersona = hyprPersona;
        int i1 = i + 73;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Used by isDiscoveryValid to compare the stored version against the running SDK.
     */
    private String getDiscoverySdkVersion() {
        int i = userNameState = (asmRequestState + 101) % 128;
        String version = this.discoverySdkVersion;
        int i1 = i + 89;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return version;
    }

    /**
     * Updates the in-memory version and the PREFS_CLIENT_DISCOVERY_SDK_VERSION entry together, so
     * a restore reads back the same value.
     */
    public final void setDiscoverySdkVersion(Context context, String discoverySdkVersion) {
        asmRequestState = (userNameState + 113) % 128;
        this.discoverySdkVersion = discoverySdkVersion;
        HyprPrefs.setSettingsParam(context, PREFS_CLIENT_DISCOVERY_SDK_VERSION, discoverySdkVersion);
        int i = asmRequestState + 113;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reads the stored version with "0.0.0" as the fallback, the same value the fields start with;
     * the returned Object is null.
     */
    private static Object loadDiscoverySdkVersion(Object[] args) {
        ClientDataModel model = (ClientDataModel) args[0];
        Context context = (Context) args[1];
        asmRequestState = (userNameState + 43) % 128;
        model.discoverySdkVersion = HyprPrefs.getSettingsParam(context, PREFS_CLIENT_DISCOVERY_SDK_VERSION, "0.0.0");
        int i = userNameState + 69;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Removes the key outright; only resetAll uses it, and resetForDiscovery leaves the stored
     * version in place.
     */
    private static void deleteDiscoverySdkVersion(Context context) {
        asmRequestState = (userNameState + 7) % 128;
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_DISCOVERY_SDK_VERSION);
        asmRequestState = (userNameState + 47) % 128;
    }

    /**
     * Checks only the discovered map's keys; it does not consult regAaidKeys.
     */
    public final boolean isAaidExist(String aaid) {
        int i = asmRequestState + 107;
        userNameState = i % 128;
        boolean containsKey;
        if (i % 2 == 0) {
            containsKey = aaidAsmIntentInfos.containsKey(aaid);
            int i1 = 19 / 0;
        } else {
            containsKey = aaidAsmIntentInfos.containsKey(aaid);
        }
        asmRequestState = (userNameState + 91) % 128;
        return containsKey;
    }

    /**
     * Discovery counts as valid only when the map is non-null and non-empty, every entry has an
     * AuthenticatorInfo, and, when persisted discovery is enabled, VersionUtils.versionCompare
     * does not rank the stored version below the running one from the hypr_sdk_version resource.
     */
    public final boolean isDiscoveryValid(Context context) {
        if (App.isShowDebug(context, 130L)) {
            int i = userNameState + 9;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                int i1 = 38 / 0;
            }
        }
        LinkedHashMap<String, AsmIntentInfo> infos = this.aaidAsmIntentInfos;
        if (infos != null) {
            userNameState = (asmRequestState + 115) % 128;
            if (infos.size() > 0) {
                int i = userNameState + 77;
                asmRequestState = i % 128;
                if (i % 2 != 0) {
                    this.aaidAsmIntentInfos.values().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                // One entry without AuthenticatorInfo makes the whole map invalid, even if the
                // others are complete.
                for (AsmIntentInfo info : this.aaidAsmIntentInfos.values()) {
                    if (info.getAuthenticatorInfo() == null) {
                        App.isShowDebug(context, 130L);
                        return false;
                    }
                }
                String sdkVersion = context.getString(R.string.hypr_sdk_version);
                if (App.isShowDebug(context, 130L)) {
                    isPersistedDiscoveryEnabled(context);
                    getDiscoverySdkVersion();
                }
                // The version check applies only to persisted discovery; with the override off, a
                // map built by an older SDK still passes.
                if (isPersistedDiscoveryEnabled(context) && VersionUtils.versionCompare(getDiscoverySdkVersion(), sdkVersion) < 0) {
                    asmRequestState = (userNameState + 17) % 128;
                    if (App.isShowDebug(context, 130L)) {
                        int i1 = userNameState + 3;
                        asmRequestState = i1 % 128;
                        if (i1 % 2 != 0) {
                            int i2 = 12 / 0;
                        }
                    }
                    return false;
                }
                if (App.isShowDebug(context, 130L)) {
                    userNameState = (asmRequestState + 75) % 128;
                }
                return true;
            }
        }
        App.isShowDebug(context, 130L);
        return false;
    }

    /**
     * Returns the live map; changes made through it reach preferences only when
     * persistAsmIntentInfosOnStatusComplete runs again.
     */
    public final LinkedHashMap<String, AsmIntentInfo> getAaidAsmIntentInfos() {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 57) % 128;
        LinkedHashMap<String, AsmIntentInfo> infos = this.aaidAsmIntentInfos;
        userNameState = (asmRequest + 1) % 128;
        return infos;
    }

    /**
     * Returns null for an AAID that was never discovered.
     */
    public final AsmIntentInfo getAsmIntentInfo(String aaid) {
        asmRequestState = (userNameState + 121) % 128;
        AsmIntentInfo info = aaidAsmIntentInfos.get(aaid);
        userNameState = (asmRequestState + 83) % 128;
        return info;
    }

    /**
     * Replaces the map in memory only; nothing is written to preferences until the next persist.
     */
    public final void setAaidAsmIntentInfos(LinkedHashMap<String, AsmIntentInfo> aaidAsmIntentInfos) {
        int i = userNameState + 65;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            this.aaidAsmIntentInfos = aaidAsmIntentInfos;
            ((Object) null).hashCode();
            throw null;
        }
        this.aaidAsmIntentInfos = aaidAsmIntentInfos;
    }

    /**
     * Collects the AuthenticatorInfo of each discovered entry in insertion order, skipping entries
     * whose info is null, so the result can be shorter than getAvailAaids.
     */
    public final List<AuthenticatorInfo> getAvailAuthenticatorInfos() {
        List<AuthenticatorInfo> list = new ArrayList<>();
        Iterator<AsmIntentInfo> iterator = aaidAsmIntentInfos.values().iterator();
        while (iterator.hasNext()) {
            int i = userNameState + 45;
            asmRequestState = i % 128;
            AuthenticatorInfo authenticatorInfo;
            if (i % 2 != 0) {
                authenticatorInfo = iterator.next().getAuthenticatorInfo();
                int i1 = 13 / 0;
                if (authenticatorInfo == null) {
                    continue;
                }
            } else {
                authenticatorInfo = iterator.next().getAuthenticatorInfo();
                if (authenticatorInfo == null) {
                    continue;
                }
            }
            userNameState = (asmRequestState + 67) % 128;
            list.add(authenticatorInfo);
            userNameState = (asmRequestState + 43) % 128;
        }
        return list;
    }

    /**
     * Copies the keys into a new ArrayList, so changing the returned list does not change the map.
     */
    public final List<String> getAvailAaids() {
        List<String> list = new ArrayList<>(aaidAsmIntentInfos.keySet());
        int i = asmRequestState + 41;
        userNameState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return list;
    }

    /**
     * Stores an authenticator reported by the ASM at the current cursor. The entry reuses that
     * ASM's package and activity names, is keyed by the authenticator's AAID and replaces any
     * earlier entry for the same AAID. Each successful add stamps the running SDK version and
     * rewrites the whole map to preferences. With no current ASM, because the cursor is at -1 or
     * past the end, nothing is stored.
     */
    public final void addAaidAsmIntentInfo(Context context, AuthenticatorInfo info) {
        if (getCurrentAsmIntentInfo() != null) {
            String packageName = getCurrentAsmIntentInfo().getPackageName();
            String activityName = getCurrentAsmIntentInfo().getActivityName();
            String aaid = info.getAaid();
            aaidAsmIntentInfos.put(aaid, new AsmIntentInfo(packageName, activityName, aaid, info));
            // Writing the version together with the map keeps the pair consistent for the SDK
            // version check in isDiscoveryValid.
            setDiscoverySdkVersion(context, context.getString(R.string.hypr_sdk_version));
            persistAsmIntentInfosOnStatusComplete(context);
        } else if (App.isShowDebug(context, 65666L)) {
            int i = asmRequestState + 29;
            userNameState = i % 128;
            if (i % 2 == 0) {
                Log.e(logTag, "addAaidAsmIntentInfo not adding asmIntentInfo null");
                ((Object) null).hashCode();
                throw null;
            }
            Log.e(logTag, "addAaidAsmIntentInfo not adding asmIntentInfo null");
        }
        if (App.isShowDebug(context, 130L)) {
            userNameState = (asmRequestState + 105) % 128;
            aaidAsmIntentInfos.size();
        }
        asmRequestState = (userNameState + 69) % 128;
    }

    /**
     * Empties the map and stores the empty map, so a later restore finds no entries rather than
     * the old ones.
     */
    public final void resetAsmIntentInfos(Context context) {
        if (App.isShowDebug(context, 130L)) {
            int i = userNameState + 107;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        aaidAsmIntentInfos = new LinkedHashMap<>();
        persistAsmIntentInfosOnStatusComplete(context);
        asmRequestState = (userNameState + 75) % 128;
    }

    /**
     * Reloads the map from its serialized preference string, with a serialized empty map as the
     * default. An empty string or a NullPointerException during deserialization yields an empty
     * map. Any other exception is logged and leaves the field as it was, and a null field is
     * replaced by an empty map at the end.
     */
    @SuppressWarnings("unchecked")
    public final void restoreAsmIntentInfosOnStatusComplete(Context context) {
        try {
            App.isShowDebug(context, 130L);
            String settingsParam = HyprPrefs.getSettingsParam(context,
                    PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE,
                    ObjectSerializer.serialize(context, new LinkedHashMap<>()));
            if (App.isShowDebug(context, 130L)) {
                userNameState = (asmRequestState + 11) % 128;
            }
            if (TextUtils.isEmpty(settingsParam)) {
                HyprSupportLog.addEntry(context, 1L,
                        "restoreAsmIntentInfos prefs returned empty mAaidAsmIntentInfos", logTag, 65665L, null);
                aaidAsmIntentInfos = new LinkedHashMap<>();
            } else {
                try {
                    aaidAsmIntentInfos = (LinkedHashMap<String, AsmIntentInfo>) ObjectSerializer.deserialize(context,
                            settingsParam);
                    if (aaidAsmIntentInfos.size() <= 0) {
                        App.isShowDebug(context, 130L);
                    } else {
                        // This pass only inspects entries for logging; entries lacking
                        // AuthenticatorInfo stay in the map and make isDiscoveryValid return
                        // false.
                        Iterator<AsmIntentInfo> iterator = aaidAsmIntentInfos.values().iterator();
                        while (iterator.hasNext()) {
                            int i = userNameState + 51;
                            asmRequestState = i % 128;
                            AsmIntentInfo info = iterator.next();
                            if (i % 2 != 0) {
                                int i1 = 18 / 0;
                            }
                            if (info == null) {
                                if (App.isShowDebug(context, 65666L)) {
                                    Log.e(logTag, "restoreAsmIntentInfos asmIntentInfo null");
                                }
                                continue;
                            }
                            if (App.isShowDebug(context, 130L)) {
                                int i2 = asmRequestState + 95;
                                userNameState = i2 % 128;
                                info.getAaid();
                                if (i2 % 2 == 0) {
                                    int i3 = 2 / 0;
                                }
                            }
                            if (info.getAuthenticatorInfo() == null) {
                                if (App.isShowDebug(context, 65666L)) {
                                    Log.e(logTag, "restoreAsmIntentInfos asmIntentInfo.getAuthenticatorInfo() null");
                                }
                                continue;
                            }
                            if (App.isShowDebug(context, 130L)) {
                                userNameState = (asmRequestState + 75) % 128;
                                info.getAaid();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    HyprSupportLog.addEntry(context, 1L,
                            "restoreAsmIntentInfos null exception serializedMap:".concat(String.valueOf(settingsParam)),
                            logTag, 65665L, e);
                    aaidAsmIntentInfos = new LinkedHashMap<>();
                }
            }
        } catch (Exception e) {
            HyprSupportLog.addEntry(context, 1L,
                    new StringBuilder("restoreAsmIntentInfos something failed in restore exception: ")
                    .append(e.toString()).toString(), logTag, 65665L, e);
        }
        // Guarantees a non-null map whichever path above was taken.
        if (aaidAsmIntentInfos == null) {
            aaidAsmIntentInfos = new LinkedHashMap<>();
        }
        if (App.isShowDebug(context, 130L)) {
            aaidAsmIntentInfos.size();
        }
    }

    /**
     * Serializes the entire map on each call, so the stored copy matches memory only as of the
     * last call.
     */
    public final void persistAsmIntentInfosOnStatusComplete(Context context) {
        asmRequestState = (userNameState + 117) % 128;
        HyprPrefs.setSettingsParam(context, PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE,
                ObjectSerializer.serialize(context, aaidAsmIntentInfos));
        int i = asmRequestState + 35;
        userNameState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Removes the key outright, unlike resetAsmIntentInfos, which stores an empty map; only
     * resetAll uses it.
     */
    private static void deletePersistedAsmIntentInfos(Context context) {
        asmRequestState = (userNameState + 117) % 128;
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_AAID_ASM_INTENT_INFOS_ON_STATUS_COMPLETE);
        asmRequestState = (userNameState + 25) % 128;
    }

    /**
     * Removes PREFS_CLIENT_AAID_ASM_INTENT_INFOS, a key this class deletes but never writes or
     * reads.
     */
    private static void deleteLegacyAsmIntentInfos(Context context) {
        userNameState = (asmRequestState + 7) % 128;
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_AAID_ASM_INTENT_INFOS);
        int i = userNameState + 89;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the live list; edits made through it are not stored until persistCurrentOpAaids
     * runs.
     */
    public final List<String> getCurrentOpAaids() {
        int i = userNameState = (asmRequestState + 103) % 128;
        List<String> aaids = this.currentOpAaids;
        int i1 = i + 63;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return aaids;
    }

    /**
     * Stores the given list reference and writes it to preferences at once; persistCurrentOpAaids
     * casts it to ArrayList.
     */
    public final void setCurrentOpAaids(Context context, List<String> currentOpAaids) {
        int i = userNameState + 99;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(context, 130L);
            throw null;
        }
        if (App.isShowDebug(context, 130L)) {
            userNameState = (asmRequestState + 65) % 128;
            currentOpAaids.size();
        }
        this.currentOpAaids = currentOpAaids;
        persistCurrentOpAaids(context);
    }

    /**
     * Writes an empty list to preferences rather than deleting the key, so a restore reads an
     * empty list.
     */
    public final void resetCurrentOpAaids(Context context) {
        if (App.isShowDebug(context, 130L)) {
            asmRequestState = ((userNameState = (asmRequestState + 31) % 128) + 103) % 128;
        }
        currentOpAaids = new ArrayList<>();
        persistCurrentOpAaids(context);
    }

    /**
     * Adds the AAID only if it is absent, so adds never create duplicates, and writes to
     * preferences only when the list changed.
     */
    public final void addCurrentOpAaid(Context context, String aaid) {
        int i = asmRequestState + 19;
        userNameState = i % 128;
        if (i % 2 == 0) {
            App.isShowDebug(context, 130L);
            ((Object) null).hashCode();
            throw null;
        }
        if (App.isShowDebug(context, 130L)) {
            int i1 = userNameState + 115;
            asmRequestState = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 44 / 0;
            }
        }
        if (!currentOpAaids.contains(aaid)) {
            currentOpAaids.add(aaid);
            persistCurrentOpAaids(context);
            userNameState = (asmRequestState + 125) % 128;
        }
    }

    /**
     * Writes to preferences only when the AAID was present; List.remove(Object) drops just the
     * first equal entry.
     */
    public final void removeCurrentOpAaid(Context context, String aaid) {
        int i = userNameState + 103;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(context, 130L);
            throw null;
        }
        if (App.isShowDebug(context, 130L)) {
            asmRequestState = (userNameState + 87) % 128;
        }
        if (currentOpAaids.contains(aaid)) {
            int i1 = asmRequestState + 11;
            userNameState = i1 % 128;
            if (i1 % 2 == 0) {
                currentOpAaids.remove(aaid);
                persistCurrentOpAaids(context);
                int i2 = 8 / 0;
            } else {
                currentOpAaids.remove(aaid);
                persistCurrentOpAaids(context);
            }
        }
    }

    /**
     * Defaults to a serialized empty list, and an empty stored string also gives an empty list.
     * Unlike the intent map restore, no exception is caught here, so a bad stored value propagates
     * to the caller.
     */
    @SuppressWarnings("unchecked")
    public final void restoreCurrentOpAaids(Context context) {
        String settingsParam = HyprPrefs.getSettingsParam(context, PREFS_CLIENT_CUR_OP_AAIDS,
                ObjectSerializer.serialize(context, new ArrayList<>()));
        if (!TextUtils.isEmpty(settingsParam)) {
            currentOpAaids = (List<String>) ObjectSerializer.deserialize(context, settingsParam);
            asmRequestState = (userNameState + 7) % 128;
        } else {
            App.isShowDebug(context, 130L);
            currentOpAaids = new ArrayList<>();
        }
        if (App.isShowDebug(context, 130L)) {
            currentOpAaids.size();
        }
        asmRequestState = (userNameState + 89) % 128;
    }

    /**
     * The field is cast to ArrayList before serializing, so it must hold an ArrayList; a list of
     * another type passed to setCurrentOpAaids makes this cast throw.
     */
    public final void persistCurrentOpAaids(Context context) {
        if (App.isShowDebug(context, 130L)) {
            int i = userNameState + 63;
            asmRequestState = i % 128;
            if (i % 2 != 0) {
                currentOpAaids.size();
                throw null;
            }
            currentOpAaids.size();
            asmRequestState = (userNameState + 39) % 128;
        }
        HyprPrefs.setSettingsParam(context, PREFS_CLIENT_CUR_OP_AAIDS,
                ObjectSerializer.serialize(context, (ArrayList<String>) currentOpAaids));
    }

    /**
     * Removes the key outright; resetAll follows it with a restore that reads the fallback empty
     * list.
     */
    public final void deleteCurrentOpAaids(Context context) {
        asmRequestState = (userNameState + 75) % 128;
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_CUR_OP_AAIDS);
        int i = asmRequestState + 89;
        userNameState = i % 128;
        if (i % 2 == 0) {
            int i1 = 27 / 0;
        }
    }

    public final String getCurrentOpAppId() {
        int i = asmRequestState = (userNameState + 27) % 128;
        String appId = this.currentOpAppId;
        int i1 = i + 17;
        userNameState = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return appId;
    }

    /**
     * Memory and the stored value are updated together; resetCurrentOpAppId calls this with an
     * empty string.
     */
    public final void setCurrentOpAppId(Context context, String currentOpAppId) {
        asmRequestState = (userNameState + 31) % 128;
        this.currentOpAppId = currentOpAppId;
        HyprPrefs.setSettingsParam(context, PREFS_CLIENT_CUR_OP_APP_ID, currentOpAppId);
        int i = userNameState + 103;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Stores an empty string instead of deleting the key, so memory and preferences both read "".
     */
    public final void resetCurrentOpAppId(Context context) {
        int i = asmRequestState + 113;
        userNameState = i % 128;
        if (i % 2 == 0) {
            setCurrentOpAppId(context, "");
            throw null;
        }
        setCurrentOpAppId(context, "");
    }

    /**
     * Falls back to an empty string, matching what resetCurrentOpAppId writes.
     */
    public final void restoreCurrentOpAppId(Context context) {
        int i = asmRequestState + 77;
        userNameState = i % 128;
        if (i % 2 == 0) {
            currentOpAppId = HyprPrefs.getSettingsParam(context, PREFS_CLIENT_CUR_OP_APP_ID, "");
            ((Object) null).hashCode();
            throw null;
        }
        currentOpAppId = HyprPrefs.getSettingsParam(context, PREFS_CLIENT_CUR_OP_APP_ID, "");
        userNameState = (asmRequestState + 1) % 128;
    }

    /**
     * Removes the key outright; used only by resetAll before it restores the fallback value.
     */
    public final void deleteCurrentOpAppId(Context context) {
        int i = userNameState + 111;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_CUR_OP_APP_ID);
            ((Object) null).hashCode();
            throw null;
        }
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_CUR_OP_APP_ID);
        userNameState = (asmRequestState + 65) % 128;
    }

    public final String getFacetsResponse() {
        int asmRequest = asmRequestState;
        userNameState = (asmRequest + 109) % 128;
        String response = facetsResponse;
        int i = asmRequest + 1;
        userNameState = i % 128;
        if (i % 2 == 0) {
            int i1 = 1 / 0;
        }
        return response;
    }

    /**
     * Keeps the in-memory response and the PREFS_CLIENT_FACETS_RESPONSE entry in step.
     */
    public final void setFacetsResponse(Context context, String response) {
        int i = asmRequestState + 35;
        userNameState = i % 128;
        if (i % 2 == 0) {
            facetsResponse = response;
            HyprPrefs.setSettingsParam(context, PREFS_CLIENT_FACETS_RESPONSE, response);
            int i1 = 72 / 0;
        } else {
            facetsResponse = response;
            HyprPrefs.setSettingsParam(context, PREFS_CLIENT_FACETS_RESPONSE, response);
        }
        asmRequestState = (userNameState + 57) % 128;
    }

    /**
     * Writes an empty string rather than deleting the key, so a later restore reads "" either way.
     */
    public final void resetFacetsResponse(Context context) {
        int i = userNameState + 5;
        asmRequestState = i % 128;
        if (i % 2 != 0) {
            setFacetsResponse(context, "");
            int i1 = 56 / 0;
        } else {
            setFacetsResponse(context, "");
        }
    }

    /**
     * Falls back to an empty string when nothing is stored, the same value resetFacetsResponse
     * writes.
     */
    public final void restoreFacetsResponse(Context context) {
        userNameState = (asmRequestState + 43) % 128;
        facetsResponse = HyprPrefs.getSettingsParam(context, PREFS_CLIENT_FACETS_RESPONSE, "");
        int i = asmRequestState + 81;
        userNameState = i % 128;
        if (i % 2 == 0) {
            int i1 = 38 / 0;
        }
    }

    /**
     * Removes the key outright; resetAll calls it before rebuilding, and the restore then yields
     * "".
     */
    public final void deleteFacetsResponse(Context context) {
        int i = asmRequestState + 105;
        userNameState = i % 128;
        if (i % 2 == 0) {
            HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_FACETS_RESPONSE);
            ((Object) null).hashCode();
            throw null;
        }
        HyprPrefs.deleteSettingsParam(context, PREFS_CLIENT_FACETS_RESPONSE);
    }

    /**
     * The AaidIndex is created during initialization and no setter here replaces it, so the same
     * instance lives until the next initialization.
     */
    public final AaidIndex getAaidIndex() {
        int i = userNameState = (asmRequestState + 95) % 128;
        AaidIndex index = this.aaidIndex;
        int i1 = i + 69;
        asmRequestState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return index;
    }

    /**
     * Forwards to the Object[] entry point with this model first and the context second, the order
     * the private overload expects.
     */
    private void loadDiscoverySdkVersion(Context context) {
        loadDiscoverySdkVersion(new Object[]{this, context}, 192890028, -192890028, System.identityHashCode(this));
    }
}
