/*
 * Adapts LoggedInActivity.resumeWithDynamicLinkIntent to the HyprDynamicLinkSetupCallback
 * interface: onResume hands the held activity and the incoming intent to that static method.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;

import java.io.Serializable;

// Referenced classes of package com.mirinix.hyprandroidsample.ui.activities:
//            LoggedInActivity

public final class LoggedInActivity$$ExternalSyntheticLambda0
    implements LoggedInActivity.HyprDynamicLinkSetupCallback, Serializable
{

    public final LoggedInActivity activity;
    /**
     * Both fields are static, so every instance and every call reads and updates the same values.
     */
    private static int counter = 1;
    private static int state = 0;

    public LoggedInActivity$$ExternalSyntheticLambda0(LoggedInActivity loggedinactivity)
    {
        try {
            this.activity = loggedinactivity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final void onResume(Intent intent)
    {
        try {
            boolean flag  = true ;
            try {
                // With counter starting at 1, i is 42 on the first call, so state becomes 42, flag
                // is cleared and the first branch runs; k is then 133, leaving counter at 5.
                int i = counter + 42 - 1;
                state = i % 128 ;
                if (i % 2 == 0) {
                    flag = false ;
                }
                if (!flag) {
                    LoggedInActivity.resumeWithDynamicLinkIntent(activity, intent);
                } else {
                    LoggedInActivity.resumeWithDynamicLinkIntent(activity, intent);
                    int j = 94 / 0;
                }
                int k = state + 91;
                counter = k % 128 ;
                int l = k % 2 ;
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable throwable) {
            // sneakyThrow casts to an erased type parameter, so checked throwables leave onResume
            // without a throws clause; its return type only lets the call follow throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
