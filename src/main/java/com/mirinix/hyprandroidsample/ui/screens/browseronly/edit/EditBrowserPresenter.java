/*
 * Presenter for the screen that edits one browser-only machine profile: it opens the delete and
 * history screens, saves a chosen profile and an optional new display name, creates linked
 * workstations and decides whether the link button shows. The view is held weakly, so each action
 * first resolves it and its activity and only logs when either is gone. Results go back through
 * the view's onSaveSuccess and onSaveFail callbacks. Two private helpers call methods found at run
 * time and rethrow their failures without checked-exception declarations.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.edit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.dialogs.HyprAlertDialogs;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.delete.DeleteBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.history.HistoryWorkstationFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;

import support.WorkstationPresenter;
import support.ClassResolver;

public final class EditBrowserPresenter extends WorkstationPresenter {
    /**
     * Built per instance from the runtime class name, giving "HYPR_ONE_EditBrowserPresenter" here.
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    /**
     * A weak reference lets the view be collected while this presenter lives, so every method must
     * call get() and handle null.
     */
    private final WeakReference<EditBrowserView> mView;

    public EditBrowserPresenter(EditBrowserView view) {
        super(view);
        mView = new WeakReference<>(view);
    }

    public void onDelete(String machineProfileDbId) {

        final EditBrowserView view = mView.get();

        if (view != null && view.getBaseActivity() != null) {

            HyprBaseActivity baseActivity = view.getBaseActivity();

            // The inherited connectivity check receives the delete-specific message; when it fails
            // the method returns without adding the fragment or logging.
            if (!isInternetConnected(view.getBaseActivity().getString(R.string.hypr_browser_no_internet_delete))) return;

            // The delete screen receives the profile database id wrapped with the flag true, the
            // same wrapper onHistory fills with a display name instead.
            HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(baseActivity,
                    R.id.fragment_logged_in_activity,
                    DeleteBrowserFragment.newInstance(new WorkstationFragmentData(machineProfileDbId, true)),
                    R.anim.hypr_common_slide_from_bottom,
                    R.anim.no_animation,
                    R.anim.no_animation,
                    R.anim.hypr_common_slide_to_bottom);
            return;
        }

        // Reached when the view was collected or has no activity; the connectivity check is
        // skipped then.
        Log.e(LOG_TAG, "onDeleteBrowser appCompatActivity null");
    }

    public void onHistory(String workStationMachineDisplayName) {

        EditBrowserView view = mView.get();
        if (view != null && view.getBaseActivity() != null) {
            HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(view.getBaseActivity(),
                    R.id.fragment_logged_in_activity,
                    HistoryWorkstationFragment.newInstance(new WorkstationFragmentData(workStationMachineDisplayName, true)),
                    R.anim.hypr_common_slide_from_bottom,
                    R.anim.no_animation,
                    R.anim.no_animation,
                    R.anim.hypr_common_slide_to_bottom);
            return;
        }

        Log.e(LOG_TAG, "onHistory appCompatActivity null");
    }

    public void onSave(String machineProfileDbId, String displayName) {

        EditBrowserView view = mView.get();
        if (view == null) {
            Log.e(LOG_TAG, "onSave EditBrowserView null");
            return;
        }
        try {

            HyprBaseActivity appCompatActivity = view.getBaseActivity();
            if (appCompatActivity == null) {
                Log.e(LOG_TAG, "onSave appCompatActivity null");
                return;
            }

            // This selection must run first: the current-profile lookup on the next line then
            // returns the profile for machineProfileDbId.
            HyprApp.getDbAdapter().setAllCurProfilesByMachineProfileDbId(appCompatActivity, machineProfileDbId);

            HyprMachineProfileData curHyprMachineProfileData = App.getHyprOneDataModel().getCurHyprMachineProfileData(appCompatActivity);

            // A null, empty or unchanged name skips the rename, but the profile selection above
            // still stands and success is still reported.
            if (curHyprMachineProfileData != null && !TextUtils.isEmpty(displayName)
                    && !displayName.equals(curHyprMachineProfileData.getMachineDisplayName())) {
                // Candidates are only valid WebsiteOnly profiles, and names are compared with
                // exact, case-sensitive equals.
                Iterator<HyprMachineProfileData> i = App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(
                        appCompatActivity,
                        HyprRpAppType.WebsiteOnly).iterator();
                boolean userNameIsUnique = true;
                while (i.hasNext()) {
                    HyprMachineProfileData tempHyprMachineProfileData = i.next();
                    // The current name was already ruled out above, so a match means another
                    // profile holds it; e.g. profiles "Home" and "Work", editing "Home" to "Work"
                    // matches once and leads to onSaveFail.
                    if (tempHyprMachineProfileData.getMachineDisplayName().equals(displayName)) {
                        userNameIsUnique = false;
                        String message = appCompatActivity.getString(R.string.hypr_multi_profile_edit_username_already_used);
                        // The loop does not stop at a match, so each profile with that name raises
                        // its own dialog, whose callbacks do nothing.
                        HyprAlertDialogs.showAlertDialog(appCompatActivity, "", message, appCompatActivity.getString(R.string.hypr_ok), new HyprAlertDialogs.AlertDialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {

                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {

                            }

                            @Override
                            public void onNeutral(DialogInterface dialogInterface) {

                            }
                        });
                    }
                }

                // The rename happens only after the whole scan finds no match.
                if (userNameIsUnique)
                    curHyprMachineProfileData.setMachineDisplayName(appCompatActivity, displayName);
                else {
                    view.onSaveFail();
                    return;
                }
            }

            view.onSaveSuccess();
        } catch (HyprException e) {
            // Any database step above can throw; the status is logged only when present, and the
            // view is always told the save failed.
            if (e.getStatusResult() != null)
                Log.e(LOG_TAG, "onSave hyprException:" + e.getStatusResult().toString());

            view.onSaveFail();
        }
    }

    public void onAddLinkedWorkstation() {
        final EditBrowserView view = mView.get();
        if (view == null) {
            Log.e(LOG_TAG, "onAddLinkedWorkstation EditBrowserView null");
            return;
        }

        HyprBaseActivity appCompatActivity = view.getBaseActivity();
        if (appCompatActivity != null) {

            try {
                // A failure here is logged and reported to the view; cancelAll is not run.
                HyprApp.getDbAdapter().createForceCorrespondingWebRegWorkstationsForce(appCompatActivity);
            } catch (HyprException e) {
                HyprSupportLog.addEntry(appCompatActivity, 1L, "onAddLinkedWorkstation exception", LOG_TAG, 67585L, e);
                view.onSaveFail();
                return;
            }

            // Take the shared instance from its static field and run its cancelAll for the current activity
            try {
                // Resolves a holder class, reads its static field, calls a no-argument cancelAll
                // from a second resolved class on that value to get the target, then calls the
                // holder class's cancelAll taking an AppCompatActivity on the target with the
                // current activity.
                Class<?> holderClass = (Class<?>) ClassResolver.resolveClass((char) 0, 11, 357);
                Object holder = holderClass.getField("INotificationSideChannel").get(null);
                Method getter = ((Class<?>) ClassResolver.resolveClass((char) 55835, 36, 368)).getMethod("cancelAll");
                Object target = invokeUnwrapped(getter, holder);
                HyprBaseActivity currentActivity = view.getBaseActivity();
                invokeUnwrapped(holderClass.getMethod("cancelAll", AppCompatActivity.class), target, currentActivity);
            } catch (ReflectiveOperationException e) {
                // Reflection failures escape unchecked through sneakyThrow, so onSaveSuccess is
                // not reached.
                throw sneakyThrow(e);
            }

            // Success is reported only after both the creation step and the reflective call
            // finished.
            view.onSaveSuccess();
            return;
        }

        Log.e(LOG_TAG, "onAddLinkedWorkstation appCompatActivity null");
    }

    /**
     * Returns false whenever the view or its activity is missing or the profile lookup throws;
     * otherwise the current app profile decides.
     */
    public boolean shouldDisplayLinkButton() {
        EditBrowserView view = mView.get();
        if (view != null) {
            try {
                HyprBaseActivity appCompatActivity = view.getBaseActivity();
                if (appCompatActivity != null) {
                    return HyprApp.getDbAdapter().getCurHyprAppProfileData(appCompatActivity).canHaveWebToWSLinkedWorkstation(appCompatActivity);
                }
            } catch (HyprException ignored) {

            }
        }
        return false;
    }

    // Invokes the method and rethrows the underlying cause of a failed invocation
    private static Object invokeUnwrapped(Method method, Object receiver, Object... args) {
        try {
            // Arguments are passed through unchanged; the varargs array becomes the invoked
            // method's parameter list.
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            // For an InvocationTargetException the cause is the invoked method's own exception,
            // which is thrown in place of the wrapper; a throwable with no cause is rethrown as
            // is.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without being declared;
     * the RuntimeException return type only lets callers write "throw sneakyThrow(e)" so the
     * compiler sees the path end, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
