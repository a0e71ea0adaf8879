/*
 * Defines a host screen that reports itself as transparent and makes its window ignore touches
 * once created. Its back-press override does not call super, so pressing back does not close it.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.os.Bundle;

public final class HyprProcessActionActivity extends HyprBaseUiAdapterActivity {
    private static int flowCounter = 0;
    private static int flowIndex = 1;
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        flowIndex = (flowCounter + 119) % 128;
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the base class has set up the activity.
        setWindowNotTouchable();
        flowCounter = (flowIndex + 47) % 128;
    }

    @Override
    public final void onBackPressed() {
        flowCounter = (flowIndex + 79) % 128;
    }

    @Override
    public final boolean isTransparentActivity() {
        int i = (flowIndex + 35) % 128;
        flowCounter = i;
        int i2 = i + 53;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return true;
    }
}
