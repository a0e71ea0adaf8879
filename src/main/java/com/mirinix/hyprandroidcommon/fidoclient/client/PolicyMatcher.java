package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprAdditionalData;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches a request's policy against the discovered authenticators. Each accepted entry of the
 * policy is a set of authenticators that together satisfy it; a set is available when every one
 * of its criteria names a discovered, not disallowed AAID. When the UAF message's additional data
 * names AAIDs (the authenticator the app chose), only those are considered.
 */
final class PolicyMatcher {

    /**
     * Records every available set. With exactly one, it becomes the list to verify; with several,
     * the user picks one in the choose-AAID screen, whose result fills the list to verify.
     */
    void populateMatchListToVerify(HyprFidoClientInterface fidoClient, UafMessage uafMessage, Policy policy,
                                   Operation operation) throws HyprException {
        ClientDataModel clientDataModel = fidoClient.getClientDataModel();
        List<String> chosen = chosenAaids(uafMessage);
        List<AaidMatchList> available = new ArrayList<>();
        for (List<MatchCriteria> accepted : policy.getAccepted()) {
            AaidMatchList matchList = new AaidMatchList();
            for (MatchCriteria criteria : accepted) {
                AuthenticatorInfo authenticatorInfo = findAuthenticator(clientDataModel, criteria, policy, matchList, chosen);
                if (authenticatorInfo == null) {
                    matchList = null;
                    break;
                }
                matchList.addAuthInfo(authenticatorInfo);
            }
            if (matchList != null && !available.contains(matchList)) {
                available.add(matchList);
            }
        }
        clientDataModel.setAaidMatchListsAllAvailable(available);
        if (available.size() == 1) {
            clientDataModel.setAaidMatchListToVerify(available.get(0));
            // as a choice in the choose-AAID screen does: the operation's AAIDs, which its
            // completion status is sent to
            List<String> aaids = new ArrayList<>();
            for (AuthenticatorInfo authenticatorInfo : available.get(0).getAaidAuthInfos()) {
                aaids.add(authenticatorInfo.getAaid());
            }
            clientDataModel.setCurrentOpAaids(fidoClient.getBaseActivity(), aaids);
        } else if (available.size() > 1) {
            fidoClient.openChooseAaidActivity();
        }
    }

    /**
     * The next authenticator of the list to verify. Returns an empty (invalid) AuthenticatorInfo
     * while the user is still choosing, and fails when no authenticator satisfies the policy.
     */
    AuthenticatorInfo getNextAuthInfo(HyprFidoClientInterface fidoClient, UafMessage uafMessage, Policy policy,
                                      Operation operation) throws HyprException {
        ClientDataModel clientDataModel = fidoClient.getClientDataModel();
        if (clientDataModel.getAaidMatchListToVerify().getAaidAuthInfos().size() == 0) {
            populateMatchListToVerify(fidoClient, uafMessage, policy, operation);
            if (clientDataModel.getAaidMatchListsAllAvailable().size() == 0) {
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 5,
                        "policy matches no available authenticator", 113081,
                        fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_procreq_authinfo_null),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            if (clientDataModel.getAaidMatchListToVerify().getAaidAuthInfos().size() == 0) {
                return new AuthenticatorInfo();
            }
        }
        return clientDataModel.getNextAuthInfoToVerify(fidoClient.getBaseActivity());
    }

    // The AAIDs the message's additional data names, or an empty list when it names none.
    private static List<String> chosenAaids(UafMessage uafMessage) {
        List<String> chosen = new ArrayList<>();
        HyprAdditionalData additionalData = uafMessage == null ? null : uafMessage.getAdditionalData();
        if (additionalData != null) {
            if (additionalData.getAaids() != null) {
                chosen.addAll(additionalData.getAaids());
            }
            if (!TextUtils.isEmpty(additionalData.getAaid())) {
                chosen.add(additionalData.getAaid());
            }
        }
        return chosen;
    }

    // The first AAID the criteria names that was discovered, was chosen (when any were), is not
    // disallowed and is not in the set yet.
    private static AuthenticatorInfo findAuthenticator(ClientDataModel clientDataModel, MatchCriteria criteria,
                                                       Policy policy, AaidMatchList matchList, List<String> chosen) {
        List<String> aaids = criteria.getAaid() != null && criteria.getAaid().size() > 0
                ? criteria.getAaid() : clientDataModel.getAvailAaids();
        for (String aaid : aaids) {
            AsmIntentInfo asmIntentInfo = clientDataModel.getAsmIntentInfo(aaid);
            if (asmIntentInfo != null && asmIntentInfo.getAuthenticatorInfo() != null
                    && (chosen.isEmpty() || chosen.contains(aaid))
                    && !isDisallowed(policy, aaid) && !matchList.containsAaid(aaid)) {
                return asmIntentInfo.getAuthenticatorInfo();
            }
        }
        return null;
    }

    private static boolean isDisallowed(Policy policy, String aaid) {
        if (policy.getDisallowed() != null) {
            for (MatchCriteria criteria : policy.getDisallowed()) {
                if (criteria.getAaid() != null && criteria.getAaid().contains(aaid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
