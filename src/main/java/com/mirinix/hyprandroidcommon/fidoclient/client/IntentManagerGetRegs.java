/*
 * Retrieves the app registrations held by FIDO authenticators and returns them, together with
 * matching deregistration keys, as a single UAF operation result. A round starts at processIntent
 * and goes through runOperationImpl, which records the current AAID in operationResult and asks
 * OperationManagerGetReg to send a GetReg request to the ASM. The ASM's reply comes back through
 * dispatchActivityResult and handleResult into processAsmIntentImpl. That method adds each
 * returned registration under the recorded AAID and then either starts another round or calls
 * finishOperation. Every entry point goes through the static dispatch switch, and any failure ends
 * the flow through activity.returnFailFinish with a numbered HyprStatusResult.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.AsmDataModel;
import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.crypto.ReflectionCache;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AppRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * This class contains the logic relative to the operations intent manager.
 */
public final class IntentManagerGetRegs extends IntentManagerBase {

    /**
     * Log tag passed to every HyprSupportLog.addEntry call in this class. It is set once, in the
     * constructor.
     */
    private final String logTag;

    /**
     * Static counter that the methods here rewrite modulo 128, together with guardIndex. Because
     * it is static, every instance shares it.
     */
    private static int guardState;
    /**
     * Created by runOperationImpl on the first round and reused by later rounds. Its dispatch call
     * in processAsmIntentImpl decides whether another round follows.
     */
    private OperationManagerGetReg operationManager;

    // The registered applications.
    private List<AppRegistration> registrations;
    /**
     * Kept in step with registrations: one DeregAaidKey for each added registration whose AAID is
     * not empty. Both lists stay null until the first addRegistration call, so finishOperationImpl
     * can pass nulls to GetRegAndDeregOut.
     */
    private List<DeregAaidKey> deregKeys;

    // The operation result.
    private String operationResult;
    private static final long serialVersionUID = 0x2A;
    /**
     * Starts at 1 and, like guardState, is rewritten modulo 128 by most methods.
     */
    private static int guardIndex = 1;

    /**
     * Routes a call to its handler; the handler is selected by the sum of first and second.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        int notSecond = ~second;
        int mixed = notSecond | first;
        // The mixed bitwise terms cancel for every hash, so selector equals first + second. For
        // example, handleResult passes 971145689 + (-971145686) = 3, processIntent gives 1,
        // runOperation 2 and processAsmIntent 4. finishOperation's pair sums to 0, which reaches
        // the default case.
        int selector = first * 624 + second * -622 + ~(mixed | hash) * 623 + (~(second | ~first) | ~hash) * -623
                + (~(first | hash) | (~mixed | ~(hash | notSecond))) * 623;
        // In every call made from this class, args[0] is the IntentManagerGetRegs instance and
        // args[1] is the activity. processActivityResultDataImpl and processAsmIntentImpl also
        // read args[2].
        switch (selector) {
            case 1:
                return handleOperationDoneImpl(args);
            case 2:
                return runOperationImpl(args);
            case 3:
                return processActivityResultDataImpl(args);
            case 4:
                return processAsmIntentImpl(args);
            default:
                return finishOperationImpl(args);
        }
    }

    /**
     * Constructor.
     */
    IntentManagerGetRegs() {
        // getClass() returns this final class, so the tag reads "HYPR_CM_IntentManagerGetRegs".
        logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    }

    /**
     * @see IntentManagerBase#getIntentTypeName()
     */
    @Override
    final String getIntentTypeName() {
        int index = guardIndex + 35;
        guardState = index % 128;
        // The UAF_OPERATION_RESULT name returned here is the intent type passed to every
        // returnFailFinish call in this class.
        UafIntentType type = UafIntentType.UAF_OPERATION_RESULT;
        if (index % 2 != 0) {
            type.name();
            throw null;
        }
        return type.name();
    }

    /**
     * Handles only request code 12120, and only when handleActivityResult returns false. If the
     * intent then passes isIntentValid, ActivityResultData is flagged so the result gets
     * processed. Any other request code leaves the activity's data untouched.
     */
    @Override
    final void dispatchActivityResult(HyprFidoClientInterface activity, int requestCode, int resultCode, Intent data) {
        int index = guardIndex;
        guardState = ((index & 0x71) + (index | 0x71)) % 128;
        if (App.isShowDebug(activity.getBaseActivity(), 130L)) {
            // Consistency check on the request code.
            int term1 = ~(requestCode ^ 0xb6b5cbf3 | requestCode & 0xb6b5cbf3);
            int term2 = -(-((term1 ^ 0x400a140c | term1 & 0x400a140c) * 345));
            int term3 = ((term2 | 0x7930af10) << 1) - (term2 ^ 0x7930af10);
            int inverted = ~requestCode;
            int term4 = ~(0xb6b5cbf3 ^ inverted | inverted & 0xb6b5cbf3);
            int term5 = -(-((term4 ^ 0x6b0c942 | term4 & 0x6b0c942) * 345));
            int term6 = ((term3 | term5) << 1) - (term5 ^ term3);
            int term7 = -(-(~(0xbff5ebf3 | requestCode) * 345));
            if ((~(inverted | 0xefeb9bf3) | 0xa020262) * -591 + 1070128106
                    + (0x2a6b82e2 ^ requestCode | requestCode & 0x2a6b82e2 | 0xcf821b73) * 591
                    <= (term6 ^ term7) + ((term7 & term6) << 1)) {
                throw null;
            }
            guardIndex = (guardState + 37) % 128;
        }
        // Because && short-circuits, handleActivityResult is never called for request codes other
        // than 12120.
        if (requestCode == 12120 && !handleActivityResult(activity, resultCode, data)) {
            // Consistency check on the request code.
            int inverted = ~requestCode;
            int term1 = ~(inverted | 0xa61adb5d);
            int term2 = term1 ^ 0x8c500a2 | term1 & 0x8c500a2;
            int term3 = ~(inverted ^ 0xd120f54c | inverted & 0xd120f54c);
            int term4 = term2 ^ term3 | term2 & term3;
            int term5 = ~(0x7fff2eb3 ^ requestCode | requestCode & 0x7fff2eb3);
            int term6 = ~(0xa61adb5d ^ inverted | inverted & 0xa61adb5d);
            int term7 = term6 ^ 0x8c500a2 | term6 & 0x8c500a2;
            int term8 = ~(inverted | 0xd120f54c);
            int left1 = (term4 ^ term5 | term4 & term5) * 590 + 1596666402 + (term7 ^ term8 | term7 & term8) * -1180;
            int left2 = -(-((~(0x2edf0ab3 ^ inverted | inverted & 0x2edf0ab3) | ~(0x59e524a2 | inverted)) * 590));
            int term9 = ~(0x21f3b212 | inverted);
            int right1 = (term9 ^ 0x860c0020 | term9 & 0x860c0020) * -1188 - 1211017702;
            int term10 = ~(requestCode ^ 0xde0c4ded | requestCode & 0xde0c4ded);
            int term11 = term10 ^ 0x860c0020 | term10 & 0x860c0020;
            int term12 = ~(0xa7dc3030 & inverted | inverted ^ 0xa7dc3030);
            int right2 = (term11 ^ term12 | term11 & term12) * 594;
            int right3 = (right1 ^ right2) + ((right2 & right1) << 1);
            int term13 = ~(inverted | 0xde0c4ded);
            int term14 = term13 ^ 0x238202 | term13 & 0x238202;
            int right4 = -(-((term14 ^ term12 | term14 & term12) * 594));
            if ((left1 & left2) + (left2 | left1) <= (right3 & right4) + (right4 | right3)) {
                isIntentValid(activity, data);
                throw null;
            }
            if (isIntentValid(activity, data)) {
                // The flag is set only for an ASM reply with status 0. Every rejection has already
                // stored its own HyprStatusResult in ActivityResultData.
                activity.getActivityResultData().setProcessActivityResult(true);
            }
        }
        guardIndex = (guardState + 1) % 128;
    }

    /**
     * The selector sum 3 routes to processActivityResultDataImpl. That method hands the stored
     * message extra to processAsmIntent.
     */
    @Override
    public final void handleResult(HyprFidoClientInterface activity, ActivityResultData data) {
        dispatch(new Object[]{this, activity, data}, 971145689, -971145686, System.identityHashCode(this));
    }

    private static Object processActivityResultDataImpl(Object[] args) {
        IntentManagerGetRegs intentManager = (IntentManagerGetRegs) args[0];
        HyprFidoClientInterface activity = (HyprFidoClientInterface) args[1];
        ActivityResultData data = (ActivityResultData) args[2];
        int index = guardState + 37;
        guardIndex = index % 128;
        if (index % 2 == 0) {
            intentManager.processAsmIntent(activity, data.getMessageExtra());
            ((Object) null).hashCode();
            throw null;
        }
        intentManager.processAsmIntent(activity, data.getMessageExtra());
        return null;
    }

    /**
     * The selector sum 1 routes to handleOperationDoneImpl, which calls runOperation to start the
     * first GetReg round.
     */
    @Override
    public final void processIntent(HyprFidoClientInterface activity) {
        dispatch(new Object[]{this, activity}, 1952555060, -1952555059, System.identityHashCode(this));
    }

    private static Object handleOperationDoneImpl(Object[] args) {
        IntentManagerGetRegs intentManager = (IntentManagerGetRegs) args[0];
        HyprFidoClientInterface activity = (HyprFidoClientInterface) args[1];
        int state = guardState;
        int index = ((state | 0x4d) << 1) - (state ^ 0x4d);
        guardIndex = index % 128;
        if (index % 2 == 0) {
            intentManager.runOperation(activity);
            ((Object) null).hashCode();
            throw null;
        }
        intentManager.runOperation(activity);
        return null;
    }

    /**
     * Checks the ASM reply in a fixed order: a null intent gives 113020, and a missing "message"
     * extra gives 113021. An empty message also gives 113021, a non-zero ASM status gives 113022,
     * and a parse exception gives 113023. Every rejection stores its status in ActivityResultData
     * and returns false; only status 0 returns true.
     */
    private boolean isIntentValid(HyprFidoClientInterface activity, Intent intent) {
        guardIndex = (guardState + 77) % 128;
        if (intent == null) {
            activity.getActivityResultData().setHyprStatusResult(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255, "isAsmIntentValid no intent data", 113020,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_data_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int state = guardState;
            int index = (state & 0x3d) + (state | 0x3d);
            guardIndex = index % 128;
            if (index % 2 == 0) {
                int unused = 64 / 0;
            }
            return false;
        }
        if (!intent.hasExtra("message")) {
            activity.getActivityResultData().setHyprStatusResult(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255, "isAsmIntentValid missing extra: message", 113021,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_message_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            guardIndex = (guardState + 117) % 128;
            return false;
        }
        String message = intent.getStringExtra("message");
        if (TextUtils.isEmpty(message)) {
            activity.getActivityResultData().setHyprStatusResult(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255, "isAsmIntentValid extra: message was empty.", 113021,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_message_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int index = guardIndex;
            int next = (index ^ 0x31) + ((index & 0x31) << 1);
            guardState = next % 128;
            if (next % 2 != 0) {
                int unused = 7 / 0;
            }
            return false;
        }
        // Only the status code is read at this point. The full response is parsed again in
        // processAsmIntentImpl with a Type obtained at runtime.
        Gson gson = new Gson();
        try {
            // Any exception from parsing the JSON or from reading the status ends in the catch
            // below, with code 113023.
            int statusCode = gson.fromJson(message, ASMResponse.class).getStatusCode();
            if (statusCode == 0) {
                return true;
            }
            // For example, status 1 gives the message "isAsmIntentValid asmStatusCode: 1" with
            // code 113022. Control then leaves the try block and returns false at the end.
            String errorMessage = "isAsmIntentValid asmStatusCode: " + statusCode;
            activity.getActivityResultData().setHyprStatusResult(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorMessage, 113022,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (Exception e) {
            String errorInfo = "isAsmIntentValid gson exception: " + e.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, logTag, 65665L, e);
            activity.getActivityResultData().setHyprStatusResult(new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113023,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_intent_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return false;
        }
        int index = guardIndex;
        guardState = (((index | 0x19) << 1) - (index ^ 0x19)) % 128;
        return false;
    }

    /**
     * The selector sum 4 routes to processAsmIntentImpl.
     */
    private void processAsmIntent(HyprFidoClientInterface activity, String asmIntentResultStr) {
        dispatch(new Object[]{this, activity, asmIntentResultStr}, -885876325, 885876329,
                System.identityHashCode(this));
    }

    /**
     * Parses the ASM reply, rejects bad JSON (113024) or a non-zero status (113025), and adds
     * every registration under the AAID of the current round. It then finishes or starts the next
     * round. Each failure path has already called returnFailFinish before it returns null.
     */
    private static Object processAsmIntentImpl(Object[] args) {
        try {
            IntentManagerGetRegs intentManager = (IntentManagerGetRegs) args[0];
            HyprFidoClientInterface activity = (HyprFidoClientInterface) args[1];
            String asmIntentResultStr = (String) args[2];
            Gson gson = new Gson();
            Type type;
            try {
                // The response type is provided by a class loaded at runtime.
                Object[] constructorArgs = {intentManager};
                // The reflective constructor is looked up once and cached in
                // ReflectionCache.members under a fixed key. Later calls skip the lookup.
                Object constructor = ReflectionCache.members.get(864522785);
                if (constructor == null) {
                    int start = 73 - (KeyEvent.getMaxKeyCode() >> 16);
                    int count = TextUtils.indexOf("", '0') + 506;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    constructor = ((Class) ReflectionCache.loadClass(start, count,
                            (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                            .getDeclaredConstructor(IntentManagerGetRegs.class);
                    ReflectionCache.members.put(864522785, constructor);
                }
                // The helper object is built with this manager. Its getType result tells Gson
                // which concrete types to create, so that getResponseData can later be cast to
                // GetRegAndDeregOut.
                Object typeHolder = ((Constructor) constructor).newInstance(constructorArgs);
                Object getTypeMethod = ReflectionCache.members.get(-379483665);
                if (getTypeMethod == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    getTypeMethod = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 72, 505 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) View.combineMeasuredStates(0, 0))).getMethod("getType", null);
                    ReflectionCache.members.put(-379483665, getTypeMethod);
                }
                type = (Type) ((Method) getTypeMethod).invoke(typeHolder, null);
            } catch (Throwable e) {
                // A failure inside a constructor or method called by reflection arrives wrapped.
                // Rethrowing its cause surfaces the original exception, and the outer catch passes
                // it on unchecked.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ASMResponse asmResponse;
            try {
                // A parse failure is logged with its exception and ends the operation with code
                // 113024.
                asmResponse = (ASMResponse) gson.fromJson(asmIntentResultStr, type);
            } catch (Exception e) {
                String errorInfo = "processAsmIntent gson exception: " + e.toString();
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, e);
                activity.returnFailFinish(intentManager.getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113024,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_proc_json),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            guardState = (guardIndex + 53) % 128;
            // A non-zero status is logged with a null throwable and ends the operation with code
            // 113025. No registrations are added in that case.
            if (asmResponse.getStatusCode() != 0) {
                String errorInfo = "processAsmIntent invalid status code:" + asmResponse.getStatusCode();
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, null);
                activity.returnFailFinish(intentManager.getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113025,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_proc_code),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                int state = guardState;
                int index = (state & 0x57) + (state | 0x57);
                guardIndex = index % 128;
                if (index % 2 == 0) {
                    throw null;
                }
                return null;
            }
            GetRegAndDeregOut getRegAppOut = (GetRegAndDeregOut) asmResponse.getResponseData();
            // Each registration is attributed to operationResult, the AAID that runOperationImpl
            // saved for this round. The loop stops at the first registration that addRegistration
            // rejects, because that call has already ended the operation.
            for (AppRegistration appReg : getRegAppOut.getAppRegistrations()) {
                guardIndex = (guardState + 7) % 128;
                if (!intentManager.addRegistration(activity, appReg, intentManager.operationResult)) {
                    return null;
                }
                int index = guardIndex;
                guardState = ((index & 0x67) + (index | 0x67)) % 128;
            }

            OperationManagerGetReg manager = intentManager.operationManager;
            Object[] managerArgs = {manager, activity};
            // A true result finishes with everything collected so far. A false result runs another
            // round, whose reply comes back here, so registrations build up across rounds.
            if ((Boolean) OperationManagerGetReg.dispatch(managerArgs, 757326873, -757326872,
                    System.identityHashCode(manager))) {
                int state = guardIndex;
                int index = (state & 0x6f) + (state | 0x6f);
                guardState = index % 128;
                if (index % 2 != 0) {
                    intentManager.finishOperation(activity);
                    int unused = 6 / 0;
                    return null;
                }
                intentManager.finishOperation(activity);
                return null;
            }
            intentManager.runOperation(activity);
            int state = guardIndex;
            int index = (state & 0x35) + (state | 0x35);
            guardState = index % 128;
            if (index % 2 != 0) {
                throw null;
            }
            return null;
        } catch (Throwable thrown) {
            // Uses rethrow so that checked throwables, such as a cause unwrapped above, can leave
            // this method, which declares no exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the result from registrations that AsmDataModel restores for each available AAID,
     * without any ASM intent round-trips. A HyprException for one AAID is logged and the loop
     * moves on to the next. finishOperation runs once after all AAIDs, even when nothing was
     * restored.
     */
    private void restoreRegistrations(HyprFidoClientInterface activity) {
        int state = guardIndex;
        int index = ((state | 0xb) << 1) - (state ^ 0xb);
        guardState = index % 128;
        Iterator<String> aaids;
        if (index % 2 != 0) {
            aaids = activity.getClientDataModel().getAvailAaids().iterator();
            int unused = 53 / 0;
        } else {
            aaids = activity.getClientDataModel().getAvailAaids().iterator();
        }
        while (aaids.hasNext()) {
            String currentAaid = aaids.next();
            try {
                // A new AsmDataModel is created for each AAID, bound to the current persona.
                AsmDataModel asmDataModel = new AsmDataModel(activity.getClientDataModel().getHyprPersona());
                Iterator<AppRegistration> appRegs = asmDataModel
                        .restoreAppRegistrations(createAsmInterface(activity.getBaseActivity(), currentAaid), currentAaid)
                        .iterator();
                while (appRegs.hasNext()) {
                    int current = guardState;
                    guardIndex = ((current ^ 0x11) + ((current & 0x11) << 1)) % 128;
                    addRegistration(activity, appRegs.next(), currentAaid);
                    guardIndex = (guardState + 97) % 128;
                }
            } catch (HyprException e) {
                String errorInfo = "getRegDirectFromDb hyprException: " + e.toString();
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, logTag, 65665L, e);
            }
        }
        finishOperation(activity);
    }

    private HyprAsmInterface createAsmInterface(HyprBaseActivity activity, String currentAaid) {
        try {
            HyprAsmInterface asmInterface;
            try {
                // The ASM interface implementation is loaded at runtime.
                Object[] constructorArgs = {this, activity, currentAaid};
                // As in processAsmIntentImpl, the constructor is cached after its first lookup. It
                // takes this manager, the activity and the AAID, and the new instance is used as
                // the HyprAsmInterface for that AAID.
                Object constructor = ReflectionCache.members.get(-355335471);
                if (constructor == null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    constructor = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 72, 577 - ExpandableListView.getPackedPositionChild(0L),
                            (char) (TextUtils.getOffsetAfter("", 0) + 16698)))
                            .getDeclaredConstructor(IntentManagerGetRegs.class, HyprBaseActivity.class, String.class);
                    ReflectionCache.members.put(-355335471, constructor);
                }
                asmInterface = (HyprAsmInterface) ((Constructor) constructor).newInstance(constructorArgs);
            } catch (Throwable e) {
                // Unwraps the reflective wrapper so the constructor's own exception propagates.
                // The outer catch then rethrows it unchecked.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int state = guardIndex;
            int index = (state ^ 0x75) + ((state & 0x75) << 1);
            guardState = index % 128;
            if (index % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return asmInterface;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Creates both lists lazily. The registration is appended before the AAID is checked, so it
     * stays in registrations even when the call fails. A true return means the caller may
     * continue; false means returnFailFinish has already been called.
     */
    private boolean addRegistration(HyprFidoClientInterface activity, AppRegistration appReg, String currentAaid) {
        int state = guardState;
        int index = (state ^ 0x6d) + ((state & 0x6d) << 1);
        guardIndex = index % 128;
        if (index % 2 == 0) {
            List<AppRegistration> current = registrations;
            int unused = 51 / 0;
            if (current == null) {
                registrations = new ArrayList<>();
            }
        } else if (registrations == null) {
            registrations = new ArrayList<>();
        }
        if (deregKeys == null) {
            deregKeys = new ArrayList<>();
        }
        registrations.add(appReg);
        if (!TextUtils.isEmpty(currentAaid)) {
            // Pairs the AAID with the registration's key IDs. finishOperationImpl later sends
            // these as the deregistration part of the result.
            deregKeys.add(new DeregAaidKey(currentAaid, appReg.getKeyIds()));
            int current = guardIndex;
            int next = (current & 0x41) + (current | 0x41);
            guardState = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        } else {
            // A null or empty AAID is logged and ends the operation with code 113028.
            String errorInfo = "populateAppRegistrations invalid empty currentAaid";
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, logTag, 65665L, null);
            activity.returnFailFinish(getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113028,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_popappreg_aaid_empty),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            int next = guardIndex + 95;
            guardState = next % 128;
            if (next % 2 != 0) {
                int unused = 60 / 0;
            }
            return false;
        }
    }

    /**
     * The selector sum 2 routes to runOperationImpl.
     */
    private void runOperation(HyprFidoClientInterface activity) {
        dispatch(new Object[]{this, activity}, -673573983, 673573985, System.identityHashCode(this));
    }

    /**
     * Runs one round: checks discovery, keeps the AAID of this round, then sends its GetReg
     * request through OperationManagerGetReg; the ASM's reply comes back to processAsmIntent.
     * Invalid discovery fails with 113029, a missing ASM activity with 113030, any other exception
     * with 113031, and a HyprException with its own status result.
     */
    private static Object runOperationImpl(Object[] args) {
        IntentManagerGetRegs intentManager = (IntentManagerGetRegs) args[0];
        HyprFidoClientInterface activity = (HyprFidoClientInterface) args[1];
        int state = guardIndex;
        guardState = ((state ^ 0x4f) + ((state & 0x4f) << 1)) % 128;
        try {
            if (intentManager.operationManager == null) {
                // Created only on the first round. Later rounds reuse it so that its progress
                // across AAIDs is kept.
                intentManager.operationManager = new OperationManagerGetReg();
                guardState = (guardIndex + 39) % 128;
            }
            // If discovery is not valid, nothing is sent to any ASM and the operation ends with
            // code 113029.
            if (!activity.getClientDataModel().isDiscoveryValid(activity.getBaseActivity())) {
                String errorInfo = "processOperationIntent starting discovery due to"
                        + " activity.getClientDataModel().getAaidAsmIntentInfos() size 0";
                HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, null);
                activity.returnFailFinish(intentManager.getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113029,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_procopint_disc_invalid),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            int current = guardState;
            guardIndex = ((current & 0xf) + (current | 0xf)) % 128;
            // The AAID must be stored before processOperation sends the request.
            // processAsmIntentImpl attributes the reply's registrations to this value.
            intentManager.operationResult = intentManager.operationManager.currentAaid(activity);
            activity.getBaseActivity();
            // Sends the GetReg request. If no activity can handle the ASM intent,
            // ActivityNotFoundException is caught below and the operation ends with code 113030.
            intentManager.operationManager.processOperation(activity, null, null, null);
            return null;
        } catch (ActivityNotFoundException e) {
            String errorInfo = "processOperationIntent ActivityNotFoundException - no FIDO ASM Activity found.";
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, e);
            activity.returnFailFinish(intentManager.getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113030,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_procopint_actnotfound_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        } catch (HyprException e) {
            String errorInfo = "processOperationIntent HyprException";
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, e);
            activity.returnFailFinish(intentManager.getIntentTypeName(), e.getStatusResult());
            return null;
        } catch (Exception e) {
            String errorInfo = "processOperationIntent Exception: " + e.toString();
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, e);
            activity.returnFailFinish(intentManager.getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113031,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_procopint_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        }
    }

    /**
     * The selector sum 0 matches no case and reaches the default, finishOperationImpl.
     */
    private void finishOperation(HyprFidoClientInterface activity) {
        dispatch(new Object[]{this, activity}, -1201417582, 1201417582, System.identityHashCode(this));
    }

    private static Object finishOperationImpl(Object[] args) {
        IntentManagerGetRegs intentManager = (IntentManagerGetRegs) args[0];
        HyprFidoClientInterface activity = (HyprFidoClientInterface) args[1];
        try {
            // Both lists may still be null if no registration was ever added. GetRegAndDeregOut
            // receives them as they are.
            GetRegAndDeregOut getRegAndDeregOut = new GetRegAndDeregOut(intentManager.registrations,
                    intentManager.deregKeys);
            // The GetRegAndDeregOut JSON is wrapped as a string inside a UafMessage. The result
            // sent back is the UafMessage's JSON, not the raw output.
            BaseJsonObject baseJsonObject = new UafMessage(getRegAndDeregOut.getJsonObject().toString(), null);
            if (App.isShowDebug(activity.getBaseActivity(), 524418L)) {
                int current = guardIndex;
                int index = (current ^ 0x41) + ((current & 0x41) << 1);
                int state = index % 128;
                guardState = state;
                if (index % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                state += 95;
                guardIndex = state % 128;
            }
            String resultJson = baseJsonObject.getJsonObject().toString();
            // An empty serialized message ends the operation with code 113026 instead of returning
            // an empty result.
            if (TextUtils.isEmpty(resultJson)) {
                activity.returnFailFinish(intentManager.getIntentTypeName(),
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                        "operationIsFinished messageExtra was null", 113026,
                        activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_opfin_message_empty),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                return null;
            }
            // Success path: the result is delivered under the UAF_OPERATION_RESULT name with the
            // extra key "message".
            activity.processActivityFinishResult(UafIntentType.UAF_OPERATION_RESULT.name(), "message", resultJson, null);
        } catch (JSONException e) {
            // A JSONException from either getJsonObject call is logged and ends the operation with
            // code 113027.
            String errorInfo = "operationIsFinished json exception: " + e;
            HyprSupportLog.addEntry(activity.getBaseActivity(), 1L, errorInfo, intentManager.logTag, 65665L, e);
            activity.returnFailFinish(intentManager.getIntentTypeName(),
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, errorInfo, 113027,
                    activity.getBaseActivity().getString(R.string.hypr_error_display_fc_imgetreg_opfin_message_json),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            return null;
        }
        int index = guardState + 121;
        guardIndex = index % 128;
        if (index % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
