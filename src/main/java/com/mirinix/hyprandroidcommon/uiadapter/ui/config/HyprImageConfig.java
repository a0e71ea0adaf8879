/*
 * Provides the logo bitmap, first rasterizing a bundled vector drawable at construction.
 * getCustomerLogo checks that an action adapter and at least one app profile exist, then reads a
 * logo string from the V1 customer config when the negotiated RP version is 1 or from the RP
 * config otherwise. Only "data:image/" values are Base64-decoded, and a decoded bitmap replaces
 * the cached one for every later call. Any failure is logged only in debug mode and returns the
 * cached bitmap, which is null if rasterizing also failed.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprImageConfig {
    private static int flowCounter;
    private static int flowIndex = 1;
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());
    private Context context;
    /**
     * Starts as the rasterized bundled logo, or null when that drawable was missing or could not
     * be drawn.
     */
    private Bitmap logoBitmap;

    public HyprImageConfig(Context context) {
        initLogo(context);
    }

    private void initLogo(Context context) {
        flowCounter = (flowIndex + 31) % 128;
        this.context = context;
        this.logoBitmap = vectorToBitmap(context, R.drawable.hypr_common_icon_logo_small_blue);
        int i = flowIndex + 121;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public Bitmap getCustomerLogo() {
        try {
            // Without an action adapter the data model is never consulted and the cached logo is
            // returned.
            if (HyprSetup.getHyprActionAdapter() != null) {
                flowCounter = (flowIndex + 107) % 128;
                if (HyprSetup.getHyprDataModel(this.context).getAppProfiles().getSize() > 0) {
                    flowCounter = (flowIndex + 27) % 128;
                    String customerLogo;
                    if (HyprSetup.getHyprDataModel(this.context).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(this.context) != 1) {
                        customerLogo = HyprSetup.getHyprDataModel(this.context).getRpConfig().getCustomerLogo();
                    } else {
                        flowIndex = (flowCounter + 17) % 128;
                        customerLogo = HyprSetup.getHyprDataModel(this.context).getAppProfiles().getCurAppProfile().getCustomerConfigV1().getCustomerLogo();
                    }
                    if (!TextUtils.isEmpty(customerLogo)) {
                        // Only "data:image/" values are decoded; any other non-empty value keeps
                        // the current logo. A failed decode also keeps the current logo.
                        if (customerLogo.startsWith("data:image/")) {
                            Bitmap decoded = decodeDataUri(customerLogo);
                            if (decoded != null) {
                                this.logoBitmap = decoded;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (App.isShowDebug(this.context, 67586L)) {
                Log.e(this.logTag, "getCustomerLogo throwable", e);
            }
            return this.logoBitmap;
        }
        flowIndex = (flowCounter + 11) % 128;
        return this.logoBitmap;
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap. Bounds must be set
     * because a drawable's default bounds are empty and it would draw nothing. A drawable with no
     * intrinsic size reports -1, which makes createBitmap throw; that failure is caught and null
     * is returned.
     */
    private Bitmap vectorToBitmap(Context context, int drawableId) {
        flowIndex = (flowCounter + 107) % 128;
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            flowIndex = (flowCounter + 121) % 128;
            try {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (Throwable e) {
                if (App.isShowDebug(context, 67586L)) {
                    Log.e(this.logTag, "getBitmapFromVectorDrawable throwable", e);
                }
                System.gc();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Decodes the text after the first comma, as in "data:image/png;base64,<payload>", then lets
     * BitmapFactory build the image. BitmapFactory returns null for bytes that are not an image,
     * and malformed Base64 throws; both cases yield null.
     */
    private Bitmap decodeDataUri(String image) {
        int i = flowIndex + 61;
        flowCounter = i % 128;
        try {
            if (i % 2 != 0) {
                byte[] decode = Base64.decode(image.substring(image.indexOf(",")), 1);
                return BitmapFactory.decodeByteArray(decode, 0, decode.length);
            }
            // The Base64 payload of a data URI follows the first comma
            byte[] decode = Base64.decode(image.substring(image.indexOf(",") + 1), 0);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Throwable e) {
            if (App.isShowDebug(this.context, 67586L)) {
                Log.e(this.logTag, "convertToBitmap throwable", e);
            }
            System.gc();
            int i3 = flowIndex + 77;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            return null;
        }
    }
}
