package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.certretrieve.HyprCertRetrieveProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete.HyprDeleteMachineProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesRpAppsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SettingsOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.UpdatePushTokenBackgroundOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HyprActionAdapter implements Serializable
    {
    // Branch counters
    private static int branchCounter;
    private static int stepCounter;
    private static int stepCounterSeed;
    private static int branchCounterSeed;
    private ActivityResultData activityResult;

    final void refreshPushTokens(HyprBaseActivity activity, HyprUA hyprUA, HyprRpUrlAttemptData hyprRpUrlAttemptData, String pushToken)
        {
        if (!pushToken.isEmpty())
            {
            for (HyprAppProfile hyprAppProfile : dbAdapter(activity).getAppProfiles().getAppProfiles())
                {
                if (App.isShowDebug(activity, 2050L))
                    {
                    logTag();
                    hyprAppProfile.getAppProfileName();
                    logTag();
                    hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks();
                    logTag();
                    hyprRpUrlAttemptData.getAttemptedRpUrls();
                    }

                // A profile whose base URL has already succeeded is skipped as a whole.
                if (hyprAppProfile.isValid() && hyprAppProfile.getUafFidoData().isValid() &&
                        !hyprRpUrlAttemptData.getAttemptedRpUrls().contains(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks()))
                    {
                    for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles())
                        {
                        if (App.isShowDebug(activity, 2050L))
                            {
                            logTag();
                            hyprUserProfile.getUserProfileName();
                            }

                        for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                            {
                            if (App.isShowDebug(activity, 2050L))
                                {
                                logTag();
                                hyprRemoteDevice.getMachineLocalDisplayName();
                                logTag();
                                hyprRemoteDevice.isValidAndSetup();
                                logTag();
                                hyprRemoteDevice.getOobNegotiatedVersion();
                                logTag();
                                hyprRpUrlAttemptData.getAttemptedDbIds();
                                }

                            if (hyprRemoteDevice.isValidAndSetup())
                                {
                                if (!hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprRemoteDevice.getDbId()))
                                    {
                                    if (HyprRpAppType.isWeb(hyprRemoteDevice.getMachineType()))
                                        {
                                        // Devices below negotiated version 4 are passed over
                                        // without an attempt being recorded.
                                        if (hyprRemoteDevice.getOobNegotiatedVersion() >= 4)
                                            {
                                            if (App.isShowDebug(activity, 2050L))
                                                {
                                                logTag();
                                                }

                                            hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprRemoteDevice.getDbId());
                                            // The device id is recorded before the operation
                                            // starts, so when a callback re-enters this method
                                            // that device is skipped and the walk moves on.
                                            // Returning right after the call keeps at most one
                                            // push-token update in flight; every later device is
                                            // reached through the callback.
                                            hyprUA.performOperation(activity, backgroundCallback(activity, hyprUA,
                                                    hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(),
                                                    hyprRpUrlAttemptData, pushToken),
                                                    new UpdatePushTokenBackgroundOp(pushToken, hyprRemoteDevice), hyprAppProfile);

                                            // on callback, do another recursive call.
                                            return;
                                            }
                                        } // end if device WEB
                                    } // end if DB ID not attempted, other wise go to the next device
                                } // end if not configure, go to next remote device
                            } // end for remote devices
                        } // end for user profiles
                    } // end if we haven't done this URL yet.
                } // end for all APP profiles
            }// end if push token not empty
        else
            {
            logPrintf(activity, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
            }

        // This is reached only when no untried, set-up web device with version 4 or higher
        // remains. The flag stays true for an empty token, so the refresh is retried in a later
        // session. A null token throws at the isEmpty check above, so callers must pass a non-null
        // string.
        new HyprPnaData(activity).setIsUpdateFirebaseTokenNeeded(activity, pushToken.isEmpty());
        onActionSuccess(activity);
        }

    private HyprUA.HyprUABackgroundCallback backgroundCallback(HyprBaseActivity hyprBaseActivity,
                                                               HyprUA hyprUA,
                                                               String baseDomainUrl,
                                                               HyprRpUrlAttemptData hyprRpUrlAttemptData,
                                                               String pushToken)
        {
        return new HyprUA.HyprUABackgroundCallback()
            {
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult)
                {
                // Only a success marks the whole base URL as done, so the next pass skips every
                // device under that profile. For example, with devices d1 and d3 (both web,
                // version 4 or higher) under one URL, success on d1 means d3 is never sent the
                // token. A failure on d1 leaves the URL open, so d3 is tried next.
                hyprRpUrlAttemptData.getAttemptedRpUrls().add(baseDomainUrl);
                refreshPushTokens(hyprBaseActivity, hyprUA, hyprRpUrlAttemptData, pushToken);
                }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult)
                {
                refreshPushTokens(hyprBaseActivity, hyprUA, hyprRpUrlAttemptData, pushToken);
                }
            };
        }

    // Asynchronized settings op from HyprUA. If they return false, we use features op.

    private static Object dispatchProfileCallbacks(Object[] objects)
        {
        // The slots are fixed: adapter at 0, activity at 1, agent at 2 and attempt data at 3. Any
        // other layout fails the casts.
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objects[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objects[1];
        HyprUA hyprUA = (HyprUA) objects[2];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objects[3];
        List<HyprAppProfile> hyprAppProfiles = dbAdapter(hyprBaseActivity).getAppProfiles().getAppProfiles();

        List<HyprAppProfile> hyprAppProfilesWithSettings = new ArrayList<>();

        for (HyprAppProfile hyprAppProfile : hyprAppProfiles)
            {
            if (hyprAppProfile.isValid() && hyprAppProfile.hasValidRpTypeWithSetupMachines() && hyprAppProfile.getUafFidoData().isValid())
                {
                if (hyprAppProfile.getUafFidoData().isValidBaseDomainUrl(hyprBaseActivity) &&
                        !TextUtils.isEmpty(hyprAppProfile.getUafFidoData().getRpAppId()))
                    {
                    if (!hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprAppProfile.getDbId()) &&
                            !hyprRpUrlAttemptData.getAttemptedRpUrls().contains(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks()))
                        {
                        if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) >= 4)
                            {
                            // Marking the URL inside the loop stops a second profile with the same
                            // base URL from being queued in this same pass. Marking the id stops a
                            // later call from queuing this profile again.
                            hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprAppProfile.getDbId());
                            hyprRpUrlAttemptData.getAttemptedRpUrls().add(hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                            hyprAppProfilesWithSettings.add(hyprAppProfile);
                            }
                        }
                    }
                }
            }

        // The attempt sets can already hold entries from earlier calls, so they may be non-empty
        // even when nothing new was queued. The size check below handles that case.
        if (hyprRpUrlAttemptData.getAttemptedDbIds().size() > 0 && hyprRpUrlAttemptData.getAttemptedRpUrls().size() > 0)
            {
            if (hyprAppProfilesWithSettings.size() > 0)
                {
                for (HyprAppProfile hyprAppProfile : hyprAppProfilesWithSettings)
                    {
                    // One operation is started per profile without waiting, and each gets its own
                    // callback keyed by that profile's db id. Success is reported only when
                    // isCompleteSynchronized returns true for that id.
                    hyprActionAdapter.startFeaturesOrSettingsOp(hyprBaseActivity, hyprUA, hyprAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(),
                            rpAppIdsFor(hyprBaseActivity, hyprAppProfile), hyprActionAdapter.foregroundCallback(hyprAppProfile.getDbId(), hyprUA, hyprRpUrlAttemptData));
                    }
                }
            else
                {
                hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                }
            }
        else
            {
            hyprActionAdapter.onActionSuccess(hyprBaseActivity);
            }
        return null;
        }

    private void startFeaturesOrSettingsOp(HyprBaseActivity hyprBaseActivity, HyprUA hyprUA, String baseDomainUrl,
                                           List<String>rpAppIds, HyprUA.HyprUACallback hyprUACallback)
        {
        // With an empty id list, no operation starts and the callback is never invoked.
        if (!rpAppIds.isEmpty())
            {
            HyprAppProfile operationAppProfile = dbAdapter(hyprBaseActivity).getAppProfiles()
                    .getSettingsHyprAppProfile(hyprBaseActivity, baseDomainUrl, rpAppIds);

            if (App.isShowDebug(hyprBaseActivity, 2050L))
                {
                logTag();
                }

            // A settings-capable profile for this URL and these ids gets a SettingsOp. Otherwise
            // the features operation runs against the profile matched by the URL and the first id.
            if (operationAppProfile != null)
                {
                // Execute Settings op as if features
                hyprUA.performOperation(hyprBaseActivity, hyprUACallback, new SettingsOp(rpAppIds), operationAppProfile);
                }
            else
                {
                try
                    {
                    operationAppProfile = dbAdapter(hyprBaseActivity).getAppProfiles().getAppProfileByUrlAndAppId(hyprBaseActivity,
                            baseDomainUrl, rpAppIds.get(0));
                    hyprUA.performOperation(hyprBaseActivity, hyprUACallback, new FeaturesRpAppsOp(rpAppIds), operationAppProfile);
                    }
                catch (Exception exception)
                    {
                    // An exception is only logged, so no operation runs and the callback is not
                    // invoked.
                    if (App.isShowDebug(hyprBaseActivity, 67586L))
                        {
                        Log.e(logTag(), "startFeaturesOrSettingsOp ignoring exception", exception);
                        }
                    }
                }
            }
        }

    private static List<String> rpAppIdsFor(Context context, HyprAppProfile appProfile)
        {
        List<String> rpAppIds;

        try
            {
            rpAppIds = dbAdapter(context).getAppProfiles().getRpAppIdsByRpUrl(context, appProfile.getUafFidoData().getBaseDomainUrl(context));
            }
        catch (HyprException exception)
            {
            // A lookup failure yields an empty list, which makes startFeaturesOrSettingsOp start
            // nothing for this profile.
            rpAppIds = new ArrayList<>();
            }
        return rpAppIds;
        }

    private HyprUA.HyprUACallback foregroundCallback(String appProfileDbId, HyprUA hyprUA, HyprRpUrlAttemptData hyprRpUrlAttemptData)
        {
        return new HyprUA.HyprUACallback()
            {
            private boolean failureHandled = false;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult)
                {
                if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                    {
                    onActionSuccess(hyprBaseActivity);
                    }
                }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult)
                {
                // fall back to the Features op once if the operation fails
                if (!failureHandled)
                    {
                    // The flag belongs to this callback instance. The FeaturesOp fallback reuses
                    // this same callback, so a second failure takes the else branch and does not
                    // start another fallback.
                    failureHandled = true;

                    HyprAppProfile appProfile = null;
                    try
                        {
                        appProfile = dbAdapter(hyprBaseActivity).getAppProfiles().getAppProfileByDbId(appProfileDbId);
                        hyprUA.performOperation(hyprBaseActivity, this, new FeaturesOp(), appProfile);
                        }
                    catch (HyprException e)
                        {
                        // If the profile can no longer be loaded, no fallback runs. The same
                        // completion check as a success is applied so the overall action can still
                        // finish.
                        if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                            {
                            onActionSuccess(hyprBaseActivity);
                            }
                        }
                    }
                else
                    {
                    if (hyprRpUrlAttemptData.isCompleteSynchronized(hyprBaseActivity, appProfileDbId))
                        {
                        onActionSuccess(hyprBaseActivity);
                        }
                    }
                }
            };
        }

    private void showCertRetrieveFragment(AppCompatActivity appCompatActivity)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException
        {
        String overRideClass;

        // The class named by this resource must exist. It must also extend
        // HyprCertRetrieveProgressFragment and have an accessible no-argument constructor.
        // Otherwise it throws one of the declared exceptions or a ClassCastException.
        overRideClass = appCompatActivity.getString(R.string.hypr_cert_retrieval_fragment_class_override);
        if (App.isShowDebug(appCompatActivity, 130L))
            {
            logTag();
            }

        HyprCertRetrieveProgressFragment hyprCertRetrieveProgressFragment = (HyprCertRetrieveProgressFragment)
                Class.forName(overRideClass).newInstance();

        addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity, hyprCertRetrieveProgressFragment);
        }

    private void showCertRetrieveProgress(AppCompatActivity appCompatActivity)
        {
        if (App.isShowDebug(appCompatActivity, 2050L))
            {
            logTag();
            }

        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                HyprCertRetrieveProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                        appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_top),
                        appCompatActivity.getString(R.string.hypr_progress_large_spinner_cert_retrieve_middle), "",
                        true, false)));
        }

    private static Object showResetAppProgress(Object[] objects)
        {
        // The slots are fixed: adapter at 0 and activity at 1.
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objects[0];
        AppCompatActivity appCompatActivity = (AppCompatActivity) objects[1];

        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);

        // If a delete-progress fragment is already showing, it is resumed in place rather than a
        // second one being added.
        if (fragment instanceof HyprDeleteMachineProgressFragment)
            {
            if (App.isShowDebug(appCompatActivity, 2050L))
                {
                hyprActionAdapter.logTag();
                }
            fragment.onResume();
            }
        else
            {
            if (App.isShowDebug(appCompatActivity, 2050L))
                {
                hyprActionAdapter.logTag();
                }

            hyprActionAdapter.addFragmentUniqueByResId(appCompatActivity, R.id.fragment_login_activity,
                    HyprDeleteMachineProgressFragment.newInstance(new HyprProgressFragmentData(HyprProgressFragmentData.DisplayProgressMode.SPINNER_LARGE,
                            appCompatActivity.getString(R.string.hypr_progress_large_spinner_delete_user_top), "",
                            appCompatActivity.getString(R.string.hypr_progress_large_spinner_please_wait_bottom),
                            true, false, HyprProgressFragmentData.OperationMode.ResetApp)));
            }
        return null;
        }
    }
