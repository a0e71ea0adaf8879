// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.model.data;

import android.content.Context;
import android.util.Base64;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The placeholder answers the PIN framework's hidden members: the list of the positional indexes
 * of its authenticators (0 to 3, see HyprAsmAuthenticators), and the PIN store, which keeps a
 * salted PBKDF2 hash of the PIN per persona, prefix and AAID.
 */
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

    private static String pinKey(String prefix, HyprPersona persona, String aaid) {
        return (persona.isValid() ? persona.getUserDbPrefix() : "") + prefix + aaid + "PREFS_DATA_PIN";
    }

    private static byte[] hash(String pin, byte[] salt) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(pin.toCharArray(), salt, 10000, 256)).getEncoded();
    }

    // PIN store: clears the PIN
    public void BuildConfig(Context context, String prefix, HyprPersona persona, String aaid) {
        HyprPrefs.deleteSettingsParam(context, pinKey(prefix, persona, aaid));
    }

    // PIN store: sets the PIN
    public void isShowRelease(Context context, String prefix, HyprPersona persona, String aaid, String pin)
            throws GeneralSecurityException {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        HyprPrefs.setSettingsParam(context, pinKey(prefix, persona, aaid),
                Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash(pin, salt), Base64.NO_WRAP));
    }

    // PIN store: whether the PIN matches the one set; false when none is set
    public Boolean BuildConfig(Context context, String prefix, HyprPersona persona, String aaid, String pin)
            throws GeneralSecurityException {
        String stored = HyprPrefs.getSettingsParam(context, pinKey(prefix, persona, aaid), "");
        int separator = stored.indexOf(':');
        if (separator < 0) {
            return false;
        }
        byte[] salt = Base64.decode(stored.substring(0, separator), Base64.NO_WRAP);
        return MessageDigest.isEqual(Base64.decode(stored.substring(separator + 1), Base64.NO_WRAP), hash(pin, salt));
    }
}
