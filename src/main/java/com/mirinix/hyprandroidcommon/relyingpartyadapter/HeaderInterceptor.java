/*
 * An OkHttp interceptor that adds caller-supplied headers, an optional bearer token and device OS,
 * release and model headers to each outgoing request, then forwards it down the chain. When debug
 * output is on, it logs the request and the response, keeping the Authorization header out of the
 * log. It then flattens the response headers into a map and stores them on the current app
 * profile's relying-party headers. It also copies the trace id onto the current event, but not
 * when the setup reports FCA mode. A context must be set through setContext before any request
 * runs, or intercept fails with an IOException.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.utils.DeviceUtils;
import com.mirinix.hyprandroidcommon.utils.HyprLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    protected Context mContext = null;

    private Map<String, String> rpSendHeaders = null;
    private String token = null;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Version lookups and data-model writes below all need the context, so the call fails here
        // before anything is sent.
        if (mContext == null) {
            throw new IOException("No context is set");
        }

        boolean isDebug = App.isShowDebug(mContext, 514L);
        Request sentRequest = chain.request();
        Request.Builder requestBuilder = sentRequest.newBuilder();
        // header() replaces any existing value of the same name, so configured headers override
        // the request's own, and the token and device headers set afterwards override both.
        if (rpSendHeaders != null) {
            for (Map.Entry<String, String> item : rpSendHeaders.entrySet()) {
                requestBuilder.header(item.getKey(), item.getValue());
            }
        }
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.header("Authorization", "Bearer " + token);
        }
        requestBuilder.header("HYPR-Device-OS", "Android");
        final DeviceUtils deviceUtils = new DeviceUtils();
        final VersionUtils versionUtils = new VersionUtils();
        requestBuilder.header("HYPR-Device-OS-Version", deviceUtils.getOsVersion());
        requestBuilder.header("HYPR-Device-Release-Version", versionUtils.getHyprVersion(mContext));
        requestBuilder.header("HYPR-Device-Model", deviceUtils.getManufacturerModel());

        // Rebuilding with the original method and body leaves the payload unchanged; only the
        // headers differ.
        Request newSentRequest = requestBuilder.method(sentRequest.method(), sentRequest.body()).build();
        Response response = chain.proceed(newSentRequest);


        // Any exception while logging is swallowed, so a body that cannot be read never breaks the
        // call.
        try {
            if (isDebug) {
                Log.e(logTag, "getRestClient request:" + newSentRequest.toString());
                // the bearer token is kept out of the log
                Log.e(logTag, "getRestClient request.headers:"
                        + newSentRequest.headers().newBuilder().removeAll("Authorization").build().toString());
                if (newSentRequest.body() != null) {
                    Request copyReq = newSentRequest.newBuilder().build();
                    if (copyReq.body() != null) {
                        Buffer bodyBuffer = new Buffer();
                        if (copyReq.body() != null) {
                            // The request body is serialized into an in-memory buffer so it can be
                            // logged as UTF-8 text.
                            copyReq.body().writeTo(bodyBuffer);
                            Log.e(logTag, "getRestClient request.body:");
                            final String logRequestBodyText = bodyBuffer.readUtf8();
                            HyprLog.printLongString(logTag, logRequestBodyText);
                        }
                    }
                }

                Log.e(logTag, "getRestClient response:" + response.toString());
                Log.e(logTag, "getRestClient response.headers:" + response.headers().toString());
                if (response.body() != null) {
                    Log.e(logTag, "getRestClient response.body:");
                    // peekBody copies the response body without consuming it, so the caller can
                    // still read the response returned below.
                    final String logResponseBodyText = response.peekBody(Long.MAX_VALUE).string();
                    HyprLog.printLongString(logTag, logResponseBodyText);
                }
            }
        } catch (Exception ignored) {
            // failures while logging are ignored
        }

        Headers headers = response.headers();
        Map<String, String> respHeaders = new HashMap<>();
        // toMultimap lowercases header names and groups repeated ones, which is why the trace id
        // is looked up as "x-b3-traceid". Repeated values are joined with commas, so two values
        // "a" and "b" become "a,b".
        for (Map.Entry<String, List<String>> item : headers.toMultimap().entrySet()) {
            respHeaders.put(item.getKey(), TextUtils.join(",", item.getValue()));
        }
        try {
            if (!HyprSetup.isFca()) {
                HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getUafFidoData().getRpHeaders().setRpReceiveHeaders(mContext, respHeaders);
                setCurEventTraceIdFromHeader(respHeaders);
            }
        } catch (HyprException | NullPointerException hyprException) {
            if (isDebug) {
                Log.e(logTag, "getRestClient intercept hyprException", hyprException);
            }
        }

        return response;
    }

    private void setCurEventTraceIdFromHeader(Map<String, String> respHeaders) {
        setCurEventTraceId(
                HyprSetup.getHyprDataModel(mContext).getHyprEvents().getCurHyprEvent()
                , respHeaders.get("x-b3-traceid")
        );
    }

    /**
     * Leaves the event untouched when the current event or the header value is null, logging that
     * only in debug mode.
     */
    private void setCurEventTraceId(HyprEvent hyprEvent, String traceIdFromHeader) {
        if (null == hyprEvent
                || null == traceIdFromHeader) {
            if (App.isShowDebug(mContext, 514L)) {
                Log.e(logTag, "setCurEventTraceIdFromHeader failed to set traceId for current event");
            }
            return;
        }

        hyprEvent.setTraceId(mContext,traceIdFromHeader);
    }


    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * After this, every intercept throws until setContext is called again.
     */
    public void resetContext() {
        this.mContext = null;
    }

    /**
     * The map is kept by reference, not copied, and null means no extra headers are added.
     */
    public void setRpSendHeaders(Map<String, String> rpSendHeaders) {
        this.rpSendHeaders = rpSendHeaders;
    }

    /**
     * A null or empty token means no Authorization header is added.
     */
    public void setToken(String token) {
        this.token = token;
    }

}
