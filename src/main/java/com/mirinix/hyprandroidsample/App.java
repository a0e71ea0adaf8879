/*
 * Sets the static app instance in attachBaseContext, then onCreate logs, may install StrictMode
 * policies, calls super.onCreate, runs the reflective Firebase setup and finally initDefaults,
 * which fills the data model and perf fields, registers the action adapter and sets the push id.
 * The static getters only return useful values after these steps have run. Every reflective lookup
 * is cached in HiddenClasses.memberCache under an integer key, and failures are unwrapped to their
 * cause and rethrown unchecked through sneakyThrow.
 */
package com.mirinix.hyprandroidsample;

import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import runtime.HiddenClasses;

/**
 * the app instance
 */
@SuppressWarnings("WeakerAccess")
public final class App extends MultiDexApplication {

    //member variables
    private static App sInstance;
    /**
     * Filled by initDefaults, so getHyprOneDataModel, getAaidMatchLists and getDataModel all
     * return null if called before it runs.
     */
    private static HyprOneDataModel sHyprOneDataModel;
    /**
     * Filled next to the data model in initDefaults; it is static but read through the instance
     * method getHyprPerf.
     */
    private static HyprPerf sHyprPerf;

    //private constants
    private static final String LOG_TAG = "HYPR_ONE_App";

    //public constants
    public static final String LOG_PRE = "HYPR_ONE_";


    /**
     * return instance of app
     *
     * @return - instance
     */
    public static App getInstance() {
        // Null until attachBaseContext runs for this application.
        return sInstance;
    }

    /**
     * return instance of Hypr One data model
     *
     * @return - instance of Hypr One data model
     */
    public static HyprOneDataModel getHyprOneDataModel() {
        return sHyprOneDataModel;
    }

    public HyprPerf getHyprPerf() {
        return sHyprPerf;
    }

    /**
     * Reads the static actions holder of a hidden class and returns the result of its cancelAll method
     */
    public static Object getHyprActions() {
        // Reads the static field INotificationSideChannel of the loaded class, with get(null)
        // because it is static, and calls cancelAll on that object.
        try {
            Object actions = ((Class) HiddenClasses.load((char) 0, 11, 357))
                    .getField("INotificationSideChannel").get(null);
            Object result;
            try {
                // The Method is looked up once and cached under this key, so later calls skip
                // getMethod.
                Object method = HiddenClasses.memberCache.get(-803032758);
                if (method == null) {
                    method = ((Class) HiddenClasses.load((char) 55835, 36, 368))
                            .getMethod("cancelAll", null);
                    HiddenClasses.memberCache.put(-803032758, method);
                }
                result = ((Method) method).invoke(actions, null);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the called method in one whose cause is
                // the original, so the cause is rethrown; lookup failures such as a missing method
                // have no cause and are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception leave a method that declares none, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The data model under the name the activities and screens use.
     */
    public static HyprOneDataModel getAaidMatchLists() {
        return sHyprOneDataModel;
    }

    public static HyprOneDataModel getDataModel() {
        return sHyprOneDataModel;
    }

    /**
     * The application instance, for the icons that load their art and colours through it.
     */
    public static App isCompatVectorFromResourcesEnabled() {
        return sInstance;
    }

    /**
     * The action facade that the screens hand their actions to; its members are reached through
     * hidden lookups.
     */
    public static Object CipherOutputStream$18d1ae8() {
        // Returns HyprActions.getInstance() typed as Object, the same call getLogSubmitter makes.
        return HyprActions.getInstance();
    }

    /**
     * The action facade that submits the support logs (DebugInfoOverlay).
     */
    public static Object getLogSubmitter() {
        return HyprActions.getInstance();
    }

    /**
     * Whether the activities write their debug log lines; they do when this is a debug build.
     */
    public static boolean getCheckAfter() {
        // isDebug returns false as written, so this is false too.
        return isDebug();
    }

    /**
     * Whether LoggedInActivity installs the strict-mode policies, as onCreate here does.
     */
    public static boolean ComponentDiscovery$1() {
        // Follows isStrictModeTesting, which returns false as written.
        return isStrictModeTesting();
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isStrictModeTesting() {
        return false;
    }

    public static boolean isPerf() {
        return false;
    }

    /**
     * attach base context
     *
     * @param context - app context
     */
    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // Assigned here rather than in onCreate so that getInstance is already set for anything
        // Android runs between attachBaseContext and onCreate.
        sInstance = this;
    }

    /**
     * on create
     */
    @Override
    public void onCreate() {
        // Logged before the strict-mode setup and super.onCreate, so it is the first entry of
        // startup.
        HyprSupportLog.addEntry(this, 512L, "App: onCreate start", LOG_TAG, 2049L, null);

        // The policies are set before super.onCreate so that they cover the rest of startup; with
        // isStrictModeTesting returning false the block is not entered.
        if (isStrictModeTesting()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog().build());

            // penaltyDeath ends the process when a leaked SQLite cursor or closeable is found,
            // after penaltyLog has logged it.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }

        super.onCreate();

        //init Firebase
        initFirebase();

        //init in order the defaults
        initDefaults(this);
    }

    /**
     * initialize firebase
     */
    private void initFirebase() {
        // Asks a static no-argument method whether to set up Firebase, stops when it answers false
        // or when running as a unit test, and otherwise calls the static
        // INotificationSideChannelDefault(Context) with this application.
        try {
            boolean shouldInitFirebase;
            try {
                Object method = HiddenClasses.memberCache.get(1326210056);
                if (method == null) {
                    method = ((Class) HiddenClasses.load((char) 0, 8, 0))
                            .getMethod("INotificationSideChannel", null);
                    HiddenClasses.memberCache.put(1326210056, method);
                }
                // The Boolean is unboxed, so a null result throws a NullPointerException that the
                // outer catch rethrows.
                shouldInitFirebase = (Boolean) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (!shouldInitFirebase) {
                HyprSupportLog.addEntry(this, 1536L, "App: NOT init Firebase", LOG_TAG, 2049L, null);
                return;
            }

            // Checked after the reflective flag, so the flag method still runs under unit tests.
            if (GeneralUtils.isUnitTest()) {
                HyprSupportLog.addEntry(this, 1536L, "App: NOT init Firebase", LOG_TAG, 2049L, null);
                return;
            }

            HyprSupportLog.addEntry(this, 1536L, "App: init Firebase", LOG_TAG, 2049L, null);
            try {
                Object[] args = {this};
                Object method = HiddenClasses.memberCache.get(827547471);
                if (method == null) {
                    // Same class as the flag method, but the overload taking a Context, cached
                    // under its own key; initPushNotifications uses the no-argument overload under
                    // another key.
                    method = ((Class) HiddenClasses.load((char) 0, 8, 0))
                            .getMethod("INotificationSideChannelDefault", Context.class);
                    HiddenClasses.memberCache.put(827547471, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * initialize defaults for modules
     */
    public static void initDefaults(final Context context) {
        // The data model and perf are assigned first, then the adapter is registered, and push
        // notifications come last, so the getters are filled even if a later step throws.
        try {
            sHyprOneDataModel = HyprOneDataModel.getInstance();
            sHyprPerf = HyprPerf.getInstance();

            HyprActionAdapter adapter;
            try {
                Object constructor = HiddenClasses.memberCache.get(2109347699);
                if (constructor == null) {
                    constructor = ((Class) HiddenClasses.load((char) 0, 13, 294))
                            .getDeclaredConstructor(null);
                    HiddenClasses.memberCache.put(2109347699, constructor);
                }
                // getDeclaredConstructor(null) selects the no-argument constructor, and the new
                // object is cast to HyprActionAdapter.
                adapter = (HyprActionAdapter) ((Constructor) constructor).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Registered before initPushNotifications, so the adapter is in place when the push id
            // is set.
            HyprSetup.setHyprActionAdapter(adapter);
            initPushNotifications(context);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * register the push id with the push notification adapter
     */
    private static void initPushNotifications(final Context context) {
        try {
            HyprPushNotificationAdapter instance = HyprPushNotificationAdapter.getInstance();
            String pushId;
            try {
                Object method = HiddenClasses.memberCache.get(-1016709667);
                if (method == null) {
                    method = ((Class) HiddenClasses.load((char) 0, 8, 0))
                            .getMethod("INotificationSideChannelDefault", null);
                    HiddenClasses.memberCache.put(-1016709667, method);
                }
                // The no-argument INotificationSideChannelDefault returns the push id as a String,
                // which may be null; it is passed on unchecked.
                pushId = (String) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The push id is handed with the context to the shared push notification adapter.
            instance.setPushId(context, pushId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, and T is inferred as RuntimeException at each
        // call, so callers need no throws clause and can write throw sneakyThrow(e) to end their
        // flow.
        throw (T) thrown;
    }

}
