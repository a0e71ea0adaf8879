package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppPasskeyWsRegErrorPath;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Package-private parser for HYPR TLV data. The counters below are static, so every instance and
 * every thread updates the same four values.
 */
final class Fido2CredentialHandler {
    // Rolling counters mixed into the branch selection throughout the class.
    static int stepMirror;
    static int stepCount;
    static int callCount;
    static int callMirror;

    /** Magic prefix bytes that identify HYPR TLV data ("HYPR" in ASCII). */
    private byte[] hyperPrefix = {'H', 'Y', 'P', 'R'};

    private byte hyperTagBitMask = 0x04;

    /**
     * Parses a TLV field from the raw response bytes.
     * <p>
     * After the "HYPR" prefix each field has a 1-byte tag, a 2-byte
     * little-endian length and the value bytes.
     *
     * @param context  the Android context for debug logging and error resolution
     * @param tag      the TLV tag byte to search for
     * @param valueSet the raw response bytes starting with the "HYPR" prefix
     * @return the value bytes of the matching TLV field
     * @throws HyprException if the value set is malformed or the tag is not found
     */
    final byte[] getTlvField(Context context, byte tag, byte[] valueSet) throws HyprException {
        int entry = callCount + 115;
        callMirror = entry % 128;
        if (entry % 2 == 0) {
            int step = stepCount;
            stepMirror = (step ^ 0x62) / ((step & 0x62) + 1) << 27044;
        } else {
            stepMirror = (stepCount + 0x41) % 128;
        }
        // Logging runs only when App.isShowDebug accepts this context. Parsing does not depend on
        // its result.
        if (App.isShowDebug(context, 2097154L)) {
            stepMirror = (stepCount + 3) % 128;
            String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                    System.identityHashCode(this));
            (new Object[1])[0] = tag;
        }
        // Input shorter than the four-byte prefix, or with a different prefix, falls through to
        // the invalid-length error 114906 at the end of the method.
        if (valueSet.length >= this.hyperPrefix.length) {
            stepCount = (stepMirror + 41) % 128;
            // Compares only the first four bytes. The rest of the array is left to the TLV loop.
            if (Arrays.equals(Arrays.copyOf(valueSet, this.hyperPrefix.length), this.hyperPrefix)) {
                callCount = (callMirror + 123) % 128;
                // Simulated failure for the test error path
                if (!(Boolean) dispatch(new Object[]{context,
                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Length_114906}, 1805066005,
                        -1805066003, (int) System.currentTimeMillis())) {
                    // The stream starts right after the prefix, so the first tag sits at offset 4.
                    // The check above keeps the count non-negative. With exactly four bytes the
                    // loop never runs and the call ends in "field not found" 114910.
                    InputStream inputStream = new ByteArrayInputStream(valueSet, this.hyperPrefix.length,
                            valueSet.length - this.hyperPrefix.length);
                    byte[] field = null;
                    try {
                        if ((Boolean) dispatch(new Object[]{context,
                                Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Exception_114909},
                                1805066005, -1805066003, (int) System.currentTimeMillis())) {
                            throw new Throwable("PasskeyWsReg3ppp_GetTlvField_Exception_114909");
                        }
                        // The loop stops when the stream is empty. It also stops on an
                        // end-of-stream read, which ByteArrayInputStream returns only once nothing
                        // is available.
                        while (inputStream.available() > 0) {
                            int step = stepMirror + 0x77;
                            stepCount = step % 128;
                            if (step % 2 != 0) {
                                inputStream.read();
                                throw null;
                            }
                            int currentByte = inputStream.read();
                            if (currentByte == -1) {
                                break;
                            }
                            byte currentTag = (byte) currentByte;
                            if (App.isShowDebug(context, 2097154L)) {
                                int mixed = callMirror + 77;
                                callCount = mixed % 128;
                                boolean skipMirror;
                                if (mixed % 2 != 0) {
                                    int shifted = stepMirror << 69;
                                    stepCount = shifted % 29681;
                                    skipMirror = shifted * 2 == 0;
                                } else {
                                    int next = stepMirror + 79;
                                    stepCount = next % 128;
                                    skipMirror = next % 2 == 0;
                                }
                                if (!skipMirror) {
                                    callMirror = (callCount + 61) % 128;
                                }
                                String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                        System.identityHashCode(this));
                                (new Object[1])[0] = currentTag;
                            }
                            // The tag byte is already consumed, and two bytes must remain for the
                            // length. A tag as the last byte, or followed by one byte, is error
                            // 114907.
                            if (inputStream.available() < 2 || (Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Tag_114907},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                dispatch(new Object[]{this, context, "getTlvField malformed tag: 114907", null},
                                        293247251, -293247246, System.identityHashCode(this));
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                        1305, "getTlvField malformed tag: 114907", 114907,
                                        context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_tag),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                            // Little-endian, low byte first. For example, bytes 0x10 0x01 give
                            // 0x0110 = 272. Masking with 0xff undoes sign extension, so the length
                            // is always 0 to 65535.
                            int fieldLength = (byte) inputStream.read() & 0xff | ((byte) inputStream.read() & 0xff) << 8;
                            // A length that runs past the end of the data is error 114908. A
                            // length of 0 is accepted and yields an empty, non-null array.
                            if (inputStream.available() < fieldLength || (Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_Field_114908},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                dispatch(new Object[]{this, context, "getTlvField malformed field: 114908", null},
                                        293247251, -293247246, System.identityHashCode(this));
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                        1305, "getTlvField malformed field: 114908", 114908,
                                        context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_exception),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                            byte[] value = new byte[fieldLength];
                            // The check above guarantees that many bytes remain, so the read fills
                            // the whole array and moves the stream to the next tag.
                            inputStream.read(value);
                            if (App.isShowDebug(context, 2097154L)) {
                                int logStep = stepCount + 0x5b;
                                stepMirror = logStep % 128;
                                if (logStep % 2 == 0) {
                                    callMirror = (callCount + 91) % 128;
                                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                            System.identityHashCode(this));
                                    String fieldText = (String) dispatch(new Object[]{value}, -2125099920, 2125099930,
                                            (int) System.currentTimeMillis());
                                    int trap = 24 / 0;
                                } else {
                                    String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                            System.identityHashCode(this));
                                    String fieldText = (String) dispatch(new Object[]{value}, -2125099920, 2125099930,
                                            (int) System.currentTimeMillis());
                                }
                            }
                            // A non-matching field is skipped only after its value has been
                            // consumed, which keeps the next read aligned on a tag byte. If a tag
                            // repeats, the first occurrence wins.
                            if (currentTag != tag) {
                                continue;
                            }
                            int matchStep = stepMirror + 0x69;
                            stepCount = matchStep % 128;
                            if (matchStep % 2 != 0) {
                                boolean skipMatch = (Boolean) dispatch(new Object[]{context,
                                        Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_FieldNotFound_114910},
                                        1805066005, -1805066003, (int) System.currentTimeMillis());
                                int trap = 6 / 0;
                                if (skipMatch) {
                                    continue;
                                }
                            } else if ((Boolean) dispatch(new Object[]{context,
                                    Hypr3pppPasskeyWsRegErrorPath.PasskeyWsReg3ppp_GetTlvField_FieldNotFound_114910},
                                    1805066005, -1805066003, (int) System.currentTimeMillis())) {
                                continue;
                            }
                            stepCount = (stepMirror + 3) % 128;
                            if (App.isShowDebug(context, 2097154L)) {
                                stepMirror = (stepCount + 5) % 128;
                                String logTag = (String) dispatch(new Object[]{this}, 593574784, -593574777,
                                        System.identityHashCode(this));
                            }
                            field = value;
                            break;
                        }
                    } catch (HyprException e) {
                        throw e;
                    } catch (Throwable e) {
                        dispatch(new Object[]{this, context, "getTlvField malformed field: 114909", null},
                                293247251, -293247246, System.identityHashCode(this));
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                                "getTlvField malformed field: 114909", 114909,
                                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    // Null here means the data was well-formed but no accepted field carried the
                    // requested tag.
                    if (field == null) {
                        dispatch(new Object[]{this, context, "getTlvField field not found: 114910", null},
                                293247251, -293247246, System.identityHashCode(this));
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                                "getTlvField field not found: 114910", 114910,
                                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_field_not_found),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    int exitStep = stepCount + 83;
                    stepMirror = exitStep % 128;
                    if (exitStep % 2 == 0) {
                        int trap = 3 / 0;
                    }
                    return field;
                }
            }
        }
        // Shared exit for a too-short input, a wrong prefix, or a true result from the first
        // length check above.
        dispatch(new Object[]{this, context, "getTlvField invalid length: 114906", null}, 293247251, -293247246,
                System.identityHashCode(this));
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305,
                "getTlvField invalid length: 114906", 114906,
                context.getString(R.string.hypr_error_display_cred_prov_adapt_gettlvfield_length),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    private static Object encodeBase64(Object[] objArr) {
        int entry = callMirror + 19;
        callCount = entry % 128;
        byte[] bArr = (byte[]) objArr[0];
        int step = stepCount + 0x15;
        stepMirror = step % 128;
        String encodeToString;
        if (step % 2 == 0) {
            // Flag 1 is Base64.NO_PADDING and flag 0 is Base64.DEFAULT. DEFAULT pads with '=' and
            // breaks lines every 76 characters. Which one runs depends on the parity of the shared
            // counter, so the same bytes can encode differently from call to call.
            encodeToString = android.util.Base64.encodeToString(bArr, 1);
        } else {
            encodeToString = android.util.Base64.encodeToString(bArr, 0);
            callMirror = (callCount + 99) % 128;
        }
        int exitStep = stepCount + 21;
        stepMirror = exitStep % 128;
        if (exitStep % 2 == 0) {
            int trap = 18 / 0;
            callCount = (callMirror + 53) % 128;
        }
        return encodeToString;
    }

    private static Object toHex(Object[] objArr) {
        byte[] bArr = (byte[]) objArr[0];
        StringBuilder sb = new StringBuilder();
        callCount = (callMirror + 17) % 128;
        for (byte b : bArr) {
            callCount = (callMirror + 13) % 128;
            stepMirror = (stepCount + 7) % 128;
            // %X on a Byte formats negative values as their unsigned byte. Every byte therefore
            // gives exactly two uppercase digits, so {0x0A, -1} becomes "0AFF" and an empty array
            // becomes "".
            sb.append(String.format("%02X", Byte.valueOf(b)));
            stepMirror = (stepCount + 117) % 128;
        }
        // The result is always twice the input length in characters.
        String sb2 = sb.toString();
        int step = stepMirror + 3;
        stepCount = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        int exitStep = callCount + 123;
        callMirror = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return sb2;
    }

    private static String bytesToString(byte[] bArr) {
        int entry = callCount + 35;
        callMirror = entry % 128;
        Object result;
        if (entry % 2 == 0) {
            Object[] args = new Object[0];
            args[0] = bArr;
            result = dispatch(args, -2125099920, 2125099930, (int) System.currentTimeMillis());
        } else {
            result = dispatch(new Object[]{bArr}, -2125099920, 2125099930, (int) System.currentTimeMillis());
        }
        return (String) result;
    }
}
