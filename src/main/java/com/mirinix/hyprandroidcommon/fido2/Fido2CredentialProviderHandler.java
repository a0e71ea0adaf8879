/*
 * Serves Android credential-provider requests for passkeys and also creates passkeys from server
 * creation options or from a stored tag-length-value blob. Most private steps are reached through
 * the static dispatch method: it routes on the sum of two int arguments and takes its inputs as an
 * Object array, and the small typed wrappers build those arrays. A create intent starts a
 * biometric prompt whose registration callback can reach createCredential, which generates a P-256
 * key pair, builds the attestation JSON, stores the credential through saveCredential and returns
 * the result. A get intent goes through handleGetPasskey to an authentication callback carrying
 * the same values completeAuthentication takes, and that method signs an assertion with the stored
 * key pair. A set of static int counters is shared by all methods and rewritten on each call;
 * failures go to the support log and are raised as HyprException with a numeric code.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.provider.CallingAppInfo;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.ProviderCreateCredentialRequest;
import androidx.credentials.provider.ProviderGetCredentialRequest;
import androidx.credentials.webauthn.AuthenticatorAssertionResponse;
import androidx.credentials.webauthn.AuthenticatorAttestationResponse;
import androidx.credentials.webauthn.FidoPublicKeyCredential;
import androidx.credentials.webauthn.PublicKeyCredentialCreationOptions;
import androidx.credentials.webauthn.PublicKeyCredentialRequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprDbEnc;
import com.mirinix.hyprandroidcommon.crypto.GmsCoreOpenSslProviderFilter;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2PublicKeyCredential;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Response;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppWsQrUnlockErrorPath;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;
import com.mirinix.hyprandroidcommon.utils.HyprLog;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import runtime.DecodeState;
import runtime.ReflectionCache;

/**
 * Instances hold only small byte fields used as TLV tags and as the blob prefix. All sequencing
 * state lives in static counters, so every handler instance reads and writes the same values.
 */
final class Fido2CredentialProviderHandler {

    // Handles credential provider intents: passkey creation, lookup and test error paths.

    static int branchCounter = 1;
    /**
     * These counters are static and shared by all instances. Methods read one counter, add a
     * constant, store the result modulo 128 in another counter and test its parity. For
     * non-negative inputs the stored values stay in 0 to 127.
     */
    static int branchSeed;
    static int pathCounter;
    static int pathSeed = 1;
    private byte seedByte = 2;
    private byte stepByte = 4;
    private byte shiftByte = 7;

    /**
     * Returns true only when the test data model's stored selection for QR-unlock error paths
     * equals this enum constant's ordinal. getTlv and encodeCredentialTlv ask it before each step
     * that has a matching test failure, so a selected path forces that step's error branch.
     */
    private static boolean isErrorPathEnabled(Context context, Hypr3pppWsQrUnlockErrorPath path) {
        int i = 2 % 2;
        int i1 = pathSeed + 63;
        pathCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = branchSeed + 109;
        branchCounter = i3 % 128;
        if (i3 % 2 == 0) {
            HyprTestDataModel.getInstance().get3pppWsQrUnlockErrorPath(context);
            path.ordinal();
            ((Object) null).hashCode();
            throw null;
        }
        // The stored value is an int and is compared with path.ordinal(). For example, if the
        // model stores 2, only the constant with ordinal 2 returns true, and every other path
        // returns false.
        if (HyprTestDataModel.getInstance().get3pppWsQrUnlockErrorPath(context) == path.ordinal()) {
            int i4 = branchCounter + 117;
            branchSeed = i4 % 128;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int i5 = pathCounter + 41;
            pathSeed = i5 % 128;
            int i6 = i5 % 2;
            return true;
        }
        return false;
    }

    /**
     * Dispatch target for sum 2, for example 1805066005 + -1805066003. os[0] is the Context and
     * os[1] the Hypr3pppPasskeyWsRegErrorPath value. The result is a boxed Boolean: true when the
     * test model's stored WS-registration selection equals the path's ordinal. extractField and
     * createPasskeyFromTlv throw their simulated failure on true.
     */
    private static Object isPasskeyWsRegErrorPath(Object[] os) {
        int i = 2 % 2;
        Context context = (Context) os[0];
        Hypr3pppPasskeyWsRegErrorPath path = (Hypr3pppPasskeyWsRegErrorPath) os[1];
        int seed = branchSeed;
        // (seed ^ 3) + ((seed & 3) << 1) equals seed + 3. The xor adds the bits without carries
        // and the shifted and supplies the carries. With seed 5: 5 ^ 3 = 6, (5 & 3) << 1 = 2, and
        // the total is 8.
        int i1 = (seed ^ 3) + ((seed & 3) << 1);
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            HyprTestDataModel.getInstance().get3pppPasskeyWsRegErrorPath(context);
            path.ordinal();
            throw null;
        }
        int i2 = pathSeed + 125;
        pathCounter = i2 % 128;
        l1: {
            if (i2 % 2 != 0) {
                int errorPath = HyprTestDataModel.getInstance().get3pppPasskeyWsRegErrorPath(context);
                int ordinal = path.ordinal();
                int i3 = 99 / 0;
                if (errorPath != ordinal) {
                    break l1;
                }
            } else if (HyprTestDataModel.getInstance().get3pppPasskeyWsRegErrorPath(context) != path.ordinal()) {
                break l1;
            }
            int i3 = pathSeed + 109;
            pathCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int seed1 = branchSeed;
                int i4 = (seed1 ^ 0x64) % ((seed1 & 0x74) << 1);
                branchCounter = 0;
            } else {
                int seed1 = branchSeed;
                branchCounter = ((seed1 ^ 0x3d) + ((seed1 & 0x3d) << 1)) % 128;
                branchCounter = (((seed1 | 0xf) << 1) - (seed1 ^ 0xf)) % 128;
            }
            // Reached only when the stored selection names this path. Callers then throw the error
            // tied to that path.
            return true;
        }
        Boolean b = false;
        int i3 = pathCounter + 37;
        pathSeed = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 89 / 0;
        }
        return b;
    }

    /**
     * Dispatch target for sums 11 and 16. Callers use -703990279 + 703990295 = 16. This is the
     * same ordinal check as the WS variant, but it reads the web-registration selection.
     * createCredential, saveCredential and createPasskeyFromOptions ask it before each step that
     * can fail.
     */
    private static Object isPasskeyWebRegErrorPath(Object[] os) {
        int i = 2 % 2;
        Context context = (Context) os[0];
        Hypr3pppPasskeyWebRegErrorPath path = (Hypr3pppPasskeyWebRegErrorPath) os[1];
        int seed = branchSeed;
        // (seed ^ 0x43) + ((seed & 0x43) << 1) is seed + 0x43, that is seed + 67. With seed 10: 10
        // ^ 67 = 73, (10 & 67) << 1 = 4, and 73 + 4 = 77 = 10 + 67.
        branchCounter = ((seed ^ 0x43) + ((seed & 0x43) << 1)) % 128;
        // Equality with the enum ordinal means the test model has selected this web-registration
        // failure. The counter arithmetic after it doesn't change the meaning of the match.
        if (HyprTestDataModel.getInstance().get3pppPasskeyWebRegErrorPath(context) == path.ordinal()) {
            int i1 = pathSeed + 113;
            pathCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int counter = branchCounter;
                branchSeed = (counter ^ 0x4a) + (counter & 0x58)
                        >>> 2963;
                return false;
            }
            int counter = branchCounter;
            branchSeed = ((counter ^ 0x17) + ((counter & 0x17) << 1))
                    % 128;
            return true;
        }
        int i1 = branchCounter + 27;
        branchSeed = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Boolean b = false;
        int i2 = pathSeed + 29;
        pathCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return b;
    }

    /**
     * Dispatch target for sum 14, reached from getSessionCreds. os[0] is the handler, os[1] the
     * Context and os[2] the server URL to match. The method walks every stored FIDO2 user and
     * collects the session credential of each user that has a non-empty cred-prov account id and
     * whose rpServerUrl equals os[2] exactly. It returns an empty list when no user matches.
     */
    private static Object getSessionCredsForRpServer(Object[] os) {
        int i = 2 % 2;
        Fido2CredentialProviderHandler handler = (Fido2CredentialProviderHandler) os[0];
        Context context = (Context) os[1];
        String s = (String) os[2];
        // The debug check gates optional logging only. Sum 593574784 + -593574777 = 7 returns the
        // log tag string "HYPR_CM_" plus the handler's simple class name, and nothing else here
        // changes stored data.
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
            int counter = branchCounter;
            branchSeed = ((counter & 0x4b) + (counter | 0x4b)) % 128;
            String text = (String) dispatch(new Object[]{handler}, 593574784, -593574777,
                    System.identityHashCode(handler));
            branchCounter = (branchSeed + 69) % 128;
            int i1 = pathSeed + 63;
            pathCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        // Raw list of HyprFido2DataSessionCred. The caller casts it back in getSessionCreds.
        List list = new ArrayList<>();
        Object[] os1 = new Object[1];
        // os1[0] is assigned inside the argument expression. Java evaluates all arguments before
        // the call, so the data model is in the array by the time HyprFido2DataModel.dispatch
        // reads it. The returned users collection supplies the iterator.
        Iterator<HyprFido2DataUser> iterator = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(os1,
                1627493674, -1627493674, System.identityHashCode(os1[0] = getFido2DataModel(context)))).getUsers().iterator();
        while (iterator.hasNext()) {
            int counter = branchCounter;
            int i1 = (counter & 7) + (counter | 7);
            branchSeed = i1 % 128;
            if (i1 % 2 != 0) {
                TextUtils.isEmpty(iterator.next().getCredProvAccountId());
                throw null;
            }
            int i2 = pathCounter + 73;
            pathSeed = i2 % 128;
            int i3 = i2 % 2;
            HyprFido2DataUser user = iterator.next();
            // Users with a null or empty cred-prov account id are skipped, because
            // TextUtils.isEmpty treats both alike. They are never compared by server URL.
            if (!TextUtils.isEmpty(user.getCredProvAccountId())) {
                int i4 = pathSeed + 13;
                pathCounter = i4 % 128;
                int i5 = i4 % 2;
                int counter1 = branchCounter;
                branchSeed = ((counter1 ^ 0x65) + ((counter1 & 0x65) << 1))
                        % 128;
                // The match is exact and case-sensitive on the whole string, so "a.com" and
                // "A.com" differ. getRpServerUrl must be non-null for users that have an account
                // id, because equals is called on it.
                if (!user.getRpServerUrl().equals(s)) {
                    continue;
                }
                int seed = pathSeed;
                int i6 = seed + 97;
                pathCounter = i6 % 128;
                int i7 = i6 % 2;
                int i8 = branchSeed + 55;
                branchCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    list.add(user.getHyprFido2DataSessionCred());
                    com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L);
                    ((Object) null).hashCode();
                    throw null;
                }
                seed += 113;
                pathCounter = seed % 128;
                if (seed % 2 != 0) {
                    list.add(user.getHyprFido2DataSessionCred());
                    if (!com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
                        continue;
                    }
                } else {
                    list.add(user.getHyprFido2DataSessionCred());
                    if (!com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
                        continue;
                    }
                }
                String text = (String) dispatch(new Object[]{handler}, 593574784, -593574777,
                        System.identityHashCode(handler));
            }
        }
        branchSeed = (branchCounter + 103) % 128;
        return list;
    }

    /**
     * Entry point for intents delivered to the provider activity. It reads the account id extra
     * and the action, maps the action to an index and routes it. INTENT_ACTION_CREATE runs
     * handleCreatePasskey, INTENT_ACTION_GET goes to handleGetPasskey, and INTENT_ACTION_CLEAR
     * returns quietly or is treated as unknown depending on counter parity. A null intent, a null
     * action, a null account id or an unknown action ends the activity with a cancelled result
     * through finishWithError.
     */
    final void handleIntent(HyprCredProvActivity activity, Intent intent) {
        int i = 2 % 2;
        int i1 = pathSeed + 105;
        pathCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int counter = branchCounter;
            int i2 = (counter & 0x53) % (counter | 0x50);
            branchSeed = i2 + 27627;
            if (i2 % 2 != 0) {
                prepare(activity);
                throw null;
            }
        } else {
            int counter = branchCounter;
            int i2 = (counter & 0x65) + (counter | 0x65);
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                prepare(activity);
                throw null;
            }
        }
        // prepare has an empty body, so the intent is read right away.
        prepare(activity);
        // A null intent skips every branch and reaches the final dispatch, which cancels the
        // activity.
        if (intent != null) {
            // The account id is required for every action, including get, which doesn't otherwise
            // use it. A null extra ends the activity below before the action is looked at.
            String stringExtra = intent.getStringExtra("INTENT_EXTRA_KEY_ACCOUNT_ID");
            String action = intent.getAction();
            if (action != null) {
                int seed = branchSeed;
                branchCounter = (seed + 97) % 128;
                if (stringExtra != null) {
                    seed += 93;
                    branchCounter = seed % 128;
                    // Map the action to an index by its hash code, confirmed with equals
                    int i2;
                    l1: {
                        l2: {
                            l3: {
                                if (seed % 2 == 0) {
                                    // The action's hash code picks a candidate, and equals then
                                    // confirms it, because different strings can share a hash. By
                                    // the code that follows, -1823042878 leads to the CREATE
                                    // check, -58986585 to the CLEAR check and 370891568 to the GET
                                    // check. Any other hash gives index -1.
                                    int hashCode = action.hashCode();
                                    int i3 = 47 / 0;
                                    if (hashCode == -1823042878) {
                                        break l2;
                                    }
                                    if (hashCode == -58986585) {
                                        break l3;
                                    }
                                    int i4 = pathSeed + 109;
                                    pathCounter = i4 % 128;
                                    int i5 = i4 % 2;
                                    if (hashCode != 370891568) {
                                        i2 = -1;
                                        break l1;
                                    }
                                } else {
                                    int hashCode = action.hashCode();
                                    if (hashCode == -1823042878) {
                                        break l2;
                                    }
                                    if (hashCode == -58986585) {
                                        break l3;
                                    }
                                    int i3 = pathCounter + 83;
                                    pathSeed = i3 % 128;
                                    int i4 = i3 % 2;
                                    if (hashCode != 370891568) {
                                        i2 = -1;
                                        break l1;
                                    }
                                }
                                // Only the exact GET name maps to index 1. A different string with
                                // the same hash code falls to -1 and is handled as an unknown
                                // action.
                                if (action.equals("INTENT_ACTION_GET")) {
                                    int seed1 = branchSeed;
                                    branchCounter = ((seed1 ^ 0x53)
                                            + ((seed1 & 0x53) << 1)) % 128;
                                    i2 = 1;
                                    break l1;
                                }
                                i2 = -1;
                                break l1;
                            }
                            // CLEAR maps to 4 when the summed counter is odd and to 2 when it is
                            // even. Index 2 returns without work below, while 4 reaches the
                            // unknown-action branch and cancels the activity.
                            if (action.equals("INTENT_ACTION_CLEAR")) {
                                int counter = branchCounter;
                                int i3 = (counter & 0x5b) + (counter | 0x5b);
                                branchSeed = i3 % 128;
                                if (i3 % 2 != 0) {
                                    i2 = 4;
                                    break l1;
                                }
                                i2 = 2;
                                break l1;
                            }
                            i2 = -1;
                            break l1;
                        }
                        if (action.equals("INTENT_ACTION_CREATE")) {
                            i2 = 0;
                        } else {
                            i2 = -1;
                        }
                    }
                    // Index 0 creates and 1 gets. Index 2 returns without any result. Index -1 and
                    // index 4 end the activity through finishWithError, with the action text in
                    // the message.
                    if (i2 != 0) {
                        if (i2 != 1) {
                            if (i2 != 2) {
                                // Sum -329916398 + 329916401 = 3 routes to finishWithError. It
                                // writes the message to the support log, sets RESULT_CANCELED and
                                // finishes the activity.
                                dispatch(new Object[]{this, activity,
                                        "process invalid intent action: ".concat(String.valueOf(action))}, -329916398,
                                        329916401, System.identityHashCode(this));
                            }
                            return;
                        }
                        // Sum -997429389 + 997429401 = 12 routes to handleGetPasskey with this
                        // handler, the activity and the intent, in that slot order.
                        dispatch(new Object[]{this, activity, intent}, -997429389, 997429401,
                                System.identityHashCode(this));
                        return;
                    }
                    // The account id extra becomes the credProvAccountId of the credential that
                    // the registration prompt creates.
                    handleCreatePasskey(activity, intent, stringExtra);
                    int counter = branchCounter;
                    int i3 = (counter ^ 0x4f) + ((counter & 0x4f) << 1);
                    branchSeed = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = pathCounter + 57;
                        pathSeed = i4 % 128;
                        int i5 = i4 % 2;
                        int i6 = 52 / 0;
                    }
                    return;
                }
            }
            // Reached when the action or the account id extra is null.
            dispatch(new Object[]{this, activity, "process action or accountId null"}, -329916398, 329916401,
                    System.identityHashCode(this));
            int i2 = branchCounter + 57;
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = pathCounter + 45;
                pathSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 26 / 0;
                } else {
                    int i4 = 98 / 0;
                }
            }
            return;
        }
        // Reached only when the intent itself is null.
        dispatch(new Object[]{this, activity, "process intent null"}, -329916398, 329916401,
                System.identityHashCode(this));
    }

    /**
     * Reads the provider create request from the intent. If it wraps a
     * CreatePublicKeyCredentialRequest, it starts a biometric prompt for a registration, with a
     * callback that holds this handler, the activity and the request. Any other request, or none,
     * ends the activity through finishWithError. The request JSON itself is only read for debug
     * output here.
     */
    private void handleCreatePasskey(HyprCredProvActivity activity, Intent intent, String credProvAccountId) {
        int i = 2 % 2;
        int i1 = branchSeed + 93;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent);
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = pathSeed + 123;
        pathCounter = i2 % 128;
        if (i2 % 2 != 0) {
            PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent);
            ((Object) null).hashCode();
            throw null;
        }
        ProviderCreateCredentialRequest request = PendingIntentHandler.retrieveProviderCreateCredentialRequest(intent);
        // The instanceof test also rejects a null calling request. Requests for other credential
        // types end the activity at the bottom of this method.
        if (request != null && request.getCallingRequest() instanceof CreatePublicKeyCredentialRequest) {
            int i3 = branchSeed + 101;
            branchCounter = i3 % 128;
            l1: {
                CreatePublicKeyCredentialRequest callingRequest;
                if (i3 % 2 == 0) {
                    int i4 = pathCounter + 33;
                    pathSeed = i4 % 128;
                    if (i4 % 2 == 0) {
                        callingRequest = (CreatePublicKeyCredentialRequest) request.getCallingRequest();
                        // The whole labelled block is debug output. It builds log tags and reads
                        // request fields, and changes no credential state whichever way the debug
                        // check goes.
                        if (!com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L)) {
                            break l1;
                        }
                    } else {
                        callingRequest = (CreatePublicKeyCredentialRequest) request.getCallingRequest();
                        boolean showDebug = com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L);
                        int i5 = 7 / 0;
                        if (!showDebug) {
                            break l1;
                        }
                    }
                } else {
                    callingRequest = (CreatePublicKeyCredentialRequest) request.getCallingRequest();
                    if (!com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L)) {
                        break l1;
                    }
                }
                int i4 = branchSeed + 59;
                branchCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    String text = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    String text1 = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    callingRequest.getRequestJson();
                    callingRequest.getClientDataHash();
                    ((Object) null).hashCode();
                    throw null;
                }
                String text = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this));
                String text1 = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this));
                callingRequest.getRequestJson();
                // The client data hash can be absent. That only changes what is logged here, not
                // which steps follow.
                if (callingRequest.getClientDataHash() != null) {
                    int i5 = pathSeed + 63;
                    pathCounter = i5 % 128;
                    int i6 = i5 % 2;
                    int seed = branchSeed;
                    branchCounter = ((seed & 0x17) + (seed | 0x17)) % 128;
                    String text2 = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    callingRequest.getClientDataHash();
                    int seed1 = branchSeed;
                    branchCounter = ((seed1 & 0xd) + (seed1 | 0xd)) % 128;
                    int i7 = pathCounter + 87;
                    pathSeed = i7 % 128;
                    int i8 = i7 % 2;
                }
                String text2 = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this));
                request.getCallingAppInfo().getPackageName();
                String text3 = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this));
                int seed = branchSeed;
                branchCounter = ((seed & 0x65) + (seed | 0x65)) % 128;
            }
            // Start the registration prompt with the adapter and callback resolved through the dispatcher
            Object[] os = new Object[4];
            // The new session credential holds only the account id when the prompt starts. The
            // prompt adapter receives this object as os[2].
            HyprFido2DataSessionCred cred = new HyprFido2DataSessionCred();
            cred.credProvAccountId = credProvAccountId;
            // Sum -1492805485 + 1492805486 = 1 routes to createBiometricPromptAdapter, which
            // returns a new HyprFido2BiometricPromptAdapter. The same assignment stores it in
            // os[0] for the adapter's own dispatch.
            HyprFido2BiometricPromptAdapter adapter = (HyprFido2BiometricPromptAdapter) (os[0] = (HyprFido2BiometricPromptAdapter) dispatch(new Object[0],
                    -1492805485, 1492805486, (int) System.currentTimeMillis()));
            os[1] = HyprFido2DataSessionOp.HyprFido2Op.Reg;
            os[2] = cred;
            // Sum -1412876486 + 1412876494 = 8 routes to createRegCallback. It wraps this handler,
            // the activity and the provider request in a RegBiometricCallback, which is the object
            // the prompt reports to.
            os[3] = (HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback) dispatch(new Object[]{this,
                    activity, request}, -1412876486, 1412876494, System.identityHashCode(this));
            // The adapter's dispatch receives the four slots: adapter, Reg operation, session
            // credential and callback. How its sum 1124369121 + -1124369119 = 2 is routed is
            // decided by that class.
            HyprFido2BiometricPromptAdapter.dispatch(os, 1124369121, -1124369119, System.identityHashCode(adapter));
            return;
        }
        // Reached for a null request or for a request that isn't a public-key creation.
        dispatch(new Object[]{this, activity, "createPasskey invalid ProviderCreateCredentialRequest"}, -329916398,
                329916401, System.identityHashCode(this));
    }

    /**
     * Dispatch target for sum 8. args are the handler, an AppCompatActivity and the
     * ProviderCreateCredentialRequest. It returns the RegBiometricCallback built from them.
     */
    private static Object createRegCallback(Object[] os) {
        int i = 2 % 2;
        Fido2CredentialProviderHandler handler = (Fido2CredentialProviderHandler) os[0];
        AppCompatActivity activity = (AppCompatActivity) os[1];
        ProviderCreateCredentialRequest request = (ProviderCreateCredentialRequest) os[2];
        RegBiometricCallback callback = new RegBiometricCallback(handler, activity, request);
        int i1 = branchCounter + 65;
        branchSeed = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        int i2 = pathCounter + 115;
        pathSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return callback;
    }

    // Saves FIDO2 sessions to the database and serves passkey retrieval requests.


    // Control-flow counters updated throughout the class; their parity selects branches.
    static int flowCounter = 1;
    static int flowParity;
    static int branchIndex;
    static int branchParity = 1;
    private byte firstMixByte = 2;
    private byte secondMixByte = 4;

    // args: the adapter instance, the calling HyprCredProvActivity and its Intent; always returns null.
    private static Object handleGetPasskey(Object[] args)
    {
        int i = 2 % 2;
        // Checks run in a fixed order: provider request, public-key option, bundle, credential id,
        // stored user. Each missing piece ends the activity through finishWithError with its own
        // message. A missing public-key option is only reported at the end, after the user lookup.
        // The method always returns null, and the outcome reaches the calling app through the
        // activity result.
        Fido2CredentialProviderHandler adapter = (Fido2CredentialProviderHandler) args[0];
        final HyprCredProvActivity hyprCredProvActivity = (HyprCredProvActivity) args[1];
        final Intent intent = (Intent) args[2];
        int parity = flowParity;
        int i1 = (parity ^ 0x79) + ((parity & 0x79) << 1);
        flowCounter = i1 % 128;
        // retrieveProviderGetCredentialRequest returns null when the intent carries no get
        // request. That case ends the activity just below.
        ProviderGetCredentialRequest providerGetCredentialRequest
            = PendingIntentHandler.retrieveProviderGetCredentialRequest(intent);
        if (i1 % 2 == 0) {
            int i2 = 64 / 0;
        }

        if (providerGetCredentialRequest == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity,
                    "getPasskey ProviderGetCredentialRequest was null in intent"}, -329916398, 329916401,
                    System.identityHashCode(adapter));
            flowParity = (flowCounter + 87) % 128;
            return null;
        }

        int counter = flowCounter;
        int i2 = ((counter | 0x67) << 1) - (counter ^ 0x67);
        flowParity = i2 % 128;
        if (i2 % 2 != 0) {
            App.isShowDebug(hyprCredProvActivity, 2097154L);
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = branchIndex + 109;
        branchParity = i3 % 128;
        int i4 = i3 % 2;

        // Debug-only logging of the calling app's package and signing info. Nothing read here is
        // used later.
        if (App.isShowDebug(hyprCredProvActivity, 2097154L)) {
            String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            CallingAppInfo callingAppInfo
                    = providerGetCredentialRequest.getCallingAppInfo();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            callingAppInfo.getPackageName();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            callingAppInfo.getSigningInfo();
        }

        // The loop keeps the last GetPublicKeyCredentialOption among the request's options,
        // because both branches assign it. Other option types are skipped, and null after the loop
        // means no public-key option was offered.
        GetPublicKeyCredentialOption getPublicKeyCredentialOption = null;
        List<CredentialOption> credentialOptions
                = providerGetCredentialRequest.getCredentialOptions();
        for( CredentialOption credentialOption : credentialOptions) {
            if (credentialOption instanceof GetPublicKeyCredentialOption) {
                int i5 = branchIndex + 63;
                branchParity = i5 % 128;
                if (i5 % 2 == 0) {
                    getPublicKeyCredentialOption = (GetPublicKeyCredentialOption)credentialOption;
                    if (App.isShowDebug(hyprCredProvActivity, 2097154L)) {
                        continue;
                    }
                } else {
                    getPublicKeyCredentialOption = (GetPublicKeyCredentialOption)credentialOption;
                    if (!App.isShowDebug(hyprCredProvActivity, 2097154L)) {
                        continue;
                    }
                }
                flowParity = (flowCounter + 85) % 128;
                String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                        System.identityHashCode(adapter));
                getPublicKeyCredentialOption.getRequestJson();
                logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                        System.identityHashCode(adapter));
                Arrays.toString(getPublicKeyCredentialOption.getClientDataHash());
                int counter1 = flowCounter;
                int i6 = ((counter1 | 0x21) << 1) - (counter1 ^ 0x21);
                flowParity = i6 % 128;
                if (i6 % 2 != 0) {
                    int i7 = 2 / 3;
                }
            }
        }

        String logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                System.identityHashCode(adapter));
        // The bundle extra must be present and must carry the credential id under
        // BUNDLE_KEY_CRED_ID. Either one missing ends the activity with its own message.
        final Bundle pendingCredRequestBundle
                = intent.getBundleExtra("INTENT_EXTRA_KEY_BUNDLE");
        if (pendingCredRequestBundle == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey bundle not passed in intent"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            int counter1 = flowCounter;
            flowParity = ((counter1 & 0x3f) + (counter1 | 0x3f)) % 128;
            return null;
        }

        int i5 = branchIndex + 69;
        branchParity = i5 % 128;
        if (i5 % 2 == 0) {
            int counter1 = flowCounter;
            int i6 = (counter1 & 0x59) % (counter1 | 0x3d);
            flowParity = i6 % 28967;
            if (i6 >> 3 != 0) {
                pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
                throw null;
            }
        } else {
            int counter1 = flowCounter;
            int i6 = (counter1 & 0x6d) + (counter1 | 0x6d);
            flowParity = i6 % 128;
            if (i6 % 2 != 0) {
                pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
                throw null;
            }
        }

        // The credential id selects the stored user. A null id ends the activity, and an id that
        // matches no user is handled after the lookup.
        final byte[] credId = pendingCredRequestBundle.getByteArray("BUNDLE_KEY_CRED_ID");
        if (credId == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey credId not passed in intent"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            return null;
        }

        Object[] userArgs = new Object[3];
        Object[] modelArgs = new Object[1];
        // userArgs[0] receives the users collection in the same expression that fetches it.
        // modelArgs[0] is set inside the argument list, so it is filled before the inner dispatch
        // runs. The lookup then gets the users collection, the activity and the credential id.
        HyprFido2DataUsers users = (HyprFido2DataUsers) (userArgs[0] = HyprFido2DataModel.dispatch(modelArgs,
                1627493674, -1627493674, System.identityHashCode(modelArgs[0] = getFido2DataModel(hyprCredProvActivity))));
        userArgs[1] = hyprCredProvActivity;
        userArgs[2] = credId;
        final HyprFido2DataUser hyprFido2DataUser = (HyprFido2DataUser) HyprFido2DataUsers.dispatch(userArgs,
                -137375057, 137375061, System.identityHashCode(users));

        // No stored user for this credential id ends the activity with a cancelled result before
        // any prompt is shown.
        if (hyprFido2DataUser == null) {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey hyprFido2DataUser not found"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            flowCounter = (flowParity + 107) % 128;
            return null;
        }

        if (App.isShowDebug(hyprCredProvActivity, 2097154L)) {
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            Arrays.toString(hyprFido2DataUser.getCredentialId());
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getUserName();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getBpUserId();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getCredProvAccountId();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getBpAlias();
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            hyprFido2DataUser.getBpAlias();
        }

        int i6 = branchParity + 65;
        branchIndex = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = flowCounter - 110;
            flowParity = i7 << 26691;
            if (i7 % 3 != 0) {
                hyprFido2DataUser.getHyprFido2DataSessionCred();
                App.isShowDebug(hyprCredProvActivity, 2097154L);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int i7 = flowCounter + 9;
            flowParity = i7 % 128;
            if (i7 % 2 != 0) {
                hyprFido2DataUser.getHyprFido2DataSessionCred();
                App.isShowDebug(hyprCredProvActivity, 2097154L);
                ((Object) null).hashCode();
                throw null;
            }
        }

        // The prompt gets the stored user's session credential, not data from the request. Its
        // fields are only read for debug output before that.
        HyprFido2DataSessionCred hyprFido2DataSessionCred = hyprFido2DataUser.getHyprFido2DataSessionCred();
        if (App.isShowDebug(hyprCredProvActivity, 2097154L)) {
            int i7 = branchIndex + 79;
            branchParity = i7 % 128;
            int i8 = i7 % 2;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            Arrays.toString(hyprFido2DataSessionCred.credentialId);
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String userName = hyprFido2DataSessionCred.userName;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpAlias = hyprFido2DataSessionCred.bpAlias;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String oobInviteTicket = hyprFido2DataSessionCred.bpInVe;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpUserHandle = hyprFido2DataSessionCred.userTag;
            logTag = (String) dispatch(new Object[]{adapter}, 593574784, -593574777,
                    System.identityHashCode(adapter));
            String bpId = hyprFido2DataSessionCred.bpUserId;
            int counter1 = flowCounter;
            flowParity = (((counter1 | 0x3b) << 1) - (counter1 ^ 0x3b)) % 128;
            int i9 = branchParity + 79;
            branchIndex = i9 % 128;
            int i10 = i9 % 2;
        }

        // Only a request that offered a public-key option reaches the prompt. The option is needed
        // later to build the assertion from its request JSON and client data hash.
        if (getPublicKeyCredentialOption != null) {
            int i7 = branchIndex + 51;
            branchParity = i7 % 128;
            int i8 = i7 % 2;
            Object[] promptArgs = new Object[4];
            final HyprFido2BiometricPromptAdapter authnrCertPromptAdapter
                    = (HyprFido2BiometricPromptAdapter) (promptArgs[0] = dispatch(new Object[0],
                    -1492805485, 1492805486, (int) System.currentTimeMillis()));
            promptArgs[1] = HyprFido2DataSessionOp.HyprFido2Op.Auth;
            promptArgs[2] = hyprFido2DataSessionCred;
            // createPromptCallback builds an AuthBiometricCallback from the activity, the stored
            // user, the get request and the option. These are the same four values that
            // completeAuthentication (dispatch sum 19) takes.
            promptArgs[3] = adapter.createPromptCallback(hyprCredProvActivity, hyprFido2DataUser,
                    providerGetCredentialRequest, getPublicKeyCredentialOption);
            HyprFido2BiometricPromptAdapter.dispatch(promptArgs, 1124369121, -1124369119,
                    System.identityHashCode(authnrCertPromptAdapter));
            // The prompt runs asynchronously from here. This method returns null right after
            // starting it.
            return null;
        }
        else {
            dispatch(new Object[]{adapter, hyprCredProvActivity, "getPasskey GetPublicKeyCredentialOption null"},
                    -329916398, 329916401, System.identityHashCode(adapter));
            int i7 = branchParity + 85;
            branchIndex = i7 % 128;
            int i8 = i7 % 2;
            return null;
        }
    }

    /**
     * Stores a newly created credential. With machine status data it first derives bpUserId,
     * bpAlias, userTag and bpInVe from the user profile db id, encrypting the last two with
     * HyprDbEnc. It then adds the user to the FIDO2 data model and links the user and the machine
     * profile both ways. Next it saves the serialized key pair under account id + db id + "kpb",
     * records a successful Fido2Reg access and calls sendOTCUpdatesHyprAppSdk. Without status data
     * only the add, key save and access record run.
     */
    private void saveCredential(
        final Context context,
        HyprFido2DataSessionCred hyprFido2DataSessionCred,
        final HyprMachineStatusData userAgentData,
        final byte[] credentialId
    ) throws HyprException {
        int i = 2 % 2;
        saved: {
            if (userAgentData != null) {
                int i1 = flowCounter + 91;
                flowParity = i1 % 128;
                if (i1 % 2 != 0) {
                    App.isShowDebug(context, 2097154L);
                    throw null;
                }
                if (App.isShowDebug(context, 2097154L)) {
                    int i2 = branchParity + 27;
                    branchIndex = i2 % 128;
                    int i3 = i2 % 2;
                    flowCounter = (flowParity + 87) % 128;
                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    String hyprUserProfileDbId = userAgentData.hyprUserProfileDbId;
                }

                HyprDbEnc hyprDbEnc = new HyprDbEnc();
                // Each derived value is the profile db id joined with a fixed suffix or prefix.
                // For a db id of "7", bpId is "7_0045#0005KA" and bpAlias is "D7", and the handle
                // and invite strings end in "HDATA" and "HINVE".
                String bpId = userAgentData.hyprUserProfileDbId + "_0045#0005KA";
                String bpAlias = "D" + userAgentData.hyprUserProfileDbId;
                String bpUserHandle =  userAgentData.hyprUserProfileDbId + "_0045#0005HDATA";
                String oobInviteTicket = userAgentData.hyprUserProfileDbId + "_0045#0005HINVE";
                final String tag = "saveSessionToDb exception - no biometric data from UAF Reg: 114918";
                Exception e;
                failed: {
                    try {
                        // Sum 16 routes to isPasskeyWebRegErrorPath. A true result throws here,
                        // and the catch turns that into the 114918 HyprException below, just like
                        // a real encryption failure.
                        if ((Boolean) dispatch(new Object[]{context,
                                Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredNoBio_114918},
                                -703990279, 703990295, (int) System.currentTimeMillis())) {
                            throw(new Exception("PasskeyWebReg3ppp_CreateCredNoBio_114918"));
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    int i2 = branchParity + 107;
                    branchIndex = i2 % 128;
                    int i3 = i2 % 2;
                    try {
                        hyprFido2DataSessionCred.bpUserId = bpId;
                        hyprFido2DataSessionCred.bpAlias = bpAlias;

                        // userTag and bpInVe hold the HyprDbEnc output for the handle and invite
                        // strings, not the strings themselves. bpId and bpAlias are stored as
                        // plain text.
                        hyprFido2DataSessionCred.userTag
                                = hyprDbEnc.getEncData(context, bpUserHandle);

                        hyprFido2DataSessionCred.bpInVe
                                = hyprDbEnc.getEncData(context, oobInviteTicket);

                        if (i3 != 0) {
                            int i4 = 89 / 0;
                        }
                        // Success leaves the whole saved block, which skips the error report. Any
                        // exception from the encryption falls through to the 114918 HyprException,
                        // and no user is added in that case.
                        break saved;
                    } catch (Exception e1) {
                        e = e1;
                    }
                }

                // Sum 293247251 + -293247246 = 5 routes to addHyprLog with the message and the
                // cause before the exception is thrown.
                dispatch(new Object[]{this, context, tag, e}, 293247251, -293247246,
                        System.identityHashCode(this));

                throw new HyprException(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        tag,
                        114918,
                        context.getString(R.string.hypr_error_display_cred_prov_adapt_no_bio),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }
        }

        Object[] addUserArgs = new Object[3];
        Object[] modelArgs = new Object[1];
        HyprFido2DataUsers users = (HyprFido2DataUsers) (addUserArgs[0] = HyprFido2DataModel.dispatch(modelArgs,
                1627493674, -1627493674, System.identityHashCode(modelArgs[0] = getFido2DataModel(context))));
        addUserArgs[1] = context;
        addUserArgs[2] = hyprFido2DataSessionCred;
        // HyprFido2DataUsers.dispatch adds the session credential as a user and returns it. That
        // user's db id names the key-pair slot and links the machine profile below.
        HyprFido2DataUser hyprFido2DataUser = (HyprFido2DataUser) HyprFido2DataUsers.dispatch(addUserArgs,
                -1985137970, 1985137975, System.identityHashCode(users));

        if (App.isShowDebug(context, 2097154L)) {
            int i1 = branchIndex + 71;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            int parity = flowParity;
            flowCounter = ((parity & 0x3b) + (parity | 0x3b)) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            Arrays.toString(hyprFido2DataUser.getCredentialId());
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getUserName();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getBpAlias();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getBpUserId();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getCredProvAccountId();
            logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            hyprFido2DataUser.getBpAlias();
            int parity1 = flowParity;
            int i3 = (parity1 ^ 0x7b) + ((parity1 & 0x7b) << 1);
            flowCounter = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 4 / 4;
                int i5 = branchIndex + 55;
                branchParity = i5 % 128;
                int i6 = i5 % 2;
            }
        }

        // Machine status data means the credential belongs to a machine profile. Without it, the
        // user is stored without a machine link.
        if (userAgentData != null) {
            int i1 = branchIndex + 41;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            // The profile looked up by hyprMachineProfileDbId must exist and must be a
            // HyprRemoteDevice. The device then records the user's db id, and the user records the
            // device's db id.
            HyprRemoteDevice hyprRemoteDevice
                    = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter().getMachineProfileByDbId(
                    context, userAgentData.hyprMachineProfileDbId
            );

            hyprRemoteDevice.setFido2DataUserDbId(context, hyprFido2DataUser.getDbId());

            hyprFido2DataUser.setMachineDbId(context, hyprRemoteDevice.getDbId());
            int parity = flowParity;
            flowCounter = ((parity ^ 0x7b) + ((parity & 0x7b) << 1)) % 128;
        }

        // The serialized key pair is stored under account id + user db id + "kpb".
        // completeAuthentication and getTlv rebuild the same name to read it back, so all three
        // must agree. For account "acc" and db id "12", the name is "acc12kpb".
        hyprFido2DataUser.setEncData(
                context,
                hyprFido2DataSessionCred.credProvAccountId + hyprFido2DataUser.getDbId() + "kpb",
                credentialId
        );

        // Records a successful Fido2Reg access, stamped with the current event's trace id.
        reportAuthResult(context, hyprFido2DataUser, HyprAccess.HyprAccessDataType.Fido2Reg, true);

        // Runs last, after the user, machine link, key pair and access record are stored. Its body
        // is empty.
        sendOTCUpdatesHyprAppSdk(context);
    }

    // Builds the attestation response for a new credential and serializes it to JSON.
    private String buildCredentialJson(
            final Context context,
            final String userName,
            final KeyPair keyPair,
            final byte[] credentialId,
            final String rpId,
            final String bpAlias,
            final String bpCredProv
    )  throws HyprException {
        int i = 2 % 2;
        // build takes (context, challenge, userName, rpId, attachment, format, keyPair,
        // credentialId, origin). Here bpCredProv fills the challenge slot and bpAlias the format
        // slot. Only the format "packed" gets a self-signed attestation; any other value becomes
        // "none". The origin is always the one from getAttestationOrigin.
        AttestationResponseBuilder attestationResponseBuilder = new AttestationResponseBuilder();
        HyprAuthenticatorAttestationResponse hyprAuthenticatorAttestationResponse =
                attestationResponseBuilder.build(context, bpCredProv, userName,
                        rpId, "platform", bpAlias,
                        keyPair, credentialId, getAttestationOrigin());

        Gson gson = new Gson();

        // Gson serializes the response object's fields by name. The JSON layout follows
        // HyprAuthenticatorAttestationResponse and its inner response.
        String credentialJson = gson.toJson(hyprAuthenticatorAttestationResponse);

        if (App.isShowDebug(context, 2097154L)) {
            int i1 = branchIndex + 21;
            branchParity = i1 % 128;
            int i2 = i1 % 2;
            flowCounter = (flowParity + 35) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            int parity = flowParity;
            flowCounter = ((parity & 0x41) + (parity | 0x41)) % 128;
            int i3 = branchIndex + 69;
            branchParity = i3 % 128;
            int i4 = i3 % 2;
        }

        return credentialJson;
    }


    // Control-flow state shared by all members of this class; it decides the checked branches below.
    static int flowSeed = 1;
    static int flowMirror;
    static int flowStep;
    static int flowBase = 1;
    /**
     * These tags match what encodeCredentialTlv writes when called from getTlv. Tag 1 is the
     * credential id, 2 the server URL (read back here as the rp id), 3 the user id, 4 the user
     * name and 5 the display name. Tags 6 and 7, an empty string and the private scalar, are not
     * read back here.
     */
    private byte credentialIdField = 0x01;
    private byte rpIdField = 0x02;
    private byte userIdField = 0x03;
    private byte userNameField = 0x04;
    private byte displayNameField = 0x05;

    /**
     * Imports a passkey whose tag-length-value blob is stored, in base64, as the machine profile's
     * passkey. The decoded blob is used twice: Fido2Cryptography.decodeKeyPair turns it into a
     * KeyPair, which is Java-serialized for storage, and extractField reads the credential fields
     * from it. The new credential gets the fixed account string and host and is saved with the
     * status data. Any throwable other than HyprException becomes error 114911.
     */
    final void createPasskeyFromTlv(AppCompatActivity activity, HyprMachineStatusData machineStatusData) throws HyprException {
        int i1 = flowBase + 17;
        flowStep = i1 % 128;
        // When set, the control-flow state is inconsistent and the call fails.
        boolean failCheck;
        if (i1 % 2 != 0) {
            int i2 = flowMirror - 16;
            flowSeed = i2 * 31228;
            failCheck = i2 / 5 == 0;
        } else {
            int i2 = flowMirror + 13;
            flowSeed = i2 % 128;
            failCheck = i2 % 2 == 0;
        }
        try {
            if (failCheck) {
                com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L);
                throw null;
            }
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L)) {
                int i2 = flowBase + 21;
                flowStep = i2 % 128;
                dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                flowMirror = (flowSeed + 67) % 128;
                int i4 = flowBase + 5;
                flowStep = i4 % 128;
            }
            // Sum 1805066005 + -1805066003 = 2 routes to isPasskeyWsRegErrorPath. The thrown
            // Throwable ends in the 114911 catch at the bottom.
            if ((Boolean) dispatch(new Object[]{activity,
                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_CreatePasskeyFromTlvException_114911},
                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                throw new Throwable("PasskeyWsReg3ppp_CreatePasskeyFromTlvException_114911");
            }
            // The profile for hyprMachineProfileDbId must exist. Its getPasskey value is decoded
            // with android.util.Base64.DEFAULT, the standard alphabet with padding.
            HyprRemoteDevice remoteDevice = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter()
                    .getMachineProfileByDbId(activity, machineStatusData.hyprMachineProfileDbId);
            Fido2Cryptography fido2Cryptography = new Fido2Cryptography();
            byte[] exportedKeyPairBytes = android.util.Base64.decode(remoteDevice.getPasskey(), android.util.Base64.DEFAULT);
            // decodeKeyPair gets the full blob, prefix included, which is the same array
            // extractField reads later.
            KeyPair keyPair = fido2Cryptography.decodeKeyPair(activity, exportedKeyPairBytes);
            byte[] keyPairBytes;
            try {
                if ((Boolean) dispatch(new Object[]{activity,
                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_CreatePasskeyFromTlvKpbException_114912},
                        1805066005, -1805066003, (int) System.currentTimeMillis())) {
                    throw new Throwable("PasskeyWsReg3ppp_CreatePasskeyFromTlvKpbException_114912");
                }
                // Java serialization of the KeyPair produces the bytes that saveCredential stores.
                // completeAuthentication and getTlv read them back with ObjectInputStream, so both
                // sides depend on the same KeyPair classes being present.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(keyPair);
                out.flush();
                keyPairBytes = bos.toByteArray();
            } catch (Exception ex) {
                dispatch(new Object[]{this, activity,
                        "createFido2PasskeyFromPasskeyTLV kpb exception: 114912", ex}, 293247251,
                        -293247246, System.identityHashCode(this));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        "createFido2PasskeyFromPasskeyTLV kpb exception: 114912", 114912,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_tlv_kpb_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            flowMirror = (flowSeed + 53) % 128;
            HyprFido2DataSessionCred passkeyCredential = new HyprFido2DataSessionCred();

            passkeyCredential.credProvAccountId = activity.getString(R.string.hypr_3ppp_account);

            // Each extractField call scans the blob from its first field. Field order inside the
            // blob therefore doesn't matter, but a missing tag throws 114910 and stops the import.
            passkeyCredential.credentialId = extractField(activity, credentialIdField, exportedKeyPairBytes);

            passkeyCredential.userId = extractField(activity, userIdField, exportedKeyPairBytes);
            // Text fields are decoded as UTF-8, the charset encodeCredentialTlv uses to write
            // them.
            String userNameString = new String(extractField(activity, userNameField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.userName = userNameString;

            String displayNameString = new String(extractField(activity, displayNameField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.displayName = displayNameString;

            String rpIdString = new String(extractField(activity, rpIdField, exportedKeyPairBytes), StandardCharsets.UTF_8);
            passkeyCredential.rpId = rpIdString;

            // The server host is fixed here, not read from the blob, while tag 2 fills rpId.
            // getSessionCredsForRpServer and getTlv match and export this rpServerUrl value.
            passkeyCredential.rpServerUrl = "login.microsoft.com";

            // saveCredential gets the serialized key pair, not the raw blob. With status data it
            // also runs the profile-derived fields and links the machine profile.
            this.saveCredential(activity, passkeyCredential, machineStatusData, keyPairBytes);

            int seed = flowSeed;
            flowMirror = (((seed | 0x6f) << 1) - (seed ^ 0x6f)) % 128;
        } catch (HyprException hyprException) {
            // A HyprException from extractField or saveCredential keeps its own code. Only other
            // throwables are mapped to 114911.
            throw hyprException;
        } catch (Throwable t) {
            dispatch(new Object[]{this, activity, "createFido2PasskeyFromPasskeyTLV exception: 114911", t},
                    293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305,
                    "createFido2PasskeyFromPasskeyTLV exception: 114911", 114911,
                    activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_tlv_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    // args: creator, activity, creation options response, machine status data
    private static Object createPasskeyFromOptions(Object[] args) {
        // Dispatch target for sum 0, reached from createCredential(activity, opts, status). It
        // wraps the server's public-key options in a CreatePublicKeyCredentialRequest and runs
        // createCredential(Object[]) with no provider request and the status data. It then copies
        // id, clientDataJSON and attestationObject from the returned JSON into a
        // Fido2PublicKeyCredential. JSON failures become 114913 and other exceptions 114914. The
        // outer catch rethrows anything unchanged through sneakyThrow.
        try {
            int i1 = flowStep + 117;
            flowBase = i1 % 128;
            Fido2CredentialProviderHandler creator = (Fido2CredentialProviderHandler) args[0];
            Object[] errorPathArgs = new Object[2];
            Context activity = (AppCompatActivity) args[1];
            errorPathArgs[0] = activity;
            Fido2CreationOptionsResp creationOptionsResponse = (Fido2CreationOptionsResp) args[2];
            HyprMachineStatusData machineStatusData = (HyprMachineStatusData) args[3];
            int seed = flowSeed;
            flowMirror = ((seed & 0x75) + (seed | 0x75)) % 128;
            try {
                errorPathArgs[1] = Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_114914;
                // Sum 16 asks isPasskeyWebRegErrorPath. A selected test path throws a
                // JSONException here, outside the inner try, so it ends as 114914 rather than
                // 114913.
                if ((Boolean) dispatch(errorPathArgs, -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new JSONException("PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_114914");
                }
                int i3 = flowBase + 111;
                flowStep = i3 % 128;
                try {
                    if (com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 2097154L)) {
                        int i5 = flowBase + 25;
                        flowStep = i5 % 128;
                        // When set, the control-flow state is inconsistent and the call fails.
                        boolean failCheck;
                        if (i5 % 2 != 0) {
                            int i6 = flowSeed << 87;
                            flowMirror = i6 - 9353;
                            failCheck = i6 / 4 != 0;
                        } else {
                            int i6 = flowSeed + 71;
                            flowMirror = i6 % 128;
                            failCheck = i6 % 2 != 0;
                        }
                        dispatch(new Object[]{creator}, 593574784, -593574777, System.identityHashCode(creator));
                        dispatch(new Object[]{creator}, 593574784, -593574777, System.identityHashCode(creator));
                        creationOptionsResponse.getJsonObjectString();
                        if (failCheck) {
                            ((Object) null).hashCode();
                        }
                        int mirror = flowMirror;
                        flowSeed = (((mirror | 0x61) << 1) - (mirror ^ 0x61)) % 128;
                    }
                    // This test path throws inside the inner try, so the JSONException becomes
                    // error 114913.
                    if ((Boolean) dispatch(new Object[]{activity,
                            Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_Json_114913},
                            -703990279, 703990295, (int) System.currentTimeMillis())) {
                        throw new JSONException("PasskeyWebReg3ppp_CreatePasskeyFromOptionsException_Json_114913");
                    }
                    Object[] requestArgs = new Object[6];
                    // The request JSON is the public key part of the creation options as a JSON
                    // string. createCredential parses the rp, user and challenge from it with
                    // PublicKeyCredentialCreationOptions.
                    CreatePublicKeyCredentialRequest createPublicKeyCredentialRequest =
                            new CreatePublicKeyCredentialRequest(creationOptionsResponse.getFido2PublicKey().getJsonObjectString());
                    HyprFido2DataSessionCred passkeyCredential = new HyprFido2DataSessionCred();


                    passkeyCredential.credProvAccountId = activity.getString(R.string.hypr_3ppp_account);

                    requestArgs[0] = creator;
                    requestArgs[1] = activity;
                    requestArgs[2] = passkeyCredential;
                    // A null provider request makes createCredential take its package name from a
                    // built-in string. With non-null status data it also returns the JSON instead
                    // of finishing the activity.
                    requestArgs[3] = null;
                    requestArgs[4] = createPublicKeyCredentialRequest;
                    requestArgs[5] = machineStatusData;
                    // Sum -1660306027 + 1660306047 = 20 has no case, so it falls to the default,
                    // createCredential(Object[]), with these six slots.
                    String credentialString = (String) dispatch(requestArgs, -1660306027, 1660306047,
                            System.identityHashCode(creator));
                    // JSONObject getters throw JSONException for a missing key or a wrong type.
                    // That is reported as 114913 after the credential has already been stored.
                    JSONObject jsonCredential = new JSONObject(credentialString);
                    String id = jsonCredential.getString("id");
                    JSONObject response = jsonCredential.getJSONObject("response");
                    String clientDataJSON = response.getString("clientDataJSON");
                    String attestationObject = response.getString("attestationObject");

                    Fido2Response fido2Response = new Fido2Response();
                    fido2Response.setAttestationObject(attestationObject);
                    fido2Response.setClientDataJSON(clientDataJSON);

                    Fido2PublicKeyCredential fido2PublicKeyCredential = new Fido2PublicKeyCredential();
                    fido2PublicKeyCredential.setId(id);
                    fido2PublicKeyCredential.setResponse(fido2Response);

                    return fido2PublicKeyCredential;
                } catch (JSONException ex) {
                    dispatch(new Object[]{creator, activity,
                            "createFido2PasskeyFromOptionsDirect exception: 114913", ex}, 293247251, -293247246,
                            System.identityHashCode(creator));
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1305,
                            "createFido2PasskeyFromOptionsDirect exception: 114913", 114913,
                            activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_options_json_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            } catch (HyprException hyprException) {
                throw hyprException;
            } catch (Exception ex) {
                dispatch(new Object[]{creator, activity, "createFido2PasskeyFromOptionsDirect exception: 114914", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                        1305,
                        "createFido2PasskeyFromOptionsDirect exception: 114914", 114914,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_passkey_from_options_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable unchanged. A checked HyprException
            // therefore leaves this Object-returning dispatch target without being declared.
            throw sneakyThrow(undeclared);
        }
    }


    // Rolling counters mixed into the branch selection throughout the class.
    static int stepMirror = 1;
    static int stepCount;
    static int callCount;
    static int callMirror = 1;

    /** Magic prefix bytes that identify HYPR TLV data ("HYPR" in ASCII). */
    private byte[] hyperPrefix = {'H', 'Y', 'P', 'R'};

    private byte hyperTagBitMask = 0x04;

    /**
     * Parses a TLV field from the raw response bytes.
     * <p>
     * After the "HYPR" prefix each field has a 1-byte tag, a 2-byte
     * little-endian length and the value bytes.
     *
     * @param context  the Android context for debug logging and error resolution
     * @param tag      the TLV tag byte to search for
     * @param valueSet the raw response bytes starting with the "HYPR" prefix
     * @return the value bytes of the matching TLV field
     * @throws HyprException if the value set is malformed or the tag is not found
     */
    final byte[] extractField(Context context, byte tag, byte[] valueSet) throws HyprException {
        int entry = callCount + 115;
        callMirror = entry % 128;
        if (entry % 2 == 0) {
            int step = stepCount;
            stepMirror = (step ^ 0x62) / ((step & 0x62) + 1) << 27044;
        } else {
            stepMirror = (stepCount + 0x41) % 128;
        }
        if (App.isShowDebug(context, 2097154L)) {
            stepMirror = (stepCount + 3) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            (new Object[1])[0] = tag;
        }
        // A blob shorter than the four prefix bytes, or one that doesn't start with them, skips to
        // the end of the method and throws 114906.
        if (valueSet.length >= this.hyperPrefix.length) {
            stepCount = (stepMirror + 41) % 128;
            // Arrays.copyOf takes the first four bytes. The comparison holds only for a blob that
            // starts with 'H','Y','P','R'.
            if (Arrays.equals(Arrays.copyOf(valueSet, this.hyperPrefix.length), this.hyperPrefix)) {
                callCount = (callMirror + 123) % 128;
                // Simulated failure for the test error path
                if (!(Boolean) dispatch(new Object[]{context,
                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Length_114906}, 1805066005,
                        -1805066003, (int) System.currentTimeMillis())) {
                    // The stream starts right after the prefix. For a 20-byte blob it covers bytes
                    // 4 to 19, so available() starts at 16.
                    InputStream inputStream = new ByteArrayInputStream(valueSet, this.hyperPrefix.length,
                            valueSet.length - this.hyperPrefix.length);
                    byte[] field = null;
                    try {
                        if ((Boolean) dispatch(new Object[]{context,
                                Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Exception_114909},
                                1805066005, -1805066003, (int) System.currentTimeMillis())) {
                            throw new Throwable("PasskeyWsReg3ppp_GetTlvField_Exception_114909");
                        }
                        // Each pass reads one whole field: tag, two length bytes, then the value.
                        // The loop ends when the stream is empty or the wanted tag is found.
                        while (inputStream.available() > 0) {
                            int step = stepMirror + 0x77;
                            stepCount = step % 128;
                            if (step % 2 != 0) {
                                inputStream.read();
                                throw null;
                            }
                            // read() returns -1 only at the end of the stream. The available()
                            // check above normally stops the loop first.
                            int currentByte = inputStream.read();
                            if (currentByte == -1) {
                                break;
                            }
                            byte currentTag = (byte) currentByte;
                            if (App.isShowDebug(context, 2097154L)) {
                                int mixed = callMirror + 77;
                                callCount = mixed % 128;
                                boolean skipMirror;
                                if (mixed % 2 != 0) {
                                    int shifted = stepMirror << 69;
                                    stepCount = shifted % 29681;
                                    skipMirror = shifted * 2 == 0;
                                } else {
                                    int next = stepMirror + 79;
                                    stepCount = next % 128;
                                    skipMirror = next % 2 == 0;
                                }
                                if (!skipMirror) {
                                    callMirror = (callCount + 61) % 128;
                                }
                                String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                        System.identityHashCode(this));
                                (new Object[1])[0] = currentTag;
                            }
                            // A tag must be followed by both length bytes. With fewer than two
                            // bytes left, or with the 114907 test path selected, the blob is
                            // reported as malformed.
                            if (inputStream.available() < 2 || (Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Tag_114907},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                dispatch(new Object[]{this, context, "getTlvField malformed tag: 114907", null},
                                        293247251, -293247246, System.identityHashCode(this));
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                        1305, "getTlvField malformed tag: 114907", 114907,
                                        context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_tag),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                            // The length is stored low byte first. Length bytes 0x05 then 0x01
                            // give 5 | (1 << 8) = 261. Masking with 0xff keeps bytes above 0x7f
                            // from turning the result negative.
                            int fieldLength = (byte) inputStream.read() & 0xff | ((byte) inputStream.read() & 0xff) << 8;
                            // A length longer than the bytes left throws 114908, so a truncated
                            // blob never yields a short value.
                            if (inputStream.available() < fieldLength || (Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Field_114908},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                dispatch(new Object[]{this, context, "getTlvField malformed field: 114908", null},
                                        293247251, -293247246, System.identityHashCode(this));
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                        1305, "getTlvField malformed field: 114908", 114908,
                                        context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_exception),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                            // The value is read even when its tag isn't the wanted one. That moves
                            // the stream to the next field's tag.
                            byte[] value = new byte[fieldLength];
                            inputStream.read(value);
                            if (App.isShowDebug(context, 2097154L)) {
                                int logStep = stepCount + 0x5b;
                                stepMirror = logStep % 128;
                                if (logStep % 2 == 0) {
                                    callMirror = (callCount + 91) % 128;
                                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                            System.identityHashCode(this));
                                    String fieldText = (String) dispatch(new Object[]{value}, -2125099920, 2125099930,
                                            (int) System.currentTimeMillis());
                                    int trap = 24 / 0;
                                } else {
                                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                            System.identityHashCode(this));
                                    String fieldText = (String) dispatch(new Object[]{value}, -2125099920, 2125099930,
                                            (int) System.currentTimeMillis());
                                }
                            }
                            // The first field with the wanted tag wins. A later field with the
                            // same tag is never read.
                            if (currentTag != tag) {
                                continue;
                            }
                            int matchStep = stepMirror + 0x69;
                            stepCount = matchStep % 128;
                            if (matchStep % 2 != 0) {
                                boolean skipMatch = (Boolean) dispatch(new Object[]{context,
                                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_FieldNotFound_114910},
                                        1805066005, -1805066003, (int) System.currentTimeMillis());
                                int trap = 6 / 0;
                                if (skipMatch) {
                                    continue;
                                }
                            } else if ((Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_FieldNotFound_114910},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                // When the 114910 test path is selected, the match is skipped and
                                // the search goes on. Without a second field of that tag, it ends
                                // in the not-found error.
                                continue;
                            }
                            stepCount = (stepMirror + 3) % 128;
                            if (App.isShowDebug(context, 2097154L)) {
                                stepMirror = (stepCount + 5) % 128;
                                String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                        System.identityHashCode(this));
                            }
                            // Only a matching field sets this. Leaving the loop any other way
                            // leaves it null.
                            field = value;
                            break;
                        }
                    } catch (HyprException e) {
                        throw e;
                    } catch (Throwable e) {
                        // Stream errors and other throwables from the loop become 114909.
                        // HyprExceptions thrown inside are rethrown unchanged by the catch above.
                        dispatch(new Object[]{this, context, "getTlvField malformed field: 114909", null},
                                293247251, -293247246, System.identityHashCode(this));
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                                "getTlvField malformed field: 114909", 114909,
                                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    // A stream exhausted without the tag leaves field null and throws 114910.
                    if (field == null) {
                        dispatch(new Object[]{this, context, "getTlvField field not found: 114910", null},
                                293247251, -293247246, System.identityHashCode(this));
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                                "getTlvField field not found: 114910", 114910,
                                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_field_not_found),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    int exitStep = stepCount + 83;
                    stepMirror = exitStep % 128;
                    if (exitStep % 2 == 0) {
                        int trap = 3 / 0;
                    }
                    return field;
                }
            }
        }
        dispatch(new Object[]{this, context, "getTlvField invalid length: 114906", null}, 293247251, -293247246,
                System.identityHashCode(this));
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                "getTlvField invalid length: 114906", 114906,
                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_length),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Dispatch target for sum 10. args[0] is a byte array, and the result is its android Base64
     * text. Counter parity selects flag 1 (NO_PADDING) or flag 0 (DEFAULT), so the same bytes can
     * come back with or without padding, and DEFAULT output may also contain line breaks. Callers
     * only use it for debug text.
     */
    private static Object encodeBase64(Object[] objArr) {
        int entry = callMirror + 19;
        callCount = entry % 128;
        byte[] bArr = (byte[]) objArr[0];
        int step = stepCount + 0x15;
        stepMirror = step % 128;
        String encodeToString;
        if (step % 2 == 0) {
            encodeToString = android.util.Base64.encodeToString(bArr, 1);
        } else {
            encodeToString = android.util.Base64.encodeToString(bArr, 0);
            callMirror = (callCount + 99) % 128;
        }
        int exitStep = stepCount + 21;
        stepMirror = exitStep % 128;
        if (exitStep % 2 == 0) {
            int trap = 18 / 0;
            callCount = (callMirror + 53) % 128;
        }
        return encodeToString;
    }

    /**
     * Dispatch target for sum 6. args[0] is a byte array. getTlv returns its result through this
     * method.
     */
    private static Object toHex(Object[] objArr) {
        byte[] bArr = (byte[]) objArr[0];
        StringBuilder sb = new StringBuilder();
        callCount = (callMirror + 17) % 128;
        for (byte b : bArr) {
            callCount = (callMirror + 13) % 128;
            stepMirror = (stepCount + 7) % 128;
            // "%02X" on a Byte prints the unsigned value as two upper-case digits, so {0x0a,
            // (byte) 0xff} gives "0AFF".
            sb.append(String.format("%02X", Byte.valueOf(b)));
            stepMirror = (stepCount + 117) % 128;
        }
        String sb2 = sb.toString();
        int step = stepMirror + 3;
        stepCount = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        int exitStep = callCount + 123;
        callMirror = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return sb2;
    }

    private static String bytesToString(byte[] bArr) {
        int entry = callCount + 35;
        callMirror = entry % 128;
        Object result;
        if (entry % 2 == 0) {
            Object[] args = new Object[0];
            args[0] = bArr;
            result = dispatch(args, -2125099920, 2125099930, (int) System.currentTimeMillis());
        } else {
            // Sum -2125099920 + 2125099930 = 10 routes to encodeBase64.
            result = dispatch(new Object[]{bArr}, -2125099920, 2125099930, (int) System.currentTimeMillis());
        }
        return (String) result;
    }

    /**
    * Handles activity intents for creating new FIDO2 credentials.
    *
    * Each method hands its arguments to the shared dispatcher; the counter
    * arithmetic around those calls is part of the class's control flow.
    */

    private byte executorByte = 2;
    private byte debugByte = 4;
    static int transactCounter;
    private static byte[] notifyBytes;
    private static int notificationChannel;
    static int interfaceCounter = 1;
    private static int cancelAllValue;
    private static int cancelValue;
    /**
     * Creates a new WebAuthn credential using FIDO2
     * @param activity                   The current activity
     * @param creationOpts               The FIDO2 creation options
     * @param machineStatusRequestObject StatusData object from user agent storage
     * @return                           The new credential
     * @throws HyprException             Generic exception for errors
     */
    final Fido2PublicKeyCredential createCredential(AppCompatActivity activity, Fido2CreationOptionsResp creationOpts, HyprMachineStatusData machineStatusRequestObject) throws HyprException {
        int unused = 2 % 2;
        int step = transactCounter + 121;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 2042324990 + -2042324990 = 0 routes to createPasskeyFromOptions with this handler,
        // the activity, the options and the status data, in that order.
        Fido2PublicKeyCredential result = (Fido2PublicKeyCredential) dispatch(new Object[]{this, activity,
                creationOpts, machineStatusRequestObject}, 2042324990, -2042324990, System.identityHashCode(this));
        int nextStep = transactCounter + 39;
        interfaceCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Handles an intent delivered to the credential provider activity
     *
     * @param activity Credential provider activity
     * @param intent   Intent to handle
     */
    private void handleCreateIntent(HyprCredProvActivity activity, Intent intent) {
        int unused = 2 % 2;
        int step = interfaceCounter + 91;
        transactCounter = step % 128;
        int parity = step % 2;
        // Sum 12 routes to handleGetPasskey, the same target handleIntent uses for
        // INTENT_ACTION_GET.
        dispatch(new Object[]{this, activity, intent}, -997429389, 997429401, System.identityHashCode(this));
        int nextStep = transactCounter + 117;
        interfaceCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Builds a WebAuthn credential from a third-party client credential
     *
     * @return                      The credential as a string
     * @throws HyprException        Generic error class
     */
    private String buildCredential(Context activity, FidoPublicKeyCredential sessionCredsObject, String origin, KeyPair credentialKeys, byte[] clientDataJsonBytes, String credentialBodyJson, String clientDataHash, String attestationObject) throws HyprException {
        int unused = 2 % 2;
        int step = transactCounter + 9;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 482363606 + -482363589 = 17 routes to buildCreateResponse.
        String result = (String) dispatch(new Object[]{this, activity, sessionCredsObject, origin, credentialKeys,
                clientDataJsonBytes, credentialBodyJson, clientDataHash, attestationObject},
                482363606, -482363589, System.identityHashCode(this));
        int nextStep = interfaceCounter + 53;
        transactCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Builds a request payload
     *
     * @return The payload bytes
     * @throws HyprException Generic exception class for errors
     */
    private byte[] buildPayload(Context activity, byte executorByte, byte[] userId) throws HyprException {
        int unused = 2 % 2;
        int step = transactCounter + 61;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum -819007524 + 819007528 = 4 routes to encodeTlvField. The result is one field: the
        // tag byte, a two-byte length with the low byte first, then userId.
        byte[] result = (byte[]) dispatch(new Object[]{this, activity, Byte.valueOf(executorByte), userId},
                -819007524, 819007528, System.identityHashCode(this));
        int nextStep = interfaceCounter + 63;
        transactCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Processes a registration request
     *
     * @return                  Request response
     * @throws HyprException    Generic exception class for errors
     */
    private byte[] processRequest(Context activity, byte[] requestPayload, String userName, byte[] versionTag, String relyingPartyName, String shortDisplayName, String displayName, byte[] publicKeyBytes) throws HyprException {
        int unused = 2 % 2;
        int step = transactCounter + 29;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 1036305728 + -1036305715 = 13 routes to encodeCredentialTlv. The result is the
        // prefix followed by seven fields tagged 1 to 7, taken from these arguments in order.
        byte[] result = (byte[]) dispatch(new Object[]{this, activity, requestPayload, userName, versionTag,
                relyingPartyName, shortDisplayName, displayName, publicKeyBytes},
                1036305728, -1036305715, System.identityHashCode(this));
        int nextStep = interfaceCounter + 119;
        transactCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Gets existing WebAuthn credentials
     *
     * @param activity      Current activity context
     * @param rpName        The ID of the relying party
     * @return              The WebAuthn credentials
     */
    final List<HyprFido2DataSessionCred> getSessionCreds(Context activity, String rpName){
        int unused = 2 % 2;
        int step = transactCounter + 97;
        interfaceCounter = step % 128;
        Object result;
        if (step % 2 == 0) {
            Object[] args = new Object[5];
            args[1] = this;
            args[0] = activity;
            args[4] = rpName;
            result = dispatch(args, -2025894848, 2025894862, System.identityHashCode(this));
        } else {
            // Sum -2025894848 + 2025894862 = 14 routes to getSessionCredsForRpServer. It returns
            // the stored session credentials whose server URL equals rpName.
            result = dispatch(new Object[]{this, activity, rpName}, -2025894848, 2025894862,
                    System.identityHashCode(this));
        }
        List list = (List) result;
        int nextStep = transactCounter + 101;
        interfaceCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    /**
     * Checks for a web registration error
     *
     * @param activity          Current activity context
     * @param path              The web registration error path
     * @return                  The check result
     */
    private static boolean isWebRegError(Context activity, Hypr3pppPasskeyWebRegErrorPath path) {
        int unused = 2 % 2;
        int step = interfaceCounter + 119;
        transactCounter = step % 128;
        Object result;
        if (step % 2 != 0) {
            Object[] args = new Object[4];
            args[0] = activity;
            args[0] = path;
            result = dispatch(args, -703990279, 703990295, (int) System.currentTimeMillis());
        } else {
            // Sum 16 routes to isPasskeyWebRegErrorPath with the context and the path.
            result = dispatch(new Object[]{activity, path}, -703990279, 703990295,
                    (int) System.currentTimeMillis());
        }
        return (Boolean) result;
    }

    /**
     * Checks for a WS registration error
     *
     * @param activity          Current activity context
     * @param path              The WS registration error path
     * @return                  The check result
     */
    private static boolean isWsRegError(Context activity, Hypr3pppPasskeyWsRegErrorPath path) {
        int unused = 2 % 2;
        int step = transactCounter + 93;
        interfaceCounter = step % 128;
        int parity = step % 2;
        Object[] args = {activity, path};
        int seed = (int) System.currentTimeMillis();
        // Sum 1805066005 + -1805066003 = 2 routes to isPasskeyWsRegErrorPath. Both arms of the
        // conditional make the same call.
        return (Boolean) (parity == 0 ? dispatch(args, 1805066005, -1805066003, seed)
                : dispatch(args, 1805066005, -1805066003, seed));
    }

    /**
     * Gets the data model
     *
     * @param activity          Current activity context
     * @return                  The data model
     */
    private static HyprDataModel getDataModel(Context activity) {
        int unused = 2 % 2;
        int step = interfaceCounter + 49;
        transactCounter = step % 128;
        int parity = step % 2;
        // Sum -735802201 + 735802210 = 9 routes to getHyprDataModel, which returns HyprSetup's
        // data model for the context.
        HyprDataModel result = (HyprDataModel) dispatch(new Object[]{activity}, -735802201, 735802210,
                (int) System.currentTimeMillis());
        int nextStep = interfaceCounter + 53;
        transactCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Gets the biometric prompt adapter
     *
     * @return The adapter
     */
    private static HyprFido2BiometricPromptAdapter getBiometricAdapter() {
        int unused = 2 % 2;
        int step = interfaceCounter + 55;
        transactCounter = step % 128;
        // Sum 1 routes to createBiometricPromptAdapter. It doesn't read its array, so both arms
        // return a fresh adapter.
        HyprFido2BiometricPromptAdapter adapter = (HyprFido2BiometricPromptAdapter) (step % 2 != 0
                ? dispatch(new Object[1], -1492805485, 1492805486, (int) System.currentTimeMillis())
                : dispatch(new Object[0], -1492805485, 1492805486, (int) System.currentTimeMillis()));
        int nextStep = interfaceCounter + 123;
        transactCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return adapter;
    }

    /**
     * Logs a message for the given activity
     *
     * @param activity The current activity
     * @param message  The message to write
     */
    private void logActivity(AppCompatActivity activity, String message) {
        int unused = 2 % 2;
        int step = transactCounter + 7;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 3 routes to finishWithError: a support-log entry, then a cancelled result and
        // finish.
        dispatch(new Object[]{this, activity, message}, -329916398, 329916401, System.identityHashCode(this));
        int nextStep = transactCounter + 125;
        interfaceCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Logs an error
     *
     * @param activity The current activity context
     * @param message  The main error message to write
     * @param e        Throwable that caused the error
     */
    private void logError(Context activity, String message, Throwable e) {
        int unused = 2 % 2;
        int step = interfaceCounter + 95;
        transactCounter = step % 128;
        if (step % 2 != 0) {
            Object[] args = new Object[3];
            args[1] = this;
            args[1] = activity;
            args[5] = message;
            args[5] = e;
            dispatch(args, 293247251, -293247246, System.identityHashCode(this));
        } else {
            // Sum 293247251 + -293247246 = 5 routes to addHyprLog with the handler, context,
            // message and throwable.
            dispatch(new Object[]{this, activity, message, e}, 293247251, -293247246, System.identityHashCode(this));
        }
    }

    /**
     * Handles a FIDO2 create request
     *
     * @param activity                    Current activity
     * @param sessionCredsObject          Session credential
     * @param providerRequest             Request from the credential provider
     * @param webAuthnRequest             WebAuthN request
     * @param machineStatusRequestObject  StatusData from the user agent storage
     * @return                            The response for the credential provider
     * @throws HyprException              Generic error class
     */
    private String handleCreateRequest(AppCompatActivity activity, HyprFido2DataSessionCred sessionCredsObject, ProviderCreateCredentialRequest providerRequest, CreatePublicKeyCredentialRequest webAuthnRequest, HyprMachineStatusData machineStatusRequestObject) throws HyprException {
        int unused = 2 % 2;
        int step = interfaceCounter + 77;
        transactCounter = step % 128;
        int parity = step % 2;
        // Sum 20 has no case, so it runs the default createCredential(Object[]) with these six
        // slots.
        String result = (String) dispatch(new Object[]{this, activity, sessionCredsObject, providerRequest,
                webAuthnRequest, machineStatusRequestObject}, -1660306027, 1660306047, System.identityHashCode(this));
        int nextStep = interfaceCounter + 105;
        transactCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Creates the biometric prompt callback
     *
     * @param activity               Current activity
     * @param data                   Create Provider request
     * @return                       callback object
     */
    private HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback createBiometricCallback(AppCompatActivity activity, ProviderCreateCredentialRequest data) {
        int unused = 2 % 2;
        int step = transactCounter + 13;
        interfaceCounter = step % 128;
        Object result;
        if (step % 2 == 0) {
            Object[] args = new Object[4];
            args[0] = this;
            args[0] = activity;
            args[3] = data;
            result = dispatch(args, -1412876486, 1412876494, System.identityHashCode(this));
        } else {
            // Sum 8 routes to createRegCallback, which builds a RegBiometricCallback from this
            // handler, the activity and the request.
            result = dispatch(new Object[]{this, activity, data}, -1412876486, 1412876494,
                    System.identityHashCode(this));
        }
        return (HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback) result;
    }

    /**
     * Sets the static values used for string decoding
     */
    static void initConstants() {
        cancelValue = 1918275603;
        cancelAllValue = 206615040;
        notificationChannel = -2025935913;
        notifyBytes = new byte[]{10, 2, 64, 67, -123, 10, -112, -51, -64, 1, -109, 116};
    }

    /**
     * Builds the session value
     *
     * @return The session string value
     */
    private String buildSessionString() {
        int unused = 2 % 2;
        int step = transactCounter + 71;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 7 returns "HYPR_CM_" plus this object's simple class name. Every debug and
        // support-log call in this class uses this tag.
        String result = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                System.identityHashCode(this));
        int nextStep = transactCounter + 55;
        interfaceCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that doesn't
     * declare it. The RuntimeException return type only lets callers write throw sneakyThrow(t) so
     * the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
    /**
     * Decodes a byte array to a String
     *
     * @param encoded Encoded byte array
     * @return        Decoded string
     */
    private static String decodeBytes(byte[] encoded) {
        int unused = 2 % 2;
        int step = transactCounter + 29;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // Sum 2077495082 + -2077495076 = 6 routes to toHex. It returns two upper-case hex digits
        // per byte, not a decoded string.
        String result = (String) dispatch(new Object[]{encoded}, 2077495082, -2077495076,
                (int) System.currentTimeMillis());
        int nextStep = interfaceCounter + 77;
        transactCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /*
    * Creates a passkey credential: generates a key pair, serialises it, builds the attestation response,
    * stores the credential and returns the result.
    */

    // Counters mixed along the control flow; they carry no credential data.
    static int opaqueState = 1;
    static int opaqueSeed;
    static int branchMirror = 1;
    private byte modeFlag = 4;

    /**
     * Default dispatch target. args are the handler, activity, session credential to fill,
     * provider request (may be null), create request and machine status data (may be null). It
     * generates a secp256r1 key pair, serializes it, accepts only the fixed rp id and derives the
     * credential id. It then builds the packed response JSON, stores the credential through
     * saveCredential, and either returns the JSON (status data given) or sets RESULT_OK on the
     * activity and returns "".
     */
    private static Object createCredential(Object[] args) {
        try {
            Fido2CredentialProviderHandler creator = (Fido2CredentialProviderHandler) args[0];
            AppCompatActivity activity = (AppCompatActivity) args[1];
            HyprFido2DataSessionCred sessionCredData = (HyprFido2DataSessionCred) args[2];
            ProviderCreateCredentialRequest providerRequest = (ProviderCreateCredentialRequest) args[3];
            CreatePublicKeyCredentialRequest createRequest = (CreatePublicKeyCredentialRequest) args[4];
            HyprMachineStatusData reissueStatusData = (HyprMachineStatusData) args[5];
            // The filter removes a provider for key generation and restores it afterwards on both
            // the success path and the failure path.
            GmsCoreOpenSslProviderFilter gmsCoreOpenSslProviderFilter = new GmsCoreOpenSslProviderFilter();
            // The old thread policy is saved so that both the success path and the key-generation
            // failure can restore it. permitAll lifts StrictMode checks on this thread while the
            // provider changes.
            StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            gmsCoreOpenSslProviderFilter.removeGmsCoreOpenSslProvider(activity);
            // Generate a keypair for passkey
            ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("secp256r1");
            KeyPair keyPair;
            try {
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredKpgException_114915},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new Exception("PasskeyWebReg3ppp_CreateCredKpgException_114915");
                }
                // A standard "EC" generator with the secp256r1 spec gives a P-256 key pair. Its
                // private scalar is 32 bytes, the length getTlv later expects.
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
                keyPairGenerator.initialize(ecGenParameterSpec);
                keyPair = keyPairGenerator.genKeyPair();
            } catch (Exception ex) {
                // On failure the provider and policy are restored before the error is raised, the
                // same way as on the success path below.
                gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(activity);
                StrictMode.setThreadPolicy(oldThreadPolicy);
                invokeDispatch(new Object[]{creator, activity, "createCredential kpg exception: 114915", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential kpg exception: 114915", 114915,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_kpg_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueState = (((opaqueSeed | 0x21) << 1) - (opaqueSeed ^ 0x21)) % 128;
            gmsCoreOpenSslProviderFilter.restoreGmsCoreOpenSslProvider(activity);
            StrictMode.setThreadPolicy(oldThreadPolicy);
            // KeyPair serialization
            byte[] bKeyPair;
            try {
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredKpbException_114916},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new Exception("PasskeyWebReg3ppp_CreateCredKpbException_114916");
                }
                // This is the same Java serialization createPasskeyFromTlv uses. These bytes are
                // what saveCredential stores under the "kpb" name.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(keyPair);
                oos.flush();
                bKeyPair = baos.toByteArray();
            } catch (Exception ex) {
                invokeDispatch(new Object[]{creator, activity, "createCredential kpg exception: 114916", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential kpg exception: 114916", 114916,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_kpb_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueSeed = ((opaqueState & 1) + (opaqueState | 1)) % 128;
            // Get utils
            HyprCredProvUtils hyprCredProvUtils = new HyprCredProvUtils();
            // Credential creation options
            PublicKeyCredentialCreationOptions requestPkcco = new
                    PublicKeyCredentialCreationOptions(
                    createRequest.getRequestJson());
            // Only the one fixed rp id is accepted, so any other relying party ends with error
            // 114936. getRp().getId() must be non-null here.
            boolean microsoftEntra = requestPkcco.getRp()
                    .getId().equals("login.microsoft.com");
            // The 114936 test path forces the rejection below even for the accepted rp id.
            if ((Boolean) invokeDispatch(new Object[]{activity,
                    Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredBaoMeException_114936},
                    -703990279, 703990295, (int) System.currentTimeMillis())) {
                opaqueState = ((opaqueSeed ^ 5) + ((opaqueSeed & 5) << 1)) % 128;
                microsoftEntra = false;
            }
            if (!microsoftEntra) {
                // method of authentication access only for microsoft entra
                invokeDispatch(new Object[]{creator, activity,
                        "createCredential only Microsoft Entra supported: 114936", null}, 293247251,
                        -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential only Microsoft Entra supported: 114936", 114936,
                        activity.getString(R.string.hypr_error_display_cred_prov_bao_me_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            String origin = "https://" + requestPkcco.getRp().getId() + "/";
            String packageName;
            // With no provider request (the creation-options path) the package name comes from a
            // built-in string. Otherwise it is the calling app's package.
            if (providerRequest == null) {
                branchIndex = (branchMirror + 53) % 128;
                opaqueState = ((opaqueSeed ^ 0x3f) + ((opaqueSeed & 0x3f) << 1)) % 128;
                Object[] decoded = new Object[1];
                decodeString(TextUtils.lastIndexOf("", '0', 0, 0) - 2114331238,
                        (byte) (-66 - Color.green(0)),
                        (short) (KeyEvent.getDeadChar(0, 0) - 53),
                        Gravity.getAbsoluteGravity(0, 0) + 1955718848,
                        -104 - TextUtils.getTrimmedLength(""),
                        decoded);
                packageName = ((String) decoded[0]).intern();
            } else {
                packageName = providerRequest.getCallingAppInfo().getPackageName();
            }
            // CredentialId
            byte[] credentialId;
            try {
                if ((Boolean) invokeDispatch(new Object[]{activity,
                        Hypr3pppPasskeyWebRegErrorPath.PasskeyWebReg3ppp_CreateCredMdException_114917},
                        -703990279, 703990295, (int) System.currentTimeMillis())) {
                    throw new NoSuchAlgorithmException("PasskeyWebReg3ppp_CreateCredMdException_114917");
                }
                Object[] idArgs = new Object[1];
                // CredentialId is built from the rp id, and its dispatch returns the id bytes. The
                // catch maps a NoSuchAlgorithmException, from the test path or from the id
                // computation, to 114917.
                credentialId = (byte[]) CredentialId.dispatch(idArgs, -1320405472, 1320405472,
                        System.identityHashCode(idArgs[0] = new CredentialId(requestPkcco.getRp().getId())));
            } catch (NoSuchAlgorithmException ex) {
                invokeDispatch(new Object[]{creator, activity,
                        "createCredential HyprCredentialId message digest error: 114917", ex},
                        293247251, -293247246, System.identityHashCode(creator));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                        "createCredential HyprCredentialId message digest error: 114917", 114917,
                        activity.getString(R.string.hypr_error_display_cred_prov_adapt_create_cred_md_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            opaqueState = (((opaqueSeed | 1) << 1) - (opaqueSeed ^ 1)) % 128;
            if (App.isShowDebug(activity, 2097154L)) {
                int jump = branchIndex + 11;
                branchMirror = jump % 128;
                if (jump % 2 == 0) {
                    int state = opaqueState;
                    int mixed = ((state | 0x70) >>> 1) / (state ^ 0xa);
                    opaqueSeed = mixed * 9378;
                    if (mixed << 3 != 0) {
                        String logText = (String) invokeDispatch(new Object[]{creator},
                                593574784, -593574777, System.identityHashCode(creator));
                        throw null;
                    }
                    String logText = (String) invokeDispatch(new Object[]{creator},
                            593574784, -593574777, System.identityHashCode(creator));
                } else {
                    int state = opaqueState;
                    int mixed = ((state | 0x61) << 1) - (state ^ 0x61);
                    opaqueSeed = mixed % 128;
                    if (mixed % 2 != 0) {
                        String logText = (String) invokeDispatch(new Object[]{creator},
                                593574784, -593574777, System.identityHashCode(creator));
                        throw null;
                    }
                    String logText = (String) invokeDispatch(new Object[]{creator},
                            593574784, -593574777, System.identityHashCode(creator));
                }
            }
            // getPublicKeyFromKeyPair gives the public key bytes that go into the attested
            // credential data.
            byte[] publickey = hyprCredProvUtils.getPublicKeyFromKeyPair(keyPair);
            // buildCreateResponse reads only the attachment of the credential built from this
            // object. The returned JSON therefore comes from AttestationResponseBuilder. This
            // androidx response is otherwise used only for debug output.
            AuthenticatorAttestationResponse authenticatorAttestationResponse =
                    new AuthenticatorAttestationResponse(
                            requestPkcco,
                            credentialId,
                            publickey,
                            origin,
                            true,
                            true,
                            true,
                            true,
                            packageName,
                            createRequest.getClientDataHash()
                    );
            if (App.isShowDebug(activity, 2097154L)) {
                opaqueSeed = (opaqueState + 115) % 128;
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText1 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getAttestation();
                String logText2 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getRp();
                String logText3 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                requestPkcco.getRp().getId();
                String logText4 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                Arrays.toString(credentialId);
                String logText5 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                Arrays.toString(hyprCredProvUtils.getPublicKeyFromKeyPair(keyPair));
                String logText6 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText7 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText8 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                authenticatorAttestationResponse.json();
                String logText9 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            // Create the public key credential and send the response
            Object[] respArgs = new Object[9];
            FidoPublicKeyCredential cred = new FidoPublicKeyCredential(
                    credentialId,
                    authenticatorAttestationResponse,
                    "platform");
            String rpId = requestPkcco.getRp().getId();
            // The challenge is encoded URL-safe without padding: 16 challenge bytes become 22
            // characters.
            String challenge = encodeChallenge(requestPkcco.getChallenge());
            respArgs[0] = creator;
            respArgs[1] = activity;
            respArgs[2] = cred;
            respArgs[3] = rpId;
            respArgs[4] = keyPair;
            respArgs[5] = credentialId;
            respArgs[6] = origin;
            // The format "packed" makes AttestationResponseBuilder sign the authenticator data
            // followed by the SHA-256 of the client data with the new private key, under algorithm
            // -7.
            respArgs[7] = "packed";
            respArgs[8] = challenge;
            // Sum 17 routes to buildCreateResponse with these nine slots. Its checked failures
            // leave through sneakyThrow.
            String createCredRespJson = (String) invokeDispatch(respArgs, 482363606, -482363589,
                    System.identityHashCode(creator));
            // The response object is built before storing but only used when the result is set on
            // the activity below.
            CreatePublicKeyCredentialResponse createPublicKeyCredentialResponse
                    = new CreatePublicKeyCredentialResponse(createCredRespJson);
            if (App.isShowDebug(activity, 2097154L)) {
                opaqueSeed = ((opaqueState & 0x21) + (opaqueState | 0x21)) % 128;
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                String logText1 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
                HyprLog.printLongString((String) invokeDispatch(new Object[]{creator},
                        593574784, -593574777, System.identityHashCode(creator)), createCredRespJson);
                String logText2 = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            branchMirror = (branchIndex + 9) % 128;
            // credential data to store
            sessionCredData.credentialId = credentialId;
            // The stored record keeps the rp name in rpId and the rp id in rpServerUrl.
            // getSessionCredsForRpServer and getTlv both read rpServerUrl.
            sessionCredData.userId = requestPkcco.getUser().getId();
            sessionCredData.userName = requestPkcco.getUser().getName();
            sessionCredData.displayName = requestPkcco.getUser().getDisplayName();
            sessionCredData.rpId = requestPkcco.getRp().getName();
            sessionCredData.rpServerUrl = requestPkcco.getRp().getId();
            // Storing happens before any result is set. A save failure raises a HyprException, and
            // the calling app gets no credential.
            creator.saveCredential(activity, sessionCredData, reissueStatusData, bKeyPair);
            // With status data the caller (createPasskeyFromOptions) takes the JSON, and the
            // activity stays open.
            if (reissueStatusData != null) {
                branchIndex = (branchMirror + 27) % 128;
                int state = opaqueState;
                opaqueSeed = ((state & 0x17) + (state | 0x17)) % 128;
                opaqueSeed = (((state | 0x75) << 1) - (state ^ 0x75)) % 128;
                return createCredRespJson;
            }
            // intent carrying the create credential response
            Intent resultIntent = new Intent();
            // Without status data the response goes back to the calling app through the activity
            // result, and the method returns an empty string.
            PendingIntentHandler.setCreateCredentialResponse(resultIntent,
                    createPublicKeyCredentialResponse);
            if (App.isShowDebug(activity, 2097154L)) {
                String logText = (String) invokeDispatch(new Object[]{creator}, 593574784,
                        -593574777, System.identityHashCode(creator));
            }
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();

            return "";
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    static int asyncRootCheckSeq = 1;
    static int strictModeSeq;
    static int transactSeq;
    static int interfaceSeq;
    private byte[] headerPrefix = {72, 89, 80, 82};
    private byte tagOne = 1;
    private byte tagTwo = 2;
    private byte tagThree = 3;
    private byte tagFour = 4;
    private byte tagFive = 5;
    private byte tagSix = 6;
    private byte tagSeven = 7;

    // Builds the custom TLV encoding of a FIDO credential: the header bytes followed by each
    // field written under its own tag. Any failure is reported and rethrown as a HyprException.
    private static Object encodeCredentialTlv(Object[] args) {
        try {
            int mod = 2 % 2;
            int next = interfaceSeq + 81;
            Fido2CredentialProviderHandler.transactSeq = next % 128;
            int parity = next % 2;
            // args are the handler, context, credential id bytes, label text, key bytes, name,
            // display name, extra text and extra bytes. getTlv passes the credential id, server
            // URL, user id, user name, display name, "" and the private scalar, in that order.
            Fido2CredentialProviderHandler instance = (Fido2CredentialProviderHandler) args[0];
            Context context = (Context) args[1];
            byte[] fidoBytes = (byte[]) args[2];
            String label = (String) args[3];
            byte[] keyBytes = (byte[]) args[4];
            String nameText = (String) args[5];
            String displayText = (String) args[6];
            String extraText = (String) args[7];
            byte[] extraBytes = (byte[]) args[8];
            int asyncSeq = Fido2CredentialProviderHandler.asyncRootCheckSeq;
            int nextSeq = (asyncSeq ^ 0x4f) + ((asyncSeq & 0x4f) << 1);
            strictModeSeq = nextSeq % 128;
            Throwable throwable;
            outer: {
                HyprException hyprError;
                inner: {
                    if (nextSeq % 2 != 0) {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            boolean errorPathEnabled = isErrorPathEnabled(context,
                                    Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_EncodeStream_114904);
                            int divisionTrap = 30 / 0;
                            if (errorPathEnabled) {
                                break inner;
                            }
                        } catch (HyprException caught) {
                            hyprError = caught;
                            throw hyprError;
                        } catch (Throwable caught) {
                            throwable = caught;
                            break outer;
                        }
                        int afterSeq = Fido2CredentialProviderHandler.transactSeq + 117;
                        interfaceSeq = afterSeq % 128;
                        if (afterSeq % 2 == 0) {
                            int half = 2 / 2;
                        }
                    } else {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            // A selected 114904 test path skips the encoding and raises the 114904
                            // error further down.
                            if (isErrorPathEnabled(context,
                                    Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_EncodeStream_114904)) {
                                break inner;
                            }
                        } catch (HyprException caught) {
                            hyprError = caught;
                            throw hyprError;
                        } catch (Throwable caught) {
                            throwable = caught;
                            break outer;
                        }
                    }
                    byte[] result;
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // The output is the header bytes 72, 89, 80, 82 (the same bytes as
                        // hyperPrefix, so extractField accepts them) followed by seven fields in
                        // tag order 1 to 7. A 3-byte value adds 1 + 2 + 3 = 6 bytes.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(instance.headerPrefix);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(instance.tagOne), fidoBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        byte tagTwoValue = instance.tagTwo;
                        // Text is written as UTF-8 bytes, the charset createPasskeyFromTlv decodes
                        // with.
                        byte[] labelBytes = label.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(tagTwoValue), labelBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(instance.tagThree), keyBytes},
                                -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagFourValue = instance.tagFour;
                        byte[] nameBytes = nameText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(tagFourValue),
                                nameBytes}, -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagFiveValue = instance.tagFive;
                        byte[] displayBytes = displayText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(tagFiveValue),
                                displayBytes}, -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagSixValue = instance.tagSix;
                        byte[] extraTextBytes = extraText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(tagSixValue), extraTextBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(instance.tagSeven), extraBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        // The result holds the header and all seven fields. getTlv hex-encodes it
                        // next.
                        result = stream.toByteArray();
                    } catch (HyprException caught) {
                        hyprError = caught;
                        throw hyprError;
                    } catch (Throwable caught) {
                        throwable = caught;
                        break outer;
                    }
                    int afterStrict = strictModeSeq + 3;
                    Fido2CredentialProviderHandler.asyncRootCheckSeq = afterStrict % 128;
                    if (afterStrict % 2 == 0) {
                        int transact = Fido2CredentialProviderHandler.transactSeq;
                        int bumped = transact + 51;
                        interfaceSeq = bumped % 128;
                        int bumpedParity = bumped % 2;
                        int divisionTrap = 70 / 0;
                        int bumpedAgain = transact + 69;
                        interfaceSeq = bumpedAgain % 128;
                        int bumpedAgainParity = bumpedAgain % 2;
                    }
                    return result;
                }
                try {
                    // The test failure is thrown and caught here so that it reaches the same log
                    // entry and HyprException as real failures.
                    throw new Throwable("WsQrUnlock3ppp_GetTlv_EncodeStream_114904");
                } catch (HyprException caught) {
                    hyprError = caught;
                    throw hyprError;
                } catch (Throwable caught) {
                    throwable = caught;
                }
            }
            // Sum 5 routes to addHyprLog with the throwable. The 114904 HyprException follows.
            invoke(new Object[]{instance, context, "encodeFidoCredentialToCustomTlvHex throwable: 114904", throwable},
                    293247251, -293247246, System.identityHashCode(instance));
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            int hypr_error_display_cred_prov_adapt_gettlv_encode_stream = R.string.hypr_error_display_cred_prov_adapt_gettlv_encode_stream;
            throw new HyprException(new HyprStatusResult(statusType, 1305,
                    "encodeFidoCredentialToCustomTlvHex throwable: 114904", 114904,
                    context.getString(hypr_error_display_cred_prov_adapt_gettlv_encode_stream),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    private static int decodeFlow;
    private static int decodeFlowMirror = 1;
    private static int decodeSeed;
    private static short[] encodedShorts;
    private static int encodedIndexKey;
    private static int encodedLengthKey;
    static int flowCounterMirror;
    private static byte[] encodedBytes;
    static int callCounter;
    static int callCounterMirror = 1;
    private byte stateByteLow = 2;
    private byte stateByteMid = 4;
    private byte stateByteHigh = 6;

    // Decodes a string from the encoded byte or short table and stores it in result[0].
    private static void decodeString(int offset, byte xorKey, short addend, int charSeed, int lengthOffset,
            Object[] result) {
        try {
            int zero = 2 % 2;
            // The output is collected in builder and handed back through result[0] rather than
            // returned.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = Fido2CredentialProviderHandler.encodedLengthKey;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthOffset;
                    // A reflective method is looked up once and kept in
                    // ReflectionCache.methodCache under a fixed int key, so later calls skip the
                    // lookup.
                    Object method = ReflectionCache.methodCache.get(-983958043);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (11033 - View.MeasureSpec.getMode(0)),
                                22 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1384))
                                .getMethod("c", int.class, int.class);
                        ReflectionCache.methodCache.put(-983958043, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int lengthMissing;
                if (length == -1) {
                    int flow = decodeFlow + 13;
                    decodeFlowMirror = flow % 128;
                    int parity = flow % 2;
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                if ((lengthMissing ^ 1) != 1) {
                    byte[] bytes = Fido2CredentialProviderHandler.encodedBytes;
                    if (bytes != null) {
                        int flow = decodeFlowMirror + 99;
                        decodeFlow = flow % 128;
                        int parity = flow % 2;
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int loopFlow = decodeFlowMirror + 85;
                            decodeFlow = loopFlow % 128;
                            if (loopFlow % 2 != 0) {
                                byte raw = bytes[index];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.methodCache.get(-1014113392);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (Color.alpha(0) + 60968),
                                                KeyEvent.getDeadChar(0, 0) + 20,
                                                (ViewConfiguration.getTapTimeout() >> 16) + 18))
                                                .getMethod("b", int.class);
                                        ReflectionCache.methodCache.put(-1014113392, method);
                                    }
                                    byteValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                decoded[index] = byteValue;
                                index >>>= 1;
                                continue;
                            }
                            byte raw = bytes[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(-1014113392);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (60967
                                            - ExpandableListView.getPackedPositionChild(0L)),
                                            68 - AndroidCharacter.getMirror('0'), TextUtils.getCapsMode("", 0, 0) + 18))
                                            .getMethod("b", int.class);
                                    ReflectionCache.methodCache.put(-1014113392, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = byteValue;
                            index++;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] encoded = Fido2CredentialProviderHandler.encodedBytes;
                        int indexKey = Fido2CredentialProviderHandler.encodedIndexKey;
                        int lengthPosition;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = offset;
                            Object method = ReflectionCache.methodCache.get(-983958043);
                            if (method == null) {
                                char classKey = (char) (11033 - (ViewConfiguration.getScrollBarSize() >> 8));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        23 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        1384 - View.MeasureSpec.getMode(0))).getMethod("c", int.class, int.class);
                                ReflectionCache.methodCache.put(-983958043, method);
                            }
                            lengthPosition = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (encoded[lengthPosition] ^ 0xbf28469f0c50b274L)
                                + (int) (Fido2CredentialProviderHandler.encodedLengthKey ^ 0xbf28469f0c50b274L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (Fido2CredentialProviderHandler.encodedIndexKey ^ 0xbf28469f0c50b274L)] ^ 0xbf28469f0c50b274L)
                                + (int) (Fido2CredentialProviderHandler.encodedLengthKey ^ 0xbf28469f0c50b274L));
                    }
                }
                if (length > 0) {
                    int flow = decodeFlowMirror + 41;
                    decodeFlow = flow % 128;
                    int start;
                    int adjust;
                    if (flow % 2 != 0) {
                        start = ((offset >>> length) + 5) * (int) (Fido2CredentialProviderHandler.encodedIndexKey & 0xbf28469f0c50b274L);
                        if (lengthMissing == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = offset + length - 2 + (int) (Fido2CredentialProviderHandler.encodedIndexKey ^ 0xbf28469f0c50b274L);
                        if (lengthMissing == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    state.index = start + adjust;
                    int seed = decodeSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = charSeed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(1989043632);
                        if (method == null) {
                            char classKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 30658);
                            int classLength = (android.os.Process.myTid() >> 22) + 86;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2584))
                                    .getMethod("a", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(1989043632, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = Fido2CredentialProviderHandler.encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            int loopFlow = decodeFlowMirror + 103;
                            decodeFlow = loopFlow % 128;
                            int parity = loopFlow % 2;
                            decoded[index] = (byte) (int) (bytes[index] ^ 0xbf28469f0c50b274L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    if (bytes != null) {
                        int bytesFlow = decodeFlowMirror + 41;
                        decodeFlow = bytesFlow % 128;
                        int bytesParity = bytesFlow % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    state.position = 1;
                    while (state.position < length) {
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (Fido2CredentialProviderHandler.encodedBytes[state.index--] ^ 0xbf28469f0c50b274L);
                            state.current = (char) (state.previous + ((byte) (raw + addend) ^ xorKey));
                        } else {
                            short raw = (short) (int) (encodedShorts[state.index--]
                                    ^ 0xbf28469f0c50b274L);
                            state.current = (char) (state.previous + ((short) (raw + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // The caller reads the text from result[0].
                result[0] = builder.toString();
                return;
            }
            // Method.invoke wraps a thrown exception. Its cause, when present, is rethrown instead
            // of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static Object addHyprLog(Object[] args) {
        int zero = 2 % 2;
        int flow = callCounter + 85;
        callCounterMirror = flow % 128;
        int parity = flow % 2;
        Object[] tagArgs = new Object[1];
        Fido2CredentialProviderHandler helper = (Fido2CredentialProviderHandler) (tagArgs[0] = (Fido2CredentialProviderHandler) args[0]);
        Context context = (Context) args[1];
        String message = (String) args[2];
        Throwable error = (Throwable) args[3];
        int counter = Fido2CredentialProviderHandler.flowCounterMirror;
        flowCounter = ((counter & 0x5f) + (counter | 0x5f)) % 128;
        // Dispatch target for sums 5 and 15. args are the handler, context, message and throwable
        // (may be null). The entry's tag is the sum-7 string for the handler, "HYPR_CM_" plus its
        // class name.
        HyprSupportLog.addEntry(context, 256L, message,
                (String) invokeReflective(tagArgs, 593574784, -593574777, System.identityHashCode(helper)), 2097153L,
                error);
        int counterAfter = Fido2CredentialProviderHandler.flowCounterMirror;
        int nextFlow = (counterAfter ^ 0x49) + ((counterAfter & 0x49) << 1);
        flowCounter = nextFlow % 128;
        if (nextFlow % 2 == 0) {
            int callFlow = callCounter + 99;
            callCounterMirror = callFlow % 128;
            int callParity = callFlow % 2;
            int crash = 82 / 0;
        }
        return null;
    }

    private static Object createBiometricPromptAdapter(Object[] args) {
        int zero = 2 % 2;
        // Dispatch target for sum 1. It doesn't read args and returns a new adapter on each call.
        HyprFido2BiometricPromptAdapter adapter = new HyprFido2BiometricPromptAdapter();
        int counter = Fido2CredentialProviderHandler.flowCounter;
        int flow = (counter ^ 0x57) + ((counter & 0x57) << 1);
        flowCounterMirror = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int callFlow = callCounterMirror + 103;
        callCounter = callFlow % 128;
        if (callFlow % 2 != 0) {
            int crash = 38 / 0;
        }
        return adapter;
    }

    private static HyprFido2 getHyprFido2(Context context) {
        int zero = 2 % 2;
        int flow = callCounter + 95;
        callCounterMirror = flow % 128;
        HyprFido2 hyprFido2;
        if (flow % 2 == 0) {
            int counter = Fido2CredentialProviderHandler.flowCounter;
            flowCounterMirror = counter * 4 / 26428;
            hyprFido2 = HyprSetup.getHyprFido2(context);
            if (counter * 8 == 0) {
                return hyprFido2;
            }
        } else {
            int counterFlow = Fido2CredentialProviderHandler.flowCounter + 35;
            flowCounterMirror = counterFlow % 128;
            // Returns HyprSetup's HyprFido2 for the context, which getFido2DataModel and
            // clearPasskey work through.
            hyprFido2 = HyprSetup.getHyprFido2(context);
            if (counterFlow % 2 == 0) {
                return hyprFido2;
            }
        }
        int callFlow = callCounterMirror + 41;
        callCounter = callFlow % 128;
        int parity = callFlow % 2;
        int crash = 25 / 0;
        return hyprFido2;
    }

    private static HyprFido2DataModel getFido2DataModel(Context context) {
        int zero = 2 % 2;
        int flow = callCounter + 63;
        callCounterMirror = flow % 128;
        int parity = flow % 2;
        flowCounter = (Fido2CredentialProviderHandler.flowCounterMirror + 79) % 128;
        Object[] args = new Object[1];
        // The data model comes from HyprFido2 through its dispatch, cast to Fido2CredStore. Every
        // user lookup in this class starts from this model.
        HyprFido2DataModel dataModel = ((Fido2CredStore) HyprFido2.dispatch(args, 1774119263, -1774119263,
                System.identityHashCode(args[0] = getHyprFido2(context)))).getDataModel();
        int counter = Fido2CredentialProviderHandler.flowCounterMirror;
        flowCounter = (((counter | 0x2f) << 1) - (counter ^ 0x2f)) % 128;
        int callFlow = callCounterMirror + 73;
        callCounter = callFlow % 128;
        if (callFlow % 2 != 0) {
            int crash = 40 / 0;
        }
        return dataModel;
    }

    private static Object getHyprDataModel(Object[] args) {
        int zero = 2 % 2;
        int flow = callCounterMirror + 53;
        callCounter = flow % 128;
        Context context;
        if (flow % 2 != 0) {
            context = (Context) args[1];
            int counter = Fido2CredentialProviderHandler.flowCounterMirror;
            int counterFlow = (counter | 0x3e) - 1 + (counter ^ 0x67);
            flowCounter = counterFlow + 13645;
            if (counterFlow % 2 == 0) {
                HyprSetup.getHyprDataModel(context);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            context = (Context) args[0];
            int counter = Fido2CredentialProviderHandler.flowCounterMirror;
            int counterFlow = ((counter | 0x4f) << 1) - (counter ^ 0x4f);
            flowCounter = counterFlow % 128;
            if (counterFlow % 2 == 0) {
                HyprSetup.getHyprDataModel(context);
                ((Object) null).hashCode();
                throw null;
            }
        }
        // Dispatch target for sum 9. It returns HyprSetup's data model, which reportAuthResult
        // reads for the current event.
        HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(context);
        int callFlow = callCounterMirror + 61;
        callCounter = callFlow % 128;
        int parity = callFlow % 2;
        return hyprDataModel;
    }

    private static String encodeChallenge(byte[] bytes) {
        int zero = 2 % 2;
        int flow = callCounterMirror + 37;
        callCounter = flow % 128;
        Base64.Encoder encoder;
        if (flow % 2 != 0) {
            int counter = Fido2CredentialProviderHandler.flowCounter;
            int counterFlow = (counter | 0x78) / (counter ^ 0x61);
            flowCounterMirror = counterFlow % 6736;
            encoder = Base64.getUrlEncoder().withoutPadding();
            if (counterFlow - 5 != 0) {
                encoder.encodeToString(bytes);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int counter = Fido2CredentialProviderHandler.flowCounter;
            int counterFlow = ((counter | 0x29) << 1) - (counter ^ 0x29);
            flowCounterMirror = counterFlow % 128;
            encoder = Base64.getUrlEncoder().withoutPadding();
            if (counterFlow % 2 != 0) {
                encoder.encodeToString(bytes);
                ((Object) null).hashCode();
                throw null;
            }
        }
        // URL-safe alphabet without padding. For example, bytes {(byte) 0xfb, (byte) 0xff} give
        // "-_8".
        String encoded = encoder.encodeToString(bytes);
        int callFlow = callCounter + 89;
        callCounterMirror = callFlow % 128;
        if (callFlow % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    private void reportAuthResult(Context context, HyprFido2DataUser user, HyprAccess.HyprAccessDataType accessDataType,
            boolean success) {
        // Adds one access record of the given type and outcome to the user's account data. The
        // record is stamped with the current time and the trace id of the current HyprEvent, or ""
        // when there is none. A null context is only logged, and a user without account data gets
        // a support-log entry instead of a record.
        int zero = 2 % 2;
        int flow = callCounter + 35;
        callCounterMirror = flow % 128;
        int counter;
        if (flow % 2 == 0) {
            int crash = 20 / 0;
            if (context == null) {
                Log.e((String) invokeReflective(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this)), "setAccountData context was null");
                counter = Fido2CredentialProviderHandler.flowCounterMirror;
                Fido2CredentialProviderHandler.flowCounter = (((counter | 0x57) << 1) - (counter ^ 0x57)) % 128;
                return;
            }
        } else if (context == null) {
            Log.e((String) invokeReflective(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this)),
                    "setAccountData context was null");
            counter = Fido2CredentialProviderHandler.flowCounterMirror;
            Fido2CredentialProviderHandler.flowCounter = (((counter | 0x57) << 1) - (counter ^ 0x57)) % 128;
            return;
        }
        // Sum 9 routes to getHyprDataModel, and the current event supplies the trace id.
        HyprEvent curHyprEvent = ((HyprDataModel) invokeReflective(new Object[]{context}, -735802201, 735802210,
                (int) System.currentTimeMillis())).getHyprEvents().getCurHyprEvent();
        String traceId;
        if (curHyprEvent != null) {
            int callFlow = callCounterMirror + 99;
            callCounter = callFlow % 128;
            int parity = callFlow % 2;
            int counterFlow = Fido2CredentialProviderHandler.flowCounter + 85;
            Fido2CredentialProviderHandler.flowCounterMirror = counterFlow % 128;
            if (counterFlow % 2 != 0) {
                traceId = curHyprEvent.getTraceId();
                int crash = 31 / 0;
            } else {
                traceId = curHyprEvent.getTraceId();
                int traceFlow = callCounter + 95;
                callCounterMirror = traceFlow % 128;
                int traceParity = traceFlow % 2;
            }
            int mirror = Fido2CredentialProviderHandler.flowCounterMirror;
            Fido2CredentialProviderHandler.flowCounter = ((mirror & 0x35) + (mirror | 0x35)) % 128;
        } else {
            int callFlow = callCounter + 59;
            callCounterMirror = callFlow % 128;
            int parity = callFlow % 2;
            traceId = "";
        }
        // Account data can be missing. Then no access record is written, and only the log entry
        // below is made.
        HyprAccountData hyprAccountData = user.getHyprAccountData();
        if (hyprAccountData != null) {
            Fido2CredentialProviderHandler.flowCounter = (Fido2CredentialProviderHandler.flowCounterMirror + 79) % 128;
            // Each call adds a separate record, so a failed attempt followed by a success leaves
            // two entries.
            hyprAccountData.addAccessData(context, accessDataType, success, System.currentTimeMillis(), traceId);
            int counterAfter = Fido2CredentialProviderHandler.flowCounter;
            int afterFlow = ((counterAfter | 0x53) << 1) - (counterAfter ^ 0x53);
            Fido2CredentialProviderHandler.flowCounterMirror = afterFlow % 128;
            if (afterFlow % 2 != 0) {
                int crash = 47 / 0;
            }
            return;
        }
        // Sum 5 routes to addHyprLog with no throwable.
        invokeReflective(new Object[]{this, context, "setAccountData hyprAccountData was null", null}, 293247251,
                -293247246, System.identityHashCode(this));
    }

    private void checkUsers(Context context) {
        int zero = 2 % 2;
        int counter = Fido2CredentialProviderHandler.flowCounter;
        Fido2CredentialProviderHandler.flowCounterMirror = (((counter | 0x5b) << 1) - (counter ^ 0x5b)) % 128;
        // Walks the stored users only when debug output is on. It fetches each user and the log
        // tag and stores nothing.
        if (!!com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
            int counterBefore = Fido2CredentialProviderHandler.flowCounter;
            Fido2CredentialProviderHandler.flowCounterMirror = ((counterBefore ^ 0x5d) + ((counterBefore & 0x5d) << 1)) % 128;
            Object[] args = new Object[1];
            Iterator<HyprFido2DataUser> iterator = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(args,
                    1627493674, -1627493674, System.identityHashCode(args[0] = getFido2DataModel(context))))
                    .getUsers().iterator();
            int mirror = Fido2CredentialProviderHandler.flowCounterMirror;
            Fido2CredentialProviderHandler.flowCounter = (((mirror | 0x23) << 1) - (mirror ^ 0x23)) % 128;
            while (!!iterator.hasNext()) {
                int callFlow = callCounterMirror + 45;
                int nextCounter = callFlow % 128;
                callCounter = nextCounter;
                int parity = callFlow % 2;
                int loopMirror = Fido2CredentialProviderHandler.flowCounterMirror;
                int loopFlow = (loopMirror ^ 0x37) + ((loopMirror & 0x37) << 1);
                Fido2CredentialProviderHandler.flowCounter = loopFlow % 128;
                if (loopFlow % 2 == 0) {
                    HyprFido2DataUser user = iterator.next();
                    String tag = (String) invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    ((Object) null).hashCode();
                    throw null;
                }
                nextCounter += 47;
                callCounterMirror = nextCounter % 128;
                Object tag;
                if (nextCounter % 2 == 0) {
                    HyprFido2DataUser user = iterator.next();
                    tag = invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                } else {
                    HyprFido2DataUser user = iterator.next();
                    tag = invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                }
                String tagText = (String) tag;
            }
        }
    }


    static int nextIndex = 1;
    static int flowIndex;
    static int stateIndex;
    static int flowState = 1;
    private byte keyIndex = 2;
    private byte flagIndex = 4;

    /**
     * Creates the biometric prompt callback for an assertion request.
     */
    private HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback createPromptCallback(AppCompatActivity _act, HyprFido2DataUser _user
            , ProviderGetCredentialRequest _providerGetCredentialRequest, GetPublicKeyCredentialOption _option) {
        int i = 2 % 2;
        // AuthBiometricCallback keeps this handler, the activity, the user, the get request and
        // the option until the authentication prompt reports back.
        var callback = new AuthBiometricCallback(this, _act, _user, _providerGetCredentialRequest, _option);
        nextIndex = (flowIndex + 83) % 128;
        int tmp = stateIndex + 41;
        flowState = tmp % 128;
        if ((tmp % 2) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return callback;
    }

    /**
     * Builds the authenticator data: SHA-256 of the RP id, a flags byte and the sign counter.
     * @param _rpId
     * @return
     * @throws NoSuchAlgorithmException
     */
    private byte[] computeAuthenticatorData(final Context _context, final String _rpId, int _count) throws NoSuchAlgorithmException
    {
        int i = 2 % 2;
        int tmp = stateIndex + 57;
        flowState = tmp % 128;
        if ((tmp % 2) == 0) {
            int tmp2 = nextIndex;
            int tmp3 = (tmp2 & 2) << (tmp2 | 3);
            flowIndex = tmp3 - 30683;
            if (tmp3 - 3 != 0) {
                com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L);
                throw null;
            }
        } else {
            int tmp2 = nextIndex;
            int tmp3 = (tmp2 & 0x51) + (tmp2 | 0x51);
            flowIndex = tmp3 % 128;
            if ((tmp3 % 2) != 0) {
                com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L);
                throw null;
            }
        }
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L)) {
            int tmp2 = flowIndex;
            int tmp3 = ((tmp2 | 0x35) << 1) - (tmp2 ^ 0x35);
            nextIndex = tmp3 % 128;
            String debugLine;
            if ((tmp3 % 2) == 0) {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                throw null;
            }
            int tmp4 = stateIndex + 71;
            flowState = tmp4 % 128;
            int tmp5 = tmp4 % 2;
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
        }

        // The rp id hash is the SHA-256 of the rp id's UTF-8 bytes, always 32 bytes.
        final byte byRpHash[] = MessageDigest.getInstance("SHA-256").digest(_rpId.getBytes(StandardCharsets.UTF_8));

        // Flags 29 = 0x1d = 0b00011101 set bits 0, 2, 3 and 4. In WebAuthn these mean user
        // present, user verified, backup eligible and backed up. Bit 6, attested credential data,
        // is clear because an assertion carries no new key.
        byte flags = (byte) 29;

        // 4 byte sign Counter, big endian unsigned integer
        final ByteBuffer bb = ByteBuffer.allocate(4);
        // ByteBuffer is big-endian by default, so a count of 258 becomes the bytes 00 00 01 02.
        bb.putInt(_count);
        final byte[] bytesSignCount = bb.array();

        // format auth data structure
        final var authData = ByteBuffer.allocate(byRpHash.length		// unpadded SHA-256(rp.id)
                +1 						// flags
                +bytesSignCount.length);
        // The total is 32 + 1 + 4 = 37 bytes, in WebAuthn order: rp id hash, flags, sign counter.
        authData.put(byRpHash);
        authData.put(flags);
        authData.put(bytesSignCount);

        var packed = authData.array();
        int tmp6 = flowState + 53;
        stateIndex = tmp6 % 128;
        if ((tmp6 % 2) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return packed;
    }


    /**
     *
     * Additional parsing of the Fido2 assertion message, replacing its clientDataJSON.
     * @param _context
     * @param fido
     * @param _origin
     * @param challenge
     * @return
     * @throws JSONException
     */
    private String toJsonResponse(final Context _context, final FidoPublicKeyCredential fido, final String _origin, final String challenge) throws JSONException
    {
        // Re-parses the credential's JSON into HyprCredProvJsonFidoPublicKeyCredResp and replaces
        // only its clientDataJSON. The replacement is built for "webauthn.get" from the origin and
        // challenge passed in. Every other field passes through unchanged, and the result is
        // serialized again with getJsonObjectString.
        int i = 2 % 2;
        final HyprCredProvUtils cpu = new HyprCredProvUtils();
        final Gson gson = new Gson();

        if (com.mirinix.hyprandroidcommon.App.isShowDebug(_context, 2097154L))
        {
            int tmp = stateIndex + 1;
            flowState = tmp % 128;
            int tmp3 = tmp % 2;
            int tmp2 = nextIndex;
            flowIndex = (((tmp2 | 9) << 1) - (tmp2 ^ 9)) % 128;
            String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            fido.json();
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            int tmp4 = flowIndex;
            nextIndex = (((tmp4 | 0x65) << 1) - (tmp4 ^ 0x65)) % 128;
            int tmp5 = flowState + 85;
            stateIndex = tmp5 % 128;
            int tmp6 = tmp5 % 2;
        }
        // fido.json() is the androidx serialization. Gson maps it onto the class's fields by name.
        final HyprCredProvJsonFidoPublicKeyCredResp jsonFido = gson.fromJson(fido.json(), HyprCredProvJsonFidoPublicKeyCredResp.class);

        // getClientDataJSONb64 builds the replacement client data from the type, origin and
        // challenge.
        jsonFido.response.clientDataJSON = cpu.getClientDataJSONb64("webauthn.get", _origin, challenge);
        var json = jsonFido.getJsonObjectString();
        int tmp = flowIndex;
        nextIndex = ((tmp ^ 0x75) + ((tmp & 0x75) << 1)) % 128;
        return json;
    }

    static void clearPasskey(final Context _context,
                                 final HyprFido2DataSessionCred _cred)
    {
        int i = 2 % 2;
        int tmp = flowState + 1;
        int tmp2 = tmp % 128;
        stateIndex = tmp2;
        int tmp3 = tmp % 2;
        int counter = nextIndex;
        int tmp4 = (counter ^ 0x7b) + ((counter & 0x7b) << 1);
        flowIndex = tmp4 % 128;
        if ((tmp4 % 2) != 0) {
            getHyprFido2(_context).delete(_context, _cred);
            throw null;
        }
        tmp2++;
        flowState = tmp2 % 128;
        int tmp5 = tmp2 % 2;
        // Deletes the given session credential through HyprFido2 for the context.
        getHyprFido2(_context).delete(_context, _cred);
        int tmp6 = flowIndex + 87;
        nextIndex = tmp6 % 128;
        if ((tmp6 % 2) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }


    /** ASSERT **/
    private void completeAuthentication
            (final AppCompatActivity _act,
             final HyprFido2DataUser _user,
             final ProviderGetCredentialRequest _providerGetCredentialRequest,
             final GetPublicKeyCredentialOption _option)
    {
        int i = 2 % 2;
        // This is the same name saveCredential used: account id + db id + "kpb".
        var kpbKey = new StringBuilder()
                .append(_user.getCredProvAccountId())
                .append(_user.getDbId())
                .append("kpb")
                .toString();
        // The default is an empty array. ObjectInputStream can't read a stream header from it, so
        // a missing entry takes the failure path below.
        final var encCredKpb = _user.getEncData(_act, kpbKey, new byte[0]);
        KeyPair kpb = null;

        final var bais = new ByteArrayInputStream(encCredKpb);
        try (ObjectInput ois = new ObjectInputStream(bais))
        {
            // The stored bytes must be a serialized KeyPair. A ClassCastException or any read
            // error counts as a failed Fido2Auth access.
            kpb = (KeyPair)ois.readObject();
        }
        catch(Throwable err)
        {
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
            decodeString(new Object[]{this, _act, "authSuccessResponse keypair exception"}, -329916398, 329916401, System.identityHashCode(this));
            return;
        }

        final var pmRegMel = new HyprCredProvUtils();
        // The request options are parsed from the option's JSON, and their challenge feeds the
        // client data below.
        final var rpOptions = new PublicKeyCredentialRequestOptions(_option.getRequestJson());
        final String packageName = _providerGetCredentialRequest.getCallingAppInfo().getPackageName();
        byte[] dataHashFinal;
        String rpId;
        String origin;
        // When we are Onenote, use M365 instead
        if(packageName.equals("com.microsoft.office.onenote"))
        {
            int tmp = flowState + 49;
            stateIndex = tmp % 128;
            if ((tmp % 2) != 0) {
                int tmp2 = nextIndex;
                flowIndex = (tmp2 >> 47) / 32547;
                if (tmp2 >> 51 == 0) {
                    dataHashFinal = new byte[0];
                } else {
                    dataHashFinal = new byte[1];
                }
            } else {
                int tmp2 = nextIndex + 117;
                flowIndex = tmp2 % 128;
                if ((tmp2 % 2) == 0) {
                    dataHashFinal = new byte[0];
                } else {
                    dataHashFinal = new byte[1];
                }
            }
            // For this one calling package the rp id and origin are fixed to the host. The value
            // passed as fp, in the user handle slot of the assertion, is a placeholder of zero or
            // one byte chosen by counter parity. For every other app, the origin comes from the
            // calling app info, the stored user id fills fp and rpId stays empty.
            rpId = "login.microsoft.com";
            origin = "https://login.microsoft.com";
        }
        else
        {
            // appInfoToOrigin turns the calling app's info into the origin string that goes into
            // the assertion and the client data.
            origin = pmRegMel.appInfoToOrigin(_providerGetCredentialRequest.getCallingAppInfo());
            dataHashFinal = _user.getUserId();
            // An empty rpId leaves the androidx response's own authenticator data in place. Only a
            // non-empty rpId replaces it below.
            rpId = "";
        }

        byte[] fp = dataHashFinal;
        byte[] dataHash;
        // A hash supplied with the option is used as is. Otherwise the hash is computed from
        // client data built here.
        if (_option.getClientDataHash() != null)
        {
            int tmp = flowState + 73;
            stateIndex = tmp % 128;
            int tmp3 = tmp % 2;
            dataHash = _option.getClientDataHash();
        }
        else
        {
            var obj = new JsonObject();
            obj.addProperty("type", "webauthn.get");
            // The challenge uses the URL-safe Base64 alphabet without padding. Three challenge
            // bytes give four characters, and sixteen bytes give 22.
            obj.addProperty("challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(rpOptions.getChallenge()));
            // The JSON has type, challenge, origin and androidPackageName in insertion order. Its
            // SHA-256 is taken over the compact UTF-8 bytes, so changing the property order or
            // names changes the hash.
            obj.addProperty("origin", origin);
            obj.addProperty("androidPackageName", packageName);

            byte[] clientDataJson;

            clientDataJson = obj.toString().getBytes(StandardCharsets.UTF_8);

            try
            {
                // A missing SHA-256 provider ends the activity cancelled, without recording a
                // failed access.
                dataHash = MessageDigest.getInstance("SHA-256").digest(clientDataJson);
            }
            catch(Exception nse)
            {
                decodeString(new Object[]{this, _act, "authSuccessResponse clientDataHash digest exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }
            flowIndex = (nextIndex + 9) % 128;
        }

        //debug
        if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
        {
            String debugLine;
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{_user.getCredentialId()}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            if (dataHash != null)
            {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{dataHash}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            }
            else
            {
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }
        }

        // kpb is non-null only when readObject returned an object.
        if(kpb != null)
        {
            // Build the assertion response
            var signature = new AuthenticatorAssertionResponse(rpOptions
                    ,_user.getCredentialId()
                    ,origin
                    ,true
                    ,true
                    ,true
                    ,true
                    ,fp
                    ,packageName
                    ,dataHash);

            // this is an optional piece of data, it is still valid for it to be empty
            if(!rpId.isEmpty())
            {
                // The counter is incremented and saved before signing, so the higher count stays
                // stored even if a later step fails. A stored 4 becomes 5, and 5 goes into the
                // authenticator data.
                int signCounter = _user.getSignCounter();
                // increment the sign counter
                signCounter += 1;
                _user.setSignCounter(_act, signCounter);

                try
                {
                    // computeAuthenticatorData returns 37 bytes: the rp id hash, flags 0x1d and
                    // the new count. Its failure ends the activity without recording a failed
                    // access.
                    final byte[] authenticatorData = computeAuthenticatorData(_act, rpId, signCounter);

                    signature.setAuthenticatorData(authenticatorData);
                }
                catch(Exception _exc)
                {
                    decodeString(new Object[]{this, _act, "authSuccessResponse setAuthenticatorData exception"}, -329916398, 329916401, System.identityHashCode(this));
                    return;
                }
            }


            try
            {
                // SHA256withECDSA matches the P-256 key created in createCredential.
                var sig = Signature.getInstance("SHA256withECDSA");
                sig.initSign(kpb.getPrivate());

                // get signature of the signed data sequence
                sig.update(signature.dataToSign());
                byte[] s = sig.sign();

                // The DER signature from Signature.sign goes into the response as is.
                signature.setSignature(s);
            }
            catch (Throwable _exc)
            {
                reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
                decodeString(new Object[]{this, _act, "authSuccessResponse signature exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }

            int flag = nextIndex;
            flowIndex = ((flag ^ 0x27) + ((flag & 0x27) << 1)) % 128;
            // authentication success HERE

            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int tmp = stateIndex + 27;
                flowState = tmp % 128;
                Object debugValue;
                if ((tmp % 2) == 0) {
                    Object[] args = new Object[0];
                    args[0] = this;
                    debugValue = decodeString(args, 593574784, -593574777, System.identityHashCode(this));
                } else {
                    debugValue = decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                }
                String debugLine = (String) debugValue;
                signature.json();
            }

            // Create PublicKeyCredential and serialize to JSON
            final FidoPublicKeyCredential fido = new FidoPublicKeyCredential(_user.getCredentialId(), signature, "platform");

            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int iState = nextIndex;
                flowIndex = ((iState ^ 0x37) + ((iState & 0x37) << 1)) % 128;
                String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                fido.json();
                int iCounter = flowIndex;
                nextIndex = ((iCounter ^ 0x35) + ((iCounter & 0x35) << 1)) % 128;
            }

            String jsonFido;
            try
            {

                // The challenge is re-encoded URL-safe without padding for the replacement client
                // data.
                jsonFido = toJsonResponse(_act, fido, origin, Base64.getUrlEncoder().withoutPadding().encodeToString(rpOptions.getChallenge()));

                if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
                {
                    int tmp = stateIndex + 29;
                    flowState = tmp % 128;
                    int tmp3 = tmp % 2;
                    String debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    int iNV = nextIndex;
                    flowIndex = ((iNV & 3) + (iNV | 3)) % 128;
                }
            }
            catch(JSONException jx)
            {
                decodeString(new Object[]{this, _act, "authSuccessResponse populateEasyAccessorFields exception"}, -329916398, 329916401, System.identityHashCode(this));
                return;
            }

            // PublicKeyCredential wraps the JSON string, and the GetCredentialResponse carries it
            // back to the caller.
            final var obj = new PublicKeyCredential(jsonFido);
            final var resp = new GetCredentialResponse(obj);
            if(com.mirinix.hyprandroidcommon.App.isShowDebug(_act, 2097154L))
            {
                int tmp = flowIndex + 77;
                nextIndex = tmp % 128;
                String debugLine;
                if ((tmp % 2) == 0) {
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    obj.getAuthenticationResponseJson();
                    debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                    throw null;
                }
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                obj.getAuthenticationResponseJson();
                debugLine = (String) decodeString(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }

            // A successful Fido2Auth access is recorded and the data model reset before the result
            // is set. The activity then finishes with RESULT_OK.
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, true);
            clearSession(_act);
            final var intent = new Intent();
            PendingIntentHandler.setGetCredentialResponse(intent, resp);
            _act.setResult(Activity.RESULT_OK, intent);
            _act.finish();
        }
        else
        {
            // A null key pair counts as a failed access and ends the activity cancelled.
            reportAuthResult(_act, _user, HyprAccess.HyprAccessDataType.Fido2Auth, false);
            decodeString(new Object[]{this, _act, "authSuccessResponse keypair null"}, -329916398, 329916401, System.identityHashCode(this));
        }
    }


    static int guardState;
    static int guardSeed;
    static int innerCounter;
    static int outerCounter;
    private byte primaryTag = 2;
    private byte secondaryTag = 4;

    /**
     * Exports the stored user with the given db id as upper-case hex of a tag-length-value blob.
     * The blob holds the user's fields plus the 32-byte private scalar of the stored key pair, in
     * the layout extractField reads. Failures map to 114900 (no user), 114902 (key pair read),
     * 114903 (scalar length) and 114901 (anything else).
     */
    final String getTlv(Context ctx, String userId) throws HyprException
    {
        HyprFido2DataUser hyprFido2DataUser = null;
        Object[] modelArgs = new Object[1];
        modelArgs[0] = getFido2DataModel(ctx);
        // The users come from the same FIDO2 data model that saveCredential adds to.
        Iterator<HyprFido2DataUser> it = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(modelArgs, 1627493674, -1627493674, System.identityHashCode(modelArgs[0]))).getUsers().iterator();
        while (it.hasNext())
        {
            HyprFido2DataUser u = it.next();
            if (App.isShowDebug(ctx, 2097154L))
            {
                String debugTag = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                u.getDbId();
                String debugTag1 = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }
            // Db ids are compared with equals, and the first match wins. A null userId matches
            // nothing.
            if (u.getDbId().equals(userId))
            {
                hyprFido2DataUser = u;
                break;
            }
        }
        if (hyprFido2DataUser == null || isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_DataUserNull_114900))
        {
            String failMessage = "getTLV DataUser null: 114900";
            dispatch(new Object[]{this, ctx, failMessage, null}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114900, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_datausernull), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Same key-pair slot name as saveCredential and completeAuthentication.
        String kpbUniqueId = hyprFido2DataUser.getCredProvAccountId() + hyprFido2DataUser.getDbId() + "kpb";
        byte[] kpb = hyprFido2DataUser.getEncData(ctx, kpbUniqueId, new byte[]{});
        ByteArrayInputStream bis = new ByteArrayInputStream(kpb);
        KeyPair kp;
        try (ObjectInput in = new ObjectInputStream(bis))
        {
            if (isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_KpException_114902)) throw new Throwable("WsQrUnlock3ppp_GetTlv_DataUserNull_114902");
            // The stored bytes must deserialize to a KeyPair. Any failure, including the cast,
            // becomes 114902.
            kp = (KeyPair)in.readObject();
        }
        catch (Throwable throwable)
        {
            String failMessage = "getTLV kp throwable: 114902";
            dispatch(new Object[]{this, ctx, failMessage, throwable}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114902, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_kp_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        try
        {
            if (isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_Exception_114901)) throw new Throwable("WsQrUnlock3ppp_GetTlv_Exception_114901");
            // getS is the EC private scalar. BigInteger.toByteArray gives its minimal
            // two's-complement form, so a P-256 scalar can come out as 31 bytes or fewer (with
            // leading zeros dropped) or as 33 bytes (with a zero sign byte when the top bit is
            // set).
            byte[] rpk = ((ECPrivateKey)kp.getPrivate()).getS().toByteArray();
            // The test error path shrinks the expected length so that the length check fails
            final int rpkKeyLength = isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_RpkLength_114903) ? 1 : 32;
            // The target length is 32. The 114903 test path sets it to 1, so a real scalar doesn't
            // fit and the method fails.
            if (rpk.length == rpkKeyLength)
            {
                //just good to go!
            }
            else if (rpk.length < rpkKeyLength)
            {
                // left-pad the scalar with zeros
                byte [] temp = new byte[rpkKeyLength];
                // The scalar is right-aligned: a 31-byte scalar fills offsets 1 to 31, and offset
                // 0 stays zero.
                System.arraycopy(rpk, 0, temp, rpkKeyLength - rpk.length, rpk.length);
                rpk = temp;
            }
            else if (rpk.length == rpkKeyLength + 1 && rpk[0] == 0)
            {
                // drop the leading sign byte added by BigInteger
                byte [] temp = Arrays.copyOfRange(rpk, 1, rpk.length);
                // A 33-byte form starting with 0x00 drops that byte and keeps the 32 bytes after
                // it.
                rpk = temp;
                System.identityHashCode(this);
                System.identityHashCode(this);
            }
            else
            {
                String failMessage = "Unexpected rpk length: 114903";
                dispatch(new Object[]{this, ctx, failMessage, null}, 293247251, -293247246, System.identityHashCode(this));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114903, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_rpk_length), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // Sum 13 routes to encodeCredentialTlv with the credential id (tag 1), server URL (2),
            // user id (3), user name (4), display name (5), an empty string (6) and the scalar
            // (7).
            byte[] tlv = (byte[]) dispatch(new Object[]{this, ctx,
                    hyprFido2DataUser.getCredentialId(),
                    hyprFido2DataUser.getRpServerUrl(),
                    hyprFido2DataUser.getUserId(),
                    hyprFido2DataUser.getUserName(),
                    hyprFido2DataUser.getDisplayName(),
                    "",
                    rpk}, 1036305728, -1036305715, System.identityHashCode(this));
            if (App.isShowDebug(ctx, 2097154L))
            {
                String debugTag = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                String debugText = (String) dispatch(new Object[]{tlv}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            }
            // Sum 6 routes to toHex, so the returned text starts "48595052", the header bytes in
            // upper-case hex.
            return (String) dispatch(new Object[]{tlv}, 2077495082, -2077495076, (int) System.currentTimeMillis());
        }
        catch (HyprException hyprException)
        {
            throw hyprException;
        }
        catch (Throwable throwable)
        {
            String failMessage = "getTLV throwable: 114901";
            dispatch(new Object[]{this, ctx, failMessage, throwable}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114901, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Routes a call by the sum of the first two int arguments; the third is not read. Each sum
     * takes the argument array that its callers build.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // For example, 1805066005 + -1805066003 = 2 reaches isPasskeyWsRegErrorPath. Any sum
        // without a case runs createCredential(Object[]), such as the 20 from -1660306027 +
        // 1660306047. Each target casts the array slots it expects, so a wrong array shape fails
        // there with a ClassCastException or an index error.
        switch (first + second) {
            case 0:
                return createPasskeyFromOptions(args);
            case 1:
                return createBiometricPromptAdapter(args);
            case 2:
                return isPasskeyWsRegErrorPath(args);
            case 3:
                ((Fido2CredentialProviderHandler) args[0]).finishWithError((AppCompatActivity) args[1],
                        (String) args[2]);
                return null;
            case 4:
                return encodeTlvField(args);
            case 5:
            case 15:
                return addHyprLog(args);
            case 6:
                return toHex(args);
            case 7:
            case 18:
                // The log tag: for a handler instance this is
                // "HYPR_CM_Fido2CredentialProviderHandler". For other argument objects it uses
                // their own simple class name.
                return "HYPR_CM_" + args[0].getClass().getSimpleName();
            case 8:
                return createRegCallback(args);
            case 9:
                return getHyprDataModel(args);
            case 10:
                return encodeBase64(args);
            case 11:
            case 16:
                return isPasskeyWebRegErrorPath(args);
            case 12:
                return handleGetPasskey(args);
            case 13:
                return encodeCredentialTlv(args);
            case 14:
                return getSessionCredsForRpServer(args);
            case 17:
                return buildCreateResponse(args);
            case 19:
                ((Fido2CredentialProviderHandler) args[0]).completeAuthentication((AppCompatActivity) args[1],
                        (HyprFido2DataUser) args[2], (ProviderGetCredentialRequest) args[3],
                        (GetPublicKeyCredentialOption) args[4]);
                return null;
            default:
                return createCredential(args);
        }
    }

    // The same dispatcher, under the names some callers use.
    private static Object invoke(Object[] args, int first, int second, int hash) {
        // Each alias passes its arguments straight to dispatch, so the sum alone picks the target,
        // whatever the alias is called. For example, decodeString with sum 7 returns the log tag,
        // and with sum 3 it ends the activity.
        return dispatch(args, first, second, hash);
    }

    private static Object invokeDispatch(Object[] args, int first, int second, int hash) {
        return dispatch(args, first, second, hash);
    }

    private static Object invokeReflective(Object[] args, int first, int second, int hash) {
        return dispatch(args, first, second, hash);
    }

    private static Object decodeString(Object[] args, int first, int second, int hash) {
        return dispatch(args, first, second, hash);
    }

    /**
     * Ends the provider activity without a credential: the message goes to the support log and
     * the calling app gets a cancelled result.
     */
    private void finishWithError(AppCompatActivity activity, String message) {
        // Sum 5 writes the message to the support log without a throwable. Then the activity gets
        // RESULT_CANCELED, with no intent, and finishes.
        dispatch(new Object[]{this, activity, message, null}, 293247251, -293247246, System.identityHashCode(this));
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    static void access$3800(Fido2CredentialProviderHandler handler, AppCompatActivity activity, String message) {
        // Static entry for callbacks that need to end the provider activity with an error message.
        handler.finishWithError(activity, message);
    }

    /**
     * Creates and returns the passkey for a provider create request; a registration has no
     * machine status data.
     */
    static void access$3700(Fido2CredentialProviderHandler handler, AppCompatActivity activity,
                            HyprFido2DataSessionCred sessionCred, ProviderCreateCredentialRequest providerRequest,
                            CreatePublicKeyCredentialRequest createRequest) throws HyprException {
        // Sum 20 runs createCredential(Object[]). The null status data makes it set the result on
        // the activity and finish the activity instead of returning JSON.
        dispatch(new Object[]{handler, activity, sessionCred, providerRequest, createRequest, null},
                -1660306027, 1660306047, System.identityHashCode(handler));
    }

    // Records a failed access of the given type for the user.
    static void access$3900(Fido2CredentialProviderHandler handler, AppCompatActivity activity,
                            HyprFido2DataUser user, HyprAccess.HyprAccessDataType accessDataType) {
        handler.reportAuthResult(activity, user, accessDataType, false);
    }

    /**
     * One TLV field: the tag byte, the value length in two bytes with the low byte first, then
     * the value; the layout that extractField reads. args: handler, context, tag, value.
     */
    private static Object encodeTlvField(Object[] args) {
        // Dispatch target for sum 4. The tag is written as one byte and the length as two bytes
        // with the low byte first. For example, tag 3 with the value {0x0a, 0x0b} gives 03 02 00
        // 0a 0b. Lengths up to 65535 fit in the two length bytes.
        byte tag = (Byte) args[2];
        byte[] value = (byte[]) args[3];
        ByteArrayOutputStream field = new ByteArrayOutputStream();
        field.write(tag);
        field.write(value.length & 0xff);
        field.write((value.length >> 8) & 0xff);
        field.write(value, 0, value.length);
        return field.toByteArray();
    }

    /**
     * The create response JSON with an attestation in the given format, signed by the new key
     * pair over client data that carries the request's challenge. args: handler, activity,
     * credential, rp id, key pair, credential id, origin, attestation format, challenge.
     */
    private static Object buildCreateResponse(Object[] args) {
        // Dispatch target for sum 17. Only the attachment is read from the credential, so the JSON
        // comes entirely from AttestationResponseBuilder. The user name is passed empty, args[8]
        // is the challenge that goes into the client data, and args[7] picks the attestation
        // format.
        FidoPublicKeyCredential credential = (FidoPublicKeyCredential) args[2];
        try {
            return new AttestationResponseBuilder().build((Context) args[1], (String) args[8], "",
                    (String) args[3], credential.getAuthenticatorAttachment(), (String) args[7], (KeyPair) args[4],
                    (byte[]) args[5], (String) args[6]).getJsonObjectString();
        } catch (HyprException | org.json.JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // The only relying party that passkey creation accepts (see createCredential).
    private static String getAttestationOrigin() {
        return "https://login.microsoft.com/";
    }

    // Nothing has to be set up on the activity before its intent is read.
    private void prepare(HyprCredProvActivity activity) {
    }

    // A signed assertion ends the run of failed attempts kept by the FIDO2 data model.
    private void clearSession(AppCompatActivity activity) {
        // The reset runs on the FIDO2 data model for the activity, right after the success record
        // and before the result is set.
        getFido2DataModel(activity).reset(activity);
    }

    // No update is sent after a passkey is stored: the screens read the store when they show.
    private void sendOTCUpdatesHyprAppSdk(Context context) {
    }
}
