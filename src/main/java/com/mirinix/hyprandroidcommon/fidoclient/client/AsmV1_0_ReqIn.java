/*
 * Shared base for the ASM version 1.0 request builders, supplying the final challenge and the
 * authenticator index. getFinalChallenge and resolveChallenge pack or take a context, a user name
 * and a challenge, in that order. fetchFinalChallenge unpacks them and delegates to BasicTlvUtils.
 * getAuthenticatorIndex reads the index for an aaid from the ASM intent info in the client data
 * model.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.UnsupportedEncodingException;

abstract class AsmV1_0_ReqIn {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    static String getFinalChallenge(Context context, String userName, String challenge) throws UnsupportedEncodingException {
        return (String) resolveChallenge(new Object[]{context, userName, challenge}, -1089787200, 1089787200, (int) System.currentTimeMillis());
    }

    /**
     * Any failure is rethrown unchanged, including a ClassCastException from an array in the wrong
     * order. This means any checked exception from BasicTlvUtils reaches callers of
     * resolveChallenge even though that method declares none.
     */
    static private String fetchFinalChallenge(Object[] objects) {
        String fc = null;
        try {
            Context context = (Context) objects[0];
            String userName = (String) objects[1];
            String challenge = (String) objects[2];
            fc = BasicTlvUtils.getFinalChallenge(context, userName, challenge);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        return fc;
    }

    public static Object resolveChallenge(Object[] objects, int i, int i2, int j) {
        return fetchFinalChallenge(objects);
    }

    static int getAuthenticatorIndex(HyprFidoClientInterface clientInterface, String aaid) throws HyprException {
        // The default 1 is never returned, because both missing-info branches throw; the result
        // always comes from the authenticator info, with the short index widened to int.
        short index = 1;

        AsmIntentInfo ai = clientInterface.getClientDataModel().getAsmIntentInfo(aaid);
        if (ai != null) {
            if (ai.getAuthenticatorInfo() != null) {
                index =  ai.getAuthenticatorInfo().getAuthenticatorIndex();
            }
            else {
                // Code 113007 marks an aaid whose intent info exists but has no authenticator
                // info; 113006 below marks an aaid with no intent info at all.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                        "getIndex AsmIntentInfo authInfo null for this aaid:" + aaid, 113007,
                        clientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmreqin_info_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
        else  {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "getIndex AsmIntentInfo null for this aaid:" + aaid, 113006,
                    clientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_asmreqin_intent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        return index;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
