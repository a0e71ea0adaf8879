/*
 * Builds and caches one Retrofit endpoint interface over an OkHttp client, rebuilding it only when
 * the base URL, send headers, read timeout or SSL pinning settings differ from the last build. All
 * state is static: each public factory first fills sslOn, sslPattern and sslPins, validates them
 * and the base URL, then either creates the singleton or compares the new values with the stored
 * ones and calls configure. configure stores the timeout and headers, and reconfigure sets
 * apiBaseUrl, replaces the HeaderInterceptor and builds a fresh client and endpoints. createClient
 * copies the SSL values into the built* fields that later change checks read. Validation failures
 * are logged and thrown as HyprException with a contact-support status.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitGenerator implements Serializable {
    /**
     * Shared singleton; getInstanceLicense always replaces it, while both getInstance overloads
     * create it only when it is null.
     */
    private static RetrofitGenerator instance;
    /**
     * Replaced on every rebuild, so a reference fetched earlier keeps using the previous client.
     */
    private static RetrofitEndpoints endpoints;
    private static String apiBaseUrl;
    /**
     * The next three fields are the requested SSL settings, filled by a factory method before
     * validation and before any rebuild.
     */
    private static boolean sslOn;
    private static String sslPattern;
    private static List<String> sslPins;
    /**
     * Snapshot of the SSL settings the current client was built with, compared against the
     * requested ones to decide on a rebuild.
     */
    private static boolean builtSslOn;
    private static String builtSslPattern;
    private static List<String> builtSslPins;
    private static HeaderInterceptor headerInterceptor;
    private static Map<String, String> rpSendHeaders;
    /**
     * This field and rpSendHeaders hold the values from the last construction or configure, used
     * by readTimeoutChanged and headersChanged.
     */
    private static int readTimeoutSec;
    private static final long serialVersionUID = 42L;

    private final String logTag = "VENDOR_CM_" + getClass().getSimpleName();

    /**
     * Stores the timeout and headers the same way configure does, so the change checks that follow
     * construction find nothing new and skip a second build.
     */
    private RetrofitGenerator(final Context context,
                              final String baseUrl,
                              final Map<String, String> headers,
                              final int newReadTimeoutSec,
                              final String authToken) {

        readTimeoutSec = newReadTimeoutSec;
        rpSendHeaders = headers;
        reconfigure(context, baseUrl, headers, newReadTimeoutSec, authToken);
    }

    /**
     * Populates the base url and the SSL settings used for a license request
     * @param context Context passed to the data accessors
     * @param fidoData HyprUafFidoData holding the license domain and the SSL setting
     */
    private static void populateLicenseSsl(final Context context, final HyprUafFidoData fidoData) throws HyprException {
        if (App.isShowDebug(context, 514L)) {
            fidoData.getLicenseDomainUrl(context);
        }
        // SSL applies only when it is enabled and a license URL exists; otherwise the else branch
        // clears pinning and the empty-URL check below decides.
        if (fidoData.isSslOn(context) && !TextUtils.isEmpty(fidoData.getLicenseDomainUrl(context))) {
            sslOn = true;

            sslPins = new ArrayList<>();

            String licenseBaseUrl = fidoData.getLicenseDomainUrl(context);
            // The host checks run in order, so a URL matching several of them takes the first
            // branch; only that branch replaces the configured URL with a fixed base URL.
            if (licenseBaseUrl.contains("https://licensing.vendor.example")) {
                apiBaseUrl = "https://licensing.vendor.example";
                sslPattern = "licensing.vendor.example";
                sslPins.add("sha256/dF9hP3SndbQA+P2WilYxj2lpU5H5t1G0WJdhxX8VTk4=");
                sslPins.add("sha256/HQV0P8Q4ERKl8kPZvK6440pc451clTnrSLOuvwWpxKg=");
            } else if (licenseBaseUrl.contains("demo.vendor.example")) {
                apiBaseUrl = licenseBaseUrl;
                try {
                    URL url = new URL(apiBaseUrl);
                    sslPattern = url.getHost();
                } catch (MalformedURLException e) {
                    String malformedUrlError = "populateLicenseSsl demo.vendor.example MalformedURLException - ";
                    throwSslError(context, malformedUrlError, e);
                }
                sslPins.add("sha256/MBy3UQV+C68BgihaLTDj1vHRGIj+2SUC0Tzxa70Zx2Y=");
                sslPins.add("sha256/FhyOXTiTcqoqreRDxlLFerO4lK1rnbaUOEz9SpOoFoo=");
            } else if (licenseBaseUrl.contains("vendorcorp.example")) {
                apiBaseUrl = licenseBaseUrl;
                try {
                    URL url = new URL(apiBaseUrl);
                    sslPattern = url.getHost();
                } catch (MalformedURLException e) {
                    String malformedUrlError = "populateLicenseSsl vendorcorp.example MalformedURLException - ";
                    throwSslError(context, malformedUrlError, e);
                }
                sslPins.add("sha256/LeM8XnCIy8+Cxm+HKTEOBZr1g3D8odQNHTH+vdu7RWc=");
                sslPins.add("sha256/5kJvNEMw0KjrCAu7eXY5HZdvyCS13BbA0VJG1RSP91w=");
            } else {
                apiBaseUrl = licenseBaseUrl;
                try {
                    URL url = new URL(apiBaseUrl);
                    sslPattern = url.getHost();
                } catch (MalformedURLException e) {
                    String malformedUrlError = "populateLicenseSsl other.example MalformedURLException - ";
                    throwSslError(context, malformedUrlError, e);
                }
                sslPins.add("sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=");
                sslPins.add("sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
            }
        } else {
            sslOn = false;
            apiBaseUrl = fidoData.getLicenseDomainUrl(context);
            sslPattern = "";
            sslPins = new ArrayList<>();
        }
        // Reached in both branches, so SSL-off with an empty license URL also fails here.
        String errorMessage = "populateLicenseSsl sApiBaseUrl empty - ";
        if (TextUtils.isEmpty(apiBaseUrl)) {
            throwSslError(context, errorMessage, null);
        }
    }

    /**
     * Always throws, after logging the message together with the current base URL, pattern and pin
     * count, so callers can read these fields while they are partly filled.
     */
    private static void throwSslError(final Context context, final String message, final Throwable cause) throws HyprException {
        String errorMessage = message + " sApiBaseUrl: " + apiBaseUrl + " sSslPattern: " + sslPattern;
        // Guards the pin count because callers may run before any pin list was assigned.
        errorMessage += sslPins == null ? " sSslPins null" : (" sSslPins.size: " + sslPins.size());
        errorMessage += cause == null ? "" : cause.toString();
        HyprSupportLog.addEntry(context, 1L, errorMessage, "VENDOR_CM_RetrofitGenerator", 66049L, cause);
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018, errorMessage, 114070,
                context.getString(R.string.hypr_error_display_invalid_ssl_credentials),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        throw new HyprException(result);
    }

    /**
     * With SSL on, a base URL, a host pattern and at least one pin must all be present, or
     * CertificatePinner would have nothing to enforce; with SSL off nothing is checked.
     */
    private static void checkSslException(final Context context) throws HyprException {
        if (App.isShowDebug(context, 514L)) {
            if (sslPins != null) {
                sslPins.size();
            }
        }
        if (sslOn) {
            if (TextUtils.isEmpty(apiBaseUrl) || TextUtils.isEmpty(sslPattern) || sslPins == null || sslPins.size() == 0) {
                String sslExceptionMessage = "checkSslException ssl on invalid param - ";
                throwSslError(context, sslExceptionMessage, null);
            }
        }
    }

    /**
     * Returns quietly for a non-empty URL; for null or empty it logs and throws with the
     * malformed-URL display message.
     */
    private static void checkBaseUrl(final Context context, final String baseUrl) throws HyprException {
        if (!TextUtils.isEmpty(baseUrl)) {
            return;
        }
        HyprSupportLog.addEntry(context, 1L, "checkEmptyUrl empty url", "VENDOR_CM_RetrofitGenerator", 66049L, null);
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018, "checkEmptyUrl empty url", 114071,
                context.getString(R.string.hypr_error_display_malformed_url),
                HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        throw new HyprException(result);
    }

    /**
     * Populates and checks the SSL settings for a license request, then creates a new instance
     * @param context Context passed to the data accessors
     * @param fidoData HyprUafFidoData holding the license domain, the SSL setting and the headers
     * @param authToken token handed to the header interceptor
     */
    public static RetrofitGenerator getInstanceLicense(final Context context, final HyprUafFidoData fidoData, String authToken) throws HyprException {
        // Population must run before the check, since checkSslException reads the fields
        // populateLicenseSsl just set.
        populateLicenseSsl(context, fidoData);
        checkSslException(context);
        int newReadTimeoutSec = fidoData.getRpHeaders().getReadTimeoutSec();
        Map<String, String> headers = fidoData.getRpHeaders().getRpSendHeaders();
        // Always builds a new instance here, so license calls never reuse a client made for the
        // base domain.
        instance = new RetrofitGenerator(context, apiBaseUrl, headers, newReadTimeoutSec, authToken);
        return instance;
    }

    /**
     *
     * @param context Context passed to the data accessors
     * @param fidoData HyprUafFidoData holding the base domain, the SSL settings and the headers
     * @param token token handed to the header interceptor
     * @throws HyprException if the base url is empty, or SSL is on without pattern or pins
     */
    public static RetrofitGenerator getInstance(final Context context, final HyprUafFidoData fidoData, final String token) throws HyprException {
        sslOn = fidoData.isSslOn(context);
        sslPattern = fidoData.getSslPattern();
        // A fresh list is assigned instead of clearing the old one, because builtSslPins may point
        // to the old list and must keep its contents for the comparison below.
        sslPins = new ArrayList<>();

        if (fidoData.getSslPins() != null) {
            if (fidoData.getSslPins().size() > 0) {
                for (String pin : fidoData.getSslPins()) {
                    // Stored pins lack the hash prefix OkHttp expects, so a stored pin p becomes
                    // sha256/p.
                    sslPins.add("sha256/" + pin);
                }
            }
        }
        if (sslOn && (TextUtils.isEmpty(sslPattern) || sslPins.isEmpty())) {
            throwSslError(context, "getInstance ssl on invalid param - ", null);
        }

        int newReadTimeoutSec = fidoData.getRpHeaders().getReadTimeoutSec();
        Map<String, String> newHeaders = fidoData.getRpHeaders().getRpSendHeaders();

        // Trace headers are added unless HyprSetup.isFca() is true; they go into the map returned
        // by getRpSendHeaders.
        if (!HyprSetup.isFca()) {
            newHeaders = addTraceAndSpanIdToHeaders(context, newHeaders);
        }

        final String baseDomainUrl = fidoData.getBaseDomainUrl(context);
        checkBaseUrl(context, baseDomainUrl);

        // On first use the constructor builds the client; the change checks below then see the
        // values it just stored and take the else branch.
        if (instance == null) {
            instance = new RetrofitGenerator(context, baseDomainUrl, newHeaders, newReadTimeoutSec, token);
        }
        // A changed base URL is enough to force a rebuild, so header comparison runs only when the
        // URL is the same.
        boolean headersChanged = baseUrlChanged(baseDomainUrl) ? true : headersChanged(context, newHeaders);
        // Pin lists are compared element by element in order, so the same pins in a different
        // order count as a change.
        boolean sslChanged = builtSslOn != sslOn || !TextUtils.equals(builtSslPattern, sslPattern) || !sslPins.equals(builtSslPins);
        if (headersChanged || readTimeoutChanged(newReadTimeoutSec) || sslChanged) {
            instance.configure(context, baseDomainUrl, newHeaders, newReadTimeoutSec, token);
        } else {
            // Without a rebuild the existing interceptor gets the new context and token; unlike
            // the other overload, the token is set even when empty.
            headerInterceptor.setContext(context);
            headerInterceptor.setToken(token);
        }
        return instance;
    }

    public static RetrofitGenerator getInstance(
            final Context context,
            final String newRpBaseUrl,
            final String authToken) throws HyprException {

        // This overload never pins certificates and starts from a 60-second timeout and empty
        // headers.
        sslOn = false;
        sslPattern = "";

        int newReadTimeoutSec = 60;

        sslPins = new ArrayList<>();
        Map<String, String> newHeaders = new HashMap<>();

        // Profile values replace the defaults only when isFca() is false; a HyprException or
        // NullPointerException is logged and swallowed, so a timeout read before a failed header
        // read is kept with empty headers.
        try {
            if (!HyprSetup.isFca()) {
                newReadTimeoutSec = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(context).getReadTimeoutSec();
                newHeaders = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(context).getRpSendHeaders();
                newHeaders = addTraceAndSpanIdToHeaders(context, newHeaders);
            }
        } catch (HyprException | NullPointerException hyprException) {
            if (App.isShowDebug(context, 66050L)) {
                Log.e("VENDOR_CM_RetrofitGenerator", "getInstance hyprException", hyprException);
            }
        }

        checkBaseUrl(context, newRpBaseUrl);
        if (null == instance) {
            instance = new RetrofitGenerator(context, newRpBaseUrl, newHeaders, newReadTimeoutSec, authToken);
        }
        // Only the on/off SSL flag is compared, so moving from a pinned client to this overload
        // forces a rebuild without pins.
        if (baseUrlChanged(newRpBaseUrl) || headersChanged(context, newHeaders) || readTimeoutChanged(newReadTimeoutSec) || builtSslOn != sslOn) {
            instance.configure(context, newRpBaseUrl, newHeaders, newReadTimeoutSec, authToken);
        } else {
            // The context is refreshed here; a non-empty token replaces the one from the last
            // configure.
            headerInterceptor.setContext(context);
            if (!TextUtils.isEmpty(authToken)) {
                headerInterceptor.setToken(authToken);
            }
        }

        return instance;
    }

    /**
     * Changes the given map in place and returns the same map; with a current event it sets the
     * trace id from that event and a new span id from TracerUtils.uniqueId on each call.
     */
    protected static Map<String, String> addTraceAndSpanIdToHeaders(final Context context, final Map<String, String> headers) {
        HyprEvent eventData = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();
        if (null != eventData) {
            headers.put("X-B3-TraceId", eventData.getTraceId());
            headers.put("X-B3-SpanId", TracerUtils.uniqueId());
        } else {
            if (App.isShowDebug(context, 514L)) {
                Log.e("VENDOR_RetrofitGenerator", "addTraceAndSpanIdToHeaders failed because curHyprEvent was null");
            }

        }

        return headers;
    }
    /**
     * Valid only after a factory method has run; before that it returns null.
     */
    public final RetrofitEndpoints getRetrofitEndpoints() {
        return endpoints;
    }

    private void configure(final Context context,
                           final String baseUrl,
                           final Map<String, String> headers,
                           final int newReadTimeoutSec,
                           final String authToken) {
        readTimeoutSec = newReadTimeoutSec;
        rpSendHeaders = headers;
        reconfigure(context, baseUrl, headers, newReadTimeoutSec, authToken);
    }

    /**
     * Both maps null means unchanged; exactly one null means changed; otherwise the result comes
     * from Map.equals.
     */
    private static boolean headersChanged(final Context context, final Map<String, String> headers) {
        if (rpSendHeaders != null && headers != null) {
            if (App.isShowDebug(context, 514L)) {
                rpSendHeaders.equals(headers);
            }
            return !rpSendHeaders.equals(headers);
        }
        // changed when exactly one of the two maps is missing
        return rpSendHeaders != null || headers != null;
    }

    /**
     * An empty stored URL always counts as a change, so the first comparison after a failed setup
     * forces a rebuild.
     */
    private static boolean baseUrlChanged(final String newRpBaseUrl) {
        if (!TextUtils.isEmpty(apiBaseUrl) && apiBaseUrl.equals(newRpBaseUrl)) {
            return false;
        }
        return true;
    }

    private static boolean readTimeoutChanged(final int newReadTimeoutSec) {
        return readTimeoutSec != newReadTimeoutSec;
    }

    private void reconfigure(final Context context,
                             final String baseUrl,
                             final Map<String, String> headers,
                             final int newReadTimeoutSec,
                             final String authToken) {
        // apiBaseUrl is updated before the builder reads it, so the endpoints and later
        // baseUrlChanged checks use the same URL.
        apiBaseUrl = baseUrl;
        setupInterceptor(context, headers, authToken);

        // Retrofit.Builder.baseUrl rejects a URL it cannot parse, so an invalid but non-empty URL
        // fails here rather than in checkBaseUrl.
        endpoints = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(createClient(context, newReadTimeoutSec))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(createCallAdapterFactory())
                .build()
                .create(RetrofitEndpoints.class);
    }

    private static void setupInterceptor(final Context context,
                                         final Map<String, String> headers,
                                         final String authToken) {
        // The previous interceptor's context is reset before it is dropped, since the old client
        // may still hold it.
        if (headerInterceptor != null) {
            headerInterceptor.resetContext();
            headerInterceptor = null;
        }

        headerInterceptor = new HeaderInterceptor();
        headerInterceptor.setContext(context);
        headerInterceptor.setRpSendHeaders(headers);
        // A null or empty token is not passed on, leaving the new interceptor without one.
        if (!TextUtils.isEmpty(authToken)) {
            headerInterceptor.setToken(authToken);
        }
    }

    private static RxJava2CallAdapterFactory createCallAdapterFactory() {
        // createAsync makes the RxJava observables run requests through OkHttp's asynchronous
        // enqueue instead of blocking the subscribing thread.
        return RxJava2CallAdapterFactory.createAsync();
    }

    private OkHttpClient createClient(final Context context, final int newReadTimeoutSec) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        // Set timeout values
        okHttpBuilder.connectTimeout(newReadTimeoutSec, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(newReadTimeoutSec, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);

        // Configure Logging Interceptor
        if (App.isShowDebug(context, 514L)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Request and response bodies are logged only when the debug flag is on.
            okHttpBuilder.networkInterceptors().add(loggingInterceptor);
        }

        // Add header interceptor
        okHttpBuilder.networkInterceptors().add(headerInterceptor);

        App.isShowDebug(context, 514L);

        // The snapshot shares the sslPins list, which stays valid because the factory methods
        // assign new lists instead of changing this one.
        builtSslOn = sslOn;
        builtSslPattern = sslPattern;
        builtSslPins = sslPins;
        if (sslOn) {
            if (sslPins != null && sslPins.size() > 0) {
                CertificatePinner.Builder certPinnerBuild = new CertificatePinner.Builder();
                for (String sslPin : sslPins) {
                    App.isShowDebug(context, 514L);
                    // Every pin is tied to the one pattern host; OkHttp accepts a connection when
                    // any certificate in the chain matches any of these pins.
                    certPinnerBuild.add(sslPattern, sslPin);
                }
                okHttpBuilder.certificatePinner(certPinnerBuild.build());
            }
        }
        return okHttpBuilder.build();
    }

    /**
     * Resets only the interceptor context; instance and endpoints stay, and a later getInstance
     * without changes sets a context again on that interceptor.
     */
    public static void destroy() {
        if (headerInterceptor != null) {
            headerInterceptor.resetContext();
        }
    }
}
