/*
 * Android activity that runs one biometric prompt round and holds its state in a serializable
 * DataModel. restoreDb reads the persona, AAID and optional TLV command from the launching intent.
 * It turns the TLV into a BaseTlv through TlvProcessor and the authenticator matched to the AAID,
 * then marks whether the operation is a registration. Showing and refreshing the prompt go to a
 * helper class resolved at runtime, which receives this activity as its
 * HyprBiometricPromptInterface. Authentication or transaction acceptance fragments fill the
 * fragment_finger_activity container. Every getter dereferences dataModel, so restoreDb or
 * restoreBundle must set it before they are used.
 */
package com.mirinix.hyprandroidfingerprintframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.authenticator.TlvProcessor;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.TransactionConfirmation;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidfingerprintframework.App;
import com.mirinix.hyprandroidfingerprintframework.R;
import com.mirinix.hyprandroidfingerprintframework.model.DataModel;
import com.mirinix.hyprandroidfingerprintframework.model.data.ClassResolver;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidfingerprintframework.ui.screens.acceptauthentication.AcceptAuthenticationFragment;
import com.mirinix.hyprandroidfingerprintframework.ui.screens.accepttransaction.AcceptTransactionFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@SuppressWarnings("ConstantConditions")
public class HyprBiometricPromptActivity extends HyprBaseAuthActivity implements HyprBiometricPromptInterface
    {
    public static final int HYPR_FINGERPRINT_NO_HARDWARE_INTENT_REQ_CODE = 15011;

    /**
     * Holds the persona, AAID and user/TLV data for this prompt and survives recreation through
     * the instance-state bundle; it stays null until restoreBundle or restoreDb assigns it.
     */
    private DataModel dataModel;

    /**
     * Built per instance from the runtime class, so a subclass logs under its own simple name
     * after the HYPR_FP_ prefix.
     */
    private final String tag = "HYPR_FP_" + getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hypr_activity_biometricprompt);
        }

    @Override
    public void onSaveInstanceState(Bundle outState)
        {
        // The "DataModel" key must match the one read in restoreBundle; putSerializable requires
        // DataModel to be Serializable.
        outState.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState(outState);
        }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
        {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
        }

    @Override
    public void restoreBundle(Bundle savedInstanceState)
        {
        // A null bundle leaves dataModel as it is, so restoreDb later creates a fresh model.
        if (savedInstanceState != null)
            {
            this.dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
            }
        }

    @Override
    public void restoreDb()
        {
        // An empty persona is the fallback when the intent carries none; it only replaces the
        // model's persona later if it reports itself valid.
        HyprPersona waitingOnPersona = new HyprPersona();
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_KEY_PERSONA_DATA"))
            {
            if (intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null)
                {
                waitingOnPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
                if (waitingOnPersona == null)
                    {
                    waitingOnPersona = new HyprPersona();
                    }
                }
            }
        // The fixed string is the fallback AAID: an absent extra, or one holding "", keeps it,
        // because TextUtils.isEmpty("") is true.
        String intentAaid = "0045#0005";
        if (intent.hasExtra("INTENT_KEY_AAID"))
            {
            if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID")))
                {
                intentAaid = intent.getStringExtra("INTENT_KEY_AAID");
                if (intentAaid == null)
                    {
                    intentAaid = "0045#0005";
                    }
                }
            }
        if (App.isShowDebug(this, 18L))
            {
            System.identityHashCode(this);
            System.identityHashCode(this);
            System.identityHashCode(this);
            System.identityHashCode(this);
            }

        // A model restored from the bundle is kept, so the constructor's persona and AAID only
        // apply on first creation; the lines below still overwrite the persona when valid and the
        // AAID always.
        if (dataModel == null)
            {
            dataModel = new DataModel(getContext(), waitingOnPersona, intentAaid);
            }

        if (waitingOnPersona.isValid())
            {
            getDataModel().setHyprPersona(waitingOnPersona);
            }

        if (App.isShowDebug(this, 18L)) dataModel.getHyprPersona();

        // Writing the AAID every time makes getAaid below, and the authenticator lookup, read the
        // value just taken from the intent.
        getDataModel().getBiometricPromptData().setFingerprintAaid(getContext(), intentAaid);

        if (App.isShowDebug(this, 18L)) getAaid();


        // TLV processing runs only when the extra exists; a null array is replaced by an empty one
        // so the processor never gets null.
        if (intent.hasExtra("INTENT_KEY_TLV"))
            {
            byte[] useTlv = intent.getByteArrayExtra("INTENT_KEY_TLV");
            if (useTlv == null)
                {
                useTlv = new byte[0];
                }
            TlvProcessor tlvProcessor = new TlvProcessor();

            HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
            // No authenticator for the AAID finishes the activity, but finish() does not return
            // from this method, so execution continues to the end of restoreDb.
            HyprAuthenticator authenticator = hyprAsmAuthenticators.getHyprAuthenticatorFromAaid(getAaid());
            if (authenticator == null)
                {
                if (App.isShowRelease(this, 65553L)) Log.e(tag, "authenticator was null");
                finish();
                }
            else
                {
                // The current username and persona go in with the raw bytes; a null result leaves
                // any earlier BaseTlv and registration flag unchanged.
                BaseTlv baseTlv = tlvProcessor.processTlvCommand(this, useTlv, getAaid(), getDataModel().getHyprAuthUserData().getUserName(), authenticator, getDataModel().getHyprPersona());
                if (baseTlv == null)
                    {
                    if (App.isShowRelease(this, 65553L)) Log.e(tag, "baseTlv was null");
                    }
                else
                    {
                    getDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);

                    // A registration takes its username from the TLV and sets the reg-attempt
                    // flag; every other operation clears the flag.
                    if (baseTlv.getOperation() == Operation.Reg)
                        {

                        getDataModel().getHyprAuthUserData().setUserName(getContext(), baseTlv.getUsername());
                        getDataModel().getHyprAuthUserData().setRegAttempt(true);
                        }
                    else
                        {
                        getDataModel().getHyprAuthUserData().setRegAttempt(false);
                        }
                    }
                }
            }

        if (App.isShowDebug(this, 18L))
            {
            dataModel.getHyprAuthUserData().isRegAttempt();
            dataModel.getHyprAuthUserData().isEnrolled();
            dataModel.getHyprAuthUserData().getUserName();
            }
        }

    private Context getContext()
        {
        return this;
        }

    @Override
    public void onResumeSteadyState()
        {
        // runOnUiThread runs the runnable at once when already on the UI thread, otherwise posts
        // it.
        runOnUiThread(createUiRunnable());
        }

    // The runnable's class is resolved at runtime; it is built around this activity.
    private Runnable createUiRunnable()
        {
        try
            {
            // The constructor is looked up by reflection once and then kept in ClassResolver.cache
            // under this integer key; it takes this activity as its only argument.
            Object constructor = ClassResolver.cache.get(1672847421);
            if (constructor == null)
                {
                constructor = ((Class<?>) ClassResolver.decode(89, (char) 46686, 327))
                        .getDeclaredConstructor(HyprBiometricPromptActivity.class);
                ClassResolver.cache.put(1672847421, constructor);
                }
            // Reflective failures arrive wrapped, for example as InvocationTargetException;
            // rethrowCause propagates the underlying cause instead.
            return (Runnable) ((Constructor<?>) constructor).newInstance(this);
            }
        catch (Throwable thrown)
            {
            throw rethrowCause(thrown);
            }
        }

    final void refreshPrompt()
        {
        // Each call builds a new helper, then invokes its method with this activity as the
        // interface argument; the Method object is cached under its own key.
        Object promptHelper = createPromptHelper();
        try
            {
            Object method = ClassResolver.cache.get(501799452);
            if (method == null)
                {
                method = ((Class<?>) ClassResolver.decode(77, (char) 56590, 81))
                        .getDeclaredMethod("BiometricPromptAuthenticator", HyprBiometricPromptInterface.class);
                ClassResolver.cache.put(501799452, method);
                }
            ((Method) method).invoke(promptHelper, this);
            }
        catch (Throwable thrown)
            {
            throw rethrowCause(thrown);
            }
        }

    /**
     * Defaults to true; only the resource string equal to "false" ignoring case disables it. For
     * example, "FALSE" lowercases to "false" and gives false, while "no" or "" give true. An
     * exception while reading also leaves true.
     */
    public boolean isAcceptAuthenticationEnabled()
        {
        boolean enabled = true;

        try
            {
            String override = getString(R.string.hypr_biometricprompt_show_auth_conf_override);
            App.isShowDebug(this, 18L);
            if (!TextUtils.isEmpty(override) && override.toLowerCase().equals("false"))
                {
                enabled = false;
                }
            }
        catch (Exception e)
            {
            if (App.isShowRelease(this, 65553L))
                {
                Log.e(tag, "Invalid override value for hypr_fingerprint_show_auth_conf_override in overrides.xml");
                System.identityHashCode(this);
                System.identityHashCode(this);
                }
            }

        return enabled;
        }

    /**
     * Same rule as isAcceptAuthenticationEnabled, applied to the transaction-confirmation override
     * string.
     */
    public boolean isAcceptTransactionEnabled()
        {
        boolean enabled = true;

        try
            {
            String override = getString(R.string.hypr_biometricprompt_show_trans_conf_override);
            App.isShowDebug(this, 18L);
            if (!TextUtils.isEmpty(override) && override.toLowerCase().equals("false"))
                {
                enabled = false;
                }
            }
        catch (Exception e)
            {
            if (App.isShowRelease(this, 65553L))
                Log.e(tag, "Invalid override value for hypr_fingerprint_show_trans_conf_override in overrides.xml");
            }

        return enabled;
        }

    /**
     * Base behaviour is false; a subclass can override it to return true.
     */
    protected boolean useUiSkinAlt2()
        {
        return false;
        }

    // The prompt itself is shown by a helper whose class is resolved at runtime.
    @Override
    public void showBiometricPromptAuthentication()
        {
        // Uses the same decode arguments and cached constructor as refreshPrompt, but caches a
        // different Method under its own key.
        Object promptHelper = createPromptHelper();
        try
            {
            Object method = ClassResolver.cache.get(1657235307);
            if (method == null)
                {
                method = ((Class<?>) ClassResolver.decode(77, (char) 56590, 81))
                        .getDeclaredMethod("isShowRelease", HyprBiometricPromptInterface.class);
                ClassResolver.cache.put(1657235307, method);
                }
            ((Method) method).invoke(promptHelper, this);
            }
        catch (Throwable thrown)
            {
            throw rethrowCause(thrown);
            }
        }

    /**
     * Static and state-free: the helper comes from a no-argument constructor that is cached after
     * the first lookup.
     */
    private static Object createPromptHelper()
        {
        try
            {
            Object constructor = ClassResolver.cache.get(-1140804784);
            if (constructor == null)
                {
                constructor = ((Class<?>) ClassResolver.decode(77, (char) 56590, 81)).getDeclaredConstructor();
                ClassResolver.cache.put(-1140804784, constructor);
                }
            return ((Constructor<?>) constructor).newInstance();
            }
        catch (Throwable thrown)
            {
            throw rethrowCause(thrown);
            }
        }

    // Rethrows the cause of a reflective failure, or the failure itself when it has none.
    private static RuntimeException rethrowCause(Throwable thrown)
        {
        // Prefers the cause because reflection wraps the real exception; when there is no cause,
        // the throwable itself is rethrown.
        Throwable cause = thrown.getCause();
        // Never returns normally; the RuntimeException return type lets callers write "throw
        // rethrowCause(...)" so the compiler treats the path as ended.
        throw sneakyThrow(cause != null ? cause : thrown);
        }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions propagate unwrapped and undeclared.
        throw (T) thrown;
        }

    public boolean isTransaction()
        {
        // True only when a BaseTlv is stored and its transaction content text is non-empty; a
        // missing TLV gives false.
        BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();

        if (baseTlv != null)
            {
            String transContent = baseTlv.getTransContentText(this);
            App.isShowDebug(this, 18L);

            return !TextUtils.isEmpty(transContent);
            }

        return false;
        }

    public void createAuthAcceptFragment()
        {
        // The authentication fragment gets empty BaseFragmentData and is placed in the activity's
        // fragment container.
        AcceptAuthenticationFragment acceptAuthFragment = AcceptAuthenticationFragment.newInstance(new BaseFragmentData());
        addFragmentUniqueByResId(R.id.fragment_finger_activity, acceptAuthFragment);
        }

    public void createTransAcceptFragment()
        {
        BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
        if (baseTlv != null)
            {
            String transConfStr = baseTlv.getTransContentText(this);
            String transContent;
            String amount = "";
            String type = "";
            try
                {
                Gson gson = new Gson();
                // Text that isn't a JSON object makes Gson throw; empty input yields null, which
                // fails on getAmount. Either way the catch shows the raw text with amount and type
                // left as "". Example: "Pay 10" becomes content "Pay 10", amount "", type "".
                TransactionConfirmation transConf = gson.fromJson(transConfStr, TransactionConfirmation.class);
                amount = transConf.getAmount();
                transContent = transConf.getText();
                type = transConf.getType();
                }
            catch (Exception e)
                {
                App.isShowDebug(this, 18L);
                transContent = transConfStr;
                }
            AcceptTransactionFragment acceptTransactionFragment = AcceptTransactionFragment.newInstance(new HyprAcceptTransactionBaseFragmentData(amount, type, transContent));
            addFragmentUniqueByResId(R.id.fragment_finger_activity, acceptTransactionFragment);
            }
        else
            {
            // Without a stored TLV there is nothing to confirm, so it logs and finishes instead of
            // adding a fragment.
            if (App.isShowRelease(this, 65553L))
                Log.e(tag, "cAAF baseTlv null");
            finish();
            }
        }

    @Override
    public void onPause()
        {
        super.onPause();
        // Turns toasts off while paused; the null check covers a pause before restoreDb has built
        // the model.
        if (dataModel != null)
            {
            dataModel.setShowToastAvailable(false);
            }
        errorOnBackgroundApp();
        }

    @Override
    public boolean isLaunchActivity()
        {
        return false;
        }

    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators()
        {
        // Returns a new instance on every call rather than a shared one.
        return new HyprAsmAuthenticators();
        }

    @Override
    public HyprBaseAuthDataModel getAuthDataModel()
        {
        // The same object as getDataModel, typed as the base model, and null until restoreBundle
        // or restoreDb assigns it.
        return dataModel;
        }

    @Override
    public HyprBaseActivity getBaseActivity()
        {
        return this;
        }

    @Override
    public DataModel getDataModel()
        {
        return dataModel;
        }

    @Override
    public String getAaid()
        {
        // Reads the AAID that restoreDb stored; it throws NullPointerException if called before
        // dataModel is set.
        return getDataModel().getBiometricPromptData().getFingerprintAaid(getContext());
        }

    }
