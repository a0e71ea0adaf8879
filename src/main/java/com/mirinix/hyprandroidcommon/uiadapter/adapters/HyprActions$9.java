/*
 * Adapts a success-flag-and-status callback into a HyprGetRegistrationsCallback. It extracts the
 * registration data from the status result and reports either success with that data or failure.
 * If no callback was supplied, it only logs an error.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.util.Log;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

final class HyprActions$9 implements HyprActionCallbacks.HyprActionCallbackWrapper {
   private static int altCounter;
   private static int counter = 1;
   private HyprActions actions;
   private HyprActionCallbacks.HyprGetRegistrationsCallback callback;

   HyprActions$9(HyprActions actions, HyprActionCallbacks.HyprGetRegistrationsCallback callback) {
      this.actions = actions;
      this.callback = callback;
   }

   /**
    * Both success and failure outcomes pass on the same statusResult that was received.
    */
   public final void getExecutorService(boolean isSuccess, HyprStatusResult statusResult) {
      // With a null callback, nothing else happens: the result is dropped, and only the error line
      // is logged.
      if(this.callback == null) {
         counter = (altCounter + 9) % 128;
         Log.e("HYPR_CM_HyprActions", "getRegistrationsCallback was null");
      } else {
         // The data is extracted before the flag is checked, so the extraction runs even on
         // failure.
         HyprGetRegistrationsData regData = HyprActions.App(statusResult);
         // Success needs both conditions. For example, isSuccess true with null regData still
         // takes the onFailure path.
         if(isSuccess && regData != null) {
            this.callback.onSuccess(regData, statusResult);
         } else {
            this.callback.onFailure(statusResult);
            altCounter = (counter + 67) % 128;
         }

      }
   }
}
