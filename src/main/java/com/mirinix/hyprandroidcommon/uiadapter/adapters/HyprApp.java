package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidcommon.utils.signals.SignalsManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Primary object representing an app registered with HYPR for use with the HYPR SDK. See {@link HyprAppProfileData App Profile} for details about a HYPR
 * registered app.
 */
public class HyprApp {
    /**
     * Single thread, so queued initializations and other queued actions run one at a time, in
     * submission order.
     */
    private final Executor executor;

    /**
     * Created eagerly when the class loads; every static entry point works on this one object.
     */
    private static final HyprApp INSTANCE = new HyprApp();
    private final SignalsManager signalsManager;
    private Context appContext;
    /**
     * Initialized tracks whether the app is fully initialized.
     */
    boolean initialized = false;
    private HyprInit.InitTrustDataCallback initCallback;
    private HyprDbAdapter dbAdapter;

    HyprApp() {
        this.executor = Executors.newSingleThreadExecutor();
        this.signalsManager = new SignalsManager();
        this.dbAdapter = new HyprDbAdapter();
    }

    /**
     * Gets the single instance of HyprApp.
     */
    static HyprApp getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a flag indicating whether HYPR SDK has been initialized
     */
    public static boolean isInitialized() {
        return getInstance().isInitializedFlag();
    }

    /**
     * <p>Initializes the HYPR App on a background queue.
     * <p>The callback parameter will receive a notification when initialization is complete.
     * @param context	Application or activity context
     * @param completeHandler Callback to be alerted when initialization completes
     */
    public static void initializeApp(Context context, HyprInit.InitTrustDataCallback completeHandler) {
        getInstance().initialize(context, completeHandler);
    }

    /**
     * Gets the DB Adapter
     * @return a {@link HyprDbAdapter}
     */
    public static HyprDbAdapter getDbAdapter() {
        return getInstance().getDbAdapterOrCreate();
    }

    /**
     * Gets the signal manager
     * @return the {@link SignalsManager}
     */
    public static SignalsManager getSignalsManager() {
        return getInstance().signalsManager;
    }

    private boolean isInitializedFlag() {
        return initialized;
    }

    private void initialize(Context context, HyprInit.InitTrustDataCallback completeHandler) {
        executeOnQueue(() -> {
            // Everything in this block runs on the executor thread, not on the caller's thread.
            App.isShowDebug(context, 1026L);
            setAppContext(context);
            // Each call replaces the stored callback, so only the most recent caller is told when
            // initialization completes.
            initCallback = completeHandler;
            if (!isInitializedFlag()) {
                // On first initialization, HyprApp$2 receives the result, sets the flag and calls
                // notifyInitComplete.
                getHyprInit().initTrustData(context, new HyprApp$2(this, context), getDbAdapterOrCreate());
            } else {
                // Already initialized: the trust data is not set up again, and completion is
                // reported on the main thread.
                new Handler(Looper.getMainLooper()).post(this::notifyInitComplete);
            }
        });
    }

    /**
     * Example output: "DB Dump: |||AP:url||rpId||UP:name||MP:id||user||upn". A profile with no
     * user or device entries adds only its own segment.
     */
    static String dumpDb(Context context) {
        String str = "DB Dump: ";
        for (HyprAppProfile ap : HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfiles()) {
            str += "|||AP:" + ap.getBaseDomainUrl(context) + "||" + ap.getRpAppId(context);
            for (HyprUserProfile up : ap.getUserProfiles()) {
                str += "||UP:" + up.getFidoUserName();
                for (HyprRemoteDevice md : up.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                    str += "||MP:" + md.getMachineId() + "||" + md.getMachineUserName() + "||" + md.getMachineUserPrincipalName();
            }
        }
        return str;
    }

    /**
     * Executes an action on an async thread
     */
    public void executeOnQueue(Runnable runnable) {
        executor.execute(runnable);
    }

    private static HyprInit getHyprInit() {
        return HyprInit.getInstance();
    }

    private void setAppContext(Context context) {
        // Keeps the application context when there is one, so this singleton does not hold on to
        // an activity. Otherwise it keeps the context it was given.
        this.appContext = (context.getApplicationContext() == null) ? context : context.getApplicationContext();
    }

    final Context getAppContext() {
        return this.appContext;
    }

    private HyprDbAdapter getDbAdapterOrCreate() {
        // The constructor always sets the adapter; this only recreates it if the field has been
        // cleared.
        if (dbAdapter == null) {
            dbAdapter = new HyprDbAdapter();
        }
        return dbAdapter;
    }

    void notifyInitComplete() {
        App.isDebug();
        // Push token update needed: launch the update first. The callback registered in
        // runDispatch calls this method again when the action succeeds, and completes
        // initialization without the update when it fails.
        if (checkDispatch()) {
            startPushTokenActivity();
        } else {
            App.isDebug();
            // With no callback stored, HyprActions is not told that initialization is complete
            // either.
            if (initCallback != null) {
                HyprActions.getInstance().onInitializationComplete();
                initCallback.onInstallComplete();
            }
        }
    }

    static HyprInit.InitTrustDataCallback getInitCallback(HyprApp app) {
        return (HyprInit.InitTrustDataCallback) dispatch(new Object[] {app}, 2011256773, -2011256773,
                (int) System.currentTimeMillis());
    }

    // True when the push token has to be sent again and a push channel id is available.
    private static Object checkNetworkAndToken(Object... objArr) {
        // Returned as a Boolean object; checkDispatch unboxes it.
        boolean local_bool = false;
        HyprApp hyprApp = (HyprApp)objArr[0];
        if (hyprApp.appContext == null) {
            // Stays false until initialize has stored a context.
            return false;
        }

        HyprPnaData pnaData = new HyprPnaData(hyprApp.appContext);
        // When offline, the database is not consulted at all.
        if (NetworkUtils.isNetworkConnected(hyprApp.appContext) && getDbAdapter().isUpdateFirebaseTokenNeeded(hyprApp.appContext))
            local_bool = !TextUtils.isEmpty(pnaData.getPushChannelId());

        App.isDebug();
        return local_bool;
    }

    private void startPushTokenActivity() {
        App.isDebug();
        if (appContext != null) {
            HyprPnaData pnaData = new HyprPnaData(appContext);
            HyprApiActionData apiActionData = new HyprApiActionData(HyprApiAction.UpdatePushToken);
            apiActionData.setExtraInfo(pnaData.getPushChannelId());

            // Registers HyprApp$3 before the activity starts, so the action's outcome always
            // reaches it.
            runDispatch();

            Intent resultIntent = new Intent(appContext, HyprResultsActivity.class);
            resultIntent.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
            // Needed because the activity is started from the application context rather than from
            // an activity.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(resultIntent);
        }
    }

    private boolean checkDispatch() {
        return (boolean) dispatch(
          new Object[] {this},
          1636730920,
          -1636730918,
          System.identityHashCode(this));

    }

    private void runDispatch() {
        dispatch(new Object[] {this}, -620386770, 620386771, System.identityHashCode(this));
    }

    /**
     * Selects an action from the value computed out of the three numbers: 1 registers the
     * callback that finishes initialization, 2 checks whether the push token must be updated,
     * anything else returns the initialization callback.
     */
    public static Object dispatch(final Object[] r, int index, int p, int p2) {
        Object result = null;
        // The switch value always equals index + p; p2 has no effect. For example 1636730920 +
        // -1636730918 = 2, -620386770 + 620386771 = 1, and 2011256773 + -2011256773 = 0.
        switch((index*51) + (p*-49) + ((index|p2)*-50) +
          ((~(~index|~p|p2) | ~((~p|~p2)|index))*50) +
          ((~(index|~p) | ~(~p|~p2) | ~(index|~p2))*50)) {
            case 1: {
                HyprApp app = ((HyprApp) r[0]);
                // Stores the result of registerCallback as the initialized state.
                getInitForDispatch().setInitialized(
                  HyprActions.getInstance().registerCallback(new HyprApp$3(app))
                );
                result = null;
                break;
            }

            case 2:
                result = checkNetworkAndToken(r);
                break;

            default: {
                HyprApp app = ((HyprApp) r[0]);
                // Index 0 lands here and returns the stored callback, which may be null.
                result = app.initCallback;
            }
        }

        return result;
    }

    private static HyprApp getInitForDispatch() {
        return getInstance();
    }

    final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Callback for {@link #initializeApp}: told once whether initialization completed.
     */
    public abstract static class initFinishedListener implements HyprInit.InitTrustDataCallback {
        public abstract void onComplete(boolean isOnline);

        @Override
        public void onInstallComplete() {
            onComplete(true);
        }

        @Override
        public void onInstallError(String errorCode, Throwable throwable) {
            onComplete(false);
        }
    }
}
