/*
 * Tests the sample's credential provider service by acting as the system would. The test calls the
 * service's begin-create and begin-get callbacks directly, turns the pending intent of the entry
 * it offers into the intent that starts HyprCredProvActivity, and answers that activity's
 * biometric prompt as a finger touch. The result comes back out of the activity's result intent
 * through PendingIntentHandler. The test then checks the WebAuthn bytes itself: it parses
 * authenticator data, decodes the COSE public key and verifies the ECDSA signatures with the
 * platform's crypto. HyprSetup's stores are wiped before and after each test, so a test that signs
 * in or deletes must first create its own passkey.
 */
package com.mirinix.hyprandroidsample.hyprspecific;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.service.credentials.CredentialProviderService;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.credentials.CreatePublicKeyCredentialRequest;
import androidx.credentials.CreatePublicKeyCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.provider.BeginCreateCredentialResponse;
import androidx.credentials.provider.BeginCreatePasswordCredentialRequest;
import androidx.credentials.provider.BeginCreatePublicKeyCredentialRequest;
import androidx.credentials.provider.BeginGetCredentialRequest;
import androidx.credentials.provider.BeginGetCredentialResponse;
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption;
import androidx.credentials.provider.CallingAppInfo;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.credentials.provider.PublicKeyCredentialEntry;
import androidx.credentials.webauthn.Cbor;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fido2.HyprCredProvActivity;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.edit.EditSecurityKeyCredProvFragment;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.main.MainSecurityKeyFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Job 17: a passkey is created and then used to sign in through the system credential provider
 * service, each time through HyprCredProvActivity and the biometric prompt; and the service's rules:
 * passkeys only, entries only for relying parties with a passkey, passkeys for Microsoft Entra only.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomHyprCredProvServiceTest {
    /**
     * The relying party that the rules below accept for passkey creation;
     * createsNoPasskeyForOtherRelyingParties uses example.com to get the refusal.
     */
    private static final String RP_ID = "login.microsoft.com";
    /**
     * The calling package name, shared by the androidx and framework caller infos so that create
     * and get come from the same caller.
     */
    private static final String CALLER = "com.example.signin";
    /**
     * The WebAuthn user handle; createJson sends it base64url-encoded.
     */
    private static final byte[] USER_ID = "user-4711".getBytes(StandardCharsets.UTF_8);

    // The data model and the passkey store outlive a test (HyprSetup keeps them): each test starts
    // from the stores of its own fresh app, and leaves none of its passkeys behind.
    @Before
    @After
    public void freshStores() throws Exception {
        // Passing null as the target works only because these fields are static. If either field
        // is renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        for (String name : new String[]{"dataModel", "fido2"}) {
            Field field = HyprSetup.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the full round trip: the registration yields the credential id and public key, and the
     * assertion must match both.
     */
    @Test
    public void createsPasskeyAndSignsInWithIt() throws Exception {
        // setupService creates the service and runs its onCreate, so its callbacks can be called
        // directly with no system binding.
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        byte[] userId = USER_ID;

        // Registration: the service offers its entry, the user picks it and touches the sensor.
        byte[] createChallenge = randomBytes();
        // The request asks for ES256 keys (alg -7), which is why coseKey later rebuilds the key on
        // secp256r1.
        String createJson = createJson(RP_ID, userId, createChallenge);
        CreatePublicKeyCredentialRequest createRequest = new CreatePublicKeyCredentialRequest(createJson);
        Activity createActivity = runWithTouch(createIntent(service, createRequest));
        assertEquals(Activity.RESULT_OK, shadowOf(createActivity).getResultCode());
        // The create response is read back from the activity's result intent, where
        // HyprCredProvActivity must have placed it before finishing.
        JSONObject registration = new JSONObject(((CreatePublicKeyCredentialResponse) PendingIntentHandler
                .retrieveCreateCredentialResponse(createRequest.getType(), shadowOf(createActivity).getResultIntent()))
                .getRegistrationResponseJson());

        // The attestation is a packed self-attestation over client data that carries the challenge.
        JSONObject clientData = new JSONObject(new String(b64urlDecode(registration.getJSONObject("response")
                .getString("clientDataJSON")), StandardCharsets.UTF_8));
        assertEquals("webauthn.create", clientData.getString("type"));
        // The challenge is compared in its encoded form: 32 random bytes become 43 base64url
        // characters without padding.
        assertEquals(b64url(createChallenge), clientData.getString("challenge"));
        Map<?, ?> attestation = (Map<?, ?>) new Cbor().decode(b64urlDecode(registration.getJSONObject("response")
                .getString("attestationObject")));
        // The attestation object is a CBOR map with fmt, attStmt and authData. The packed
        // statement's sig is checked below with the credential's own key, not a certificate.
        assertEquals("packed", attestation.get("fmt"));
        byte[] authData = (byte[]) attestation.get("authData");
        // In WebAuthn authenticator data, bytes 0 to 31 are the SHA-256 of the relying party id.
        assertArrayEquals(sha256(RP_ID.getBytes(StandardCharsets.UTF_8)), Arrays.copyOf(authData, 32));
        // Byte 32 holds the flags, 33 to 36 the sign count and 37 to 52 the AAGUID, so bytes 53
        // and 54 give the big-endian credential id length. The & 0xff stops sign extension; for
        // example, bytes 0x00 and 0x80 give 128, not a negative number.
        int idLength = ((authData[53] & 0xff) << 8) | (authData[54] & 0xff);
        // With idLength 128, for example, the id spans bytes 55 to 182 and the COSE key starts at
        // 183.
        byte[] credentialId = Arrays.copyOfRange(authData, 55, 55 + idLength);
        assertArrayEquals(credentialId, b64urlDecode(registration.getString("id")));
        // Takes everything after the id as the key, so this relies on authData carrying no
        // extension data after it.
        PublicKey publicKey = coseKey(Arrays.copyOfRange(authData, 55 + idLength, authData.length));
        byte[] clientDataJson = b64urlDecode(registration.getJSONObject("response").getString("clientDataJSON"));
        // A packed self-attestation signs authData followed by the SHA-256 of the exact
        // clientDataJSON bytes that were returned.
        assertTrue(verify(publicKey, concat(authData, sha256(clientDataJson)),
                (byte[]) ((Map<?, ?>) attestation.get("attStmt")).get("sig")));

        // Sign-in: the service lists the new passkey for the relying party; the caller, like a
        // browser, hands over the hash of the client data that carries its challenge.
        byte[] getChallenge = randomBytes();
        // The get options name only the relying party and a fresh challenge; they give no
        // allowCredentials list, so the service finds passkeys by rpId alone.
        String getJson = new JSONObject().put("rpId", RP_ID).put("challenge", b64url(getChallenge)).toString();
        // The hash is taken over JSON the test builds, so the provider can only sign it and never
        // sees the challenge behind it.
        byte[] clientDataHash = sha256(new JSONObject().put("type", "webauthn.get").put("challenge", b64url(getChallenge))
                .put("origin", "https://" + RP_ID).toString().getBytes(StandardCharsets.UTF_8));
        // A one-element array serves as the slot that receiver fills. Reading it right after the
        // call assumes the service answers before returning; otherwise beginGet[0] is still null.
        BeginGetCredentialResponse[] beginGet = new BeginGetCredentialResponse[1];
        service.onBeginGetCredentialRequest(new BeginGetCredentialRequest(Collections.singletonList(
                        new BeginGetPublicKeyCredentialOption(new Bundle(), "option", getJson, clientDataHash)), appInfo()),
                new CancellationSignal(), receiver(beginGet));
        // Exactly one entry is expected, because freshStores left only the passkey just created.
        assertEquals(1, beginGet[0].getCredentialEntries().size());
        PublicKeyCredentialEntry entry = (PublicKeyCredentialEntry) beginGet[0].getCredentialEntries().get(0);
        // The entry shows the user name sent in createJson.
        assertEquals("alice@example.com", entry.getUsername().toString());
        // savedIntent copies the wrapped intent, so the extra added next does not change the one
        // kept in the pending intent.
        Intent getIntent = savedIntent(entry.getPendingIntent());
        GetPublicKeyCredentialOption option = new GetPublicKeyCredentialOption(getJson, clientDataHash);
        // When the entry is picked, the system would attach the framework form of the request.
        // Here the androidx option's type, request data and candidate query data are rebuilt into
        // a framework CredentialOption with the same caller.
        getIntent.putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST,
                new android.service.credentials.GetCredentialRequest(frameworkAppInfo(), Collections.singletonList(
                        new android.credentials.CredentialOption.Builder(option.getType(), option.getRequestData(),
                                option.getCandidateQueryData()).build())));
        Activity getActivity = runWithTouch(getIntent);
        assertEquals(Activity.RESULT_OK, shadowOf(getActivity).getResultCode());
        // The get response holds a PublicKeyCredential whose JSON carries rawId and the response
        // fields checked below.
        JSONObject assertion = new JSONObject(((PublicKeyCredential) PendingIntentHandler
                .retrieveGetCredentialResponse(shadowOf(getActivity).getResultIntent()).getCredential())
                .getAuthenticationResponseJson());

        // The assertion is signed by the registered key over its authenticator data and the
        // caller's client data hash.
        assertArrayEquals(credentialId, b64urlDecode(assertion.getString("rawId")));
        byte[] assertionAuthData = b64urlDecode(assertion.getJSONObject("response").getString("authenticatorData"));
        // Only the relying party hash is checked here, since the assertion's authenticator data
        // carries no attested credential data to parse.
        assertArrayEquals(sha256(RP_ID.getBytes(StandardCharsets.UTF_8)), Arrays.copyOf(assertionAuthData, 32));
        // The assertion signs authData followed by the caller's clientDataHash as given, not a
        // hash the provider computed itself.
        assertTrue(verify(publicKey, concat(assertionAuthData, clientDataHash),
                b64urlDecode(assertion.getJSONObject("response").getString("signature"))));
    }

    // A caller that hands over no client data hash gets client data that carries its challenge in
    // base64url.
    @Test
    public void signsInWithClientDataCarryingTheChallenge() throws Exception {
        // Registration is repeated here because freshStores wiped the store after the previous
        // test.
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        CreatePublicKeyCredentialRequest createRequest = new CreatePublicKeyCredentialRequest(
                createJson(RP_ID, USER_ID, randomBytes()));
        assertEquals(Activity.RESULT_OK, shadowOf(runWithTouch(createIntent(service, createRequest))).getResultCode());

        byte[] getChallenge = randomBytes();
        String getJson = new JSONObject().put("rpId", RP_ID).put("challenge", b64url(getChallenge)).toString();
        BeginGetCredentialResponse[] beginGet = new BeginGetCredentialResponse[1];
        // This option is built without a client data hash, so the service gets only the request
        // JSON.
        service.onBeginGetCredentialRequest(new BeginGetCredentialRequest(Collections.singletonList(
                        new BeginGetPublicKeyCredentialOption(new Bundle(), "option", getJson)), appInfo()),
                new CancellationSignal(), receiver(beginGet));
        Intent getIntent = savedIntent(((PublicKeyCredentialEntry) beginGet[0].getCredentialEntries().get(0)).getPendingIntent());
        // The get option also omits the hash, so the activity has to build clientDataJSON itself
        // and return it in the response.
        GetPublicKeyCredentialOption option = new GetPublicKeyCredentialOption(getJson);
        getIntent.putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST,
                new android.service.credentials.GetCredentialRequest(frameworkAppInfo(), Collections.singletonList(
                        new android.credentials.CredentialOption.Builder(option.getType(), option.getRequestData(),
                                option.getCandidateQueryData()).build())));
        Activity getActivity = runWithTouch(getIntent);
        assertEquals(Activity.RESULT_OK, shadowOf(getActivity).getResultCode());
        JSONObject assertion = new JSONObject(((PublicKeyCredential) PendingIntentHandler
                .retrieveGetCredentialResponse(shadowOf(getActivity).getResultIntent()).getCredential())
                .getAuthenticationResponseJson());
        JSONObject clientData = new JSONObject(new String(b64urlDecode(assertion.getJSONObject("response")
                .getString("clientDataJSON")), StandardCharsets.UTF_8));
        assertEquals("webauthn.get", clientData.getString("type"));
        // The challenge must reach the client data exactly as it was encoded in the request.
        assertEquals(b64url(getChallenge), clientData.getString("challenge"));
    }

    // The passkey shows on the app's security-key screen; its details screen deletes it, and the
    // provider offers it no more.
    @Test
    public void showsAndDeletesThePasskey() throws Exception {
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        CreatePublicKeyCredentialRequest createRequest = new CreatePublicKeyCredentialRequest(
                createJson(RP_ID, "user-0815".getBytes(StandardCharsets.UTF_8), randomBytes()));
        assertEquals(Activity.RESULT_OK, shadowOf(runWithTouch(createIntent(service, createRequest))).getResultCode());
        Context context = RuntimeEnvironment.getApplication();
        // The app was launched and set up before (its main screen has shown once); no machine is paired.
        App.getHyprOneDataModel().initDbInfoIfFirstLaunch(context);
        App.getHyprOneDataModel().setIsAppSetupComplete(context, true);

        // An empty intent starts LoggedInActivity with no action, as a plain launch would.
        ActivityFlow flow = ActivityFlow.start(LoggedInActivity.class, new Intent());
        try {
            LoggedInActivity activity = flow.find(LoggedInActivity.class);
            // Waits until the activity's navigation lands on the security-key list, up to the
            // given limit.
            assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainSecurityKeyFragment, 10000));
            ArrayList<View> rows = new ArrayList<>();
            // Rows are matched by content description. rows.get(0) throws if no row names the
            // passkey's user.
            activity.getCurrentFragment().getView().findViewsWithText(rows, "Manage alice@example.com",
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            rows.get(0).performClick();
            // The click opens the details screen, whose account name and subtitle come from the
            // stored passkey.
            assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof EditSecurityKeyCredProvFragment, 5000));
            assertEquals("alice@example.com", ((TextView) activity.findViewById(R.id.text_account_name)).getText().toString());
            assertEquals(RP_ID, ((TextView) activity.findViewById(R.id.text_subtitle)).getText().toString());
            // The delete button is expected to return to the list once the passkey is gone.
            activity.findViewById(R.id.button_delete).performClick();
            assertTrue(flow.runUntil(() -> activity.getCurrentFragment() instanceof MainSecurityKeyFragment, 5000));
        } finally {
            // Closed in finally, so a failed wait or assertion still shuts the flow down.
            flow.close();
        }
        // A fresh begin-get for the same relying party should now find no passkey.
        String getJson = new JSONObject().put("rpId", RP_ID).put("challenge", b64url(randomBytes())).toString();
        Throwable[] error = new Throwable[1];
        // A begin-get with no matching passkey reports an error instead of an empty response.
        service.onBeginGetCredentialRequest(new BeginGetCredentialRequest(Collections.singletonList(
                        new BeginGetPublicKeyCredentialOption(new Bundle(), "option", getJson)), appInfo()),
                new CancellationSignal(), new OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(BeginGetCredentialResponse result) {
                        // Any offered entry fails the test from inside the callback.
                        throw new AssertionError("the deleted passkey was offered");
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        // The error is captured so the assertion below can check its type after
                        // the call returns.
                        error[0] = e;
                    }
                });
        assertTrue(error[0] instanceof GetCredentialUnknownException);
    }

    @Test
    public void refusesToCreateCredentialsOtherThanPasskeys() {
        // A password request is the one non-passkey case tried here.
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        Throwable[] error = new Throwable[1];
        // The request carries the shared caller info and an empty data bundle.
        service.onBeginCreateCredentialRequest(new BeginCreatePasswordCredentialRequest(appInfo(), new Bundle()),
                new CancellationSignal(), new OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException>() {
                    @Override
                    public void onResult(BeginCreateCredentialResponse result) {
                        throw new AssertionError("a password entry was offered");
                    }

                    @Override
                    public void onError(CreateCredentialException e) {
                        // Captures the refusal for the type check below.
                        error[0] = e;
                    }
                });
        assertTrue(error[0] instanceof CreateCredentialUnknownException);
    }

    @Test
    public void offersNoPasskeyToARelyingPartyWithoutOne() throws Exception {
        // Nothing was registered in this test, and the stores start empty, so no passkey exists
        // for any party.
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        Throwable[] error = new Throwable[1];
        // This relying party differs from RP_ID, the only one the other tests ever register.
        String getJson = new JSONObject().put("rpId", "example.com").put("challenge", b64url(randomBytes())).toString();
        service.onBeginGetCredentialRequest(new BeginGetCredentialRequest(Collections.singletonList(
                        new BeginGetPublicKeyCredentialOption(new Bundle(), "option", getJson)), appInfo()),
                new CancellationSignal(), new OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(BeginGetCredentialResponse result) {
                        throw new AssertionError("an entry was offered");
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        error[0] = e;
                    }
                });
        // No passkey for the party comes back as an error, the same way as after a deletion.
        assertTrue(error[0] instanceof GetCredentialUnknownException);
    }

    // Passkeys are made for Microsoft Entra only: another relying party gets the error dialog, and
    // its OK ends the activity without a credential.
    @Test
    public void createsNoPasskeyForOtherRelyingParties() throws Exception {
        // Set up separately so this refusal test does not depend on state from another test.
        CustomHyprCredProvService service = Robolectric.setupService(CustomHyprCredProvService.class);
        CreatePublicKeyCredentialRequest createRequest = new CreatePublicKeyCredentialRequest(
                createJson("example.com", USER_ID, randomBytes()));
        // The create flow still runs through the activity, but it shows an error dialog instead of
        // returning a credential.
        Activity activity = runWithTouch(createIntent(service, createRequest));
        // getLatestDialog returns the last dialog shown, cast to the androidx AlertDialog the
        // message and buttons are read from.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hypr_error_display_cred_prov_bao_me_exception),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the dialog's OK.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click handler, which finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Scans every stored session credential, so a passkey saved despite the refusal would fail
        // here.
        for (HyprFido2DataSessionCred cred : HyprSetup.getHyprFido2(activity).getHyprFido2DataSessionCreds(activity)) {
            assertNotEquals("example.com", cred.rpServerUrl);
        }
    }

    /**
     * Builds the WebAuthn creation options JSON with base64url user id and challenge, ES256 as the
     * only algorithm and direct attestation.
     */
    private static String createJson(String rpId, byte[] userId, byte[] challenge) throws Exception {
        return new JSONObject()
                .put("rp", new JSONObject().put("id", rpId).put("name", "Microsoft"))
                .put("user", new JSONObject().put("id", b64url(userId)).put("name", "alice@example.com")
                        .put("displayName", "Alice"))
                .put("challenge", b64url(challenge))
                .put("pubKeyCredParams", new org.json.JSONArray().put(new JSONObject().put("type", "public-key").put("alg", -7)))
                .put("attestation", "direct")
                .toString();
    }

    // The intent of the service's create entry, as the system hands it on once the user picks it.
    private static Intent createIntent(CustomHyprCredProvService service, CreatePublicKeyCredentialRequest createRequest) {
        // Another one-element slot that receiver fills when the service answers.
        BeginCreateCredentialResponse[] beginCreate = new BeginCreateCredentialResponse[1];
        service.onBeginCreateCredentialRequest(new BeginCreatePublicKeyCredentialRequest(createRequest.getRequestJson(),
                appInfo(), new Bundle()), new CancellationSignal(), receiver(beginCreate));
        // Takes the first create entry the service offered; the test expects at least one for a
        // passkey request.
        Intent intent = savedIntent(beginCreate[0].getCreateEntries().get(0).getPendingIntent());
        // The system adds this extra when it fires the entry; the test adds it itself, with the
        // request's type and credential data and the same caller.
        intent.putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST,
                new android.service.credentials.CreateCredentialRequest(frameworkAppInfo(), createRequest.getType(),
                        createRequest.getCredentialData()));
        return intent;
    }

    // Starts the provider activity on the entry's intent and answers its biometric prompt as the
    // user's finger would.
    private static Activity runWithTouch(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume before the prompt is
        // answered.
        HyprCredProvActivity activity = Robolectric.buildActivity(HyprCredProvActivity.class, intent).setup().get();
        // Drains posted work so the biometric prompt is shown and its view model holds the
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> viewModelClass = Class.forName("androidx.biometric.BiometricViewModel");
        // Scoped to the same activity, the provider returns the view model instance the prompt
        // already uses. The raw Class cast gets past the generic bound on a class loaded by name.
        Object viewModel = new ViewModelProvider((FragmentActivity) activity).get((Class) viewModelClass);
        // getClientCallback is not public, so it is opened up through reflection. If the biometric
        // library renames it, this throws and the test fails.
        Method getClientCallback = viewModelClass.getDeclaredMethod("getClientCallback");
        getClientCallback.setAccessible(true);
        // AuthenticationResult has no public constructor; this one takes a CryptoObject and an
        // authentication type.
        Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        // Invokes the success callback with no CryptoObject and the biometric type, as if a finger
        // had been accepted.
        result.setAccessible(true);
        ((BiometricPrompt.AuthenticationCallback) getClientCallback.invoke(viewModel))
                .onAuthenticationSucceeded(result.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        // Runs the work the callback posted, so the result intent and result code are set before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * For calls expected to succeed: the result goes into slot[0], and any error fails the test
     * with the error as cause.
     */
    private static <R, E extends Throwable> OutcomeReceiver<R, E> receiver(R[] slot) {
        return new OutcomeReceiver<R, E>() {
            @Override
            public void onResult(R result) {
                slot[0] = result;
            }

            @Override
            public void onError(E error) {
                // Throws inside the service's call, so the failure surfaces where the test made
                // the request.
                throw new AssertionError(error);
            }
        };
    }

    /**
     * Robolectric's shadow exposes the intent the pending intent wraps; it is copied so extras can
     * be added freely.
     */
    private static Intent savedIntent(PendingIntent pendingIntent) {
        return new Intent(shadowOf(pendingIntent).getSavedIntent());
    }

    /**
     * The androidx form of the caller, passed to the begin requests.
     */
    private static CallingAppInfo appInfo() {
        return new CallingAppInfo(CALLER, signingInfo());
    }

    /**
     * The framework form of the same caller, placed inside the request extras.
     */
    private static android.service.credentials.CallingAppInfo frameworkAppInfo() {
        return new android.service.credentials.CallingAppInfo(CALLER, signingInfo());
    }

    // The calling app is signed with one (made-up) certificate.
    private static SigningInfo signingInfo() {
        // The signatures are set through the Robolectric shadow, since SigningInfo offers no
        // public setter for them.
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1, 2, 3})});
        return signingInfo;
    }

    /**
     * Rebuilds a P-256 public key from a COSE EC2 map, where label -2 holds x and -3 holds y.
     */
    private static PublicKey coseKey(byte[] cose) throws Exception {
        Map<?, ?> key = (Map<?, ?>) new Cbor().decode(cose);
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        // BigInteger(1, ...) reads each coordinate as an unsigned magnitude, so a leading byte of
        // 0x80 or more does not give a negative number.
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(new BigInteger(1, (byte[]) key.get(-2L)), new BigInteger(1, (byte[]) key.get(-3L))),
                parameters.getParameterSpec(ECParameterSpec.class)));
    }

    /**
     * Checks a DER-encoded ECDSA signature over SHA-256 of data, the form ES256 authenticators
     * produce.
     */
    private static boolean verify(PublicKey key, byte[] data, byte[] signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(data);
        return verifier.verify(signature);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        // The buffer is sized exactly to both arrays, so array() returns the joined bytes with
        // nothing left over.
        return ByteBuffer.allocate(first.length + second.length).put(first).put(second).array();
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static byte[] randomBytes() {
        // Each call makes a new 32-byte value, so every challenge differs between requests and
        // tests.
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static String b64url(byte[] bytes) {
        // URL-safe letters, no padding and no line breaks, as WebAuthn JSON uses; for example, 32
        // bytes give 43 characters.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static byte[] b64urlDecode(String text) {
        // Uses the same flags as b64url, so it accepts the unpadded base64url strings found in the
        // responses.
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
