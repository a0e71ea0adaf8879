package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the app profiles and the id of the current one. Lookups go through the profiles in list
 * order and return the first match.
 */
public final class HyprAppProfiles implements Serializable {
    // Control-flow counters; they only feed each other and never affect results.
    private static int flowSeed = 1;
    private static int flowParity = 1;
    private static int flowState;
    private static int flowStep;

    /**
     * Gives "HYPR_CM_HyprAppProfiles" for this class.
     */
    private final String logTag = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

    private List<String> profileDbIds;

    private String curAppProfileDbId;

    private List<HyprAppProfile> appProfiles;

    /**
     * Uses 115374 when the id is null or empty and 115375 when no profile matches. The other
     * lookups follow the same pairing.
     */
    public final HyprAppProfile getAppProfileByDbId(String appProfileDbId) throws HyprException {
        if (TextUtils.isEmpty(appProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByDbId dbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            for (HyprAppProfile appProfile : appProfiles) {
                if (appProfile.getDbId().equals(appProfileDbId)) {
                    return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByDbId AppProfile: ")).append(appProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Returns the app profile that owns the user profile. The search goes through the app
     * profiles, then each one's user profiles.
     */
    public final HyprAppProfile getAppProfileByUserProfileDbId(String userProfileDbId) throws HyprException {
        if (TextUtils.isEmpty(userProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByUserProfileDbId userProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            for (HyprAppProfile appProfile : getAppProfiles()) {
                for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                    if (!userProfile.getDbId().equals(userProfileDbId))
                        continue;
                    else
                        return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByUserProfileDbId UserProfile with DbId: ")).append(userProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    public final HyprAppProfile getAppProfileByMachineProfileDbId(String machineProfileDbId) throws HyprException {
        if (TextUtils.isEmpty(machineProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getAppProfileByMachineProfileDbId machineProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            // A machine profile id is first turned into its user profile id. The app profile is
            // then found through that user profile.
            String userProfileDbId = getUserProfileByMachineProfileDbId(machineProfileDbId).getDbId();
            for (HyprAppProfile appProfile : getAppProfiles()) {
                for (HyprUserProfile userProfile : appProfile.getUserProfiles()) {
                    if (!userProfile.getDbId().equals(userProfileDbId))
                        continue;
                    else
                        return appProfile;
                }
            }

            // The message names the machine profile id even though the search was by user profile
            // id.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getAppProfileByMachineProfileDbId MachineProfile with DbId: ")).append(machineProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * The matching HyprAppProfile is returned as HyprAppProfileData, its declared type.
     */
    public final HyprAppProfileData getCurAppProfileData() throws HyprException {
        if (TextUtils.isEmpty(curAppProfileDbId)) {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, "getCurAppProfileData CurAppProfileDbId was empty.", 115374, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } else {
            for (HyprAppProfile appProfile : appProfiles) {
                if (appProfile.getDbId().equals(curAppProfileDbId)) {
                    return appProfile;
                }
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1304, (new StringBuilder("getCurAppProfileData CurAppProfile: ")).append(curAppProfileDbId).append(" not found.").toString(), 115375, "Operation Failed. Please try again or contact your support for more detail.", HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Returns an empty list, never null, when rpUrl is null or empty or nothing matches.
     */
    public final List<HyprAppProfile> getHyprAppProfilesByRpUrl(Context context, String rpUrl) {
        List<HyprAppProfile> rpAppIds = new ArrayList<>();
        if (!TextUtils.isEmpty(rpUrl)) {
            for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
                HyprAppProfile profile = (HyprAppProfile) iterator.next();
                // The && chain stops at the first failed check, so the base domain checks run only
                // on profiles that passed isValid and the rp type check.
                if (profile.isValid() &&
                        profile.hasValidRpTypeWithSetupMachines() &&
                        profile.getUafFidoData().isValid() &&
                        profile.getUafFidoData().isValidBaseDomainUrl(context)) {
                    // A failure while reading one profile's URLs skips only that profile. The loop
                    // goes on with the rest.
                    try {
                        String appProfileBaseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
                        String appProfileBaseDomainUrlNoChecks = profile.getUafFidoData().getBaseDomainUrlNoChecks();
                        // A profile matches if either its checked or its unchecked base domain URL
                        // equals rpUrl exactly.
                        if (appProfileBaseDomainUrl.equals(rpUrl) || appProfileBaseDomainUrlNoChecks.equals(rpUrl))
                            rpAppIds.add(profile);
                    } catch (Exception e) {
                        // The skip is logged only when this release check passes. Otherwise it is
                        // silent.
                        if (App.isShowRelease(context, 66561L))
                            Log.e(logTag, (new StringBuilder("getRpAppIdsByRpUrl skipping:")).append(profile.getAppProfileName()).toString());
                    }
                }
            }

        }
        return rpAppIds;
    }

    /**
     * Same filter and matching as getHyprAppProfilesByRpUrl, but collects each match's rp app id
     * instead of the profile.
     */
    public final List<String> getRpAppIdsByRpUrl(Context context, String rpUrl) {
        List<String> rpAppIds = new ArrayList<>();
        if (!TextUtils.isEmpty(rpUrl)) {
            for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
                HyprAppProfile profile = (HyprAppProfile) iterator.next();
                if (profile.isValid() &&
                        profile.hasValidRpTypeWithSetupMachines() &&
                        profile.getUafFidoData().isValid() &&
                        profile.getUafFidoData().isValidBaseDomainUrl(context)) {
                    try {
                        String appProfileBaseDomainUrl = profile.getUafFidoData().getBaseDomainUrl(context);
                        String appProfileBaseDomainUrlNoChecks = profile.getUafFidoData().getBaseDomainUrlNoChecks();
                        if (appProfileBaseDomainUrl.equals(rpUrl) || appProfileBaseDomainUrlNoChecks.equals(rpUrl))
                            rpAppIds.add(profile.getUafFidoData().getRpAppId());
                    } catch (Exception e) {
                        if (App.isShowRelease(context, 66561L))
                            Log.e(logTag, (new StringBuilder("getRpAppIdsByRpUrl skipping:")).append(profile.getAppProfileName()).toString());
                    }
                }
            }

        }
        return rpAppIds;
    }

    /**
     * The fixed name identifies the magic link profile. Deleting any existing one first leaves at
     * most one such profile.
     */
    public final void createMagicLinkProfile(Context context, String magicLinkRpUrl) throws HyprException {
        final String magicLinkName = "MagicLinkAppProfile";
        if (isAppProfileExists(magicLinkName))
            deleteAppProfile(context, magicLinkName);
        // The new profile has no rp app type, and only its base domain URL is set.
        addAppProfile(context, magicLinkName, HyprRpAppType.None).setBaseDomainUrl(context, magicLinkRpUrl);
    }

    public final void deleteMagicLinkProfile(Context context) throws HyprException {
        deleteAppProfile(context, "MagicLinkAppProfile");
    }

    /**
     * Renames only the first profile with this dbId. An unknown dbId leaves every profile
     * unchanged and throws nothing.
     */
    public final void onSaveHyprAppProfileName(Context context, String dbId, String name) throws HyprException {
        for (Iterator iterator = appProfiles.iterator(); iterator.hasNext(); ) {
            HyprAppProfile appProfile = (HyprAppProfile) iterator.next();
            if (appProfile.getDbId().equals(dbId)) {
                appProfile.setAppProfileName(context, name);
                return;
            }
        }

    }

    public final HyprUafFidoData getCurUafFidoData() throws HyprException {
        return getCurAppProfile().getUafFidoData();
    }

    public final HyprUserData getCurUserData() throws HyprException {
        return getCurAppProfile().getCurUserProfile();
    }

    /**
     * This is the index in profileDbIds, not in appProfiles. It is -1 when that list is empty or
     * does not contain the current id.
     */
    public final int getAppProfilePosition() {
        if (profileDbIds.size() > 0) {
            return profileDbIds.indexOf(curAppProfileDbId);
        } else {
            return -1;
        }
    }

}
