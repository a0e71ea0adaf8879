/*
 * Dialog callback built with the owning LoggedInActivity, the activity showing the alert and the
 * HyprStatusResult behind it. Every button, positive, neutral or negative, runs closeAlertDialog,
 * which clears the error status held by the data model from App.getAaidMatchLists, resets the
 * status result and recreates the dialog's activity. The static phase and marker fields are shared
 * by all instances and are advanced with modular arithmetic on each call; none of the handlers
 * reads its DialogInterface argument.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

// Referenced classes of package com.mirinix.hyprandroidsample.ui.activities:
//            LoggedInActivity

class LoggedInActivity$2
    implements HyprAlertDialogs.AlertDialogCallback
{

    final LoggedInActivity this$0;
    final AppCompatActivity dialogActivity;
    final HyprStatusResult statusResult;
    private static int phase = 0;
    private static int marker = 1;

    LoggedInActivity$2(LoggedInActivity loggedinactivity, AppCompatActivity appcompatactivity, HyprStatusResult hyprstatusresult)
    {
        try
        {
            this$0 = loggedinactivity;
            dialogActivity = appcompatactivity;
            statusResult = hyprstatusresult;
        }
        catch(IllegalArgumentException e)
        {
            throw e;
        }
    }

    public void closeAlertDialog()
    {
        // With phase at 0, i is 11, which is odd, so the first branch runs; both branches pass
        // null as the new error status for dialogActivity.
        int i = phase + 11;
        marker  = i % 128 ;
        boolean flag = true ;
        try {
            flag = i % 2 != 0 ;
            if (flag) {
                App.getAaidMatchLists().setErrorHyprStatusResult(dialogActivity, null);
            } else {
                HyprOneDataModel dataModel;
                try {
                    dataModel = App.getAaidMatchLists();
                } catch (NullPointerException e) {
                    throw e;
                }
                dataModel.setErrorHyprStatusResult(dialogActivity, null);
                int j = 77 / 0;
            }
            // The model is cleared first, then the result is reset, and recreate comes last so the
            // activity restarts only after both are cleared.
            statusResult.reset();
            dialogActivity.recreate();
            int k = phase + 37;
            marker  = k % 128 ;
            int l = k % 2 ;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public void onPositive(DialogInterface dialoginterface)
    {
        // phase + 34 - 1 is phase + 33, so from phase 0 marker becomes 33; the closeAlertDialog
        // call below then overwrites marker again.
        int i = phase + 34 - 1;
        marker  = i % 128 ;
        int j = i % 2 ;
        try {
            closeAlertDialog();
            int k = phase + 61;
            marker  = k % 128 ;
            if (k % 2 == 0)
            {
                Object obj = null;
                obj.hashCode();
            }
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public void onNeutral(DialogInterface dialoginterface)
    {
        int i = marker + 55;
        phase  = i % 128 ;
        int j = i % 2 ;
        try {
            closeAlertDialog();
            int k = marker + 75;
            phase  = k % 128 ;
            if (k % 2 != 0)
            {
                Object[] obj = null;
                try {
                    int length = obj.length;
                } catch (UnsupportedOperationException e) {
                    throw e;
                }
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }

    @Override
    public void onNegative(DialogInterface dialoginterface)
    {
        phase  = (marker + 9) % 128 ;
        boolean flag = true ;
        try {
            flag = (marker + 9) % 2 == 0 ;
            closeAlertDialog();
            // marker is taken from phase as it stands after closeAlertDialog, which reads phase
            // but never writes it.
            marker  = (phase + 25) % 128 ;
            int i = marker % 2 ;
        } catch (ClassCastException e) {
            throw e;
        }
    }

}
