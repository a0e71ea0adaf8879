/*
 * Drives one FIDO client operation from policy matching to launching the chosen authenticator's
 * ASM activity. The package entry points processRequest, sendAsmRequest and startAsmRequest pack
 * their arguments into an Object array and call the static dispatch method, which picks a private
 * static worker from action plus offset. processRequest asks PolicyMatcher for the next
 * authenticator and may detour to the registrations, discovery or multi-auth screen; otherwise it
 * records the authenticator as verified and hands off to the Reg or Auth subclass. Every screen
 * and ASM is started with startActivityForResult on the client's base activity after a background
 * check, and the workers rethrow any Throwable unchanged through sneakyThrow.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.BaseHeaderRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.OperationHeader;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings("OverlyCoupledClass")
public abstract class OperationManagerBase implements Serializable {
    /**
     * Both static fields are shared by all instances; every update adds a non-negative amount and
     * reduces modulo 128, so each stays within 0 to 127.
     */
    private static int state = 1;
    private static int counter;

    private static final long serialVersionUID = 42L;

    //region Variables - logging
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    //endregion


    //region Abstract and Interface Implementation
    abstract Operation getOperation();
    //endregion


    //region Methods - package
    /**
     * Constructor set init values.
     */
    OperationManagerBase() {
        super();
    }


    /**
     * Header check hook for derived classes; the base implementation returns an empty string.
     *
     * @param aHyprFidoClient The HyprFidoClient instance
     * @param aMessageList    The message list
     * @param aOperation      The operation header
     * @param aMessage        The message
     *
     * @return An empty string
     *
     * @throws UnsupportedEncodingException exception
     */
    String createResponse(
            @SuppressWarnings("UnusedParameters") HyprFidoClientInterface aHyprFidoClient,
            @SuppressWarnings("UnusedParameters") List<BaseJsonObject> aMessageList, @SuppressWarnings(
            "UnusedParameters") OperationHeader aOperation, @SuppressWarnings("UnusedParameters") String
                                            aMessage)
            throws UnsupportedEncodingException {
        // Nothing is built from the arguments here, so a caller of the base version always gets an
        // empty string.
        state = (counter + 53) % 128;
        return "";
    } // End of checkHeader


    /**
     * Policy hook for derived classes; the base implementation only logs that it was not overridden.
     *
     * @param aHyprFidoClient The HyprFidoClient instance
     * @param aMessage        The message being processed
     * @param aFidoPolicy     The policy
     * @param aFacetID        The short value passed by the caller
     *
     * @throws UnsupportedEncodingException exception
     * @throws NullPointerException         exception
     * @throws HyprException                exception
     * @throws JSONException                exception
     */
    void execute(@SuppressWarnings("UnusedParameters") HyprFidoClientInterface aHyprFidoClient, @SuppressWarnings(
            "UnusedParameters") String aMessage, @SuppressWarnings("UnusedParameters") String aFidoPolicy, @SuppressWarnings(
            "UnusedParameters") short aFacetID)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        counter = (state + 75) % 128;
        // Logged at error level every time the base version runs, so reaching it is visible in the
        // log.
        Log.e(logTag, "sendPolicyMessage needs override if triggered:" + this);
        // The per-type report is written only when debug flag 130 is on for the base activity.
        if (App.isShowDebug(aHyprFidoClient.getBaseActivity(), 130L)) {
            counter = (state + 73) % 128;
            boolean isOfReg = this instanceof OperationManagerReg;
            Log.e(logTag, "processSendPolicy isOfReg:" + isOfReg);
            boolean isOfAuth = this instanceof OperationManagerAuth;
            Log.e(logTag, "processSendPolicy isOfAuth:" + isOfAuth);
            boolean isOfDereg = this instanceof OperationManagerDereg;
            Log.e(logTag, "processSendPolicy isOfDereg:" + isOfDereg);
            boolean isOfGetInfo = this instanceof OperationManagerGetInfo;
            Log.e(logTag, "processSendPolicy isOfGetInfo:" + isOfGetInfo);
            boolean isOfOpenSettings = this instanceof OperationManagerOpenSettings;
            Log.e(logTag, "processSendPolicy isOfOpenSettings:" + isOfOpenSettings);
            boolean isOfGetReg = this instanceof OperationManagerGetReg;
            Log.e(logTag, "processSendPolicy isOfGetReg:" + isOfGetReg);
            counter = (state + 23) % 128;
        }
    } // End of sendPolicyMessage


    /**
     * Matches the policy to the next authenticator and sends the message to it, or shows the
     * multi-auth screen or the registrations screen when needed.
     *
     * @param aHyprFidoClient The HyprFidoClient instance
     * @param aMessage        The message being processed
     * @param aFidoPolicy     The policy
     * @param aRequestData    The request data handed on to the authenticator operation
     *
     * @throws UnsupportedEncodingException exception
     * @throws NullPointerException         exception
     * @throws HyprException                exception
     * @throws JSONException                exception
     */
    final void processRequest(HyprFidoClientInterface aHyprFidoClient, UafMessage aMessage, Policy aFidoPolicy,
            String aRequestData)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        // Selector is action plus offset, 1699952112 + (-1699952110) = 2, so dispatch runs the
        // private static processRequest with this manager as args[0]; the seed does not change the
        // choice.
        dispatch(new Object[]{this, aHyprFidoClient, aMessage, aFidoPolicy, aRequestData}, 1699952112, -1699952110, System.identityHashCode(this));
    } // End of processRequest


    /**
     * Starts the ASM activity registered for the given AAID with the ASM request.
     *
     * @param aHyprFidoClient aHyprFidoClient The HyprFidoClient instance
     * @param aAaid           aAaid The AAID being processed
     * @param aASMRequest     aASMRequest The ASM Request sent to the Authenticator
     *
     * @throws NullPointerException exception
     * @throws HyprException        exception
     * @throws JSONException        exception
     */
    final void sendAsmRequest(
            @SuppressWarnings("UnusedParameters") HyprFidoClientInterface aHyprFidoClient, @SuppressWarnings(
            "UnusedParameters") String aAaid, @SuppressWarnings("UnusedParameters") ASMRequest aASMRequest)
            throws JSONException, NullPointerException, HyprException {
        // Selector is 662159556 + (-662159556) = 0, which falls to dispatch's default branch and
        // runs sendAsmRequestForResult directly.
        dispatch(new Object[]{this, aHyprFidoClient, aAaid, aASMRequest}, 662159556, -662159556, System.identityHashCode(this));
    } // End of sendAsmRequest


    /**
     * Starts the ASM activity registered for the given AAID with the ASM request, routed through
     * an additional dispatch step.
     *
     * @param aHyprFidoClient aHyprFidoClient The HyprFidoClient instance
     * @param aAaid           aAaid The AAID being processed
     * @param aASMRequest     aASMRequest The ASM Request sent to the Authenticator
     *
     * @throws NullPointerException exception
     * @throws HyprException        exception
     * @throws JSONException        exception
     */
    final void startAsmRequest(
            @SuppressWarnings("UnusedParameters") HyprFidoClientInterface aHyprFidoClient, @SuppressWarnings(
            "UnusedParameters") String aAaid, @SuppressWarnings("UnusedParameters") ASMRequest aASMRequest)
            throws JSONException, NullPointerException, HyprException {
        // Selector is 2137282828 + (-2137282827) = 1, which runs dispatchAsmRequest; that worker
        // dispatches again with selector 0, so this path also ends in sendAsmRequestForResult.
        dispatch(new Object[]{this, aHyprFidoClient, aAaid, aASMRequest}, 2137282828, -2137282827, System.identityHashCode(this));
    } // End of startAsmRequest
    //endregion


    //region Methods - protected
    /**
     * Process to do for the message.  Need to override.
     *
     * @param aHyprFidoClient aHyprFidoClient The HyprFidoClient instance
     * @param aMessage        aMessage The message being processed
     * @param aHeader         aHeader The header request for the message
     * @param aFidoPolicy     aFidoPolicy The string passed by the caller
     *
     * @throws NullPointerException exception
     * @throws HyprException        exception
     * @throws JSONException        exception
     */
    @SuppressWarnings("UnusedParameters")
    abstract void processOperation(HyprFidoClientInterface aHyprFidoClient, UafMessage aMessage, BaseHeaderRequest
            aHeader, String aFidoPolicy)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException;
    //endregion


    // Forwards the arguments to sendAsmRequestForResult through another dispatch call.
    private static Object dispatchAsmRequest(Object... args) {
        // The casts check each element's type first, so a wrongly typed argument fails with
        // ClassCastException before the second dispatch.
        Object[] forwardArgs = new Object[]{(OperationManagerBase) args[0], (HyprFidoClientInterface) args[1], (String) args[2], (ASMRequest) args[3]};
        counter = (state + 63) % 128;
        // Action and offset cancel to 0, the default branch of dispatch.
        dispatch(forwardArgs, 662159556, -662159556, System.identityHashCode(forwardArgs[0]));
        state = (counter + 89) % 128;
        return null;
    }

    // Starts the ASM activity registered for the AAID, passing the request JSON as "message".
    private static Object sendAsmRequestForResult(Object... args) {
        try {
            OperationManagerBase manager = (OperationManagerBase) args[0];
            HyprFidoClientInterface hyprFidoClient = (HyprFidoClientInterface) args[1];
            String aaid = (String) args[2];
            // Only getJsonObject is needed from the request, so it is held through the
            // BaseJsonObject type.
            BaseJsonObject asmRequest = (ASMRequest) args[3];
            if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                String logTag = manager.logTag;
                hyprFidoClient.getClientDataModel().getAaidAsmIntentInfos().size();
                String logTag2 = manager.logTag;
                asmRequest.getJsonObject();
                state = (counter + 107) % 128;
            }
            // The AAID is resolved to the package and activity of the ASM that handles it, using
            // the intent info stored in the client data model.
            AsmIntentInfo asmIntentInfo = hyprFidoClient.getClientDataModel().getAsmIntentInfo(aaid);
            if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                int i = state;
                counter = ((i ^ 119) + ((i & 119) << 1)) % 128;
                String logTag3 = manager.logTag;
                state = (counter + 79) % 128;
            }
            if (asmIntentInfo == null) {
                // With no ASM registered for the AAID, nothing is launched; the HyprException
                // (status 255, code 113080, CONTACT_SUPPORT) leaves through the outer catch and
                // sneakyThrow to the caller.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "sendAsmRequestForResult asmIntentInfo null", 113080, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_sendres_asmintent_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            counter = (state + 83) % 128;
            String packageName = asmIntentInfo.getPackageName();
            String activityName = asmIntentInfo.getActivityName();
            if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                counter = (state + 33) % 128;
                String logTag4 = manager.logTag;
                String logTag5 = manager.logTag;
            }
            Intent intent = new Intent();
            // An explicit component means only that one ASM activity can receive the request.
            intent.setClassName(packageName, activityName);
            // The ASM receives the request as a JSON string under the "message" extra, not as a
            // serialized object.
            intent.putExtra("message", asmRequest.getJsonObject().toString());
            // Persona data goes only to activities whose owning package starts with "com.mirinix",
            // and only when the persona is valid. Every other ASM gets just the message.
            if (packageName.startsWith("com.mirinix")) {
                state = (counter + 107) % 128;
                if (hyprFidoClient.getClientDataModel().getHyprPersona().isValid()) {
                    counter = (state + 65) % 128;
                    intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprFidoClient.getClientDataModel().getHyprPersona());
                }
                if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                    String logTag6 = manager.logTag;
                    hyprFidoClient.getClientDataModel().getHyprPersona().isValid();
                    String logTag7 = manager.logTag;
                    hyprFidoClient.getClientDataModel().getHyprPersona();
                }
            }
            try {
                // If this check throws HyprException, the ASM is not started and the exception
                // goes to the base activity's handleHyprException rather than to the caller.
                HyprException.throwIfBackgrounded(hyprFidoClient.getBaseActivity());
                counter = (state + 121) % 128;
                if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 262146L)) {
                    String logTag8 = manager.logTag;
                }
                // Request code 12120 is the code the ASM's result comes back with.
                hyprFidoClient.getBaseActivity().startActivityForResult(intent, 12120);
                state = (counter + 81) % 128;
                return null;
            } catch (HyprException e) {
                hyprFidoClient.getBaseActivity().handleHyprException(e);
                return null;
            }
        } catch (Throwable t) {
            // Rethrows the original HyprException, JSONException or other Throwable unwrapped, so
            // callers of the package methods see the types they declare.
            throw sneakyThrow(t);
        }
    }

    /**
     * Worker for the package method processRequest: args hold, in order, the manager, the client,
     * the UAF message, the policy and the request data string.
     */
    private static Object processRequest(Object... args) {
        try {
            AuthenticatorInfo matchedAuthInfo;
            OperationManagerBase manager = (OperationManagerBase) args[0];
            HyprFidoClientInterface hyprFidoClient = (HyprFidoClientInterface) args[1];
            UafMessage message = (UafMessage) args[2];
            Policy policy = (Policy) args[3];
            String requestData = (String) args[4];
            PolicyMatcher policyMatcher = new PolicyMatcher();
            try {
                // The operation comes from the concrete subclass, so the same policy can match
                // differently for Reg and Auth.
                matchedAuthInfo = policyMatcher.getNextAuthInfo(hyprFidoClient, message, policy, manager.getOperation());
            } catch (HyprException e) {
                char keyChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // Switch map over the ResolveAction ordinals, read from a class loaded at runtime
                int[] resolveActionMap = (int[]) ((Class) isDebug.isShowRelease(keyChar,
                        Long.signum(elapsedRealtime) + 143, 74 - Long.signum(elapsedCpuTime)))
                        .getDeclaredField("getExecutorService").get(null);
                // The HyprException's resolve action picks the recovery: case 1 opens the
                // registrations screen, case 2 restarts discovery, and any other action rethrows
                // the same exception.
                switch (resolveActionMap[e.getStatusResult().getResolveAction().ordinal()]) {
                    case 1:
                        // The registrations screen gets the whole client data model, plus the
                        // persona only when the persona is valid.
                        Intent intent = new Intent(hyprFidoClient.getBaseActivity(), HyprGetRegistrationsActivity.class);
                        intent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", hyprFidoClient.getClientDataModel());
                        if (hyprFidoClient.getClientDataModel().getHyprPersona().isValid()) {
                            state = (counter + 119) % 128;
                            intent.putExtra("INTENT_KEY_PERSONA_DATA", hyprFidoClient.getClientDataModel().getHyprPersona());
                            state = (counter + 43) % 128;
                        }
                        try {
                            HyprException.throwIfBackgrounded(hyprFidoClient.getBaseActivity());
                            counter = (state + 3) % 128;
                            // The PERF start line is logged every time in test mode, and outside
                            // test mode only when debug flag 262146 is on.
                            if (!HyprTestDataModel.getInstance().isTestModeOn()) {
                                counter = (state + 75) % 128;
                                if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 262146L)) {
                                    Log.e(manager.logTag, "PERF - GetRegistrations Start");
                                }
                            } else {
                                Log.e(manager.logTag, "PERF - GetRegistrations Start");
                            }
                            // Request code 11130 marks the registrations result; break leaves the
                            // switch and the method returns null without sending anything.
                            hyprFidoClient.getBaseActivity().startActivityForResult(intent, 11130);
                            break;
                        } catch (HyprException e2) {
                            hyprFidoClient.getBaseActivity().handleHyprException(e2);
                            break;
                        }
                    case 2:
                        // Discovery is restarted instead of failing; the caught exception is not
                        // rethrown.
                        hyprFidoClient.startDiscovery();
                        break;
                    default:
                        // Any other resolve action propagates the original exception unchanged to
                        // the caller.
                        throw e;
                }
                return null;
            }
            if (matchedAuthInfo == null) {
                // A null match is a hard failure (status 255, code 113081, CONTACT_SUPPORT),
                // unlike an invalid match just below, which returns quietly.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255, "processRequest no authenticator match from Policy.", 113081, hyprFidoClient.getBaseActivity().getString(R.string.hypr_error_display_fc_opmanbase_procreq_authinfo_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            } else if (!matchedAuthInfo.isValid()) {
                // An invalid match ends the request silently: no message is sent and no screen is
                // shown.
                state = (counter + 11) % 128;
                return null;
            } else {
                if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                    state = (counter + 93) % 128;
                    String logTag3 = manager.logTag;
                    hyprFidoClient.getClientDataModel().getAaidMatchListToVerify();
                    hyprFidoClient.getClientDataModel().getAaidMatchListVerified();
                    state = (counter + 109) % 128;
                }
                // size counts authenticators still to verify and size2 those already verified;
                // both are read before this round's authenticator is added in
                // sendAuthenticatorMessage.
                int size = hyprFidoClient.getClientDataModel().getAaidMatchListToVerify().getAaidAuthInfos().size();
                int size2 = hyprFidoClient.getClientDataModel().getAaidMatchListVerified().getAaidAuthInfos().size();
                if (App.isShowDebug(hyprFidoClient.getBaseActivity(), 130L)) {
                    String logTag4 = manager.logTag;
                    manager.getOperation();
                    hyprFidoClient.getClientDataModel().getAaidFromMultiAuthDisplay();
                    String logTag5 = manager.logTag;
                    matchedAuthInfo.getAaid();
                }
                boolean isOperationTrue;
                // The multi-auth screen interrupts only Reg, and only when enabled, more than one
                // authenticator is to be verified, at least one is already verified, the two
                // counts differ, and the displayed AAID is not the matched one. Example: size 3,
                // size2 1 and a different displayed AAID show the screen and return without
                // sending.
                if (manager.isMultiAuthScreenEnabled(hyprFidoClient.getBaseActivity())) {
                    counter = (state + 57) % 128;
                    if (manager.getOperation() == Operation.Reg) {
                        if (size > 1) {
                            counter = (state + 9) % 128;
                            if (size2 > 0) {
                                if (size != size2) {
                                    state = (counter + 65) % 128;
                                    if (!hyprFidoClient.getClientDataModel().getAaidFromMultiAuthDisplay().equals(matchedAuthInfo.getAaid())) {
                                        manager.showMultiAuthScreen(hyprFidoClient, matchedAuthInfo);
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
                // First-auth-verify is true only for Auth before any authenticator is verified;
                // for example Auth with size2 0 gives true, and Auth with size2 1 or any Reg gives
                // false.
                if (manager.getOperation() == Operation.Auth && size2 == 0) {
                    state = (counter + 61) % 128;
                    isOperationTrue = true;
                } else {
                    isOperationTrue = false;
                }
                hyprFidoClient.getClientDataModel().getHyprPersona().getExtraData().setFirstAuthVerify(isOperationTrue);
                // The first attestation type is used; an empty list throws
                // IndexOutOfBoundsException, which reaches the caller through sneakyThrow.
                manager.sendAuthenticatorMessage(hyprFidoClient, matchedAuthInfo, requestData, ((Short) matchedAuthInfo.getAttestationTypes().get(0)).shortValue());
                counter = (state + 95) % 128;
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    //region Methods - private
    private boolean isMultiAuthScreenEnabled(Activity aActivity) {
        // Enabled unless the override resource says otherwise; a failure to read the resource
        // counts as enabled.
        counter = (state + 47) % 128;
        try {
            String multiauthscreenenabled_value = aActivity.getString(R.string.hypr_fido_multi_auth_screen_enabled_override);
            // Case-insensitive match: "TRUE" or "True" enables the screen, while "yes" or an empty
            // value disables it.
            if (!TextUtils.isEmpty(multiauthscreenenabled_value) && multiauthscreenenabled_value.toLowerCase().equals("true")) {
                counter = (state + 87) % 128;
                App.isShowDebug(aActivity, 130L);
                return true;
            } else if (!App.isShowDebug(aActivity, 130L)) {
                return false;
            } else {
                counter = (state + 55) % 128;
                return false;
            }
        } catch (Exception e) {
            // Any exception while reading or testing the override, such as a missing resource,
            // falls through to returning true.
            if (App.isShowDebug(aActivity, 130L)) {
                state = (counter + 79) % 128;
            }
            state = (counter + 75) % 128;
            return true;
        }
    }

    private void sendAuthenticatorMessage(HyprFidoClientInterface aHyprFidoClient, AuthenticatorInfo aAuthenticatorInfo, String
            aMessage, @SuppressWarnings("UnusedParameters") short aFacetID)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        // Order matters: the authenticator is added to the verified list before the subclass
        // sends, so the next processRequest round counts it in size2.
        state = (counter + 37) % 128;
        boolean isRegOperation = this instanceof OperationManagerReg;
        boolean isAuthOperation = this instanceof OperationManagerAuth;
        if (App.isShowDebug(aHyprFidoClient.getBaseActivity(), 130L)) {
            int current = state;
            counter = (current + 81) % 128;
            counter = (current + 27) % 128;
        }
        // This addition is what moves size2 from 0 to 1 after the first round, turning
        // first-auth-verify off for later Auth rounds and allowing the Reg multi-auth check to
        // pass.
        aHyprFidoClient.getClientDataModel().getAaidMatchListVerified().getAaidAuthInfos().add(aAuthenticatorInfo);
        if (isRegOperation) {
            state = (counter + 115) % 128;
            // A Reg manager hands the AAID, message and facet ID to OperationManagerReg and
            // returns at once.
            OperationManagerReg.isDebug(new Object[]{(OperationManagerReg) this, aHyprFidoClient, aAuthenticatorInfo.getAaid(), aMessage, Short.valueOf(aFacetID)}, -1405933959, 1405933960, System.identityHashCode(this));
            return;
        } else if (isAuthOperation) {
            state = (counter + 21) % 128;
            // An Auth manager hands the same values to OperationManagerAuth; any other manager
            // type only gets the verified-list addition.
            OperationManagerAuth.isShowDebug(new Object[]{(OperationManagerAuth) this, aHyprFidoClient, aAuthenticatorInfo.getAaid(), aMessage, Short.valueOf(aFacetID)}, 604494307, -604494306, System.identityHashCode(this));
        }
        counter = (state + 15) % 128;
    }

    private void showMultiAuthScreen(HyprFidoClientInterface aHyprFidoClient, AuthenticatorInfo aAuthenticatorInfo) {
        counter = (state + 105) % 128;
        try {
            // The activity class named by this override resource is tried first.
            String multiAuthActivityName = aHyprFidoClient.getBaseActivity().getString(R.string.hypr_fido_multi_auth_activity_class_override);
            // The class is loaded only to confirm it exists; ClassNotFoundException moves to the
            // built-in activity below, while other exceptions propagate.
            Class.forName(multiAuthActivityName);
            Intent multiAuthIntent = new Intent();
            // Setting the class name against the base activity resolves it within the app's own
            // package.
            multiAuthIntent.setClassName(aHyprFidoClient.getBaseActivity(), multiAuthActivityName);
            multiAuthIntent.putExtra("INTENT_KEY_MULTI_AUTH_INFO", new MultiAuthInfo(aAuthenticatorInfo.getAaid(), aAuthenticatorInfo.getUserVerification()));
            if (App.isShowDebug(aHyprFidoClient.getBaseActivity(), 130L)) {
                counter = (state + 95) % 128;
                String aaid = aAuthenticatorInfo.getAaid();
                long userVerification = aAuthenticatorInfo.getUserVerification();
            }
            try {
                HyprException.throwIfBackgrounded(aHyprFidoClient.getBaseActivity());
                counter = (state + 53) % 128;
                // Request code 12130 marks the multi-auth result for both the override and the
                // built-in screen.
                aHyprFidoClient.getBaseActivity().startActivityForResult(multiAuthIntent, 12130);
            } catch (HyprException e) {
                aHyprFidoClient.getBaseActivity().handleHyprException(e);
            }
        } catch (ClassNotFoundException e2) {
            // No usable override class, fall back to the built-in multi-auth activity
            if (App.isShowDebug(aHyprFidoClient.getBaseActivity(), 130L)) {
                aHyprFidoClient.getBaseActivity().getString(R.string.hypr_fido_multi_auth_activity_class_override);
            }
            // The fallback screen gets the same MultiAuthInfo extra (AAID and user verification)
            // and is started with the same request code 12130.
            Intent multiAuthIntent2 = new Intent(aHyprFidoClient.getBaseActivity(), HyprMultiAuthActivity.class);
            multiAuthIntent2.putExtra("INTENT_KEY_MULTI_AUTH_INFO", new MultiAuthInfo(aAuthenticatorInfo.getAaid(), aAuthenticatorInfo.getUserVerification()));
            try {
                HyprException.throwIfBackgrounded(aHyprFidoClient.getBaseActivity());
                counter = (state + 63) % 128;
                counter = (state + 67) % 128;
                aHyprFidoClient.getBaseActivity().startActivityForResult(multiAuthIntent2, 12130);
            } catch (HyprException e3) {
                aHyprFidoClient.getBaseActivity().handleHyprException(e3);
            }
        }
    }
    //endregion

    public static Object dispatch(Object[] args, int action, int offset, int seed) {
        Object result;
        // offsetOnlyBits holds the bits set in offset but not in action, and neitherBits the bits
        // set in neither seed nor action.
        int offsetOnlyBits = ~(~offset | action);
        int neitherBits = ~(seed | action);
        // The selector evaluates to action + offset
        int selector = action * 659 + offset * -657 + (~(~action | offset) | offsetOnlyBits | neitherBits) * -658
                + offsetOnlyBits * 658 + (neitherBits | offsetOnlyBits) * 658;
        // Selector 1 runs dispatchAsmRequest and 2 runs processRequest; 0 and every other value
        // run sendAsmRequestForResult. Example: 5 + (-4) = 1 chooses dispatchAsmRequest.
        switch (selector) {
            case 1:
                result = dispatchAsmRequest(args);
                break;
            case 2:
                result = processRequest(args);
                break;
            default:
                result = sendAsmRequestForResult(args);
                break;
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable aThrowable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is and the
        // method never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(t)".
        throw (T) aThrowable;
    }
}
