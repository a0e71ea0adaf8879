/*
 * Dispatches the requests that reach the ASM activity and finishes that activity with a result.
 * getResultIntent is the entry point. It answers discovery directly, forwards a pending
 * authenticator activity result to a listener from getHyprAuthenticatorListener, applies a
 * completion status through processCompletionStatus, or hands the stored request to processIntent.
 * processIntent switches on the request type and runs a handler that is instantiated through
 * ReflectionTable or HandlerReflectionTable. It passes the handler's response to processResult,
 * which packs the response and a shared HyprStatusResult into the result intent. Failures go to
 * AsmAuthErrorHandling instead, and the catch in processIntent checks that same status object to
 * decide which error to report.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticatorListener;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprConformanceLogger;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state but its log tag. Every call builds fresh handler, store and listener instances by
 * reflection, while the constructors and methods themselves are cached in ReflectionTable and
 * HandlerReflectionTable under fixed int keys.
 */
public final class AsmIntentManager implements Serializable {

    private static final long serialVersionUID = 42L;
    /**
     * The class is final, so getClass() is always this class and the tag is always
     * "HYPR_CM_AsmIntentManager". It is used only by the Log.e calls that App.isShowDebug allows.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Only a Register completion changes stored state. Status code 0 records the registration
     * through processCompStatusReg, and any other code removes keys through
     * processCompStatusDereg. Other request types skip both and only finish the activity. A
     * non-null completion message with a non-null request type is required, or the first line
     * throws.
     */
    public final void processCompletionStatus(final HyprAsmInterface hyprAsmInterface) throws HyprException {
        if (hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getRequestType().equals(Request.Register.name())) {
            if (hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getStatusCode() == 0) {
                processCompStatusReg(hyprAsmInterface,
                        hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getAaid(),
                        hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getAppId());
            } else {
                // Any nonzero code, for example 1, takes this branch, so the AAID's keys are
                // removed rather than recorded.
                processCompStatusDereg(hyprAsmInterface, hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getAaid());
            }
        }

        // This is reached even when processCompStatusDereg swallowed a failure. A reflective
        // failure inside processCompStatusReg propagates instead and skips the finish. The empty
        // intent means the caller gets no "message" or status extra from a completion.
        Intent intent = new Intent();
        hyprAsmInterface.getBaseActivity().setResult(Activity.RESULT_OK, intent);
        hyprAsmInterface.getBaseActivity().finish();
    }

    /**
     * Runs the request stored in the data model. It ends the activity through processResult or
     * AsmAuthErrorHandling, except when a branch yields a null response while the status stays
     * successful; then the activity is left open. Exceptions raised inside the switch, including
     * those rethrown from reflective calls, are caught and reported as ASM errors. The data model
     * and its ASMRequest must be non-null, because they are read before the try.
     */
    public final void processIntent(final HyprAsmInterface hyprAsmInterface) {

        final ASMRequest asmRequest = hyprAsmInterface.getAsmDataModel().getAsmRequest();
        final Request intentType = asmRequest.getRequestType();
        // A single status object is passed to every handler. Its isSuccess value later decides
        // whether the catch reports it unchanged and whether a null response counts as an error.
        final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
        // Stays null if a branch sets nothing or a handler returns null. The checks after the
        // switch turn that into either an error report or no action.
        Object jsonResponse = null;

        if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 66L)) {
        }

        // A null type is rejected with display code 112014 before any handler or reflective lookup
        // runs.
        if (intentType == null) {
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(
                    hyprAsmInterface,
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_ASM,
                            1,
                            "processIntent type null",
                            112014,
                            hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_intentmanager_intenttype_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));

            return;
        }

        // Only Exception subclasses are caught here. An Error thrown by a handler or a reflective
        // lookup leaves processIntent unreported.
        try {

            // the handler classes are resolved and called by reflection
            switch (intentType) {
                // Discovery through a stored request. It uses the same cache keys as the direct
                // path in getResultIntent but passes the base activity as the Context argument.
                case GetInfo: {
                    Object infoHandler;
                    try {
                        // This is the lookup pattern used throughout. The constructor cached under
                        // the key is read, and on a miss the class is loaded from the table and
                        // its constructor is stored. The reflective lookup therefore happens once
                        // per key, while a new handler is built on every call. A key must name the
                        // same member wherever it appears, since the cache returns whatever was
                        // stored first.
                        Object constructor = HandlerReflectionTable.cache.get(-1974510585);
                        if (constructor == null) {
                            constructor = ((Class<?>) HandlerReflectionTable.loadClass(67, (char) 26457, 287))
                                    .getDeclaredConstructor();
                            HandlerReflectionTable.cache.put(-1974510585, constructor);
                        }
                        infoHandler = ((Constructor<?>) constructor).newInstance();
                    } catch (Throwable e) {
                        // Reflective calls wrap a thrown exception in InvocationTargetException,
                        // so its cause is rethrown unwrapped. A failure with no cause, such as a
                        // missing class or method, is rethrown as it is, so the outer catch sees
                        // the real exception.
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
                    HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
                    BaseJsonObject infoResponse;
                    try {
                        Object method = HandlerReflectionTable.cache.get(-2055257840);
                        if (method == null) {
                            method = ((Class<?>) HandlerReflectionTable.loadClass(67, (char) 26457, 287))
                                    .getDeclaredMethod("isShowRelease", Context.class, HyprStatusResult.class,
                                            HyprAsmInterface.class, HyprPersona.class);
                            HandlerReflectionTable.cache.put(-2055257840, method);
                        }
                        // The result is cast to BaseJsonObject here and to ASMResponse before
                        // processResult. The handler must therefore return an ASMResponse, or the
                        // later cast fails.
                        infoResponse = (BaseJsonObject) ((Method) method).invoke(infoHandler, baseActivity,
                                hyprStatusResult, hyprAsmInterface, hyprPersona);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    jsonResponse = infoResponse;

                    try {
                        // Written only after the handler returned. The request and response JSON
                        // go to the same conformance file with distinct prefixes, so the pair can
                        // be matched.
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmGetInfoReq:" + asmRequest.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmGetInfoResp:" + infoResponse.getJsonObject().toString());
                        }
                    } catch (Exception e) {
                        // conformance logging failures do not affect the result
                    }

                    break;
                }
                case Register: {
                    // With no authenticator at this index, a support log entry is written and an
                    // exception is thrown, which the outer catch reports as an error.
                    HyprAuthenticator authenticator = hyprAsmInterface.getHyprAuthenticators().getHyprAuthenticator(asmRequest.getAuthenticatorIndex());

                    if (authenticator != null) {
                        // The registration store is a new reflective instance each time. The same
                        // constructor key, -566406995, serves the Authenticate branch,
                        // processCompStatusDereg and processCompStatusReg.
                        Object registrationStore;
                        try {
                            Object constructor = ReflectionTable.cache.get(-566406995);
                            if (constructor == null) {
                                constructor = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                        .getDeclaredConstructor();
                                ReflectionTable.cache.put(-566406995, constructor);
                            }
                            registrationStore = ((Constructor<?>) constructor).newInstance();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }

                        HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
                        String userName = hyprAsmInterface.getAsmDataModel().getUserName();
                        // The cast assumes a Register request carries RegisterIn args. Any other
                        // args type throws ClassCastException, which the outer catch reports under
                        // 112016.
                        String appId = ((RegisterIn) asmRequest.getArgs()).getAppId();
                        String aaid = authenticator.getAaid();
                        Object registration;
                        try {
                            Object method = ReflectionTable.cache.get(1433960160);
                            if (method == null) {
                                method = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                        .getMethod("isDebug", Context.class, String.class, String.class, String.class);
                                ReflectionTable.cache.put(1433960160, method);
                            }
                            registration = ((Method) method).invoke(registrationStore, baseActivity, userName, appId, aaid);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }

                        // The last argument of processRegister is true only when isDebug returns a
                        // non-null object and getExecutorService then returns true. For example,
                        // null from isDebug gives false without calling getExecutorService, and a
                        // non-null object followed by false also gives false.
                        if (registration != null) {
                            boolean isConfirmed;
                            try {
                                Object method = ReflectionTable.cache.get(1832533963);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                            .getMethod("getExecutorService", Context.class, String.class, String.class, String.class);
                                    ReflectionTable.cache.put(1832533963, method);
                                }
                                // Unboxing a null Boolean from the reflective call throws
                                // NullPointerException, which the outer catch reports.
                                isConfirmed = (Boolean) ((Method) method).invoke(registrationStore, baseActivity, userName, appId, aaid);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }

                            if (isConfirmed) {
                                jsonResponse = processRegister(hyprAsmInterface, hyprStatusResult, asmRequest, true);
                            } else {
                                jsonResponse = processRegister(hyprAsmInterface, hyprStatusResult, asmRequest, false);
                            }
                        } else {
                            jsonResponse = processRegister(hyprAsmInterface, hyprStatusResult, asmRequest, false);
                        }
                    } else {
                        HyprSupportLog.addEntry(hyprAsmInterface.getBaseActivity(),
                                1L,
                                "ASMIntentManager Authenticator Null",
                                logTag,
                                65601L,
                                null);
                        // The thrown message becomes part of the extra info of the 112016 error,
                        // unless the shared status was already marked failed.
                        throw new IllegalStateException("ASMIntentManager Authenticator Null");
                    }
                    break;
                }
                case Authenticate: {
                    // Authentication is gated only by the store's getExecutorService result. The
                    // isDebug lookup made for Register is not made here.
                    HyprAuthenticator authenticator2 = hyprAsmInterface.getHyprAuthenticators().getHyprAuthenticator(asmRequest.getAuthenticatorIndex());

                    Object registrationStore;
                    try {
                        Object constructor = ReflectionTable.cache.get(-566406995);
                        if (constructor == null) {
                            constructor = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                    .getDeclaredConstructor();
                            ReflectionTable.cache.put(-566406995, constructor);
                        }
                        registrationStore = ((Constructor<?>) constructor).newInstance();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
                    String userName = hyprAsmInterface.getAsmDataModel().getUserName();
                    // Requires AuthenticateIn args; other args types fail the cast and reach the
                    // outer catch.
                    String appId = ((AuthenticateIn) asmRequest.getArgs()).getAppId();
                    String aaid = authenticator2.getAaid();
                    boolean isNotRegistered;
                    try {
                        Object method = ReflectionTable.cache.get(1832533963);
                        if (method == null) {
                            method = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                    .getMethod("getExecutorService", Context.class, String.class, String.class, String.class);
                            ReflectionTable.cache.put(1832533963, method);
                        }
                        isNotRegistered = (Boolean) ((Method) method).invoke(registrationStore, baseActivity, userName, appId, aaid);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    // A false result rejects the request with error code 1 and display code
                    // 114030. It fills the shared status object rather than a new one, then
                    // returns, so processResult is never reached for this request.
                    if (!isNotRegistered) {
                        hyprStatusResult.setErrorCode(1);
                        hyprStatusResult.setExtraInfo("processIntent token not confirmed");
                        hyprStatusResult.setDisplayText(hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_not_registered));
                        hyprStatusResult.setDisplayCode(114030);
                        AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface, hyprStatusResult);

                        return;
                    } else {
                        // The break sits inside the else and the if branch returns, so control
                        // never falls through into the Deregister case.
                        jsonResponse = processAuth(hyprAsmInterface, hyprStatusResult, asmRequest);
                        break;
                    }
                }
                case Deregister: {
                    // The deregistration handler's constructor and method keys are shared with
                    // deregisterApp. Requests from processIntent and from completion statuses
                    // therefore run the same handler code.
                    Object deregisterHandler;
                    try {
                        Object constructor = ReflectionTable.cache.get(-1963635095);
                        if (constructor == null) {
                            constructor = ((Class<?>) ReflectionTable.loadClass(502, (char) 0, 56))
                                    .getDeclaredConstructor();
                            ReflectionTable.cache.put(-1963635095, constructor);
                        }
                        deregisterHandler = ((Constructor<?>) constructor).newInstance();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    int authenticatorIndex = asmRequest.getAuthenticatorIndex();
                    DeregisterIn deregisterIn = (DeregisterIn) asmRequest.getArgs();
                    HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
                    try {
                        Object method = ReflectionTable.cache.get(-978292848);
                        if (method == null) {
                            method = ((Class<?>) ReflectionTable.loadClass(502, (char) 0, 56))
                                    .getMethod("isShowRelease", HyprStatusResult.class, HyprAsmInterface.class,
                                            int.class, DeregisterIn.class, HyprPersona.class);
                            ReflectionTable.cache.put(-978292848, method);
                        }
                        // The handler's return value becomes the response unchanged, and
                        // processResult casts it to ASMResponse. Key -978292848 is looked up here
                        // with getMethod and in deregisterApp with getDeclaredMethod. Whichever
                        // path runs first fills the shared cache entry for both.
                        jsonResponse = ((Method) method).invoke(deregisterHandler, hyprStatusResult, hyprAsmInterface,
                                authenticatorIndex, deregisterIn, hyprPersona);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    try {
                        // Only the request JSON is logged for a deregistration; the response is
                        // not written to the conformance file.
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmDeregReq:" + asmRequest.getJsonObject().toString());
                        }
                    } catch (Exception e) {
                        // conformance logging failures do not affect the result
                    }

                    break;
                }
                case GetRegistrations: {
                    // Answered from the data model without reflection or any authenticator. An
                    // empty list still yields a response object, so processResult runs and the
                    // activity finishes.
                    List<AppRegistration> listAppRegistration = hyprAsmInterface.getAsmDataModel().getAppRegistrations();
                    GetRegistrationsOut getRegistrationsOut = new GetRegistrationsOut(listAppRegistration);
                    ASMResponse registrationsResponse = new ASMResponse<>(0, getRegistrationsOut);
                    jsonResponse = registrationsResponse;

                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmGetRegsReq:" + asmRequest.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmGetRegsResp:" + registrationsResponse.getJsonObject().toString());
                        }
                    } catch (Exception e) {
                        // conformance logging failures do not affect the result
                    }

                    break;
                }
                case OpenSettings: {
                    // The settings handler uses its own HandlerReflectionTable keys. It receives
                    // the authenticator index and persona but no Context, unlike the GetInfo
                    // handler.
                    Object settingsHandler;
                    try {
                        Object constructor = HandlerReflectionTable.cache.get(1327132926);
                        if (constructor == null) {
                            constructor = ((Class<?>) HandlerReflectionTable.loadClass(59, (char) 35135, 354))
                                    .getDeclaredConstructor();
                            HandlerReflectionTable.cache.put(1327132926, constructor);
                        }
                        settingsHandler = ((Constructor<?>) constructor).newInstance();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }

                    int authenticatorIndex = asmRequest.getAuthenticatorIndex();
                    HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
                    BaseJsonObject settingsResponse;
                    try {
                        Object method = HandlerReflectionTable.cache.get(31521754);
                        if (method == null) {
                            method = ((Class<?>) HandlerReflectionTable.loadClass(59, (char) 35135, 354))
                                    .getDeclaredMethod("isShowRelease", HyprStatusResult.class, HyprAsmInterface.class,
                                            int.class, HyprPersona.class);
                            HandlerReflectionTable.cache.put(31521754, method);
                        }
                        settingsResponse = (BaseJsonObject) ((Method) method).invoke(settingsHandler, hyprStatusResult,
                                hyprAsmInterface, authenticatorIndex, hyprPersona);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    jsonResponse = settingsResponse;

                    try {
                        if (HyprConformanceLogger.isOn()) {
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmOpenSettingsReq:" + asmRequest.getJsonObject().toString());
                            HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmOpenSettingsResp:" + settingsResponse.getJsonObject().toString());
                        }
                    } catch (Exception e) {
                        // conformance logging failures do not affect the result
                    }

                    break;
                }
                default:
                    // Reached for any Request value without a case above. It is reported with
                    // display code 112015, and no handler runs.
                    String errorText = "processIntent invalid requestType:" + intentType;

                    AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(
                            hyprAsmInterface,
                            new HyprStatusResult(
                                    HyprStatusResult.StatusType.FIDO_ASM,
                                    1,
                                    errorText,
                                    112015,
                                    hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_intentmanager_requesttype_invalid),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    return;
            }
        } catch (Exception e) {

            // Logging only; the report below happens whether or not this debug check passes.
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 65602L)) {
                Log.e(logTag, "processIntent exception", e);
            }

            // A status that is not successful is reported unchanged, keeping the error a handler
            // or branch set. Otherwise the exception's toString becomes the extra info under
            // display code 112016.
            if (!hyprStatusResult.isSuccess()) {
                AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface, hyprStatusResult);

            } else {
                String errorText = "processIntent exception:" + e.toString();

                AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(
                        hyprAsmInterface,
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM,
                                1,
                                errorText,
                                112016,
                                hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_intentmanager_exception),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            return;
        }

        // A non-null response is sent only through this cast. A null response with a failed status
        // is reported as an error. A null response with a successful status calls nothing, so the
        // activity is neither given a result nor finished here.
        if (jsonResponse != null) {
            processResult(hyprStatusResult, hyprAsmInterface, (ASMResponse) jsonResponse);
        } else if (!hyprStatusResult.isSuccess()) {

            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(hyprAsmInterface, hyprStatusResult);

        }
    }

    /**
     * Runs what the ASM activity was started or resumed for. A discovery (GetInfo) request is
     * answered at once in the returned intent. Everything else ends the activity itself: an
     * authenticator's reply goes to the listener of the pending request, a completion status is
     * applied, and a new request is processed. Null is then returned.
     */
    public final Intent getResultIntent(final Context context, final HyprStatusResult hyprStatusResult,
                                        final HyprAsmInterface hyprAsmInterface, final HyprPersona hyprPersona)
            throws HyprException, JSONException {
        // Read before the null check below, so a null data model still needs a valid base activity
        // only for the later branches.
        final HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
        final AsmDataModel asmDataModel = hyprAsmInterface.getAsmDataModel();

        // Discovery restores no data model, so the GetInfo handler is run here directly.
        if (asmDataModel == null) {
            Object infoHandler;
            BaseJsonObject infoResponse;
            try {
                // Uses the same cache keys as the GetInfo case in processIntent. Here the
                // constructor and method lookups share one try, and the caller's context rather
                // than the base activity goes to the handler.
                Object constructor = HandlerReflectionTable.cache.get(-1974510585);
                if (constructor == null) {
                    constructor = ((Class<?>) HandlerReflectionTable.loadClass(67, (char) 26457, 287))
                            .getDeclaredConstructor();
                    HandlerReflectionTable.cache.put(-1974510585, constructor);
                }
                infoHandler = ((Constructor<?>) constructor).newInstance();
                Object method = HandlerReflectionTable.cache.get(-2055257840);
                if (method == null) {
                    method = ((Class<?>) HandlerReflectionTable.loadClass(67, (char) 26457, 287))
                            .getDeclaredMethod("isShowRelease", Context.class, HyprStatusResult.class,
                                    HyprAsmInterface.class, HyprPersona.class);
                    HandlerReflectionTable.cache.put(-2055257840, method);
                }
                infoResponse = (BaseJsonObject) ((Method) method).invoke(infoHandler, context,
                        hyprStatusResult, hyprAsmInterface, hyprPersona);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            final Intent intent = new Intent();
            // The JSON text goes under "message" and the status under
            // "INTENT_KEY_HYPR_STATUS_RESULT", the same extras processResult sets. The intent is
            // returned rather than applied; sendResultIntent sets it and finishes.
            intent.putExtra("message", infoResponse.getJsonObject().toString());
            intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
            return intent;
        }

        // A pending activity result takes priority over both a completion status and the stored
        // request.
        if (baseActivity.getActivityResultData().isProcessActivityResult()) {
            // Cleared before dispatch, so a later call does not hand the same result to the
            // authenticator again, even if onActivityResult throws.
            baseActivity.getActivityResultData().setProcessActivityResult(false);
            final ASMRequest asmRequest = asmDataModel.getAsmRequest();
            final HyprAuthenticator authenticator = hyprAsmInterface.getHyprAuthenticators()
                    .getHyprAuthenticator(asmRequest.getAuthenticatorIndex());
            // The listener is chosen by the stored request type. For a type other than Register,
            // Authenticate or Deregister, getHyprAuthenticatorListener reports an error and the
            // authenticator receives null.
            authenticator.onActivityResult(hyprAsmInterface,
                    baseActivity.getActivityResultData().getRequestCode(),
                    baseActivity.getActivityResultData().getResultCode(),
                    baseActivity.getActivityResultData().getIntent(),
                    getHyprAuthenticatorListener(hyprAsmInterface));
        } else if ((asmDataModel.getAsmRequest() == null || asmDataModel.getAsmRequest().getRequestType() == null)
                && asmDataModel.getCompletionStatusMessage() != null && asmDataModel.getCompletionStatusMessage().isValid()) {
            processCompletionStatus(hyprAsmInterface);
        } else {
            processIntent(hyprAsmInterface);
        }
        // Every path that reaches this line has already finished the activity, reported an error,
        // or left the activity open. Null tells sendResultIntent to do nothing.
        return null;
    }

    /**
     * Ends the ASM activity with the intent from getResultIntent; a null intent means the activity
     * has already ended or is waiting for an authenticator.
     */
    public final void sendResultIntent(final HyprStatusResult hyprStatusResult, final Activity activity, final Intent intent) {
        if (intent != null) {
            // setResult must precede finish, or Android delivers no result to the caller.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Builds a new listener for Register, Authenticate or Deregister. For a null or other type it
     * reports an ASM error (112017 or 112018), which ends the activity through
     * AsmAuthErrorHandling, and still returns null. Callers must cope with a null listener. The
     * data model and its ASMRequest must be non-null.
     */
    public final HyprAuthenticatorListener getHyprAuthenticatorListener(HyprAsmInterface hyprAsmInterface) {
        HyprAuthenticatorListener hyprAuthenticatorListener = null;
        Request hyprIntentType = hyprAsmInterface.getAsmDataModel().getAsmRequest().getRequestType();
        if (hyprIntentType == null) {
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(
                    hyprAsmInterface,
                    new HyprStatusResult(
                            HyprStatusResult.StatusType.FIDO_ASM,
                            1,
                            "getHyprAuthenticatorListener type null",
                            112017,
                            hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_intentmanager_requesttype_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            switch (hyprIntentType) {
                case Register:
                    hyprAuthenticatorListener = this.getRegisterListener(hyprAsmInterface);
                    break;
                case Authenticate:
                    hyprAuthenticatorListener = this.getAuthenticateListener(hyprAsmInterface);
                    break;

                case Deregister:
                    hyprAuthenticatorListener = this.getDeregisterListener(hyprAsmInterface);
                    break;
                default:
                    String errorText = "getHyprAuthenticatorListener should not be called for requestType:" + hyprIntentType;
                    AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(
                            hyprAsmInterface,
                            new HyprStatusResult(
                                    HyprStatusResult.StatusType.FIDO_ASM,
                                    1,
                                    errorText,
                                    112018,
                                    hyprAsmInterface.getBaseActivity().getString(R.string.hypr_error_display_asm_intentmanager_listener_requesttype_invalid),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }

        return hyprAuthenticatorListener;
    }

    /**
     * The constructor takes this manager and the interface, so each listener is bound to the
     * manager that created it. The constructor is cached under its key, but every call returns a
     * new listener.
     */
    private HyprAuthenticatorListener getRegisterListener(HyprAsmInterface hyprAsmInterface) {
        try {
            Object constructor = ReflectionTable.cache.get(1639577053);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(59, (char) 55909, 55))
                        .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class);
                ReflectionTable.cache.put(1639577053, constructor);
            }
            return (HyprAuthenticatorListener) ((Constructor<?>) constructor).newInstance(this, hyprAsmInterface);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Same construction as getRegisterListener, with a different table entry and cache key for the
     * authentication listener class.
     */
    private HyprAuthenticatorListener getAuthenticateListener(HyprAsmInterface hyprAsmInterface) {
        try {
            Object constructor = ReflectionTable.cache.get(-2113093643);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(114, (char) 10508, 52))
                        .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class);
                ReflectionTable.cache.put(-2113093643, constructor);
            }
            return (HyprAuthenticatorListener) ((Constructor<?>) constructor).newInstance(this, hyprAsmInterface);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Same construction as getRegisterListener, with the deregistration listener's table entry and
     * cache key.
     */
    private HyprAuthenticatorListener getDeregisterListener(HyprAsmInterface hyprAsmInterface) {
        try {
            Object constructor = ReflectionTable.cache.get(-1876852634);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(166, (char) 0, 55))
                        .getDeclaredConstructor(AsmIntentManager.class, HyprAsmInterface.class);
                ReflectionTable.cache.put(-1876852634, constructor);
            }
            return (HyprAuthenticatorListener) ((Constructor<?>) constructor).newInstance(this, hyprAsmInterface);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Always finishes with RESULT_OK. Success or failure travels only in the status extra, and the
     * response JSON travels in "message".
     */
    final void processResult(final HyprStatusResult hyprStatusResult, final HyprAsmInterface hyprAsmInterface, final ASMResponse response) {
        final Intent intent = new Intent();

        try {
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 524354L)) {
                response.getJsonObject();
            }
        } catch (Exception e) {
            // debug output only
        }

        // A null response leaves out "message" entirely, while a response whose JSON cannot be
        // built sends an empty string. A receiver can tell the two cases apart.
        if (response != null) {
            String asmResponse;
            try {
                asmResponse = response.getJsonObject().toString();
            } catch (JSONException e) {
                if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 65602L)) {
                    Log.e(logTag, "returnIntentResult json exception returning empty string.", e);
                }
                asmResponse = "";
            }
            intent.putExtra("message", asmResponse);
        }

        // The status is attached in every case, including a null response, so the receiver always
        // gets one.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);

        hyprAsmInterface.getBaseActivity().setResult(Activity.RESULT_OK, intent);
        hyprAsmInterface.getBaseActivity().finish();
    }

    /**
     * Removes keys from every authenticator whose AAID matches the completion message. Key IDs
     * carried by the data model's deregistration list are used directly. When that list is empty,
     * the keys are found by matching stored app registrations against an app ID from the
     * registration store. Any exception stops the remaining work and is only logged.
     */
    private void processCompStatusDereg(final HyprAsmInterface hyprAsmInterface, String aaid) {

        if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 66L)) {
            hyprAsmInterface.getAsmDataModel().getCompStatusDeregKeyIds().size();
        }

        try {
            HyprBaseAsmAuthenticators hyprAuthenticators = hyprAsmInterface.getHyprAuthenticators();
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 66L)) {
                hyprAuthenticators.getIndexList();
            }

            // Every index is visited, so keys are removed from each authenticator with a matching
            // AAID, not only the first one found.
            for (Short shortIndex : hyprAuthenticators.getIndexList()) {

                if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 66L)) {
                }

                HyprAuthenticator hyAuth = hyprAuthenticators.getHyprAuthenticator(shortIndex);
                // A null aaid argument matches nothing, because equals(null) is false, so no key
                // is removed.
                if (hyAuth != null && hyAuth.getAaid().equals(aaid)) {
                    // The explicit key ID list takes precedence. For example, two listed key IDs
                    // cause two deregisterApp calls, and the app registrations are not consulted.
                    if (hyprAsmInterface.getAsmDataModel().getCompStatusDeregKeyIds().size() != 0) {
                        for (String keyId : hyprAsmInterface.getAsmDataModel().getCompStatusDeregKeyIds()) {
                            deregisterApp(hyprAsmInterface, aaid, keyId, shortIndex);
                        }
                    } else {

                        // For each stored registration, the store's App method is called with the
                        // user name, the completion message's app ID and the AAID. Every key ID of
                        // a registration whose app ID equals that result is deregistered. With
                        // registrations for apps A and B and a result of A, only A's keys are
                        // removed.
                        for (AppRegistration appReg : hyprAsmInterface.getAsmDataModel().getAppRegistrations()) {

                            Object registrationStore;
                            try {
                                // A new store instance is built for every registration in the
                                // loop; only the constructor lookup is cached.
                                Object constructor = ReflectionTable.cache.get(-566406995);
                                if (constructor == null) {
                                    constructor = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                            .getDeclaredConstructor();
                                    ReflectionTable.cache.put(-566406995, constructor);
                                }
                                registrationStore = ((Constructor<?>) constructor).newInstance();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }

                            HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
                            String userName = hyprAsmInterface.getAsmDataModel().getUserName();
                            String appId = hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getAppId();
                            Object registeredAppId;
                            try {
                                Object method = ReflectionTable.cache.get(1455465896);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                                            .getMethod("App", Context.class, String.class, String.class, String.class);
                                    ReflectionTable.cache.put(1455465896, method);
                                }
                                registeredAppId = ((Method) method).invoke(registrationStore, baseActivity, userName, appId, aaid);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }

                            // A null result from App never equals a registration's app ID, so that
                            // registration is skipped.
                            if (appReg.getAppId().equals(registeredAppId)) {
                                for (String keyId : appReg.getKeyIds()) {

                                    deregisterApp(hyprAsmInterface, aaid, keyId, shortIndex);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {

            // Logged only when App.isShowDebug allows. The exception is not rethrown, so
            // processCompletionStatus still finishes the activity.
            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 65602L)) {
                Log.e(logTag, "processCompStatusDereg not handling exception", exception);
            }
        }
    }

    /**
     * Passes the user name, the completion message's app ID and the AAID to the registration
     * store's isShowDebug method. Unlike the deregistration path, a reflective failure here
     * propagates, so processCompletionStatus then does not finish the activity.
     */
    private void processCompStatusReg(final HyprAsmInterface hyprAsmInterface,
                                      String aaid,
                                      String appId) throws HyprException {

        if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 66L)) {
        }

        Object registrationStore;
        try {
            Object constructor = ReflectionTable.cache.get(-566406995);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                        .getDeclaredConstructor();
                ReflectionTable.cache.put(-566406995, constructor);
            }
            registrationStore = ((Constructor<?>) constructor).newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        HyprBaseActivity baseActivity = hyprAsmInterface.getBaseActivity();
        String userName = hyprAsmInterface.getAsmDataModel().getUserName();
        try {
            Object method = ReflectionTable.cache.get(-544690435);
            if (method == null) {
                method = ((Class<?>) ReflectionTable.loadClass(276, (char) 0, 44))
                        .getMethod("isShowDebug", Context.class, String.class, String.class, String.class);
                ReflectionTable.cache.put(-544690435, method);
            }
            ((Method) method).invoke(registrationStore, baseActivity, userName, appId, aaid);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Runs a single-key deregistration through the same handler processIntent uses, then removes
     * the AAID from the data model. Because processCompStatusDereg calls this once per key ID, an
     * AAID with three keys is passed to the data model's deregister three times.
     */
    private void deregisterApp(final HyprAsmInterface hyprAsmInterface, String aaid, String keyId, Short authenticatorIndex) throws HyprException {
        // The app ID comes from the completion message, not from the stored registration the key
        // was found under.
        final DeregisterIn deregisterIn = new DeregisterIn(hyprAsmInterface.getAsmDataModel().getCompletionStatusMessage().getAppId(), keyId);
        // The handler reads the index and DeregisterIn back out of this request. The Short index
        // is unboxed here, so a null index would throw before any handler runs.
        ASMRequest mDeregisterData = new ASMRequest<>(Request.Deregister, HyprUafFidoData.HYPR_ASM_VERSION, authenticatorIndex.shortValue(), deregisterIn);

        Object deregisterHandler;
        try {
            Object constructor = ReflectionTable.cache.get(-1963635095);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(502, (char) 0, 56))
                        .getDeclaredConstructor();
                ReflectionTable.cache.put(-1963635095, constructor);
            }
            deregisterHandler = ((Constructor<?>) constructor).newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        try {
            // A fresh status object for this key alone. Its outcome does not reach the status of
            // the completion flow.
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
            int index = mDeregisterData.getAuthenticatorIndex();
            DeregisterIn args = (DeregisterIn) mDeregisterData.getArgs();
            HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
            try {
                Object method = ReflectionTable.cache.get(-978292848);
                if (method == null) {
                    method = ((Class<?>) ReflectionTable.loadClass(502, (char) 0, 56))
                            .getDeclaredMethod("isShowRelease", HyprStatusResult.class, HyprAsmInterface.class,
                                    int.class, DeregisterIn.class, HyprPersona.class);
                    ReflectionTable.cache.put(-978292848, method);
                }
                ((Method) method).invoke(deregisterHandler, hyprStatusResult, hyprAsmInterface, index, args, hyprPersona);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                // The explicit type argument lets the compiler accept the catch for
                // UnsupportedEncodingException below. At run time the erased cast checks nothing,
                // so any other exception still escapes deregisterApp and skips the data-model
                // update.
                throw AsmIntentManager.<UnsupportedEncodingException>sneakyThrow(cause != null ? cause : e);
            }
        } catch (UnsupportedEncodingException exception) {

            if (App.isShowDebug(hyprAsmInterface.getBaseActivity(), 65602L)) {
                Log.e(logTag, "processCompStatusDereg not handling exception", exception);
            }
        }
        // Also reached after a handler failure caught as UnsupportedEncodingException, so the data
        // model is updated even then.
        hyprAsmInterface.getAsmDataModel().deregister(hyprAsmInterface, aaid);
    }

    /**
     * Runs the register handler's App method with the request's index, RegisterIn args, persona
     * and isListener, and returns its response unchanged. Conformance logging happens only when
     * the request JSON is non-null. A failure there is ignored, including one caused by a null
     * response, which is then returned as null.
     */
    private static ASMResponse processRegister(final HyprAsmInterface hyprAsmInterface, final HyprStatusResult hyprStatusResult, final ASMRequest asmRequest, boolean isListener) throws UnsupportedEncodingException, HyprException {
        Object registerHandler;
        try {
            Object constructor = ReflectionTable.cache.get(-621789738);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(618, (char) 45427, 62))
                        .getDeclaredConstructor();
                ReflectionTable.cache.put(-621789738, constructor);
            }
            registerHandler = ((Constructor<?>) constructor).newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        int authenticatorIndex = asmRequest.getAuthenticatorIndex();
        // The cast requires RegisterIn args; callers reach this only from the Register case, which
        // has already cast them once.
        RegisterIn registerIn = (RegisterIn) asmRequest.getArgs();
        HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
        ASMResponse response;
        try {
            Object method = ReflectionTable.cache.get(-1398658159);
            if (method == null) {
                method = ((Class<?>) ReflectionTable.loadClass(618, (char) 45427, 62))
                        .getDeclaredMethod("App", HyprStatusResult.class, HyprAsmInterface.class, int.class,
                                RegisterIn.class, HyprPersona.class, boolean.class);
                ReflectionTable.cache.put(-1398658159, method);
            }
            response = (ASMResponse) ((Method) method).invoke(registerHandler, hyprStatusResult, hyprAsmInterface,
                    authenticatorIndex, registerIn, hyprPersona, isListener);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        try {

            final JSONObject asmRequestJsonObject = asmRequest.getJsonObject();

            if (HyprConformanceLogger.isOn()) {
                if (asmRequestJsonObject != null) {

                    HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmRegReq:" + asmRequestJsonObject.toString());
                    HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmRegResp:" + response.getJsonObject().toString());
                }
            }
        } catch (Exception e) {
            // conformance logging failures do not affect the result
        }

        return response;
    }

    /**
     * Same shape as processRegister for authentication. It calls the handler's isShowRelease with
     * the index, AuthenticateIn args and persona, takes no listener flag, and returns the response
     * unchanged after the same conformance logging.
     */
    private static ASMResponse processAuth(final HyprAsmInterface hyprAsmInterface, final HyprStatusResult hyprStatusResult, final ASMRequest asmRequest) throws UnsupportedEncodingException, HyprException {
        Object authHandler;
        try {
            Object constructor = ReflectionTable.cache.get(207617645);
            if (constructor == null) {
                constructor = ((Class<?>) ReflectionTable.loadClass(378, (char) 35720, 58))
                        .getDeclaredConstructor();
                ReflectionTable.cache.put(207617645, constructor);
            }
            authHandler = ((Constructor<?>) constructor).newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        int authenticatorIndex = asmRequest.getAuthenticatorIndex();
        AuthenticateIn authenticateIn = (AuthenticateIn) asmRequest.getArgs();
        HyprPersona hyprPersona = hyprAsmInterface.getAsmDataModel().getHyprPersona();
        ASMResponse response;
        try {
            Object method = ReflectionTable.cache.get(-95736963);
            if (method == null) {
                method = ((Class<?>) ReflectionTable.loadClass(378, (char) 35720, 58))
                        .getDeclaredMethod("isShowRelease", HyprStatusResult.class, HyprAsmInterface.class,
                                int.class, AuthenticateIn.class, HyprPersona.class);
                ReflectionTable.cache.put(-95736963, method);
            }
            response = (ASMResponse) ((Method) method).invoke(authHandler, hyprStatusResult, hyprAsmInterface,
                    authenticatorIndex, authenticateIn, hyprPersona);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        try {

            final JSONObject asmRequestJsonObject = asmRequest.getJsonObject();

            if (HyprConformanceLogger.isOn()) {
                if (asmRequestJsonObject != null) {

                    HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmAuthReq:" + asmRequestJsonObject.toString());
                    HyprConformanceLogger.logToFile(hyprAsmInterface.getBaseActivity(), "HyprFidoClientAsmLogs.txt", "AsmAuthResp:" + response.getJsonObject().toString());
                }
            }
        } catch (Exception e) {
            // conformance logging failures do not affect the result
        }

        return response;
    }

    // rethrows the underlying failure of a reflective call without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original Throwable is thrown.
        // Callers write "throw sneakyThrow(...)" so the compiler sees the statement end. With T
        // inferred as RuntimeException, checked exceptions need no throws clause.
        throw (T) thrown;
    }
}
