/*
 * Keeps process-wide static state for the user agent: the database and action adapters, the data
 * model, the FIDO2 object, a foreground flag, an fca flag and a support-log executor. The adapter
 * and executor getters build a default when their field is null. The data model and FIDO2 getters
 * take a Context and, only when they build a new object, use the no-Context constructor if isFca()
 * is true and the Context one otherwise, so setIsFca must run before the first get to matter. The
 * constructor only fills what is missing, while both setup methods replace the adapters, model and
 * FIDO2 object outright, and the setters let the app inject its own instances.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class HyprSetup {

    // Counters used only for branch obfuscation.
    private static int stateCounter = 113;
    private static int stepCounter = 0;
    /**
     * Shared database adapter; HyprInit.getHyprDbAdapter returns this same object through
     * getHyprDbAdapter.
     */
    private static HyprDbAdapter dbAdapter;
    /**
     * Starts true, and each HyprSetup construction sets it back to true.
     */
    private static boolean foreground = true;
    private static HyprActionAdapter actionAdapter;
    private static HyprDataModel dataModel;
    private static HyprFido2 fido2;
    /**
     * Defaults to false and is read only when getHyprDataModel or getHyprFido2 builds a new
     * object; changing it later does not rebuild an existing one.
     */
    private static boolean fca;
    /**
     * Built lazily as a single-thread executor, so support-log tasks run one at a time in the
     * order they are submitted.
     */
    private static Executor supportLogExecutor;

    /**
     * Built once, by HyprInit, when the app first initializes: it fills in the shared objects the
     * app has not set. An action adapter the app set (HyprApp and the sample set theirs before
     * initializing) is kept, and the data model and FIDO2 object are left to the getters, which
     * build them with the caller's Context, so the stored profiles are loaded.
     */
    public HyprSetup() {
        // Building a HyprSetup resets the flag, so a setIsForeground(false) made earlier is lost.
        foreground = true;
        if (actionAdapter == null) {
            actionAdapter = new HyprActionAdapter();
        }
        if (dbAdapter == null) {
            dbAdapter = new HyprDbAdapter();
        }
    }

    public static boolean isForeground() {
        boolean current = foreground;
        stateCounter = (stepCounter + 105) % 128;
        boolean result = current;
        int i = stateCounter + 3;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static void setIsForeground(boolean value) {
        int i = stepCounter + 73;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            foreground = value;
            throw null;
        }
        foreground = value;
        int i2 = stepCounter + 103;
        stateCounter = i2 % 128;
    }

    public static boolean isFca() {
        stepCounter = (stateCounter + 37) % 128;
        boolean result = fca;
        stateCounter = (stepCounter + 91) % 128;
        return result;
    }

    public static void setIsFca(boolean value) {
        int i = stepCounter + 35;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            fca = value;
            int i3 = 85 / 0;
        }
        fca = value;
        int i2 = stateCounter + 19;
        stepCounter = i2 % 128;
    }

    /** Sets up all default objects without a Context.
     */
    public static void setup() {
        // Replaces all four objects unconditionally, discarding any adapter, model or FIDO2 object
        // injected through the setters.
        actionAdapter = new HyprActionAdapter();
        dbAdapter = new HyprDbAdapter();
        dataModel = new HyprDataModel();
        fido2 = new HyprFido2();
        stateCounter = (stepCounter + 57) % 128;
    }

    /** Sets up all default objects, building HyprDataModel and HyprFido2 with
     * the given Context. The db adapter comes from HyprApp when it is initialized.
     */
    public static void setup(Context context) {
        // The action adapter is always replaced here, even one the app set earlier.
        actionAdapter = new HyprActionAdapter();
        // When HyprApp is initialized its database adapter is reused so both share one instance;
        // otherwise a new default is built.
        if (!HyprApp.isInitialized()) {
            dbAdapter = new HyprDbAdapter();
            int i = stepCounter + 33;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 3 / 3;
            }
        } else {
            stepCounter = (stateCounter + 123) % 128;
            dbAdapter = HyprApp.getDbAdapter();
        }
        // Always built with the Context, whatever isFca() returns, unlike the lazy getters below.
        dataModel = new HyprDataModel(context);
        fido2 = new HyprFido2(context);
    }

    public static Executor getSupportLogExecutor() {
        int i0 = stepCounter + 55;
        stateCounter = i0 % 128;
        if (i0 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // An executor injected through setSupportLogExecutor is returned as is; after
        // setSupportLogExecutor(null) the next call builds a new single-thread executor.
        if (supportLogExecutor == null) {
            supportLogExecutor = Executors.newSingleThreadExecutor();
            int i = stepCounter + 75;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 3 / 3;
            }
        }
        return supportLogExecutor;
    }

    public static void setSupportLogExecutor(Executor executor) {
        int i = stateCounter + 111;
        stepCounter = i % 128;
        // The previous executor is only dropped, not shut down, so any tasks already queued on it
        // still belong to it.
        supportLogExecutor = executor;
        int i2 = stateCounter + 59;
        stepCounter = i2 % 128;
    }

    public static HyprActionAdapter getHyprActionAdapter() {
        stateCounter = (stepCounter + 95) % 128;
        // Also rebuilds a default after setHyprActionAdapter(null), so callers never get null from
        // this getter.
        if (actionAdapter == null) {
            actionAdapter = new HyprActionAdapter();
        }
        HyprActionAdapter hyprActionAdapter = actionAdapter;
        int i = stepCounter + 107;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprActionAdapter;
    }

    public static void setHyprActionAdapter(HyprActionAdapter hyprActionAdapter) {
        int i = stateCounter + 25;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            actionAdapter = hyprActionAdapter;
            ((Object) null).hashCode();
            throw null;
        }
        actionAdapter = hyprActionAdapter;
        int i2 = stepCounter + 79;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static HyprDbAdapter getHyprDbAdapter() {
        stateCounter = (stepCounter + 69) % 128;
        // Same lazy default as the action adapter; setHyprDbAdapter(null) leads to a fresh adapter
        // on the next call.
        if (dbAdapter == null) {
            dbAdapter = new HyprDbAdapter();
        }
        HyprDbAdapter hyprDbAdapter = dbAdapter;
        int i = stepCounter + 123;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprDbAdapter;
    }

    public static void setHyprDbAdapter(HyprDbAdapter hyprDbAdapter) {
        stateCounter = (stepCounter + 33) % 128;
        dbAdapter = hyprDbAdapter;
        stateCounter = (stepCounter + 9) % 128;
    }

    public static boolean isHyprDataModelInstantiated() {
        // Checks the field directly, so callers can test for a model without triggering the lazy
        // build in getHyprDataModel.
        if (dataModel != null) {
            stateCounter = (stepCounter + 31) % 128;
            stateCounter = (stepCounter + 117) % 128;
            return true;
        }
        return false;
    }

    public static HyprDataModel getHyprDataModel(Context context) {
        int i = (stateCounter + 5) % 128;
        stepCounter = i;
        // The Context matters only on first creation: if the first call runs with fca false it
        // builds a Context-based model, and later calls return that model even after
        // setIsFca(true).
        if (dataModel == null) {
            int i2 = i + 45;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                isFca();
                ((Object) null).hashCode();
                throw null;
            } else if (isFca()) {
                dataModel = new HyprDataModel();
                stateCounter = (stepCounter + 109) % 128;
            } else {
                dataModel = new HyprDataModel(context);
            }
        }
        return dataModel;
    }

    public static void setHyprDataModel(HyprDataModel hyprDataModel) {
        int i = stepCounter + 37;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            dataModel = hyprDataModel;
            throw null;
        }
        // Setting null makes the next getHyprDataModel call build a new model according to the fca
        // flag at that time.
        dataModel = hyprDataModel;
        int i2 = stepCounter + 53;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 30 / 0;
        }
    }

    public static HyprFido2 getHyprFido2(Context context) {
        // Same rule as the data model: the fca flag and Context are read only while fido2 is null.
        if (fido2 == null) {
            int i = stateCounter + 51;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                isFca();
                throw null;
            } else if (isFca()) {
                fido2 = new HyprFido2();
            } else {
                fido2 = new HyprFido2(context);
                stepCounter = (stateCounter + 113) % 128;
            }
        }
        return fido2;
    }

    public static void setHyprFido2(HyprFido2 hyprFido2) {
        int i = stateCounter + 55;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            fido2 = hyprFido2;
        } else {
            fido2 = hyprFido2;
            ((Object) null).hashCode();
            throw null;
        }
    }

}
