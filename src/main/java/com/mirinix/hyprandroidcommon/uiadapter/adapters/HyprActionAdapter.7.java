package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGetRegistrationsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.AuditBackgroundOp;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.LogSubmissionOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serializable adapter that sends cached audit events, submits logs and runs registration actions
 * through the user agent, then reports each result to onActionSuccess or onActionFail.
 */
public class HyprActionAdapter implements Serializable {

  private static int INotificationSideChannel;
  private static int getExecutorService;
  private static int isShowRelease;
  private static int INotificationSideChannelStub;
  private ActivityResultData isShowDebug;

  /**
   * Sends the cached events of the current app profile in one background operation. A
   * HyprException is only logged and never reaches the caller, and nothing is sent when no events
   * are cached.
   */
  public final void sendExistingAuditsBackground(Context context) {
    int i = 2 % 2;
    isShowRelease = (getExecutorService + 51) % 128;
    try {
      List<HyprEvent> allHyprEventsByAppProfileDbId = isDebug(context).getHyprEvents().getAllHyprEventsByAppProfileDbId(context, isDebug(context).getAppProfiles().getCurAppProfile().getDbId());
      if (App.isShowDebug(context, 2050L)) {
        int i1 = INotificationSideChannelStub + 25;
        INotificationSideChannel = i1 % 128;
        int i2 = i1 % 2;
        isShowRelease = (getExecutorService + 25) % 128;
        getExecutorService();
        allHyprEventsByAppProfileDbId.size();
      }
      if (allHyprEventsByAppProfileDbId.size() > 0) {
        // A non-empty list goes to the sender. The list comes from a query by one profile db id,
        // so every event in it shares that profile.
        isShowDebug(context, (HyprUA) isShowRelease(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis()), allHyprEventsByAppProfileDbId);
        return;
      }
      if (!App.isShowDebug(context, 67586L)) {
        return;
      }
      Log.e(getExecutorService(), "sendExistingAudits not sending event since AppProfileDbId not match to any cached events");
      int i1 = INotificationSideChannel + 67;
      INotificationSideChannelStub = i1 % 128;
      int i2 = i1 % 2;
    } catch (HyprException e) {
      if (App.isShowDebug(context, 67586L)) {
        Log.e(getExecutorService(), "sendExistingAudits hyprException", e);
        int i1 = INotificationSideChannel + 125;
        INotificationSideChannelStub = i1 % 128;
        int i2 = i1 % 2;
      }
    }
  }

  /**
   * Precondition: every event in the list belongs to the same app profile, because only the first
   * event's profile db id selects the profile and the cleanup callback. An empty list sends
   * nothing and only logs.
   */
  private void isShowDebug(Context context, HyprUA hyprUA, List<HyprEvent> list) throws HyprException {
    int i = 2 % 2;
    try {
      if (list.size() > 0) {
        String appProfileDbId = list.get(0).getAppProfileDbId();
        HyprAppProfile appProfileByDbId = isDebug(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
        // The callback is bound to this profile db id. Once the operation completes, it deletes
        // every cached event of that profile.
        hyprUA.performOperation(context, App(appProfileDbId), new AuditBackgroundOp(list), appProfileByDbId);
        int i1 = INotificationSideChannelStub + 19;
        INotificationSideChannel = i1 % 128;
        int i2 = i1 % 2;
        return;
      }
      if (App.isShowDebug(context, 67586L)) {
        int i1 = isShowRelease + 23;
        getExecutorService = i1 % 128;
        if (i1 % 2 == 0) {
          int i2 = INotificationSideChannel + 97;
          INotificationSideChannelStub = i2 % 128;
          int i3 = i2 % 2;
          Log.e(getExecutorService(), "sendAudit failed due to hyprEvents size 0");
          int i4 = 27 / 0;
        } else {
          Log.e(getExecutorService(), "sendAudit failed due to hyprEvents size 0");
        }
      }
    } catch (HyprException e) {
      // The first cached event is dropped so a failing event does not block the rest
      isDebug(context).getHyprEvents().deleteHyprEvent(context, list.get(0).getHyprEventDbId());
      if (App.isShowDebug(context, 67586L)) {
        Log.e(getExecutorService(), "sendAudit failed due to exception, removing first hyprevent", e);
      }
      return;
    }
    int i1 = isShowRelease + 47;
    getExecutorService = i1 % 128;
    if (i1 % 2 == 0) {
      int i2 = 56 / 0;
      int i3 = INotificationSideChannelStub + 123;
      INotificationSideChannel = i3 % 128;
      int i4 = i3 % 2;
    }
    int i2 = INotificationSideChannelStub + 75;
    INotificationSideChannel = i2 % 128;
    if (i2 % 2 != 0) {
      throw null;
    }
  }

  /**
   * Both outcomes delete all cached events of the captured profile. A failed upload is therefore
   * dropped rather than retried, and the cache cannot grow without bound.
   */
  private HyprUA.HyprUABackgroundCallback App(final String appProfileDbId) {
    int i = 2 % 2;
    HyprUA.HyprUABackgroundCallback callback = new HyprUA.HyprUABackgroundCallback() {
      private static int appState;
      private static int isDebug = 1;

      @Override
      public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        int i2 = isDebug + 57;
        appState = i2 % 128;
        if (i2 % 2 != 0) {
          HyprActionAdapter.isDebug(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          boolean showDebug = App.isShowDebug(context, 2050L);
          int i3 = 44 / 0;
          if (!showDebug) {
            return;
          }
        } else {
          HyprActionAdapter.isDebug(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          if (!App.isShowDebug(context, 2050L)) {
            return;
          }
        }
        appState = (isDebug + 119) % 128;
        HyprActionAdapter.this.getExecutorService();
      }

      @Override
      public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
        int i2 = appState + 63;
        isDebug = i2 % 128;
        if (i2 % 2 == 0) {
          HyprActionAdapter.isDebug(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
          App.isShowDebug(context, 67586L);
          ((Object) null).hashCode();
          throw null;
        }
        // The delete happens on failure too, before logging, so the next send does not resend the
        // same events.
        HyprActionAdapter.isDebug(context).getHyprEvents().deleteAllHyprEventsByAppProfileDbId(context, appProfileDbId);
        if (App.isShowDebug(context, 67586L)) {
          Log.e(HyprActionAdapter.this.getExecutorService(), "sendAudit onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
        }
        int i3 = isDebug + 93;
        appState = i3 % 128;
        if (i3 % 2 != 0) {
          throw null;
        }
      }
    };
    isShowRelease = (getExecutorService + 123) % 128;
    int i1 = INotificationSideChannelStub + 31;
    INotificationSideChannel = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
    return callback;
  }

  // Arguments: adapter, activity, user agent and the db id of the app profile whose logs are submitted
  private static Object isStrictModeTesting(Object[] objArr) {
    int i = 2 % 2;
    HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
    HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
    HyprUA hyprUA = (HyprUA) objArr[2];
    String str = (String) objArr[3];
    try {
      // A missing profile or any other HyprException is reported through onActionFail and ends the
      // call. This method always returns null, and the outcome arrives only through callbacks.
      HyprAppProfile appProfileByDbId = isDebug((Context) hyprBaseActivity).getAppProfiles().getAppProfileByDbId(str);
      LogSubmissionOp logSubmissionOp = new LogSubmissionOp();
      // Log submission reports its result through the callback from isAsyncRootCheckEnabled, which
      // forwards it to onActionSuccess or onActionFail.
      hyprUA.performOperation(hyprBaseActivity, hyprActionAdapter.isAsyncRootCheckEnabled(), logSubmissionOp, appProfileByDbId);
    } catch (HyprException e) {
      hyprActionAdapter.onActionFail(hyprBaseActivity, e.getStatusResult());
      return null;
    }
    int i1 = isShowRelease + 119;
    getExecutorService = i1 % 128;
    if (i1 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int i2 = INotificationSideChannelStub + 13;
    int i3 = i2 % 128;
    INotificationSideChannel = i3;
    if (i2 % 2 != 0) {
      int i4 = 96 / 0;
    }
    i3 += 5;
    INotificationSideChannelStub = i3 % 128;
    int i4 = i3 % 2;
    return null;
  }

  /**
   * Callback for log submission. Success forwards to onActionSuccess(activity), and failure logs
   * the status text and forwards the same status to onActionFail.
   */
  private HyprUA.HyprUACallback isAsyncRootCheckEnabled() {
    int i = 2 % 2;
    HyprUA.HyprUACallback callback = new HyprUA.HyprUACallback() {
      private static int getExecutorService;
      private static int isShowDebug = 1;

      @Override
      public final void onSuccess(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        isShowDebug = (getExecutorService + 7) % 128;
        if (App.isShowDebug(hyprBaseActivity, 2050L)) {
          int i3 = isShowDebug + 99;
          getExecutorService = i3 % 128;
          if (i3 % 2 != 0) {
            HyprActionAdapter.this.getExecutorService();
            throw null;
          }
          HyprActionAdapter.this.getExecutorService();
        }
        HyprActionAdapter.this.onActionSuccess(hyprBaseActivity);
        isShowDebug = (getExecutorService + 77) % 128;
      }

      @Override
      public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        getExecutorService = (isShowDebug + 83) % 128;
        if (App.isShowDebug(hyprBaseActivity, 67586L)) {
          Log.e(HyprActionAdapter.this.getExecutorService(), "getLogSubmissionCallback onFail hyprStatusResult: " + hyprStatusResult.getDisplayText());
          int i3 = isShowDebug + 115;
          getExecutorService = i3 % 128;
          if (i3 % 2 != 0) {
            int i4 = 5 / 5;
          }
        }
        HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
      }
    };
    isShowRelease = (getExecutorService + 7) % 128;
    int i1 = INotificationSideChannel + 107;
    INotificationSideChannelStub = i1 % 128;
    int i2 = i1 % 2;
    return callback;
  }

  private void isShowRelease(HyprBaseActivity hyprBaseActivity, List<String> list, Request request, String str, String str2, HyprUserAgentOperation hyprUserAgentOperation) throws HyprException {
    int i = 2 % 2;
    int i1 = INotificationSideChannel + 1;
    INotificationSideChannelStub = i1 % 128;
    int i2 = i1 % 2;
    // Only a deregistration passes on a non-empty aaid list
    List<String> list2 = null;
    if (request == Request.Deregister) {
      int i3 = INotificationSideChannel + 117;
      int i4 = i3 % 128;
      INotificationSideChannelStub = i4;
      int counter;
      if (i3 % 2 == 0) {
        counter = getExecutorService;
        isShowRelease = (counter - 70) % 21257;
      } else {
        counter = getExecutorService;
        isShowRelease = (counter + 91) % 128;
      }
      if (list != null) {
        i4 += 57;
        INotificationSideChannel = i4 % 128;
        if (i4 % 2 != 0) {
          counter += 49;
          isShowRelease = counter >> 10085;
          if (counter * 3 != 0) {
            list.size();
            throw null;
          }
        } else {
          counter += 37;
          isShowRelease = counter % 128;
          if (counter % 2 != 0) {
            list.size();
            throw null;
          }
        }
        if (list.size() > 0) {
          list2 = list;
        }
      }
    }
    // The original list is always passed. The second list argument stays null unless the request
    // is Deregister with a non-null, non-empty list. For Register it is always null.
    hyprUserAgentOperation.performOperation(hyprBaseActivity, request, list, isRootCheckOnDebugBuildEnabled(), list2, str, null, str2);
    int i3 = isShowRelease + 27;
    getExecutorService = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 39 / 0;
    }
  }

  /**
   * Callback for register and deregister operations. Both outcomes clear the stored
   * HyprApiActionData and reset the current session before reporting. Success or failure is
   * reported exactly once either way.
   */
  private HyprUserAgentOperation.HyprOperationCallback isRootCheckOnDebugBuildEnabled() {
    int i = 2 % 2;
    HyprUserAgentOperation.HyprOperationCallback callback = new HyprUserAgentOperation.HyprOperationCallback() {
      private static int isShowDebug = 1;
      private static int isShowRelease;

      @Override
      public final void onSuccess(HyprBaseActivity hyprBaseActivity) {
        boolean showDebug = App.isShowDebug(hyprBaseActivity, 2050L);
        HyprStatusExtraData hyprStatusExtraData = null;
        if (showDebug) {
          int i4 = isShowDebug + 67;
          isShowRelease = i4 % 128;
          if (i4 % 2 != 0) {
            HyprActionAdapter.this.getExecutorService();
            throw null;
          }
          HyprActionAdapter.this.getExecutorService();
        }
        try {
          HyprSessionData curSessionData = HyprActionAdapter.isDebug((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
          // The extra data is read from the session's dereg aaid keys before reset is called on
          // that session. This order keeps the reset out of what gets reported.
          hyprStatusExtraData = HyprActionAdapter.isDebug(curSessionData.getHyprDeregisterData().getDeregAaidKeys(), HyprActionAdapter.isDebug((Context) hyprBaseActivity).getHyprApiActionData().getAction());
          curSessionData.reset(hyprBaseActivity);
        } catch (HyprException e) {
          // On a HyprException here the extra data stays null, but success is still reported with
          // an empty message and null extra data.
          HyprActionAdapter.this.App(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess exception: " + e, 67585L, e);
        }
        // A fresh HyprApiActionData replaces the finished action's data, so a later action starts
        // without this one's action type or aaids.
        HyprActionAdapter.isDebug((Context) hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
        HyprActionAdapter.this.onActionSuccess(hyprBaseActivity, "", hyprStatusExtraData);
        isShowRelease = (isShowDebug + 83) % 128;
      }

      @Override
      public final void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult) {
        HyprActionAdapter.this.App(hyprBaseActivity, 1L, "getActionOperationCallback onSuccess hyprStatusResult: " + hyprStatusResult, 67585L, null);
        HyprActionAdapter.isDebug((Context) hyprBaseActivity).setHyprApiActionData(new HyprApiActionData());
        try {
          // The session is reset on failure as well. A reset exception is only logged and does not
          // stop onActionFail.
          HyprActionAdapter.isDebug((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(hyprBaseActivity);
        } catch (HyprException e) {
          HyprActionAdapter.this.App(hyprBaseActivity, 1L, "getActionOperationCallback onFail exception: " + e, 67585L, e);
        }
        HyprActionAdapter.this.onActionFail(hyprBaseActivity, hyprStatusResult);
        isShowRelease = (isShowDebug + 19) % 128;
      }
    };
    int i1 = getExecutorService + 125;
    isShowRelease = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = INotificationSideChannelStub + 51;
      INotificationSideChannel = i2 % 128;
      if (i2 % 2 == 0) {
        int i3 = 87 / 0;
      }
    }
    return callback;
  }

  // Builds the extra data listing the valid aaids for a GetRegistrations action, null for other actions
  static HyprStatusExtraData isDebug(List<DeregAaidKey> list, HyprApiAction hyprApiAction) {
    int i = 2 % 2;
    int i1 = INotificationSideChannel + 107;
    INotificationSideChannelStub = i1 % 128;
    int i2 = i1 % 2;
    HyprStatusExtraData hyprStatusExtraData = null;
    if (i2 == 0) {
      HyprApiAction getRegistrations = HyprApiAction.GetRegistrations;
      throw null;
    }
    if (hyprApiAction == HyprApiAction.GetRegistrations) {
      hyprStatusExtraData = new HyprStatusExtraData();
      HyprGetRegistrationsData hyprGetRegistrationsData = new HyprGetRegistrationsData();
      List<String> aaids = new ArrayList<>();
      // Keys that are not valid are skipped. An empty or all-invalid key list still produces extra
      // data holding an empty aaid list.
      Iterator<DeregAaidKey> it = list.iterator();
      while (it.hasNext()) {
        int i3 = INotificationSideChannelStub + 11;
        INotificationSideChannel = i3 % 128;
        int i4 = i3 % 2;
        getExecutorService = (isShowRelease + 77) % 128;
        DeregAaidKey next = it.next();
        if (next.isValid()) {
          int i5 = isShowRelease + 77;
          getExecutorService = i5 % 128;
          if (i5 % 2 == 0) {
            int i6 = INotificationSideChannelStub + 107;
            INotificationSideChannel = i6 % 128;
            int i7 = i6 % 2;
            aaids.add(next.getAaid());
            int i8 = 10 / 0;
            continue;
          }
          aaids.add(next.getAaid());
        }
      }
      hyprGetRegistrationsData.setAaids(aaids);
      Map<String, HyprStatusExtraData.HyprAuthExtraData> hashMap = new HashMap<>();
      // Callers read the aaid list back under this fixed key.
      hashMap.put("EXTRA_DATA_KEY_GET_REGISTRATIONS", hyprGetRegistrationsData);
      hyprStatusExtraData.setAuthExtraData(hashMap);
      int i3 = INotificationSideChannel + 49;
      INotificationSideChannelStub = i3 % 128;
      int i4 = i3 % 2;
    }
    return hyprStatusExtraData;
  }

  /**
   * Runs the pending action for the current app profile. If any Exception occurs while choosing or
   * starting the rp-version path, it falls back to direct processing.
   */
  private void isDebug(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation, HyprUA hyprUA) {
    int i = 2 % 2;
    int i1 = INotificationSideChannel + 15;
    INotificationSideChannelStub = i1 % 128;
    int i2 = i1 % 2;
    isShowRelease = (getExecutorService + 53) % 128;
    boolean usedRpCallback;
    try {
      HyprAppProfile curAppProfile = isDebug((Context) hyprBaseActivity).getAppProfiles().getCurAppProfile();
      // From rp version 4 on, the action runs through a callback; older versions process it directly
      if (curAppProfile.getNegotiatedRpVersion(hyprBaseActivity) >= 4) {
        HyprUA.HyprUACallback hyprUACallback = (HyprUA.HyprUACallback) isShowRelease(new Object[]{this, hyprUserAgentOperation, hyprUA}, -424028491, 424028491, System.identityHashCode(this));
        List<String> arrayList = new ArrayList<>();
        // The list handed on holds exactly one entry, the rp app id of the current profile.
        arrayList.add(curAppProfile.getUafFidoData().getRpAppId());
        isShowRelease(hyprBaseActivity, hyprUA, curAppProfile.getUafFidoData().getBaseDomainUrlNoChecks(), arrayList, hyprUACallback);
        usedRpCallback = true;
      } else {
        isDebug(hyprBaseActivity, hyprUserAgentOperation);
        usedRpCallback = false;
      }
    } catch (Exception e) {
      // This catch covers runtime exceptions too, such as a profile without fido data. Any failure
      // before the action starts still ends in processAction.
      isDebug(hyprBaseActivity, hyprUserAgentOperation);
      return;
    }
    if (usedRpCallback) {
      int i3 = getExecutorService + 109;
      isShowRelease = i3 % 128;
      if (i3 % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return;
    }
    int i3 = getExecutorService + 53;
    isShowRelease = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = INotificationSideChannelStub + 117;
      INotificationSideChannel = i4 % 128;
      int i5 = i4 % 2;
      int i6 = 21 / 0;
    }
  }

  /**
   * Always sends a Register request with the aaids of the stored action data, and null for both
   * string arguments. A HyprException is logged and reported through onActionFail.
   */
  final void isDebug(HyprBaseActivity hyprBaseActivity, HyprUserAgentOperation hyprUserAgentOperation) {
    int i = 2 % 2;
    int i1 = INotificationSideChannelStub + 71;
    INotificationSideChannel = i1 % 128;
    int i2 = i1 % 2;
    getExecutorService = (isShowRelease + 75) % 128;
    try {
      isShowRelease(hyprBaseActivity, isDebug((Context) hyprBaseActivity).getHyprApiActionData().getAaids(), Request.Register, null, null, hyprUserAgentOperation);
    } catch (HyprException e) {
      ActivityResultData activityResultData = getActivityResultData();
      // Activity result data may be absent. The populated flag is set only when it exists, and it
      // is set before the failure is reported.
      if (activityResultData != null) {
        activityResultData.setPopulatedFromActivityResult(true);
      }
      App(hyprBaseActivity, 1L, "processAction exception: " + e, 67585L, e);
      onActionFail(hyprBaseActivity, e.getStatusResult());
      int i3 = getExecutorService + 103;
      isShowRelease = i3 % 128;
      if (i3 % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return;
    }
    isShowRelease = (getExecutorService + 87) % 128;
    int i3 = INotificationSideChannelStub + 109;
    INotificationSideChannel = i3 % 128;
    int i4 = i3 % 2;
  }
}
