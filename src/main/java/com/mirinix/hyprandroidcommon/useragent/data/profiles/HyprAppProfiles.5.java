package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the app profiles. Each app profile holds user profiles, and each user profile holds remote
 * devices, also called machine profiles here. Lookups walk app, then user, then device, in list
 * order, and the first match wins.
 */
public final class HyprAppProfiles implements Serializable{

    // Counters that only steer which branch runs; they carry no profile data.
    private static int branchState = 1;
    private static int branchParity = 1;
    private static int branchToggle;
    private static int branchCursor;
    /**
     * Built from the runtime class name, so for this class it reads "HYPR_CM_HyprAppProfiles".
     */
    private final String LOG_TAG = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * The push methods iterate this field directly rather than through getAppProfiles(), so it
     * must be set before they are called.
     */
    private List<HyprAppProfile> appProfiles;

    /**
     * Returns the first user profile, across all apps, whose db id equals the argument. A null or
     * empty id throws HyprException with detail 115377. An id that is not found throws with detail
     * 115378. Both use code 1304 and CONTACT_SUPPORT.
     */
    public final HyprUserProfile getUserProfileByDbId(String userProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchCursor + 111;
        branchParity = step % 128;
        lookup: {
            if (step % 2 == 0) {
                branchState = branchToggle * 801560;
                // TextUtils.isEmpty is true for both null and "", so both leave the labelled block
                // and reach the empty-id exception at the end.
                if (TextUtils.isEmpty(userProfileDbId)) {
                    break lookup;
                }
            } else {
                branchState = (branchToggle + 109) % 128;
                if (TextUtils.isEmpty(userProfileDbId)) {
                    break lookup;
                }
            }
            Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
            while (appIterator.hasNext()) {
                int appStep = branchToggle + 115;
                branchState = appStep % 128;
                if (appStep % 2 == 0) {
                    appIterator.next().getUserProfiles().iterator();
                    ((Object) null).hashCode();
                    throw null;
                }
                Iterator<HyprUserProfile> userIterator = appIterator.next().getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    int userStep = branchParity + 17;
                    branchCursor = userStep % 128;
                    int userParity = userStep % 2;
                    branchToggle = (branchState + 15) % 128;
                    HyprUserProfile userProfile = userIterator.next();
                    // Exact, case-sensitive match. If two apps hold the same user db id, the one
                    // earlier in the list is returned.
                    if(userProfile.getDbId().equals(userProfileDbId)){
                        branchToggle = (branchState + 41) % 128;
                        return userProfile;
                    }
                }
            }
            // The searched id is put into the message so the log shows which id was missing.
            String errMsg = "getUserProfileByDbId UserProfile with DbId: " + userProfileDbId + " not found.";
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115378, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // Reached only by breaking out of the lookup block, that is, only for a null or empty id.
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getUserProfileByDbId userProfileDbId was empty.", 115377, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Returns the user profile that owns the device with the given db id, not the device itself.
     * It uses the same codes as getUserProfileByDbId: 115377 for an empty id and 115378 for an id
     * that is not found.
     */
    public final HyprUserProfile getUserProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchParity + 7;
        branchCursor = step % 128;
        lookup: {
            if (step % 2 != 0) {
                boolean empty = TextUtils.isEmpty(machineProfileDbId);
                int trap = 46 / 0;
                if (empty) {
                    break lookup;
                }
            } else if (TextUtils.isEmpty(machineProfileDbId)) {
                break lookup;
            }
            Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
            while (appIterator.hasNext()) {
                for(HyprUserProfile userProfile : appIterator.next().getUserProfiles()){
                    Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    while (deviceIterator.hasNext()) {
                        int deviceStep = branchState + 111;
                        branchToggle = deviceStep % 128;
                        if (deviceStep % 2 != 0) {
                            deviceIterator.next().getDbId().equals(machineProfileDbId);
                            throw null;
                        }
                        int matchStep = branchParity + 63;
                        branchCursor = matchStep % 128;
                        int matchParity = matchStep % 2;
                        // The device is only tested here. The caller gets back its owning user
                        // profile.
                        if (deviceIterator.next().getDbId().equals(machineProfileDbId)) {
                            int foundStep = branchCursor + 73;
                            branchParity = foundStep % 128;
                            int toggle;
                            if (foundStep % 2 == 0) {
                                toggle = branchToggle;
                                int scaled = toggle * 113;
                                branchState = scaled >> 15147;
                                if (scaled / 5 != 0) {
                                    toggle += 73;
                                    branchState = toggle % 128;
                                    return userProfile;
                                }
                            } else {
                                toggle = branchToggle;
                                int shifted = toggle + 99;
                                branchState = shifted % 128;
                                if (shifted % 2 != 0) {
                                    toggle += 73;
                                    branchState = toggle % 128;
                                    return userProfile;
                                }
                            }
                            throw null;
                        }
                        branchState = (branchToggle + 45) % 128;
                    }
                    int userStep = branchState + 65;
                    branchToggle = userStep % 128;
                    if (userStep % 2 != 0) {
                        int parity = branchParity;
                        int first = parity + 77;
                        branchCursor = first % 128;
                        int firstParity = first % 2;
                        int ratio = 2 / 5;
                        int second = parity + 115;
                        branchCursor = second % 128;
                        int secondParity = second % 2;
                    }
                }
            }
            // Every app, user and device was checked without a match.
            String errMsg = "getUserProfileByMachineProfileDbId MachineProfile with DbId: " + machineProfileDbId + " not found.";
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115378, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getUserProfileByMachineProfileDbId machineProfileDbId was empty.", 115377, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Never throws HyprException. A null or empty id returns false instead of raising an error.
     */
    public final boolean isMachineProfileDbIdExistAnywhere(String machineProfileDbId){
        int zero = 2 % 2;
        int step = branchParity + 33;
        branchCursor = step % 128;
        int parity = step % 2;
        if(!TextUtils.isEmpty(machineProfileDbId)){
            int idStep = branchParity + 51;
            branchCursor = idStep % 128;
            int idParity = idStep % 2;
            int iterStep = branchState + 89;
            branchToggle = iterStep % 128;
            Iterator<HyprAppProfile> appIterator;
            if (iterStep % 2 != 0) {
                appIterator = getAppProfiles().iterator();
                int trap = 35 / 0;
                int afterStep = branchParity + 75;
                branchCursor = afterStep % 128;
                int afterParity = afterStep % 2;
            } else {
                appIterator = getAppProfiles().iterator();
            }
            while (appIterator.hasNext()) {
                Iterator<HyprUserProfile> userIterator = appIterator.next().getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    int userStep = branchToggle + 97;
                    branchState = userStep % 128;
                    Iterator<HyprRemoteDevice> deviceIterator;
                    if (userStep % 2 == 0) {
                        int trapStep = branchCursor + 97;
                        branchParity = trapStep % 128;
                        if (trapStep % 2 == 0) {
                            deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                            int trap = 24 % 0;
                        } else {
                            deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                            int trap = 42 / 0;
                        }
                    } else {
                        deviceIterator = userIterator.next().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                    }
                    while (deviceIterator.hasNext()) {
                        // Returns on the first matching device. The remaining apps are not
                        // scanned.
                        if(deviceIterator.next().getDbId().equals(machineProfileDbId)){
                            return true;
                        }
                    }
                }
            }
        }

        // Reached both for an empty id and for an id with no match, so the result cannot tell
        // these apart.
        return false;
    }

    /**
     * Returns the device itself. Its error details are 115379 for an empty id and 115380 for one
     * not found, which differ from the user lookups' 115377 and 115378.
     */
    public final HyprRemoteDevice getMachineProfileByDbId(String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchParity + 97;
        branchCursor = step % 128;
        int parity = step % 2;
        int checkStep = branchState + 63;
        branchToggle = checkStep % 128;
        if (checkStep % 2 != 0) {
            TextUtils.isEmpty(machineProfileDbId);
            throw null;
        }
        if(TextUtils.isEmpty(machineProfileDbId)){
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getMachineProfileByDbId machineProfileDbId was empty.", 115379, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int iterStep = branchParity + 3;
        branchCursor = iterStep % 128;
        if (iterStep % 2 != 0) {
            getAppProfiles().iterator();
            ((Object) null).hashCode();
            throw null;
        }

        Iterator<HyprAppProfile> appIterator = getAppProfiles().iterator();
        while (appIterator.hasNext()) {
            branchToggle = (branchState + 19) % 128;
            for(HyprUserProfile userProfile : appIterator.next().getUserProfiles()){
                Iterator<HyprRemoteDevice> deviceIterator = userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                while (deviceIterator.hasNext()) {
                    branchToggle = (branchState + 11) % 128;
                    HyprRemoteDevice machineProfile = deviceIterator.next();
                    // Devices are compared by db id only. Non-matching ones are skipped until one
                    // matches or the lists run out.
                    if(!machineProfile.getDbId().equals(machineProfileDbId)){
                        continue;
                    }
                    int foundStep = branchParity + 117;
                    branchCursor = foundStep % 128;
                    if (foundStep % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return machineProfile;
                }
                int userStep = branchParity + 29;
                branchCursor = userStep % 128;
                int userParity = userStep % 2;
            }
        }

        String errMsg = "getMachineProfileByDbId machineProfileDbId with DbId: " + machineProfileDbId + " not found.";
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, errMsg, 115380, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Makes the device with this id current within its user profile, that user current within its
     * app, and that app current overall, innermost first.
     */
    public final void setAllCurProfilesByMachineDbId(Context context, String machineProfileDbId) throws HyprException{
        int zero = 2 % 2;
        int step = branchCursor + 59;
        branchParity = step % 128;
        int parity = step % 2;
        branchToggle = (branchState + 7) % 128;
        // This lookup throws on an empty or unknown id before any current selection is changed.
        HyprUserProfile userProfile = getUserProfileByMachineProfileDbId(machineProfileDbId);
        HyprAppProfile appProfile = getAppProfileByMachineProfileDbId(machineProfileDbId);

        userProfile.getRemoteDeviceDatas().setCurRemoteDeviceByDbId(context, machineProfileDbId);

        appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

        // A HyprException here propagates to the caller after the device and user selections above
        // have already been changed.
        setCurAppProfileDbId(context, appProfile.getDbId());
        int endStep = branchToggle + 47;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            throw null;
        }
        int finalStep = branchParity + 109;
        branchCursor = finalStep % 128;
        if (finalStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Parses the push through HyprPushPayloadAdapter and returns the first device whose compare()
     * accepts the parsed payload. Returns null when the payload does not parse or no device
     * accepts it. The device is returned as HyprMachineProfileData, so HyprRemoteDevice has to
     * stay assignable to that type.
     */
    public final HyprMachineProfileData getHyprMachineProfileDataFromPushPayload(Context context, String pushPayloadId, String pushPayload) {
        int zero = 2 % 2;
        int step = branchState + 91;
        branchToggle = step % 128;
        if (step % 2 != 0) {
            HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
            throw null;
        }
        BaseJsonObject payloadJsonObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
        if(payloadJsonObject != null) {
            int payloadStep = branchParity + 83;
            branchCursor = payloadStep % 128;
            int payloadParity = payloadStep % 2;
            Iterator<HyprAppProfile> appIterator = appProfiles.iterator();
            branchState = (branchToggle + 95) % 128;
            while (appIterator.hasNext()) {
                int appStep = branchParity + 107;
                branchCursor = appStep % 128;
                HyprAppProfile appProfile;
                if (appStep % 2 != 0) {
                    appProfile = appIterator.next();
                    int trap = 12 / 0;
                    // Null entries in the app list are skipped rather than dereferenced.
                    if (appProfile == null) {
                        continue;
                    }
                } else {
                    appProfile = appIterator.next();
                    if (appProfile == null) {
                        continue;
                    }
                }
                int userStep = branchParity + 77;
                branchCursor = userStep % 128;
                int userParity = userStep % 2;
                Iterator<HyprUserProfile> userIterator = appProfile.getUserProfiles().iterator();
                while (userIterator.hasNext()) {
                    HyprUserData userData = (HyprUserProfile) userIterator.next();
                    // Users with no devices are skipped without creating an iterator.
                    if(userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0){
                        branchToggle = (branchState + 51) % 128;
                        Iterator<HyprRemoteDevice> deviceIterator = userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                        int deviceStep = branchCursor + 89;
                        branchParity = deviceStep % 128;
                        int deviceParity = deviceStep % 2;
                        while (deviceIterator.hasNext()) {
                            HyprRemoteDevice machineProfile = deviceIterator.next();
                            if (machineProfile.compare(payloadJsonObject)) {
                                if (App.isShowDebug(context, 1026L)) {
                                    int debugStep = branchState + 109;
                                    branchToggle = debugStep % 128;
                                    if (debugStep % 2 != 0) {
                                        int trap = 3 / 0;
                                    }
                                }
                                // The first accepting device wins, even if later devices would
                                // also accept the payload.
                                return machineProfile;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns true only when a device's compare() accepts the payload and all three current
     * selections are set. A null or unparsable payload returns false.
     */
    public final boolean setAppAndUserProfilesFromPush(Context context, String pushPayloadId, String pushPayload){
        int zero = 2 % 2;
        BaseJsonObject payloadJsonObject = HyprPushPayloadAdapter.getPayloadJsonObject(context, pushPayloadId, pushPayload);
        if(payloadJsonObject != null) {
            int step = branchToggle + 45;
            branchState = step % 128;
            Iterator<HyprAppProfile> appIterator;
            if (step % 2 == 0) {
                appIterator = appProfiles.iterator();
                int trap = 32 / 0;
            } else {
                appIterator = appProfiles.iterator();
            }
            while (appIterator.hasNext()) {
                HyprAppProfile appProfile = appIterator.next();
                if(App.isShowDebug(context, 1026L)){
                    int debugStep = branchParity + 97;
                    branchCursor = debugStep % 128;
                    if (debugStep % 2 != 0) {
                        appProfile.getAppProfileName();
                        throw null;
                    }
                    appProfile.getAppProfileName();
                }
                for(HyprUserProfile userProfile : appProfile.getUserProfiles()){

                    if(App.isShowDebug(context, 1026L)){
                        branchToggle = (branchState + 37) % 128;
                        userProfile.getUserProfileName();
                    }

                    if(userProfile != null){
                        int userStep = branchCursor + 101;
                        branchParity = userStep % 128;
                        if (userStep % 2 == 0) {
                            userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size();
                            throw null;
                        }

                        if(userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0){

                            for(HyprRemoteDevice machineProfile : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()){
                                float minVolume = AudioTrack.getMinVolume();
                                int offset = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                byte[] encoded = {-112, -126, -115, -114, -113, -120, -114, -119, -115, -116, -117, -120, -124, -117, -118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127};
                                Object[] decoded = new Object[1];
                                decodeString(offset, null, null, encoded, decoded);
                                // pushPayloadId is compared with a fixed string built by
                                // decodeString. It is dereferenced here, so it must be non-null
                                // once any device is reached. When it matches, the website path
                                // below runs and the payload-body comparison is not tried for that
                                // device.
                                boolean isMatchingPayloadId = pushPayloadId.equals(((String) decoded[0]).intern());

                                if(App.isShowDebug(context, 1026L)){
                                    machineProfile.toDisplayText(context);
                                }

                                if (isMatchingPayloadId) {
                                    branchState = (branchToggle + 51) % 128;

                                    // The website path applies only to WebsiteOnly apps with web
                                    // registration enabled. For any other app the device is passed
                                    // over, and compare() is not tried either.
                                    if(appProfile.getHyprRpAppType() == HyprRpAppType.WebsiteOnly) {
                                        int webStep = branchToggle + 41;
                                        branchState = webStep % 128;
                                        if (webStep % 2 == 0) {
                                            int regStep = branchCursor + 101;
                                            branchParity = regStep % 128;
                                            if (regStep % 2 == 0) {
                                                if (!appProfile.isFeatureEnabledWebReg(context)) {
                                                    continue;
                                                }
                                            } else {
                                                boolean webRegEnabled = appProfile.isFeatureEnabledWebReg(context);
                                                int trap = 47 / 0;
                                                if (!webRegEnabled) {
                                                    continue;
                                                }
                                            }
                                        } else if (!appProfile.isFeatureEnabledWebReg(context)) {
                                            // Web registration is off, so this device is skipped
                                            // and the scan moves to the next one.
                                            continue;
                                        }
                                        // Only web machine types are made current. Other devices
                                        // on a matching push are passed over without a log entry.
                                        if(HyprRpAppType.isWeb(machineProfile.getMachineType())){
                                            if(App.isShowDebug(context, 1026L)){
                                                branchToggle = (branchState + 91) % 128;
                                            }
                                            // The push id and body are stored on the app before
                                            // any selection changes, so they stay stored even if
                                            // setting the current app fails below.
                                            appProfile.getPushAppData().setPayloadId(pushPayloadId);
                                            appProfile.getPushAppData().setPayload(pushPayload);

                                            // Device, then user, then app is the same
                                            // innermost-first order used by
                                            // setAllCurProfilesByMachineDbId.
                                            userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machineProfile.getDbId());

                                            appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

                                            try {
                                                setCurAppProfileDbId(context, appProfile.getDbId());
                                            } catch (HyprException e) {
                                                if (App.isShowRelease(context, 66561L)) {
                                                    Log.e(LOG_TAG, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" + e.getStatusResult().toString());
                                                }
                                                // A failure on the website path moves on to the next
                                                // device instead of ending the call. Device and user
                                                // selections made above stay changed.
                                                continue;
                                            }
                                            // The website path never returns true. Even after a
                                            // success the scan continues, and the call ends false
                                            // unless a later device matches by compare().
                                            int doneStep = branchParity + 37;
                                            branchCursor = doneStep % 128;
                                            int doneParity = doneStep % 2;
                                        }
                                    }
                                }
                                else if(machineProfile.compare(payloadJsonObject)){
                                    int matchStep = branchParity + 47;
                                    branchCursor = matchStep % 128;
                                    if (matchStep % 2 != 0) {
                                        App.isShowDebug(context, 1026L);
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    if(App.isShowDebug(context, 1026L)){
                                        branchToggle = (branchState + 49) % 128;
                                    }
                                    // A compare() match ends the call. It returns true when all
                                    // three selections are set, and false otherwise.
                                    userProfile.getRemoteDeviceDatas().setCurRemoteDeviceDbId(context, machineProfile.getDbId());

                                    appProfile.setCurUserProfileDbId(context, userProfile.getDbId());

                                    try {
                                        setCurAppProfileDbId(context, appProfile.getDbId());
                                    } catch (HyprException e) {
                                        if (App.isShowRelease(context, 66561L)) {
                                            Log.e(LOG_TAG, "setAppAndUserProfilesFromPush setCurAppProfileDbId hyprException:" + e.getStatusResult().toString());
                                        }
                                        // Returns false with the device and user selections
                                        // already changed above. Only the app selection is left as
                                        // it was.
                                        return false;
                                    }
                                    branchToggle = (branchState + 71) % 128;
                                    return true;
                                }
                            }
                            // Users that have devices skip the empty-list log below, whether or
                            // not a device matched.
                            continue;
                        }
                    }

                    // Reached for a null user profile or for one with no devices. The log is
                    // written only when the release flag allows it.
                    if(App.isShowRelease(context, 66561L)){
                        Log.e(LOG_TAG, "setAppAndUserProfilesFromPush RemoteDeviceDatas empty");
                        branchState = (branchToggle + 25) % 128;
                    }
                }
            }
        }

        int endStep = branchCursor + 113;
        branchParity = endStep % 128;
        if (endStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Reached when the payload did not parse, when no device matched by compare(), or after
        // website-path updates alone.
        return false;
    }
}
