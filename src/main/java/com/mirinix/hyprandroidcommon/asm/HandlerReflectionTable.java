// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.asm;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafAuthenticatorCommands;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafCommandTags;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetInfoOut;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the ASM's GetInfo and OpenSettings handlers: both send their command to
 * the authenticators, which answer at once.
 */
public class HandlerReflectionTable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Returns this class whatever its arguments.
     */
    public static Object loadClass(int length, char key, int offset) {
        return HandlerReflectionTable.class;
    }

    public HandlerReflectionTable() {
    }

    // GetInfo handler: one AuthenticatorInfo per authenticator of this ASM, none without hardware
    public BaseJsonObject isShowRelease(Context context, HyprStatusResult hyprStatusResult,
                                        HyprAsmInterface asm, HyprPersona hyprPersona) throws IOException {
        HyprBaseAsmAuthenticators authenticators = asm.getHyprAuthenticators();
        // Without hardware support no GetInfo command is sent, and the response carries whatever
        // infos the collection already holds.
        if (asm.isHardwareSupported()) {
            for (Object index : authenticators.getIndexList()) {
                // Entries of the index list are boxed Shorts.
                short authenticatorIndex = (Short) index;
                HyprAuthenticator authenticator = authenticators.getHyprAuthenticator(authenticatorIndex);
                byte[] info = authenticator.receiveTlvCommand(hyprStatusResult, asm.getBaseActivity(),
                        BasicTlvUtils.createEmptyTlvElement(UafCommandTags.TAG_UAFV1_GETINFO_CMD), hyprPersona);
                long userVerification = 0;
                List<Short> attestationTypes = new ArrayList<>();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(info));
                // response tag and length, then the status code, API version and authenticator info headers
                in.skipBytes(4);
                // Each pass reads a tag and a length. The authenticator info element is a
                // container: only its header is consumed, so the loop goes on into its children.
                // Other elements are read whole, and those not matched below are dropped.
                while (in.available() > 0) {
                    int tag = BasicTlvUtils.getShort(in);
                    int length = BasicTlvUtils.getShort(in);
                    if (tag == UafAuthenticatorCommands.TAG_AUTHENTICATOR_INFO) {
                        continue;
                    }
                    byte[] value = new byte[length];
                    in.readFully(value);
                    if (tag == UafAuthenticatorCommands.TAG_AUTHENTICATOR_METADATA) {
                        // authenticator type (2), max key handles (1), then user verification (4)
                        userVerification = BasicTlvUtils.getIntLittleEndian(new byte[]{value[3], value[4], value[5], value[6]});
                    } else if (tag == UafAuthenticatorCommands.TAG_ATTESTATION_TYPE) {
                        // Each attestation type element adds one entry, kept in the order the
                        // authenticator sent them.
                        attestationTypes.add(BasicTlvUtils.getShortLittleEndian(value));
                    }
                }
                // The info for this index is built from the parsed values and the authenticator's
                // own fields.
                authenticators.addAuthenticatorInfo(authenticatorIndex, new AuthenticatorInfo(authenticatorIndex,
                        authenticator.getAaid(), authenticator.getTitle(), authenticator.getDescription(),
                        userVerification, attestationTypes, authenticator.getIcon(), asm.getAsmSupportedVersions()));
            }
        }
        AuthenticatorInfo[] infos = authenticators.getAuthenticatorInfos();
        // The status is 0, and a null info array becomes an empty one.
        return new ASMResponse<>(0, new GetInfoOut(infos == null ? new AuthenticatorInfo[0] : infos));
    }

    // OpenSettings handler: the ASM status follows the authenticator's
    public BaseJsonObject isShowRelease(HyprStatusResult hyprStatusResult, HyprAsmInterface asm,
                                        int authenticatorIndex, HyprPersona hyprPersona) throws IOException {
        HyprAuthenticator authenticator = asm.getHyprAuthenticators().getHyprAuthenticator(authenticatorIndex);
        byte[] response = authenticator.receiveTlvCommand(hyprStatusResult, asm.getBaseActivity(),
                BasicTlvUtils.createEmptyTlvElement(UafCommandTags.TAG_UAFV1_OPEN_SETTINGS_CMD), hyprPersona);
        // response tag, length, status tag and length come before the status
        short status = BasicTlvUtils.getShortLittleEndian(new byte[]{response[8], response[9]});
        // The ASM status is whatever AsmAuthErrorHandling maps the authenticator's TLV status to.
        return new ASMResponse<>(AsmAuthErrorHandling.getAsmStatusFromTlvStatus(status));
    }
}
