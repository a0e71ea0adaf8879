/*
 * Resets a HYPR FIDO client by deregistering the authenticator keys it finds, one ASM activity at
 * a time. Each resume first makes sure discovery is valid by launching HyprDiscoverActivity
 * (request 11060), then launches HyprGetRegistrationsActivity (11130), whose UAF message is parsed
 * into a GetRegAndDeregOut. onActivityResult only flags results 11100 and 11130 for processing;
 * the next resume sends them to processActivityResult, which calls deregNext to launch the next
 * ASM activity (11100) until the key list runs out. The data model, the dereg index and the parsed
 * registrations are saved and restored across recreation, and static dispatch routes calls to the
 * three static handlers.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.util.Iterator;

/**
 * Runs as a loop driven by lifecycle callbacks: each ASM launch ends this pass, and the following
 * resume continues from deregIndex.
 */
public final class HyprFidoClientAdapterResetActivity extends HyprBaseActivity {
    /**
     * stateOne and stateTwo are static counters shared by all instances; many methods overwrite
     * them with a value below 128, where expressions such as (x ^ k) + ((x & k) << 1) equal x + k.
     */
    private static int stateOne = 1;
    private static int stateTwo;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Position of the next DeregAaidKey to handle; it is increased before each launch, so a
     * restored value points past the key already sent.
     */
    private int deregIndex;
    /**
     * Serializable model carrying persona, discovery results and current-operation data; it is
     * passed to child activities and saved in the bundle.
     */
    private ClientDataModel dataModel;
    /**
     * Parsed registrations and dereg keys from the get-registrations result; null means that step
     * has not produced data yet.
     */
    private GetRegAndDeregOut regsAndDereg;

    // Routes to one of the static handlers by a selector computed from the three keys.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The selector reduces to first + second (with int wraparound) and the third key cancels
        // out: -1480560675 + 1480560677 = 2 picks startDiscover, -1344133797 + 1344133798 = 1
        // picks startRegister, and -1835575538 + 1835575538 = 0 falls through to
        // processActivityResult.
        int notSecond = ~second;
        int mixed = ~(~third | second);
        int notFirst = ~first;
        int selector = first * -1939 + second * 971 + (~(first | notSecond) | mixed) * -970 + ~(second | notFirst) * 1940 + (~(notFirst | notSecond) | mixed) * 970;
        return selector != 1 ? selector != 2 ? processActivityResult(args) : startDiscover(args) : startRegister(args);
    }

    /**
     * Rebuilds the fields from the saved bundle, or from defaults on a fresh start, through
     * restoreState.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int one = stateOne;
        int i = (one ^ 0xd) + ((one & 0xd) << 1);
        stateTwo = i % 128;
        if (i % 2 != 0) {
            super.onCreate(savedInstanceState);
            restoreState(savedInstanceState);
            throw null;
        }
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Both branches below put the same three keys that restoreState reads back.
        int hash = System.identityHashCode(this);
        int left = (hash ^ 0xc188be62 | hash & 0xc188be62) * 140 + 1450712161;
        int notHash = ~hash;
        int maskA = ~(0xc188be62 ^ notHash | notHash & 0xc188be62);
        int partA = (maskA ^ 0xa004189 | maskA & 0xa004189) * -280;
        int maskB = ~(notHash ^ 0xca00e7ab | notHash & 0xca00e7ab);
        int hash2 = System.identityHashCode(this);
        int notHash2 = ~hash2;
        int maskC = ~(0x86147508 ^ notHash2 | notHash2 & 0x86147508);
        int partC = maskC ^ 0xcc3d6e2 | maskC & 0xcc3d6e2;
        int maskD = ~(0x79eb8af7 ^ hash2 | hash2 & 0x79eb8af7);
        int sumA = 663439451 - ~((partC ^ maskD | partC & maskD) * -564);
        int partD = ~(hash2 ^ 0x7debdef7 | hash2 & 0x7debdef7) * 1128;
        int sumB = ((sumA | partD) << 1) - (partD ^ sumA);
        int maskE = ~(notHash2 ^ 0xcc3d6e2 | notHash2 & 0xcc3d6e2);
        int partE = (maskE ^ 0x4005400 | maskE & 0x4005400) * 564;
        if ((left & partA) + (partA | left) + (~(hash | 0xf5ffbe76) | (0x1881840 ^ maskB | maskB & 0x1881840)) * 140
                > (sumB ^ partE) + ((partE & sumB) << 1)) {
            outState.putSerializable("DATA_MODEL_KEY", this.dataModel);
            outState.putSerializable("DEREG_AAID_INDEX_KEY", Integer.valueOf(this.deregIndex));
            outState.putSerializable("GetRegAndDeregOut_KEY", this.regsAndDereg);
            super.onSaveInstanceState(outState);
            int trap = 46 / 0;
        } else {
            // The dereg index is boxed as a Serializable but read back with getInt, which accepts
            // it because it is stored as an Integer.
            outState.putSerializable("DATA_MODEL_KEY", this.dataModel);
            outState.putSerializable("DEREG_AAID_INDEX_KEY", Integer.valueOf(this.deregIndex));
            outState.putSerializable("GetRegAndDeregOut_KEY", this.regsAndDereg);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Re-runs restoreState with the restored bundle, so fields set in onCreate are overwritten by
     * the saved values again.
     */
    @Override
    protected final void onRestoreInstanceState(Bundle outState) {
        int i = stateOne + 97;
        stateTwo = i % 128;
        if (i % 2 != 0) {
            super.onRestoreInstanceState(outState);
            restoreState(outState);
            throw null;
        }
        super.onRestoreInstanceState(outState);
        restoreState(outState);
        int two = stateTwo;
        int next = (two ^ 0x57) + ((two & 0x57) << 1);
        stateOne = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Loads fields from the bundle and then applies the persona from the launching intent, which
     * replaces any persona the restored model held.
     */
    private void restoreState(Bundle savedInstanceState) {
        int two = stateTwo;
        int i = (two & 0x6f) + (two | 0x6f);
        int one = i % 128;
        stateOne = one;
        if (i % 2 == 0) {
            int trap = 99 / 0;
        }
        // With no bundle only the index is reset; dataModel stays null here and is created below.
        if (savedInstanceState == null) {
            this.deregIndex = 0;
            stateTwo = ((one & 9) + (one | 9)) % 128;
        } else {
            this.dataModel = (ClientDataModel) savedInstanceState.getSerializable("DATA_MODEL_KEY");
            this.deregIndex = savedInstanceState.getInt("DEREG_AAID_INDEX_KEY", 0);
            this.regsAndDereg = (GetRegAndDeregOut) savedInstanceState.getSerializable("GetRegAndDeregOut_KEY");
            int currentOne = stateOne;
            stateTwo = (((currentOne | 0x63) << 1) - (currentOne ^ 0x63)) % 128;
        }
        // A missing model forces a new one, and regsAndDereg is dropped with it so a dereg list
        // never outlives the model it came from.
        if (this.dataModel == null) {
            this.dataModel = new ClientDataModel(this);
            this.regsAndDereg = null;
        }
        Intent intent = getIntent();
        // The persona extra is read only when present and non-null, so an intent without it keeps
        // the model's own persona.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            int step = stateOne + 95;
            stateTwo = step % 128;
            if (step % 2 != 0) {
                intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                this.dataModel.setHyprPersona((HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA"));
                int currentTwo = stateTwo;
                stateOne = ((currentTwo & 0x43) + (currentTwo | 0x43)) % 128;
            }
        }
    }

    /**
     * Decides each time the activity becomes visible which step of the reset to run next.
     */
    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        // Result code 10011 with an HYPR_UI_ADAPTER status is set before any step, so every finish
        // below returns it to the caller; the shown code sets no other result.
        setResult(10011, intent);
        ActivityResultData arData = getActivityResultData();
        if (App.isShowDebug(this, 130L) && arData != null) {
            int two = stateTwo;
            int i = (two ^ 0x47) + ((two & 0x47) << 1);
            stateOne = i % 128;
            if (i % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
        }
        // Discovery comes first because startRegister needs the AAID-to-ASM mapping that discovery
        // stores in the model.
        if (!this.dataModel.isDiscoveryValid(this)) {
            int i = stateOne + 105;
            stateTwo = i % 128;
            try {
                if (i % 2 == 0) {
                    dispatchDiscover();
                    return;
                }
                dispatchDiscover();
                throw null;
            } catch (HyprException e) {
                if (App.isShowDebug(this, 65666L)) {
                    Log.e(this.logTag, "onActivityResume HyprException", e);
                    stateOne = (stateTwo + 65) % 128;
                }
                if (App.isShowDebug(this, 65666L)) {
                    int one = stateOne;
                    stateTwo = (((one | 0x27) << 1) - (one ^ 0x27)) % 128;
                    Log.e(this.logTag, "onActivityResume discovery failed");
                    int two = stateTwo;
                    stateOne = ((two & 0x1b) + (two | 0x1b)) % 128;
                }
                finish();
                return;
            }
        }
        // A result flagged in onActivityResult (request 11100 or 11130) is handled here, after the
        // activity has resumed, rather than in the callback itself.
        if (arData != null) {
            stateTwo = (stateOne + 31) % 128;
            if (arData.isProcessActivityResult()) {
                int two = stateTwo;
                stateOne = ((two ^ 0x45) + ((two & 0x45) << 1)) % 128;
                if (App.isShowDebug(this, 130L)) {
                    stateTwo = (stateOne + 19) % 128;
                }
                // Keys sum to 0, so this runs processActivityResult with the stored result data.
                dispatch(new Object[]{this, arData}, -1835575538, 1835575538, System.identityHashCode(this));
                stateTwo = (stateOne + 107) % 128;
                return;
            }
        }
        // No registrations yet and no pending result means the get-registrations step has not run,
        // so it is started now.
        if (this.regsAndDereg == null) {
            App.isShowDebug(this, 130L);
            startRegistrations();
            return;
        }
        // Registrations exist but no result is pending, which this code treats as an invalid state
        // and ends the activity.
        if (App.isShowDebug(this, 65666L)) {
            Log.e(this.logTag, "onActivityResume not processing and regs not populated yet, so invalid state. Just returning.");
            int two = stateTwo;
            stateOne = (((two | 0x6f) << 1) - (two ^ 0x6f)) % 128;
        }
        finish();
        int two = stateTwo;
        int i = (two ^ 0x3d) + ((two & 0x3d) << 1);
        stateOne = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * super is not called, so the back key does not close this activity while the reset runs.
     */
    @Override
    public final void onBackPressed() {
        int two = stateTwo;
        stateOne = ((two & 7) + (two | 7)) % 128;
    }

    /**
     * Launches the registrations activity with the model, and the persona when it is valid, under
     * request code 11130.
     */
    private void startRegistrations() {
        Intent intent = new Intent(this, HyprGetRegistrationsActivity.class);
        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", this.dataModel);
        if (this.dataModel.getHyprPersona().isValid()) {
            int one = stateOne;
            int i = (one ^ 0x1d) + ((one & 0x1d) << 1);
            stateTwo = i % 128;
            if (i % 2 != 0) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", this.dataModel.getHyprPersona());
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            intent.putExtra("INTENT_KEY_PERSONA_DATA", this.dataModel.getHyprPersona());
            stateTwo = (stateOne + 119) % 128;
        }
        // If the app is in the background, handleHyprException takes over and nothing is launched.
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException e) {
            handleHyprException(e);
            return;
        }
        stateOne = (stateTwo + 125) % 128;
        startActivityForResult(intent, 11130);
    }

    /**
     * Keys sum to 2, so dispatch runs startDiscover.
     */
    private void dispatchDiscover() throws HyprException {
        dispatch(new Object[]{this}, -1480560675, 1480560677, System.identityHashCode(this));
    }

    /**
     * Only records results; the work happens in onActivityResume, which reads the flag set here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11100 is an ASM dereg launch and 11130 the registrations launch; both only set the
        // process flag for the next resume.
        if (requestCode != 11060) {
            if (requestCode == 11100) {
                getActivityResultData().setProcessActivityResult(true);
                return;
            }
            if (requestCode == 11130) {
                getActivityResultData().setProcessActivityResult(true);
                stateOne = (stateTwo + 87) % 128;
                return;
            }
            // Any other request code ends the activity.
            Log.e(this.logTag, "onActivityResult invalid request code: " + requestCode);
            finish();
            stateOne = (stateTwo + 117) % 128;
        } else if (data != null) {
            int one = stateOne;
            stateTwo = ((one & 0x7d) + (one | 0x7d)) % 128;
            if (data.hasExtra("INTENT_KEY_DISCOVER_RESULTS")) {
                stateTwo = (stateOne + 25) % 128;
                DiscoverIntentInfo discoverResults = (DiscoverIntentInfo) data.getSerializableExtra("INTENT_KEY_DISCOVER_RESULTS");
                if (discoverResults != null) {
                    int step = stateTwo + 1;
                    stateOne = step % 128;
                    if (step % 2 == 0) {
                        this.dataModel.setAaidAsmIntentInfos(discoverResults.getAaidAsmIntentInfos());
                        this.dataModel.setDiscoverySdkVersion(this, getString(R.string.hypr_sdk_version));
                        throw null;
                    }
                    // Stores the AAID-to-ASM intent infos and tags them with this SDK version,
                    // which the model may use when judging discovery valid.
                    this.dataModel.setAaidAsmIntentInfos(discoverResults.getAaidAsmIntentInfos());
                    this.dataModel.setDiscoverySdkVersion(this, getString(R.string.hypr_sdk_version));
                    int currentOne = stateOne;
                    int next = ((currentOne | 0x41) << 1) - (currentOne ^ 0x41);
                    stateTwo = next % 128;
                    if (next % 2 != 0) {
                        int unused = 3 / 5;
                    }
                }
                int step = stateTwo + 63;
                stateOne = step % 128;
                if (step % 2 == 0) {
                    int trap = 5 / 0;
                }
            }
        }
    }

    /**
     * Keys sum to 0, so dispatch runs processActivityResult; onActivityResume calls dispatch with
     * the same keys directly.
     */
    private void dispatchResult(ActivityResultData arData) {
        dispatch(new Object[]{this, arData}, -1835575538, 1835575538, System.identityHashCode(this));
    }

    /**
     * Keys sum to 1, so dispatch runs startRegister and returns its Boolean.
     */
    private boolean dispatchDereg(String aaid, String appId) {
        return (Boolean) dispatch(new Object[]{this, aaid, appId}, -1344133797, 1344133798,
                System.identityHashCode(this));
    }

    /**
     * Launches the ASM for the next dereg key that has one; keys whose launch fails are skipped,
     * and the activity finishes when none are left.
     */
    private void deregNext() {
        while (true) {
            if (App.isShowDebug(this, 130L)) {
                stateTwo = (stateOne + 87) % 128;
            }
            GetRegAndDeregOut getRegAndDeregOut = this.regsAndDereg;
            // No registrations, an empty key list or an index past the end all lead to finish
            // below.
            if (getRegAndDeregOut == null) {
                break;
            }
            int one = stateOne;
            stateTwo = ((one & 0x63) + (one | 0x63)) % 128;
            if (getRegAndDeregOut.getDeregAaidKeys().size() <= 0) {
                break;
            }
            int two = stateTwo;
            stateOne = (((two | 0x15) << 1) - (two ^ 0x15)) % 128;
            if (this.deregIndex >= this.regsAndDereg.getDeregAaidKeys().size()) {
                break;
            }
            int currentOne = stateOne;
            stateTwo = ((currentOne ^ 0x11) + ((currentOne & 0x11) << 1)) % 128;
            DeregAaidKey deregAaidKey = (DeregAaidKey) this.regsAndDereg.getDeregAaidKeys().get(this.deregIndex);
            String aaid = deregAaidKey.getAaid();
            // The app ID comes from the first app registration that shares a key ID with this key,
            // and is empty if none match.
            String appId = findAppId(deregAaidKey);
            int index = this.deregIndex;
            // Equals deregIndex + 1; it is done before the launch so a recreated activity resumes
            // after this key.
            this.deregIndex = ((index | 1) << 1) - (index ^ 1);
            // True means an ASM activity was started and its 11100 result will call deregNext
            // again; false moves straight on to the next key.
            if (!(Boolean) dispatch(new Object[]{this, aaid, appId}, -1344133797, 1344133798, System.identityHashCode(this))) {
                continue;
            }
            int i = stateTwo + 113;
            stateOne = i % 128;
            if (i % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return;
        }
        // Reached only when no key is left to try, ending the reset.
        finish();
    }

    /**
     * Needs regsAndDereg to be non-null; deregNext checks that before calling. Example: key IDs
     * [k2] with registrations A{k1} and B{k2} returns B's app ID.
     */
    private String findAppId(DeregAaidKey deregKey) {
        int two = stateTwo;
        int i = (two ^ 0x69) + ((two & 0x69) << 1);
        stateOne = i % 128;
        if (i % 2 == 0) {
            deregKey.getKeyIds().iterator();
            throw null;
        }
        Iterator<String> keyIds = deregKey.getKeyIds().iterator();
        int one = stateOne;
        int next = ((one | 0x6f) << 1) - (one ^ 0x6f);
        while (true) {
            stateTwo = next % 128;
            if (!keyIds.hasNext()) {
                // No key ID matched any registration, so the empty string is returned and still
                // passed to startRegister.
                return "";
            }
            int currentTwo = stateTwo;
            stateOne = ((currentTwo ^ 0x67) + ((currentTwo & 0x67) << 1)) % 128;
            String kid = keyIds.next();
            Iterator<AppRegistration> appRegs = this.regsAndDereg.getAppRegistrations().iterator();
            while (appRegs.hasNext()) {
                int step = stateTwo + 81;
                stateOne = step % 128;
                AppRegistration appReg = appRegs.next();
                // Key IDs are matched by equality through contains on each registration's key ID
                // collection.
                boolean contains = appReg.getKeyIds().contains(kid);
                if (step % 2 == 0) {
                    int trap = 66 / 0;
                }
                if (contains) {
                    String appId = appReg.getAppId();
                    int currentOne = stateOne;
                    stateTwo = (((currentOne | 0x53) << 1) - (currentOne ^ 0x53)) % 128;
                    return appId;
                }
                int currentOne = stateOne;
                stateTwo = ((currentOne ^ 0x4d) + ((currentOne & 0x4d) << 1)) % 128;
            }
            int currentOne = stateOne;
            next = (currentOne & 0x6d) + (currentOne | 0x6d);
        }
    }

    /**
     * Builds the discovery intent with the model and valid persona, then launches it under 11060
     * unless the app is backgrounded.
     */
    private static Object startDiscover(Object[] args) {
        HyprFidoClientAdapterResetActivity activity = (HyprFidoClientAdapterResetActivity) args[0];
        int two = stateTwo;
        stateOne = ((two ^ 0x63) + ((two & 0x63) << 1)) % 128;
        if (App.isShowDebug(activity, 130L)) {
            int currentTwo = stateTwo;
            stateOne = ((currentTwo ^ 0x79) + ((currentTwo & 0x79) << 1)) % 128;
            activity.dataModel.isDiscoveryStarted();
        }
        Intent intent = new Intent(activity, HyprDiscoverActivity.class);
        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", activity.dataModel);
        if (activity.dataModel.getHyprPersona().isValid()) {
            int one = stateOne;
            int i = (one ^ 0x79) + ((one & 0x79) << 1);
            stateTwo = i % 128;
            if (i % 2 != 0) {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.dataModel.getHyprPersona());
                int trap = 38 / 0;
            } else {
                intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.dataModel.getHyprPersona());
            }
        }
        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException e) {
            activity.handleHyprException(e);
            return null;
        }
        int currentTwo = stateTwo;
        stateOne = (((currentTwo | 0x15) << 1) - (currentTwo ^ 0x15)) % 128;
        activity.startActivityForResult(intent, 11060);
        // The started flag is set only after a successful launch; the backgrounded path returns
        // before this.
        activity.dataModel.setDiscoveryStarted(true);
        return null;
    }

    /**
     * Handles a flagged result: 11100 advances to the next dereg key, 11130 parses the
     * registrations, and any other code does nothing.
     */
    private static Object processActivityResult(Object[] args) {
        HyprFidoClientAdapterResetActivity activity = (HyprFidoClientAdapterResetActivity) args[0];
        ActivityResultData activityResultData = (ActivityResultData) args[1];
        int i = stateTwo + 77;
        stateOne = i % 128;
        // The persisted current-operation data is restored into the model before the result is
        // used.
        activity.dataModel.restoreCurOpPersist(activity);
        String messageExtra = activityResultData.getMessageExtra();
        int requestCode = activityResultData.getRequestCode();
        if (i % 2 == 0) {
            int trap = 59 / 0;
        }
        if (requestCode == 11100) {
            activity.deregNext();
            int two = stateTwo;
            stateOne = ((two ^ 0x5b) + ((two & 0x5b) << 1)) % 128;
            return null;
        }
        if (requestCode != 11130) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // The result is JSON twice: the outer UafMessage holds uafProtocolMessage, itself JSON
            // for GetRegAndDeregOut. Gson returns null for a null string, which takes the finish
            // path below.
            UafMessage uafMessage = gson.fromJson(messageExtra, UafMessage.class);
            if (uafMessage != null) {
                // Replaces any earlier registrations; deregIndex is not reset here, so it starts
                // from its current value, 0 on a fresh start.
                activity.regsAndDereg = gson.fromJson(uafMessage.getUafProtocolMessage(), GetRegAndDeregOut.class);
                if (App.isShowDebug(activity, 130L)) {
                    int one = stateOne;
                    stateTwo = ((one ^ 0x73) + ((one & 0x73) << 1)) % 128;
                    stateTwo = (one + 59) % 128;
                }
                // Starts the dereg chain with the first key that can be launched.
                activity.deregNext();
                int step = stateOne + 103;
                stateTwo = step % 128;
                if (step % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
                return null;
            }
            // A missing outer message means there is nothing to deregister, so the activity ends.
            if (App.isShowDebug(activity, 65666L)) {
                int two = stateTwo;
                stateOne = ((two ^ 0x35) + ((two & 0x35) << 1)) % 128;
                Log.e(activity.logTag, "processActivityResult uafMessage was null, skipping");
                stateOne = (stateTwo + 65) % 128;
            }
            activity.finish();
            int one = stateOne;
            stateTwo = ((one ^ 0x7b) + ((one & 0x7b) << 1)) % 128;
            return null;
        } catch (JsonSyntaxException e) {
            if (App.isShowDebug(activity, 65666L)) {
                Log.e(activity.logTag, "processActivityResult exception", e);
            }
            activity.finish();
            return null;
        }
    }

    /**
     * Returns true only when an ASM activity was started for the AAID; every other path returns
     * false so deregNext tries the next key.
     */
    private static Object startRegister(Object[] args) {
        Boolean result = false;
        HyprFidoClientAdapterResetActivity activity = (HyprFidoClientAdapterResetActivity) args[0];
        String aaid = (String) args[1];
        String appId = (String) args[2];
        if (App.isShowDebug(activity, 130L)) {
            int two = stateTwo = (stateOne + 57) % 128;
            int next = two + 87;
            stateOne = next % 128;
        }
        // The ASM intent info comes from discovery data; an AAID not found there cannot be
        // launched and is skipped.
        AsmIntentInfo asmIntentInfo = activity.dataModel.getAsmIntentInfo(aaid);
        if (asmIntentInfo != null) {
            String packageName = asmIntentInfo.getPackageName();
            String activityName = asmIntentInfo.getActivityName();
            Intent intent = new Intent();
            // An explicit intent built from the stored package and activity names targets that ASM
            // directly.
            intent.setClassName(packageName, activityName);
            try {
                if (activity.dataModel.getHyprPersona().isValid()) {
                    int one = stateOne;
                    int i = ((one | 0x67) << 1) - (one ^ 0x67);
                    stateTwo = i % 128;
                    intent.putExtra("INTENT_KEY_PERSONA_DATA", activity.dataModel.getHyprPersona());
                    if (i % 2 != 0) {
                        int trap = 76 / 0;
                    }
                }
                // The message carries request type Register, status code 1000, the AAID and the
                // app ID, which may be empty; it is sent to the ASM as a JSON string extra.
                CompletionStatusMessage completionStatusMessage = new CompletionStatusMessage(Request.Register.name(), 1000, aaid, appId);
                completionStatusMessage.setAaid(aaid);
                completionStatusMessage.setAppId(appId);
                intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", completionStatusMessage.getJsonObject().toString());
                // A backgrounded app hands the exception to handleHyprException and returns false,
                // so deregNext moves on to the next key.
                try {
                    HyprException.throwIfBackgrounded(activity);
                } catch (HyprException e) {
                    activity.handleHyprException(e);
                    return result;
                }
                int one = stateOne;
                stateTwo = (((one | 0x43) << 1) - (one ^ 0x43)) % 128;
                activity.startActivityForResult(intent, 11100);
                return true;
            } catch (Exception e) {
                if (App.isShowDebug(activity, 65666L)) {
                    Log.e(activity.logTag, "process failed for msg so not dereg exception", e);
                }
            }
        } else if (App.isShowDebug(activity, 65666L)) {
            Log.e(activity.logTag, "process asmIntentInfo was null for aaid:" + aaid);
            stateOne = (stateTwo + 33) % 128;
        }
        int two = stateTwo;
        int i = (two & 0x4f) + (two | 0x4f);
        stateOne = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // false here, so the caller's loop continues with the next dereg key.
        return result;
    }
}
