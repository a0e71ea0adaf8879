/*
 * Fetches the magic-link data that device registration needs, sending the out-of-band pin and
 * version to the relying party. initiateOperation requires a relying party, FIDO data and a setup
 * version of at least 4, and otherwise throws a HyprException. A QrCodePayload reply is copied
 * into the current app profile: the relying party base URL, app id and SSL pins go into its UAF
 * FIDO data, and the pin and whole payload into the profile. The user-agent callback is then told
 * of success. Other replies and failures go back through the shared BaseOperation paths.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * This operation gets the data needed to register the device with a single operation
 */

public final class OobMagicLinkOperationV4 extends BaseOperation {
    /**
     * Evaluates to "HYPR_CM_OobMagicLinkOperationV4", used for error logs and HyprPerf timestamps.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    private static int opCounter = 0;private static int flagIndex = 1;

    // reads the log tag for the callbacks and advances the counters
    private static String getLogTag(OobMagicLinkOperationV4 operation) {
        int index = flagIndex;
        opCounter = (index + 75) % 128;
        String tag = operation.logTag;
        int i = index + 73;
        opCounter = i % 128;
        if (i % 2 != 0) {
            int quotient = 84 / 0;
        }
        return tag;
    }

    /**
     * The relying party and FIDO data are checked first, and a null for either leads to the shared
     * error at the end (codes 1305 and 114300). The callback is created before the version check,
     * so it exists even when a low version then throws.
     */
    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData
            operationData, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        int oobVersion;
        if(relyingParty != null) {
            int i = opCounter + 7;
            flagIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            if(fidoData != null) {
                // get oob version from oob setup
                final HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity)
                        .getAppProfiles().getCurAppProfile();
                // Read from the current app profile's out-of-band setup. Unlike the license setup
                // operation, it is not capped here.
                oobVersion = appProfile.getOobVersionFromOobSetup(activity);
                // create baseJsonObjectCallback with version
                BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, operationData,
                        callback, oobVersion);
                // send request to relying party
                if (oobVersion >= 4) {
                    int i1 = opCounter + 69;
                    flagIndex = i1 % 128;
                    if (i1 % 2 == 0) {
                        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                                16777216L, null, logTag, "Magic Link Req To Server", "");
                        relyingParty.sendOobMagicLinkV4(activity, baseJsonObjectCallback,
                                operationData.getOobPin(), Integer.toString(oobVersion));
                        throw null;
                    }
                    HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER,
                            16777216L, null, logTag, "Magic Link Req To Server", "");
                    // The version travels as a decimal string, so 4 is sent as "4", alongside the
                    // pin from the operation data. The reply arrives later through the callback.
                    relyingParty.sendOobMagicLinkV4(activity, baseJsonObjectCallback,
                            operationData.getOobPin(), Integer.toString(oobVersion));

                } else {
                    // Any version below 4 lands here, for example 3, which gives
                    // "initiateOperation invalid oobVersion: 3". It throws codes 1020 and 114302
                    // with the low-version display string, whether or not release logging is on.
                    String logMsg = "initiateOperation invalid oobVersion: " + oobVersion;
                    if(App.isShowRelease(activity, 66561L)) {
                        flagIndex = (opCounter + 23) % 128;
                        Log.e(logTag, logMsg);
                    }
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType
                            .HYPR_USER_AGENT, 1020, logMsg, 114302, activity
                            .getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult
                            .ResolveAction.CONTACT_SUPPORT));
                }
                return;
            }
        }
        // Reached when the relying party or the FIDO data is null. The request is never sent.
        if (App.isShowRelease(activity, 66561L)) {
            flagIndex = (opCounter + 109) % 128;Log.e(logTag, "initiateOperation relying party or fidoData null");
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType
                .HYPR_USER_AGENT,
                1305,
                "initiateOperation relying party or fidoData null",
                114300,
                activity.getString(R.string
                        .hypr_error_display_op_init_null), HyprStatusResult
                .ResolveAction.CONTACT_SUPPORT));
    }



    /**
     * The anonymous callback captures the activity, operation data, user-agent callback and
     * version for use in both onSuccess and onFail.
     */
    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData
            operationData, final HyprUserAgentCallback callback, int version){
        BaseJsonObjectCallback baseJsonObjectCallback = new BaseJsonObjectCallback() {
            private static int callbackIndex = 1;private static int callbackFlag = 0;
            @Override
            public final void onSuccess(BaseJsonObject response) {
                callbackIndex = (callbackFlag + 73) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, getLogTag(OobMagicLinkOperationV4.this),
                        "Magic Link Response From Server", "");
                String logMsg;
                if(callbackIndex % 2 == 0){
                    boolean isPayload = response instanceof QrCodePayload;
                    int quotient = 62 / 0;
                    if(isPayload){
                        success(response);
                        return;
                    }
                }else {
                    // Only a QrCodePayload is accepted. A null response fails the instanceof test
                    // and ends in the invalid-response error (codes 1123 and 114440).
                    if (response instanceof QrCodePayload) {
                        success(response);
                        return;
                    }
                }
                logMsg = "getBaseJsonObjectCallback onSuccess not QrCodePayload instance:"
                        + response;
                if (App.isShowRelease(activity, 66561L)) {
                    Log.e(getLogTag(OobMagicLinkOperationV4.this), logMsg);
                }
                onCallbackFail(activity, callback, new HyprStatusResult(HyprStatusResult.StatusType
                        .HYPR_USER_AGENT, 1123, logMsg, 114440, activity
                        .getString(R.string.hypr_error_display_op_magic_link_callback_resp_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
                callbackFlag = (callbackIndex + 67) % 128;
            }

            // The steps run in order: base URL, app id, SSL pins, initial device-setup pin, then
            // the payload itself. If a setter throws HyprException, the values stored before it
            // stay in place, the later ones are skipped, and the exception's own status result
            // goes to onCallbackFail instead of success.
            private void success(BaseJsonObject response){
                QrCodePayload qrCodePayload = null;
                try {
                    qrCodePayload = (QrCodePayload) response;
                    HyprAppProfile appProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles()
                            .getCurAppProfile();
                    final HyprUafFidoData uafFidoData = appProfile.getUafFidoData();
                    // set oob data
                    uafFidoData.setBaseDomainUrl(activity, qrCodePayload.getRpUrl());
                    uafFidoData.setRpAppId(activity,qrCodePayload.getRpAppId());
                    uafFidoData.setSslPins(activity,qrCodePayload.getSslPins());
                    // Stores the payload's pin as the initial out-of-band device-setup pin, kept
                    // in the app profile for a later step to read.
                    appProfile.setInitialOobDeviceSetupPin(activity,qrCodePayload.getPin());
                    appProfile.setQrCodePayload(qrCodePayload);
                    // Success carries no payload. The caller reads the stored values back from the
                    // current app profile.
                    callback.onSuccess(activity);
                } catch (HyprException e) {
                    onCallbackFail(activity, callback, e.getStatusResult());
                }

            }

            // Records the response timestamp, then forwards the same six positional arguments as
            // the license setup operation: the operation, activity, operation data, user-agent
            // callback, status result and version.
            @Override
            public final void onFail(final HyprStatusResult statusResult) {
                callbackFlag = (callbackIndex + 123) % 128;
                HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_FROM_SERVER,
                        16777216L, null, getLogTag(OobMagicLinkOperationV4.this),
                        "Magic Link Response From Server", "");
                // pass this operation's arguments on to the shared dispatcher
                Object[] args = new Object[6];
                args[0] = OobMagicLinkOperationV4.this;
                args[1] = activity;
                args[2] = operationData;
                args[3] = callback;
                args[4] = statusResult;
                args[5] = version;
                BaseOperation.dispatch(args, 969019410, -969019407, version);
                callbackFlag = (callbackIndex + 43) % 128;
            }
        };
        opCounter = (flagIndex + 61) % 128;
        return baseJsonObjectCallback;
    }
}
