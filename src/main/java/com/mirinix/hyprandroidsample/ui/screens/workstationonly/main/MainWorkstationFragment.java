/*
 * Builds the workstation grid from the data model and routes taps on it to a
 * MainWorkstationPresenter and to overlays attached over the root view. onViewCreated restores
 * MainFragmentData, keeps the root and the grid, then creates the presenter; setupMainScreen, run
 * on each refresh, fills the grid with the workstations. The presenter's current workstation id is
 * the shared state: the tap and long-press handlers set it first, and the options overlay and
 * accessibility focus find the tile by it. The overlay, dialog, grid and focus methods return
 * without effect while the context, root, grid or presenter they need is missing.
 */
package com.mirinix.hyprandroidsample.ui.screens.workstationonly.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.OfflineUnlockInstructionsOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.WorkstationOptionsOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.failure.WebRegNotReadyOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.OfflineUnlockSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import com.mirinix.hyprandroidsample.ui.views.WorkstationButton;
import com.mirinix.hyprandroidsample.ui.views.WorkstationGridLayout;

import java.util.List;

import o.MainWorkstationPresenter;

/**
 * The main screen for workstations: a grid of the paired workstations. A tap unlocks one, a long
 * press opens its options (details, lock, offline unlock).
 */
public class MainWorkstationFragment extends MultiProfileFragment implements MainWorkstationView {
    /**
     * Built per instance from the runtime class, so a subclass would log under its own simple
     * name.
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    private MainWorkstationPresenter mPresenter;
    private ViewGroup mParent;
    private WorkstationGridLayout mWorkstationGrid;

    /**
     * Stores fragmentData.copy() rather than the caller's object under STATE_KEY, where
     * restoreBundle reads it back.
     */
    public static MainWorkstationFragment newInstance(MainFragmentData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable(MainFragmentData.STATE_KEY, fragmentData.copy());
        MainWorkstationFragment fragment = new MainWorkstationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainFragmentData.ScreenType getScreenType() {
        return MainFragmentData.ScreenType.Workstation;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_main_workstation;
    }

    @Override
    public String getTagName() {
        // Joins the class name and the screen type, giving "MainWorkstationFragmentWorkstation"
        // for this class.
        return getClass().getSimpleName() + getScreenType();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFragmentDataState is the field of MultiProfileFragment; restoreBundle fills it from the
        // arguments here when the superclass has left it unset.
        restoreBundle(savedInstanceState);
        mParent = (ViewGroup) view;
        mWorkstationGrid = view.findViewById(R.id.layout_workstations);
        // Created last, after the grid lookup; until then the null checks on mWorkstationGrid and
        // mPresenter keep the grid and focus methods from running.
        mPresenter = new MainWorkstationPresenter(this);
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        super.restoreBundle(savedInstanceState);
        // State already held by the instance wins; the arguments written by newInstance are only a
        // fallback.
        if (mFragmentDataState == null && getArguments() != null) {
            mFragmentDataState = (MainFragmentData) getArguments().getSerializable(MainFragmentData.STATE_KEY);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh reloads the workstation list from the data model and rebuilds the grid.
        setupMainScreen();
    }

    @Override
    public MainFragmentData getFragmentDataState() {
        return mFragmentDataState;
    }

    @Override
    public MainWorkstationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setupMainScreen() {
        HyprBaseActivity activity = getBaseActivity();
        // Returns quietly when detached from the activity or before onViewCreated has found the
        // grid.
        if (activity == null || mWorkstationGrid == null) {
            return;
        }
        List<HyprMachineProfileData> workstations = App.getHyprOneDataModel().getWorkstations(activity);
        // The list is handed over before setupWorkstations lays the tiles out against the
        // fragment's root view.
        mWorkstationGrid.setWorkstations(this, workstations);
        mWorkstationGrid.setupWorkstations(activity, getView());
    }

    @Override
    public void setupButtonListeners(View iconView, HyprMachineProfileData machineProfile, int index, int hyprOptionsCount) {
        // A tap goes through onWorkstationClick, which sets the current workstation itself.
        iconView.setOnClickListener(v -> onWorkstationClick(machineProfile));
        iconView.setOnLongClickListener(v -> {
            // The current id must be set before the overlay opens, because
            // showWorkstationOptionsOverlay finds the tile by it; index and hyprOptionsCount
            // become its offsetX and offsetY, and returning true consumes the press so no click
            // follows it.
            mPresenter.setCurRemoteDeviceDbId(machineProfile.getDbId());
            showWorkstationOptionsOverlay(index, hyprOptionsCount);
            return true;
        });
    }

    /**
     * A workstation linked to a web account that still waits for its certificate is not unlocked:
     * the overlay offers to retry the retrieval. Otherwise, online the workstation is unlocked;
     * offline the offline unlock is explained, or refused when the workstation has never been
     * unlocked with offline mode on.
     */
    private void onWorkstationClick(HyprMachineProfileData machineProfile) {
        HyprBaseActivity activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        mPresenter.setCurRemoteDeviceDbId(machineProfile.getDbId());
        // The pending-certificate check comes first, so such a workstation shows the retry overlay
        // whether or not the device is online.
        if (App.getHyprOneDataModel().isWorkstationWaitingForWebRegCert(machineProfile)) {
            WebRegNotReadyOverlay overlay = new WebRegNotReadyOverlay(activity);
            overlay.setup(activity);
            overlay.attachTo(mParent);
        } else if (NetworkUtils.isNetworkConnected(activity)) {
            mPresenter.onUnlock(machineProfile.getDbId());
        } else if (machineProfile.getHyprOfflineData(activity).hasPerformedOnlineUnlockWithOfflineEnabled()) {
            showOfflineModeInstructions();
        } else {
            showOfflineModeError(getString(R.string.hypr_workstation_no_internet_dialog_title));
        }
    }

    /**
     * The overlay opens over the tile of the current workstation, at grid row offsetX and column
     * offsetY.
     */
    @Override
    public void showWorkstationOptionsOverlay(int offsetX, int offsetY) {
        if (getContext() == null || mParent == null || mWorkstationGrid == null) {
            return;
        }
        // When no tile carries the current id, no overlay is shown.
        WorkstationButton button = mWorkstationGrid.findButtonByDbId(mPresenter.getCurRemoteDeviceDbId());
        if (button == null) {
            return;
        }
        new WorkstationOptionsOverlay(getContext())
                .setRemoteDevice(mPresenter)
                .setupWorkstation(button, offsetX, offsetY)
                .attachTo(mParent);
    }

    @Override
    public void showOfflineModeError(String title) {
        if (getContext() != null) {
            // An alert with the title only, an empty message and a single OK button with no
            // listener.
            HyprAlertDialogs.showAlertDialog(getContext(), title, "", getString(R.string.hypr_ok), null);
        }
    }

    @Override
    public void showOfflineModeInstructions() {
        if (getContext() != null && mParent != null) {
            new OfflineUnlockInstructionsOverlay(getContext()).setPresenter(mPresenter).attachTo(mParent);
        }
    }

    /**
     * Shows the offline PIN that unlocks the current workstation.
     */
    @Override
    public void showOfflineUnlockSuccess(String offlinePin) {
        if (getContext() != null && mParent != null) {
            new OfflineUnlockSuccessOverlay(getContext()).setPinText(offlinePin).addToGroup(mParent);
        }
    }

    @Override
    public void alignToDefaultWorkstation(View loginButton, Runnable alignListeners) {
        if (mWorkstationGrid == null || getContext() == null) {
            return;
        }
        WorkstationButton button = mWorkstationGrid.findButtonByDbId(App.getHyprOneDataModel().getDefaultWorkstationDbId(getContext()));
        if (button != null) {
            // Posted to the button so alignment waits for queued UI work such as layout;
            // alignListeners runs only after the login button has been aligned.
            button.post(() -> {
                BaseOverlay.alignToWorkstationButton(button.getButton(), button.getContext(), loginButton, true, loginButton);
                if (alignListeners != null) {
                    alignListeners.run();
                }
            });
        }
    }

    @Override
    public void setAccessibilityFocusToNewMachine() {
        // Both target the tile of the presenter's current workstation id.
        setAccessibilityFocusToCurMachine();
    }

    @Override
    public void setAccessibilityFocusToCurMachine() {
        if (mWorkstationGrid != null && mPresenter != null) {
            WorkstationButton button = mWorkstationGrid.findButtonByDbId(mPresenter.getCurRemoteDeviceDbId());
            if (button != null) {
                // Announces the tile to accessibility services as focused; nothing happens when
                // the id matches no tile.
                button.getButton().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }
}
