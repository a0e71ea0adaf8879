/*
 * Runs one reactive request at a time and turns its result into HyprRPACallback calls on the
 * Android main thread. sendRequest first disposes any request held in the subscription field. It
 * then subscribes the given Observable with an observer built by createObserver and stores the
 * returned Disposable, so that cancelRequest or a later sendRequest can stop it. Non-null items go
 * to onSuccess. A null item or an error goes to onFail with a HyprStatusResult, and
 * onSubscribeError logs errors and adds detail to HTTP failures from the server's JSON error body.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.BaseOp;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 *  This class communicates all Relying Party Adapter implementations. This implementation is using Retrofit ;
 */
public final class HyprRPA {

    private final String logTag = "ACME_CM_" + getClass().getSimpleName();
    /**
     * Holds only the most recent request's Disposable; each sendRequest replaces it, and disposal
     * resets it to null.
     */
    private Disposable subscription;

    /**
     * A callback interface used for asynchronous requests.
     */
    public interface HyprRPACallback {
        /**
         * Receives the emitted item, already on the main thread.
         */
        void onSuccess(Object object);

        /**
         * The first argument is the operation given to sendRequest, not a response payload.
         */
        void onFail(Object object, HyprStatusResult error);
    }

    /**
     * Cancel the current request.
     */
    public final void cancelRequest() {
        disposeStream();
    }

    public final void disposeStream() {

        if (App.isDebug()) {


        }
        // Skips disposal when no request was stored or it was already disposed; the field is reset
        // below in either case.
        if (getSubscription() != null && !getSubscription().isDisposed()) {
            getSubscription().dispose();
        }

        setSubscription(null);

    }

    public final <T> void sendRequest(Context context, String logPrefix, final Observable<T> observable, final HyprRPACallback callback, boolean interrupt, BaseOp.Operation operation) {
        // Cancels the previous request first, so its callbacks cannot fire after the new
        // Disposable replaces it.
        disposeStream();

        // When interrupt is true the upstream scheduler is left as it is; otherwise the
        // subscription work moves to the io scheduler.
        if (interrupt) {
            setSubscription(this.createSubscription(context, logPrefix, observable, callback, operation));
        } else {
            setSubscription(this.subscribeRequest(context, logPrefix, observable, callback, operation));
        }

    }

    // Subscribes on the observable's own scheduler, only delivering results on the main thread
    private <T> Disposable createSubscription(Context context, String logPrefix, final Observable<T> observable, final HyprRPACallback callback, BaseOp.Operation operation) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver(context, logPrefix, callback, operation));
    }

    private <T> Disposable subscribeRequest(Context context, String logPrefix, final Observable<T> observable, final HyprRPACallback callback, BaseOp.Operation operation) {
        // subscribeOn(io) runs the upstream work off the main thread, while observeOn delivers
        // every callback on the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver(context, logPrefix, callback, operation));
    }

    private <T> DisposableObserver createObserver(Context context, String logPrefix, HyprRPACallback callback, BaseOp.Operation operation) {
        return new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                HyprSupportLog.addEntry(context, 1L, logPrefix + "onNext " + logTag, logTag, 66049L, null);
                // A null item is reported as failure code 1006 with the message "Unknown Error
                // onNext::null" instead of reaching onSuccess.
                if (value == null) {
                    String message = "Unknown Error onNext::" + value;
                    // Reports the failure only if cancelRequest or a newer sendRequest has not
                    // disposed this observer.
                    if (!isDisposed()) {
                        HyprSupportLog.addEntry(context, 1L, logPrefix + message, logTag, 66049L, null);
                        callback.onFail(operation, new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1006, message, 1, context.getString(R.string.hypr_error_unknown_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                } else {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                onSubscribeError(context, callback, e, operation);
            }

            @Override
            public void onComplete() {
                HyprSupportLog.addEntry(context, 1L, logPrefix + "onComplete " + logTag, logTag, 66049L, null);
            }
        };
    }

    /**
     * Public so callers can report a Throwable directly; it logs the error and ends by calling
     * onFail once with a HyprStatusResult.
     */
    public final void onSubscribeError(Context context, final HyprRPACallback callback, final Throwable t, Object operation) {
        if (App.isShowDebug(context, 66049L)) {
            Log.e(logTag, "onSubscribeError error:", t);
        }
        // A null Throwable skips all logging and still yields the generic server error.
        if (t != null) {
            HyprSupportLog.addEntry(context, 1L, "onSubscribeError-toString: " + t.toString(), logTag, 66049L, t);
            if (t.getStackTrace() != null) {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                t.printStackTrace(printWriter);
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-printStackTrace: " + writer.toString(), logTag, 66049L, null);
            }
            if (t.getCause() != null) {
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-getCause: " + t.getCause().toString(), logTag, 66049L, null);
            }
        }
        // Default result is code 1002 "Server Error" with display code 114060; only an
        // HttpException can refine it.
        HyprStatusResult hyprStatus = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", 114060, context.getString(R.string.hypr_error_display_server_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);

        if (t instanceof HttpException) {
            // Set first so the extra info still holds the exception text if reading or parsing the
            // body fails below.
            hyprStatus.setExtraInfo(t.toString());
            HttpException error = (HttpException) t;
            hyprStatus.setHttpExceptionErrorCode(error.code());
            try {
                // attempt to get detailed error info from server exception body ; This could be anything
                ResponseBody body = ((HttpException) t).response().errorBody();
                if (body != null) {
                    // string() consumes the response body, so it can be read only once.
                    String string = body.string();
                    Gson gson = new Gson();
                    ServerErrorResponse serverErrorResponse = gson.fromJson(string, ServerErrorResponse.class);
                    hyprStatus.setExtraInfo(serverErrorResponse.getTitle() + "\n  " + serverErrorResponse.getDetail() + "\n  " + serverErrorResponse.getType());
                    // A negative server error code keeps the default display code 114060.
                    if (serverErrorResponse.getErrorCode() >= 0) {
                        hyprStatus.setDisplayCode(serverErrorResponse.getErrorCode());
                    }

                }
            } catch (Exception e) {
                // Any failure while reading the body is swallowed, so the status built so far is
                // still delivered. Examples are a body that is not JSON, or an empty body that
                // Gson parses to null.
                if (App.isShowDebug(context, 66049L)) {
                    Log.e(logTag, "onSubscribeError exception", e);
                }
            }
        }

        callback.onFail(operation, hyprStatus);

    }

    private Disposable getSubscription() {
        return subscription;
    }

    private void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }
}
