/*
 * Adapts LoggedInActivity.onPushTokenReceived to HyprPushTokenCallback: onResume passes the
 * received token string to the held activity.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import java.io.Serializable;

// Referenced classes of package com.mirinix.hyprandroidsample.ui.activities:
//            LoggedInActivity

public final class LoggedInActivity$$ExternalSyntheticLambda2
    implements LoggedInActivity.HyprPushTokenCallback, Serializable
{

    public final LoggedInActivity activity;
    private static int slot = 1;
    private static int state = 0;

    public LoggedInActivity$$ExternalSyntheticLambda2(LoggedInActivity loggedinactivity)
    {
        try {
            activity = loggedinactivity;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public final void onResume(String s)
    {
        // (a & b) + (a | b) equals a + b, so i is slot + 75; from slot 1 it is 76, and state
        // becomes 76.
        int i = (slot & 75) + (slot | 75);
        try {
            state = i % 128;
        } catch (ArrayStoreException e) {
            throw e;
        }
        int j = i % 2;
        activity.onPushTokenReceived(s);
        // By the same identity slot becomes state + 25, here 101; since 75 + 25 is even, slot
        // keeps its odd parity across calls and the method returns at this check.
        slot = ((state | 25) + (state & 25)) % 128;
        int k = slot % 2 ;
        if((k != 0))
        {
            return;
        }
        Object[] obj = null;
        try {
            int length = obj.length;
        } catch (Throwable e) {
            throw e;
        }
    }
}
