/*
 * Keeps the camera source it was last given so that stop and release can reach it. The first start
 * also clears the overlay before the source starts. After release the field is null.
 */
package com.mirinix.hyprandroidcommon.barcode.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The view that shows the camera picture and starts and stops the camera source with the screen.
 */
public class CameraSourcePreview extends FrameLayout {

    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        if (overlay != null) {
            // Clearing first removes graphics left from an earlier scan before new detections
            // arrive.
            overlay.clear();
        }
        cameraSource.start();
    }

    public void start(CameraSource cameraSource, Camera.PreviewCallback previewCallback) throws IOException {
        this.cameraSource = cameraSource;
        cameraSource.start(previewCallback);
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            // Nulling the field turns a repeated release or a later stop into a no-op instead of
            // releasing the detector twice.
            cameraSource = null;
        }
    }
}
