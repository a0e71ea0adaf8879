/*
 * Compares dotted version strings, pulls a supported version number out of a server's "not
 * supported" message, pads version strings to three dot-separated parts, and cuts timestamps back
 * to local midnight. getSupportedVersion hands the text after "Valid versions:" to
 * parseVersionNumber, which uses findDigitStart to locate the trailing digits. getAndroidVersion
 * runs the device release string through formatVersion. setTimestampToMidnight relies only on
 * Calendar.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;

import java.util.Calendar;

public final class VersionUtils {

    /**
     * Written in the same three-part dotted form that formatVersion produces and versionCompare
     * orders.
     */
    public static final String SERVER_WITH_VERSION_SUPPORT = "3.3.0";

    private static int debugState = 0;
    private static int releaseState = 1;

    // Versions starting with a digit sort after those that don't; otherwise compared part by part.
    public static int versionCompare(String str1, String str2) {
        int i = debugState + 93;
        releaseState = i % 128;
        boolean firstEmpty = TextUtils.isEmpty(str1);
        if (i % 2 == 0) {
            int i2 = 24 / 0;
        }
        // A version without a leading digit ranks below one that has it, so "beta" against "1.0"
        // gives -1 before any splitting happens.
        if ((firstEmpty || !Character.isDigit(str1.charAt(0)))
                && !TextUtils.isEmpty(str2) && Character.isDigit(str2.charAt(0))) {
            return -1;
        }
        if ((TextUtils.isEmpty(str2) || !Character.isDigit(str2.charAt(0)))
                && !TextUtils.isEmpty(str1) && Character.isDigit(str1.charAt(0))) {
            releaseState = (debugState + 123) % 128;
            return 1;
        }
        // Two empty inputs are equal. Past this point both strings are split on literal dots.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return 0;
        }
        String[] split = str1.split("\\.");
        String[] split2 = str2.split("\\.");
        releaseState = (debugState + 109) % 128;
        int i9 = 0;
        // Skips the leading parts that match as text, so "1.2.3" against "1.2.5" stops at index 2.
        while (i9 < split.length && i9 < split2.length && split[i9].equals(split2[i9])) {
            debugState = (releaseState + 99) % 128;
            i9++;
        }
        if (i9 < split.length && i9 < split2.length) {
            // Parts compare as numbers, not text: 3 against 10 gives -1. Parts that are not both
            // integers compare as text: "v1" against "v2" gives -1.
            if (!split[i9].matches("\\d+") || !split2[i9].matches("\\d+")) {
                return Integer.signum(split[i9].compareTo(split2[i9]));
            }
            // Numeric comparison treats "1.01" and "1.1" as equal and returns 0. A part too large
            // for an int throws NumberFormatException.
            return Integer.signum(Integer.valueOf(split[i9]).compareTo(Integer.valueOf(split2[i9])));
        }
        // Every shared part is equal, so the version with more parts is greater: "1.2" against
        // "1.2.0" gives -1.
        return Integer.signum(split.length - split2.length);
    }

    // Extracts the trailing version number after "Valid versions:" from an unsupported-version message.
    public static int getSupportedVersion(String str, int i) {
        int result = -1;
        // A message must contain both "Version" and "is not supported" to be parsed. Any other
        // text returns -1.
        if (str.contains("Version")) {
            debugState = (releaseState + 113) % 128;
            if (str.contains("is not supported")) {
                int indexOf = str.indexOf("Valid versions:");
                // The end index lands three characters before the link. Without "http", indexOf
                // gives -1, which makes -4, and the branch below replaces that value.
                int indexOf2 = str.indexOf("http") - 3;
                App.isDebug();
                if (indexOf >= 0) {
                    int state = releaseState;
                    int i3 = state + 37;
                    debugState = i3 % 128;
                    if (i3 % 2 != 0) {
                        indexOf += 15;
                        indexOf /= 0;
                    } else {
                        // Moves past the 15 characters of "Valid versions:" plus one separator
                        // character.
                        indexOf += 16;
                    }
                    if (indexOf2 < 0) {
                        indexOf2 = str.length() - 1;
                    } else {
                        state += 77;
                        debugState = state % 128;
                        if (state % 2 != 0) {
                            throw null;
                        }
                    }
                    result = parseVersionNumber(str.substring(indexOf, indexOf2));
                    App.isDebug();
                } else {
                    // The message has no "Valid versions:" list, so the result is the caller's
                    // version minus one. For example, i = 5 returns 4.
                    result = i - 1;
                    App.isDebug();
                }
            }
        }
        App.isDebug();
        return result;
    }

    /**
     * Returns the digits at the end of str as an int, or -1 when str does not end with a digit.
     * For example, "1, 2, 3" gives 3.
     */
    private static int parseVersionNumber(String str) {
        releaseState = (debugState + 43) % 128;
        int findDigitStart = findDigitStart(str);
        if (findDigitStart == str.length()) {
            debugState = (releaseState + 123) % 128;
            return -1;
        }
        return Integer.parseInt(str.substring(findDigitStart));
    }

    // Returns the index where the trailing run of digits begins.
    private static int findDigitStart(String str) {
        int length = str.length() - 1;
        while (true) {
            if (length < 0) {
                break;
            }
            debugState = (releaseState + 37) % 128;
            if (!Character.isDigit(str.charAt(length))) {
                break;
            }
            length--;
        }
        releaseState = (debugState + 45) % 128;
        // Returns str.length() when the last character is not a digit, and 0 when the whole string
        // is digits. For example, "v12" gives 1.
        return length + 1;
    }

    /**
     * Pads the device release string, so "11" becomes "11.0.0".
     */
    public final String getAndroidVersion() {
        int i = releaseState + 47;
        debugState = i % 128;
        String formatVersion = formatVersion(Build.VERSION.RELEASE);
        if (i % 2 != 0) {
            int i2 = 83 / 0;
        }
        return formatVersion;
    }

    /**
     * Reads the SDK version from the string resource R.string.hypr_sdk_version. It needs a Context
     * that can resolve app resources.
     */
    public final String getHyprVersion(Context context) {
        int i = debugState + 27;
        releaseState = i % 128;
        int i2 = R.string.hypr_sdk_version;
        if (i % 2 == 0) {
            context.getString(i2);
            throw null;
        }
        return context.getString(i2);
    }

    public static String formatVersion(String str) {
        int i = releaseState + 49;
        debugState = i % 128;
        if (i % 2 != 0) {
            str.replaceAll("[^0-9.]", "").contains(".");
            throw null;
        }
        // Keeps only digits and dots, so "9-beta" becomes "9" before padding.
        String replaceAll = str.replaceAll("[^0-9.]", "");
        // With no dot, ".0.0" is appended: "10" becomes "10.0.0".
        if (!replaceAll.contains(".")) {
            StringBuilder sb = new StringBuilder();
            sb.append(replaceAll);
            sb.append(".0.0");
            replaceAll = sb.toString();
        } else if (!replaceAll.substring(replaceAll.indexOf(".") + 1).contains(".")) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(replaceAll);
            sb2.append(".0");
            replaceAll = sb2.toString();
        }
        int i2 = releaseState + 13;
        debugState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 65 / 0;
        }
        return replaceAll;
    }

    /**
     * Zero passes through unchanged. Any other value is truncated to the start of its day in the
     * default time zone, because Calendar.getInstance() uses the device locale and zone.
     */
    public static long setTimestampToMidnight(long j) {
        int i = debugState + 45;
        int i2 = i % 128;
        releaseState = i2;
        if (j == 0L) {
            debugState = (i2 + 37) % 128;
            return 0L;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
