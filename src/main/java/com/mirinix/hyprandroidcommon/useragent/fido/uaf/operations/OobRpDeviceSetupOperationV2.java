/*
 * Starts the out-of-band relying party device setup request and leaves the reply to a callback.
 * initiateOperation requires the relying party adapter, the FIDO data and the app profile to be
 * present, and throws before sending if any is missing. It then reads the OOB version from the
 * profile, builds a JSON payload and sends it through the adapter's V2 or V3 endpoint. All success
 * and failure handling for the reply happens in the SetupCallback built here from the activity,
 * operation data, user agent callback, profile and version. A timestamp is recorded just before
 * sending, and the callback records a matching one when the reply arrives.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.operations;

import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupV2;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentCallback;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import org.json.JSONException;

/**
 * Sends the OOB RP device setup request (V2 or V3, depending on the negotiated OOB version)
 * and handles the server's response in {@link SetupCallback}.
 **/
public final class OobRpDeviceSetupOperationV2 extends BaseOperation {
    private static final long serialVersionUID = 42L;
    /**
     * The tag uses the runtime simple class name, and SetupCallback and SetupSuccessRunnable log
     * through their operation reference, so their messages appear under this tag too.
     */
    final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected final void initiateOperation(final HyprBaseActivity activity, final HyprUafOperationData data, final HyprUserAgentCallback callback) throws HyprException, JSONException {
        BaseFidoRelyingPartyAdapter fidoRelyingPartyAdapter = getRelyingParty();
        HyprUafFidoData fidoData = data.getFidoData();
        // Both values are checked before anything is built; a missing one aborts with status 1305
        // and a contact-support action, and no request is sent.
        if (null == fidoRelyingPartyAdapter || null == fidoData) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation relying party or fidoData null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation relying party or fidoData null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        HyprAppProfile hyprAppProfile = data.getHyprAppProfile();
        if (null == hyprAppProfile) {
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, "initiateOperation hyprAppProfile null");
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, "initiateOperation hyprAppProfile null", 114300, activity.getString(R.string.hypr_error_display_op_init_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // One version value chooses the endpoint below and is also written into the payload and
        // handed to the callback, so all three agree.
        int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(activity);
        BaseJsonObjectCallback baseJsonObjectCallback = createCallback(activity, data, callback, hyprAppProfile, oobVersion);
        String sdkVersion = activity.getString(R.string.hypr_sdk_version);
        JsonObject gsonRequest = buildPayload(data.getChannelId(), data.getPushId(), data.getOobPin(), oobVersion, sdkVersion);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.REQ_TO_SERVER, 16777216L, null, logTag, "Rp Device Setup Req To Server", "");
        // Version 2 uses the V2 endpoint and any version of 3 or more uses V3, so for example 4
        // goes to V3. Anything below 2, including 0 and negative values, reaches the error branch
        // with status 1020.
        if (2 == oobVersion) {
            fidoRelyingPartyAdapter.sendOobRpDeviceSetupV2(activity, baseJsonObjectCallback, gsonRequest);
        } else if (oobVersion >= 3) {
            fidoRelyingPartyAdapter.sendOobRpDeviceSetupV3(activity, baseJsonObjectCallback, gsonRequest);
        } else {
            String errMsg = "initiateOperation invalid oobVersion: " + oobVersion;
            if (App.isShowRelease(activity, 66561L)) {
                Log.e(logTag, errMsg);
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1020, errMsg, 114302, activity.getString(R.string.hypr_error_display_op_init_low_version), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private BaseJsonObjectCallback createCallback(final HyprBaseActivity activity, final HyprUafOperationData data, final HyprUserAgentCallback callback, final HyprAppProfile hyprAppProfile, final int oobVersion) { return new SetupCallback(this, activity, data, callback, hyprAppProfile, oobVersion);
    }

    private static JsonObject buildPayload(String channelId, String pushId, String pin, int version, String sdkVersion) throws HyprException, JSONException {
        // An empty channel id is replaced by a fixed marker before the request is built; channelId
        // must not be null, because isEmpty is called on it.
        if (channelId.isEmpty()) { channelId = "EMPTY_CHANNEL_ID"; }
        ServerOobVersionedDeviceSetupV2 request = new ServerOobVersionedDeviceSetupV2(channelId, pushId, pin, sdkVersion);
        // The version is set after construction, so the serialized payload carries the same
        // version that chose the endpoint.
        request.setVersion(version);
        return request.getGsonObject();
    }
}
