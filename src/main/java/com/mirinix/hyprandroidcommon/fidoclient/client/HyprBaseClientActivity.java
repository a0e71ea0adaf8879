/*
 * Base activity for a FIDO UAF client screen. It keeps a client data model and a subclass-specific
 * intent manager across recreation by saving them into the instance-state bundle, and restoreDb
 * fills them from defaults and the launching intent. On resume it works out whether the operation
 * is registration or authentication and runs a reflectively loaded check for same-package
 * launches. It then either queues a reflectively built task on the app executor or ends the
 * process. Child discovery and AAID-chooser screens return through onActivityResult to the intent
 * manager, and the finish methods build a UAF client result intent, clear per-intent data and
 * close the activity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.crypto.CryptoClassCache;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.internal.InternalClassCache;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFidoClientResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class HyprBaseClientActivity extends HyprBaseActivity implements HyprFidoClientInterface {

    /**
     * Saved under DATA_MODEL_KEY, and replaced in restoreDb by the model in the launching intent
     * when that intent carries one.
     */
    public ClientDataModel clientDataModel;
    /**
     * Rebuilt through restoreIntentManager after a state restore, or created by
     * getNewIntentManager in restoreDb while still null.
     */
    public IntentManagerBase intentManager;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onCreate already read these keys; this second read runs later in the lifecycle and
        // reassigns both fields from the bundle again.
        restoreBundle(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values go in as Serializable, and restoreBundle reads them back under the same two
        // keys.
        outState.putSerializable("DATA_MODEL_KEY", clientDataModel);
        outState.putSerializable("INTENT_MANAGER_KEY", intentManager);

        super.onSaveInstanceState(outState);
    }

    void restoreBundle(Bundle resInst) {
        // With a null bundle, as on a first launch, both fields are left as they are, so they stay
        // null until restoreDb fills them.
        if (resInst != null) {
            clientDataModel = (ClientDataModel) resInst.getSerializable("DATA_MODEL_KEY");
            intentManager = restoreIntentManager(resInst.getSerializable("INTENT_MANAGER_KEY"));
        }
    }

    /**
     * Subclasses turn the saved manager back into their concrete type; the value passed is
     * whatever getSerializable returned for the key.
     */
    abstract IntentManagerBase restoreIntentManager(Serializable data);


    abstract IntentManagerBase getNewIntentManager();

    /**
     * Defaults come first and intent extras second: a model passed as INTENT_KEY_CLIENT_DATA_MODEL
     * replaces the fresh or restored one, and a non-null persona extra is then set on whichever
     * model results.
     */
    public void restoreDb() {
        if (clientDataModel == null) {
            clientDataModel = new ClientDataModel(this);
        }

        if (intentManager == null) {
            intentManager = getNewIntentManager();
        }

        Intent intent = getIntent();

        if (intent.hasExtra("INTENT_KEY_CLIENT_DATA_MODEL")) {
            clientDataModel = (ClientDataModel) intent.getSerializableExtra("INTENT_KEY_CLIENT_DATA_MODEL");
        }

        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA")) {
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
                clientDataModel.setHyprPersona((HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreBundle(savedInstanceState);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // Example: operation Reg or Auth gives mode 2; any other operation, or a missing manager
        // or operation manager, gives mode 3. The mode is handed to the check below.
        boolean isRegOrAuthOperation =
                intentManager != null
                && intentManager.getOperationManager() != null
                && (intentManager.getOperationManager().getOperation() == Operation.Reg
                    || intentManager.getOperationManager().getOperation() == Operation.Auth);
        int operationMode = isRegOrAuthOperation ? 2 : 3;

        // Compares the package of the intent's target component with this app's package, so the
        // intent must name an explicit component.
        final boolean isInternalFidoClientCall = getIntent()
                .getComponent().getPackageName()
                .equals(getApplicationContext().getPackageName());

        Object checker;
        try {
            // The constructor is looked up once and kept in the shared cache under a fixed key, so
            // later resumes skip the class load.
            Object constructor = InternalClassCache.cache.get(1432789085);

            if (constructor == null) {
                Class<?> cls = (Class<?>) InternalClassCache.loadClass(4255, (char) 14919, 69);
                constructor = cls.getDeclaredConstructor();
                InternalClassCache.cache.put(1432789085, constructor);
            }
            checker = ((Constructor<?>) constructor).newInstance();
        } catch (Throwable e) {
            // Reflection wraps failures, for example in InvocationTargetException; rethrowing the
            // cause, unchecked, lets the underlying exception reach the caller instead of the
            // wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }

        // The hidden check returns true when the process must end; calls from other packages always end it.
        if (isInternalFidoClientCall) {
            String debugTag = getDebugTag();
            boolean shouldTerminate;
            try {
                Object method = InternalClassCache.cache.get(-1328369050);
                if (method == null) {
                    Class<?> cls = (Class<?>) InternalClassCache.loadClass(4255, (char) 14919, 69);
                    method = cls.getDeclaredMethod("E_", Context.class, String.class, int.class, Handler.class, Runnable.class);
                    InternalClassCache.cache.put(-1328369050, method);
                }
                // Passes this activity, the debug tag, the mode computed above, and null for both
                // the handler and the runnable; the result is unboxed from Boolean.
                shouldTerminate = (Boolean) ((Method) method).invoke(checker, this, debugTag, operationMode, null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }

            if (!shouldTerminate) {
                // Returning here means the lines that end the process run only for launches from
                // other packages or when the check asks for it.
                runFidoClientTask();
                return;
            }
        }

        // killProcess targets this process's own pid, and System.exit(1) follows as a second way
        // to end it with status 1.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    private void runFidoClientTask() {

        try {
            // Refuses to start work while the app is in the background: the exception goes to
            // handleHyprException and no task is queued.
            HyprException.throwIfBackgrounded(this);
        } catch (HyprException he) {
            handleHyprException(he);
            return;
        }

        // The default FIDO client status is recorded before any task is built or queued.
        setDefaultIntentStatus(HyprStatusResult.StatusType.FIDO_CLIENT, 0x3);

        Runnable task;
        try {

            Object constructor = CryptoClassCache.cache.get(-1963757243);
            if (constructor == null) {

                Class<?> clazz = (Class<?>) CryptoClassCache.loadClass(75, 214, (char) 35193);
                // The task constructor takes the activity twice, once as this class and once as
                // the client interface it implements.
                constructor = clazz.getDeclaredConstructor(HyprBaseClientActivity.class, HyprFidoClientInterface.class);
                CryptoClassCache.cache.put(-1963757243, constructor);

            }

            task = (Runnable) ((Constructor<?>) constructor).newInstance(this, this);

        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // The task runs on the shared executor, so this method returns without waiting for it.
        App.getExecutorService().execute(task);
    }

    public void onResumeSteadyState() {
    }

    public boolean isIgnoreResultDataOnResume() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (intentManager != null) {
            // Results from discovery (request 11060) and the AAID chooser (request 11080), both
            // launched by this class, pass to the manager with their codes unchanged.
            intentManager.dispatchActivityResult(this, requestCode, resultCode, data);
        } else {
            // Without a manager the result is dropped and only a support-log entry is written.
            HyprSupportLog.addEntry(this,
                    1L, "onActivityResult mIntentManager null", getDebugTag(), 65665L, null);
        }
    }

    @Override
    public String getReturnIntentTypeName() {
        // Requires the manager to be set, by restoreDb or a state restore, before it is called.
        return intentManager.getIntentTypeName();
    }

    @Override
    public HyprBaseActivity getBaseActivity() {
        return this;
    }


    @Override
    public ClientDataModel getClientDataModel() {
        return clientDataModel;
    }

    @Override
    public ActivityResultData getActivityResultData() {
        return super.getActivityResultData();
    }

    @Override
    public void processResetActivityFinishResult() {
        // Reports an operation result with no extra key/value pair and a fresh FIDO client status,
        // using the full finish path below.
        processActivityFinishResult(
                UafIntentType.UAF_OPERATION_RESULT.name(),
                "",
                "",
                new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT)
        );
    }

    @Override
    public void processActivityFinishResult(String FIDOIntentType, String putKey, String putValue, HyprStatusResult HSRS) {

        // Passes a new empty Intent so both overloads fill the result the same way.
        processActivityFinishResult(FIDOIntentType, putKey, putValue, HSRS, new Intent());
    }

    @Override
    public void processActivityFinishResult(String uafIntentType, String putKey, String putValue, HyprStatusResult HSRS, Intent resultIntent) {

        // errorCode is always 0 on this path; returnFailFinish instead copies the status's own
        // error code.
        resultIntent.setType("application/fido.uaf_client+json");
        resultIntent.putExtra("UAFIntentType", uafIntentType);
        resultIntent.putExtra("errorCode", (short) 0);
        resultIntent.putExtra("componentName", getComponentName().flattenToString());

        if (HSRS != null) {
            resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", HSRS);


            if (App.isShowDebug(this, 130L)) {
                getDebugTag();
            }
        }

        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
        }

        // The extra pair is added only when both key and value are non-empty, so the reset path
        // adds nothing here.
        if (!TextUtils.isEmpty(putKey) && !TextUtils.isEmpty(putValue)) {
            resultIntent.putExtra(putKey, putValue);
        }

        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
            getClientDataModel().getCurrentOpAaids().size();
        }

        // AAIDs of the current operation are attached only when there is at least one.
        if (getClientDataModel().getCurrentOpAaids().size() > 0)
            resultIntent.putExtra("INTENT_KEY_FIDO_CLIENT_DATA",
                    new HyprFidoClientResultData(getClientDataModel().getCurrentOpAaids()));

        // A completion status code of 1106 is passed through as the activity result code itself;
        // any other code gives RESULT_OK.
        if (getClientDataModel().getCompletionStatusMessage().getStatusCode() == 1106) {

            setResult(1106, resultIntent);

        } else {
            setResult(RESULT_OK, resultIntent);
        }

        // The reset comes after the result intent and its AAID data have been built from the
        // model.
        getClientDataModel().resetIntentData();

        // Persisted operation state is cleared only for a completion-status result; other intent
        // types leave it in place.
        if (uafIntentType.equals(UafIntentType.UAF_OPERATION_COMPLETION_STATUS.name())) {
            if (App.isShowDebug(this, 130L)) {
                getDebugTag();
            }
            getClientDataModel().resetCurOpPersist(this);
        }


        finish();
    }

    @Override
    public void returnFailFinish(String uafIntentType, HyprStatusResult statusResult) {

        final Intent resultIntent = new Intent();

        resultIntent.setType("application/fido.uaf_client+json");
        resultIntent.putExtra("UAFIntentType", uafIntentType);
        // The status's error code is narrowed to short, so values outside -32768 to 32767 wrap.
        resultIntent.putExtra("errorCode", (short) statusResult.getErrorCode());
        resultIntent.putExtra("componentName", getComponentName().flattenToString());
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", statusResult);

        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
            getClientDataModel().getCurrentOpAaids().size();
        }

        if (getClientDataModel().getCurrentOpAaids().size() > 0)
            resultIntent.putExtra("INTENT_KEY_FIDO_CLIENT_DATA",
                    new HyprFidoClientResultData(getClientDataModel().getCurrentOpAaids()));

        // Unlike the success path, failure always reports RESULT_CANCELED and always clears
        // persisted operation state.
        setResult(RESULT_CANCELED, resultIntent);

        getClientDataModel().resetIntentData();

        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
        }

        getClientDataModel().resetCurOpPersist(this);



        finish();
    }

    @Override
    public void startDiscovery() throws HyprException {
        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
            getClientDataModel().isDiscoveryStarted();
        }

        // In this class getBaseActivity returns this; the null check matters only if a subclass
        // overrides it.
        AppCompatActivity activity = getBaseActivity();
        if (activity != null) {
            Intent discoverIntent = new Intent(activity, HyprDiscoverActivity.class);
            discoverIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", getClientDataModel());
            // The persona is attached only when valid, under the same key that restoreDb reads.
            if (getClientDataModel().getHyprPersona().isValid())
                discoverIntent.putExtra("INTENT_KEY_PERSONA_DATA", getClientDataModel().getHyprPersona());

            try {
                HyprException.throwIfBackgrounded(activity);
            } catch (HyprException he) {
                handleHyprException(he);
                return;
            }

            HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.START_DISCOVERY, 16777216L, null,
                    getDebugTag(), "Discovery Start", "");

            // The flag is set only after the launch, so a background abort above leaves it
            // unchanged.
            activity.startActivityForResult(discoverIntent, 11060);

            getClientDataModel().setDiscoveryStarted(true);
        }
    }

    // Clears the restore-db flag of the given activity; always returns false.
    public static boolean isActivityReady(HyprBaseClientActivity hyprBaseClientActivity) {
        hyprBaseClientActivity.mIsRestoreDbNeeded = false;
        return false;
    }

    /**
     * This static accessor and isRestoreDbNeeded expose the private debug tag and the inherited
     * restore flag outside this class.
     */
    public static String debugTagOf(HyprBaseClientActivity activity) {
        return activity.getDebugTag();
    }

    private String getDebugTag() {
        // Example: a subclass named FooActivity gets a tag ending in _FooActivity, because the tag
        // follows the runtime class rather than this base class.
        return "ACME_CM_" + getClass().getSimpleName();
    }

    @Override
    public void openChooseAaidActivity() throws HyprException {
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.SHOW_UI_AAID_PICK, 16777216L, null,
                getDebugTag(), "Show UI AAID Pick", "");

        HyprBaseActivity activity = getBaseActivity();
        // A missing activity becomes a HyprException asking the user to contact support, and no
        // chooser is started.
        if (activity == null) {
            Log.e(getDebugTag(), "openChooseAaidActivity activity null");
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT,
                    255, "openChooseAaidActivity activity null", 113008,
                    getBaseActivity().getString(R.string.hypr_error_display_fc_aaid_act_null),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // A string resource may name a replacement chooser class; a name with no matching class
        // throws ClassNotFoundException and the built-in HyprChooseAaidActivity is used.
        String overrideClassName = activity.getString(R.string.hypr_fido_client_choose_aaid_activity_class_override);
        try {
            Class.forName(overrideClassName);
            Intent intent = new Intent();
            intent.setClassName(activity, overrideClassName);
            startChooseAaidActivityFromIntent(activity, intent);
        } catch (ClassNotFoundException cnfe) {
            startChooseAaidActivityFromIntent(activity, new Intent(getBaseActivity(), HyprChooseAaidActivity.class));
        }

    }

    public void startChooseAaidActivityFromIntent(AppCompatActivity activity, Intent chooseAaidIntent) {
        chooseAaidIntent.putExtra("INTENT_KEY_CLIENT_DATA_MODEL", getClientDataModel());
        if (getClientDataModel().getHyprPersona().isValid())
            chooseAaidIntent.putExtra("INTENT_KEY_PERSONA_DATA", getClientDataModel().getHyprPersona());

        if (App.isShowDebug(this, 130L)) {
            getDebugTag();
            getClientDataModel().getHyprPersona().isValid();
            getDebugTag();
            getClientDataModel().getHyprPersona();
        }

        try {
            HyprException.throwIfBackgrounded(activity);
        } catch (HyprException he) {
            handleHyprException(he);
            return;
        }

        // The user's pick comes back through onActivityResult with request code 11080.
        activity.startActivityForResult(chooseAaidIntent, 11080);
    }

    public static boolean isRestoreDbNeeded(HyprBaseClientActivity m_this) {
        return m_this.mIsRestoreDbNeeded;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
