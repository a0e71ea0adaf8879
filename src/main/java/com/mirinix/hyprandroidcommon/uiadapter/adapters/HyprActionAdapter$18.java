/*
 * Wraps a background callback for a machine-status request made for a given app profile. On
 * success, it pulls the database ids out of the status result. If the result holds any user
 * machine ids, it adds the profile and those ids to a deregistration queue. It then forwards the
 * same context and result to the wrapped callback. On failure, it logs the result and forwards the
 * failure unchanged.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

//Machine status callback: queues the returned user machine ids of the profile
final class HyprActionAdapter$18 implements HyprUA.HyprUABackgroundCallback {
   private static int counter = 1;
   private static int altCounter;
   private HyprAppProfile profile;
   private HyprBaseActivity activity;
   private HyprRpDeregQueue queue;
   private HyprUA.HyprUABackgroundCallback callback;
   /**
    * The adapter supplies logging, the log tag and the db-id extraction that this callback relies
    * on.
    */
   private HyprActionAdapter adapter;

   HyprActionAdapter$18(HyprActionAdapter adapter, HyprBaseActivity activity, HyprAppProfile profile, HyprRpDeregQueue queue, HyprUA.HyprUABackgroundCallback callback) {
      this.adapter = adapter;
      this.activity = activity;
      this.profile = profile;
      this.queue = queue;
      this.callback = callback;
   }

   /**
    * The debug check only fetches the adapter's log tag. It does not change what is queued or
    * forwarded.
    */
   public final void onSuccess(Context context, HyprStatusResult statusResult) {
      altCounter = (counter + 71) % 128;

      if (App.isShowDebug(context, 2050L))
      {
         counter = (altCounter + 21) % 128;
         if (counter % 2 == 0){
            this.adapter.getLogTag();
            Object obj = null;
            obj.hashCode();
         } else {
            this.adapter.getLogTag();
         }
      }

      // Extraction is scoped to this profile's db id, so only ids belonging to that profile are
      // returned.
      HyprDbIdsDatas relyingPartyDbIds = this.adapter.extractDbIds(this.activity, statusResult, this.profile.getDbId());
      // An empty machine-id list leaves the queue untouched. The wrapped callback is still told
      // that the request succeeded.
      if(!relyingPartyDbIds.getHyprUserMachineDbIds().isEmpty()) {
         counter = (altCounter + 61) % 128;
         if(counter % 2 == 0) {
            this.queue.addProfileMachineToQueue(this.activity, this.profile, relyingPartyDbIds);
            ((Object) null).hashCode();
         } else {
            this.queue.addProfileMachineToQueue(this.activity, this.profile, relyingPartyDbIds);
         }
      }

      // This runs after queueing, so the wrapped callback sees the queue already updated.
      this.callback.onSuccess(context, statusResult);
   }

   /**
    * Failure never touches the queue. It only logs the result text and passes the same
    * statusResult through.
    */
   public final void onFail(Context context, HyprStatusResult statusResult) {
      counter = (altCounter + 105) % 128;
      // The status result is concatenated directly onto the message, so its string form becomes
      // part of the log text.
      this.adapter.logEvent(context, 1L, "getMachineStatusCallback: fail" + statusResult, 67585L, null);
      if(App.isShowDebug(context, 2050L)) {
         counter = (altCounter + 47) % 128;
         if(counter % 2 == 0) {
            this.adapter.getLogTag();
            ((Object) null).hashCode();
         } else {
            this.adapter.getLogTag();
         }

         altCounter = (counter + 15) % 128;
      }

      this.callback.onFail(context, statusResult);
   }
}
