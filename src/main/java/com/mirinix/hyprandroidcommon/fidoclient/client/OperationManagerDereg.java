/*
 * Builds and starts the deregistration step of a FIDO UAF client operation. processOperation
 * validates the DeregistrationRequest and matches each listed authenticator against the AAIDs that
 * the client data model reports as available. For each match it builds one ASM deregister request
 * from that authenticator's local index, the header app ID and the key ID. The matched requests
 * are stored in the data model, and only the first is removed and sent here with sendAsmRequest.
 * An absent or empty authenticator list makes the method return without sending anything.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmAuthToDereg;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterAuthenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Provides the steps of an operation that are specific to Deregistration.
 */
final class OperationManagerDereg extends OperationManagerBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    Operation getOperation() {
        return Operation.Dereg;
    }

    @Override
    void processOperation(HyprFidoClientInterface fcInstance, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String origin) throws JSONException, NullPointerException, HyprException {

        if (baseHeaderRequest == null) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation BaseHeaderRequest DeregistrationRequest null", 113090, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_req_null), ResolveAction.CONTACT_SUPPORT));
        }

        // The cast throws ClassCastException for any other request type.
        DeregistrationRequest deregRequest = (DeregistrationRequest) baseHeaderRequest;
        if (!deregRequest.isValid(false)) {
            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "DeregistrationRequest invalid: " + deregRequest.toString(), 113091, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_req_invalid), ResolveAction.CONTACT_SUPPORT));
        }

        // A null or empty list falls through to the end, with no ASM request sent and no error
        // raised.
        if (deregRequest.getDeregisterAuthenticators() != null) {
            if (deregRequest.getDeregisterAuthenticators().size() > 0) {
                //
                //Only the authenticators whose AAIDs are available here get a deregister request;
                //the others are skipped.
                //
                List<AsmAuthToDereg> asmAuthToDeregs = new ArrayList<>();
                // Example: a request naming AAIDs A and B when only B is available yields one
                // entry, for B. A repeated AAID in the request yields one entry per occurrence.
                List<String> uniqueAaids = fcInstance.getClientDataModel().getAvailAaids();
                for (DeregisterAuthenticator deregAuth : deregRequest.getDeregisterAuthenticators()) {
                    String aaid = deregAuth.getAaid();
                    if (uniqueAaids.contains(aaid)) {

                        AsmIntentInfo asmIntentInfo = fcInstance.getClientDataModel().getAsmIntentInfo(aaid);
                        if (asmIntentInfo == null) {
                            // Throwing here leaves AAIDs from earlier iterations already recorded
                            // as current-operation AAIDs, while the list is never stored in the
                            // data model.
                            throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 255, "processOperation asmIntentInfo null", 113092, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_asminfo_null), ResolveAction.CONTACT_SUPPORT));
                        }
                        AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
                        short mIndex = authenticatorInfo.getAuthenticatorIndex();
                        AsmV1_0_Dereg asmDereg = new AsmV1_0_Dereg();
                        // The app ID comes from the request header and the key ID from the
                        // requested authenticator, paired with the local authenticator index.
                        ASMRequest<DeregisterIn> asmRequest = AsmV1_0_Dereg.create(mIndex, deregRequest.getHeader().getAppID(), deregAuth.getKeyId());

                        asmAuthToDeregs.add(new AsmAuthToDereg(aaid, asmRequest));
                        //Remember the AAID used by this operation
                        fcInstance.getClientDataModel().addCurrentOpAaid(fcInstance.getBaseActivity(), aaid);
                    }
                }

                // The whole list is stored before the first entry is taken, so the model holds
                // every matched request at this point.
                fcInstance.getClientDataModel().setAsmAuthToDeregs(asmAuthToDeregs);
                if (asmAuthToDeregs.size() > 0) {
                    // With A and B matched, A is removed from the model's list and sent now,
                    // leaving B in that list.
                    AsmAuthToDereg asmAuthToDereg = fcInstance.getClientDataModel().getAsmAuthToDeregs().remove(0);

                    sendAsmRequest(fcInstance, asmAuthToDereg.getAaid(), asmAuthToDereg.getAsmRequest());

                    return;
                } else {
                    // Reached when the list was non-empty but none of the requested AAIDs is
                    // available locally; this error uses status 5 rather than 255.
                    throw new HyprException(new HyprStatusResult(StatusType.FIDO_CLIENT, 5, "Specified authenticators (AAIDs) cannot be deregistered", 113093, fcInstance.getBaseActivity().getString(R.string.hypr_error_display_fc_opdereg_procop_aaid_cannot_dereg), ResolveAction.CONTACT_SUPPORT));
                }
            }
        }
    }
}
