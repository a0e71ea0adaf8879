/*
 * Customizes the base biometric prompt screen. onCreate keeps a reference to an onboarding
 * background view found by a reflectively resolved layout id, and onActivityResume hides that view
 * when useUiSkinAlt2 returns the data model's setup-complete flag as true. activityState and
 * resumeState are static counters, shared by all instances, that each method advances mod 128, so
 * their values depend on the calls made before.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;
import com.mirinix.hyprandroidsample.App;

import resolver.ClassResolver;

public class BiometricPromptActivity extends HyprBiometricPromptActivity {
    private static int activityState = 1;
    private static int resumeState;
    /**
     * Set in onCreate. It is null if findViewById found no match, which onActivityResume checks
     * before hiding it.
     */
    private View mOnboardingBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            int test = 2 % 2;
            int compensation = resumeState;
            // (a & b) + (a | b) equals a + b, so on a first launch with resumeState 0 this is 35.
            // activityState becomes 35, and the odd result skips the branch below.
            int adjusted = (compensation & 0x23) + (compensation | 0x23);
            activityState = adjusted % 128;
            if (adjusted % 2 == 0) {
                super.onCreate(savedInstanceState);
                char mappedGravity = (char) Gravity.getAbsoluteGravity(0, 0);
                int threadVal = 34 - android.os.Process.getGidForName("");
                float maxFrequency = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                findViewById(((Class) ClassResolver.resolve(mappedGravity, threadVal,
                        114 - (maxFrequency > 0.0F ? 1 : maxFrequency == 0.0F ? 0 : -1)))
                        .getField("layout_onboarding_background").getInt(null));
                throw null;
            }
            super.onCreate(savedInstanceState);
            // The layout id is read reflectively from a class resolved at runtime
            mOnboardingBackground = findViewById(((Class) ClassResolver.resolve((char) Color.alpha(0),
                    35 - TextUtils.getCapsMode("", 0, 0), 114 - Color.red(0))).getField("layout_onboarding_background")
                    .getInt(null));
            int methodState = resumeState;
            // With resumeState still 0, this is 0 + 45 = 45, leaving activityState at 45.
            int collapser = ((methodState | 0x2d) << 1) - (methodState ^ 0x2d);
            activityState = collapser % 128;
            if (collapser % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean useUiSkinAlt2() {
        int test = 2 % 2;
        // If activityState is 45, step is 88 and the later widthVal is 45 + 9 = 54, so resumeState
        // ends at 54 and the setup flag is returned.
        int step = activityState + 43;
        resumeState = step % 128;
        if (step % 2 != 0) {
            App.getHyprOneDataModel().isAppSetupComplete(this);
            throw null;
        }
        // This flag is what onActivityResume uses to decide whether to hide the onboarding
        // background.
        boolean twoSectionValue = App.getHyprOneDataModel().isAppSetupComplete(this);
        int stateMod = activityState;
        int widthVal = ((stateMod | 9) << 1) - (stateMod ^ 9);
        resumeState = widthVal % 128;
        if (widthVal % 2 != 0) {
            throw null;
        }
        return twoSectionValue;
    }

    @Override
    public void onActivityResume() {
        int trueCheck = 2 % 2;
        int offset = activityState + 117;
        resumeState = offset % 128;
        int rotation = offset % 2;
        super.onActivityResume();
        if (useUiSkinAlt2()) {
            int stateValue = activityState + 63;
            int checkVal = stateValue % 128;
            resumeState = checkVal;
            int otherCheck = stateValue % 2;
            View currentCanvas = mOnboardingBackground;
            if (currentCanvas != null) {
                int xorRot = (checkVal ^ 0x6d) + ((checkVal & 0x6d) << 1);
                activityState = xorRot % 128;
                int midShift = xorRot % 2;
                // GONE takes the background out of layout rather than only making it
                // invisible.
                currentCanvas.setVisibility(View.GONE);
                int processState = resumeState;
                int blockProduct = (processState & 0x69) + (processState | 0x69);
                activityState = blockProduct % 128;
                int range = blockProduct % 2;
            }
        }
        // This final update runs whether or not the view was hidden, so the counters move on every
        // resume.
        int enclosure = resumeState + 113;
        activityState = enclosure % 128;
        int variance = enclosure % 2;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked exceptions from the reflective lookup in onCreate leave a method that
        // declares none.
        throw (T) thrown;
    }
}
