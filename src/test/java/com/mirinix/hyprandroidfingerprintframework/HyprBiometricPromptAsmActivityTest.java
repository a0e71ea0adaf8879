/*
 * Runs the biometric ASM activity through a UAF register request under Robolectric, with a shadow
 * biometric prompt deciding the outcome. register serializes the request, starts the ASM with a
 * FIDO operation intent and waits until the prompt activity is on top with a live prompt. Each
 * test then either succeeds or cancels the prompt. finish waits for the activity stack to empty,
 * and asmResponse reads the ASM's result message. On success the assertion is taken apart as TLV
 * to check the AAID, the final challenge hash, the public key and the surrogate attestation
 * signature.
 */
package com.mirinix.hyprandroidfingerprintframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidoclient.client.UafTlv;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.test.ActivityFlow;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.security.PublicKey;
import java.util.Map;

/**
 * Job 11: the biometric ASM registers through the androidx.biometric prompt; the prompt's outcome
 * decides whether a key is made.
 */
@RunWith(RobolectricTestRunner.class)
public class HyprBiometricPromptAsmActivityTest {

    /**
     * Final challenge parameters sent in the request; the key registration data must carry their
     * SHA-256 hash.
     */
    private static final String FC_PARAMS = "eyJjaGFsbGVuZ2UiOiJiaW9tZXRyaWMifQ";

    @Before
    public void setUp() {
        // Resets the stored preferences so each test registers from a clean state; the shadow
        // biometric manager is then set to report that authentication is possible.
        HyprPrefs.reset();
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
    }

    /**
     * Set by register and read by the later steps, so register must run first in each test.
     */
    private ActivityFlow flow;
    /**
     * Kept as the activity first started, because flow.top() is null by the time its result code
     * and intent are read.
     */
    private Activity asm;

    @Test
    public void registersWhenTheBiometricPromptSucceeds() throws Exception {
        register();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        finish();

        JsonObject response = asmResponse();
        assertEquals(0, response.get("statusCode").getAsInt());
        // The assertion is TLV-encoded: its outer element holds the key registration data and the
        // surrogate attestation, which are split apart below.
        byte[] assertion = UafTlv.decode(response.getAsJsonObject("responseData").get("assertion").getAsString());
        Map<Short, byte[]> reg = UafTlv.elements(UafTlv.value(assertion));
        Map<Short, byte[]> krd = UafTlv.elements(UafTlv.value(reg.get(UafTlv.KRD)));
        assertEquals("0045#0005", new String(UafTlv.value(krd.get(UafTlv.AAID)), "UTF-8"));
        assertArrayEquals(UafTlv.sha256(FC_PARAMS), UafTlv.value(krd.get(UafTlv.FINAL_CHALLENGE_HASH)));
        PublicKey key = UafTlv.publicKey(UafTlv.value(krd.get(UafTlv.PUB_KEY)));
        // The signature in the surrogate attestation must verify over the key registration data
        // using the newly registered public key itself.
        assertTrue(UafTlv.verify(key, reg.get(UafTlv.KRD), UafTlv.value(UafTlv.elements(
                UafTlv.value(reg.get(UafTlv.ATTESTATION_BASIC_SURROGATE))).get(UafTlv.SIGNATURE))));
    }

    @Test
    public void cancellingThePromptRefusesTheRegistration() {
        register();
        ShadowBiometricPrompt.cancelCurrentSession();
        finish();

        // The status result travels as a serializable extra on the same result intent that carries
        // the ASM message.
        HyprStatusResult status = (HyprStatusResult) shadowOf(asm).getResultIntent()
                .getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        assertFalse(status.isSuccess());
        // Any non-zero status code counts as the refusal; the test does not pin which code.
        assertNotEquals(0, asmResponse().get("statusCode").getAsInt());
    }

    private void register() {
        ASMRequest<RegisterIn> request = new ASMRequest<>(Request.Register, new Version((short) 1, (short) 0), 0,
                new RegisterIn("android:apk-key-hash:test", "carol", FC_PARAMS, (short) 0x3E08));
        // The Gson-serialized request goes in the message extra, with the FIDO operation action
        // and the ASM MIME type the activity is started with.
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_asm+json");
        intent.putExtra("message", new Gson().toJson(request));
        flow = ActivityFlow.start(HyprBiometricPromptAsmActivity.class, intent);
        asm = flow.top();
        // Waits up to 20 s for both the prompt activity on top and a current shadow prompt; on
        // timeout the seen list in the message shows which activities ran.
        assertTrue("no prompt: " + flow.seen(), flow.runUntil(() -> flow.top() instanceof HyprBiometricPromptActivity
                && ShadowBiometricPrompt.getCurrentPrompt() != null, 20000));
    }

    private void finish() {
        // The stack is empty only once both the prompt activity and the ASM have finished, so the
        // ASM's result has been set by then.
        assertTrue("the ASM did not finish: " + flow.seen(), flow.runUntil(() -> flow.top() == null, 20000));
    }

    private JsonObject asmResponse() {
        assertEquals(Activity.RESULT_OK, shadowOf(asm).getResultCode());
        return JsonParser.parseString(shadowOf(asm).getResultIntent().getStringExtra("message")).getAsJsonObject();
    }
}
