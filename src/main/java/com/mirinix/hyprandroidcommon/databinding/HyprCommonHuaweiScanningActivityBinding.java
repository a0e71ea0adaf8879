/*
 * Gives typed access to the hypr_common_huawei_scanning_activity layout, whose root is a
 * FrameLayout. The inflate overloads end in bind, which looks up six required children in a fixed
 * order. It binds the camera view through HyprCommonBarcodeViewQrCameraBinding and throws on the
 * first id it cannot find. The finished object only holds final view references.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonHuaweiScanningActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttonCancel;

  /**
   * Holds a nested binding rather than a View, so the camera view's own children are reached
   * through this field.
   */
  @NonNull
  public final HyprCommonBarcodeViewQrCameraBinding cameraBarcode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout layoutBarcodeActivity;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonHuaweiScanningActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout buttonCancel,
      @NonNull HyprCommonBarcodeViewQrCameraBinding cameraBarcode, @NonNull ImageView imageLogo,
      @NonNull RelativeLayout layoutBarcodeActivity, @NonNull FrameLayout rim,
      @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.cameraBarcode = cameraBarcode;
    this.imageLogo = imageLogo;
    this.layoutBarcodeActivity = layoutBarcodeActivity;
    this.rim = rim;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned, not the parent; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_huawei_scanning_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonHuaweiScanningActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Every null lookup breaks out here with id still naming that view, so the lookups after it
    // are skipped and only the first missing view is reported.
    missingId: {
      id = R.id.button_cancel;
      RelativeLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.camera_barcode;
      View cameraBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cameraBarcode == null) {
        break missingId;
      }
      // Binding the camera view at this point means a failure inside its layout surfaces from that
      // nested bind before image_logo and the later ids are checked.
      HyprCommonBarcodeViewQrCameraBinding binding_cameraBarcode = HyprCommonBarcodeViewQrCameraBinding.bind(cameraBarcode);

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_barcode_activity;
      RelativeLayout layoutBarcodeActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodeActivity == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; any other type throws ClassCastException.
      return new HyprCommonHuaweiScanningActivityBinding((FrameLayout) rootView, buttonCancel,
          binding_cameraBarcode, imageLogo, layoutBarcodeActivity, rim, textBarcodeTitle);
    }
    // Example: if only rim is missing, the first four lookups pass, id is R.id.rim, and the
    // message ends with rim's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
