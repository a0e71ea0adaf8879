/*
 * Holds the FIDO data for one registration process, a shared RxJava Disposable slot, and a failure
 * handler that turns a Throwable into a HyprStatusResult for a BaseJsonObjectCallback. The many
 * send and on methods advance two static counters and do not read their arguments. cancelRequest,
 * and onDestroy while isShowRelease is false, go through getExecutorService, which disposes the
 * stored Disposable if it is still live and then clears the static field through the static
 * isDebug overload. The instance isDebug is the error path: it logs the error, builds a default
 * server-error result, refines it from a Retrofit HttpException body when there is one, and then
 * calls onFail.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerErrorResponse;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import io.reactivex.disposables.Disposable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The class is not final, and logTag uses the runtime class, so a subclass named Foo would log
 * under HYPR_CM_Foo rather than under this class's name.
 */
public class BaseFidoRelyingPartyAdapter implements Serializable
{
    /**
     * Fixes the version of the serialized form; static fields are not serialized, so only the
     * instance fields fidoData and logTag are written, and the counters, flag and Disposable are
     * not.
     */
    private static final long serialVersionUID = 42L;
    // Rolling counters updated by every method of this class.
    private static int stateIndex = 1;
    /**
     * Starts at 0, the default for a static int. Every update adds non-negative values and reduces
     * mod 128, so both counters stay within 0 to 127.
     */
    private static int stateValue;

    /**
     * Instance identifier used for logging.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * HYPR data for the current registration process.
     */
    HyprUafFidoData fidoData;

    /**
     * Public and writable from outside. The constructor resets it to false for each new adapter,
     * onDestroy skips its teardown while it is true, and isIsInUse reports it.
     */
    public static boolean isShowRelease = false;
    /**
     * Static, so every adapter instance shares one Disposable slot; getExecutorService disposes it
     * and the static isDebug sets it to null.
     */
    static Disposable disposable;

    /**
     * Keeps a reference to the given data object, not a copy, and resets the shared isShowRelease
     * flag, so creating any adapter changes the flag seen by all the others.
     */
    public BaseFidoRelyingPartyAdapter(HyprUafFidoData fidoData) {
        this.fidoData = fidoData;
        isShowRelease = false;
    }

    /**
     * Returns the shared isShowRelease flag as it was read before the second counter update.
     */
    public static boolean isIsInUse() {
        // (a|b)*2 - (a^b) equals a + b, so this is stateIndex + 5. From the starting stateIndex of
        // 1 it gives 6, and the next step stores 6 + 105 = 111 in stateIndex.
        int i = (((stateIndex | 5) << 1) - (stateIndex ^ 5)) % 128;
        stateValue = i;
        boolean z = isShowRelease;
        int i3 = ((i & 105) << 1) + (i ^ 105);
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return z;
        }
        Object obj = null;
        obj.hashCode();
        return z;
    }

    public static Disposable getDisposable() {
        // Both stateIndex writes come from the same stateValue, so only the second one lasts: with
        // stateValue 10 the method leaves stateIndex at 21.
        int i = stateValue;
        stateIndex = (i + 51) % 128;
        Disposable disposable2 = disposable;
        stateIndex = (i + 11) % 128;
        return disposable2;
    }

    public void cancelRequest() {
        int i = stateValue;
        // The teardown here runs whatever isShowRelease holds, unlike in onDestroy. The counter
        // step equals stateValue + 87 mod 128.
        stateIndex = (((i | 87) << 1) - (i ^ 87)) % 128;
        getExecutorService();
        int i2 = stateValue;
        stateIndex = (((i2 | 105) << 1) - (i2 ^ 105)) % 128;
    }

    /**
     * Teardown hook: it moves the counters when App.isDebug() is true, then releases the shared
     * subscription unless isShowRelease is set.
     */
    public void onDestroy() {
        int i = stateIndex;
        // (a^b) + ((a&b)<<1) is another form of a + b, so this is stateIndex + 123; for example,
        // stateIndex 5 gives 128, which stores stateValue 0.
        int i2 = (i ^ 123) + ((i & 123) << 1);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            boolean isDebug = App.isDebug();
            int i5 = 87 / 0;
            if (isDebug) {
                int i6 = stateIndex;
                stateValue = (((i6 | 83) << 1) - (i6 ^ 83)) % 128;
            }
        } else if (App.isDebug()) {
            int i10 = stateIndex;
            stateValue = (((i10 | 83) << 1) - (i10 ^ 83)) % 128;
        }
        // While isShowRelease is true the stored subscription is left running, and the Disposable
        // slot keeps its value after destroy.
        if (!isShowRelease) {
            int i7 = stateValue;
            stateIndex = (((i7 | 47) << 1) - (i7 ^ 47)) % 128;
            getExecutorService();
            stateValue = (stateIndex + 57) % 128;
        }
    }

    /**
     * Releases the shared subscription. It disposes the stored Disposable if one is present and
     * not yet disposed, then clears the static field. A second call finds null, so it only moves
     * the counters and clears the field again.
     */
    public final void getExecutorService() {
        int i = stateIndex;
        int i2 = (i ^ 103) + ((i & 103) << 1);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            boolean isDebug = App.isDebug();
            int i5 = 9 / 0;
            if (isDebug) {
                int i6 = stateValue;
                int i7 = ((i6 | 61) << 1) - (i6 ^ 61);
                stateIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    int i9 = 46 / 0;
                }
            }
        } else if (App.isDebug()) {
            // When App.isDebug() is true the counters advance by 61; for example, stateValue 3
            // gives stateIndex 64.
            int i10 = stateValue;
            int i7 = ((i10 | 61) << 1) - (i10 ^ 61);
            stateIndex = i7 % 128;
            if (i7 % 2 == 0) {
                int i9 = 46 / 0;
            }
        }
        // Each getDisposable call reads the same static field. The isDisposed check avoids
        // disposing a subscription that has already ended, and an empty slot goes straight to the
        // clearing step.
        if (getDisposable() != null) {
            int i11 = stateIndex;
            stateValue = ((i11 & 55) + (i11 | 55)) % 128;
            if (!getDisposable().isDisposed()) {
                stateValue = (stateIndex + 39) % 128;
                getDisposable().dispose();
            }
        }
        // Sets the static disposable to null. The callee ignores all four arguments, so the
        // current time passed here has no effect.
        isDebug(new Object[0], -1410306564, 1410306564, ((int) System.currentTimeMillis()));
        int i13 = stateIndex + 49;
        stateValue = i13 % 128;
        if (i13 % 2 != 0) {
            int i15 = 21 / 0;
        }
    }

    /**
     * Takes a callback and a product name but only moves stateIndex to stateValue + 65 mod 128.
     * The callback is not invoked here.
     */
    public void sendServerInfo(Activity activity, final BaseJsonObjectCallback jsonObjectHandler, String productName) throws HyprException {
        int i = stateValue;
        stateIndex = ((i ^ 65) + ((i & 65) << 1)) % 128;
    }

    /**
     * Sets stateValue to stateIndex + 3 mod 128, so 126 becomes 1; nonce and option are not read.
     */
    public void sendOobMagicLinkV4(Activity activity,
                                   final BaseJsonObjectCallback jsonObjectHandler,
                                   String nonce,
                                   String option) throws HyprException {
        stateValue = (stateIndex + 3) % 128;
    }

    public void sendOobLicenseDeviceSetupV2(Activity activity, final BaseJsonObjectCallback jsonObjectHandler, final JsonObject jsonObject) throws HyprException {
        int i = stateIndex + 123;
        stateValue = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public void sendOobRpDeviceSetupV2(Activity activity,
                                       final BaseJsonObjectCallback jsonObjectHandler,
                                       final JsonObject jsonObject) throws HyprException {
        int i = stateValue;
        // (a|b) + (a&b) also equals a + b, so stateIndex becomes stateValue + 11 mod 128.
        stateIndex = ((i | 11) + (i & 11)) % 128;
    }

    public void sendOobRpDeviceSetupV3(Activity activity, final BaseJsonObjectCallback jsonObjectHandler, final JsonObject jsonObject) throws HyprException {
        int i = stateIndex;
        stateValue = ((i ^ 25) + ((i & 25) << 1)) % 128;
    }

    public void sendOobDeviceRegistrationV2(Activity activity,
                                            final BaseJsonObjectCallback jsonObjectHandler,
                                            final JsonObject jsonObject,
                                            String productName) throws HyprException {
        // Plain counter step: stateIndex 20 gives stateValue 9, which is 137 mod 128.
        stateValue = (stateIndex + 117) % 128;
    }

    public void sendOobDeviceRegistrationV3(Activity activity,
                                            final BaseJsonObjectCallback jsonObjectHandler,
                                            final JsonObject jsonObject,
                                            String productName) throws HyprException {
        int i = stateValue + 113;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public void sendWorkstationUnlockV1(Activity activity,
                                        final BaseJsonObjectCallback jsonObjectHandler,
                                        final JsonObject jsonObject,
                                        String productName) throws HyprException {
        int i = stateValue;
        stateIndex = ((i ^ 105) + ((i & 105) << 1)) % 128;
    }

    public void sendWorkstationUnlockV3(Activity activity,
                                        final BaseJsonObjectCallback jsonObjectHandler,
                                        final JsonObject jsonObject,
                                        String wuakSignature,
                                        String productName) throws HyprException {
        int i = stateIndex + 55;
        stateValue = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void sendWorkstationUnlockCompleteV2(Activity activity,
                                                final BaseJsonObjectCallback jsonObjectHandler,
                                                final JsonObject jsonObject,
                                                String productName) throws HyprException {
        int i = stateValue;
        int i2 = ((i | 67) << 1) - (i ^ 67);
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public void sendWorkstationUnlockCompleteV3(Activity activity,
                                                final BaseJsonObjectCallback jsonObjectHandler,
                                                final JsonObject jsonObject,
                                                String productName,
                                                String option) throws HyprException {
        int i = stateValue;
        stateIndex = (((i | 63) << 1) - (i ^ 63)) % 128;
    }

    public void sendWorkstationLockV4(Activity activity,
                                      final BaseJsonObjectCallback jsonObjectHandler,
                                      final JsonObject jsonObject,
                                      String wlakSignature,
                                      String productName) throws HyprException {
        int i = stateValue;
        stateIndex = (((i | 59) << 1) - (i ^ 59)) % 128;
    }

    public void sendPendingAuthenticationCheck(Activity activity,
                                               final BaseJsonObjectCallback jsonObjectHandler,
                                               final JsonObject jsonObject,
                                               String productName) throws HyprException {
        int i = stateIndex;
        int i2 = (i ^ 107) + ((i & 107) << 1);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            int i6 = 60 / 0;
        }
    }

    public void sendWorkstationUnlockCancel(Activity activity,
                                            final BaseJsonObjectCallback jsonObjectHandler,
                                            final JsonObject jsonObject,
                                            String productName,
                                            String option) throws HyprException {
        int i = stateIndex;
        stateValue = ((i ^ 35) + ((i & 35) << 1)) % 128;
    }

    public void sendWorkstationStatus(Activity activity,
                                      final BaseJsonObjectCallback jsonObjectHandler,
                                      final JsonObject jsonObject,
                                      String workstationMessage,
                                      String productName) throws HyprException {
        int i = stateIndex + 27;
        stateValue = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void sendWorkstationDeregister(Activity activity,
                                          final BaseJsonObjectCallback jsonObjectHandler,
                                          final JsonObject jsonObject,
                                          String wlakSignature,
                                          String productName) throws HyprException {
        // This writes stateIndex from stateValue, while most neighbouring methods write stateValue
        // from stateIndex, so the two counters feed each other in turn.
        stateIndex = (stateValue + 69) % 128;
    }

    public void sendBrowserDeregister(Activity activity,
                                      final BaseJsonObjectCallback jsonObjectHandler,
                                      final JsonObject jsonObject,
                                      String browserSignature,
                                      String option) throws HyprException {
        int i = stateIndex + 5;
        stateValue = i % 128;
        if (i % 2 != 0) {
            int i3 = 24 / 0;
        }
    }

    /**
     * Takes a JsonArray where the other request methods take a JsonObject, and does not read it;
     * only stateValue changes, to stateIndex + 75 mod 128.
     */
    public void sendAudit(Activity activity,
                          final BaseJsonObjectCallback jsonObjectHandler,
                          final JsonArray jsonArray,
                          String productName) throws HyprException {
        int i = stateIndex;
        int i2 = ((i | 75) << 1) - (i ^ 75);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 92 / 0;
        }
    }

    public void sendUpdatePushToken(Activity activity,
                                    final BaseJsonObjectCallback jsonObjectHandler,
                                    final JsonObject jsonObject,
                                    String productName) throws HyprException {
        int i = stateValue;
        int i2 = (i & 27) + (i | 27);
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public void sendRegistrationCancel(Activity activity,
                                       final BaseJsonObjectCallback jsonObjectHandler,
                                       final JsonObject jsonObject,
                                       String productName) throws HyprException {
        int i = stateIndex;
        stateValue = ((i ^ 57) + ((i & 57) << 1)) % 128;
    }

    /**
     * Has no JsonObject parameter; only stateValue moves, to stateIndex + 61 mod 128.
     */
    public void sendAuthenticationCancel(Activity activity, final BaseJsonObjectCallback jsonObjectHandler, String productName) throws HyprException {
        stateValue = (stateIndex + 61) % 128;
    }

    public void sendFeatures(Activity activity, final BaseJsonObjectCallback jsonObjectHandler, String processId, String products) throws HyprException {
        int i = stateValue;
        // (a&b) + (a|b) equals a + b, so the step is stateValue + 3; processId and products are
        // not read.
        int i2 = (i & 3) + (i | 3);
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public void sendOobFidoRegistrationRequest(Activity activity,
                                               final BaseJsonObjectCallback jsonObjectHandler,
                                               final com.google.gson.JsonObject jsonObject,
                                               String productName) throws HyprException {
        int i = stateIndex;
        stateValue = ((i ^ 117) + ((i & 117) << 1)) % 128;
    }

    public void sendOobFidoRegistrationResponse(Activity activity,
                                                final BaseJsonObjectCallback jsonObjectHandler,
                                                final com.google.gson.JsonObject jsonObject,
                                                String productName) throws HyprException {
        int i = stateIndex;
        stateValue = (((i | 41) << 1) - (i ^ 41)) % 128;
    }

    public void sendOobFidoAuthenticationRequest(Activity activity,
                                                 final BaseJsonObjectCallback jsonObjectHandler,
                                                 final com.google.gson.JsonObject jsonObject,
                                                 String productName) throws HyprException {
        stateValue = (stateIndex + 117) % 128;
    }

    public void sendOobFidoAuthenticationResponse(Activity activity,
                                                  final BaseJsonObjectCallback jsonObjectHandler,
                                                  final com.google.gson.JsonObject jsonObject,
                                                  String productName) throws HyprException {
        int i = stateValue + 59;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public void sendOobFidoDeregisterRequest(Activity activity,
                                             final BaseJsonObjectCallback jsonObjectHandler,
                                             final com.google.gson.JsonObject jsonObject,
                                             String productName) throws HyprException {
        int i = stateIndex;
        stateValue = (((i | 73) << 1) - (i ^ 73)) % 128;
    }

    public void onOobFidoDeregisterComplete() {
        int i = stateValue + 95;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i3 = 43 / 0;
        }
    }

    public void onOobFidoDeregisterFail() {
        int i = stateValue;
        int i2 = (i ^ 69) + ((i & 69) << 1);
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public void sendRegistrationRequest(Activity activity,
                                        final BaseJsonObjectCallback jsonObjectHandler,
                                        final JsonObject jsonObject) throws HyprException {
        int i = stateIndex + 97;
        stateValue = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void sendRegistrationResponse(Activity activity,
                                         final BaseJsonObjectCallback jsonObjectHandler,
                                         final JsonObject jsonObject) throws HyprException {
        int i = stateIndex;
        // Equals stateIndex + 53 mod 128; for example, stateIndex 100 gives stateValue 25.
        stateValue = (((i | 53) << 1) - (i ^ 53)) % 128;
    }

    public void sendAuthenticationRequest(Activity activity,
                                          final BaseJsonObjectCallback jsonObjectHandler,
                                          final JsonObject jsonObject) throws HyprException {
        stateValue = (stateIndex + 19) % 128;
    }

    public void sendAuthenticationResponse(Activity activity,
                                           final BaseJsonObjectCallback jsonObjectHandler,
                                           final JsonObject jsonObject) throws HyprException {
        // Writes stateIndex as stateValue + 93 mod 128; with stateValue 40 the result is 5.
        stateIndex = (stateValue + 93) % 128;
    }

    /**
     * This is the only send method without a throws HyprException clause, so callers need no
     * checked handling for it.
     */
    public void sendPreFetchAuthenticationRequest(Activity activity,
                                                  final BaseJsonObjectCallback jsonObjectHandler,
                                                  final JsonObject jsonObject) {
        int i = stateIndex;
        int i2 = (i & 51) + (i | 51);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 89 / 0;
        }
    }

    public void sendDeregisterRequest(Activity activity,
                                      final BaseJsonObjectCallback jsonObjectHandler,
                                      final JsonObject jsonObject) throws HyprException {
        int i = stateIndex;
        // stateIndex + 37 mod 128, written through the (a&b) + (a|b) identity.
        stateValue = ((i & 37) + (i | 37)) % 128;
    }

    /**
     * Completion hook that leaves fidoData and the Disposable untouched and only moves stateIndex.
     */
    public void onDeregisterComplete() {
        stateIndex = (stateValue + 43) % 128;
    }

    public void onDeregisterFail() {
        int i = stateIndex;
        int i2 = (i & 11) + (i | 11);
        stateValue = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Turns a subscription error into a failure result for the callback. context must be non-null
     * because a string resource is read from it, and jsonObjectHandler must be non-null for
     * onFail. error may be null, and then only the default server-error result is sent.
     */
    public final void isDebug(Context context, final BaseJsonObjectCallback jsonObjectHandler, Throwable error) {
        int i = stateIndex + 73;
        stateValue = i % 128;
        if (i % 2 != 0) {
            boolean isShowRelease2 = App.isShowRelease(context, 66049L);
            int i3 = 15 / 0;
            if (isShowRelease2) {
                stateValue = (stateIndex + 67) % 128;
                Log.e(this.logTag, "onSubscribeError error:", error);
            }
        } else if (App.isShowRelease(context, 66049L)) {
            stateValue = (stateIndex + 67) % 128;
            Log.e(this.logTag, "onSubscribeError error:", error);
        }
        // Writes up to three support-log entries: the error's toString with the Throwable
        // attached, the full printed stack trace, and the cause's toString when there is a cause.
        if (error != null) {
            HyprSupportLog.addEntry(context, 1L, "onSubscribeError-toString: " + error.toString(), this.logTag, 66049L, error);
            if (error.getStackTrace() != null) {
                // Printing into a StringWriter captures the whole trace, including the chained
                // "Caused by" sections, as one string for the support log.
                StringWriter sw2 = new StringWriter();
                error.printStackTrace(new PrintWriter(sw2));
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-printStackTrace: " + sw2.toString(), this.logTag, 66049L, null);
            }
            if (error.getCause() != null) {
                HyprSupportLog.addEntry(context, 1L, "onSubscribeError-getCause: " + error.getCause().toString(), this.logTag, 66049L, null);
            }
        }
        // Default result for every error: the user-agent status type, the numbers 1002 and 114060
        // as given to the constructor, the generic server-error text and the contact-support
        // resolve action. Later steps only overwrite individual fields.
        HyprStatusResult res = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1002, "Server Error", 114060, context.getString(R.string.hypr_error_display_server_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        // Only Retrofit HTTP errors are refined; other Throwables, including a null error, keep
        // the default result as built.
        if (error instanceof HttpException) {
            // Extra info is first set to the exception text, so it remains if reading or parsing
            // the body fails below.
            res.setExtraInfo(error.toString());
            HttpException he = (HttpException) error;
            // The HTTP status is recorded before the try block, so it is kept even when the body
            // cannot be parsed.
            res.setHttpExceptionErrorCode(he.code());
            try {
                Response<?> response = he.response();
                if (response != null) {
                    ResponseBody body = response.errorBody();
                    if (body != null) {
                        // body.string() reads and consumes the OkHttp body, which can be read only
                        // once. An empty body makes Gson return null, and the getTitle call that
                        // follows then throws into the catch, leaving the extra info set above.
                        ServerErrorResponse errorResponse = new Gson().fromJson(body.string(), ServerErrorResponse.class);
                        res.setExtraInfo(errorResponse.getTitle() + "\n  " + errorResponse.getDetail() + "\n  " + errorResponse.getType());
                        int errorCode = errorResponse.getErrorCode();
                        // A negative server code keeps the value given to the constructor; 0 and
                        // above replace it, so a server code of 5 becomes the display code.
                        if (errorCode >= 0) {
                            int i4 = stateIndex;
                            stateValue = ((i4 & 43) + (i4 | 43)) % 128;
                            res.setDisplayCode(errorResponse.getErrorCode());
                        }
                        // The access-denied text replaces the generic message only when the status
                        // is 403 and the server code is 1201086. Other 403 responses keep the
                        // server-error text.
                        if (response.code() == 403) {
                            int i6 = stateIndex + 35;
                            stateValue = i6 % 128;
                            int errorCode2 = errorResponse.getErrorCode();
                            if (i6 % 2 != 0) {
                                int i8 = 77 / 0;
                            }
                            if (errorCode2 == 1201086) {
                                res.setDisplayText(context.getString(R.string.hypr_error_display_server_access_denied));
                                stateIndex = (stateValue + 73) % 128;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Read and parse failures are caught and optionally logged, so the callback still
                // receives the partly filled result.
                if (App.isShowRelease(context, 66049L)) {
                    Log.e(this.logTag, "onSubscribeError exception", e);
                }
            }
        }
        // Every path that reaches this line notifies the callback once, with whichever fields were
        // filled above.
        jsonObjectHandler.onFail(res);
        int i10 = stateIndex;
        int i11 = (i10 & 45) + (i10 | 45);
        stateValue = i11 % 128;
        if (i11 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Ignores all four arguments, clears the shared Disposable slot without disposing it, and
     * returns null. A caller that needs the subscription ended must dispose it first, as
     * getExecutorService does.
     */
    public static Object isDebug(Object[] args, int first, int second, int time) {
        int i4 = stateIndex;
        stateValue = ((i4 & 31) + (i4 | 31)) % 128;
        disposable = null;
        stateValue = (stateIndex + 83) % 128;
        return null;
    }

    /**
     * Private shortcut that clears the slot through the static isDebug with the same fixed
     * arguments that getExecutorService passes.
     */
    private static void clearDisposable() {
        isDebug(new Object[0], -1410306564, 1410306564, ((int) System.currentTimeMillis()));
    }
}
