/*
 * Finishes an authenticator Activity and hands a HyprStatusResult back to its caller in the result
 * Intent under "INTENT_KEY_HYPR_STATUS_RESULT". The methods that take a HyprAsmInterface also
 * attach a "message" extra, built by buildAsmErrorResponse as an ASM response JSON that matches
 * the current request type. onAsmErrorFinishWithAuth wraps a failed lower-level status in an
 * ASM-level status and uses getAsmStatusFromTlvStatus to map the lower code to an ASM code. That
 * mapped code decides what the user sees. The static counters guardA and guardB are shared by
 * every method here and are rewritten on most calls.
 */
package com.mirinix.hyprandroidcommon.asm;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticateOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetInfoOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegistrationsOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegisterOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import org.json.JSONException;

/**
 * Finish and bubble up the errors to the caller's UAF interface
 */

public final class AsmAuthErrorHandling {

    /**
     * Every write to guardA and guardB adds a positive constant and reduces the result mod 128, so
     * starting from 1 and 0 both stay within 0–127.
     */
    private static int guardA = 1;
    private static int guardB;

    /**
     * Finish the Activity and return the error result to the caller
     *
     * @param activity Activity
     * @param hyprStatusResult HyprStatusResult
     */
    public static void finishAuthenticatorOnError(
            Activity activity,
            HyprStatusResult hyprStatusResult
    ) {

        // A new Intent is built on each call, so no extras carry over from an earlier result.
        final Intent intent = new Intent();

        intent.putExtra(
                "INTENT_KEY_HYPR_STATUS_RESULT",
                hyprStatusResult
        );

        // The custom result code 10012, not RESULT_OK, is what separates this failure path for the
        // caller. setResult has to come before finish, or the result is not delivered.
        activity.setResult(10012, intent);
        activity.finish();
        int i1 = guardA + 47;
        guardB = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Finish the Activity with RESULT_OK and the given status result
     *
     * @param activity Activity
     * @param hyprStatusResult hyprStatusResult
     */
    public static void onAsmErrorStatusProvidedFinish(
            Activity activity,
            HyprStatusResult hyprStatusResult
    ) {

        final Intent intent = new Intent();

        intent.putExtra(
                "INTENT_KEY_HYPR_STATUS_RESULT",
                hyprStatusResult
        );

        // The call reports RESULT_OK even on error, so the caller must read the status-result
        // extra to learn the real outcome.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        int i = guardA;
        guardB = (((i | 7) << 1) - (i ^ 7)) % 128;
    }

    /**
     * Finish the Activity with RESULT_OK, the given status result and an ASM error response message
     *
     * @param hai HyprAsmInterface
     * @param hyprStatusResult hyprStatusResult
     */
    public static void onAsmErrorStatusProvidedFinish(
            HyprAsmInterface hai,
            HyprStatusResult hyprStatusResult
    ) {

        final Intent intent = new Intent();

        intent.putExtra(
                "INTENT_KEY_HYPR_STATUS_RESULT",
                hyprStatusResult
        );

        // The message is the ASM response JSON for the current request, or an empty string if the
        // JSON could not be serialized.
        intent.putExtra(
                "message",
                buildAsmErrorResponse(hai)
        );

        // The result and the finish go to the same base Activity, which is fetched from hai each
        // time.
        hai.getBaseActivity().setResult(Activity.RESULT_OK, intent);
        hai.getBaseActivity().finish();
        int i = guardB;
        guardA = ((i ^ 125) + ((i & 125) << 1)) % 128;
    }

    /**
     * Called when the auth core reports an error; finishes with an ASM error status wrapping it
     *
     * @param hai HyprAsmInterface
     * @param errorAsmMessage String
     * @param authCoreHyprStatusResult HyprStatusResult
     */
    public static void onAsmErrorFinishWithAuth(
            HyprAsmInterface hai,
            String errorAsmMessage,
            HyprStatusResult authCoreHyprStatusResult
    ) {

        final Intent intent = new Intent();

        // The status starts as FIDO_ASM with error code 1 and the caller's message. If the
        // auth-core result succeeded, it is sent as is, with code 1 and no lower-level status.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(
                HyprStatusResult.StatusType.FIDO_ASM,
                1,
                errorAsmMessage
        );

        // A lower-level result is chained and its code remapped only when that result failed.
        if (!authCoreHyprStatusResult.isSuccess()) {
            int i3 = (guardB & 99) + (guardB | 99);
            guardA = i3 % 128;
            if (i3 % 2 == 0) {
                hyprStatusResult.setLowerLevelHyprStatusResult(authCoreHyprStatusResult);
                // The lower error code is narrowed to short and then mapped. For example, a lower
                // code of 5 becomes ASM code 3, and a lower code of 4 becomes 2. Both branches do
                // the same work.
                hyprStatusResult.setErrorCode(getAsmStatusFromTlvStatus((short)authCoreHyprStatusResult.getErrorCode()));
            } else {
                hyprStatusResult.setLowerLevelHyprStatusResult(authCoreHyprStatusResult);
                hyprStatusResult.setErrorCode(getAsmStatusFromTlvStatus((short)authCoreHyprStatusResult.getErrorCode()));
            }

            // A mapped code of 3, which comes from TLV status 5, is treated as a user cancel:
            // TRY_AGAIN with display code 11100. Any other code shows the lower-level ASM error
            // text with display code 112532 and CONTACT_SUPPORT.
            if (hyprStatusResult.getErrorCode() != 3) {
                hyprStatusResult.setDisplayText(hai.getBaseActivity().getString(R.string.hypr_error_display_auth_err_asm_lower));
                hyprStatusResult.setDisplayCode(112532);
                hyprStatusResult.setResolveAction(HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                int i4 = guardB;
                guardA = ((i4 & 97) + (i4 | 97)) % 128;
            } else {
                hyprStatusResult.setExtraInfo(hai.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel));
                hyprStatusResult.setDisplayCode(11100);
                hyprStatusResult.setDisplayText(hai.getBaseActivity().getString(R.string.hypr_error_display_default_operation_cancel));
                hyprStatusResult.setResolveAction(HyprStatusResult.ResolveAction.TRY_AGAIN);
            }
        }

        // The extra holds the composed ASM status, which links to the lower-level result when that
        // result failed.
        intent.putExtra(
                "INTENT_KEY_HYPR_STATUS_RESULT",
                hyprStatusResult
        );

        intent.putExtra(
                "message",
                buildAsmErrorResponse(hai)
        );

        hai.getBaseActivity().setResult(Activity.RESULT_OK, intent);
        hai.getBaseActivity().finish();
        int i = (int) System.currentTimeMillis();
        int i1 = ~(i ^ 0x88003616 | i & 0x88003616);
        int i2 = -(-((0x449e5513 ^ i1 | i1 & 0x449e5513) * -658));
        int i3 = ((i2 | 0xf60f1acd) << 1) - (i2 ^ 0xf60f1acd);
        int i4 = (i3 & 0x5ec31492) + (0x5ec31492 | i3);
        int i5 = -(-((i1 | 0x449e4101) * 658));
        int i6 = (int) System.currentTimeMillis();
        int i7 = ~(0xbb60cca7 ^ i6 | i6 & 0xbb60cca7);
        int i8 = ~i6;
        int i9 = ~(0x97b1b53e ^ i8 | i8 & 0x97b1b53e);
        int i10 = i7 ^ i9 | i7 & i9;
        int i11 = ~(i8 | 0x449f3358);
        int i12 = -(-((i10 ^ i11 | i10 & i11) * -516));
        int i13 = (i12 ^ 0x6b0314fe) + ((i12 & 0x6b0314fe) << 1);
        int i14 = ~(i6 ^ 0xfb6ecee7 | i6 & 0xfb6ecee7);
        int i15 = ~(0x684e4ac1 ^ i8 | i8 & 0x684e4ac1 | 0x449f3358);
        int i16 = -(-((i14 ^ i15 | i14 & i15) * 516));
        if ((i4 ^ i5) + ((i5 & i4) << 1) <= (i13 ^ i16) + ((i16 & i13) << 1) + (0x93208426 | i11) * 516) {
            int i17 = 28 / 0;
        }
    }

    /**
     * Build the ASM error response JSON for the current request type
     *
     * @param hai HyprAsmInterface
     * @return response message, empty if it could not be built
     */
    private static String buildAsmErrorResponse(HyprAsmInterface hai) {
        // The outer catch passes any Throwable, checked or not, to sneakyThrow, which rethrows it
        // unchanged.
        try {
            int i = guardA;
            guardB = (((i | 47) << 1) - (i ^ 47)) % 128;

            // The result starts empty and stays empty if building the JSON throws JSONException,
            // so callers always get a non-null String.
            String result = "";
            // This needs non-null hai, data model and ASM request; only the request type itself
            // may be null.
            final Request reqType = hai.getAsmDataModel().getAsmRequest().getRequestType();
            // With no request type, the response is a bare ASMResponse with status 1 and no
            // payload.
            if (reqType == null) {
                BaseJsonObject resultObj =
                        new ASMResponse<>(1);

                try {
                    result = resultObj.getJsonObject().toString();
                    int i2 = guardB;
                    guardA = ((i2 & 95) + (i2 | 95)) % 128;
                } catch (JSONException e1) {
                    // an empty message is returned
                }
            } else {
                // maps the request type to its case number through a class resolved at runtime
                int pressedStateDuration = ViewConfiguration.getPressedStateDuration() >> 16;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The request type's ordinal indexes an int array read from a static field of a
                // class loaded through AsmClassLoader. The value found there picks one of the
                // cases below.
                int requestCase = ((int[]) ((Class) AsmClassLoader.loadClass(pressedStateDuration,
                        (char) (51954 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 59)).getDeclaredField("isShowRelease")
                        .get(null))[reqType.ordinal()];
                switch (requestCase) {
                    // Case 1 wraps a new, empty RegisterOut in a status-1 response, so the payload
                    // shape matches the operation that failed.
                    case 1:
                        // allows us to build the API into the asm response
                        BaseJsonObject resultObj
                                = new ASMResponse<>(1, new RegisterOut());
                        try {
                            result = resultObj.getJsonObject().toString();
                        } catch (JSONException e1) {
                            // an empty message is returned
                        }
                        break;

                    // Case 2 does the same with a new AuthenticateOut.
                    case 2:
                        // allows us to build the API into the asm response
                        BaseJsonObject resultObjAuth
                                = new ASMResponse<>(1, new AuthenticateOut());
                        try {
                            result = resultObjAuth.getJsonObject().toString();
                        } catch (JSONException e1) {
                            // an empty message is returned
                        }
                        break;

                    // Case 3 does the same with a new GetInfoOut.
                    case 3:
                        // allows us to build the API into the asm response
                        BaseJsonObject resultObjInfo
                                = new ASMResponse<>(1, new GetInfoOut());
                        try {
                            result = resultObjInfo.getJsonObject().toString();
                            guardB = (guardA + 119) % 128;
                        } catch (JSONException e1) {
                            // an empty message is returned
                        }
                        break;

                    // Case 4 does the same with a new GetRegistrationsOut.
                    case 4:
                        // allows us to build the API into the asm response
                        BaseJsonObject resultObjReg
                                = new ASMResponse<>(1, new GetRegistrationsOut());
                        try {
                            result = resultObjReg.getJsonObject().toString();
                        } catch (JSONException e1) {
                            // an empty message is returned
                        }
                        break;

                    // Any other case number gets the payload-free status-1 response, the same as a
                    // null request type.
                    default:
                        BaseJsonObject resultObjElse
                                = new ASMResponse<>(1);
                        try {
                            result = resultObjElse.getJsonObject().toString();
                        } catch (JSONException e) {
                            // an empty message is returned
                        }
                        break;
                }
            }

            try {
                // The return value is discarded, and any exception from this check is swallowed,
                // so it never stops the response from being returned.
                com.mirinix.hyprandroidcommon.App.isShowDebug(hai.getBaseActivity(), 524354L);
            } catch (Exception e) {
                // ignored
            }

            int i1 = guardA;
            guardB = ((i1 ^ 109) + ((i1 & 109) << 1)) % 128;
            return result;

        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword only lets this catch end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Standardized UAF script mappings for error codes
     *
     * @param tlvStatus error code Short
     * @return statuscode Short
     */
    public static short getAsmStatusFromTlvStatus(short tlvStatus) {
        int i = guardA;
        int i1 = i + 101;
        int i2 = i1 % 128;
        guardB = i2;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The mapping is: 0 gives 0, 1 gives 1, 2, 3 and 4 give 2, and 5 gives 3. Negative or
        // larger values fall to the default. For example, tlvStatus 3 returns 2.
        switch (tlvStatus) {
            case 0:
                guardB = (((i | 51) << 1) - (i ^ 51)) % 128;
                return 0;
            case 1: {
                int i3 = ((i2 | 43) << 1) - (i2 ^ 43);
                guardA = i3 % 128;
                if (i3 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return 1;
            }
            case 2: {
                int i3 = i + 37;
                guardB = i3 % 128;
                if (i3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return 2;
            }
            case 3: {
                int i3 = ((i | 69) << 1) - (i ^ 69);
                guardB = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 62 / 0;
                }
                return 2;
            }
            case 4:
                return 2;
            case 5:
                return 3;
            // An unrecognized TLV status maps to 1, the same code used for a generic failure.
            default:
                // default to unknown error
                return 1;
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so a checked exception escapes without
        // being wrapped or declared by the caller.
        throw (T) thrown;
    }
}
