// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.app.Activity;

import androidx.biometric.BiometricManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the biometric check behind HyprBiometricPrompt: the status codes its callers test are
// the platform biometric manager's.
public class ReflectionCache {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object lookup(int length, char key, int offset) {
        return ReflectionCache.class;
    }

    public Integer BiometricPromptAuthenticator(Activity activity) {
        return BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }
}
