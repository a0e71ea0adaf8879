package com.mirinix.hyprandroidcommon.fido2;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.provider.ProviderCreateCredentialRequest;
import androidx.credentials.webauthn.FidoPublicKeyCredential;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2PublicKeyCredential;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWebRegErrorPath;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import java.security.KeyPair;
import java.util.List;

/**
 * Handles activity intents for creating new FIDO2 credentials.
 *
 * Each method hands its arguments to the shared dispatcher; the counter
 * arithmetic around those calls is part of the class's control flow.
 */
final class Fido2CredentialCreator {
    /**
     * The parameter of buildPayload with the same name shadows this field, so that method passes
     * its own argument rather than this value.
     */
    private byte executorByte = 2;
    private byte debugByte = 4;
    /**
     * Both counters are static and shared by every instance. Each method stores a sum modulo 128,
     * so they hold 0 to 127 and start at 0. They are plain static writes, so calls on several
     * threads can interleave their updates.
     */
    static int transactCounter;
    /**
     * These stay null or zero until initConstants runs.
     */
    private static byte[] notifyBytes;
    private static int notificationChannel;
    static int interfaceCounter;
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
        // With transactCounter at 0, step is 121 and interfaceCounter becomes 121 with parity 1.
        // With transactCounter at 127, step is 248 and interfaceCounter becomes 120.
        int step = transactCounter + 121;
        interfaceCounter = step % 128;
        int parity = step % 2;
        // The cast happens here, so if dispatch returns another type the ClassCastException is
        // raised in this method rather than at the caller.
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
        // The value returned by dispatch is discarded, so this method acts only through side
        // effects.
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
        // Byte.valueOf boxes the primitive so it can sit in the Object array. The parameter goes
        // in, not the field of the same name.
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
            result = dispatch(new Object[]{this, activity, rpName}, -2025894848, 2025894862,
                    System.identityHashCode(this));
        }
        // This is an unchecked raw List, so element types are not checked here. A wrong element
        // type shows up only when a caller reads an element as HyprFido2DataSessionCred.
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
            result = dispatch(new Object[]{activity, path}, -703990279, 703990295,
                    (int) System.currentTimeMillis());
        }
        // Unboxing throws NullPointerException if dispatch returns null, because the return type
        // is the primitive boolean.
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
        // The cast keeps only the low 32 bits of the clock, so the seed can be negative and
        // differs from call to call.
        int seed = (int) System.currentTimeMillis();
        // Both branches make the same call with the same arguments, so parity does not change the
        // result. Unboxing fails with NullPointerException on a null result.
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
        // Static methods have no instance, so they pass the truncated clock where instance methods
        // pass System.identityHashCode(this).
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
            result = dispatch(new Object[]{this, activity, data}, -1412876486, 1412876494,
                    System.identityHashCode(this));
        }
        return (HyprFido2BiometricPromptAdapter.HyprFido2BiometricPromptCallback) result;
    }

    /**
     * Sets the static values used for string decoding
     */
    static void initConstants() {
        // Every call rewrites all four fields with the same values. Repeating it is harmless apart
        // from allocating a new array.
        cancelValue = 1918275603;
        cancelAllValue = 206615040;
        notificationChannel = -2025935913;
        // A new array is created on each call. Any reference taken before a later call keeps the
        // earlier array.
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
        // Only the instance is passed, so the result depends on this object and on whatever
        // dispatch reads from it.
        String result = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                System.identityHashCode(this));
        int nextStep = transactCounter + 55;
        interfaceCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * This lets a checked Throwable leave a method that does not declare it. The declared
     * RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // With erasure, T becomes Throwable, so this cast is never checked at runtime. The
        // original exception is thrown unchanged, with its own type and stack trace.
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
        // The encoded array is passed by reference and is not copied here, so a caller that
        // changes it afterwards changes what dispatch holds.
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


}
