/*
 * Edit screen for one web account, built from a WorkstationFragmentData that newInstance puts in
 * the arguments and restoreBundle reads back. Views are found in onViewCreated, but the presenter
 * and every listener are set up in onResume, so no click does anything before the first resume.
 * Rename, delete, history and link go through EditBrowserPresenter with the account's database id.
 * The pending login check calls HyprActions directly and gets its answer through
 * EditBrowserFragment$2 on the UI thread. A failed check is shown at once when the views exist, or
 * later from the showPendingAuthError flag in the state.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.ToolbarBack;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.overlays.failure.PendingAuthFailureOverlay;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;

/**
 * Details of one web account: rename it, open its history, delete it, link a workstation to it
 * and check its server for a pending login.
 */
public class EditBrowserFragment extends HyprBaseFragment implements EditBrowserView {
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    /**
     * Set from the arguments only while still null, or replaced by setFragmentDataState; every
     * click handler reads its database id from it, so it must be non-null before any click.
     */
    private WorkstationFragmentData mFragmentDataState;
    private EditBrowserPresenter mPresenter;
    private ViewGroup mParent;
    private Toolbar mToolbar;
    private TextView mTextTitle;
    private EditText mEditName;
    private View mButtonSave;
    private View mButtonCancel;
    private View mButtonDelete;
    private View mButtonHistory;
    private View mButtonLink;
    private View mButtonPendingAuth;

    public static EditBrowserFragment newInstance(WorkstationFragmentData fragmentData) {
        Bundle args = new Bundle();
        // Stored under STATE_KEY; restoreBundle reads the same key back when the fragment has no
        // state yet.
        args.putSerializable(WorkstationFragmentData.STATE_KEY, fragmentData);
        EditBrowserFragment fragment = new EditBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_edit_browser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which needs the state to look up the account name; otherwise
        // the name field would start empty.
        restoreBundle(savedInstanceState);
        initViews(view);
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        super.restoreBundle(savedInstanceState);
        // The arguments are read only when no state is set, so a state handed over earlier by
        // setFragmentDataState is kept.
        if (mFragmentDataState == null && getArguments() != null) {
            mFragmentDataState = (WorkstationFragmentData) getArguments().getSerializable(WorkstationFragmentData.STATE_KEY);
        }
    }

    private void initViews(View view) {
        mParent = (ViewGroup) view;
        mToolbar = view.findViewById(R.id.logged_in_toolbar);
        mTextTitle = view.findViewById(R.id.text_title);
        mEditName = view.findViewById(R.id.edit_browser_name);
        mButtonSave = view.findViewById(R.id.button_save);
        mButtonCancel = view.findViewById(R.id.button_cancel);
        mButtonDelete = view.findViewById(R.id.button_delete);
        mButtonHistory = view.findViewById(R.id.button_history);
        mButtonLink = view.findViewById(R.id.button_link_workstation);
        mButtonPendingAuth = view.findViewById(R.id.button_pending_auth);
        mToolbar.setNavigationIcon(new ToolbarBack(view.getContext()));
        mEditName.setText(getAccountName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times; the null check keeps a single presenter for the fragment's
        // life.
        if (mPresenter == null) {
            mPresenter = new EditBrowserPresenter(this);
        }
        resumeViews();
    }

    private void resumeViews() {
        // Listeners are set again on each resume; a new listener replaces the view's old one, so
        // they never pile up.
        mToolbar.setNavigationOnClickListener(new EditBrowserFragmentResumeViews0ClickListener(this));
        mButtonSave.setOnClickListener(new EditBrowserFragmentResumeViews1ClickListener(this));
        mButtonDelete.setOnClickListener(new EditBrowserFragmentResumeViews2ClickListener(this));
        mButtonHistory.setOnClickListener(new EditBrowserFragmentResumeViews3ClickListener(this));
        mButtonLink.setOnClickListener(new EditBrowserFragmentResumeViews4ClickListener(this));
        // Checked on every resume, so the link button follows the presenter's current answer.
        mButtonLink.setVisibility(mPresenter.shouldDisplayLinkButton() ? View.VISIBLE : View.GONE);
        mButtonPendingAuth.setOnClickListener(new EditBrowserFragmentResumeViews5ClickListener(this));
        mButtonCancel.setOnClickListener(new EditBrowserFragmentResumeViews6ClickListener(this));
        mEditName.setOnEditorActionListener(new EditBrowserFragmentResumeViews8EditorActionListener(this));
        // Queued on the parent's message queue, so it runs after this resume returns rather than
        // during it.
        mParent.post(new EditBrowserFragmentResumeViews7Runnable(this));
    }

    /**
     * The account's name as the main screen shows it, or "" when the account cannot be read.
     */
    private String getAccountName() {
        HyprBaseActivity activity = getBaseActivity();
        // Either can be null, for example before the state is restored; the name then falls back
        // to "".
        if (activity == null || mFragmentDataState == null) {
            return "";
        }
        try {
            HyprMachineProfileData account = App.getHyprOneDataModel()
                    .getHyprMachineProfileDataByDbId(activity, mFragmentDataState.getRemoteDeviceDbId());
            // The profile is looked up by database id, then formatted by the data model; a missing
            // profile gives "".
            return account == null ? "" : App.getHyprOneDataModel().getBrowserDisplayName(account);
        } catch (HyprException e) {
            // A failed lookup is logged and treated like a missing account, so the field shows ""
            // instead of the screen failing.
            Log.e(LOG_TAG, "getAccountName exception: " + e);
            return "";
        }
    }

    public WorkstationFragmentData getFragmentData() {
        return mFragmentDataState;
    }

    /**
     * LoggedInActivity hands back the state after returning to this screen; a failed pending
     * login check is then shown.
     */
    public void setFragmentDataState(WorkstationFragmentData fragmentDataState) {
        mFragmentDataState = fragmentDataState;
        // mParent is null until onViewCreated; the flag then stays set, so onViewsLaidOut can show
        // the overlay once the views exist.
        if (mParent != null && mFragmentDataState.isShowPendingAuthError()) {
            // Clearing the flag first stops onViewsLaidOut or a later hand-over from showing the
            // overlay a second time.
            mFragmentDataState.setShowPendingAuthError(false);
            showPendingAuthFailureOverlay();
        }
    }

    public void showPendingAuthFailureOverlay() {
        // Posted on mParent, so the views must exist; the overlay is attached from the UI thread.
        mParent.post(new EditBrowserFragmentShowPendingAuthFailureRunnable(this));
    }

    @Override
    public void onSaveSuccess() {
        // Posted rather than run directly, so the leaving happens on the UI thread after the
        // presenter's call returns.
        mParent.post(new EditBrowserFragmentOnSaveSuccessRunnable(this));
    }

    @Override
    public void onSaveFail() {
        mEditName.setText(getAccountName());
    }

    @Override
    public void enableAccessibilityForCurrentFragment() {
        super.enableAccessibilityForCurrentFragment();
        if (mParent != null) {
            // Focus moves only after AccessibilityUtils.getFocusDelay() milliseconds; without a
            // parent there is nothing to post to, so the move is skipped.
            mParent.postDelayed(new EditBrowserFragmentEnableAccessibilityRunnable(this), AccessibilityUtils.getFocusDelay());
        }
    }

    final void onBackClick(View view) {
        mPresenter.onBack();
    }

    final void onSaveClick(View view) {
        // Leading and trailing spaces are cut before saving, so "  Work  " is saved as "Work".
        mPresenter.onSave(mFragmentDataState.getRemoteDeviceDbId(), mEditName.getText().toString().trim());
    }

    final void onDeleteClick(View view) {
        mPresenter.onDelete(mFragmentDataState.getRemoteDeviceDbId());
    }

    final void onHistoryClick(View view) {
        mPresenter.onHistory(mFragmentDataState.getRemoteDeviceDbId());
    }

    final void onAddLinkedWorkstationClick(View view) {
        mPresenter.onAddLinkedWorkstation();
    }

    final void onCheckPendingLoginClick(View view) {
        HyprBaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Without an activity the check never starts; its callback goes back on success and
            // shows the failure overlay otherwise.
            HyprActions.getInstance().checkServerForPendingAuthentication(activity,
                    mFragmentDataState.getRemoteDeviceDbId(), new EditBrowserFragment$2(this));
        }
    }

    /**
     * Cancel drops the typed name and puts back the stored one.
     */
    final void onCancelClick(View view) {
        mEditName.setText(getAccountName());
        // Hiding the keyboard needs the activity; when detached, only the name is reset.
        if (getActivity() != null) {
            hideSoftKeyboard(getActivity());
        }
    }

    /**
     * Runs once the views are laid out: a failed pending login check handed over in the state is
     * shown.
     */
    final void onViewsLaidOut() {
        // A null state means nothing was handed over, so there is no error to show.
        if (mFragmentDataState != null && mFragmentDataState.isShowPendingAuthError()) {
            mFragmentDataState.setShowPendingAuthError(false);
            attachPendingAuthFailureOverlay();
        }
    }

    /**
     * The keyboard's done action saves the name.
     */
    final boolean onNameEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false leaves any other action to the text view's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        onSaveClick(textView);
        return true;
    }

    final void attachPendingAuthFailureOverlay() {
        // getContext() is null once detached and mParent is null before the view exists; in either
        // case no overlay is shown.
        if (getContext() != null && mParent != null) {
            new PendingAuthFailureOverlay(getContext()).attachTo(mParent);
        }
    }

    /**
     * After a rename the keyboard goes away and the screen goes back to the account list.
     */
    final void leaveAfterSave() {
        if (getActivity() != null) {
            hideSoftKeyboard(getActivity());
        }
        // Uses the same back step as the toolbar's back arrow through onBackClick.
        mPresenter.onBack();
    }

    final void focusTitleForAccessibility() {
        // mTextTitle is found only in initViews; before that there is nothing to focus.
        if (mTextTitle != null) {
            mTextTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
