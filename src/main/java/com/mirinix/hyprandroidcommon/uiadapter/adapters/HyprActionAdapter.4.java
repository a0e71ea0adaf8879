package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;

/**
 * Adapter that turns the pending API action in the data model into the matching UI or user-agent
 * flow. The static counters are shared by all instances and are not part of the serialized state;
 * only activityResultData is.
 */
public class HyprActionAdapter implements Serializable {

    // flow-state counters, advanced along each execution path
    private static int branchCounter;
    private static int stepCounter;
    private static int stepSeed;
    private static int branchSeed;
    private ActivityResultData activityResultData;

    /**
     * Reads the current action from the data model, does the per-action setup (event type, app
     * state check, session reset) and starts the flow. Every HyprException raised in the try
     * block, including those from the lookups before the switch, is reported through onActionFail.
     * Other exceptions are not caught here.
     */
    private void processAction(HyprBaseActivity activity) {
        int i = 2 % 2;
        int i1 = stepSeed + 23;
        // The modulo keeps the counter in 0..127 while the seed is non-negative. For example, a
        // seed of 110 gives 133 % 128 = 5.
        stepCounter = i1 % 128;
        int i2 = i1 % 2;
        try {
            HyprApiAction action = getDataModel(activity).getHyprApiActionData().getAction();
            // The return value is not used here. Any HyprException it throws ends up in the catch
            // below.
            getUserKey();
            HyprUserAgentOperation userAgentOperation = HyprUserAgentOperation.getInstance();
            // indirect call through the class's dispatcher
            HyprUA hyprUa = (HyprUA) dispatch(new Object[0], 78410096, -78410086,
                    (int) System.currentTimeMillis());
            // This is resolved for every action. Cases that call getCurUserProfile on it assume a
            // current user profile exists.
            HyprAppProfile curAppProfile = getDataModel(activity).getAppProfiles().getCurAppProfile();
            if (i2 == 0) {
                int i3 = 38 / 0;
            }
            // This check must stay ahead of the switch, because action.ordinal() would throw a
            // NullPointerException instead of the reported HYPR_UI_ADAPTER error.
            if (action == null) {
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1305,
                        "processAction action was null", 115011,
                        activity.getString(R.string.hypr_error_display_actionadapt_action_null),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            // The case labels are positions in the lookup array, not enum ordinals. An action
            // missing from the array maps to 0 and lands in default, which only logs and does not
            // fail.
            switch (HyprActionAdapter$13.$SwitchMap$com$hypr$hyprandroidcommon$useragent$data$constants$HyprApiAction[action.ordinal()]) {
                case 1:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity}, 1834623641, -1834623640, System.identityHashCode(this));
                    return;
                case 2:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    openActionScreen(activity);
                    return;
                case 3:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyReg);
                    verifyAppState(activity);
                    // The session is hard-reset before registration starts. The auth cases do the
                    // same after the version check, so a version rejection leaves the session
                    // untouched.
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    startRegistration(activity, userAgentOperation, hyprUa);
                    return;
                case 4:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyAuth);
                    verifyAppState(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // This is plain authentication, with no transaction text and no stored
                    // request.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, null, null, userAgentOperation);
                    return;
                case 5: {
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyAuth);
                    verifyAppState(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    HyprUserData curUserProfile = curAppProfile.getCurUserProfile();
                    curUserProfile.getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // Same as case 4, but it passes the user's stored offline UAF request so
                    // authentication can use it.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, null, curUserProfile.getOfflineFidoAuthUafRequest(),
                            userAgentOperation);
                    return;
                }
                case 6:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyTrans);
                    verifyAppState(activity);
                    HyprException.throwIfFailsVersionControlRules(activity,
                            HyprEvent.HyprEventType.AuthDeniedLowVersion);
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().hardReset(activity);
                    // Same as case 4, but it carries the transaction text from the action data.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Authenticate, getDataModel(activity).getHyprApiActionData().getTransactionText(),
                            null, userAgentOperation);
                    return;
                case 7:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.FidoOnlyDereg);
                    verifyAppState(activity);
                    // Deregistration skips both the version-control check and the session reset.
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.Deregister, null, null, userAgentOperation);
                    return;
                case 8:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    verifyAppState(activity);
                    // Only a soft reset is done here, not hardReset as in the registration and
                    // auth cases.
                    curAppProfile.getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().reset(activity);
                    startFidoOperation(activity, getDataModel(activity).getHyprApiActionData().getAaids(),
                            Request.GetRegistrations, null, null, userAgentOperation);
                    return;
                case 9:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.OOBDeviceReg);
                    verifyAppState(activity);
                    // Cases 9 and 10 record the same event type and differ only in the handler.
                    startOobDeviceRegistration(activity);
                    return;
                case 10:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.OOBDeviceReg);
                    verifyAppState(activity);
                    onAddOobDeviceSetup(activity);
                    return;
                case 11:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuth);
                    verifyAppState(activity);
                    startWorkstationAuth(activity, createHyprUa(activity));
                    return;
                case 12:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationLock);
                    verifyAppState(activity);
                    runUserAgentAction(activity, createHyprUa(activity));
                    return;
                case 13:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuthQrScan);
                    verifyAppState(activity);
                    // Cases 13 and 14 share the handler. Only the recorded event type differs.
                    startWorkstationQrAuth(activity);
                    return;
                case 14:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationAuthQrJson);
                    verifyAppState(activity);
                    startWorkstationQrAuth(activity);
                    return;
                case 15: {
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.MobileInitiatedWorkstationDelete);
                    verifyAppState(activity);
                    deleteWorkstation(activity);
                    int i3 = branchSeed + 103;
                    branchCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
                case 16:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.WorkstationInitiatedDelete);
                    verifyAppState(activity);
                    handleWorkstationInitiatedDelete(activity);
                    return;
                case 17:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    verifyAppState(activity);
                    dispatch(new Object[]{this, activity, hyprUa}, 1955990661, -1955990647,
                            System.identityHashCode(this));
                    return;
                case 18: {
                    HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
                    hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.OfflineTokenAccess);
                    // This is the only case that sets a fixed event message.
                    hyprEventForCurAction.setMessage(activity, "Offline Token Usage");
                    verifyAppState(activity);
                    startOfflineTokenAccess(activity, createHyprUa(activity));
                    return;
                }
                case 19:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.MobileInitiatedWebsiteDelete);
                    verifyAppState(activity);
                    dispatch(new Object[]{this, activity}, 1290901389, -1290901377, System.identityHashCode(this));
                    return;
                case 20: {
                    HyprSessionData curSessionData = curAppProfile.getCurUserProfile()
                            .getRemoteDeviceDatas().getCurSessionData();
                    HyprEvent hyprEventForCurAction = getHyprEventForCurAction(activity);
                    // The event type is chosen in priority order: a pending SessionWebsiteAuth
                    // first, then a valid transaction, then plain WebsiteAuth.
                    if (getDataModel(activity).getHyprApiActionData().getEventType()
                            == HyprEvent.HyprEventType.SessionWebsiteAuth) {
                        // The pending type is consumed, so the next website action falls back to
                        // the transaction or plain check.
                        getDataModel(activity).getHyprApiActionData().setEventType(HyprEvent.HyprEventType.NotSet);
                        hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.SessionWebsiteAuth);
                    } else if (curSessionData.getTransactionData().isValid()) {
                        int i3 = branchSeed + 75;
                        branchCounter = i3 % 128;
                        int i4 = i3 % 2;
                        hyprEventForCurAction.setHyprEventType(activity,
                                HyprEvent.HyprEventType.OOBWebsiteTransaction);
                        if (i4 != 0) {
                            stepCounter = (stepSeed >> 123) / 5240;
                        } else {
                            stepCounter = (stepSeed + 31) % 128;
                        }
                    } else {
                        hyprEventForCurAction.setHyprEventType(activity, HyprEvent.HyprEventType.WebsiteAuth);
                        int i3 = branchCounter + 123;
                        branchSeed = i3 % 128;
                        int i4 = i3 % 2;
                    }
                    verifyAppState(activity);
                    startWebsiteAuth(activity, hyprEventForCurAction);
                    return;
                }
                case 21:
                    // No event type is set for this action.
                    verifyAppState(activity);
                    startSessionAuth(activity, createHyprUa(activity));
                    return;
                case 22:
                    // Unlike case 21, this skips verifyAppState and reuses the dispatcher's
                    // HyprUA.
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.SessionWebsiteAuth);
                    startSessionAuth(activity, hyprUa);
                    return;
                case 23:
                    getHyprEventForCurAction(activity).setHyprEventType(activity,
                            HyprEvent.HyprEventType.UniversalQrScan);
                    verifyAppState(activity);
                    startUniversalQrScan(activity);
                    return;
                case 24:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    openUserProfileScreen(activity,
                            getDataModel(activity).getHyprApiActionData().getUserProfileName());
                    return;
                case 25:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    verifyAppState(activity);
                    // This action always fails. The throw is caught below and reported through
                    // onActionFail with code 1301.
                    throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1301, "FUNCTIONALITY NOT IMPLEMENTED YET", 115010,
                            activity.getString(R.string.hypr_error_display_actionadapt_action_invalid),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                case 26: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    verifyAppState(activity);
                    dispatch(new Object[]{this, activity}, 382417587, -382417581, System.identityHashCode(this));
                    int i3 = branchSeed + 33;
                    branchCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
                case 27:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    // Cases 27 and 28 differ only in the boolean passed to processRpUrlAttempt.
                    processRpUrlAttempt(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), false);
                    return;
                case 28:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    processRpUrlAttempt(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(), true);
                    return;
                case 29: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    HyprRemoteDevice curRemoteDevice = curAppProfile.getCurUserProfile()
                            .getRemoteDeviceDatas().getCurRemoteDevice();
                    if (curRemoteDevice == null) {
                        // A missing remote device is reported directly rather than thrown. The
                        // catch block is bypassed, so activity result data is not marked here.
                        onActionFail(activity,
                                new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                                        1000, "force retrieve cert - remoteDevice was null", 114010,
                                        activity.getString(R.string.hypr_error_display_op_init_machine_null),
                                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    int i3 = branchCounter + 125;
                    branchSeed = i3 % 128;
                    int i4 = i3 % 2;
                    forceRetrieveCert(activity, hyprUa, curRemoteDevice);
                    return;
                }
                case 30: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    HyprApiActionData hyprApiActionData = getDataModel(activity).getHyprApiActionData();
                    // Missing add-app data is thrown and reported through the catch with code
                    // 1305.
                    if (hyprApiActionData.getAddAppData() == null) {
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                                1305, "processAction action AddAppData was null", 115012,
                                activity.getString(R.string.hypr_error_display_actionadapt_addapppro_data_empty),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    addAppProfile(activity, hyprApiActionData.getAddAppData());
                    stepSeed = (stepCounter + 101) % 128;
                    return;
                }
                case 31:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    openAlternateActionScreen(activity);
                    return;
                case 32: {
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{activity}, 996920390, -996920385, (int) System.currentTimeMillis());
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiActionData().getAppProfileDbId()}, -533237811, 533237818,
                            System.identityHashCode(this));
                    int i3 = stepCounter + 27;
                    stepSeed = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = branchSeed + 47;
                        branchCounter = i4 % 128;
                        if (i4 % 2 != 0) {
                            int i5 = 108 % 0;
                        } else {
                            int i5 = 44 / 0;
                        }
                    }
                    return;
                }
                case 33:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    processRpUrlAttemptWithExtraInfo(activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(),
                            getDataModel(activity).getHyprApiActionData().getExtraInfo());
                    return;
                case 34:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData()}, -1343454288,
                            1343454291, System.identityHashCode(this));
                    return;
                case 35:
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    dispatch(new Object[]{this, activity, hyprUa,
                            getDataModel(activity).getHyprApiSessionData().getHyprRpUrlAttemptData(),
                            getDataModel(activity).getHyprApiSessionData().getHyprRpDeregQueue()}, 745041913,
                            -745041911, System.identityHashCode(this));
                    return;
                case 36:
                    // The fallback data must be built from the current action data before it is
                    // replaced below. Reversing the two steps would lose the extra info and RP
                    // URL.
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile()
                            .setQrFallbackData(new QrFallbackData(
                                    getDataModel(activity).getHyprApiActionData().getExtraInfo(),
                                    getDataModel(activity).getHyprApiActionData().getRpUrl()));
                    // The action is swapped to QrFallback, so runUserAgentAction sees the fallback
                    // action and not the original one.
                    getDataModel(activity).setHyprApiActionData(new HyprApiActionData(HyprApiAction.QrFallback));
                    runUserAgentAction(activity, hyprUa);
                    return;
                case 37:
                    runUserAgentAction(activity, hyprUa);
                    return;
                default:
                    // An unmatched action is only logged. No failure is reported and no flow is
                    // started.
                    getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
                    logEvent(activity, 1L, "processAction invalid action: "
                            + getDataModel(activity).getHyprApiActionData().getAction(), 67585L, null);
                    return;
            }
        } catch (HyprException e) {
            // A result holder is created if none exists, so after any HyprException the adapter
            // always has activity result data flagged as populated before onActionFail runs.
            ActivityResultData resultData = getActivityResultData();
            if (resultData == null) {
                resultData = new ActivityResultData();
                setActivityResultData(resultData);
            }
            resultData.setPopulatedFromActivityResult(true);
            logEvent(activity, 1L, "processAction exception: " + e, 67585L, e);
            onActionFail(activity, e.getStatusResult());
        }
    }
}
