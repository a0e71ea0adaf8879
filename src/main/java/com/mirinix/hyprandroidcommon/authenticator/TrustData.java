/*
 * Holds a TrustCommandInterface and starts its setup without blocking the caller. initialize picks
 * a Handler, builds a Runnable by reflection from a class loaded through
 * AuthenticatorClassRegistry, and hands it with a tag to a scheduler object's method "e_" loaded
 * through InternalClassRegistry. dispatch routes calls by the sum of two integers: sum 2 builds
 * the tag, sum 1 relays to the default branch, and any other sum builds a second reflective
 * Runnable and runs it on App's executor service. Each reflective constructor and method is cached
 * under an integer key, so the lookup runs only on a cache miss. Failures are rethrown unchecked
 * through sneakyThrow after unwrapping one level of cause.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.os.HandlerCompat;

import com.mirinix.crypto.TrustCommandInterface;
import com.mirinix.hyprandroidcommon.internal.InternalClassRegistry;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class TrustData {
    // Rolling counters driving the opaque branch checks below
    private static int predicateCounter = 1;
    private static int predicateState;
    private TrustCommandInterface commandInterface = null;

    /**
     * Only first + second picks the branch. For example, 290631280 + -290631278 = 2 gives
     * buildTag, 1078654825 + -1078654824 = 1 gives relayInitTask, and -1520298313 + 1520298313 = 0
     * falls through to executeInitTask.
     */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The selector is the sum of the first two arguments; the seed is not used
        int selector = first + second;
        return selector != 1 ? selector != 2 ? executeInitTask(args) : buildTag(args) : relayInitTask(args);
    }

    /**
     * Both branches pass the same pair summing to 2, so the result comes from buildTag.
     */
    public static String getTag(TrustData data) {
        int next = predicateCounter + 0x4d;
        predicateState = next % 128;
        String tag;
        if (next % 2 != 0) {
            tag = (String) dispatch(new Object[]{data}, 290631280, -290631278, System.identityHashCode(data));
            int unused = 76 / 0;
        } else {
            tag = (String) dispatch(new Object[]{data}, 290631280, -290631278, System.identityHashCode(data));
        }
        return tag;
    }

    /**
     * Copies the four expected arguments (TrustData, Context, callback, Handler) and re-dispatches
     * them with sum 0, so executeInitTask does the work. A wrong element type fails with
     * ClassCastException.
     */
    private static Object relayInitTask(Object[] args) {
        Object[] taskArgs = new Object[4];
        TrustData data = (TrustData) (taskArgs[0] = (TrustData) args[0]);
        taskArgs[1] = (Context) args[1];
        taskArgs[2] = (HyprInit.InitTrustDataCallback) args[2];
        taskArgs[3] = (Handler) args[3];
        int next = predicateState + 11;
        predicateCounter = next % 128;
        int identityHashCode = System.identityHashCode(data);
        int parity = next % 2;
        dispatch(taskArgs, -1520298313, 1520298313, identityHashCode);
        if (parity == 0) {
            throw null;
        }
        return null;
    }

    /**
     * TrustData is final, so getClass() is TrustData itself and the tag is "HYPR_CM_TrustData".
     */
    private static Object buildTag(Object[] args) {
        TrustData data = (TrustData) args[0];
        String tag = "HYPR_CM_" + data.getClass().getSimpleName();
        int next = predicateState + 51;
        predicateCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 74 / 0;
        }
        return tag;
    }

    /**
     * The Handler is created before the task because the same Handler goes to both the Runnable's
     * constructor and the scheduler.
     */
    public final void initialize(Context context, HyprInit.InitTrustDataCallback cb, HyprDbAdapter dbAdapter) {
        int next = predicateState + 0x75;
        predicateCounter = next % 128;
        if (next % 2 == 0) {
            Looper.myLooper();
            throw null;
        }
        Handler handler;
        // myLooper() is null on a thread that never prepared a looper, for example a plain worker
        // thread; such callers get a Handler on the main looper instead. HandlerCompat.createAsync
        // makes a Handler whose messages are asynchronous.
        if (Looper.myLooper() != null) {
            predicateState = (predicateCounter + 95) % 128;
            handler = HandlerCompat.createAsync(Looper.myLooper());
        } else {
            predicateState = (predicateCounter + 7) % 128;
            handler = HandlerCompat.createAsync(Looper.getMainLooper());
        }
        // createTask is evaluated first, so a failure to build the Runnable throws before anything
        // is scheduled.
        dispatchToHandler(context, handler, createTask(context, cb, dbAdapter, handler));
        predicateState = (predicateCounter + 0x41) % 128;
    }

    /**
     * Sends sum 0, so executeInitTask runs with this instance, which is the same path
     * relayInitTask takes.
     */
    private void notifyCallback(Context p_context, final HyprInit.InitTrustDataCallback p_callback, Handler p_handler) {
        dispatch(new Object[]{this, p_context, p_callback, p_handler}, -1520298313, 1520298313,
                System.identityHashCode(this));
    }

    /**
     * The loaded class must declare a constructor taking (TrustData, Context,
     * InitTrustDataCallback, HyprDbAdapter, Handler), and its instance must implement Runnable, or
     * the cast fails.
     */
    private Runnable createTask(Context p_context, HyprInit.InitTrustDataCallback p_callback, HyprDbAdapter p_dbAdapter, Handler p_handler) {
        try {
            Runnable runnable;
            try {
                Object[] args = {this, p_context, p_callback, p_dbAdapter, p_handler};
                // loadClass and getDeclaredConstructor run only while this key is missing from the
                // cache. Later calls reuse the stored Constructor.
                Object constructor = AuthenticatorClassRegistry.cache.get(1002940793);
                if (constructor == null) {
                    int first = Color.red(0) + 58;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    constructor = ((Class) AuthenticatorClassRegistry.loadClass(first,
                            (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            528 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getDeclaredConstructor(TrustData.class, Context.class,
                            HyprInit.InitTrustDataCallback.class, HyprDbAdapter.class, Handler.class);
                    AuthenticatorClassRegistry.cache.put(1002940793, constructor);
                }
                runnable = (Runnable) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            predicateCounter = (predicateState + 39) % 128;
            return runnable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arrives with arguments in the order data, context, callback, handler, but the loaded class's
     * constructor expects data, context, handler, callback.
     */
    private static Object executeInitTask(Object[] args) {
        try {
            TrustData data = (TrustData) args[0];
            Context context = (Context) args[1];
            HyprInit.InitTrustDataCallback callback = (HyprInit.InitTrustDataCallback) args[2];
            Handler handler = (Handler) args[3];
            Runnable runnable;
            try {
                // This array is reordered to match that constructor signature. Swapping handler
                // and callback here would fail with IllegalArgumentException from newInstance.
                Object[] taskArgs = {data, context, handler, callback};
                Object constructor = AuthenticatorClassRegistry.cache.get(2068937238);
                if (constructor == null) {
                    constructor = ((Class) AuthenticatorClassRegistry.loadClass(57 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            586 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                            .getDeclaredConstructor(TrustData.class, Context.class, Handler.class,
                            HyprInit.InitTrustDataCallback.class);
                    AuthenticatorClassRegistry.cache.put(2068937238, constructor);
                }
                runnable = (Runnable) ((Constructor) constructor).newInstance(taskArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // execute only queues the Runnable, so the calling thread continues and the task runs
            // on an executor thread.
            com.mirinix.hyprandroidcommon.App.getExecutorService().execute(runnable);
            int next = predicateCounter + 0x45;
            predicateState = next % 128;
            if (next % 2 != 0) {
                int unused = 78 / 0;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Two reflective steps run inside the labelled block. Success returns from inside it, and any
     * failure breaks out with ex set, so the unwrap-and-rethrow code after the block only runs on
     * error.
     */
    private void dispatchToHandler(Context p_context, Handler p_handler, Runnable p_runnable) {
        try {
            Throwable ex;
            failed: {
                Object scheduler;
                try {
                    Object constructor = InternalClassRegistry.cache.get(1478073768);
                    if (constructor == null) {
                        constructor = ((Class) InternalClassRegistry.loadClass(3804
                                - ExpandableListView.getPackedPositionGroup(0L), (char) Color.red(0),
                                57 - View.getDefaultSize(0, 0))).getDeclaredConstructor(null);
                        InternalClassRegistry.cache.put(1478073768, constructor);
                    }
                    // Passing null to newInstance for a no-argument constructor is accepted as an
                    // empty argument list.
                    scheduler = ((Constructor) constructor).newInstance(null);
                } catch (Throwable e) {
                    ex = e;
                    break failed;
                }
                // Computed through dispatch with sum 2, giving the same "HYPR_CM_" tag as getTag.
                String tag = tag();
                try {
                    // Elements follow e_'s parameter order (Context, String, int, Handler,
                    // Runnable). The int argument is the boxed value 1.
                    Object[] args = new Object[5];
                    args[4] = p_runnable;
                    args[3] = p_handler;
                    args[2] = 1;
                    args[1] = tag;
                    args[0] = p_context;
                    Object method = InternalClassRegistry.cache.get(-1330224495);
                    if (method == null) {
                        method = ((Class) InternalClassRegistry.loadClass(android.os.Process.getGidForName("")
                                + 3805, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                TextUtils.indexOf("", "", 0) + 57))
                                .getDeclaredMethod("e_", Context.class, String.class, int.class, Handler.class,
                                Runnable.class);
                        InternalClassRegistry.cache.put(-1330224495, method);
                    }
                    ((Method) method).invoke(scheduler, args);
                } catch (Throwable e) {
                    ex = e;
                    break failed;
                }
                predicateCounter = (predicateState + 103) % 128;
                return;
            }
            // Same unwrapping as createTask: Method.invoke also wraps thrown exceptions in
            // InvocationTargetException.
            Throwable cause = ex.getCause();
            if (cause != null) {
                throw cause;
            }
            throw ex;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry point that another class can call with an instance. Sum 1 routes through
     * relayInitTask to executeInitTask. The time-based seed is ignored by dispatch.
     */
    static void access$3700(TrustData data, Context context, HyprInit.InitTrustDataCallback callback, Handler handler) {
        dispatch(new Object[]{data, context, callback, handler}, 1078654825, -1078654824,
                (int) System.currentTimeMillis());
    }

    /**
     * Reports true only after setCommandInterface has stored a non-null value.
     */
    public final boolean isInitialized() {
        int next = predicateState + 11;
        int state = next % 128;
        predicateCounter = state;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (this.commandInterface != null) {
            return true;
        }
        int after = state + 7;
        predicateState = after % 128;
        if (after % 2 != 0) {
            int unused = 39 / 0;
        }
        return false;
    }

    /**
     * Returns null until setCommandInterface has been called with a non-null value.
     */
    public final TrustCommandInterface getCommandInterface() {
        int state = (predicateState + 0x57) % 128;
        predicateCounter = state;
        predicateState = (state + 0x19) % 128;
        return this.commandInterface;
    }

    private String tag() {
        return (String) dispatch(new Object[]{this}, 290631280, -290631278, System.identityHashCode(this));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so checked throwables pass without a
        // throws clause. Callers write "throw sneakyThrow(...)" so the compiler sees the path end,
        // since this method never returns normally.
        throw (T) thrown;
    }

    /**
     * Storing null makes isInitialized report false again.
     */
    public final void setCommandInterface(TrustCommandInterface tci) {
        int next = predicateCounter + 5;
        int state = next % 128;
        predicateState = state;
        if (next % 2 != 0) {
            this.commandInterface = tci;
            ((Object) null).hashCode();
            throw null;
        }
        this.commandInterface = tci;
        state += 47;
        predicateCounter = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
