/*
 * Requests FIDO2 credential-creation options from the server for one relying-party app id and user
 * principal name, then creates a passkey from them and hands it on as a follow-up operation. start
 * builds a JSON request carrying rpAppId, upn and an HMAC value, and sends it through the
 * relying-party adapter, whose callback receives the options response. On success the response's
 * machine username is saved on the stored remote device, the credential provider creates the
 * passkey with the held activity, and a Fido2CreatePasskeyOp runs through the user agent with
 * results forwarded to the caller. On adapter failure a token-header callback is built, and when
 * it succeeds the operation is re-run as a new instance with the token-header retry flag set. The
 * activity, app id, upn and machine status data are kept as fields so the nested callbacks and the
 * retry copy can reuse them.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprCredProv;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsReq;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2PublicKeyCredential;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import io.reactivex.Observable;

import org.json.JSONException;

/**
 * Background operation that runs asynchronously and supports a token header, so a failed request
 * can be repeated once a token header is obtained.
 */
public final class Fido2CreationOptionsOp extends BaseBackgroundOp {
    private static final long serialVersionUID = 42L;

    /**
     * Relying-party app id; it goes into the request, into the HMAC input and into the follow-up
     * passkey operation.
     */
    private String rpAppId;
    /**
     * User principal name; it must be non-empty or buildRequest throws before anything is sent.
     */
    private String upn;
    /**
     * Activity handed to the credential provider when the passkey is created inside the adapter's
     * success callback.
     */
    private AppCompatActivity activity;
    /**
     * Its hyprMachineProfileDbId selects the stored remote device used both for the HMAC key and
     * for saving the machine username.
     */
    private HyprMachineStatusData machineStatusData;

    /**
     * The retry flag is false for a first attempt; createTokenHeaderCallback builds a copy with it
     * set to true.
     */
    public Fido2CreationOptionsOp(AppCompatActivity activity, boolean tokenHeaderRetry, String rpAppId, String upn,
            HyprMachineStatusData machineStatusData) {
        setTokenHeaderRetry(tokenHeaderRetry);

        setActivity(activity);
        setRpAppId(rpAppId);
        setUpn(upn);
        setHyprMachineStatusData(machineStatusData);
    }

    @Override
    public final Operation getOperation() {
        return Operation.Fido2CreationOptionsOp;
    }

    @Override
    final String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    final boolean isAsync() {
        return true;
    }

    @Override
    final boolean isSupportTokenHeader() {
        return true;
    }

    /**
     * Joins the profile's base domain URL and the options endpoint path with one slash, so a base
     * of X and a path of Y give X/Y.
     */
    @Override
    final String getEndpointUrl(Context context, HyprAppProfile selectedProfile) throws HyprException {
        HyprUafFidoData hyprUafFidoData = selectedProfile.getUafFidoData();
        String baseDomainUrl = hyprUafFidoData.getBaseDomainUrl(context);
        return baseDomainUrl + "/" + hyprUafFidoData.getApiEndpoints().getFido2CreationOptions();
    }

    /**
     * The endpoint URL is computed once and used both for the API service and as the request
     * target, so both point at the same address.
     */
    @Override
    public final void start(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
            HyprAppProfile selectedProfile)
            throws HyprException, JSONException {
        final int oobVersion = selectedProfile.getOobVersionFromOobSetup(context);
        HyprUafFidoData hyprUafFidoData = selectedProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, selectedProfile);
        context.getString(R.string.hypr_sdk_version);
        // The adapter callback is built before sending so it captures the OOB version and the
        // caller's callback for the retry path.
        HyprRPA.HyprRPACallback fido2CreationOptionsRPACallback = createRpaCallback(context, getHyprUA(),
                uaData, callback, selectedProfile, oobVersion);
        // The value passed as clientId comes from dispatch with the same key triple that
        // getHmacHash uses; buildRequest rejects it if empty, and any HyprException there leaves
        // start before the request is sent.
        Observable<Fido2CreationOptionsResp> fido2CreationOptionsRequestObv = getApiService(context, uaData,
                hyprUafFidoData, oobVersion, getClassName(), endpointUrl, isAsync(),
                getTokenHeader(context, selectedProfile))
                .fido2CreationOption(
                        endpointUrl, buildRequest(context, endpointUrl, getRpAppId(), getUpn(),
                                (String) dispatch(new Object[] {this, context }, -1244580838, 1244580838,
                                        System.identityHashCode(this))));
        // The adapter runs the observable and reports to the callback built above, using the same
        // async flag as the API service.
        uaData.getHyprRPA().sendRequest(context, getClassName(), fido2CreationOptionsRequestObv,
                fido2CreationOptionsRPACallback, isAsync(), getOperation());
    }

    /**
     * Builds the adapter callback; op is captured so the anonymous class can reach this
     * operation's fields and helpers.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData,
            HyprUA.HyprUABackgroundCallback callback, HyprAppProfile selectedProfile, int oobVersion) {
        final Fido2CreationOptionsOp op = this;
        return new HyprRPA.HyprRPACallback() {
            @Override
            public final void onSuccess(Object result) {
                BaseOp.dispatchWithContext(new Object[] {op, context }, 38612462, -38612460,
                        System.identityHashCode(op));
                // Only an options response continues the flow; any other object is reported as a
                // failure with code 114711 and the invalid-response display text.
                if ((result instanceof Fido2CreationOptionsResp)) {
                    final Fido2CreationOptionsResp credentialCreationOptions = (Fido2CreationOptionsResp) result;

                    try {
                        // A failed device lookup is only logged when debug output is on; the
                        // passkey is still created below, so the username update is best effort.
                        HyprRemoteDevice remoteDevice = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter()
                                .getMachineProfileByDbId(context, op.getHyprMachineStatusData().hyprMachineProfileDbId);
                        // Copies the machine username from the response's user entry onto the
                        // stored remote device.
                        remoteDevice.setDomainMachineUserNameWS(context,
                                credentialCreationOptions.getFido2PublicKey().getUser().getMachineUsername());

                        if (App.isShowDebug(context, 2050L)) {
                            // Values are only evaluated for debug output
                            dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                            credentialCreationOptions.getFido2PublicKey().getUser().getMachineUsername();
                            dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                            remoteDevice.getDomainMachineUserNameWS();
                            dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                            remoteDevice.toDisplayText(context);
                        }
                    }
                    catch (HyprException e) {
                        if (App.isShowDebug(context, 2050L)) {
                            Log.e((String) dispatch(new Object[] {op }, -1446686487, 1446686488,
                                    System.identityHashCode(op)),
                                    "HyprFido2CreateFido2PasskeyFromOptionsCallback remoteDevice not found dbId: "
                                            + op
                                                    .getHyprMachineStatusData().hyprMachineProfileDbId, e);
                        }
                    }

                    // The credential-provider callback receives the result of the direct creation
                    // call below rather than being registered for a later call.
                    HyprCredProv.HyprFido2CreateFido2PasskeyFromOptionsCallback callback1 = createCredProvCallback(
                            context, credentialCreationOptions, selectedProfile, callback);
                    try {
                        // Creation runs synchronously with the held activity; a returned
                        // credential goes to onSuccess, which starts the passkey operation.
                        callback1.onSuccess(Fido2CreationOptionsOp.getHyprCredProv()
                                .createFido2PasskeyFromOptionsDirect(op.getActivity(),
                                        credentialCreationOptions, op.getHyprMachineStatusData()));
                    }
                    catch (HyprException e) {
                        // A HyprException from creation is turned into a failure on the same
                        // callback, so the caller sees it through onFail.
                        callback1.onFail(e.getStatusResult());
                    }
                } else {
                    String errMsg = "getHyprRPACallback onSuccess - Not Fido2CreationOptionsResp instance: "
                            + result;
                    op.reportFailure(context, callback, errMsg, 114711,
                            context.getString(R.string.hypr_error_display_op_fido2_creation_options_resp_invalid));
                }
            }

            @Override
            public final void onFail(Object invalidResult, HyprStatusResult failStatusResult) {
                // The token-header callback is prepared before the failure is handed on, so
                // handleRpaFailure can re-run the operation with a token header.
                HyprTokenHeaderCallback hyprTokenHeaderCallback = op.createTokenHeaderCallback(hyprUA, callback,
                        selectedProfile);
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                // Failure handling is left to the shared base helper, which gets the OOB version
                // and selected profile captured when the callback was built.
                op.handleRpaFailure(context, hyprUA, uaData, callback, hyprTokenHeaderCallback, selectedProfile,
                        oobVersion, failStatusResult);
            }
        };
    }

    /**
     * Bridges the credential provider to the follow-up passkey operation; the user name and
     * display name come from the options response's user entry.
     */
    final HyprCredProv.HyprFido2CreateFido2PasskeyFromOptionsCallback createCredProvCallback(final Context context,
            final Fido2CreationOptionsResp credentialCreationOptions, final HyprAppProfile selectedProfile,
            final HyprUA.HyprUABackgroundCallback callback) {
        final Fido2CreationOptionsOp op = this;
        return new HyprCredProv.HyprFido2CreateFido2PasskeyFromOptionsCallback() {
            @Override
            public final void onSuccess(Fido2PublicKeyCredential fido2PublicKeyCredential) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                String profileDbId = selectedProfile.getDbId();
                String creationOptionUserName = credentialCreationOptions.getFido2PublicKey().getUser().getName();
                String creationOptionDisplayName = credentialCreationOptions.getFido2PublicKey().getUser()
                        .getDisplayName();
                HyprUA.HyprUABackgroundCallback callback1 = op.createBackgroundCallback(callback,
                        profileDbId);
                // Starts the follow-up with its retry flag false, the created credential, this
                // operation's app id and machine status data.
                Fido2CreatePasskeyOp fido2CreatePasskeyOp = new Fido2CreatePasskeyOp(false, creationOptionUserName,
                        creationOptionDisplayName, op.getRpAppId(), fido2PublicKeyCredential,
                        op.getHyprMachineStatusData());

                // The wrapping background callback forwards success and failure unchanged to the
                // original caller.
                HyprUA hyprUA = Fido2CreationOptionsOp.getHyprUA();
                hyprUA.performOperation(context, callback1, fido2CreatePasskeyOp, selectedProfile);
            }

            @Override
            public final void onFail(HyprStatusResult failStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                // A creation failure ends the flow here with no retry.
                callback.onFail(context, failStatusResult);
            }
        };
    }

    /**
     * Wraps the caller's callback, forwarding onSuccess and onFail with the same context and
     * status result.
     */
    final HyprUA.HyprUABackgroundCallback createBackgroundCallback(final HyprUA.HyprUABackgroundCallback callback,
            final String profileDbId) {
        final Fido2CreationOptionsOp op = this;
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                callback.onSuccess(context, hyprStatusResult);
            }

            @Override
            public final void onFail(Context context, HyprStatusResult failStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                callback.onFail(context, failStatusResult);
            }
        };
    }

    /**
     * Used on adapter failure; a successful token header step restarts the whole options request.
     */
    final HyprTokenHeaderCallback createTokenHeaderCallback(final HyprUA hyprUA,
            final HyprUA.HyprUABackgroundCallback callback, final HyprAppProfile selectedProfile) {
        final Fido2CreationOptionsOp op = this;
        return new HyprTokenHeaderCallback() {
            @Override
            public final void onSuccess(Context context, HyprStatusResult successStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                // A fresh instance with the retry flag true re-sends the request with the same
                // activity, app id, upn and machine status data.
                Fido2CreationOptionsOp operation = new Fido2CreationOptionsOp(op.getActivity(), true,
                        op.getRpAppId(), op.getUpn(),
                        op.getHyprMachineStatusData());
                hyprUA.performOperation(context, callback, operation, selectedProfile);
            }

            @Override
            public final void onFail(Context context, HyprStatusResult failStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    dispatch(new Object[] {op }, -1446686487, 1446686488, System.identityHashCode(op));
                }
                callback.onFail(context, failStatusResult);
            }
        };
    }

    /**
     * All three of rpAppId, upn and clientId must be non-empty, otherwise a HyprException with
     * code 1305 and resolve action CONTACT_SUPPORT is thrown before any request object exists.
     */
    private JsonObject buildRequest(Context context, String endpointUrl, String rpAppId, String upn, String clientId)
            throws HyprException, JSONException {
        if (TextUtils.isEmpty(rpAppId)
                || TextUtils.isEmpty(upn)
                || TextUtils.isEmpty(clientId)) {
            String errMsg = "getJsonObject invalid empty fields -  rpAppId: " + rpAppId + " upn: " + upn;
            logMessage(context, 1L, errMsg, 67585L, null);

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1305, errMsg,
                    114710, context.getString(R.string.hypr_error_display_op_fido2_creation_options_req_fields_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // The request model holds the three values; its string form is logged with the endpoint
        // before the Gson object is returned for the API call.
        BaseJsonObject publicKeyRequest = new Fido2CreationOptionsReq(rpAppId, upn, clientId);
        logMessage(context, 16L, getClassName() + " request endpointUrl:"
                        + endpointUrl + " - payload: "
                        + publicKeyRequest.getJsonObjectStringNoEx(),
                2049L, null);
        return publicKeyRequest.getGsonObject();
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final String getRpAppId() {
        return rpAppId;
    }

    public final void setRpAppId(String rpAppId) {
        this.rpAppId = rpAppId;
    }

    public final String getUpn() {
        return upn;
    }

    public final void setUpn(String upn) {
        this.upn = upn;
    }

    public final HyprMachineStatusData getHyprMachineStatusData() {
        return machineStatusData;
    }

    public final void setHyprMachineStatusData(HyprMachineStatusData machineStatusData) {
        this.machineStatusData = machineStatusData;
    }

    /**
     * Shares its key triple with the Log.e tag and the debug calls in the callbacks.
     */
    @Override
    final String getLogTag() {
        return (String) dispatch(new Object[] {this }, -1446686487, 1446686488, System.identityHashCode(this));
    }

    /**
     * Shares its key triple with the clientId value that start passes to buildRequest.
     */
    private String getHmacHash(Context context) throws HyprException {
        return (String) dispatch(new Object[] {this, context }, -1244580838, 1244580838,
                System.identityHashCode(this));
    }

    /**
     * Computes an HMAC over the device id, upn and rpAppId joined in that order, keyed with the
     * stored remote device's HMAC device key; objArray must hold this operation then a Context.
     */
    private static Object computeHash(Object[] objArray) {
        try {
            Fido2CreationOptionsOp op = (Fido2CreationOptionsOp) objArray[0];
            Context context = (Context) objArray[1];
            HyprRemoteDevice remoteDevice = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter()
                    .getMachineProfileByDbId(context, op.getHyprMachineStatusData().hyprMachineProfileDbId);
            // The device id from the app properties is the first part of the HMAC input.
            String clientId = new HyprAppProperties(context).getDeviceId();
            return HMAC.getHash(remoteDevice.generateHmacDeviceKey(),
                    HMAC.getHmacKeyEncoded(clientId + op.getUpn() + op.getRpAppId()));
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged so callers of dispatch see the
            // original exception.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a tag from the class's simple name; as the class is final this is always
     * HYPR_CM_Fido2CreationOptionsOp.
     */
    private static Object buildCmTag(Object[] objArray) {
        Fido2CreationOptionsOp op = (Fido2CreationOptionsOp) objArray[0];
        return "HYPR_CM_" + op.getClassName();
    }

    // Selects the helper from the key arguments: the HMAC hash or the log tag
    public static Object dispatch(Object[] objArray, int mSeqNum, int mLocId, int mWrkId) {
        // The complemented keys feed bitwise terms that, with multiplied key values, form one sum;
        // buildCmTag runs only when that sum equals 1 and computeHash runs for every other result.
        int notLocId = ~mLocId;
        int notWrkId = ~mWrkId;
        int wrkLocMask = ~(notWrkId | mLocId);
        int notSeqNum = ~mSeqNum;
        return mSeqNum * -515 + mLocId * 517 + (~(mSeqNum | notWrkId) | ~(notLocId | mWrkId) | wrkLocMask) * -516
                + (~(notLocId | notSeqNum | mWrkId) | ~(notSeqNum | notWrkId | mLocId)) * 516
                + (~(notSeqNum | mLocId) | wrkLocMask) * 516 != 1 ? computeHash(objArray) : buildCmTag(objArray);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave without a throws clause; the declared
        // RuntimeException return is never reached.
        throw (T) thrown;
    }

}
