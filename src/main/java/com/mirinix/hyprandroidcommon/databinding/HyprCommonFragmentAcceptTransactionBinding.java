/*
 * Binds the accept-transaction layout, whose LinearLayout root holds an AcceptCancel button, a
 * nested button_ok wrapped as HyprCommonViewAcceptOkBinding, and TextViews for the amount and the
 * question. Callers get an instance only through inflate or bind. inflate creates the tree from
 * R.layout.hypr_common_fragment_accept_transaction and passes it to bind, which fills the final
 * fields after every lookup succeeds.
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

public final class HyprCommonFragmentAcceptTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcceptCancel buttonCancel;

  @NonNull
  public final HyprCommonViewAcceptOkBinding buttonOk;

  @NonNull
  public final TextView textTransactionAmount;

  @NonNull
  public final TextView textTransactionQuestion;

  private HyprCommonFragmentAcceptTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AcceptCancel buttonCancel, @NonNull HyprCommonViewAcceptOkBinding buttonOk,
      @NonNull TextView textTransactionAmount, @NonNull TextView textTransactionQuestion) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.textTransactionAmount = textTransactionAmount;
    this.textTransactionQuestion = textTransactionQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container: there is no parent and nothing is attached.
   */
  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated LinearLayout root rather than parent,
    // which the cast in bind depends on. addView then attaches the root when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hypr_common_fragment_accept_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyprCommonFragmentAcceptTransactionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups follow the order button_cancel, button_ok, text_transaction_amount,
    // text_transaction_question. If both amount and question are absent, id holds
    // text_transaction_amount at the break, so only that one is reported.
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
      // Any exception from the nested bind escapes here, before the amount and question lookups
      // run.
      HyprCommonViewAcceptOkBinding buttonOkBinding = HyprCommonViewAcceptOkBinding.bind(buttonOk);

      id = R.id.text_transaction_amount;
      TextView textTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionAmount == null) {
        break missingId;
      }

      id = R.id.text_transaction_question;
      TextView textTransactionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionQuestion == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView has another type, even when
      // all four children were found.
      return new HyprCommonFragmentAcceptTransactionBinding((LinearLayout) rootView, buttonCancel,
          buttonOkBinding, textTransactionAmount, textTransactionQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
