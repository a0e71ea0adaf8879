/*
 * Binds the accept-authentication layout: a LinearLayout root holding an AcceptCancel, two
 * TextViews and a nested view wrapped in its own HyprCommonViewAcceptOkBinding. inflate builds the
 * tree and calls bind, which looks up the four ids in order and hands the button_ok view to the
 * nested binding's bind before continuing. The nested binding is held in buttonOk, so callers
 * reach its parts through that field rather than through a raw View.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.AcceptCancel;

public final class HyprCommonFragmentAcceptAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcceptCancel buttonCancel;

  /**
   * Typed as a binding, not a view; it is built from the view found under R.id.button_ok.
   */
  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textAuthenticationAccount;

  @NonNull
  public final TextView textAuthenticationUsername;

  private HyprCommonFragmentAcceptAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull AcceptCancel buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textAuthenticationAccount, @NonNull TextView textAuthenticationUsername) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textAuthenticationAccount = textAuthenticationAccount;
    this.textAuthenticationUsername = textAuthenticationUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView because an attaching inflate would return parent instead of
    // the inflated root, and the LinearLayout cast in bind would then be applied to the wrong
    // view. Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptAuthenticationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_cancel;
      AcceptCancel buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      View buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // The nested bind runs before the text views are checked, so any exception it throws
      // surfaces ahead of a missing-text-view error.
      HyprCommonViewAcceptOkBinding buttonOkBinding = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_authentication_account;
      TextView textAuthenticationAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticationAccount == null) {
        break missingId;
      }

      id = R.id.text_authentication_username;
      TextView textAuthenticationUsername = ViewBindings.findChildViewById(rootView, id);
      if (textAuthenticationUsername == null) {
        break missingId;
      }

      return new HyprCommonFragmentAcceptAuthenticationBinding((LinearLayout) rootView, buttonCancel,
          buttonOkBinding, textAuthenticationAccount, textAuthenticationUsername);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
