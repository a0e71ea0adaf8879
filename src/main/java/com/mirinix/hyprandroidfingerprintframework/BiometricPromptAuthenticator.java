package com.mirinix.hyprandroidfingerprintframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptLaunchActivity;

import java.util.Collections;
import java.util.List;

/**
 * Biometric prompt authenticator with surrogate basic attestation (0045#0005). It runs the same
 * launch and UI activities as BiometricPromptFbAuthenticator.
 */
public final class BiometricPromptAuthenticator extends HyprBaseAuthenticator {

    private static final long serialVersionUID = 42L;

    public BiometricPromptAuthenticator() {}

    @Override
    public Intent getActivityIntent(HyprBaseActivity hyprBaseActivity) {
        Intent kickOffActivityIntent = new Intent(hyprBaseActivity, HyprBiometricPromptLaunchActivity.class);
        kickOffActivityIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

        return kickOffActivityIntent;
    }

    @Override
    public Intent getActivityUiIntent(HyprBaseActivity hyprBaseActivity) {
        try {
            // An app override class for the UI activity wins when it exists.
            String targetClassName = hyprBaseActivity.getString(R.string.hypr_biometricprompt_activity_class_override);
            Class.forName(targetClassName);

            Intent aaidSpecificIntent = new Intent();
            aaidSpecificIntent.setClassName(hyprBaseActivity, targetClassName);
            aaidSpecificIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

            return aaidSpecificIntent;
        } catch (NullPointerException | ClassNotFoundException e) {
            App.isShowDebug(hyprBaseActivity, 18L);
        }

        Intent kickOffActivityIntent = new Intent(hyprBaseActivity, HyprBiometricPromptActivity.class);
        kickOffActivityIntent.putExtra("INTENT_KEY_AAID", this.getAaid());

        return kickOffActivityIntent;
    }

    @Override
    public String getAaid() {
        return "0045#0005";
    }

    @Override
    public String getTitle() {
        return "HYPR Biometric Prompt";
    }

    @Override
    public String getDescription() {
        return this.getTitle() + " - Native Authenticator " + this.getAaid();
    }

    @Override
    public short getIndex() {
        return 0x0;
    }

    @Override
    public int getUserVerification() {
        return 2;
    }

    @Override
    public List<Short> getAttestationTypes() {
        // Surrogate basic attestation only
        return Collections.unmodifiableList(Collections.singletonList((short) 15880));
    }

    @Override
    public String getIcon() {
        // The same picture as the full basic variant.
        return new BiometricPromptFbAuthenticator().getIcon();
    }
}
