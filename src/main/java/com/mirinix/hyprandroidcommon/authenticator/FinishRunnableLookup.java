// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the runnable that ends an authenticator activity: on success it builds
 * the response TLV for the pending command, applies the enroll or dereg action to the
 * authenticator's user data and returns both with the status result.
 */
public class FinishRunnableLookup implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object lookup(int length, char key, int offset) {
        return FinishRunnableLookup.class;
    }

    private final HyprBaseAuthActivity activity;
    private final HyprStatusResult statusResult;
    private final short tlvStatus;
    private final int resultCode;
    private final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction;

    public FinishRunnableLookup(HyprBaseAuthActivity activity, HyprStatusResult statusResult, short tlvStatus,
                                int resultCode, HyprAuthUiResult.TlvRunnableAction tlvRunnableAction) {
        this.activity = activity;
        this.statusResult = statusResult;
        this.tlvStatus = tlvStatus;
        this.resultCode = resultCode;
        this.tlvRunnableAction = tlvRunnableAction;
    }

    @Override
    public void run() {
        final Intent intent = new Intent();
        try {
            HyprBaseAuthDataModel dataModel = activity.getAuthDataModel();
            if (resultCode == 10011) {
                byte[] tlvResponse = new TlvProcessor().getTlvResult(activity,
                        dataModel.getHyprAuthUserData().getBaseTlv(), tlvStatus, dataModel.getHyprPersona());
                // a null response has already ended the activity with its error
                if (tlvResponse == null) {
                    return;
                }
                intent.putExtra("HYPR_ACT_RES_DATA_TLV", tlvResponse);
            }
            if (tlvRunnableAction == HyprAuthUiResult.TlvRunnableAction.ENROLL) {
                dataModel.setIsEnrolled(activity, true);
            } else if (tlvRunnableAction == HyprAuthUiResult.TlvRunnableAction.DEREG) {
                dataModel.dereg(activity);
            }
        } catch (final HyprException e) {
            activity.runOnUiThread(() -> activity.handleHyprException(e));
            return;
        }
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", statusResult);
        activity.runOnUiThread(() -> {
            activity.setResult(resultCode, intent);
            activity.finish();
        });
    }
}
