/*
 * Draws one detected barcode's bounding box as a stroked rectangle, 4 pixels wide, on a
 * GraphicOverlay. Callers push each new detection through updateBarcode, which stores it in a
 * volatile field and posts a redraw. draw reads that field and maps the box corners through the
 * overlay's translateX and translateY. Until a barcode is set, nothing is drawn.
 */
package com.mirinix.hyprandroidcommon.barcode.barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

/**
 * Graphic instance for drawing the bounding box of a detected barcode within an associated
 * graphic overlay view.
 */
public final class BarcodeGraphic extends GraphicOverlay.Graphic {

    private final String tag = "AUTH_CM_" + this.getClass().getSimpleName();

    private int id;

    private final Paint paint;
    private volatile Barcode barcode;

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        float strokeSize = 4.0f;
        paint.setStrokeWidth(strokeSize);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getId() {
        int id = this.id;
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    // Stores the latest barcode and requests a redraw of the overlay.
    final void updateBarcode(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        // Read into a local once, so a concurrent updateBarcode cannot change the value between
        // the null check and its use.
        Barcode barcode = this.barcode;
        if (barcode == null) {
            return;
        }
        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, paint);
    }
}
