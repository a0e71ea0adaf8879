/*
 * Shows a list of access-history entries for a workstation and lets the user open one entry in an
 * overlay card. The entries come from one of two sources: the FIDO2 session credential's account
 * data when the fragment state has one, and otherwise the machine profile looked up by the remote
 * device database id. restoreBundle must fill mFragmentDataState from the arguments before
 * initViews builds the list. Tapping an entry opens a MachineAccessDataCard. Back either closes
 * that card or goes to the presenter. Accessibility is turned back on when the card is dismissed.
 */
package com.mirinix.hyprandroidsample.ui.screens.workstationonly.history;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CustomToolbar;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.MachineAccessDataCard;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;

import java.util.ArrayList;
import java.util.List;

import internal.ErrorItemAdapter;
import internal.ErrorItemListener;
import support.WorkstationPresenter;

public final class HistoryWorkstationFragment
extends HyprBaseFragment
implements ErrorItemListener

{
    private final String LOG_TAG;
    private CustomToolbar mToolbar;
    private View mLayoutTitle;
    private View mNoHistoryView;
    /**
     * Read from the arguments in restoreBundle and not replaced afterwards. It tells initViews
     * which history source to use and gives getCurMachineData the device id.
     */
    private WorkstationFragmentData mFragmentDataState;
    private WorkstationPresenter mPresenter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the card from the most recent item click, or null. onBackPressedOverrideProcessed and
     * enableAccessibilityForCurrentFragment test whether it is still attached to the window.
     */
    private MachineAccessDataCard mErrorInfoCard;
    private ViewGroup mParentView;

    /**
     * The key "FragmentDataState" must match the one restoreBundle reads. restoreBundle casts the
     * stored value to WorkstationFragmentData, so any other BaseFragmentData subtype would throw
     * ClassCastException there.
     */
    public static HistoryWorkstationFragment newInstance(final BaseFragmentData fragmentDataState) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("FragmentDataState", fragmentDataState);
        final HistoryWorkstationFragment fragment = new HistoryWorkstationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public HistoryWorkstationFragment() {
        super();
        this.LOG_TAG = "HYPR_ONE_" + this.getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The order matters: initViews reads mFragmentDataState, so the state has to be restored
        // first.
        this.restoreBundle(bundle);
        this.initViews(view);
    }

    @Override
    public void restoreBundle(final Bundle bundle) {
        super.restoreBundle(bundle);
        // Arguments are read only while the field is still null, so a state that is already set is
        // kept.
        if (this.mFragmentDataState == null) {
            if (this.getArguments() != null) {
                this.mFragmentDataState = (WorkstationFragmentData)this.getArguments().getSerializable("FragmentDataState");
            }
        }
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_history_workstation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created on the first resume and reused after that. Until then
        // onNavigationClicked does nothing.
        if (this.mPresenter == null) {
            this.mPresenter = new WorkstationPresenter(this);
        }
        this.resumeViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mErrorInfoCard != null) {
            this.mErrorInfoCard.stop();
        }
    }

    private void initViews(final View view) {
        this.mParentView = (ViewGroup)view;
        this.mToolbar = (CustomToolbar)view.findViewById(R.id.layout_toolbar);
        this.mLayoutTitle = view.findViewById(R.id.layout_history);
        this.mNoHistoryView = view.findViewById(R.id.layout_no_history);
        this.mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_history);
        List<HyprAccessData> arrayList = new ArrayList<HyprAccessData>();
        boolean hasHistory = false;
        // The session credential takes priority. If it exists but its hyprAccountData is null, the
        // list stays empty and the machine profile is not consulted.
        if (this.mFragmentDataState.getHyprFido2DataSessionCred() != null) {
            if (this.mFragmentDataState.getHyprFido2DataSessionCred().hyprAccountData != null) {
                arrayList = this.mFragmentDataState.getHyprFido2DataSessionCred().hyprAccountData.getReverseAccessDatas();
                hasHistory = !arrayList.isEmpty();
            }
        }
        else {
            // A null profile, which can come from a missing context, missing state or failed
            // lookup, leaves hasHistory false and shows the empty-state view.
            final HyprMachineProfileData curMachineData = this.getCurMachineData();
            if (curMachineData != null) {
                arrayList = curMachineData.getHyprAccessDatas();
                hasHistory = !curMachineData.getHyprAccessDatas().isEmpty();
            }
        }
        if (this.mRecyclerView != null) {
            // The adapter gets its own copy of a prefix of the list. With 120 entries, min(120,
            // 50) = 50, so entries 0 to 49 are used. With 7 entries, all 7 are used.
            if (hasHistory) {
                // Show at most 50 entries
                final ErrorItemAdapter adapter = new ErrorItemAdapter(this, new ArrayList<HyprAccessData>(arrayList.subList(0, Math.min(arrayList.size(), 50))));
                this.mRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                final RecyclerView mRecyclerView = this.mRecyclerView;
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                this.mRecyclerView.setAdapter(adapter);
            }
            else {
                // GONE: an empty list takes no layout space.
                this.mRecyclerView.setVisibility(View.GONE);
            }
        }
        // Set to the opposite of the RecyclerView, so exactly one of the two is visible when both
        // views exist.
        if (this.mNoHistoryView != null) {
            if (hasHistory) {
                this.mNoHistoryView.setVisibility(View.GONE);
            }
            else {
                this.mNoHistoryView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                // The empty-state view is shown only when there is no history.
                this.mNoHistoryView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resumeViews() {
        if (this.mToolbar != null) {
            // The listener is set again on every resume, so back navigation goes through the
            // current presenter.
            this.mToolbar.setNavigationOnClickListener(this::onNavigationClicked);
        }
    }

    public void onNavigationClicked(final View view) {
        final WorkstationPresenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.onBack();
        }
    }

    /**
     * Returns null when the state or context is missing. It also returns null when the data model
     * throws HyprException for the stored id, after logging that id.
     */
    HyprMachineProfileData getCurMachineData() {
        final Context context = this.getContext();
        if (this.mFragmentDataState != null) {
            if (context != null) {
                try {
                    return App.getHyprOneDataModel().getHyprMachineProfileDataByDbId(context, this.mFragmentDataState.getRemoteDeviceDbId());
                }
                catch (HyprException ex) {
                    Log.e(this.LOG_TAG, "getCurMachineData invalid remoteDeviceDbId: " + this.mFragmentDataState.getRemoteDeviceDbId());
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public void onErrorItemClick(final HyprAccessData error) {
        // Each click builds a new card and overwrites the previous reference. The card's dismiss
        // action calls setupAccessibility so the screen underneath becomes reachable again.
        final Context context = this.getContext();
        if (context != null && this.mParentView != null) {
            this.mErrorInfoCard = new MachineAccessDataCard(context);
            this.mErrorInfoCard.setData(error).setOnDismissAction(this::setupAccessibility).attachTo(this.mParentView);
        }
    }

    @Override
    public boolean onBackPressedOverrideProcessed() {
        // Consumes the back press only while a card is attached: it cancels the card and clears
        // the reference. Otherwise it returns false so the default back handling runs.
        if (this.mErrorInfoCard != null) {
            if (this.mErrorInfoCard.isAttachedToWindow()) {
                this.mErrorInfoCard.cancel();
                this.mErrorInfoCard = null;
                return true;
            }
        }
        return false;
    }

    public void setupAccessibility() {
        final Context baseActivity = this.getBaseActivity();
        if (baseActivity != null) {
            if (this.mToolbar != null) {
                // Gives the toolbar's back button a spoken description. This is skipped when there
                // is no base activity to load the string from.
                this.mToolbar.getToolbar().setNavigationContentDescription(baseActivity.getString(R.string.content_description_workstation_history_back_button));
            }
        }
        if (this.mLayoutTitle != null) {
            this.mLayoutTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            final View mLayoutTitle = this.mLayoutTitle;
            // Focusing the title is delayed by AccessibilityUtils.getFocusDelay() instead of
            // happening immediately. focusTitle re-checks the field when it runs.
            mLayoutTitle.postDelayed(this::focusTitle, AccessibilityUtils.getFocusDelay());
        }
        if (this.mRecyclerView != null) {
            this.mRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (this.mNoHistoryView != null) {
            this.mNoHistoryView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    public void focusTitle() {
        if (this.mLayoutTitle != null) {
            final View mLayoutTitle = this.mLayoutTitle;
            // 8 = TYPE_VIEW_FOCUSED
            mLayoutTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void enableAccessibilityForCurrentFragment() {
        super.enableAccessibilityForCurrentFragment();
        // While a card is attached, setupAccessibility is skipped so the views behind it are left
        // as they are. The card's dismiss action runs setupAccessibility later.
        if (this.mErrorInfoCard != null) {
            if (this.mErrorInfoCard.isAttachedToWindow()) {
                return;
            }
        }
        this.setupAccessibility();
    }
}
