/*
 * Cancels a pending registration by posting the current session's registration PIN to the relying
 * party's registration-cancel endpoint. initiateOperation checks the adapter, FIDO data and PIN,
 * builds a versioned cancel request with getRegistrationCancelRequest and sends it. The anonymous
 * callback from createCallback reports success to the user-agent callback and passes failures,
 * with the context needed to act on them, to BaseOperation.handleFailResult.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedRegistrationCancel;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

public final class RegistrationCancelOperation extends BaseOperation {

    private static final long serialVersionUID = 42L;

    /**
     * The tag is computed once per instance from the runtime simple class name and is shared with
     * the callbacks created below.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    protected final void initiateOperation(final HyprBaseActivity act,
            final HyprUafOperationData operationData, final HyprUserAgentCallback userAgentCallback)
            throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter relyingParty = getRelyingParty();
        HyprUafFidoData fidoData = operationData.getFidoData();
        if(relyingParty == null || fidoData == null){
            if(App.isShowRelease(act, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null",
                114300, act.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final String domainUrl =  fidoData.getBaseDomainUrl(act);

        // Unlike registration, a single endpoint is used whatever the version; the version only
        // appears in the request body.
        final String endPoint =  domainUrl + "/" + fidoData.getApiEndpoints().getRegistrationCancelEndpoint();

        final HyprSessionData curSessionData = operationData.getHyprUserData().getRemoteDeviceDatas().getCurSessionData();
        // The PIN comes from the current session; a null or empty PIN ends the operation with a
        // dedicated error before anything is sent.
        final String pin = curSessionData.getRegistrationPin();
        if(TextUtils.isEmpty(pin)) {
            curSessionData.getAddRemoteDeviceState();
            if(App.isShowRelease(act, 66561L)) {
                Log.e(logTag, "initiateOperation pin not populated");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation pin not populated",
                114470, act.getString(R.string.hypr_error_display_op_registration_cancel_req_pin_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        final int rpVersion = HyprSetup.getHyprDataModel(act).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(act);

        // The callback captures the activity, operation data, user-agent callback and version, so
        // a failure can later be handled with the same context.
        final BaseJsonObjectCallback regCancelRespRpCallback = createCallback(act, operationData, userAgentCallback, rpVersion);

        final JsonObject regCancelRequest = getRegistrationCancelRequest(act, pin, rpVersion);

        //HYPR Back-end Server FIDO - QR
        //Start
        HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_TO_SERVER, 16777216L, null,
            logTag, "Registration Cancel To Server", "");

        // The cancel request is sent the same way whether or not out-of-band is enabled.
        relyingParty.sendRegistrationCancel(act, regCancelRespRpCallback, regCancelRequest, endPoint);
        //HYPR Back-end Server FIDO - QR
        //End
    }

    private BaseJsonObjectCallback createCallback(HyprBaseActivity act, final HyprUafOperationData operationData,
        final HyprUserAgentCallback userAgentCallback, final int rpVersion) {
        return new BaseJsonObjectCallback() {
            @Override
            public final void onSuccess(BaseJsonObject responseFromRp) {
                HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null,
                    logTag, "Registration Cancel Response From Server", "");

                // The response body is ignored; success only notifies the user-agent callback with
                // the activity.
                userAgentCallback.onSuccess(act);
            }

            @Override
            public final void onFail(final HyprStatusResult result) {
                HyprPerf.getInstance().addTimestamp(act, HyprTimestampType.REQ_FROM_SERVER, 16777216L, null,
                    logTag, "Registration Cancel Response From Server", "");

                // Failure handling is delegated to BaseOperation
                Object[] args = new Object[6];
                args[0] = RegistrationCancelOperation.this;
                args[1] = act;
                args[2] = operationData;
                args[3] = userAgentCallback;
                args[4] = result;
                args[5] = rpVersion;
                BaseOperation.handleFailResult(args, 969019410, -969019407, rpVersion);
            }
        };
    }

    private JsonObject getRegistrationCancelRequest(Context act, final String pin, final int rpVersion) throws HyprException, JSONException {
        // The method repeats the PIN check, so it rejects an empty PIN on its own and not only
        // when reached through initiateOperation.
        if(TextUtils.isEmpty(pin)) {
            if(App.isShowRelease(act, 66561L)) {
                Log.e(logTag, "getInitialRequest invalid pin");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "getInitialRequest invalid pin",
                114470, act.getString(R.string.hypr_error_display_op_registration_cancel_req_pin_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        final ServerOobVersionedRegistrationCancel regCancelUER2 = new ServerOobVersionedRegistrationCancel(pin);
        // The negotiated version is written into the body for every version, including 1.
        regCancelUER2.setVersion(rpVersion);
        return regCancelUER2.getGsonObject();
    }
}
