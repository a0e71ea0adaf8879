/*
 * Handles the settings reply, with every field captured once when newRequestCallback builds it. On
 * success it passes the op and context to BaseOp.dispatch, then has FeaturesResponseProcessor
 * check the response; a null or empty message means it was accepted. If the session holds SSL pins
 * from the payload, it reruns the settings op. If not, it sends stored audits when an
 * SslPinsUpdated event exists and then reports success. Any other message goes to the op's
 * handleError, and transport failures go to handleFailure along with a token header callback.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.util.List;

/**
 * The fields are set only in the constructor and never reassigned in this class.
 */
final class SettingsBackgroundOpCallback implements HyprRPA.HyprRPACallback {
    private SettingsBackgroundOp op;
    private Context context;
    private String endpointUrl;
    private HyprAppProfile hyprAppProfile;
    private List<String> appNames;
    private HyprUA hyprUA;
    private HyprUA.HyprUABackgroundCallback callback;
    private HyprUA.HyprUAData hyprUAData;
    private int oobVersion;

    SettingsBackgroundOpCallback(SettingsBackgroundOp op,
                                 Context context,
                                 String endpointUrl,
                                 HyprAppProfile hyprAppProfile,
                                 List<String> appNames,
                                 HyprUA hyprUA,
                                 HyprUA.HyprUABackgroundCallback callback,
                                 HyprUA.HyprUAData hyprUAData,
                                 int oobVersion) {
        this.op = op;
        this.context = context;
        this.endpointUrl = endpointUrl;
        this.hyprAppProfile = hyprAppProfile;
        this.appNames = appNames;
        this.hyprUA = hyprUA;
        this.callback = callback;
        this.hyprUAData = hyprUAData;
        this.oobVersion = oobVersion;
    }

    @Override
    public final void onSuccess(Object response) {
        BaseOp.dispatch(new Object[]{op, context}, 38612462, -38612460, System.identityHashCode(op));
        final FeaturesResponseProcessor helper = SettingsBackgroundOp.newHelper();
        // an empty message means the response was accepted
        final String message = (String) FeaturesResponseProcessor.dispatch(new Object[]{helper, context, endpointUrl,
                hyprAppProfile, response, op.getLogTag(), op.getClassName(), op.getOperation(), appNames},
                -1449870737, 1449870737, System.identityHashCode(helper));
        // TextUtils.isEmpty treats null and "" alike, so both count as an accepted response.
        if (TextUtils.isEmpty(message)) {
            // add ssl pins validation
            final List<String> allPayloadPins = hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload;
            // A null or empty pin list takes the else branch.
            if (allPayloadPins != null && !allPayloadPins.isEmpty()) {
                final SettingsBackgroundOp overrideOp = new SettingsBackgroundOp(appNames,
                        (Boolean) BaseOp.dispatch(new Object[]{op}, -1159733173, 1159733173, System.identityHashCode(op)));
                // The caller's callback is handed to the rerun, so the caller hears the rerun's
                // result and nothing from this branch.
                hyprUA.performOperation(context, callback, overrideOp, hyprAppProfile);
            } else {
                // Only events stored for this profile's database id are checked.
                final List<HyprEvent> hyprEvents = SettingsBackgroundOp.getDatabase(context).getHyprEvents().
                        getAllHyprEventsByAppProfileDbId(context, hyprAppProfile.getDbId());
                boolean isReQueueAudits = false;
                for (HyprEvent hyprEvent : hyprEvents) {
                    if (hyprEvent.getHyprEventType() == HyprEvent.HyprEventType.SslPinsUpdated) {
                        // we now have SslPinsUpdated success response and need to send existing audits to server
                        isReQueueAudits = true;
                        // Stops at the first SslPinsUpdated event, so audits are sent at most once
                        // however many such events exist.
                        break;
                    }
                }

                if (isReQueueAudits) {
                    SettingsBackgroundOp.getAuditManager().sendExistingAuditsBackground(context);
                }
                // Success is reported with the same status whether or not audits were sent.
                callback.onSuccess(context, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT));
            }
        } else {
            // The processor's message is passed along with a fixed error code and a display
            // string.
            op.handleError(context, callback, message, 114490, context.getString(R.string.hypr_error_display_op_features_callback_resp_invalid));
        }
    }

    @Override
    public final void onFail(Object response, HyprStatusResult hyprStatusResult) {
        // Built before handleFailure so it can retry through this callback; its onSuccess reruns
        // the op with the device flag set.
        final BaseOp.HyprTokenHeaderCallback tokenHeaderCallback = op.createTokenHeaderCallback(hyprUA, callback, hyprAppProfile);
        if (App.isShowDebug(context, 2050L)) {
            op.getLogTag();
        }
        op.handleFailure(context, hyprUA, hyprUAData, callback, tokenHeaderCallback,
                hyprAppProfile, oobVersion, hyprStatusResult);
    }
}
