/*
 * Manages FIDO2 credentials stored per user in a HyprFido2DataModel: it looks up session
 * credentials by user id, lists them, and deletes a user's entry. The user collection is reached
 * through HyprFido2DataModel.dispatch with the data model placed in the argument array.
 * findSessionCred goes through this class's own static dispatch, which picks a branch from the sum
 * of its two int selectors. Debug checks and support logging run only when a non-null Context is
 * available.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class Fido2CredStore {
  /**
   * Created once in a constructor; every credential operation reads the users from it.
   */
  private HyprFido2DataModel dataModel;

  /**
   * A null context skips the debug check but is still passed on to the data model.
   */
  Fido2CredStore(Context context) {
    super();
    if (context != null) {
      boolean debug = com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L);
      if (debug) {
        String TAG = Fido2CredStore.getTag();
      }
    }
    dataModel = new HyprFido2DataModel(context);
  }

  Fido2CredStore() {
    super();
    dataModel = new HyprFido2DataModel();
  }

  final void deleteCredential(Context context, HyprFido2DataSessionCred sessionCred) {
    if (context != null) {
      if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
        String TAG = Fido2CredStore.getTag();
      }
    }
    Object[] args = new Object[1];
    // The assignment inside identityHashCode puts the data model into args[0] before the call.
    HyprFido2DataUser user = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(args, 1627493674, -1627493674,
        System.identityHashCode(args[0] = this.getDataModel()))).findByUserId(context, sessionCred.userId);
    // No matching user means nothing is removed; only a support-log entry is written.
    if (user != null) {
      Object[] deleteArgs = new Object[1];
      ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(deleteArgs, 1627493674, -1627493674,
          System.identityHashCode(deleteArgs[0] = this.getDataModel()))).removeUser(context, user);
    }
    else Fido2CredStore.logError("deleteFido2AuthenticatorCredential HyprFido2DataUser not found from username");
  }

  /**
   * Uses the application context rather than a caller's context, so it can log from static code;
   * it writes only when the release-log flag is on.
   */
  private static void logError(String message) {
    Context context = Fido2CredStore.getContext();
    if (context != null) {
      boolean debug = com.mirinix.hyprandroidcommon.App.isShowRelease(context, 2097153L);
      if (debug) {
        HyprSupportLog.addEntry(context, 1L, message, Fido2CredStore.getTag(), 2097153L, null);
      }
    }
  }

  final List<HyprFido2DataSessionCred> listSessionCreds(Context context) {
    if (context != null) {
      if (com.mirinix.hyprandroidcommon.App.isShowDebug(context, 2097154L)) {
        String TAG = Fido2CredStore.getTag();
      }
    }
    List<HyprFido2DataSessionCred> sessionCreds = new ArrayList<HyprFido2DataSessionCred>();
    Object[] args = new Object[1];
    // Collects one session credential per stored user, in the collection's iteration order; with
    // no users the list is empty.
    Iterator<HyprFido2DataUser> iterator = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(args, 1627493674,
        -1627493674, System.identityHashCode(args[0] = this.getDataModel()))).getUsers().iterator();
    while (iterator.hasNext()) {
      HyprFido2DataUser user = iterator.next();
      sessionCreds.add(user.getHyprFido2DataSessionCred());
    }
    return sessionCreds;
  }

  final HyprFido2DataModel getDataModel() {
    return dataModel;
  }

  /**
   * The selectors sum to 2 (121181778 + -121181776), which routes to findSessionCredCase.
   */
  final HyprFido2DataSessionCred findSessionCred(Context context, String userId) {
    return (HyprFido2DataSessionCred) dispatch(new Object[]{this, context, userId}, 121181778, -121181776,
        System.identityHashCode(this));
  }

  private static Context getContext() {
    return (Context)HyprInternalAdapter.getAppContext();
  }

  private static String getTag() {
    return (String)"HYPR_CM_HyprFido2Auth";
  }

  /**
   * Routes a call by the sum of the two selector values: 1 loads the app context,
   * 2 looks up a session credential, anything else returns the log tag.
   */
  public static Object dispatch(Object[] Columns, int Data, int Metadata, int DataItems) {
    Object metadata;
    // The fourth parameter is not used to pick a branch; only Data + Metadata does.
    switch(Data + Metadata) {
      case 1:
        metadata = loadAppContext(Columns);
        break;
      case 2:
        metadata = findSessionCredCase(Columns);
        break;
      default:
        metadata = "HYPR_CM_" + "HyprFido2Auth";
    }
    return metadata;
  }

  private static Object findSessionCredCase(Object[] Data) {
    // Expects Data as {Fido2CredStore, Context, String userId}; a different layout fails the casts.
    Fido2CredStore Metadata = (Fido2CredStore) Data[0];
    Context DataItems = (Context) Data[1];
    String alist = (String) Data[2];
    if (DataItems != null) {
      if (com.mirinix.hyprandroidcommon.App.isShowDebug(DataItems, 2097154L)) {
        // The selectors sum to 0, which falls to the default branch and yields the log tag.
        String TAG = (String) dispatch(new Object[0], -591968461, 591968461, (int) System.currentTimeMillis());
      }
    }
    Object[] users = new Object[1];
    Object[] args = new Object[1];
    users[0] = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(args, 1627493674, -1627493674, System.identityHashCode(args[0] = Metadata.getDataModel())));
    args = new Object[2];
    args[0] = users[0];
    args[1] = alist;
    // Passes the users collection and the user id; a null result means no user matched, and the
    // method returns null.
    HyprFido2DataUser user = (HyprFido2DataUser) HyprFido2DataUsers.dispatch(args, -112494388, 112494389, System.identityHashCode(users[0]));
    if (user != null) {
      return user.getHyprFido2DataSessionCred();
    } else {
      return null;
    }
  }

  private static Object loadAppContext(Object[] State) {
    Context state = HyprInternalAdapter.getAppContext();
    return (Object) state;
  }
}
