/*
 * Makes the AAID chooser use a black background exactly when the data model reports app setup as
 * complete, advancing two static mod-128 counters around the check.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import com.mirinix.hyprandroidcommon.fidoclient.client.HyprChooseAaidActivity;
import com.mirinix.hyprandroidsample.App;

public class ChooseAaidActivity extends HyprChooseAaidActivity {
    private static int baseState = 1;
    private static int aaidState;

    @Override
    public boolean useBlackBackground() {
        int check = 2 % 2;
        int conjVal = aaidState + 107;
        baseState = conjVal % 128;
        int labelVal = conjVal % 2;
        boolean resultCheck = App.getHyprOneDataModel().isAppSetupComplete(this);
        int portionVal = baseState;
        // This equals baseState + 19. From aaidState 0, the first call gives baseState 107 and
        // then aaidState 126.
        int blanketed = ((portionVal | 0x13) << 1) - (portionVal ^ 0x13);
        aaidState = blanketed % 128;
        int divSplit = blanketed % 2;
        return resultCheck;
    }
}
