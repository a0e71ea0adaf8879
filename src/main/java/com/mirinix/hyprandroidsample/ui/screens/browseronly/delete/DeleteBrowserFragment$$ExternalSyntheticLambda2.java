/*
 * Runnable holding one fragment that, when run, calls the fragment's focusTitleForAccessibility
 * method.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda2 implements Runnable {
  // Rolling counters; the parity of the sum picks which branch runs.
  private static int counterA = 1;
  private static int counterB;
  public final DeleteBrowserFragment f$0;

  public DeleteBrowserFragment$$ExternalSyntheticLambda2(DeleteBrowserFragment fragment) {
    f$0 = fragment;
  }

  @Override
  public final void run() {
    // From counterA 1, sum is 104, which is even, so the first branch runs and returns.
    int sum = counterA + 103;
    counterB = sum % 128;
    if (sum % 2 == 0) {
      f$0.focusTitleForAccessibility();
      return;
    }
    f$0.focusTitleForAccessibility();
    Object obj = null;
    obj.hashCode();
  }
}
