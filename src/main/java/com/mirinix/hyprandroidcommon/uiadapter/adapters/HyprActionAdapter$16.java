/*
 * Handles the callback for a user-agent operation that leads to registration through
 * HyprActionAdapter. On success, it checks the version-control rules and then asks the adapter to
 * perform the registration. A HyprException turns into a logged action failure. On the first
 * failure it runs a FeaturesOp once, passing itself as the callback, so that result comes back
 * into these same two methods. After that, any further failure goes on to registration.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.FeaturesOp;

final class HyprActionAdapter$16 implements HyprUA.HyprUACallback {
   private static int altCounter;
   private static int counter = 1;
   private HyprActionAdapter adapter;
   private HyprUA ua;
   /**
    * Starts false. It is set before the FeaturesOp runs, so the nested failure callback sees true
    * and does not start the fallback a second time.
    */
   private boolean fallbackAttempted;
   private HyprUserAgentOperation operation;

   HyprActionAdapter$16(HyprActionAdapter adapter, HyprUserAgentOperation operation, HyprUA ua) {
      this.adapter = adapter;
      this.operation = operation;
      this.ua = ua;
      this.fallbackAttempted = false;
   }

   /**
    * This is reached both by the original operation and by the FeaturesOp started in onFail, so
    * both paths end in the same version check and registration.
    */
   public final void onSuccess(HyprBaseActivity activity, HyprStatusResult statusResult) {
      int i = counter + 1;
      altCounter = i % 128;

      try {
         // Throws HyprException if the app fails the version rules. The performRegister call below
         // then never runs, and control passes to the catch block.
         HyprException.throwIfFailsVersionControlRules(activity, HyprEvent.HyprEventType.RegDeniedLowVersion);
         adapter.performRegister(activity, this.operation);
         if (i % 2 != 0) {
            int unused = 84 / 0;
         }
      } catch (HyprException exception) {
         // The result data can be null. When it is present, it is marked as populated from an
         // activity result before the failure is reported.
         ActivityResultData activityResultData = this.adapter.getActivityResultData();
         if (activityResultData != null) {
            activityResultData.setPopulatedFromActivityResult(true);
            counter = (altCounter + 37) % 128;
         }

         this.adapter.logEvent(activity, 1L, "processAction exception: " + exception, 67585L, exception);
         // The failure carries the exception's own status result, not the statusResult this
         // callback received.
         this.adapter.onActionFail(activity, exception.getStatusResult());
      }

   }

   /**
    * Once fallbackAttempted is true, every failure, including a failed FeaturesOp, goes straight
    * to performRegister instead of retrying again.
    */
   public final void onFail(HyprBaseActivity activity, HyprStatusResult statusResult) {
      int i = altCounter + 65;
      counter = i % 128;
      if(i % 2 == 0) {
         int unused = 18 / 0;
         if(this.fallbackAttempted) {
            this.adapter.performRegister(activity, this.operation);
            counter = (altCounter + 107) % 128;
            return;
         }
      } else if(this.fallbackAttempted) {
         this.adapter.performRegister(activity, this.operation);
         counter = (altCounter + 107) % 128;
         return;
      }

      // First failure: retry once with a FeaturesOp before handing the operation back to the adapter
      this.fallbackAttempted = true;

      // The FeaturesOp uses the data model's current app profile, and this object is its callback.
      // Its success reaches onSuccess, and its failure comes back here with the flag already set.
      try {
         HyprAppProfile curAppProfile = HyprActionAdapter.getDataModel(activity).getAppProfiles().getCurAppProfile();
         FeaturesOp featuresOp = new FeaturesOp();
         this.ua.performOperation(activity, this, featuresOp, curAppProfile);
      } catch (HyprException exception) {
         // If the FeaturesOp cannot even be started, registration proceeds at once instead of
         // waiting for a callback.
         this.adapter.performRegister(activity, this.operation);
         counter = (altCounter + 107) % 128;
      }
   }
}
