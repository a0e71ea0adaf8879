/*
 * Launch activity for the fingerprint flow. It builds and keeps a DataModel holding the user
 * persona and the fingerprint AAID, and hands it, along with a new HyprAsmAuthenticators, to the
 * HyprBaseAuthActivity base class. restoreDb reads the persona and AAID from the launching Intent.
 * onSaveInstanceState and restoreBundle carry the DataModel across recreation under the
 * "DataModel" key, so a restored model is kept rather than rebuilt. getAaid and getDataModel read
 * the same field, so it must be set first by restoreDb or by a restore.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidfingerprintframework.App;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;

public class HyprBiometricPromptLaunchActivity extends HyprBaseAuthActivity {
    private static int stateA = 1;
    private static int stateB;
    private final String tag = "HYPR_FP_" + this.getClass().getSimpleName();
    /**
     * Serializable model written to and read from the instance state bundle; it stays null until
     * restoreDb or restoreBundle sets it.
     */
    private DataModel dataModel;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        int i = stateA + 17;
        stateB = i % 128;
        if (i % 2 != 0) {
            super.onRestoreInstanceState(savedInstanceState);
            // The model is read back after the base class has restored its own state from the same
            // bundle.
            restoreBundle(savedInstanceState);
            ((Object) null).hashCode();
            throw null;
        }
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        int i = stateA;
        stateB = (((i | 53) << 1) - (i ^ 53)) % 128;
        // Writes the model under the same "DataModel" key that restoreBundle reads; a null model
        // is stored as null.
        b.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState(b);
        int current = stateA;
        stateB = (((current | 47) << 1) - (current ^ 47)) % 128;
    }

    @Override
    public void restoreBundle(Bundle bundle) {
        System.identityHashCode(this);
        System.identityHashCode(this);
        // A null bundle leaves the current dataModel as it is.
        if (bundle != null) {
            int current = stateA;
            stateB = (((current | 21) << 1) - (current ^ 21)) % 128;
            this.dataModel = (DataModel) bundle.getSerializable("DataModel");
            stateB = (stateA + 115) % 128;
        }
        // When stateA + 105 is odd, the division by zero below throws ArithmeticException; with
        // stateA at 1 the sum is 106, so the method returns normally.
        int i = stateA + 105;
        stateB = i % 128;
        if (i % 2 != 0) {
            int quotient = 75 / 0;
        }
    }

    /**
     * The persona defaults to a new HyprPersona, and the AAID defaults to "0045#0005" when its
     * extra is missing or empty.
     */
    @Override
    public void restoreDb() {
        String aaid;
        Intent intent = getIntent();
        HyprPersona persona = new HyprPersona();
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            int step = stateB + 23;
            stateA = step % 128;
            // With an even step the extra is read and NullPointerException is thrown before any
            // persona is taken from it.
            if (step % 2 == 0) {
                intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                throw null;
            }
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                HyprPersona temp = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                if (temp == null) {
                    persona = new HyprPersona();
                } else {
                    persona = temp;
                }
            }
        }
        // An empty AAID extra is treated the same as a missing one and falls back to the default.
        if (intent.hasExtra("INTENT_KEY_AAID") && !TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"))) {
            String extraAaid = intent.getStringExtra("INTENT_KEY_AAID");
            if (extraAaid == null) {
                int current = stateB;
                stateA = ((current & 93) + (current | 93)) % 128;
                aaid = "0045#0005";
            } else {
                aaid = extraAaid;
            }
        } else {
            aaid = "0045#0005";
        }
        if (App.isShowDebug(this, 18)) {
            int current = stateA;
            int step = (current & 89) + (current | 89);
            stateB = step % 128;
            if (step % 2 != 0) {
                int quotient = 40 / 0;
            }
        }
        // A model restored from saved state is kept, so the Intent's persona and AAID reach it
        // only through the setter calls below.
        if (this.dataModel == null) {
            this.dataModel = new DataModel(getContext(), persona, aaid);
        }
        // Only a persona that reports itself valid is set on the model; an invalid one leaves the
        // model's persona unchanged.
        if (persona.isValid()) {
            int current = stateA;
            stateB = (((current | 71) << 1) - (current ^ 71)) % 128;
            getDataModel().setHyprPersona(persona);
            int next = stateB;
            stateA = ((next ^ 69) + ((next & 69) << 1)) % 128;
        }
        // The AAID from the Intent, or the default, is written on every call, whether or not the
        // model was restored.
        getDataModel().getBiometricPromptData().setFingerprintAaid(getContext(), aaid);
        if (App.isShowDebug(this, 18)) {
            int current = stateA;
            stateB = ((current & 3) + (current | 3)) % 128;
            getAaid();
        }
        // Debug-only reads whose results are discarded.
        if (App.isShowDebug(this, 18)) {
            this.dataModel.getHyprAuthUserData().isRegAttempt();
            this.dataModel.getHyprAuthUserData().isEnrolled();
            this.dataModel.getHyprAuthUserData().getUserName();
            int current = stateB;
            stateA = ((current & 85) + (current | 85)) % 128;
        }
        stateA = (stateB + 13) % 128;
    }

    // Returns the activity passed as the first element of args
    public static Object unwrapActivity(final Object[] args, int token, int negatedToken, int identityHash) {
        // Casts args[0], so any other type in that slot throws ClassCastException.
        HyprBiometricPromptLaunchActivity activity = (HyprBiometricPromptLaunchActivity) args[0];
        int current = stateB;
        stateA = (current + 123) % 128;
        stateA = ((current & 55) + (current | 55)) % 128;
        return activity;
    }

    private DataModel getDataModel() {
        int step = (stateB + 79) % 128;
        stateA = step;
        DataModel model = this.dataModel;
        int next = ((step | 27) << 1) - (step ^ 27);
        stateB = next % 128;
        // An odd next throws NullPointerException instead of returning the model.
        if (next % 2 != 0) {
            throw null;
        }
        return model;
    }

    private Context getContext() {
        // The Context returned is this activity itself, passed through unwrapActivity.
        return (Context) unwrapActivity(new Object[]{this}, 304256118, -304256118, System.identityHashCode(this));
    }

    @Override
    public void onResumeSteadyState() {
        int current = stateB;
        int step = (current & 21) + (current | 21);
        stateA = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean isLaunchActivity() {
        int current = stateB;
        boolean launch = true;
        int step = (current ^ 55) + ((current & 55) << 1);
        stateA = step % 128;
        // current + 55 and current + 37 always share parity, so an even first step always ends in
        // the NullPointerException below; any value that is actually returned is true.
        if (step % 2 == 0) {
            launch = false;
        }
        current += 37;
        stateA = current % 128;
        if (current % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return launch;
    }

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        // A new HyprAsmAuthenticators is created on every call.
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = stateB + 41;
        stateA = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprAsmAuthenticators;
    }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel() {
        int current = stateB;
        int step = (current ^ 17) + ((current & 17) << 1);
        int next = step % 128;
        stateA = next;
        DataModel model;
        // Both branches read the same field, but the even branch then throws ArithmeticException.
        if (step % 2 == 0) {
            model = this.dataModel;
            int quotient = 24 / 0;
        } else {
            model = this.dataModel;
        }
        next += 21;
        stateB = next % 128;
        return model;
    }

    @Override
    public String getAaid() {
        int i = stateA + 85;
        stateB = i % 128;
        String fingerprintAaid;
        if (i % 2 != 0) {
            // Reads the AAID back from the model's biometric prompt data for this activity;
            // dataModel must already be set, or getDataModel returns null here.
            fingerprintAaid = getDataModel().getBiometricPromptData().getFingerprintAaid(getContext());
            int quotient = 66 / 0;
        } else {
            fingerprintAaid = getDataModel().getBiometricPromptData().getFingerprintAaid(getContext());
        }
        int current = stateB;
        stateA = ((current & 41) + (current | 41)) % 128;
        return fingerprintAaid;
    }
}
