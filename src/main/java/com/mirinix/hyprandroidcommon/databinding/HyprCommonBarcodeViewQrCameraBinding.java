/*
 * Binds the QR camera layout, which holds a GraphicOverlay, a CameraSourcePreview, a FrameLayout
 * and a TextureView under a RelativeLayout root. Besides being inflated directly, it is bound from
 * inside HyprCommonBarcodeActivityCaptureBinding.bind on the camera_barcode child, so the four ids
 * checked here must also exist within that included view. bind checks them in a fixed order and
 * throws for the first one that is absent.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.CameraSourcePreview;
import com.mirinix.hyprandroidcommon.barcode.ui.camera.GraphicOverlay;

public final class HyprCommonBarcodeViewQrCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's own overlay class; a view with this id of another class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final FrameLayout layoutBarcode2;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final TextureView textureBarcode2;

  private HyprCommonBarcodeViewQrCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull FrameLayout layoutBarcode2,
      @NonNull CameraSourcePreview preview, @NonNull TextureView textureBarcode2) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.layoutBarcode2 = layoutBarcode2;
    this.preview = preview;
    this.textureBarcode2 = textureBarcode2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.hypr_common_barcode_view_qr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.layout_barcode_2;
      FrameLayout layoutBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode2 == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.texture_barcode_2;
      TextureView textureBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (textureBarcode2 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; rootView must then be a
      // RelativeLayout for the cast to succeed.
      return new HyprCommonBarcodeViewQrCameraBinding((RelativeLayout) rootView, graphicOverlay,
          layoutBarcode2, preview, textureBarcode2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When bound from the capture binding, this exception propagates out of that outer bind, and
    // its message names the inner id, such as texture_barcode_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
