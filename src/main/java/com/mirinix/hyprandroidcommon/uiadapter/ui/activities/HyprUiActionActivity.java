/*
 * Provides a plain host screen: after the base class's setup it only inflates the ui-action
 * layout, leaving all behavior to HyprBaseUiAdapterActivity and whatever that layout declares.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;

public class HyprUiActionActivity extends HyprBaseUiAdapterActivity {
    private static int flowCounter = 1;
    private static int flowIndex;
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        flowIndex = (flowCounter + 121) % 128;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hypr_common_activity_ui_action_activity);
        int i = flowCounter + 101;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 23 / 0;
        }
    }
}
