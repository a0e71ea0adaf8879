package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the app profiles and their db ids in two lists, which the add and delete methods keep in
 * step. It also holds the db id of the current profile.
 */
public final class HyprAppProfiles implements Serializable {
    private String curAppProfileDbId;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    // Control-flow guard counters shared by all members of this class
    private static int guardStep = 0;
    private static int guardCounter = 1;
    private static int guardIndex = 0;
    private static int guardSeed = 1;
    private List<String> profileDbIds;
    private List<HyprAppProfile> appProfiles;

    /**
     * Needs an exact rp URL match and an equal rpAppId. Unlike getAppProfileByUrlAndAppId,
     * white-label URLs are not considered here.
     */
    public final boolean isAppProfileExists(String url, String rpAppId) {
        App.isDebug();
        for (HyprAppProfile hyprAppProfile : appProfiles) {
            int step = guardStep + 3;
            guardCounter = step % 128;
            if (step % 2 == 0) {
                urlMatches(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), url);
                throw null;
            }
            guardIndex = (guardSeed + 111) % 128;
            if (urlMatches(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), url)
                    && hyprAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)) {
                guardCounter = (guardStep + 113) % 128;
                if (App.isDebug()) {
                    guardSeed = (guardIndex + 9) % 128;
                    int debugStep = guardStep + 117;
                    guardCounter = debugStep % 128;
                    if (debugStep % 2 == 0) {
                        throw null;
                    }
                }
                return true;
            }
        }
        App.isDebug();
        return false;
    }

    /**
     * Returns the profile for rp URL str and rpAppId str2, checking the profile's own id before
     * device ids. Empty or null arguments throw instead of returning null.
     */
    public final HyprAppProfile getAppProfileByUrlAndAppId(Context context, String str, String str2) throws HyprException {
        if (!TextUtils.isEmpty(str)) {
            guardSeed = (guardIndex + 123) % 128;
            if (!TextUtils.isEmpty(str2)) {
                if (App.isDebug()) {
                    guardSeed = (guardIndex + 47) % 128;
                    // Dumps the profile tree only in debug builds. It has no effect on the lookup.
                    HyprSetup.getHyprDataModel(context).logProfileTree(context, this.logTag, "getAppProfileByUrlAndAppId");
                }
                // First pass: the URL may match the stored rp URL or the profile's white-label
                // URL, but the rpAppId must equal str2 exactly. The first profile in list order
                // wins.
                for (HyprAppProfile next : appProfiles) {
                    int step = guardStep + 63;
                    guardCounter = step % 128;
                    if (step % 2 == 0) {
                        urlMatches(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str);
                        throw null;
                    }
                    if (!urlMatches(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str)) {
                        int matchStep = guardStep + 97;
                        guardCounter = matchStep % 128;
                        boolean matchingWhiteLabelUrl = next.isMatchingWhiteLabelUrl(context, str);
                        if (matchStep % 2 == 0) {
                            int i = 1 / 0;
                        }
                        if (!matchingWhiteLabelUrl) {
                            continue;
                        }
                    }
                    if (App.isDebug()) {
                        int debugStep = guardCounter + 3;
                        guardStep = debugStep % 128;
                        next.getUafFidoData().getRpAppId();
                        if (debugStep % 2 != 0) {
                            throw null;
                        }
                    }
                    if (next.getUafFidoData().getRpAppId().equals(str2)) {
                        if (App.isDebug()) {
                            guardIndex = (guardSeed + 77) % 128;
                            int returnStep = guardCounter + 49;
                            guardStep = returnStep % 128;
                            if (returnStep % 2 != 0) {
                                throw null;
                            }
                        }
                        return next;
                    }
                }
                // Second pass, reached only when no URL-matching profile carries rpAppId itself.
                // Here the id is matched against the devices of each user instead, so a profile
                // can be found by an id that only one of its paired devices knows.
                for (HyprAppProfile next2 : this.appProfiles) {
                    if (urlMatches(next2.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str) || next2.isMatchingWhiteLabelUrl(context, str)) {
                        for (HyprUserData userData : next2.getUserProfiles()) {
                            guardStep = (guardCounter + 23) % 128;
                            if (userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                                guardIndex = (guardSeed + 33) % 128;
                                int listStep = guardStep + 65;
                                guardCounter = listStep % 128;
                                Iterator<HyprRemoteDevice> it3 = userData.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                if (listStep % 2 == 0) {
                                    int i = 12 / 0;
                                }
                                while (it3.hasNext()) {
                                    int deviceStep = guardSeed + 27;
                                    guardIndex = deviceStep % 128;
                                    if (deviceStep % 2 != 0) {
                                        int product = guardCounter * 61;
                                        guardStep = product - 16302;
                                        if (product + 4 != 0) {
                                            it3.next().isValidAndSetup();
                                            throw null;
                                        }
                                    } else {
                                        int checkStep = guardCounter + 125;
                                        guardStep = checkStep % 128;
                                        if (checkStep % 2 != 0) {
                                            it3.next().isValidAndSetup();
                                            throw null;
                                        }
                                    }
                                    HyprRemoteDevice hyprRemoteDevice = it3.next();
                                    // A device counts only when isValidAndSetup() is true and
                                    // either its workstation or its web rpAppId equals str2.
                                    // Invalid devices are skipped even if an id matches.
                                    if (!hyprRemoteDevice.isValidAndSetup() || !hyprRemoteDevice.getRpAppIdWs().equals(str2)) {
                                        if (!hyprRemoteDevice.isValidAndSetup()) {
                                            continue;
                                        }
                                        guardCounter = (guardStep + 47) % 128;
                                        if (!hyprRemoteDevice.getRpAppIdWeb().equals(str2)) {
                                            continue;
                                        }
                                    }
                                    App.isDebug();
                                    return next2;
                                }
                            }
                        }
                    }
                }
                // Reached when neither pass finds a profile. Callers get code 115375 here, and
                // 115374 when an argument is empty, so the two cases stay apart.
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUrlAndAppId App Profile with rpUrl: " + str + " and rpAppId: " + str2 + " not found", 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUrlAndAppId passed in rpUrl and/or rpAppId were empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * True only when a profile matches the URL exactly (white-label URLs are not tried) and its
     * rpAppId. Some user of it must also have a valid, set-up device whose machine type is a
     * domain account. An empty argument gives false, never an exception.
     */
    public final boolean hasWorkstationSetupByUrlAndRpAppId(String str, String str2) {
        guardCounter = (guardStep + 43) % 128;
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(str2))) {
            for (HyprAppProfile next : this.appProfiles) {
                if (urlMatches(next.getUafFidoData().getRpUrlNoCheckNoTrailSlash(), str)) {
                    guardIndex = (guardSeed + 47) % 128;
                    if (next.getUafFidoData().getRpAppId().equals(str2)) {
                        int step = guardCounter + 87;
                        guardStep = step % 128;
                        if (step % 2 != 0) {
                            next.getUserProfiles().iterator();
                            throw null;
                        }
                        guardIndex = (guardSeed + 87) % 128;
                        Iterator<HyprUserProfile> it = next.getUserProfiles().iterator();
                        guardIndex = (guardSeed + 33) % 128;
                        while (it.hasNext()) {
                            HyprUserData next2 = it.next();
                            if (next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                                int listStep = guardCounter + 47;
                                guardStep = listStep % 128;
                                Iterator<HyprRemoteDevice> deviceIterator;
                                if (listStep % 2 != 0) {
                                    guardIndex = (guardSeed + 87) % 128;
                                    deviceIterator = next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                    int i = 28 / 0;
                                } else {
                                    deviceIterator = next2.getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                }
                                while (deviceIterator.hasNext()) {
                                    guardStep = (guardCounter + 75) % 128;
                                    HyprRemoteDevice next3 = deviceIterator.next();
                                    // Both conditions must hold on the same device. Valid devices
                                    // of other machine types do not count.
                                    if (next3.isValidAndSetup() && HyprRpAppType.isDomainAccount(next3.getMachineType())) {
                                        App.isDebug();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            guardIndex = (guardSeed + 97) % 128;
            App.isDebug();
            return false;
        }
        return false;
    }

    public final HyprAppProfile addAppProfile(Context context, String str, HyprRpAppType hyprRpAppType) throws HyprException {
        int seed = HyprAppProfiles.guardSeed;
        guardIndex = (seed + 39) % 128;
        int step = guardStep + 67;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            prepareAppProfile(context, hyprRpAppType);
            isAppProfileExists(str);
            throw null;
        }
        seed += 65;
        guardIndex = seed % 128;
        if (seed % 2 != 0) {
            prepareAppProfile(context, hyprRpAppType);
            isAppProfileExists(str);
            throw null;
        }
        // prepareAppProfile runs before the duplicate check, so it also runs for a call that then
        // throws 1302.
        prepareAppProfile(context, hyprRpAppType);
        if (isAppProfileExists(str)) {
            HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
            String string = context.getString(R.string.hypr_error_profile_already_exist);
            throw new HyprException(new HyprStatusResult(statusType, 1302, string, 115360, context.getString(R.string.hypr_error_display_appros_addapppro_exists), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        String dbId = (String) dispatch(new Object[0], -1213390300, 1213390300, (int) System.currentTimeMillis());
        // The id goes into profileDbIds before the profile is named, so the default name counts
        // it. With two ids already stored, the new one sits at index 2 and the name becomes "App
        // Profile 3".
        this.profileDbIds.add(dbId);
        HyprAppProfile hyprAppProfile = new HyprAppProfile(context, dbId);
        hyprAppProfile.setAppProfileName(context, TextUtils.isEmpty(str) ? "App Profile " + (this.profileDbIds.indexOf(dbId) + 1) : str);
        hyprAppProfile.setHyprRpAppType(context, hyprRpAppType);
        // The db adapter learns of the profile before it joins appProfiles. If that call throws,
        // the list keeps no entry, but profileDbIds already holds the id.
        HyprSetup.getHyprDbAdapter().onNewAppProfileCreated(context, hyprAppProfile);
        this.appProfiles.add(hyprAppProfile);
        // Every change to appProfiles in this class is followed by this same call.
        dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
        // A newly added profile always becomes the current one.
        setCurAppProfileDbId(context, dbId);
        guardCounter = (guardStep + 61) % 128;
        return hyprAppProfile;
    }

    /**
     * Creates the profile first, and only then sets base URL, relying party type, rpAppId and the
     * current user's name. The duplicate check in the inner call therefore sees only the name str.
     */
    public final HyprAppProfile addAppProfile(Context context, String str, String str2, RelyingPartyType relyingPartyType, HyprRpAppType hyprRpAppType, String str3, String str4) throws HyprException {
        guardIndex = (guardSeed + 101) % 128;
        guardStep = (guardCounter + 93) % 128;
        HyprAppProfile addAppProfile = addAppProfile(context, str, hyprRpAppType);
        addAppProfile.getUafFidoData().setBaseDomainUrl(context, str2);
        addAppProfile.getUafFidoData().setRelyingPartyType(context, relyingPartyType);
        addAppProfile.getUafFidoData().setRpAppId(context, str3);
        addAppProfile.getCurUserProfile().setUserProfileName(context, str4);
        int step = guardCounter + 29;
        guardStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        int seedStep = guardIndex + 55;
        guardSeed = seedStep % 128;
        if (seedStep % 2 == 0) {
            throw null;
        }
        return addAppProfile;
    }

    /**
     * Deletes only the first profile whose name equals str. The profile's own data goes first,
     * then its id and list entry. Throws 1301 when no name matches.
     */
    public final void deleteAppProfile(Context context, String str) throws HyprException {
        for (HyprAppProfile next : this.appProfiles) {
            if (next.getAppProfileName().equals(str)) {
                int step = guardStep + 1;
                guardCounter = step % 128;
                next.delete(context);
                this.profileDbIds.remove(next.getDbId());
                // Removing from appProfiles inside the for-each is only valid because the method
                // returns right after. Letting the loop go on would fail on the next iteration.
                this.appProfiles.remove(next);
                dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
                if (step % 2 == 0) {
                    int i = 65 / 0;
                }
                // Whenever a profile is left, the current one becomes the first in the list, even
                // if another was current before. An empty list resets the current profile.
                if (this.appProfiles.size() > 0) {
                    guardCounter = (guardStep + 45) % 128;
                    setCurAppProfileDbId(context, this.appProfiles.get(0).getDbId());
                    guardSeed = (guardIndex + 69) % 128;
                    return;
                }
                resetCurAppProfile(context);
                guardSeed = (guardIndex + 99) % 128;
                return;
            }
            guardCounter = (guardStep + 99) % 128;
        }
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
        String string = context.getString(R.string.hypr_error_profile_not_exist);
        int i2 = R.string.hypr_error_display_appros_delapppro_notexists;
        throw new HyprException(new HyprStatusResult(statusType, 1301, string, 115361, context.getString(i2), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    public final void deleteAppProfileByDbId(Context context, String str) throws HyprException {
        int seedStep = guardSeed + 119;
        guardIndex = seedStep % 128;
        if (seedStep % 2 != 0) {
            guardCounter = (guardStep + 105) / 30184;
            guardStep = (guardCounter - 70) % 21552;
        } else {
            guardCounter = (guardStep + 23) % 128;
            guardStep = (guardCounter + 15) % 128;
        }
        // Same steps as deleteAppProfile, but the profile is matched by db id. The id str itself
        // is removed from profileDbIds.
        for (HyprAppProfile next : this.appProfiles) {
            if (!next.getDbId().equals(str)) {
                continue;
            }
            next.delete(context);
            this.profileDbIds.remove(str);
            // Safe while iterating only because both branches below return at once.
            this.appProfiles.remove(next);
            dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
            if (this.appProfiles.size() > 0) {
                guardIndex = (guardSeed + 97) % 128;
                setCurAppProfileDbId(context, this.appProfiles.get(0).getDbId());
                return;
            }
            resetCurAppProfile(context);
            return;
        }
        HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.HYPR_UI_ADAPTER;
        String string = context.getString(R.string.hypr_error_profile_not_exist);
        int i = R.string.hypr_error_display_appros_delapppro_notexists;
        throw new HyprException(new HyprStatusResult(statusType, 1301, string, 115361, context.getString(i), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Looks up the profile whose db id equals curAppProfileDbId, skipping null entries. An empty
     * current id throws 115376 before any lookup. An id that no profile carries throws with the
     * same code.
     */
    public final HyprAppProfile getCurAppProfile() throws HyprException {
        guardCounter = (guardStep + 1) % 128;
        if (TextUtils.isEmpty(this.curAppProfileDbId) && this.appProfiles != null) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfile CurAppProfileDbId was empty.", 115376, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        Iterator<HyprAppProfile> it = this.appProfiles.iterator();
        guardSeed = (guardIndex + 89) % 128;
        while (it.hasNext()) {
            HyprAppProfile hyprAppProfile = it.next();
            if (hyprAppProfile != null) {
                int step = guardIndex + 65;
                guardSeed = step % 128;
                if (step % 2 == 0) {
                    hyprAppProfile.getDbId().equals(this.curAppProfileDbId);
                    throw null;
                }
                if (hyprAppProfile.getDbId().equals(this.curAppProfileDbId)) {
                    int returnStep = guardCounter + 95;
                    guardStep = returnStep % 128;
                    if (returnStep % 2 != 0) {
                        guardSeed = (guardIndex + 113) % 128;
                        int i = 60 / 0;
                    }
                    return hyprAppProfile;
                }
            }
        }
        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfile CurAppProfile: " + this.curAppProfileDbId + " not found.", 115376, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
    }
}
