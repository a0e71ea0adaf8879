// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprPersona;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the list of the authenticator indexes the PIN framework offers (HyprAsmAuthenticators)
// and as PinData's PIN store: it keeps a digest of the PIN per prefix, persona and AAID.
public class ReflectionCache extends ArrayList<Short> {
    public static final Map<Integer, Object> members = new ConcurrentHashMap<>();

    public static Object resolveClass(char key, int length, int offset) {
        return ReflectionCache.class;
    }

    public ReflectionCache() {
        add(HyprAsmAuthenticators.PIN_SIX_INDEX);
        add(HyprAsmAuthenticators.PIN_FOUR_INDEX);
        add(HyprAsmAuthenticators.PIN_HEADLESS_INDEX);
        add(HyprAsmAuthenticators.PIN_SIX_FB_INDEX);
    }

    private static String key(String prefix, HyprPersona persona, String aaid) {
        return prefix + "_pin_" + (persona == null ? "" : persona.getDbPrefix()) + "_" + aaid;
    }

    private static String digest(String pin) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Clears the PIN.
    public void BuildConfig(Context context, String prefix, HyprPersona persona, String aaid) {
        HyprPrefs.deleteSettingsParam(context, key(prefix, persona, aaid));
    }

    // Stores a new PIN.
    public void isShowRelease(Context context, String prefix, HyprPersona persona, String aaid, String pin) {
        HyprPrefs.setSettingsParam(context, key(prefix, persona, aaid), digest(pin));
    }

    // Whether the PIN is the stored one.
    public Boolean BuildConfig(Context context, String prefix, HyprPersona persona, String aaid, String pin) {
        return digest(pin).equals(HyprPrefs.getSettingsParam(context, key(prefix, persona, aaid), (String) null));
    }
}
