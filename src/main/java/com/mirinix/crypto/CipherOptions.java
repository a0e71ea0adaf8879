package com.mirinix.crypto;

/**
 * Each mode and padding choice carries, in its value field, the name it contributes to a cipher
 * transformation string.
 */
public class CipherOptions {
    public static enum Mode {
        CBC("CBC");

        protected final String value;

        Mode(String str) {
            value = str;
        }
    }

    public static enum Padding {
        NONE("NoPadding"),
        PKCS7("PKCS7Padding");

        protected final String value;

        Padding(String str) {
            value = str;
        }
    }
}
