// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.authenticator.HyprDb;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.TlvV1_0_AuthInTlv;
import com.mirinix.hyprandroidcommon.authenticator.TlvV1_0_RegInTlv;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafAuthenticatorCommands;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafCommandTags;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafRegistryOfPredefinedValues;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the authenticator's key store (software P-256 keys kept in the app's
 * settings, by key alias) and its Register and Sign response TLVs, which carry UAFV1TLV
 * assertions signed with ECDSA over P-256 (raw r|s).
 */
public class AsmClassLookup extends BaseTlv {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Returns this class whatever its arguments.
     */
    public static Object load(int length, char key, int offset) {
        return AsmClassLookup.class;
    }

    /**
     * Every per-key entry is this prefix, the alias and a suffix, so alias "a" stores its public
     * key under "HYPR_UAF_KEY_a_PUB". The registration counter "HYPR_UAF_KEY_REG_COUNTER" is
     * shared by all aliases.
     */
    private static final String KEY_PREFIX = "HYPR_UAF_KEY_";
    /**
     * These are the suffixes the Register response writes and the key store deletes for an alias.
     */
    private static final String[] KEY_ENTRIES = {"_PRIV", "_PUB", "_KEYID", "_USER", "_SIGN_COUNTER"};

    public AsmClassLookup() {
        super(null, null);
    }

    public AsmClassLookup(HyprPersona persona) {
        super(persona, null);
    }

    // key store: the public key registered under the alias, empty when there is none
    public byte[] isShowRelease(Context context, String alias) throws HyprException {
        return HyprDb.getDbEntry(context, KEY_PREFIX + alias + "_PUB", new byte[0]);
    }

    // key store: the key ID of the key registered under the alias
    public byte[] isShowRelease(Context context, byte[] publicKey, String alias) throws HyprException {
        return HyprDb.getDbEntry(context, KEY_PREFIX + alias + "_KEYID", new byte[0]);
    }

    // key store: the user name the key was registered for
    public String getExecutorService(Context context, byte[] publicKey, String alias) {
        // An empty string is the default when no user is stored.
        return HyprPrefs.getSettingsParam(context, KEY_PREFIX + alias + "_USER", "");
    }

    // key store: deletes the key registered under the alias
    public void getExecutorService(Context context, String alias, String dbPrefix) {
        // Removes each of the five suffixed entries of the alias, including the sign counter, so a
        // later registration under the same alias starts fresh.
        for (String entry : KEY_ENTRIES) {
            HyprPrefs.deleteSettingsParam(context, KEY_PREFIX + alias + entry);
        }
    }

    // Register response: a new key pair for the request's alias and its registration assertion
    public byte[] isShowRelease(Activity activity, TlvV1_0_RegInTlv regInTlv, short statusCode)
            throws GeneralSecurityException, IOException, HyprException {
        String alias = regInTlv.getAlias();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        byte[] publicKey = keyPair.getPublic().getEncoded();
        // The key ID is the SHA-256 of the X.509-encoded public key, 32 bytes, and the same bytes
        // also serve as the key handle in the response.
        byte[] keyId = BasicTlvUtils.computeSha256(publicKey);
        HyprDb.setDbEntry(activity, KEY_PREFIX + alias + "_PRIV", keyPair.getPrivate().getEncoded());
        HyprDb.setDbEntry(activity, KEY_PREFIX + alias + "_PUB", publicKey);
        HyprDb.setDbEntry(activity, KEY_PREFIX + alias + "_KEYID", keyId);
        HyprPrefs.setSettingsParam(activity, KEY_PREFIX + alias + "_USER", regInTlv.getUsername());
        // Registering resets the alias's sign counter to 0, so the first Sign afterwards reports
        // 1.
        HyprPrefs.setSettingsParam(activity, KEY_PREFIX + alias + "_SIGN_COUNTER", 0);
        // The registration counter is global and bumped before use: the first registration on the
        // device reports 1, the next 2, whatever their aliases.
        int regCounter = HyprPrefs.getSettingsParam(activity, KEY_PREFIX + "REG_COUNTER", 0) + 1;
        HyprPrefs.setSettingsParam(activity, KEY_PREFIX + "REG_COUNTER", regCounter);

        // The assertion info is 7 little-endian bytes: version 1 (2), authentication mode 1 (1),
        // signature algorithm (2) and public key encoding (2). Counters are 8 bytes, sign counter
        // 0 and then the registration counter.
        byte[] krd = element(UafRegistryOfPredefinedValues.TAG_UAFV1_KRD,
                element(UafRegistryOfPredefinedValues.TAG_AAID, BasicTlvUtils.convertToByte(getAaid())),
                element(UafRegistryOfPredefinedValues.TAG_ASSERTION_INFO, ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort((short) 1).put((byte) 1)
                        .putShort(UafRegistryOfPredefinedValues.UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW)
                        .putShort(UafRegistryOfPredefinedValues.UAF_ALG_KEY_ECC_X962_RAW).array()),
                element(UafRegistryOfPredefinedValues.TAG_FINAL_CHALLENGE, regInTlv.getExtraBytes()),
                element(UafRegistryOfPredefinedValues.TAG_KEYID, keyId),
                element(UafRegistryOfPredefinedValues.TAG_COUNTERS, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(0).putInt(regCounter).array()),
                element(UafRegistryOfPredefinedValues.TAG_PUB_KEY, rawPublicKey((ECPublicKey) keyPair.getPublic())));
        // surrogate basic attestation: the new key signs its own registration data
        byte[] attestation = element(UafRegistryOfPredefinedValues.TAG_ATTESTATION_BASIC_SURROGATE,
                element(UafRegistryOfPredefinedValues.TAG_SIGNATURE, sign(keyPair.getPrivate(), krd)));
        // The registration assertion nests the KRD followed by the attestation, and the signature
        // covers the whole KRD element, tag and length included.
        byte[] assertion = element(UafRegistryOfPredefinedValues.TAG_UAFV1_REG_ASSERTION, krd, attestation);
        // The status code goes in as a 2-byte value; the key handle returned is the key ID stored
        // above.
        return element(UafCommandTags.TAG_UAFV1_REGISTER_CMD_RESPONSE,
                BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_STATUS_CODE, (short) 2, statusCode),
                element(UafAuthenticatorCommands.TAG_AUTHENTICATOR_ASSERTION, assertion),
                element(UafAuthenticatorCommands.TAG_KEYHANDLE, keyId));
    }

    // Sign response: an authentication assertion signed with the key registered under the alias
    public byte[] isDebug(Context context, TlvV1_0_AuthInTlv authInTlv, byte[] keyId, short statusCode)
            throws GeneralSecurityException, IOException, HyprException {
        // The deprecated alias is used only when the request says so; both the key and its counter
        // are looked up under the chosen alias.
        String alias = authInTlv.isUseDeprecated() ? authInTlv.getDeprecatedAlias() : authInTlv.getAlias();
        PrivateKey privateKey = KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(HyprDb.getDbEntry(context, KEY_PREFIX + alias + "_PRIV", new byte[0])));
        // The counter is incremented and stored before signing, so each assertion reports a higher
        // value than the last, starting at 1 after registration.
        int signCounter = HyprPrefs.getSettingsParam(context, KEY_PREFIX + alias + "_SIGN_COUNTER", 0) + 1;
        HyprPrefs.setSettingsParam(context, KEY_PREFIX + alias + "_SIGN_COUNTER", signCounter);
        byte[] transaction = authInTlv.getBytesCopy();
        // Eight fresh random bytes go into each assertion, so two signatures over the same
        // challenge still differ.
        byte[] nonce = new byte[8];
        new SecureRandom().nextBytes(nonce);

        // Here the assertion info is 5 bytes with no public key encoding. The mode is 1 without
        // transaction content and 2 with it; without it, the content hash element is empty.
        // Counters hold only the 4-byte sign counter.
        byte[] signedData = element(UafRegistryOfPredefinedValues.TAG_UAFV1_SIGNED_DATA,
                element(UafRegistryOfPredefinedValues.TAG_AAID, BasicTlvUtils.convertToByte(getAaid())),
                element(UafRegistryOfPredefinedValues.TAG_ASSERTION_INFO, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort((short) 1).put((byte) (transaction == null ? 1 : 2))
                        .putShort(UafRegistryOfPredefinedValues.UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW).array()),
                element(UafRegistryOfPredefinedValues.TAG_AUTHENTICATOR_NONCE, nonce),
                element(UafRegistryOfPredefinedValues.TAG_FINAL_CHALLENGE, authInTlv.getExtra()),
                element(UafRegistryOfPredefinedValues.TAG_TRANSACTION_CONTENT_HASH,
                        transaction == null ? new byte[0] : BasicTlvUtils.computeSha256(transaction)),
                element(UafRegistryOfPredefinedValues.TAG_KEYID, keyId),
                element(UafRegistryOfPredefinedValues.TAG_COUNTERS, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(signCounter).array()));
        // The signature covers the whole signed data element, tag and length included, and is
        // placed after it.
        byte[] assertion = element(UafRegistryOfPredefinedValues.TAG_UAFV1_AUTH_ASSERTION, signedData,
                element(UafRegistryOfPredefinedValues.TAG_SIGNATURE, sign(privateKey, signedData)));
        return element(UafCommandTags.TAG_UAFV1_SIGN_CMD_RESPONSE,
                BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_STATUS_CODE, (short) 2, statusCode),
                element(UafAuthenticatorCommands.TAG_AUTHENTICATOR_ASSERTION, assertion));
    }

    private static byte[] element(short tag, byte[]... values) {
        // The values are joined in argument order, so element(tag, three bytes, two bytes) wraps a
        // 5-byte value; the length is cast to short.
        byte[] value = BasicTlvUtils.createTlvValueByteArray(values);
        return BasicTlvUtils.createOneTlvElement(tag, (short) value.length, value);
    }

    // uncompressed X9.62 point: 0x04 | X | Y
    private static byte[] rawPublicKey(ECPublicKey publicKey) {
        // X and Y are each padded to 32 bytes, giving 65 bytes in all.
        return BasicTlvUtils.createTlvValueByteArray(new byte[]{4},
                unsigned32(publicKey.getW().getAffineX()), unsigned32(publicKey.getW().getAffineY()));
    }

    // SHA256withECDSA, DER signature turned into raw r | s
    private static byte[] sign(PrivateKey privateKey, byte[] data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(privateKey);
        signature.update(data);
        byte[] der = signature.sign();
        // The DER signature is 0x30, length, 0x02, rLength, r, 0x02, sLength, s. P-256 signatures
        // stay under 128 bytes, so each length is one byte. With rLength 33, sLength sits at index
        // 38 and s starts at 39.
        int rLength = der[3];
        // A positive signum drops any leading zero byte that DER adds to keep r positive.
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(der, 4, 4 + rLength));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(der, 6 + rLength, 6 + rLength + der[5 + rLength]));
        return BasicTlvUtils.createTlvValueByteArray(unsigned32(r), unsigned32(s));
    }

    private static byte[] unsigned32(BigInteger value) {
        // toByteArray may yield 33 bytes with a leading sign byte; copying the last 32 drops it,
        // and a 31-byte value gets one zero byte in front.
        byte[] bytes = value.toByteArray();
        byte[] result = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, result, 32 - length, length);
        return result;
    }
}
