/*
 * Binds the barcode capture layout: seven fields covering a border image, a cancel ImageButton, a
 * fallback Button, a logo, a title TextView, the RelativeLayout root and a nested camera binding.
 * bind checks the children in a fixed order and stops at the first one that is absent, so the
 * error names only that id and later ids are never looked up. The camera child is itself bound
 * through HyprCommonBarcodeViewQrCameraBinding, so this binding also depends on that included
 * layout keeping its own required views.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonBarcodeActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeBorder;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final Button buttonFallback;

  /**
   * A nested binding rather than a view; its getRoot returns the camera_barcode view found in
   * bind.
   */
  @NonNull
  public final HyprCommonBarcodeViewQrCameraBinding cameraBarcode;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutBarcodeActivity;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonBarcodeActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeBorder, @NonNull ImageButton buttonCancel,
      @NonNull Button buttonFallback, @NonNull HyprCommonBarcodeViewQrCameraBinding cameraBarcode,
      @NonNull ImageView imageLogo, @NonNull RelativeLayout layoutBarcodeActivity,
      @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.barcodeBorder = barcodeBorder;
    this.buttonCancel = buttonCancel;
    this.buttonFallback = buttonFallback;
    this.cameraBarcode = cameraBarcode;
    this.imageLogo = imageLogo;
    this.layoutBarcodeActivity = layoutBarcodeActivity;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hypr_common_barcode_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcode_border;
      ImageView barcodeBorder = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBorder == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_fallback;
      Button buttonFallback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFallback == null) {
        break missingId;
      }

      id = R.id.camera_barcode;
      // Looked up as a plain View, since only the nested binding needs its concrete type.
      View cameraBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cameraBarcode == null) {
        break missingId;
      }
      // Runs before image_logo and text_barcode_title are checked. If the included layout lacks
      // one of its own children, the exception comes from the nested bind and names that inner id,
      // not any id of this layout. A camera_barcode view that is not a RelativeLayout fails there
      // with ClassCastException.
      HyprCommonBarcodeViewQrCameraBinding binding_cameraBarcode = HyprCommonBarcodeViewQrCameraBinding.bind(cameraBarcode);

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      RelativeLayout layoutBarcodeActivity = (RelativeLayout) rootView;

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      return new HyprCommonBarcodeActivityCaptureBinding((RelativeLayout) rootView, barcodeBorder,
          buttonCancel, buttonFallback, binding_cameraBarcode, imageLogo, layoutBarcodeActivity,
          textBarcodeTitle);
    }
    // id holds whichever of this layout's lookups failed; for example, a missing button_fallback
    // ends here after barcode_border and button_cancel were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
