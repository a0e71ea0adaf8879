package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

/***
 * This class provides an interface for the FCA(Fido Client Adapter) calls, such as Register, RegisterComplete,
 * Authenticate, AuthenticateComplete, Deregister, GetRegistration, and Reset
 */
public final class HyprFCA implements HyprFCAInterface {

    // Internal state counters, updated on every call
    private static int opCounter;
    /**
     * Single shared instance handed out by getInstance(). The public constructor can still create
     * other instances, and each of them also marks FCA mode.
     */
    private static HyprFCA instance;
    private static int stepCounter = 1;
    /**
     * Fetched once per instance. getHelper() always returns this same reference, so every step of
     * one operation configures the same helper.
     */
    private final FcaHelper helper = FcaHelper.getInstance();

    /**@return a Singleton instance of the HyprFCA class*/
    public static HyprFCA getInstance() {
        int i = opCounter + 101;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            // Both branches set the FCA mode flag before the instance check, so callers that get
            // an existing instance still re-mark HyprSetup as running in FCA mode.
            HyprSetup.setIsFca(true);
            if (instance != null) {
                HyprFCA result = instance;
                stepCounter = (opCounter + 99) % 128;
                return result;
            }
        } else {
            HyprSetup.setIsFca(true);
            if (instance != null) {
                HyprFCA result = instance;
                stepCounter = (opCounter + 99) % 128;
                return result;
            }
        }
        // Reached only when no instance exists yet. Later calls return this same object.
        instance = new HyprFCA();
        HyprFCA result = instance;
        stepCounter = (opCounter + 99) % 128;
        return result;
    }

    /**
     * Also marks FCA mode, so an instance built directly rather than through getInstance() still
     * sets the flag.
     */
    public HyprFCA() {
        HyprSetup.setIsFca(true);
    }

    @Override
    public final void init(final Context context, final boolean isProduction) {
        opCounter = (stepCounter + 51) % 128;
    }

    private String getTag() {
        int i = opCounter + 107;
        stepCounter = i % 128;
        String simpleName;
        if (i % 2 == 0) {
            simpleName = getClass().getSimpleName();
            int i1 = 72 / 0;
        } else {
            simpleName = getClass().getSimpleName();
        }
        opCounter = (stepCounter + 97) % 128;
        return simpleName;
    }

    private String buildTag() {
        // The tag is the fixed prefix plus the runtime class name, e.g. "HYPR_CM_" + "HyprFCA"
        // gives "HYPR_CM_HyprFCA".
        final String tag = "HYPR_CM_" + getTag();
        int i = stepCounter + 41;
        opCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 46 / 0;
        }
        return tag;
    }

    private void logEntry(final Context context, final String message) {
        stepCounter = (opCounter + 7) % 128;
        // Every support log entry from this class carries the same built tag.
        HyprSupportLog.addEntry(context, 256L, message, buildTag(), 257L, null);
        int i = opCounter + 83;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 17 / 0;
        }
    }

    private FcaHelper getHelper() {
        int counter = stepCounter;
        opCounter = (counter + 51) % 128;
        FcaHelper fcaHelper = this.helper;
        opCounter = (counter + 21) % 128;
        return fcaHelper;
    }

    /**
     * We use this method when you want to upgrade from a single user flow to a multi-user flow.
     * @param activity the calling activity
     */
    @Override
    public final void upgradeSingleUserToMultiUser(final Activity activity, final String username) {
        getHelper();
        // Enabling and setup happen only on the first upgrade. If the helper already reports
        // enabled, this username is not applied.
        if (!FcaHelper.isEnabled(activity)) {
            getHelper();
            FcaHelper.enable(activity);
            // setup runs after enable, so the username is configured on a helper that is already
            // enabled.
            getHelper().setUserProfileByFidoUsername(activity, username);
            opCounter = (stepCounter + 117) % 128;
        }
        int i = opCounter + 33;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 41 / 0;
        }
    }

    /**
     * Sets the Persona to be used by the FCA calls
     * @param context the calling context
     * @param persona the Hypr persona
     */
    @Override
    public final void setHyprPersona(final Context context, final HyprPersona persona) {
        int i = stepCounter + 9;
        opCounter = i % 128;
        if (i % 2 != 0) {
            getHelper().savePersona(context, persona);
            ((Object) null).hashCode();
            throw null;
        }
        getHelper().savePersona(context, persona);
        int i1 = stepCounter + 21;
        opCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 17 / 0;
        }
    }

    /**
     * @param context the calling context
     * @return the Hypr persona
     */
    @Override
    public final HyprPersona getHyprPersona(final Context context) {
        int i = stepCounter + 73;
        opCounter = i % 128;
        HyprPersona persona = getHelper().getPersona(context);
        if (i % 2 != 0) {
            int i1 = 49 / 0;
        }
        return persona;
    }

    /**
     * Passes the aaid to the FCA helper
     * @param aaid the new aaid
     */
    @Override
    public final void setAaid(final String aaid) {
        int i = opCounter + 41;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            getHelper().setAaid(aaid);
            throw null;
        }
        getHelper().setAaid(aaid);
        int i1 = stepCounter + 1;
        opCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Processes the FCA Register operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback the callback they receive
     */
    @Override
    public final void registerRequest(final Activity activity,
                                final String fidoPayload,
                                final HyprFCACallback callback) {
        HyprSetup.setIsFca(true);
        // Every operation follows the same order: mark FCA mode, record a start timestamp, log,
        // configure the helper, then launch HyprFCAActivity. The activity reads its work from
        // FcaHelper.getInstance() when it resumes, so the helper state has to be set before
        // startActivityForResult.
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_REG, 16777216L, null,
                buildTag(), "FCA Register Request", "");
        logEntry(activity, getTag() + " registerRequest() Register fidoPayload: " + fidoPayload);
        // setupRegister takes the payload instead of a username. The payload is passed again
        // through setPayload below.
        getHelper().setUserProfileFromRegPayload(activity, fidoPayload);
        // The callback is stored before the action is set, so it is in place by the time the
        // activity reports a result.
        getHelper().setRegisterCallback(callback);
        FcaHelper actionHelper = getHelper();
        // Records which API action the activity should run.
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.Register}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        getHelper().setPayload(fidoPayload);
        // Every operation uses the same request code, 11010, so the code does not tell operations
        // apart. The action stored in the helper does.
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        int i = stepCounter + 13;
        opCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Processes the FCA Register Complete operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param isSuccess whether the overall flow succeeded or not
     * @param callback the callback they receive
     */
    @Override
    public final void registerComplete(final Activity activity,
                                 final boolean isSuccess,
                                 final HyprFCACallback callback) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_REG_COMP, 16777216L, null,
                buildTag(), "FCA Register Complete", "");
        logEntry(activity, getTag() + " registerComplete() RegisterComplete isSuccess: " + isSuccess);
        getHelper().setRegisterCompleteCallback(callback);
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.RegisterComplete}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        FcaHelper resultHelper = getHelper();
        // The overall outcome is handed to the same helper in a second call, after the action has
        // been set.
        FcaHelper.invoke(new Object[]{resultHelper, isSuccess}, 1498705213, -1498705206,
                System.identityHashCode(resultHelper));
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        int i = stepCounter + 125;
        opCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 14 / 0;
        }
    }

    /**
     * Processes the FCA Authenticate operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    @Override
    public final void authenticateRequest(final Activity activity,
                                    final String fidoPayload,
                                    final HyprFCACallback callback,
                                    final String username) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_AUTH, 16777216L, null,
                buildTag(), "FCA Authenticate Request", "");
        logEntry(activity, getTag() + " authenticateRequest() Authenticate fidoPayload: " + fidoPayload
                + " username: " + username);
        // setup with the username comes first, ahead of the callback, the action and the payload.
        getHelper().setUserProfileByFidoUsername(activity, username);
        getHelper().setAuthenticateCallback(callback);
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.Authenticate}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        getHelper().setPayload(fidoPayload);
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        int i = opCounter + 5;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 31 / 0;
        }
    }

    /**
     * Processes the FCA Authenticate Complete operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param isSuccess whether the overall flow succeeded or not
     * @param callback the callback they receive
     */
    @Override
    public final void authenticateComplete(final Activity activity,
                                     final boolean isSuccess, final HyprFCACallback callback) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_AUTH_COMP, 16777216L, null,
                buildTag(), "FCA Authenticate Complete", "");
        // Unlike the other operations, no support log entry is written here.
        getHelper().setAuthenticateCompleteCallback(callback);
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.AuthenticateComplete}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        FcaHelper resultHelper = getHelper();
        FcaHelper.invoke(new Object[]{resultHelper, isSuccess}, 1498705213, -1498705206,
                System.identityHashCode(resultHelper));
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        int i = opCounter + 97;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 19 / 0;
        }
    }

    /**
     * Processes the FCA Deregister operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    @Override
    public final void deregister(final Activity activity,
                           final String fidoPayload,
                           final HyprFCACallback callback,
                           final String username) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_DEREG, 16777216L, null,
                buildTag(), "FCA Deregister Started", "");
        logEntry(activity, getTag() + " deregister() Deregister fidoPayload: " + fidoPayload
                + " username: " + username);
        getHelper().setUserProfileByFidoUsername(activity, username);
        FcaHelper callbackHelper = getHelper();
        // Deregister hands its callback over through invoke rather than a named setter. It still
        // happens before the action and the payload are set.
        FcaHelper.invoke(new Object[]{callbackHelper, callback}, -1911642927, 1911642933,
                System.identityHashCode(callbackHelper));
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.Deregister}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        getHelper().setPayload(fidoPayload);
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        opCounter = (stepCounter + 27) % 128;
    }

    /**
     * Processes the FCA GetRegistrations operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param aaid the aaid to search for registrations
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    @Override
    public final void getRegistrations(final Activity activity, final String aaid, final HyprFCACallback callback, final String username) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_GET_REGISTRATIONS, 16777216L,
                null, buildTag(), "FCA GetRegistrations Started", "");
        logEntry(activity, getTag() + " getRegistrations() GetRegistrations aaid: " + aaid
                + " username: " + username);
        getHelper().setUserProfileByFidoUsername(activity, username);
        getHelper().setGetRegistrationsCallback(callback);
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.GetRegistrations}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        // The aaid goes through the same helper setter that setAaid() uses, right before launch.
        getHelper().setAaid(aaid);
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        stepCounter = (opCounter + 107) % 128;
    }

    /**
     * Processes the FCA ResetApp operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    @Override
    public final void reset(final Activity activity, final HyprFCACallback callback, final String username) {
        HyprSetup.setIsFca(true);
        HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.START_FCA_OP_DEREG, 16777216L, null,
                buildTag(), "FCA Reset App Started", "");
        logEntry(activity, getTag() + " reset() ResetApp username: " + username);
        getHelper().setUserProfileByFidoUsername(activity, username);
        getHelper().setResetCallback(callback);
        FcaHelper actionHelper = getHelper();
        FcaHelper.invoke(new Object[]{actionHelper, HyprApiAction.ResetApp}, -270397491, 270397494,
                System.identityHashCode(actionHelper));
        // Reset carries no payload. Only the username, callback and action are set before launch.
        activity.startActivityForResult(new Intent(activity, HyprFCAActivity.class), 11010);
        stepCounter = (opCounter + 47) % 128;
    }


    /**
     * Cleans up Fido Client Adapter
     *
     * @param activity calling activity
     */
    @Override
    public final void cleanup(final Activity activity) {
        int i = stepCounter + 89;
        opCounter = i % 128;
        if (i % 2 != 0) {
            getHelper().reset();
            throw null;
        }
        getHelper().reset();
        stepCounter = (opCounter + 11) % 128;
    }
}
