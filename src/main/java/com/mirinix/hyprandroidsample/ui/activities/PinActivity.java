/*
 * Customizes the PIN screen. useUiSkinAlt2 follows the app-setup flag, createVerifyFragment picks
 * which PIN verification fragment to show and places it in a container whose id is read
 * reflectively, and getPinHeadless returns an empty string. pinState and verifyState are static
 * counters, shared by all instances, that each method advances mod 128. Throwables from the
 * reflective lookup leave through rethrow without being declared.
 */
package com.mirinix.hyprandroidsample.ui.activities;

import android.media.AudioTrack;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex.HyprComplexPinAuthFragment;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.authenticators.pin.pinsingle.PinSingleVerifyFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyScreenReaderEnabledFragment;

import resolver.ClassResolver;

public class PinActivity extends HyprPinActivity {
    private static int pinState = 1;
    private static int verifyState;

    @Override
    public boolean useUiSkinAlt2() {
        int decoy = 2 % 2;
        int stateCheck = pinState;
        // (a | b) * 2 - (a ^ b) is a + b, so from pinState 1 this gives 60. The next update, 60 +
        // 77 = 137, leaves pinState at 9.
        int amplitude = ((stateCheck | 0x3b) << 1) - (stateCheck ^ 0x3b);
        verifyState = amplitude % 128;
        int extraRoom = amplitude % 2;
        boolean appSetupComplete = App.getHyprOneDataModel().isAppSetupComplete(this);
        int verifyCheck = verifyState;
        int nextState = (verifyCheck & 0x4d) + (verifyCheck | 0x4d);
        pinState = nextState % 128;
        if (nextState % 2 == 0) {
            int quotient = 1 / 0;
        }
        return appSetupComplete;
    }

    @Override
    public void createVerifyFragment() {
        try {
            int decoy = 2 % 2;
            int stateCheck1 = pinState;
            // From the initial pinState of 1 this is 54, which is even, so the normal path runs
            // and the final update sets pinState to 54 + 17 = 71.
            int quadruple = ((stateCheck1 | 0x35) << 1) - (stateCheck1 ^ 0x35);
            verifyState = quadruple % 128;
            if (quadruple % 2 != 0) {
                isPinComplexityFeatureFlagOn(this);
                ((Object) null).hashCode();
                throw null;
            }
            // The complexity feature flag takes precedence: with it on, the complex PIN fragment
            // is used regardless of accessibility. Otherwise an enabled screen reader selects the
            // screen-reader variant, built from a new default BaseFragmentData. Only when neither
            // holds is the sample's own single-PIN fragment used.
            HyprKeyboardPinFragment forceFrag = isPinComplexityFeatureFlagOn(this) ? new HyprComplexPinAuthFragment()
                    : AccessibilityUtils.isScreenReaderEnabled(this)
                    ? HyprPinSingleVerifyScreenReaderEnabledFragment.newInstance(new BaseFragmentData())
                    : new PinSingleVerifyFragment();
            // Only the sign of each reading (-1, 0 or 1) reaches the resolver arguments below.
            float focusDynamic = AudioTrack.getMaxVolume();
            float gainValue = AudioTrack.getMaxVolume();
            // The container id is read reflectively from a class resolved at runtime
            clearThenAddFragmentUniqueByResId(((Class) ClassResolver.resolve((char) (1
                    - (focusDynamic > 0.0F ? 1 : focusDynamic == 0.0F ? 0 : -1)),
                    36 - (gainValue > 0.0F ? 1 : gainValue == 0.0F ? 0 : -1), 114 - TextUtils.indexOf("", "")))
                    .getField("fragment_pin_activity").getInt(null), forceFrag);
            int altState = verifyState;
            int sumState = (altState ^ 0x11) + ((altState & 0x11) << 1);
            pinState = sumState % 128;
            int overlay = sumState % 2;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getPinHeadless() {
        int decoy = 2 % 2;
        // From the initial state (verifyState 0, pinState 1), this sets pinState to 39 and then
        // verifyState to 39 + 51 = 90.
        int middleVal = verifyState + 39;
        int logicState = pinState = middleVal % 128;
        int sections = middleVal % 2;
        int deductVal = logicState + 51;
        verifyState = deductVal % 128;
        if (deductVal % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return "";
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
