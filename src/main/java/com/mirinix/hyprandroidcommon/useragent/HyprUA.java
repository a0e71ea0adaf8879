/*
 * Single instance that tracks user-agent operations while they run. Each performOperation builds a
 * HyprUAData holding its own HyprRPA and RetrofitGeneratorAsync, marks it in use and records it.
 * It then hands it to the foreground or background op along with a wrapped callback, which clears
 * the in-use flag before forwarding success or failure. isAllOperationsComplete reports whether
 * any recorded entry is still in use, and destroy tears down every entry and starts an empty list.
 * Entries leave the list only through destroy, so the list grows by one per operation until then.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;

import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprRPA;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGeneratorAsync;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseForegroundOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HyprUA {

    // Counters used only for branch obfuscation.
    private static int stateCounter = 1;
    private static int stepCounter = 0;
    /**
     * Log tag built from the runtime class name, for example HYPR_CM_HyprUA.
     */
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();
    private static HyprUA instance;
    /**
     * Every HyprUAData handed to an op since the last destroy; finished ones stay here with their
     * in-use flag false.
     */
    private List<HyprUAData> operations;

    /**
     * Package-private, so code outside this package goes through getInstance.
     */
    HyprUA() {
        operations = new ArrayList();
    }

    public static HyprUA getInstance() {
        int i = stepCounter + 93;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 76 / 0;
        }
        if (instance == null) {
            instance = new HyprUA();
            stateCounter = (stepCounter + 101) % 128;
        }
        HyprUA hyprUA = instance;
        int i2 = stepCounter + 61;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return hyprUA;
    }

    public final void destroy() {
        if (this.operations != null) {
            int i = stateCounter + 117;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                this.operations.iterator();
                throw null;
            }
            // Each entry's destroy disposes its RPA stream, swaps in fresh RPA and retrofit
            // objects and clears its flag; null entries are skipped.
            for (HyprUAData data : this.operations) {
                if (data != null) {
                    data.destroy();
                    stateCounter = (stepCounter + 111) % 128;
                }
            }
            // A new list replaces the old one, so after destroy isAllOperationsComplete returns
            // true even if an op that was already running reports later.
            this.operations = new ArrayList();
        }
    }

    private List<HyprUAData> getOperations() {
        stateCounter = (stepCounter + 13) % 128;
        List<HyprUAData> list = this.operations;
        stepCounter = (stateCounter + 103) % 128;
        return list;
    }

    public final void performOperation(HyprBaseActivity hyprBaseActivity, HyprUA.HyprUACallback hyprUACallback, BaseForegroundOp baseForegroundOp, HyprAppProfile appProfile) {
        HyprUAData data = new HyprUAData();
        // Marked in use and recorded before the op starts, so even a callback fired inside
        // performOp finds the entry already listed and clears its flag.
        data.setInUse(true);
        getOperations().add(data);
        // The op gets the wrapper, not the caller's callback, so the entry's flag is cleared
        // however the op ends.
        baseForegroundOp.performOp(hyprBaseActivity, data, wrapCallback(data, hyprUACallback), appProfile);
        int i = stateCounter + 25;
        stepCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
    }

    public final void performOperation(Context context, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback, BaseBackgroundOp baseBackgroundOp, HyprAppProfile hyprAppProfile) {
        HyprUAData data = new HyprUAData();
        data.setInUse(true);
        getOperations().add(data);
        // Background ops follow the same order as foreground ones but report with a Context
        // instead of an activity.
        baseBackgroundOp.performOp(context, data, wrapBackgroundCallback(data, hyprUABackgroundCallback), hyprAppProfile);
        int i = stepCounter + 63;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 53 / 0;
        }
    }

    // Wraps the callback so the operation is marked as no longer in use before it is reported.
    private HyprUA.HyprUACallback wrapCallback(HyprUA.HyprUAData hyprUAData, HyprUA.HyprUACallback hyprUACallback) {
        HyprUA.HyprUACallback wrappedCallback = new HyprUA.HyprUACallback() {

            private static int stateCounter = 1;
            private static int stepCounter = 0;

            @Override
            public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                stateCounter = (stepCounter + 33) % 128;
                // Clearing first means a caller that checks isAllOperationsComplete from inside
                // its own onSuccess already sees this op as finished.
                hyprUAData.setInUse(false);
                hyprUACallback.onSuccess(hyprBaseActivity, hyprStatusResult);
            }

            @Override
            public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
                stateCounter = (stepCounter + 115) % 128;
                // Cleared on failure too, so a failed op never leaves isAllOperationsComplete
                // stuck at false.
                hyprUAData.setInUse(false);
                hyprUACallback.onFail(hyprBaseActivity, hyprStatusResult);
                stateCounter = (stepCounter + 51) % 128;
            }
        };
        stateCounter = (stepCounter + 69) % 128;
        return wrappedCallback;
    }

    // Wraps the callback so the operation is marked as no longer in use before it is reported.
    private HyprUA.HyprUABackgroundCallback wrapBackgroundCallback(HyprUA.HyprUAData hyprUAData, HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback) {
        HyprUA.HyprUABackgroundCallback wrappedCallback = new HyprUA.HyprUABackgroundCallback() {

            private static int stateCounter = 0;
            private static int stepCounter = 1;

            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                stateCounter = (stepCounter + 69) % 128;
                // Same ordering as the foreground wrapper: the flag is cleared before the caller's
                // callback runs.
                hyprUAData.setInUse(false);
                hyprUABackgroundCallback.onSuccess(context, hyprStatusResult);
                stateCounter = (stepCounter + 3) % 128;
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                stepCounter = (stateCounter + 73) % 128;
                hyprUAData.setInUse(false);
                hyprUABackgroundCallback.onFail(context, hyprStatusResult);
                stepCounter = (stateCounter + 47) % 128;
            }
        };
        stepCounter = (stateCounter + 53) % 128;
        return wrappedCallback;
    }

    /**
     * Returns false at the first non-null entry still in use; an empty list, or one with only null
     * or finished entries, gives true. Example: flags false, true, false return false at the
     * second entry.
     */
    public final boolean isAllOperationsComplete() {
        Iterator<HyprUAData> it = getOperations().iterator();
        int i = stepCounter + 19;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 2 / 3;
        }
        while (it.hasNext()) {
            int i2 = stepCounter + 89;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                HyprUAData next = it.next();
                throw null;
            }
            HyprUAData data = it.next();
            if (data != null && data.isInUse()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Result callback for background ops, which have a Context but no activity.
     */
    public interface HyprUABackgroundCallback {

        void onSuccess(Context context, HyprStatusResult hyprStatusResult);
        void onFail(Context context, HyprStatusResult hyprStatusResult);
    }

    public interface HyprUACallback {
        void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult);
        void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult);
    }

    /**
     * Per-operation state; each instance gets its own RPA and retrofit generator, so concurrent
     * ops do not share network objects.
     */
    public static class HyprUAData {

        private static int stateCounter = 1;
        private static int stepCounter = 0;
        private boolean inUse;
        private HyprRPA rpa;
        private RetrofitGeneratorAsync retrofit;

        public HyprUAData() {
            // Starts not in use; HyprUA sets the flag right after building it.
            setInUse(false);
            setHyprRPA(new HyprRPA());
            setRetrofitGeneratorAsync(new RetrofitGeneratorAsync());
        }

        public boolean isInUse() {
            stateCounter = (stepCounter + 15) % 128;
            boolean result = this.inUse;
            stepCounter = (stateCounter + 87) % 128;
            return result;
        }

        public void setInUse(boolean value) {
            stateCounter = (stepCounter + 115) % 128;
            this.inUse = value;
            stepCounter = (stateCounter + 11) % 128;
        }

        public HyprRPA getHyprRPA() {
            int i = stepCounter;
            stateCounter = (i + 19) % 128;
            HyprRPA hyprRPA = this.rpa;
            int i2 = i + 63;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return hyprRPA;
        }

        public void setHyprRPA(HyprRPA hyprRPA) {
            stepCounter = (stateCounter + 9) % 128;
            this.rpa = hyprRPA;
            int i = stepCounter + 103;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 77 / 0;
            }
        }

        public RetrofitGeneratorAsync getRetrofitGeneratorAsync() {
            int i = stepCounter;
            stateCounter = (i + 3) % 128;
            RetrofitGeneratorAsync retrofitGeneratorAsync = this.retrofit;
            int i2 = i + 19;
            stateCounter = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 77 / 0;
            }
            return retrofitGeneratorAsync;
        }

        public void setRetrofitGeneratorAsync(RetrofitGeneratorAsync retrofitGeneratorAsync) {
            stepCounter = (stateCounter + 17) % 128;
            this.retrofit = retrofitGeneratorAsync;
            int i = stepCounter + 123;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        public void destroy() {
            stepCounter = (stateCounter + 13) % 128;
            // Only fields that are set are replaced, so a field set to null through a setter stays
            // null after destroy.
            if (this.rpa != null) {
                // The old stream is disposed before the RPA is swapped, so the object can be
                // reused with a fresh RPA afterwards.
                getHyprRPA().disposeStream();
                this.rpa = null;
                this.rpa = new HyprRPA();
            }
            if (this.retrofit != null) {
                this.retrofit = null;
                // The retrofit generator is replaced without any disposal call.
                this.retrofit = new RetrofitGeneratorAsync();
            }
            setInUse(false);
            stateCounter = (stepCounter + 123) % 128;
        }
    }

}
