/*
 * Handles the accept screen's two buttons for the fragment. onOk has no effect beyond updating
 * static counters. onCancel finishes the activity it is given, which closes the screen. The
 * constructor ignores its view, so the presenter keeps no reference to the fragment.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

public class HyprAcceptTransactionPresenter {
    // Counters driving the parity checks in the handlers below.
    private static int counterB = 1;
    private static int counterA = 0;
    /**
     * The prefix is joined to the runtime class name, matching the fragment's tag scheme.
     */
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());

    public HyprAcceptTransactionPresenter(HyprBaseScreenView hyprBaseScreenView) {
    }

    public void onOk(HyprBaseActivity hyprBaseActivity) {
        int i = counterA + 125;
        counterB = i % 128;
        if (i % 2 == 0) {
            int unused = 70 / 0;
        }
    }

    /**
     * Finishes the activity the fragment captured when it bound the listener. The fragment only
     * binds when that activity is non-null.
     */
    public void onCancel(HyprBaseActivity hyprBaseActivity) {
        counterB = (counterA + 93) % 128;
        hyprBaseActivity.finish();
        int i = counterA + 1;
        counterB = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }
}
