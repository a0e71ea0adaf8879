package com.mirinix.hyprandroidcommon.barcode.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
final class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final String tag = "AUTH_CM_" + this.getClass().getSimpleName();

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeTracker.BarcodeDetectionListener listener;

    private final int barcodeColor;

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay,
                          BarcodeTracker.BarcodeDetectionListener listener, int color) {
        overlay = barcodeGraphicOverlay;
        this.listener = listener;
        this.barcodeColor = color;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return createTracker();
    }

    private Tracker<Barcode> createTracker() {
        BarcodeGraphic graphic = new BarcodeGraphic(overlay);
        graphic.setColor(barcodeColor);
        BarcodeTracker tracker = new BarcodeTracker(overlay, graphic);
        // With a null listener the tracker still draws but reports detections to no one.
        if (listener != null) {
            tracker.setDetectionListener(listener);
        }
        return tracker;
    }
}
