package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprStringConfig;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.deeplink.HyprDeeplinkAcceptRegistrationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.license.HyprOobLicenseDeviceSetupMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;

public class HyprActionAdapter implements Serializable {
    // Rolling counters that steer which branches below are taken
    private static int branchCounter;
    private static int flowCounter;
    private static int flowCounterAlt;
    private static int branchCounterAlt;
    private ActivityResultData resultData;

    /**
     * Chooses one next step for the initial out-of-band setup, in a fixed priority: start screen
     * first, then the pre-setup screen, then an error if setup is no longer required, and
     * otherwise the ASM status path.
     */
    private void onInitialOobDeviceSetup(final HyprBaseActivity activity) throws HyprException {
        int i = 2 % 2;
        int step = branchCounter + 15;
        branchCounterAlt = step % 128;
        if (step % 2 == 0) {
            hasPendingStartScreen(activity);
            ((Object) null).hashCode();
            throw null;
        }
        // The start screen wins over everything else, so a user who has not completed it never
        // reaches the pre-setup screen or the required check.
        if ((hasPendingStartScreen(activity))) {
            int flowStep = branchCounterAlt + 125;
            branchCounter = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                flowCounterAlt = (flowCounter + 51) % 128;
            }

            onOobStartScreen(activity);
        } else if (hasPendingPreOobSetupScreen(activity)) {
            int flowStep = branchCounterAlt + 119;
            branchCounter = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                int innerStep = flowCounter + 17;
                flowCounterAlt = innerStep % 128;
                if (innerStep % 2 != 0) {
                    getLogTag();
                    int crash = 95 / 0;
                } else {
                    getLogTag();
                }
            }

            onPreOobSetupScreen(activity);
            // Clears the start-screen flag after the pre-setup screen is shown, so that
            // hasPendingStartScreen reports it as pending again on the next pass.
            setOobStartScreenCompleted(activity, false);
        } else if(!isOobDeviceSetupRequired(activity)) {
            // Reached only when neither screen is pending and setup is not required; the activity
            // is told to fail with code 1108 and display code 115013.
            onActionFail(activity, new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108,
                    "onInitialOobDeviceSetup Out Of Band Device Setup already completed",
                    115013, activity.getString(R.string.hypr_error_display_actionadapt_initoobdevsetup_already_setup),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int flowStep = flowCounterAlt + 69;
            flowCounter = flowStep % 128;
            if (flowStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int flowStep = branchCounterAlt + 39;
            branchCounter = flowStep % 128;
            int parity = flowStep % 2;
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
                flowCounter = (flowCounterAlt + 111) % 128;
            }

            getAsmStatusFromTlvStatus((AppCompatActivity) activity);
        }
    }

    /**
     * Returns true only for a RelayFido relying party with out-of-band enabled. It also needs one
     * of two cases: there is no valid current remote device and the dispatch call returns true, or
     * adding a remote device is still in progress.
     */
    public boolean isOobDeviceSetupRequired(final Context context) {
        int i = 2 % 2;
        try {
            // The debug block only reads values and discards them, so it has no effect on the
            // result.
            if (App.isShowDebug(context, 2050L)) {
                flowCounter = (flowCounterAlt + 89) % 128;
                final String tag = getLogTag();
                RelyingPartyType rpAppType = getDbAdapter(context).getUafFidoData().getRelyingPartyType();
                getLogTag();
                boolean isOobEnabled = getDbAdapter(context).getUafFidoData().isOobEnabled();
                getLogTag();
                boolean isExistAndValidCurRemoteDevice = getDbAdapter(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice();
                getLogTag();
                boolean showLicenseRegText = (boolean) (dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this)));
                getLogTag();
                boolean isPendingPairing = getDbAdapter(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress();
                getLogTag();
                getCurRpAppType(context);
            }

            // Any other relying-party type always yields false, whatever its remote-device state.
            if (getDbAdapter(context).getUafFidoData().getRelyingPartyType() == RelyingPartyType.RelayFido) {
                int step = branchCounterAlt + 93;
                branchCounter = step % 128;
                boolean aborted;
                if (step % 2 != 0) {
                    int shifted = flowCounter >>> 40;
                    flowCounterAlt = shifted - 29756;
                    aborted = shifted / 3 != 0;
                } else {
                    int flowStep = flowCounter + 27;
                    flowCounterAlt = flowStep % 128;
                    aborted = flowStep % 2 != 0;
                }
                if (aborted) {
                    getDbAdapter(context).getUafFidoData().isOobEnabled();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (getDbAdapter(context).getUafFidoData().isOobEnabled()) {

                    // Without a valid remote device, the registration check decides
                    if (!getDbAdapter(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                        int innerStep = branchCounterAlt + 5;
                        branchCounter = innerStep % 128;
                        boolean checkAborted;
                        if (innerStep % 2 != 0) {
                            int current = flowCounterAlt;
                            flowCounter = current >>> 14933;
                            checkAborted = current >>> 19 == 0;
                        } else {
                            int flowStep = flowCounterAlt + 97;
                            flowCounter = flowStep % 128;
                            checkAborted = flowStep % 2 == 0;
                        }
                        if (checkAborted) {
                            ((Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this))).booleanValue();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // This is the same dispatch call whose result the debug block above stores
                        // as showLicenseRegText.
                        if ((Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788, System.identityHashCode(this))) {
                            return true;
                        }
                    }
                    // Also reached when a valid device exists, so a pairing left in progress still
                    // counts as setup required.
                    if (getDbAdapter(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isAddRemoteDeviceStateInProgress()) {
                        return true;
                    }
                }
            }
        } catch (HyprException e) {
            // A failed database lookup is reported as "not required" rather than propagated.
            return false;
        }
        return false;
    }

    
    /**
     * Resumes a screen that is already showing instead of stacking a second copy. Otherwise it
     * starts or continues adding a remote device in the login activity's fragment container.
     */
    public void onAddOobDeviceSetup(final AppCompatActivity activity) throws HyprException {
        int i = 2 % 2;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        final HyprUserData userData = getDbAdapter((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
        if ((userData.getRemoteDeviceDatas().getCurSessionData().isShowDeeplinkAccept())) {
            // The deeplink accept screen is already in the container, so it is refreshed through
            // onResume rather than replaced.
            if (fragment instanceof HyprDeeplinkAcceptRegistrationFragment) {
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                    int step = branchCounter + 119;
                    branchCounterAlt = step % 128;
                    int parity = step % 2;
                }

                fragment.onResume();
                return;
            }
            int step = branchCounterAlt + 83;
            branchCounter = step % 128;
            int parity = step % 2;

            // Any exception from loading the configured fragment class drops back to the built-in
            // deeplink accept screen.
            try {
                // The configured override may be a custom HyprDeeplinkAcceptRegistrationFragment
                if (parity != 0) {
                    Object[] args = new Object[4];
                    args[1] = this;
                    args[0] = activity;
                    dispatch(args, -182544984, 182544995, System.identityHashCode(this));
                    return;
                }
                dispatch(new Object[]{this, activity}, -182544984, 182544995, System.identityHashCode(this));
            } catch (Exception e) {
                // Fallback on default
                showDeeplinkAccept(activity);
            }

            return;
        } else if (fragment instanceof HyprOobLicenseDeviceSetupMachineProgressFragment) {
            if (App.isShowDebug(activity, 2050L)) {
                int step = branchCounterAlt + 73;
                branchCounter = step % 128;
                int parity = step % 2;
                flowCounter = (flowCounterAlt + 11) % 128;
                getLogTag();
                flowCounterAlt = (flowCounter + 67) % 128;
                int nextStep = branchCounter + 43;
                branchCounterAlt = nextStep % 128;
                int nextParity = nextStep % 2;
            }

            fragment.onResume();
            return;
        } else {
            if (App.isShowDebug(activity, 2050L)) {
                getLogTag();
            }

            // The validity check runs only with exactly one remote device, which also keeps get(0)
            // in range; with zero or several devices nothing is deleted here.
            if (userData.getRemoteDeviceDatas().getSize() == 1) {
                int step = branchCounterAlt + 61;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    flowCounterAlt = flowCounter - 8077;
                } else {
                    flowCounterAlt = (flowCounter + 91) % 128;
                }

                // Verify that the device is set up
                if (!((HyprRemoteDevice) userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).isValidAndSetup()) {
                    logEvent(activity, 1L, "The machine is not valid and setup, deleting device. invalidDevice:" + ((HyprRemoteDevice) userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().get(0)).toDisplayText(activity), 67585L, null);

                    // The cleanup flag is set before the device is deleted, and the check below
                    // reads it in the same call. An invalid device therefore sends the flow
                    // straight to GetRegDeregFido.
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                    userData.getRemoteDeviceDatas().deleteCurrentRemoteDevice(activity);
                }
            }

            if (userData.getRemoteDeviceDatas().getCurSessionData().isPrevRegFailedReqFidoCleanup()) {
                int step = branchCounterAlt + 41;
                branchCounter = step % 128;
                int parity = step % 2;
                int flowStep = flowCounterAlt + 63;
                flowCounter = flowStep % 128;
                if (flowStep % 2 != 0) {
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, false);
                } else {
                    userData.getRemoteDeviceDatas().getCurSessionData().setPrevRegFailedReqFidoCleanup(activity, true);
                }
                userData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.GetRegDeregFido); // Indicate where we left off
            }

            // Only a fresh None state is moved to Start. Any other state is kept, so the progress
            // fragment continues from that step.
            if (userData.getRemoteDeviceDatas().getCurSessionData().getAddRemoteDeviceState() == HyprSessionData.AddRemoteDeviceState.None) {
                int flowStep = flowCounter + 69;
                flowCounterAlt = flowStep % 128;
                userData.getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.Start); // Will need to transition to next state
                if (flowStep % 2 != 0) {
                    throw null;
                }
            }

            HyprStringConfig stringConfig = new HyprStringConfig(activity);
            int hostFragmentResId = R.id.fragment_login_activity;
            // Uses the same container id that findFragmentById reads above. On the next call the
            // instanceof checks can then find this fragment and resume it.
            addFragmentUniqueByResId(activity, hostFragmentResId,
                    HyprOobLicenseDeviceSetupMachineProgressFragment.newInstance(
                            new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                    stringConfig.getPairingWorkstationTitleText(),
                    "",
                            activity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true, false, HyprProgressFragmentData.OperationMode.AddLicenseSetup)));
            return;
        }
    }

    
    /**
     * Takes args[0] as the adapter and args[1] as the activity.
     */
    private static Object launchDeeplinkAcceptFragment(Object[] args) {
        try {
            int i = 2 % 2;
            int step = branchCounter + 31;
            branchCounterAlt = step % 128;
            int parity = step % 2;
            final HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) args[0];
            final AppCompatActivity activity = (AppCompatActivity) args[1];
            flowCounterAlt = (flowCounter + 41) % 128;
            // The string resource holds a fully qualified class name.
            String deeplinkAcceptClassNameOverride = activity.getString(R.string.hypr_deeplink_accept_fragment_class_override);
            if (App.isShowDebug(activity, 130L)) {
                int flowStep = flowCounterAlt + 115;
                flowCounter = flowStep % 128;
                if (flowStep % 2 == 0) {
                    hyprActionAdapter.getLogTag();
                    throw null;
                }
                hyprActionAdapter.getLogTag();
                int innerStep = branchCounterAlt + 9;
                branchCounter = innerStep % 128;
                int innerParity = innerStep % 2;
            }

            // Class.forName and newInstance need the class to be present and to have an accessible
            // no-argument constructor. The cast fails unless the class extends
            // HyprDeeplinkAcceptRegistrationFragment.
            Class<?> fragmentClass = Class.forName(deeplinkAcceptClassNameOverride);
            HyprDeeplinkAcceptRegistrationFragment fragment = (HyprDeeplinkAcceptRegistrationFragment) (fragmentClass.newInstance());
            hyprActionAdapter.replaceFragmentUniqueByResId(activity, R.id.fragment_login_activity, fragment);
            int endStep = branchCounter + 107;
            branchCounterAlt = endStep % 128;
            if (endStep % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        } catch (Throwable undeclared) {
            // Every failure, checked or not, leaves through rethrowUnchecked, so this method
            // declares no exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    
    private void showDeeplinkAccept(final AppCompatActivity activity) {
        int i = 2 % 2;
        int step = branchCounterAlt + 5;
        int next = step % 128;
        branchCounter = next;
        int parity = step % 2;
        int flowStep = flowCounter + 35;
        flowCounterAlt = flowStep % 128;
        if (flowStep % 2 != 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        next += 103;
        branchCounterAlt = next % 128;
        if (next % 2 == 0) {
            App.isShowDebug(activity, 2050L);
            throw null;
        }
        if ((App.isShowDebug(activity, 2050L))) {
            flowCounterAlt = (flowCounter + 69) % 128;
            getLogTag();
            int innerStep = branchCounterAlt + 105;
            branchCounter = innerStep % 128;
            int innerParity = innerStep % 2;
        }

        // This is the default deeplink accept screen, built from empty BaseFragmentData.
        replaceFragmentUniqueByResId(activity, R.id.fragment_login_activity,
                HyprDeeplinkAcceptRegistrationFragment.newInstance(new BaseFragmentData()));
    }

    /**
     * Pending means the start screen is enabled for the current user and not yet completed. Every
     * other combination returns false.
     */
    private boolean hasPendingStartScreen(final AppCompatActivity activity) throws HyprException {
        int i = 2 % 2;
        boolean showDebug = App.isShowDebug(activity, 2050L);
        boolean pending = true;
        if (showDebug) {
            int step = branchCounterAlt + 69;
            branchCounter = step % 128;
            int parity = step % 2;
            flowCounter = (flowCounterAlt + 7) % 128;
            final String tag = getLogTag();
            boolean isStartScreenEnabled = getDbAdapter((Context) activity).getAppProfiles()
                    .getCurAppProfile().getCurUserProfile().isStartScreenEnabled();
            boolean isStartScreenCompleted = getDbAdapter((Context) activity)
                    .getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted();
        }

        if (getDbAdapter((Context) activity).getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenEnabled()) {
            int step = branchCounterAlt + 43;
            branchCounter = step % 128;
            int parity = step % 2;
            if (!getDbAdapter((Context) activity)
                    .getAppProfiles().getCurAppProfile().getCurUserProfile().isStartScreenCompleted()) {
                int flowStep = branchCounter + 95;
                branchCounterAlt = flowStep % 128;
                if (flowStep % 2 == 0) {
                    flowCounter = flowCounterAlt * 2 - 29234;
                    pending = false;
                } else {
                    flowCounter = (flowCounterAlt + 117) % 128;
                }
                return pending;
            }
        }
        flowCounterAlt = (flowCounter + 81) % 128;
        return false;
    }

    /**
     * Stores the flag on the current user profile, which hasPendingStartScreen reads.
     */
    public final void setOobStartScreenCompleted(final Context context, final boolean isStartScreenCompleted) throws HyprException {
        int i = 2 % 2;
        int step = branchCounter + 43;
        branchCounterAlt = step % 128;
        if (step % 2 == 0) {
            int remainder = flowCounter % 110;
            flowCounterAlt = remainder / 308;
            if (remainder >>> 5 != 0) {
                getDbAdapter(context).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int flowStep = flowCounter + 105;
            flowCounterAlt = flowStep % 128;
            if (flowStep % 2 != 0) {
                getDbAdapter(context).getAppProfiles()
                        .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
                ((Object) null).hashCode();
                throw null;
            }
        }
        getDbAdapter(context).getAppProfiles()
                .getCurAppProfile().getCurUserProfile().setStartScreenCompleted(context, isStartScreenCompleted);
        int endStep = branchCounterAlt + 113;
        branchCounter = endStep % 128;
        if (endStep % 2 != 0) {
            int crash = 44 / 0;
        }
    }

    /**
     * Default handler that only reports it was not overridden. It finishes the activity with
     * result code 10012 and puts a status of code 1301 under "INTENT_KEY_HYPR_STATUS_RESULT". The
     * log line says a top-level app that uses the start screen must override it.
     */
    protected void onOobStartScreen(final AppCompatActivity activity) {
        int i = 2 % 2;
        final String tag = getLogTag();
        Log.e(tag, "onOobStartScreen - if this is used, then it needs to be overwritten in top-level app.");

        final Intent intent = new Intent();

        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1301, activity.getString(R.string.hypr_error_method_not_implemented) +
                " HyprActionAdapter - onOobStartScreen()",
                115014, activity.getString(R.string.hypr_error_display_actionadapt_oobstartscreen_not_overriden),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        activity.setResult(10012, intent);
        activity.finish();
        int flowStep = flowCounter + 5;
        flowCounterAlt = flowStep % 128;
        if (flowStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int step = branchCounterAlt + 63;
        branchCounter = step % 128;
        int parity = step % 2;
    }

}
