/*
 * Queries the server for the status of a user's remote machines, and reconciles the reply with the
 * remote devices stored in each user profile of the app profile. start builds the endpoint URL and
 * a JSON request body, then sends the request through the profile's HyprRPA together with a
 * callback taken from dispatch's default branch. On success, that callback turns the response into
 * a HyprOpResult with buildOpResult, which runs matchMachines, collectRemovedMachines and
 * collectMissingMachines for each user profile, and passes the resulting status to the background
 * callback. On failure, it calls handleRequestFailure with a token header callback whose success
 * path starts a new op with retry set and the same cleanup flag.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMachineV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusRespMachine;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatus;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprOpResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class MachineStatusBackgroundOp extends BaseBackgroundOp {
    // Counters driving the opaque branch checks in this class.
    private static int branchSeed = 0;
    private static int branchCounter = 1;
    private static final long serialVersionUID = 42L;

    /**
     * In this file the flag is read only when the token header callback builds the retry
     * operation, which copies it into the new op.
     */
    private boolean cleanupMachines;

    /**
     * The retry flag goes to the base class setter; the token header callback builds a second
     * instance with retry set to true.
     */
    public MachineStatusBackgroundOp(final boolean retry, final boolean cleanupMachines) {
        setRetry(retry);
        setCleanupMachines(cleanupMachines);
    }

    public boolean isCleanupMachines() {
        int i = branchCounter = (branchSeed + 105) % 128;
        boolean z = this.cleanupMachines;
        int i1 = i + 75;
        branchSeed = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return z;
    }

    public void setCleanupMachines(boolean z) {
        int i = branchSeed + 53;
        branchCounter = i % 128;
        int i2 = i % 2;
        this.cleanupMachines = z;
        if (i2 == 0) {
            int i3 = 93 / 0;
        }
    }

    /**
     * start passes this enum constant to HyprRPA.sendRequest so the request is tagged with this
     * operation.
     */
    @Override
    public Operation getOperation() {
        branchSeed = (branchCounter + 83) % 128;
        Operation operation = Operation.MachineStatusBackgroundOp;
        int i = branchSeed + 55;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 44 / 0;
        }
        return operation;
    }

    // Returns either the RPA callback for the status request or the async flag, depending on the keys passed in.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notSecond = ~second;
        int notHash = ~hash;
        int mixed = ~(notHash | first);
        // The switch value is a fixed linear mix of the three keys. Callers pass fixed key pairs:
        // isAsync casts the result to Boolean, so its pair must land on case 1. start casts the
        // result to HyprRPACallback, so its pair must land on the default branch.
        switch (first * -711 + second * 713 + (~(notSecond | first) | mixed) * -712
                + (~(first | (notSecond | notHash)) | ~(second | first | hash)) * -712 + (notSecond | mixed) * 712) {

            // Only args[0] is read here. This branch supplies the async flag used by isAsync and
            // start.
            case 1:
                MachineStatusBackgroundOp machineStatusBackgroundOp = (MachineStatusBackgroundOp) args[0];
                branchCounter = (branchSeed + 27) % 128;
                return true;

            default:
                // The eight slots must be filled in exactly this order, as start and
                // createRpaCallback do. Slot 7 must be a Number, and it holds the OOB version.
                final MachineStatusBackgroundOp op = (MachineStatusBackgroundOp) args[0];
                final Context context = (Context) args[1];
                final String str = (String) args[2];
                final HyprUA hyprUA = (HyprUA) args[3];
                final HyprUA.HyprUAData hyprUAData = (HyprUA.HyprUAData) args[4];
                final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) args[5];
                final HyprAppProfile hyprAppProfile = (HyprAppProfile) args[6];
                final int intValue = ((Number) args[7]).intValue();
                // Each call builds a new callback that captures these final locals. The endpoint
                // URL, profile and OOB version it uses are therefore those of the request that
                // created it.
                HyprRPA.HyprRPACallback rpaCallback = new HyprRPA.HyprRPACallback() {
                   private static int callbackCounter = 1;
                   private static int callbackSeed;

                   @Override
                   public final void onSuccess(Object obj) {
                       int i = callbackCounter + 109;
                       callbackSeed = i % 128;
                       Object[] objArr = new Object[2];
                       objArr[0] = op;
                       objArr[1] = context;
                       // Hands op and context to BaseOp.baseDispatch, keyed by op's identity hash,
                       // before the payload type is checked, so it runs on every success callback
                       // whatever the payload is.
                       BaseOp.baseDispatch(objArr, 38612462, -38612460, System.identityHashCode(op));
                       boolean isResp = obj instanceof ServerOobVersionedDeviceWsStatusResp;
                       if (i % 2 != 0) {
                           int i1 = 8 / 0;
                       }
                       // A payload of any other type is reported as failure 114402 with a
                       // localized message, and the background callback's onSuccess is not called.
                       if (!isResp) {
                           op.reportFailure(context, hyprUABackgroundCallback, "getHyprRPACallback onSuccess - Not ServerOobVersionedDeviceWsStatusResp instance: " + obj, 114402, context.getString(R.string.hypr_error_display_op_ws_status_callback_resp_invalid));
                           callbackCounter = (callbackSeed + 103) % 128;
                       } else {
                           ServerOobVersionedDeviceWsStatusResp serverOobVersionedDeviceWsStatusResp = (ServerOobVersionedDeviceWsStatusResp) obj;
                           // Logs the endpoint URL captured when the callback was built, together
                           // with the response payload string.
                           op.writeLog(context, 16, op.getClassName() + " response endpointUrl:" + str + " - payload: " + serverOobVersionedDeviceWsStatusResp.getJsonObjectStringNoEx(), 2049L, null);
                           // The response is folded into a HyprOpResult, copied into a new
                           // HYPR_USER_AGENT status result, and then delivered to the background
                           // callback.
                           HyprOpResult opResult = op.buildOpResult(context, hyprAppProfile, serverOobVersionedDeviceWsStatusResp);
                           HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                           MachineStatusBackgroundOp.applyOpResult(hyprStatusResult, opResult);
                           hyprUABackgroundCallback.onSuccess(context, hyprStatusResult);
                       }
                   }

                   @Override
                   public final void onFail(Object obj, HyprStatusResult hyprStatusResult) {
                       // The token header callback is built before handleRequestFailure so that it
                       // can be handed on. Its success path re-runs the operation, and its failure
                       // path forwards the status to the background callback.
                       BaseOp.HyprTokenHeaderCallback tokenHeaderCallback = op.createTokenHeaderCallback(hyprUA, hyprUABackgroundCallback, hyprAppProfile);
                       // Under debug level 2050 only getLogTag is called, and its value is
                       // discarded.
                       if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050)) {
                           op.getLogTag();
                           callbackCounter = (callbackSeed + 43) % 128;
                       }
                       // The OOB version captured as intValue is passed through to the shared
                       // failure handling.
                       op.handleRequestFailure(context, hyprUA, hyprUAData, hyprUABackgroundCallback, tokenHeaderCallback, hyprAppProfile, intValue, hyprStatusResult);
                       int i3 = callbackCounter + 81;
                       callbackSeed = i3 % 128;
                       if (i3 % 2 != 0) {
                           throw null;
                       }
                   }

                };
                branchCounter = (branchSeed + 113) % 128;
                return rpaCallback;
        }
    }

    /**
     * The runtime class's simple name labels log lines, the API service, the sendRequest call and
     * the log tag.
     */
    @Override
    final String getClassName() {
        int i = branchCounter + 63;
        branchSeed = i % 128;
        int i2 = i % 2;
        String simpleName = getClass().getSimpleName();
        if (i2 != 0) {
            throw null;
        }
        return simpleName;
    }

    @Override
    final String getLogTag() {
        // Example: with the simple name "MachineStatusBackgroundOp", the tag is
        // "HYPR_CM_MachineStatusBackgroundOp".
        String str = "HYPR_CM_" + getClassName();
        branchCounter = (branchSeed + 117) % 128;
        return str;
    }

    /**
     * Returns true on every call, so the base class treats this operation as one that carries a
     * token header.
     */
    @Override
    final boolean isSupportTokenHeader() {
        int counter = branchCounter;
        branchSeed = (counter + 103) % 128;
        branchSeed = (counter + 91) % 128;
        return true;
    }

    /**
     * The flag comes from dispatch's case 1, which returns true. start repeats this same call
     * inline wherever it needs the flag.
     */
    @Override
    final boolean isAsync() {
        return ((Boolean) dispatch(new Object[]{this}, 522497408, -522497407, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Joins the base domain and the ws-status endpoint path with a single slash and no trimming. A
     * base "B" and path "E" give "B/E", and a base already ending in "/" gives a double slash.
     */
    @Override
    final String getEndpointUrl(Context context, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUafFidoData uafFidoData = hyprAppProfile.getUafFidoData();
        String baseDomainUrl = uafFidoData.getBaseDomainUrl(context);
        String str = baseDomainUrl + "/" + uafFidoData.getApiEndpoints().getDeviceApiWsStatusEndpoint();
        int i = branchSeed + 97;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Reads the OOB version, endpoint URL and SDK version before building anything. If the device
     * id, rpAppId or SDK version is empty, buildWsStatusRequest throws HyprException before any
     * request is sent.
     */
    @Override
    public void start(Context context, HyprUA.HyprUAData data, HyprUA.HyprUABackgroundCallback callback, HyprAppProfile profile) throws HyprException, JSONException {
        branchSeed = (branchCounter + 69) % 128;
        Object[] args = new Object[8];
        args[0] = this;
        args[1] = context;
        // One value serves three uses: the request body version, the API service setup, and the
        // hash key for dispatch.
        int oobVersion = profile.getOobVersionFromOobSetup(context);
        HyprUafFidoData uafFidoData = profile.getUafFidoData();
        String endpointUrl = getEndpointUrl(context, profile);
        String sdkVersion = context.getString(R.string.hypr_sdk_version);
        HyprUA userAgent = getUserAgent();
        args[2] = endpointUrl;
        args[3] = userAgent;
        args[4] = data;
        args[5] = callback;
        args[6] = profile;
        args[7] = Integer.valueOf(oobVersion);
        // This is the same call that createRpaCallback makes, with the eight slots filled in the
        // order dispatch unpacks them.
        HyprRPA.HyprRPACallback rpaCallback = (HyprRPA.HyprRPACallback) dispatch(args, 1179087332, -1179087332, oobVersion);
        // The API service is set up with the class name, endpoint, async flag and token header.
        // Its workstationStatus call gets the endpoint URL and the JSON body built from the device
        // id, rpAppId, OOB version and SDK version.
        Observable<ServerOobVersionedDeviceWsStatusResp> observable = createApiService(context, data, uafFidoData,
                oobVersion, getClassName(), endpointUrl,
                ((Boolean) dispatch(new Object[]{this}, 522497408, -522497407, System.identityHashCode(this))).booleanValue(),
                getTokenHeader(context, profile))
                .workstationStatus(endpointUrl,
                        buildWsStatusRequest(context, endpointUrl, getDeviceId(context), profile.getUafFidoData().getRpAppId(),
                                oobVersion, sdkVersion));
        // The async flag is fetched again from dispatch and passed as a boxed Boolean alongside
        // the operation enum. Replies reach the callback built above.
        data.getHyprRPA().sendRequest(context, getClassName(), observable, rpaCallback,
                (Boolean) dispatch(new Object[]{this}, 522497408, -522497407, System.identityHashCode(this)),
                getOperation());
        int i = branchCounter + 91;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * The success path asks hyprUA to perform a new MachineStatusBackgroundOp with retry true and
     * this op's cleanup flag, reusing the same background callback and app profile. The failure
     * path passes the status result to the background callback unchanged.
     */
    final BaseOp.HyprTokenHeaderCallback createTokenHeaderCallback(final HyprUA hyprUA, final HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, final HyprAppProfile hyprAppProfile) {
        BaseOp.HyprTokenHeaderCallback hyprTokenHeaderCallback = new BaseOp.HyprTokenHeaderCallback() {
           private static int tokenCounter = 1;
           private static int tokenSeed;

           @Override
           public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
               if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050)) {
                   tokenCounter = (tokenSeed + 75) % 128;
                   MachineStatusBackgroundOp.this.getLogTag();
               }
               // The new instance carries over only the cleanup flag. Everything else is rebuilt
               // when hyprUA runs it.
               hyprUA.performOperation(context, hyprUABackgroundCallback, new MachineStatusBackgroundOp(true, MachineStatusBackgroundOp.this.isCleanupMachines()), hyprAppProfile);
               int i3 = tokenCounter + 59;
               tokenSeed = i3 % 128;
               if (i3 % 2 != 0) {
                   int i4 = 41 / 0;
               }
           }

           @Override
           public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
               tokenSeed = (tokenCounter + 105) % 128;
               if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2050)) {
                   int i1 = tokenCounter + 9;
                   tokenSeed = i1 % 128;
                   if (i1 % 2 != 0) {
                       MachineStatusBackgroundOp.this.getLogTag();
                       int i2 = 44 / 0;
                   } else {
                       MachineStatusBackgroundOp.this.getLogTag();
                   }
                   tokenCounter = (tokenSeed + 27) % 128;
               }
               // No retry happens here; the original failure status ends the operation.
               hyprUABackgroundCallback.onFail(context, hyprStatusResult);
           }

        };
        int i = branchSeed + 43;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprTokenHeaderCallback;
    }

    /**
     * Runs all three scans for every user profile. A non-empty result overwrites the matching
     * field and an empty one leaves it alone. So with users A and B both having matches,
     * hyprMachineStatusUpdated ends up holding B's; if only A has matches, A's remain.
     */
    final HyprOpResult buildOpResult(Context context, HyprAppProfile hyprAppProfile, ServerOobVersionedDeviceWsStatusResp serverOobVersionedDeviceWsStatusResp) {
        HyprOpResult hyprOpResult = new HyprOpResult();
        for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles()) {
            branchCounter = (branchSeed + 91) % 128;
            // Under debug level 1026 the getters are only called, and their values are discarded.
            if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 1026)) {
                getLogTag();
                getLogTag();
                hyprUserProfile.getUserName();
                getLogTag();
                hyprUserProfile.getRemoteDeviceDatas().toDisplayText(context);
                getLogTag();
            }
            // matchMachines also updates the matched local devices, so this call has side effects
            // beyond the returned status.
            HyprMachineStatus matchMachines = matchMachines(context, hyprAppProfile.getDbId(), hyprUserProfile, serverOobVersionedDeviceWsStatusResp);
            if (!matchMachines.hyprMachineStateDatas.isEmpty()) {
                int i4 = branchCounter + 73;
                branchSeed = i4 % 128;
                hyprOpResult.hyprMachineStatusUpdated = matchMachines;
                if (i4 % 2 != 0) {
                    throw null;
                }
                branchCounter = (branchSeed + 41) % 128;
            }
            HyprMachineStatus collectRemovedMachines = collectRemovedMachines(context, hyprAppProfile.getDbId(), hyprUserProfile, serverOobVersionedDeviceWsStatusResp);
            if (!collectRemovedMachines.hyprMachineStateDatas.isEmpty()) {
                hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer = collectRemovedMachines;
            }
            HyprMachineStatus collectMissingMachines = collectMissingMachines(context, hyprAppProfile.getDbId(), hyprUserProfile, serverOobVersionedDeviceWsStatusResp);
            if (!collectMissingMachines.hyprMachineStateDatas.isEmpty()) {
                int i6 = branchCounter + 13;
                branchSeed = i6 % 128;
                hyprOpResult.hyprMachineStatusDoesNotExistOnServer = collectMissingMachines;
                if (i6 % 2 != 0) {
                    throw null;
                }
            }
        }
        return hyprOpResult;
    }

    /**
     * For each machine in the server's list, every local remote device is checked for an equal
     * machine id and machine user name. Each matched device gets an entry, a state update, and
     * possibly a new negotiated release version. A null list yields an empty status, and every
     * entry must be a ServerOobMachineV4 or the cast throws.
     */
    private HyprMachineStatus matchMachines(Context context, String str, HyprUserProfile hyprUserProfile, ServerOobVersionedDeviceWsStatusResp serverOobVersionedDeviceWsStatusResp) {
        HyprMachineStatus hyprMachineStatus = new HyprMachineStatus();
        hyprMachineStatus.hyprAppProfileDbId = str;
        if (serverOobVersionedDeviceWsStatusResp.getMachines() != null) {
            Iterator<ServerOobVersionedDeviceWsStatusRespMachine> it = serverOobVersionedDeviceWsStatusResp.getMachines().iterator();
            branchCounter = (branchSeed + 69) % 128;
            while (it.hasNext()) {
                ServerOobVersionedDeviceWsStatusRespMachine next = it.next();
                ServerOobMachineV4 serverOobMachineV4 = (ServerOobMachineV4) next.getMachine();
                for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    // Both id and user name must match. Two local devices with the same pair each
                    // produce an entry and are both updated.
                    if (hyprRemoteDevice.getMachineId().equals(serverOobMachineV4.getMachineId()) && hyprRemoteDevice.getMachineUserName().equals(serverOobMachineV4.getMachineUserName())) {
                        // Only a non-empty negotiated release version overwrites the stored one;
                        // an empty value keeps the old one.
                        if (!(serverOobMachineV4.getNegRelVer() == null || TextUtils.isEmpty(serverOobMachineV4.getNegRelVer()))) {
                            hyprRemoteDevice.setNegRelVer(context, serverOobMachineV4.getNegRelVer());
                        }
                        HyprMachineStatusData hyprMachineStatusData = new HyprMachineStatusData();
                        hyprMachineStatusData.hyprAppProfileDbId = str;
                        hyprMachineStatusData.hyprUserProfileDbId = hyprUserProfile.getDbId();
                        hyprMachineStatusData.hyprMachineProfileDbId = hyprRemoteDevice.getDbId();
                        // The server's state value is mapped to HyprMachineState once for the
                        // entry, and again when it is written onto the local device.
                        hyprMachineStatusData.hyprMachineState = HyprMachineState.getHyprMachineState(next.getState());
                        hyprMachineStatus.hyprMachineStateDatas.add(hyprMachineStatusData);
                        // This is where local device data changes. The other two scans only read
                        // devices.
                        hyprRemoteDevice.setMachineState(context, HyprMachineState.getHyprMachineState(next.getState()));
                        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 1026)) {
                            branchSeed = (branchCounter + 101) % 128;
                            getLogTag();
                            hyprRemoteDevice.getMachineId();
                            next.getState();
                        }
                    }
                }
            }
        }
        return hyprMachineStatus;
    }

    /**
     * Applies the same id and user name match to the server's removedMachines list, and marks each
     * matched local device REMOVED_FROM_SERVER. A null list yields an empty status, and local
     * devices are not modified.
     */
    private HyprMachineStatus collectRemovedMachines(Context context, String str, HyprUserProfile hyprUserProfile, ServerOobVersionedDeviceWsStatusResp serverOobVersionedDeviceWsStatusResp) {
        HyprMachineStatus hyprMachineStatus = new HyprMachineStatus();
        hyprMachineStatus.hyprAppProfileDbId = str;
        if (serverOobVersionedDeviceWsStatusResp.getRemovedMachines() != null) {
            for (ServerOobVersionedDeviceWsStatusRespMachine serverOobVersionedDeviceWsStatusRespMachine : serverOobVersionedDeviceWsStatusResp.getRemovedMachines()) {
                branchSeed = (branchCounter + 105) % 128;
                ServerOobMachineV4 serverOobMachineV4 = (ServerOobMachineV4) serverOobVersionedDeviceWsStatusRespMachine.getMachine();
                for (HyprRemoteDevice next : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    if (next.getMachineId().equals(serverOobMachineV4.getMachineId()) && next.getMachineUserName().equals(serverOobMachineV4.getMachineUserName())) {
                        if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 1026)) {
                            getLogTag();
                            next.getMachineUserName();
                            next.getMachineUserName();
                        }
                        HyprMachineStatusData hyprMachineStatusData = new HyprMachineStatusData();
                        hyprMachineStatusData.hyprAppProfileDbId = str;
                        hyprMachineStatusData.hyprUserProfileDbId = hyprUserProfile.getDbId();
                        hyprMachineStatusData.hyprMachineProfileDbId = next.getDbId();
                        hyprMachineStatusData.hyprMachineState = HyprMachineState.REMOVED_FROM_SERVER;
                        hyprMachineStatus.hyprMachineStateDatas.add(hyprMachineStatusData);
                    }
                }
                branchSeed = (branchCounter + 39) % 128;
            }
        }
        branchCounter = (branchSeed + 39) % 128;
        return hyprMachineStatus;
    }

    /**
     * The first pass collects the db ids of local devices that match a machine in the server's
     * list. The second pass flags every other local device as DOES_NOT_EXIST_ON_SERVER. A null
     * list flags nothing, while an empty list flags every local device except those excluded
     * below.
     */
    private HyprMachineStatus collectMissingMachines(Context context, String str, HyprUserProfile hyprUserProfile, ServerOobVersionedDeviceWsStatusResp serverOobVersionedDeviceWsStatusResp) {
        HyprMachineStatus hyprMachineStatus = new HyprMachineStatus();
        hyprMachineStatus.hyprAppProfileDbId = str;
        if (serverOobVersionedDeviceWsStatusResp.getMachines() != null) {
            // Membership is tested with contains, that is, by equals on the db id values.
            List arrayList = new ArrayList<>();
            for (ServerOobVersionedDeviceWsStatusRespMachine serverOobVersionedDeviceWsStatusRespMachine : serverOobVersionedDeviceWsStatusResp.getMachines()) {
                ServerOobMachineV4 serverOobMachineV4 = (ServerOobMachineV4) serverOobVersionedDeviceWsStatusRespMachine.getMachine();
                for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                    if (hyprRemoteDevice.getMachineId().equals(serverOobMachineV4.getMachineId())) {
                        if (hyprRemoteDevice.getMachineUserName().equals(serverOobMachineV4.getMachineUserName())) {
                            branchCounter = (branchSeed + 65) % 128;
                            arrayList.add(hyprRemoteDevice.getDbId());
                            branchSeed = (branchCounter + 57) % 128;
                        }
                    }
                }
            }
            branchSeed = (branchCounter + 67) % 128;
            for (HyprRemoteDevice hyprRemoteDevice2 : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                // Example: local devices d1, d2 and d3 are stored, with d3's machine id
                // "VDI_VALUE_NOT_SET", and the server lists only d1. Only d2 is flagged, because
                // devices with that machine id are never reported.
                if (!arrayList.contains(hyprRemoteDevice2.getDbId()) && !hyprRemoteDevice2.getMachineId().equals("VDI_VALUE_NOT_SET")) {
                    if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 1026)) {
                        getLogTag();
                        hyprRemoteDevice2.getMachineUserName();
                        hyprRemoteDevice2.getMachineUserName();
                    }
                    HyprMachineStatusData hyprMachineStatusData = new HyprMachineStatusData();
                    hyprMachineStatusData.hyprAppProfileDbId = str;
                    hyprMachineStatusData.hyprUserProfileDbId = hyprUserProfile.getDbId();
                    hyprMachineStatusData.hyprMachineProfileDbId = hyprRemoteDevice2.getDbId();
                    hyprMachineStatusData.hyprMachineState = HyprMachineState.DOES_NOT_EXIST_ON_SERVER;
                    hyprMachineStatus.hyprMachineStateDatas.add(hyprMachineStatusData);
                }
            }
        }
        return hyprMachineStatus;
    }

    /**
     * str is the endpoint (used only for logging), str2 the device id, str3 the rpAppId, i the OOB
     * version and str4 the SDK version. All three string fields must be non-empty for a body to be
     * built.
     */
    private JsonObject buildWsStatusRequest(Context context, String str, String str2, String str3, int i, String str4) throws HyprException, JSONException {
        int i1 = branchSeed + 61;
        branchCounter = i1 % 128;
        boolean deviceIdEmpty = TextUtils.isEmpty(str2);
        if (i1 % 2 == 0) {
            int i2 = 63 / 0;
        }
        if (!deviceIdEmpty) {
            branchCounter = (branchSeed + 87) % 128;
            if (!TextUtils.isEmpty(str3)) {
                int i2 = branchCounter + 59;
                branchSeed = i2 % 128;
                boolean sdkVersionEmpty = TextUtils.isEmpty(str4);
                if (i2 % 2 != 0) {
                    throw null;
                }
                if (!sdkVersionEmpty) {
                    // The body holds the device id, rpAppId and SDK version, and its version is
                    // set to the OOB version. It is logged, then returned as a Gson object.
                    ServerOobVersionedDeviceWsStatus serverOobVersionedDeviceWsStatus = new ServerOobVersionedDeviceWsStatus(str2, str3, str4);
                    serverOobVersionedDeviceWsStatus.setVersion(i);
                    writeLog(context, 16, getClassName() + " request endpointUrl:" + str + " - payload: " + serverOobVersionedDeviceWsStatus.getJsonObjectStringNoEx(), 2049L, null);
                    return serverOobVersionedDeviceWsStatus.getGsonObject();
                }
            }
        }
        // The same error code 1305, detail 114401, display string and CONTACT_SUPPORT action are
        // used whichever of the three fields is empty. The message lists all three values.
        String str5 = "getJsonObject invalid empty fields - deviceId: " + str2 + " rpAppId: " + str3 + " sdkVersion: " + str4;
        writeLog(context, 1, str5, 67585L, null);
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, str5, 114401, context.getString(R.string.hypr_error_display_op_ws_status_req_rpappid_empty), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Packs the arguments in the order dispatch's default branch reads them, using the same key
     * pair as start, and with the OOB version as the hash key.
     */
    private HyprRPA.HyprRPACallback createRpaCallback(Context context, String str, HyprUA hyprUA, HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, HyprAppProfile hyprAppProfile, int i) {
        return (HyprRPA.HyprRPACallback) dispatch(new Object[]{this, context, str, hyprUA, hyprUAData, hyprUABackgroundCallback, hyprAppProfile, Integer.valueOf(i)}, 1179087332, -1179087332, i);
    }
}
