/*
 * Builds an ASM Deregister request whose arguments are the given aaid and key ID, tagged with the
 * HYPR ASM version.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

/*        ASMRequest<DeregisterIn> {
                            "asmVersion": { "Major": 1, "Minor": 0 },
                            "requestType": "Deregister",
                            "authenticatorIndex": "1",
                            "args": {
                                    "aaid": "PYRU#0003",
                                    "keyID": "<keyID>"
                            }
*/
final class AsmV1_0_Dereg extends AsmV1_0_ReqIn {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Unlike the Register and Authenticate builders, this one is static and takes the index
     * directly, so no lookup and no HyprException happen here; the caller must already know which
     * authenticator holds the key.
     */
    static ASMRequest<DeregisterIn> create(int authenticatorIndex, String aaid, String keyID) {
        DeregisterIn deregisterIn = new DeregisterIn(aaid, keyID);
        ASMRequest<DeregisterIn> asmRequest = new ASMRequest<>(Request.Deregister, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex, deregisterIn);
        return asmRequest;
    }

}
