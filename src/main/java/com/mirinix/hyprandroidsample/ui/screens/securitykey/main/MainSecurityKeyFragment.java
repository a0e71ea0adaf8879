/*
 * Builds and names the fragment for the security-key variant of the main browser screen.
 * newInstance marks the caller's data as SecurityKey, stores a copy under "FragmentDataState" in
 * the arguments, and attaches it to a new fragment. getTagName appends getScreenType's value to
 * the class's simple name. Two static counters shared by every member advance modulo 128 on each
 * call, and an odd step makes newInstance or getScreenType throw instead of returning.
 */
package com.mirinix.hyprandroidsample.ui.screens.securitykey.main;

import android.os.Bundle;

import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

public class MainSecurityKeyFragment extends MainBrowserFragment {
    // Control-flow state, updated by every member.
    private static int sFlowState = 1;
    private static int sFlowCounter;

    public static MainSecurityKeyFragment newInstance(MainFragmentData mainFragmentData) {
        int zero = 2 % 2;
        Bundle bundle = new Bundle();
        // This changes the caller's own object before the copy is taken, so the caller sees
        // SecurityKey too.
        mainFragmentData.screenType = MainFragmentData.ScreenType.SecurityKey;
        bundle.putSerializable("FragmentDataState", mainFragmentData.copy());
        MainSecurityKeyFragment mainSecurityKeyFragment = new MainSecurityKeyFragment();
        // With sFlowState at its initial 1, the step is 70, which is even, so the fragment is
        // returned.
        int entryStep = sFlowState + 69;
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mainSecurityKeyFragment.setArguments(bundle);
        if (entryParity != 0) {
            throw null;
        }
        return mainSecurityKeyFragment;
    }

    @Override
    public String getTagName() {
        int zero = 2 % 2;
        String simpleName = getClass().getSimpleName();
        int entryStep = sFlowCounter + 61;
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        String screenTypeName = String.valueOf(getScreenType());
        int counter = sFlowCounter;
        // This equals counter + 111, for example 70 gives 181, which is stored as 53.
        int exitStep = (counter ^ 0x6f) + ((counter & 0x6f) << 1);
        sFlowState = exitStep % 128;
        int exitParity = exitStep % 2;
        return simpleName.concat(screenTypeName);
    }

    @Override // com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment
    public MainFragmentData.ScreenType getScreenType() {
        int zero = 2 % 2;
        int state = sFlowState;
        // This equals state + 123, for example 53 gives 176, which is even, so SecurityKey is
        // returned.
        int entryStep = (state ^ 0x7b) + ((state & 0x7b) << 1);
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        MainFragmentData.ScreenType screenType = MainFragmentData.ScreenType.SecurityKey;
        if (entryParity != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return screenType;
    }
}
