/*
 * Base activity that reads a serialized HyprApiActionData from the launching intent on both
 * onCreate and onRestoreInstanceState. Valid data is stored in the shared data model; null or
 * invalid data is logged and reported to the action adapter as a success, so the flow continues
 * rather than failing. On each resume it first sets a cancel result, then checks whether the app
 * is backgrounded and passes any HyprException to handleHyprException. Subclasses can override
 * getHyprApiActionDataFromIntent to change where the data comes from.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public abstract class HyprBaseActionActivity extends HyprBaseActivity {
    // Counters stepped along the control flow; their parity picks the branches below.
    private static int flowResult;
    private static int flowCounter = 1;
    /**
     * Built from the runtime class, so each concrete subclass logs under its own name: a subclass
     * named X logs as "HYPR_CM_X".
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        int i = flowCounter + 99;
        flowResult = i % 128;
        super.onRestoreInstanceState(bundle);
        // Re-running the intent handling on restore sets the data model again from the same intent
        // extra.
        handleIntentAction();
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i1 = flowCounter + 7;
        flowResult = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 38 / 0;
        }
    }

    /**
     * Only a non-null result whose isActionValid() is true reaches the data model; both other
     * cases fall through to the shared log-and-succeed path below.
     */
    private void handleIntentAction() {
        int i = flowResult + 47;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            getHyprApiActionDataFromIntent();
            throw null;
        }
        HyprApiActionData hyprDataFromIntent = getHyprApiActionDataFromIntent();
        if (hyprDataFromIntent != null) {
            flowResult = (flowCounter + 113) % 128;
            if (hyprDataFromIntent.isActionValid()) {
                HyprSetup.getHyprDataModel(this).setHyprApiActionData(hyprDataFromIntent);
                App.isShowDebug(this, 2050L);
                return;
            }
        }
        String str;
        // The null case and the invalid case differ only in the message: the invalid one appends
        // the data's toString() so the log shows what was rejected.
        if (hyprDataFromIntent == null) {
            flowCounter = (flowResult + 105) % 128;
            str = "restoreBundle errorCode: 115167 - returning success however - HyprApiActionData action is null. If there is an issue, this may be the cause, however it may also happen on some devices that do not handle intents properly.";
        } else {
            StringBuilder sb = new StringBuilder("restoreBundle errorCode: 115167 - returning success however - HyprApiActionData action is invalid - hyprApiActionData: ");
            sb.append(hyprDataFromIntent.toString());
            sb.append(" - If there is an issue, this may be the cause, however it may also happen on some devices that do not handle intents properly.");
            str = sb.toString();
        }
        HyprSupportLog.addEntry(this, 1L, str, this.logTag, 67585L, null);
        // Success is reported even though no usable action data was found.
        HyprSetup.getHyprActionAdapter().onActionSuccess(this);
    }

    /**
     * Returns null when the extra is absent; if the extra holds some other Serializable type, the
     * cast throws ClassCastException.
     */
    protected HyprApiActionData getHyprApiActionDataFromIntent() {
        flowResult = (flowCounter + 105) % 128;
        Intent intent = getIntent();
        if (!intent.hasExtra("INTENT_KEY_ACTION_DATA")) {
            return null;
        }
        HyprApiActionData actionData = (HyprApiActionData) intent.getSerializableExtra("INTENT_KEY_ACTION_DATA");
        flowCounter = (flowResult + 3) % 128;
        return actionData;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = flowResult + 53;
        flowCounter = i % 128;
        super.onCreate(bundle);
        // super.onCreate runs first, so the base activity is set up before the intent data is read
        // and stored.
        handleIntentAction();
        if (i % 2 == 0) {
            int i2 = 54 / 0;
        }
        int i1 = flowResult + 19;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onActivityResume() {
        int i = flowCounter + 105;
        flowResult = i % 128;
        super.onActivityResume();
        // The cancel result is in place before the background check, so it is already set when
        // that check throws and the method returns early.
        setCancelledResult();
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException hyprException) {
            handleHyprException(hyprException);
            return;
        }
        if (i % 2 != 0) {
            throw null;
        }
        int i1 = flowResult + 21;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds a HYPR_UI_ADAPTER status with codes 1001 and 11100, the same cancel string for both
     * message arguments, and a TRY_AGAIN resolve action. It returns it under result code 10012,
     * the same code the cleanup activity uses when its data is missing.
     */
    private void setCancelledResult() {
        Intent intent = new Intent();
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
        String string = getString(R.string.hypr_error_display_default_operation_cancel);
        int i = R.string.hypr_error_display_default_operation_cancel;
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(statusType, 1001, string, 11100, getString(i), HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(10012, intent);
        flowResult = (flowCounter + 71) % 128;
    }
}
