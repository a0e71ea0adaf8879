/*
 * Walks through the client data model's list of available AAIDs, one AAID per call, and sends a
 * GetReg ASM request to each one's authenticator. Each processOperation call reads the AAID at the
 * current index and looks up its ASM intent info. It then hands the authenticator index to
 * runStep, which builds and sends the request and then advances the index. isFinished compares
 * that same index with the list size, so the caller alternates processOperation and isFinished
 * until it returns true. The index is the only state carried between calls.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.List;

import org.json.JSONException;

final class OperationManagerGetReg extends OperationManagerBase {
      private final String tag = "HYPR_CM_" + getClass().getSimpleName();

      private static final long serialVersionUID = 42L;


      /**
       * Position in getAvailAaids of the next AAID to query. It starts at 0 and only runStep
       * advances it, after a request has been sent.
       */
      private int index = 0;


      @Override
      Operation getOperation() {

           return Operation.GetReg;
      }

      @Override
      void processOperation(HyprFidoClientInterface fidoClient,
                                       UafMessage uafMessage,
                                       BaseHeaderRequest baseHeaderRequest,
                                       String fcAppId
                              ) throws JSONException, NullPointerException, HyprException
      {


           final List<String> availAaids = fidoClient.getClientDataModel().getAvailAaids();
           if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
           {
           }
           // With three AAIDs, index reaches 3 after the third step. Another call then fails here
           // with reason 113095 instead of an IndexOutOfBoundsException from List.get.
           if (index >= availAaids.size())
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation index larger than arraylist size";
                int reason = 113095;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opgetreg_index_invalid);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }

           // No AsmIntentInfo for the AAID means there is no authenticator index to send to, so
           // the call fails with reason 113096.
           final AsmIntentInfo asmIntentInfo = fidoClient.getClientDataModel().getAsmIntentInfo(availAaids.get(index));
           if (asmIntentInfo == null)
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation asmIntentInfo null - mIndex:" + index;
                int reason = 113096;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opgetreg_asminfo_null);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }

           final AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
           // index is not advanced here; runStep does that only after the request has been sent.
           runStep(fidoClient, availAaids.get(index), authenticatorInfo.getAuthenticatorIndex());

           return;
      }

      boolean isFinished(HyprFidoClientInterface fidoClient) {

           final List<String> availAaids = fidoClient.getClientDataModel().getAvailAaids();
           if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
           {
           }
           // An empty list returns true at once, so a caller that checks isFinished first sends no
           // request at all.
           return (availAaids.size() <= index) ? true : false;
      }

      private void runStep(final HyprFidoClientInterface fidoClient,
                                  final String aaid,
                                  final int authenticatorIndex
                                 ) throws JSONException, NullPointerException, HyprException {
           new AsmV1_0_GetReg();
           // The request carries only the authenticator index taken from the AAID's
           // AuthenticatorInfo.
           ASMRequest asmV1_0_getReg = AsmV1_0_GetReg.create(authenticatorIndex);
           if (App.isShowDebug(fidoClient.getBaseActivity(), 130L))
           {
                asmV1_0_getReg.getJsonObjectString();
           }
           sendAsmRequest(fidoClient, aaid, asmV1_0_getReg);
           // Incremented only after sendAsmRequest returns. If sending throws, index stays put and
           // a repeated call targets the same AAID.
           index++;
           return ;
      }

     String currentAaid(HyprFidoClientInterface fidoClient) throws HyprException {

        // Reads the entry at the current index. Once runStep has run, that is the next AAID rather
        // than the one just sent. With index equal to the list size, List.get throws
        // IndexOutOfBoundsException.
        return fidoClient.getClientDataModel().getAvailAaids().get(index);
    }

     /**
      * Static entry the intent manager asks isFinished through; args hold this manager and the
      * client.
      */
     public static Object dispatch(Object[] args, int first, int second, int hash) {
          // The casts require args[0] to be this manager and args[1] the client; any other order
          // throws ClassCastException.
          return ((OperationManagerGetReg) args[0]).isFinished((HyprFidoClientInterface) args[1]);
     }
}
