/*
 * Abstract base activity that answers FIDO ASM requests delivered by intent and returns the
 * outcome as a result intent. On resume it compares the launching intent's target package with
 * this app's package and runs an environment check; if either fails, the whole process is ended.
 * Otherwise it confirms the activity is in the foreground. It then answers a GetInfo discovery
 * request directly on the calling thread, or hands off to a background task. That task parses the
 * "message" or completion-status extra into the shared AsmDataModel and then builds and sends the
 * result through AsmIntentManager. The data model and intent manager survive recreation through
 * the saved-state bundle.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.CompletionStatusMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterIn;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.internal.EnvironmentValidator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A class that represents an abstract ASM activity
 */
public abstract class HyprBaseAsmActivity extends HyprBaseActivity implements HyprAsmInterface {

    /**
     * Builds and sends the result intent. Created lazily in handleIntentExtras and otherwise only
     * restored from the bundle key "IntentManager", so it is null on paths that never run that
     * method.
     */
    private AsmIntentManager intentManager;
    /**
     * Per-request state: the parsed ASMRequest, persona, user name, app registrations and
     * completion status. It stays null until handleIntentExtras or restoreState assigns it.
     */
    private AsmDataModel dataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For a GetInfo request the restore is skipped here, though onRestoreInstanceState still
        // restores whenever the system supplies a bundle.
        if (!checkGetInfo()) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in restoreState. Both objects go in as Serializable, so
        // every non-transient field added to them must itself be serializable or saving fails at
        // runtime.
        outState.putSerializable("AsmDataModel", dataModel);
        outState.putSerializable("IntentManager", intentManager);

        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle, as on a first launch, leaves both fields as they are.
        if (savedInstanceState != null) {
            dataModel = (AsmDataModel) savedInstanceState.getSerializable("AsmDataModel");
            intentManager = (AsmIntentManager) savedInstanceState.getSerializable("IntentManager");
        }
    }

    private boolean checkGetInfo() {
        Intent intent = getIntent();

        // Parses the "message" extra as a raw ASMRequest only to read its type. The result is
        // false when the extra is missing, parses to null or names another type; a JSON syntax
        // error thrown by Gson propagates to the caller.
        if (intent.hasExtra("message")) {
            String message = intent.getStringExtra("message");
            Gson gson = new Gson();

            ASMRequest asmRequest = gson.fromJson(message, ASMRequest.class);

            if (asmRequest != null && asmRequest.getRequestType() == Request.GetInfo) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs on the executor thread from EnsureForegroundTask. It fills the data model from exactly
     * one source: the "message" extra when present, otherwise the completion-status extra.
     * Problems found in the data are written to the support log rather than thrown.
     */
    private void handleIntentExtras() throws HyprException {
        if (intentManager == null) {
            intentManager = new AsmIntentManager();
        }

        Intent intent = getIntent();

        // The persona is read from the intent on every call. An existing model keeps its earlier
        // persona unless the new one reports itself valid.
        HyprPersona hyprPersona = getPersona();

        if (dataModel == null) {
            dataModel = new AsmDataModel(this, hyprPersona);
        } else {
            if (hyprPersona.isValid()) {
                dataModel.setHyprPersona(hyprPersona);
            }
        }

        if (intent.hasExtra("message")) {
            String message = intent.getStringExtra("message");

            if (!TextUtils.isEmpty(message)) {
                Gson gson = new Gson();
                // This first parse is untyped and used to pick the branch. Register, Authenticate
                // and Deregister parse again with a TypeToken so that Gson knows the concrete args
                // class; the cast to RegisterIn below depends on that.
                ASMRequest asmRequest = gson.fromJson(message, ASMRequest.class);
                Request requestType = asmRequest.getRequestType();

                Type t = null;
                switch (requestType) {
                    case GetInfo:
                        dataModel.setAsmRequest(asmRequest);
                        break;
                    case Register:
                        t = new TypeToken<ASMRequest<RegisterIn>>(){}.getType();
                        asmRequest = gson.fromJson(message, t);
                        dataModel.setAsmRequest(asmRequest);

                        // An index with no authenticator yields "", in which case only a support
                        // log entry is written and the user name and registrations keep their
                        // previous values.
                        String aaidReg = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                        if (!TextUtils.isEmpty(aaidReg)) {
                            // Register is the only branch that takes the user name from the
                            // request args. The other branches restore the name previously stored
                            // for that AAID.
                            dataModel.setUserName(this, ((RegisterIn) asmRequest.getArgs()).getUsername(), aaidReg);
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, aaidReg));
                        } else {
                            HyprSupportLog.addEntry(this, 1L, "ASMActivity Reg restoreBundle AAID Empty", getLogTag(), 65601L, null);
                        }
                        break;
                    case Authenticate:
                        t = new TypeToken<ASMRequest<AuthenticateIn>>(){}.getType();
                        asmRequest = gson.fromJson(message, t);
                        dataModel.setAsmRequest(asmRequest);

                        String aaidAuth = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                        if (!TextUtils.isEmpty(aaidAuth)) {
                            dataModel.restoreUserName(this, aaidAuth);
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, aaidAuth));
                        } else {
                            HyprSupportLog.addEntry(this, 1L, "ASMActivity Auth restoreBundle AAID Empty", getLogTag(), 65601L, null);
                        }
                        break;
                    case Deregister:
                        t = new TypeToken<ASMRequest<DeregisterIn>>(){}.getType();
                        asmRequest = gson.fromJson(message, t);
                        dataModel.setAsmRequest(asmRequest);

                        String aaidDeRreg = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                        if (!TextUtils.isEmpty(aaidDeRreg)) {
                            dataModel.restoreUserName(this, aaidDeRreg);
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, aaidDeRreg));
                        } else {
                            HyprSupportLog.addEntry(this, 1L, "ASMActivity Dereg restoreBundle AAID Empty", getLogTag(), 65601L, null);
                        }
                        break;
                    case OpenSettings:
                        // OpenSettings and GetRegistrations keep the untyped parse because their
                        // args are not read here.
                        dataModel.setAsmRequest(asmRequest);

                        String aaidOpenSettings = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                        if (!TextUtils.isEmpty(aaidOpenSettings)) {
                            dataModel.restoreUserName(this, aaidOpenSettings);
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, aaidOpenSettings));
                        } else {
                            HyprSupportLog.addEntry(this, 1L, "ASMActivity OpenSettings restoreBundle AAID Empty", getLogTag(), 65601L, null);
                        }
                        break;
                    case GetRegistrations:
                        dataModel.setAsmRequest(asmRequest);

                        // restore username
                        String aaidGetRegistrations = getAaidByIndex(asmRequest.getAuthenticatorIndex());
                        if (!TextUtils.isEmpty(aaidGetRegistrations)) {
                            dataModel.restoreUserName(this, aaidGetRegistrations);
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, aaidGetRegistrations));
                        } else {
                            HyprSupportLog.addEntry(this, 1L, "ASMActivity GetReg restoreBundle AAID Empty", getLogTag(), 65601L, null);
                        }
                        break;
                    default:
                        asmRequest = null;
                        HyprSupportLog.addEntry(this, 1L, "ASMActivity Invalid RequestType:" + requestType, getLogTag(), 65601L, null);
                        break;
                }
            } else {
                HyprSupportLog.addEntry(this, 1L, "ASMActivity MessageExtra Empty", getLogTag(), 65601L, null);
            }
        } else if ( intent.hasExtra("INTENT_KEY_COMP_STATUS_MESSAGE") ) {
            try {
                String completionStatusMessageString = intent.getStringExtra("INTENT_KEY_COMP_STATUS_MESSAGE");

                if ( !TextUtils.isEmpty(completionStatusMessageString) ) {
                    Gson gson = new Gson();
                    CompletionStatusMessage completionStatusMessage = gson.fromJson(completionStatusMessageString, CompletionStatusMessage.class);

                    // Three outcomes: a null parse and an invalid message are only logged, and
                    // only a valid message is stored in the data model.
                    if ( completionStatusMessage == null ) {
                        HyprSupportLog.addEntry(this, 1L, "ASMActivity CompStatusMsg Null", getLogTag(), 65601L, null);
                    } else if ( !completionStatusMessage.isValid() ) {
                        HyprSupportLog.addEntry(this, 1L, "ASMActivity CompStatusMsg Not Valid", getLogTag(), 65601L, null);

                        if ( App.isShowDebug(this, 65602L) ) {
                            Log.e(getLogTag(), "restoreBundle completionStatusMessage completionStatusMessage not valid: " + completionStatusMessage.toString());
                        }
                    } else {
                        // store comp status
                        dataModel.setCompletionStatusMessage(completionStatusMessage);

                        // add any registrations from the comp status message
                        if ( completionStatusMessage.getRequestType().equals(Request.Register.name()) ) {
                            dataModel.setAppRegistrations(dataModel.restoreAppRegistrations(this, completionStatusMessage.getAaid()));
                            // The user name must be restored before the status-code check below,
                            // because the key lookup reads getUserName from the data model.
                            dataModel.restoreUserName(this, completionStatusMessage.getAaid());

                            // save key ids of registrations for post deregister callback
                            if ( completionStatusMessage.getStatusCode() == 1000 ) {
                                HyprServices hyprServices = new HyprServices();
                                String keyHandle = hyprServices.getPublicKeyIdFidoRegistration(this, getAsmDataModel().getUserName(), completionStatusMessage.getAppId(), completionStatusMessage.getAaid());
                                dataModel.setCompStatusDeregKeyIds(getAsmDataModel().getKeyIds(keyHandle));
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception in this branch, including a Gson parse error, is logged with its
                // cause and swallowed, leaving the data model without a completion status.
                HyprSupportLog.addEntry(this, 1L, "ASMActivity CompStatusMsg Exception: " + exception.toString(), getLogTag(), 65601L, exception);
            }
        }

        return;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // The package of the component the launching intent was addressed to, compared below with
        // this app's own package.
        String valueTocompare = getIntent().getComponent().getPackageName();

        String packageNameCurrentApp = getApplicationContext().getPackageName();

        EnvironmentValidator environmentValidator = new EnvironmentValidator();

        // continue only when the intent targets this app and the check passes, otherwise end the process
        if ( valueTocompare.equals(packageNameCurrentApp) ) {
            // Processing continues only when a_ returns false; every other outcome falls through
            // to ending the process.
            if (!environmentValidator.a_(this, getLogTag(), 3, null, null)) {
                ensureForeground();
                return;
            }
        }

        // Ends the whole process rather than finishing the activity, so no result intent is sent
        // on this path.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * If the activity is backgrounded, the exception goes to handleHyprException and nothing else
     * runs. Otherwise the default status is set before dispatch: GetInfo is answered
     * synchronously, and every other request is handed to the shared executor.
     */
    private void ensureForeground() {
        try {
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException hyprException) {
            handleHyprException(hyprException);
            return;
        }

        setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_ASM, 3);
        if (checkGetInfo()) {
            processDiscoveryRequest();
        } else {
            App.getExecutorService().execute(new EnsureForegroundTask(this, this));
        }
    }

    /**
     * Builds and delivers the result of a discovery (GetInfo) request.
     */
    private void processDiscoveryRequest() {
        // Uses a fresh intent manager and the persona straight from the intent, so this path does
        // not depend on dataModel or intentManager, which it never populates.
        AsmIntentManager resultIntentManager = new AsmIntentManager();
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);

        try {
            Intent intent = resultIntentManager.getResultIntent(this, hyprStatusResult, this, getPersona());

            new AsmIntentManager().sendResultIntent(hyprStatusResult, this, intent);
        } catch (Exception ex) {
            if (App.isShowDebug(this, 65602L)) {
                Log.e(getLogTag(), "processDiscoveryRequest exception", ex);
            }

            String displayError = "processDiscoveryRequest exception:" + ex.toString();

            // On failure, builds an error result with a contact-support action and a localized
            // display message, then passes it to AsmAuthErrorHandling together with this activity.
            hyprStatusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.FIDO_ASM,
                    1,
                    displayError,
                    112019,
                    getString(R.string.hypr_error_display_asm_baseactivity_discovery_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            AsmAuthErrorHandling.onAsmErrorStatusProvidedFinish(getBaseActivity(), hyprStatusResult);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Flags the stored activity-result data for processing. The flag is set after super has
        // handled the result.
        getActivityResultData().setProcessActivityResult(true);
    }

    @Override
    public HyprBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public AsmDataModel getAsmDataModel() {
        return dataModel;
    }

    @Override
    public String getAaidByIndex(int index) {
        // Returns "" rather than null for an index with no authenticator, which is what the
        // TextUtils.isEmpty checks in handleIntentExtras rely on.
        String aaid = "";

        HyprAuthenticator hyprAuthenticator = getHyprAuthenticators().getHyprAuthenticator(index);
        if (hyprAuthenticator != null) {
            aaid = hyprAuthenticator.getAaid();
        }

        return aaid;
    }

    @Override
    public List<Version> getAsmSupportedVersions() {
        // Returns a fresh list on each call, holding a single version: major 1, minor 0.
        return new ArrayList<Version>(){{add(new Version((short) 1, (short) 0));}};
    }

    @Override
    public boolean isHardwareSupported() {
        return true ;
    }

    @Override
    public void removeAsmTokenIfNotConfirmed() {
        // Expects the data model and its request to be set already, as handleIntentExtras does.
        // Requests other than Register are left untouched.
        ASMRequest asmRequest = getAsmDataModel().getAsmRequest();
        if ( asmRequest.getRequestType() == Request.Register ) {
            RegisterIn args = (RegisterIn) asmRequest.getArgs();

            HyprAuthenticator hyprAuthenticator = getHyprAuthenticators().getHyprAuthenticator(asmRequest.getAuthenticatorIndex());

            HyprServices hyprServices = new HyprServices();

            // When the index maps to no authenticator, nothing is checked or removed.
            if (hyprAuthenticator != null) {
                try {
                    boolean isConfirmed = hyprServices.isAsmTokenConfirmed(this, getAsmDataModel().getUserName(), args.getAppId(), hyprAuthenticator.getAaid());

                    if (App.isShowDebug(this, 65602L))
                        Log.e(getLogTag(), "removeAsmTokenIfNotConfirmed isConfirmed: " + isConfirmed);

                    // An unconfirmed token for this user, app id and AAID causes the ASM
                    // registration to be removed. Exceptions from either call are only logged, and
                    // only when debug output is enabled.
                    if (!isConfirmed) {
                        // remove ASM registration
                        hyprServices.removeASMRegistration(this, getAsmDataModel().getUserName(), args.getAppId(), hyprAuthenticator.getAaid());
                    }
                } catch (Exception ex) {
                    if (App.isShowDebug(this, 65602L))
                        Log.e(getLogTag(), "removeAsmToken exception", ex);
                }
            }
        }

        return;
    }

    /**
     * Never returns null: a missing or null persona extra yields a new empty HyprPersona.
     */
    private HyprPersona getPersona() {
        Intent intent = getIntent();
        HyprPersona hyprPersona = new HyprPersona();
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            if(null != intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA")) {
                hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                if(null != hyprPersona) {
                    return hyprPersona;
                }
                hyprPersona = new HyprPersona();
            }
        }
        return hyprPersona;
    }

    /**
     * Background step of ensureForeground, run on the App executor. The order matters:
     * handleIntentExtras creates intentManager and fills dataModel, and both are read immediately
     * afterwards to build the result intent.
     */
    private static class EnsureForegroundTask implements Runnable {
        private final HyprBaseAsmActivity context;
        private final HyprAsmInterface asmInterface;

        EnsureForegroundTask(HyprBaseAsmActivity context, HyprAsmInterface asmInterface) {
            this.context = context;
            this.asmInterface = asmInterface;
        }

        @Override
        public void run() {
            try {
                context.handleIntentExtras();

                HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_ASM);
                // The persona comes from the data model, not the intent, so a restored model keeps
                // its earlier persona when the intent's persona is invalid.
                Intent intent = context.intentManager.getResultIntent(context, hyprStatusResult, asmInterface, context.dataModel.getHyprPersona());

                context.intentManager.sendResultIntent(hyprStatusResult, context, intent);
            } catch (HyprException hyprException) {
                // A HyprException goes to the activity's handler. Any other exception is logged
                // only when debug output is enabled, and the activity finishes without sending a
                // result.
                context.handleHyprException(hyprException);
            } catch (Exception exception) {
                if (App.isShowDebug(context, 65602L)) {
                    Log.e(context.getLogTag(), "ensureForeground exception", exception);
                }
                context.finish();
            }
        }
    }

    private String getLogTag() {
        // Combines a fixed prefix with the runtime subclass's simple name, so log entries name the
        // concrete ASM activity rather than this base class.
        return "HYPR_CM_" + getClass().getSimpleName();
    }
}
