/*
 * Runnable bound to one success overlay that, when run, passes it to the fragment's static
 * cancelOverlayAfterDelay.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import com.mirinix.hyprandroidsample.ui.overlays.success.BlueCheckSuccessOverlay;

public final class DeleteBrowserFragment$$ExternalSyntheticLambda1 implements Runnable {
    // Rolling counters; the parity of the sum picks which branch runs.
    private static int counterA;
    private static int counterB = 1;
    public final BlueCheckSuccessOverlay f$0;

    public DeleteBrowserFragment$$ExternalSyntheticLambda1(BlueCheckSuccessOverlay overlay) {
        f$0 = overlay;
    }

    @Override
    public final void run() {
        // From counterA 0, sum is 67, which is odd, so the else branch runs.
        int sum = counterA + 0x43;
        counterB = sum % 128;
        if (sum % 2 == 0) {
            DeleteBrowserFragment.cancelOverlayAfterDelay(f$0);
            int trap = 89 / 0;
        } else {
            DeleteBrowserFragment.cancelOverlayAfterDelay(f$0);
        }
        // After the first run counterA is 80; it stays even because counterB is then odd, so every
        // later sum is odd too.
        int next = counterB + 13;
        counterA = next % 128;
    }
}
