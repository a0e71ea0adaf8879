/*
 * Supplies the progress screen shown while a certificate is retrieved, leaving the progress
 * display itself to HyprProgressFragment. The factory method packs the progress data into the
 * fragment's arguments, and getTagName reports the runtime class name. On back press, the fragment
 * clears the current session's out-of-band push authorization flag through the shared data model.
 * A HyprException from that lookup is logged only when release logging allows it, and is never
 * rethrown.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve;

import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

/**
 * HyprCertRetrieveProgressFragment Class
 */
public class HyprCertRetrieveProgressFragment extends HyprProgressFragment implements HyprProgressView {
    // Flow counters; their parity selects branches that throw.
    private static int sFlowA = 1;
    private static int sFlowB = 0;
    /**
     * The prefix is joined with the runtime class's simple name, so a subclass logs under its own
     * name.
     */
    private final String logTag = "HYPR_CM_" + HyprCertRetrieveProgressFragment.this.getClass().getSimpleName();

    /**
     * Gets an instance.
     */
    public static HyprCertRetrieveProgressFragment newInstance(final HyprProgressFragmentData hyprProgressData) {
        final Bundle args = new Bundle();
        // The key "FragmentDataState" goes into the arguments bundle, which Android keeps when it
        // re-creates the fragment, so the data survives rotation and process restore.
        args.putSerializable("FragmentDataState", hyprProgressData);
        final HyprCertRetrieveProgressFragment fragment = new HyprCertRetrieveProgressFragment();
        fragment.setArguments(args);
        sFlowA = (sFlowB + 93) % 128;
        return fragment;
    }

    @Override
    public String getTagName() {
        sFlowB = (sFlowA + 103) % 128;
        // getClass() returns the runtime class, so a subclass reports its own simple name as its
        // tag, not this class's name.
        final String simpleName = this.getClass().getSimpleName();
        sFlowA = (sFlowB + 15) % 128;
        if (sFlowA % 2 == 0) {
            throw null;
        }
        return simpleName;
    }

    @Override
    public void onResume() {
        sFlowB = (sFlowA + 91) % 128;
        if (sFlowB % 2 == 0) {

        }
        else {
            super.onResume();
            throw null;
        }
        super.onResume();
        sFlowA = (sFlowB + 89) % 128;
    }

    @Override
    public void onBackPressed() {
        sFlowB = (sFlowA + 121) % 128;
        final HyprBaseActivity hyprBaseActivity = getBaseActivity();
        // Without a base activity there is no context for the data model lookup, so the session
        // flag is left unchanged.
        if (hyprBaseActivity == null) {
            return;
        }
        sFlowA = (sFlowB + 61) % 128;
        if (sFlowA % 2 == 0) {
            App.isShowDebug(hyprBaseActivity, 18L);
            ((Object) null).hashCode();
            throw null;
        }
        App.isShowDebug(hyprBaseActivity, 18L);
        try {
            // Walks app profile, user profile, remote device data and session, in that order, to
            // reach the current session; a HyprException from any step of the chain lands in the
            // catch below.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobPushAuthorizationStarted(false);
        }
        catch (HyprException ex) {
            // The exception is swallowed either way, so the back press still completes; it is
            // written to the log only when isShowRelease approves it for this code.
            if (App.isShowRelease(hyprBaseActivity, 66561L)) {
                Log.e(this.logTag, "onBackPressed exception", ex);
            }
        }
    }
}
