/*
 * Runs User Agent operations on App's shared executor and reports each outcome to a
 * HyprRpAdapterCallback. Each public method first gets the application context from the HyprApp
 * singleton; if it is null, it calls onFail at once on the caller's thread. Otherwise it submits a
 * task that looks up an app profile, builds an operation and starts it through
 * HyprUA.performOperation with a background callback that forwards to the caller.
 * refreshFeatureFlags starts one operation per rpUrl that has app profiles, all sharing one
 * HyprOpResult, and reports one combined outcome once that result reports every entry finished.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineStatusBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.PendingAuthenticationCheckOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.SettingsBackgroundOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * HyprRpAdapter wraps the User Agent behind a simple API.
 * It executes calls into the User Agent on a background thread.
 */
public class HyprRpAdapter implements Serializable {
    /**
     * A fixed serialization id, so the serialized form does not depend on the id the JVM would
     * otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Uses the runtime class, so a subclass logs under its own simple name with the same prefix;
     * the callback classes in this package also read it.
     */
    final String logTag() { return "HYPR_CM_" + getClass().getSimpleName(); }

    /**
     * Every public entry point checks this for null before it schedules any work.
     */
    private static Context getContext() { return HyprApp.getInstance().getAppContext(); }
    private static HyprUA getUa() { return HyprUA.getInstance(); }
    /**
     * Package-visible so RefreshCallback can repeat the profile lookups; the model is fetched
     * again on each use, not cached here.
     */
    static HyprDataModel getDataModel(Context context) { return HyprSetup.getHyprDataModel(context); }

    private static HyprDbAdapter getDbAdapter() { return HyprApp.getDbAdapter(); }


    /**
     * Receives the result of an adapter operation.
     */
    public interface HyprRpAdapterCallback {

        /**
         * Except in the null-context case, these are called off the caller's thread, from an
         * executor task or a User Agent background callback, so implementations must not assume
         * the main thread.
         */
        void onSuccess(HyprStatusResult hyprStatusResult);

        void onFail(HyprStatusResult hyprStatusResult);
    }


    /**
     * Callback will be triggered when Hypr OP Features has completed, or upon an error.
     *
     * @param hyprRpAdapterCallback - triggered when the refresh completed successfully or with an error
     */
    public void refreshFeatureFlags(HyprRpAdapterCallback hyprRpAdapterCallback) {
        // With no context, no task can be scheduled and no resource string can be loaded, so the
        // raw message also serves as the display text.
        Context context = getContext();
        if(context == null) {
            String msg = "refreshAccounts failed due to context null";
            Log.e(logTag(), msg);
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1121, msg,
                    114493, msg, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            hyprRpAdapterCallback.onFail(hyprStatusResult);
            return;
        }

        refreshFeatureFlagsInternal(context, hyprRpAdapterCallback);
    }

    private void refreshFeatureFlagsInternal(final Context context, final HyprRpAdapterCallback hyprRpAdapterCallback) {

        // All profile reads and operation starts happen on the executor, so this method returns
        // before any callback fires.
        App.getExecutorService().execute(() -> {

            HyprSupportLog.addEntry(context, 256L, "refreshFeatureFlags", logTag(),
                    2049L, null);

            final HyprUA hyprUA = getUa();

            HyprOpResult hyprOpResult = new HyprOpResult();

            // Each rpUrl becomes at most one HyprRpInfo keyed by that URL, so a repeated URL only
            // replaces its own entry.
            final List<String> rpUrls = getDataModel(context).getAppProfiles().getAllRpUrls(context);

            // Check that we have profiles in the database
            if(rpUrls.size() == 0) {
                // There is nothing to refresh, so this fails at once with a localized display
                // message and starts no operation.
                String msg = "refreshFeatureFlags rpUrls list empty - no valid App Profiles";
                HyprSupportLog.addEntry(context, 1L, msg, logTag(),
                        67585L, null);
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1121, msg,
                        114491, context.getString(R.string.hypr_error_display_op_features_no_valid_app_profiles),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                hyprRpAdapterCallback.onFail(hyprStatusResult);
                return;
            }

            //Iterate over the RpUrls, and gather each RpAppId for that RpUrl into a HyprRpInfo object,
            // which will be passed into the HyprUA.
            for (String rpUrl : rpUrls) {

                if(App.isShowDebug(context, 2050L))
                    logTag();

                // Example: rpUrl A with profiles for app ids x and y yields one HyprRpInfo with
                // rpAppIds [x, y] and their db ids in the same order; an rpUrl with no profiles
                // gets no entry.
                List<HyprAppProfile> currentHyprAppProfiles = getDataModel(context).getAppProfiles().getHyprAppProfilesByRpUrl(context, rpUrl);
                if (!currentHyprAppProfiles.isEmpty()) {
                    // Found AppProfile for rpUrl
                    HyprRpInfo hyprRpInfo = new HyprRpInfo();
                    hyprRpInfo.rpUrl = rpUrl;
                    for (HyprAppProfile currentHyprAppProfile : currentHyprAppProfiles) {
                        hyprRpInfo.rpAppIds.add(currentHyprAppProfile.getRpAppId(context));
                        hyprRpInfo.appProfileDbIds.add(currentHyprAppProfile.getDbId());
                    }
                    hyprOpResult.hyprRpInfos.put(rpUrl, hyprRpInfo);
                }
            }

            // Every entry is already in hyprOpResult before the first operation starts, so the
            // completion check in endFeaturesOrSettingsOp runs against the full set of entries.
            for (final HyprRpInfo hyprRpInfo : hyprOpResult.hyprRpInfos.values()) {
                // The start and the callback both receive the copyRpInfo result, and
                // appProfileDbIdAttempted is written on that object.
                final HyprRpInfo hyprRpInfoCopy = hyprRpInfo.copyRpInfo();

                // A new RefreshCallback for each entry, so each rpUrl keeps its own retry state.
                final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = getRefreshFeatureFlagsCallback(hyprRpAdapterCallback, hyprUA, hyprRpInfoCopy, hyprOpResult);

                startFeaturesOrSettingsOp(context, hyprUA, hyprRpInfoCopy, hyprOpResult, hyprRpAdapterCallback, hyprUABackgroundCallback);

            }

        });

    }

    /**
     * Picks the profile and the operation for one HyprRpInfo, and RefreshCallback calls it again
     * to retry. A profile with settings for the rpUrl and its rpAppIds gets a SettingsBackgroundOp
     * over those ids; otherwise the profile for the rpUrl and the first rpAppId gets a
     * FeaturesBackgroundOp. appProfileDbIdAttempted records which profile the outcome belongs to.
     */
    final void startFeaturesOrSettingsOp(Context context, HyprUA hyprUA, HyprRpInfo hyprRpInfoCopy, HyprOpResult hyprOpResult,
                                                         HyprRpAdapterCallback hyprRpAdapterCallback, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback )
    {

        HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getSettingsHyprAppProfile(context, hyprRpInfoCopy.rpUrl, hyprRpInfoCopy.rpAppIds);;
        if(App.isShowDebug(context, 2050L))
            logTag();

        if(appProfile != null) {  // Found one with settings

            hyprRpInfoCopy.appProfileDbIdAttempted = appProfile.getDbId();
            hyprUA.performOperation(context, hyprUABackgroundCallback, new SettingsBackgroundOp(hyprRpInfoCopy.rpAppIds, false), appProfile);
            return;
        } else
            try {  // If appProfile with settings is null it will get the first one found for the AppId and check for Features.
                // An empty rpAppIds list or a null profile throws here and is caught below; only
                // this fallback branch is inside the try, so exceptions from the settings branch
                // reach the caller.
                appProfile = getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, hyprRpInfoCopy.rpUrl, hyprRpInfoCopy.rpAppIds.get(0));
                hyprRpInfoCopy.appProfileDbIdAttempted = appProfile.getDbId();
                hyprUA.performOperation(context, hyprUABackgroundCallback, new FeaturesBackgroundOp(), appProfile);
                return;

            } catch (Exception e) {
                final String errorMessage = "startFeaturesOrSettingsOp HyprAppProfile exception for hyprRpInfo: " + hyprRpInfoCopy;
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1121, errorMessage,
                        114492, context.getString(R.string.hypr_error_display_op_features_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                HyprSupportLog.addEntry(context, 1L, "hyprStatusResult: " + hyprStatusResult, logTag(),
                        67585L, e);
                // A failed fallback lookup counts as a finished, failed entry, so the combined
                // result can still complete even though no operation ran for this rpUrl.
                endFeaturesOrSettingsOp(context, false, hyprRpInfoCopy, hyprOpResult, hyprRpAdapterCallback, hyprStatusResult);
            }

    }

    private HyprUA.HyprUABackgroundCallback getRefreshFeatureFlagsCallback(HyprRpAdapterCallback hyprRpAdapterCallback, HyprUA hyprUA, HyprRpInfo originalHyprRpInfo,
                                                         HyprOpResult hyprOpResult) {

        return new RefreshCallback(this, originalHyprRpInfo, hyprOpResult, hyprRpAdapterCallback, hyprUA);
    }

    /**
     * Records one entry's outcome in the shared HyprOpResult. The single combined result is sent
     * only when isCompleteRpInfosSynchronized reports all entries done; until then this returns
     * without calling the adapter callback.
     */
    final void endFeaturesOrSettingsOp(Context context, boolean succeeded, HyprRpInfo hyprRpInfo, HyprOpResult hyprOpResult,
                                               HyprRpAdapterCallback hyprRpAdapterCallback, HyprStatusResult hyprStatusResult)
    {
        boolean completedRpInfosAll = hyprOpResult.isCompleteRpInfosSynchronized(context, hyprRpInfo.rpUrl, hyprRpInfo.appProfileDbIdAttempted, succeeded, hyprStatusResult);
        if (completedRpInfosAll) { // true if all done
            if(App.isShowDebug(context, 2050L))
                logTag();

            // One succeeding entry is enough. With rpUrls A and B, A succeeding and B failing both
            // attempts still ends in onSuccess, and the details for each entry travel in the extra
            // data.
            if(hyprOpResult.isAnyRpInfoSuccess()) {
                if(App.isShowDebug(context, 2050L))
                    logTag();

                final HyprStatusResult hyprStatusHyprOp = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                attachExtraData(hyprStatusHyprOp, hyprOpResult);
                hyprRpAdapterCallback.onSuccess(hyprStatusHyprOp);
            }
            else {
                if(App.isShowDebug(context, 2050L))
                    logTag();

                String msg = "getRefreshFeatureFlagsCallback endFeaturesOrSettingsOp no RpUrls succeeded. Additional info in the HyprStatusExtraData";
                // Every entry failed; the same HyprOpResult is attached, so the status of each
                // rpUrl is still available to the caller.
                final HyprStatusResult hyprStatusHyprOp = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1121, msg,
                        114492, context.getString(R.string.hypr_error_display_op_features_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                attachExtraData(hyprStatusHyprOp, hyprOpResult);
                hyprRpAdapterCallback.onFail(hyprStatusHyprOp);
            }
            return;
        }
    }

    /**
     * Builds a new map and HyprStatusExtraData on each call and puts the whole HyprOpResult under
     * EXTRA_DATA_KEY_OP_RESULT; HyprOpResult must be a HyprAuthExtraData to fit this map.
     */
    private static void attachExtraData(final HyprStatusResult hyprStatusHyprOp, final HyprOpResult hyprOpResult) {
        final Map<String, HyprStatusExtraData.HyprAuthExtraData> dataMap = new HashMap<String, HyprStatusExtraData.HyprAuthExtraData>();
        dataMap.put("EXTRA_DATA_KEY_OP_RESULT", hyprOpResult);
        HyprStatusExtraData hyprStatusExtraData  = new HyprStatusExtraData();
        hyprStatusExtraData.setAuthExtraData(dataMap);
        hyprStatusHyprOp.setStatusExtraData(hyprStatusExtraData);
    }

    /**
     * Checks for a pending authentication for the given web account.
     *
     * @param hyprRpAdapterCallback the callback to notify with status information
     */
    public void checkPendingAuth(HyprRpAdapterCallback hyprRpAdapterCallback, String webAccountDbId) {
        // The same null-context guard as refreshFeatureFlags, but with the error codes for the
        // pending-auth check.
        Context context = getContext();
        if (context == null) {
            String msg = "checkPendingAuth failed due to context null";
            Log.e(logTag(), msg);
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1125, msg,
                    114518, msg, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            hyprRpAdapterCallback.onFail(hyprStatusResult);
            return;
        }

        checkPendingAuthInternal(context, hyprRpAdapterCallback, webAccountDbId);
    }

    private void checkPendingAuthInternal(final Context context, final HyprRpAdapterCallback hyprRpAdapterCallback, final String webAccountDbId) {

        App.getExecutorService().execute(() -> {
            HyprSupportLog.addEntry(context, 256L, "checkPendingAuthInternal", logTag(),
                    2049L, null);

            try {
                // The web account id is used as the machine profile db id to find the app profile;
                // an exception from this lookup or from starting the operation is reported through
                // onFail from the executor thread.
                final HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(webAccountDbId);

                // Results from the User Agent go straight to the caller, with no retry and no
                // aggregation.
                final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = createAuthCallback(hyprRpAdapterCallback, webAccountDbId);

                final PendingAuthenticationCheckOp pendingAuthenticationCheckOp = new PendingAuthenticationCheckOp(webAccountDbId);
                getUa().performOperation(context, hyprUABackgroundCallback, pendingAuthenticationCheckOp, appProfile);
            } catch (Exception e) {
                final String errorMessage = "checkPendingAuthInternal HyprAppProfile exception for webAccountDbId: " + webAccountDbId;
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1125, errorMessage,
                        114517, context.getString(R.string.hypr_error_display_op_pending_auth_check_app_profile_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                HyprSupportLog.addEntry(context, 1L, "hyprStatusResult: " + hyprStatusResult, logTag(),
                        67585L, e);
                hyprRpAdapterCallback.onFail(hyprStatusResult);
            }
        });
    }

    private HyprUA.HyprUABackgroundCallback createAuthCallback(HyprRpAdapterCallback hyprRpAdapterCallback, String webAccountDbId) {
        return new HyprUA.HyprUABackgroundCallback() {

            @Override
            public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if(App.isShowDebug(context, 2050L)) {
                    logTag();
                }
                hyprRpAdapterCallback.onSuccess(hyprStatusResult);
            }


            @Override
            public void onFail(Context context, HyprStatusResult hyprStatusResult) {
                if(App.isShowDebug(context, 2050L)) {
                    logTag();
                }
                hyprRpAdapterCallback.onFail(hyprStatusResult);
            }
        };
    }

    /**
     * Refresh Machine Status for User Agent.
     *
     * @param hyprRpAdapterCallback the callback to notify with status information
     */
    public void refreshMachineStatus(final HyprRpAdapterCallback hyprRpAdapterCallback, final String appProfileDbId) {
        Context context = getContext();
        if(context == null) {
            String msg = "refreshMachineStatus failed due to context null";
            Log.e(logTag(), msg);
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, msg,
                    114405, msg, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            hyprRpAdapterCallback.onFail(hyprStatusResult);
            return;
        }


        refreshMachineStatusInternal(context, hyprRpAdapterCallback, appProfileDbId);
    }

    private void refreshMachineStatusInternal(final Context context, final HyprRpAdapterCallback hyprRpAdapterCallback, final String appProfileDbId) {

        App.getExecutorService().execute(() -> {

            HyprSupportLog.addEntry(context, 256L, "refreshMachineStatusInternal", logTag(),
                    2049L, null);

            try {
                // The profile is looked up by its database id. A lookup or start exception is
                // written to the support log and passed to onFail.
                final HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);

                // Wraps the caller in a CheckPendingAuthCallback, which passes both success and
                // failure through unchanged.
                final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = createMachineStatusCallback(hyprRpAdapterCallback, appProfileDbId);

                final MachineStatusBackgroundOp machineStatusBackgroundOperation = new MachineStatusBackgroundOp(false, false);

                getUa().performOperation(context, hyprUABackgroundCallback, machineStatusBackgroundOperation, appProfile);

            } catch (Exception e) {
                final String errorMessage = "refreshMachineStatusInternal HyprAppProfile exception for appProfileDbId: " + appProfileDbId;
                final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, errorMessage,
                        114404, context.getString(R.string.hypr_error_display_op_ws_status_app_profile_exception),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                HyprSupportLog.addEntry(context, 1L, "hyprStatusResult: " + hyprStatusResult, logTag(),
                        67585L, e);
                hyprRpAdapterCallback.onFail(hyprStatusResult);
            }
        });
    }

    /**
     * Passes the app profile db id to CheckPendingAuthCallback as its webAccountDbId argument.
     */
    private HyprUA.HyprUABackgroundCallback createMachineStatusCallback(HyprRpAdapterCallback hyprRpAdapterCallback, String appProfileDbId) {
        return new CheckPendingAuthCallback(this, appProfileDbId, hyprRpAdapterCallback);
    }

}
