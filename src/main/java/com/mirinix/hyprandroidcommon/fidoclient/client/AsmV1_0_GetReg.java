/*
 * Builds a GetRegistrations request for one authenticator index, carrying the HYPR ASM version and
 * no arguments.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

/*
{
    "asmVersion": { "Major": 1, "Minor": 0 },
    "requestType": "GetRegistrations",
    "authenticatorIndex": "1",
    "args": null
    }
    */
    final class AsmV1_0_GetReg extends AsmV1_0_ReqIn {
        private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

        /**
         * Uses the raw ASMRequest and the constructor without an args object, since this request
         * type takes none.
         */
        static ASMRequest create(int authenticatorIndex) {
            ASMRequest asmRequest = new ASMRequest(Request.GetRegistrations, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex);
            return asmRequest;
        }

    }
