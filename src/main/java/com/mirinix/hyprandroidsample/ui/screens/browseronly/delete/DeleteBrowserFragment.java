/*
 * Shows the details of one remote browser profile and lets the user cancel or delete it.
 * mFragmentData holds the profile's remote device db id and travels under the key
 * "FragmentDataState" through the arguments and the saved state. onViewCreated finds the views,
 * and each onResume fills in the profile name, system, last-used date and single-reg warning from
 * App.getAaidMatchLists(), then binds the button listeners. Delete calls "getCheckAfter" on an app
 * service object by reflection with a callback. On success a blue-check overlay is shown before
 * going back; on failure a failure layout appears and its icon shakes.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;
import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlayAccessible;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.views.AccountInfoItem;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import o.times;

/**
 * The fragment for the delete browser screen
 */
public final class DeleteBrowserFragment extends HyprBaseFragment implements HyprBaseScreenView {
    /**
     * Built per instance from the runtime class name, so it reads
     * "HYPR_ONE_DeleteBrowserFragment".
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

    /**
     * Delay that cancelOverlayAfterDelay passes to Handler.postDelayed.
     */
    public static final int DELETE_DISPLAY_OVERLAY_DURATION_MS = 1000;
    /**
     * Set by parseArguments or setFragmentData; supplies the remote device db id for both the
     * profile lookup and the delete call.
     */
    private WorkstationFragmentData mFragmentData;
    /**
     * Created on the first onResume and reused after that; onCancelClick does nothing while it is
     * null.
     */
    private DeleteBrowserPresenter mPresenter;

    private TextView mTitle;
    private TextView mAccountName;

    private AccountInfoItem mSystemName;
    private AccountInfoItem mDateUsed;

    private View mButtonCancel;
    private View mButtonDelete;

    private TextView mWarningMessageSingleReg;

    /**
     * Failure overlay: onDeleteFailure makes it visible and onFailBackClick hides it again.
     */
    private View mLayoutDeleteFailure;
    private View mImageFailIcon;
    private View mButtonFailBack;

    /**
     * Root view of the layout; both success overlays are added to it as children.
     */
    private ViewGroup mParent;

    /**
     * Create a new delete browser screen
     *
     * @return delete browser screen.
     */
    public static DeleteBrowserFragment newInstance(WorkstationFragmentData fragmentData) {
        Bundle args = new Bundle();
        // The same key is written by onSaveInstanceState and saveArgs and read by parseArguments,
        // so all four must keep it identical.
        args.putSerializable("FragmentDataState", fragmentData);
        DeleteBrowserFragment fragment = new DeleteBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        if (mFragmentData != null) {
            outstate.putSerializable("FragmentDataState", mFragmentData);
        }
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void saveArgs() {
        Bundle args = getArguments();
        // Writes the current data back into the existing arguments so that a later parseArguments
        // sees any change made through setFragmentData; nothing is written when there are no
        // arguments.
        if(args != null && mFragmentData  != null) {
            args.putSerializable("FragmentDataState", mFragmentData);
        }
        super.saveArgs();
    }


    @Override
    public void parseArguments(Bundle arguments)
    {
        super.parseArguments(arguments);
        // Null arguments keep whatever mFragmentData already holds.
        if(arguments == null) return;

        if(arguments.containsKey("FragmentDataState")) {
            // A value of any other type is ignored instead of failing the cast, and the earlier
            // mFragmentData stays.
            if(!(arguments.get("FragmentDataState") instanceof WorkstationFragmentData)) return;
            mFragmentData  = (WorkstationFragmentData)arguments.get("FragmentDataState");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Deserialize bundle
        restoreBundle(savedInstanceState);

        // Initialize the views
        initViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        // Looks up the field "fragment_delete_browser" on the class returned by the
        // ComponentDiscovery$1 call; getResourceId rethrows if the field is missing.
        return getResourceId(times.ComponentDiscovery$1((char) 0, 21, 149), "fragment_delete_browser");
    }

    @Override
    public void onResume() {
        super.onResume();

        if(mPresenter == null) {
            mPresenter = new DeleteBrowserPresenter(this);
        }

        // Runs on every resume, so the profile details are read again each time the screen
        // returns.
        resumeViews();

        if (mTitle != null) {
            // The focus event is posted after the delay from AccessibilityUtils.getFocusDelay
            // rather than sent at once; the posted runnable holds a reference to this fragment.
            int delayTime = AccessibilityUtils.getFocusDelay();
            mTitle.postDelayed(new DeleteBrowserFragment$$ExternalSyntheticLambda2(this), delayTime);
        }
    }

    final void focusTitleForAccessibility() {
        if (mTitle != null) {
            // TYPE_VIEW_FOCUSED asks accessibility services to move their focus to the title.
            mTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void initViews(View view) {
        // The root view must be a ViewGroup, or this cast throws.
        mParent = (ViewGroup) view;
        // findViewById returns null when the layout lacks an id, and the null checks later in the
        // class tolerate that for most of these views.
        mTitle = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "text_delete_title"));
        mAccountName = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "text_account_name"));
        mSystemName = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "info_web_system_name"));
        mDateUsed = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "info_date_used"));
        mWarningMessageSingleReg = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "text_instructions_delete_singlereg"));
        mButtonCancel = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "button_cancel"));
        mButtonDelete = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "button_ok"));
        mLayoutDeleteFailure = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "layout_overlay_delete_fail"));
        mImageFailIcon = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "icon_fail"));
        mButtonFailBack = view.findViewById(getResourceId(times.ComponentDiscovery$1((char) 8970, 21, 128), "button_overlay_failure_back"));
    }

    private void updateDynamicViews(Context context) {
        try {
            // Lookup by remote device db id; a null profile returns early and leaves the layout's
            // default texts.
            HyprMachineProfileData machineProfileData = App.getAaidMatchLists().getHyprMachineProfileDataByDbId(context, mFragmentData.getRemoteDeviceDbId());
            if(machineProfileData == null) return;

            String machineName = App.getAaidMatchLists().getBrowserDisplayName(machineProfileData);
            String machineDesc = machineProfileData.getMachineName();
            // Fallback text kept when the profile has no access records.
            String lastUsed = context.getString(getResourceId(times.ComponentDiscovery$1((char) 11071, 23, 206), "hypr_edit_browser_info_not_available"));

            // Use the first access record as the last used date
            List<HyprAccessData> accessData = machineProfileData.getHyprAccessDatas();
            if (!accessData.isEmpty()) {
                // The pattern gives a two-digit month and day and a four-digit year separated by
                // slashes; Locale.US keeps the digits the same whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                HyprAccessData hyprAccessData = accessData.get(0);
                lastUsed = sdf.format(hyprAccessData.getAccessTimestamp());
            }

            if (mAccountName != null && !TextUtils.isEmpty(machineName)) {
                mAccountName.setText(machineName);
                // The spoken description is the localized prefix string followed directly by the
                // machine name, with no separator added here.
                mAccountName.setContentDescription(context.getString(getResourceId(times.ComponentDiscovery$1((char) 11071, 23, 206), "content_description_web_account_details_name")) + machineName);
            }

            // The warning is shown only for a non-null, non-empty single-reg id, and nothing here
            // hides it again once it is visible.
            if(machineProfileData.getSingleRegId() == null || machineProfileData.getSingleRegId().isEmpty()) {
            	// Do nothing
		    } else {
			    mWarningMessageSingleReg.setVisibility(View.VISIBLE);
            }

            if (mSystemName != null && !TextUtils.isEmpty(machineDesc)) {
                mSystemName.setDesc(machineDesc);
            }

            if (mDateUsed != null && !TextUtils.isEmpty(lastUsed)) {
                mDateUsed.setDesc(lastUsed);
            }

        } catch (HyprException e) {
            // A HyprException from either lookup is only logged, so views set before the throw
            // keep their new values and the rest keep their old ones.
            Log.e(LOG_TAG, e.toString());
        }
    }

    private void resumeViews() {
        HyprBaseActivity activity = getBaseActivity();
        // getBaseActivity can be null while the fragment is detached, and then the details are not
        // refreshed.
        if (activity != null) {
            updateDynamicViews(activity);
        }

        if (mButtonCancel != null) {
            mButtonCancel.setOnClickListener(new DeleteBrowserFragment$$ExternalSyntheticLambda4(this));
        }

        if (mButtonDelete != null) {
            mButtonDelete.setOnClickListener(new DeleteBrowserFragment$$ExternalSyntheticLambda5(this));
        }

        // The failure back listener is bound only when both the failure layout and its back button
        // exist, so onFailBackClick can hide the layout without a null check.
        if (mLayoutDeleteFailure == null) { return; }

        if (mButtonFailBack == null) { return; }
        mButtonFailBack.setOnClickListener(new DeleteBrowserFragment$$ExternalSyntheticLambda6(this));

    }

    final void onCancelClick(View v) {
        if (mPresenter != null) {
            mPresenter.onBack();
        }
    }

    final void onDeleteClick(View v) {
        deleteMachine();
    }

    final void onFailBackClick(View v) {
        mLayoutDeleteFailure.setVisibility(View.GONE);
    }

    private void deleteMachine() {
        HyprBaseActivity activity = getBaseActivity();

        // Without an activity or fragment data the delete is skipped silently.
        if (activity == null) return;
        if (mFragmentData == null) return;

        Object service = App.CipherOutputStream$18d1ae8();
        try {
            // The Method found for "getCheckAfter" is cached in the shared times.getEndY map under
            // this fixed key, so the reflective lookup happens only on the first delete.
            Object method = times.getEndY.get(1246926436);
            if (method == null) {
                method = ((Class<?>) times.ComponentDiscovery$1((char) 0, 30, 725)).getMethod("getCheckAfter",
                        AppCompatActivity.class, String.class, MainFragmentData.MainOperationType.class,
                        HyprActionCallbacks.HyprActionCallback.class);
                times.getEndY.put(1246926436, method);
            }
            ((Method) method).invoke(service, activity, mFragmentData.getRemoteDeviceDbId(), MainFragmentData.MainOperationType.None, new DeleteBrowserFragment$1(this));
        } catch (Throwable t) {
            // Method.invoke wraps an exception thrown by the target in an
            // InvocationTargetException, so its cause is rethrown to expose the original; other
            // failures, such as a missing method, have no cause and are rethrown as they are.
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
    }

    public WorkstationFragmentData getFragmentData()
    {
        return mFragmentData;
    }
    /**
     * Only replaces the field; the arguments change on the next saveArgs and the saved state on
     * the next onSaveInstanceState.
     */
    public void setFragmentData(WorkstationFragmentData fragmentData)
    {
        mFragmentData = fragmentData;
    }

    final void onDeleteSuccess()
    {
        // The start-success flag is cleared before the activity check, so it is reset even when no
        // overlay can be shown.
        mFragmentData.setStartSuccess(false);
        FragmentActivity activity = getActivity();
        if(activity == null) return;

        if(mParent != null) {

            // Both overlay paths use this runnable as their cancel action.
            Runnable activityRunnable = new DeleteBrowserFragment$$ExternalSyntheticLambda0(this);

            // With a screen reader on, the accessible overlay carries a spoken message and gets
            // only the cancel action, with no timed callback attached here.
            if (AccessibilityUtils.isScreenReaderEnabled(requireActivity())) {

                String overlayMessage = getString(getResourceId(times.ComponentDiscovery$1((char) 11071, 23, 206), "content_description_delete_browser_success"));
                BlueCheckSuccessOverlayAccessible accessibleSuccessOverlay = new BlueCheckSuccessOverlayAccessible(requireActivity(), overlayMessage);
                accessibleSuccessOverlay.setCancelAction(activityRunnable);
                accessibleSuccessOverlay.showSuccess();
                if (mParent != null) {
                    mParent.addView(accessibleSuccessOverlay);
                }
            }
            else {
                BlueCheckSuccessOverlay openOverlay;
                try {
                    openOverlay = new BlueCheckSuccessOverlay(activity);
                } catch (ReflectiveOperationException e) {
                    // The overlay reads its resource ids by field name.
                    throw sneakyThrow(e);
                }
                // The callback passed here cancels the overlay after
                // DELETE_DISPLAY_OVERLAY_DURATION_MS (1000 ms), so the plain overlay stays up
                // about one second before that call.
                openOverlay.setCallback(new DeleteBrowserFragment$$ExternalSyntheticLambda1(openOverlay))
                        .setCancelAction(activityRunnable);
                // showSuccess is called before the overlay is attached to mParent.
                openOverlay.showSuccess();

                if (mParent != null) {
                    mParent.addView(openOverlay);
                }
            }
        }


    }

    // Leaves the screen once the success overlay is done
    final void leaveAfterDeleteSuccess() {
        HyprBaseActivity activity = getBaseActivity();
        if (mFragmentData != null && activity != null) {
            // Read before reset() is called; when true, the activity goes back twice, leaving two
            // screens instead of one.
            boolean goBackTwice = mFragmentData.isAlternateSuccessPath();
            // Clears this fragment's data, and when the host is a LoggedInActivity, its shared
            // fragment data as well.
            mFragmentData.reset();
            if (activity instanceof LoggedInActivity) {
                ((LoggedInActivity) activity).getFragmentData().reset();
            }
            activity.onBackPressed();
            if (goBackTwice) {
                activity.onBackPressed();
            }
            // Success and failure both end by passing false to the service flag.
            invokeServiceFlag(false);
            return;
        }
        // The log line is written only when App.getCheckAfter() returns true.
        if (App.getCheckAfter()) {
            Log.e(LOG_TAG, "onDeleteSuccess mFragmentDataState or activity was null");
        }
    }

    static void cancelOverlayAfterDelay(BlueCheckSuccessOverlay open) {
        // new Handler() binds to the Looper of the calling thread, so the call needs a thread that
        // has a Looper.
        Handler handler = new Handler();
        handler.postDelayed(new DeleteBrowserFragment$$ExternalSyntheticLambda3(open), DELETE_DISPLAY_OVERLAY_DURATION_MS);
    }

    final void onDeleteFailure()
    {
        // Clears the start-failure flag before the failure layout is shown.
        mFragmentData.setStartFailure(false);

        if(mLayoutDeleteFailure != null)
        {
            mLayoutDeleteFailure.setVisibility(View.VISIBLE);
        }

        if(mImageFailIcon != null) {
            HyprBaseActivity activity = getBaseActivity();
            // The "shake" animation is loaded by field name from the class returned by the
            // ComponentDiscovery$1 call.
            Animation animation = AnimationUtils.loadAnimation(activity, getResourceId(times.ComponentDiscovery$1((char) 2381, 25, 7), "shake"));
            mImageFailIcon.startAnimation(animation);
        }
        invokeServiceFlag(false);
    }

    // Calls isCompatVectorFromResourcesEnabled(boolean) on the app service through a cached reflective lookup
    private static void invokeServiceFlag(boolean value) {
        Object service = App.CipherOutputStream$18d1ae8();
        try {
            // Uses the same cache map as deleteMachine under its own key; because the map is
            // shared, each cached method needs a distinct key.
            Object method = times.getEndY.get(-1953563828);
            if (method == null) {
                method = ((Class<?>) times.ComponentDiscovery$1((char) 0, 30, 725))
                        .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                times.getEndY.put(-1953563828, method);
            }
            ((Method) method).invoke(service, value);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
    }

    // Reads a resource id from the given resource class by field name
    private static int getResourceId(Object resourceClass, String fieldName) {
        try {
            // getField finds public fields only, and getInt(null) reads a static int, so every
            // resource id must be a public static int field.
            return ((Class<?>) resourceClass).getField(fieldName).getInt(null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through without being
        // declared; the RuntimeException return type lets callers write "throw sneakyThrow(...)"
        // so that the compiler treats the statement as ending the method.
        throw (T) thrown;
    }
}
