/*
 * Runnable that holds one fragment and, when run, calls its leaveAfterDeleteSuccess method.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda0 implements Runnable {
  // Rolling counters; the parity of the sum picks which branch runs.
  private static int counterA = 1;
  private static int counterB;
  public final DeleteBrowserFragment f$0;

  public DeleteBrowserFragment$$ExternalSyntheticLambda0(DeleteBrowserFragment fragment) {
    f$0 = fragment;
  }

  @Override
  public final void run() {
    // With counterA at its start value of 1, sum is 114, which is even, so the call and early
    // return just below run.
    int sum = counterA + 0x71;
    counterB = sum % 128;
    if (sum % 2 == 0) {
      f$0.leaveAfterDeleteSuccess();
      return;
    }
    f$0.leaveAfterDeleteSuccess();
    Object[] obj = null;
    int length = obj.length;
  }
}
