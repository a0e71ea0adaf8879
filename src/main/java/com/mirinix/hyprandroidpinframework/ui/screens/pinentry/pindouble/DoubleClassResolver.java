// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble;

import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The placeholder answers the runnable that completes a PIN enrollment: two equal entries set the
 * PIN and finish the enrollment, different ones fail it.
 */
public class DoubleClassResolver implements Runnable {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, char key, int offset) {
        return DoubleClassResolver.class;
    }

    /**
     * The first and second PIN entries; run() compares them exactly with equals.
     */
    private final String pin1;
    private final String pin2;
    private final HyprPinActivityInterface pinActivity;
    private final HyprBaseActivity baseActivity;

    public DoubleClassResolver(HyprPinDoubleEnrollPresenter presenter, String pin1, String pin2,
                               HyprPinActivityInterface pinActivity, HyprBaseActivity baseActivity) {
        this.pin1 = pin1;
        this.pin2 = pin2;
        this.pinActivity = pinActivity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void run() {
        if (!pin1.equals(pin2)) {
            // The spinner is hidden here only on a mismatch; the success path leaves it to the
            // code that finishes the command.
            baseActivity.hideSpinner();
            // A mismatch ends the enrollment with status 2, code 1110050 and DEREG, rather than
            // asking for the second entry again.
            pinActivity.finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2,
                    baseActivity.getString(R.string.hypr_error_pin_mismatch), 1110050,
                    baseActivity.getString(R.string.hypr_error_display_pin_failure),
                    HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.DEREG);
            return;
        }
        try {
            // pin1 is stored; it equals pin2 at this point.
            pinActivity.getDataModel().getPinData().setPin(baseActivity, pin1);
        } catch (HyprException e) {
            // When storing fails the exception goes to the activity and the command is not
            // finished as a success.
            baseActivity.handleHyprException(e);
            return;
        }
        // ENROLL is reported only after the PIN has been stored.
        pinActivity.finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
    }
}
