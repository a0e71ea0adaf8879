/*
 * Keeps a list of HyprEvent records, a parallel list of their db ids, and a current event named by
 * curEventDbId. The id list is stored as a serialized ArrayList in HyprPrefs under one fixed key.
 * The Context constructor reads that list and rebuilds each event from its id. Public methods
 * other than needsLockPopulateCurRemoteDevice work under the class-wide static lock. Paths that
 * add or remove events change both lists together and then write the id list back. Newly created
 * events are filled from the current app profile, its current user and that user's current remote
 * device.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.TracerUtils;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class HyprEvents implements Serializable {
    private static final long serialVersionUID = 42;
    /**
     * Id of the current event; empty means there is none. Only createHyprEvent sets a real id
     * here. Removing that event, or calling deleteAllHyprEventsByAppProfileDbId, resets it to
     * empty.
     */
    private String curEventDbId;
    /**
     * Ids in insertion order, persisted under prefsKey() and rebuilt into hyprEvents on load. The
     * add and remove paths change this list together with hyprEvents.
     */
    private final List<String> eventDbIds;
    private final List<HyprEvent> hyprEvents;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Static, so this one lock is shared by all HyprEvents instances, not just this one.
     */
    private static Object lock = new Object();
    // Control-flow counters; their parity selects the guarded branches below.
    private static int flowCounter = 1;
    private static int flowIndex;

    static {
        int i = flowCounter + 125;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Returns the prefs key, or the events rebuilt from args when the mixed arithmetic evaluates to 1.
    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        int notOffset = ~offset;
        int notNoise = ~noise;
        int mixed = notNoise | selector;
        Object result;
        if (selector * 1773 + offset * -885
                + (~(noise | notOffset) | ~(~selector | notOffset) | ~(mixed | offset)) * 886
                + (selector | ~(offset | notNoise)) * -1772 + ~mixed * 886 != 1) {
            // Fixed prefs key, the prefix followed by "HyprEventDbIds". loadEventDbIds and
            // saveEventDbIds read and write the id list under it.
            result = new StringBuilder().append(prefsKeyPrefix()).append("HyprEventDbIds").toString();
            flowIndex = (flowCounter + 111) % 128;
        } else {
            result = buildEvents(args);
        }
        return result;
    }

    /**
     * Empty collection with no current event; prefs are neither read nor written until a mutator
     * saves.
     */
    public HyprEvents() {
        this.curEventDbId = "";
        this.eventDbIds = new ArrayList();
        this.hyprEvents = new ArrayList();
    }

    /**
     * The id list must be loaded first because restoreEvents rebuilds one HyprEvent per id.
     * curEventDbId starts empty, so getCurHyprEvent returns null until createHyprEvent runs.
     */
    public HyprEvents(Context context) {
        this.curEventDbId = "";
        this.eventDbIds = loadEventDbIds(context);
        this.hyprEvents = restoreEvents(context, this.eventDbIds);
    }

    public final void toDebugAll(Context context) {
        int i = flowCounter + 57;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            App.isShowDebug(context, 2050);
            ((Object) null).hashCode();
            throw null;
        }
        if (App.isShowDebug(context, 2050)) {
            synchronized (lock) {
                for (HyprEvent hyprEvent : this.hyprEvents) {
                    int i3 = flowCounter + 63;
                    flowIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        int i4 = 18 / 0;
                    }
                }
            }
            flowCounter = (flowIndex + 23) % 128;
        }
        flowCounter = (flowIndex + 87) % 128;
    }

    /**
     * Returns null when no current id is set or when no event carries that id.
     */
    public final HyprEvent getCurHyprEvent() {
        HyprEvent findCurEvent;
        synchronized (lock) {
            findCurEvent = findCurEvent();
        }
        return findCurEvent;
    }

    /**
     * Linear search by db id; callers must already hold lock. An empty curEventDbId returns null
     * without scanning.
     */
    private HyprEvent findCurEvent() {
        HyprEvent hyprEvent;
        boolean isEmpty = TextUtils.isEmpty(this.curEventDbId);
        if (!isEmpty) {
            flowIndex = (flowCounter + 87) % 128;
            Iterator<HyprEvent> it = this.hyprEvents.iterator();
            do {
                if (!it.hasNext()) {
                    return null;
                }
                int i = flowIndex + 43;
                flowCounter = i % 128;
                if (i % 2 == 0) {
                    it.next().getHyprEventDbId().equals(this.curEventDbId);
                    throw null;
                }
                hyprEvent = it.next();
            } while (!hyprEvent.getHyprEventDbId().equals(this.curEventDbId));
            return hyprEvent;
        }
        return null;
    }

    /**
     * Does nothing when there is no current event.
     */
    public final void setCurEventType(HyprBaseActivity hyprBaseActivity, HyprEvent.HyprEventType hyprEventType) {
        synchronized (lock) {
            HyprEvent findCurEvent = findCurEvent();
            if (findCurEvent != null) {
                findCurEvent.setHyprEventType(hyprBaseActivity, hyprEventType);
            }
        }
    }

    /**
     * Returns a new list, so callers can iterate it outside the lock. The event objects in it are
     * the same shared instances.
     */
    public final List<HyprEvent> getAllHyprEventsByAppProfileDbId(Context context, String str) {
        ArrayList arrayList = new ArrayList();
        synchronized (lock) {
            for (HyprEvent hyprEvent : this.hyprEvents) {
                if (hyprEvent.getAppProfileDbId().equals(str)) {
                    arrayList.add(hyprEvent);
                }
            }
        }
        return arrayList;
    }

    /**
     * Adds an event without making it current; see createEvent.
     */
    public final HyprEvent addHyprEventInProg(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean z) {
        HyprEvent createEvent;
        synchronized (lock) {
            createEvent = createEvent(context, hyprEventType, hyprStatusResult, z);
        }
        return createEvent;
    }

    /**
     * Appends an event under a fresh id but leaves curEventDbId unchanged, so the current event
     * stays the same. The new event takes the current event's trace id, or "" when there is none,
     * which keeps related events under one trace. Callers must hold lock.
     */
    private HyprEvent createEvent(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean z) {
        String deviceId = new HyprAppProperties(context).getDeviceId();
        String newEventDbId = newEventDbId();
        HyprEvent findCurEvent = findCurEvent();
        String str = "";
        if (findCurEvent != null) {
            flowIndex = (flowCounter + 117) % 128;
            str = findCurEvent.getTraceId();
        }
        // Most string fields start empty; the two calls that follow may fill them from the status
        // result and the profile.
        HyprEvent hyprEvent = new HyprEvent(context, newEventDbId, hyprEventType, System.currentTimeMillis(), deviceId, "", "", "", "", "", "", z, "", "", "", "", str);
        hyprEvent.setCurHyprEventByStatusResult(context, hyprStatusResult);
        populateEventFromProfile(context, hyprEvent);
        this.hyprEvents.add(hyprEvent);
        this.eventDbIds.add(newEventDbId);
        // Writes the updated id list so that a later HyprEvents(Context) also rebuilds this event.
        saveEventDbIds(context);
        int i = flowIndex + 27;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprEvent;
    }

    /**
     * With no current event this does nothing, and no event is added. If the current event already
     * has this type, it is updated in place. Otherwise a new event is appended through
     * createEvent, and the current event stays as it was.
     */
    public final void modOrAddCurHyprEventByTypeInProg(Context context, HyprEvent.HyprEventType hyprEventType, HyprStatusResult hyprStatusResult, boolean z) {
        synchronized (lock) {
            HyprEvent findCurEvent = findCurEvent();
            if (findCurEvent != null) {
                if (findCurEvent.getHyprEventType() == hyprEventType) {
                    findCurEvent.setCurHyprEventByStatusResult(context, hyprStatusResult);
                    findCurEvent.setSuccessful(context, z);
                } else {
                    createEvent(context, hyprEventType, hyprStatusResult, z);
                }
            }
        }
    }

    /**
     * Unlike addHyprEventInProg, this makes the new event current and then fills it from the
     * profile through populateCurEvent. str goes into a constructor slot that createEvent leaves
     * empty. The trace id starts empty, so populateEventFromProfile generates one when a current
     * user exists.
     */
    public final HyprEvent createHyprEvent(Context context, HyprEvent.HyprEventType hyprEventType, String str) {
        HyprEvent hyprEvent;
        synchronized (lock) {
            String deviceId = new HyprAppProperties(context).getDeviceId();
            this.curEventDbId = newEventDbId();
            hyprEvent = new HyprEvent(context, this.curEventDbId, hyprEventType, System.currentTimeMillis(), deviceId, "", "", "", "", "", str, false, "", "", "", "", "");
            this.hyprEvents.add(hyprEvent);
            this.eventDbIds.add(this.curEventDbId);
            saveEventDbIds(context);
            populateCurEvent(context);
        }
        return hyprEvent;
    }

    public final void populateCurHyprEvent(Context context) {
        synchronized (lock) {
            populateCurEvent(context);
        }
    }

    /**
     * No-op when there is no current event; callers must hold lock.
     */
    private void populateCurEvent(Context context) {
        int i = flowCounter + 107;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            findCurEvent();
            throw null;
        }
        HyprEvent findCurEvent = findCurEvent();
        if (findCurEvent != null) {
            int i2 = flowCounter + 49;
            flowIndex = i2 % 128;
            if (i2 % 2 != 0) {
                populateEventFromProfile(context, findCurEvent);
                ((Object) null).hashCode();
                throw null;
            }
            populateEventFromProfile(context, findCurEvent);
        }
        flowCounter = (flowIndex + 1) % 128;
    }

    /**
     * Copies the profile db id and RP app id from the current app profile. If a current user can
     * be read, it then copies the session id, a new trace id when the event has none, the user
     * name and the current remote device data. Only non-empty values are written. A HyprException
     * from the user lookup or the device step is logged and skipped. One raised elsewhere ends the
     * fill early, and fields already set are kept.
     */
    private void populateEventFromProfile(Context context, HyprEvent hyprEvent) {
        if (App.isShowDebug(context, 2050)) {
            int i = flowIndex + 49;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 38 / 0;
            }
        }
        try {
            HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile();
            if (!TextUtils.isEmpty(curAppProfile.getDbId())) {
                flowCounter = (flowIndex + 31) % 128;
                hyprEvent.setAppProfileDbId(context, curAppProfile.getDbId());
            }
            String rpAppId = curAppProfile.getUafFidoData().getRpAppId();
            if (!TextUtils.isEmpty(rpAppId)) {
                int i = flowIndex + 27;
                flowCounter = i % 128;
                hyprEvent.setRpAppId(context, rpAppId);
                if (i % 2 == 0) {
                    throw null;
                }
            }
            HyprUserData hyprUserData = null;
            try {
                hyprUserData = curAppProfile.getCurUserProfile();
            } catch (HyprException e) {
                if (App.isShowDebug(context, 2050)) {
                    Log.e(this.logTag, "needsLockPopulateHyprEvent hyprUserProfile exception", e);
                }
            }
            if (hyprUserData != null) {
                String sessionId = hyprUserData.getRemoteDeviceDatas().getCurSessionData().getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    hyprEvent.setSessionId(context, sessionId);
                }
                // Only fills a missing trace id, so an id that createEvent took from the previous
                // event is kept.
                if (TextUtils.isEmpty(hyprEvent.getTraceId())) {
                    hyprEvent.setTraceId(context, TracerUtils.uniqueId());
                }
                String userName = hyprUserData.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    hyprEvent.setFidoUser(context, userName);
                    flowIndex = (flowCounter + 55) % 128;
                }
                // Device fields are copied only when the current remote device exists and is
                // valid.
                if (hyprUserData.getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                    try {
                        needsLockPopulateCurRemoteDevice(context, hyprEvent, hyprUserData.getRemoteDeviceDatas().getCurRemoteDevice());
                    } catch (HyprException e2) {
                        if (App.isShowDebug(context, 67586)) {
                            Log.e(this.logTag, "populateCurHyprEvent hyprException", e2);
                        }
                    }
                }
            }
        } catch (HyprException e3) {
            if (App.isShowDebug(context, 67586)) {
                Log.e(this.logTag, "populateCurHyprEvent hyprException", e3);
                flowIndex = (flowCounter + 87) % 128;
            }
        }
    }

    public final void populateCurRemoteDevice(Context context, HyprEvent hyprEvent, HyprRemoteDevice hyprRemoteDevice) {
        synchronized (lock) {
            needsLockPopulateCurRemoteDevice(context, hyprEvent, hyprRemoteDevice);
        }
    }

    /**
     * Callers must hold lock; populateCurRemoteDevice is the locking wrapper. A null device leaves
     * the event unchanged.
     */
    public final void needsLockPopulateCurRemoteDevice(Context context, HyprEvent hyprEvent, HyprRemoteDevice hyprRemoteDevice) {
        if (hyprRemoteDevice != null) {
            int i = flowIndex + 57;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                TextUtils.isEmpty(hyprRemoteDevice.getMachineId());
                ((Object) null).hashCode();
                throw null;
            }
            String machineId = hyprRemoteDevice.getMachineId();
            if (!TextUtils.isEmpty(machineId)) {
                hyprEvent.setMachineId(context, machineId);
            }
            String machineUserName = hyprRemoteDevice.getMachineUserName();
            if (!TextUtils.isEmpty(machineUserName)) {
                flowIndex = (flowCounter + 93) % 128;
                hyprEvent.setMachineUserName(context, machineUserName);
            }
            // String.valueOf never returns an empty string, so both token values are always
            // written; for example a value of 0 is stored as "0".
            String valueOf = String.valueOf(hyprRemoteDevice.getHyprOfflineData(context).getTokenCountTotal());
            if (!TextUtils.isEmpty(valueOf)) {
                hyprEvent.setTokensAvailable(context, valueOf);
            }
            String valueOf2 = String.valueOf(hyprRemoteDevice.getHyprOfflineData(context).getTokenCountRemaining());
            if (!TextUtils.isEmpty(valueOf2)) {
                flowIndex = (flowCounter + 45) % 128;
                hyprEvent.setTokensRemaining(context, valueOf2);
            }
        }
    }

    /**
     * Collects the ids first and removes them afterwards. removeEvent changes hyprEvents, and
     * doing that inside the for-each loop would throw ConcurrentModificationException.
     */
    public final void purgeInvalidHyprEvents(Context context) {
        synchronized (lock) {
            ArrayList<String> arrayList = new ArrayList();
            for (HyprEvent hyprEvent : this.hyprEvents) {
                App.isShowDebug(context, 67586);
                if (!hyprEvent.isValidToSendToServer()) {
                    arrayList.add(hyprEvent.getHyprEventDbId());
                }
            }
            for (String str : arrayList) {
                App.isShowDebug(context, 67586);
                removeEvent(context, str);
            }
        }
    }

    public final void deleteHyprEvent(Context context, String str) {
        synchronized (lock) {
            removeEvent(context, str);
        }
    }

    /**
     * Callers must hold lock. Removes only the first matching event and the first matching id,
     * deletes that event's stored data, and saves the id list only when the id was found. An empty
     * id touches neither list. curEventDbId is cleared when it equals str.
     */
    private void removeEvent(Context context, String str) {
        flowCounter = (flowIndex + 77) % 128;
        if (App.isShowDebug(context, 2050)) {
            flowIndex = (flowCounter + 23) % 128;
        }
        if (!TextUtils.isEmpty(str)) {
            Iterator<HyprEvent> it = this.hyprEvents.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                flowIndex = (flowCounter + 59) % 128;
                HyprEvent next = it.next();
                if (next.getHyprEventDbId().equals(str)) {
                    int i6 = flowCounter + 49;
                    flowIndex = i6 % 128;
                    this.hyprEvents.remove(next);
                    next.delete(context);
                    if (i6 % 2 != 0) {
                        int i7 = 40 / 0;
                    }
                    // Leaving the loop right after the list was changed stops the iterator from
                    // being advanced over a modified list.
                    break;
                }
            }
            for (String str2 : this.eventDbIds) {
                flowIndex = (flowCounter + 67) % 128;
                if (str2.equals(str)) {
                    this.eventDbIds.remove(str2);
                    saveEventDbIds(context);
                    // The same applies here: breaking immediately keeps the for-each over
                    // eventDbIds from stepping on after the remove.
                    break;
                }
            }
        }
        if (this.curEventDbId.equals(str)) {
            this.curEventDbId = "";
        }
    }

    /**
     * Uses the list iterator's own remove, so events can be dropped during the scan. Ids are
     * removed afterwards and the list is saved once. The current id is cleared even when str is
     * empty or nothing matched.
     */
    public final void deleteAllHyprEventsByAppProfileDbId(Context context, String str) {
        synchronized (lock) {
            if (!TextUtils.isEmpty(str)) {
                ArrayList arrayList = new ArrayList();
                ListIterator<HyprEvent> listIterator = this.hyprEvents.listIterator();
                while (listIterator.hasNext()) {
                    HyprEvent next = listIterator.next();
                    if (next.getAppProfileDbId().equals(str)) {
                        arrayList.add(next.getHyprEventDbId());
                        listIterator.remove();
                        next.delete(context);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    this.eventDbIds.remove((String) it.next());
                }
                saveEventDbIds(context);
            }
            this.curEventDbId = "";
        }
    }

    /**
     * 130 random bits from SecureRandom, written in base 32 after a fixed prefix, make collisions
     * negligible. Leading zero digits are dropped, so the suffix varies in length, up to 26
     * characters (130 / 5).
     */
    private static String newEventDbId() {
        BigInteger bigInteger = new BigInteger(130, new SecureRandom());
        String dbId = "DbIdHyprEvent" + bigInteger.toString(32);
        flowCounter = (flowIndex + 111) % 128;
        return dbId;
    }

    /**
     * args[0] must be a Context and args[1] the id list. One HyprEvent is built per id, in the
     * same order, through HyprEvent's (Context, id) constructor.
     */
    private static Object buildEvents(Object[] args) {
        Context context = (Context) args[0];
        List list = (List) args[1];
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) list) {
            arrayList.add(new HyprEvent(context, str));
        }
        int i = flowCounter + 75;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return arrayList;
    }

    /**
     * The default passed to getSettingsParam is an empty serialized list, so a first run yields an
     * empty list. If the stored string is empty, the fresh ArrayList is returned. Otherwise the
     * deserialized list is returned and later changed in place.
     */
    private List<String> loadEventDbIds(Context context) {
        List arrayList = new ArrayList();
        String settingsParam = HyprPrefs.getSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, new ArrayList()));
        if (!TextUtils.isEmpty(settingsParam)) {
            arrayList = (List) ObjectSerializer.deserialize(context, settingsParam);
            flowCounter = (flowIndex + 65) % 128;
        } else if (App.isShowDebug(context, 1026)) {
            int i = flowCounter + 35;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }
        return arrayList;
    }

    private void saveEventDbIds(Context context) {
        int i = flowCounter + 35;
        flowIndex = i % 128;
        // Rewrites the whole serialized id list on every save.
        HyprPrefs.setSettingsParam(context, prefsKey(), ObjectSerializer.serialize(context, (ArrayList) this.eventDbIds));
        if (i % 2 != 0) {
            throw null;
        }
    }

    private static String prefsKeyPrefix() {
        int i = flowIndex + 67;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 75 / 0;
        }
        return "HyprEvents_PrefsKey_";
    }

    /**
     * Marks each event whose type is among the given types as successful. It never sets false, and
     * an empty argument list changes nothing.
     */
    public final void setEventsSuccess(Context context, HyprEvent.HyprEventType... hyprEventTypeArr) {
        synchronized (lock) {
            for (HyprEvent hyprEvent : this.hyprEvents) {
                if (Arrays.asList(hyprEventTypeArr).contains(hyprEvent.getHyprEventType())) {
                    hyprEvent.setSuccessful(context, true);
                }
            }
        }
    }

    /**
     * Goes through dispatch with the selector/offset pair whose result is cast to the key String;
     * the last argument is the current time.
     */
    private static String prefsKey() {
        return (String) dispatch(new Object[0], -999339533, 999339533, (int) System.currentTimeMillis());
    }

    /**
     * Goes through dispatch with the pair whose result is cast to the rebuilt event list, one
     * event per stored id.
     */
    private static List<HyprEvent> restoreEvents(Context context, List<String> list) {
        return (List) dispatch(new Object[]{context, list}, 663939780, -663939779, (int) System.currentTimeMillis());
    }
}
