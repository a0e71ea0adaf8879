/*
 * Turns the result of a machine-status request into a call on the wrapped operation callback. A
 * success with no payload is treated as an error, because the result must arrive as an object. A
 * success with a payload accepts only HyprDbIdsDatas: an empty machine id list becomes a plain
 * success. A non-empty list becomes a failure whose extra data carries the ids. Failures from the
 * underlying request are passed through as they are, and an exception while reading the payload is
 * turned into its own failure status.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Callback wrapper for performMachineStatus() operation.
 */
final class HyprMachineStatusCallback implements HyprUserAgentCallback {

    private static int flowState = 0;
    private static int flowSeed = 1;
    private HyprUserAgentOperation operation ;

    /**
     * The caller's callback; each outcome of this wrapper is forwarded to it as either onSuccess
     * or onFail.
     */
    private HyprUserAgentOperation.HyprOperationCallback callback ;

    HyprMachineStatusCallback(HyprUserAgentOperation operation , HyprUserAgentOperation.HyprOperationCallback callback ){

        this.operation = operation ;

        this.callback = callback ;
    }

    /**
     * A success without a payload is reported as failure 1010 with a contact-support action, since
     * the machine status is expected to arrive as an object.
     */
    @Override
    public  void onSuccess(HyprBaseActivity baseActivity){
        this.callback.onFail(baseActivity , new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT ,
                1010 , "performMachineStatus onSuccess not expected missing object" ,
                116010 , baseActivity.getString(R.string.hypr_error_display_uao_sucmeth_invalid) , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        int i2 = flowState + 67;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 15 / 0;
        }
    }

    @Override
    public void onSuccess(HyprBaseActivity baseActivity , Object object ){
        int i2 = (flowState + 79) % 128;
        flowSeed = i2;
        // A payload of any other type, including null (instanceof is false for null), fails with
        // code 1003.
        if (!(object instanceof HyprDbIdsDatas)) {
            this.callback.onFail(baseActivity , new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT ,
                    1003 , "performMachineStatus onSuccess not expected missing object list type" ,
                    116015 , baseActivity.getString(R.string.hypr_error_display_uao_machstatus_inst_invalid) , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            flowSeed = (flowState + 57) % 128;
            return;
        }
        i2 += 43;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        try {
            HyprDbIdsDatas hyprDbIdsDatas = (HyprDbIdsDatas) object;
            // Reading the list sits inside the try, so a null list or any other runtime error
            // becomes failure 1115 instead of escaping to the caller.
            int size = hyprDbIdsDatas.getHyprUserMachineDbIds().size();
            if (i3 != 0) {
                int i4 = 61 / 0;
            }
            // Nothing was removed, so the wrapped callback gets a plain success with no status
            // object.
            if (size <= 0) {
                this.callback.onSuccess(baseActivity);
                return;
            }
            // A non-empty id list means remote devices were removed from the server
            Map<String , HyprStatusExtraData.HyprAuthExtraData> hashMap = new HashMap<>() ;
            // The whole HyprDbIdsDatas is stored, not only the list, so the receiver can read the
            // removed ids from the failure's extra data; the map's value type means HyprDbIdsDatas
            // is a HyprAuthExtraData.
            hashMap.put("EXTRA_DATA_KEY_DB_IDS" , hyprDbIdsDatas);
            HyprStatusExtraData hyprStatusExtraData = new HyprStatusExtraData();
            hyprStatusExtraData.setAuthExtraData(hashMap);
            HyprStatusResult hyprStatusResult =new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT ,
                    1162 ,"performMachineStatus onSuccess - some remotedevices have been removed from the server" ,
                    116017 ,baseActivity.getString(R.string.hypr_error_display_uao_machinestatus_remove) ,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            hyprStatusResult.setStatusExtraData(hyprStatusExtraData);
            // Removal is reported through onFail with code 1162, so callers must check the code
            // and extra data to tell it apart from a real error.
            this.callback.onFail(baseActivity , hyprStatusResult);
        }catch (Exception e){
                Throwable th = e ;
                // The stack trace is logged only when debug output is enabled for this flag value,
                // but the failure below is reported in either case.
                if(App.isShowDebug(baseActivity , 66562L)){
                Log.e("HYPR_CM_HyprUAOperation" , "performMachineStatus onSuccess exception:" , th);
                }
                this.callback.onFail(baseActivity , new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT ,
                1115 , "performMachineStatus onSuccess exception: "+th.toString() ,
                116016 , baseActivity.getString(R.string.hypr_error_display_uao_machstatus_exception) , HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Errors from the underlying request reach the caller with the same status result object.
     */
    @Override
    public  void onFail(HyprBaseActivity baseActivity  , HyprStatusResult hyprStatusResult ){
        flowState = (flowSeed + 95) % 128;
        this.callback.onFail(baseActivity , hyprStatusResult) ;
        flowSeed = (flowState + 105) % 128;
    }
}
