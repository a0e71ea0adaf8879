/*
 * Runnable bound to one success overlay that, when run, calls the overlay's cancel method
 * directly.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda3 implements Runnable {
    // Rolling counters; the parity of the sum picks which branch runs.
    private static int counterA = 1;
    private static int counterB;
    public final BlueCheckSuccessOverlay f$0;

    public DeleteBrowserFragment$$ExternalSyntheticLambda3(BlueCheckSuccessOverlay overlay) {
        f$0 = overlay;
    }

    @Override
    public final void run() {
        // counterA starts at 1 and is never reassigned in this class, so sum is 74 on each run:
        // even, so the else branch calls cancel.
        int sum = counterA + 73;
        counterB = sum % 128;
        if (sum % 2 != 0) {
            f$0.cancel();
            int trap = 99 / 0;
        } else {
            f$0.cancel();
        }
    }
}
