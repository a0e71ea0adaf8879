/*
 * Fetches the server's versioned feature list for one app profile from within an activity and
 * saves it locally. start takes the OOB version and the features URL from the profile, builds an
 * RPA callback, logs the request with no payload, and sends the features call through the
 * profile's HyprRPA. The async flag comes from resolveAsync, which both start and isAsync use. On
 * a valid response the callback records each recognised feature and the server's display name,
 * support email and device-logs flag under the profile's base domain host, then reports success to
 * the HyprUACallback. Rejected responses and failed requests are sent to the foreground failure
 * handlers with the activity.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * This is the foreground variant: every callback and error string goes through a HyprBaseActivity,
 * and results go to a HyprUACallback.
 */
public final class FeaturesOp extends BaseForegroundOp {
    private static final long serialVersionUID = 42;
    // Branch counters; their parity decides which path each method takes.
    private static int branchSeed = 1;
    private static int branchCounter = 0;

    // Resolves whether the request runs asynchronously.
    public static Object resolveAsync(Object[] args, int key, int keyOffset, int identityHash) {
        // The op in args[0] is cast but never read; the result is always true whatever the
        // arguments are.
        FeaturesOp op = (FeaturesOp) args[0];
        int counter = branchSeed;
        branchCounter = (counter + 51) % 128;
        branchCounter = (counter + 105) % 128;
        return true;
    }

    @Override
    final String getClassName() {
        branchSeed = (branchCounter + 117) % 128;
        // The simple class name "FeaturesOp" is used as the request name and in the log lines.
        String className = getClass().getSimpleName();
        int i = branchCounter + 27;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int failure = 69 / 0;
        }
        return className;
    }

    @Override
    final String getLogTag() {
        // The tag is "HYPR_CM_" plus the class name, which gives "HYPR_CM_FeaturesOp".
        String logTag = "HYPR_CM_" + getClassName();
        int i = branchCounter + 59;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return logTag;
    }

    @Override
    final boolean isSupportTokenHeader() {
        branchSeed = (branchCounter + 13) % 128;
        boolean supported = false;
        branchSeed = (branchCounter + 117) % 128;
        // The features request carries no token header in this variant either.
        return supported;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        // The endpoint path is joined to the base domain with a single slash; base B and path E
        // become "B/E".
        String versionedFeaturesUrl = hyprUafFidoData.getBaseDomainUrl(context) + "/" + hyprUafFidoData.getApiEndpoints().getVersionedFeaturesEndpoint();
        branchCounter = (branchSeed + 73) % 128;
        return versionedFeaturesUrl;
    }

    @Override
    public final void start(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile profile) throws HyprException, JSONException {
        // The activity is passed as the Context, and the version read here is later sent as a
        // string, given to the request service and given to the failure handler.
        int oobVersion = profile.getOobVersionFromOobSetup(hyprBaseActivity);

        HyprUafFidoData hyprUafFidoData = profile.getUafFidoData();
        String endpointUrl = getEndpointUrl(hyprBaseActivity, profile);

        HyprRPA rpa = hyprUAData.getHyprRPA();
        // The callback is created before the request so that the RPA has a target for the
        // response.
        HyprRPA.HyprRPACallback callback = buildCallback(hyprBaseActivity, endpointUrl, hyprUAData, hyprUACallback, profile, oobVersion);

        // Because the call sends no body, the request is logged with "NULL" as its payload.
        logOpEvent(hyprBaseActivity, 32L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);

        // The version parameter is the decimal form of the OOB version; for example, 3 becomes
        // "3".
        Observable<ServerOobVersionedFeaturesRespV4> call = createRequestService(hyprBaseActivity, hyprUAData, hyprUafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getProfileRequestData(hyprBaseActivity, profile)).features(endpointUrl, Integer.toString(oobVersion));

        // The async flag comes from resolveAsync directly rather than from isAsync; both give
        // true.
        rpa.sendRequest(hyprBaseActivity, getClassName(), call, callback, ((Boolean) resolveAsync(new Object[]{this}, -1631799762, 1631799762, System.identityHashCode(this))).booleanValue(), getOperation());
        branchCounter = (branchSeed + 55) % 128;
    }

    /**
     * The activity, URL, callbacks, profile and OOB version are captured as finals for use in the
     * anonymous callback.
     */
    private HyprRPA.HyprRPACallback buildCallback(final HyprBaseActivity hyprBaseActivity, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUACallback hyprUACallback, final HyprAppProfile hyprAppProfile, final int oobVersion) {
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {

            private static int callbackBranchSeed = 1;
            private static int callbackBranchCounter = 0;

            @Override
            public void onSuccess(Object data) {
                callbackBranchCounter = (callbackBranchSeed + 121) % 128;
                // This notification runs before any type or validity check, so every response
                // triggers it.
                notifyResponseReceived(new Object[]{FeaturesOp.this, hyprBaseActivity}, 38612462, -38612460, System.identityHashCode(FeaturesOp.this));
                // A null or differently typed response skips storage and goes straight to the
                // failure report.
                if (data instanceof ServerOobVersionedFeaturesRespV4) {
                    ServerOobVersionedFeaturesRespV4 serverOobVersionedFeaturesRespV4 = (ServerOobVersionedFeaturesRespV4) data;

                    logOpEvent(hyprBaseActivity, 32L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedFeaturesRespV4.getJsonObjectStringNoEx(), 2049L, null);

                    if (serverOobVersionedFeaturesRespV4.isValid()) {
                        callbackBranchCounter = (callbackBranchSeed + 5) % 128;
                        // Stored features and global settings share this host as their key.
                        String hyprRpaBaseDomainFromRpaUrl = hyprAppProfile.getUafFidoData().getBaseDomainUrlHost();

                        if (App.isShowDebug(hyprBaseActivity, 1026L)) {
                            // The tag is computed only when debug flag 1026 is on, and the result
                            // is not used.
                            getLogTag();
                        }

                        HyprDataModel hyprDataModel = getDataModel(hyprBaseActivity);

                        // Without a DEVICE_LOGS_SUBMISSION entry the saved flag is false; if there
                        // are several entries, the last one seen decides.
                        boolean deviceLogsSubmissionEnabledAcrossAllModules = false;
                        for (ServerOobVersionedFeaturesRespFeatureV4 availableFeature : serverOobVersionedFeaturesRespV4.getFeatures()) {
                            HyprFeatureData.HyprFeatureName hyprFeatureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(availableFeature.getName());
                            if (hyprFeatureName == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                callbackBranchCounter = (callbackBranchSeed + 85) % 128;
                                deviceLogsSubmissionEnabledAcrossAllModules = availableFeature.isEnabled();
                            }

                            // Only names that map to something other than NONE are stored, each
                            // together with the response's server release version.
                            if (hyprFeatureName != HyprFeatureData.HyprFeatureName.NONE) {
                                hyprDataModel.getHyprFeatureRpUrls().addUpdateHyprFeatureData(hyprBaseActivity, hyprRpaBaseDomainFromRpaUrl, serverOobVersionedFeaturesRespV4.getServerReleaseVersion(), availableFeature);
                            }
                            callbackBranchSeed = (callbackBranchCounter + 41) % 128;
                        }

                        String serverName = serverOobVersionedFeaturesRespV4.getServerOobVersionedFeaturesRespServerConfig().getDisplayName();
                        String serverSupportEmail = serverOobVersionedFeaturesRespV4.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail();
                        // This runs after the loop, so the device-logs flag written here takes
                        // every listed feature into account.
                        hyprDataModel.getHyprGlobalSettings().addUpdateHyprGlobalSettingsData(hyprBaseActivity, hyprRpaBaseDomainFromRpaUrl, serverName, serverSupportEmail, deviceLogsSubmissionEnabledAcrossAllModules);

                        // The user agent's success is signalled only after both stores have been
                        // written.
                        hyprUACallback.onSuccess(hyprBaseActivity, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    } else {
                        String errorMsg = "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRespV4 not valid: " + data;
                        // Invalid responses and wrong types share code 114490 and one display
                        // string; only the logged message distinguishes them.
                        reportForegroundFailure(hyprBaseActivity, hyprUACallback, errorMsg, 114490, hyprBaseActivity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    }
                } else {
                    String errorMsg = "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRespV4 instance: " + data;
                    reportForegroundFailure(hyprBaseActivity, hyprUACallback, errorMsg, 114490, hyprBaseActivity.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                }
            }

            @Override
            public void onFail(Object data, HyprStatusResult status) {
                int i = callbackBranchSeed + 95;
                callbackBranchCounter = i % 128;
                if (i % 2 != 0) {
                    // Unlike the background variant, the foreground handler receives its arguments
                    // directly rather than as an array.
                    handleForegroundRequestFail(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, status, oobVersion, data);
                    throw null;
                }
                handleForegroundRequestFail(hyprBaseActivity, hyprUAData, hyprUACallback, hyprAppProfile, status, oobVersion, data);
                callbackBranchCounter = (callbackBranchSeed + 69) % 128;
            }
        };

        branchCounter = (branchSeed + 9) % 128;
        return callback;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = branchCounter + 51;
        branchSeed = i % 128;
        BaseOp.Operation operation = BaseOp.Operation.FeaturesOp;
        if (i % 2 == 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final boolean isAsync() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        // The answer always comes from resolveAsync, so this op is asynchronous.
        return ((Boolean) resolveAsync(objArr, -1631799762, 1631799762, System.identityHashCode(this))).booleanValue();
    }
}
