package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.List;

// Most helpers forward their arguments to the shared dispatcher, keyed by a pair of operation codes.
public class HyprActionAdapter implements Serializable {
  // Branch state, advanced on every call.
  private static int branchCounter;
  private static char charDefault;
  private static char charCancel;
  private static char charCancelAll;
  /**
   * Unlike the branch pair, this one is also set from shifts, divisions and subtractions, such as
   * guardSeed / 80 - 10965. So it and guardSeed can be negative; do not assume a 0..127 range.
   */
  private static int guardCounter;
  private static int guardSeed;
  private static char charNotify;
  /**
   * Together with branchCounter, only ever assigned as (one of these two fields + a positive
   * constant) % 128, starting from 0. So both stay within 0..127 and the additions cannot
   * overflow. For example, branchSeed 100 + 67 = 167, which wraps to 39.
   */
  private static int branchSeed;
  /**
   * An instance field, so it is part of the serialized form, while the static counters above are
   * not.
   */
  private ActivityResultData activityResultData;

  /**
   * Looks up a fragment by tag in the activity's support fragment manager; a missing fragment
   * leads to the false return at the end.
   */
  private static boolean hasFragmentWithTag(AppCompatActivity activity, String tag) {
    int i = 2 % 2;
    int i1 = branchSeed + 67;
    branchCounter = i1 % 128;
    FragmentManager supportFragmentManager;
    if (i1 % 2 != 0) {
      int i2 = guardSeed + 117;
      guardCounter = i2 << 5055;
      supportFragmentManager = activity.getSupportFragmentManager();
      if (i2 >> 4 == 0) {
        supportFragmentManager.findFragmentByTag(tag);
        throw null;
      }
    } else {
      int i2 = guardSeed + 33;
      guardCounter = i2 % 128;
      supportFragmentManager = activity.getSupportFragmentManager();
      if (i2 % 2 == 0) {
        supportFragmentManager.findFragmentByTag(tag);
        throw null;
      }
    }
    int i2 = branchSeed + 57;
    branchCounter = i2 % 128;
    int i3 = i2 % 2;
    boolean found = false;
    Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
    l1: {
      if (i3 != 0) {
        int i4 = 66 / 0;
        if (fragment == null) {
          break l1;
        }
      } else if (fragment == null) {
        break l1;
      }
      int i4 = branchCounter;
      int i5 = i4 + 9;
      branchSeed = i5 % 128;
      if (i5 % 2 == 0) {
        int i6 = guardSeed / 80;
        guardCounter = i6 - 10965;
        if (i6 >>> 4 != 0) {
          i4 += 65;
          branchSeed = i4 % 128;
          return i4 % 2 != 0 ? true : found;
        }
      } else {
        int i6 = guardSeed + 21;
        guardCounter = i6 % 128;
        if (i6 % 2 != 0) {
          i4 += 65;
          branchSeed = i4 % 128;
          return i4 % 2 != 0 ? true : found;
        }
      }
      ((Object) null).hashCode();
      throw null;
    }
    int i4 = guardCounter + 115;
    guardSeed = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return false;
  }

  public final void onBackPressed(AppCompatActivity activity) {
    int i = 2 % 2;
    guardSeed = (guardCounter + 95) % 128;
    // getLogTag is reached only when App.isShowDebug allows it, and the same check is repeated at
    // each step below.
    if (App.isShowDebug(activity, 2050L)) {
      getLogTag();
    }

    // With more than one entry on the back stack, the current screen is notified and the one
    // beneath is refreshed. Otherwise, the activity is finished rather than left with an empty
    // fragment container.
    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
      int i1 = branchCounter + 49;
      branchSeed = i1 % 128;
      if (i1 % 2 == 0) {
        getCurrentFragment(activity);
        App.isShowDebug(activity, 2050L);
        throw null;
      }
      HyprBaseFragment currentFragment = getCurrentFragment(activity);
      if (App.isShowDebug(activity, 2050L)) {
        getLogTag();
        guardSeed = (guardCounter + 119) % 128;
      }
      if (currentFragment != null) {
        int i2 = branchSeed + 117;
        branchCounter = i2 % 128;
        l1: {
          if (i2 % 2 != 0) {
            int i3 = guardSeed * 6;
            guardCounter = i3 % 24019;
            if (i3 - 4 == 0) {
              break l1;
            }
          } else {
            int i3 = guardSeed + 91;
            guardCounter = i3 % 128;
            if (i3 % 2 == 0) {
              break l1;
            }
          }
          currentFragment.onBackPressed();
          // Looked up only after the current fragment has handled back, so that the fragment
          // refreshed next is the one being returned to.
          HyprBaseFragment previousFragment = getPreviousFragment(activity);
          if (App.isShowDebug(activity, 2050L)) {
            int i3 = branchCounter + 105;
            branchSeed = i3 % 128;
            int i4;
            if (i3 % 2 == 0) {
              getLogTag();
              i4 = guardCounter >>> 12853;
            } else {
              getLogTag();
              i4 = (guardCounter + 121) % 128;
            }
            guardSeed = i4;
          }
          if (previousFragment != null) {
            previousFragment.onRefresh();
            int i3 = branchSeed + 61;
            branchCounter = i3 % 128;
            int i4 = i3 % 2;
          }
          guardCounter = (guardSeed + 43) % 128;
          return;
        }
        currentFragment.onBackPressed();
        getPreviousFragment(activity);
        App.isShowDebug(activity, 2050L);
        ((Object) null).hashCode();
        throw null;
      }
      // When no current fragment is found, the method returns without finishing the activity and
      // without notifying any fragment.
      guardCounter = (guardSeed + 43) % 128;
      return;
    }
    activity.finish();
  }

  private void onAsmErrorStatusProvidedFinish(HyprBaseActivity activity) {
    int i = 2 % 2;
    int i1 = branchSeed + 89;
    branchCounter = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[0] = activity;
      // Instance helpers pass the identity hash of this as the last dispatcher argument. The
      // static helpers further down have no instance and pass the truncated current time instead.
      dispatch(args, 1583829243, -1583829234, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1583829243, -1583829234, System.identityHashCode(this));
    }
    int i2 = branchCounter + 3;
    branchSeed = i2 % 128;
    int i3 = i2 % 2;
  }

  private boolean isCached(Context context) {
    int i = 2 % 2;
    int i1 = branchCounter + 67;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    // Unboxing the dispatcher result: a null result throws NullPointerException here, and a
    // non-Boolean result throws ClassCastException.
    boolean booleanValue = (Boolean) dispatch(new Object[]{this, context}, 1547248804, -1547248788,
        System.identityHashCode(this));
    int i3 = branchCounter + 11;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
    return booleanValue;
  }

  private static boolean isProfileReady(Context context, HyprAppProfile appProfile) {
    int i = 2 % 2;
    int i1 = branchCounter + 81;
    branchSeed = i1 % 128;
    Object result;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[0] = context;
      args[0] = appProfile;
      // Static, so the last argument is the low 32 bits of System.currentTimeMillis() rather than
      // an identity hash.
      result = dispatch(args, -950145682, 950145700, (int) System.currentTimeMillis());
    } else {
      result = dispatch(new Object[]{context, appProfile}, -950145682, 950145700,
          (int) System.currentTimeMillis());
    }
    // Same unboxing rule: a null or non-Boolean dispatcher result throws instead of reading as
    // false.
    return (Boolean) result;
  }

  private void handleUaData(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData uaData) {
    int i = 2 % 2;
    int i1 = branchSeed + 43;
    branchCounter = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, uaData}, -1343454288, 1343454291, System.identityHashCode(this));
    int i3 = branchCounter + 93;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
  }

  private void prepareConfig(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchCounter + 61;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[1] = this;
      args[0] = activity;
      dispatch(args, 1834623641, -1834623640, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1834623641, -1834623640, System.identityHashCode(this));
    }
  }

  private static void getAsmStatusFromTlvStatus(HyprBaseActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchSeed + 99;
    branchCounter = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
    int i3 = branchSeed + 125;
    branchCounter = i3 % 128;
    int i4 = i3 % 2;
  }

  private void checkActivity(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchSeed + 1;
    branchCounter = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity}, 382417587, -382417581, System.identityHashCode(this));
    int i3 = branchCounter + 37;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
  }

  private void refreshActivity(AppCompatActivity activity) throws HyprException {
    int i = 2 % 2;
    int i1 = branchCounter + 41;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[5];
      args[0] = this;
      args[0] = activity;
      dispatch(args, 1290901389, -1290901377, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, 1290901389, -1290901377, System.identityHashCode(this));
    }
  }

  private HyprUA.HyprUABackgroundCallback createBackgroundCallback(HyprBaseActivity activity,
                                                                   HyprRpDeregQueue deQ,
                                                                   HyprAppProfile rp,
                                                                   HyprUA.HyprUABackgroundCallback ex) {
    int i = 2 % 2;
    int i1 = branchCounter + 53;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    HyprUA.HyprUABackgroundCallback result = (HyprUA.HyprUABackgroundCallback) dispatch(new Object[]{this,
        activity, deQ, rp, ex}, -980166431, 980166446, System.identityHashCode(this));
    int i3 = branchCounter + 71;
    branchSeed = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  /**
   * Package-private entry point; the activity, user agent, queue, attempt data, profile list and
   * callback go to the dispatcher in one array, after this.
   */
  final void dispatchBackground(HyprBaseActivity activity, HyprUA ua, HyprRpDeregQueue deQ,
      HyprRpUrlAttemptData uaData, List<HyprAppProfile> rp,
      HyprUA.HyprUABackgroundCallback deQcallBack) {
    int i = 2 % 2;
    int i1 = branchCounter + 93;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, deQ, uaData, rp, deQcallBack}, -804275959, 804275963,
        System.identityHashCode(this));
    int i3 = branchCounter + 1;
    branchSeed = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 89 / 0;
    }
  }

  private void applyUaQueue(HyprBaseActivity activity, HyprUA ua, HyprRpUrlAttemptData uaData, HyprRpDeregQueue deQ) {
    int i = 2 % 2;
    int i1 = branchCounter + 97;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, ua, uaData, deQ}, 745041913, -745041911,
        System.identityHashCode(this));
    int i3 = branchSeed + 95;
    branchCounter = i3 % 128;
    int i4 = i3 % 2;
  }

  private void syncMachineStatus(Context context, HyprDbIdsDatas dbData, List<HyprMachineStatusData> machineStatusData) {
    int i = 2 % 2;
    int i1 = branchCounter + 105;
    branchSeed = i1 % 128;
    if (i1 % 2 == 0) {
      Object[] args = new Object[4];
      args[1] = this;
      args[1] = context;
      args[4] = dbData;
      args[4] = machineStatusData;
      dispatch(args, -835388143, 835388156, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, context, dbData, machineStatusData}, -835388143, 835388156,
          System.identityHashCode(this));
    }
    int i2 = branchCounter + 67;
    branchSeed = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
  }

  private void bindUa(HyprBaseActivity activity, HyprUA uaAction) {
    int i = 2 % 2;
    int i1 = branchSeed + 75;
    branchCounter = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[1] = activity;
      args[4] = uaAction;
      dispatch(args, 1955990661, -1955990647, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity, uaAction}, 1955990661, -1955990647, System.identityHashCode(this));
    }
    int i2 = branchCounter + 35;
    branchSeed = i2 % 128;
    int i3 = i2 % 2;
  }

  private void loadAppInstance(AppCompatActivity activity) throws ClassNotFoundException, InstantiationException,
      IllegalAccessException {
    int i = 2 % 2;
    int i1 = branchCounter + 59;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity}, -182544984, 182544995, System.identityHashCode(this));
    int i3 = branchCounter + 39;
    branchSeed = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 2 / 0;
    }
  }

  /**
   * Must run before any of the char fields is read; each call simply reassigns the same four
   * values.
   */
  static void initCharConstants() {
    charCancelAll = '\u2544';
    charNotify = '\ub2f9';
    charDefault = '\uc27e';
    charCancel = '\ud36e';
  }

  private HyprUA.HyprUACallback createUACallback(HyprUserAgentOperation operation, HyprUA uaAction) {
    int i = 2 % 2;
    int i1 = branchSeed + 27;
    branchCounter = i1 % 128;
    Object result;
    if (i1 % 2 != 0) {
      Object[] args = new Object[4];
      args[0] = this;
      args[0] = operation;
      args[3] = uaAction;
      result = dispatch(args, -424028491, 424028491, System.identityHashCode(this));
    } else {
      result = dispatch(new Object[]{this, operation, uaAction}, -424028491, 424028491,
          System.identityHashCode(this));
    }
    // The cast checks only the interface type; a null result passes through to the caller as null.
    return (HyprUA.HyprUACallback) result;
  }

  private void bindUaWithTag(HyprBaseActivity activity, HyprUA uaAction, String tag) {
    int i = 2 % 2;
    int i1 = branchCounter + 51;
    branchSeed = i1 % 128;
    int i2 = i1 % 2;
    dispatch(new Object[]{this, activity, uaAction, tag}, -533237811, 533237818, System.identityHashCode(this));
    int i3 = branchSeed + 81;
    branchCounter = i3 % 128;
    int i4 = i3 % 2;
  }

  private void attachActivity(HyprBaseActivity activity) {
    int i = 2 % 2;
    int i1 = branchSeed + 25;
    branchCounter = i1 % 128;
    if (i1 % 2 != 0) {
      Object[] args = new Object[5];
      args[1] = this;
      args[1] = activity;
      dispatch(args, -436390032, 436390040, System.identityHashCode(this));
    } else {
      dispatch(new Object[]{this, activity}, -436390032, 436390040, System.identityHashCode(this));
    }
    int i2 = branchSeed + 17;
    branchCounter = i2 % 128;
    int i3 = i2 % 2;
  }

  private static HyprApiActionData.QRFallbackCause getQrFallbackCause(Intent data) {
    int i = 2 % 2;
    int i1 = branchSeed + 57;
    branchCounter = i1 % 128;
    Object result;
    if (i1 % 2 != 0) {
      Object[] args = new Object[0];
      args[0] = data;
      result = dispatch(args, -1947743288, 1947743305, (int) System.currentTimeMillis());
    } else {
      result = dispatch(new Object[]{data}, -1947743288, 1947743305, (int) System.currentTimeMillis());
    }
    return (HyprApiActionData.QRFallbackCause) result;
  }

  static HyprUA getDefaultUa() {
    int i = 2 % 2;
    int i1 = branchSeed + 37;
    branchCounter = i1 % 128;
    int i2 = i1 % 2;
    // Takes no inputs, so an empty argument array is passed.
    HyprUA result = (HyprUA) dispatch(new Object[0], 78410096, -78410086,
        (int) System.currentTimeMillis());
    int i3 = branchSeed + 81;
    branchCounter = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  /**
   * Unchecked cast to a type parameter that callers infer as RuntimeException, so a checked
   * throwable leaves without being declared. Erasure means no cast happens at run time and the
   * original object is thrown unchanged. The RuntimeException return type lets a caller write
   * "throw rethrowUnchecked(e)" to end a branch.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }

}
