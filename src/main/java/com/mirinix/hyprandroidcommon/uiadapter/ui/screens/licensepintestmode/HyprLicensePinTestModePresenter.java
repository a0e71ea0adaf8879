/*
 * Takes the text from the test-mode screen, treats it as either a QR JSON payload or a plain PIN,
 * stores it in the current app profile, reports the outcome to the host activity and closes it.
 * Text containing "{" is parsed with Gson into a QrCodePayload; its PIN and the payload object are
 * both stored. Any other text is stored directly as the PIN. A failure inside the JSON branch
 * reports a UI-adapter status that advises contacting support and returns early, while a
 * HyprException elsewhere reports that exception's own status. The screen is held weakly, and the
 * activity is cast unchecked to HyprLicensePinActivityInterface.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepintestmode;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprLicensePinActivityInterface;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.ref.WeakReference;

public class HyprLicensePinTestModePresenter
{
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    private final WeakReference<HyprBaseScreenView> viewRef;

    public HyprLicensePinTestModePresenter(HyprBaseScreenView screenView)
    {
        viewRef = new WeakReference<>(screenView);
    }

    public void onPinEntryComplete(Context context, String result)
    {
        HyprBaseScreenView screenView = viewRef.get();
        // Both the screen and its activity are required, and if either is missing, the same log
        // line is written.
        if (screenView != null && screenView.getBaseActivity() != null) {
            try {
                // The profile is looked up through the passed context, not through the activity.
                HyprAppProfile appProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
                // A single brace anywhere picks the JSON path, even if the text is not valid JSON,
                // whereas "1234" takes the plain branch and is stored as-is.
                if (result.contains("{") == true) {
                    // QR code JSON payload
                    try {
                        Gson gson = new Gson();
                        QrCodePayload qrCodePayloadObj = gson.fromJson(result, QrCodePayload.class);
                        appProfile.setInitialOobDeviceSetupPin(context, qrCodePayloadObj.getPin());
                        appProfile.setQrCodePayload(qrCodePayloadObj);
                        if (App.isShowDebug(context, 2050L) == true) {
                            appProfile.getQrCodePayload();
                        }
                    } catch (Exception exception) {
                        String exStr = "onPinEntryComplete parsing QR Code JSON exception: " + exception.toString();
                        HyprSupportLog.addEntry(context, 1L, exStr, TAG, 67585L, exception);
                        // The status carries the exception text for the log and a localized
                        // message meant for the user.
                        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1000,
                                exStr, 114200,
                                screenView.getBaseActivity().getString(R.string.hypr_error_display_screen_license_pin_qr_parse_error), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
                        HyprLicensePinActivityInterface hyprActivity = (HyprLicensePinActivityInterface) screenView.getBaseActivity();
                        hyprActivity.setResultIntentFailed(statusResult);
                        screenView.getBaseActivity().finish();
                        // Returning here keeps the success result below from replacing this
                        // failure.
                        return;
                    }
                } else {
                    // treat plain PIN
                    appProfile.setInitialOobDeviceSetupPin(context, result);
                }
                // Both the JSON branch and the plain branch reach this point when no exception was
                // thrown.
                HyprLicensePinActivityInterface hyprActivity = (HyprLicensePinActivityInterface) screenView.getBaseActivity();
                hyprActivity.setResultIntentSuccess();
            } catch (HyprException hyprException) {
                // This covers HyprException from the profile lookup or from storing a plain PIN.
                HyprSupportLog.addEntry(context, 1L, "onPinEntryComplete exception: " + hyprException.toString(), TAG, 67585L, hyprException);
                HyprLicensePinActivityInterface hyprActivity = (HyprLicensePinActivityInterface) screenView.getBaseActivity();
                hyprActivity.setResultIntentFailed(hyprException.getStatusResult());
            }

            // The activity closes here on both success and HyprException; only the JSON failure
            // path has already closed it.
            screenView.getBaseActivity().finish();
        } else {
            Log.e(TAG, "onPinEntryComplete activity null");
        }
    }

    /**
     * Cancelling closes the activity without recording any result.
     */
    public void onCancel()
    {
        HyprBaseScreenView screenView = viewRef.get();
        if (screenView != null) {
            if (screenView.getBaseActivity() != null) {
                screenView.getBaseActivity().finish();
            }
        }
    }
}
