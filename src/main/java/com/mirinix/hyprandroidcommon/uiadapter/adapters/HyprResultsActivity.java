/*
 * Runs one API action through HyprActionActivity and reports the outcome to a held callback.
 * onCreate launches the action activity, forwarding the action data from its own intent.
 * onActivityResult checks the request code and the returned HyprStatusResult, and turns any
 * missing piece into a failure result. finishAndStartCallback then takes the CallbackHolder
 * wrapper, clears it, logs, calls it if present and finishes. HyprPushNotificationAdapter starts
 * this activity with an UpdatePushToken action.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprResultsActivity extends HyprBaseActivity {

    protected String LOG_TAG = "HYPR_CM_HyprResultsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on a fresh start; after recreation the bundle is non-null, so the action
        // activity is not started a second time.
        if (savedInstanceState == null) {
            startActionActivity();
        }
    }

    private void startActionActivity() {
        HyprApiActionData actionData = (HyprApiActionData) getIntent().getSerializableExtra("INTENT_KEY_ACTION_DATA");
        Intent intent = new Intent(HyprResultsActivity.this, HyprActionActivity.class);
        intent.putExtra("INTENT_KEY_ACTION_DATA", actionData);
        // onActivityResult accepts only this request code, 17000; any other code ends in a failure
        // result.
        startActivityForResult(intent, 17000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        App.isShowDebug(this, 1026L);

        if (requestCode != 17000) {
            finishWithFailureMessage("onActivityResult ended early. Invalid request code");
            return;
        }

        // A null data intent and one without the status extra are both failures.
        if (data == null || !data.hasExtra("INTENT_KEY_HYPR_STATUS_RESULT")) {
            finishWithFailureMessage("onActivityResult ended early. No intent data or HyprStatusResult");
            return;
        }

        HyprStatusResult statusResult = (HyprStatusResult) data.getSerializableExtra("INTENT_KEY_HYPR_STATUS_RESULT");
        if (statusResult == null)  {
            finishWithFailureMessage("onActivityResult ended early. HyprStatusResult null");
            return;
        }

        // Result code 10011 marks a successful action
        finishAndStartCallback(resultCode == 10011, statusResult);
    }

    private void finishWithFailureMessage(String errorMessage) {
        // The action named in the log comes from HyprSetup's data model, not from this activity's
        // intent.
        HyprApiActionData actionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();

        HyprSupportLog.addEntry(this,
                1L,
                "finishWithFailureMessage - apiAction: " + actionData.getAction() + " errorMsg: " + errorMessage,
                LOG_TAG,
                66561L,
                null);

        // Every failure built here carries status 1500, code 115000 and CONTACT_SUPPORT, with
        // errorMessage as the detail.
        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1500, errorMessage, 115000,
                "Action cannot be started because HYPR is not initialized", HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

        finishAndStartCallback(false, statusResult);
    }

    private void finishAndStartCallback(boolean isSuccess, HyprStatusResult statusResult) {

        // The wrapper is read and then cleared before it is called, so the holder no longer keeps
        // it after this report.
        HyprActionCallbacks.HyprActionCallbackWrapper callback =
                CallbackHolder.getInstance().getCallbackWrapper();
        CallbackHolder.getInstance().clearCallbackWrapper();
        if (callback != null) {
            HyprApiActionData actionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();
            HyprSupportLog.addEntry(this,
                    256L,
                    "finishAndStartCallback - completeCallback apiAction: " + actionData.getAction() + " isSuccess: " + isSuccess,
                    LOG_TAG,
                    1025L,
                    null);

            callback.onResult(isSuccess, statusResult);
        } else {
            HyprApiActionData actionData = HyprSetup.getHyprDataModel(this).getHyprApiActionData();
            HyprSupportLog.addEntry(this,
                    256L,
                    "finishAndStartCallback - completeCallback was null - apiAction: " + actionData.getAction(),
                    LOG_TAG,
                    1025L,
                    null);
        }

        // The activity finishes whether or not a callback was found.
        finish();
    }
}
