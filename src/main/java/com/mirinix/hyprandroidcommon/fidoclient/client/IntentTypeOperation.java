/*
 * Runs one UAF operation request through the FIDO client: it parses the incoming UAF message,
 * picks the one request entry with the highest valid version, checks the AppID scheme (fetching
 * facets for https AppIDs), then dispatches by operation either to an operation manager or to an
 * ASM or registrations activity. processIntent is the entry point; its first call selects the
 * header and checks the facets, and later calls, the facet callback and activity replies all
 * re-enter processMessage. processActivityResult receives each activity reply; Reg and Auth
 * replies collect in responseData until the client data model reports the match list verified
 * complete, and then one response message is built and returned. Every failure ends the flow
 * through returnFailFinish with a FIDO_CLIENT status result that carries its own display code.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmAuthToDereg;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprConformanceLogger;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds state across several calls for one incoming message: the selected request and its array
 * index, the operation manager created for its op, the header and facet id used to build the final
 * response, and the ASM replies gathered so far. started and responseData are only set or appended
 * in this class and are never cleared, so the state of one message carries into any later call on
 * the same instance.
 */
public class IntentTypeOperation extends IntentTypeBase
{
    private static final long serialVersionUID = 42L;
    /**
     * Sentinel activity-result payload. When processActivityResult receives exactly this string,
     * it skips reply parsing and runs processMessage again, so the flow moves on to its next step
     * instead of handling an ASM reply.
     */
    private static final String DO_NOT_PROCESS = "HYPR_DO_NOT_PROCESS_ASM_OUT";


    /**
     * Built from the runtime class, so a subclass logs under its own simple name behind the
     * HYPR_CM_ prefix.
     */
    private final String logTag = "HYPR_CM_"+this.getClass().getSimpleName();
    /**
     * Facet id of the calling app, resolved in initOperationHeader from the calling uid. It stays
     * null until a Reg, Auth or Dereg branch of processMessage runs, and it is then passed to
     * processOperation and later to createResponse.
     */
    private String facetId;
    /**
     * Set on the first processIntent call, so header selection and the facet check run only once;
     * every later call goes straight to processMessage.
     */
    private boolean started = false;
    /**
     * The request entry chosen by processBaseHeaderRequest, deserialized only as
     * BaseHeaderRequest. processMessage reads its op and then re-reads the same array element as
     * the concrete request class for that op.
     */
    private BaseHeaderRequest headerRequest;
    /**
     * Position of headerRequest in the protocol message array, or -1 while no entry is chosen.
     * processMessage rejects a negative value before it indexes the raw JSON array.
     */
    private int requestIndex;

    /**
     * Replaced on every processMessage dispatch. processActivityResult routes each reply by this
     * manager's operation, and processRegAuthAsmResp uses it to build the final response.
     */
    private OperationManagerBase operationManager;
    /**
     * Gains one entry per accepted Reg or Auth ASM reply and is passed whole to createResponse
     * once the match list is verified complete.
     */
    private final ArrayList<BaseJsonObject> responseData = new ArrayList<>();
    /**
     * Copy of the dispatched request's header, made in initOperationHeader and used as the header
     * of the final response.
     */
    private OperationHeader operationHeader;

    /**
     * Package-private, so only classes in this package create instances; all state starts empty
     * and is filled in by processIntent.
     */
    IntentTypeOperation()
    {
    }

    /**
     * Also tags every returnFailFinish call in this class, so each failure here is reported under
     * UAF_OPERATION_RESULT.
     */
    @Override
    public String getIntentTypeName()
    {
        return UafIntentType.UAF_OPERATION_RESULT.name();
    }

    /**
     * The first pass resets requestIndex and lets processBaseHeaderRequest decide whether to go
     * on. That method returns false on failure and also when it has already run processMessage or
     * handed the continuation to the facet callback, so processMessage runs here only when the
     * AppID needed no facet lookup. Later passes skip selection and only dispatch.
     */
    @Override
    final void processIntent(final HyprFidoClientInterface hyprFidoClientInterface)
    {
        if (!started) {
            started = true;
            requestIndex = -1;

            if (!processBaseHeaderRequest(hyprFidoClientInterface)) {
                return;
            }
        }
        processMessage(hyprFidoClientInterface);
    }

    /**
     * Handles the string returned by a launched activity. Routing uses the operation of the
     * manager that processMessage created, not the header op, so each reply is handled for
     * whichever manager is current when it arrives.
     */
    @Override
    final void processActivityResult(final HyprFidoClientInterface hyprFidoClientInterface, final String asmResponse)
    {
        // The sentinel is checked first so it is never fed to the JSON parsers; it only starts
        // another processMessage pass.
        if (asmResponse.equals(DO_NOT_PROCESS)) {
            processMessage(hyprFidoClientInterface);
            return;
        }

        switch (operationManager.getOperation()) {
            case Reg:
                // Reg and Auth replies share one parser; the last argument is only the prefix of
                // the conformance log line for the built response.
                processRegAuthAsmResp(hyprFidoClientInterface, asmResponse, Operation.Reg, "RegResp:");
                break;

            case Auth:
                processRegAuthAsmResp(hyprFidoClientInterface, asmResponse, Operation.Auth, "AuthResp:");
                break;

            case Dereg:
                // Each Dereg reply pops the head of the pending deregistration list and sends that
                // ASM request, without parsing the reply. With two entries left, the next two
                // replies each send one request, and the third reply finds the list empty and
                // finishes.
                if (hyprFidoClientInterface.getClientDataModel().getAsmAuthToDeregs().size() > 0) {
                    final AsmAuthToDereg asmAuthToDereg = hyprFidoClientInterface.getClientDataModel()
                            .getAsmAuthToDeregs().remove(0);
                    try {
                        operationManager.sendAsmRequest(hyprFidoClientInterface, asmAuthToDereg.getAaid(),
                                asmAuthToDereg.getAsmRequest());
                    } catch (final Exception e) {
                        // Failure while sending a queued Dereg request is logged and ends the
                        // operation with display code 113065.
                        if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), 65666L)) {
                            Log.e(logTag, "processActivityResult Dereg exception", e);
                        }
                        final String errorString = "processActivityResult Dereg exception: " + e.toString();
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113065,
                                        hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                } else {
                    // The list is drained: the operation finishes with an empty key, an empty
                    // value and no status result, since deregistration returns no message body
                    // here.
                    hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(),
                            "", "", null);
                }
                break;

            case GetInfo:
            case GetReg:
            case OpenSettings:
                // These operations build no response; the activity reply is not parsed, and its
                // arrival alone finishes the operation with an empty result.
                hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(),
                        "", "", null);
                break;

            default:
                // Any other operation reported by the manager fails with display code 113067.
                final String errorString = "processActivityResult invalid operation:" + operationManager.getOperation();
                HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, null);
                hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113067,
                                hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procactres_op_invalid),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    @Override
    final OperationManagerBase getOperationManager()
    {
        // Returns the manager created by the latest processMessage dispatch; it is null until the
        // first dispatch.
        return operationManager;
    }

    /**
     * Selects which entry of the protocol message array to run, then checks its AppID. It returns
     * true only when the caller should go on to processMessage itself; false means the flow
     * already failed, already ran processMessage (check-policy path) or now waits for the facet
     * callback. Any exception, including one thrown inside processTrustedFacets, is logged and
     * ends the flow with display code 113053 for ActivityNotFoundException and 113054 for anything
     * else.
     */
    private boolean processBaseHeaderRequest(final HyprFidoClientInterface hyprFidoClientInterface)
    {
        final String messageExtra = hyprFidoClientInterface.getClientDataModel().getIntentData().getMessageExtra();

        try {
            final Gson gson = new Gson();
            // The message extra is a JSON UafMessage whose protocol message is itself a JSON
            // string holding an array of requests, so Gson parses two levels; input that does not
            // fit this shape throws into the catch below.
            final UafMessage uafmessage = gson.fromJson(messageExtra, UafMessage.class);
            final Type reqListType = new TypeToken<ArrayList<BaseHeaderRequest>>(){}.getType();
            final ArrayList<BaseHeaderRequest> requestList = gson.fromJson(uafmessage.getUafProtocolMessage(), reqListType);

            // Cleared again so that a repeated call starts the selection from nothing.
            requestIndex = -1;
            headerRequest = null;

            // Among valid entries the one with the highest version wins: an entry replaces the
            // current best when isLower reports the best lower than the entry. So, where isLower
            // orders 1.0 below 1.1, entries 1.0 then 1.1 end with requestIndex 1, while 1.1 then
            // 1.1 fails as a duplicate. Entries that fail isValid are skipped without error.
            for (int i = 0; i < requestList.size(); i++) {
                final BaseHeaderRequest blockRequests = requestList.get(i);

                // A missing header or op in any entry aborts the whole selection with display code
                // 113050, even if another entry would be usable.
                if ((blockRequests.getHeader() == null) || (blockRequests.getHeader().getOp() == null)) {
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                            "processBaseHeaderRequest - no valid BaseHeaderRequest operation", logTag, 65665L, null);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    "processBaseHeaderRequest - no valid BaseHeaderRequest operation", 113050,
                                    hyprFidoClientInterface.getBaseActivity().getString(R
                                            .string.hypr_error_display_fc_itop_procbase_head_null),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return false;
                }

                final Operation headerOp = blockRequests.getHeader().getOp();
                // isValid receives true for both Reg and Auth, and false for Dereg, GetInfo,
                // GetReg and OpenSettings.
                final boolean isReg = ((headerOp == Operation.Reg) || (headerOp == Operation.Auth));

                if (blockRequests.isValid(isReg)) {
                    if (headerRequest == null) {
                        headerRequest = blockRequests;
                        requestIndex = i;
                    } else if (headerRequest.getHeader().getVersion().isLower(blockRequests.getHeader().getVersion())) {
                        headerRequest = blockRequests;
                        requestIndex = i;
                    } else if (headerRequest.getHeader().getVersion().equals(blockRequests.getHeader().getVersion())) {
                        final String errorString = "processBaseHeaderRequest - duplicate header versions: " +
                                headerRequest.getHeader().getVersion();
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                                errorString, logTag,65665L, null);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 4, errorString,
                                        113051, hyprFidoClientInterface.getBaseActivity().getString(R
                                        .string.hypr_error_display_fc_itop_procbase_head_ver),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return false;
                    }
                }
            }

            // No valid entry at all, including an empty array, is reported as an unsupported
            // protocol version with error code 4 and display code 113052.
            if (headerRequest == null) {
                HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                        "UPV Version Not Supported.", logTag,65665L, null);
                hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 4,
                                "UPV Version Not Supported.",
                                113052, hyprFidoClientInterface.getBaseActivity().getString(R
                                .string.hypr_error_display_fc_itop_procbase_upv_ver),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return false;
            } else if (hyprFidoClientInterface.getReturnIntentTypeName().equals(UafIntentType.CHECK_POLICY_RESULT.name())) {
                processMessage(hyprFidoClientInterface);
                return false;
            }
            // Otherwise the AppID scheme decides, and the result of processTrustedFacets becomes
            // this method's result.
            return processTrustedFacets(hyprFidoClientInterface);
        }
        catch (final Exception e) {
            // ActivityNotFoundException gets its own message and display code; every other
            // exception shares the generic text with its toString appended.
            final String errorString = "processBaseHeaderRequest " +(e instanceof ActivityNotFoundException ?
                    "headerRequest ActivityNotFoundException - no FIDO ASM Activity found." :
                    "Exception exception: " + e.toString());
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString,
                    logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                            errorString, e instanceof ActivityNotFoundException ? 113053 : 113054,
                            hyprFidoClientInterface.getBaseActivity().getString(e instanceof ActivityNotFoundException ?
                                    R.string.hypr_error_display_fc_itop_procbase_actnotfound_exception :
                                    R.string.hypr_error_display_fc_itop_procbase_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Reached only after the catch, so a failure never lets processIntent continue.
        return false;
    }

    /**
     * Checks the AppID scheme of the selected request after storing it as the current operation
     * AppID. An https AppID starts a facet lookup, online through TrustedFacetsAdapter or offline
     * from the stored facets response, and the flow then continues in TrustedFacetsCallback, so
     * false is returned. An http AppID fails with error code 7 and display code 113058. A null
     * activity, or an AppID with neither prefix, returns true so processIntent calls
     * processMessage directly.
     */
    private boolean processTrustedFacets(final HyprFidoClientInterface hyprFidoClientInterface)
    {
        final Activity context = hyprFidoClientInterface.getBaseActivity();

        if (context != null) {
            //set the current appid
            hyprFidoClientInterface.getClientDataModel().setCurrentOpAppId(context, headerRequest.getHeader().getAppID());

            if (App.isShowDebug(context, 130L)) {
                hyprFidoClientInterface.getClientDataModel().getCurrentOpAppId();
            }

            if (headerRequest.getHeader().getAppID().startsWith("https://"))
            {
                // The callback is an inner instance, so on success it calls processMessage on this
                // same object and sees the headerRequest and requestIndex chosen above.
                final BaseJsonObjectCallback baseJsonObjectCallback = new TrustedFacetsCallback(context,
                        hyprFidoClientInterface);

                final TrustedFacetsAdapter trustedFacetsAdapter = new TrustedFacetsAdapter();

                // With a network connection the facets are requested for the AppID and the
                // callback fires when that call completes; without one, the facets response held
                // by the client data model is used instead.
                if (NetworkUtils.isNetworkConnected(context)) {
                    trustedFacetsAdapter.getTrustedFacets(context, baseJsonObjectCallback,
                            headerRequest.getHeader().getAppID());
                } else { // use offline mode
                    final String trustedFacetsJsonResponse = hyprFidoClientInterface.getClientDataModel().getFacetsResponse();

                    App.isShowDebug(context, 130L);

                    // TextUtils.isEmpty covers both null and empty, and either case fails through
                    // onFail with display code 113057 instead of skipping the facet step.
                    if (!TextUtils.isEmpty(trustedFacetsJsonResponse)) {
                        try {
                            final Gson gson = new Gson();
                            final Type facetListType = new TypeToken<ServerConfGetFacetsResponse>(){}.getType();

                            // The stored JSON is parsed as ServerConfGetFacetsResponse, the type
                            // onSuccess accepts; a parse exception goes to onFail with display
                            // code 113056.
                            baseJsonObjectCallback.onSuccess(gson.fromJson(trustedFacetsJsonResponse, facetListType));
                        } catch (final Exception e) {
                            final String errorString = "TrustedFacets Offline JSON Parsing Exception: "+ e.toString();
                            HyprSupportLog.addEntry(context, 1L, errorString, logTag,
                                    65665L, e);
                            baseJsonObjectCallback.onFail((new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7,
                                    errorString, 113056, context.getString(R.string
                                    .hypr_error_display_fc_itop_proctf_json), HyprStatusResult.ResolveAction.CONTACT_SUPPORT)));
                        }
                    } else {
                        final String errorString = "TrustedFacets Offline Cached Response Empty.";
                        HyprSupportLog.addEntry(context, 1L, errorString, logTag, 65665L, null);
                        baseJsonObjectCallback.onFail(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7,
                                errorString, 113057, context.getString(R.string
                                .hypr_error_display_fc_itop_proctf_empty_cache),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                }
                // False because the flow now continues only from the callback; returning true
                // would make processIntent run processMessage a second time.
                return false;
            } else if (headerRequest.getHeader().getAppID().startsWith("http://")) {
                // A plain http AppID is refused outright instead of being looked up.
                final String errorString = "processTrustedFacet starts with http://";
                HyprSupportLog.addEntry(context, 1L, errorString, logTag, 65665L, null);
                hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7, errorString,
                                113058, context.getString(R.string.hypr_error_display_fc_itop_proctf_not_https),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return false;
            }
        }
        return true;
    }

    /**
     * Performs one dispatch step for the selected request. Without valid discovery it calls
     * startDiscovery and does nothing else. Otherwise it re-parses the message, checks
     * headerRequest and requestIndex, creates the operation manager for the header op, and either
     * hands the typed request to it (Reg, Auth, Dereg) or launches an activity (OpenSettings,
     * GetInfo, GetReg). It runs again after each Reg or Auth reply until the match list is
     * complete, replacing operationManager each time.
     */
    private void processMessage(final HyprFidoClientInterface hyprFidoClientInterface)
    {
        final String messageExtra = hyprFidoClientInterface.getClientDataModel().getIntentData().getMessageExtra();

        try {
            // Dispatch waits on discovery: when discovery is not valid the message is left
            // untouched and the else branch below starts discovery instead.
            if (hyprFidoClientInterface.getClientDataModel().isDiscoveryValid(hyprFidoClientInterface.getBaseActivity())) {
                final Gson gson = new Gson();
                final UafMessage uafmessage = gson.fromJson(messageExtra, UafMessage.class);

                if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), 524418L)) {
                    uafmessage.getUafProtocolMessage();
                }

                // headerRequest is null when selection never succeeded, for instance when this
                // method is reached without a first processIntent pass having chosen an entry;
                // display code 113059.
                if (headerRequest == null) {
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                            "processMessage - no valid BaseHeaderRequest", logTag, 65665L, null);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    "processMessage - no valid BaseHeaderRequest", 113059,
                                    hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_headreqhigh_null),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }

                // requestIndex is set together with headerRequest, so a negative value means the
                // two are out of step; display code 113060.
                if (requestIndex < 0) {
                    final String errorString = "processMessage - index invalid:" + requestIndex;
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag,65665L, null);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    errorString, 113060, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_index_invalid), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }

                final Type reqListType = new TypeToken<ArrayList<BaseHeaderRequest>>(){}.getType();
                final ArrayList<BaseHeaderRequest> requestList = gson.fromJson(uafmessage.getUafProtocolMessage(),
                        reqListType);
                final BaseHeaderRequest baseHeaderRequest;

                // The switch reads the op from the selected header, while processActivityResult
                // later routes by operationManager.getOperation().
                switch (headerRequest.getHeader().getOp()) {
                    case Reg:
                        operationManager = new OperationManagerReg();
                        // The chosen element is re-read from the raw JSON array as
                        // RegistrationRequest, because the earlier list was parsed only as
                        // BaseHeaderRequest and Gson drops fields that the base type lacks;
                        // requestIndex has to point into this same array.
                        baseHeaderRequest = gson.fromJson(JsonParser.parseString(uafmessage.getUafProtocolMessage())
                                .getAsJsonArray().get(requestIndex), RegistrationRequest.class);
                        // initOperationHeader has to run before processOperation, because it sets
                        // facetId, which is passed a few lines below, and may fill an empty AppID
                        // on the request.
                        initOperationHeader(hyprFidoClientInterface, baseHeaderRequest);
                        try {
                            // When the conformance logger is on, the request JSON is appended with
                            // a RegReq: prefix; any logging exception is swallowed so the
                            // operation still runs.
                            if (HyprConformanceLogger.isOn()) {
                                HyprConformanceLogger.logToFile(hyprFidoClientInterface.getBaseActivity(),
                                        "HyprFidoServerClientLogs.txt", "RegReq:" + uafmessage.getUafProtocolMessage());
                            }
                        } catch (final Exception ignored) {
                            // conformance logging failures do not stop the operation
                        }
                        operationManager.processOperation(hyprFidoClientInterface, uafmessage, baseHeaderRequest, facetId);
                        break;

                    case Auth:
                        operationManager = new OperationManagerAuth();
                        // Same re-read as Reg, typed here as AuthenticationRequest and logged with
                        // an AuthReq: prefix.
                        baseHeaderRequest = gson.fromJson(JsonParser.parseString(uafmessage.getUafProtocolMessage())
                                .getAsJsonArray().get(requestIndex), AuthenticationRequest.class);
                        initOperationHeader(hyprFidoClientInterface, baseHeaderRequest);
                        try {
                            if (HyprConformanceLogger.isOn()) {
                                HyprConformanceLogger.logToFile(hyprFidoClientInterface.getBaseActivity(),
                                        "HyprFidoServerClientLogs.txt", "AuthReq:" + uafmessage.getUafProtocolMessage());
                            }
                        } catch (final Exception ignored) {
                            // conformance logging failures do not stop the operation
                        }
                        operationManager.processOperation(hyprFidoClientInterface, uafmessage, baseHeaderRequest, facetId);
                        break;

                    case Dereg:
                        operationManager = new OperationManagerDereg();
                        // Same re-read as Reg, typed here as DeregistrationRequest and logged with
                        // a DeregReq: prefix.
                        baseHeaderRequest = gson.fromJson(JsonParser.parseString(uafmessage.getUafProtocolMessage())
                                .getAsJsonArray().get(requestIndex), DeregistrationRequest.class);
                        initOperationHeader(hyprFidoClientInterface, baseHeaderRequest);
                        try {
                            if (HyprConformanceLogger.isOn()) {
                                HyprConformanceLogger.logToFile(hyprFidoClientInterface.getBaseActivity(),
                                        "HyprFidoServerClientLogs.txt", "DeregReq:" + uafmessage.getUafProtocolMessage());
                            }
                        } catch (final Exception ignored) {
                            // conformance logging failures do not stop the operation
                        }
                        operationManager.processOperation(hyprFidoClientInterface, uafmessage, baseHeaderRequest, facetId);
                        break;

                    case OpenSettings:
                        // OpenSettings also uses OperationManagerGetInfo; the ASM request carrying
                        // OpenSettings is built here and sent straight to the ASM activity, not
                        // through the manager.
                        operationManager = new OperationManagerGetInfo();
                        final ASMRequest openSettingsRequest = new ASMRequest<>();
                        openSettingsRequest.setRequestType(Request.OpenSettings);
                        openSettingsRequest.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
                        try {
                            // Only the first available AAID is used, with authenticator index 0;
                            // an empty or null AAID list makes this step throw, and the catch-all
                            // below reports it with display code 113065.
                            final List<String> availAaidArrayList = hyprFidoClientInterface.getClientDataModel().getAvailAaids();
                            openSettingsRequest.setAuthenticatorIndex(0);
                            final AsmIntentInfo asmIntentInfo = hyprFidoClientInterface.getClientDataModel().getAsmIntentInfo(availAaidArrayList.get(0));

                            if (asmIntentInfo != null) {
                                final String packageName = asmIntentInfo.getPackageName();
                                final String activityName = asmIntentInfo.getActivityName();
                                final Intent asmIntent = new Intent();
                                asmIntent.setClassName(packageName, activityName);
                                // The ASM receives the request JSON under the message extra;
                                // persona data is added only when the persona reports itself
                                // valid.
                                asmIntent.putExtra("message", openSettingsRequest.getJsonObject().toString());

                                if (hyprFidoClientInterface.getClientDataModel().getHyprPersona().isValid()) {
                                    asmIntent.putExtra("INTENT_KEY_PERSONA_DATA",
                                            hyprFidoClientInterface.getClientDataModel().getHyprPersona());
                                }

                                // The background check runs just before launch; if it throws, the
                                // activity's own handler gets the exception and this method
                                // returns without starting the ASM activity or calling
                                // returnFailFinish.
                                try {
                                    HyprException.throwIfBackgrounded(hyprFidoClientInterface.getBaseActivity());
                                } catch (final HyprException hyprException) {
                                    hyprFidoClientInterface.getBaseActivity().handleHyprException(hyprException);
                                    return;
                                }

                                // startActivityForResult returns the reply to the base activity
                                // under request code 12120.
                                hyprFidoClientInterface.getBaseActivity().startActivityForResult(
                                        asmIntent, 12120);
                            } else {
                                // No ASM intent info for the first AAID is raised as a
                                // HyprException carrying display code 113061.
                                final String errorString = "sendAsmRequest OpenSettings asmIntentInfo null";
                                HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(),
                                        1L, errorString, logTag,65665L, null);
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                        errorString, 113061, hyprFidoClientInterface.getBaseActivity()
                                        .getString(R.string.hypr_error_display_fc_itop_procmsg_intent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                        } catch (final JSONException e) {
                            // Each inner failure type maps to its own display code: JSON 113062,
                            // no matching activity 113063, activity not exported 113064, anything
                            // else 113065.
                            final String errorString = "sendAsmRequest OpenSettings JSONException:" + e.toString();
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113062, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final ActivityNotFoundException e) {
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "sendAsmRequest OpenSettings ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest OpenSettings ActivityNotFoundException - no FIDO ASM Activity found.", 113063, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final SecurityException e) {
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "sendAsmRequest OpenSettings SecurityException - target activity not exported in manifest", logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest OpenSettings SecurityException - target activity not exported in manifest", 113064, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_sec_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final Exception e) {
                            final String errorString = "sendAsmRequest OpenSettings Exception:" + e.toString();
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113065, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        }
                        break;

                    case GetInfo:
                        // GetInfo mirrors OpenSettings: a GetInfo ASM request goes to the first
                        // available AAID's ASM activity under request code 12120, with the same
                        // failure codes.
                        operationManager = new OperationManagerGetInfo();
                        final ASMRequest request = new ASMRequest<>();
                        request.setRequestType(Request.GetInfo);
                        request.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
                        try {
                            final List<String> availAaids = hyprFidoClientInterface.getClientDataModel().getAvailAaids();
                            // As in OpenSettings, an empty or null AAID list throws here and is
                            // reported by the catch-all with display code 113065.
                            final AsmIntentInfo asmIntent = hyprFidoClientInterface.getClientDataModel().getAsmIntentInfo(availAaids.get(0));

                            if (asmIntent != null) {
                                final String packageName = asmIntent.getPackageName();
                                final String activityName = asmIntent.getActivityName();
                                final Intent startServiceIntent = new Intent();
                                startServiceIntent.setClassName(packageName, activityName);
                                startServiceIntent.putExtra("message", request.getJsonObject().toString());

                                if (hyprFidoClientInterface.getClientDataModel().getHyprPersona().isValid()) {
                                    startServiceIntent.putExtra("INTENT_KEY_PERSONA_DATA",
                                            hyprFidoClientInterface.getClientDataModel().getHyprPersona());
                                }

                                try {
                                    HyprException.throwIfBackgrounded(hyprFidoClientInterface.getBaseActivity());
                                } catch (final HyprException hyprException) {
                                    hyprFidoClientInterface.getBaseActivity().handleHyprException(hyprException);
                                    return;
                                }

                                hyprFidoClientInterface.getBaseActivity().startActivityForResult(
                                        startServiceIntent, 12120);

                            } else {
                                final String errorString = "sendAsmRequest GetInfo asmIntentInfo null";
                                HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag,65665L, null);
                                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113061, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_intent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                            }
                        } catch (final JSONException e) {
                            final String errorString = "sendAsmRequest GetInfo JSONException:" + e.toString();
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113062, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final ActivityNotFoundException e) {
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "sendAsmRequest GetInfo ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest GetInfo ActivityNotFoundException - no FIDO ASM Activity found.", 113063, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final SecurityException e) {
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "sendAsmRequest GetInfo SecurityException - target activity not exported in manifest", logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequest GetInfo SecurityException - target activity not exported in manifest", 113064, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_sec_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        } catch (final Exception e) {
                            final String errorString = "sendAsmRequest GetInfo Exception:" + e.toString();
                            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113065, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        }
                        break;

                    case GetReg:
                        // GetReg starts HyprGetRegistrationsActivity, passing the whole client
                        // data model and, when valid, the persona data, under request code 11040;
                        // no ASM request is built here.
                        final HyprBaseActivity context = hyprFidoClientInterface.getBaseActivity();
                        final Intent challengeIntent = new Intent(context, HyprGetRegistrationsActivity.class);
                        challengeIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL",
                                hyprFidoClientInterface.getClientDataModel());
                        if (hyprFidoClientInterface.getClientDataModel().getHyprPersona().isValid()) {
                            challengeIntent.putExtra("INTENT_KEY_PERSONA_DATA",
                                    hyprFidoClientInterface.getClientDataModel().getHyprPersona());
                        }
                        try {
                            // Same background check as the ASM launches: a backgrounded activity
                            // handles the exception itself and nothing is started.
                            HyprException.throwIfBackgrounded(hyprFidoClientInterface.getBaseActivity());
                        } catch (final HyprException hyprException) {
                            hyprFidoClientInterface.getBaseActivity().handleHyprException(hyprException);
                            return;
                        }

                        hyprFidoClientInterface.getBaseActivity().startActivityForResult(challengeIntent,
                                11040);

                        break;

                    default:
                        // Any other header op fails with display code 113066.
                        final String errorString = "processMessage invalid operation:" + headerRequest.getHeader().getOp();
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag,65665L, null);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString,
                                        113066, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_op_invalid),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            } else {
                App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), 130L);
                // Discovery is started instead of dispatching; nothing in this method records that
                // a dispatch is still pending.
                hyprFidoClientInterface.startDiscovery();
            }
        }
        catch (final JSONException e) {
            // A JSONException escaping the Reg, Auth or Dereg branches, outside the inner
            // OpenSettings and GetInfo handlers, ends here with display code 113062.
            final String errorString = "processMessage JSONException: " + e.toString();
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113062, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        catch(final ActivityNotFoundException e)
        {
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "processMessage processMessage ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processMessage processMessage ActivityNotFoundException - no FIDO ASM Activity found.", 113063, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        catch(final HyprException e)
        {
            // A HyprException keeps its own status result instead of a new one being built, so the
            // codes it carries reach the caller unchanged.
            final String errorString = "sendAsmRequest Exception exception: " + e.toString();
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), e.getStatusResult());
        }
        catch(final Exception e)
        {
            // Any remaining exception, such as a failed re-parse or an index beyond the array,
            // ends with display code 113065.
            final String errorString = "processMessage Exception exception: " + e.toString();
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorString, 113065, hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procmsg_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Records the header of the request being dispatched and resolves the caller's facet id. The
     * Version is rebuilt from major and minor, and the op, AppID and server data go into a new
     * OperationHeader that createResponse later uses. The AppID in operationHeader is read before
     * the substitution below, so it holds the value as received, and only the request object gets
     * the facet id.
     */
    private void initOperationHeader(final HyprFidoClientInterface hyprFidoClientInterface, final BaseHeaderRequest baseHeaderRequest)
    {
        final Version version = new Version( baseHeaderRequest.getHeader().getVersion().getMajor(),
                baseHeaderRequest.getHeader().getVersion().getMinor());
        final Operation op = baseHeaderRequest.getHeader().getOp();
        final String appId = baseHeaderRequest.getHeader().getAppID();
        operationHeader = new OperationHeader(version, op, appId, baseHeaderRequest.getHeader().getServerData());

        // the facet id always comes from the calling app
        facetId = BasicTlvUtils.getAndroidFacetID(hyprFidoClientInterface.getBaseActivity(),
                BasicTlvUtils.getCallingUid(hyprFidoClientInterface.getBaseActivity()));

        // An empty or null AppID is replaced on the request with the caller's facet id, so
        // processOperation sees the facet id as the AppID.
        if (TextUtils.isEmpty(baseHeaderRequest.getHeader().getAppID())) { // no app id given, use the facet id
            baseHeaderRequest.getHeader().setAppID(facetId);
        }
    }

    /**
     * Continues the flow after the facet lookup. As a non-static inner class it calls the
     * enclosing instance's processMessage and getIntentTypeName: a ServerConfGetFacetsResponse
     * result resumes dispatch, and every other outcome ends with returnFailFinish.
     */
    public class TrustedFacetsCallback implements BaseJsonObjectCallback
    {
        final Activity context;
        final HyprFidoClientInterface hyprFidoClientInterface;

        public TrustedFacetsCallback(final Activity context1, final HyprFidoClientInterface hyprFidoClientInterface1)
        {
            this.context = context1;
            this.hyprFidoClientInterface = hyprFidoClientInterface1;
        }

        @Override
        public void onSuccess(final BaseJsonObject baseJsonObject)
        {
            if (baseJsonObject != null) {
                // Only the type of the result is checked before processMessage runs; any other
                // BaseJsonObject subtype fails with display code 113039.
                if (baseJsonObject instanceof ServerConfGetFacetsResponse) {
                    processMessage(hyprFidoClientInterface);
                }  else {
                    final String errorString = "processTrustedFacets calls back with incorrect BaseJsonObject";
                    HyprSupportLog.addEntry(context, 1L, errorString, logTag, 65665L, null);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                                    7, errorString, 113039,
                                    context.getString(R.string
                                            .hypr_error_display_fc_itop_procmsg_incorrect_person_result),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            } else {
                // A null result fails with display code 113040.
                final String errorString = "processTrustedFacets Facets Response BaseJsonObject was null";
                HyprSupportLog.addEntry(context, 1L, errorString, logTag, 65665L, null);
                hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 7,
                                errorString, 113040,
                                context.getString(R.string
                                        .hypr_error_display_fc_itop_procmsg_person_result_null),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }

        @Override
        public void onFail(final HyprStatusResult statusResult)
        {
            // A null status is replaced with a default FIDO_CLIENT result so its fields can still
            // be copied. Error code, display code, display text and resolve action are copied and
            // only the error string gains a prefix; for example an empty offline facets response
            // keeps error code 7 and display code 113057.
            final HyprStatusResult mstatusResult = statusResult == null ? new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT) : statusResult;
            final String errorString = "processTrustedFacets " + mstatusResult.toString();
            HyprSupportLog.addEntry(context, 1L, errorString, logTag, 65665L, null);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                            mstatusResult.getErrorCode(), errorString,
                            mstatusResult.getDisplayCode(),mstatusResult.getDisplayText(),
                            mstatusResult.getResolveAction()));
        }
    }


    /**
     * Parses one Reg or Auth ASM reply and then either asks for the next step or, once the match
     * list is verified complete, builds and returns the final UAF response. The JSON is parsed as
     * ASMResponse of RegisterOut or AuthenticateOut by op, and any non-zero status code fails the
     * whole operation. The tail argument is used only as the conformance log prefix.
     */
    private void processRegAuthAsmResp(final HyprFidoClientInterface hyprFidoClientInterface, final String asmResponseJson,
                                       final Operation op, final String tail)
    {
        final Gson gson = new Gson();
        BaseJsonObject asmResponseData;

        switch(op) {
            case Reg:
                try {
                    final Type responseType = new TypeToken<ASMResponse<RegisterOut>>() {
                    }.getType();
                    final ASMResponse<RegisterOut> asmResponse = gson.fromJson(asmResponseJson, responseType);
                    // Status 0 is the only accepted value; a reply with status code 1, for
                    // example, fails with display code 113068 and its data is never added to
                    // responseData.
                    if (asmResponse.getStatusCode() != 0) {
                        final String errorString = "processRegAuthAsmResp reg invalid status code:" + asmResponse.getStatusCode();
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                                errorString, logTag, 65665L, null);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                        errorString, 113068,
                                        hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_reg_fail),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    asmResponseData = asmResponse.getResponseData();
                } catch (final Exception e) {
                    // Any exception while parsing or reading the reply, including a null parse
                    // result, fails with display code 113069.
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                            "processRegAuthAsmResp reg gson exception", logTag,65665L, e);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    "processRegAuthAsmResp reg gson exception", 113069,
                                    hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_reg_exception),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                break;

            case Auth:
                try {
                    final Type responseType = new TypeToken<ASMResponse<AuthenticateOut>>() {
                    }.getType();
                    final ASMResponse<AuthenticateOut> asmResponse = gson.fromJson(asmResponseJson, responseType);
                    // Same rule as Reg: any non-zero status code fails, here with display code
                    // 113070.
                    if (asmResponse.getStatusCode() != 0) {
                        final String errorString = "processRegAuthAsmResp auth invalid status code:" + asmResponse.getStatusCode();
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                                errorString, logTag, 65665L, null);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                        errorString, 113070,
                                        hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_auth_fail),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    asmResponseData = asmResponse.getResponseData();
                } catch (final Exception e) {
                    // Parse or read failure of an Auth reply fails with display code 113071.
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                            "processRegAuthAsmResp auth gson exception", logTag, 65665L, e);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    "processRegAuthAsmResp auth gson exception", 113071,
                                    hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_auth_exception),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
                }
                break;

            default:
                // Only Reg and Auth replies are parsed here; any other op is reported with display
                // code 113072.
                HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L,
                        "processRegAuthAsmResp invalid op", logTag,65665L, null);
                hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                "processRegAuthAsmResp invalid op", 113072,
                                hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_op_invalid),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                asmResponseData = null;
        }

        try {
            // Every accepted reply is appended, so after two Auth replies the list holds two
            // entries and both go into the single response built below.
            responseData.add(asmResponseData);

            // The client data model decides when enough replies are in; until then processMessage
            // runs again to dispatch the next step.
            if (hyprFidoClientInterface.getClientDataModel().isMatchListVerifiedComplete()) {
                //create the uafMessage object from the appropriate request operation type
                final String uafMessageJson = operationManager.createResponse(hyprFidoClientInterface, responseData,
                        operationHeader, facetId);
                // The response JSON is wrapped as a UafMessage with a null second argument and
                // serialized again below to form the extra returned to the caller.
                final UafMessage uafMessage = new UafMessage(uafMessageJson, null);

                if (App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), 524418L)) {
                    uafMessage.getUafProtocolMessage();
                }

                try {
                    if (HyprConformanceLogger.isOn()) {
                        HyprConformanceLogger.logToFile(hyprFidoClientInterface.getBaseActivity(),
                                "HyprFidoServerClientLogs.txt", tail + uafMessageJson);
                    }
                } catch (final Exception ignored) {
                    // conformance logging failures do not stop the operation
                }

                try {
                    final String messageExtra = uafMessage.getJsonObject().toString();

                    // An empty serialized message fails with display code 113073 instead of
                    // returning an empty result.
                    if (TextUtils.isEmpty(messageExtra)) {
                        HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, "processRegAuthAsmResp messageExtra was null", logTag,65665L, null);
                        hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                        "processRegAuthAsmResp messageExtra was null", 113073,
                                        hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_empty),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }

                    // A fresh FIDO_CLIENT status is returned; only statusExtraData is copied from
                    // the activity result's status, and only when that status exists.
                    final HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT);
                    final HyprStatusResult hyprStatusResult = hyprFidoClientInterface.getActivityResultData().getHyprStatusResult();

                    if (hyprStatusResult != null) {
                        statusResult.setStatusExtraData(hyprStatusResult.getStatusExtraData());
                    }

                    // Success returns the serialized UafMessage under the message key with the
                    // UAF_OPERATION_RESULT type.
                    hyprFidoClientInterface.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", messageExtra, statusResult);
                }
                catch (final JSONException e) {
                    // A JSONException while serializing the UafMessage fails with display code
                    // 113074.
                    final String errorString = "processRegAuthAsmResp json exception: " + e;
                    HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
                    hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                                    errorString, 113074,
                                    hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_json_exception),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                }
            } else {
                // Match list not yet complete: the next dispatch runs on the same instance,
                // keeping responseData for the final response.
                processMessage(hyprFidoClientInterface);
            }
        } catch (final Exception e) {
            // Any other exception while appending, building or returning the response, including
            // one from createResponse, fails with display code 113075.
            final String errorString = "processRegAuthAsmResp gson exception: " + e.toString();
            HyprSupportLog.addEntry(hyprFidoClientInterface.getBaseActivity(), 1L, errorString, logTag, 65665L, e);
            hyprFidoClientInterface.returnFailFinish(getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                            errorString, 113075,
                            hyprFidoClientInterface.getBaseActivity().getString(R.string.hypr_error_display_fc_itop_procasmresp_msgextra_exception),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

}
