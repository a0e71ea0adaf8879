/*
 * Keeps one short string per data prefix encrypted in app preferences, using an RSA key pair held
 * in the Android Keystore. setEncData checks the size, generates a fresh key pair under an
 * MD5-hashed alias, encrypts with its public key and stores the ciphertext bytes. getEncData reads
 * those bytes back and decrypts them with the private key under the same hashed alias.
 * deleteEncData removes both. The preference key and the key alias come from the same prefix, so
 * these three calls must use the same prefix. Every failure is wrapped into a HyprException of
 * status type HYPR_DB.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Only the TAG constant is held, and every helper is static, so calls on different instances share
 * no state of their own.
 */
public final class HyprDbEnc {
    private static final String TAG = "HYPR_CM_HyprDbEnc";

    /**
     * The preference entry is deleted before the keystore key, so if the key deletion throws, the
     * ciphertext is already gone.
     */
    public final void deleteEncData(Context context, String dataPrefix) throws HyprException {
        App.isShowDebug(context, 8194L);
        HyprPrefs.deleteSettingsParam(context, getPrefsKey(dataPrefix));
        deleteKeyStoreKey(context, getKeyPairAlias(dataPrefix));
    }

    /**
     * For prefix "PIN", the ciphertext goes to preference "PINPREFS_DATA_ENCRYPT" and the key pair
     * to the MD5 hex of "PINKEY_STORE_KEYPAIR_KEY".
     */
    public final void setEncData(Context context, String dataPrefix, String data) throws HyprException {
        // This counts the UTF-8 bytes that get encrypted.
        int length = data.getBytes(StandardCharsets.UTF_8).length;
        // Data longer than this does not fit into a single RSA block (2048-bit key, OAEP with
        // SHA-256), so it is refused before a new key pair replaces the one the stored data needs
        if (length > 190) {
            String message = new StringBuilder("setEncData START FAIL size dataPrefix: ").append(dataPrefix)
                    .append(" size: ").append(length).toString();
            // The message is only logged when the 73730L debug check returns true.
            if (App.isShowDebug(context, 73730L)) {
                Log.e(TAG, message);
            }
            // No key is generated and nothing is stored, so the value saved earlier under this
            // prefix stays readable.
            throw getHyprException(context, new IllegalBlockSizeException(), "setEncData");
        }
        App.isShowDebug(context, 8194L);
        // Each call generates a new key pair under this alias, so the ciphertext is written right
        // after to keep the stored bytes matching the current key.
        byte[] encrypted = encryptData(context, data, getKeyPairAlias(dataPrefix));
        HyprPrefs.setSettingsParam(context, getPrefsKey(dataPrefix), encrypted);
        App.isShowDebug(context, 8194L);
    }

    public final String getEncData(Context context, String dataPrefix) throws HyprException {
        App.isShowDebug(context, 8194L);
        // Unlike the encrypt path, the unhashed alias is passed here, and getDecryptedData hashes
        // it itself.
        byte[] decrypted = getDecryptedData(context, getKeyPairAlias(dataPrefix), getPrefsKey(dataPrefix),
                Build.VERSION.SDK_INT);
        try {
            // UTF-8 matches the encoding used before encryption, so the original string comes
            // back.
            String data = new String(decrypted, "UTF-8");
            App.isShowDebug(context, 8194L);
            return data;
        } catch (Exception e) {
            throw getHyprException(context, e, "getEncData");
        }
    }

    private static void deleteKeyStoreKey(Context context, String alias) throws HyprException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, with null, before entries can be read or
            // deleted.
            keyStore.load(null);
            keyStore.deleteEntry(getKeyStoreKeyHash(context, alias));
        } catch (Exception e) {
            throw getHyprException(context, e, "deleteKeyStoreKey");
        }
    }

    // Generates a fresh key pair under the hashed alias and encrypts the data with its public key
    private static byte[] encryptData(Context context, String data, String alias) throws HyprException {
        App.isShowDebug(context, 8194L);
        // The hashed alias is computed once, so generation and the certificate lookup use the same
        // entry.
        String keyAlias = getKeyStoreKeyHash(context, alias);
        generateKeyPair(context, keyAlias);
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] encrypted = getEncryptedData(context, keyAlias, data, sdkInt);
        if (App.isShowDebug(context, 8194L)) {
            BasicTlvUtils.byteArrayToHexString(encrypted);
        }
        return encrypted;
    }

    private static byte[] getEncryptedData(Context context, String keyAlias, String data, int sdkInt)
            throws HyprException {
        App.isShowDebug(context, 8194L);
        Cipher cipher;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The public key comes from the certificate stored with the pair that generateKeyPair
            // just created.
            PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
            cipher = getCipher(context, sdkInt);
            try {
                if (sdkInt >= 23) {
                    // These OAEP parameters (SHA-256 digest, MGF1 with SHA-1) must match the ones
                    // used for decryption at the same SDK level.
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey,
                            new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"),
                            PSource.PSpecified.DEFAULT));
                } else {
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                }
            } catch (Exception e) {
                // Failures in init get their own method tag, kept apart from failures in getting
                // the key or the cipher.
                throw getHyprException(context, e, "getEncryptedDataCipher");
            }
        } catch (Exception e) {
            throw getHyprException(context, e, "getEncryptedData");
        }
        try {
            // Input over one RSA block would fail here; setEncData rejects it before this point.
            return cipher.doFinal(data.getBytes("UTF-8"));
        } catch (Exception e) {
            throw getHyprException(context, e, "getEncryptedData");
        }
    }

    private static void generateKeyPair(Context context, String keyAlias) throws HyprException {
        App.isShowDebug(context, 8194L);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // The pair is authorized only for decryption with OAEP and SHA-256 or SHA-512.
            // Encryption uses the public key from the certificate.
            generator.initialize(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_DECRYPT)
                    .setDigests("SHA-256", "SHA-512")
                    .setEncryptionPaddings("OAEPPadding").build());
            generator.generateKeyPair();
            App.isShowDebug(context, 8194L);
        } catch (Exception e) {
            throw getHyprException(context, e, "generateKeyPair");
        }
    }

    private static byte[] getDecryptedData(Context context, String alias, String prefsKey, int sdkInt)
            throws HyprException {
        App.isShowDebug(context, 8194L);
        Cipher cipher;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The keystore key needs no password, so null is passed.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(getKeyStoreKeyHash(context, alias), null);
            cipher = getCipher(context, sdkInt);
            try {
                if (sdkInt >= 23) {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey,
                            new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"),
                            PSource.PSpecified.DEFAULT));
                } else {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey);
                }
            } catch (Exception e) {
                throw getHyprException(context, e, "getDecryptedDataCipher");
            }
        } catch (Exception e) {
            throw getHyprException(context, e, "getDecryptedData");
        }
        byte[] settingsParam;
        try {
            // A missing preference gives an empty array, which is still passed to doFinal.
            settingsParam = HyprPrefs.getSettingsParam(context, prefsKey, new byte[0]);
            if (App.isShowDebug(context, 8194L)) {
                BasicTlvUtils.byteArrayToHexString(settingsParam);
            }
        } catch (Exception e) {
            throw getHyprException(context, e, "getDecryptedData");
        }
        try {
            // Ciphertext made under a key pair since replaced cannot be decrypted and is reported
            // as getDecryptedData.
            return cipher.doFinal(settingsParam);
        } catch (Exception e) {
            throw getHyprException(context, e, "getDecryptedData");
        }
    }

    // OAEP is used from API 23 on, PKCS#1 padding on older devices
    private static Cipher getCipher(Context context, int sdkInt) throws HyprException {
        App.isShowDebug(context, 8194L);
        // The same SDK check chooses both the transformation here and the init parameters in the
        // callers, so the cipher and its parameters always agree.
        if (sdkInt >= 23) {
            try {
                App.isShowDebug(context, 8194L);
                return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            } catch (Exception e) {
                throw getHyprException(context, e, "getCipher");
            }
        }
        try {
            App.isShowDebug(context, 8194L);
            return Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (Exception e) {
            throw getHyprException(context, e, "getCipher");
        }
    }

    // Lowercase hex MD5 of the given value, or "" on failure
    private static String getKeyStoreKeyHash(Context context, String value) {
        App.isShowDebug(context, 8194L);
        try {
            // MD5 gives 16 bytes, which become a 32-character hex alias. value.getBytes() uses the
            // platform default charset.
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(value.getBytes());
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // %02X writes two uppercase hex digits per byte; the whole string is lowercased
                // afterwards.
                builder.append(String.format("%02X", Byte.valueOf(hash[i])));
            }
            return builder.toString().toLowerCase();
        } catch (Exception e) {
            if (App.isShowDebug(context, 73730L)) {
                Log.e(TAG, "getKeyStoreKeyHash exception", e);
            }
            return "";
        }
    }

    /**
     * Only builds the exception; each caller throws it. The message reads, for example, "getCipher
     * - Exception: " followed by the cause's toString, with code 112531 and a localized display
     * text.
     */
    private static HyprException getHyprException(Context context, Exception e, String method) {
        if (App.isShowDebug(context, 73730L)) {
            Log.e(TAG, "getHyprException", e);
        }
        String message = new StringBuilder().append(method).append(" - Exception: ").append(e.toString()).toString();
        return new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_DB, 1, message, 112531,
                context.getString(R.string.hypr_error_display_auth_dbenc_exception),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    private static String getKeyPairAlias(String dataPrefix) {
        // The two suffixes differ, so one prefix gives separate names for the key alias and the
        // preference key.
        return dataPrefix + "KEY_STORE_KEYPAIR_KEY";
    }

    private static String getPrefsKey(String dataPrefix) {
        return dataPrefix + "PREFS_DATA_ENCRYPT";
    }
}
