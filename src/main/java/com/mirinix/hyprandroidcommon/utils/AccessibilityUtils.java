package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Provides helper methods related to the Android accessibility infrastructure.
 *
 */
public class AccessibilityUtils {

    private static int counterRelease = 1;
    private static int counterDebug = 0;

    /**
     * Checks whether or not TalkBack is enabled in the Android accessibility settings.
     * @return True if TalkBack is enabled
     */
    public static boolean isScreenReaderEnabled(Context c)
    {
        counterRelease = (counterDebug + 115) % 128;
        // A failing system service lookup is logged and reported as false instead of being thrown,
        // so callers always get a boolean.
        try
        {
            // Get an instance of the AccessibilityManager
            AccessibilityManager accessibility = (AccessibilityManager)
                    c.getSystemService(Context.ACCESSIBILITY_SERVICE);

            // Check if any services that can control touch exploration (like TalkBack) are enabled
            if (accessibility != null && accessibility.isEnabled() && accessibility.isTouchExplorationEnabled())
            {
                counterDebug = (counterRelease + 89) % 128;
                // All three checks must hold: a null manager, disabled accessibility or touch
                // exploration turned off each lead to false.
                return true;
            }
        }
        catch(RuntimeException ret)
        {
            HyprSupportLog.addEntry(c, 1, "AccessibilityUtils isScreenReaderEnabled threw exception: " + ret.toString(), "HYPR_CM_AccessibilityUtils", 67585, null);
            return false;
        }
        counterDebug = (counterRelease + 41) % 128;
        return false;
    }

    /**
     * Returns the recommended amount of time we should delay before trying to move screen focus on a view.
     * @return The amount of time (in milliseconds) to delay the focus request by
     */
    public static int getFocusDelay()
    {
        counterDebug = (counterRelease + 35) % 128;
        counterRelease = (counterDebug + 17) % 128;
        // A fixed value in milliseconds; no device setting or accessibility state is consulted.
        return 300;
    }
}
