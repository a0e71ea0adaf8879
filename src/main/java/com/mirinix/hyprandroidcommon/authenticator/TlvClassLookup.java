// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafAuthenticatorCommands;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafCommandTags;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafRegistryOfPredefinedValues;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the authenticator's GetInfo, OpenSettings and Deregister response TLVs.
 */
public class TlvClassLookup {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Returns TlvClassLookup.class, whatever its arguments are.
     */
    public static Object load(int length, char key, int offset) {
        return TlvClassLookup.class;
    }

    private final HyprPersona persona;

    public TlvClassLookup(HyprPersona persona) {
        this.persona = persona;
    }

    // GetInfo response: status, API version 1 and the authenticator's info
    public byte[] isDebug(Context context, String aaid, short statusCode, int userVerification,
                          short authenticatorIndex, List attestationTypes) throws UnsupportedEncodingException {
        // This packs 15 little-endian bytes: a 2-byte authenticator type, a single byte 1, a
        // 4-byte user verification, then key protection, matcher protection, transaction
        // confirmation display and signing algorithm at 2 bytes each (2+1+4+2+2+2+2 = 15). The
        // buffer is sized exactly, so an extra put would throw BufferOverflowException.
        byte[] metadata = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(UafRegistryOfPredefinedValues.UAF_AUTH_TYPE_AUTH_UI_ENROLL_SIGN)
                .put((byte) 1)
                .putInt(userVerification)
                .putShort(UafRegistryOfPredefinedValues.KEY_PROTECTION_SOFTWARE)
                .putShort((short) UafRegistryOfPredefinedValues.MATCHER_PROTECTION_SOFTWARE)
                .putShort(UafRegistryOfPredefinedValues.TRANSACTION_CONFIRMATION_DISPLAY_ANY)
                .putShort(UafRegistryOfPredefinedValues.UAF_ALG_SIGN_SECP256R1_EDCSA_SHA256_RAW)
                .array();
        // The info is built before it is nested because its length must be known first. It holds
        // the index as one byte, the AAID bytes, the metadata, then one attestation-type element
        // per list entry.
        List<byte[]> info = new ArrayList<>();
        info.add(BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_AUTHENTICATOR_INDEX, (short) 1, (byte) authenticatorIndex));
        byte[] aaidBytes = BasicTlvUtils.convertToByte(aaid);
        info.add(BasicTlvUtils.createOneTlvElement(UafRegistryOfPredefinedValues.TAG_AAID, (short) aaidBytes.length, aaidBytes));
        info.add(BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_AUTHENTICATOR_METADATA, (short) metadata.length, metadata));
        // Each entry must be a Short, or the cast throws ClassCastException. An empty list gives
        // info with no attestation type.
        for (Object attestationType : attestationTypes) {
            info.add(BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_ATTESTATION_TYPE, (short) 2, (Short) attestationType));
        }
        byte[] infoValue = BasicTlvUtils.createTlvValueByteArray(info);
        // The top-level value holds the status code, the API version fixed at 1 and the nested
        // info. It is then wrapped under the GetInfo response tag, so the caller gets one complete
        // TLV.
        byte[] value = BasicTlvUtils.createTlvValueByteArray(
                BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_STATUS_CODE, (short) 2, statusCode),
                BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_API_VERSION, (short) 1, (byte) 1),
                BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_AUTHENTICATOR_INFO, (short) infoValue.length, infoValue));
        return BasicTlvUtils.createOneTlvElement(UafCommandTags.TAG_UAFV1_GETINFO_CMD_RESPONSE, (short) value.length, value);
    }

    // OpenSettings response: the settings need no screen here, so the status is OK
    public byte[] getExecutorService() {
        // This always reports status 0.
        return statusResponse(UafCommandTags.TAG_UAFV1_OPEN_SETTINGS_CMD_RESPONSE, (short) 0);
    }

    // Deregister response with the given status
    public byte[] isShowRelease(short statusCode) {
        // This has the same shape as the OpenSettings response and differs only in its tag and in
        // taking the status from the caller.
        return statusResponse(UafCommandTags.TAG_UAFV1_DEREGISTER_CMD_RESPONSE, statusCode);
    }

    /**
     * A single two-byte status-code element becomes the whole value of the given response tag.
     */
    private static byte[] statusResponse(short tag, short statusCode) {
        byte[] status = BasicTlvUtils.createOneTlvElement(UafAuthenticatorCommands.TAG_STATUS_CODE, (short) 2, statusCode);
        return BasicTlvUtils.createOneTlvElement(tag, (short) status.length, status);
    }
}
