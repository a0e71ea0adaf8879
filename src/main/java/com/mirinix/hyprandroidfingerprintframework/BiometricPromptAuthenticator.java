package com.mirinix.hyprandroidfingerprintframework;

import java.util.Collections;
import java.util.List;

/**
 * Biometric prompt authenticator with surrogate basic attestation (0045#0005). It runs the same
 * launch and UI activities as BiometricPromptFbAuthenticator, the full basic variant.
 */
public final class BiometricPromptAuthenticator extends BiometricPromptFbAuthenticator {

    private static final long serialVersionUID = 42L;

    public BiometricPromptAuthenticator() {}

    @Override
    public String getAaid() {
        return "0045#0005";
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
    public List<Short> getAttestationTypes() {
        // Surrogate basic attestation only
        return Collections.unmodifiableList(Collections.singletonList((short) 15880));
    }
}
