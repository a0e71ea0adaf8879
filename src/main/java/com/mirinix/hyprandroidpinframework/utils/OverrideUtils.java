package com.mirinix.hyprandroidpinframework.utils;

import android.content.Context;
import android.content.res.Resources;

import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidpinframework.R;

/**
 * Access point for all framework overrides mechanisms
 * Use this to get access and override internal methods or implementations
 */
public class OverrideUtils {


    /**
     * Override for controlling showing pin keyboard on Hypr.
     * The keyboard does not open automatically while a screen reader is enabled
     * or when the auto open delay is negative.
     */
    public static boolean shouldKeyboardAutoOpen(final Context context) {
        // A screen reader always blocks auto-open. A negative delay resource turns it off, while a
        // delay of zero still opens the keyboard.
        return !AccessibilityUtils.isScreenReaderEnabled(context)
                && getKeyboardAutoOpenDelayMs(context) >= 0;
    }

    /**
     * Override for controlling showing pin keyboard auto open delay on Hypr
     *
     * Override by setting hypr_pin_keyboard_auto_open_delay_ms
     */
    public static int getKeyboardAutoOpenDelayMs(final Context context) {
        try {
            return context.getResources().getInteger(R.integer.hypr_pin_keyboard_auto_open_delay_ms);
        } catch (Resources.NotFoundException e) {
            // Without the resource the delay is 250 ms, so a build with no override still
            // auto-opens the keyboard.
            return 250;
        }
    }



}
