/*
 * Click listener bound to one fragment that forwards each click, with its View, to onCancelClick.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import android.view.View;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda4 implements View.OnClickListener {
  // Rolling counters; the parity of the sum picks which branch runs.
  private static int counterA;
  private static int counterB = 1;
  public final DeleteBrowserFragment f$0;

  public DeleteBrowserFragment$$ExternalSyntheticLambda4(DeleteBrowserFragment fragment) {
    f$0 = fragment;
  }

  @Override
  public final void onClick(View view) {
    // From counterA 0, sum is 103, which is odd, so the if block is skipped and the click reaches
    // the call below.
    int sum = counterA + 0x67;
    counterB = sum % 128;
    if (sum % 2 == 0) {
      f$0.onCancelClick(view);
      int trap = 64 / 0;
      return;
    }
    f$0.onCancelClick(view);
  }
}
