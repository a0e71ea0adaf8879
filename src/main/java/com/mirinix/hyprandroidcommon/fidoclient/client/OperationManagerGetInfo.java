/*
 * Starts a get info operation by sending one GetInfo ASM request. processOperation takes the first
 * AAID that the client data model reports as available and looks up its intent info.
 * dispatchAuthenticator then builds the request with the HYPR ASM version and that authenticator's
 * index, and hands it to sendAsmRequest under the same AAID. No other available AAID gets a
 * request.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.util.List;

import org.json.JSONException;

/**
 * Provides the steps of an operation that are specific to a get info operation.
 */
final class OperationManagerGetInfo extends OperationManagerBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    Operation getOperation() {
        return Operation.GetInfo;
    }

    @Override
    void processOperation(HyprFidoClientInterface fcInstance, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String origin) throws JSONException, NullPointerException, HyprException {
        // Only the first available AAID is used. An empty list leaves asmIntentInfo
        // null for the check below.
        List<String> availAaids = fcInstance.getClientDataModel().getAvailAaids();

        // Never changed, so the error message below always reports 0.
        short mIndex = 0;
        AsmIntentInfo asmIntentInfo = availAaids.isEmpty() ? null : fcInstance.getClientDataModel().getAsmIntentInfo(availAaids.get(0));
        if (asmIntentInfo == null) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation asmIntentInfo null - mIndex:" + mIndex, 113094, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opgetinfo_asminfo_null), ResolveAction.CONTACT_SUPPORT));
        }

        // The AAID and index are read from the intent info rather than from availAaids, so the
        // request addresses whichever authenticator that info names.
        dispatchAuthenticator(fcInstance, asmIntentInfo.getAaid(), asmIntentInfo.getAuthenticatorInfo().getAuthenticatorIndex());
    }

    private void dispatchAuthenticator(HyprFidoClientInterface fcInstance, String aaid, int mIndex) throws JSONException, NullPointerException, HyprException {
        // The short authenticator index widens to int through the parameter, and the request is
        // typed GetInfo.
        ASMRequest getInfoRequestObj = new ASMRequest<>(Request.GetInfo, HyprUafFidoData.HYPR_ASM_VERSION, mIndex);
        if (App.isShowDebug(fcInstance.getBaseActivity(), 130L)) {
        }

        sendAsmRequest(fcInstance, aaid, getInfoRequestObj);
    }
}
