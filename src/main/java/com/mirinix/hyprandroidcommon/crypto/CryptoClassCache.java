// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

import com.mirinix.hyprandroidcommon.fidoclient.client.HyprBaseClientActivity;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientInterface;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the FIDO client activities' resume task: it restores the client's data
 * once, then ends the operation on a failed child result, hands a pending child result to the
 * intent manager, or else starts the intent manager's work and the activity's steady state.
 */
public class CryptoClassCache implements Runnable {
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    public static Object loadClass(int length, int offset, char key) {
        return CryptoClassCache.class;
    }

    private HyprBaseClientActivity activity;
    private HyprFidoClientInterface client;

    public CryptoClassCache(HyprBaseClientActivity activity, HyprFidoClientInterface client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void run() {
        if (HyprBaseClientActivity.isRestoreDbNeeded(activity)) {
            activity.restoreDb();
            HyprBaseClientActivity.isActivityReady(activity);
        }
        ActivityResultData resultData = client.getActivityResultData();
        HyprStatusResult statusResult = resultData.getHyprStatusResult();
        if (!activity.isIgnoreResultDataOnResume() && statusResult != null && !statusResult.isSuccess()) {
            client.returnFailFinish(client.getReturnIntentTypeName(), statusResult);
        } else if (resultData.isProcessActivityResult()) {
            resultData.setProcessActivityResult(false);
            activity.intentManager.handleResult(client, resultData);
        } else {
            activity.intentManager.processIntent(client);
            activity.onResumeSteadyState();
        }
    }
}
