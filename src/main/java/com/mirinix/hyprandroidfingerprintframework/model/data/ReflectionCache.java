// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.app.Activity;

import androidx.biometric.BiometricManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the biometric status query: androidx.biometric's answer for strong or
 * weak biometrics (0 ready, 1 hardware unavailable, 11 none enrolled, 12 no hardware, ...).
 */
public class ReflectionCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object lookup(int length, char key, int offset) {
        return ReflectionCache.class;
    }

    public ReflectionCache() {
    }

    public Integer BiometricPromptAuthenticator(Activity activity) {
        return BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
