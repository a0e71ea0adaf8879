/*
 * Runs a camera preview that decodes QR codes with ML Kit and hands the decoded text to deep-link
 * handling or back to the caller. onCreate builds the camera source through dispatch. Each resume
 * then presets a canceled result, starts the preview with a frame callback and creates a QR-only
 * scanner. While the isProcessingFrame gate is clear, each preview frame goes through dispatch to
 * processBarcodeFrame, which wraps it as a rotated NV21 image and submits it; the asynchronous
 * result reopens the gate and, on a hit, onObjectDetected routes the text. onPause stops or
 * releases the preview and closes the scanner, and the static counters are shared by every
 * instance.
 */
package com.mirinix.hyprandroidcommon.barcode.mlkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.HyprBaseCameraActivity;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSource;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.hyprlink.DynamicLinkEvent;
import com.mirinix.hyprandroidcommon.utils.hyprlink.HyprLinkKt;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.util.List;

public final class MlKitScanningActivity extends HyprBaseCameraActivity {

    /**
     * Extra key under which onObjectDetected returns either the raw decoded text or, for trigger
     * links, the JSON string built from it.
     */
    public static final String BARCODE_STRING = "Barcode2";
    /**
     * Null until startCamera builds it; set back to null when starting the preview fails or
     * releaseScanners frees it, and startCameraSource does nothing while it is null.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview cameraPreview;
    /**
     * Recreated in each onActivityResume and closed in onPause, so frames only reach a live client
     * between those two calls.
     */
    private BarcodeScanner barcodeScanner;
    private TextView titleText;
    private View cancelButton;
    /**
     * Frame gate: set just before a frame goes to the scanner and cleared when the scan succeeds
     * or fails, so frames arriving meanwhile are dropped rather than queued.
     */
    private boolean isProcessingFrame;
    /**
     * Makes sure the title's accessibility focus is scheduled once per activity instance, on the
     * first preview frame rather than at creation.
     */
    private boolean hasFocusScheduled;

    // Rolling counters that drive the parity checks spread through this class.
    private static int callState = 0;
    private static int callCounter = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        callState = (callCounter + 105) % 128;
        super.onCreate(savedInstanceState);
        cameraPreview = findViewById(R.id.preview);
        titleText = findViewById(R.id.text_barcode_title);
        cancelButton = findViewById(R.id.button_cancel);
        // Builds the camera source
        dispatch(new Object[]{this}, 274335154, -274335153, System.identityHashCode(this));
        isProcessingFrame = false;
        hasFocusScheduled = false;
        callState = (callCounter + 59) % 128;
    }

    @Override
    public final int getLayoutId() {
        int i = callState + 87;
        callCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 19 / 0;
        }
        return R.layout.hypr_common_barcode_activity_capture;
    }

    @Override
    public final void onActivityResume() {
        callCounter = (callState + 31) % 128;
        super.onActivityResume();
        setupCancelButton();
        // Presetting a canceled result means that leaving through the cancel button or back
        // navigation reports an abort unless a successful scan later replaces the result.
        returnCancelResult();
        // Preview frames start arriving here, and the ML Kit client is created on every resume and
        // closed again in onPause.
        startCameraSource();
        createScanner();
        callState = (callCounter + 39) % 128;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A finishing activity fully releases the preview; otherwise it is only stopped so the
        // next resume can restart it with the same camera source.
        if (cameraPreview != null) {
            if (isFinishing()) {
                callCounter = (callState + 31) % 128;
                cameraPreview.release();
                int i4 = callState + 53;
                callCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 4 / 3;
                }
            } else {
                cameraPreview.stop();
                callCounter = (callState + 35) % 128;
            }
        }
        // Closed on every pause, whether or not the activity is finishing, since onActivityResume
        // builds a new client anyway.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        errorOnBackgroundApp();
    }

    /**
     * Wires the cancel button to release the scanner and camera source and finish with a fade. The
     * result stays the canceled one set by returnCancelResult.
     */
    private void setupCancelButton() {
        int i = callState + 7;
        callCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 18 / 0;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(v -> {
                callState = (callCounter + 109) % 128;
                releaseScanners();
                MlKitScanningActivity.this.finish();
                overridePendingTransition(R.anim.hypr_common_fade_in, R.anim.hypr_common_fade_out);
                int i2 = callState + 83;
                callCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
            });
        }
        // Called whether or not the cancel button exists.
        updateManualQrFallbackVisibility();
        int i3 = callCounter + 81;
        callState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Posts a delayed accessibility event on the title view, using the delay from
     * AccessibilityUtils. It does nothing when the title view was not found.
     */
    private void scheduleAccessibilityFocus() {
        if (titleText != null) {
            callCounter = (callState + 49) % 128;
            titleText.postDelayed(() -> {
                int i3 = callCounter + 53;
                callState = i3 % 128;
                titleText.sendAccessibilityEvent(i3 % 2 != 0 ? 28 : 8);
                int i5 = callCounter + 53;
                callState = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 90 / 0;
                }
            }, AccessibilityUtils.getFocusDelay());
            callState = (callCounter + 123) % 128;
        }
    }

    /**
     * Builds the abort status from the aborted message, the default cancel display text and a
     * try-again action, and stores it under the status-result extra key with RESULT_CANCELED.
     */
    private void returnCancelResult() {
        Intent returnIntent = new Intent();
        HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                1001,
                getString(R.string.hypr_barcode_aborted),
                11100,
                getString(R.string.hypr_error_display_default_operation_cancel),
                HyprStatusResult.ResolveAction.TRY_AGAIN);
        returnIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", status);
        setResult(RESULT_CANCELED, returnIntent);
        int i2 = callState + 21;
        callCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Starts the preview only when a camera source exists, and records a perf timestamp for the
     * scan screen once the start call returns.
     */
    private void startCameraSource() throws SecurityException {
        callCounter = (callState + 113) % 128;
        if (cameraSource != null) {
            try {
                cameraPreview.start(cameraSource, createPreviewCallback());
                HyprPerf.getInstance().addTimestamp(this,
                        HyprTimestampType.SHOW_UI_QR_SCAN,
                        16777216L,
                        null,
                        LOG_TAG,
                        "Show UI QR Scan",
                        "");
            } catch (Exception e) {
                // The log line is gated by isShowRelease, but the release and error report below
                // always happen on failure, so later resumes skip the start until a new camera
                // source is built.
                String message = "startCameraSource - Unable to start camera source. " + e;
                if (App.isShowRelease(this, 67585L)) {
                    Log.e(LOG_TAG, message, e);
                }
                cameraSource.release();
                cameraSource = null;
                onErrorResult(1202, message);
                return;
            }
            int i4 = callState + 53;
            callCounter = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
        }
    }

    /**
     * Returns the callback handed to the preview. Its first invocation schedules accessibility
     * focus, and later frames are submitted only while no scan is in flight.
     */
    private Camera.PreviewCallback createPreviewCallback() {
        callCounter = (callState + 117) % 128;
        Camera.PreviewCallback createPreviewCallback = (data, camera) -> {
            if (!hasFocusScheduled) {
                callCounter = (callState + 61) % 128;
                hasFocusScheduled = true;
                scheduleAccessibilityFocus();
            }
            // Frames arriving while a scan is in flight are dropped here, so at most one scan is
            // ever pending.
            if (!isProcessingFrame) {
                try {
                    Camera.Parameters params = camera.getParameters();
                    // The preview size is read for every frame so the NV21 buffer is described
                    // with the camera's actual dimensions, not the size requested in startCamera.
                    if (params != null) {
                        int w = params.getPreviewSize().width;
                        int h = params.getPreviewSize().height;
                        dispatch(new Object[]{this, data, Integer.valueOf(w), Integer.valueOf(h)},
                                -1853681548, 1853681548, w);
                        return;
                    }
                    // Null parameters and any exception both end in onErrorResult, and the frame
                    // is not scanned.
                    String message = "getPreviewCallback - Cannot scan QR - parameters null";
                    Log.e(LOG_TAG, message);
                    onErrorResult(1202, message);
                } catch (Exception e) {
                    String message = "getPreviewCallback - Cannot scan QR - exception: " + e;
                    Log.e(LOG_TAG, message, e);
                    onErrorResult(1202, message);
                    return;
                }
                int i5 = callCounter + 69;
                callState = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 39 / 0;
                }
            }
        };
        int i3 = callCounter + 39;
        callState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 19 / 0;
        }
        return createPreviewCallback;
    }

    /**
     * Restricting the client to QR codes means other symbologies in view are never reported to
     * onBarcodesDetected.
     */
    private void createScanner() {
        barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build());
        int i = callCounter + 19;
        callState = i % 128;
        if (i % 2 != 0) {
            int i1 = 42 / 0;
        }
    }

    /**
     * Sends a frame down the same dispatch path as the preview callback, with the width again as
     * the last argument.
     */
    private void onPreviewFrame(byte[] data, int width, int height) {
        dispatch(new Object[]{this, data, Integer.valueOf(width), Integer.valueOf(height)},
                -1853681548, 1853681548, width);
    }

    /**
     * Uses the same dispatch arguments as onCreate, so it takes the same route.
     */
    private void buildCameraSource() {
        dispatch(new Object[]{this}, 274335154, -274335153, System.identityHashCode(this));
    }

    /**
     * Success handler for a scan. An empty list or a barcode without a raw value just reopens the
     * gate so the next frame is scanned.
     */
    private void onBarcodesDetected(List<Barcode> barcodes) {
        callState = (callCounter + 67) % 128;
        if (!barcodes.isEmpty()) {
            int i2 = callCounter + 87;
            callState = i2 % 128;
            Barcode barcodeResult = i2 % 2 != 0 ? barcodes.get(1) : barcodes.get(0);
            if (barcodeResult.getRawValue() != null) {
                onObjectDetected(barcodeResult.getRawValue());
            }
        }
        // Cleared only after onObjectDetected returns, so the gate stays closed while a hit is
        // being routed.
        isProcessingFrame = false;
    }

    /**
     * Both branches return the default display's rotation constant (0 to 3), or 0 when no window
     * manager is available.
     */
    private int getDisplayRotation() {
        WindowManager systemService;
        int i = callCounter + 123;
        callState = i % 128;
        int rotation;
        if (!(i % 2 == 0)) {
            systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (systemService == null) {
                rotation = 0;
            } else {
                rotation = systemService.getDefaultDisplay().getRotation();
                callCounter = (callState + 29) % 128;
            }
        } else {
            systemService = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (systemService == null) {
                rotation = 0;
            } else {
                rotation = systemService.getDefaultDisplay().getRotation();
                callCounter = (callState + 29) % 128;
            }
        }
        callCounter = (callState + 89) % 128;
        return rotation;
    }

    /**
     * The loop stops at the first back-facing camera. If there is none, info holds the last camera
     * inspected.
     */
    private int getFrameRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // Adding 360 keeps the value non-negative before the modulo. For example, orientation 90
        // with rotation 1 gives (90 - 90 + 360) % 360 = 0, and orientation 0 with rotation 3 gives
        // (0 - 270 + 360) % 360 = 90.
        return (info.orientation - getDisplayRotation() * 90 + 360) % 360;
    }

    /**
     * Closes the scanner and then releases and clears the camera source. An exception from either
     * step is logged and ends the method.
     */
    private void releaseScanners() {
        int i = callCounter + 97;
        callState = i % 128;
        if (i % 2 == 0) {
            try {
                if (barcodeScanner != null) {
                    barcodeScanner.close();
                    int i3 = callCounter + 49;
                    callState = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i5 = 4 / 4;
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "closeFirebaseScanner exception", e);
                return;
            }
            try {
                if (cameraSource == null) {
                    return;
                }
                cameraSource.release();
                cameraSource = null;
            } catch (Exception e5) {
                Log.e(LOG_TAG, "closeFirebaseScanner exception", e5);
                return;
            }
            callState = (callCounter + 103) % 128;
        } else {
            try {
                throw null;
            } catch (Exception e) {
                Log.e(LOG_TAG, "closeFirebaseScanner exception", e);
            }
        }
    }

    /**
     * Releases the scanner and camera before routing, and records that the flow was not started
     * from a dynamic link. It then picks the first matching rule: the scan-links prefix, a hypr
     * link, a FIDO prefix, the trigger link, or plain text.
     */
    public final void onObjectDetected(String decodedText) {
        int i = callCounter + 65;
        callState = i % 128;
        boolean showDebug = App.isShowDebug(this, 2050L);
        if (i % 2 != 0) {
            int i1 = 11 / 0;
        }
        if (showDebug && decodedText != null) {
            String tag = LOG_TAG;
        }
        releaseScanners();
        new DynamicLinkEvent(this).startedFromDynamicLink(false);
        // Only this check lowercases the text, so its prefix matches in any case while the FIDO
        // and trigger prefixes below are case-sensitive.
        if (decodedText.toLowerCase().startsWith("https://scan-links.example")) {
            int i3 = callCounter + 85;
            callState = i3 % 128;
            if (!(i3 % 2 != 0)) {
                processDeeplink(this, decodedText);
            } else {
                processDeeplink(this, decodedText);
                int i4 = 32 / 0;
            }
        } else if (HyprLinkKt.isHyprLink(decodedText, this)) {
            processHyprLink(this, decodedText);
        } else if (decodedText.startsWith("FIDO:/")) {
            HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
            finishActivity(10011,  new Intent().putExtra(BARCODE_STRING, decodedText).putExtra("INTENT_KEY_HYPR_STATUS_RESULT", status));
            int i4 = callCounter + 97;
            callState = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 68 / 0;
            }
        } else if (decodedText.startsWith(getString(R.string.hypr_link_trigger)) || decodedText.startsWith(getString(R.string.hypr_link_trigger).replace("https://", "browser://"))) {
            HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
            finishActivity(10011,  new Intent()
                    .putExtra(BARCODE_STRING, HyprApp.getDbAdapter().getDeeplinkProcessedToJsonString(this, Uri.parse(decodedText)))
                    .putExtra("INTENT_KEY_HYPR_STATUS_RESULT", status));
        } else {
            HyprStatusResult status = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
            finishActivity(10011,  new Intent().putExtra(BARCODE_STRING, decodedText).putExtra("INTENT_KEY_HYPR_STATUS_RESULT", status));
        }
    }

    /**
     * Reached through dispatch. It reads the display metrics and passes the height first and the
     * width second as the requested preview size, so a 1080x2340 portrait screen requests 2340 by
     * 1080, at 30 fps with continuous-picture focus.
     */
    private static Object startCamera(Object[] args) {
        final MlKitScanningActivity self = (MlKitScanningActivity) args[0];
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = self.getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        self.cameraSource = new CameraSource.Builder(self.getApplicationContext())
                .setFacing(0)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels)
                .setRequestedFps(30.0f)
                .build();
        int i = callState + 53;
        callCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reached through dispatch with the activity, the frame bytes, the width and the height in
     * that order. Callers must keep that argument layout.
     */
    private static Object processBarcodeFrame(Object[] args) {
        final MlKitScanningActivity self = (MlKitScanningActivity) args[0];
        final byte[] data = (byte[]) args[1];
        final int width = ((Number) args[2]).intValue();
        final int height = ((Number) args[3]).intValue();
        if (App.isShowDebug(self, 2050L)) {
            int z = callState + 25;
            callCounter = z % 128;
            String str = self.LOG_TAG;
            if (z % 2 == 0) {
                throw null;
            }
        }
        // The gate is closed before the asynchronous call so frames delivered while the scan runs
        // are dropped by the preview callback.
        self.isProcessingFrame = true;
        // NV21 matches the preview buffer format, and the rotation lets ML Kit read codes upright
        // whatever the display orientation.
        InputImage image = InputImage.fromByteArray(
                data,
                width,
                height,
                self.getFrameRotation(),
                ImageFormat.NV21
        );
        // Both the success and the failure path reopen the gate; without the failure listener one
        // failed scan would stop all further scanning.
        self.barcodeScanner.process(image)
                .addOnSuccessListener(self::onBarcodesDetected)
                .addOnFailureListener(e -> self.isProcessingFrame = false);
        int z = callState + 31;
        callCounter = z % 128;
        if (z % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Routes to the camera setup when the mixed expression equals 1, otherwise to frame processing.
    public static Object dispatch(Object[] args, int selector, int arg1, int arg2) {
        int notSelector = ~selector;
        // The call sites from onCreate and buildCameraSource pass one selector pair and the
        // preview paths pass another. This sum alone decides the target, so changing selector,
        // arg1 or arg2 at any call site can change the route.
        int s1 = selector * -419 + arg1 * 421 + ~(arg1 | arg2) * 420 + (arg1 | notSelector) * -420
                + (~(arg1 | ~arg2) | ~(notSelector | ~arg1)) * 420;
        return (s1 != 1) ? processBarcodeFrame(args) : startCamera(args);
    }
}
