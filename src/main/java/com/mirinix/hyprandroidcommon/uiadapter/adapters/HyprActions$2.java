/*
 * Runs as a task that clears pending-authentication data held by a given HyprPnaData instance,
 * using the captured activity.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.app.Activity;

import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;

final class HyprActions$2 implements Runnable {
   private static int altCounter;
   private static int counter = 1;
   private HyprActions actions;
   private HyprPnaData data;
   private Activity activity;

   HyprActions$2(HyprActions actions, HyprPnaData data, Activity activity) {
      this.actions = actions;
      this.data = data;
      this.activity = activity;
   }

   /**
    * Clears the pending-authentication data through the data object supplied to the constructor,
    * not a new instance.
    */
   public final void run() {
      counter = (altCounter + 97) % 128;
      if (counter % 2 == 0) {
         this.data.clearPendingAuthenticationData(this.activity);
         ((Object) null).hashCode();
      } else {
         this.data.clearPendingAuthenticationData(this.activity);
      }
   }
}
