/*
 * Asks the relying party which of the user's known remote machines have web registrations, stores
 * a local web machine for each match, and then confirms the results to the server. start builds a
 * response callback and a request observable through buildHyprRPA, then hands both to the RPA's
 * sendRequest. When a valid, non-empty reply arrives, the callback compares each returned machine
 * with the devices given to the constructor and creates a web machine for every match. It then
 * queues a WebStatusRegConfirmBackgroundOp with one confirmation per match. A reply of the wrong
 * type or with no machines goes through runFinish instead, which queues the same confirmation op
 * with every sent device marked with an error code. wrapCallback sits between that confirmation op
 * and the caller's callback, and deletes the created web machines when confirmation fails or an
 * error display was given.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegArrayReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegArrayResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegConfirmReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegResp;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

/**
 * This is operation to get the list of web registered machines of the user given their machines from the RP
 */
public final class WebStatusRegBackgroundOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;

    /**
     * Holds the devices that are sent to the server and later matched against its reply. The
     * constructor stores the caller's list itself rather than a copy, so changes the caller makes
     * afterwards show up here.
     */
    private final List<HyprRemoteDevice> remoteDevices;

    /**
     * Routes the packed arguments to {@link #buildLogTag(Object[])} or {@link #runFinish(Object[])}
     * depending on the key values.
     */
    public static Object dispatch(Object[] args, int key, int key2, int hash) {
        // Callers must build args in the layout of the target method: just the op for buildLogTag,
        // or the eight-element order that runFinish reads.
        int notKey2 = ~key2;
        return key * -963 - 964 + key2 * 965 + (~key | ~(notKey2 | hash)) * -964 + (~(key | notKey2) | ~(~hash | notKey2)) * -964 != 1
                ? buildLogTag(args) : runFinish(args);
    }

    public WebStatusRegBackgroundOp(List<HyprRemoteDevice> hyprRemoteDevices) {
        this.remoteDevices = hyprRemoteDevices;
    }

    /**
     * start reads this list twice, once for the request body and once for the callback's matching,
     * so both steps work on the same devices.
     */
    public final List<HyprRemoteDevice> getHyprRemoteDevicesWs() {
        return this.remoteDevices;
    }

    @Override
    public final Operation getOperation() {
        // start passes this value to sendRequest together with the request.
        return Operation.WebStatusRegBackgroundOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final String getLogTag() {
        // With these keys, dispatch goes to buildLogTag, so the tag is "HYPR_CM_" followed by the
        // simple class name, for example "HYPR_CM_WebStatusRegBackgroundOp".
        return (String) dispatch(new Object[]{this}, 523741293, -523741293, System.identityHashCode(this));
    }

    @Override
    final boolean isAsync() {
        // The same flag is passed to both buildHyprRPA and sendRequest in start, so the two calls
        // always agree on async mode.
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // The URL is the profile's base domain, a slash, and the configured web-status-reg path,
        // so base "B" and path "p/q" give "B/p/q". Neither part is trimmed, so a base that ends in
        // "/" produces a double slash.
        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = hyprUafFidoData.getBaseDomainUrl(context);
        StringBuilder str = new StringBuilder();
        str.append(baseDomainUrl);
        str.append("/");
        str.append(hyprUafFidoData.getApiEndpoints().getWebStatusReg());
        return str.toString();
    }

    @Override
    public final void start(Context context, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        // This is read once and shared by the response callback (onFail forwards it) and by
        // buildHyprRPA, so both see the same OOB version.
        int oobVersion = hyprAppProfile.getOobVersionFromOobSetup(context);
        HyprRPA.HyprRPACallback rpaCallback = buildRpaCallback(context,
                getHyprUA(),
                hyprUAData,
                hyprUABackgroundCallback,
                hyprAppProfile,
                getHyprRemoteDevicesWs(),
                oobVersion);

        HyprUafFidoData hyprUafFidoData = hyprAppProfile.getUafFidoData();
        // The URL is computed once here and reused for the RPA setup, for the webStatusReg call
        // and for request logging. The callback computes it again only to log the reply.
        String endpointUrl = getEndpointUrl(context, hyprAppProfile);

        // buildRequestJson runs while this expression is being built, before anything is sent. If
        // the requester id, the RP app id or the device list is empty, a HyprException leaves
        // start and no request is made.
        Observable<WebStatusRegArrayResp> observableWebStatusRegArrayResp = buildHyprRPA(context,
                hyprUAData,
                hyprUafFidoData,
                oobVersion,
                getClassName(),
                endpointUrl,
                isAsync(),
                getRequestHeaders(context, hyprAppProfile))
                .webStatusReg(
                        endpointUrl,
                        buildRequestJson(context,
                                endpointUrl,
                                getRequesterId(context),
                                hyprAppProfile.getUafFidoData().getRpAppId(),
                                getHyprRemoteDevicesWs()));

        // The reply goes to rpaCallback, so the rest of the flow continues in its onSuccess or
        // onFail.
        hyprUAData.getHyprRPA().sendRequest(context,
                getClassName(),
                observableWebStatusRegArrayResp,
                rpaCallback,
                isAsync(),
                getOperation());
    }

    /**
     * Every argument is final so the anonymous callback can use it when the reply arrives later.
     * remoteDevices is the constructor's list, which is the same list the request was built from.
     */
    private HyprRPA.HyprRPACallback buildRpaCallback(final Context context,
                                                     final HyprUA hyprUA,
                                                     final HyprUA.HyprUAData hyprUAData,
                                                     final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback,
                                                     final HyprAppProfile hyprAppProfile,
                                                     final List<HyprRemoteDevice> remoteDevices,
                                                     final int oobVersion) {
        HyprRPA.HyprRPACallback hyprRPACallback = new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object obj) {
                // This call runs before any check on the reply, so it happens for valid and
                // invalid replies alike.
                BaseOp.dispatchOp(new Object[]{WebStatusRegBackgroundOp.this, context}, 38612462, -38612460, System.identityHashCode(WebStatusRegBackgroundOp.this));
                // instanceof is false for null, so a null reply also lands here. It goes to
                // runFinish with the object's text in the log message, and no web machine is
                // created.
                if (!(obj instanceof WebStatusRegArrayResp)) {
                    dispatch(new Object[]{WebStatusRegBackgroundOp.this,
                                    context,
                                    hyprUA,
                                    hyprUABackgroundCallback,
                                    hyprAppProfile,
                                    remoteDevices,
                                    "getHyprRPACallback onSuccess not WebStatusRegArrayResp instance: ".concat(String.valueOf(obj)),
                                    context.getString(R.string.hypr_error_display_op_web_status_reg_callback_resp_invalid)},
                            1526749994, -1526749993, System.identityHashCode(WebStatusRegBackgroundOp.this));
                    return;
                }
                WebStatusRegArrayResp response = (WebStatusRegArrayResp) obj;
                // An empty machine list takes the same runFinish path, which confirms every sent
                // device with error code 114661.
                if (response.getMachines().isEmpty()) {
                    dispatch(new Object[]{WebStatusRegBackgroundOp.this,
                                    context,
                                    hyprUA,
                                    hyprUABackgroundCallback,
                                    hyprAppProfile,
                                    remoteDevices,
                                    "getHyprRPACallback onSuccess WebStatusRegArrayResp empty value for machine",
                                    context.getString(R.string.hypr_error_display_op_web_status_reg_callback_resp_invalid)},
                            1526749994, -1526749993, System.identityHashCode(WebStatusRegBackgroundOp.this));
                    return;
                }
                // This block only logs. If the endpoint cannot be built, the HyprException is
                // dropped and matching goes on.
                try {
                    String endpointUrl = getEndpointUrl(context, hyprAppProfile);
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append(getClassName());
                    logMessage.append(" response endpointUrl:");
                    logMessage.append(endpointUrl);
                    logMessage.append(" - payload: ");
                    logMessage.append(response.getJsonObjectStringNoEx());
                    log(context,
                            16L,
                            logMessage.toString(),
                            2049L,
                            null);
                } catch (HyprException ignored) {
                }
                List<WebStatusRegConfirmReq> confirmations = new ArrayList<>();
                List<HyprRemoteDevice> addedDevices = new ArrayList<>();
                List<WebStatusRegResp> machines = response.getMachines();
                // Every returned machine is compared with every sent device, so 3 machines and 4
                // devices means 12 comparisons. A machine that matches two devices produces two
                // web machines and two confirmations. A returned machine that matches nothing gets
                // no confirmation.
                for (WebStatusRegResp machine : machines) {
                    for (HyprRemoteDevice device : remoteDevices) {
                        if (machine.getMachineUserNameWs().equals(
                                device.getMachineUserName())
                                    && machine.getMachineIdWs().equals(
                                            device.getMachineId())) {
                            int statusCode;
                            try {
                                // The new web machine is stored under the user profile that owns
                                // the matched device. Any HyprException from that lookup or insert
                                // jumps to the catch below.
                                HyprRemoteDevice webDevice = addWebMachine(context,
                                        hyprAppProfile,
                                        device,
                                        machine.getMachineUserNameWeb(),
                                        machine.getMachineIdWeb(),
                                        response.getWebAuthAction(),
                                        machine.getRpAppIdWeb());

                                // The website-side name and id are copied onto the web machine so
                                // it can be tied back to the machine this reply refers to.
                                webDevice.setMachineUserNameWs(context,
                                        machine.getMachineUserNameWs());
                                webDevice.setCorrespondingWebRegWebsiteDbId(context,
                                        machine.getMachineIdWs());
                                // One fresh random id is written both to the new web machine and,
                                // if one exists, to the local machine whose id equals the reply's
                                // website machine id. This links the two records.
                                String singleRegId = UUID.randomUUID().toString();
                                webDevice.setSingleRegId(context, singleRegId);

                                HyprRemoteDevice existingDevice =
                                        hyprAppProfile.getMachineWithMachineId(
                                                context,
                                                machine.getMachineIdWs());
                                if (existingDevice != null) {
                                    existingDevice.setSingleRegId(context, singleRegId);
                                }
                                addedDevices.add(webDevice);
                                // A status of 0 reports success for this pair. The catch sets
                                // 114662 instead; that pair is still confirmed, but its device is
                                // not added to addedDevices, so it is never deleted later.
                                statusCode = 0;
                            } catch (HyprException e) {
                                StringBuilder errorMessage = new StringBuilder();
                                errorMessage.append("getHyprRPACallback onSuccess exception when creating web machine machineUserNameWeb: ");
                                errorMessage.append(machine.getMachineUserNameWeb());
                                errorMessage.append(" machineIdWeb: ");
                                String message = errorMessage.append(machine.getMachineIdWeb()).toString();
                                log(context,
                                        1L,
                                        message,
                                        67585L,
                                        e);
                                statusCode = 114662;
                            }

                            // Exactly one confirmation is added per matching pair, whether or not
                            // creation succeeded. It carries both the web and the website
                            // identifiers taken from the reply.
                            confirmations.add(new WebStatusRegConfirmReq(statusCode,
                                    machine.getMachineUserNameWeb(),
                                    machine.getMachineIdWeb(),
                                    machine.getMachineUserNameWs(),
                                    machine.getMachineIdWs()));
                        }
                    }
                }
                // Code 0 and empty text make the wrapper pass success straight through.
                // addedDevices are deleted only if the confirmation op fails.
                HyprUA.HyprUABackgroundCallback confirmCallback =
                        wrapCallback(hyprUABackgroundCallback,
                                hyprAppProfile,
                                addedDevices,
                                0,
                                "");
                WebStatusRegConfirmBackgroundOp confirmOp = new WebStatusRegConfirmBackgroundOp(
                        addedDevices,
                        confirmations);

                // The confirmation runs even when nothing matched, and then both of its lists are
                // empty. The caller's callback is reached only through confirmCallback.
                hyprUA.performOperation(context, confirmCallback, confirmOp, hyprAppProfile);
            }

            @Override
            public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                // All the values captured for start, including the raw reply object and the OOB
                // version, are forwarded for failure handling.
                BaseBackgroundOp.dispatchBackgroundOp(new Object[]{WebStatusRegBackgroundOp.this, context, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, hyprStatusResult, oobVersion, obj}, -501930584, 501930584, oobVersion);
            }
        };
        return hyprRPACallback;
    }

    /**
     * Static, so runFinish-style code can use it without an instance. It finds the user profile
     * through the device's db id and lets that profile's remote-device data create the web
     * machine, passing any HyprException on to the caller.
     */
    static HyprRemoteDevice addWebMachine(Context context, HyprAppProfile hyprAppProfile, HyprRemoteDevice device, String machineUserNameWeb, String machineIdWeb, String webAuthAction, String rpAppIdWeb) throws HyprException {
        return hyprAppProfile.getUserProfileByMachineProfileDbId(device.getDbId()).getRemoteDeviceDatas()
                .addWebMachineFromWs(context, hyprAppProfile.getAppProfileName(), machineUserNameWeb, machineIdWeb, webAuthAction, device, rpAppIdWeb);
    }

    /**
     * Null devices are skipped. A failed lookup or delete is logged and swallowed, so the loops in
     * wrapCallback still reach the remaining devices.
     */
    final void deleteWebMachine(Context context, HyprAppProfile hyprAppProfile, HyprRemoteDevice device) {
        if (device == null) {
            return;
        }
        try {
            String dbId = device.getDbId();
            hyprAppProfile.getUserProfileByMachineProfileDbId(dbId).getRemoteDeviceDatas().deleteRemoteDevice(context, dbId);
        } catch (HyprException e) {
            String message = "deleteWebMachineProfile attempting delete of web machine exception";
            log(context, 1L, message, 67585L, e);
        }
    }

    /**
     * Wraps the callback so that the given web devices are removed again whenever the confirmation
     * fails or an error code/text was passed in.
     */
    final HyprUA.HyprUABackgroundCallback wrapCallback(
            final HyprUA.HyprUABackgroundCallback callback,
            final HyprAppProfile hyprAppProfile,
            final List<HyprRemoteDevice> devices,
            final int displayCode,
            final String displayText) {
        // The wrapper reads the display code and text captured here, not the ones in the incoming
        // result.
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = new HyprUA.HyprUABackgroundCallback() {

            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[]{WebStatusRegBackgroundOp.this}, 523741293, -523741293, System.identityHashCode(WebStatusRegBackgroundOp.this));
                }
                // Example: the matching path passes 0 and "", so success is forwarded unchanged.
                // runFinish passes 114661 with a display text, so this check fails and the caller
                // gets a failure even though the confirmation itself succeeded.
                if (displayCode == 0 && TextUtils.isEmpty(displayText)) {
                    if (App.isShowDebug(context, 2050L)) {
                        dispatch(new Object[]{WebStatusRegBackgroundOp.this}, 523741293, -523741293, System.identityHashCode(WebStatusRegBackgroundOp.this));
                    }
                    callback.onSuccess(context, hyprStatusResult);
                    return;
                }
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[]{WebStatusRegBackgroundOp.this}, 523741293, -523741293, System.identityHashCode(WebStatusRegBackgroundOp.this));
                }
                // On the runFinish path this list is empty, so nothing is deleted.
                for (HyprRemoteDevice device : devices) {
                    deleteWebMachine(context, hyprAppProfile, device);
                }
                // The incoming result object is changed in place before it is handed to
                // callback.onFail.
                hyprStatusResult.setDisplayCode(displayCode);
                hyprStatusResult.setDisplayText(displayText);
                callback.onFail(context, hyprStatusResult);
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 67586L)) {
                    // The log tag comes from buildLogTag through dispatch, the same way getLogTag
                    // gets it.
                    String logTag = (String) dispatch(new Object[]{WebStatusRegBackgroundOp.this}, 523741293, -523741293, System.identityHashCode(WebStatusRegBackgroundOp.this));
                    StringBuilder message = new StringBuilder();
                    message.append("getWebStatusRegConfirmCallback onFail hyprStatusResult: ");
                    message.append(hyprStatusResult.getDisplayText());

                    Log.e(logTag, message.toString());
                }
                // Deletion happens before the display check, so created web machines are removed
                // on every failed confirmation, whatever code and text were given.
                for (HyprRemoteDevice device : devices) {
                    deleteWebMachine(context, hyprAppProfile, device);
                }
                // With no code or text of its own, the wrapper keeps the failure's own display
                // code and text.
                if (displayCode == 0 && TextUtils.isEmpty(displayText)) {
                    callback.onFail(context, hyprStatusResult);
                    return;
                }
                hyprStatusResult.setDisplayCode(displayCode);
                hyprStatusResult.setDisplayText(displayText);
                callback.onFail(context, hyprStatusResult);
            }
        };
        return hyprUABackgroundCallback;
    }

    /**
     * Logs the error and confirms every given device as failed, so that the error is reported through
     * the wrapped callback.
     */
    private static Object runFinish(Object[] input) {
        // The indexes must follow the order used by finishWithoutMachines and the callback: op,
        // context, UA, callback, profile, devices, log message, display text. A different order
        // would throw ClassCastException here.
        WebStatusRegBackgroundOp op = (WebStatusRegBackgroundOp) input[0];
        Context context = (Context) input[1];
        HyprUA hyprUA = (HyprUA) input[2];
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) input[3];
        HyprAppProfile hyprAppProfile = (HyprAppProfile) input[4];
        List<HyprRemoteDevice> devices = (List<HyprRemoteDevice>) input[5];
        String logMessage = (String) input[6];
        String displayText = (String) input[7];

        op.log(context, 1L, logMessage, 67585L, null);
        // An empty list is wrapped, so nothing is deleted. Code 114661 with the display text makes
        // the wrapper report failure whether the confirmation succeeds or fails.
        HyprUA.HyprUABackgroundCallback confirmCallback =
                op.wrapCallback(hyprUABackgroundCallback, hyprAppProfile,
                        new ArrayList(), 114661, displayText);
        List<WebStatusRegConfirmReq> confirmations = new ArrayList<>();
        // Each sent device is reported with code 114661 and an empty web name and id, because no
        // web machine was created for it.
        for (HyprRemoteDevice device : devices) {
            confirmations.add(new WebStatusRegConfirmReq(114661, "", "", device.getMachineUserName(), device.getMachineId()));
        }
        WebStatusRegConfirmBackgroundOp confirmOp = new WebStatusRegConfirmBackgroundOp(new ArrayList<>(), confirmations);
        hyprUA.performOperation(context, confirmCallback, confirmOp, hyprAppProfile);
        // The callers here ignore what dispatch returns, so null is enough.
        return null;
    }

    private JsonObject buildRequestJson(Context context, String endpointUrl, String requesterId, String rpAppId, List<HyprRemoteDevice> devices) throws HyprException, JSONException {
        // TextUtils.isEmpty treats null like "", so a missing requester id or RP app id fails here
        // with status 1305, display code 114660 and the contact-support action.
        if (TextUtils.isEmpty(requesterId) || TextUtils.isEmpty(rpAppId) || devices.isEmpty()) {
            String message = "getJsonObject invalid empty field hyprRemoteDevicesWs";
            log(context, 1L, message, 67585L, null);
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_USER_AGENT;
            String displayText = context.getString(R.string.hypr_error_display_op_web_status_reg_req_fields_empty);
            HyprStatusResult statusResult
                    = new HyprStatusResult(statusType, 1305, message, 114660, displayText, HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(statusResult);
        } else {
            List<WebStatusRegReq> requests = new ArrayList<>();
            // Devices without a machine user name or id are left out. The request can therefore
            // hold fewer entries than the list, even none, and no error is raised for that.
            for (HyprRemoteDevice device : devices) {
                if (!TextUtils.isEmpty(device.getMachineUserName())
                        && !TextUtils.isEmpty(device.getMachineId())) {
                    requests.add(new WebStatusRegReq(device.getMachineUserName(), device.getMachineId()));
                }
            }
            // The same object is logged and then returned as the Gson body, so the logged payload
            // matches what is sent.
            BaseJsonObject request = new WebStatusRegArrayReq(requesterId, rpAppId, requests);
            StringBuilder logMessage = new StringBuilder();
            logMessage.append(getClassName());
            logMessage.append(" request endpointUrl:");
            logMessage.append(endpointUrl);
            logMessage.append(" - payload: ");
            logMessage.append(request.getJsonObjectStringNoEx());
            log(context,
                    16L,
                    logMessage.toString(),
                    2049L,
                    null);
            return request.getGsonObject();
        }
    }

    /**
     * This takes the same path as the callback's invalid-reply branches, passing its arguments in
     * the order runFinish reads them.
     */
    final void finishWithoutMachines(Context context,
                                     HyprUA hyprUA,
                                     HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback,
                                     HyprAppProfile hyprAppProfile,
                                     List<HyprRemoteDevice> devices,
                                     String logMessage,
                                     String displayText) {

        dispatch(new Object[]{this, context, hyprUA, hyprUABackgroundCallback, hyprAppProfile, devices, logMessage, displayText}, 1526749994, -1526749993, System.identityHashCode(this));

    }

    /**
     * The result is the constant prefix plus getClassName. getLogTag and the debug branches in
     * wrapCallback all get their tag from here.
     */
    private static Object buildLogTag(Object[] input) {
        WebStatusRegBackgroundOp op = (WebStatusRegBackgroundOp) input[0];
        StringBuilder logTag = new StringBuilder();
        logTag.append("HYPR_CM_");
        logTag.append(op.getClassName());
        return logTag.toString();
    }

}
