/*
 * Click listener bound to one fragment that forwards each click, with its View, to
 * onFailBackClick.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import android.view.View;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda6 implements View.OnClickListener {
  // Rolling counters; the parity of the sum picks which branch runs.
  private static int counterA = 1;
  private static int counterB;
  public final DeleteBrowserFragment f$0;

  public DeleteBrowserFragment$$ExternalSyntheticLambda6(DeleteBrowserFragment fragment) {
    f$0 = fragment;
  }

  @Override
  public final void onClick(View view) {
    int sum = counterA + 119;
    counterB = sum % 128;
    f$0.onFailBackClick(view);
    // On the first click counterB is 120, next is 187 and counterA becomes 59; next stays odd
    // while counterA is odd, so the method returns here.
    int next = counterB + 67;
    counterA = next % 128;
    if (next % 2 != 0) {
      return;
    }
    Object[] obj = null;
    int length = obj.length;
  }
}
