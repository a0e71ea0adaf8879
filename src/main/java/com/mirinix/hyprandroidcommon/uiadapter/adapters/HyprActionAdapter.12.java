package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.activities.HyprActionActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpDeregQueue;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprRpUrlAttemptData;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprApiActionData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprMachineStatusData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops.MachineStatusBackgroundOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Walks every eligible app profile, running a machine status query for each one in turn. It then
 * works through the deregistration queue, starting one workstation deletion activity at a time.
 */
public class HyprActionAdapter implements Serializable {
    /**
     * Every workstation deletion launched here uses this request code, so activity results must be
     * matched against it.
     */
    public static final int REQUEST_CODE_ADAPT_ACTIVITY = 15025;
    private static int branchCounter;
    private static int flowCounter;
    private static int flowCounterSeed;
    private static int branchCounterSeed;
    private ActivityResultData activityResultData;

    /**
     * One callback serves the whole walk over finalValidApps. Success and failure both move on to
     * the next profile, so one failing profile does not stop the others. finalAttempt.index is
     * shared state and is only advanced here.
     */
    private HyprUA.HyprUABackgroundCallback createBackgroundCallback(final HyprBaseActivity finalActivity, final HyprUA finalHyprUA, final HyprRpDeregQueue finalHyprRpDeregQueue, final List<HyprAppProfile> finalValidApps, final HyprRpUrlAttemptData finalAttempt) {
        int i = 2 % 2;
        HyprUA.HyprUABackgroundCallback backgroundCallback = new HyprUA.HyprUABackgroundCallback() {
            private static int callbackCounter = 1;
            private static int callbackCounterSeed;

            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                if (App.isShowDebug(context, 2050L)) {
                    int i7 = callbackCounterSeed + 25;
                    callbackCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        getLogTag();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    getLogTag();
                }
                // Hands over to the deregistration queue once the index has reached the list size.
                // Below that, the walk continues.
                if (finalAttempt.index >= finalValidApps.size()) {
                    int i7 = callbackCounter + 1;
                    callbackCounterSeed = i7 % 128;
                    if (i7 % 2 != 0) {
                        uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                        throw null;
                    }
                    uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                    return;
                }
                // The index is advanced before the next launch, because launchNextProfile reads
                // the profile at the current index and never advances it itself.
                finalAttempt.index++;
                HyprActionAdapter adapter = HyprActionAdapter.this;
                Object[] os = new Object[7];
                os[0] = adapter;
                os[1] = finalActivity;
                os[2] = finalHyprUA;
                os[3] = finalHyprRpDeregQueue;
                os[4] = finalAttempt;
                os[5] = finalValidApps;
                os[6] = this;
                // The slots follow the order launchNextProfile unpacks them. Passing this callback
                // again keeps the same one driving the rest of the walk.
                dispatch(os, -804275959, 804275963, System.identityHashCode(adapter));
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                int i7 = callbackCounterSeed + 23;
                callbackCounter = i7 % 128;
                if (i7 % 2 == 0) {
                    String s = "getRefreshAccountsCallback: fail".concat(String.valueOf(hyprStatusResult));
                    logError(context, 0L, s, 67585L, null);
                    if (App.isShowDebug(context, 2050L)) {
                        getLogTag();
                        callbackCounterSeed = (callbackCounter + 119) % 128;
                    }
                } else {
                    String s = "getRefreshAccountsCallback: fail".concat(String.valueOf(hyprStatusResult));
                    logError(context, 1L, s, 67585L, null);
                    if (App.isShowDebug(context, 2050L)) {
                        getLogTag();
                        callbackCounterSeed = (callbackCounter + 119) % 128;
                    }
                }
                // After a failure, which is only logged, the walk advances exactly as it does
                // after a success.
                if (finalAttempt.index >= finalValidApps.size()) {
                    uaLaunchDeregQueue(finalActivity, finalHyprRpDeregQueue);
                    callbackCounter = (callbackCounterSeed + 87) % 128;
                    return;
                }
                finalAttempt.index++;
                HyprActionAdapter adapter = HyprActionAdapter.this;
                Object[] os = new Object[7];
                os[0] = adapter;
                os[1] = finalActivity;
                os[2] = finalHyprUA;
                os[3] = finalHyprRpDeregQueue;
                os[4] = finalAttempt;
                os[5] = finalValidApps;
                os[6] = this;
                dispatch(os, -804275959, 804275963, System.identityHashCode(adapter));
            }
        };
        int i1 = flowCounter + 35;
        flowCounterSeed = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = branchCounterSeed;
        int i3 = i2 + 25;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = i2 + 81;
        branchCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 42 / 0;
        }
        return backgroundCallback;
    }

    /**
     * Starts at most one deletion per call. An entry that throws is dropped and the next one is
     * tried. When the queue is empty, or every entry failed, the action ends in onActionSuccess.
     */
    final void uaLaunchDeregQueue(HyprBaseActivity activity, HyprRpDeregQueue hyprRpDeregQueue) {
        int i = 2 % 2;
        while (!hyprRpDeregQueue.isQueueEmpty()) {
            Map.Entry<HyprAppProfile, HyprDbIdsDatas> entry = hyprRpDeregQueue.getNextEntry();
            // The entry is removed before launching. It is then neither retried by this loop nor
            // left in the queue stored below.
            hyprRpDeregQueue.removeEntry(entry.getKey());

            // The session copy of the queue is updated before the activity starts, so it already
            // lacks the entry being launched.
            getDataModel(activity).getHyprApiSessionData().setHyprRpDeregQueue(hyprRpDeregQueue);
            try {
                // A HyprException skips only this entry. The loop continues with whatever remains
                // in the queue.
                startDeleteWorkstation(activity, entry.getValue(), entry.getKey());
            } catch (HyprException hyprException) {
                logError(activity, 1L, "launchDeregQueue hyprException: ".concat(String.valueOf(hyprException)), 67585L, hyprException);
                if (App.isShowDebug(activity, 2050L)) {
                    getLogTag();
                }
                flowCounterSeed = (flowCounter + 31) % 128;
                continue;
            }
            int i1 = flowCounter + 117;
            flowCounterSeed = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return;
        }
        int i1 = branchCounterSeed + 9;
        branchCounter = i1 % 128;
        if (i1 % 2 != 0) {
            onActionSuccess(activity);
            int i2 = flowCounter >> 88;
            flowCounterSeed = i2 + 20707;
            if (i2 % 5 == 0) {
                return;
            }
        } else {
            onActionSuccess(activity);
            int i2 = flowCounter + 73;
            flowCounterSeed = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
        }
        int i2 = 3 / 0;
        int i3 = branchCounterSeed + 123;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Makes the workstation's app profile current, selects the user profile, then opens
     * HyprActionActivity to delete the workstation.
     */
    private void startDeleteWorkstation(HyprBaseActivity activity, HyprDbIdsDatas dbIdsData, HyprAppProfile appProfile) throws HyprException {
        int i = 2 % 2;
        int i1 = branchCounter + 65;
        branchCounterSeed = i1 % 128;
        if (i1 % 2 == 0) {
            appProfile.getCurUserProfileDbId();
            App.isShowDebug(activity, 2050L);
            ((Object) null).hashCode();
            throw null;
        }
        // Read from the given profile before the current app profile is switched below.
        String profileDbId = appProfile.getCurUserProfileDbId();
        if (App.isShowDebug(activity, 2050L)) {
            flowCounter = (flowCounterSeed + 23) % 128;
            getLogTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId();
            getLogTag();
            dbIdsData.getAppProfileDbId();
            getLogTag();
            getDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getDbId();
            getLogTag();
            int i2 = flowCounter + 99;
            flowCounterSeed = i2 % 128;
            int i3 = i2 % 2;
        }
        getDataModel(activity).getAppProfiles().setCurAppProfileDbId(activity, dbIdsData.getAppProfileDbId());
        // Must follow setCurAppProfileDbId, because the user profile is selected on whatever
        // getCurAppProfile returns after the switch.
        getDataModel(activity).getAppProfiles().getCurAppProfile().setCurHyprUserProfileDataByDbId(activity, profileDbId);
        Intent intent = new Intent(activity, HyprActionActivity.class);
        HyprApiActionData apiActionData = new HyprApiActionData(HyprApiAction.StatusInitiatedDeleteWorkstation);
        // The activity learns which workstations to delete only through these ids carried in the
        // action data.
        apiActionData.setHyprDbIdsDatas(dbIdsData);
        intent.putExtra("INTENT_KEY_ACTION_DATA", apiActionData);
        activity.startActivityForResult(intent, REQUEST_CODE_ADAPT_ACTIVITY);
        int i2 = branchCounter + 79;
        branchCounterSeed = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Expects the seven slots in the order used by the callbacks above. When the index is within
     * the list, the machine status query runs for that profile. Past the end, the action finishes
     * with onActionSuccess.
     */
    private static Object launchNextProfile(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprUA hyprUA = (HyprUA) objArr[2];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[3];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objArr[4];
        List list = (List) objArr[5];
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) objArr[6];
        int i1 = flowCounterSeed + 85;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int index = hyprRpUrlAttemptData.index;
            list.size();
            ((Object) null).hashCode();
            throw null;
        }
        if (hyprRpUrlAttemptData.index < list.size()) {
            HyprAppProfile hyprAppProfile = (HyprAppProfile) list.get(hyprRpUrlAttemptData.index);
            // The per-profile callback only forwards to the shared callback, which decides what
            // happens next.
            hyprUA.performOperation(hyprBaseActivity, (HyprUA.HyprUABackgroundCallback) dispatch(new Object[]{hyprActionAdapter, hyprBaseActivity, hyprRpDeregQueue, hyprAppProfile, hyprUABackgroundCallback}, -980166431, 980166446, System.identityHashCode(hyprActionAdapter)), new MachineStatusBackgroundOp(false, false), hyprAppProfile);
            int i2 = branchCounterSeed + 53;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        hyprActionAdapter.onActionSuccess(hyprBaseActivity);
        int i2 = flowCounterSeed + 49;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i3 = branchCounter + 107;
        branchCounterSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Merges machine status rows into hyprDbIdsDatas in two passes. The first pass makes sure an
     * entry exists for every user profile id. The second pass appends each machine profile id to
     * its user's entry. For example, rows (u1,m1), (u1,m2), (u2,m3) with no existing entries give
     * u1:[m1,m2] and u2:[m3]. An empty status list changes nothing. Existing entries and status
     * rows need non-null user profile ids, since equals is called on both sides.
     */
    private static Object addMachineProfileIds(Object[] objArr) {
        int i = 2 % 2;
        int i1 = branchCounterSeed + 67;
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        Context context = (Context) objArr[1];
        HyprDbIdsDatas hyprDbIdsDatas = (HyprDbIdsDatas) objArr[2];
        List<HyprMachineStatusData> list = (List) objArr[3];
        Iterator<HyprMachineStatusData> iterator = list.iterator();
        loop_1:
        while (iterator.hasNext()) {
            flowCounterSeed = (flowCounter + 1) % 128;
            HyprMachineStatusData machineStatusDbIds = iterator.next();
            Iterator<HyprUserMachineDbIdsData> it2 = hyprDbIdsDatas.getHyprUserMachineDbIds().iterator();
            while (it2.hasNext()) {
                int i3 = branchCounter + 39;
                branchCounterSeed = i3 % 128;
                if (i3 % 2 == 0) {
                    flowCounter = (flowCounterSeed << 32) - 20074;
                    if (!it2.next().getUserProfileDbId().equals(machineStatusDbIds.hyprUserProfileDbId)) {
                        continue;
                    }
                } else {
                    flowCounter = (flowCounterSeed + 75) % 128;
                    if (!it2.next().getUserProfileDbId().equals(machineStatusDbIds.hyprUserProfileDbId)) {
                        continue;
                    }
                }
                int i4 = branchCounterSeed + 121;
                branchCounter = i4 % 128;
                int i5 = i4 % 2;
                flowCounterSeed = ((flowCounter = (flowCounterSeed + 75) % 128) + 121) % 128;
                // A match means this user already has an entry, so the next status row is taken
                // without adding one.
                continue loop_1;
            }
            // No entry for this user profile yet, so one is added
            HyprUserMachineDbIdsData hyprUserMachineDbIdsData = new HyprUserMachineDbIdsData();
            hyprUserMachineDbIdsData.setUserProfileDbId(machineStatusDbIds.hyprUserProfileDbId);
            hyprDbIdsDatas.getHyprUserMachineDbIds().add(hyprUserMachineDbIdsData);
            if (App.isShowDebug(context, 2050L)) {
                int i3 = branchCounterSeed + 57;
                branchCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    hyprActionAdapter.getLogTag();
                    String hyprUserProfileDbId = machineStatusDbIds.hyprUserProfileDbId;
                    throw null;
                }
                hyprActionAdapter.getLogTag();
                String hyprUserProfileDbId = machineStatusDbIds.hyprUserProfileDbId;
            }
        }
        for (HyprMachineStatusData hyprMachineStatusData : list) {
            Iterator<HyprUserMachineDbIdsData> it3 = hyprDbIdsDatas.getHyprUserMachineDbIds().iterator();
            while (it3.hasNext()) {
                int i3 = flowCounter + 61;
                flowCounterSeed = i3 % 128;
                if (i3 % 2 != 0) {
                    HyprUserMachineDbIdsData next = it3.next();
                    hyprMachineStatusData.hyprUserProfileDbId.equals(next.getUserProfileDbId());
                    ((Object) null).hashCode();
                    throw null;
                }
                HyprUserMachineDbIdsData next = it3.next();
                if (hyprMachineStatusData.hyprUserProfileDbId.equals(next.getUserProfileDbId())) {
                    int i4 = branchCounterSeed + 59;
                    branchCounter = i4 % 128;
                    if (i4 % 2 != 0) {
                        next.getMachineProfileDbIds().add(hyprMachineStatusData.hyprMachineProfileDbId);
                        App.isShowDebug(context, 2050L);
                        throw null;
                    }
                    next.getMachineProfileDbIds().add(hyprMachineStatusData.hyprMachineProfileDbId);
                    if (App.isShowDebug(context, 2050L)) {
                        hyprActionAdapter.getLogTag();
                        String hyprMachineProfileDbId = hyprMachineStatusData.hyprMachineProfileDbId;
                    }
                    // Only the first matching entry receives the machine id. The first pass
                    // guarantees that at least one entry matches.
                    break;
                }
                int i4 = flowCounter + 105;
                flowCounterSeed = i4 % 128;
                int i5 = i4 % 2;
            }
        }
        return null;
    }

    /**
     * Keeps profiles that are valid, have a valid RP type with set-up machines, valid UAF FIDO
     * data, a valid base domain URL and a non-empty RP app id. Each profile's db id is recorded in
     * the attempt data, so profiles already attempted with the same attempt data are skipped.
     */
    private static Object collectProfiles(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprUA hyprUA = (HyprUA) objArr[2];
        HyprRpUrlAttemptData hyprRpUrlAttemptData = (HyprRpUrlAttemptData) objArr[3];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[4];
        List<HyprAppProfile> appProfiles = getDataModel(hyprBaseActivity).getAppProfiles().getAppProfiles();
        ArrayList arrayList = new ArrayList();
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        while (iterator.hasNext()) {
            int i1 = branchCounter + 91;
            branchCounterSeed = i1 % 128;
            int i2 = i1 % 2;
            HyprAppProfile hyprAppProfile = iterator.next();
            if (hyprAppProfile.isValid()) {
                int i3 = flowCounter + 29;
                flowCounterSeed = i3 % 128;
                if (i3 % 2 != 0) {
                    hyprAppProfile.hasValidRpTypeWithSetupMachines();
                    ((Object) null).hashCode();
                    throw null;
                }
                if (hyprAppProfile.hasValidRpTypeWithSetupMachines() && hyprAppProfile.getUafFidoData().isValid()) {
                    flowCounter = (flowCounterSeed + 55) % 128;
                    if (!hyprAppProfile.getUafFidoData().isValidBaseDomainUrl(hyprBaseActivity)
                            || TextUtils.isEmpty(hyprAppProfile.getUafFidoData().getRpAppId())) {
                        continue;
                    }
                    flowCounterSeed = (flowCounter + 39) % 128;
                    // Prevents the same profile being queried twice when the attempt data is
                    // reused.
                    if (hyprRpUrlAttemptData.getAttemptedDbIds().contains(hyprAppProfile.getDbId())) {
                        continue;
                    }
                    int i4 = branchCounterSeed + 25;
                    branchCounter = i4 % 128;
                    int i5 = i4 % 2;
                    flowCounter = (flowCounterSeed + 95) % 128;
                    hyprRpUrlAttemptData.getAttemptedDbIds().add(hyprAppProfile.getDbId());
                    arrayList.add(hyprAppProfile);
                }
            }
        }
        // The attempted set can be non-empty while arrayList is empty, because ids from earlier
        // calls remain in it. That case ends in onActionSuccess, just like the case where nothing
        // was ever attempted.
        if (!hyprRpUrlAttemptData.getAttemptedDbIds().isEmpty()) {
            int i1 = branchCounter + 41;
            branchCounterSeed = i1 % 128;
            if (i1 % 2 == 0) {
                boolean empty = arrayList.isEmpty();
                int i2 = 28 / 0;
                if (empty) {
                    hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                    return null;
                }
            } else if (arrayList.isEmpty()) {
                hyprActionAdapter.onActionSuccess(hyprBaseActivity);
                return null;
            }
            flowCounterSeed = (flowCounter + 55) % 128;
            HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = hyprActionAdapter.createBackgroundCallback(hyprBaseActivity, hyprUA, hyprRpDeregQueue, arrayList, hyprRpUrlAttemptData);
            // The index is reset before the first launch, so the walk starts at the first
            // collected profile.
            hyprRpUrlAttemptData.index = 0;
            dispatch(new Object[]{hyprActionAdapter, hyprBaseActivity, hyprUA, hyprRpDeregQueue, hyprRpUrlAttemptData, arrayList, hyprUABackgroundCallback}, -804275959, 804275963, System.identityHashCode(hyprActionAdapter));
            return null;
        }
        hyprActionAdapter.onActionSuccess(hyprBaseActivity);
        return null;
    }

    /**
     * Wraps the shared callback for a single profile and forwards both outcomes unchanged. The
     * slot order matches the array built in launchNextProfile.
     */
    private static Object createCallback(Object[] objArr) {
        int i = 2 % 2;
        HyprActionAdapter hyprActionAdapter = (HyprActionAdapter) objArr[0];
        HyprBaseActivity hyprBaseActivity = (HyprBaseActivity) objArr[1];
        HyprRpDeregQueue hyprRpDeregQueue = (HyprRpDeregQueue) objArr[2];
        HyprAppProfile hyprAppProfile = (HyprAppProfile) objArr[3];
        HyprUA.HyprUABackgroundCallback hyprUABackgroundCallback = (HyprUA.HyprUABackgroundCallback) objArr[4];
        HyprUA.HyprUABackgroundCallback profileCallback = new HyprUA.HyprUABackgroundCallback() {
            // Hands the result on so that the next profile is processed
            @Override
            public final void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
                hyprUABackgroundCallback.onSuccess(context, hyprStatusResult);
            }

            @Override
            public final void onFail(Context context, HyprStatusResult hyprStatusResult) {
                hyprUABackgroundCallback.onFail(context, hyprStatusResult);
            }
        };
        int i1 = flowCounterSeed + 79;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        int i2 = branchCounterSeed + 59;
        int i3 = branchCounter = i2 % 128;
        int i4 = i2 % 2;
        int i5 = i3 + 29;
        branchCounterSeed = i5 % 128;
        int i6 = i5 % 2;
        return profileCallback;
    }
}
