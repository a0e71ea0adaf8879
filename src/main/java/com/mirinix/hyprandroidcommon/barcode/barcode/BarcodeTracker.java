package com.mirinix.hyprandroidcommon.barcode.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Follows one detected barcode: its graphic is shown on the overlay while it is in view, and the
 * listener hears of it when it first appears.
 */
final class BarcodeTracker extends Tracker<Barcode> {

    /**
     * Told of each barcode newly seen by the camera.
     */
    public interface BarcodeDetectionListener {
        void onObjectDetected(Barcode barcode);
    }

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic graphic;
    private BarcodeDetectionListener detectionListener;

    BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        this.overlay = overlay;
        this.graphic = graphic;
    }

    void setDetectionListener(BarcodeDetectionListener detectionListener) {
        this.detectionListener = detectionListener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        graphic.setId(id);
        if (detectionListener != null) {
            detectionListener.onObjectDetected(item);
        }
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item) {
        overlay.add(graphic);
        graphic.updateBarcode(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detectionResults) {
        overlay.remove(graphic);
    }

    @Override
    public void onDone() {
        overlay.remove(graphic);
    }
}
