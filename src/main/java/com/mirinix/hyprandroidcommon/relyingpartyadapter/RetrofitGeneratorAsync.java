/*
 * Builds a Retrofit client for relying-party endpoints from a URL, headers, a timeout, TLS pinning
 * settings and an optional token. getRetrofitEndpoints first rejects an empty URL. It adds B3
 * trace headers unless HyprSetup.isFca() is true, puts the headers and token into a
 * HeaderInterceptor, and turns raw pins into OkHttp "sha256/" pins. It then builds an OkHttpClient
 * that Retrofit uses with Gson conversion and an RxJava2 call adapter. The three private helpers
 * all go through the static dispatch method, each passing a selector pair whose sum picks the
 * branch.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state besides the log tag, so one instance can build clients for any number of
 * endpoints.
 */
public final class RetrofitGeneratorAsync {

    /**
     * Tag passed to the HyprSupportLog entries written here, so they read as
     * "HYPR_CM_RetrofitGeneratorAsync".
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    // The target is chosen by the sum of the first two selectors; the last argument does not matter.
    @SuppressWarnings("unchecked")
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int unused) {
        int selector = selectorA + selectorB;
        // Sum 1 writes the trace ID as X-B3-TraceId and a fresh TracerUtils.uniqueId() as
        // X-B3-SpanId into the caller's own map and returns that same map, so the map must be
        // non-null and writable; existing values under those keys are replaced.
        if (selector == 1) {
            Map<String, String> rpSendHeaders = (Map<String, String>) args[0];
            String traceId = (String) args[1];
            rpSendHeaders.put("X-B3-TraceId", traceId);
            rpSendHeaders.put("X-B3-SpanId", TracerUtils.uniqueId());
            return rpSendHeaders;
        }
        // Sum 2 picks createAsync(), whose calls run asynchronously, or create(), whose calls run
        // synchronously on the subscribing thread.
        if (selector == 2) {
            boolean isRxJavaAsync = (Boolean) args[0];
            return isRxJavaAsync ? RxJava2CallAdapterFactory.createAsync() : RxJava2CallAdapterFactory.create();
        }
        // Any other sum, including the 0 used by pinList, prefixes each pin with "sha256/", so
        // "abc=" becomes "sha256/abc=". A null entry becomes "sha256/null", and an empty list
        // yields an empty list, which later skips pinning.
        List<String> publicKeyPinning = (List<String>) args[0];
        List<String> publicKeyPinningSha = new ArrayList<>();
        for (String pin : publicKeyPinning) {
            publicKeyPinningSha.add("sha256/".concat(String.valueOf(pin)));
        }
        return publicKeyPinningSha;
    }

    public final RetrofitEndpoints getRetrofitEndpoints(Context context, String endpointUrl, Map<String, String> rpSendHeaders,
                                                        int timeout, boolean verifySSL, String hostName,
                                                        List<String> publicKeyPinning, String traceId,
                                                        boolean isRxJavaAsync, String token) throws HyprException {

        // Runs first so that an empty URL fails before the caller's header map is changed.
        checkNotEmptyUrl(context, endpointUrl);

        // When isFca is true, the headers reach the interceptor without trace IDs.
        if (!HyprSetup.isFca()) {
            rpSendHeaders = traceHeaders(rpSendHeaders, traceId);
        }

        HeaderInterceptor headerInterceptor = createInterceptor(context, rpSendHeaders, token);

        // Runs outside the try block, so only exceptions from building the client and Retrofit are
        // turned into the HyprException below.
        List<String> publicKeyPinningSha = pinList(publicKeyPinning);

        try {
            OkHttpClient okHttpClient = createClient(context, timeout, verifySSL, hostName,
                    publicKeyPinningSha, headerInterceptor);

            // Every endpoint method takes its whole URL (@Url), so the base is only the endpoint's
            // root, which Retrofit requires to end in "/".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.get(endpointUrl).resolve("/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(createAdapterFactory(isRxJavaAsync))
                    .build();

            return retrofit.create(RetrofitEndpoints.class);

        } catch (Exception e) {
            HyprSupportLog.addEntry(context, 1L,
                    "getRetrofitEndpoints exception in Retrofit Builder", logTag,
                    66049L, e);
            HyprStatusResult hyprStatusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018,
                    "getRetrofitEndpoints exception in Retrofit Builder",
                    114071, context.getString(R.string.hypr_error_display_malformed_url),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(hyprStatusResult);
        }
    }

    /**
     * Rejects both null and "", since TextUtils.isEmpty is true for each, and reports them with
     * the same codes and message as a build failure.
     */
    private void checkNotEmptyUrl(Context context, String endpointUrl) throws HyprException {
        if (TextUtils.isEmpty(endpointUrl)) {
            HyprSupportLog.addEntry(context, 1L,
                    "checkEmptyUrl empty url", logTag,
                    66049L, null);

            HyprStatusResult hyprStatusResult = new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_USER_AGENT, 1018,
                    "checkEmptyUrl empty url",
                    114071, context.getString(R.string.hypr_error_display_malformed_url),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
            throw new HyprException(hyprStatusResult);
        }
    }

    private HeaderInterceptor createInterceptor(Context context, Map<String, String> rpSendHeaders, String token) {
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.setContext(context);
        headerInterceptor.setRpSendHeaders(rpSendHeaders);
        // The token is set only when non-empty, so a null or "" token leaves the interceptor's
        // token unset.
        if (!TextUtils.isEmpty(token)) {
            headerInterceptor.setToken(token);
        }
        App.isShowDebug(context, 1026L);
        return headerInterceptor;
    }

    private OkHttpClient createClient(Context context, int timeout, boolean verifySSL,
                                      String hostName, List<String> publicKeyPinningSha,
                                      HeaderInterceptor headerInterceptor) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // The timeout applies separately to connecting and to each read, in seconds; 0 means no
        // timeout in OkHttp.
        okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        okHttpClientBuilder.retryOnConnectionFailure(true);

        // Full body logging is attached only when this debug check passes, and it is placed ahead
        // of the header interceptor in the network chain.
        if (App.isShowDebug(context, 514L)) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.networkInterceptors().add(loggingInterceptor);
        }
        okHttpClientBuilder.networkInterceptors().add(headerInterceptor);

        App.isShowDebug(context, 514L);
        // Pinning needs both verifySSL and at least one pin. All pins are bound to the single
        // hostName, and OkHttp accepts a connection to that host when any one of them matches the
        // server chain.
        if (verifySSL && publicKeyPinningSha.size() > 0) {
            CertificatePinner.Builder pinnerBuilder
                    = new CertificatePinner.Builder();
            for (String s : publicKeyPinningSha) {
                App.isShowDebug(context, 514L);
                pinnerBuilder.add(hostName, s);
            }
            okHttpClientBuilder.certificatePinner(pinnerBuilder.build());
        }

        return okHttpClientBuilder.build();
    }

    // region Private settings methods

    private static RxJava2CallAdapterFactory createAdapterFactory(boolean isRxJavaAsync) {
        // -487754340 + 487754342 = 2, which selects the call adapter branch.
        return (RxJava2CallAdapterFactory) dispatch(new Object[]{isRxJavaAsync}, -487754340, 487754342, (int) System.currentTimeMillis());
    }

    private static Map<String, String> traceHeaders(Map<String, String> rpSendHeaders, String traceId) {
        // 1728508501 - 1728508500 = 1, which selects the trace-header branch; that branch returns
        // the same map it was given.
        return (Map) dispatch(new Object[]{rpSendHeaders, traceId}, 1728508501, -1728508500, (int) System.currentTimeMillis());
    }

    private static List<String> pinList(List<String> publicKeyPinning) {
        // 1645516328 - 1645516328 = 0, which matches no explicit branch and falls through to the
        // pin conversion; the System.currentTimeMillis argument is ignored.
        return (List) dispatch(new Object[]{publicKeyPinning}, 1645516328, -1645516328, (int) System.currentTimeMillis());
    }

    // endregion
}
