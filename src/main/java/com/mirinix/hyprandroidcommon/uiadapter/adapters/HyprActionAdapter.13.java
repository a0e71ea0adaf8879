package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptAuthenticationPresenter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationAcceptTransactionFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushnotification.HyprPushNotificationProgressFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

import java.io.Serializable;

// Handles push notification events: picks which accept-authentication or accept-transaction
// fragment to show and resolves the push payload for the current session.
public class HyprActionAdapter implements Serializable {
    // Control-flow counters; they only steer the parity checks below.
    private static int routeState;
    private static int branchState;
    private static int branchSeed;
    private static int routeSeed;

    private void processPushEvent(HyprBaseActivity hyprActivity, HyprEvent hyprEvent) throws HyprException {
        int parity = 2 % 2;
        Fragment currentFragment = hyprActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_login_activity);
        if (App.isShowDebug(hyprActivity, 2050)) {
            getLogTag();
        }
        String payloadId = startPushPayloadProcessing(hyprActivity);
        char[] encoded = {};
        int encodedLength = 27 - TextUtils.getTrimmedLength("");
        int usePresenter = 1;
        Object[] decoded = new Object[1];
        decodeString(encoded, encodedLength, decoded);
        if (!payloadId.equals(((String) decoded[0]).intern())) {
            HyprSessionData hyprSessionData = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            hyprSessionData.setLoginToRemoteDeviceState(HyprSessionData.LoginToRemoteDeviceState.Start);
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                hyprSessionData.getTransactionData();
            }
            if (hyprSessionData.getTransactionData().isValid()) {
                int next = (branchState + 95) % 128;
                branchSeed = next;
                if (!(currentFragment instanceof HyprPushNotificationAcceptTransactionFragment)) {
                    int step = routeSeed + 43;
                    routeState = step % 128;
                    if (step % 2 != 0) {
                        branchState = next - 13012;
                        next += 58;
                        if (next == 0) {
                            boolean isProgress = currentFragment instanceof HyprPushNotificationProgressFragment;
                            ((Object) null).hashCode();
                            throw null;
                        }
                    } else {
                        next += 123;
                        branchState = next % 128;
                        if (next % 2 == 0) {
                            boolean isProgress = currentFragment instanceof HyprPushNotificationProgressFragment;
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }
                    if (!(currentFragment instanceof HyprPushNotificationProgressFragment)) {
                        final String strAmount = hyprSessionData.getTransactionData().getAmount();
                        final String strCurrency = hyprSessionData.getTransactionData().getType();
                        final String strText = hyprSessionData.getTransactionData().getText();
                        HyprAcceptTransactionBaseFragmentData hyprFragmentData = new HyprAcceptTransactionBaseFragmentData(strAmount, strCurrency, strText);
                        try {
                            showAcceptTransactionFragment(hyprActivity, hyprFragmentData);
                            return;
                        } catch (Exception e) {
                            showAcceptTransaction(hyprActivity, hyprFragmentData);
                            return;
                        }
                    }
                }
                if (App.isShowDebug(hyprActivity, 2050)) {
                    int step = branchSeed + 59;
                    branchState = step % 128;
                    if (step % 2 == 0) {
                        int routeStep = routeState + 101;
                        routeSeed = routeStep % 128;
                        int routeParity = routeStep % 2;
                        getLogTag();
                        int trap = 4 / 0;
                        return;
                    }
                    getLogTag();
                    return;
                }
            } else {
                if (!(currentFragment instanceof HyprPushNotificationAcceptAuthenticationFragment)
                        && !(currentFragment instanceof HyprPushNotificationProgressFragment)) {
                    int step = routeState + 17;
                    routeSeed = step % 128;
                    int stepParity = step % 2;
                    String globalEnableSkipping = hyprActivity.getString(R.string.hypr_accept_transaction_prompt_skipping_override);
                    if (!TextUtils.isEmpty(globalEnableSkipping) && globalEnableSkipping.equalsIgnoreCase("true")) {
                        int branchStep = branchState + 63;
                        branchSeed = branchStep % 128;
                        if (branchStep % 2 != 0) {
                            hyprEvent.getHyprEventType();
                            HyprEvent.HyprEventType type = HyprEvent.HyprEventType.SessionWebsiteAuth;
                            throw null;
                        }
                        if (hyprEvent.getHyprEventType() != HyprEvent.HyprEventType.SessionWebsiteAuth) {
                            usePresenter = 0;
                        }
                    } else {
                        usePresenter = 0;
                    }
                    getLogTag();
                    if (usePresenter != 0) {
                        new HyprPushNotificationAcceptAuthenticationPresenter(() -> {
                            int lambdaParity = 2 % 2;
                            int lambdaStep = routeSeed + 15;
                            routeState = lambdaStep % 128;
                            int lambdaRemainder = lambdaStep % 2;
                            HyprBaseActivity resolvedActivity = HyprActionAdapter.presenterActivity(hyprActivity);
                            if (lambdaRemainder != 0) {
                                int lambdaTrap = 63 / 0;
                            }
                            return resolvedActivity;
                        }).onOk(hyprActivity);
                        int afterStep = branchState + 67;
                        branchSeed = afterStep % 128;
                        if (afterStep % 2 != 0) {
                            int routeStep = routeSeed + 17;
                            routeState = routeStep % 128;
                            if (routeStep % 2 != 0) {
                                int trap = 53 % 0;
                            } else {
                                int trap = 80 / 0;
                            }
                        }
                        return;
                    }
                    try {
                        showAcceptAuthenticationFragment(hyprActivity);
                        return;
                    } catch (Exception e) {
                        showAcceptAuthentication(hyprActivity);
                        return;
                    }
                }
                if (App.isShowDebug(hyprActivity, 2050)) {
                    int step = routeSeed + 19;
                    routeState = step % 128;
                    if (step % 2 != 0) {
                        getLogTag();
                        int trap = 68 / 0;
                    } else {
                        getLogTag();
                    }
                }
            }
            return;
        }
        if (App.isShowDebug(hyprActivity, 2050)) {
            int step = routeState + 61;
            routeSeed = step % 128;
            if (step % 2 == 0) {
                getLogTag();
                int trap = 11 / 0;
            } else {
                getLogTag();
            }
        }
        resumeRpUrlAttempt(hyprActivity, (HyprUA) dispatch(new Object[0], 78410096, -78410086, (int) System.currentTimeMillis()),
                getDataModel(hyprActivity).getHyprApiSessionData().getHyprRpUrlAttemptData(), false);
    }

    private static HyprBaseActivity presenterActivity(HyprBaseActivity hyprBaseActivity) {
        int flags = 2 % 2;
        int seed = routeSeed;
        int step = seed + 51;
        routeState = step % 128;
        int stepParity = step % 2;
        branchState = ((branchSeed = (branchState + 85) % 128) + 119) % 128;
        int next = seed + 117;
        routeState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hyprBaseActivity;
    }

    private void showAcceptAuthenticationFragment(HyprBaseActivity activity) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        int i = 2 % 2;
        branchState = (branchSeed + 49) % 128;
        HyprPushNotificationAcceptAuthenticationFragment acceptAuthenticationFragment;
        final String hypr_accept_authentication_fragment_class_override_string = activity.getString(R.string.hypr_accept_authentication_fragment_class_override);
        if (!App.isShowDebug(activity, 130)) {
            int step = routeSeed + 35;
            routeState = step % 128;
            int stepParity = step % 2;
        } else {
            getLogTag();
            branchState = (branchSeed + 23) % 128;
        }
        acceptAuthenticationFragment = (HyprPushNotificationAcceptAuthenticationFragment) Class.forName(hypr_accept_authentication_fragment_class_override_string).newInstance();
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, acceptAuthenticationFragment);
        int next = routeSeed + 105;
        routeState = next % 128;
        int nextParity = next % 2;
    }

    private void showAcceptTransaction(final HyprBaseActivity activity, final HyprAcceptTransactionBaseFragmentData hyprFragmentData) {
        int i = 2 % 2;
        int step = routeSeed + 15;
        routeState = step % 128;
        int stepParity = step % 2;
        branchSeed = (branchState + 37) % 128;
        if (App.isShowDebug(activity, 2050)) {
            int route = routeState;
            int routeStep = route + 5;
            routeSeed = routeStep % 128;
            int routeParity = routeStep % 2;
            int branchStep = branchState + 97;
            branchSeed = branchStep % 128;
            if (branchStep % 2 != 0) {
                route += 35;
                routeSeed = route % 128;
                int routeRemainder = route % 2;
                getLogTag();
                int trap = 23 / 0;
            } else {
                getLogTag();
            }
        }
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprPushNotificationAcceptTransactionFragment.newInstance(hyprFragmentData));
        int next = routeSeed + 105;
        routeState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void showAcceptTransactionFragment(final HyprBaseActivity activity, final HyprAcceptTransactionBaseFragmentData hyprFragmentData) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        final String hypr_accept_transaction_fragment_class_override_string;
        int i = 2 % 2;
        int seed = routeSeed;
        int step = seed + 91;
        routeState = step % 128;
        int stepParity = step % 2;
        int branchStep = branchSeed + 75;
        branchState = branchStep % 128;
        overrideResolved: {
            if (branchStep % 2 == 0) {
                seed += 85;
                routeState = seed % 128;
                if (seed % 2 != 0) {
                    hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                    if (!App.isShowDebug(activity, 130)) {
                        break overrideResolved;
                    }
                } else {
                    hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                    boolean showDebug = App.isShowDebug(activity, 130);
                    int trap = 98 / 0;
                    if (!showDebug) {
                        break overrideResolved;
                    }
                }
            } else {
                hypr_accept_transaction_fragment_class_override_string = activity.getString(R.string.hypr_accept_transaction_fragment_class_override);
                if (!App.isShowDebug(activity, 130)) {
                    break overrideResolved;
                }
            }
            getLogTag();
            int next = branchState + 1;
            branchSeed = next % 128;
            if (next % 2 != 0) {
                int routeStep = routeSeed + 5;
                routeState = routeStep % 128;
                if (routeStep % 2 == 0) {
                    int filler = 4 / 4;
                }
            }
        }
        final Class<?> classType = Class.forName(hypr_accept_transaction_fragment_class_override_string);
        HyprPushNotificationAcceptTransactionFragment fragment = (HyprPushNotificationAcceptTransactionFragment) classType.newInstance();
        Bundle data = new Bundle();
        data.putSerializable("FragmentDataState", hyprFragmentData);
        fragment.setArguments(data);
        activity.addFragmentUniqueByResId(R.id.fragment_login_activity, fragment);
    }


    private void showAcceptAuthentication(HyprBaseActivity activity) {
        int i = 2 % 2;
        int step = routeSeed + 109;
        routeState = step % 128;
        int stepParity = step % 2;
        branchState = (branchSeed + 37) % 128;
        if (App.isShowDebug(activity, 2050)) {
            int routeStep = routeState + 97;
            routeSeed = routeStep % 128;
            if (routeStep % 2 == 0) {
                int branchStep = branchState / 105;
                branchSeed = branchStep >> 1947;
                if (branchStep + 2 == 0) {
                    getLogTag();
                } else {
                    getLogTag();
                    int trap = 54 / 0;
                }
            } else {
                int branchStep = branchState + 59;
                branchSeed = branchStep % 128;
                if (branchStep % 2 == 0) {
                    getLogTag();
                } else {
                    getLogTag();
                    int trap = 54 / 0;
                }
            }
        }
        addFragmentUniqueByResId(activity, R.id.fragment_login_activity, HyprPushNotificationAcceptAuthenticationFragment.newInstance(new BaseFragmentData()));
        branchState = (branchSeed + 59) % 128;
    }




    protected  String startPushPayloadProcessing(HyprBaseActivity hyprActivity) throws HyprException {
        int parity = 2 % 2;
        int step = routeState + 75;
        routeSeed = step % 128;
        if (step % 2 == 0) {
            App.isShowDebug(hyprActivity, 2050);
            ((Object) null).hashCode();
            throw null;
        }
        if (App.isShowDebug(hyprActivity, 2050)) {
            getLogTag();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().getUnlockRemoteDeviceState();
        }
        if (getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getSize() <= 0) {
            logEvent(hyprActivity, 1L, "startPushPayloadProcessing no remote devices setup - push failed", 67585L, null);

            final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_machine_not_exist;
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "startPushPayloadProcessing no remote devices setup - push failed", 115018,
                    hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int branchStep = branchState + 87;
        branchSeed = branchStep % 128;
        if (branchStep % 2 != 0) {
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().isOobPushAuthorizationStarted();
            ((Object) null).hashCode();
            throw null;
        }
        int routeStep = routeSeed + 85;
        routeState = routeStep % 128;
        int routeParity = routeStep % 2;
        HyprSessionData hyprSessionData = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
        boolean oobPushAuthorizationStarted = hyprSessionData.isOobPushAuthorizationStarted();
        String payloadId = "";
        if (!oobPushAuthorizationStarted) {
            hyprSessionData.setOobPushAuthorizationStarted(true);
            String envelope = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
            payloadId = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getPushAppData().resetPayload();
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                getLogTag();
            }

            char[] encoded = {};
            int encodedLength = TextUtils.indexOf("", "") + 27;
            Object[] decoded = new Object[1];
            decodeString(encoded, encodedLength, decoded);
            if (payloadId.equals(((String) decoded[0]).intern())) {
                branchSeed = (branchState + 99) % 128;
                return payloadId;
            }

            getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().setServerOobPushPayloadShove(hyprActivity, payloadId, envelope);

            HyprRemoteDevice remoteDevice = getDataModel(hyprActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getRemoteDeviceFromPush(hyprActivity, payloadId, envelope);
            if (remoteDevice == null) {
                logEvent(hyprActivity, 1L, "startPushPayloadProcessing remote device not found - push failed", 67585L, null);
                hyprSessionData.setOobPushAuthorizationStarted(false);

                final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_machine_not_exist;
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1110, "startPushPayloadProcessing remote device not found - push failed", 115018,
                        hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }

            if (remoteDevice.isValidServiceHmac(hyprActivity, hyprSessionData) == false) {
                logEvent(hyprActivity, 1L, "startPushPayloadProcessing invalid hmac", 67585L, null);
                hyprSessionData.setOobPushAuthorizationStarted(false);

                final int ERROR_DISPLAY_ACTIONADAPT = R.string.hypr_error_display_actionadapt_push_hmac_invalid;
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1108, "startPushPayloadProcessing invalid hmac", 115019,
                        hyprActivity.getString(ERROR_DISPLAY_ACTIONADAPT), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            branchState = (branchSeed + 81) % 128;
            if (App.isShowDebug(hyprActivity, 2050)) {
                getLogTag();
                hyprSessionData.toDisplayText();
            }
        } else if (App.isShowDebug(hyprActivity, 2050)) {
            int routeNext = routeState + 35;
            routeSeed = routeNext % 128;
            int routeNextParity = routeNext % 2;
            getLogTag();
            int branchNext = branchState + 69;
            branchSeed = branchNext % 128;
            if (branchNext % 2 != 0) {
                int routeAgain = routeSeed + 1;
                routeState = routeAgain % 128;
                int routeAgainParity = routeAgain % 2;
                int filler = 5 / 3;
            }
        }

        int last = routeSeed + 3;
        routeState = last % 128;
        if (last % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return payloadId;
    }

}
