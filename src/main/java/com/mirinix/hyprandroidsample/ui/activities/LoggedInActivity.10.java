package com.mirinix.hyprandroidsample.ui.activities;

import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.licenseflow.begin.BeginFragment;

public final class LoggedInActivity extends HyprBaseActivity {

    static int sStateA = 0;
    static int sStateB = 1;

    final String LOG_TAG;


    // Attributes
    // ================================================================================================================
    public static boolean mIsStartedFromQRScanShortcut = false;
    private boolean mIsStartedFromDefaultWorkstationShortcut = false;


    private MainFragmentData mFragmentData;
    private HyprStatusResult mHyprStatusResult;

    // ================================================================================================================


    // Basic Methods
    // ================================================================================================================

    public void showMainScreen() {
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "showMainScreen");

        //TASK: Reset mHyprStatusResult
        if ( mHyprStatusResult != null ) mHyprStatusResult.reset();


        //TASK: Remove the BeginFragment
        try {
            // This instance is created only to read the tag name; it is never added.
            BeginFragment startFragment = new BeginFragment();
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(startFragment.getTagName());
            if (  existingFragment != null ) {
                getSupportFragmentManager().beginTransaction()
                        .remove(existingFragment)
                        .commitAllowingStateLoss();
                // Removing the fragment alone leaves its back stack entry, so pop everything up to
                // and including the entry named by its tag.
                getSupportFragmentManager().popBackStack(startFragment.getTagName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if ( App.getCheckAfter() ) Log.d(LOG_TAG,"showMainScreen removed BeginFragment");
            } else if (  App.getCheckAfter() ) {
                Log.d(LOG_TAG,"showMainScreen did not find BeginFragment");
            }
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "showMainScreen remove BeginFragment exception", e);
        }

        //TASK: Update HyprOneDataModel's app setup flag
        HyprOneDataModel.getInstance().setIsAppSetupComplete(this, true);

        //TASK: set fragment data
        setFragmentData();

        //TASK: resume or launch fragment
        if ( shouldResumeToMultiProfileFragment() ) {
            resumeToMultiProfileFragment();
        } else if ( getCurrentFragment() != null ) {
            passFragmentDataToCurrentFragment();
        } else {
            launchFirstFragment();
        }

        // Reset fragment data
        mFragmentData.reset();

        // At most one follow-up action starts: a dynamic link wins over the workstation shortcut,
        // which wins over the QR scan shortcut.
        if ( doesIntentContainDynamicLink() ) {
            startDynamicLinkIntent();
        } else if ( mIsStartedFromDefaultWorkstationShortcut ) {
            startDefaultWorkstationUnlock();
        } else if ( mIsStartedFromQRScanShortcut ) {
            startQrScanner();
        }
    }

    private boolean shouldResumeToMultiProfileFragment() {
        boolean isSuccess = mFragmentData.isMainOperationSuccess();
        // As above, the new fragment only supplies the tag to compare against.
        boolean isBrowserCurrent = isCurrentFragment(new MainBrowserFragment().getTagName());
        boolean isWebOperationType = (
                mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Login
                        || mFragmentData.getMainOperationType() == MainFragmentData.MainOperationType.Transaction
        );
        boolean shouldResume = true;
        // Resume unless all hold: the operation failed, it is not a Login or Transaction started
        // while the browser fragment is hidden, and the default workstation shortcut was not used.
        if ( !isSuccess
                && !(!isBrowserCurrent && isWebOperationType)
                && !mIsStartedFromDefaultWorkstationShortcut ) {
            shouldResume = false;
        }
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "shouldResumeToFragment: " + shouldResume
                + "\n\tisSuccess: " + isSuccess
                + "\n\tisBrowserCurrent: " + isBrowserCurrent
                + "\n\tisWebOperationType: " + isWebOperationType
                + "\n\tisStartedFromDefaultWorkstationShortcut: " + mIsStartedFromDefaultWorkstationShortcut);
        return shouldResume;
    }

    private void setFragmentData() {
        // get MainFragmentData object with possible error information
        MainFragmentData errorMainFragmentData = App.getAaidMatchLists().getErrorMainFragmentData(this);
        if ( App.getCheckAfter() ) Log.d(LOG_TAG, "setFragmentData errorMainFragmentData: " + errorMainFragmentData);

        // store error information in application fragment data if there is any
        if ( errorMainFragmentData != null ) {
            // Only error data replaces the current fragment data; when there is none, the previous
            // mFragmentData is kept.
            mFragmentData = errorMainFragmentData.copy();
            if ( App.getCheckAfter() ) Log.d(LOG_TAG, "setFragmentData just copied errorMainFragmentData: " + mFragmentData);
        }
    }

    public void setHyprStatusResult(HyprStatusResult hyprStatusResult) {
        mHyprStatusResult = hyprStatusResult;
    }

}
