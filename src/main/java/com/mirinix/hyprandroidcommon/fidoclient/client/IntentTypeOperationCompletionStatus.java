/*
 * Sends a UAF completion status to the ASM activity registered for an AAID. processIntent reads
 * the CompletionStatusMessage from the client data model and forwards only a Register request. It
 * uses the message's own AAID, or else tries the current operation's pending AAIDs in order until
 * one activity starts; every other case reports UAF_OPERATION_COMPLETION_STATUS as finished.
 * processAaid looks up the AAID's intent info, removes the AAID from the pending set, and starts
 * that activity with persona data and the status JSON. When the activity returns,
 * processActivityResult finishes the base activity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;

import java.util.Iterator;

public final class IntentTypeOperationCompletionStatus extends IntentTypeBase {
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private static final long serialVersionUID = 42L;
    // counters stepped along the control flow; they do not affect any result
    private static int flowCounter = 1;
    private static int flowStep = 0;


    public IntentTypeOperationCompletionStatus() {
    }

    @Override
    final String getIntentTypeName() {
        flowStep = ((int) ((flowCounter & 3) + (flowCounter | 3))) % 128;
        String name = UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name();
        flowCounter = ((int) (((flowStep ^ 107) + ((flowStep & 107) << 1)))) % 128;
        return name;
    }

    @Override
    final void processIntent(HyprFidoClientInterface hyprClientIf) {
        flowStep = ((int) ((flowCounter & 15) + (flowCounter | 15))) % 128;
        // These debug-only reads are discarded; the null guard matches the one below so that the
        // debug path never dereferences a missing message.
        if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L) && hyprClientIf.getClientDataModel().getCompletionStatusMessage() != null) {
            hyprClientIf.getClientDataModel().getCompletionStatusMessage();
            hyprClientIf.getClientDataModel().getCompletionStatusMessage().getRequestType();
        }
        if (hyprClientIf.getClientDataModel().getCompletionStatusMessage() != null) {
            // getRequestType is dereferenced without a check, so the message must carry a request
            // type; only a value equal to Request.Register.name() takes this branch, and any other
            // type goes to the finish call in the else.
            if (hyprClientIf.getClientDataModel().getCompletionStatusMessage().getRequestType().equals(Request.Register.name())) {
                flowCounter = ((int) (((flowStep ^ 3) + ((flowStep & 3) << 1)))) % 128;
                String appId = hyprClientIf.getClientDataModel().getCompletionStatusMessage().getAppId();
                // Falls back to the current operation's app ID when the message's app ID is null
                // or empty, since TextUtils.isEmpty treats both alike.
                if (TextUtils.isEmpty(appId)) {
                    appId = hyprClientIf.getClientDataModel().getCurrentOpAppId();
                }
                // An AAID named in the message takes priority over the pending list, and
                // processAaid's return value is unused because there is no other candidate to try.
                if (!TextUtils.isEmpty(hyprClientIf.getClientDataModel().getCompletionStatusMessage().getAaid())) {
                    flowStep = ((int) ((flowCounter & 75) + (flowCounter | 75))) % 128;
                    processAaid(hyprClientIf, hyprClientIf.getClientDataModel().getCompletionStatusMessage().getAaid(), appId);
                    flowCounter = ((int) (((flowStep ^ 37) + ((flowStep & 37) << 1)))) % 128;
                    return;
                } else if (hyprClientIf.getClientDataModel().getCurrentOpAaids().size() > 0) {
                    flowCounter = ((int) (((flowStep ^ 117) + ((flowStep & 117) << 1)))) % 128;
                    Iterator i = hyprClientIf.getClientDataModel().getCurrentOpAaids().iterator();
                    flowStep = ((int) ((flowCounter & 25) + (flowCounter | 25))) % 128;

                    // stop at the first AAID whose activity was started
                    while (i.hasNext() && !processAaid(hyprClientIf, (String) i.next(), appId)) {
                    }

                    // Returns even when no AAID started an activity; in that case each failing
                    // processAaid call has already reported the finish or handed off the exception
                    // itself.
                    flowStep = ((int) ((flowCounter & 31) + (flowCounter | 31))) % 128;
                    return;
                } else {
                    if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L)) {
                        flowCounter = ((int) ((flowStep ^ 5) + ((flowStep & 5) << 1))) % 128;
                    }
                }

                // no AAIDs to process, report the operation as finished
                hyprClientIf.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            } else {
                if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L)) {
                    flowCounter = ((int) ((flowStep & 67) + (flowStep | 67))) % 128;
                }
                hyprClientIf.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
            }
        } else {
            if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L)) {
                flowCounter = ((int) (((flowStep ^ 65) + ((flowStep & 65) << 1)))) % 128;
            }
            hyprClientIf.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
        }
    }

    /**
     * The message is ignored: whatever the completion-status activity returned, the base activity
     * is finished.
     */
    @Override
    final void processActivityResult(HyprFidoClientInterface hyprClientIf, String message) {
        flowStep = ((int) ((flowCounter ^ 51) + ((flowCounter & 51) << 1))) % 128;
        hyprClientIf.getBaseActivity().finish();
        flowStep = ((int) (((flowCounter ^ 29) + ((flowCounter & 29) << 1)))) % 128;
    }

    /**
     * Returns true only after startActivityForResult has been called; every other path returns
     * false, which makes the caller's loop move on to the next AAID.
     */
    private boolean processAaid(HyprFidoClientInterface hyprClientIf, String aaid, String appId) {
        flowCounter = ((int) (((flowStep ^ 15) + ((flowStep & 15) << 1)))) % 128;
        AsmIntentInfo aii = hyprClientIf.getClientDataModel().getAsmIntentInfo(aaid);
        // A null lookup means no activity is known for this AAID, so the operation is reported
        // finished instead of launching anything.
        if (aii != null) {

            // Process the AAIDs only once
            hyprClientIf.getClientDataModel().removeCurrentOpAaid(hyprClientIf.getBaseActivity(), aaid);
            // The AAID was removed before any launch attempt, so a failure below does not leave it
            // pending for another try.
            String pkgName = aii.getPackageName();
            String activityName = aii.getActivityName();
            Intent completionStatusIntent = new Intent();
            completionStatusIntent.setClassName(pkgName, activityName);
            try {
                // A null persona would throw here and land in the catch below, which ends the
                // operation.
                if (hyprClientIf.getClientDataModel().getHyprPersona().isValid()) {
                    flowStep = ((int) (((flowCounter ^ 29) + ((flowCounter & 29) << 1)))) % 128;
                    completionStatusIntent.putExtra("INTENT_KEY_PERSONA_DATA", hyprClientIf.getClientDataModel().getHyprPersona());
                    flowStep = ((int) ((flowCounter ^ 13) + ((flowCounter & 13) << 1))) % 128;
                }
                if (App.isShowDebug(hyprClientIf.getBaseActivity(), 130L)) {
                    flowCounter = ((int) (((flowStep ^ 61) + ((flowStep & 61) << 1)))) % 128;
                    hyprClientIf.getClientDataModel().getHyprPersona().isValid();
                    hyprClientIf.getClientDataModel().getHyprPersona();
                }
                // Rebuilt with this AAID and the resolved appId while keeping the stored request
                // type and status code, so each launched activity receives its own AAID rather
                // than the one stored in the message.
                BaseJsonObject completionStatusMessage = new CompletionStatusMessage(hyprClientIf.getClientDataModel().getCompletionStatusMessage().getRequestType(),
                        hyprClientIf.getClientDataModel().getCompletionStatusMessage().getStatusCode(), aaid, appId);
                try {
                    // Checked just before launch: if the app is backgrounded, the exception goes
                    // to the activity's handler and false is returned without a finish report.
                    HyprException.throwIfBackgrounded(hyprClientIf.getBaseActivity());
                } catch (HyprException hyprException) {
                    hyprClientIf.getBaseActivity().handleHyprException(hyprException);
                    return false;
                }
                flowCounter = ((int) ((flowStep & 41) + (flowStep | 41))) % 128;
                completionStatusIntent.putExtra("INTENT_KEY_COMP_STATUS_MESSAGE", completionStatusMessage.getJsonObject().toString());

                hyprClientIf.getBaseActivity().startActivityForResult(completionStatusIntent, 11100);
                return true;
            } catch (Exception e) {
                if (App.isShowDebug(hyprClientIf.getBaseActivity(), 65666L)) {
                    Log.e(tag, "process failed for msg so not dereg");
                    flowCounter = ((int) ((flowStep ^ 35) + ((flowStep & 35) << 1))) % 128;
                }
                hyprClientIf.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);

            }
        } else {
            if (App.isShowDebug(hyprClientIf.getBaseActivity(), 65666L)) {
                // The log shows the stored message's AAID, which can differ from the aaid argument
                // when the pending list is being iterated.
                Log.e(tag, "process asmIntentInfo was null for aaid:" + hyprClientIf.getClientDataModel().getCompletionStatusMessage().getAaid() + " - ignoring since complete msg");
            }

            hyprClientIf.processActivityFinishResult(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name(), null, null, null);
        }
        return false;
    }
}
