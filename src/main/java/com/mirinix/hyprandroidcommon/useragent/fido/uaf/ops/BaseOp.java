/*
 * Lets each concrete server operation build, configure and report its request while sharing one
 * set of helpers. A subclass supplies its endpoint URL, log tag, class name, operation kind and
 * whether it sends an API token. getTokenHeader turns the profile and its feature flag into that
 * token, and createRequestService wraps the token, the current event's trace id and the profile's
 * headers and SSL settings into Retrofit endpoints. Replies are timestamped in the performance
 * log, JSON errors become user agent status results, and failures are handed to the foreground or
 * background subclass by casting this. Per-op state is the serialized token retry flag, read back
 * through the static dispatch entry, and a transient OfflineMode created on first use.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprCredProv;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachine;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitEndpoints;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidcommon.utils.signals.SignalsPayloadProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Base of the user agent's server operations: each op names its endpoint, builds its request on
 * the Retrofit endpoints made for its profile (headers, SSL pins, API token, trace id), logs to the
 * support log and reports through its callback. The shared failure handling lives in
 * BaseForegroundOp and BaseBackgroundOp. Many members are reached under several names; each alias
 * hands on to the one that does the work.
 */
public abstract class BaseOp implements Serializable {
    /**
     * Kept fixed: changing it makes ops serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The key under which setOpResult files the HyprOpResult in a status result's auth extra data;
     * anything reading the op result back out must use this same string.
     */
    private static final String EXTRA_DATA_KEY_OP_RESULT = "EXTRA_DATA_KEY_OP_RESULT";

    /**
     * Each concrete op returns one of these from getOperation. Ordinals follow declaration order,
     * so inserting a constant mid-list shifts the ordinal of every later constant wherever
     * ordinals are stored.
     */
    public enum Operation {
        NotSet,
        AsyncRegStartOp,
        AsyncRegCompleteOp,
        AsyncRegCancelOp,
        AsyncRegCancelBackgroundOp,
        AuditOp,
        AuditBackgroundOp,
        AuthenticationFailedOp,
        CertRetrievalOp,
        CertRetrievalConfirmOp,
        FeaturesOp,
        FeaturesRpAppsOp,
        Fido2AdvertiseBackgroundOp,
        Fido2CreatePasskeyOp,
        Fido2CreationOptionsOp,
        Fido2ReceiveBackgroundOp,
        Fido2SendBackgroundOp,
        GetAuthenticationWithSessionIdOp,
        LogSubmissionOp,
        MachineStatusOp,
        MachineStatusBackgroundOp,
        MachineWSDeregisterBackgroundOp,
        MachineWebDeregisterBackgroundOp,
        PendingAuthenticationCheckOp,
        QrDataOp,
        RegistrationCancelBackgroundOp,
        SettingsOp,
        SignalsOp,
        TokenEndpointExchangeOp,
        TokenEndpointExchangeBackgroundOp,
        UpdatePushTokenBackgroundOp,
        WebStatusRegBackgroundOp,
        WebStatusRegConfirmBackgroundOp,
        WorkstationLockOp,
        WorkstationUnlockOp
    }

    /**
     * Told whether the API token that an op was refused for could be renewed.
     */
    public interface HyprTokenHeaderCallback {
        /**
         * Reached through the adapter from getBackgroundCallback, with the status result of the
         * token exchange op passed through unchanged.
         */
        void onSuccess(Context context, HyprStatusResult hyprStatusResult);

        /**
         * Also reached through getBackgroundCallback; the status result is the exchange op's own
         * failure, not the refusal that started the exchange.
         */
        void onFail(Context context, HyprStatusResult hyprStatusResult);
    }

    /**
     * Set on the op that reruns after a token exchange, so that it does not exchange again.
     */
    private boolean tokenHeaderRetry;
    /**
     * Transient, so it is not written with the op; after deserialization it is null until
     * getOfflineMode builds a fresh one.
     */
    private transient OfflineMode offlineMode;

    /**
     * Used as the prefix of the request log line and of the message in
     * getJsonExceptionStatusResult.
     */
    abstract String getClassName();

    /**
     * Tag attached to every support log entry written by log and to every perf timestamp from
     * addPerfTimestamp.
     */
    abstract String getLogTag();

    /**
     * First gate of getTokenHeader: when false, no feature lookup is made and the token is empty.
     */
    abstract boolean isSupportTokenHeader() throws HyprException;

    /**
     * Expected to be the full URL of the request; createRpaService cuts its base from it at the
     * last '/'.
     */
    abstract String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException;

    /**
     * The kind this op reports, one of the Operation constants.
     */
    public abstract Operation getOperation();

    /**
     * Whether the op runs asynchronously; the endpoint builders below take their own isAsync
     * argument rather than calling this.
     */
    abstract boolean isAsync();

    // region Shared static steps reached through key pairs

    /**
     * The pair summing to 2 marks the arrival of a reply for the op in args[0] (context in
     * args[1]); any other pair asks whether the op in args[0] may renew its token.
     */
    public static Object dispatch(Object[] args, int key, int keyComplement, int hash) {
        // args[0] must be a BaseOp, or the cast throws ClassCastException. Only the reply branch
        // reads args[1], which must then be a Context.
        BaseOp op = (BaseOp) args[0];
        // Any pair summing to 2 takes this branch. For example, key 1 with complement 1, or 3 with
        // -1, records the reply and returns null. Key 0 with complement 5 instead returns the
        // flag.
        if (key + keyComplement == 2) {
            op.onResponseReceived((Context) args[1]);
            return null;
        }
        // Autoboxed to a Boolean, so the caller gets the current tokenHeaderRetry value as an
        // Object.
        return op.tokenHeaderRetry;
    }

    public static Object baseDispatch(Object[] args, int key, int keyComplement, int hash) {
        // Same contract as dispatch above: args[0] is a BaseOp in every alias of this group, and
        // the key pair picks the branch.
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchCall(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchOp(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchResponse(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchWithContext(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object handleRequestSuccess(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object handleResponse(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object handleSuccess(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object invokeOp(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    /**
     * This static form follows dispatch. The other isShowRelease overloads differ by argument
     * type. With a boolean it sets the retry flag, with a HyprStatusResult it runs the 401 test,
     * with no argument it returns the OfflineMode, and with a Context it returns the device id.
     */
    public static Object isShowRelease(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    /**
     * Three onResponseReceived overloads exist. This static one takes an args array and goes
     * through dispatch. The static one taking a BaseOp and a Context calls the instance form
     * directly, and the instance form taking a Context writes the perf timestamp.
     */
    public static Object onResponseReceived(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object notifyResponseReceived(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    public static Object isTokenRefreshDisabled(Object[] args, int key, int keyComplement, int hash) {
        return dispatch(args, key, keyComplement, hash);
    }

    /**
     * Static entry for callers holding the op itself; op must not be null, as it is dereferenced
     * at once.
     */
    static void onRequestSucceeded(BaseOp op, Context context) {
        op.onResponseReceived(context);
    }

    /**
     * Overload resolution on a BaseOp and a Context picks this one rather than the args-array
     * form.
     */
    static void onResponseReceived(BaseOp op, Context context) {
        op.onResponseReceived(context);
    }

    /**
     * The background failure step of BaseBackgroundOp.dispatch, under its other names.
     */
    public static Object App(Object[] args, int key, int keyComplement, int hash) {
        // Passes args and keys through unchanged, so their meaning is set by
        // BaseBackgroundOp.dispatch, not by BaseOp.dispatch above.
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchBackground(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object dispatchBackgroundOp(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object handleFailure(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object handleRequestFailure(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object invokeBackgroundOp(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object onBackgroundRequestFailed(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    public static Object handleBackgroundRequestFail(Object[] args, int key, int keyComplement, int hash) {
        return BaseBackgroundOp.dispatch(args, key, keyComplement, hash);
    }

    // endregion

    // region The token renewal flag

    final void setTokenHeaderRetry(boolean tokenHeaderRetry) {
        // The flag is a plain field that is not transient, so it is written with the op and read
        // back on deserialization.
        this.tokenHeaderRetry = tokenHeaderRetry;
    }

    final void setRetry(boolean retry) {
        setTokenHeaderRetry(retry);
    }

    final void setRelease(boolean retry) {
        setTokenHeaderRetry(retry);
    }

    final void setDeviceFlag(boolean retry) {
        setTokenHeaderRetry(retry);
    }

    /**
     * This overload of isShowRelease writes the flag; the argument type alone selects this
     * behaviour among its overloads.
     */
    final void isShowRelease(boolean retry) {
        setTokenHeaderRetry(retry);
    }

    /**
     * The server refused the API token: the op can renew it and run again.
     */
    final boolean needsTokenRefresh(HyprStatusResult failReason) {
        // Only HTTP 401 counts; a null reason gives false. For example, 401 gives true, while 403
        // or 500 gives false.
        return failReason != null && failReason.getHttpExceptionErrorCode() == 401;
    }

    final boolean isTokenError(HyprStatusResult failReason) {
        // Alias of needsTokenRefresh, with the same 401 rule.
        return needsTokenRefresh(failReason);
    }

    final boolean isShowRelease(HyprStatusResult failReason) {
        // Alias of needsTokenRefresh, with the same 401 rule.
        return needsTokenRefresh(failReason);
    }

    static boolean isServerError(HyprStatusResult failReason) {
        // Static copy of the 401 test for callers with no op instance; null gives false.
        return failReason != null && failReason.getHttpExceptionErrorCode() == 401;
    }

    // endregion

    // region Building the request

    /**
     * The API token sent with the request: empty unless the op sends one and the profile's server
     * asks for it.
     */
    final String getTokenHeader(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        // Short-circuits: when the op does not send a token, the database feature lookup for
        // ENDPOINT_API_SECURITY_TOKEN_DEVICE is never made.
        if (!isSupportTokenHeader() || !HyprSetup.getHyprDbAdapter().isFeatureEnabled(context, hyprAppProfile.getDbId(),
                HyprFeatureData.HyprFeatureName.ENDPOINT_API_SECURITY_TOKEN_DEVICE, false)) {
            return "";
        }
        // Both the token and its id must be present; TextUtils.isEmpty treats null and "" alike.
        // Only the token itself is returned, and the id is merely checked.
        if (TextUtils.isEmpty(hyprAppProfile.getToken()) || TextUtils.isEmpty(hyprAppProfile.getTokenId())) {
            // Not final, so a subclass may override it to supply or fetch a token when none is
            // stored.
            return onTokenHeaderMissing(context);
        }
        return hyprAppProfile.getToken();
    }

    /**
     * With no token stored yet the request goes without one; the server's refusal then starts the
     * token exchange.
     */
    String onTokenHeaderMissing(Context context) {
        // Default when either value is missing: an empty header.
        return "";
    }

    /**
     * Every method from here to getEndpointParams returns getTokenHeader's result unchanged and
     * throws what it throws. Two other getExecutorService overloads exist: one with an activity
     * reports a foreground failure, and one with a log level writes a log entry.
     */
    final String getExecutorService(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getProfileRequestData(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getRequestOptions(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getDeviceToken(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getRequestConfig(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getRequestExecutor(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getRequestHeaders(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getSecurityToken(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getServerApiOptions(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getDeregisterService(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    final String getEndpointParams(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        return getTokenHeader(context, hyprAppProfile);
    }

    /**
     * The endpoints for one request, with the profile's headers and SSL pins, the token and the
     * current event's trace id.
     */
    final RetrofitEndpoints createRequestService(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                                 int version, String className, String endpointUrl, boolean isAsync,
                                                 String token) throws HyprException {
        HyprEvent curEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        // minVersion is fixed at 0 on this path. A null current event yields an empty trace id
        // rather than a null one.
        return createRpaService(context, hyprUAData, uafFidoData, version, 0, className, endpointUrl, isAsync, token,
                curEvent == null ? "" : curEvent.getTraceId());
    }

    final RetrofitEndpoints createRpaService(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                             int version, int minVersion, String className, String endpointUrl,
                                             boolean isAsync, String token, String traceId) throws HyprException {
        log(context, 16L, className + " request endpointUrl:" + endpointUrl + " version:" + version, 2049L, null);
        // Retrofit's base must end in '/': the endpoint's own directory; each request names the
        // full endpoint.
        return hyprUAData.getRetrofitGeneratorAsync().getRetrofitEndpoints(context,
                endpointUrl.substring(0, endpointUrl.lastIndexOf('/') + 1),
                new java.util.HashMap<>(uafFidoData.getRpHeaders().getRpSendHeaders()),
                uafFidoData.getRpHeaders().getReadTimeoutSec(), uafFidoData.isSslOn(context), uafFidoData.getSslPattern(),
                uafFidoData.getSslPins() == null ? new ArrayList<>() : uafFidoData.getSslPins(), traceId, isAsync, token);
    }

    final RetrofitEndpoints newRequest(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                       int version, int minVersion, String className, String endpointUrl,
                                       boolean isAsync, String token, String traceId) throws HyprException {
        // Same parameters and result as createRpaService, with an explicit trace id and
        // minVersion.
        return createRpaService(context, hyprUAData, uafFidoData, version, minVersion, className, endpointUrl, isAsync, token, traceId);
    }

    final RetrofitEndpoints createRetrofitEndpoints(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                                    int version, String className, String endpointUrl, boolean isAsync,
                                                    String token) throws HyprException {
        // This and the following builders up to buildHyprRPA all call createRequestService with
        // their arguments unchanged, so the trace id always comes from the current event.
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints createApiService(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                             int version, String className, String endpointUrl, boolean isAsync,
                                             String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getApiService(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                          int version, String className, String endpointUrl, boolean isAsync,
                                          String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints isShowDebug(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                        int version, String className, String endpointUrl, boolean isAsync,
                                        String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getRetrofitEndpoints(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                                 int version, String className, String endpointUrl, boolean isAsync,
                                                 String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getServerApi(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                         int version, String className, String endpointUrl, boolean isAsync,
                                         String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getHyprServer(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                          int version, String className, String endpointUrl, boolean isAsync,
                                          String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints createOobApi(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                         int version, String className, String endpointUrl, boolean isAsync,
                                         String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getServerService(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                             int version, String className, String endpointUrl, boolean isAsync,
                                             String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints getRestApi(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                       int version, String className, String endpointUrl, boolean isAsync,
                                       String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final RetrofitEndpoints buildHyprRPA(Context context, HyprUA.HyprUAData hyprUAData, HyprUafFidoData uafFidoData,
                                         int version, String className, String endpointUrl, boolean isAsync,
                                         String token) throws HyprException {
        return createRequestService(context, hyprUAData, uafFidoData, version, className, endpointUrl, isAsync, token);
    }

    final String getHeaderValue(Context context, HyprAppProfile hyprAppProfile, String headerName) {
        // Looks up the exact header name in the profile's receive headers. An absent header gives
        // "" instead of null, so callers can test the result with isEmpty.
        String value = hyprAppProfile.getUafFidoData().getRpHeaders().getRpReceiveHeaders().get(headerName);
        return value == null ? "" : value;
    }

    /**
     * This isDebug overload returns a header value. The other three isDebug overloads take
     * different arguments: one processes a login certificate and two report background or
     * foreground failures.
     */
    final String isDebug(Context context, HyprAppProfile hyprAppProfile, String headerName) {
        return getHeaderValue(context, hyprAppProfile, headerName);
    }

    final void setRpSendHeader(Context context, HyprAppProfile hyprAppProfile, String headerName, String value) {
        // createRpaService copies the send headers at build time, so a header set here reaches
        // endpoints built afterwards but not ones already built.
        hyprAppProfile.getUafFidoData().getRpHeaders().addRpSendHeader(context, headerName, value);
    }

    /**
     * The machines with these db ids, as the deregister requests name them: from version 4 on with
     * their user name.
     */
    final List<ServerOobMachine> getServerOobMachines(Context context, HyprAppProfile hyprAppProfile, List<String> machineDbIds) throws HyprException {
        // Read once before the loop, so every machine in one result uses the same model version.
        int version = hyprAppProfile.getOobVersionFromOobSetup(context);
        String rpAppId = hyprAppProfile.getUafFidoData().getRpAppId();
        List<ServerOobMachine> machines = new ArrayList<>();
        // Results follow the order of the user's device list, not the order of machineDbIds.
        // Duplicate ids therefore do not duplicate machines.
        for (HyprRemoteDevice remoteDevice : hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
            // A null id list gives no machines, and devices with no machine id are skipped. For
            // example, ids [a, c] with device a (machine m1), device b, and device c with no
            // machine id yield only m1.
            if (machineDbIds != null && machineDbIds.contains(remoteDevice.getDbId()) && !TextUtils.isEmpty(remoteDevice.getMachineId())) {
                // At version 4 or higher the entry also carries the machine's user name. At
                // version 3 it holds only the machine id and the RP app id.
                machines.add(version >= 4 ? new ServerOobMachineV4(remoteDevice.getMachineId(), rpAppId, remoteDevice.getMachineUserName())
                        : new ServerOobMachine(remoteDevice.getMachineId(), rpAppId));
            }
        }
        // May be empty; nothing here throws for having found no machines.
        return machines;
    }

    final List<ServerOobMachine> loadMachines(Context context, HyprAppProfile hyprAppProfile, List<String> machineDbIds) throws HyprException {
        return getServerOobMachines(context, hyprAppProfile, machineDbIds);
    }

    /**
     * The session the deletion belongs to.
     */
    final String getSessionId(HyprAppProfile hyprAppProfile, List<String> machineDbIds) throws HyprException {
        // Read from the profile's current user each time, so a session change between calls yields
        // a different id.
        return hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getSessionId();
    }

    final String buildMachineIds(HyprAppProfile hyprAppProfile, List<String> machineDbIds) throws HyprException {
        // Alias of getSessionId with the same arguments.
        return getSessionId(hyprAppProfile, machineDbIds);
    }

    // endregion

    // region Replies

    /**
     * Marks the arrival of a reply in the performance log.
     */
    final void onResponseReceived(Context context) {
        // Records REQ_FROM_SERVER with status text "Success" under this op's log tag.
        addPerfTimestamp(context, HyprTimestampType.REQ_FROM_SERVER, "PERF - Response From Server", "Success");
    }

    final void onRpaFinished(Context context) {
        // Same perf timestamp as onResponseReceived.
        onResponseReceived(context);
    }

    final void getEncryptedResponse(Context context) {
        // Same perf timestamp as onResponseReceived.
        onResponseReceived(context);
    }

    final void addPerfTimestamp(Context context, HyprTimestampType type, String message, String extra) {
        // Each call goes to the shared HyprPerf instance, tagged with getLogTag so entries can be
        // told apart per op.
        HyprPerf.getInstance().addTimestamp(context, type, 16777216L, null, getLogTag(), message, extra);
    }

    final void logPerfTimestamp(Context context, HyprTimestampType type, String message, String extra) {
        // Alias of addPerfTimestamp.
        addPerfTimestamp(context, type, message, extra);
    }

    final HyprStatusResult getJsonExceptionStatusResult(Context context, JSONException e) {
        // The message embeds the exception's toString. For example, a class name of X gives "X
        // JSONException: org.json.JSONException: ...".
        String message = getClassName() + " JSONException: " + e;
        log(context, 1L, message, 67585L, e);
        // Logged first, then returned as a user agent status. The user sees the localized op JSON
        // error string and a contact-support action, while the full message stays in the result.
        return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1004, message, 114307,
                context.getString(R.string.hypr_error_display_op_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
    }

    /**
     * The version the server offers in its refusal of the client's version, or -1 for none.
     */
    final int getHighestSupportedProtocol(String extraInfo, int clientVersion) {
        // A null extraInfo gives -1 without calling VersionUtils; otherwise the value is whatever
        // getSupportedVersion computes from the text and the client version.
        return extraInfo == null ? -1 : com.mirinix.hyprandroidcommon.utils.VersionUtils.getSupportedVersion(extraInfo, clientVersion);
    }

    final int dispatch(String extraInfo, int clientVersion) {
        // This instance dispatch takes a string and an int and is unrelated to the static
        // args-array dispatch.
        return getHighestSupportedProtocol(extraInfo, clientVersion);
    }

    static void setOpResult(HyprStatusResult hyprStatusResult, HyprOpResult hyprOpResult) {
        // Attaches the op result to the status so whoever receives the status can pull it out
        // under EXTRA_DATA_KEY_OP_RESULT.
        hyprStatusResult.getStatusExtraData().addAuthExtraData(EXTRA_DATA_KEY_OP_RESULT, hyprOpResult);
    }

    static void applyOpResult(HyprStatusResult hyprStatusResult, HyprOpResult hyprOpResult) {
        // Alias of setOpResult.
        setOpResult(hyprStatusResult, hyprOpResult);
    }

    final OfflineMode getOfflineMode() {
        // Built on first use, and again after deserialization, since the field is transient. Later
        // calls return the same instance.
        if (offlineMode == null) {
            offlineMode = new OfflineMode();
        }
        return offlineMode;
    }

    final OfflineMode isShowRelease() {
        // This no-argument isShowRelease returns the op's OfflineMode.
        return getOfflineMode();
    }

    /**
     * Checks a machine's login certificate and key agreement key against its signing certificate,
     * then stores them on the device.
     */
    final boolean isProcessedLoginCert(Context context, HyprRemoteDevice remoteDevice, String machineUserName, String loginCert,
                                       String loginCertAuth, String ivLoginCert, String encCounter, String keyAgreementPublicKey,
                                       String keyAgreementPublicKeyAuth, String signingCert) throws HyprException {
        // Validation runs first. An invalid key agreement payload returns false before anything on
        // the device changes.
        if (!getOfflineMode().isValidRegLoginCertKeyAgreementPayloadV3(context, signingCert, keyAgreementPublicKey, keyAgreementPublicKeyAuth)) {
            return false;
        }
        // What gets stored as the login cert is the payload returned here, not the raw loginCert
        // argument. If this call throws HyprException, none of the four device fields has been set
        // yet.
        String loginCertPayload = getOfflineMode().getLoginCertRegV3(context, machineUserName, remoteDevice.getDeviceId(context), loginCert,
                loginCertAuth, ivLoginCert, encCounter, keyAgreementPublicKey);
        remoteDevice.setSigningCert(context, signingCert);
        remoteDevice.setKeyAgreementPublicKey(context, keyAgreementPublicKey);
        remoteDevice.setEncCounter(context, encCounter);
        remoteDevice.setLoginCert(context, loginCertPayload);
        // True only after all four device fields are stored.
        return true;
    }

    final boolean isDebug(Context context, HyprRemoteDevice remoteDevice, String machineUserName, String loginCert,
                          String loginCertAuth, String ivLoginCert, String encCounter, String keyAgreementPublicKey,
                          String keyAgreementPublicKeyAuth, String signingCert) throws HyprException {
        // This isDebug overload processes the login certificate exactly as isProcessedLoginCert
        // does.
        return isProcessedLoginCert(context, remoteDevice, machineUserName, loginCert, loginCertAuth, ivLoginCert, encCounter,
                keyAgreementPublicKey, keyAgreementPublicKeyAuth, signingCert);
    }

    // endregion

    // region Failures, under the names the ops use

    final void failOperation(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        ((BaseBackgroundOp) this).failWithStatus(context, callback, message, displayCode, displayText);
    }

    final void failBackgroundOp(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        // Every method in this group reaches failOperation, which casts this to BaseBackgroundOp.
        // Calling any of them on an op that is not a BaseBackgroundOp throws ClassCastException.
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void failWithError(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void handleError(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void reportBackgroundError(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void reportBackgroundFailure(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void reportError(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void reportFailure(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    final void isDebug(Context context, HyprUA.HyprUABackgroundCallback callback, String message, int displayCode, String displayText) {
        failOperation(context, callback, message, displayCode, displayText);
    }

    /**
     * Casts this to BaseForegroundOp, so it and its aliases below throw ClassCastException on a
     * background op.
     */
    final void reportForegroundFailure(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                                       String message, int displayCode, String displayText) {
        ((BaseForegroundOp) this).failWith(activity, callback, message, displayCode, displayText);
    }

    final void getExecutorService(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                                  String message, int displayCode, String displayText) {
        // This getExecutorService overload reports a foreground failure.
        reportForegroundFailure(activity, callback, message, displayCode, displayText);
    }

    final void reportFailure(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                             String message, int displayCode, String displayText) {
        reportForegroundFailure(activity, callback, message, displayCode, displayText);
    }

    final void reportError(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                           String message, int displayCode, String displayText) {
        reportForegroundFailure(activity, callback, message, displayCode, displayText);
    }

    final void failOp(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                      String message, int displayCode, String displayText) {
        reportForegroundFailure(activity, callback, message, displayCode, displayText);
    }

    final void failWithError(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUACallback callback,
                             String message, int displayCode, String displayText) {
        reportForegroundFailure(activity, callback, message, displayCode, displayText);
    }

    /**
     * There are three handleFailure overloads, chosen by argument types. This one, taking an
     * activity, goes to BaseForegroundOp.reportFailure. The one taking a Context and a plain
     * callback goes to retryOnFail, and the one with a token callback goes to
     * processOnFailForTokenRefresh.
     */
    final void handleFailure(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUAData uaData,
                             HyprUA.HyprUACallback callback, HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        ((BaseForegroundOp) this).reportFailure(activity, uaData, callback, profile, result, version, response);
    }

    final void handleRequestFail(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUAData uaData,
                                 HyprUA.HyprUACallback callback, HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        handleFailure(activity, uaData, callback, profile, result, version, response);
    }

    final void handleForegroundRequestFail(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUAData uaData,
                                           HyprUA.HyprUACallback callback, HyprAppProfile profile, HyprStatusResult result, int version,
                                           Object response) {
        handleFailure(activity, uaData, callback, profile, result, version, response);
    }

    final void onRequestFailed(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUAData uaData,
                               HyprUA.HyprUACallback callback, HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        handleFailure(activity, uaData, callback, profile, result, version, response);
    }

    final void isDebug(com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity activity, HyprUA.HyprUAData uaData,
                       HyprUA.HyprUACallback callback, HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        handleFailure(activity, uaData, callback, profile, result, version, response);
    }

    /**
     * Background counterpart of the activity overload: hands the failure to retryOnFail, and
     * requires a BaseBackgroundOp.
     */
    final void handleFailure(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile,
                             HyprStatusResult result, int version, Object response) {
        ((BaseBackgroundOp) this).retryOnFail(context, uaData, callback, profile, result, version, response);
    }

    final void handleBackgroundRequestFail(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                                           HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        handleFailure(context, uaData, callback, profile, result, version, response);
    }

    final void getServerEncryptedResponse(Context context, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                                          HyprAppProfile profile, HyprStatusResult result, int version, Object response) {
        handleFailure(context, uaData, callback, profile, result, version, response);
    }

    /**
     * Hands the failure and the token callback to the background op's token refresh handling;
     * requires a BaseBackgroundOp.
     */
    final void handleFailure(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                             HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int version, HyprStatusResult result) {
        ((BaseBackgroundOp) this).processOnFailForTokenRefresh(context, hyprUA, uaData, callback, tokenCallback, profile, version, result);
    }

    final void handleRequestFailure(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                                    HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int version, HyprStatusResult result) {
        handleFailure(context, hyprUA, uaData, callback, tokenCallback, profile, version, result);
    }

    final void handleRpaFailure(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                                HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int version, HyprStatusResult result) {
        handleFailure(context, hyprUA, uaData, callback, tokenCallback, profile, version, result);
    }

    final void performFail(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                           HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int version, HyprStatusResult result) {
        handleFailure(context, hyprUA, uaData, callback, tokenCallback, profile, version, result);
    }

    /**
     * This instance App overload handles a failure with a token callback, unlike the static App,
     * which forwards an args array.
     */
    final void App(Context context, HyprUA hyprUA, HyprUA.HyprUAData uaData, HyprUA.HyprUABackgroundCallback callback,
                   HyprTokenHeaderCallback tokenCallback, HyprAppProfile profile, int version, HyprStatusResult result) {
        handleFailure(context, hyprUA, uaData, callback, tokenCallback, profile, version, result);
    }

    /**
     * The token callback as an op callback, for the token exchange op.
     */
    final HyprUA.HyprUABackgroundCallback getBackgroundCallback(final HyprTokenHeaderCallback tokenCallback) {
        // Each call builds a new adapter. Both outcomes pass the context and status straight
        // through to the token callback.
        return new HyprUA.HyprUABackgroundCallback() {
            @Override
            public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                tokenCallback.onSuccess(context, hyprStatusResult);
            }

            @Override
            public void onFail(Context context, HyprStatusResult hyprStatusResult) {
                tokenCallback.onFail(context, hyprStatusResult);
            }
        };
    }

    // endregion

    // region The support log, under the names the ops use

    /**
     * Adds an entry at the given level; extra is the exception to log or the trace id to tag the
     * entry with.
     */
    final void log(Context context, long level, String message, long exceptionLevel, Object extra) {
        // A String extra is logged as the trace id. Anything else, null included since instanceof
        // is false for null, is cast to Throwable. createRpaService passes null and so takes that
        // branch. A non-String, non-Throwable extra would throw ClassCastException.
        if (extra instanceof String) {
            HyprSupportLog.addEntry(context, level, message, getLogTag(), exceptionLevel, (String) extra, null);
        } else {
            HyprSupportLog.addEntry(context, level, message, getLogTag(), exceptionLevel, (Throwable) extra);
        }
    }

    final void logEvent(Context context, long level, String message, long exceptionLevel, Object extra) {
        // This and the aliases below up to the log-level getExecutorService all write through log
        // with the same arguments.
        log(context, level, message, exceptionLevel, extra);
    }

    final void logMessage(Context context, long level, String message, long exceptionLevel, Object extra) {
        log(context, level, message, exceptionLevel, extra);
    }

    final void logOpEvent(Context context, long level, String message, long exceptionLevel, Object extra) {
        log(context, level, message, exceptionLevel, extra);
    }

    final void writeLog(Context context, long level, String message, long exceptionLevel, Object extra) {
        log(context, level, message, exceptionLevel, extra);
    }

    final void addLogEntry(Context context, long level, String message, long exceptionLevel, Object extra) {
        log(context, level, message, exceptionLevel, extra);
    }

    /**
     * This getExecutorService overload writes a support log entry.
     */
    final void getExecutorService(Context context, long level, String message, long exceptionLevel, Object extra) {
        log(context, level, message, exceptionLevel, extra);
    }

    // endregion

    // region What the ops work with

    static HyprDataModel getDataModel(Context context) {
        // Fetched from HyprSetup on each call rather than cached on the op.
        return HyprSetup.getHyprDataModel(context);
    }

    static HyprDataModel getAppData(Context context) {
        return getDataModel(context);
    }

    static HyprDataModel getDatabase(Context context) {
        return getDataModel(context);
    }

    static HyprPnaData getPnaData(Context context) {
        // Builds a new HyprPnaData on each call; nothing is shared between calls.
        return new HyprPnaData(context);
    }

    static HyprPnaData getPushPayloadHelper(Activity activity) {
        // Any Activity is a Context, so this is getPnaData under an activity parameter.
        return getPnaData(activity);
    }

    static HyprUA getHyprUA() {
        // Returns the HyprUA singleton; getUserAgent and isDexPerfLoggingEnabled return the same
        // object.
        return HyprUA.getInstance();
    }

    static HyprUA getUserAgent() {
        return getHyprUA();
    }

    static HyprUA isDexPerfLoggingEnabled() {
        return getHyprUA();
    }

    static HyprDbAdapter getDataAdapter() {
        // Database adapter registered with HyprSetup.
        return HyprSetup.getHyprDbAdapter();
    }

    static HyprActionAdapter getAuditManager() {
        // Action adapter registered with HyprSetup.
        return HyprSetup.getHyprActionAdapter();
    }

    static HyprDataModel getBroadcastProvider(Context context) {
        // Returns the same data model as getDataModel.
        return getDataModel(context);
    }

    static OfflineMode getKeyAgreementProvider() {
        // A new OfflineMode on each call, separate from the one getOfflineMode keeps on the op.
        return new OfflineMode();
    }

    static SignalsPayloadProvider getSignalsProvider() {
        // New provider on each call.
        return new SignalsPayloadProvider();
    }

    static HyprCredProv getHyprCredProv() {
        // New instance on each call.
        return new HyprCredProv();
    }

    /**
     * This install's device id, which the server knows the device by.
     */
    static String getDeviceId(Context context) {
        // Reads through a new HyprAppProperties on each call.
        return new HyprAppProperties(context).getDeviceId();
    }

    /**
     * Each of the six static methods from here down returns getDeviceId's value unchanged.
     */
    static String getApiDeviceId(Context context) {
        return getDeviceId(context);
    }

    static String readDeviceId(Context context) {
        return getDeviceId(context);
    }

    static String getRequesterId(Context context) {
        return getDeviceId(context);
    }

    static String isRelease(Context context) {
        return getDeviceId(context);
    }

    static String isShowRelease(Context context) {
        return getDeviceId(context);
    }

    static String getFingerprintApiVersion(Context context) {
        return getDeviceId(context);
    }

    // endregion
}
