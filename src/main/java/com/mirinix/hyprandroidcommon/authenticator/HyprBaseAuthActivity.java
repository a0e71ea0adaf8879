/*
 * Drives one authenticator request across activity lifecycle callbacks. On each resume it runs a
 * check resolved at runtime that can end the process, then either parses the TLV command from the
 * launching intent or hands the work to a background runnable. A valid command stores the parsed
 * BaseTlv in the auth data model and starts the authenticator's UI activity for a result, while a
 * deregistration command finishes at once. The UI side reports back through finishFail or
 * finishSuccess; onActivityResult stores that HyprAuthUiResult, and the next resume turns it into
 * a finish. Every finish goes through finishWithResult, which repeats the check and then runs a
 * finish runnable on the App executor.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.internal.ClassLookup;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Base activity for authenticators: processes the incoming TLV command, launches the
 * authenticator's UI activity for a result and passes that result back.
 */

public abstract class HyprBaseAuthActivity extends HyprBaseActivity
{
    /**
     * buildLogTag appends the runtime subclass's simple name to this prefix, so a subclass named
     * FooAuthActivity yields "HYPR_CM_FooAuthActivity".
     */
    private static final String LOG_TAG_PREFIX = "HYPR_CM_";

    private static final long DEBUG_LOG_LEVEL = 18L;

    /**
     * INTENT_KEY_TLV carries the raw command bytes, both in and on to the UI activity.
     * INTENT_KEY_PERSONA_DATA carries the persona, and INTENT_KEY_AUTH_UI_RESULT the
     * HyprAuthUiResult the UI side returns. INTENT_KEY_HYPR_STATUS_RESULT carries a status that is
     * forwarded unchanged to this activity's caller.
     */
    private static final String INTENT_KEY_TLV = "INTENT_KEY_TLV";
    private static final String INTENT_KEY_PERSONA_DATA = "INTENT_KEY_PERSONA_DATA";
    private static final String INTENT_KEY_AUTH_UI_RESULT = "INTENT_KEY_AUTH_UI_RESULT";
    private static final String INTENT_KEY_HYPR_STATUS_RESULT = "INTENT_KEY_HYPR_STATUS_RESULT";

    /**
     * Set by onActivityResult when a HyprAuthUiResult arrives; while it is true,
     * restoreAndProcessTlv finishes with that result instead of dispatching the command. Nothing
     * in this class clears it.
     */
    private boolean debugFlag = false;

    /**
     * When true, onActivityResume returns right after the base resume, skipping the runtime check
     * and all TLV work.
     */
    private boolean permissionsFailed = false;

    private boolean permissionsCheck = false;

    /**
     * Written by onActivityResult and consumed by handleAuthUiResult; it stays null if the extra
     * itself held null.
     */
    private HyprAuthUiResult authUiResult;

    /**
     * Out-flag of setBaseTlv: it is reset before each call and set when that call has already
     * posted a failure finish, so the caller must stop.
     */
    private boolean baseTlvFailed = false;

    /**
     * Static so that code holding only an activity reference can reset the restore flag; the
     * return value is always false.
     */
    public static boolean clearRestoreDbNeeded(final HyprBaseAuthActivity activity)
    {
        activity.mIsRestoreDbNeeded = false;
        return false;
    }

    public static boolean isRestoreDbNeeded(final HyprBaseAuthActivity activity)
    {
        return activity.mIsRestoreDbNeeded;
    }

    public static String getLogTag(final HyprBaseAuthActivity activity)
    {
        return activity.buildLogTag();
    }

    private String buildLogTag()
    {
        return LOG_TAG_PREFIX + getClass().getSimpleName();
    }

    public boolean isPermissionsFailed()
    {
        return permissionsFailed;
    }

    public void setPermissionsFailed(final boolean permissionsFailed)
    {
        this.permissionsFailed = permissionsFailed;
    }

    public boolean isPermissionsCheck()
    {
        return permissionsCheck;
    }

    public void setPermissionsCheck(final boolean permissionsCheck)
    {
        this.permissionsCheck = permissionsCheck;
    }

    /**
     * Whether this activity launches the authenticator UI activity for a result.
     */
    protected abstract boolean isLaunchActivity();

    /**
     * The AAID of the authenticator
     */
    protected abstract String getAaid();

    /**
     * Source of the HyprAuthenticator that setBaseTlv and startTlvActivity each look up by
     * getAaid.
     */
    protected abstract HyprBaseAsmAuthenticators getAsmAuthenticators();

    /**
     * Class to store data models
     */
    public abstract HyprBaseAuthDataModel getAuthDataModel();

    /**
     * Restore the activity
     */
    public abstract void restoreDb();

    /**
     * Restore from bundle
     */
    protected abstract void restoreBundle(final Bundle savedInstanceState);

    /**
     * Proceed with normal onResume() life cycle
     */
    public abstract void onResumeSteadyState();

    /**
     * Each resume sets a default status (TLV type, code 5) before any step that can bail out,
     * refuses to continue while backgrounded, then runs the runtime check; work goes on only when
     * the check returns false.
     */
    @Override
    public void onActivityResume()
    {
        super.onActivityResume();

        // Nothing more to do once the permissions have failed
        if (permissionsFailed)
        {
            return;
        }

        setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 5);

        try
        {
            // A HyprException here means the app is in the background; handleHyprException deals
            // with it and nothing else runs on this resume.
            HyprException.throwIfBackgrounded(this);
        }
        catch (HyprException he)
        {
            handleHyprException(he);
            return;
        }

        // Runs the check of a class that is resolved at runtime
        boolean terminate;

        try
        {
            // The constructor and method are resolved only when the cache has no entry for their
            // fixed keys. finishWithResult uses the same keys, so whichever runs first fills the
            // cache.
            Object checkerConstructor = ClassLookup.cache.get(1478073768);
            if (checkerConstructor == null)
            {
                checkerConstructor = ((Class<?>) ClassLookup.lookup(3804, (char) 0, 57)).getDeclaredConstructor();
                ClassLookup.cache.put(1478073768, checkerConstructor);
            }
            Object checker = ((Constructor<?>) checkerConstructor).newInstance();

            String logTag = buildLogTag();

            Object checkMethod = ClassLookup.cache.get(-1858590096);
            if (checkMethod == null)
            {
                checkMethod = ((Class<?>) ClassLookup.lookup(3804, (char) 0, 57))
                        .getDeclaredMethod("f_", Context.class, String.class, int.class, Handler.class, Runnable.class);
                ClassLookup.cache.put(-1858590096, checkMethod);
            }
            // The arguments are this activity, the log tag, 3 and two nulls; the Boolean result
            // decides whether the process is ended.
            terminate = (Boolean) ((Method) checkMethod).invoke(checker, new Object[]{this, logTag, 3, null, null});
        }
        catch (Throwable e)
        {
            // Reflection wraps an exception thrown by the invoked code in
            // InvocationTargetException. So the cause, when present, is rethrown unwrapped and
            // unchecked through rethrow.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        if (!terminate)
        {
            // Activities that launch the UI activity parse and dispatch the TLV here; the others
            // hand the work to the runnable built in launchAsmRunnable.
            if (isLaunchActivity())
            {
                restoreAndProcessTlv();
            }
            else
            {
                launchAsmRunnable();
            }

            return;
        }

        // The check failed: terminate the process
        Process.killProcess(Process.myPid());
        // Runs only if killProcess returned, ending the VM with status 1.
        System.exit(1);
    }

    /**
     * The database is restored first. When the intent lacks the TLV extra, nothing more happens
     * and no result is set. An extra that is present but holds null bytes finishes with code
     * 10012, status 6 and error 112502.
     */
    private void restoreAndProcessTlv()
    {
        restoreDb();

        Intent intent = getIntent();

        if (intent.hasExtra(INTENT_KEY_TLV))
        {
            TlvProcessor tlvProcessor = new TlvProcessor();
            byte[] tlvBytes = intent.getByteArrayExtra(INTENT_KEY_TLV);

            if (tlvBytes == null)
            {
                finishWithResult(10012, (short) 6,
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 6,
                        "Invalid tlv cmd - was null", 112502,
                        getString(R.string.hypr_error_display_auth_base_tlv_null), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
                return;
            }

            // Reset so that a true value after the call can only come from this call.
            baseTlvFailed = false;
            setBaseTlv(tlvProcessor, tlvBytes);

            // setBaseTlv has already posted the failure finish
            if (baseTlvFailed)
            {
                return;
            }

            if (App.isShowDebug(this, DEBUG_LOG_LEVEL))
            {
                buildLogTag();
            }

            // A result from the authenticator UI activity was received before this resume
            if (debugFlag)
            {
                // Checked after setBaseTlv, so on the resume that follows a UI result the TLV is
                // parsed again before the stored result is used.
                handleAuthUiResult();
                return;
            }

            // The command tag picks the route. 13313, 13314, 13315 and 13318 open the UI activity,
            // and 13316 deregisters at once. Any other value finishes with code 10012, status 6
            // and error 112503.
            int tlvCommand = tlvProcessor.getTagCommand(tlvBytes);

            switch (tlvCommand)
            {
                case 13313:
                case 13314:
                case 13315:
                case 13318:
                    startTlvActivity(tlvBytes, getAuthDataModel().getHyprPersona());
                    break;

                case 13316:
                    finishWithDereg();
                    break;

                default:
                    String errorMsg = "Invalid tlv cmd";
                    HyprStatusResult tlvCommandErrorStatus =
                            new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 6,
                                    errorMsg, 112503,
                                    getString(R.string.hypr_error_display_auth_base_tlv_invalid),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

                    // Error finishes pass no runnable action, hence null.
                    finishWithResult(10012, (short) 6, tlvCommandErrorStatus, null);
            }
        }
    }

    /**
     * Shows the spinner, then builds a Runnable reflectively from a constructor that takes this
     * activity, and runs it on the App executor rather than on the calling thread.
     */
    private void launchAsmRunnable()
    {
        // Show spinner
        displaySpinner(R.layout.hypr_common_view_progress_spinner);

        Runnable runnable;

        try
        {
            // Cached under its own key in AsmRunnableLookup and resolved only when that entry is
            // missing.
            Object runnableConstructor = AsmRunnableLookup.cache.get(-1102830170);
            if (runnableConstructor == null)
            {
                runnableConstructor = ((Class<?>) AsmRunnableLookup.lookup(69, (char) 0, 0))
                        .getDeclaredConstructor(HyprBaseAuthActivity.class);
                AsmRunnableLookup.cache.put(-1102830170, runnableConstructor);
            }
            runnable = (Runnable) ((Constructor<?>) runnableConstructor).newInstance(this);
        }
        catch (Throwable e)
        {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        App.getExecutorService().execute(runnable);
    }

    /**
     * Processes the TLV command and stores the resulting {@link BaseTlv} in the user data.
     */
    protected void setBaseTlv(final TlvProcessor tlvProcessor, final byte[] tlvBytes)
    {
        BaseTlv baseTlv;
        // Both failure branches set baseTlvFailed and post a finish with code 10012 and status 1.
        // They differ only in message and error number: 112505 when parsing returns null, 112506
        // when no authenticator matches the AAID.
        HyprBaseAsmAuthenticators baseAsmAuthenticators = getAsmAuthenticators();
        HyprAuthenticator authenticator = baseAsmAuthenticators.getHyprAuthenticatorFromAaid(getAaid());

        if (authenticator != null)
        {
            baseTlv = tlvProcessor.processTlvCommand(this, tlvBytes, getAaid(),
                    getAuthDataModel().getHyprAuthUserData().getUserName(), authenticator,
                    getAuthDataModel().getHyprPersona());

            if (baseTlv != null)
            {
                // The parsed TLV is kept in the auth user data for later steps to read.
                getAuthDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);
            }
            else
            {
                baseTlvFailed = true;
                finishWithResult(10012, (short) 1,
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1,
                                "setBaseTlv baseTlv was null", 112505,
                                getString(R.string.hypr_error_display_auth_base_base_tlv_null),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
            }
        }
        else
        {
            baseTlvFailed = true;
            finishWithResult(10012, (short) 1,
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1,
                            "setBaseTlv authenticator was null", 112506,
                            getString(R.string.hypr_error_display_auth_base_auth_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
        }
    }

    /**
     * Gets base activity.
     *
     * @return base activity.
     */
    public HyprBaseActivity getBaseActivity()
    {
        return (HyprBaseActivity) this;
    }

    /* CHECKSTYLE:OFF ParameterNumber */
    private void finishWithResult(final int resultCode, final short resultUiCode,
                                  final HyprStatusResult statusResult, final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction)
    {
        // Runs the check of a class that is resolved at runtime
        boolean terminate;

        // Every finish runs the same runtime check as onActivityResume, with the same cache keys;
        // a true result ends the process before any result is sent.
        try
        {
            Object checkerConstructor = ClassLookup.cache.get(1478073768);
            if (checkerConstructor == null)
            {
                checkerConstructor = ((Class<?>) ClassLookup.lookup(3804, (char) 0, 57)).getDeclaredConstructor();
                ClassLookup.cache.put(1478073768, checkerConstructor);
            }
            Object checker = ((Constructor<?>) checkerConstructor).newInstance();

            String logTag = buildLogTag();

            Object checkMethod = ClassLookup.cache.get(-1858590096);
            if (checkMethod == null)
            {
                checkMethod = ((Class<?>) ClassLookup.lookup(3804, (char) 0, 57))
                        .getMethod("f_", Context.class, String.class, int.class, Handler.class, Runnable.class);
                ClassLookup.cache.put(-1858590096, checkMethod);
            }
            terminate = (Boolean) ((Method) checkMethod).invoke(checker, new Object[]{this, logTag, 3, null, null});
        }
        catch (Throwable e)
        {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        if (!terminate)
        {
            // Only a false check result reaches the finish runnable.
            executeFinishRunnable(resultCode, resultUiCode, statusResult, tlvRunnableAction);
            return;
        }

        // The check failed: terminate the process
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * Stamps the AAID onto statusResult, which therefore must not be null, then builds the finish
     * runnable and runs it on the App executor. The finish itself therefore happens
     * asynchronously, after this method returns.
     */
    private void executeFinishRunnable(final int resultCode, final short resultUiCode,
                                       final HyprStatusResult statusResult, final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction)
    {
        statusResult.setFailedAaid(getAaid());

        Runnable runnable;

        try
        {
            // Cached under its own key in FinishRunnableLookup and resolved only when that entry
            // is missing.
            Object runnableConstructor = FinishRunnableLookup.cache.get(1467212540);
            if (runnableConstructor == null)
            {
                runnableConstructor = ((Class<?>) FinishRunnableLookup.lookup(68, (char) 0, 0))
                        .getDeclaredConstructor(HyprBaseAuthActivity.class, HyprStatusResult.class, short.class,
                        int.class, HyprAuthUiResult.TlvRunnableAction.class);
                FinishRunnableLookup.cache.put(1467212540, runnableConstructor);
            }
            // The constructor takes resultUiCode before resultCode, the reverse of this method's
            // own parameter order.
            runnable = (Runnable) ((Constructor<?>) runnableConstructor)
                    .newInstance(this, statusResult, resultUiCode, resultCode, tlvRunnableAction);
        }
        catch (Throwable e)
        {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        App.getExecutorService().execute(runnable);
    }
    /* CHECKSTYLE:ON ParameterNumber */

    private void finishWithDereg()
    {
        // Deregistration needs no UI: it finishes directly with result 10011, status 0 and the
        // DEREG action.
        finishWithResult(10011, (short) 0,
                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV),
                HyprAuthUiResult.TlvRunnableAction.DEREG);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intentData)
    {
        super.onActivityResult(requestCode, resultCode, intentData);

        // Results are not filtered by request code. When this activity launches the UI activity,
        // any result whose data holds INTENT_KEY_AUTH_UI_RESULT is kept for the next resume.
        if (isLaunchActivity())
        {
            // Is this a result from the activity we launched?
            if (intentData != null && intentData.hasExtra(INTENT_KEY_AUTH_UI_RESULT))
            {
                // The result is handled on the next resume
                debugFlag = true;
                // Only stored here; restoreAndProcessTlv acts on it through debugFlag.
                authUiResult = (HyprAuthUiResult) intentData.getSerializableExtra(INTENT_KEY_AUTH_UI_RESULT);

                if (App.isShowDebug(this, DEBUG_LOG_LEVEL))
                {
                    buildLogTag();
                }

                return;
            }
        }

        // Wrap the extra data and send it back out
        Intent intent = new Intent();

        // Every other result ends this activity. Only a HyprStatusResult extra is copied into a
        // fresh Intent, other extras are dropped, and the incoming result code passes through
        // unchanged; null data yields an empty Intent.
        if (intentData != null && intentData.hasExtra(INTENT_KEY_HYPR_STATUS_RESULT))
        {
            // Read the result
            HyprStatusResult hyprStatusResult =
                    (HyprStatusResult) intentData.getSerializableExtra(INTENT_KEY_HYPR_STATUS_RESULT);

            if (App.isShowDebug(this, DEBUG_LOG_LEVEL))
            {
                buildLogTag();
            }

            // Forward
            intent.putExtra(INTENT_KEY_HYPR_STATUS_RESULT, hyprStatusResult);
        }

        setResult(resultCode, intent);

        finish();
    }

    /**
     * Turns the stored UI result into a finish using its own result code, status, HyprStatusResult
     * and action. A null stored result finishes with code 10012, status 1 and error 112504.
     */
    private void handleAuthUiResult()
    {
        if (App.isShowDebug(this, DEBUG_LOG_LEVEL))
        {
            buildLogTag();
        }

        if (authUiResult != null)
        {
            if (App.isShowDebug(this, DEBUG_LOG_LEVEL))
            {
                buildLogTag();
            }

            finishWithResult(authUiResult.getResultCode(), authUiResult.getTlvStatus(), authUiResult.getHyprStatusResult(), authUiResult.getTlvRunnableAction());
        }
        else
        {
            finishWithResult(10012, (short) 1,
                    new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 1,
                            "onResumeCreateTlvAuthUiActivityResult mHyprAuthUiResult was null",
                            112504,
                            getString(R.string.hypr_error_display_auth_base_auth_ui_result_null),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT), null);
        }
    }

    /**
     * Looks the authenticator up by AAID again and launches its UI activity with the raw TLV
     * bytes, plus the persona when it is valid. With no matching authenticator, nothing is
     * launched and no result is set.
     */
    private void startTlvActivity(final byte[] tlvBytes, final HyprPersona hyprPersona)
    {
        HyprBaseAsmAuthenticators hyprAsmAuthenticators = getAsmAuthenticators();
        HyprAuthenticator authenticator = hyprAsmAuthenticators.getHyprAuthenticatorFromAaid(getAaid());

        if (authenticator != null)
        {
            Intent intent = new Intent(authenticator.getActivityUiIntent(this));
            intent.putExtra(INTENT_KEY_TLV, tlvBytes);

            if (hyprPersona.isValid())
            {
                intent.putExtra(INTENT_KEY_PERSONA_DATA, hyprPersona);
            }

            try
            {
                // Checked again right before launching, since the app may have gone to the
                // background after the check in onActivityResume.
                HyprException.throwIfBackgrounded(this);
            }
            catch (HyprException he)
            {
                this.handleHyprException(he);
                return;
            }

            // 11010 is the request code; onActivityResult does not compare it.
            startActivityForResult(intent, 11010);
        }
    }

    /**
     * Ends the UI side with failure. The HyprAuthUiResult carries 10012 and the given status under
     * INTENT_KEY_AUTH_UI_RESULT, the key onActivityResult reads back.
     */
    public void finishFail(final short uiStatusCode,
                           final HyprStatusResult hyprStatusResult,
                           final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction)
    {
        Intent extras = new Intent();

        extras.putExtra(INTENT_KEY_AUTH_UI_RESULT,
                new HyprAuthUiResult(10012,
                        uiStatusCode,
                        hyprStatusResult,
                        tlvRunnableAction));

        setResult(10012, extras);

        finish();
    }

    /**
     * Success variant with a default TLV-type status. The HyprAuthUiResult holds 10011 and status
     * 0, while the activity result code set here is 10012, as in finishFail.
     */
    public void finishSuccess(final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction)
    {
        Intent extras = new Intent();
        extras.putExtra(INTENT_KEY_AUTH_UI_RESULT,
                new HyprAuthUiResult(10011,
                        (short) 0,
                        new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV),
                        tlvRunnableAction));

        setResult(10012, extras);

        finish();
    }

    /**
     * Same as the success variant above, but with a status supplied by the caller.
     */
    public void finishSuccess(final HyprStatusResult hyprStatusResult, final HyprAuthUiResult.TlvRunnableAction tlvRunnableAction)
    {
        Intent extras = new Intent();

        extras.putExtra(INTENT_KEY_AUTH_UI_RESULT,
                new HyprAuthUiResult(10011,
                        (short) 0,
                        hyprStatusResult,
                        tlvRunnableAction));

        setResult(10012, extras);

        finish();
    }

    /**
     * Rethrows the given throwable without wrapping it, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so any
        // Throwable, checked ones included, leaves unchanged. The return type only lets callers
        // write throw rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
