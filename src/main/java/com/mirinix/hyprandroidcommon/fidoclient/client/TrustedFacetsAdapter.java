package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseJsonObjectCallback;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.RetrofitGenerator;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Class handles connection to the Relying Party Server and
 * retrieves the TrustedFacets file for the specified URL.
 */
public final class TrustedFacetsAdapter {
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();
    private Disposable subscription;

    public TrustedFacetsAdapter() {
    }

    /**
     * Responsible for converting supplied {@code String} to
     * a {@code URL} and separating out the origin from
     * the rest of the URL.
     *
     * @param endpoint   The Relying Party URL 
     * @return           The origin front of the supplied URL
     */
    private static String getOrigin(String endpoint) throws MalformedURLException {
        // Return the origin
        return (String) dispatch(new Object[]{endpoint}, -945820326, 945820329, (int) System.currentTimeMillis());
    }

    /**
     * Responsible for converting supplied {@code String} to
     * a {@code URL} and stripping the origin from the rest
     * of the URL.
     *
     * @param endpoint   The Relying Party URL
     * @return           URL path with origin removed
     */
    private static String getPath(String endpoint) throws MalformedURLException {
        // getPath drops the query and fragment and returns an empty string when the URL has no
        // path.
        URL url = new URL(endpoint);
        String path = url.getPath();
        int counter = flowCounter;
        // The expression (x ^ k) + ((x & k) << 1) equals x + k, so this sets flowState to (counter
        // + 13) % 128.
        flowState = ((counter ^ 0xd) + ((counter & 0xd) << 1)) % 128;

        // Return the path
        return path;
    }

    /**
     * Handles communication to the RP to retrieve the Trusted Facets file.
     *
     * @param context    {@code Context} for the current state
     * @param callback   Caller callback to handle success or failure case
     * @param endpoint   URL to the TrustedFacets endpoint
     */
    public final void getTrustedFacets(Context context, BaseJsonObjectCallback callback, String endpoint) {
        int state = flowState;
        // (x & k) + (x | k) equals x + k, so this sets flowCounter to (state + 83) % 128.
        flowCounter = ((state & 0x53) + (state | 0x53)) % 128;
        try {
            // Get the origin and path for the request to the RP
            String origin = (String) dispatch(new Object[]{endpoint}, -945820326, 945820329,
                    (int) System.currentTimeMillis());
            String path = getPath(endpoint);

            // Subscribe to the RP making the request
            subscribe(context, callback, origin, path);
        } catch (HyprException e) {
            String errorString = "getTrustedFacets Exception: " + e.toString();
            HyprSupportLog.addEntry(context, 1L, errorString, tag, 65665L, e);
            callback.onFail(e.getStatusResult());
            return;
        } catch (Exception e) {
            String errorString = "getTrustedFacets Exception: " + e.toString();
            HyprSupportLog.addEntry(context, 1L, errorString, tag, 65665L, e);

            HyprStatusResult result = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT,
                    1014,
                    errorString,
                    113001,
                    context.getString(R.string.hypr_error_display_fc_tf_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

            callback.onFail(result);
            return;
        }
        int state1 = flowState;
        flowCounter = ((state1 ^ 0x21) + ((state1 & 0x21) << 1)) % 128;
    }

    /**
     * Actual request to retrieve the Trusted Facets
     * file from the RP.
     *
     * @param context    {@code Context} for the current state
     * @param callback   Caller callback to handle success or failure case
     * @param endpoint   URL to the TrustedFacets endpoint
     * @param path       Derived part of the RP base endpoint URL
     */
    private void subscribe(Context context, BaseJsonObjectCallback callback,
                           String endpoint, String path) throws HyprException {
        flowState = (flowCounter + 121) % 128;

        // Get connection to the RP with the supplied endpoint
        RetrofitGenerator generator = RetrofitGenerator.getInstance(context, endpoint, "");

        // Construct the connection and make the request
        // using the supplied path on the IO scheduler.
        Observable fcResponseObservable = generator.getRetrofitEndpoints().getTrustedFacets(path);

        // Drop any earlier subscription before starting the new one
        dispatch(new Object[]{this}, 2094266932, -2094266932, System.identityHashCode(this));
        // subscribeOn moves the request off the calling thread, so this method returns before any
        // result arrives.
        subscription = (Disposable) fcResponseObservable.subscribeOn(Schedulers.io())
                .subscribeWith((DisposableObserver) dispatch(new Object[]{this, context, callback}, 309172650,
                        -309172648, System.identityHashCode(this)));

        // Timestamp the HTTP Request to the RP server
        HyprPerf.getInstance().addTimestamp(context, HyprTimestampType.REQ_TO_SERVER_FACET_ID,
                16777216L, null, this.tag, "Facet ID To Server", "");

        int i = flowState + 79;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 84 / 0;
        }
    }

    private static Object newObserverInstance(Object[] args) {
        try {
            TrustedFacetsAdapter trustedFacetsAdapter = (TrustedFacetsAdapter) args[0];
            Context context = (Context) args[1];
            BaseJsonObjectCallback baseJsonObjectCallback = (BaseJsonObjectCallback) args[2];
            Object observer;
            try {
                Object[] constructorArgs = new Object[]{trustedFacetsAdapter, context, baseJsonObjectCallback};
                // Observer constructor is loaded at runtime and cached
                Object constructor = ClassResolver.constructorCache.get(29424037);
                if (constructor == null) {
                    constructor = ((Class) ClassResolver.resolve(
                            (char) (Color.rgb(0, 0, 0) + 16815116),
                            KeyEvent.getDeadChar(0, 0) + 283, 72 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                            .getDeclaredConstructor(TrustedFacetsAdapter.class, Context.class, BaseJsonObjectCallback.class);
                    ClassResolver.constructorCache.put(29424037, constructor);
                }
                observer = ((Constructor) constructor).newInstance(constructorArgs);
            } catch (Throwable error) {
                // Reflection wraps a constructor failure in another throwable, so its cause is
                // rethrown to surface the constructor's own error.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            int state = flowState;
            int i = ((state | 0x17) << 1) - (state ^ 0x17);
            flowCounter = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return observer;
        } catch (Throwable error) {
            throw rethrow$(error);
        }
    }

    /**
     * Creates the observer that receives the Trusted Facets response.
     *
     * @param baseJsonObjectCallback   Caller callback to handle success or failure case
     */
    private DisposableObserver<ServerConfGetFacetsResponse> createObserver(Context context, BaseJsonObjectCallback baseJsonObjectCallback) {
        // This uses the same key pair as subscribe (sum 2) and returns a fresh observer.
        return (DisposableObserver) dispatch(new Object[]{this, context, baseJsonObjectCallback}, 309172650,
                -309172648, System.identityHashCode(this));
    }

    /**
     * Handles disposing of the observable subscription to stop holding onto
     * network threads after completion, once the TrustedFacets file is
     * received.
     */
    private void dispose() {
        dispatch(new Object[]{this}, 2094266932, -2094266932, System.identityHashCode(this));
    }

    private static Object dispose(Object[] args) {
        TrustedFacetsAdapter trustedFacetsAdapter = (TrustedFacetsAdapter) args[0];
        int counter = flowCounter;
        int i = (counter & 5) + (counter | 5);
        flowState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Disposal is skipped when there is no subscription yet or when it is already disposed.
        // The field keeps the disposed reference afterwards.
        if (trustedFacetsAdapter.subscription != null && !trustedFacetsAdapter.subscription.isDisposed()) {
            int i1 = flowCounter + 75;
            flowState = i1 % 128;
            if (i1 % 2 != 0) {
                trustedFacetsAdapter.subscription.dispose();
                ((Object) null).hashCode();
                throw null;
            }
            trustedFacetsAdapter.subscription.dispose();
        }
        int i2 = flowCounter + 39;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object getTag(Object[] args) {
        TrustedFacetsAdapter trustedFacetsAdapter = (TrustedFacetsAdapter) args[0];
        int state = flowState;
        int i = (state ^ 0x39) + ((state & 0x39) << 1);
        int i1 = i % 128;
        flowCounter = i1;
        String tag = trustedFacetsAdapter.tag;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        i1 += 29;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tag;
    }

    private static Object buildOrigin(Object[] args) {
        try {
            String endpoint = (String) args[0];
            // A malformed endpoint throws MalformedURLException here, and rethrow$ passes it on
            // unchanged.
            URL url = new URL(endpoint);
            int port = url.getPort();
            String portSuffix;
            // URL.getPort returns -1 when the URL has no explicit port, so the default port is
            // never appended.
            if (port >= 0) {
                int counter = flowCounter;
                int i = ((counter | 0x3f) << 1) - (counter ^ 0x3f);
                flowState = i % 128;
                if (i % 2 != 0) {
                    ":".concat(String.valueOf(port));
                    throw null;
                }
                portSuffix = ":" + String.valueOf(port);
            } else {
                portSuffix = "";
            }
            String protocol = url.getProtocol();
            String host = url.getHost();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(protocol).append("://").append(host).append(portSuffix);
            String origin = stringBuilder.toString();
            flowState = (flowCounter + 1) % 128;
            return origin;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Static entry point that forwards to the private onSubscribeError.
     */
    public static void notifySubscribeError(TrustedFacetsAdapter adapter, Context context,
                                            BaseJsonObjectCallback callback, Throwable e) {
        int counter = flowCounter;
        int i = (counter ^ 9) + ((counter & 9) << 1);
        flowState = i % 128;
        adapter.onSubscribeError(context, callback, e);
        if (i % 2 != 0) {
            int i1 = 48 / 0;
        }
        int counter1 = flowCounter;
        flowState = ((counter1 ^ 0x17) + ((counter1 & 0x17) << 1)) % 128;
    }

    /**
     * Logs the failed request and reports a server error to the caller.
     *
     * @param context    {@code Context} for the current state
     * @param callback   Caller callback to handle the failure case
     * @param e          Error raised by the request
     */
    private void onSubscribeError(Context context, BaseJsonObjectCallback callback, Throwable e) {
        int i = flowCounter + 113;
        flowState = i % 128;
        if (i % 2 != 0) {
            App.isShowRelease(context, 65665L);
            throw null;
        }
        // Logcat output happens only when App.isShowRelease returns true. The support log entries
        // below are written either way.
        if (App.isShowRelease(context, 65665L)) {
            int i1 = flowState + 119;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0) {
                Log.e(tag, "onSubscribeError error:", e);
                int i2 = 35 / 0;
            } else {
                Log.e(tag, "onSubscribeError error:", e);
            }
        }
        // A null error still produces the generic server error result below, just without log
        // entries.
        if (e != null) {
            HyprSupportLog.addEntry(context, 1L, "onSubscribeError-toString: " + e.toString(), tag, 65665L, e);
            if (e.getStackTrace() != null) {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                HyprSupportLog.addEntry(context, 1L,
                        "onSubscribeError-printStackTrace: ".concat(String.valueOf(writer.toString())), tag,
                        65665L, null);
                int state = flowState;
                flowCounter = (((state | 0x25) << 1) - (state ^ 0x25)) % 128;
            }
            if (e.getCause() != null) {
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-getCause: " + e.getCause().toString(),
                        tag, 65665L, null);
            }
        }
        // Code 1002 is the default result for every subscribe error.
        HyprStatusResult result = new HyprStatusResult(
                HyprStatusResult.StatusType.HYPR_USER_AGENT,
                1002,
                "Server Error",
                114060,
                context.getString(R.string.hypr_error_display_server_error),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        if (e instanceof HttpException) {
            // The toString text is kept unless the error body parses, in which case it is replaced
            // by title, detail and type on separate lines.
            result.setExtraInfo(e.toString());
            HttpException httpException = (HttpException) e;
            try {
                Gson gson = new Gson();
                ResponseBody body = httpException.response().errorBody();
                if (body != null) {
                    // body.string() consumes the response body, so it can be read only once.
                    ServerErrorResponse response = gson.fromJson(body.string(), ServerErrorResponse.class);
                    result.setExtraInfo(response.getTitle() + "\n  " + response.getDetail() + "\n  "
                            + response.getType());
                }
            } catch (Exception parseError) {
                if (App.isShowRelease(context, 65665L)) {
                    Log.e(tag, "onSubscribeError exception", parseError);
                }
            }
        }
        callback.onFail(result);
        int counter = flowCounter;
        int i3 = (counter ^ 0x5b) + ((counter & 0x5b) << 1);
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    static String access$3700(TrustedFacetsAdapter adapter) {
        // Key sum 1 routes to getTag and returns this adapter's log tag.
        return (String) dispatch(new Object[]{adapter}, -1047125197, 1047125198, (int) System.currentTimeMillis());
    }

    /*
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // T is inferred as an unchecked type at the call sites, so checked throwables leave
        // without being declared. Returning RuntimeException lets callers write throw rethrow$(e)
        // so the compiler sees the branch end.
        throw (T)t;
    }

	// Counters updated along the control flow
	private static int flowCounter = 1;
	/**
	 * These counters are static, so every adapter instance shares them, and they are updated
	 * without synchronization.
	 */
	private static int flowState;

	// Routes to a helper chosen by the combined keys
	public static Object dispatch(Object[] args, int key1, int key2, int seed) {
		Object obj;
		int mixed = ~seed | key1;
		int selector = key1 * -494 + key2 * -494 + ~(key1 | key2) * -495 + mixed * 495
				+ (~(~key1 | ~key2) | ~mixed) * 495;
		switch (selector) {
			case 1:
				obj = getTag(args);
				break;
			case 2:
				obj = newObserverInstance(args);
				break;
			case 3:
				obj = buildOrigin(args);
				break;
			default:
				obj = dispose(args);
				break;
		}
		return obj;
	}
}
