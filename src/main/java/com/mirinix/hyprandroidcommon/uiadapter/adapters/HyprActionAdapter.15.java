package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprAddAppData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;

import java.io.Serializable;

/**
 * Serializable adapter that drives the delete, deregister-cleanup and add-app-profile flows. The
 * progress screens all share the R.id.fragment_login_activity container.
 */
public class HyprActionAdapter implements Serializable {
    private static int sideChannelIndex;
    private static int executorIndex;
    private static int releaseIndex;
    private static int sideChannelStubIndex;
    private ActivityResultData activityResult;

    /**
     * args[0] must be the adapter and args[1] an AppCompatActivity. Either cast throws if the
     * array is laid out differently. This follows the same steps as showDeleteProgress.
     */
    private static Object runDeleteProgress(Object[] args) {
        try {
            int check = 2 % 2;
            HyprActionAdapter adapter2 = (HyprActionAdapter) args[0];
            AppCompatActivity activity = (AppCompatActivity) args[1];
            // The fragment currently in the container decides between resuming it and adding a new
            // one.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                int nextSideChannel = sideChannelStubIndex + 29;
                sideChannelIndex = nextSideChannel % 128;
                if (nextSideChannel % 2 != 0) {
                    releaseIndex = (executorIndex << 106) * 6319;
                } else {
                    releaseIndex = (executorIndex + 89) % 128;
                }
                adapter2.getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
                int nextSideChannel2 = sideChannelStubIndex + 113;
                sideChannelIndex = nextSideChannel2 % 128;
                int i = nextSideChannel2 % 2;
            }
            // A delete progress screen is already showing, so it is resumed in place rather than
            // stacked a second time.
            if (fragment instanceof HyprDeleteMachineProgressFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    adapter2.getLogTag();
                    int nextSideChannel3 = sideChannelStubIndex + 75;
                    sideChannelIndex = nextSideChannel3 % 128;
                    int i2 = nextSideChannel3 % 2;
                }
                fragment.onResume();
                return null;
            }
            if (App.isShowDebug(activity, 2050L)) {
                int nextRelease = releaseIndex + 27;
                executorIndex = nextRelease % 128;
                if (nextRelease % 2 == 0) {
                    Object obj = null;
                    adapter2.getLogTag();
                    obj.hashCode();
                    throw null;
                }
                int nextSideChannel4 = sideChannelStubIndex + 103;
                sideChannelIndex = nextSideChannel4 % 128;
                if (nextSideChannel4 % 2 != 0) {
                    adapter2.getLogTag();
                    int i3 = 52 / 0;
                } else {
                    adapter2.getLogTag();
                }
            }
            // The deletion level is read only when a new screen is built. A screen that is resumed
            // keeps the level it was created with.
            HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel((Context) activity).getBestLevelOfDeletion(activity);
            // The middle text is left empty on purpose. Only the top and bottom strings are shown
            // around the large spinner.
            adapter2.addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, bestLevelOfDeletion)));
            return null;
        } catch (Throwable th) {
            // Every failure, checked or unchecked, leaves through rethrow, so this method returns
            // only null on success.
            throw rethrow(th);
        }
    }

    /**
     * Launches HyprDeregAaidCleanupActivity for the AAIDs of the current operation and the current
     * profile's persona. The result comes back to the activity's onActivityResult under
     * requestCode.
     */
    private void startDeregisterCleanup(AppCompatActivity activity, int requestCode) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = sideChannelStubIndex + 81;
        sideChannelIndex = nextSideChannel % 128;
        if (nextSideChannel % 2 != 0 ? !App.isShowDebug(activity, 2050L) : App.isShowDebug(activity, 2050L)) {
            executorIndex = (releaseIndex + 41) % 128;
            getLogTag();
        }
        Intent intent = new Intent(activity, HyprDeregAaidCleanupActivity.class);
        HyprUafOperationData deregData = new HyprUafOperationData();
        deregData.setDeregAaids(getDataModel((Context) activity).getUafFidoData().getCurrentOpAaids());
        deregData.setPersona(getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getHyprPersona());
        // The receiving screen must read the op data under this same key.
        intent.putExtra("INTENT_KEY_OP_DATA", deregData);
        try {
            // The launch is refused while the app is in the background. A HyprBaseActivity handles
            // the error itself and nothing is started. Any other activity gets the exception.
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException ex) {
            if (activity instanceof HyprBaseActivity) {
                ((HyprBaseActivity) activity).handleHyprException(ex);
                return;
            } else {
                throw ex;
            }
        }
        int nextRelease = releaseIndex + 29;
        executorIndex = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            int nextSideChannel2 = sideChannelStubIndex + 37;
            sideChannelIndex = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            activity.startActivityForResult(intent, requestCode);
            int i1 = 36 / 0;
            int nextSideChannel3 = sideChannelIndex + 27;
            sideChannelStubIndex = nextSideChannel3 % 128;
            int i2 = nextSideChannel3 % 2;
            return;
        }
        // This line is reached only after the background check has passed.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Deregisters the current user, then reports topHyprStatusResult through onActionFail on both
     * the success and the failure path.
     */
    private void deregisterWithCallback(HyprBaseActivity activity, HyprStatusResult topHyprStatusResult) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = sideChannelIndex + 49;
        int stubValue = nextSideChannel % 128;
        sideChannelStubIndex = stubValue;
        int i = nextSideChannel % 2;
        int nextRelease = releaseIndex + 113;
        executorIndex = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            App.isShowDebug(activity, 2050L);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        stubValue += 113;
        sideChannelIndex = stubValue % 128;
        int i1 = stubValue % 2;
        if (App.isShowDebug(activity, 2050L)) {
            int nextSideChannel2 = sideChannelIndex + 81;
            sideChannelStubIndex = nextSideChannel2 % 128;
            int nextExecutor;
            if (nextSideChannel2 % 2 == 0) {
                getLogTag();
                nextExecutor = releaseIndex % 75 - 18340;
            } else {
                getLogTag();
                nextExecutor = (releaseIndex + 11) % 128;
            }
            executorIndex = nextExecutor;
        }
        HyprActionAdapter adapter = this;
        // Whatever the deregistration outcome, the original failure is reported.
        HyprUserAgentOperation.getInstance().performOperation(activity, Request.Deregister, null, new HyprUserAgentOperation.HyprOperationCallback() {
            private static int callbackStep = 1;
            private static int callbackIndex;

            @Override
            public final void onSuccess(HyprBaseActivity curActivity) {
                int nextStep = callbackStep + 91;
                callbackIndex = nextStep % 128;
                if (nextStep % 2 != 0) {
                    App.isShowDebug(curActivity, 2050L);
                    throw null;
                }
                if (App.isShowDebug(curActivity, 2050L)) {
                    adapter.getLogTag();
                }
                try {
                    // A failed session reset is only logged. It must not stop the failure report
                    // that follows.
                    HyprActionAdapter.getDataModel((Context) curActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(curActivity);
                } catch (HyprException ex) {
                    adapter.logError(curActivity, 1L, "onDeregServerAaidCleanup onSuccess failed resetting cursessiondata exception: ".concat(String.valueOf(ex)), 67585L, ex);
                }
                if (App.isShowDebug(curActivity, 2050L)) {
                    HyprActionAdapter hyprActionAdapter = adapter;
                    hyprActionAdapter.getLogTag();
                    callbackStep = (callbackIndex + 61) % 128;
                }
                adapter.onActionFail(curActivity, topHyprStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity curActivity, HyprStatusResult hyprStatusResult) {
                callbackIndex = (callbackStep + 15) % 128;
                if (App.isShowDebug(curActivity, 67586L)) {
                    HyprActionAdapter hyprActionAdapter = adapter;
                    String logTag = hyprActionAdapter.getLogTag();
                    // The deregistration's own status goes to the log only. The caller sees
                    // topHyprStatusResult instead.
                    Log.e(logTag, "onDeregServerAaidCleanup onFail calling onActionFail not using this hyprStatusResult: ".concat(String.valueOf(hyprStatusResult)));
                    String logTag2 = adapter.getLogTag();
                    Log.e(logTag2, "onDeregServerAaidCleanup onFail calling onActionFail is using this topHyprStatusResult: " + topHyprStatusResult);
                    int nextStep = callbackIndex + 57;
                    callbackStep = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int i = 3 / 5;
                    }
                }
                adapter.onActionFail(curActivity, topHyprStatusResult);
            }
        }, null, null, null, null);
    }

    /**
     * onActionSuccess runs only if onAddAppProfile returns. Any HyprException from it reaches the
     * caller with no success callback.
     */
    private void addAppProfileFlow(HyprBaseActivity activity, HyprAddAppData addAppData) throws HyprException {
        int check = 2 % 2;
        int nextSideChannel = sideChannelIndex + 95;
        sideChannelStubIndex = nextSideChannel % 128;
        int i = nextSideChannel % 2;
        executorIndex = (releaseIndex + 65) % 128;
        onAddAppProfile(activity, addAppData);
        onActionSuccess(activity);
        releaseIndex = (executorIndex + 35) % 128;
        int nextSideChannel2 = sideChannelIndex + 19;
        sideChannelStubIndex = nextSideChannel2 % 128;
        int i2 = nextSideChannel2 % 2;
    }

    /**
     * Validates addAppData, rejects a duplicate profile name, creates the profile, then fills in
     * its FIDO settings. The RP app type decides the relying party type, OOB and push. Invalid
     * data throws code 1155 with detail 115023. A duplicate name throws 1302/115022. An unknown
     * type throws 1155/115021.
     */
    public void onAddAppProfile(Activity activity, HyprAddAppData addAppData) throws HyprException {
        int check = 2 % 2;
        int nextStub = sideChannelStubIndex + 95;
        sideChannelIndex = nextStub % 128;
        int i0 = nextStub % 2;
        int nextRelease = releaseIndex + 55;
        executorIndex = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            addAppData.isValid();
            throw null;
        }
        // Invalid data skips every step below and ends in the throw at the bottom, which carries
        // getInvalidCause in the message.
        if (addAppData.isValid()) {
            int nextStub2 = sideChannelStubIndex + 99;
            sideChannelIndex = nextStub2 % 128;
            if (nextStub2 % 2 != 0) {
                Object obj2 = null;
                getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName());
                obj2.hashCode();
                throw null;
            }
            // The name check runs before addAppProfile, so an existing profile with the same name
            // is never replaced.
            if (getDataModel(activity).getAppProfiles().isAppProfileExists(addAppData.getAppProfileName())) {
                logError(activity, 1L, "onAddAppProfile an app profile by this name already exists", 67585L, null);
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1302, "onAddAppProfile an app profile by this name already exists", 115022, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_already_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            int nextSideChannel2 = sideChannelIndex + 57;
            sideChannelStubIndex = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            // From here the profile already exists. Nothing in this method removes it if a later
            // setter or the type check throws.
            HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().addAppProfile(activity, addAppData.getAppProfileName(), addAppData.getRpAppType());
            hyprAppProfile.getUafFidoData().setBaseDomainUrl(activity, addAppData.getServerUrl());
            hyprAppProfile.getUafFidoData().setRpAppId(activity, addAppData.getRpAppId());
            hyprAppProfile.getUafFidoData().setRpAppActionIdReg(activity, addAppData.getActionIdReg());
            hyprAppProfile.getUafFidoData().setRpAppActionIdAuth(activity, addAppData.getActionIdAuth());
            hyprAppProfile.getUafFidoData().setRpAppActionIdAuthStepUp(activity, addAppData.getActionIdTransaction());
            // An API version of 0 or below leaves the profile's default untouched.
            if (addAppData.getRpApiVersion() > 0) {
                executorIndex = (releaseIndex + 93) % 128;
                hyprAppProfile.setRpDefaultApiVersion(activity, addAppData.getRpApiVersion());
                int nextSideChannel3 = sideChannelStubIndex + 43;
                sideChannelIndex = nextSideChannel3 % 128;
                int i2 = nextSideChannel3 % 2;
            }
            // The RP app type decides the relying party type, OOB and push setup
            int rpTypeCase = HyprActionAdapter$13.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[addAppData.getRpAppType().ordinal()];
            // Case numbers come from the switch map, not from the enum ordinal itself. Case 1
            // gives direct FIDO without OOB, and case 2 gives relay FIDO without OOB. Cases 3 and
            // 4 fall through to the Firebase push setup after the switch.
            switch (rpTypeCase) {
                case 1:
                    hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.DirectFido);
                    hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
                    releaseIndex = (executorIndex + 83) % 128;
                    return;
                case 2:
                    hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                    hyprAppProfile.getUafFidoData().setOobEnabled(activity, false);
                    return;
                case 3:
                    break;
                default:
                    int nextSideChannel4 = sideChannelStubIndex + 37;
                    sideChannelIndex = nextSideChannel4 % 128;
                    int i3 = nextSideChannel4 % 2;
                    // Case 5 gives relay FIDO with OOB but sets no push type or sender. Any other
                    // value, including an enum constant the map has no entry for, is rejected.
                    switch (rpTypeCase) {
                        case 4:
                            break;
                        case 5:
                            hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                            hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
                            return;
                        default:
                            // The message includes the rejected type so the log shows which value
                            // was unsupported.
                            String invalidTypeMessage = new StringBuilder("onAddAppProfile invalid rpAppType: ").append(addAppData.getRpAppType()).toString();
                            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, invalidTypeMessage, 115021, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_rptype_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    break;
            }
            // Only cases 3 and 4 reach this point. They are the only ones that need a GCM sender
            // id from addAppData.
            hyprAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
            hyprAppProfile.getUafFidoData().setOobEnabled(activity, true);
            hyprAppProfile.setPushAppType(activity, HyprPushAppType.Firebase);
            hyprAppProfile.setFirebaseGcmSender(activity, addAppData.getGcmSenderId());
            return;
        }
        String invalidMessage = new StringBuilder("Add App Profile Failed due to:\n").append(addAppData.getInvalidCause()).toString();
        logError(activity, 1L, invalidMessage, 67585L, null);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155, invalidMessage, 115023, activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Shows the delete progress screen, or resumes the one already in the container.
     */
    private void showDeleteProgress(AppCompatActivity activity) throws HyprException {
        int check = 2 % 2;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, 2050L)) {
            int nextStub = sideChannelStubIndex + 9;
            sideChannelIndex = nextStub % 128;
            executorIndex = nextStub % 2 != 0 ? releaseIndex + 47 >>> 14169 : (releaseIndex + 29) % 128;
            getLogTag();
            getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
        }
        // An existing delete progress screen is resumed so that only one sits in the container.
        if (fragment instanceof HyprDeleteMachineProgressFragment) {
            if (App.isShowDebug(activity, 2050L)) {
                releaseIndex = (executorIndex + 97) % 128;
                getLogTag();
            }
            fragment.onResume();
            return;
        }
        int nextSideChannel = sideChannelIndex + 25;
        sideChannelStubIndex = nextSideChannel % 128;
        int i1 = nextSideChannel % 2;
        int nextRelease = releaseIndex + 53;
        executorIndex = nextRelease % 128;
        if (nextRelease % 2 == 0) {
            boolean showDebug = App.isShowDebug(activity, 2050L);
            int i2 = 13 / 0;
            if (showDebug) {
                int nextSideChannel2 = sideChannelIndex + 5;
                sideChannelStubIndex = nextSideChannel2 % 128;
                if (nextSideChannel2 % 2 == 0) {
                    int i3 = 4 % 4;
                }
                getLogTag();
            }
        } else if (App.isShowDebug(activity, 2050L)) {
            getLogTag();
        }
        // The deletion level comes from the data model for this activity. For example, the screen
        // built here carries getBestLevelOfDeletion, while showResetAppProfileProgress always uses
        // ResetAppProfile.
        HyprProgressFragmentData.OperationMode bestLevelOfDeletion = getDataModel((Context) activity).getBestLevelOfDeletion(activity);
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, bestLevelOfDeletion)));
    }

    /**
     * Shows the same delete progress screen in ResetAppProfile mode. If a delete progress screen
     * is already present, it is resumed with the mode it was created with, not switched to
     * ResetAppProfile.
     */
    private void showResetAppProfileProgress(AppCompatActivity activity) throws HyprException {
        int check = 2 % 2;
        int nextStub = sideChannelStubIndex + 85;
        sideChannelIndex = nextStub % 128;
        Fragment fragment;
        if (nextStub % 2 != 0) {
            fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (!App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            }
        } else {
            fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                getDataModel((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getDeleteRemoteDeviceState();
            }
        }
        if (!(fragment instanceof HyprDeleteMachineProgressFragment)) {
            int nextSideChannel = sideChannelIndex + 49;
            sideChannelStubIndex = nextSideChannel % 128;
            if (nextSideChannel % 2 == 0) {
                int release = releaseIndex;
                executorIndex = release + 28174;
                if (release - 30 >>> 4 == 0) {
                    App.isShowDebug(activity, 2050L);
                    throw null;
                }
            } else {
                int nextRelease = releaseIndex + 35;
                executorIndex = nextRelease % 128;
                if (nextRelease % 2 == 0) {
                    App.isShowDebug(activity, 2050L);
                    throw null;
                }
            }
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }
            // The layout matches the delete screen. Only the operation mode differs.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE, activity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "", activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom), true, false, HyprProgressFragmentData.OperationMode.ResetAppProfile)));
            return;
        }
        if (App.isShowDebug(activity, 2050L)) {
            int nextSideChannel2 = sideChannelIndex + 85;
            sideChannelStubIndex = nextSideChannel2 % 128;
            int i = nextSideChannel2 % 2;
            int nextRelease2 = releaseIndex + 53;
            executorIndex = nextRelease2 % 128;
            if (nextRelease2 % 2 == 0) {
                getLogTag();
                throw null;
            }
            getLogTag();
            int nextStub2 = sideChannelStubIndex + 5;
            sideChannelIndex = nextStub2 % 128;
            int i2 = nextStub2 % 2;
        }
        // The existing screen is resumed rather than replaced, so its data is not rebuilt.
        fragment.onResume();
    }
}
