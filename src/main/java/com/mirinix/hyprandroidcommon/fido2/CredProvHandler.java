package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.ProviderCreateCredentialRequest;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppWsQrUnlockErrorPath;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Handles credential provider intents: passkey creation, lookup and test error paths.
final class CredProvHandler {
    /**
     * These counters are static, so every instance and every call shares them. Most updates store
     * a sum modulo 128, and the parity of that sum picks the branch that follows.
     */
    static int branchCounter;
    static int branchSeed;
    static int pathCounter;
    static int pathSeed;
    private byte seedByte = 2;
    private byte stepByte = 4;
    private byte shiftByte = 7;

    private static boolean isWsQrUnlockErrorPath(Context context, Hypr3pppWsQrUnlockErrorPath path) {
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
        // The stored test value is compared with the enum ordinal. Reordering the constants of
        // Hypr3pppWsQrUnlockErrorPath therefore changes which stored value selects which path.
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
     * os[0] is the Context and os[1] the error path, and the result is a Boolean. The same ordinal
     * rule applies: the stored value tracks the declaration order of the enum constants.
     */
    private static Object isPasskeyWsRegErrorPath(Object[] os) {
        int i = 2 % 2;
        Context context = (Context) os[0];
        Hypr3pppPasskeyWsRegErrorPath path = (Hypr3pppPasskeyWsRegErrorPath) os[1];
        int seed = branchSeed;
        // (a ^ b) + ((a & b) << 1) equals a + b, so this is seed + 3. For example, seed 5 gives 6
        // + 2 = 8.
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
                // ((a | b) << 1) - (a ^ b) equals a + b, so this is seed1 + 15 taken modulo 128.
                branchCounter = (((seed1 | 0xf) << 1) - (seed1 ^ 0xf)) % 128;
            }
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
     * os[0] is the Context and os[1] the web registration error path. The comparison is again by
     * ordinal, so it depends on the order of the enum constants.
     */
    private static Object isPasskeyWebRegErrorPath(Object[] os) {
        int i = 2 % 2;
        Context context = (Context) os[0];
        Hypr3pppPasskeyWebRegErrorPath path = (Hypr3pppPasskeyWebRegErrorPath) os[1];
        int seed = branchSeed;
        // By the same identity this is seed + 0x43, which is seed + 67, modulo 128.
        branchCounter = ((seed ^ 0x43) + ((seed & 0x43) << 1)) % 128;
        if (HyprTestDataModel.getInstance().get3pppPasskeyWebRegErrorPath(context) == path.ordinal()) {
            int i1 = pathSeed + 113;
            pathCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int counter = branchCounter;
                // Java uses only the low five bits of an int shift distance, so >>> 2963 shifts by
                // 19.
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
     * os[0] is the handler, os[1] the context and os[2] the RP server URL. The result is a List of
     * session creds for that server.
     */
    private static Object getSessionCredsForRpServer(Object[] os) {
        int i = 2 % 2;
        CredProvHandler handler = (CredProvHandler) os[0];
        Context context = (Context) os[1];
        String s = (String) os[2];
        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
            int counter = branchCounter;
            // (a & b) + (a | b) equals a + b, so this is counter + 0x4b. For example, counter 5
            // gives 1 + 79 = 80.
            branchSeed = ((counter & 0x4b) + (counter | 0x4b)) % 128;
            String text = (String) dispatch(new Object[]{handler}, 593574784, -593574777,
                    System.identityHashCode(handler));
            branchCounter = (branchSeed + 69) % 128;
            int i1 = pathSeed + 63;
            pathCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        // The list starts empty and is returned empty when no user matches.
        List list = new ArrayList<>();
        Object[] os1 = new Object[1];
        Iterator<HyprFido2DataUser> iterator = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(os1,
                1627493674, -1627493674, System.identityHashCode(os1[0] = getDataModel(context)))).getUsers().iterator();
        while (iterator.hasNext()) {
            int counter = branchCounter;
            // This equals counter + 7, so its parity is the opposite of counter's.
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
            // Users without a credential-provider account id are skipped before their server URL
            // is compared.
            if (!TextUtils.isEmpty(user.getCredProvAccountId())) {
                int i4 = pathSeed + 13;
                pathCounter = i4 % 128;
                int i5 = i4 % 2;
                int counter1 = branchCounter;
                branchSeed = ((counter1 ^ 0x65) + ((counter1 & 0x65) << 1))
                        % 128;
                // This is an exact, case-sensitive string match, so URLs that differ only in case
                // or a trailing slash do not match. Every matching user adds its own session cred,
                // so one server can yield several entries.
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
            // This equals counter + 0x65, which is counter + 101. Its parity is the opposite of
            // counter's.
            int i2 = (counter & 0x65) + (counter | 0x65);
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                prepare(activity);
                throw null;
            }
        }
        // prepare runs before the intent is inspected, so the activity is set up even when the
        // intent is then rejected.
        prepare(activity);
        // A null intent and a null action or account id are reported through the same dispatcher
        // call, each with its own message. Nothing is processed in either case.
        if (intent != null) {
            // The account id extra is required for every action, not just creation. Without it,
            // GET and CLEAR are rejected before the action is matched.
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
                                    int hashCode = action.hashCode();
                                    int i3 = 47 / 0;
                                    // Each hash constant leads to the string its branch then
                                    // checks: the first goes to the INTENT_ACTION_CREATE check,
                                    // the second to INTENT_ACTION_CLEAR, and the third, on
                                    // fall-through, to INTENT_ACTION_GET. Renaming an action
                                    // string means changing its constant as well.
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
                    // Index 0 creates a passkey. Index 1 forwards the whole intent through the
                    // dispatcher. Index 2 returns with no further call. Any other index reports
                    // the action text as an invalid action.
                    if (i2 != 0) {
                        if (i2 != 1) {
                            if (i2 != 2) {
                                dispatch(new Object[]{this, activity,
                                        "process invalid intent action: ".concat(String.valueOf(action))}, -329916398,
                                        329916401, System.identityHashCode(this));
                            }
                            return;
                        }
                        dispatch(new Object[]{this, activity, intent}, -997429389, 997429401,
                                System.identityHashCode(this));
                        return;
                    }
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
        dispatch(new Object[]{this, activity, "process intent null"}, -329916398, 329916401,
                System.identityHashCode(this));
    }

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
        // The calling request must be a public-key credential creation. A null request or any
        // other credential type goes to the invalid-request report at the end.
        if (request != null && request.getCallingRequest() instanceof CreatePublicKeyCredentialRequest) {
            int i3 = branchSeed + 101;
            branchCounter = i3 % 128;
            // The reads of the request JSON, the client data hash and the calling package sit
            // under the debug flag. Registration below runs whether or not the flag is set.
            l1: {
                CreatePublicKeyCredentialRequest callingRequest;
                if (i3 % 2 == 0) {
                    int i4 = pathCounter + 33;
                    pathSeed = i4 % 128;
                    if (i4 % 2 == 0) {
                        callingRequest = (CreatePublicKeyCredentialRequest) request.getCallingRequest();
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
                // The client data hash is nullable, so it is read a second time only when present.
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
            // The new session cred carries just the account id from the intent extra into the
            // registration.
            HyprFido2DataSessionCred cred = new HyprFido2DataSessionCred();
            cred.credProvAccountId = credProvAccountId;
            // The array holds, by index, the adapter, the Reg operation, the session cred and the
            // callback built for this activity and request. These positions must match what the
            // adapter dispatch is given.
            HyprFido2BiometricPromptAdapter adapter = (HyprFido2BiometricPromptAdapter) (os[0] = (HyprFido2BiometricPromptAdapter) dispatch(new Object[0],
                    -1492805485, 1492805486, (int) System.currentTimeMillis()));
            os[1] = HyprFido2DataSessionOp.HyprFido2Op.Reg;
            os[2] = cred;
            os[3] = (HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback) dispatch(new Object[]{this,
                    activity, request}, -1412876486, 1412876494, System.identityHashCode(this));
            HyprFido2BiometricPromptAdapter.dispatch(os, 1124369121, -1124369119, System.identityHashCode(adapter));
            return;
        }
        dispatch(new Object[]{this, activity, "createPasskey invalid ProviderCreateCredentialRequest"}, -329916398,
                329916401, System.identityHashCode(this));
    }

    /**
     * Wraps os[0] as the handler, os[1] as the activity and os[2] as the provider request in a
     * RegBiometricCallback. Elements of any other type raise ClassCastException.
     */
    private static Object createRegCallback(Object[] os) {
        int i = 2 % 2;
        CredProvHandler handler = (CredProvHandler) os[0];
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
}
