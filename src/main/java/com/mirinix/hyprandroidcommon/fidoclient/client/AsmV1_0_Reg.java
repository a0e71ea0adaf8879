/*
 * Builds the ASM Register request. The app ID and username come from the server registration
 * request, the final challenge is resolved for the given account ID, and the usage type is passed
 * through into RegisterIn.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.UnsupportedEncodingException;

final class AsmV1_0_Reg extends AsmV1_0_ReqIn {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    final ASMRequest<RegisterIn> createRegisterRequest(HyprFidoClientInterface clientInterface, String aaid, RegistrationRequest request, String accountId, short usageType) throws HyprException, UnsupportedEncodingException {
        App.isShowDebug(clientInterface.getBaseActivity(), 130L);
        String appId = request.getHeader().getAppID();
        String username = request.getUsername();
        // The challenge is bound to accountId, while the username placed in RegisterIn is the
        // request's own.
        String fc = (String) resolveChallenge(new Object[]{clientInterface.getBaseActivity(), accountId, request.getChallenge()}, -1089787200, 1089787200, (int) System.currentTimeMillis());
        RegisterIn registerIn = new RegisterIn(appId, username, fc, usageType);
        // The index is looked up only after the challenge has been computed, so an unknown aaid
        // throws HyprException after that work is already done.
        int index = getAuthenticatorIndex(clientInterface, aaid);
        ASMRequest<RegisterIn> asmRequest = new ASMRequest<>(Request.Register, HyprUafFidoData.HYPR_ASM_VERSION, index, registerIn);
        return asmRequest;
    }

}
