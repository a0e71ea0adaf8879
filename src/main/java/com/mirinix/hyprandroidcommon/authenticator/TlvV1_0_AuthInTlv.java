/*
 * Parses the TLV body of an authentication message and keeps its pieces on the instance. parse and
 * getExtra both call dispatch, which chooses parseTlv or copyExtra from arithmetic on its three
 * int arguments. parseTlv reads records made of a type and a length from BasicTlvUtils.getShort,
 * followed by the value. It stores the app id, app bytes, a flag byte, transaction content and
 * extra bytes, and skips types it does not know. getBytesCopy and getExtra return copies of stored
 * arrays, and getTransContentText decodes the content as UTF-8. The static debugState and
 * strictState fields are rewritten modulo 128 as methods run and steer the parity branches.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmAuthErrorHandling;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Instances are created per persona with the Auth operation and filled only by parse.
 */
public final class TlvV1_0_AuthInTlv extends BaseTlv
{
    /**
     * A fixed UID keeps the serialized form from depending on a compiler-computed value.
     */
    private static final long serialVersionUID = 42L;
    // counters feeding the branch guards below
    private static int debugState = 1;
    /**
     * Starts at 0 while debugState starts at 1; both are only written modulo 128.
     */
    private static int strictState;
    /**
     * Computed per instance and not transient, so it is part of the serialized state; for this
     * final class it is always "HYPR_CM_TlvV1_0_AuthInTlv".
     */
    private final String logTag = ("HYPR_CM_" + this.getClass().getSimpleName());
    /**
     * Set from a 10253 record, which reads exactly one byte and ignores the declared length, so
     * that record is expected to carry length 1.
     */
    private byte flagByte;
    /**
     * Value of the last 11786 record seen, or null if none appeared.
     */
    private byte[] extraBytes;
    /**
     * Value of the last 10245 record seen.
     */
    private byte[] appBytes;
    /**
     * Value of the last 10256 record seen, read back by getBytesCopy and getTransContentText.
     */
    private byte[] transContent;

    // routes to the parser or to the extension copy depending on the selector arguments
    public static Object dispatch(Object[] array, int classValue, int revClassValue, int hash) {
        // The array layout must match the target: {this} for copyExtra, {this, context, bytes} for
        // parseTlv. The target's return value is passed through unchanged.
        int notRev = ~revClassValue;
        return classValue * -501 + revClassValue * 503 + (~(revClassValue | classValue) | ~(notRev | hash)) * -502
                + ~(~hash | notRev | classValue) * -502 + (~(~classValue | hash) | notRev) * 502
                != 1 ? parseTlv(array) : copyExtra(array);
    }

    /**
     * All parsed fields stay null until parse runs.
     */
    public TlvV1_0_AuthInTlv(final HyprPersona persona) {
        super(persona, Operation.Auth);
    }

    /**
     * Any exception, checked or not, leaves through rethrow unchanged, so an IOException from a
     * truncated stream reaches the caller of parse; a wrong array layout shows up as
     * ClassCastException.
     */
    private static Object parseTlv(Object[] array) {
        try {
            TlvV1_0_AuthInTlv tlv = (TlvV1_0_AuthInTlv) array[0];
            Context context = (Context) array[1];
            byte[] bytes = (byte[]) array[2];
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
            if (App.isShowDebug(context, 34L)) {
                int current = strictState;
                debugState = (((current | 0x6f) << 1) - (current ^ 0x6f)) % 128;
                String tag = tlv.logTag;
                int size = bytes.length;
            }

            // Each pass consumes one whole record; the loop ends once every byte of the input
            // array has been read.
            while (stream.available() > 0) {
                int next = strictState + 33;
                debugState = next % 128;
                int type;
                int length;
                header: {
                    if (next % 2 == 0) {
                        type = BasicTlvUtils.getShort(stream);
                        length = BasicTlvUtils.getShort(stream);
                        boolean showDebug = App.isShowDebug(context, 34L);
                        int trap = 76 / 0;
                        if (!showDebug) {
                            break header;
                        }
                    } else {
                        type = BasicTlvUtils.getShort(stream);
                        length = BasicTlvUtils.getShort(stream);
                        if (!App.isShowDebug(context, 34L)) {
                            break header;
                        }
                    }
                    int step = debugState + 37;
                    strictState = step % 128;
                    if (step % 2 != 0) {
                        String tag = tlv.logTag;
                        int trap = 41 / 0;
                    } else {
                        String tag = tlv.logTag;
                    }
                }

                // Allocated from the declared length before the switch, even for 10253, which does
                // not use it.
                byte[] data = new byte[length];
                switch (type) {
                    case 10244: {
                        stream.readFully(data);
                        // The app id is decoded as UTF-8 and stored through the base class.
                        tlv.setAppId(new String(data, "UTF-8"));
                        if (App.isShowDebug(context, 34L)) {
                            int current = strictState;
                            debugState = ((current & 0x53) + (current | 0x53)) % 128;
                            String tag = tlv.logTag;
                            tlv.getAppId();
                        }
                        break;
                    }
                    case 10245: {
                        stream.readFully(data);
                        // The stored array is the freshly allocated buffer, not a view of the
                        // input.
                        tlv.appBytes = data;
                        if (App.isShowDebug(context, 34L)) {
                            String tag = tlv.logTag;
                            int size = tlv.appBytes.length;
                        }
                        break;
                    }
                    case 10253: {
                        tlv.flagByte = stream.readByte();
                        if (App.isShowDebug(context, 34L)) {
                            int current = strictState;
                            int step = (current ^ 1) + ((current & 1) << 1);
                            debugState = step % 128;
                            if (step % 2 == 0) {
                                String tag = tlv.logTag;
                                byte flag = tlv.flagByte;
                                throw null;
                            }
                            String tag = tlv.logTag;
                            byte flag = tlv.flagByte;
                            current += 89;
                            debugState = current % 128;
                            if (current % 2 == 0) {
                                int unused = 5 / 2;
                            }
                        }
                        break;
                    }
                    case 10256: {
                        stream.readFully(data);
                        tlv.transContent = data;
                        if (App.isShowDebug(context, 34L)) {
                            int current = strictState;
                            debugState = ((current & 0x51) + (current | 0x51)) % 128;
                            String tag = tlv.logTag;
                            int size = tlv.transContent.length;
                        }
                        break;
                    }
                    case 11786: {
                        stream.readFully(data);
                        tlv.extraBytes = data;
                        if (App.isShowDebug(context, 34L)) {
                            String tag = tlv.logTag;
                            int size = tlv.extraBytes.length;
                            int current = strictState;
                            debugState = ((current & 0x77) + (current | 0x77)) % 128;
                        }
                        break;
                    }
                    default:
                        // Unknown types are still read in full so the next header starts at the
                        // correct offset.
                        stream.readFully(data);
                        break;
                }
            }

            // A new FIDO_AUTHENTICATOR_TLV status is returned no matter which records appeared;
            // nothing checks that any record was present.
            HyprStatusResult result = buildResult();
            int current = strictState;
            int step = ((current | 9) << 1) - (current ^ 9);
            debugState = step % 128;
            if (step % 2 == 0) {
                int trap = 15 / 0;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares IOException but only builds the status object.
     */
    private static HyprStatusResult buildResult() throws IOException {
        final HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);
        int current = debugState;
        strictState = (((current | 0x77) << 1) - (current ^ 0x77)) % 128;
        return result;
    }

    /**
     * Returns a copy, so callers cannot change the stored extra bytes; returns null if no 11786
     * record was parsed.
     */
    private static Object copyExtra(Object[] array) {
        TlvV1_0_AuthInTlv tlv = (TlvV1_0_AuthInTlv)array[0];
        int step = debugState + 63;
        int next = step % 128;
        strictState = next;
        if (step % 2 != 0) {
            byte[] extra = tlv.extraBytes;
            throw null;
        }
        byte[] extra = tlv.extraBytes;
        if (extra != null) {
            debugState = ((next & 0x7d) + (next | 0x7d)) % 128;
            byte[] bytes = Arrays.copyOf(extra, extra.length);
            debugState = (strictState + 107) % 128;
            return bytes;
        }
        next += 115;
        debugState = next % 128;
        return null;
    }

    /**
     * Returns a copy of the transaction content, or null when no 10256 record was parsed.
     */
    public final byte[] getBytesCopy() {
        int current = debugState;
        int next = ((current & 0x49) + (current | 0x49)) % 128;
        strictState = next;
        byte[] content = this.transContent;
        if (content != null) {
            int step = ((next | 0x47) << 1) - (next ^ 0x47);
            debugState = step % 128;
            byte[] bytes;
            if (step % 2 == 0) {
                bytes = Arrays.copyOf(content, content.length);
                int trap = 90 / 0;
            } else {
                bytes = Arrays.copyOf(content, content.length);
            }
            int strict = strictState;
            debugState = ((strict ^ 0x6d) + ((strict & 0x6d) << 1)) % 128;
            return bytes;
        }
        debugState = (((next | 0x53) << 1) - (next ^ 0x53)) % 128;
        return null;
    }

    /**
     * Null or empty content returns "". On a decoding failure the error is logged, the
     * authenticator is finished with a parse error status, and "" is still returned.
     */
    @Override
    public final String getTransContentText(final Activity activity) {
        int current = strictState;
        int step = ((current | 0x19) << 1) - (current ^ 0x19);
        debugState = step % 128;
        if (step % 2 == 0) {
            ((Object)null).hashCode();
            throw null;
        }

        byte[] content = this.transContent;
        String text = "";
        if (content != null && content.length > 0) {
            try {
                text = new String(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                String message = "getTransContentText exception: " + e.toString();
                HyprSupportLog.addEntry(
                        activity,
                        1L,
                        message,
                        this.logTag,
                        65553L,
                        e);
                // The status carries a user-facing string resource and a contact-support action
                // for the error screen.
                AsmAuthErrorHandling.finishAuthenticatorOnError(
                        activity,
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1, message, 112511,
                                activity.getString(R.string.hypr_error_display_auth_regtoasm_parse_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            return text;
        }

        // Uses the strictState value read at the start of the method, not its current value.
        debugState = ((current & 0x53) + (current | 0x53)) % 128;
        return "";
    }

    /**
     * The int arguments make dispatch select copyExtra.
     */
    public final byte[] getExtra() {
        return (byte[])dispatch(new Object[]{this}, 105327876, -105327875, System.identityHashCode(this));
    }

    /**
     * The int arguments make dispatch select parseTlv; the result is the status built after the
     * whole array is read.
     */
    public final HyprStatusResult parse(final Context context, final byte[] array) throws IOException {
        return (HyprStatusResult)dispatch(new Object[]{this, context, array}, 1681978120, -1681978120,
                System.identityHashCode(this));
    }

    // lets checked exceptions from the parser pass through dispatch unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so thrown keeps its own type; the RuntimeException
        // return type only lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }
}
