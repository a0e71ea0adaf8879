package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppWsQrUnlockErrorPath;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class Fido2CredentialSupport {
    static int asyncRootCheckSeq;
    static int strictModeSeq;
    static int transactSeq;
    static int interfaceSeq;
    /**
     * Written first and unchanged, ahead of every tagged field, so all output starts with these
     * four bytes.
     */
    private byte[] headerPrefix = {72, 89, 80, 82};
    private byte tagOne = 1;
    private byte tagTwo = 2;
    private byte tagThree = 3;
    private byte tagFour = 4;
    private byte tagFive = 5;
    private byte tagSix = 6;
    private byte tagSeven = 7;

    // Builds the custom TLV encoding of a FIDO credential: the header bytes followed by each
    // field written under its own tag. Any failure is reported and rethrown as a HyprException.
    private static Object encodeCredentialTlv(Object[] args) {
        try {
            int mod = 2 % 2;
            int next = interfaceSeq + 81;
            Fido2CredentialSupport.transactSeq = next % 128;
            int parity = next % 2;
            Fido2CredentialSupport instance = (Fido2CredentialSupport) args[0];
            Context context = (Context) args[1];
            byte[] fidoBytes = (byte[]) args[2];
            String label = (String) args[3];
            byte[] keyBytes = (byte[]) args[4];
            String nameText = (String) args[5];
            String displayText = (String) args[6];
            String extraText = (String) args[7];
            byte[] extraBytes = (byte[]) args[8];
            int asyncSeq = Fido2CredentialSupport.asyncRootCheckSeq;
            // Same as asyncSeq + 79 without a plain add; with asyncSeq 10, 10 ^ 79 is 69 and (10 &
            // 79) << 1 is 20, giving 89.
            int nextSeq = (asyncSeq ^ 0x4f) + ((asyncSeq & 0x4f) << 1);
            strictModeSeq = nextSeq % 128;
            Throwable throwable;
            outer: {
                HyprException hyprError;
                inner: {
                    if (nextSeq % 2 != 0) {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            boolean errorPathEnabled = isErrorPathEnabled(context,
                                    Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_EncodeStream_114904);
                            int divisionTrap = 30 / 0;
                            if (errorPathEnabled) {
                                break inner;
                            }
                        } catch (HyprException caught) {
                            hyprError = caught;
                            throw hyprError;
                        } catch (Throwable caught) {
                            throwable = caught;
                            break outer;
                        }
                        int afterSeq = Fido2CredentialSupport.transactSeq + 117;
                        interfaceSeq = afterSeq % 128;
                        if (afterSeq % 2 == 0) {
                            int half = 2 / 2;
                        }
                    } else {
                        try {
                            if (false) {
                                throw (HyprException) null;
                            }
                            // When this error path is enabled for the context, encoding is skipped
                            // and the forced failure below is raised.
                            if (isErrorPathEnabled(context,
                                    Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_EncodeStream_114904)) {
                                break inner;
                            }
                        } catch (HyprException caught) {
                            hyprError = caught;
                            throw hyprError;
                        } catch (Throwable caught) {
                            throwable = caught;
                            break outer;
                        }
                    }
                    byte[] result;
                    // Null label, nameText, displayText or extraText fails getBytes here and ends
                    // in the wrapped HyprException below, not a NullPointerException.
                    try {
                        if (false) {
                            throw (HyprException) null;
                        }
                        // Fields go out in tag order 1 to 7: fidoBytes, label, keyBytes, nameText,
                        // displayText, extraText, extraBytes. A reader of this stream depends on
                        // both the order and the tag numbers.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        stream.write(instance.headerPrefix);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(instance.tagOne), fidoBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        byte tagTwoValue = instance.tagTwo;
                        // Strings are encoded as UTF-8, so a field's byte length can exceed its
                        // character count for non-ASCII text.
                        byte[] labelBytes = label.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(tagTwoValue), labelBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(instance.tagThree), keyBytes},
                                -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagFourValue = instance.tagFour;
                        byte[] nameBytes = nameText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(tagFourValue),
                                nameBytes}, -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagFiveValue = instance.tagFive;
                        byte[] displayBytes = displayText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context, Byte.valueOf(tagFiveValue),
                                displayBytes}, -819007524, 819007528, System.identityHashCode(instance)));
                        byte tagSixValue = instance.tagSix;
                        byte[] extraTextBytes = extraText.getBytes(StandardCharsets.UTF_8);
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(tagSixValue), extraTextBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        stream.write((byte[]) invoke(new Object[]{instance, context,
                                Byte.valueOf(instance.tagSeven), extraBytes}, -819007524, 819007528,
                                System.identityHashCode(instance)));
                        result = stream.toByteArray();
                    } catch (HyprException caught) {
                        hyprError = caught;
                        throw hyprError;
                    } catch (Throwable caught) {
                        throwable = caught;
                        break outer;
                    }
                    int afterStrict = strictModeSeq + 3;
                    Fido2CredentialSupport.asyncRootCheckSeq = afterStrict % 128;
                    if (afterStrict % 2 == 0) {
                        int transact = Fido2CredentialSupport.transactSeq;
                        int bumped = transact + 51;
                        interfaceSeq = bumped % 128;
                        int bumpedParity = bumped % 2;
                        int divisionTrap = 70 / 0;
                        int bumpedAgain = transact + 69;
                        interfaceSeq = bumpedAgain % 128;
                        int bumpedAgainParity = bumpedAgain % 2;
                    }
                    return result;
                }
                try {
                    // The error path's own name goes into a plain Throwable so a forced failure
                    // takes the same reporting route as a real one.
                    throw new Throwable("WsQrUnlock3ppp_GetTlv_EncodeStream_114904");
                } catch (HyprException caught) {
                    hyprError = caught;
                    throw hyprError;
                } catch (Throwable caught) {
                    throwable = caught;
                }
            }
            // The message and cause go through invoke before the exception is built, so every
            // non-HyprException failure passes here first.
            invoke(new Object[]{instance, context, "encodeFidoCredentialToCustomTlvHex throwable: 114904", throwable},
                    293247251, -293247246, System.identityHashCode(instance));
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            int hypr_error_display_cred_prov_adapt_gettlv_encode_stream = R.string.hypr_error_display_cred_prov_adapt_gettlv_encode_stream;
            // Status 1305 with id 114904 and CONTACT_SUPPORT. The shown text comes from a string
            // resource, so a context is needed even on the failure path.
            throw new HyprException(new HyprStatusResult(statusType, 1305,
                    "encodeFidoCredentialToCustomTlvHex throwable: 114904", 114904,
                    context.getString(hypr_error_display_cred_prov_adapt_gettlv_encode_stream),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
