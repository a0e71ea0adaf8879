/*
 * Builds the ASM Authenticate request for one authenticator from a server authentication request.
 * It resolves the authenticator index through the inherited aaid lookup. It then rejects a policy
 * that is null, whose accepted list is null, or whose accepted list is empty, and picks key IDs
 * from the accepted match criteria. The final challenge comes from the inherited challenge
 * resolver and is bound to the supplied username. It is wrapped into AuthenticateIn together with
 * the app ID, the key IDs and the request's transactions.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

final class AsmV1_0_Auth extends AsmV1_0_ReqIn {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    final ASMRequest<AuthenticateIn> createAuthRequest(HyprFidoClientInterface clientInterface, String aaid, AuthenticationRequest request, String username) throws HyprException, UnsupportedEncodingException {

        // This runs before the policy checks, so an aaid with no known ASM fails with the index
        // error even when the policy is also bad.
        int index = getAuthenticatorIndex(clientInterface, aaid);

        if (request.getPolicy() == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 6,
                    "auth policy null", 113003,
                    clientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (request.getPolicy().getAccepted() == null) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 6,
                    "auth policy accepted null", 113004,
                    clientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_acc_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (request.getPolicy().getAccepted().size() == 0) {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 6,
                    "auth policy emtpy", 113005,
                    clientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmauth_pol_acc_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        List<String> keyIds = new ArrayList<>();
        // The break leaves only the inner loop, so each accepted set gives its first matching
        // criteria that carries key IDs, and a later set overwrites an earlier one; for example,
        // sets [[A:k1],[B:k2]] where A and B both match end with [k2].
        for (List<MatchCriteria> matchCriteriaList : request.getPolicy().getAccepted()) {
            for (MatchCriteria matchCriteria : matchCriteriaList) {
                // criteria applies when it names no aaid or names this one
                if (matchCriteria.getAaid() == null || matchCriteria.getAaid().size() <= 0 || matchCriteria.getAaid().contains(aaid)) {
                    if (matchCriteria.getKeyIds() != null && matchCriteria.getKeyIds().size() > 0) {
                        keyIds = matchCriteria.getKeyIds();
                        break;
                    }
                }
            }
        }
        App.isShowDebug(clientInterface.getBaseActivity(), 130L);

        // An empty result, meaning no matching criteria carried key IDs, is sent as null rather
        // than as an empty list.
        if (keyIds.size() == 0)
            keyIds = null;

        String appID = request.getHeader().getAppID();
        // The username parameter, not a name taken from the request, goes into the final
        // challenge.
        String fc = (String) resolveChallenge(new Object[]{clientInterface.getBaseActivity(), username, request.getChallenge()}, -1089787200, 1089787200, (int) System.currentTimeMillis());
        AuthenticateIn authenticateIn = new AuthenticateIn(appID, keyIds, fc, request.getTransactions());
        ASMRequest<AuthenticateIn> asmRequest = new ASMRequest<>(Request.Authenticate, HyprUafFidoData.HYPR_ASM_VERSION, index, authenticateIn);
        return asmRequest;
    }

}
