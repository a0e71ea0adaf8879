/*
 * Sends the out-of-band, workstation, audit, push-token and FIDO calls of the client to a server
 * and hands each reply to a caller-supplied BaseJsonObjectCallback. Every send method resolves an
 * Observer class at run time, builds it from this adapter, the Activity and the callback, and
 * subscribes it to one Retrofit Observable, so replies reach the caller only through that observer
 * on the Android main thread. Resolved constructors are kept in static caches owned by four helper
 * classes, each method under its own int key, so the reflective lookup runs only when that key is
 * missing. The inherited disposable field is overwritten by each send, and two static counters
 * shared by all instances are advanced near the end of most methods. Failures leave through
 * sneakyThrow, with constructor failures first unwrapped to their cause.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.client.ClientClassDecoder;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Constructor;

/**
 * Relying-party adapter for the out-of-band flows. Every send method follows the same steps: log
 * the call, raise isShowRelease, build a Retrofit call, move its results to the Android main
 * thread, subscribe an observer created by reflection, and keep the subscription in disposable.
 */
public final class HyprUafOobRelyingPartyAdapter extends BaseFidoRelyingPartyAdapter {

    /**
     * Set once in the constructor and used as the tag of every HyprSupportLog entry this adapter
     * writes; getLogTag exposes it to code that holds an adapter reference.
     */
    private final String logTag;
    private static final long serialVersionUID = 42l;
    /**
     * Static, so one value is shared by every instance and every thread that calls the send
     * methods. Each write in this class has the form (x + k) % 128, with x read from one of the
     * two counters and k a positive constant, so starting from 0 and 1 both counters stay within 0
     * to 127 and the sums cannot overflow.
     */
    private static int guardCounter = 0;
    /**
     * Starts at 1 where guardCounter starts at 0; methods differ in which of the two they read and
     * which they write, so the values at any moment depend on the order in which send methods have
     * run.
     */
    private static int guardState = 1;

    /**
     * Returns the tag stored on the given adapter, reading the private field of any instance, and
     * updates guardState from guardCounter on the way. A null adapter fails with
     * NullPointerException at the field read, after guardState has already been written.
     */
    public static String getLogTag(HyprUafOobRelyingPartyAdapter adapter) {
        int counter = guardCounter;
        // guardState is set to (guardCounter + 121) % 128; with guardCounter 0 that is 121, and
        // with 10 it is 131 % 128 = 3.
        int i = counter + 121;
        guardState = i % 128;
        String tag = adapter.logTag;
        if (i % 2 == 0) {
            throw null;
        }
        // (counter ^ 81) + ((counter & 81) << 1) is counter + 81: XOR adds the bits without
        // carries and the shifted AND supplies the carries. With counter 0 it is 81 + 0 = 81; with
        // counter 1 it is 80 + 2 = 82.
        int i2 = (counter ^ 81) + ((counter & 81) << 1);
        guardState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return tag;
    }

    /**
     * The data argument goes only to the base constructor; the send methods read the inherited
     * fidoData field when they need the base URL, the API endpoints or a Retrofit instance.
     */
    public HyprUafOobRelyingPartyAdapter(HyprUafFidoData data) {
        super(data);
        // Because the class is final, getClass() always returns this class, so every instance gets
        // the same tag: the fixed prefix followed by HyprUafOobRelyingPartyAdapter.
        this.logTag = "ACME_CM_" + getClass().getSimpleName();
    }

    /**
     * Requests server info from the caller's endpointUrl with no body. Only delivery is moved to
     * the main thread here; whether the request itself runs on the calling thread depends on how
     * RetrofitGenerator builds its endpoints, which is not set in this method.
     */
    @Override
    public final void sendServerInfo(Activity activity, BaseJsonObjectCallback callback, String endpointUrl) throws HyprException {
        try {
            // The message carries only the URL because there is no request body; the same 16L and
            // 513L arguments appear in every send method except sendFeatures, which passes 32L in
            // place of 16L.
            HyprSupportLog.addEntry(activity, 16L, "sendServerInfo endpointUrl:" + endpointUrl, this.logTag,
                    513L, null);
            // getExecutorService() always runs before the flag is raised. Nothing in this class sets
            // isShowRelease back to false.
            getExecutorService();
            isShowRelease = true;
            // The empty string is the tenant argument used by methods without a tenantId;
            // tenant-aware methods pass their own. If RetrofitGenerator or the endpoint call
            // throws, the flag has already been raised and no subscription is made.
            final Observable observeOn = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().serverInfo(endpointUrl).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            // The observer class is resolved at runtime; its constructor is cached under a fixed key.
            try {
                // The order this, activity, callback must match the parameter types given to
                // getDeclaredConstructor; reordering either side makes newInstance fail with
                // IllegalArgumentException.
                Object[] args = {this, activity, callback};
                // A miss resolves the class and stores its constructor, and later calls from any
                // instance skip the lookup. ClientClassDecoder's cache also serves
                // sendWorkstationUnlockCompleteV2, under a different key.
                Object constructor = ClientClassDecoder.constructorCache.get(-1004172895);
                if (constructor == null) {
                    char c = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 6024);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // Each comparison chain is a sign function yielding -1, 0 or 1, so the second
                    // argument is 555, 556 or 557 and the third 83, 84 or 85, depending on what
                    // the platform calls return.
                    constructor = ((Class) ClientClassDecoder.decodeClass(c,
                            556 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 84))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ClientClassDecoder.constructorCache.put(-1004172895, constructor);
                }
                // Reflection wraps any exception thrown inside the observer's constructor in
                // InvocationTargetException; the catch below unwraps it so callers see the
                // original.
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                // Only a throwable that carries a cause is replaced by that cause; lookup failures
                // such as NoSuchMethodException, or a ClassCastException from the casts, normally
                // carry none and are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // RxJava's subscribeWith returns the observer it was given, so this cast succeeds only
            // when the resolved observer class implements Disposable; if it fails, the request is
            // already subscribed. The assignment replaces any earlier subscription held in
            // disposable, so only the latest one can be disposed through the field.
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            System.identityHashCode(this);
            System.identityHashCode(this);
        } catch (Throwable t) {
            // The throw keyword is there for the compiler, since sneakyThrow never returns; the
            // caught throwable, checked or not, reaches the caller as it is even though the method
            // declares only HyprException.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a magic-link request for userId and tenantId, which go to the Retrofit call as
     * arguments. The endpoint path comes from fidoData's API endpoints rather than from the
     * caller, and RetrofitGenerator receives the empty tenant even though a tenantId is at hand.
     */
    @Override
    public final void sendOobMagicLinkV4(Activity activity, BaseJsonObjectCallback callback, String userId, String tenantId) throws HyprException {
        try {
            // getBaseDomainUrl runs before the log entry, so if it throws nothing is logged;
            // baseUrl feeds only the log message, while the request receives just the endpoint
            // path.
            String baseUrl = fidoData.getBaseDomainUrl(activity) + "/";
            String endpoint = fidoData.getApiEndpoints().getOobVersionedMagicLinkEndpoint();
            HyprSupportLog.addEntry(activity, 16L, "sendOobMagicLinkV4 endpointUrl:" + baseUrl + endpoint,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().oobMagicLinkRequestV4(endpoint, userId, tenantId).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                // Resolved through ObserverClassDecoder, whose decodeClass takes a char first and
                // then two ints; its cache also serves several workstation methods and the
                // browser, audit, push-token and pending-authentication methods, each under its
                // own key.
                Object constructor = ObserverClassDecoder.constructorCache.get(-1270189055);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) Color.argb(0, 0, 0, 0),
                            View.resolveSizeAndState(0, 0, 0) + 83, View.MeasureSpec.getSize(0) + 755))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-1270189055, constructor);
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
            int identityHashCode = System.identityHashCode(this);
            int i = ~identityHashCode;
            int i1 = ~(i | 0x590671c4);
            int i2 = i1 ^ 0xa6198813 | i1 & 0xa6198813;
            int i3 = ~(i ^ 0x19e667ec | i & 0x19e667ec);
            int i4 = 0xe6199813 ^ identityHashCode | identityHashCode & 0xe6199813;
            int i5 = ~(identityHashCode ^ 0x19e667ec | identityHashCode & 0x19e667ec);
            int identityHashCode2 = System.identityHashCode(this);
            int i6 = ~identityHashCode2;
            int i7 = ~(i6 & 0xe2b0b70f | i6 ^ 0xe2b0b70f);
            int i8 = (i7 ^ 0x4444880 | i7 & 0x4444880) * 98 + 154727390;
            int i9 = ~(i6 ^ 0xc6f46880 | i6 & 0xc6f46880) | 0xe2b0b70f;
            int i10 = ~(0x390b977f ^ identityHashCode2 | identityHashCode2 & 0x390b977f);
            int i11 = -(-((i9 ^ i10 | i9 & i10) * -49));
            int i12 = (i8 & i11) + (i11 | i8);
            int i13 = ~(identityHashCode2 ^ 0xe2b0b70f | identityHashCode2 & 0xe2b0b70f);
            int i14 = (i13 ^ 0xc2b02000 | i13 & 0xc2b02000) * 49;
            if ((i3 ^ i2 | i3 & i2) * 464 + 237668087 - ~((0x590671c4 ^ i4 | i4 & 0x590671c4) * -464) - 1
                    - ~((i5 ^ 0xa6198813 | i5 & 0xa6198813) * 464) - 1 > (i12 ^ i14) + ((i14 & i12) << 1)) {
                int i15 = 64 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the license device-setup body to the path from getOobLicenseDeviceSetupEndpoint. It is
     * the only method in this class that builds its endpoints with getInstanceLicense instead of
     * getInstance, so a change to the license Retrofit setup affects this call alone.
     */
    @Override
    public final void sendOobLicenseDeviceSetupV2(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            String baseUrl = fidoData.getBaseDomainUrl(activity) + "/";
            String endpoint = fidoData.getApiEndpoints().getOobLicenseDeviceSetupEndpoint();
            // Concatenation turns jsonObject into its JSON text, so the whole request body is
            // written to the support log; a null body is logged as the word null and is still
            // handed to the Retrofit call.
            HyprSupportLog.addEntry(activity, 16L, "sendOobLicenseDeviceSetupV2 endpointUrl:" + baseUrl + endpoint + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            // The body goes to oobLicenseDeviceSetupRequestV2 together with the fidoData-supplied
            // path; observeOn affects only the thread on which the observer runs.
            Observable observable = RetrofitGenerator.getInstanceLicense(activity, fidoData, "").getRetrofitEndpoints().oobLicenseDeviceSetupRequestV2(endpoint, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                // ObserverClassUnpacker's unpackClass takes an int, a char and an int, an order
                // different from the decoder classes; its cache also serves the device-setup V2,
                // registration-cancel, authentication-cancel, features and FIDO request and
                // response methods.
                Object constructor = ObserverClassUnpacker.constructorCache.get(1565105278);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(83 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16), 679 - View.MeasureSpec.getSize(0)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(1565105278, constructor);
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
            int counter = guardCounter;
            // ((counter | 51) << 1) - (counter ^ 51) equals counter + 51, because doubling the OR
            // and then removing the XOR leaves both operands added. With counter 0 this is 102 -
            // 51 = 51; with counter 4 it is 110 - 55 = 55.
            int i = ((counter | 51) << 1) - (counter ^ 51);
            guardState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the device-setup body to the versioned device-setup path; sendOobRpDeviceSetupV3 reads
     * the same path and differs only in the Retrofit method it calls and the observer it resolves.
     */
    @Override
    public final void sendOobRpDeviceSetupV2(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            // As in the other fidoData-based methods, baseUrl is built only for the log line, and
            // getBaseDomainUrl is called before anything is logged.
            String baseUrl = fidoData.getBaseDomainUrl(activity) + "/";
            String endpoint = fidoData.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
            HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV2 endpointUrl:" + baseUrl + endpoint + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().oobRpDeviceSetupRequestV2(endpoint, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                // Uses the unpacker's cache with a key distinct from
                // sendOobLicenseDeviceSetupV2's, so the two resolve and keep separate observer
                // constructors.
                Object constructor = ObserverClassUnpacker.constructorCache.get(-2005890617);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(85 - Color.green(0), (char) (Color.green(0) + 61542),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 762))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-2005890617, constructor);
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
            // guardState becomes (guardCounter + 43) % 128; with guardCounter 100 that is 143 %
            // 128 = 15.
            int i = guardCounter + 43;
            guardState = i % 128;
            if (i % 2 == 0) {
                int i2 = 91 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the device-setup body through the V3 Retrofit method to the same versioned
     * device-setup path used by sendOobRpDeviceSetupV2; the caller cannot choose the path.
     */
    @Override
    public final void sendOobRpDeviceSetupV3(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject) throws HyprException {
        try {
            String baseUrl = fidoData.getBaseDomainUrl(activity) + "/";
            String endpoint = fidoData.getApiEndpoints().getOobVersionedDeviceSetupEndpoint();
            HyprSupportLog.addEntry(activity, 16L, "sendOobRpDeviceSetupV3 endpointUrl:" + baseUrl + endpoint + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().oobRpDeviceSetupRequestV3(endpoint, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                // ObserverClassTable's lookupClass takes two ints and then a char; its cache also
                // serves both device-registration methods and the V1 and V3 workstation-unlock
                // methods.
                Object constructor = ObserverClassTable.constructorCache.get(-1067637972);
                if (constructor == null) {
                    int first = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                    int second = Color.argb(0, 0, 0, 0) + 85;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The sign of the zoom-controls timeout, -1, 0 or 1, is subtracted from 1, so
                    // the char argument is 2, 1 or 0.
                    constructor = ((Class) ObserverClassTable.lookupClass(first, second,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassTable.constructorCache.put(-1067637972, constructor);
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
            // guardState becomes (guardCounter + 97) % 128; from 31 that is 128 % 128 = 0.
            int i = guardCounter + 97;
            guardState = i % 128;
            if (i % 2 == 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts a device-registration body to a caller-supplied endpointUrl, unlike the device-setup
     * methods, which read their path from fidoData; the empty tenant goes to RetrofitGenerator.
     */
    @Override
    public final void sendOobDeviceRegistrationV2(Activity activity, BaseJsonObjectCallback callback,
                                                  JsonObject jsonObject, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV2 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            // The isShowDebug result changes only the two static counters; the request below is
            // built and subscribed whether it is true or false, and a throw from isShowDebug stops
            // the method before any request.
            if ((com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 514L))) {
                int i = guardCounter;
                // (i & 17) + (i | 17) equals i + 17, since AND and OR together count each set bit
                // of both operands once. With guardCounter 0, guardState becomes 17 and
                // guardCounter then (17 + 67) % 128 = 84.
                guardState = ((i & 17) + (i | 17)) % 128;
                guardCounter = (guardState + 67) % 128;
            }
            // The caller's endpointUrl and body go to oobDeviceRegistrationV2 unchanged; no path
            // is taken from fidoData here.
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().oobDeviceRegistrationV2(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassTable.constructorCache.get(1529872837);
                if (constructor == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    constructor = ((Class) ObserverClassTable.lookupClass((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 86, KeyEvent.normalizeMetaState(0) + 84,
                            (char) (-16759218 - Color.rgb(0, 0, 0))))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassTable.constructorCache.put(1529872837, constructor);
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
            // guardCounter becomes (guardState + 25) % 128, so its value depends on whether the
            // debug branch above ran: from 17 it is 42.
            guardCounter = (guardState + 25) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same flow as sendOobDeviceRegistrationV2 but through the V3 Retrofit method and a different
     * cached observer; the caller again supplies endpointUrl and no tenant reaches
     * RetrofitGenerator.
     */
    @Override
    public final void sendOobDeviceRegistrationV3(Activity activity, BaseJsonObjectCallback callback,
                                                  JsonObject jsonObject, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobDeviceRegistrationV3 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            // As in the V2 method, this branch touches only guardState; the request is sent either
            // way.
            if ((com.mirinix.hyprandroidcommon.App.isShowDebug(activity, 514L))) {
                int i = guardCounter;
                guardState = (i + 83) % 128;
                guardState = (((i | 47) << 1) - (i ^ 47)) % 128;
            }
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().oobDeviceRegistrationV3(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassTable.constructorCache.get(-1546078884);
                if (constructor == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    // The sign of the minimum volume, -1, 0 or 1, is added to 169, so the first
                    // argument is 168, 169 or 170.
                    constructor = ((Class) ObserverClassTable.lookupClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 169,
                            TextUtils.indexOf("", '0') + 86, (char) TextUtils.getOffsetAfter("", 0)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassTable.constructorCache.put(-1546078884, constructor);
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
            // guardState becomes (guardCounter + 77) % 128; from 60 that is 137 % 128 = 9.
            guardState = (guardCounter + 77) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the unlock body to endpointUrl with the empty tenant; sendWorkstationUnlockV3 instead
     * passes its tenantId to RetrofitGenerator, so the two versions obtain their endpoints with
     * different tenant arguments.
     */
    @Override
    public final void sendWorkstationUnlockV1(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV1 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().workstationUnlockRequestV1(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassTable.constructorCache.get(1222890584);
                if (constructor == null) {
                    int first = 254 - TextUtils.getOffsetBefore("", 0);
                    int second = Color.red(0) + 85;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    constructor = ((Class) ObserverClassTable.lookupClass(first, second,
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 3322)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassTable.constructorCache.put(1222890584, constructor);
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
            // guardCounter becomes (guardState + 3) % 128; from 126 that wraps to 129 % 128 = 1.
            int i = guardState + 3;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The tenantId parameter goes to RetrofitGenerator.getInstance and not into the request call,
     * which receives only endpointUrl and the body; it is also left out of the log message.
     */
    @Override
    public final void sendWorkstationUnlockV3(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                              String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockV3 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            // Unlike in the V1 method, tenantId is handed to RetrofitGenerator here, while
            // workstationUnlockRequestV3 gets the URL and body.
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationUnlockRequestV3(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassTable.constructorCache.get(1508739905);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassTable.lookupClass((ViewConfiguration.getLongPressTimeout() >> 16) + 339,
                            84 - TextUtils.getOffsetAfter("", 0), (char) Drawable.resolveOpacity(0, 0)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassTable.constructorCache.put(1508739905, constructor);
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
            int i = guardState;
            // ((i | 25) << 1) - (i ^ 25) is i + 25; with guardState 1 that is 50 - 24 = 26.
            guardCounter = (((i | 25) << 1) - (i ^ 25)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Completes a workstation unlock at endpointUrl with the empty tenant; the V3 variant passes
     * tenantId, and the two also resolve their observers through different helper classes.
     */
    @Override
    public final void sendWorkstationUnlockCompleteV2(Activity activity, BaseJsonObjectCallback callback,
                                                      JsonObject jsonObject, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV2 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().workstationUnlockCompleteV2(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                // Shares ClientClassDecoder's cache with sendServerInfo; the key differs, so each
                // keeps its own constructor.
                Object constructor = ClientClassDecoder.constructorCache.get(65283976);
                if (constructor == null) {
                    constructor = ((Class) ClientClassDecoder.decodeClass((char) (ViewConfiguration.getWindowTouchSlop()
                            >> 8), 640 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            130 - AndroidCharacter.getMirror('0')))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ClientClassDecoder.constructorCache.put(65283976, constructor);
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
            int i = guardState;
            // (i & 5) + (i | 5) is i + 5; with guardState 1 that is 1 + 5 = 6.
            guardCounter = (((i & 5) + (i | 5)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Tenant-aware completion: tenantId selects the Retrofit instance through RetrofitGenerator,
     * while endpointUrl and the body go to workstationUnlockCompleteV3.
     */
    @Override
    public final void sendWorkstationUnlockCompleteV3(Activity activity, BaseJsonObjectCallback callback,
                                                      JsonObject jsonObject, String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCompleteV3 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationUnlockCompleteV3(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(-7776998);
                if (constructor == null) {
                    char c = (char) Color.alpha(0);
                    int second = ExpandableListView.getPackedPositionType(0L) + 84;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The sign of complexToFloat(0), -1, 0 or 1, is passed directly as the third
                    // argument.
                    constructor = ((Class) ObserverClassDecoder.decodeClass(c, second,
                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-7776998, constructor);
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
            int i = guardState;
            // (i ^ 17) + ((i & 17) << 1) is i + 17; with guardState 1 that is 16 + 2 = 18.
            guardCounter = (((i ^ 17) + ((i & 17) << 1)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Cancels a workstation unlock; tenantId goes to RetrofitGenerator, endpointUrl and the body
     * to the workstationUnlockCancel call, and only the URL and body are logged.
     */
    @Override
    public final void sendWorkstationUnlockCancel(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                  String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationUnlockCancel endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationUnlockCancel(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(-1663485658);
                if (constructor == null) {
                    char c = (char) View.resolveSizeAndState(0, 0, 0);
                    int second = 83 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    constructor = ((Class) ObserverClassDecoder.decodeClass(c, second,
                            84 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-1663485658, constructor);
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
            // guardCounter becomes (guardState + 125) % 128; from 10 that is 135 % 128 = 7.
            int i = guardState + 125;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Queries workstation status with the tenant-aware Retrofit instance; the reply reaches the
     * callback only through the reflected observer, never as a return value.
     */
    @Override
    public final void sendWorkstationStatus(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                            String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationStatus endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationStatus(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(141805194);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) ((android.os.Process.getThreadPriority(0) + 20
                            >> 6) + 64707), 83 - (ViewConfiguration.getTouchSlop() >> 8),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 167))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(141805194, constructor);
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
            int i = guardState;
            // (i ^ 43) + ((i & 43) << 1) is i + 43; with guardState 1 that is 42 + 2 = 44.
            guardCounter = (((i ^ 43) + ((i & 43) << 1)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Deregisters a workstation through the tenant-aware Retrofit instance; it has the same
     * parameters as sendBrowserDeregister, which calls browserDeregister instead.
     */
    @Override
    public final void sendWorkstationDeregister(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationDeregister endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationDeregister(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(730124734);
                if (constructor == null) {
                    char c = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10040);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    constructor = ((Class) ObserverClassDecoder.decodeClass(c,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 84,
                            251 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(730124734, constructor);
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
            int i = guardState;
            // (i & 113) + (i | 113) is i + 113; from 20 that is 133 % 128 = 5.
            guardCounter = (((i & 113) + (i | 113)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Deregisters a browser using the tenant-aware instance; at the end it updates guardState from
     * guardCounter, the reverse of sendWorkstationDeregister.
     */
    @Override
    public final void sendBrowserDeregister(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                            String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendBrowserDeregister endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().browserDeregister(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(619555402);
                if (constructor == null) {
                    char c = (char) (android.os.Process.getGidForName("") + 57830);
                    int second = 82 - TextUtils.indexOf("", '0', 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    constructor = ((Class) ObserverClassDecoder.decodeClass(c, second,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 334))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(619555402, constructor);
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
            int i = guardCounter;
            // ((i | 123) << 1) - (i ^ 123) is i + 123; with guardCounter 0 that is 246 - 123 =
            // 123.
            guardState = (((i | 123) << 1) - (i ^ 123)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends a workstation lock body through the V4 Retrofit method; tenantId only selects the
     * Retrofit instance and is not part of the call arguments.
     */
    @Override
    public final void sendWorkstationLockV4(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                            String endpointUrl, String tenantId) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendWorkstationLockV4 endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, tenantId).getRetrofitEndpoints().workstationLockRequestV4(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(-166230224);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) (android.os.Process.getThreadPriority(0) + 20
                            >> 6), 84 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 417 - Color.red(0)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-166230224, constructor);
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
            // guardState becomes (guardCounter + 103) % 128; from 25 that is 128 % 128 = 0.
            int i = guardCounter + 103;
            guardState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Asks endpointUrl whether an authentication is pending, posting the body with the empty
     * tenant; the answer arrives later through the observer, not as a return value.
     */
    @Override
    public final void sendPendingAuthenticationCheck(Activity activity, BaseJsonObjectCallback callback,
                                                     JsonObject jsonObject, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendPendingAuthenticationCheck endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().pendingAuthenticationCheck(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(-1739051691);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) (Gravity.getAbsoluteGravity(0, 0) + 16383),
                            (android.os.Process.myPid() >> 22) + 85, TextUtils.indexOf("", "") + 501))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-1739051691, constructor);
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
            int counter = guardCounter;
            // (counter & 125) + (counter | 125) is counter + 125; from 3 that is 1 + 127 = 128,
            // and 128 % 128 = 0.
            int i = (counter & 125) + (counter | 125);
            guardState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts a JsonArray, not a JsonObject, as the audit body; its toString writes every element
     * into the log line.
     */
    @Override
    public final void sendAudit(Activity activity, BaseJsonObjectCallback callback, JsonArray jsonObject,
                                String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendAudit endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject, logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            // The array is passed to the audit call as it is, with the empty tenant for
            // RetrofitGenerator.
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().audit(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(1274914518);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) Gravity.getAbsoluteGravity(0, 0),
                            84 - Drawable.resolveOpacity(0, 0), 585 - android.os.Process.getGidForName("")))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(1274914518, constructor);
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
            int i = guardState;
            // (i & 111) + (i | 111) is i + 111; from 17 that is 1 + 127 = 128, and 128 % 128 = 0.
            guardCounter = (((i & 111) + (i | 111)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the push-token update body to endpointUrl with the empty tenant; the body is written
     * in full to the support log before the call is built.
     */
    @Override
    public final void sendUpdatePushToken(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                           String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendUpdatePushToken endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject, logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().updatePushToken(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassDecoder.constructorCache.get(-907609348);
                if (constructor == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    constructor = ((Class) ObserverClassDecoder.decodeClass((char) (packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1), Color.green(0) + 85,
                            TextUtils.indexOf("", "") + 670))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassDecoder.constructorCache.put(-907609348, constructor);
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
            int i = guardCounter;
            // (i ^ 67) + ((i & 67) << 1) is i + 67; with guardCounter 1 that is 66 + 2 = 68.
            guardState = ((i ^ 67) + ((i & 67) << 1)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Cancels a registration at endpointUrl, posting the body with the empty tenant.
     */
    @Override
    public final void sendRegistrationCancel(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                             String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendRegistrationCancel endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject, logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().registrationCancel(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(-7510633);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(85 - (android.os.Process.myTid() >> 22),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            ViewConfiguration.getPressedStateDuration() >> 16))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-7510633, constructor);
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
            int counter = guardState;
            // ((counter | 31) << 1) - (counter ^ 31) is counter + 31; from 1 that is 62 - 30 = 32.
            int i = ((counter | 31) << 1) - (counter ^ 31);
            guardCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 34 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Cancels an authentication at endpointUrl with no body, so only the URL is logged; like
     * sendServerInfo it takes no JsonObject.
     */
    @Override
    public final void sendAuthenticationCancel(Activity activity, BaseJsonObjectCallback callback, String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendAuthenticationCancel endpointUrl:" + endpointUrl, logTag,
                                    513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().authenticationCancel(endpointUrl).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(-1798333150);
                if (constructor == null) {
                    int first = 85 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    char c = (char) (49883 - (KeyEvent.getMaxKeyCode() >> 16));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(first, c, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 84))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-1798333150, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            int i = guardCounter;
            // ((i | 101) << 1) - (i ^ 101) is i + 101; from 27 that is 254 - 126 = 128, and 128 %
            // 128 = 0.
            guardState = (((i | 101) << 1) - (i ^ 101)) % 128;
            if ((guardState % 2 != 0)) {
                return;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Requests features at endpointUrl for userName; it logs with 32L where every other method
     * passes 16L, and userName is sent but not logged.
     */
    @Override
    public final void sendFeatures(Activity activity, BaseJsonObjectCallback callback, String endpointUrl,
                                   String userName) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 32L, "sendFeatures endpointUrl:" + endpointUrl, logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            // userName goes to the features call as a separate argument next to the URL; there is
            // no JSON body.
            Observable observable = RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints().features(endpointUrl, userName).observeOn(AndroidSchedulers.mainThread());
            Observer observer;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(-402509780);
                if (constructor == null) {
                    int first = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 85;
                    char c = (char) (Color.alpha(0) + 55541);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(first, c,
                            171 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-402509780, constructor);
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
            int i = guardState;
            // (i & 83) + (i | 83) is i + 83; from 45 that is 1 + 127 = 128, and 128 % 128 = 0.
            guardCounter = ((i & 83) + (i | 83)) % 128;
            if ((guardCounter % 2 == 0)) {
                return;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the FIDO registration request body to endpointUrl with the empty tenant; the FIDO
     * methods below share this shape and differ only in the Retrofit method and the cached
     * observer.
     */
    @Override
    public final void sendOobFidoRegistrationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                     String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationRequest endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn =
                    RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints()
                            .oobFidoRegistrationRequest(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(-2068583758);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 85,
                            (char) (Color.blue(0) + 3534), (ViewConfiguration.getJumpTapTimeout() >> 16) + 255))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-2068583758, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            // guardCounter becomes (guardState + 89) % 128; from 39 that is 128 % 128 = 0.
            int i = guardState + 89;
            guardCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the FIDO registration response body to endpointUrl; its reply reaches the callback
     * through the observer resolved under this method's own key.
     */
    @Override
    public final void sendOobFidoRegistrationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                      String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobFidoRegistrationResponse endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn =
                    RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints()
                            .oobFidoRegistrationResponse(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(60573357);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(85 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (23981 - View.getDefaultSize(0, 0)), TextUtils.indexOf("", "", 0) + 340))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(60573357, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            // guardState becomes (guardCounter + 101) % 128; from 30 that is 131 % 128 = 3.
            int i = guardCounter + 101;
            guardState = i % 128;
            if ((i % 2 == 0)) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the FIDO authentication request body to endpointUrl with the empty tenant; the
     * authentication response method posts to whatever URL its own caller passes.
     */
    @Override
    public final void sendOobFidoAuthenticationRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                       String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationRequest endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn =
                    RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints()
                            .oobFidoAuthenticationRequest(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(1500745911);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(MotionEvent.axisFromString("") + 86,
                            (char) (31876 - TextUtils.getOffsetAfter("", 0)),
                            ExpandableListView.getPackedPositionChild(0L) + 426))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(1500745911, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            int i = guardState;
            // (i & 45) + (i | 45) is i + 45; from 83 that is 1 + 127 = 128, and 128 % 128 = 0.
            guardCounter = ((i & 45) + (i | 45)) % 128;
            if ((guardCounter % 2 == 0)) {
                return;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the FIDO authentication response body; unlike the request method it ends by updating
     * guardState rather than guardCounter.
     */
    @Override
    public final void sendOobFidoAuthenticationResponse(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                        String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobFidoAuthenticationResponse endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn =
                    RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints()
                            .oobFidoAuthenticationResponse(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(-169700525);
                if (constructor == null) {
                    constructor = ((Class) ObserverClassUnpacker.unpackClass(84 - View.MeasureSpec.getMode(0), (char) View.combineMeasuredStates(0, 0),
                            (ViewConfiguration.getTapTimeout() >> 16) + 510))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(-169700525, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            int i = guardCounter;
            // (i & 29) + (i | 29) is i + 29; from 99 that is 1 + 127 = 128, and 128 % 128 = 0.
            guardState = (((i & 29) + (i | 29)) % 128);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends the FIDO deregistration request body to endpointUrl; this class has no matching
     * deregistration-response method.
     */
    @Override
    public final void sendOobFidoDeregisterRequest(Activity activity, BaseJsonObjectCallback callback, JsonObject jsonObject,
                                                   String endpointUrl) throws HyprException {
        try {
            HyprSupportLog.addEntry(activity, 16L, "sendOobFidoDeregisterRequest endpointUrl:" + endpointUrl + " jsonObject:" + jsonObject,
                    logTag, 513L, null);
            getExecutorService();
            isShowRelease = true;
            Observable observeOn =
                    RetrofitGenerator.getInstance(activity, fidoData, "").getRetrofitEndpoints()
                            .oobFidoDeregisterRequest(endpointUrl, jsonObject).observeOn(AndroidSchedulers.mainThread());
            Observer rxObserver;
            try {
                Object[] args = {this, activity, callback};
                Object constructor = ObserverClassUnpacker.constructorCache.get(719841263);
                if (constructor == null) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    constructor = ((Class) ObserverClassUnpacker.unpackClass((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 84,
                            (char) (Color.alpha(0) + 40575), Color.green(0) + 594))
                            .getDeclaredConstructor(HyprUafOobRelyingPartyAdapter.class, Activity.class,
                            BaseJsonObjectCallback.class);
                    ObserverClassUnpacker.constructorCache.put(719841263, constructor);
                }
                rxObserver = (Observer) ((Constructor) constructor).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            disposable = (Disposable) observeOn.subscribeWith(rxObserver);
            // guardState becomes (guardCounter + 69) % 128; from 59 that is 128 % 128 = 0.
            int i = guardCounter + 69;
            guardState = i % 128;
            if ((i % 2 == 0)) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased at run time, so it never fails and the
        // original throwable is thrown as it is. In a call such as throw sneakyThrow(t), T is
        // inferred as RuntimeException, so checked exceptions need no throws clause. Declaring
        // RuntimeException as the return type is what lets callers put the call after throw.
        throw (T) thrown;
    }
}
