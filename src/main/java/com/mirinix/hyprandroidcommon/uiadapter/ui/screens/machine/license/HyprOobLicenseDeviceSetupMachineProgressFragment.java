/*
 * Backs the progress screen for out-of-band license device setup. newInstance puts the progress
 * data into the argument bundle. onResume builds the presenter once, registers it with the base
 * class and resumes it with the activity and the operation singleton. On pause it reads the
 * current session's add-remote-device state. Only while registration completion has started does
 * it close the presenter's dialog and report an error to the activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

public class HyprOobLicenseDeviceSetupMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    private HyprOobLicenseDeviceSetupMachineProgressPresenter presenter;

    public static HyprOobLicenseDeviceSetupMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
        Bundle args = new Bundle();
        // The data is serialized under this key so it survives fragment re-creation.
        args.putSerializable("FragmentDataState", hyprProgressFragmentData);
        HyprOobLicenseDeviceSetupMachineProgressFragment fragment = new HyprOobLicenseDeviceSetupMachineProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        if(presenter == null) {
            presenter = new HyprOobLicenseDeviceSetupMachineProgressPresenter(this);
        }

        // The presenter is registered before super.onResume() on every resume.
        super.setPresenter(presenter);
        super.onResume();

        final HyprBaseActivity baseActivity = getBaseActivity();
        if(baseActivity != null) {
            presenter.onResume(baseActivity, HyprUserAgentOperation.getInstance());
        }
    }

    @Override
    public void onPauseFragment() {
        final HyprBaseActivity activity = getBaseActivity();
        if(activity != null) {
            try {
                // Walks the current app profile, user profile and session; a HyprException at any
                // step lands in the catch below.
                final HyprSessionData.AddRemoteDeviceState state = HyprSetup.getHyprDataModel(activity).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState();
                switch (state) {
                    case RegistrationCompleteStarted :
                        // This call may return null, so only a dialog still on screen is
                        // cancelled.
                        final Dialog showDialog = this.presenter.isShowDebug();
                        if(showDialog != null && showDialog.isShowing()) {
                            showDialog.cancel();
                        }
                        // Pausing mid-registration is sent down the activity's background-error
                        // path.
                        activity.errorOnBackgroundApp();
                        break;
                }
            } catch (HyprException hyprException) {
                // The exception is logged only when this debug check passes; otherwise it is
                // dropped and the pause goes on.
                if((App.isShowDebug(activity, 67586L))){
                    Log.e(this.tag, "onPauseFragment hyprException", hyprException);
                }
            }
        }
    }
}
