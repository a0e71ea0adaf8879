/*
 * Turns a base64 image string, such as a data URI, into a Bitmap. It drops everything up to the
 * first comma, base64-decodes the rest, and passes the bytes to BitmapFactory.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class HyprImageUtils {

    private static int counterB = 0;

    private static int counterA = 1;

    /**
     * Convert base64-encoded image string into a bitmap
     * @param imageAsString Base64-encoded image string
     * @return The converted Bitmap
     */
    public static Bitmap convertStringToBitmap(String imageAsString) {
        Bitmap bitmap = null;
        int i = (counterA + 53) % 128;
        counterB = i;
        if (i % 2 != 0) {
            byte[] decodedImageBytes = Base64.decode(imageAsString.substring(imageAsString.indexOf(",")), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
        } else {
            // For "data:image/png;base64,iVBOR..." only the text after the comma is decoded. With
            // no comma, indexOf gives -1 and +1 keeps the whole string. Base64.decode throws
            // IllegalArgumentException on bad input, and decodeByteArray returns null if the bytes
            // are not an image.
            byte[] decodedImageBytes = Base64.decode(imageAsString.substring(imageAsString.indexOf(",") +1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
        }
        counterA = (counterB + 111) % 128;
        if (counterA % 2 == 0) {
            throw null;
        }
        return bitmap;
    }
}
