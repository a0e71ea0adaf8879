/*
 * Runs as a task that clears pending-authentication data through a HyprPnaData instance newly
 * built from the captured activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;

import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;

final class HyprActions$3 implements Runnable {
   private static int altCounter;
   private static int counter = 1;
   private HyprActions actions;
   private Activity activity;

   HyprActions$3(HyprActions actions, Activity activity) {
      this.actions = actions;
      this.activity = activity;
   }

   /**
    * A fresh HyprPnaData is built from the activity each time this runs, so no data object is kept
    * between runs.
    */
   public final void run() {
      (new HyprPnaData(this.activity)).clearPendingAuthenticationData(this.activity);
      counter = (altCounter + 113) % 128;
   }
}
