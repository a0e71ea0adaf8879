/*
 * Sends a single OpenSettings ASM request to the authenticator behind the first available AAID.
 * processOperation resolves the AsmIntentInfo for element 0 of the client data model's AAID list
 * and throws a HyprException when none is found. Otherwise it passes that info's AAID and
 * authenticator index to openSettings. openSettings builds the request with the library's ASM
 * version and hands it to sendAsmRequest. No state is kept between calls, so each call repeats the
 * same lookup.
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
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.util.List;

import org.json.JSONException;

final class OperationManagerOpenSettings extends OperationManagerBase {

      private final String tag = "HYPR_CM_"  +  getClass().getSimpleName();

      private static final long serialVersionUID = 42L;


      @Override
      Operation getOperation() {

           return Operation.OpenSettings;
      }

      @Override
      void processOperation(HyprFidoClientInterface fidoClient, UafMessage uafMessage, BaseHeaderRequest baseHeaderRequest, String appId) throws JSONException, NullPointerException, HyprException
      {


           final List<String> availAaids = fidoClient.getClientDataModel().getAvailAaids();
           // Only element 0 is read. An empty AAID list yields a null AsmIntentInfo and is
           // reported through the null check below.
           final AsmIntentInfo asmIntentInfo = availAaids.isEmpty() ? null : fidoClient.getClientDataModel().getAsmIntentInfo(availAaids.get(0));
           // Covers both an empty list and an AAID with no registered ASM; both fail with reason
           // 113097.
           if (asmIntentInfo == null)
           {
                HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_CLIENT;
                int category = 255;
                String message = "processOperation asmIntentInfo null";
                int reason = 113097;
                String displayText = fidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opopen_asminfo_null);
                HyprStatusResult.ResolveAction resolveAction = HyprStatusResult.ResolveAction.CONTACT_SUPPORT;
                throw new HyprException(new HyprStatusResult(statusType, category, message, reason, displayText, resolveAction));
           }

           final AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
           // The AAID passed on is read from the AsmIntentInfo, not from the list entry that was
           // used to look it up.
           openSettings(fidoClient, asmIntentInfo.getAaid(), authenticatorInfo.getAuthenticatorIndex());

           return;
      }

      private void openSettings(HyprFidoClientInterface fidoClient,
                                       String aaid,
                                       int authenticatorIndex
                                      ) throws JSONException, NullPointerException, HyprException {

           // The target authenticator is identified only by the index; the request type and the
           // HYPR_ASM_VERSION constant make up the rest of the request.
           final ASMRequest asmRequest = new ASMRequest<>(Request.OpenSettings, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex);
           if (!!App.isShowDebug(fidoClient.getBaseActivity(), 130L))
           {
           }
           sendAsmRequest(fidoClient, aaid, asmRequest);

           return ;
      }
 }
