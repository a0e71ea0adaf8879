/*
 * Carries out the actions of the workstation details screen on the shared data model and
 * HyprActions, reaching the screen only through a weak reference. Save, delete and history first
 * resolve the screen's activity, and log and return when the screen or its activity is gone.
 * Saving reports back through onSaveSuccess or onSaveFail; deleting leaves the screen through the
 * inherited onBack only on success; history pushes a HistoryWorkstationFragment into the logged-in
 * activity's container. The shortcut method works from the Context and profile it is given rather
 * than from the screen.
 */
package internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit.EditWorkstationView;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.history.HistoryWorkstationFragment;

import java.lang.ref.WeakReference;

import support.WorkstationPresenter;

/**
 * Presenter of the workstation details screen: rename, make default, home-screen shortcut,
 * history and delete.
 */
public class EditWorkstationPresenter extends WorkstationPresenter {
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    /**
     * Weak, so the presenter does not keep a closed screen alive; getActivity returns null once
     * the screen has been collected or has no activity.
     */
    private final WeakReference<EditWorkstationView> mView;

    public EditWorkstationPresenter(EditWorkstationView view) {
        super(view);
        mView = new WeakReference<>(view);
    }

    private HyprBaseActivity getActivity() {
        EditWorkstationView view = mView.get();
        return view == null ? null : view.getBaseActivity();
    }

    public boolean isWorkstationDefault(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        // False for a null id or a missing activity; otherwise true only when the id equals the
        // stored default workstation id.
        return activity != null && machineProfileDbId != null
                && machineProfileDbId.equals(App.getHyprOneDataModel().getDefaultWorkstationDbId(activity));
    }

    /**
     * Save: an empty name keeps the old one; a set flag makes the workstation the default.
     */
    public void notify(String machineProfileDbId, String machineName, boolean isDefault) {
        EditWorkstationView view = mView.get();
        HyprBaseActivity activity = getActivity();
        if (view == null || activity == null) {
            Log.e(LOG_TAG, "onSave appCompatActivity null");
            return;
        }
        try {
            // A null or empty name leaves the display name as it is.
            if (!TextUtils.isEmpty(machineName)) {
                App.getHyprOneDataModel().getHyprMachineProfileDataByDbId(activity, machineProfileDbId)
                        .setMachineDisplayName(activity, machineName);
            }
            // The rename runs before the default change; a HyprException from either skips the
            // rest and reports onSaveFail, so the rename has already run when setting the default
            // fails.
            if (isDefault) {
                App.getHyprOneDataModel().setDefaultWorkstationDbId(activity, machineProfileDbId);
            }
            view.onSaveSuccess();
        } catch (HyprException e) {
            Log.e(LOG_TAG, "onSave hyprException: " + e);
            view.onSaveFail();
        }
    }

    /**
     * Deletes the workstation; the screen goes back to the grid when that succeeds.
     */
    public void INotificationSideChannel(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        if (activity == null) {
            Log.e(LOG_TAG, "onDelete appCompatActivity null");
            return;
        }
        HyprActions.getInstance().deleteWorkstation(activity, machineProfileDbId, new HyprActionCallbacks.HyprActionCallback() {
            @Override
            public void onSuccess(HyprStatusResult statusResult) {
                // Only success leaves the screen; a failure is logged and the details screen
                // stays.
                onBack();
            }

            @Override
            public void onFailure(HyprStatusResult statusResult) {
                Log.e(LOG_TAG, "onDelete failed: " + statusResult);
            }
        });
    }

    /**
     * Opens the access history of the workstation.
     */
    public void INotificationSideChannelDefault(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        if (activity == null) {
            Log.e(LOG_TAG, "onHistory appCompatActivity null");
            return;
        }
        // The history screen gets WorkstationFragmentData for this id with true as its second
        // argument, and enters with the slide-from-bottom animation.
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(activity,
                R.id.fragment_logged_in_activity,
                HistoryWorkstationFragment.newInstance(new WorkstationFragmentData(machineProfileDbId, true)),
                R.anim.hypr_common_slide_from_bottom,
                R.anim.no_animation,
                R.anim.no_animation,
                R.anim.hypr_common_slide_to_bottom);
    }

    /**
     * Pins a home-screen shortcut that unlocks this workstation through LoggedInActivity.
     */
    public void INotificationSideChannel(Context context, HyprMachineProfileData hyprMachineProfileData) {
        // The workstation's db id serves as the shortcut id, so pinning the same workstation again
        // reuses one id, and the launch intent carries it under WORKSTATION_SHORTCUT_ID.
        String shortcutId = hyprMachineProfileData.getDbId();
        Intent intent = new Intent(context, LoggedInActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(context.getString(R.string.hypr_shortcut_unlock_primary_computer_action)))
                .putExtra(LoggedInActivity.WORKSTATION_SHORTCUT_ID, shortcutId);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setShortLabel(hyprMachineProfileData.getMachineDisplayName())
                .setIcon(IconCompat.createWithResource(context, R.drawable.hypr_common_icon_workstation))
                .setIntent(intent)
                .build();
        // Requests the pin with no callback, then records the shortcut id on the profile.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        hyprMachineProfileData.setShortcutId(context, shortcutId);
    }
}
