/*
 * Sends the FIDO UAF protocol messages (registration init and complete, authentication init and
 * complete, and deregistration) to a server as JSON and hands each reply to an observer built by
 * reflection. All five send methods take the same path: log the outgoing JSON, call
 * getExecutorService, set the inherited isShowRelease flag, and build an observable for the
 * endpoint path taken from fidoData. Each then observes that observable on the Android main
 * thread, creates the observer through a constructor cached in ClassResolver.cache, and subscribes
 * it into the inherited disposable field. Failures are rethrown unchanged through
 * rethrowUnchecked, and two static counters are updated after each subscription.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Constructor;

/**
 * An implementation of the {@link BaseFidoRelyingPartyAdapter}.
 */
public final class HyprUafRelyingPartyAdapter extends BaseFidoRelyingPartyAdapter {

    /**
     * Counters driving the parity checks in the methods below.
     */
    private static int sFlowState;
    /**
     * Both counters are static, so every adapter instance shares them; sFlowState starts at 0 and
     * sFlowSeed at 1, and every write reduces a non-negative sum modulo 128, so both stay within
     * 0..127.
     */
    private static int sFlowSeed = 1;

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The log tag.
     */
    private final String mLogTag;

    /**
     * Gets the log tag.
     *
     * @param adapter The adapter.
     * @return The log tag.
     */
    public static String getLogTag(HyprUafRelyingPartyAdapter adapter) {
        // Static accessor for the instance log tag that also advances the shared counters.
        int seed = sFlowSeed;
        // The XOR plus the shifted AND is a carry-free way of adding, so next equals seed + 77;
        // for example, seed 1 gives 78, and 78 % 128 stores 78 in sFlowState.
        int next = (seed ^ 0x4d) + ((seed & 0x4d) << 1);
        int state = next % 128;
        sFlowState = state;
        // The tag is read before the parity checks, so the value returned is the one set in the
        // constructor.
        String logTag = adapter.mLogTag;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // This is the same addition pattern with 3, so a state of 78 gives 81, which is stored as
        // the new sFlowSeed.
        int following = (state ^ 3) + ((state & 3) << 1);
        sFlowSeed = following % 128;
        if (following % 2 == 0) {
            int quotient = 80 / 0;
        }
        return logTag;
    }

    /**
     * Creates a new {@link HyprUafRelyingPartyAdapter} instance.
     *
     * @param nyprUafFidoData {@link HyprUafFidoData} instance.
     */
    public HyprUafRelyingPartyAdapter(final HyprUafFidoData nyprUafFidoData) {
        super(nyprUafFidoData);
        // Because the class is final, getSimpleName always yields this class's own name, giving
        // one fixed tag per instance.
        mLogTag = "HYPR_CM_" + getClass().getSimpleName();
    }

    /**
     * Starts UAF registration by posting jsonObject to the registration-init endpoint; the server
     * reply reaches jsonObjectCallback through the reflectively created observer, not through a
     * return value.
     */
    @Override
    public final void sendRegistrationRequest(final Activity activity,
                                              final BaseJsonObjectCallback jsonObjectCallback,
                                              final JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(
                    activity, 16L,
                    "sendRegistrationRequest jsonObject:" + jsonObject, mLogTag,
                    512L, null);
            getExecutorService();
            isShowRelease = true;
            // Builds the request from three parts: the base URL that fidoData derives from the
            // activity, an empty third argument, and the endpoint path from getApiEndpoints.
            // observeOn makes the observer's callbacks run on the main thread, so it can touch the
            // activity's views.
            final Observable observable = RetrofitGenerator.getInstance(
                    activity, fidoData.getBaseDomainUrl(
                            activity), "").
                    getRetrofitEndpoints().
                    registrationRequest(fidoData.getApiEndpoints().getRegInitEndpoint(),
                            jsonObject).
                    observeOn(AndroidSchedulers.mainThread());
            // The observer class is resolved reflectively and its constructor cached.
            Observer observer;
            try {
                // The element order must match the parameter types passed to
                // getDeclaredConstructor below (adapter, Activity, callback), or newInstance
                // fails.
                Object[] args = {this, activity, jsonObjectCallback};
                // Each send method uses its own integer key, so the five observer constructors are
                // cached separately; the first call resolves the class and later calls reuse the
                // cached constructor.
                Object constructor = ClassResolver.cache.get(-1314758069);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolveClass(TextUtils.getOffsetAfter("", 0) + 423,
                            80 - ImageFormat.getBitsPerPixel(0), (char) (TextUtils.getOffsetBefore("", 0) + 6966)))
                            .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                                    BaseJsonObjectCallback.class);
                    ClassResolver.cache.put(-1314758069, constructor);
                }
                // The new observer holds this adapter, the activity and the callback, which ties
                // the reply to the caller who sent the request.
                observer = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // Constructor.newInstance wraps an exception thrown by the constructor in
                // InvocationTargetException, so rethrowing its cause surfaces the original
                // failure. Any other throwable that has a cause is unwrapped the same way.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // subscribeWith returns the observer it was given, so the cast requires the resolved
            // class to implement Disposable; the subscription is kept in the inherited disposable
            // field.
            disposable = (Disposable) observable.subscribeWith(observer);
            // This adds 77 to the shared seed and stores the result modulo 128 in sFlowState.
            int next = sFlowSeed + 77;
            sFlowState = next % 128;
            if (next % 2 != 0) {
                int quotient = 68 / 0;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Because generics are erased, the cast to T is never checked, so checked exceptions such as
     * HyprException pass through unwrapped. The method never returns normally; callers write throw
     * in front of the call only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Completes registration by posting the client's response JSON to the registration-complete
     * endpoint, following the same steps as sendRegistrationRequest.
     */
    @Override
    public final void sendRegistrationResponse(final Activity activity,
                                               final BaseJsonObjectCallback
                                                       jsonObjectCallback,
                                               final JsonObject jsonObject)
            throws HyprException {
        try {
            HyprSupportLog.addEntry(
                    activity, 16L,
                    "sendRegistrationResponse jsonObject:" + jsonObject,
                    mLogTag, 512L, null);
            getExecutorService();
            isShowRelease = true;
            // Only the endpoint method and the path (getRegCompleteEndpoint) differ from the
            // registration request.
            final Observable observable = RetrofitGenerator.getInstance(
                    activity,
                    fidoData.getBaseDomainUrl(
                            activity), "").
                    getRetrofitEndpoints().registrationResponse(
                    fidoData.getApiEndpoints().getRegCompleteEndpoint(), jsonObject).
                    observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, jsonObjectCallback};
                // A different cache key and different resolver arguments select this method's own
                // observer class.
                Object constructor = ClassResolver.cache.get(-413391440);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolveClass((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 504,
                            81 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            (char) (51625 - Gravity.getAbsoluteGravity(0, 0))))
                            .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                                    BaseJsonObjectCallback.class);
                    ClassResolver.cache.put(-413391440, constructor);
                }
                observer = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // The cause is unwrapped here exactly as in the registration request.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observable.subscribeWith(observer);
            // Adds 15 to the seed and stores the result modulo 128 in sFlowState.
            int next = sFlowSeed + 15;
            sFlowState = next % 128;
            if (next % 2 != 0) {
                int quotient = 86 / 0;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Starts authentication by posting jsonObject to the authentication-init endpoint; the result
     * is delivered asynchronously to jsonObjectCallback.
     */
    @Override
    public final void sendAuthenticationRequest(final Activity activity,
                                                final BaseJsonObjectCallback
                                                        jsonObjectCallback,
                                                final JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(
                    activity, 16L,
                    "sendAuthenticationRequest jsonObject:" + jsonObject,
                    mLogTag, 512L, null);
            getExecutorService();
            isShowRelease = true;

            final Observable observable = RetrofitGenerator.getInstance(
                    activity,
                    fidoData.getBaseDomainUrl(
                            activity), "").getRetrofitEndpoints().authenticationRequest(
                    fidoData.getApiEndpoints().getAuthInitEndpoint(), jsonObject).
                    observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, jsonObjectCallback};
                // This method's observer constructor is cached under its own key, separate from
                // those of the registration methods.
                Object constructor = ClassResolver.cache.get(-1985296615);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolveClass(View.MeasureSpec.getMode(0) + 585,
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 81, (char) (Color.red(0) + 4589)))
                            .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                                    BaseJsonObjectCallback.class);
                    ClassResolver.cache.put(-1985296615, constructor);
                }
                observer = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observable.subscribeWith(observer);
            // Unlike the other senders, this one writes sFlowSeed from sFlowState: a state of 78
            // gives (78 + 49) % 128 = 127.
            sFlowSeed = (sFlowState + 49) % 128;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }

    }


    /**
     * Completes authentication by posting the signed response JSON to the authentication-complete
     * endpoint.
     */
    @Override
    public final void sendAuthenticationResponse(final Activity activity,
                                                 final BaseJsonObjectCallback
                                                         jsonObjectCallback,
                                                 final JsonObject jsonObject)
            throws HyprException {
        try {
            HyprSupportLog.addEntry(
                    activity, 16L,
                    "sendAuthenticationResponse jsonObject:" + jsonObject,
                    mLogTag, 512L, null);
            getExecutorService();
            isShowRelease = true;

            final Observable observable = RetrofitGenerator.getInstance(
                    activity,
                    fidoData.getBaseDomainUrl(
                            activity), "").
                    getRetrofitEndpoints().authenticationResponse(
                    fidoData.getApiEndpoints().getAuthCompleteEndpoint(), jsonObject).
                    observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, jsonObjectCallback};
                // As in the other senders, the constructor is looked up in the cache first and
                // resolved only on a miss.
                Object constructor = ClassResolver.cache.get(-218398409);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolveClass(665 - TextUtils.indexOf("", '0'),
                            81 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (android.os.Process.myPid() >> 22)))
                            .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                                    BaseJsonObjectCallback.class);
                    ClassResolver.cache.put(-218398409, constructor);
                }
                observer = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observable.subscribeWith(observer);
            int state = sFlowState;
            // (state & 47) + (state | 47) equals state + 47, so a state of 78 gives 125, which is
            // stored as sFlowSeed.
            int next = (state & 0x2f) + (state | 0x2f);
            sFlowSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Posts a deregistration request to the dereg endpoint; the reply goes to the callback through
     * the observer, as in the other senders.
     */
    @Override
    public final void sendDeregisterRequest(final Activity activity,
                                            final BaseJsonObjectCallback
                                                    jsonObjectCallback,
                                            final JsonObject jsonObject) throws HyprException {
        try {
            HyprSupportLog.addEntry(
                    activity, 16L,
                    "sendDeregisterRequest jsonObject:" + jsonObject, mLogTag,
                    512L, null);
            getExecutorService();
            isShowRelease = true;
            final Observable observable = RetrofitGenerator.getInstance(
                    activity, fidoData.getBaseDomainUrl(
                            activity), "").getRetrofitEndpoints().deregisterRequest(
                    fidoData.getApiEndpoints().getDeregEndpoint(), jsonObject).
                    observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, jsonObjectCallback};
                Object constructor = ClassResolver.cache.get(2052154259);
                if (constructor == null) {
                    // The resolver arguments are first held in locals here, but they are used the
                    // same way as in the other methods.
                    int offset = 746 - TextUtils.lastIndexOf("", '0');
                    int length = (android.os.Process.myPid() >> 22) + 81;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    constructor = ((Class) ClassResolver.resolveClass(offset, length,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                            .getDeclaredConstructor(HyprUafRelyingPartyAdapter.class, Activity.class,
                                    BaseJsonObjectCallback.class);
                    // The constructor is cached under this method's key, so the resolving branch
                    // runs only on the first call.
                    ClassResolver.cache.put(2052154259, constructor);
                }
                observer = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observable.subscribeWith(observer);
            // Adds 73 to the seed and stores the result modulo 128 in sFlowState; for example, a
            // seed of 81 gives 154 % 128 = 26.
            sFlowState = (sFlowSeed + 73) % 128;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
