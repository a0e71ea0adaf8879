// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the runnable that checks an entered PIN off the main thread, as the headless
// verification presenter does: a match ends the authenticator activity with success; a wrong PIN
// shows the toast and runs the caller's retry runnable, and the last allowed attempt fails.
public class SingleClassResolver implements Runnable {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    private final HyprPinSingleVerifyPresenter presenter;
    private final HyprBaseActivity baseActivity;
    private final String pinValue;
    private final Toast toast;
    private final Runnable exitRunnable;

    public static Object resolveClass(char key, int length, int offset) {
        return SingleClassResolver.class;
    }

    public SingleClassResolver(HyprPinSingleVerifyPresenter presenter, HyprBaseActivity baseActivity,
            String pinValue, Toast toast, Runnable exitRunnable) {
        this.presenter = presenter;
        this.baseActivity = baseActivity;
        this.pinValue = pinValue;
        this.toast = toast;
        this.exitRunnable = exitRunnable;
    }

    @Override
    public void run() {
        HyprPinActivityInterface hpai = (HyprPinActivityInterface) baseActivity;
        try {
            if (hpai.getDataModel().getPinData().isPinMatch(baseActivity, pinValue)) {
                hpai.finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
                return;
            }
        } catch (HyprException e) {
            baseActivity.handleHyprException(e);
            return;
        }
        int attempts = HyprPinSingleVerifyPresenter.counterValue(presenter);
        if (attempts >= baseActivity.getResources().getInteger(R.integer.hypr_pin_authentication_retry_limit)) {
            hpai.finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2,
                    baseActivity.getString(R.string.hypr_error_display_pin_incorrect), 1110010,
                    baseActivity.getString(R.string.hypr_error_display_pin_incorrect),
                    HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.NONE);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            baseActivity.hideSpinner();
            if (toast != null) {
                toast.show();
            }
            if (exitRunnable != null) {
                exitRunnable.run();
            }
        });
    }
}
