/*
 * Adapts a pending-authentication check to the operation callback: a bare success is forwarded as
 * success, failures are forwarded unchanged, and a success carrying an object is rejected as
 * unexpected.
 */
package com.mirinix.hyprandroidcommon.useragent;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

/**
 * Callback wrapper for the pending authentication check of a Hypr operation.
 */
final class HyprPendingAuthCheckCallback extends Object implements HyprUserAgentCallback {

    private static int flowSeed = 1;
    private static int flowState = 0;
    private HyprUserAgentOperation operation ;

    private HyprUserAgentOperation.HyprOperationCallback callback ;

    HyprPendingAuthCheckCallback(HyprUserAgentOperation operation , HyprUserAgentOperation.HyprOperationCallback callback ){

        this.operation = operation ;

        this.callback = callback ;
    }

    /**
     * No payload is expected from this check, so the bare success is the normal outcome and passes
     * straight through to the wrapped callback.
     */
    @Override
    public  void onSuccess(HyprBaseActivity baseActivity ){
        int i2 = flowSeed + 35;
        flowState = i2 % 128;
        if (!(i2 % 2 != 0)) {
            this.callback.onSuccess(baseActivity);
        } else {
            this.callback.onSuccess(baseActivity);
            int i3 = 12 / 0;
        }
    }

    /**
     * Any payload, even null, is unexpected here and yields failure 1010; the object's string form
     * is appended to the message, so a null shows as "null".
     */
    @Override
    public  void onSuccess(HyprBaseActivity baseActivity , Object object  ){
        this.callback.onFail(baseActivity , new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT ,
                1010 , "getPendingAuthenticationCheckCallback onSuccess not expected object:"+object ,
                116010 , baseActivity.getString(R.string.hypr_error_display_uao_sucmeth_invalid) , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        flowState = (flowSeed + 77) % 128;
    }

    /**
     * Failures pass through with the same status result object, so the caller sees the original
     * code and message.
     */
    @Override
    public void onFail(HyprBaseActivity baseActivity  , HyprStatusResult hyprStatusResult ){
        int i = flowSeed + 5;
        flowState = i % 128;
        this.callback.onFail(baseActivity , hyprStatusResult) ;
        int i3 = flowState + 91;
        flowSeed = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 23 / 0;
        }
    }
}
