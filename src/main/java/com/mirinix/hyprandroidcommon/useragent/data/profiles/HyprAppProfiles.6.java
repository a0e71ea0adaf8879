package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serializable holder of the app profiles, with lookups that walk every app profile, its user
 * profiles and their remote devices.
 */
public final class HyprAppProfiles implements Serializable {

    // Shared state for the branch checks spread through the methods
    private static int branchSeed = 1;
    private static int branchKey = 1;
    private static int branchState;
    private static int branchCarry;

    /**
     * getAllFido2Machines iterates this field directly, so a null list fails there, while the
     * other methods go through getAppProfiles().
     */
    private List<HyprAppProfile> appProfiles;

    /**
     * Collects the valid, set-up machines for the requested type. A web request takes every web
     * device that is valid and set up. A workstation request takes domain-account devices under
     * the persisted and non-persisted rules below, plus local workstations that are valid and set
     * up. Any other requested type adds nothing. The result is not deduplicated across profiles.
     */
    public final ArrayList<HyprMachineProfileData> getAllValidAndSetupMachinesByType(Context ctx, HyprRpAppType requestedAppType) {
        int zero = 2 % 2;
        int roll = branchSeed + 125;
        branchState = roll % 128;
        if (roll % 2 != 0) {
            App.isShowDebug(ctx, 1026L);
            throw null;
        }
        App.isShowDebug(ctx, 1026L);

        ArrayList<HyprMachineProfileData> validMachines = new ArrayList<>();

        for (HyprAppProfile appProfile : getAppProfiles()) {
            if (App.isShowDebug(ctx, 1026L)) {
                appProfile.getDbId();
            }
            for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                int spin = branchSeed + 25;
                branchState = spin % 128;
                if (spin % 2 != 0) {
                    throw null;
                }
                int turn = branchCarry + 91;
                branchKey = turn % 128;
                if (turn % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (userProfile != null) {
                    if (App.isShowDebug(ctx, 1026L)) {
                        userProfile.getDbId();
                    }

                    // User profiles with no remote devices are skipped. getRemoteDeviceDatas() is
                    // dereferenced without a null check.
                    if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {
                        branchState = (branchSeed + 77) % 128;
                        // Type of the last workstation added for this user profile, with None
                        // meaning none yet. It is reset for each user profile, so the persisted
                        // and non-persisted rule only compares devices of the same user.
                        HyprRpAppType workstationAppType = HyprRpAppType.None;
                        App.isShowDebug(ctx, 1026L);

                        // Check for various device types
                        for (HyprRemoteDevice currentDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {
                            int shift = branchKey + 35;
                            branchCarry = shift % 128;
                            if (shift % 2 != 0) {
                                App.isShowDebug(ctx, 1026L);
                                throw null;
                            }
                            if (App.isShowDebug(ctx, 1026L)) {
                                currentDevice.getDbId();
                                currentDevice.getMachineType();
                            }

                            // A break out of this labelled block drops the current device without
                            // adding it.
                            checkDevice:
                            {
                                // If filter is for WEB and this is a matching WEB of some type, add it
                                if (HyprRpAppType.isWeb(requestedAppType) && HyprRpAppType.isWeb(currentDevice.getMachineType())) {
                                    int tick = branchSeed + 95;
                                    branchState = tick % 128;
                                    if (tick % 2 != 0) {
                                        App.isShowDebug(ctx, 1026L);
                                        throw null;
                                    }
                                    App.isShowDebug(ctx, 1026L);
                                    // As long as it is valid and set up
                                    if (currentDevice.isValidAndSetup()) {
                                        App.isShowDebug(ctx, 1026L);
                                        validMachines.add(currentDevice);
                                        continue;
                                    }
                                    // Workstation requested, look for matching workstations
                                } else if (HyprRpAppType.isWorkstation(HyprRpAppType.getName(requestedAppType))) {
                                    int tick = branchKey + 61;
                                    branchCarry = tick % 128;
                                    int parity = tick % 2;
                                    // Domain-account devices pass if isValidAndSetupDomain()
                                    // holds. Otherwise they must be valid and set up, and also
                                    // have either a FIDO2-enabled RP or the 3PPP feature enabled.
                                    if (HyprRpAppType.isDomainAccount(currentDevice.getMachineType())) {
                                        int pulse = branchState + 63;
                                        branchSeed = pulse % 128;
                                        if (pulse % 2 == 0) {
                                            App.isShowDebug(ctx, 1026L);
                                            throw null;
                                        }
                                        App.isShowDebug(ctx, 1026L);

                                        if (!currentDevice.isValidAndSetupDomain()) {
                                            if (!currentDevice.isValidAndSetup()) {
                                                break checkDevice;
                                            }
                                            if (!currentDevice.isFido2EnabledRp(ctx)) {
                                                branchSeed = (branchState + 121) % 128;
                                                if (!currentDevice.isFeatureEnabled3PPP(ctx)) {
                                                    break checkDevice;
                                                }
                                            }
                                        }

                                        App.isShowDebug(ctx, 1026L);

                                        // If the last added workstation is non-persisted and this one is persisted, replace the last one
                                        if (HyprRpAppType.isNonPersistedWorkstation(HyprRpAppType.getName(workstationAppType))
                                                && HyprRpAppType.isPersistedWorkstation(currentDevice.getMachineType())) {
                                            branchSeed = (branchState + 109) % 128;
                                            App.isShowDebug(ctx, 1026L);

                                            // Drops the list's tail, the entry expected to be the
                                            // earlier non-persisted workstation, and puts this
                                            // persisted one in its place.
                                            validMachines.remove(validMachines.size() - 1);
                                            validMachines.add(currentDevice);
                                            workstationAppType = HyprRpAppType.getAppType(currentDevice.getMachineType());
                                            continue;
                                        }

                                        // Add if it is the first one or a persisted workstation
                                        if (workstationAppType == HyprRpAppType.None
                                                || HyprRpAppType.isPersistedWorkstation(currentDevice.getMachineType())) {
                                            App.isShowDebug(ctx, 1026L);
                                            validMachines.add(currentDevice);
                                            workstationAppType = HyprRpAppType.getAppType(currentDevice.getMachineType());
                                            continue;
                                        }

                                        // Whatever the debug check returns, the device is not
                                        // added here.
                                        if (App.isShowDebug(ctx, 1026L)) {
                                            continue;
                                        }
                                    } else if (HyprRpAppType.isLocalWorkstation(currentDevice.getMachineType())) {
                                        // A local workstation is added when it is valid and set up
                                        App.isShowDebug(ctx, 1026L);

                                        // Local workstations have no domain or FIDO2 condition,
                                        // only valid and set up.
                                        if (currentDevice.isValidAndSetup()) {
                                            if (App.isShowDebug(ctx, 1026L)) {
                                                int swing = branchSeed + 107;
                                                branchState = swing % 128;
                                                if (swing % 2 != 0) {
                                                    int crash = 26 / 0;
                                                }
                                            }

                                            validMachines.add(currentDevice);
                                        }
                                    }
                                }
                            }
                            branchState = (branchSeed + 97) % 128;
                        }
                    }
                }
            }
        }

        // This only reads getters when debug is on and never changes the list.
        for (HyprMachineProfileData currentDevice : validMachines) {
            if (!App.isShowDebug(ctx, 1026L)) {
                continue;
            }
            currentDevice.getMachineUserName();
            currentDevice.getMachineType();
            currentDevice.getMachineName();
        }

        // May be empty, never null.
        return validMachines;
    }

    // Db id of the first valid and set up workstation, or an empty string when there is none
    public final String getFirstValidWorkstationDbId(Context ctx) {
        int zero = 2 % 2;
        branchState = (branchSeed + 49) % 128;
        App.isShowDebug(ctx, 1026L);

        ArrayList<HyprMachineProfileData> validMachines = new ArrayList<>();

        for (HyprAppProfile appProfile : getAppProfiles()) {

            for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                if (userProfile != null) {
                    if (userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData().size() > 0) {

                        // Check for various device types
                        for (HyprRemoteDevice currentDevice : userProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData()) {

                            if (HyprRpAppType.isWorkstation(currentDevice.getMachineType())) {
                                int roll = branchCarry + 105;
                                branchKey = roll % 128;
                                int parity = roll % 2;
                                if (currentDevice.isValidAndSetup() || currentDevice.isValidAndSetupDomain()) {
                                    if (App.isShowDebug(ctx, 1026L)) {
                                        branchState = (branchSeed + 109) % 128;
                                        currentDevice.getDbId();
                                        currentDevice.getMachineType();
                                        int spin = branchKey + 117;
                                        branchCarry = spin % 128;
                                        int spinParity = spin % 2;
                                    }

                                    // Returns from inside the nested loops, so later profiles are
                                    // never examined.
                                    String dbId = currentDevice.getDbId();
                                    branchState = (branchSeed + 111) % 128;
                                    int turn = branchKey + 107;
                                    branchCarry = turn % 128;
                                    int turnParity = turn % 2;
                                    return dbId;
                                }
                            }
                        }
                    }
                }
            }
        }

        App.isShowDebug(ctx, 1026L);
        return "";
    }

    // All the RP base url's across all profiles.
    public final List<String> getAllRpUrls(Context ctx) {
        int zero = 2 % 2;
        List<String> allBaseCloudBanddooUrls = new ArrayList<>();
        for (HyprAppProfile appProfile : getAppProfiles()) {
            int roll = branchCarry + 47;
            branchKey = roll % 128;
            if (roll % 2 == 0) {
                appProfile.isValid();
                ((Object) null).hashCode();
                throw null;
            }
            // A profile contributes only if it is valid, has a valid RP type with set-up machines,
            // has valid FIDO data, has a valid base domain URL and has a non-empty RP app id.
            if (appProfile.isValid()) {
                branchSeed = (branchState + 31) % 128;
                if (!appProfile.hasValidRpTypeWithSetupMachines()) {
                    continue;
                }
                int spin = branchKey + 5;
                branchCarry = spin % 128;
                if (spin % 2 != 0) {
                    branchSeed = branchState % 98 >>> 13875;
                    if (!appProfile.getUafFidoData().isValid()) {
                        continue;
                    }
                } else {
                    branchSeed = (branchState + 65) % 128;
                    if (!appProfile.getUafFidoData().isValid()) {
                        continue;
                    }
                }

                int turn = branchState + 121;
                branchSeed = turn % 128;
                if (turn % 2 == 0) {
                    appProfile.getUafFidoData().isValidBaseDomainUrl(ctx);
                    ((Object) null).hashCode();
                    throw null;
                }

                // getBaseDomainUrlNoChecks() is only read after isValidBaseDomainUrl() has passed
                // for the same profile.
                if (appProfile.getUafFidoData().isValidBaseDomainUrl(ctx)
                        && !TextUtils.isEmpty(appProfile.getUafFidoData().getRpAppId())) {
                    int shift = branchKey + 45;
                    branchCarry = shift % 128;
                    if (shift % 2 != 0) {
                        branchState = branchSeed >>> 29216;
                        // Deduplicates by exact string in first-seen order. Two profiles sharing
                        // one base URL yield a single entry.
                        if (allBaseCloudBanddooUrls.contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            continue;
                        }
                    } else {
                        branchState = (branchSeed + 15) % 128;
                        if (allBaseCloudBanddooUrls.contains(appProfile.getUafFidoData().getBaseDomainUrlNoChecks())) {
                            continue;
                        }
                    }
                    allBaseCloudBanddooUrls.add(appProfile.getUafFidoData().getBaseDomainUrlNoChecks());
                }
            }
        }

        return allBaseCloudBanddooUrls;
    }

    // All the FIDO2 machines across all profiles.
    public final List<HyprMachineProfileData> getAllFido2Machines(Context ctx) {
        int zero = 2 % 2;
        List<HyprMachineProfileData> allFido2Machines = new ArrayList<>();
        for (HyprAppProfile appProfile : appProfiles) {
            if (App.isShowDebug(ctx, 1026L)) {
                int roll = branchState + 41;
                branchSeed = roll % 128;
                if (roll % 2 == 0) {
                    appProfile.getDbId();
                    ((Object) null).hashCode();
                    throw null;
                }
                appProfile.getDbId();
            }
            // Concatenates each profile's list as it is, so a machine reported by two profiles
            // appears twice.
            allFido2Machines.addAll(appProfile.getAllFido2Machines(ctx));
        }

        int spin = branchCarry + 117;
        branchKey = spin % 128;
        int spinParity = spin % 2;
        // This only reads getters when debug is on. The collected list is returned unchanged.
        for (HyprMachineProfileData machineProfileData : allFido2Machines) {
            int turn = branchKey + 109;
            branchCarry = turn % 128;
            int turnParity = turn % 2;
            branchState = (branchSeed + 125) % 128;
            if (App.isShowDebug(ctx, 1026L)) {
                branchSeed = (branchState + 65) % 128;
                machineProfileData.getMachineUserName();
                machineProfileData.getMachineType();
                machineProfileData.getMachineName();
                branchState = (branchSeed + 97) % 128;
            }
        }

        branchState = (branchSeed + 65) % 128;
        return allFido2Machines;
    }

    /**
     * Returns the first machine, across profiles whose RP URL and app id match, whose machine id
     * equals rpMachineNameDevice. Returns null when none matches.
     */
    public final HyprMachineProfileData getMatchingMachine(Context ctx, String rpBaseUrl, String rpAppId, String rpMachineNameDevice) {
        int zero = 2 % 2;
        int roll = branchKey + 1;
        branchCarry = roll % 128;
        int rollParity = roll % 2;

        for (HyprAppProfile currentAppProfile : getAppProfiles()) {
            int spin = branchKey + 49;
            branchCarry = spin % 128;
            if (spin % 2 != 0) {
                boolean sameUrl = currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash()
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl));
                int crash = 13 / 0;
                if (!sameUrl) {
                    continue;
                }
            } else {
                // The stored URL, without checks or trailing slash, is compared with only the host
                // part of rpBaseUrl, so a trailing slash or path in the argument does not prevent
                // a match.
                if (!currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash()
                        .equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl))) {
                    continue;
                }
            }

            int turn = branchSeed + 47;
            branchState = turn % 128;
            if (turn % 2 != 0) {
                currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId);
                throw null;
            }

            // equals is called on the stored values, so a null stored app id or machine id throws,
            // while a null argument simply never matches.
            if (currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)) {

                for (HyprMachineProfileData hyprMachineProfile : currentAppProfile.getHyprMachineProfileDatas()) {
                    branchState = (branchSeed + 115) % 128;
                    if (hyprMachineProfile.getMachineId().equals(rpMachineNameDevice)) {
                        int seed = branchSeed;
                        branchState = (seed + 39) % 128;
                        branchState = (seed + 77) % 128;
                        return hyprMachineProfile;
                    }
                }
            }
        }

        branchSeed = (branchState + 109) % 128;
        return null;
    }

    /**
     * Unlike getMatchingMachine, this gathers every machine matching URL, app id and machine id
     * across all profiles before choosing among them.
     */
    public final HyprMachineProfileData getMatchingMachineBestMatch(Context ctx, String rpBaseUrl, String rpAppId, String rpMachineNameDevice, String userPrincipalName) {
        int zero = 2 % 2;
        List<HyprMachineProfileData> allMatchingMachines = new ArrayList<>();
        int roll = branchKey + 49;
        branchCarry = roll % 128;
        int rollParity = roll % 2;
        for (HyprAppProfile currentAppProfile : getAppProfiles()) {
            int spin = branchKey + 109;
            branchCarry = spin % 128;
            int spinParity = spin % 2;
            branchSeed = (branchState + 65) % 128;
            // Same URL rule as getMatchingMachine: the stored URL without trailing slash against
            // the host of rpBaseUrl.
            if (
                    currentAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash().equals(HyprUafFidoData.getUrlHostNoTrailSlash(rpBaseUrl)) &&
                            currentAppProfile.getUafFidoData().getRpAppId().equals(rpAppId)
            ) {
                int turn = branchSeed + 21;
                branchState = turn % 128;
                if (turn % 2 != 0) {
                    currentAppProfile.getHyprMachineProfileDatas().iterator();
                    throw null;
                }
                int shift = branchCarry + 87;
                branchKey = shift % 128;
                Iterator<HyprMachineProfileData> machineIterator;
                if (shift % 2 == 0) {
                    machineIterator = currentAppProfile.getHyprMachineProfileDatas().iterator();
                    int crash = 51 / 0;
                } else {
                    machineIterator = currentAppProfile.getHyprMachineProfileDatas().iterator();
                }

                while (machineIterator.hasNext()) {
                    HyprMachineProfileData hyprMachineProfile = machineIterator.next();
                    if (hyprMachineProfile.getMachineId().equals(rpMachineNameDevice)) {
                        App.isShowDebug(ctx, 1026L);
                        allMatchingMachines.add(hyprMachineProfile);
                    }
                }
            }
        }

        // With no candidates the result is null rather than an empty choice.
        if (!allMatchingMachines.isEmpty()) {
            int tick = branchKey + 33;
            branchCarry = tick % 128;
            int tickParity = tick % 2;
            for (HyprMachineProfileData hyprMachineProfile : allMatchingMachines) {
                int pulse = branchCarry + 19;
                branchKey = pulse % 128;
                if (pulse % 2 == 0) {
                    App.isShowDebug(ctx, 1026L);
                    ((Object) null).hashCode();
                    throw null;
                }
                // Return the one that matches UPN
                if (App.isShowDebug(ctx, 1026L)) {
                    int swing = branchState + 53;
                    branchSeed = swing % 128;
                    if (swing % 2 == 0) {
                        hyprMachineProfile.getMachineUserPrincipalName();
                        throw null;
                    }
                    hyprMachineProfile.getMachineUserPrincipalName();
                }

                // A null userPrincipalName never matches, so the first candidate is returned
                // instead. A candidate with a null principal name throws here.
                if (hyprMachineProfile.getMachineUserPrincipalName().equals(userPrincipalName)) {
                    int toss = branchSeed + 81;
                    branchState = toss % 128;
                    if (toss % 2 != 0) {
                        App.isShowDebug(ctx, 1026L);
                        throw null;
                    }
                    if (App.isShowDebug(ctx, 1026L)) {
                        int step = branchSeed + 99;
                        branchState = step % 128;
                        if (step % 2 != 0) {
                            int crash = 97 / 0;
                        }
                    }
                    return hyprMachineProfile;
                }
            }

            // Otherwise just return first one in list
            App.isShowDebug(ctx, 1026L);

            // Fallback when no candidate's principal name matches: the first one in profile order.
            return allMatchingMachines.get(0);
        } else {
            return null;
        }

    }

    /**
     * True as soon as any user profile in any app profile reports its initial OOB device setup as
     * completed.
     */
    public final boolean isAnyInitialOobDeviceSetupCompleted() throws HyprException {
        int zero = 2 % 2;
        int roll = branchKey + 109;
        branchCarry = roll % 128;
        if (roll % 2 != 0) {
            getAppProfiles().iterator();
            ((Object) null).hashCode();
            throw null;
        }
        for (HyprAppProfile appProfile : getAppProfiles()) {
            for (HyprUserProfile hybridProfile : appProfile.getUserProfiles()) {
                if (hybridProfile.isInitialOobDeviceSetupCompleted()) {
                    int seed = branchSeed;
                    branchState = (seed + 1) % 128;
                    int spin = seed + 29;
                    branchState = spin % 128;
                    if (spin % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int turn = branchKey + 93;
                    branchCarry = turn % 128;
                    int turnParity = turn % 2;
                    return true;
                }
            }
        }

        int shift = branchCarry + 111;
        branchKey = shift % 128;
        return shift % 2 == 0;
    }

    /**
     * Delegates to the two-argument overload, always passing false.
     */
    public final void createCorrespondingWebRegWorkstations(Context ctx) throws HyprException {
        int zero = 2 % 2;
        int roll = branchCarry + 43;
        branchKey = roll % 128;
        int nextState;
        if (roll % 2 == 0) {
            branchState = branchSeed - 7833;
            createCorrespondingWebRegWorkstations(ctx, false);
            nextState = branchSeed * 72 << 10075;
        } else {
            branchState = (branchSeed + 107) % 128;
            createCorrespondingWebRegWorkstations(ctx, false);
            nextState = (branchSeed + 99) % 128;
        }
        branchState = nextState;
    }
}
