/*
 * Click listener bound to one fragment that forwards each click, with its View, to onDeleteClick.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import android.view.View;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda5 implements View.OnClickListener {
  // Rolling counters; the parity of the sum picks which branch runs.
  private static int counterA = 1;
  private static int counterB;
  public final DeleteBrowserFragment f$0;

  public DeleteBrowserFragment$$ExternalSyntheticLambda5(DeleteBrowserFragment fragment) {
    f$0 = fragment;
  }

  @Override
  public final void onClick(View view) {
    // With counterA at 1, sum is 54, which is even, so the click is handled inside the if and the
    // method returns early.
    int sum = counterA + 0x35;
    counterB = sum % 128;
    if (sum % 2 == 0) {
      f$0.onDeleteClick(view);
      return;
    }
    f$0.onDeleteClick(view);
    Object[] obj = null;
    int length = obj.length;
  }
}
