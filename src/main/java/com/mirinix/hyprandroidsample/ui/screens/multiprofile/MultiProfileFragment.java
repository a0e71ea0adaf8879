package com.mirinix.hyprandroidsample.ui.screens.multiprofile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.failure.DetailedFailureOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BaseSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.LoginSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.PairMachineSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.TransactionSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.delete.DeleteBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

/**
 * The main screen, shown for one kind of paired account at a time (workstations, web accounts or
 * security keys). Its state travels in a MainFragmentData that the hosting LoggedInActivity hands
 * over and that survives recreation.
 */
public abstract class MultiProfileFragment extends HyprBaseFragment implements HyprBaseScreenView {
    protected MainFragmentData mFragmentDataState;
    private boolean mIsAccessibilityFocusToMenuButtonNeeded;

    public abstract MainFragmentData.ScreenType getScreenType();

    public abstract void setAccessibilityFocusToNewMachine();

    public abstract void setAccessibilityFocusToCurMachine();

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_multi_profile;
    }

    /**
     * A state saved with the fragment wins over the one it was created with.
     */
    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        super.restoreBundle(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(MainFragmentData.STATE_KEY)) {
            mFragmentDataState = (MainFragmentData) savedInstanceState.getSerializable(MainFragmentData.STATE_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(MainFragmentData.STATE_KEY, mFragmentDataState);
    }

    public MainFragmentData getFragmentDataState() {
        return mFragmentDataState;
    }

    /**
     * The activity hands over the result of an operation; a shown screen is redrawn with it.
     */
    public void setFragmentDataState(MainFragmentData fragmentDataState) {
        mFragmentDataState = fragmentDataState;
        if (getView() != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        showOperationResult();
    }

    /**
     * Shows once how the operation handed over in the state ended: the success overlay of its
     * kind, or the failure details. The state's operation is then cleared.
     */
    private void showOperationResult() {
        ViewGroup parent = (ViewGroup) getView();
        HyprBaseActivity activity = getBaseActivity();
        if (parent == null || activity == null || mFragmentDataState == null
                || mFragmentDataState.getMainOperationType() == MainFragmentData.MainOperationType.None) {
            return;
        }
        try {
            if (!mFragmentDataState.isMainOperationSuccess()) {
                DetailedFailureOverlay failureOverlay = new DetailedFailureOverlay(activity);
                failureOverlay.setErrorDetailsFromFragmentData(mFragmentDataState);
                failureOverlay.attachTo(parent);
            } else {
                BaseSuccessOverlay successOverlay = null;
                switch (mFragmentDataState.getMainOperationType()) {
                    case AddMachine:
                        successOverlay = new PairMachineSuccessOverlay(activity);
                        break;
                    case Login:
                        successOverlay = leavesWhenShown(new LoginSuccessOverlay(activity));
                        break;
                    case Transaction:
                        TransactionSuccessOverlay transactionOverlay = new TransactionSuccessOverlay(activity);
                        if (mFragmentDataState.getTransactionData() != null) {
                            transactionOverlay.setTextAmount(mFragmentDataState.getTransactionData().getAmount());
                        }
                        successOverlay = transactionOverlay;
                        break;
                    case UnlockMachine:
                        successOverlay = leavesWhenShown(new BlueCheckSuccessOverlay(activity));
                        break;
                    default:
                        break;
                }
                if (successOverlay != null) {
                    successOverlay.addToGroup(parent);
                    successOverlay.showSuccess();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mFragmentDataState.reset();
    }

    /**
     * The login and unlock overlays have no button: once shown they leave after a second, as the
     * web-account deletion's overlay does.
     */
    private static BaseSuccessOverlay leavesWhenShown(BaseSuccessOverlay overlay) {
        return overlay.setCallback(() -> overlay.postDelayed(overlay::cancel,
                DeleteBrowserFragment.DELETE_DISPLAY_OVERLAY_DURATION_MS));
    }

    /**
     * After switching screens the accessibility focus goes to the menu button on the next resume.
     */
    public void setAccessibilityFocusToMenuButtonNeeded(boolean isNeeded) {
        mIsAccessibilityFocusToMenuButtonNeeded = isNeeded;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        if (mIsAccessibilityFocusToMenuButtonNeeded && getView() != null) {
            mIsAccessibilityFocusToMenuButtonNeeded = false;
            View title = getView().findViewById(R.id.text_title);
            if (title != null) {
                title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
