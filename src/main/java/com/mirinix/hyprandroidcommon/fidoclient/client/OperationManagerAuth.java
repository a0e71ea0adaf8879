/*
 * Runs the authentication step of a FIDO UAF client operation as a subclass of
 * OperationManagerBase. processOperation checks the incoming message, request header and origin,
 * keeps the AuthenticationRequest in a field and passes its policy to processRequest. execute
 * later turns that stored request into an ASM authenticate request and sends it, and
 * createResponse folds the ASM outputs into one JSON response. Because execute and createResponse
 * read the field that processOperation sets, processOperation has to run first on the same
 * instance, or they see a null request.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Assertion;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class OperationManagerAuth extends OperationManagerBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * Set only by processOperation; execute reads it to build the ASM request and createResponse
     * reads it for the challenge.
     */
    private AuthenticationRequest authRequest;

    @Override
    final Operation getOperation() {
        return Operation.Auth;
    }

    @Override
    final void processOperation(HyprFidoClientInterface fcInstance, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String origin) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        if (uafMessage == null) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation UafMessage null", 113086, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_msg_null), ResolveAction.CONTACT_SUPPORT));
        }
        if (baseHeaderRequest == null) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation BaseHeaderRequest AuthenticationRequest null", 113087, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_req_null), ResolveAction.CONTACT_SUPPORT));
        }

        if (origin == null) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation BaseHeaderRequest fcAppId null", 113088, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_fcappid_null), ResolveAction.CONTACT_SUPPORT));
        }

        // The cast throws ClassCastException if the header request is of any other type, before
        // validation runs.
        this.authRequest = (AuthenticationRequest) baseHeaderRequest;
        if (!authRequest.isValid(true)) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "AuthenticationRequest invalid: " + authRequest.toString(), 113089, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opauth_procop_req_invalid), ResolveAction.CONTACT_SUPPORT));
        }
        // Only the policy goes to the shared processRequest step; the full request stays in
        // authRequest for execute and createResponse.
        processRequest(fcInstance, uafMessage, authRequest.getPolicy(), origin);
    }

    @Override
    final String createResponse(HyprFidoClientInterface fcInstance, List<BaseJsonObject> opDataOutList, OperationHeader opHeader, String origin) throws UnsupportedEncodingException {
        AuthenticationResponse authResponse = new AuthenticationResponse();

        List<Assertion> assertions = new ArrayList<>();

        // Each ASM output becomes one Assertion, in list order. The cast throws ClassCastException
        // on any other element type, and an empty list yields a response with no assertions.
        for (BaseJsonObject baseJsonObject : opDataOutList) {
            AuthenticateOut authOut = (AuthenticateOut) baseJsonObject;
            assertions.add(new Assertion(authOut.getAssertion(), authOut.getAssertionScheme()));
        }

        authResponse.setAssertions(assertions);
        authResponse.setHeader(opHeader);
        // The final challenge is derived from the calling origin and the challenge kept by
        // processOperation, so a null authRequest here throws.
        authResponse.setFcParams(BasicTlvUtils.getFinalChallenge(fcInstance.getBaseActivity(), origin, authRequest.getChallenge()));

        // The result is a JSON array holding exactly one response; for example, two ASM outputs
        // give "[{...}]" with both assertions in that single entry.
        List<AuthenticationResponse> responses = new ArrayList<>();
        responses.add(authResponse);

        Gson gson = new Gson();
        // If Gson throws, this empty string is what the caller receives.
        String responseJsonString = "";
        try {
            responseJsonString = gson.toJson(responses);
        } catch (Exception e) {
        }

        return responseJsonString;
    }

    @Override
    final void execute(HyprFidoClientInterface fcInstance, String fcAppId, String asmAppId, short mIndex) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        AsmV1_0_Auth asmAuth = new AsmV1_0_Auth();
        // The stored authRequest drives the ASM request, with fcAppId and asmAppId passed through
        // to AsmV1_0_Auth.
        ASMRequest<AuthenticateIn> authRequestObj = asmAuth.createAuthRequest(fcInstance, fcAppId, authRequest, asmAppId);

        sendAsmRequest(fcInstance, fcAppId, authRequestObj);
    }

    /**
     * Static entry the base class runs execute through; args hold this manager, the client, the
     * AAID, the request data and the attestation type.
     */
    static Object isShowDebug(Object[] args, int action, int offset, int seed)
            throws JSONException, HyprException, UnsupportedEncodingException {
        ((OperationManagerAuth) args[0]).execute((HyprFidoClientInterface) args[1], (String) args[2], (String) args[3], (Short) args[4]);
        // Arguments are cast in order to this manager, the client, fcAppId, asmAppId and a Short
        // unboxed to mIndex, so a null or differently typed entry throws; the result is always
        // null.
        return null;
    }
}
