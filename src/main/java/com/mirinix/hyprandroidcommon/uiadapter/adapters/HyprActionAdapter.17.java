package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve.HyprCertRetrieveProgressFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.CertRetrievalOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static counters are not part of the serialized form, so they keep their current values in the
 * process rather than being restored with an instance.
 */
public class HyprActionAdapter implements Serializable {

    // Branch-state counters shared by the adapter's flows
    private static int sideChannelCounter;

    private static int executorCounter;

    private static int releaseCounter;

    private static int sideChannelStub;

    private ActivityResultData resultData;

    /**
     * Shows the certificate progress screen unless a HyprCertRetrieveProgressFragment already
     * fills the login container, so repeated calls do not stack copies.
     */
    private void showPendingCertProgress(final HyprBaseActivity activity) {
        int state = sideChannelStub + 13;
        sideChannelCounter = state % 128;
        if (state % 2 == 0) {
            int state2 = releaseCounter + 1;
            executorCounter = state2 % 128;
            if (state2 % 2 != 0) {
                if (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity) instanceof HyprCertRetrieveProgressFragment)) {
                    int state3 = executorCounter + 15;
                    releaseCounter = state3 % 128;
                    if (state3 % 2 != 0) {
                        App.isShowDebug(activity, 2050L);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int state4 = sideChannelCounter + 81;
                    sideChannelStub = state4 % 128;
                    if (App.isShowDebug(activity, 2050L)) {
                        getLogTag();
                    }
                    try {
                        showCertRetrieveProgressScreen((AppCompatActivity) activity);
                        return;
                    } catch (Exception e) {
                        showCertRetrieveProgressScreenFallback((AppCompatActivity) activity);
                        return;
                    }
                }
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                return;
            }
        } else {
            executorCounter = 0 % 10815;
        }
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        throw null;
    }

    /**
     * Pulls the pending certificate for a single device. Devices flagged to skip WS registration
     * skip the retrieval and go straight to success.
     */
    private void forceRetrievePendingCert(final HyprBaseActivity activity, final HyprUA hyprUA, final HyprRemoteDevice hyprRemoteDevice) {
        releaseCounter = (executorCounter + 49) % 128;
        if (!hyprRemoteDevice.getSkipWsRegistration()) {
            try {
                // Looks up the app profile that owns this device by its db id. The operation runs
                // against that profile, not the current one.
                final HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByMachineProfileDbId(hyprRemoteDevice.getDbId());
                // Set before the operation is built, so the CertRetrievalOp gets a device already
                // marked to force the pull.
                hyprRemoteDevice.setForcePullPendingCert(true);
                final CertRetrievalOp certRetrievalOp = new CertRetrievalOp(hyprRemoteDevice);
                hyprUA.performOperation(activity, createForceRetrieveCallback(), certRetrievalOp, hyprAppProfile);
                return;
            } catch (final HyprException e) {
                // On HyprException this path logs and returns without calling onActionSuccess or
                // onActionFail.
                logError(activity, 1L, "onForceRetrievePendingCert hyprException: ".concat(String.valueOf(e)), 67585L, e);
                return;
            }
        }
        if (App.isShowDebug(activity, 2050L)) {
            int state = sideChannelCounter + 47;
            sideChannelStub = state % 128;
            if (state % 2 == 0) {
                int state2 = executorCounter % 16;
                releaseCounter = state2 % 20108;
                if (state2 << 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
            } else {
                int state2 = executorCounter + 61;
                releaseCounter = state2 % 128;
                if (state2 % 2 != 0) {
                    getLogTag();
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            getLogTag();
            int state3 = sideChannelCounter + 39;
            sideChannelStub = state3 % 128;
        }
        onActionSuccess(activity);
    }

    private HyprUA.HyprUACallback createForceRetrieveCallback() {
        final HyprActionAdapter hyprActionAdapter = this;
        HyprUA.HyprUACallback hyprUACallback = new HyprUA.HyprUACallback() {
            private static int callbackCounter;
            private static int callbackStub = 1;

            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(activity, 2050L)) {
                    callbackStub = (callbackCounter + 37) % 128;
                    hyprActionAdapter.getLogTag();
                }
                hyprActionAdapter.onActionSuccess(activity);
                int state = callbackCounter + 35;
                callbackStub = state % 128;
                if (state % 2 == 0) {
                    throw null;
                }
            }

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                callbackCounter = (callbackStub + 79) % 128;
                String message = "onForceRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                hyprActionAdapter.logError(activity, 1L, message, 67585L, null);
                // A failed forced retrieval is logged, but the flow still continues as a success.
                hyprActionAdapter.onActionSuccess(activity);
            }
        };
        executorCounter = (releaseCounter + 21) % 128;
        int state = sideChannelCounter + 125;
        sideChannelStub = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return hyprUACallback;
    }

    private HyprUA.HyprUACallback createPendingCertCallback(final String uniquePerPendingRequest, final HyprRpUrlAttemptData hyprLicenseAttemptData) {
        final HyprActionAdapter hyprActionAdapter = this;
        HyprUA.HyprUACallback cbHyprUA = new HyprUA.HyprUACallback() {
            private static int callbackCounter = 1;
            private static int callbackStub;

            @Override
            public final void onFail(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                int state = callbackCounter + 83;
                callbackStub = state % 128;
                if (state % 2 != 0) {
                    String str = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                    hyprActionAdapter.logError(activity, 1L, str, 67585L, null);
                } else {
                    String str2 = "onRetrieveAllPendingCerts onFail hyprStatusResult: ".concat(String.valueOf(hyprStatusResult));
                    hyprActionAdapter.logError(activity, 1L, str2, 67585L, null);
                }
                // Every failure is logged, but only the call for which isCompleteSynchronized
                // returns true reports to the adapter. So the flow gets one final call, and the
                // last request to complete decides whether it ends in success or failure.
                if (!hyprLicenseAttemptData.isCompleteSynchronized(activity, uniquePerPendingRequest)) {
                    return;
                }
                if (App.isShowDebug(activity, 2050L)) {
                    callbackStub = (callbackCounter + 15) % 128;
                    hyprActionAdapter.getLogTag();
                }
                hyprActionAdapter.onActionFail(activity, hyprStatusResult);
                callbackCounter = (callbackStub + 51) % 128;
            }

            @Override
            public final void onSuccess(final HyprBaseActivity activity, final HyprStatusResult hyprStatusResult) {
                callbackCounter = (callbackStub + 3) % 128;
                // Same rule as onFail: success is reported only once isCompleteSynchronized
                // returns true, not once per device.
                if (hyprLicenseAttemptData.isCompleteSynchronized(activity, uniquePerPendingRequest)) {
                    if (App.isShowDebug(activity, 2050L)) {
                        int state = callbackStub + 119;
                        callbackCounter = state % 128;
                        if (state % 2 == 0) {
                            hyprActionAdapter.getLogTag();
                            throw null;
                        }
                        hyprActionAdapter.getLogTag();
                    }
                    hyprActionAdapter.onActionSuccess(activity);
                }
                int state = callbackStub + 69;
                callbackCounter = state % 128;
                if (state % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        };
        int state = executorCounter + 29;
        releaseCounter = state % 128;
        if (state % 2 != 0) {
            int state2 = sideChannelStub + 7;
            sideChannelCounter = state2 % 128;
            int crash = (state2 % 2 != 0 ? 105 : 69) / 0;
        }
        int state2 = sideChannelCounter + 11;
        sideChannelStub = state2 % 128;
        if (state2 % 2 == 0) {
            throw null;
        }
        return cbHyprUA;
    }

    /**
     * Collects every remote device, across all app profiles and their user profiles, that still
     * needs its certificate pulled, then starts one CertRetrievalOp per device. If nothing
     * qualifies, the flow ends in success at once and no progress screen is shown.
     */
    private void retrieveAllPendingCerts(final HyprBaseActivity activity, final HyprUA hyprUA, final HyprRpUrlAttemptData hyprLicenseAttemptData, final boolean shouldIgnoreProfileCleanup) {
        final List<HyprAppProfile> allAppProfiles = getDataModel(activity).getAppProfiles().getAppProfiles();
        final List<HyprRemoteDevice> listOfMachines = new ArrayList<>();
        for (final HyprAppProfile hyprAppProfile : allAppProfiles) {
            // Profiles for which this dispatched check does not return true are skipped, along
            // with all of their user profiles and devices.
            if ((Boolean) invokeAction(new Object[]{activity, hyprAppProfile}, -950145682, 950145700, (int) System.currentTimeMillis())) {
                int counter = sideChannelCounter;
                int state = counter + 53;
                sideChannelStub = state % 128;
                if (state % 2 == 0) {
                    int executor = executorCounter;
                    releaseCounter = executor << 23478;
                    if ((executor << 74) * 4 != 0) {
                        hyprAppProfile.getUserProfiles().iterator();
                        ((Object) null).hashCode();
                        throw null;
                    }
                } else {
                    int state2 = executorCounter + 33;
                    releaseCounter = state2 % 128;
                    if (state2 % 2 != 0) {
                        hyprAppProfile.getUserProfiles().iterator();
                        ((Object) null).hashCode();
                        throw null;
                    }
                }
                counter += 3;
                sideChannelStub = counter % 128;
                if (counter % 2 == 0) {
                    hyprAppProfile.getUserProfiles().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                for (final HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles()) {
                    Iterator<HyprRemoteDevice> deviceIterator = hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    executorCounter = (releaseCounter + 65) % 128;
                    while (deviceIterator.hasNext()) {
                        int state3 = sideChannelStub + 41;
                        sideChannelCounter = state3 % 128;
                        checkDevice:
                        {
                            HyprRemoteDevice hyprRemoteDevice;
                            if (state3 % 2 != 0) {
                                hyprRemoteDevice = deviceIterator.next();
                                boolean skipWsRegistration = hyprRemoteDevice.getSkipWsRegistration();
                                int crash = 95 / 0;
                                if (skipWsRegistration) {
                                    break checkDevice;
                                }
                            } else {
                                hyprRemoteDevice = deviceIterator.next();
                                if (hyprRemoteDevice.getSkipWsRegistration()) {
                                    break checkDevice;
                                }
                            }
                            // A device qualifies only when all three hold: it is flagged to
                            // retrieve cert info, no workstation is set up yet for this profile's
                            // RP URL and the device's WS RP app id, and its db id has not been
                            // attempted before. The attempted set is held by
                            // hyprLicenseAttemptData, so it can outlast this call and stop the
                            // same device being retried on a later pass.
                            if (hyprRemoteDevice.isSetToRetrieveCertInfo()
                                    && !getDataModel(activity).getAppProfiles().hasWorkstationSetupByUrlAndRpAppId(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), hyprRemoteDevice.getRpAppIdWs())
                                    && !hyprLicenseAttemptData.getAttemptedDbIds().contains(hyprRemoteDevice.getDbId())) {
                                int state4 = sideChannelCounter + 71;
                                sideChannelStub = state4 % 128;
                                if (state4 % 2 == 0) {
                                    int state5 = executorCounter % 4;
                                    releaseCounter = state5 * 19515;
                                    if (state5 << 3 != 0) {
                                        listOfMachines.add(hyprRemoteDevice);
                                        hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                        throw null;
                                    }
                                    listOfMachines.add(hyprRemoteDevice);
                                    hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                } else {
                                    int state5 = executorCounter + 3;
                                    releaseCounter = state5 % 128;
                                    if (state5 % 2 != 0) {
                                        listOfMachines.add(hyprRemoteDevice);
                                        hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                        throw null;
                                    }
                                    // The device and its db id are always added together, so a
                                    // non-empty listOfMachines implies a non-empty attempted set.
                                    listOfMachines.add(hyprRemoteDevice);
                                    hyprLicenseAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                }
                            }
                        }
                        executorCounter = (releaseCounter + 87) % 128;
                    }
                }
            }
        }
        // The attempted set may still hold ids from earlier passes, so only listOfMachines shows
        // whether this pass found any work.
        if (hyprLicenseAttemptData.getAttemptedDbIds().size() > 0 && listOfMachines.size() > 0) {
            // When shouldIgnoreProfileCleanup is set, the requests still run but no progress
            // screen is shown.
            if (!shouldIgnoreProfileCleanup) {
                showPendingCertProgress(activity);
            }
            for (final HyprRemoteDevice hypRemoteDevice : listOfMachines) {
                // Each callback is keyed by the device's db id, so completion is tracked per
                // request.
                final HyprUA.HyprUACallback cbHyprUA = createPendingCertCallback(hypRemoteDevice.getDbId(), hyprLicenseAttemptData);
                try {
                    final HyprAppProfile hyprAppProfile = getDataModel(activity).getAppProfiles().getAppProfileByMachineProfileDbId(hypRemoteDevice.getDbId());
                    hyprUA.performOperation(activity, cbHyprUA, new CertRetrievalOp(hypRemoteDevice), hyprAppProfile);
                } catch (final HyprException e) {
                    logError(activity, 1L, "onRetrieveAllPendingCerts hyprException: ".concat(String.valueOf(e)), 67585L, e);
                    continue;
                }
                executorCounter = (releaseCounter + 83) % 128;
            }
            return;
        }
        onActionSuccess(activity);
    }

    /**
     * The argument array is positional: args[0] is the adapter and args[1] is the Context. Returns
     * true only when the current app profile has licensing enabled and the current user has not
     * completed initial OOB device setup. Any HyprException is logged and yields false.
     */
    private static Object isOobDeviceSetupRequiredForLicense(final Object[] args) {
        final HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) args[0];
        final Context context = (Context) args[1];
        try {
            if (getDataModel(context).getAppProfiles().getCurAppProfile().isLicenseEnabled()) {
                int state = sideChannelCounter + 69;
                sideChannelStub = state % 128;
                boolean setupCompleted;
                if (state % 2 == 0) {
                    releaseCounter = executorCounter / 23 >> 20916;
                    setupCompleted = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                } else {
                    releaseCounter = (executorCounter + 99) % 128;
                    setupCompleted = getDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().isInitialOobDeviceSetupCompleted();
                }
                if (setupCompleted) {
                    int state2 = sideChannelCounter + 85;
                    sideChannelStub = state2 % 128;
                    return false;
                }
                executorCounter = (releaseCounter + 51) % 128;
                int state3 = sideChannelStub + 33;
                sideChannelCounter = state3 % 128;
                return true;
            }
            return false;
        } catch (final HyprException e) {
            hyprActionAdapter.logError(context, 1L, "isOobDeviceSetupRequireDueToLicenseSetup exception".concat(String.valueOf(e)), 67585L, e);
            return false;
        }
    }

    /**
     * This method never returns true; each path either returns false or throws.
     */
    public boolean isInitialLicenseSetupRequired(final Context context) {
        int stub = sideChannelStub;
        int state = stub + 71;
        sideChannelCounter = state % 128;
        int executor = executorCounter;
        releaseCounter = (executor + 49) % 128;
        int state2 = executor + 119;
        releaseCounter = state2 % 128;
        if (state2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        stub += 89;
        int counter = sideChannelCounter = stub % 128;
        int state3 = counter + 47;
        sideChannelStub = state3 % 128;
        return false;
    }

    /**
     * onOobDeviceSetupProgress is called on each path, and its HyprException passes through to the
     * caller.
     */
    private void startOobDeviceSetupProgress(final AppCompatActivity activity) throws HyprException {
        int stub = sideChannelStub;
        int state = stub + 15;
        sideChannelCounter = state % 128;
        int state2 = releaseCounter + 33;
        executorCounter = state2 % 128;
        if (state2 % 2 == 0) {
            onOobDeviceSetupProgress(activity);
            ((Object) null).hashCode();
            throw null;
        }
        stub += 9;
        sideChannelCounter = stub % 128;
        int next;
        if (stub % 2 != 0) {
            onOobDeviceSetupProgress(activity);
            next = executorCounter >>> 5 >> 21650;
        } else {
            onOobDeviceSetupProgress(activity);
            next = (executorCounter + 3) % 128;
        }
        releaseCounter = next;
    }

    /**
     * Pops only when more than one entry is on the back stack, so the bottom entry is never
     * removed here.
     */
    public final void popFragmentFromBackstack(final AppCompatActivity activity) {
        int state = sideChannelCounter + 69;
        sideChannelStub = state % 128;
        try {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                int state2 = sideChannelCounter + 125;
                sideChannelStub = state2 % 128;
                if (state2 % 2 == 0) {
                    executorCounter = releaseCounter << 123 >>> 13576;
                    activity.getSupportFragmentManager().popBackStack();
                } else {
                    executorCounter = (releaseCounter + 23) % 128;
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
            return;
        } catch (final IllegalStateException e) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "popFragmentFromBackstack exception", e);
                int state3 = sideChannelCounter + 15;
                sideChannelStub = state3 % 128;
            }
        }
        int state4 = executorCounter + 101;
        releaseCounter = state4 % 128;
        if (state4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Adds the fragment only if no fragment with the same tag name is already present. A duplicate
     * is ignored and logged only in debug.
     */
    public final void addFragmentUniqueByResId(final AppCompatActivity activity, final int containerId, final HyprBaseFragment fragment, int anim_slide_in, int anim_slide_out) {
        releaseCounter = (executorCounter + 107) % 128;
        try {
            if (!isFragmentAdded(activity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // Must come before add(). Custom animations apply only to operations added to the
                // transaction after this call.
                fragmentTransaction.setCustomAnimations(anim_slide_in, anim_slide_out);
                fragmentTransaction.add(containerId, fragment, fragment.getTagName()).addToBackStack(fragment.getTag()).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // commitAllowingStateLoss does not throw after state is saved, but the transaction
                // can be lost if the activity is then restored.
                fragmentTransaction.commitAllowingStateLoss();
                return;
            }
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                executorCounter = (releaseCounter + 13) % 128;
                int state = sideChannelCounter + 59;
                sideChannelStub = state % 128;
            }
        } catch (final IllegalStateException e) {
            if (App.isShowDebug(activity, 67586L)) {
                Log.e(getLogTag(), "exception", e);
            }
            return;
        }
        int state2 = sideChannelCounter + 39;
        sideChannelStub = state2 % 128;
    }
}
