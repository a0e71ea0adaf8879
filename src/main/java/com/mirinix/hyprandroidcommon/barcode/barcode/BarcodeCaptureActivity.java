/*
 * Runs a back-camera scanner that feeds frames to a Play Services barcode detector and hands each
 * detected code to onObjectDetected, which ends the screen with a result. onCreate restores the
 * persona extra data, binds the preview and overlay views, and builds the detector and camera
 * source once. Each resume wires the views, stores a cancelled result in advance and starts the
 * preview; each pause stops the preview, or releases it when finishing. Trackers from
 * BarcodeTrackerFactory report detections to this activity and draw BarcodeGraphic boxes on the
 * shared overlay. The callback routes the scanned value by its prefix, either to link processing
 * or to a result carrying the raw string, a processed JSON string or the Barcode object.
 */
package com.mirinix.hyprandroidcommon.barcode.barcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBaseCameraActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.hyprlink.DynamicLinkEvent;
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLinkKt;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.IOException;

/**
 * Implements BarcodeDetectionListener so that every tracker built by the factory calls back into
 * onObjectDetected on this instance.
 */
public final class BarcodeCaptureActivity extends HyprBaseCameraActivity
        implements BarcodeTracker.BarcodeDetectionListener {

    /**
     * Extra key under which the whole Barcode object is returned, used only in the regular-barcode
     * case.
     */
    public static final String BARCODE_OBJECT = "Barcode";

    /**
     * Built once in createDetectorAndCamera and set to null if the preview fails to start, after
     * which later resumes skip starting it.
     */
    private CameraSource cameraSource;

    private CameraSourcePreview preview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    private View cancelButton;

    /**
     * Must run after graphicOverlay is bound, because the factory captures the overlay and draws
     * each barcode's box into it.
     */
    private void createDetectorAndCamera() {
        Context applicationContext = getApplicationContext();
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(applicationContext).build();
        BarcodeTrackerFactory barcodeFactory =
                new BarcodeTrackerFactory(graphicOverlay, this,
                        ContextCompat.getColor(applicationContext, R.color.hyprColorBiometricDetected));
        // The MultiProcessor asks the factory for a new tracker for each distinct barcode, so
        // several codes in view each get their own graphic.
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        // A non-operational detector does not stop setup: the camera source below is still built
        // and the low-storage check only shows a toast.
        if (!barcodeDetector.isOperational()) {
            App.isShowDebug(this, 2050L);

            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // With a null receiver, registerReceiver returns the current sticky broadcast, so a
            // non-null result means the low-storage state is active now.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.hypr_barcode_error_low_storage_error, Toast.LENGTH_LONG).show();
                if (App.isShowDebug(this, 2050L)) {
                    getString(R.string.hypr_barcode_error_low_storage_error);
                }
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height and width are passed swapped, so a portrait display of 1080x2340 requests a 2340x1080 preview.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(displayMetrics.heightPixels, displayMetrics.widthPixels)
                .setRequestedFps(30.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
    }


    /**
     * Extra data is loaded before the views, and the detector is built last because it needs
     * graphicOverlay from findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadExtraData(savedInstanceState);

        this.mImageBackground = findViewById(R.id.image_background);

        preview = findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        cancelButton = findViewById(R.id.button_cancel);

        createDetectorAndCamera();
    }

    // Restores the persona extra data from the saved state, falling back to the launching intent.
    private void loadExtraData(Bundle bundle) {
        if (bundle != null) {
            mExtraData = (HyprPersonaExtraData) bundle.getSerializable("OP_DATA_KEY");
        }
        Intent intent = getIntent();
        // Order of precedence: a value in the saved bundle wins, then the launching intent's
        // extra, then a new empty HyprPersonaExtraData.
        if (mExtraData == null) {
            if (intent.hasExtra("INTENT_KEY_PERSONA_EXTRA_DATA")) {
                mExtraData = (HyprPersonaExtraData) intent.getSerializableExtra("INTENT_KEY_PERSONA_EXTRA_DATA");
                return;
            }
            mExtraData = new HyprPersonaExtraData();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved value is read again here, so a restored state replaces whatever onCreate
        // loaded from the intent.
        loadExtraData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in loadExtraData, or the data is lost on recreation.
        outState.putSerializable("OP_DATA_KEY", mExtraData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hypr_common_barcode_activity_capture;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * The cancelled result is set before the camera starts, so leaving by the cancel button or
     * otherwise before a detection reports cancellation.
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();

        setupViews();
        setCancelledResult();
        startCameraSource();
    }

    /**
     * Builds a status result with a TRY_AGAIN action and the abort and cancel strings, returned
     * with RESULT_CANCELED.
     */
    private void setCancelledResult() {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1001,
                        getString(R.string.hypr_barcode_aborted),
                        11100,
                        getString(R.string.hypr_error_display_default_operation_cancel),
                        HyprStatusResult.ResolveAction.TRY_AGAIN));

        setResult(RESULT_CANCELED, returnIntent);
    }

    private void setupViews() {
        // Finishing here keeps the cancelled result that was set on resume.
        cancelButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
        });

        setBackground();
        updateManualQrFallbackVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping on an ordinary pause lets the next resume start the preview again; releasing
        // only when finishing frees the camera for good.
        if (preview != null) {
            if (isFinishing()) {
                preview.release();
            } else {
                preview.stop();
            }
        }

        errorOnBackgroundApp();
    }


    /**
     * A missing or outdated Play Services shows its resolution dialog (request code 9001), but the
     * preview start is still attempted afterwards.
     */
    private void startCameraSource() throws SecurityException {
        int code = GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            if (dlg != null) {
                dlg.show();
            }
        }

        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);

                // The timestamp is recorded only once the preview has started without an
                // exception.
                HyprPerf.getInstance().
                        addTimestamp(this, HyprTimestampType.SHOW_UI_QR_SCAN, 16777216L,
                                null, LOG_TAG, "Show UI QR Scan", "");
            } catch (IOException e) {
                if (App.isShowRelease(this, 67585L)) {
                    Log.e(LOG_TAG, "Unable to start camera source.", e);
                }

                // The source is released and nulled so later resumes do not retry it, then the
                // failure is reported with code 1202.
                cameraSource.release();
                cameraSource = null;

                onErrorResult(1202,
                        "Unable to start camera source.");
            }
        }
    }


    @Override
    public void onObjectDetected(Barcode barcode) {
        App.isShowDebug(this, 2050L);
        // Marks the flow as not started from a dynamic link before any routing happens.
        new DynamicLinkEvent(this).startedFromDynamicLink(false);

        if (barcode != null && barcode.displayValue.toLowerCase().startsWith("https://links.example")) {
            // Dynamic Deep Link.
            processDeeplink(this, barcode.displayValue);

        } else if (HyprLinkKt.isHyprLink(barcode.displayValue, this)) {

            // Hypr Link.
            processHyprLink(this, barcode.displayValue);

        } else if (barcode.displayValue.startsWith("FIDO:/")) {
            // FIDO UI Adapter Barcode.
            finishActivity(10011, new Intent()
                            .putExtra("Barcode2", barcode.displayValue)
                            .putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)));

        } else if (barcode.displayValue.startsWith(getString(R.string.hypr_link_trigger))
                || barcode.displayValue.startsWith(getString(R.string.hypr_link_trigger).replace("https://", "browser://"))) {
            // Hypr Trigger Link.
            finishActivity(10011, new Intent()
                            .putExtra("Barcode2", HyprApp.getDbAdapter().
                                    getDeeplinkProcessedToJsonString(this, Uri.parse(barcode.displayValue)))
                            .putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)));
        } else {
            // Regular Barcode.
            finishActivity(10011, new Intent()
                            .putExtra(BARCODE_OBJECT, barcode)
                            .putExtra("INTENT_KEY_HYPR_STATUS_RESULT",
                                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER)));
        }

    }

}
