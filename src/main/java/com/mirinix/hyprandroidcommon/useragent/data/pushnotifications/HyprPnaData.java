package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprInit;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import runtime.DecoderState;
import runtime.ReflectionHelper;

/**
 * Push Notification Authentication Data
 */
public class HyprPnaData extends BaseData {
    
    private static final long serialVersionUID = 42L;

    private static long decodeKey;

    private String pushChannelId;
    private String pushId;
    private Map<String, String> pendingAuthenticationData;
    private boolean updateFirebaseTokenNeeded;
    private String lastPushSessionId;//This is used to check if it is the same as the one on the incoming push, and if so,
    // ignore it to prevent accidental double usage of pushes.

    static {
        initDecodeKey();
    }

    private void loadState(Context context) {
        pushChannelId = getEncDataUpgradeSp(context, pushChannelIdKey(), "");
        pushId = getEncDataUpgradeSp(context, pushIdKey(), "");
        updateFirebaseTokenNeeded = HyprPrefs.getSettingsParam(context, updateFirebaseTokenNeededKey(), false);
        pendingAuthenticationData = HyprPrefs.getSettingsParam(context, pendingAuthenticationDataKey(), new HashMap<String, String>());
        lastPushSessionId = getEncDataUpgradeSp(context, lastPushSessionIdKey(), "");
    }
    
    public HyprPnaData(Context context) {
        this.loadState(context);
    }

    /*
     * Decodes an encoded character sequence and stores the resulting string in out[0].
     */
    private static void decodeString(char[] encoded, int offset, Object[] out) {
        try {
            DecoderState state = new DecoderState();
            char[] chars = DecoderState.decode(decodeKey ^ 0x88029b8ab26816a4L, encoded, offset);
            state.index = 4;
            while (state.index < chars.length) {
                state.offset = state.index - 4;
                int index = state.index;
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long position = state.offset;
                long key = decodeKey;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = position;
                    args[0] = mixed;
                    Object decodeMethod = ReflectionHelper.methodCache.get(-1605927065);
                    if (decodeMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        decodeMethod = ((Class) ReflectionHelper.loadClass((char) ((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 59191), 89 - Color.green(0),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 3403))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionHelper.methodCache.put(-1605927065, decodeMethod);
                    }
                    char decoded = (Character) ((Method) decodeMethod).invoke(null, args);
                    chars[index] = decoded;

                    Object[] stateArgs = {state, state};
                    Object advanceMethod = ReflectionHelper.methodCache.get(921072571);
                    if (advanceMethod == null) {
                        char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        advanceMethod = ((Class) ReflectionHelper.loadClass(classKey,
                                8 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), TextUtils.indexOf("", '0') + 1))
                                .getMethod("", Object.class, Object.class);
                        ReflectionHelper.methodCache.put(921072571, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getLogTag() {
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }
    
    /*
     * Is Hypr push information available and is it valid?
     *
     * @param authData containing the hypr specific intent extras.
     *
     * @return a boolean that is true if there is an Hypr push and it is valid, false otherwise.
     */
    public boolean isValidHyprPushPayloadAvailable(Context context, Map<String, String> authData) {
        boolean isPushDataAvailable = isPushPayloadAvailable(context, authData);
        boolean isOobAuthorizationStarted = HyprSetup.getHyprDataModel(context).getUserData().getRemoteDeviceDatas().getCurSessionData().isOobPushAuthorizationStarted();
        boolean isPayloadValid = HyprPushPayloadAdapter.isPayloadValidFromMap(context, authData);
        boolean isSessionIdAlreadyUsed;
        boolean possiblePushData;
        if(!isOobAuthorizationStarted) {
            String currentSessionId = HyprPushPayloadAdapter.getPushSessionIdFromMap(context, authData);
            String lastSessionId = getLastPushSessionId(context);
            if (currentSessionId.equals(lastSessionId)) {//Session ID is already used, we can ignore this case!
                isSessionIdAlreadyUsed = true;
            } else {
                isSessionIdAlreadyUsed = false;
            }
        } else {
            isSessionIdAlreadyUsed = false;
        }
        boolean doesMachineFromPayloadExist = this.isValidMachineFromPayload(context, authData);

        if (isPushDataAvailable) {
            possiblePushData = true;
        } else {//If payload is NOT available...
            if (!isOobAuthorizationStarted) {//Only fall back to the other payload fields when no OOB authorization is running.
                if (isPayloadValid) {//Only check followup actions if the payload was valid.
                    if (isSessionIdAlreadyUsed) {//If same session ID exists, then it is a duplicate.
                        possiblePushData = false;
                    } else if (doesMachineFromPayloadExist) {
                        possiblePushData = true;//sessionID and machineProfileData are ok => ok to continue!
                    } else {
                        possiblePushData = false;
                    }
                } else {
                    possiblePushData = false;
                }
            } else {
                possiblePushData = false;//No payload while an OOB authorization is running => no!
            }
        }

        addSupportLog(
                context, 1024L,
                "isValidHyprPushPayloadAvailable: " + possiblePushData
                + "\n\tisOobPushAuthorizationStarted: " + isOobAuthorizationStarted
                + "\n\tisPayloadValid:                " + isPayloadValid
                + "\n\tisSessionIdAlreadyUsed:        " + isSessionIdAlreadyUsed
                + "\n\tdoesMachineFromPayloadExist:   " + doesMachineFromPayloadExist,
                2049L,
                null);

        return possiblePushData;

    }

    /*
     * Checks that the map carries the expected payload id together with a non-empty payload.
     */
    private static boolean isPushPayloadAvailable(Context context, Map<String, String> authData) {
        String pushPayloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, authData);
        String pushPayload = HyprPushPayloadAdapter.getPushPayloadFromMap(context, authData);
        if (!TextUtils.isEmpty(pushPayloadId)) {
            char[] encoded = {};
            int offset = 48 - AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeString(encoded, offset, decoded);
            if (!pushPayloadId.equals(((String) decoded[0]).intern())) {
                return false;
            }
            if (!TextUtils.isEmpty(pushPayload)) {
                return true;
            }
        }
        return false;
    }
    
    /*
     * Returns the machine if it can be found in the payload.
     *
     * @return the machineProfileData.
     */
    public HyprMachineProfileData getMachineFromPayload(Context context, Map<String, String> authData) {
        String pushPayloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, authData);
        String pushPayload = HyprPushPayloadAdapter.getPushPayloadFromMap(context, authData);
        if (!TextUtils.isEmpty(pushPayloadId) && !TextUtils.isEmpty(pushPayload)) {
            HyprMachineProfileData machineProfileData = HyprInit.getInstance().getHyprDbAdapter().getHyprMachineProfileDataFromPushPayload(context, pushPayloadId, pushPayload);
            return machineProfileData;
        }
        return null;
    }
    
    /*
     * Is Hypr machine information available and is it valid?
     *
     * @return a boolean that is true if there is an Hypr machine and it is valid, false otherwise.
     */
    
    public boolean isValidMachineFromPayload(Context context, Map<String, String> authData) {
        String pushPayloadId = HyprPushPayloadAdapter.getPushPayloadIdFromMap(context, authData);
        String pushPayload = HyprPushPayloadAdapter.getPushPayloadFromMap(context, authData);
        boolean isValidMachineAvailable;
        if (!TextUtils.isEmpty(pushPayloadId) && !TextUtils.isEmpty(pushPayload)) {
            HyprMachineProfileData machineProfileData = HyprInit.getInstance().getHyprDbAdapter().getHyprMachineProfileDataFromPushPayload(context, pushPayloadId, pushPayload);
            if (machineProfileData != null && machineProfileData.isValidAndSetup()) {
                isValidMachineAvailable = true;
            } else {
                isValidMachineAvailable = false;
            }
        } else {
            isValidMachineAvailable = false;
        }
        return isValidMachineAvailable;
    }
    
    /*
     * Is Hypr push pending authentication data available?
     *
     * @return a boolean that is true if pending auth data for a new session is present and not yet expired, false otherwise.
     */
    public boolean isPendingAuthenticationAvailableAndActive(Context context) {
        Map<String, String> pendingAuthData = getPendingAuthenticationData(context);
        if (!pendingAuthData.isEmpty()) {//if available...
            if( pendingAuthData.containsKey("INTENT_KEY_PUSH_EXPIRE_TIME") ) {//If timestamp included
                boolean isNewSessionIdSameAsLastAuthSession = HyprPushPayloadAdapter.getPushSessionIdFromMap(context, pendingAuthData).equals(getLastPushSessionId(context));
                if(!isNewSessionIdSameAsLastAuthSession) {
                    //Check if the pending auth session is still valid according to the timeout
                    long timeoutSri = Long.parseLong(pendingAuthData.get("INTENT_KEY_PUSH_EXPIRE_TIME"));
                    long currentTime = System.currentTimeMillis();
                    if (currentTime < timeoutSri) {
                        //not yet expired...
                        return true;
                    }
                    //Expired data is not cleared here
                    return false;
                }
            }
        }

        //Missing, untimed or already used pending auth data is cleared
        clearPendingAuthenticationData(context);
        return false;
    }

    public String getPushChannelId() {
        return this.pushChannelId;
    }
    
    public void setPushChannelId(Context context, String pushChannelId) {
        this.pushChannelId = pushChannelId;
        if (this.pushChannelId.isEmpty()) {
            addSupportLog(context, 1024L, "pushToken empty, will refresh on next session", 2049L, null);
            this.setIsUpdateFirebaseTokenNeeded(context, true);
        }
        try {
            setEncDataUpgradeSp(context, pushChannelIdKey(), pushChannelId);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "setPushChannelId exception", e);
            }
        }
    }

    public String getPushId() {
        return this.pushId;
    }
    
    public void setPushId(Context context, String pushId) {
        this.pushId = pushId;
        try {
            setEncDataUpgradeSp(context, pushIdKey(), pushId);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "setPushId exception", e);
            }
        }
    }
    
    public boolean isUpdateFirebaseTokenNeeded() {
        return this.updateFirebaseTokenNeeded;
    }
    
    public void setIsUpdateFirebaseTokenNeeded(Context context, boolean isUpdateFirebaseTokenNeeded) {
        this.updateFirebaseTokenNeeded = isUpdateFirebaseTokenNeeded;
        HyprPrefs.setSettingsParam(context, updateFirebaseTokenNeededKey(), isUpdateFirebaseTokenNeeded);
    }
    
    public Map<String, String> getPendingAuthenticationData(Context context) {
        return this.pendingAuthenticationData;
    }
    /*
     * Sets the pending authentication data and updates its expiration time stamp.
     *
     * @param data to set. If any old timestamps are present, will be overridden with new values!
     */
    public void setPendingAuthenticationDataWithTimestamp(Context context, Map<String, String> data) {
        long oobPushExpirationTime = System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs();
        data.put("INTENT_KEY_PUSH_EXPIRE_TIME", String.valueOf(oobPushExpirationTime));//Always overwrite the timestamp with the current time window
        setPendingAuthenticationData(context, data);
    }
    
    public void setPendingAuthenticationData(Context context, Map<String, String> pendingAuthenticationData) {
        String str = "";
        for (String key : pendingAuthenticationData.keySet()) {
            str += " || Key: " + key + " Value: " + pendingAuthenticationData.get(key);
        }
        addSupportLog(context, 1024L, " setPendingAuthenticationData: " + str, 2049L, null);
        this.pendingAuthenticationData = pendingAuthenticationData;
        HyprPrefs.setSettingsParam(context, pendingAuthenticationDataKey(), pendingAuthenticationData);
    }
    
    /**
     * The payload the pending push carries (its authentication, transaction or registration
     * part), or "" when none is pending.
     */
    public String getPayload(Context context) {
        return HyprPushPayloadAdapter.getPushPayloadFromMap(context, getPendingAuthenticationData(context));
    }

    /**
     * True for a BEE push: a HYPR payload that brings its own notification text, which the app
     * shows again when the user starts the login from inside the app.
     */
    public boolean isBEE(Map<String, String> data) {
        return data != null && !TextUtils.isEmpty(HyprPushPayloadAdapter.getPushPayloadIdFromMap(null, data))
                && !TextUtils.isEmpty(data.get("notification"));
    }

    public void clearPendingAuthenticationData(Context context) {
        setPendingAuthenticationData(context, new HashMap<String, String>());
    }
    
    /*
     * Getter of the most recent push session ID that has been handled on this device.
     *
     * @return a String of the most recent push session id.
     */
    public String getLastPushSessionId(Context context) {
        return this.lastPushSessionId;
    }
    
    /*
     * Setter of the current push session id. This is used for comparison with the session id of incoming pushes.
     */
    public void setLastPushSessionId(Context context, String pushSessionId) {
        this.lastPushSessionId = pushSessionId;
        try {
            setEncDataUpgradeSp(context, lastPushSessionIdKey(), pushSessionId);
        } catch (Exception e) {
            if(App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "setLastPushSessionId exception", e);
            }
        }
    }

    public static Object getLastPushSessionIdKey(Object[] args, int first, int second, int time) {
        return "HyprPnaData_LastPushSessionId";
    }

    private static String pushChannelIdKey() {
        return "HyprPnaData_PushChannelId";
    }
    
    private static String pushIdKey() {
        return "HyprPnaData_PushId";
    }
    
    private static String updateFirebaseTokenNeededKey() {
        return "HYPR_APP_IsUpdateFirebaseTokenNeeded";
    }
    
    private static String pendingAuthenticationDataKey() {
        return "HyprPnaData_PendingAuthenticationData";
    }

    static void initDecodeKey() {
        decodeKey = -6430999288489632792L;
    }

    /*
     * Storage key of the last push session id.
     */
    private static String lastPushSessionIdKey() {
        return (String) getLastPushSessionIdKey(new Object[0], -225416221, 225416221, (int) System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
