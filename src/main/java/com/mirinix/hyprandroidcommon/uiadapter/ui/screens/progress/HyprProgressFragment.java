/*
 * Shows one of several progress screens for a HYPR operation, driven by a serializable
 * HyprProgressFragmentData kept under the "FragmentDataState" key in the arguments and the saved
 * state. getFragmentLayout picks the layout resource from the data's display mode, and
 * onViewCreated binds whichever views that layout contains. onResume creates the presenter if none
 * was set and calls resumeViews, which shows the container for the active mode and hides the
 * others. In large-spinner mode it also fills three text lines, a cancel button and a delayed
 * offline PIN button, and button clicks swap in cancel texts and call the presenter. Callers
 * replace the data with setHyprProgressFragmentData and redraw through refresh, which reruns
 * resumeViews on the UI thread.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

/**
 * Fragment used to show various levels of activity while a HYPR operation occurs.
 */
public class HyprProgressFragment extends HyprBaseFragment implements HyprProgressView {
    /**
     * Built from the runtime class name, so a subclass logs under its own tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    // HYPR Blue Animation layout
    private View hyprDynamicLayout; // top level layout for animation

    // Small spinner layout
    private View smallSpinnerLayout; // top level layout for animation

    // Large spinner layout
    private View largeSpinnerLayout; // top level layout for animation
    private TextView textTop;
    private TextView textMiddle;
    private TextView textBottom;
    /**
     * Protected so subclasses can reach the large-spinner buttons; either is null when the
     * inflated layout has no such id.
     */
    protected View mLargeSpinnerButtonOfflinePin;
    protected View mLargeSpinnerButtonCancel;
    /**
     * True from the moment a delayed show of the offline PIN button is posted until it is
     * cancelled in updateSpinner or onDestroyView; it stops later resumes or refreshes from
     * posting again.
     */
    protected boolean mIsOfflinePinShowStarted;
    /**
     * Bound to the main looper so the delayed runnable touches views on the UI thread; all its
     * callbacks are cleared with a null token.
     */
    private final Handler mOfflinePinHandler = new Handler(Looper.getMainLooper());

    // Stay Tuned layout
    private View stayTunedLayout; // top level layout for animation

    // custom bundle data
    protected HyprProgressFragmentData mFragmentData;

    // presenter
    private HyprProgressPresenter presenter;

    /******************************************************************************
     *
     * LifeCycle management
     *
     ******************************************************************************/

    public static HyprProgressFragment newInstance(HyprProgressFragmentData fragmentData) {
        // The same "FragmentDataState" key is read and written by newInstance,
        // onSaveInstanceState, saveArgs, parseArguments and getFragmentLayout, so renaming it in
        // one place breaks the others.
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState",  fragmentData);

        HyprProgressFragment fragment = new HyprProgressFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When no data is held, nothing is written under the key.
        if(mFragmentData != null) {
            outState.putSerializable("FragmentDataState", mFragmentData);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs()
    {
        Bundle curBundle = getArguments();

        // Writes the current data back into the existing arguments so later reads of the arguments
        // see changes made through setHyprProgressFragmentData; with no arguments bundle nothing
        // is stored.
        if (curBundle != null) {
            if (mFragmentData != null) {
                curBundle.putSerializable("FragmentDataState", mFragmentData);
            }
        }

        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);

        if (bundle != null) {
            if (bundle.containsKey("FragmentDataState")) {
                // ensure that FragmentDataState is correct
                if(bundle.get("FragmentDataState") instanceof HyprProgressFragmentData == false) {
                    return;
                }

                mFragmentData = (HyprProgressFragmentData) bundle.get("FragmentDataState");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before bindViews, so any data restored here is in place when onResume later reads
        // it.
        restoreBundle(savedInstanceState);

        bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        // Default layout, returned when the arguments are missing, hold no key, hold a wrong type
        // or null, or carry a null display mode.
        int resId = R.layout.hypr_common_fragment_progress;
        Bundle bundle = this.getArguments();

        // ensure that FragmentDataState is correct
        if(bundle == null || bundle.containsKey("FragmentDataState") == false || bundle.get("FragmentDataState") instanceof HyprProgressFragmentData == false) {
            return resId;
        }

        HyprProgressFragmentData data = (HyprProgressFragmentData) bundle.get("FragmentDataState");

        if (data == null) {
            return resId;
        }

        if (data.getDisplayProgressMode() == null) {
            return resId;
        }
        // For example SPINNER_LARGE selects the large-spinner layout; any other mode value falls
        // to the default progress layout.
        switch (data.getDisplayProgressMode()) {
            case HYPR_ONE_BLUE:
                resId = R.layout.hypr_common_fragment_progress_base_hypr_spinner;
                break;

            case SPINNER_SMALL:
                resId = R.layout.hypr_common_fragment_progress_base_small_spinner;
                break;

            case SPINNER_LARGE:
                resId = R.layout.hypr_common_fragment_progress_base_large_spinner;
                break;

            default:
                resId = R.layout.hypr_common_fragment_progress;
                break;
        }

        return resId;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Note: can get presenter outside of resume if needed
        if (presenter == null) {
            // Created lazily once; a presenter injected earlier through setPresenter is kept and
            // not replaced.
            presenter = new HyprProgressPresenter( HyprProgressFragment.this);
        }

        // Called on every resume, so returning to the fragment reapplies the current data to the
        // views.
        resumeViews();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed show so its runnable cannot act on the view being torn down,
        // and resets the flag so the next view can schedule its own show.
        mOfflinePinHandler.removeCallbacksAndMessages(null);
        mIsOfflinePinShowStarted = false;
        super.onDestroyView();
    }

    public void setPresenter(HyprProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressedOverrideProcessed() {
        // Returns true unconditionally for every back press.
        return true;
    }

    /******************************************************************************
     *
     * View Management
     *
     ******************************************************************************/
    private void bindViews(View view) {
        /** BOTH **/
        hyprDynamicLayout = view.findViewById(R.id.layout_progress_hypr_dynamic);
        // Ids absent from the inflated layout yield null, which is why every update method
        // null-checks these fields.
        stayTunedLayout = view.findViewById(R.id.layout_stay_tuned);

        /** Large **/
        largeSpinnerLayout = view.findViewById(R.id.layout_progress_large_spinner);
        textTop = view.findViewById(R.id.text_progress_large_spinner_top);
        textMiddle = view.findViewById(R.id.text_progress_large_spinner_middle);
        textBottom = view.findViewById(R.id.text_progress_large_spinner_bottom);
        mLargeSpinnerButtonOfflinePin = view.findViewById(R.id.button_offline_pin_start);
        mLargeSpinnerButtonCancel = view.findViewById(R.id.button_cancel);

        /** Small **/
        smallSpinnerLayout = view.findViewById(R.id.layout_progress_small_spinner);
    }

    private void resumeViews() {
        // With no data or no mode, views keep their layout defaults.
        if (mFragmentData == null || mFragmentData.getDisplayProgressMode() == null) {
            return;
        }

        switch (mFragmentData.getDisplayProgressMode()) {
            case HYPR_ONE_BLUE:
                updateProgressViews();
                break;

            case SPINNER_SMALL:
                updateSmallSpinnerViews();
                break;

            case SPINNER_LARGE:
                updateSpinner();
                break;

            default:
                // The error is logged only when App.isShowRelease returns true for this flag
                // value.
                if (App.isShowRelease(getContext(), 67585L) == true) {
                    Log.e(logTag, "resumeViews invalid DisplayProgressMode");
                }
                break;
        }
    }

    private void updateProgressViews() {
        // Hides the spinner containers, leaving the animated layout and the stay-tuned layout to
        // be driven by their own data flags.
        if(largeSpinnerLayout != null) {
            largeSpinnerLayout.setVisibility(View.GONE);
        }
        if(smallSpinnerLayout != null) {
            smallSpinnerLayout.setVisibility(View.GONE);
        }
        if (hyprDynamicLayout != null) {
            // isProgressVisible and isStayTunedVisible are applied independently, so both layouts
            // can be visible at once, or neither.
            if (mFragmentData.isProgressVisible() == false) {
                hyprDynamicLayout.setVisibility(View.GONE);
            }
            else {
                hyprDynamicLayout.setVisibility(View.VISIBLE);
            }
        }
        if (stayTunedLayout != null) {
            if (mFragmentData.isStayTunedVisible() == true) {
                stayTunedLayout.setVisibility(View.VISIBLE);
            }
            else {
                stayTunedLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each line is shown only when its text is non-empty; null or an empty string hides it. The
     * same text is set as its content description so screen readers announce it.
     */
    public void setNormalText() {
        // Set the progress front text
        if (mFragmentData != null) {
            if (textTop != null) {
                if (!TextUtils.isEmpty(mFragmentData.getTextTop())) {
                    textTop.setVisibility(View.VISIBLE);
                    textTop.setText(mFragmentData.getTextTop());
                    textTop.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textTop.setContentDescription(mFragmentData.getTextTop());
                } else {
                    textTop.setVisibility(View.GONE);
                }
            }
            if (textMiddle != null) {
                if (!TextUtils.isEmpty(mFragmentData.getTextMiddle())) {
                    textMiddle.setVisibility(View.VISIBLE);
                    textMiddle.setText(mFragmentData.getTextMiddle());
                    textMiddle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textMiddle.setContentDescription(mFragmentData.getTextMiddle());
                } else {
                    textMiddle.setVisibility(View.GONE);
                }
            }
            if (textBottom != null) {
                if (!TextUtils.isEmpty(mFragmentData.getTextBottom())) {
                    textBottom.setVisibility(View.VISIBLE);
                    textBottom.setText(mFragmentData.getTextBottom());
                    textBottom.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textBottom.setContentDescription(mFragmentData.getTextBottom());
                } else {
                    textBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateSpinner() {
        if(hyprDynamicLayout != null) {
            hyprDynamicLayout.setVisibility(View.GONE);
        }
        if(smallSpinnerLayout != null) {
            smallSpinnerLayout.setVisibility(View.GONE);
        }
        // All three conditions are needed; if any fails, the whole large layout is hidden and the
        // button state is left untouched.
        if (largeSpinnerLayout != null && mFragmentData != null && mFragmentData.isProgressVisible() == true) {
            largeSpinnerLayout.setVisibility(View.VISIBLE);
            setNormalText();

            HyprBaseActivity activity = getBaseActivity();

            if (mLargeSpinnerButtonOfflinePin != null && activity != null) {
                // The offline button requires the override for this string resource to be enabled
                // in the app properties.
                final boolean isOfflineEnabled = (new HyprAppProperties(activity).isStringResIdOverrideEnabled(activity, R.string.hypr_show_offline_pin_unlock_override) == true);

                int pinButtonWaitMs;
                try {
                    // Converts the profile's prompt delay from seconds to milliseconds, e.g. 10 s
                    // gives 10000 ms; any exception while reading it is logged and the delay falls
                    // back to 5000 ms.
                    pinButtonWaitMs = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(activity).getOfflinePINPromptSecs() * 1000;
                } catch (Exception e) {
                    final String msg = "setSpinnerLarge exception: " + e;
                    HyprSupportLog.addEntry(activity, 1L, msg, logTag, 67585L, e);
                    pinButtonWaitMs = 5000;
                }

                // All three checks must pass. Otherwise the button is hidden at once and any
                // pending delayed show is cancelled.
                if (isOfflineEnabled && mFragmentData.isOfflinePinButtonVisible() && isOfflinePinAvailable(activity)) {
                    // Note: this will only allow the button to be delayed after the initial show
                    if (mIsOfflinePinShowStarted == false) {
                        // Set before posting, so repeated calls from onResume or refresh do not
                        // post again and the delay counts from the first call.
                        mIsOfflinePinShowStarted = true;

                        mOfflinePinHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The click listener is attached only once the button actually
                                // becomes visible.
                                mLargeSpinnerButtonOfflinePin.setVisibility(View.VISIBLE);
                                setOfflinePinButtonOnClick();
                            }
                        }, pinButtonWaitMs);
                    }
                } else {
                    // Cancels a pending show and clears the flag so that, once the checks pass
                    // again, a fresh delay starts.
                    mOfflinePinHandler.removeCallbacksAndMessages(null);
                    mIsOfflinePinShowStarted = false;
                    mLargeSpinnerButtonOfflinePin.setVisibility(View.GONE);
                }
            }
            if (mLargeSpinnerButtonCancel != null) {
                // The listener is re-set on each update while the button is visible.
                if (mFragmentData.isCancelButtonVisible()) {
                    mLargeSpinnerButtonCancel.setVisibility(View.VISIBLE);
                    setCancelButtonOnClick();
                } else {
                    mLargeSpinnerButtonCancel.setVisibility(View.GONE);
                }
            }
        }
        else {
            if (largeSpinnerLayout != null) {
                largeSpinnerLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean isOfflinePinAvailable(Context context) {
        // Stays false unless every check in the chain passes; a HyprException from any link is
        // logged and also yields false.
        boolean isAvail = false;
        try {
            HyprRemoteDevice activeDevice = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            if (activeDevice != null) {
                HyprOfflineData offlineData = activeDevice.getHyprOfflineData(context);

                if (offlineData.isOfflineEnabledAndSetup() && offlineData.hasPerformedOnlineUnlockWithOfflineEnabled()) {
                    if (offlineData.isAuthPayloadCached()) {
                        // Both counts must be positive: for example 3 tokens with 0 access days
                        // left gives false, as does 0 tokens with 7 days.
                        if ((offlineData.getTokenCountRemaining() > 0) && (offlineData.getAccessDaysRemaining() > 0)) {
                            isAvail = true;
                        }
                    }
                }
            }

        } catch (HyprException hyprException) {
            final String msg = "isOfflinePinAvailable hyprException: " + hyprException.toString();
            HyprSupportLog.addEntry(context, 1L, msg, logTag, 67585L, hyprException);
        }
        return isAvail;
    }

    private void updateSmallSpinnerViews() {
        if(hyprDynamicLayout != null) {
            hyprDynamicLayout.setVisibility(View.GONE);
        }
        if(largeSpinnerLayout != null) {
            largeSpinnerLayout.setVisibility(View.GONE);
        }
        if(smallSpinnerLayout != null) {
            // Visible only when data exists and requests progress; otherwise the small spinner is
            // hidden.
            if (mFragmentData != null && mFragmentData.isProgressVisible() == true) {
                smallSpinnerLayout.setVisibility(View.VISIBLE);
            }
            else {
                smallSpinnerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This function should be used to respond to reset of cancel or offline pin button clicks.
     */
    private void setCancelTexts() {
        // Mirrors setNormalText using the cancel texts, with the same empty-text hiding and
        // accessibility settings.
        if (mFragmentData != null) {
            if (textTop != null) {
                if (!TextUtils.isEmpty(mFragmentData.getCancelTextTop())) {
                    textTop.setVisibility(View.VISIBLE);
                    textTop.setText(mFragmentData.getCancelTextTop());
                    textTop.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textTop.setContentDescription(mFragmentData.getCancelTextTop());
                } else {
                    textTop.setVisibility(View.GONE);
                }
            }
            if (textMiddle != null) {
                if (!TextUtils.isEmpty(mFragmentData.getCancelTextMiddle())) {
                    textMiddle.setVisibility(View.VISIBLE);
                    textMiddle.setText(mFragmentData.getCancelTextMiddle());
                    textMiddle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textMiddle.setContentDescription(mFragmentData.getCancelTextMiddle());
                } else {
                    textMiddle.setVisibility(View.GONE);
                }
            }
            if (textBottom != null) {
                if (!TextUtils.isEmpty(mFragmentData.getCancelTextBottom())) {
                    textBottom.setVisibility(View.VISIBLE);
                    textBottom.setText(mFragmentData.getCancelTextBottom());
                    textBottom.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textBottom.setContentDescription(mFragmentData.getCancelTextBottom());
                } else {
                    textBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void setCancelButtonOnClick() {
        if (mLargeSpinnerButtonCancel != null) {
            mLargeSpinnerButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Texts are swapped before the presenter call, so the user sees the cancel
                    // texts even when the presenter or activity is missing and the call is
                    // skipped.
                    setCancelTexts();

                    HyprBaseActivity activity = getBaseActivity();

                    if (presenter != null && activity != null) {
                        // The presenter receives the user agent operation and user agent
                        // singletons along with the activity.
                        presenter.onCancel(activity, HyprUserAgentOperation.getInstance(), HyprUA.getInstance());
                    }
                }
            });
        }
    }

    protected void setOfflinePinButtonOnClick() {
        if (mLargeSpinnerButtonOfflinePin != null) {
            mLargeSpinnerButtonOfflinePin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCancelTexts();

                    if(mLargeSpinnerButtonOfflinePin != null) {
                        // Hiding the button on click keeps it from being pressed again while
                        // offline mode starts.
                        mLargeSpinnerButtonOfflinePin.setVisibility(View.GONE);
                    }

                    HyprBaseActivity activity = getBaseActivity();
                    if (presenter != null && activity != null) {
                        // Forwards to offline mode only when both a presenter and a base activity
                        // exist; otherwise the click only changes texts and hides the button.
                        presenter.onOfflineMode(activity, HyprUserAgentOperation.getInstance());
                    }
                }
            });
        }
    }

    /******************************************************************************
     *
     * HyprProgressView Implementation
     *
     ******************************************************************************/
    @Override
    public void setHyprProgressFragmentData(HyprProgressFragmentData fragmentData) {
        // Only replaces the data; views change on the next resumeViews, through refresh or
        // onResume, and the arguments get it on saveArgs.
        mFragmentData = fragmentData;
    }

    @Override
    public HyprProgressFragmentData getHyprProgressFragmentData() {
        return mFragmentData;
    }

    @Override
    public void refresh() {
        HyprBaseActivity activity = getBaseActivity();
        if (activity != null) {
            // Posted to the activity's UI thread so refresh may be called from any thread; without
            // an attached activity nothing is redrawn.
            activity.runOnUiThread(() -> { resumeViews(); });
        }
    }
}
