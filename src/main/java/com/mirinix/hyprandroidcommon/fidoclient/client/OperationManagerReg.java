/*
 * Drives a FIDO UAF registration request through the ASM. processOperation checks that the
 * message, header request and facet app ID are present, stores the header request as a
 * RegistrationRequest and validates it. When the persona flags a pending deregistration cleanup,
 * it builds the AAID match list from the policy. If any AAIDs result, it launches
 * HyprDeregAaidCleanupActivity for them instead of registering; otherwise processRequest runs with
 * the request's policy. execute and createResponse both read the stored registrationRequest, so
 * processOperation must have stored it before either is reached.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Assertion;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprDeregAaidCleanupActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class OperationManagerReg extends OperationManagerBase {
      private final String tag = "HYPR_CM_" + getClass().getSimpleName();

      private static final long serialVersionUID = 42L;


      /**
       * Set by processOperation and read later by execute and createResponse; it stays null until
       * processOperation passes the null checks.
       */
      private RegistrationRequest registrationRequest;

      @Override
      Operation getOperation() {

           return Operation.Reg;
      }

      @Override
      void processOperation(final HyprFidoClientInterface fidoClient,
                                     final UafMessage uafMessage,
                                     BaseHeaderRequest baseHeaderRequest,
                                     final String fcAppId
                              ) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {

           // The checks are chained, so only the first missing input is reported, each with its
           // own reason code (113082, 113083, 113084).
           if (uafMessage == null)
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation UafMessage null";
                int reason = 113082;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_msg_null);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }
           else if (baseHeaderRequest == null)
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation BaseHeaderRequest RegistrationRequest null";
                int reason = 113083;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_req_null);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }
           else if (fcAppId == null)
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation BaseHeaderRequest fcAppId null";
                int reason = 113084;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_fcappid_null);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }

           // A header request of any other type throws ClassCastException here rather than a
           // HyprException.
           registrationRequest = (RegistrationRequest) baseHeaderRequest;

           // An invalid request is rejected with its toString text appended to the message, for
           // example "processOperation RegistrationRequest invalid: {...}".
           if (!registrationRequest.isValid(true))
           {
                String invalidJsonStr = registrationRequest.toString();
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation RegistrationRequest invalid" + ": " + invalidJsonStr;
                int reason = 113085;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opreg_procop_req_invalid);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }

           if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
           {
                fidoClient.getClientDataModel().getHyprPersona().getExtraData().isPreLicenseDeregAaidsCleanupRequired();
                fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaids().size();
           }


           // While this flag is set, registration does not proceed in this call: the code either
           // returns early or launches the cleanup activity.
           if (fidoClient.getClientDataModel().getHyprPersona().getExtraData().isPreLicenseDeregAaidsCleanupRequired())
           {
                // The list is populated only when empty, so AAIDs left from an earlier call are
                // reused rather than recomputed against this policy.
                if (fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaids().size() == 0) {
                     PolicyMatcher policyMatcher = new PolicyMatcher();
                     policyMatcher.populateMatchListToVerify(fidoClient, uafMessage, registrationRequest.getPolicy(), getOperation());
                }


                if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
                {
                     fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaids().size();
                }
                // Nothing matched: the call returns without registering and without clearing the
                // flag, so the next call repeats this check.
                if (fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaids().size() == 0) {
                     if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
                     {
                     }
                     return ;
                 }

                // The flag is cleared before the launch is attempted. If the backgrounded check
                // below throws, the flag is already false while the match list has not been reset.
                fidoClient.getClientDataModel().getHyprPersona().getExtraData().setPreLicenseDeregAaidsCleanupRequired(false);

               final Intent intent = new Intent(fidoClient.getBaseActivity(), HyprDeregAaidCleanupActivity.class);
               final HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
               hyprUafOperationData.setDeregAaids(fidoClient.getClientDataModel().getAaidMatchListToVerify().getAaids());
               hyprUafOperationData.setPersona(fidoClient.getClientDataModel().getHyprPersona());
                // The cleanup activity receives the AAIDs to deregister and the persona under the
                // INTENT_KEY_OP_DATA extra.
                intent.putExtra("INTENT_KEY_OP_DATA", hyprUafOperationData);

               try
               {
                    // If this throws, the exception goes to the base activity's handler and the
                    // method returns without starting the cleanup activity.
                    HyprException.throwIfBackgrounded(fidoClient.getBaseActivity());
               }
               catch (HyprException hyprException)
               {
                    fidoClient.getBaseActivity().handleHyprException(hyprException);
                    return ;
               }

               // The outcome comes back to the base activity under request code 16010. The match
               // list is reset afterward so that later calls populate it afresh.
               fidoClient.getBaseActivity().startActivityForResult(intent, 16010);
               fidoClient.getClientDataModel().resetAaidMatchListToVerify();
               return;
           }


           // Normal path, taken when no cleanup is pending; the base class's processRequest
           // continues with the stored request's policy.
           processRequest(fidoClient, uafMessage, registrationRequest.getPolicy(), fcAppId);

           return ;
      }

     @Override
      String createResponse(HyprFidoClientInterface fidoClient, List<BaseJsonObject> assertions, OperationHeader operationHeader, String fcAppId ) throws  UnsupportedEncodingException {


           final RegistrationResponse registrationResponse = new RegistrationResponse();
           final List<Assertion> assertionList = new ArrayList<Assertion>();

           // Every element must be a RegisterOut, otherwise ClassCastException. Each one yields
           // one Assertion, in input order.
           for (final BaseJsonObject baseJsonObject : assertions)
           {
                final RegisterOut registerOut = (RegisterOut) baseJsonObject;
                assertionList.add(new Assertion(registerOut.getAssertion(), registerOut.getAssertionScheme()));
           }

           registrationResponse.setAssertions(assertionList);
           registrationResponse.setHeader(operationHeader);
           // The final challenge is derived from the facet app ID and the stored request's
           // challenge, so registrationRequest must already be set.
           final String finalChallenge = BasicTlvUtils.getFinalChallenge(fidoClient.getBaseActivity(), fcAppId, registrationRequest.getChallenge() );
           registrationResponse.setFcParams(finalChallenge);

           // The single response is wrapped in a list, so Gson emits a one-element JSON array such
           // as "[{...}]".
           final List<RegistrationResponse> responses = new ArrayList<RegistrationResponse>();
           responses.add(registrationResponse);
          return new Gson().toJson(responses);
      }

      @Override
      void execute(final HyprFidoClientInterface fidoClient, final String fcAppId, final String policy, final short authenticatorIndex ) throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {


           final AsmV1_0_Reg asmV1_0_Reg = new AsmV1_0_Reg();
           // The register request combines the stored registrationRequest with the policy and
           // authenticator index chosen by the caller.
           final ASMRequest asmRequest = asmV1_0_Reg.createRegisterRequest(fidoClient, fcAppId, registrationRequest, policy, authenticatorIndex);
           sendAsmRequest(fidoClient, fcAppId, asmRequest);
     }

      /**
       * Static entry the base class runs execute through; args hold this manager, the client, the
       * AAID, the request data and the attestation type.
       */
      static Object isDebug(Object[] args, int action, int offset, int seed)
              throws JSONException, HyprException, UnsupportedEncodingException {
          ((OperationManagerReg) args[0]).execute((HyprFidoClientInterface) args[1], (String) args[2], (String) args[3], (Short) args[4]);
          // execute returns nothing, so this entry always yields null; results travel through
          // sendAsmRequest instead.
          return null;
      }
}
