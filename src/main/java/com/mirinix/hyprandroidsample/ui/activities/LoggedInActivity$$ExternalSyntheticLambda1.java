/*
 * Adapts LoggedInActivity.onAppResume to HyprPermissionHelperContinue, so goForward calls
 * onAppResume on the held activity.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import com.mirinix.hyprandroidcommon.utils.permissions.HyprPermissionHelperContinue;

// Referenced classes of package com.mirinix.hyprandroidsample.ui.activities:
//            LoggedInActivity

public final class LoggedInActivity$$ExternalSyntheticLambda1
    implements HyprPermissionHelperContinue
{

    public final LoggedInActivity activity;
    private static int counter = 1;
    private static int slot = 0;

    public LoggedInActivity$$ExternalSyntheticLambda1(LoggedInActivity loggedinactivity)
    {
        try {
            activity = loggedinactivity;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public final void goForward()
    {
        // counter is never written in this class, so slot is always (1 + 35) % 128 = 36, which is
        // even, and the first branch with its early return is the one taken.
        slot = (counter + 35) % 128 ;
        int i = slot % 2 ;
        if(!(i != 0))
        {
            activity.onAppResume();
            return;
        }
        LoggedInActivity loggedinactivity;
        try {
            loggedinactivity = activity;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        try {
            loggedinactivity.onAppResume();
        } catch (NumberFormatException e) {
            throw e;
        }
        Object obj = null;
        try {
            obj.hashCode();
        } catch (Throwable e) {
            throw e;
        }
        return;
    }
}
