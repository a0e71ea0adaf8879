/*
 * Fetches the server's versioned feature list for one app profile as a background job and stores
 * the result in the local data model. start reads the profile's OOB version and the features URL,
 * builds an RPA callback around them, and logs a request that has no body. It then creates the
 * features call, passing the OOB version as a string, and hands it to the profile's HyprRPA. On a
 * valid response the callback stores each recognised feature under the profile's base domain host,
 * saves the server's name, support email and device-logs flag as global settings, and reports
 * success to the background callback. Responses of the wrong type or that fail validation, and
 * failed requests, go to the shared failure handlers.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * This is the background variant of the features operation: results go to a
 * HyprUABackgroundCallback through a plain Context, with no activity.
 */
public final class FeaturesBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42;
    // Branch counters; their parity decides which path each method takes.
    private static int branchCounter = 0;
    private static int branchSeed = 1;

    // Builds the log tag for the op passed as the first element of args.
    public static Object buildLogTag(Object[] args, int key, int keyOffset, int identityHash) {
        // Only args[0] is read, and it must be a FeaturesBackgroundOp or the cast throws; the
        // three int parameters are not used.
        FeaturesBackgroundOp op = (FeaturesBackgroundOp) args[0];
        // The tag is "HYPR_CM_" followed by the simple class name, giving
        // "HYPR_CM_FeaturesBackgroundOp".
        String logTag = "HYPR_CM_" + op.getClassName();
        branchSeed = (branchCounter + 7) % 128;
        return logTag;
    }

    @Override
    public final BaseOp.Operation getOperation() {
        int i = branchSeed + 85;
        branchCounter = i % 128;
        // This reports the same FeaturesOp operation as the foreground class; start passes it to
        // sendRequest.
        BaseOp.Operation operation = BaseOp.Operation.FeaturesOp;
        if (i % 2 != 0) {
            int failure = 87 / 0;
        }
        int j = branchCounter + 125;
        branchSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return operation;
    }

    @Override
    final String getClassName() {
        int i = branchSeed + 93;
        branchCounter = i % 128;
        // The simple name "FeaturesBackgroundOp" serves as the request name and as the prefix of
        // the log messages.
        String className = getClass().getSimpleName();
        if (i % 2 != 0) {
            int failure = 21 / 0;
        }
        int j = branchSeed + 63;
        branchCounter = j % 128;
        if (j % 2 != 0) {
            int failure = 28 / 0;
        }
        return className;
    }

    @Override
    final boolean isAsync() {
        int i = branchCounter;
        branchSeed = (i + 37) % 128;
        int j = i + 77;
        branchSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        // start passes this value to both createRequestService and sendRequest, so the request
        // runs asynchronously.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        int i = branchCounter;
        branchSeed = (i + 29) % 128;
        branchSeed = (i + 125) % 128;
        // The features request is sent without the token header.
        return false;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        // The URL is the base domain, a slash, and then the versioned features endpoint; a base B
        // and an endpoint E give "B/E".
        String versionedFeaturesUrl = hyprUafFidoData.getBaseDomainUrl(context) + "/" + hyprUafFidoData.getApiEndpoints().getVersionedFeaturesEndpoint();
        branchCounter = (branchSeed + 91) % 128;
        return versionedFeaturesUrl;
    }

    @Override
    public final void start(Context context, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback backgroundCallback, final HyprAppProfile profile) throws HyprException, JSONException {
        // The OOB version is read first because it is used three times: as the request's version
        // argument, by the request service, and by the failure handler.
        int oobVersion = profile.getOobVersionFromOobSetup(context);

        HyprUafFidoData hyprUafFidoData = profile.getUafFidoData();
        String endpointUrl = getEndpointUrl(context, profile);

        HyprRPA rpa = hyprUAData.getHyprRPA();
        // The callback has to exist before sendRequest so that the RPA can deliver the response or
        // failure to it.
        HyprRPA.HyprRPACallback callback = buildCallback(context, endpointUrl, hyprUAData, backgroundCallback, profile, oobVersion);

        // The features call has no request body, so "NULL" is logged as its payload.
        logOpEvent(context, 32L, getClassName() + " request endpointUrl:" + endpointUrl + " - payload: NULL", 2049L, null);

        // The version goes out as a decimal string; an OOB version of 4 is sent as "4".
        Observable<ServerOobVersionedFeaturesRespV4> call = createRequestService(context, hyprUAData, hyprUafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(), getProfileRequestData(context, profile)).features(endpointUrl, Integer.toString(oobVersion));

        // The RPA receives the class name, the prepared call, the callback, the async flag and the
        // operation type together.
        rpa.sendRequest(context, getClassName(), call, callback, isAsync(), getOperation());
        int i = branchSeed + 41;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Every parameter is final so that the anonymous callback can capture it and use it when the
     * response arrives later.
     */
    private HyprRPA.HyprRPACallback buildCallback(final Context context, final String endpointUrl, final HyprUA.HyprUAData hyprUAData, final HyprUA.HyprUABackgroundCallback backgroundCallback, final HyprAppProfile profile, final int oobVersion) {
        HyprRPA.HyprRPACallback callback = new HyprRPA.HyprRPACallback() {
            private static int callbackBranchSeed = 1;
            private static int callbackBranchCounter = 0;

            @Override
            public void onSuccess(Object data) {
                callbackBranchCounter = (callbackBranchSeed + 123) % 128;
                // This runs before the response is checked, so it happens for valid, invalid and
                // wrong-typed responses alike.
                notifyResponseReceived(new Object[]{FeaturesBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(FeaturesBackgroundOp.this));
                // A null response fails instanceof and takes the same error path as any other
                // type.
                if (data instanceof ServerOobVersionedFeaturesRespV4) {
                    ServerOobVersionedFeaturesRespV4 serverOobVersionedFeaturesRespV4 = (ServerOobVersionedFeaturesRespV4) data;

                    logOpEvent(context, 32L, getClassName() + " response endpointUrl:" + endpointUrl + " - payload: " + serverOobVersionedFeaturesRespV4.getJsonObjectStringNoEx(), 2049L, null);

                    if (serverOobVersionedFeaturesRespV4.isValid()) {
                        // Features and global settings are both keyed by the host of the profile's
                        // base domain URL.
                        String hyprRpaBaseDomainFromRpaUrl = profile.getUafFidoData().getBaseDomainUrlHost();

                        if (App.isShowDebug(context, 1026L)) {
                            // The tag built here is discarded; the call only happens when debug
                            // flag 1026 is set.
                            buildLogTag(new Object[]{FeaturesBackgroundOp.this}, 133500022, -133500022, System.identityHashCode(FeaturesBackgroundOp.this));
                        }

                        HyprDataModel hyprDataModel = getDataModel(context);

                        // The flag stays false when no DEVICE_LOGS_SUBMISSION entry is present; if
                        // the entry appears twice, the last one wins.
                        boolean deviceLogsSubmissionEnabledAcrossAllModules = false;
                        for (ServerOobVersionedFeaturesRespFeatureV4 availableFeature : serverOobVersionedFeaturesRespV4.getFeatures()) {
                            HyprFeatureData.HyprFeatureName hyprFeatureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(availableFeature.getName());
                            if (hyprFeatureName == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                deviceLogsSubmissionEnabledAcrossAllModules = availableFeature.isEnabled();
                            }

                            // Entries whose name maps to NONE are skipped, while every other
                            // mapped feature is added or updated along with the server release
                            // version.
                            if (hyprFeatureName != HyprFeatureData.HyprFeatureName.NONE) {
                                hyprDataModel.getHyprFeatureRpUrls().addUpdateHyprFeatureData(context, hyprRpaBaseDomainFromRpaUrl, serverOobVersionedFeaturesRespV4.getServerReleaseVersion(), availableFeature);
                            }
                            callbackBranchSeed = (callbackBranchCounter + 77) % 128;
                        }

                        String serverName = serverOobVersionedFeaturesRespV4.getServerOobVersionedFeaturesRespServerConfig().getDisplayName();
                        String serverSupportEmail = serverOobVersionedFeaturesRespV4.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail();
                        // Global settings are written after the loop so that the device-logs flag
                        // reflects the whole feature list.
                        hyprDataModel.getHyprGlobalSettings().addUpdateHyprGlobalSettingsData(context, hyprRpaBaseDomainFromRpaUrl, serverName, serverSupportEmail, deviceLogsSubmissionEnabledAcrossAllModules);

                        // Success is reported only after the feature store and the global settings
                        // have both been updated.
                        backgroundCallback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
                    } else {
                        String errorMsg = "getHyprRPACallback onSuccess ServerOobVersionedFeaturesRespV4 not valid: " + data;
                        // Both rejection paths use error code 114490 and the same displayable
                        // message; only the log text differs.
                        reportBackgroundFailure(context, backgroundCallback, errorMsg, 114490, context.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                    }
                } else {
                    String errorMsg = "getHyprRPACallback onSuccess not ServerOobVersionedFeaturesRespV4 instance: " + data;
                    reportBackgroundFailure(context, backgroundCallback, errorMsg, 114490, context.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
                }
            }

            @Override
            public void onFail(Object data, HyprStatusResult status) {
                int i = callbackBranchSeed + 121;
                callbackBranchCounter = i % 128;
                if (i % 2 == 0) {
                    // The failure is handed on with the context, callbacks, profile, status, OOB
                    // version and raw data packed into an argument array.
                    handleBackgroundRequestFail(new Object[]{FeaturesBackgroundOp.this, context, hyprUAData, backgroundCallback, profile, status, oobVersion, data}, -501930584, 501930584, oobVersion);
                    return;
                }
                handleBackgroundRequestFail(new Object[]{FeaturesBackgroundOp.this, context, hyprUAData, backgroundCallback, profile, status, oobVersion, data}, -501930584, 501930584, oobVersion);
                throw null;
            }
        };

        int i = branchSeed + 39;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return callback;
    }

    @Override
    final String getLogTag() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        // This delegates to buildLogTag with this op as its only argument, so both paths produce
        // the same tag.
        return (String) buildLogTag(objArr, 133500022, -133500022, System.identityHashCode(this));
    }
}
