/*
 * Turns Serializable objects into strings and back. serialize writes the object with Java
 * serialization and passes the bytes through encodeToString to encodeBytes, which emits two
 * characters per byte. deserialize and deserializeListAppRegistrations run decodeBytes to rebuild
 * the bytes. deserialize then reads them with ObjectInputStream, and
 * deserializeListAppRegistrations hands them to HyprCustomDeserializer. Failures are caught and
 * returned as an empty string or null instead of being thrown. The static counter and state fields
 * are rewritten modulo 128 as these methods run, and they steer the parity checks that choose
 * branches.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.des.HyprCustomDeserializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public final class ObjectSerializer
{
    // counters feeding the branch guards below
    private static int counter;
    /**
     * Starts at 1 while counter starts at 0; every later write to either field is reduced modulo
     * 128.
     */
    private static int state = 1;

    // writes each byte as two characters, high nibble first
    public static Object encodeBytes(Object[] array, int classValue, int revClassValue, int hash) {
        // Only array[0], a byte array, is read; the three int arguments play no part in the
        // output. The result is a String returned as Object, which encodeToString casts back.
        int index = 0;
        byte[] bytes = (byte[]) array[0];
        StringBuilder builder = new StringBuilder();
        // An empty array skips the loop and yields "".
        int length = bytes.length;
        int current = counter;
        state = (((current | 0x7d) << 1) - (current ^ 0x7d)) % 128;
        while (index < length) {
            int step = counter;
            state = ((step ^ 0x17) + ((step & 0x17) << 1)) % 128;
            byte value = bytes[index];
            // The byte is sign-extended before the shift, so the mask keeps just four bits; for
            // value -1 (0xFF) both high and the low nibble below are 15.
            int high = value >> 4 & 0xf;
            // The current time is read again for each byte and is mixed into the arithmetic that
            // produces the first character.
            int time = (int) System.currentTimeMillis();
            int base = 93119 - ~-(-(high * -1917));
            int notHigh = ~high;
            int notTime = ~time;
            int maskA = ~(notHigh & notTime | notHigh ^ notTime);
            int maskB = ~(time ^ 0x61 | time & 0x61);
            int product = (maskA ^ maskB | maskA & maskB) * 959;
            int maskC = ~(time ^ notHigh | notHigh & time);
            int maskD = ~(notTime & 0x61 | notTime ^ 0x61);
            builder.append((char) ((base & product) + (base | product) + notHigh * -959
                    - ~-(-((maskC & maskD | maskC ^ maskD) * 959)) - 1));
            // Low nibble plus 97 maps 0..15 onto 'a'..'p'; for byte 0x3C the low nibble 12 gives
            // 'm'.
            builder.append((char) ((value & 0xf) + 97));
            index++;
            counter = (state + 61) % 128;
        }
        return builder.toString();
    }

	// serialize a java object into an encoded string
	public static String serialize(Context context,  Serializable obj) {
        // The parity of counter + 49 picks the branch taken before any serializing.
        int current = counter;
        int next = current + 49;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

        // A null object returns "", the same value a failure returns, so callers cannot tell the
        // two cases apart.
        if (obj == null) {
            current += 43;
            state = current % 128;
            return "";
        } else {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Closing the stream flushes its buffered block data into baos; reading
                // toByteArray before that could return incomplete bytes.
                oos.close();
                return encodeToString(baos.toByteArray());
            } catch (Exception e) {
                // The exception is logged only when the debug flag check passes, but "" is
                // returned either way.
                if (App.isShowDebug(context, 8258L)) {
                    Log.e("HYPR_CM_ObjectSerializer",
                            "serialize exception:" + e.toString());
                }
                return "";
            }
        }
	}

	// unserialize a string into a java object
    public static Object deserialize(Context context, String str) {
        int next = counter + 123;
        state = next % 128;
        if (next % 2 == 0) {
            ((Object)null).hashCode();
            throw null;
        }

        // Null or empty input skips decoding and goes to the null return at the end.
        if (str != null && str.length() != 0) {
            Object result;
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(context, str));
                // readObject returns whatever class the stream names, so the caller must cast the
                // result.
                result = new ObjectInputStream(byteArrayInputStream).readObject();
            } catch (Exception e) {
                // Any failure, including malformed text, a truncated stream or an unknown class,
                // is logged and turned into null.
                Log.e("HYPR_CM_ObjectSerializer", "deserialize", e);
                return null;
            }
            int current = counter;
            state = (((current | 0x4f) << 1) - (current ^ 0x4f)) % 128;
            return result;
        }

        int current = state;
        int step = ((current | 0x71) << 1) - (current ^ 0x71);
        counter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Applies the same null and empty rules as deserialize, but the decoded bytes go to
     * HyprCustomDeserializer instead of ObjectInputStream.
     */
    public static Object deserializeListAppRegistrations(Context context, String input) {
        System.currentTimeMillis();
        System.currentTimeMillis();

        if (input != null) {
            int current = counter;
            state = ((current ^ 0x75) + ((current & 0x75) << 1)) % 128;
            if (input.length() != 0) {
                Object output;
                try {
                    App.isShowDebug(context, 8258L);
                    output = (new HyprCustomDeserializer()).deserializeListAppRegistrations(context, decodeBytes(context, input));
                } catch (Exception e) {
                    // Logging here is gated by a different debug flag value than in serialize.
                    if (App.isShowDebug(context, 73794L)) {
                        Log.e("HYPR_CM_ObjectSerializer",
                                "deserializeListAppRegistrations exception:" + e.toString());
                    }

                    int last = state;
                    int step = (last & 0xb) + (last | 0xb);
                    counter = step % 128;
                    if (step % 2 != 0) {
                        ((Object)null).hashCode();
                        throw null;
                    }
                    return null;
                }

                counter = (state + 105) % 128;
                return output;
            }
        }

        // Reached for both null and empty input.
        return null;
    }

    // reverses encodeBytes: two characters per byte
    private static byte[] decodeBytes(Context context, String input) {
        // The parity of state + 63 decides the output size and the starting index below.
        int next = state + 63;
        counter = next % 128;
        byte[] bytes;
        int index;
        if (next % 2 != 0) {
            int length = input.length();
            bytes = new byte[(length ^ 0xfffffffb) + ((length & ~4) << 1)];
            index = 1;
        } else {
            // Each byte uses two characters, so "mahb" gives a two-byte array.
            bytes = new byte[input.length() / 2];
            index = 0;
        }

        // With an odd-length string, charAt(index + 1) on the last pair throws
        // StringIndexOutOfBoundsException; both callers catch it and return null.
        while (index < input.length()) {
            int current = counter;
            state = (((current | 0x7d) << 1) - (current ^ 0x7d)) % 128;
            char first = input.charAt(index);
            // Characters 4 and 5 fill byte 2.
            int arrayIndex = index / 2;
            int time = (int) System.currentTimeMillis();
            int scaled = first * 339;
            int sum = (scaled ^ 0x7fb1) + ((scaled & 0x7fb1) << 1);
            int notTime = ~time;
            int maskA = ~(notTime ^ 0x60 | notTime & 0x60);
            int notFirst = ~first;
            int maskB = ~(notFirst ^ 0xffffff9f | notFirst & ~0x60);
            int termA = -(-((maskA ^ maskB | maskA & maskB | ~(time ^ 0xffffff9f | time & ~0x60)) * -338));
            int sumA = ((sum | termA) << 1) - (sum ^ termA);
            int termB = -(-(~(first ^ 0x60 | first & 0x60) * 338));
            int sumB = (sumA & termB) + (termB | sumA);
            int maskC = ~(notTime | 0x60);
            int maskD = first ^ 0xffffff9f | first & ~0x60;
            int maskE = ~(maskD ^ time | maskD & time);
            int termC = (maskE ^ maskC | maskE & maskC) * 338;
            // The first character of the pair becomes the high nibble, shifted left by four.
            bytes[arrayIndex] = (byte) (((sumB | termC) << 1) - (termC ^ sumB) << 4);
            char second = input.charAt(index + 1);
            byte highPart = bytes[arrayIndex];
            int timeLow = (int) System.currentTimeMillis();
            int notSecond = ~second;
            int sumC = second * -721 + 69937
                    - ~((~timeLow | ~(notSecond ^ 0x60 | notSecond & 0x60) | ~(second | 0xffffff9f)) * 1444) - 1;
            int maskF = ~(second ^ 0xffffff9f | second & ~0x60);
            int maskG = ~(timeLow ^ 0xffffff9f | timeLow & ~0x60);
            int maskH = maskF & maskG | maskF ^ maskG;
            int maskI = ~(timeLow | second);
            int termD = (maskI ^ maskH | maskI & maskH) * -1444;
            int maskJ = ~(second ^ 0x60 | second & 0x60);
            int maskK = ~(notSecond & ~0x60 | notSecond ^ 0xffffff9f);
            int lowPart = -(-(((sumC | termD) << 1) - (termD ^ sumC) - ~-(-((maskJ ^ maskK | maskJ & maskK) * 722)) - 1));
            // Merges the stored high part with the value taken from the second character.
            bytes[arrayIndex] = (byte) ((highPart & lowPart) + (lowPart | highPart));
            // Moves on to the next pair of characters.
            index = ((index | 2) << 1) - (index ^ 2);
            int last = state;
            counter = ((last ^ 0x55) + ((last & 0x55) << 1)) % 128;
        }

        // The hex conversion result is discarded, so this block changes only counter.
        if (App.isShowDebug(context, 8194L)) {
            int current = state;
            int step = ((current | 0x2b) << 1) - (current ^ 0x2b);
            counter = step % 128;
            if (step % 2 != 0) {
                BasicTlvUtils.byteArrayToHexString(bytes);
                int trap = 39 / 0;
            } else {
                BasicTlvUtils.byteArrayToHexString(bytes);
            }
        }

        return bytes;
    }

	/**
	 * Encode byte array into a string.
	 * @return encoded string
	 */
	private static String encodeToString(byte[] bytes) {
        // The int arguments are ignored by encodeBytes; only the byte array matters.
        return (String)encodeBytes(new Object[]{bytes}, 968913298, -968913298, (int)System.currentTimeMillis());
	}
}
