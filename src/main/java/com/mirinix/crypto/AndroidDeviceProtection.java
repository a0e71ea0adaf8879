// Stand-in for the device's key store, which the first commit lacks (see README: Trust).
package com.mirinix.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key store in software, for devices without advanced device protection: P-256 key pairs and
 * the AES and HMAC keys derived from them, kept under their aliases in the app's private
 * preferences named after the trust id.
 */
public class AndroidDeviceProtection implements TrustCommandInterface {
    /**
     * Each alias owns up to three entries named by these suffixes: "_private" and "_public" hold a
     * key pair's PKCS#8 and X.509 encodings, and "_secret" holds a derived AES or HMAC key. All
     * are stored as base64 without line breaks.
     */
    private static final String PRIVATE = "_private";
    private static final String PUBLIC = "_public";
    private static final String SECRET = "_secret";

    private final SharedPreferences store;

    public AndroidDeviceProtection(Context context, String trustId) {
        // There is one preferences file per trust id, so aliases under different trust ids never
        // meet; the trust id "adp" gives the file "trust_adp".
        store = context.getSharedPreferences("trust_" + trustId, Context.MODE_PRIVATE);
    }

    @Override
    public boolean exists(String alias) {
        // An alias counts as present when it has a public key or a secret; a private key entry on
        // its own is not checked.
        return store.contains(alias + PUBLIC) || store.contains(alias + SECRET);
    }

    @Override
    public PublicKey generateKeyPair(ParamSpecEC paramSpec) throws Exception {
        // The curve is P-256 whatever flags or key usage the paramSpec carries, and a pair already
        // under the alias is overwritten.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        // commit writes synchronously, so both halves are stored before the public key is
        // returned.
        store.edit()
                .putString(paramSpec.getAlias() + PRIVATE, encode(keyPair.getPrivate().getEncoded()))
                .putString(paramSpec.getAlias() + PUBLIC, encode(keyPair.getPublic().getEncoded()))
                .commit();
        return keyPair.getPublic();
    }

    @Override
    public PublicKey getPublicKey(ParamSpecEC paramSpec) throws Exception {
        // read throws IllegalStateException when no key pair was generated under the alias.
        return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(read(paramSpec.getAlias() + PUBLIC)));
    }

    /**
     * The peer key may come X.509 encoded or as a raw uncompressed point. HKDF (RFC 5869) over the
     * agreed secret gives 64 bytes: the AES key, then the HMAC key.
     */
    @Override
    public void ecdh(String alias, byte[] peerPublicKey, String hashAlgorithm, byte[] salt, byte[] info, String encKeyAlias,
                     String hmacKeyAlias) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(read(alias + PRIVATE)));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(privateKey);
        agreement.doPhase(peerKey(peerPublicKey), true);
        String macAlgorithm = macAlgorithm(hashAlgorithm);
        Mac mac = Mac.getInstance(macAlgorithm);
        // HKDF extract: a null or empty salt is replaced by a block of zero bytes as long as the
        // MAC output, and the MAC keyed with the salt turns the shared secret into the
        // pseudorandom key.
        byte[] hkdfSalt = salt == null || salt.length == 0 ? new byte[mac.getMacLength()] : salt;
        mac.init(new SecretKeySpec(hkdfSalt, macAlgorithm));
        byte[] prk = mac.doFinal(agreement.generateSecret());
        // HKDF expand: each round MACs the previous block, the info and a one-byte counter
        // starting at 1. With SHA-256, two 32-byte rounds give exactly 64 bytes; SHA-384 gives 96
        // in two rounds and SHA-512 gives 64 in one.
        mac.init(new SecretKeySpec(prk, macAlgorithm));
        ByteArrayOutputStream okm = new ByteArrayOutputStream();
        byte[] block = new byte[0];
        for (byte i = 1; okm.size() < 64; i++) {
            mac.update(block);
            mac.update(info == null ? new byte[0] : info);
            mac.update(i);
            block = mac.doFinal();
            okm.write(block);
        }
        // Only the first 64 bytes are kept: bytes 0-31 become the AES-256 key and bytes 32-63 the
        // HMAC key, each replacing any secret already under its alias.
        byte[] keys = okm.toByteArray();
        store.edit()
                .putString(encKeyAlias + SECRET, encode(Arrays.copyOfRange(keys, 0, 32)))
                .putString(hmacKeyAlias + SECRET, encode(Arrays.copyOfRange(keys, 32, 64)))
                .commit();
    }

    @Override
    public byte[] hmac(String alias, String hashAlgorithm, byte[] data) throws Exception {
        Mac mac = Mac.getInstance(macAlgorithm(hashAlgorithm));
        // The key's algorithm name follows the hash, e.g. "SHA-256" gives "HmacSHA256"; a missing
        // secret makes retrieve throw.
        mac.init(new SecretKeySpec(retrieve(alias), mac.getAlgorithm()));
        return mac.doFinal(data);
    }

    @Override
    public byte[] encrypt(String alias, CipherOptions.Mode mode, CipherOptions.Padding padding, byte[] data, byte[] iv, byte[] aad)
            throws Exception {
        return aes(Cipher.ENCRYPT_MODE, alias, mode, padding, data, iv);
    }

    @Override
    public byte[] decrypt(String alias, CipherOptions.Mode mode, CipherOptions.Padding padding, byte[] data, byte[] iv, byte[] aad)
            throws Exception {
        return aes(Cipher.DECRYPT_MODE, alias, mode, padding, data, iv);
    }

    /**
     * The store's password is the key under an alias, base64 without line breaks.
     */
    @Override
    public byte[] changePKCS12Key(byte[] pkcs12, String oldKeyAlias, String newKeyAlias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The key under oldKeyAlias must be the one the store was written with, since the password
        // string is built from its bytes; the store is then serialised anew under the new
        // password.
        keyStore.load(new ByteArrayInputStream(pkcs12), encode(retrieve(oldKeyAlias)).toCharArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        keyStore.store(out, encode(retrieve(newKeyAlias)).toCharArray());
        return out.toByteArray();
    }

    @Override
    public byte[] retrieve(String alias) {
        return read(alias + SECRET);
    }

    @Override
    public void delete(String alias) {
        // Removes all three entries of the alias in one commit; entries that are absent are simply
        // skipped.
        store.edit().remove(alias + PRIVATE).remove(alias + PUBLIC).remove(alias + SECRET).commit();
    }

    private byte[] aes(int cipherMode, String alias, CipherOptions.Mode mode, CipherOptions.Padding padding, byte[] data, byte[] iv)
            throws Exception {
        // PKCS#7 padding of AES blocks is what the JCE calls PKCS5Padding
        String paddingName = padding == CipherOptions.Padding.PKCS7 ? "PKCS5Padding" : padding.value;
        // The mode and padding values go into the transformation string as they are, so a mode
        // value of CBC with PKCS7 gives "AES/CBC/PKCS5Padding".
        Cipher cipher = Cipher.getInstance("AES/" + mode.value + "/" + paddingName);
        // An IV is always passed, so iv must not be null. The key length picks the AES variant,
        // and the 32 bytes that ecdh stores give AES-256.
        cipher.init(cipherMode, new SecretKeySpec(retrieve(alias), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static PublicKey peerKey(byte[] encoded) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC");
        // 65 bytes led by 0x04 form an uncompressed P-256 point (1 + 32 + 32); any other input is
        // parsed as X.509 as it stands.
        if (encoded.length == 65 && encoded[0] == 4) {
            // a raw point: put the P-256 X.509 header in front of it
            byte[] header = Base64.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgA=", Base64.DEFAULT);
            byte[] x509 = Arrays.copyOf(header, header.length + encoded.length);
            System.arraycopy(encoded, 0, x509, header.length, encoded.length);
            return factory.generatePublic(new X509EncodedKeySpec(x509));
        }
        return factory.generatePublic(new X509EncodedKeySpec(encoded));
    }

    private static String macAlgorithm(String hashAlgorithm) {
        // Drops the hyphen, so "SHA-384" becomes "HmacSHA384".
        return "Hmac" + hashAlgorithm.replace("-", "");
    }

    private byte[] read(String key) {
        // A missing entry throws instead of returning null, so every caller fails with the entry
        // name in the message.
        String value = store.getString(key, null);
        if (value == null) {
            throw new IllegalStateException("no key under " + key);
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
