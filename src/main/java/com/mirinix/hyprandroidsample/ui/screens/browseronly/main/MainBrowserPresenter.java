/*
 * Routes a tapped account on the browser screen to the matching edit screen. Each onAccount
 * overload reads the view through a weak reference, and only when both the view and its base
 * activity are present does it build a WorkstationFragmentData and pass a new edit fragment to the
 * inherited startEditFragment; otherwise it logs an error and returns. A security-key session
 * credential leads to EditSecurityKeyCredProvFragment, while a machine profile first stores its
 * database id and then leads to EditBrowserFragment. Two static counters, shared by every
 * instance, are advanced along the way and steer which branch runs.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import android.util.Log;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.edit.EditBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.edit.EditSecurityKeyCredProvFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.WorkstationFragmentData;

import java.lang.ref.WeakReference;

import support.WorkstationPresenter;

public final class MainBrowserPresenter extends WorkstationPresenter
{
    // State for the opaque predicates woven through the method bodies.
    private static int cancelState = 1;
    /**
     * sideChannelState starts at 0 and cancelState at 1, and each update stores a non-negative sum
     * modulo 128, so both stay within 0..127.
     */
    private static int sideChannelState;
    /**
     * Built per instance from the runtime class, giving for example
     * "HYPR_ONE_MainBrowserPresenter".
     */
    private final String LOG_TAG = "HYPR_ONE_" + this.getClass().getSimpleName();
    /**
     * Held weakly, so get() can return null once the view is cleared; each onAccount treats that
     * as its error path.
     */
    private final WeakReference<MainBrowserView> mView;
    
    /**
     * The same view goes to the superclass, and this class keeps its own weak handle to it.
     */
    public MainBrowserPresenter(final MainBrowserView mView) {
        super(mView);
        this.mView = new WeakReference<MainBrowserView>(mView);
    }
    
    public void onAccount(final HyprFido2DataSessionCred hyprFido2DataSessionCred) {
        final int ignored = 2 % 2;
        // Worked example: with sideChannelState at 0, next is 69, which is odd, so the else branch
        // fetches the view and cancelState becomes 69.
        final int next = MainBrowserPresenter.sideChannelState + 69;
        MainBrowserPresenter.cancelState = next % 128;
        // Breaking out of this block skips the fragment start and lands on the error log below.
        noActivity: {
            MainBrowserView mainBrowserView;
            if (next % 2 == 0) {
                mainBrowserView = this.mView.get();
                final int trap = 45 / 0;
                if (mainBrowserView == null) {
                    break noActivity;
                }
            }
            else {
                mainBrowserView = this.mView.get();
                if (mainBrowserView == null) {
                    break noActivity;
                }
            }
            // A view that has no base activity falls through to the same error log as a cleared
            // view.
            if (mainBrowserView.getBaseActivity() != null) {
                final int nextDebug = MainBrowserPresenter.sideChannelState + 49;
                MainBrowserPresenter.cancelState = nextDebug % 128;
                // The user name is logged only when App.isDebug() is true.
                skipLog: {
                    if (nextDebug % 2 == 0) {
                        final boolean debug = App.isDebug();
                        final int trap = 3 / 0;
                        if (!debug) {
                            break skipLog;
                        }
                    }
                    else if (!App.isDebug()) {
                        break skipLog;
                    }
                    final String logTag = this.LOG_TAG;
                    final String userName = hyprFido2DataSessionCred.userName;
                    final int nextLog = MainBrowserPresenter.sideChannelState + 109;
                    MainBrowserPresenter.cancelState = nextLog % 128;
                    final int parity = nextLog % 2;
                    Log.d(logTag, "onAccount userName:" + userName);
                }
                final HyprBaseActivity baseActivity = mainBrowserView.getBaseActivity();
                // The whole credential object goes into the fragment data, with the flag set to
                // false.
                final WorkstationFragmentData data = new WorkstationFragmentData(hyprFido2DataSessionCred, false);
                // The values mixed from the identity hash and the constants only choose between
                // the two startEditFragment calls below, which pass the same fragment type and the
                // same data.
                final int identityHash = System.identityHashCode(this);
                final int mixedA = -(-((~(0x67e41c8 ^ identityHash | 0x67e41c8 & identityHash) | 0x21420bdd) * -220));
                final int mixedB = ~(identityHash | 0x67e41c8);
                final int leftSide = (0xf9dd933e ^ mixedA) + ((mixedA & 0xf9dd933e) << 1) - ~((mixedB & 0x21000a15 | 0x21000a15 ^ mixedB) * 220) - 1;
                final int identityHash2 = System.identityHashCode(this);
                final int mixedC = ~(0x73d7dbbe | identityHash2) * 521;
                final int mixedD = ((0xe240647c | mixedC) << 1) - (mixedC ^ 0xe240647c);
                final int invertedHash = ~identityHash2;
                final int mixedE = invertedHash & 0x73870b86 | 0x73870b86 ^ invertedHash;
                final int mixedF = ~(mixedE & 0x41d2da3a | mixedE ^ 0x41d2da3a);
                if ((leftSide & 0x24182a8c) + (0x24182a8c | leftSide)
                        <= (mixedD & 0x5cb343dc) + (0x5cb343dc | mixedD) + (mixedF & 0x41820a02 | 0x41820a02 ^ mixedF) * 521) {
                    this.startEditFragment(baseActivity, EditSecurityKeyCredProvFragment.newInstance(data));
                    final int trap = 27 / 0;
                    return;
                }
                this.startEditFragment(baseActivity, EditSecurityKeyCredProvFragment.newInstance(data));
                return;
            }
        }
        // Reached when the view has been cleared or has no activity; both overloads log the same
        // message.
        Log.e(this.LOG_TAG, "onAccount appCompatActivity null");
        final int cancelCopy = MainBrowserPresenter.cancelState;
        // (c & 0x4d) + (c | 0x4d) equals c + 0x4d; for example, cancelState 69 gives 146, and
        // sideChannelState becomes 18.
        final int nextTail = (cancelCopy & 0x4d) + (cancelCopy | 0x4d);
        MainBrowserPresenter.sideChannelState = nextTail % 128;
        if (nextTail % 2 != 0) {
            final int unused = 4 % 2;
        }
    }
    
    /**
     * The profile's database id is read three times: for the debug log, for the inherited setter
     * and for the fragment data.
     */
    public void onAccount(final HyprMachineProfileData hyprMachineProfileData) {
        final int ignored = 2 % 2;
        final int cancelCopy = MainBrowserPresenter.cancelState;
        // This sum equals cancelState + 0x31; with cancelState at its start value of 1, it gives
        // 50, which is stored in sideChannelState.
        final int next = (cancelCopy & 0x31) + (cancelCopy | 0x31);
        MainBrowserPresenter.sideChannelState = next % 128;
        final int parity = next % 2;
        final MainBrowserView mainBrowserView = this.mView.get();
        if (mainBrowserView != null) {
            final int cancelCopy2 = MainBrowserPresenter.cancelState;
            // (c ^ 0x69) + ((c & 0x69) << 1) is another form of c + 0x69; with cancelState at 1 it
            // gives 106, which is even, so the branch below is skipped.
            final int next2 = (cancelCopy2 ^ 0x69) + ((cancelCopy2 & 0x69) << 1);
            MainBrowserPresenter.sideChannelState = next2 % 128;
            if (next2 % 2 != 0) {
                mainBrowserView.getBaseActivity();
                ((Object)null).hashCode();
                throw null;
            }
            // As in the other overload, the fragment is only started when the view's base activity
            // exists.
            if (mainBrowserView.getBaseActivity() != null) {
                final int next3 = MainBrowserPresenter.sideChannelState + 55;
                MainBrowserPresenter.cancelState = next3 % 128;
                final int parity3 = next3 % 2;
                // The remote device's database id is logged only in debug builds.
                if (App.isDebug()) {
                    final String logTag = this.LOG_TAG;
                    final int cancelCopy3 = MainBrowserPresenter.cancelState;
                    final int next4 = ((cancelCopy3 | 0x1d) << 1) - (cancelCopy3 ^ 0x1d);
                    MainBrowserPresenter.sideChannelState = next4 % 128;
                    final int parity4 = next4 % 2;
                    final String message = "onAccount remoteDeviceDbId:" + hyprMachineProfileData.getDbId();
                    final int cancelCopy4 = MainBrowserPresenter.cancelState;
                    final int next5 = (cancelCopy4 ^ 0x35) + ((cancelCopy4 & 0x35) << 1);
                    MainBrowserPresenter.sideChannelState = next5 % 128;
                    if (next5 % 2 != 0) {
                        Log.d(logTag, message);
                        throw null;
                    }
                    Log.d(logTag, message);
                }
                // The id is stored through the inherited setter before the fragment starts, and
                // the fragment data is built from that same id.
                this.setCurRemoteDeviceDbId(hyprMachineProfileData.getDbId());
                this.startEditFragment(mainBrowserView.getBaseActivity(),
                        EditBrowserFragment.newInstance(new WorkstationFragmentData(hyprMachineProfileData.getDbId(), false)));
                return;
            }
        }
        Log.e(this.LOG_TAG, "onAccount appCompatActivity null");
        final int sideCopy = MainBrowserPresenter.sideChannelState;
        // The sum equals sideChannelState + 17, reduced modulo 128 into cancelState.
        final int nextTail = (sideCopy & 0x11) + (sideCopy | 0x11);
        MainBrowserPresenter.cancelState = nextTail % 128;
        final int parityTail = nextTail % 2;
    }
}
