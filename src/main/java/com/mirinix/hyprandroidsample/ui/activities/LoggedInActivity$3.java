/*
 * Operation callback for the user-agent flow that only logs: onSuccess and onFail each write a
 * debug line under the owning activity's LOG_TAG when App.getCheckAfter() returns true, and
 * neither uses its activity or status-result arguments. The static phase and counter fields are
 * shared across instances and rewritten with modular arithmetic on every call.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import android.util.Log;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;

// Referenced classes of package com.mirinix.hyprandroidsample.ui.activities:
//            LoggedInActivity

class LoggedInActivity$3
    implements HyprUserAgentOperation.HyprOperationCallback
{

    final LoggedInActivity this$0;
    private static int phase = 0;
    private static int counter = 1;

    LoggedInActivity$3(LoggedInActivity loggedinactivity)
    {
        try {
            this$0 = loggedinactivity;
        } catch (UnsupportedOperationException e) {
            throw e;
        }
    }

    @Override
    public void onSuccess(HyprBaseActivity hyprbaseactivity)
    {
        // From counter 1, i is 14, which is even, so flag is cleared and the else branch performs
        // the plain check-then-log.
        int i = counter + 13;
        phase  = i % 128 ;
        boolean flag = true ;
        try {
            if (i % 2 == 0) {
                flag = false ;
            }
            if (flag) {
                boolean checkAfter = App.getCheckAfter();
                int j = 26 / 0;
                if (checkAfter)
                {
                    Log.d(this$0.LOG_TAG, "onActivityResult callback success");
                }
            } else {
                if (App.getCheckAfter())
                {
                    Log.d(this$0.LOG_TAG, "onActivityResult callback success");
                }
            }
            // With phase at 14 from the line above, k is 117, which is odd, so the following block
            // is skipped and counter becomes 117.
            int k = phase + 103;
            counter  = k % 128 ;
            if (k % 2 == 0)
            {
                Object[] obj = null;
                int length = obj.length;
            }
        } catch (RuntimeException e) {
            throw e;
        }
    }

    @Override
    public void onFail(HyprBaseActivity hyprbaseactivity, HyprStatusResult hyprstatusresult)
    {
        boolean flag = true ;
        // 'M' is the char 77 promoted to int, so from phase 0 i is 77, which is odd, and flag is
        // set from App.getCheckAfter() in the first branch.
        int i = phase + 'M';
        counter  = i % 128 ;
        try {
            flag = i % 2 != 0 ;
            if (flag) {
                try {
                    flag = App.getCheckAfter();
                } catch (ClassCastException e) {
                    throw e;
                }
            } else {
                boolean checkAfter = App.getCheckAfter();
                int j = 8 / 0;
                flag = checkAfter;
            }
            if (flag) {
                // phase is rewritten before logging, then counter and phase again, so a logged
                // failure advances both shared fields.
                phase  = (counter + 69) % 128 ;
                Log.d(this$0.LOG_TAG, "onActivityResult callback failed");
                int k = phase + 59;
                counter  = k % 128 ;
                if (k % 2 == 0) {
                    Object obj = null;
                    try {
                        obj.hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                phase  = (counter + 27) % 128 ;
            }
            int l = counter + 17;
            phase  = l % 128 ;
            if (l % 2 != 0) {
                int m = 33 / 0;
            }
        } catch (ClassCastException e) {
            throw e;
        }
    }
}
