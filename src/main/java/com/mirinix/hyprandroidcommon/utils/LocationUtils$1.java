/*
 * Forwards a failed Play Services task to the caller's LocationUtils.LocationCallback by passing
 * the exception to its onFailure.
 */
package com.mirinix.hyprandroidcommon.utils;

import com.google.android.gms.tasks.OnFailureListener;

final class LocationUtils$1 implements OnFailureListener
{
    private static int counterApp;

    private LocationUtils.LocationCallback callback;

    private static int counterRelease = 1;

    private LocationUtils utils;

    /**
     * callback must be non-null, because onFailure calls it without a check.
     */
    LocationUtils$1(LocationUtils utils, LocationUtils.LocationCallback callback)
    {
        super();
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public final void onFailure(java.lang.Exception e)
    {
        counterApp = (counterRelease + 51) % 128;
        if(counterApp % 2 != 0)
        {
            this.callback.onFailure(e);
            int y = 96 / 0;
        }
        else
        {
            this.callback.onFailure(e);
        }
        counterApp = (counterRelease + 35) % 128;
        if(counterApp % 2 != 0)
        {
            throw null;
        }
    }
}
