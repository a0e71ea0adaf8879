/*
 * Stand-in for the device camera that feeds the QR scanners: this host has no camera, so no
 * frame ever comes. In place of a frame, the QR text the stand-in was shown with showQrCode is
 * handed to the scanner's detector as one decoded QR code once the source starts. Nothing shown,
 * nothing detected: the scanner waits as in front of an empty camera (see README).
 */
package com.mirinix.hyprandroidcommon.barcode.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;
import java.lang.reflect.Field;

public class CameraSource {

    private static String shownQrCode;

    private final Detector<?> detector;
    private boolean started;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * What the camera sees next: the text of a QR code, as a scanner would decode it.
     */
    public static void showQrCode(String qrCode) {
        shownQrCode = qrCode;
    }

    public CameraSource start() throws IOException {
        started = true;
        final String qrCode = shownQrCode;
        if (detector != null && qrCode != null) {
            shownQrCode = null;
            new Handler(Looper.getMainLooper()).post(() -> detect(qrCode));
        }
        return this;
    }

    public CameraSource start(Camera.PreviewCallback previewCallback) throws IOException {
        // No frame bytes come from this camera, so a frame reader gets nothing.
        started = true;
        return this;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        stop();
        if (detector != null) {
            detector.release();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void detect(String qrCode) {
        if (!started) {
            return;
        }
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.valueFormat = Barcode.TEXT;
        barcode.rawValue = qrCode;
        barcode.displayValue = qrCode;
        barcode.cornerPoints = new Point[]{new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100)};
        SparseArray<Barcode> detectedItems = new SparseArray<>();
        detectedItems.append(0, barcode);
        Detector.Processor processor = processorOf(detector);
        if (processor != null) {
            processor.receiveDetections(new Detector.Detections(detectedItems, new Frame.Metadata(), true));
        }
    }

    // The detector keeps its processor private; the stand-in hands its detection straight to it.
    private static Detector.Processor<?> processorOf(Detector<?> detector) {
        for (Field field : Detector.class.getDeclaredFields()) {
            if (field.getType() == Detector.Processor.class) {
                try {
                    field.setAccessible(true);
                    return (Detector.Processor<?>) field.get(detector);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
