/*
 * Holds the ordinal-to-case tables that the switch statements in HyprActionAdapter read when they
 * switch on three enums: HyprRpAppType, ActivityResultData.ErrorCleanupState and HyprApiAction.
 * The static initializer fills each table when the class first loads. Each case number goes into
 * the slot at its constant's ordinal. A switch then branches on table[value.ordinal()], not on the
 * ordinal itself. This keeps the switch labels fixed even if the enum constants are reordered.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

// Ordinal lookup tables for the enum switches in HyprActionAdapter
final class HyprActionAdapter$13 {
   /**
    * One slot per HyprRpAppType constant. Five constants get cases 1 to 5, for example DirectFido
    * maps to 1 and WorkstationOnly maps to 5. Any other slot keeps the default 0, which matches no
    * case label.
    */
   static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType;
   /**
    * Only FidoDb (1) and FidoServer (2) are mapped. An ErrorCleanupState constant outside these
    * two reads 0 here and falls to the switch's default branch.
    */
   static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState;
   private static int altCounter;
   /**
    * The largest table, with 37 HyprApiAction cases numbered 1 to 37 in the order listed below.
    * For example, ResetApp is 1, QrScan is 23 and QrFallback is 37.
    */
   static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction;
   private static int counter;

   static {
      counter = 1;
      // The array is sized from values().length at load time, so every ordinal that exists at
      // runtime has a slot. This holds even for constants added after this table was written.
      $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType = new int[HyprRpAppType.values().length];
      try {
         // Each store sits in its own try block. If the enum loaded at runtime lacks this
         // constant, NoSuchFieldError skips only this one entry and the slot stays 0. The
         // remaining entries are still filled.
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.DirectFido.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.OobOff.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.None.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WebsiteOnly.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WorkstationOnly.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}

      // Built the same way as the HyprRpAppType table above. Case numbers restart at 1 for each
      // table, so the values are meaningful only within their own enum's switch.
      $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState = new int[ActivityResultData.ErrorCleanupState.values().length];
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoDb.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$ActivityResultData$ErrorCleanupState[ActivityResultData.ErrorCleanupState.FidoServer.ordinal()] = 2;
         altCounter = (counter + 15) % 128;
      } catch (NoSuchFieldError e) {}

      // Filled in the same pattern: the first mapped constant gets 1 and each later one gets the
      // next number. Zero never appears as a case value because zero is the array's default for
      // "not mapped".
      $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction = new int[HyprApiAction.values().length];
      try {
         // The case numbers are positions in this list, not the enum's ordinals. If ResetApp has
         // ordinal 4, then slot 4 holds 1, and the adapter's "case 1" matches it.
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetApp.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetAppProfile.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Register.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Authenticate.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateOffline.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateTransaction.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.Deregister.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.GetRegistrations.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.InitialOobDeviceSetup.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddOobDeviceSetup.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstation.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LockWorkstation.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrScan.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UnlockWorkstationQrJson.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         // A missing DeleteWorkstation constant would also skip the counter update after the
         // store. This is because both lines share one try block.
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWorkstation.ordinal()] = 15;
         counter = (altCounter + 103) % 128;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.StatusInitiatedDeleteWorkstation.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdateWorkstationStatus.ordinal()] = 17;
         altCounter = (counter + 41) % 128;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.OfflineUnlockWorkstation.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteWebsite.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PushNotification.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.PendingAuthenticationCheck.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AuthenticateWithSessionId.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrScan.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddUserProfile.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ResetUserProfile.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteUserProfile.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RetrieveAllPendingCerts.ordinal()] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RetrieveAllPendingCertsSilent.ordinal()] = 28;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.ForceRetrievePendingCert.ordinal()] = 29;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.AddAppProfile.ordinal()] = 30;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.DeleteAppProfile.ordinal()] = 31;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.LogSubmission.ordinal()] = 32;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.UpdatePushToken.ordinal()] = 33;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshFeatureFlags.ordinal()] = 34;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.RefreshAccounts.ordinal()] = 35;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrFallbackExternal.ordinal()] = 36;
      } catch (NoSuchFieldError e) {}
      try {
         // This is the last entry. If new HyprApiAction constants are added, they need their own
         // entries here with the next free number (38 onward), or their switches will take the
         // default branch.
         $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[HyprApiAction.QrFallback.ordinal()] = 37;
      } catch (NoSuchFieldError e) {}
   }
}
