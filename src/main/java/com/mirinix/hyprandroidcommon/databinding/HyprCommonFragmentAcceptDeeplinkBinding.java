/*
 * Binds the accept-deeplink layout into typed fields: a LinearLayout root, a plain ImageView for
 * button_cancel, two TextViews and a nested HyprCommonViewAcceptOkBinding for button_ok. Both
 * inflate overloads funnel into bind, which resolves the ids in order and returns a binding only
 * after all four are found.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

public final class HyprCommonFragmentAcceptDeeplinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other accept layouts here, button_cancel is a plain ImageView, so only ImageView
   * methods are available on it.
   */
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textAcceptDeeplinkDesc;

  @NonNull
  public final TextView textAcceptDeeplinkTitle;

  private HyprCommonFragmentAcceptDeeplinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textAcceptDeeplinkDesc, @NonNull TextView textAcceptDeeplinkTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textAcceptDeeplinkDesc = textAcceptDeeplinkDesc;
    this.textAcceptDeeplinkTitle = textAcceptDeeplinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the LinearLayout root that bind casts. addView
    // then attaches it on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptDeeplinkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // If button_ok is missing, id equals R.id.button_ok at the break and the message names it. The
    // buttonCancel found earlier is discarded.
    missingId: {
      id = R.id.button_cancel;
      ImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // The view found under button_ok, not rootView, is handed to the nested binding. Any
      // exception that binding throws leaves bind before the text views are looked up.
      HyprCommonViewAcceptOkBinding buttonOkBinding = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_accept_deeplink_desc;
      TextView textAcceptDeeplinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptDeeplinkDesc == null) {
        break missingId;
      }

      id = R.id.text_accept_deeplink_title;
      TextView textAcceptDeeplinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptDeeplinkTitle == null) {
        break missingId;
      }

      return new HyprCommonFragmentAcceptDeeplinkBinding((LinearLayout) rootView, buttonCancel,
          buttonOkBinding, textAcceptDeeplinkDesc, textAcceptDeeplinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
