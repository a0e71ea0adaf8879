package com.mirinix.hyprandroidsample.ui.activities;

import android.os.Bundle;
import android.util.Log;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.io.Serializable;

/**
 * Holds the main screen's fragment state and carries it across recreation in the saved instance
 * bundle.
 */
public final class LoggedInActivity extends HyprBaseActivity {
    private static final String ARG_CUR_APP_PROFILE_DB_ID = "ARG_CUR_APP_PROFILE_DB_ID";
    private static final String ARG_STATE = "ARG_STATE";
    private static final String ARG_STATE_BEFORE_STATUS_CHECK = "ARG_STATE_BEFORE_STATUS_CHECK";
    final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    private MainFragmentData mFragmentData;
    private MainFragmentData mBeforeStatusCheckFragmentData;
    private String mShortcutWorkstationId;
    private boolean mIsReturnedFromPendingAuthFail;
    private boolean mShouldRefreshAccounts;
    private HyprStatusResult mHyprStatusResult;
    private boolean mIsStartedFromDefaultWorkstationShortcut;
    public static final String WORKSTATION_SHORTCUT_ID = "WORKSTATION_SHORTCUT_ID";
    /**
     * Static, so every instance shares it and it outlives recreation; it is not written to the
     * saved bundle.
     */
    public static boolean mIsStartedFromQRScanShortcut = false;

    public boolean shouldRefreshAccounts() {
        return mShouldRefreshAccounts;
    }

    public void setShouldRefreshAccounts(boolean shouldRefreshAccounts) {
        mShouldRefreshAccounts = shouldRefreshAccounts;
    }

    public MainFragmentData getFragmentData() {
        return mFragmentData;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are written even when the fields are null, so on restore containsKey is true
        // and the field comes back as null.
        outState.putSerializable(ARG_STATE, mFragmentData);
        outState.putSerializable(ARG_STATE_BEFORE_STATUS_CHECK, mBeforeStatusCheckFragmentData);
    }

    private void restoreBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The profile is set only when the bundle carries this key; a HyprException is logged
            // and the fragment state below is still restored.
            if (savedInstanceState.containsKey(ARG_CUR_APP_PROFILE_DB_ID)) {
                try {
                    HyprApp.getDbAdapter().setCurHyprAppProfileDataByDbId(LoggedInActivity.this,
                            savedInstanceState.getString(ARG_CUR_APP_PROFILE_DB_ID));
                } catch (HyprException e) {
                    Log.e(LOG_TAG, "restoreBundle exception: " + e);
                }
            }

            if (savedInstanceState.containsKey(ARG_STATE)) {
                Serializable serializable = savedInstanceState.getSerializable(ARG_STATE);
                // The value stored under this key must be a MainFragmentData or null, or the cast
                // fails.
                mFragmentData = (MainFragmentData) serializable;
            }
            if (savedInstanceState.containsKey(ARG_STATE_BEFORE_STATUS_CHECK)) {
                mBeforeStatusCheckFragmentData = (MainFragmentData) savedInstanceState.getSerializable(ARG_STATE_BEFORE_STATUS_CHECK);
            }

        }
    }

}
