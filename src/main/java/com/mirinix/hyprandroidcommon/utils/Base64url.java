package com.mirinix.hyprandroidcommon.utils;

import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;

/**
 * Base64url encoding and decoding functions.
 *
 */
public final class Base64url {
    private static int counterB;
    private static int counterA = 1;

    /**
     * Encodes a byte array into a base64url string using appropriate conventions.
     * @param in Binary data to encode.
     * @return A base64 encoded string representation of the input byte array.
     */
    public static String encodeToStringPadding(byte[] in) {
        counterB = (counterA + 91) % 128;
        // Keeps the trailing '=' padding, unlike the other encoders in this class. The output uses
        // '-' and '_' and has no line breaks.
        String encoded = Base64.encodeToString(in, Base64.URL_SAFE | Base64.NO_WRAP);
        counterA = (counterB + 31) % 128;
        return encoded;
    }

    /**
     * Encodes a byte array into a base64url string using appropriate conventions.
     * @param input Binary data to encode.
     * @return A base64 encoded string representation of the input byte array.
     */
    public static String encodeToString(byte[] input) {
        int v;
        counterA = (counterB + 107) % 128;
        if (counterA % 2 == 0) {
            v = 99;
        } else {
            v = Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP;
        }
        String encoded = Base64.encodeToString(input, v);
        counterA = (counterB + 57) % 128;
        return encoded;
    }

    /**
     * Encodes a binary array into a base64url array using appropriate conventions.
     * @param input Binary data to encode.
     * @return A base64 encoded byte array representation of the input byte array.
     */
    public static byte[] encode(byte[] input) {
        counterA = (counterB + 17) % 128;
        // Unpadded output returned as bytes, not a String. For example, 1 input byte gives 2
        // characters, 2 bytes give 3 and 3 bytes give 4.
        byte[] encodedBinary = Base64.encode(input, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
        counterB = (counterA + 69) % 128;
        if (counterB % 2 != 0) {
            int z = 46 / 0;
        }
        return encodedBinary;
    }

    /**
     * Decodes a base64url string into a byte array using appropriate conventions.
     * @param encodedInput Base64 encoded string to convert into a binary array.
     * @return The decoded binary array.
     */
    public static byte[] decode(String encodedInput) {
        counterA = (counterB + 17) % 128;
        // Input must use '-' and '_' rather than '+' and '/'. Malformed input makes Base64.decode
        // throw IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(encodedInput, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
        counterA = (counterB + 75) % 128;
        return decodedBytes;
    }

    /**
     * Returns true if the argument is base64 encoded.
     * @param input Base64 encoded string
     * @return Whether the string is base64 encoded.
     */
    public static boolean isBase64 (String input) {
        // Standard alphabet with '+' and '/'. '=' is not listed, so padded strings return false.
        // An empty string returns true and a null input throws.
        char[] base64url_chars =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        ArrayList<Character> base64url_chars_list = new ArrayList<Character>();
        for (char c : base64url_chars) {
            counterA = (counterB + 91) % 128;
            base64url_chars_list.add(c);
        }
        char[] in = input.toCharArray();
        for (char c : in) {
            if (!base64url_chars_list.contains(c)) {
                counterA = (counterB + 47) % 128;
                // The whole rejected input is written to the error log.
                Log.e("Base64url", "isBase64 failed input:" + input);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the argument is base64url encoded.
     * @param input Base64url encoded string
     * @return Whether the string is base64url encoded.
     */
    public static boolean isBase64url (String input) {
        // URL-safe alphabet with '-' and '_'. As in isBase64, '=' is rejected and an empty string
        // passes.
        char[] base64url_chars =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
        ArrayList<Character> base64url_chars_list = new ArrayList<Character>();
        for (char c : base64url_chars) {
            counterB = (counterA + 69) % 128;
            base64url_chars_list.add(c);
        }
        char[] in = input.toCharArray();
        for (char c : in) {
            if (!base64url_chars_list.contains(c)) {
                counterA = (counterB + 123) % 128;
                Log.e("Base64url", "isBase64url failed input:" + input);
                counterB = (counterA + 57) % 128;
                return false;
            }
        }
        return true;
    }
}
