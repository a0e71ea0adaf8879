/*
 * Gives typed access to the views of the hypr_common_fragment_progress_large_spinner layout.
 * Callers either use one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated root to bind directly. bind looks up eight required children in a fixed order
 * and wraps two of them in their own binding classes. It throws on the first child it cannot find,
 * and the resulting object only holds final references with no other state.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressView;

public final class HyprCommonFragmentProgressLargeSpinnerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; every child field below was found
   * somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonOfflinePinStart;

  /**
   * Holds a nested binding built by HyprCommonViewCancelButtonBinding.bind from the view found
   * under this id, so the cancel view's own children are reached through it rather than through a
   * raw View.
   */
  @NonNull
  public final HyprCommonViewCancelButtonBinding hyprCommonViewCancel;

  /**
   * Also a nested binding, built from the view found under img_progress_large_spinner_icon.
   */
  @NonNull
  public final HyprCommonViewProgressImageBinding imgProgressLargeSpinnerIcon;

  @NonNull
  public final RelativeLayout layoutOfflinePinButton;

  @NonNull
  public final CircleProgressView overlayCircleProgressLargeSpinner;

  @NonNull
  public final TextView textProgressLargeSpinnerBottom;

  @NonNull
  public final TextView textProgressLargeSpinnerMiddle;

  @NonNull
  public final TextView textProgressLargeSpinnerTop;

  private HyprCommonFragmentProgressLargeSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonOfflinePinStart,
      @NonNull HyprCommonViewCancelButtonBinding hyprCommonViewCancel,
      @NonNull HyprCommonViewProgressImageBinding imgProgressLargeSpinnerIcon,
      @NonNull RelativeLayout layoutOfflinePinButton,
      @NonNull CircleProgressView overlayCircleProgressLargeSpinner,
      @NonNull TextView textProgressLargeSpinnerBottom,
      @NonNull TextView textProgressLargeSpinnerMiddle,
      @NonNull TextView textProgressLargeSpinnerTop) {
    this.rootView = rootView;
    this.buttonOfflinePinStart = buttonOfflinePinStart;
    this.hyprCommonViewCancel = hyprCommonViewCancel;
    this.imgProgressLargeSpinnerIcon = imgProgressLargeSpinnerIcon;
    this.layoutOfflinePinButton = layoutOfflinePinButton;
    this.overlayCircleProgressLargeSpinner = overlayCircleProgressLargeSpinner;
    this.textProgressLargeSpinnerBottom = textProgressLargeSpinnerBottom;
    this.textProgressLargeSpinnerMiddle = textProgressLargeSpinnerMiddle;
    this.textProgressLargeSpinnerTop = textProgressLargeSpinnerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent, while the parent is still used to build layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.hypr_common_fragment_progress_large_spinner, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentProgressLargeSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup break to the shared error path below with id still
    // set; only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.button_offline_pin_start;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself, and returns null when nothing matches.
      RelativeLayout buttonOfflinePinStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfflinePinStart == null) {
        break missingId;
      }

      id = R.id.hypr_common_view_cancel;
      View hyprCommonViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (hyprCommonViewCancel == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a problem inside the cancel button layout
      // surfaces from that nested bind before the later ids here are checked.
      HyprCommonViewCancelButtonBinding binding_hyprCommonViewCancel = HyprCommonViewCancelButtonBinding.bind(hyprCommonViewCancel);

      id = R.id.img_progress_large_spinner_icon;
      View imgProgressLargeSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressLargeSpinnerIcon == null) {
        break missingId;
      }
      HyprCommonViewProgressImageBinding binding_imgProgressLargeSpinnerIcon = HyprCommonViewProgressImageBinding.bind(imgProgressLargeSpinnerIcon);

      id = R.id.layout_offline_pin_button;
      RelativeLayout layoutOfflinePinButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflinePinButton == null) {
        break missingId;
      }

      id = R.id.overlay_circle_progress_large_spinner;
      CircleProgressView overlayCircleProgressLargeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overlayCircleProgressLargeSpinner == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_bottom;
      TextView textProgressLargeSpinnerBottom = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerBottom == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_middle;
      TextView textProgressLargeSpinnerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerMiddle == null) {
        break missingId;
      }

      id = R.id.text_progress_large_spinner_top;
      TextView textProgressLargeSpinnerTop = ViewBindings.findChildViewById(rootView, id);
      if (textProgressLargeSpinnerTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HyprCommonFragmentProgressLargeSpinnerBinding((RelativeLayout) rootView,
          buttonOfflinePinStart, binding_hyprCommonViewCancel, binding_imgProgressLargeSpinnerIcon,
          layoutOfflinePinButton, overlayCircleProgressLargeSpinner, textProgressLargeSpinnerBottom,
          textProgressLargeSpinnerMiddle, textProgressLargeSpinnerTop);
    }
    // Example: if text_progress_large_spinner_middle is absent, the six earlier lookups pass, id
    // holds that view's id, and the message ends with its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
