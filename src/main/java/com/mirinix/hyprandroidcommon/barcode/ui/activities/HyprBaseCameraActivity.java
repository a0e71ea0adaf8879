/*
 * Base screen for barcode and QR camera activities. Subclasses supply the layout, and onCreate
 * inflates it and wires an optional fallback button that closes with result code 2. Scanned links
 * are resolved through Firebase Dynamic Links or HyprLink short-link expansion, turned into a
 * profiles JSON string by the db adapter, and returned with result 10011 through finishActivity.
 * Failures go through onErrorResult, which writes a support log entry and finishes with result
 * 1000 and a contact-support status. setBackground reads mExtraData, so a subclass must assign it
 * before calling that method.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLink;
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLinkListener;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public abstract class HyprBaseCameraActivity extends HyprBaseActivity {

    /**
     * Built from the runtime class name, so each subclass logs under its own tag with the shared
     * prefix.
     */
    public final String LOG_TAG = "HYPR_CM_" + getClass().getSimpleName();

    protected static final String PERSONA_EXTRA_DATA = "OP_DATA_KEY";

    /**
     * Result code returned when the user taps the fallback button, distinct from the 10011 success
     * and 1000 error codes passed to finishActivity.
     */
    protected static final int RESULT_CODE_NO_CAMERA_QR_FALLBACK = 2;

    /**
     * Precondition: this must be non-null before setBackground runs, because that method
     * dereferences it without a check.
     */
    public HyprPersonaExtraData mExtraData;
    /**
     * Default background image that is hidden when an alternate skin drawable is applied. If it is
     * null, setBackground changes nothing.
     */
    public ImageView mImageBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById below, or the fallback button lookup would
        // always return null.
        int layoutId = getLayoutId();

        setContentView(layoutId);

        Button fallbackButton = findViewById(R.id.button_fallback);
        // Layouts without button_fallback are allowed, and the listener is attached only when the
        // button exists.
        if (fallbackButton != null) {
            fallbackButton.setOnClickListener(createFallbackClickListener());
        }
    }

    /**
     * Alt-1 wins when both skin flags are set, and alt-2 is checked only when alt-1 is false. With
     * neither flag set, the layout keeps its default background and the image stays visible.
     */
    protected void setBackground() {
        if (App.isShowDebug(this, 2050L)) {
            mExtraData.isUiSkinAlt1();
            mExtraData.isUiSkinAlt2();
        }

        View backgroundView = findViewById(R.id.layout_barcode_activity);
        if (backgroundView == null || mImageBackground == null) {
            return;
        }

        if (mExtraData.isUiSkinAlt1()) {
            applyBackground(backgroundView, R.drawable.hypr_common_one_primary_alt_1_background);
        } else if (mExtraData.isUiSkinAlt2()) {
            applyBackground(backgroundView, R.drawable.hypr_common_one_primary_alt_2_background);
        }
    }

    private void applyBackground(View backgroundView, int backgroundResId) {
        if (App.isShowDebug(this, 2050L)) {
        }

        // Hiding the image is needed because it would otherwise cover the new drawable.
        backgroundView.setBackground(ContextCompat.getDrawable(this, backgroundResId));
        // Hide the default background image behind the alternate drawable
        mImageBackground.setVisibility(View.GONE);
    }

    private View.OnClickListener createFallbackClickListener() {
        return v -> {
            // No data intent is attached, so the caller sees only result code 2.
            setResult(RESULT_CODE_NO_CAMERA_QR_FALLBACK);
            finish();
        };
    }

    protected abstract int getLayoutId();

    /**
     * Checks whether or not Manual QR fallback functionality is on or off
     *
     * @return Boolean flag indicating whether Manual QR fallback functionality is on or off
     */
    protected Boolean isManualQrFallbackOn() {
        // Only a case-insensitive "true" enables the fallback. For example, "TRUE" gives true,
        // while "yes" or an empty string gives false. The boxed result is never null.
        boolean result = false;

        String isFallbackMode = getResources().getString(R.string.hypr_common_qr_fallback_enabled_override);
        if (!TextUtils.isEmpty(isFallbackMode)) {
            if (isFallbackMode.equalsIgnoreCase("true")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Update Manual QR fallback button visibility depending on whether the fallback is on
     */
    protected void updateManualQrFallbackVisibility() {
        // Unlike onCreate, this does not check for null, so the layout must contain
        // button_fallback. INVISIBLE keeps the button's space in the layout.
        findViewById(R.id.button_fallback).setVisibility(isManualQrFallbackOn() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Setup dynamic deep link listeners
     */
    protected void processDeeplink(Context context, String url) {
        // getDynamicLink takes an Intent, so the url is wrapped as the data of an otherwise empty
        // Intent.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));

        // Listeners are scoped to this activity, so the Task API drops them when the activity
        // stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        String errorMessageString = "";
                        try {
                            Uri deepLink = null;
                            // When there is no pending link data, deepLink stays null and is
                            // passed to the adapter as null.
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                            }

                            if (App.isShowDebug(context, 2050L)) {
                            }

                            String processedProfilesJson = HyprSetup.getHyprDbAdapter().getDeeplinkProcessedToJsonString(context, deepLink);

                            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                            Intent deepLinkIntent = new Intent().putExtra("Barcode2", processedProfilesJson).putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
                            finishActivity(10011, deepLinkIntent);
                            // Returning here skips the shared error call below, which is reached
                            // only after the try block throws.
                            return;
                        } catch (Exception e) {
                            errorMessageString = "processDeeplink exception: " + e;

                            if (App.isShowDebug(context, 2050L)) {
                                Log.e(LOG_TAG, errorMessageString, e);
                            }
                        }

                        // errorMessageString holds the exception text by this point, and the code
                        // is the same 1202 used for Firebase failures.
                        onErrorResult(1202, errorMessageString);
                    }
                }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (App.isShowDebug(context, 2050L)) {
                    Log.e(LOG_TAG, "processDeeplink FirebaseDynamicLinks.getDynamicLinks exception", e);
                }

                onErrorResult(1202, "processDeeplink FirebaseDynamicLinks.getDynamicLinks exception");
            }
        });
    }

    /**
     * Resolve the short HYPR link to its long link and return the processed deeplink data
     */
    protected void processHyprLink(Context context, String deeplinkUrl) {
        // Captured so the anonymous listener can call the outer onErrorResult explicitly.
        final HyprBaseCameraActivity activity = this;

        new HyprLink(context)
            .shortLink(deeplinkUrl)
            .getLongLink(new HyprLinkListener() {
                @Override
                public void onSuccess(String deeplink) {
                    String processedProfilesJson = HyprSetup.getHyprDbAdapter().getDeeplinkProcessedToJsonString(context, Uri.parse(deeplink));

                    HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
                    Intent hyprLinkIntent = new Intent()
                            .putExtra("Barcode2", processedProfilesJson)
                            .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
                    // Success returns the same extras and 10011 code as the Firebase path, so
                    // callers need not know which resolver was used.
                    finishActivity(10011, hyprLinkIntent);
                }

                @Override
                public void onFailure(String errorMessage) {
                    String errorMessageString = "processDeeplink Hyprlink.getDynamicLink exception__" + errorMessage;

                    if (App.isShowDebug(context, 2050L)) {
                        Log.e(LOG_TAG, errorMessageString, null);
                    }

                    activity.onErrorResult(1202, errorMessageString);
                }
            });
    }

    /*
     * Generate and return the error result to launching activity
     */
    protected void onErrorResult(int hyprResultCode, String localizedHyprMessage) {
        // Records the message in the support log before the activity finishes, so the failure is
        // kept apart from the returned status.
        HyprSupportLog.addEntry(this, 1L, localizedHyprMessage,
                LOG_TAG, 67585L, null);

        // Combines the internal code (for example 1202) and raw message with the fixed code
        // 114100, a localized display string and a contact-support action.
        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, hyprResultCode, localizedHyprMessage, 114100, getString(R.string.hypr_error_display_barcode_scanner_failed_start), HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        Intent intent = new Intent().putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        // Result code 1000 tells the launching activity this is an error, as opposed to 10011 for
        // success.
        finishActivity(1000, intent);
    }

    /*
     * Finish this activity with the given result
     * - add default animation for activity close
     */
    protected void finishActivity(int resultStatus, Intent intent) {
        // The timestamp is recorded before finish so that every exit through this method is
        // measured.
        HyprPerf.getInstance().addTimestamp(this, HyprTimestampType.FINISH_UI_QR_SCAN, 16777216L, null, LOG_TAG, "Finished UI QR Scan", "");

        setResult(resultStatus, intent);
        finish();
        // Called right after finish so the fade animations replace the default close transition.
        overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
    }
}
