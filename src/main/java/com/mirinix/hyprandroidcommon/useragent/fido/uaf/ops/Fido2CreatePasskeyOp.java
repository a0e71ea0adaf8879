/*
 * Sends one request to create a passkey on the server for a user and relying-party app, and reacts
 * to the server's answer. The constructor stores the user name, display name, relying-party app
 * id, public-key credential and machine status data. start() derives the endpoint URL from the app
 * profile, computes an HMAC device hash, builds and checks the JSON request, and hands the
 * resulting observable to the HyprRPA taken from hyprUAData. A 200 response reports success to the
 * caller's callback; any other outcome goes to the inherited App method with a token-header
 * callback, whose success path rebuilds this operation from the same fields and runs it again
 * through HyprUA. Most methods also step two static counters, stateA and stateB, modulo 128, and
 * all instances share them.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.HMAC;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreatePasskeyReq;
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

import retrofit2.Response;

/**
 * Operation to create a new passkey on the server
 */
public final class Fido2CreatePasskeyOp extends BaseBackgroundOp {
    /**
     * Fixed serialization version, so serialized instances stay compatible while the field layout
     * is unchanged.
     */
    private static final long serialVersionUID = 42L;

    // Backing for isSupportTokenHeader(); always answers true
    public static Object supportsTokenHeader(Object[] args, int code, int codeOffset, int identityHash) {
        // The first array element must be a Fido2CreatePasskeyOp or the cast throws
        // ClassCastException; the other three parameters are not read.
        Fido2CreatePasskeyOp op = (Fido2CreatePasskeyOp) args[0];
        stateA = (stateB + 15) % 128;
        return true;
    }

    /**
     * User principal name sent in the request and mixed into the device hash; it must be non-empty
     * or buildRequestJson throws.
     */
    private String upn;

    public final String getUpn() {
        int i = stateA;
        int i1 = i + 119;
        stateB = i1 % 128;
        String str;
        if (i1 % 2 == 0) {
            str = this.upn;
            int i2 = 87 / 0;
        } else {
            str = this.upn;
        }
        i += 47;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return str;
    }

    public final void setUpn(String upn) {
        int i = stateA + 73;
        int i1 = i % 128;
        stateB = i1;
        if (i % 2 == 0) {
            this.upn = upn;
            int i2 = 1 / 0;
        } else {
            this.upn = upn;
        }
        i1 += 57;
        stateA = i1 % 128;
    }

    /**
     * Display name sent in the request; it is checked for emptiness but, unlike upn, plays no part
     * in the device hash.
     */
    private String displayName;

    public final String getDisplayName() {
        int i = stateA + 87;
        int i1 = i % 128;
        stateB = i1;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.displayName;
        i1 += 109;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public final void setDisplayName(String displayName) {
        int i = stateA + 73;
        int i1 = i % 128;
        stateB = i1;
        if (i % 2 == 0) {
            this.displayName = displayName;
            int i2 = 25 / 0;
        } else {
            this.displayName = displayName;
        }
        i1 += 15;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Relying-party app id; a null or empty value makes buildRequestJson throw before any other
     * field is checked.
     */
    private String rpAppId;

    public final String getRpAppId() {
        int i = stateA + 15;
        stateB = i % 128;
        String str = this.rpAppId;
        if (i % 2 == 0) {
            int i1 = 89 / 0;
        }
        return str;
    }

    public final void setRpAppId(String rpAppId) {
        int i = stateB + 11;
        stateA = i % 128;
        if (i % 2 != 0) {
            this.rpAppId = rpAppId;
            ((Object) null).hashCode();
            throw null;
        }
        this.rpAppId = rpAppId;
    }

    /**
     * Credential whose getId() is appended last to the device-hash input; the whole object is also
     * placed in the request.
     */
    private Fido2PublicKeyCredential credential;

    public final Fido2PublicKeyCredential getFido2PublicKeyCredential() {
        int i = stateA;
        int i1 = i + 101;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Fido2PublicKeyCredential fido2PublicKeyCredential = this.credential;
        i += 67;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fido2PublicKeyCredential;
    }

    public final void setFido2PublicKeyCredential(Fido2PublicKeyCredential credential) {
        int state = stateB;
        stateA = (state + 85) % 128;
        this.credential = credential;
        int i = state + 65;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Supplies hyprMachineProfileDbId, the key used to load the stored machine profile that yields
     * the HMAC device key.
     */
    private HyprMachineStatusData machineStatusData;

    public final HyprMachineStatusData getHyprMachineStatusData() {
        int i = stateA = (stateB + 15) % 128;
        HyprMachineStatusData hyprMachineStatusData = this.machineStatusData;
        int i1 = i + 13;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprMachineStatusData;
    }

    public final void setHyprMachineStatusData(HyprMachineStatusData machineStatusData) {
        int state = stateB;
        stateA = (state + 71) % 128;
        this.machineStatusData = machineStatusData;
        stateA = (state + 59) % 128;
    }

    /**
     * The token-header retry builds a new op here with showRelease set to true and the other five
     * values read from the current op's getters, so every value goes through the same setters as
     * the first attempt.
     */
    public Fido2CreatePasskeyOp(final boolean showRelease,
                                final String upn,
                                final String displayName,
                                final String rpAppId,
                                final Fido2PublicKeyCredential credential,
                                final HyprMachineStatusData machineStatusData) {
        super();
        isShowRelease(showRelease);
        setUpn(upn);
        setDisplayName(displayName);
        setRpAppId(rpAppId);
        setFido2PublicKeyCredential(credential);
        setHyprMachineStatusData(machineStatusData);
    }

    /**
     * Example: device id "d1", upn "u", rpAppId "r" and credential id "c" give the message
     * "d1urc"; the four strings are joined with no separator, so different splits of the same
     * characters produce the same input.
     */
    private String computeDeviceHash(final Context context) throws HyprException {
        // The stored profile must be a HyprRemoteDevice, otherwise the cast throws
        // ClassCastException.
        final HyprRemoteDevice profileByDbId = (HyprRemoteDevice) HyprSetup.getHyprDbAdapter().getMachineProfileByDbId(context,
                getHyprMachineStatusData().hyprMachineProfileDbId);
        // Device id read from the app properties for this context, so the hash is tied to that id
        // as well as to the user, app and credential.
        final String deviceId = new HyprAppProperties(context).getDeviceId();
        // The profile's generateHmacDeviceKey() value and the HMAC.getHmacKeyEncoded form of the
        // joined message are passed to HMAC.getHash; the resulting string becomes the
        // hmacDeviceHashStr of the request.
        final String hash = HMAC.getHash(profileByDbId.generateHmacDeviceKey(), HMAC.getHmacKeyEncoded(deviceId + getUpn() + getRpAppId() + getFido2PublicKeyCredential().getId()));
        int i = stateA + 109;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hash;
    }

    /**
     * Returns the Gson form of a Fido2CreatePasskeyReq only when rpAppId, upn, displayName and the
     * device hash are all non-empty; otherwise it throws HyprException.
     */
    private JsonObject buildRequestJson(final Context context,
                                        final String endpointUrl,
                                        final String upn,
                                        final String displayName,
                                        final Fido2PublicKeyCredential credential,
                                        final String rpAppId,
                                        final String hmacDeviceHashStr) throws HyprException, JSONException {
        stateB = (stateA + 7) % 128;
        // TextUtils.isEmpty treats null and "" alike, so a null rpAppId goes straight to the error
        // path.
        if (!TextUtils.isEmpty(rpAppId)) {
            int i = stateB + 19;
            stateA = i % 128;
            if (i % 2 != 0) {
                TextUtils.isEmpty(upn);
                throw null;
            }
            // Any one empty value falls through to the same error path, whose message names only
            // rpAppId and upn, so an empty displayName or hash is reported with both listed values
            // filled in.
            if (!TextUtils.isEmpty(upn) && !TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(hmacDeviceHashStr)) {
                final BaseJsonObject fido2CreatePasskeyReq = new Fido2CreatePasskeyReq(upn, displayName, credential, rpAppId, hmacDeviceHashStr);
                // The endpoint URL and the full payload text are passed to getExecutorService
                // before the Gson form is returned.
                getExecutorService(context,
                        16L,
                        getClassName() + " request endpointUrl:" + endpointUrl + " - payload: " + fido2CreatePasskeyReq.getJsonObjectStringNoEx(),
                        2049L, null);
                return fido2CreatePasskeyReq.getGsonObject();
            }
        }
        // Reached for any empty required field; the status built below uses code 1305, detail
        // 114720, the CONTACT_SUPPORT action and a localized message for display.
        final String format = "getJsonObject invalid empty fields -  rpAppId: " + rpAppId + " upn: " + upn;
        getExecutorService(context,
                1L, format, 67585L, null);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, format, 114720,
                context.getString(R.string.hypr_error_display_op_fido2_create_passkey_req_fields_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Identifies this operation as Operation.Fido2CreatePasskeyOp; start() passes the value to
     * sendRequest.
     */
    @Override
    public final Operation getOperation() {
        Operation operation;
        int i = stateB + 43;
        stateA = i % 128;
        if (i % 2 != 0) {
            operation = Operation.Fido2CreatePasskeyOp;
            int i1 = 24 / 0;
        } else {
            operation = Operation.Fido2CreatePasskeyOp;
        }
        int i2 = stateA + 103;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return operation;
    }

    /**
     * The class is final, so the simple name is always "Fido2CreatePasskeyOp"; it prefixes the
     * request text and is passed to isShowDebug and sendRequest.
     */
    @Override
    final String getClassName() {
        int i = stateB + 91;
        stateA = i % 128;
        String str;
        if (i % 2 != 0) {
            str = getClass().getSimpleName();
            int i1 = 13 / 0;
        } else {
            str = getClass().getSimpleName();
        }
        int i2 = stateB + 55;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    @Override
    final String getLogTag() {
        // Example: getClassName() returning "Fido2CreatePasskeyOp" yields
        // "HYPR_CM_Fido2CreatePasskeyOp".
        String concat = "HYPR_CM_".concat(String.valueOf(getClassName()));
        stateA = (stateB + 53) % 128;
        return concat;
    }

    /**
     * The value returned is true; start() passes it both to isShowDebug and to sendRequest.
     */
    @Override
    final boolean isAsync() {
        int i = (stateA = (stateB + 29) % 128) + 47;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return true;
    }

    /**
     * Joins the profile's base domain URL and its create-passkey path with a slash: base B and
     * path P give "B/P". Nothing is trimmed, so a base that already ends in "/" yields a double
     * slash.
     */
    @Override
    final String getEndpointUrl(final Context context, final HyprAppProfile hyprAppProfile) throws HyprException {
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String format = String.format("%s/%s", uafFidoData.getBaseDomainUrl(context), uafFidoData.getApiEndpoints().getFido2CreatePasskey());
        stateB = (stateA + 3) % 128;
        return format;
    }

    /**
     * The getOobVersionFromOobSetup value and the endpoint are resolved first because the response
     * callback captures both. The device hash and request body are built while the arguments of
     * fido2CreatePasskey are evaluated, so a missing field or profile throws HyprException here
     * and sendRequest is never reached.
     */
    @Override
    public final void start(final Context context,
            final HyprUA.HyprUAData hyprUAData,
            final HyprUA.HyprUABackgroundCallback callback,
            final HyprAppProfile hyprAppProfile) throws HyprException, JSONException {
        stateB = (stateA + 67) % 128;
        final int oobVersionFromOobSetup = hyprAppProfile.getOobVersionFromOobSetup(context);
        final HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        final String endpointUrl = getEndpointUrl(context, hyprAppProfile);
        context.getString(R.string.hypr_sdk_version);
        // The callback captures the endpoint, callbacks, profile and version now, so its success,
        // error and retry paths use the same values as this request.
        final HyprRPA.HyprRPACallback hyprRPACallback = createRpaCallback(context, endpointUrl, isDexPerfLoggingEnabled(), hyprUAData, callback, hyprAppProfile, oobVersionFromOobSetup);
        // Java evaluates left to right: isShowDebug, the getters and computeDeviceHash run before
        // buildRequestJson, and buildRequestJson runs before fido2CreatePasskey, so the hash
        // exists when the body is validated.
        final Observable<Response<Void>> fido2CreatePasskey = isShowDebug(context, hyprUAData, uafFidoData, oobVersionFromOobSetup, getClassName(), endpointUrl, isAsync(), getExecutorService(context, hyprAppProfile))
                .fido2CreatePasskey(endpointUrl, buildRequestJson(context, endpointUrl, getUpn(), getDisplayName(), getFido2PublicKeyCredential(), getRpAppId(), computeDeviceHash(context)));
        // The request goes out only here; the RPA callback receives the result, with isAsync()
        // true and this op's Operation value.
        hyprUAData.getHyprRPA().sendRequest(context, getClassName(), fido2CreatePasskey, hyprRPACallback, isAsync(), getOperation());
        int i = stateA + 67;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns a callback bound to this op; its handlers read this op's getters later, so changing
     * fields through the setters after start() changes what a retry sends.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(final Context context,
                                                      final String endpointUrl,
                                                      final HyprUA hyprUA,
                                                      final HyprUA.HyprUAData hyprUAData,
                                                      final HyprUA.HyprUABackgroundCallback callback,
                                                      final HyprAppProfile hyprAppProfile,
                                                      final int oobVersion) {

        final HyprRPA.HyprRPACallback httpCallback = new HyprRPA.HyprRPACallback() {
            // These statics shadow the outer counters inside the anonymous class, so stateB here
            // is not Fido2CreatePasskeyOp.stateB.
            private static int stateC;
            private static int stateB = 1;

            @Override
            public final void onSuccess(final Object response) {
                stateB = (stateC + 9) % 128;
                if (App.isShowDebug(context, 2050L)) {
                    Fido2CreatePasskeyOp.this.getLogTag();
                }
                // The op and the context are passed together in an array to BaseOp.isShowRelease
                // before the response is inspected.
                Object[] args = new Object[2];
                Fido2CreatePasskeyOp op = (Fido2CreatePasskeyOp) (args[0] = Fido2CreatePasskeyOp.this);
                args[1] = context;
                BaseOp.isShowRelease(args, 38612462, -38612460, System.identityHashCode(op));
                int code;
                // Anything that is not a retrofit Response, including null, is reported with code
                // -1.
                if (!(response instanceof Response)) {
                    code = -1;
                } else {
                    stateB = (stateC + 69) % 128;
                    code = ((Response) response).code();
                    // Only an exact 200 counts as success; a 201 or 204, for example, falls
                    // through to the failure report below with that code in the message.
                    if (code == 200) {
                        Fido2CreatePasskeyOp.this.getExecutorService(context, 16L,
                                Fido2CreatePasskeyOp.this.getClassName() + " response endpointUrl:" + endpointUrl + " - payload: NULL",
                                2049L, null);
                        // The status carries only the HYPR_USER_AGENT type; no response body is
                        // read, matching the Void response type.
                        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                        callback.onSuccess(context, hyprStatusResult);
                        return;
                    }
                }
                // The message embeds the code and the response's toString, then goes to
                // getExecutorService and to isDebug with detail 114721 and a localized display
                // message.
                final String str = "getHyprRPACallback create passkey on server failed. Response ErrorCode: " + code + " response: " + response;
                Fido2CreatePasskeyOp.this.getExecutorService(context, 1L, str, 67585L, null);
                Fido2CreatePasskeyOp.this.isDebug(context, callback, str, 114721,
                        context.getString(R.string.hypr_error_display_op_fido2_create_passkey_resp_invalid));
            }

            // Whichever way the App.isShowDebug check goes, a token-header callback is built and
            // the inherited App method gets the same arguments; the check only decides whether
            // getLogTag is called first.
            @Override
            public final void onFail(final Object response, final HyprStatusResult hyprStatusResult) {
                int i = stateB + 27;
                stateC = i % 128;
                BaseOp.HyprTokenHeaderCallback hyprTokenHeaderCallback;
                if (i % 2 != 0) {
                    hyprTokenHeaderCallback = Fido2CreatePasskeyOp.this.createTokenHeaderCallback(hyprUA, callback, hyprAppProfile);
                    final boolean showDebug = App.isShowDebug(context, 2050L);
                    int i1 = 62 / 0;
                    if (!showDebug) {
                        Fido2CreatePasskeyOp.this.App(context, hyprUA, hyprUAData, callback, hyprTokenHeaderCallback, hyprAppProfile, oobVersion, hyprStatusResult);
                        return;
                    }
                } else {
                    hyprTokenHeaderCallback = Fido2CreatePasskeyOp.this.createTokenHeaderCallback(hyprUA, callback, hyprAppProfile);
                    if (!App.isShowDebug(context, 2050L)) {
                        Fido2CreatePasskeyOp.this.App(context, hyprUA, hyprUAData, callback, hyprTokenHeaderCallback, hyprAppProfile, oobVersion, hyprStatusResult);
                        return;
                    }
                }
                Fido2CreatePasskeyOp.this.getLogTag();
                int i2 = stateC + 43;
                stateB = i2 % 128;
                int i3 = i2 % 2;
                Fido2CreatePasskeyOp.this.App(context, hyprUA, hyprUAData, callback, hyprTokenHeaderCallback, hyprAppProfile, oobVersion, hyprStatusResult);
            }
        };
        stateA = (stateB + 31) % 128;

        return httpCallback;
    }

    /**
     * On success the token-header callback builds a fresh op from this op's current field values
     * with showRelease true and runs it through hyprUA.performOperation with the same callback and
     * profile. On failure it passes the result straight to the caller's callback.
     */
    final BaseOp.HyprTokenHeaderCallback createTokenHeaderCallback(final HyprUA hyprUA,
            final HyprUA.HyprUABackgroundCallback callback,
            final HyprAppProfile hyprAppProfile) {
        final BaseOp.HyprTokenHeaderCallback hyprTokenHeaderCallback = new BaseOp.HyprTokenHeaderCallback() {
            // stateA here shadows the outer stateA inside the anonymous class.
            private static int stateA = 1;
            private static int stateD;

            @Override
            public final void onSuccess(final Context context, HyprStatusResult hyprStatusResult) {
                stateD = (stateA + 3) % 128;
                if (App.isShowDebug(context, 2050L)) {
                    Fido2CreatePasskeyOp.this.getLogTag();
                }
                final String upn = Fido2CreatePasskeyOp.this.getUpn();
                final String displayName = Fido2CreatePasskeyOp.this.getDisplayName();
                final String rpAppId = Fido2CreatePasskeyOp.this.getRpAppId();
                final Fido2PublicKeyCredential fido2PublicKeyCredential = Fido2CreatePasskeyOp.this.getFido2PublicKeyCredential();
                final Fido2CreatePasskeyOp fido2CreatePasskeyOp = Fido2CreatePasskeyOp.this;
                // The retry uses a new instance rather than calling start() again on this one; its
                // machine status data is the same object reference as this op's.
                final Fido2CreatePasskeyOp createPasskeyOp = new Fido2CreatePasskeyOp(true, upn, displayName, rpAppId, fido2PublicKeyCredential, fido2CreatePasskeyOp.getHyprMachineStatusData());
                hyprUA.performOperation(context, callback, createPasskeyOp, hyprAppProfile);
                stateD = (stateA + 121) % 128;
            }

            @Override
            public final void onFail(final Context context, final HyprStatusResult result) {
                int i2 = stateA + 49;
                stateD = i2 % 128;
                if (i2 % 2 != 0) {
                    App.isShowDebug(context, 2050L);
                    throw null;
                }
                if (App.isShowDebug(context, 2050L)) {
                    Fido2CreatePasskeyOp.this.getLogTag();
                    stateA = (stateD + 113) % 128;
                }
                // The caller's callback receives the token-header failure result unchanged, and no
                // retry is made.
                callback.onFail(context, result);
            }
        };
        int i = stateA + 5;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprTokenHeaderCallback;
    }

    /**
     * Delegates to supportsTokenHeader with this op as the only array element; the Object result
     * is cast to Boolean and unboxed.
     */
    @Override
    final boolean isSupportTokenHeader() {
        return (Boolean) supportsTokenHeader(new Object[]{this}, 844807230, -844807230, System.identityHashCode(this));
    }

    /**
     * Shared static counters, each kept in 0..127 by the modulo updates; stateB starts at 1 and
     * stateA at 0, and every instance updates the same pair.
     */
    private static int stateB = 1;
    private static int stateA;
}
