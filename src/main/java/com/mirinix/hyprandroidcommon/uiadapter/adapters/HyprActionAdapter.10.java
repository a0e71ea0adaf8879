package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock.HyprLockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.offlineunlock.HyprOfflineUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.unlock.HyprUnlockMachineQrProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import java.io.Serializable;

/**
 * Routes workstation lock and unlock actions to the matching progress fragment in the login
 * activity's fragment container. When the requested remote device is not known to the current user
 * profile, it reports a failure through onActionFail instead.
 */
public class HyprActionAdapter implements Serializable {

    private static int INotificationSideChannel;
    private static int getExecutorService;
    private static int isShowRelease;
    private static int INotificationSideChannelStub;
    private ActivityResultData isShowDebug;

    //------------------ HYPR workstation ------------------//

    // Unlocks the workstation of the given remote device, or reports that the device does not exist.
    private void isDebug(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = INotificationSideChannelStub + 123;
        INotificationSideChannel = step % 128;
        debugLog: {
            if (step % 2 != 0) {
                boolean showDebug = App.isShowDebug(activity, 2050L);
                int nextStep = 96 / 0;
                if (!showDebug) {
                    break debugLog;
                }
            } else if (!App.isShowDebug(activity, 2050L)) {
                break debugLog;
            }
            int nextStep = INotificationSideChannelStub + 57;
            INotificationSideChannel = nextStep % 128;
            int thirdStep = nextStep % 2;
            getExecutorService();
        }
        // The device must already be registered under the current user profile of the current app
        // profile. An unknown or empty id takes the failure branch below, and no fragment is
        // touched.
        if (isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            int nextStep = getExecutorService + 17;
            isShowRelease = nextStep % 128;
            if (nextStep % 2 != 0) {
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
                App.isShowDebug(activity, 2050L);
                throw null;
            }
            // The current remote device id is stored before the progress fragment is looked up or
            // created, so whichever fragment ends up showing works on this device rather than on
            // the previously selected one.
            isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                int thirdStep = INotificationSideChannel + 121;
                INotificationSideChannelStub = thirdStep % 128;
                int fourthStep = thirdStep % 2;
                getExecutorService();
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
            }
            // If an unlock progress fragment already fills the login container, it is re-driven
            // through onResume instead of being replaced. A second tap therefore restarts its flow
            // without stacking another fragment.
            if (fragment instanceof HyprUnlockMachineProgressFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    getExecutorService();
                }
                fragment.onResume();
                return;
            }
            int thirdStep = getExecutorService + 23;
            isShowRelease = thirdStep % 128;
            if (thirdStep % 2 != 0) {
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
            int fourthStep = INotificationSideChannelStub + 79;
            INotificationSideChannel = fourthStep % 128;
            if (fourthStep % 2 != 0) {
                App.isShowDebug(activity, 2050L);
                throw null;
            }
            if (App.isShowDebug(activity, 2050L)) {
                getExecutorService();
                isShowRelease = (getExecutorService + 89) % 128;
            }
            HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
            HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
            // addFragmentUniqueByResId is only reached when the container does not already hold an
            // unlock progress fragment. The large spinner takes its top text from
            // HyprStringConfig.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprUnlockMachineProgressFragment.newInstance(
                    new HyprProgressFragmentData(
                            progressMode,
                            hyprStringConfig.getUnlockingWorkstationText1(),
                            "",
                            "",
                            true,
                            true)
            ));
            return;
        }
        // This is reached only when the id is not registered. Online and offline unlock share code
        // 1161 and sub-code 115016, while lock uses 1163 and 115017.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1161,
                "onUnlockWorkstation remoteDeviceDbId does not exist",
                115016,
                activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        int nextStep = INotificationSideChannelStub + 5;
        INotificationSideChannel = nextStep % 128;
        int thirdStep = nextStep % 2;
    }

    // Unlocks a workstation by QR, falling back to the first available domain device.
    private void isDexPerfLoggingEnabled(HyprBaseActivity activity) throws HyprException {
        int zero = 2 % 2;
        int step = INotificationSideChannelStub + 79;
        INotificationSideChannel = step % 128;
        if (step % 2 != 0) {
            int nextStep = getExecutorService >>> 8;
            isShowRelease = nextStep / 18493;
            if (nextStep / 2 != 0) {
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int nextStep = getExecutorService + 35;
            isShowRelease = nextStep % 128;
            if (nextStep % 2 != 0) {
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                App.isShowDebug(activity, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
        }
        HyprUserProfile curUserProfile = isDebug((Context) activity).getAppProfiles().getCurAppProfile()
                .getCurUserProfile();
        if (App.isShowDebug(activity, 2050L)) {
            int nextStep = INotificationSideChannel + 19;
            INotificationSideChannelStub = nextStep % 128;
            if (nextStep % 2 == 0) {
                getExecutorService();
                curUserProfile.getDbId();
                throw null;
            }
            getExecutorService();
            curUserProfile.getDbId();
        }
        // A current device is kept only if it is a valid, set-up domain device, or if it has a
        // non-empty workstation RP app id. Either condition is enough. Otherwise the selection is
        // replaced.
        HyprRemoteDevice curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
        pickDevice: {
            if (curRemoteDevice != null) {
                getExecutorService = (isShowRelease + 1) % 128;
                if (curRemoteDevice.isValidAndSetupDomain()) {
                    break pickDevice;
                }
                getExecutorService = (isShowRelease + 89) % 128;
                if (!curRemoteDevice.getRpAppIdWs().isEmpty()) {
                    break pickDevice;
                }
            }
            // This runs when there is no current device or the current one meets neither
            // condition. It switches the current device to the first domain device available,
            // which may still leave no usable device.
            curUserProfile.getRemoteDeviceDatas().setCurRemoteDeviceToFirstDomainAvailable(activity);
            if (App.isShowDebug(activity, 2050L)) {
                isShowRelease = (getExecutorService + 57) % 128;
                getExecutorService();
                getExecutorService = (isShowRelease + 123) % 128;
            }
        }
        // The current device is read again because the call above may have changed it. The same
        // two acceptance conditions are then checked on the new selection.
        curRemoteDevice = curUserProfile.getRemoteDeviceDatas().getCurRemoteDevice();
        checkDevice: {
            if (curRemoteDevice != null) {
                int nextStep = INotificationSideChannel + 15;
                INotificationSideChannelStub = nextStep % 128;
                if (nextStep % 2 == 0) {
                    boolean validAndSetupDomain = curRemoteDevice.isValidAndSetupDomain();
                    int thirdStep = 50 / 0;
                    if (validAndSetupDomain) {
                        break checkDevice;
                    }
                } else if (curRemoteDevice.isValidAndSetupDomain()) {
                    break checkDevice;
                }
                int thirdStep = INotificationSideChannelStub + 109;
                INotificationSideChannel = thirdStep % 128;
                int fourthStep = thirdStep % 2;
                if (!curRemoteDevice.getRpAppIdWs().isEmpty()) {
                    break checkDevice;
                }
            }
            // The QR path reports the same codes (1161 and 115016) and the same display string as
            // the online and offline unlock paths. Only the log message tells the three apart.
            onActionFail(activity, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1161,
                    "onUnlockWorkstationQr valid and setup domain account machine does not exist",
                    115016,
                    activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(activity, 2050L)) {
            getExecutorService();
            curUserProfile.getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        // As with the other actions, an existing QR unlock fragment is resumed rather than added
        // again. A new one is created only when the container holds some other fragment or none.
        if (!(fragment instanceof HyprUnlockMachineQrProgressFragment)) {
            if (App.isShowDebug(activity, 2050L)) {
                int nextStep = INotificationSideChannel + 95;
                INotificationSideChannelStub = nextStep % 128;
                if (nextStep % 2 == 0) {
                    getExecutorService();
                    int thirdStep = 94 / 0;
                } else {
                    getExecutorService();
                }
            }
            HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
            HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
            // The QR progress screen shows the "please wait" bottom text. Online unlock leaves the
            // bottom text empty.
            addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprUnlockMachineQrProgressFragment.newInstance(
                    new HyprProgressFragmentData(
                            progressMode,
                            hyprStringConfig.getUnlockingWorkstationText1(),
                            "",
                            activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true,
                            true)
            ));
            return;
        }
        if (App.isShowDebug(activity, 2050L)) {
            int nextStep = INotificationSideChannelStub + 21;
            INotificationSideChannel = nextStep % 128;
            if (nextStep % 2 != 0) {
                getExecutorService();
                ((Object) null).hashCode();
                throw null;
            }
            getExecutorService();
        }
        fragment.onResume();
        int nextStep = isShowRelease + 123;
        getExecutorService = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Unlocks the workstation of the given remote device offline, or reports that the device does not exist.
    private void isShowRelease(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = INotificationSideChannelStub + 121;
        INotificationSideChannel = step % 128;
        if (step % 2 != 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        if (App.isShowDebug(activity, 2050L)) {
            getExecutorService();
            int nextStep = INotificationSideChannelStub + 31;
            INotificationSideChannel = nextStep % 128;
            int thirdStep = nextStep % 2;
        }
        if (isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            int nextStep = INotificationSideChannel + 21;
            INotificationSideChannelStub = nextStep % 128;
            int thirdStep = nextStep % 2;
            // Offline unlock also makes the requested device current before inspecting the
            // container, so a resumed or new offline fragment acts on it.
            isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getExecutorService();
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
                int fourthStep = INotificationSideChannelStub + 93;
                INotificationSideChannel = fourthStep % 128;
                int fifthStep = fourthStep % 2;
            }
            // Offline unlock has its own fragment type. An online unlock fragment already in the
            // container does not count as a match and is replaced through
            // addFragmentUniqueByResId.
            if (!(fragment instanceof HyprOfflineUnlockMachineProgressFragment)) {
                int fourthStep = getExecutorService + 37;
                isShowRelease = fourthStep % 128;
                if (fourthStep % 2 != 0) {
                    App.isShowDebug(activity, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    getExecutorService();
                }
                HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
                HyprStringConfig hyprStringConfig = new HyprStringConfig(activity);
                addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprOfflineUnlockMachineProgressFragment.newInstance(
                        new HyprProgressFragmentData(
                                progressMode,
                                hyprStringConfig.getUnlockingWorkstationText1(),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                true,
                                true)
                ));
                return;
            }
            if (App.isShowDebug(activity, 2050L)) {
                int fourthStep = INotificationSideChannelStub + 45;
                INotificationSideChannel = fourthStep % 128;
                if (fourthStep % 2 != 0) {
                    getExecutorService();
                    ((Object) null).hashCode();
                    throw null;
                }
                getExecutorService();
                int fifthStep = INotificationSideChannelStub + 53;
                INotificationSideChannel = fifthStep % 128;
                int sixthStep = fifthStep % 2;
            }
            // The existing offline unlock fragment is restarted in place, and no new fragment is
            // added.
            fragment.onResume();
            getExecutorService = (isShowRelease + 97) % 128;
            return;
        }
        // The failure uses the same codes as online unlock, so callers that branch on the code
        // cannot tell online from offline.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1161,
                "onOfflineUnlockWorkstation remoteDeviceDbId does not exist",
                115016,
                activity.getString(R.string.hypr_error_display_actionadapt_unlock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    // Returns the action's db id, else its machine profile db id, else an empty string.
    private static String isShowRelease(Context context) {
        int zero = 2 % 2;
        getExecutorService = (isShowRelease + 1) % 128;
        // Picks the id the current API action refers to, in order: its own db id, then its machine
        // profile db id.
        HyprApiActionData apiActionData = isDebug(context).getHyprApiActionData();
        String dbId;
        if (!apiActionData.getDbId().isEmpty()) {
            dbId = apiActionData.getDbId();
            int step = INotificationSideChannelStub + 35;
            INotificationSideChannel = step % 128;
            int nextStep = step % 2;
        } else if (!apiActionData.getMachineProfileDbId().isEmpty()) {
            int step = INotificationSideChannelStub + 85;
            INotificationSideChannel = step % 128;
            int nextStep = step % 2;
            dbId = apiActionData.getMachineProfileDbId();
        } else {
            // If both ids are empty, the result is an empty string, never null, so callers must
            // test for emptiness.
            dbId = "";
        }
        int step = isShowRelease + 33;
        getExecutorService = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int nextStep = INotificationSideChannel + 39;
        INotificationSideChannelStub = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return dbId;
    }

    // Locks the workstation of the given remote device, or reports that the device does not exist.
    private void isShowDebug(HyprBaseActivity activity, String remoteDeviceDbId) throws HyprException {
        int zero = 2 % 2;
        int step = INotificationSideChannelStub + 17;
        INotificationSideChannel = step % 128;
        debugLog: {
            int nextStep;
            if (step % 2 != 0) {
                isShowRelease = getExecutorService >> 15 >>> 8966;
                if (!App.isShowDebug(activity, 2050L)) {
                    nextStep = INotificationSideChannelStub + 73;
                    INotificationSideChannel = nextStep % 128;
                    int thirdStep = nextStep % 2;
                    break debugLog;
                }
            } else {
                isShowRelease = (getExecutorService + 83) % 128;
                if (!App.isShowDebug(activity, 2050L)) {
                    nextStep = INotificationSideChannelStub + 73;
                    INotificationSideChannel = nextStep % 128;
                    int thirdStep = nextStep % 2;
                    break debugLog;
                }
            }
            int thirdStep = getExecutorService + 19;
            isShowRelease = thirdStep % 128;
            if (thirdStep % 2 != 0) {
                getExecutorService();
                throw null;
            }
            int fourthStep = INotificationSideChannelStub + 23;
            INotificationSideChannel = fourthStep % 128;
            int fifthStep = fourthStep % 2;
            getExecutorService();
            isShowRelease = (getExecutorService + 121) % 128;
        }
        // Lock follows the same pattern as unlock. The device is checked for existence, made
        // current, and then the lock fragment is resumed or added.
        if (isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                .isRemoteDeviceExists(remoteDeviceDbId)) {
            isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas()
                    .setCurRemoteDeviceDbId(activity, remoteDeviceDbId);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
            if (App.isShowDebug(activity, 2050L)) {
                getExecutorService();
                isDebug((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile()
                        .getRemoteDeviceDatas().getCurSessionData().getLockRemoteDeviceState();
            }
            // Only a lock progress fragment is reused. An unlock fragment in the container is
            // replaced by a new lock fragment.
            if (!(fragment instanceof HyprLockMachineProgressFragment)) {
                int nextStep = INotificationSideChannel + 81;
                INotificationSideChannelStub = nextStep % 128;
                int thirdStep = nextStep % 2;
                int fourthStep = isShowRelease + 47;
                getExecutorService = fourthStep % 128;
                if (fourthStep % 2 == 0) {
                    App.isShowDebug(activity, 2050L);
                    ((Object) null).hashCode();
                    throw null;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    int fifthStep = INotificationSideChannel + 43;
                    INotificationSideChannelStub = fifthStep % 128;
                    if (fifthStep % 2 == 0) {
                        getExecutorService();
                        throw null;
                    }
                    getExecutorService();
                }
                HyprProgressFragmentData.DisplayProgressMode progressMode = HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE;
                // The lock screen's top text comes from a fixed string resource, not from
                // HyprStringConfig as on the unlock screens.
                addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprLockMachineProgressFragment.newInstance(
                        new HyprProgressFragmentData(
                                progressMode,
                                activity.getString(R.string.hypr_progress_large_spinner_lock_top),
                                "",
                                activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                                true,
                                true)
                ));
                return;
            }
            if (App.isShowDebug(activity, 2050L)) {
                isShowRelease = (getExecutorService + 97) % 128;
                getExecutorService();
            }
            // An already shown lock fragment is restarted through onResume instead of being
            // recreated.
            fragment.onResume();
            int nextStep = getExecutorService + 59;
            isShowRelease = nextStep % 128;
            if (nextStep % 2 != 0) {
                throw null;
            }
            return;
        }
        // Lock failures use their own code pair (1163 and 115017) and a lock-specific display
        // string, separate from the unlock failures.
        onActionFail(activity, new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1163,
                "onLockWorkstation remoteDeviceDbId does not exist",
                115017,
                activity.getString(R.string.hypr_error_display_actionadapt_lock_machine_not_exist),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

}
