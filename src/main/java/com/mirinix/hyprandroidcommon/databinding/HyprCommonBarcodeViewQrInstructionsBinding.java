/*
 * Inflates or wraps the layout R.layout.hypr_common_barcode_view_qr_instructions and exposes its
 * RelativeLayout root and two TextView children as final fields. Both inflate overloads end in
 * bind, which is the only caller of the private constructor, so an instance exists only after each
 * required child has been looked up and found.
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

public final class HyprCommonBarcodeViewQrInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBarcodeEntryText;

  @NonNull
  public final TextView textBarcodeTitle;

  private HyprCommonBarcodeViewQrInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textBarcodeEntryText, @NonNull TextView textBarcodeTitle) {
    this.rootView = rootView;
    this.textBarcodeEntryText = textBarcodeEntryText;
    this.textBarcodeTitle = textBarcodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from
    // parent and still return the inflated root. Attachment is done below by addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_barcode_view_qr_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonBarcodeViewQrInstructionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each break leaves the block with id still set to the view just looked up. For example, if
    // the entry text is found but the title is not, the thrown message names text_barcode_title.
    missingId: {
      id = R.id.text_barcode_entry_text;
      TextView textBarcodeEntryText = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeEntryText == null) {
        break missingId;
      }

      id = R.id.text_barcode_title;
      TextView textBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when both
      // children were found.
      return new HyprCommonBarcodeViewQrInstructionsBinding((RelativeLayout) rootView,
          textBarcodeEntryText, textBarcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
