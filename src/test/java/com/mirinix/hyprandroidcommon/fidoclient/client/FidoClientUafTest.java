/*
 * Drives the UAF client activity end to end under Robolectric against a local relying-party server
 * stub. Each test pairs a session in setUp, fetches a UAF request over HTTP, wraps it in a
 * FIDO_OPERATION intent and steps the activity chain through its PIN screens with ActivityFlow.
 * Client runs read the result from their first activity. Its UAF response is parsed as JSON, and
 * UafTlv unpacks the assertion so the test can check the AAID, key ID, challenge hash, transaction
 * hash and signatures. A registration is only usable after confirmed() posts the response to the
 * server and sends a completion status, and several tests depend on that order.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprAdditionalData;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.ui.activities.HyprGetRegistrationsAaidsActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.HyprPinAsmActivity;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidsample.ui.activities.ChooseAaidActivity;
import com.mirinix.hyprandroidsample.ui.activities.PinActivity;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.HintTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import stubs.RelyingPartyServer;

/**
 * Job 12: the FIDO UAF client, entered by the FIDO_OPERATION intent with a request from the
 * relying-party server, registers and authenticates with the 6-digit PIN authenticator through its
 * ASM, and answers with UAF responses whose assertions are signed over the server's challenge.
 */
@RunWith(RobolectricTestRunner.class)
public class FidoClientUafTest {

    /**
     * The 6-digit PIN authenticator's AAID. operation() names it as the authenticator to use, and
     * registration assertions must carry it back in their KRD.
     */
    private static final String AAID = "0045#0001";
    /**
     * Six digits, one per field of PIN_ONE or PIN_TWO, so enterPin can index it by field position.
     */
    private static final String PIN = "135790";
    /**
     * View IDs of the first PIN row, in order. enterPin writes pin.charAt(i) into the i-th field,
     * so a shorter array, as in the 4-digit test, fills only its leading fields.
     */
    private static final int[] PIN_ONE = {R.id.hypr_pin_editview_pin_one_first, R.id.hypr_pin_editview_pin_one_second,
            R.id.hypr_pin_editview_pin_one_third, R.id.hypr_pin_editview_pin_one_fourth,
            R.id.hypr_pin_editview_pin_one_fifth, R.id.hypr_pin_editview_pin_one_sixth};
    /**
     * The confirmation row shown during enrolment. Only registration fills it; authentication uses
     * PIN_ONE alone.
     */
    private static final int[] PIN_TWO = {R.id.hypr_pin_editview_pin_two_first, R.id.hypr_pin_editview_pin_two_second,
            R.id.hypr_pin_editview_pin_two_third, R.id.hypr_pin_editview_pin_two_fourth,
            R.id.hypr_pin_editview_pin_two_fifth, R.id.hypr_pin_editview_pin_two_sixth};

    /** A self-signed P-256 certificate standing for the app's signing certificate. */
    private static final String SIGNER = "MIIBSzCB8qADAgECAgcyhnW3jnAaMAoGCCqGSM49BAMCMBoxGDAWBgNVBAMTD1Rlc3QgYXBwIHNpZ25lcjAgFw0y"
            + "NjEyMTcwNjA3NTVaGA8yMTI2MTEyMzA2MDc1NVowGjEYMBYGA1UEAxMPVGVzdCBhcHAgc2lnbmVyMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcD"
            + "QgAESjUwRClpbVDHOqPo5x9WTAkj5Euw9kcPXYiXSDdWpgRXZW3l6z83vq9ol5LBxBavQbjd3VaBl4Vjj0w766MVPaMhMB8wHQYDVR0OBBYE"
            + "FNw3slou1VVyPOFYXWpGhQ2gkwe/MAoGCCqGSM49BAMCA0gAMEUCIQCvvTKzSsuzxY+0jOjN2eghFbh3wSmC7+Z3rc9GgvdOZAIgPNR/oz50"
            + "qqawyj5WrNJaRusCvEDtPMTA8LnYh4AlEZw=";

    /**
     * Started for each test in setUp and closed in tearDown, so each test talks to its own server
     * instance.
     */
    private RelyingPartyServer server;
    /**
     * The session paired in setUp. request() and send() put it in every body they post.
     */
    private String sessionId;

    @Before
    public void setUp() throws Exception {
        // Resets stored preferences so each test starts from the same prefs state.
        HyprPrefs.reset();
        // the installed app is signed: its facet ID comes from the signing certificate
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures =
                new Signature[]{new Signature(java.util.Base64.getDecoder().decode(SIGNER))};
        server = RelyingPartyServer.start();
        // The stub issues a pairing QR payload for a workstation-only pairing. Its pin is posted
        // to the setup endpoint with version 4 to get the session ID.
        JsonObject qr = JsonParser.parseString(server.newPairingQr("Workstation", "WorkstationOnly")).getAsJsonObject();
        JsonObject setup = new JsonObject();
        setup.addProperty("pin", qr.get("pin").getAsString());
        setup.addProperty("version", 4);
        sessionId = post("rp/versioned/device/setup", setup).get("sessionId").getAsString();
    }

    @After
    public void tearDown() {
        // Runs even after a failed test, so the stub server is always closed.
        server.close();
    }

    @Test
    public void registersThenAuthenticatesWithTheRegisteredKey() throws Exception {
        // register() enters the PIN in both rows and waits for the client to finish. The result is
        // read before any confirmation is sent.
        Client registration = register();
        assertEquals(Activity.RESULT_OK, registration.resultCode());
        String uafResponse = uafProtocolMessage(registration.resultIntent());
        // The first entry of the response array holds fcParams and the assertions.
        JsonObject response = first(uafResponse);
        String fcParams = response.get("fcParams").getAsString();
        byte[] assertion = UafTlv.decode(response.getAsJsonArray("assertions").get(0)
                .getAsJsonObject().get("assertion").getAsString());
        // As used here, elements() maps each tag to its whole element, and value() strips an
        // element's header. So reg.get(KRD) keeps the exact bytes the attestation signature
        // covers, while value(krd) opens its nested elements.
        Map<Short, byte[]> reg = UafTlv.elements(UafTlv.value(assertion));
        byte[] krd = reg.get(UafTlv.KRD);
        Map<Short, byte[]> krdElements = UafTlv.elements(UafTlv.value(krd));
        // The key was registered for the authenticator that operation() names, so the KRD reports
        // that AAID.
        assertEquals(AAID, new String(UafTlv.value(krdElements.get(UafTlv.AAID)), StandardCharsets.UTF_8));
        // The final challenge hash ties the key to this request. It must equal SHA-256 of the
        // fcParams string exactly as it appears in the response.
        assertArrayEquals(UafTlv.sha256(fcParams), UafTlv.value(krdElements.get(UafTlv.FINAL_CHALLENGE_HASH)));
        // The registered public key, kept to verify the authentication signature later in this
        // test.
        PublicKey key = UafTlv.publicKey(UafTlv.value(krdElements.get(UafTlv.PUB_KEY)));
        byte[] signature = UafTlv.value(UafTlv.elements(UafTlv.value(reg.get(UafTlv.ATTESTATION_BASIC_SURROGATE)))
                .get(UafTlv.SIGNATURE));
        // With surrogate basic attestation the new key signs its own KRD, so the check uses the
        // key just extracted rather than an attestation certificate.
        assertTrue(UafTlv.verify(key, krd, signature));
        // The key ID that authentication must later present in its signed data.
        byte[] keyId = UafTlv.value(krdElements.get(UafTlv.KEYID));
        // the server finds its own challenge in the response and accepts it
        send("reg", uafResponse);
        // Completion status 0 makes the key usable; without it authentication fails, as
        // unconfirmedRegistrationDoesNotAuthenticate shows. The completion run itself must end
        // with RESULT_OK.
        assertEquals(Activity.RESULT_OK, new Client(completionStatus(0)).finish().resultCode());

        // Authentication shows only the first PIN row, and the test waits for it before typing.
        Client authentication = new Client(operation(request("Auth"))).untilPinEntry();
        authentication.enterPin(PIN_ONE, PIN).finish();

        assertEquals(Activity.RESULT_OK, authentication.resultCode());
        uafResponse = uafProtocolMessage(authentication.resultIntent());
        response = first(uafResponse);
        fcParams = response.get("fcParams").getAsString();
        assertion = UafTlv.decode(response.getAsJsonArray("assertions").get(0)
                .getAsJsonObject().get("assertion").getAsString());
        Map<Short, byte[]> auth = UafTlv.elements(UafTlv.value(assertion));
        byte[] signedData = auth.get(UafTlv.SIGNED_DATA);
        Map<Short, byte[]> signedElements = UafTlv.elements(UafTlv.value(signedData));
        // The signed data must name the same key ID as the registration KRD, so the registered key
        // is the one that signed.
        assertArrayEquals(keyId, UafTlv.value(signedElements.get(UafTlv.KEYID)));
        assertArrayEquals(UafTlv.sha256(fcParams), UafTlv.value(signedElements.get(UafTlv.FINAL_CHALLENGE_HASH)));
        // The signature covers the whole SIGNED_DATA element and must verify with the key from
        // registration.
        assertTrue(UafTlv.verify(key, signedData, UafTlv.value(auth.get(UafTlv.SIGNATURE))));
        // post() fails the test unless the server answers 200, so the server must accept the
        // authentication response.
        send("auth", uafResponse);
    }

    @Test
    public void screenReaderVariantsEnrolAndVerify() throws Exception {
        // With accessibility and touch exploration on, the PIN screen offers text fields that take
        // the whole PIN. These steps fill them with setText instead of one digit per field.
        ShadowAccessibilityManager accessibility = shadowOf((AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE));
        accessibility.setEnabled(true);
        accessibility.setTouchExplorationEnabled(true);
        Client registration = new Client(operation(request("Reg")));
        // Waits for the confirmation field as well, because enrolment types into both fields.
        assertTrue(registration.flow.runUntil(() -> registration.flow.top() instanceof HyprPinActivity
                && registration.flow.top().findViewById(R.id.hypr_pin_text_pin_two) != null, 20000));
        ((EditText) registration.flow.top().findViewById(R.id.hypr_pin_text_pin_one)).setText(PIN);
        ((EditText) registration.flow.top().findViewById(R.id.hypr_pin_text_pin_two)).setText(PIN);
        // confirmed() asserts RESULT_OK, so this also checks that the registration succeeded.
        confirmed(registration.finish());

        Client authentication = new Client(operation(request("Auth")));
        assertTrue(authentication.flow.runUntil(() -> authentication.flow.top() instanceof HyprPinActivity
                && authentication.flow.top().findViewById(R.id.hypr_pin_text_pin_one) != null, 20000));
        ((EditText) authentication.flow.top().findViewById(R.id.hypr_pin_text_pin_one)).setText(PIN);
        // Authentication through the single text field must succeed with the key confirmed above.
        assertEquals(Activity.RESULT_OK, authentication.finish().resultCode());
    }

    @Test
    public void complexPinEnrolsAndVerifies() throws Exception {
        // the server behind the app profile turns the PIN complexity feature on
        Context context = RuntimeEnvironment.getApplication();
        // Points the current app profile's base domain at the stub server before the feature flag
        // is set.
        HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getUafFidoData()
                .setBaseDomainUrl(context, server.getUrl());
        // Turns the complexity feature on in the shared data model. The finally block turns it off
        // again whatever the outcome.
        pinComplexity(context, true);
        try {
            Client registration = new Client(operation(request("Reg")));
            // The complex PIN screen uses one input field instead of digit fields. If that field
            // never appears, the failure message lists the activities seen.
            boolean shown = registration.flow.runUntil(
                    () -> registration.flow.top() != null && registration.flow.top().findViewById(R.id.hypr_pin_layout_input) != null, 20000);
            assertTrue("no complex PIN: " + registration.flow.seen(), shown);
            // a run of three digits breaks the first (sequence) rule: the PIN is refused where it was typed
            typeComplex(registration, "124567");
            // The sequence hint is marked as violated on the same screen the PIN was typed into.
            assertTrue(((HintTextView) registration.flow.top().findViewById(R.id.hypr_pin_layout_hint_first)).isViolated());
            // A refused PIN pushes no confirmation screen, so the container still has a single
            // child.
            assertEquals(1, ((ViewGroup) registration.flow.top().findViewById(R.id.fragment_pin_activity)).getChildCount());
            // These are the first entry and then the confirmation. typeComplex types into the
            // newest screen each time, so the second call reaches the confirmation screen.
            typeComplex(registration, PIN);
            typeComplex(registration, PIN);
            confirmed(registration.finish());

            Client authentication = new Client(operation(request("Auth")));
            assertTrue(authentication.flow.runUntil(() -> authentication.flow.top() != null
                    && authentication.flow.top().findViewById(R.id.hypr_pin_layout_input) != null, 20000));
            // Authentication asks for the complex PIN once.
            typeComplex(authentication, PIN);
            assertEquals(Activity.RESULT_OK, authentication.finish().resultCode());
        } finally {
            pinComplexity(context, false); // the data model outlives the test
        }
    }

    private static void pinComplexity(Context context, boolean enabled) {
        // Adds or updates one feature entry named ENABLE_MOBILE_PIN_COMPLEXITY with the given
        // flag. Calling it with false is how the test undoes its change.
        HyprSetup.getHyprDataModel(context).getHyprFeatureRpUrls().addUpdateHyprFeatureData(context, "127.0.0.1",
                "9.9.0", new ServerOobVersionedFeaturesRespFeatureV4("ENABLE_MOBILE_PIN_COMPLEXITY", enabled, "", "1.0.0",
                        Collections.emptyList()));
    }

    // types the PIN a digit at a time into the newest screen's complex PIN field, then presses its
    // keyboard's done key
    private static void typeComplex(Client client, String pin) {
        // Screens stack as children of this container, so the last child is the newest screen.
        ViewGroup screens = client.flow.top().findViewById(R.id.fragment_pin_activity);
        EditText input = screens.getChildAt(screens.getChildCount() - 1).findViewById(R.id.hypr_pin_layout_input);
        // Clearing first stops leftover digits from an earlier attempt being prefixed to this PIN.
        input.getText().clear();
        for (char digit : pin.toCharArray()) {
            input.getText().append(digit);
            // Settles after each digit so the screen handles one digit before the next arrives.
            client.flow.settle(50);
        }
        // The done action submits the PIN. The longer settle lets the screen react before the
        // caller inspects it.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        client.flow.settle(300);
    }

    @Test
    public void refusesAWrongPin() throws Exception {
        // A confirmed key means any refusal comes from the wrong PIN rather than from an unusable
        // registration.
        confirmed(register());
        Client authentication = new Client(operation(request("Auth"))).untilPinEntry();
        // The loop makes at most ten wrong attempts. It stops earlier as soon as the PIN entry is
        // no longer shown, and the bound keeps it finite.
        for (int attempt = 0; attempt < 10 && authentication.showsPinEntry(); attempt++) {
            authentication.enterPin(PIN_ONE, "024680");
            // Waits until the client is finishing, or until the PIN screen is back with its fields
            // emptied, which marks this attempt as refused.
            authentication.flow.runUntil(() -> authentication.client.isFinishing()
                    || (authentication.showsPinEntry() && pinCleared(authentication.flow.top())), 10000);
        }
        authentication.finish();

        // After the wrong PINs the client cancels, returning a failed status result and no UAF
        // message extra.
        assertEquals(Activity.RESULT_CANCELED, authentication.resultCode());
        HyprStatusResult status = (HyprStatusResult) authentication.resultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        assertNotNull(status);
        assertFalse(status.isSuccess());
        assertFalse(authentication.resultIntent().hasExtra("message"));
    }

    @Test
    public void deregisteredKeyNoLongerAuthenticates() throws Exception {
        byte[] keyId = confirmed(register());
        // A UAF deregistration request, version 1.0, naming this AAID and the key ID. The key ID
        // is encoded as base64url without padding or wrapping.
        Client deregistration = new Client(operation(new Gson().toJson(Collections.singletonList(
                new DeregistrationRequest(new OperationHeader(new Version((short) 1, (short) 0), Operation.Dereg, "", ""),
                        Collections.singletonList(new DeregisterAuthenticator(AAID,
                                Base64.encodeToString(keyId, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))))))));
        // The deregistration run itself must end with RESULT_OK.
        assertEquals(Activity.RESULT_OK, deregistration.finish().resultCode());

        // Once the key is deregistered, authentication in the same session must not succeed.
        assertNotEquals(Activity.RESULT_OK, new Client(operation(request("Auth"))).finish().resultCode());
    }

    @Test
    public void transactionSignatureCoversTheContent() throws Exception {
        byte[] keyId = confirmed(register());
        // The raw bytes whose SHA-256 the assertion must carry.
        byte[] content = "Pay 25.00 to Alice".getBytes(StandardCharsets.UTF_8);
        JsonArray request = JsonParser.parseString(request("Auth")).getAsJsonArray();
        JsonObject transaction = new JsonObject();
        transaction.addProperty("contentType", "text/plain");
        // The content travels base64url-encoded, but the check below hashes the decoded bytes.
        transaction.addProperty("content", Base64.encodeToString(content, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        JsonArray transactions = new JsonArray();
        transactions.add(transaction);
        // Attaches the transaction to the first request in the server's array before it is wrapped
        // in the intent.
        request.get(0).getAsJsonObject().add("transaction", transactions);
        Client authentication = new Client(operation(request.toString())).untilPinEntry();
        authentication.enterPin(PIN_ONE, PIN).finish();

        assertEquals(Activity.RESULT_OK, authentication.resultCode());
        byte[] assertion = UafTlv.decode(first(uafProtocolMessage(authentication.resultIntent()))
                .getAsJsonArray("assertions").get(0).getAsJsonObject().get("assertion").getAsString());
        Map<Short, byte[]> signed = UafTlv.elements(UafTlv.value(UafTlv.elements(UafTlv.value(assertion))
                .get(UafTlv.SIGNED_DATA)));
        // The transaction is signed by the key confirmed above.
        assertArrayEquals(keyId, UafTlv.value(signed.get(UafTlv.KEYID)));
        // TRANSACTION_CONTENT_HASH must be SHA-256 of the raw content bytes, not of their base64
        // text.
        assertArrayEquals(java.security.MessageDigest.getInstance("SHA-256").digest(content),
                UafTlv.value(signed.get(UafTlv.TRANSACTION_CONTENT_HASH)));
    }

    @Test
    public void getRegistrationsListsTheConfirmedKey() throws Exception {
        byte[] keyId = confirmed(register());
        ActivityFlow flow = getRegistrations();
        // Captured before the flow ends, because the result is read from this activity after top()
        // returns null.
        Activity registrations = flow.top();
        assertTrue(flow.runUntil(() -> flow.top() == null, 30000));

        // The test expects exactly this result code from the get-registrations activity.
        assertEquals(10011, shadowOf(registrations).getResultCode());
        HyprStatusResult status = (HyprStatusResult) shadowOf(registrations).getResultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        // The listing arrives inside the status result's extra data, under
        // EXTRA_DATA_KEY_GET_REGISTRATIONS.
        HyprGetRegistrationsData listed = (HyprGetRegistrationsData) status.getStatusExtraData()
                .getAuthExtraData().get("EXTRA_DATA_KEY_GET_REGISTRATIONS");
        assertEquals(AAID, listed.getAaidKeys().get(0).getAaid());
        // Key IDs are listed as base64url strings without padding or wrapping, so the expected
        // list encodes the raw key ID the same way.
        assertEquals(Collections.singletonList(Base64.encodeToString(keyId,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)), listed.getAaidKeys().get(0).getKeyIds());
    }

    @Test
    public void getRegistrationsAsksTheAuthenticatorsAsm() throws Exception {
        ActivityFlow flow = getRegistrations();
        assertTrue(flow.runUntil(() -> flow.top() == null, 30000));

        // the get-registrations round sends its request to the PIN authenticator's ASM
        List<Class<?>> seen = flow.seen();
        // Only activities started from HyprGetRegistrationsActivity onward are checked. If that
        // activity never appeared, indexOf gives -1 and subList throws, failing the test.
        assertTrue(seen.toString(), seen.subList(seen.indexOf(HyprGetRegistrationsActivity.class), seen.size())
                .contains(HyprPinAsmActivity.class));
    }

    /** Job 12: another app's request, started for its result, is answered for that app's facet ID. */
    @Test
    public void anotherAppsRegistrationCarriesItsFacetId() throws Exception {
        // A second installed package signed with the stub server's certificate, so its facet ID
        // can be computed from that certificate.
        PackageInfo caller = new PackageInfo();
        caller.packageName = "com.example.caller";
        caller.signatures = new Signature[]{new Signature(RelyingPartyServer.getCertificate().getEncoded())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(caller);
        // The two-argument constructor starts the client as if this package had called it for a
        // result.
        Client registration = new Client(operation(request("Reg")), caller.packageName).untilPinEntry();
        registration.enterPin(PIN_ONE, PIN).enterPin(PIN_TWO, PIN).finish();

        assertEquals(Activity.RESULT_OK, registration.resultCode());
        // fcParams is base64 of a JSON object; decoding it exposes facetID and appID.
        JsonObject fcParams = JsonParser.parseString(new String(Base64.decode(first(uafProtocolMessage(
                registration.resultIntent())).get("fcParams").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // SHA-1 gives 20 bytes. In standard base64 without padding that is 27 characters instead
        // of 28, placed after the android:apk-key-hash: prefix.
        String facetId = "android:apk-key-hash:" + Base64.encodeToString(java.security.MessageDigest.getInstance("SHA1")
                .digest(caller.signatures[0].toByteArray()), Base64.NO_WRAP | Base64.NO_PADDING);
        assertEquals(facetId, fcParams.get("facetID").getAsString());
        // The appID is expected to equal the same facet ID.
        assertEquals(facetId, fcParams.get("appID").getAsString());
    }

    @Test
    public void unconfirmedRegistrationDoesNotAuthenticate() throws Exception {
        // The client-side registration succeeds, but the response is never sent to the server and
        // no completion status follows.
        assertEquals(Activity.RESULT_OK, register().resultCode());
        // no completion status from the server: the ASM holds the key but will not use it
        Client authentication = new Client(operation(request("Auth"))).finish();

        // The test calls finish() without waiting for PIN entry, so the client must end on its
        // own.
        assertNotEquals(Activity.RESULT_OK, authentication.resultCode());
        HyprStatusResult status = (HyprStatusResult) authentication.resultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        // The test pins the exact lowest-level display code reported for the unconfirmed key.
        assertEquals(114030, status.getLowestLevelDisplayCode());
    }

    @Test
    public void policyNoAuthenticatorMeetsIsRefused() throws Exception {
        // The policy accepts only an AAID that no authenticator here meets.
        Client registration = new Client(operation(accepting("Reg", "FFFF#0001"))).finish();

        assertNotEquals(Activity.RESULT_OK, registration.resultCode());
        HyprStatusResult status = (HyprStatusResult) registration.resultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        assertEquals(113081, status.getLowestLevelDisplayCode());
        // isAssignableFrom also matches subclasses, so no kind of PIN screen was ever shown.
        assertFalse(registration.flow.seen().stream().anyMatch(HyprPinActivity.class::isAssignableFrom));
    }

    /**
     * Job 10, headless: the headless PIN authenticator takes its PIN from the app's PIN activity
     * (the sample's PinActivity, by hypr_pin_activity_class_override), which gives none, so the
     * registration is refused.
     */
    @Test
    public void headlessPinWithoutAPinFromTheAppIsRefused() throws Exception {
        // Null additional data names no authenticator, leaving the choice to a policy that accepts
        // only the headless AAID.
        Client registration = new Client(operation(accepting("Reg", "0045#0011"), null)).finish();

        assertNotEquals(Activity.RESULT_OK, registration.resultCode());
        HyprStatusResult status = (HyprStatusResult) registration.resultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        assertEquals(1110020, status.getLowestLevelDisplayCode());
        // The app's PinActivity was started, so the headless authenticator did ask the app for a
        // PIN.
        assertTrue(registration.flow.seen().contains(PinActivity.class));
    }

    /** Job 12: a policy that several of the app's authenticators meet lets the user choose one. */
    @Test
    public void choosesAnAuthenticatorWhenSeveralMeetThePolicy() throws Exception {
        // Two accepted AAIDs and no named authenticator, so the client offers a choice.
        Client registration = new Client(operation(accepting("Reg", AAID, "0045#0010"), null));
        assertTrue(registration.flow.runUntil(() -> registration.flow.top() instanceof ChooseAaidActivity
                && registration.flow.top().findViewById(com.mirinix.hyprandroidsample.R.id.layout_choices) != null, 20000));
        ViewGroup choices = registration.flow.top().findViewById(com.mirinix.hyprandroidsample.R.id.layout_choices);
        // Lets the list fill in its entries before one is clicked.
        registration.flow.settle(200);
        // the choices fill the list's last children, in the policy's order
        choices.getChildAt(choices.getChildCount() - 2).performClick();
        // The clicked child is the second-last, the first of the two choices, which is the 6-digit
        // AAID. That is why both six-field rows are filled next.
        registration.untilPinEntry().enterPin(PIN_ONE, PIN).enterPin(PIN_TWO, PIN).finish();

        assertEquals(Activity.RESULT_OK, registration.resultCode());
    }

    /**
     * Job 10, the 4-digit PIN: enrolment shows four fields a row, and a second entry's digit that
     * does not match the first shows the mismatch notice until a matching one replaces it.
     */
    @Test
    public void fourDigitPinEnrolsInFourFieldsAndNoticesAMismatch() throws Exception {
        // Only the 4-digit AAID is accepted, so enrolment opens on its PIN screen.
        Client registration = new Client(operation(accepting("Reg", "0045#0010"), null)).untilPinEntry();
        Activity pin = registration.flow.top();
        // Each row shows four digit fields; shownFields counts only VISIBLE children.
        assertEquals(4, shownFields(pin, R.id.hypr_pin_layout_pin_one));
        assertEquals(4, shownFields(pin, R.id.hypr_pin_layout_pin_two));
        ViewGroup notice = pin.findViewById(R.id.hypr_pin_layout_wrong_pin);
        assertFalse(notice.isShown());
        // Enters 2468 in the first row, then 9 in the confirmation row's first field, which
        // already differs from the first entry's 2.
        registration.enterPin(Arrays.copyOf(PIN_ONE, 4), "2468").enterPin(new int[]{PIN_TWO[0]}, "9");
        assertTrue(notice.isShown());
        // The notice's first child carries the not-confirmed text.
        assertEquals(pin.getString(R.string.hypr_complex_pin_not_confirmed), ((TextView) notice.getChildAt(0)).getText().toString());
        // Retyping all four confirmation digits, starting with 2, matches the first entry and
        // hides the notice.
        registration.enterPin(Arrays.copyOf(PIN_TWO, 4), "2468");
        assertFalse(notice.isShown());

        // The matching entry completes enrolment, and the client ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, registration.finish().resultCode());
    }

    /**
     * Children whose visibility is GONE or INVISIBLE are not counted.
     */
    private static long shownFields(Activity activity, int row) {
        ViewGroup fields = activity.findViewById(row);
        return IntStream.range(0, fields.getChildCount()).filter(i -> fields.getChildAt(i).getVisibility() == View.VISIBLE).count();
    }

    /** The server's request for this session, with a policy that accepts each of the AAIDs alone. */
    private String accepting(String op, String... aaids) throws Exception {
        // Starts from the server's request, keeping its challenge and header, and replaces only
        // policy.accepted.
        JsonArray request = JsonParser.parseString(request(op)).getAsJsonArray();
        JsonArray accepted = new JsonArray();
        // Each AAID becomes its own set holding one criteria object. For example, accepting Reg
        // with A and B gives [[{aaid:[A]}],[{aaid:[B]}]], so either AAID alone satisfies the
        // policy.
        for (String aaid : aaids) {
            JsonArray aaidList = new JsonArray();
            aaidList.add(aaid);
            JsonObject criteria = new JsonObject();
            criteria.add("aaid", aaidList);
            JsonArray set = new JsonArray();
            set.add(criteria);
            accepted.add(set);
        }
        request.get(0).getAsJsonObject().getAsJsonObject("policy").add("accepted", accepted);
        return request.toString();
    }

    // registers with the PIN entered twice: the second entry's last digit completes it
    private Client register() throws Exception {
        Client registration = new Client(operation(request("Reg"))).untilPinEntry();
        registration.enterPin(PIN_ONE, PIN).enterPin(PIN_TWO, PIN);
        // Returns the finished client so callers can check its result or pass it to confirmed().
        return registration.finish();
    }

    // the server accepted the registration: send it the response and the client the completion status
    private byte[] confirmed(Client registration) throws Exception {
        // Fails the test here if the registration did not end with RESULT_OK, so callers need not
        // check.
        assertEquals(Activity.RESULT_OK, registration.resultCode());
        String uafResponse = uafProtocolMessage(registration.resultIntent());
        send("reg", uafResponse);
        // Completion status 0 tells the client the server accepted the registration. Without it
        // the key cannot authenticate.
        new Client(completionStatus(0)).finish();
        byte[] assertion = UafTlv.decode(first(uafResponse).getAsJsonArray("assertions")
                .get(0).getAsJsonObject().get("assertion").getAsString());
        // Digs the key ID out of the assertion: first the KRD element, then its KEYID element.
        return UafTlv.value(UafTlv.elements(UafTlv.value(UafTlv.elements(UafTlv.value(assertion)).get(UafTlv.KRD)))
                .get(UafTlv.KEYID));
    }

    /** One run of the client activity, from its intent to its result. */
    private static final class Client {
        /**
         * The chain of activities started for this run.
         */
        final ActivityFlow flow;
        /**
         * The client activity, captured before any later activity covers it. Tests read its result
         * code and intent.
         */
        final Activity client;

        Client(Intent intent) {
            this(intent, null);
        }

        // as started for its result by the app of callingPackage
        Client(Intent intent, String callingPackage) {
            flow = ActivityFlow.start(HyprFidoClientActivity.class, intent, callingPackage);
            // Read right after start, while the client is still the top activity.
            client = flow.top();
        }

        Client untilPinEntry() {
            // Waits up to the 20000 limit for the PIN row. If it never shows, the message lists
            // the activities seen.
            assertTrue("no PIN entry: " + flow.seen(), flow.runUntil(this::showsPinEntry, 20000));
            return this;
        }

        boolean showsPinEntry() {
            Activity top = flow.top();
            // isShown also requires every ancestor to be visible, so a first row that exists but
            // is hidden does not count as PIN entry.
            return top instanceof HyprPinActivity && top.findViewById(PIN_ONE[0]) != null
                    && top.findViewById(PIN_ONE[0]).isShown();
        }

        Client enterPin(int[] fields, String pin) {
            // pin must have at least fields.length characters. The i-th field gets only the i-th
            // digit.
            for (int i = 0; i < fields.length; i++) {
                ((EditText) flow.top().findViewById(fields[i])).setText(String.valueOf(pin.charAt(i)));
            }
            // Lets the screen react to the digits before the caller's next step.
            flow.settle(200);
            return this;
        }

        Client finish() {
            // The run is over once no activity remains on top; 30000 is the wait limit.
            assertTrue("the client did not finish: " + flow.seen(), flow.runUntil(() -> flow.top() == null, 30000));
            return this;
        }

        int resultCode() {
            // Read from the shadow of the first activity, which holds the result set for its
            // caller.
            return shadowOf(client).getResultCode();
        }

        Intent resultIntent() {
            return shadowOf(client).getResultIntent();
        }
    }

    private static boolean pinCleared(Activity activity) {
        // True when the first row's last digit field is empty, that is, when the screen has reset
        // its fields after a refused PIN.
        return ((EditText) activity.findViewById(PIN_ONE[PIN_ONE.length - 1])).getText().length() == 0;
    }

    /** The UAF request the server issues for this session: a fresh challenge, its policy. */
    /** Starts the get-registrations activity for the PIN authenticator's AAID. */
    private static ActivityFlow getRegistrations() {
        // The stored detection level (read under the key "", its hidden name) below 3 keeps the root
        // check of the operation off: its method name is hidden and cannot be looked up (see the README).
        new BaseData().setEncData(RuntimeEnvironment.getApplication(), "", 1);
        // Requests the registrations of the PIN authenticator's AAID only, with an empty persona.
        HyprGetRegistrationsData data = new HyprGetRegistrationsData();
        data.setAaids(Collections.singletonList(AAID));
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_GET_REGS_DATA", data);
        intent.putExtra("INTENT_KEY_PERSONA_DATA", new HyprPersona());
        return ActivityFlow.start(HyprGetRegistrationsAaidsActivity.class, intent);
    }

    /**
     * Asks the stub for a UAF request of the given op, Reg or Auth, for this session. The request
     * string is taken from response.fidoResponse.uafRequest.
     */
    private String request(String op) throws Exception {
        JsonObject payload = new JsonObject();
        payload.addProperty("op", op);
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", sessionId);
        body.add("fidoPayload", payload);
        return post("rp/fido/get", body).getAsJsonObject("response").getAsJsonObject("fidoResponse")
                .get("uafRequest").getAsString();
    }

    /**
     * Posts a client UAF response to rp/fido/send/ plus reg or auth. Beyond post()'s status check,
     * the reply is ignored.
     */
    private void send(String op, String uafResponse) throws Exception {
        JsonObject payload = new JsonObject();
        payload.addProperty("uafResponse", uafResponse);
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", sessionId);
        body.add("fidoPayload", payload);
        post("rp/fido/send/" + op, body);
    }

    private JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The path is the assertion message, so a failure names the endpoint that did not answer
        // 200.
        assertEquals(path, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole body, then parses it as one JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // the FIDO_OPERATION intent the app's user agent sends the client: the message names the PIN
    // authenticator as the one to use
    private static Intent operation(String uafProtocolMessage) throws Exception {
        // Unlike the two-argument overload, this one names the PIN authenticator through
        // HyprAdditionalData.
        return operation(uafProtocolMessage, new HyprAdditionalData(AAID));
    }

    private static Intent operation(String uafProtocolMessage, HyprAdditionalData additionalData) throws Exception {
        // Sets the FIDO_OPERATION action, the UAF client MIME type and UAFIntentType
        // UAF_OPERATION, with empty channel bindings.
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", "UAF_OPERATION");
        intent.putExtra("channelBindings", "{}");
        // UafMessage carries the protocol message and the optional additional data into the
        // message extra as JSON.
        intent.putExtra("message", new UafMessage(uafProtocolMessage, additionalData).getJsonObject().toString());
        return intent;
    }

    private static Intent completionStatus(int statusCode) {
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_client+json");
        // A completion-status run carries an empty UAF message. The Register outcome, with its
        // status code and AAID, travels in INTENT_KEY_COMP_STATUS_MESSAGE instead.
        intent.putExtra("UAFIntentType", "UAF_OPERATION_COMPLETION_STATUS");
        intent.putExtra("message", new Gson().toJson(new UafMessage("", null)));
        intent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE",
                new Gson().toJson(new CompletionStatusMessage("Register", statusCode, AAID, "")));
        return intent;
    }

    private static String uafProtocolMessage(Intent result) {
        // The result's message extra is JSON whose uafProtocolMessage field holds the UAF response
        // array as a string.
        return JsonParser.parseString(result.getStringExtra("message")).getAsJsonObject()
                .get("uafProtocolMessage").getAsString();
    }

    private static JsonObject first(String uafProtocolMessage) {
        JsonArray responses = JsonParser.parseString(uafProtocolMessage).getAsJsonArray();
        // Only the first response in the array is checked.
        return responses.get(0).getAsJsonObject();
    }
}
