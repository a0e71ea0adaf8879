/*
 * Activity that runs a FIDO client operation and rebuilds its ClientDataModel and
 * IntentManagerClient from saved state and from the launching Intent. restoreBundle first reads
 * both objects from the saved bundle. restoreDb then creates whichever is still null, reloads
 * persisted operation state and writes the Intent extras into the model: persona, UAF intent type,
 * completion status, message and channel bindings. Malformed completion-status JSON is only
 * logged, but malformed channel bindings end the activity through returnFailFinish. Back presses
 * are ignored.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ChannelBindings;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;

public final class HyprFidoClientActivity extends HyprBaseClientActivity {

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    @Override
    protected final IntentManagerBase getNewIntentManager() {
        return new IntentManagerClient();
    }

    @Override
    protected final IntentManagerBase restoreIntentManager(final Serializable serializable) {
        return (IntentManagerClient) serializable;
    }

    @Override
    protected final void restoreBundle(final Bundle savedInstanceState) {
        // With no saved bundle both fields keep their current values; restoreDb later replaces any
        // that are null with fresh instances.
        if (savedInstanceState != null) {
            clientDataModel = (ClientDataModel) savedInstanceState.getSerializable("DATA_MODEL_KEY");
            intentManager = restoreIntentManager(savedInstanceState.getSerializable("INTENT_MANAGER_KEY"));
        }
    }

    @Override
    public final void restoreDb() {
        if (null == clientDataModel) {
            clientDataModel = new ClientDataModel(this);
        }
        if (null == intentManager) {
            intentManager = new IntentManagerClient();
        }
        // Runs before the extras are applied, so values taken from the Intent are written after
        // the persisted state.
        clientDataModel.restoreCurOpPersist(this);
        final Intent intent = getIntent();
        // Both checks are needed because an extra can be present with a null value, which would
        // otherwise be passed to setHyprPersona.
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null)) {
            final HyprPersona hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            clientDataModel.setHyprPersona(hyprPersona);

        }
        if (intent.hasExtra("UAFIntentType")) {
            final String uaftype = intent.getStringExtra("UAFIntentType");
            if (!TextUtils.isEmpty(uaftype)) {
                // valueOf needs the exact name of an enum constant; any other non-empty string
                // throws IllegalArgumentException, which is not caught here.
                final UafIntentType uafType = UafIntentType.valueOf(uaftype);
                clientDataModel.getIntentData().setUafIntentType(uafType);
            }

        }
        if (intent.hasExtra("INTENT_KEY_COMP_STATUS_MESSAGE")) {
            final String completionStatusMessage = intent.getStringExtra("INTENT_KEY_COMP_STATUS_MESSAGE");

            if (!TextUtils.isEmpty(completionStatusMessage)) {
                try {
                    final CompletionStatusMessage completionStatusMessageObject = new Gson().fromJson(completionStatusMessage, CompletionStatusMessage.class);
                    clientDataModel.setCompletionStatusMessage(completionStatusMessageObject);
                } catch (final Exception e) {
                    HyprSupportLog.addEntry(this, 1L, "restoreBundle comp status error" + e.toString(), logTag, 65665L, e);
                }
            }
        }

        if (intent.hasExtra("message")) {
            final String messageExtra = intent.getStringExtra("message");
            if (!TextUtils.isEmpty(messageExtra)) {
                clientDataModel.getIntentData().setMessageExtra(messageExtra);
            } else {
                if (App.isShowDebug(this, 65666L)) {
                    Log.e(logTag, "restoreBundle messageExtra was empty");
                }
            }
        }
        if (intent.hasExtra("channelBindings")) {
            final String channelBindingsString = intent.getStringExtra("channelBindings");
            if (!TextUtils.isEmpty(channelBindingsString)) {
                try {
                    final ChannelBindings channelBindings = new Gson().fromJson(channelBindingsString, ChannelBindings.class);
                    clientDataModel.getIntentData().setChannelBindings(channelBindings);
                } catch (final Exception e) {
                    final String statusMessage = "restoreBundle channelBindings JSONException: " + e.toString();
                    HyprSupportLog.addEntry(this, 1L, statusMessage, logTag, 65665L, e);
                    // Unlike the completion status, malformed channel bindings stop the operation.
                    // The activity fails with status 255, code 113009 and a contact-support
                    // action, reported under getReturnIntentTypeName().
                    returnFailFinish(getReturnIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                        255, statusMessage, 113009,
                        getString(R.string.hypr_error_display_fc_hfc_act_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back press is ignored.
    }

}
