package o;

import android.util.Log;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit.EditWorkstationFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationView;

import java.lang.ref.WeakReference;

import support.WorkstationPresenter;

/**
 * Presenter of the main workstation screen and of its options and offline-unlock overlays: it
 * unlocks, locks and offline-unlocks the current workstation and opens its details.
 */
public class MainWorkstationPresenter extends WorkstationPresenter {
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();
    private final WeakReference<MainWorkstationView> mView;

    public MainWorkstationPresenter(MainWorkstationView view) {
        super(view);
        mView = new WeakReference<>(view);
    }

    private HyprBaseActivity getActivity() {
        MainWorkstationView view = mView.get();
        return view == null ? null : view.getBaseActivity();
    }

    /**
     * Whether the workstation is the one the unlock shortcut opens.
     */
    public boolean isWorkstationDefault(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        return activity != null && machineProfileDbId != null
                && machineProfileDbId.equals(App.getHyprOneDataModel().getDefaultWorkstationDbId(activity));
    }

    /**
     * Unlocks the workstation; the main screen shows how it ended, as for the unlock shortcut.
     */
    public void onUnlock(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        if (activity == null) {
            Log.e(LOG_TAG, "onUnlock appCompatActivity null");
            return;
        }
        HyprActions.getInstance().unlockWorkstation(activity, machineProfileDbId,
                times.callback(activity, MainFragmentData.MainOperationType.UnlockMachine));
    }

    /**
     * Opens the details screen of the workstation (rename, default, shortcut, history, delete).
     */
    public void cancelAll(String machineProfileDbId) {
        HyprBaseActivity activity = getActivity();
        if (activity == null) {
            Log.e(LOG_TAG, "onDetails appCompatActivity null");
            return;
        }
        setCurRemoteDeviceDbId(machineProfileDbId);
        startEditFragment(activity, EditWorkstationFragment.newInstance(new WorkstationFragmentData(machineProfileDbId, false)));
    }

    /**
     * Runs on the current workstation what the options or instructions overlay asked for: a lock,
     * or an offline unlock whose PIN the screen then shows; its failure shows as an online unlock's
     * does. The overlays pass no position (-1).
     */
    public void cancelAll(HyprOneDataModel.StatusOperationType statusOperationType, int offsetX, int offsetY) {
        HyprBaseActivity activity = getActivity();
        if (activity == null) {
            Log.e(LOG_TAG, "onWorkstationOperation appCompatActivity null");
            return;
        }
        App.getHyprOneDataModel().setStatusOperationType(statusOperationType);
        String machineProfileDbId = getCurRemoteDeviceDbId();
        if (statusOperationType == HyprOneDataModel.StatusOperationType.TriggeredFromLock) {
            HyprActions.getInstance().lockWorkstation(activity, machineProfileDbId,
                    times.callback(activity, MainFragmentData.MainOperationType.LockMachine));
        } else if (statusOperationType == HyprOneDataModel.StatusOperationType.TriggeredFromOfflineClick) {
            HyprActions.getInstance().offlineUnlockWorkstation(activity, machineProfileDbId,
                    new HyprActionCallbacks.HyprWorkstationOfflineUnlockCallback() {
                        @Override
                        public void onSuccess(String offlineUnlockPayload, HyprStatusResult statusResult) {
                            MainWorkstationView view = mView.get();
                            if (view != null) {
                                view.showOfflineUnlockSuccess(offlineUnlockPayload);
                            }
                        }

                        @Override
                        public void onFailure(HyprStatusResult statusResult) {
                            Log.e(LOG_TAG, "offline unlock failed: " + statusResult);
                            times.callback(activity, MainFragmentData.MainOperationType.UnlockMachine).onFailure(statusResult);
                        }
                    });
        }
    }
}
