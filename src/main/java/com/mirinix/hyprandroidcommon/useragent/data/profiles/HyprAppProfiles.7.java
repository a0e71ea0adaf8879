package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the app profiles and checks website and workstation counts against limits read from
 * integer resources. It also adds workstation entries for web-registered websites that have none.
 */
public final class HyprAppProfiles implements Serializable
{
    // Shared counters that steer the branch predicates throughout this class.
    private static int flowCounter = 1;
    private static int flowState = 1;
    private static int flowStep;
    private static int flowSeed;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    private List<String> names;
    private List<HyprAppProfile> appProfiles;

    /**
     * For each valid web-reg profile and each of its user profiles, every valid, set-up website
     * without a matching workstation gets one created. A HyprException stops the whole pass but is
     * only logged, never rethrown, so later profiles are left unprocessed.
     */
    public final void createCorrespondingWebRegWorkstations(Context context, boolean hasWebRegWorkstationInSAML)
            throws HyprException
    {
        int i = 2 % 2;
        try
        {
            Iterator<HyprAppProfile> profileIterator = getAppProfiles().iterator();
            int i1 = flowStep + 57;
            flowCounter = i1 % 128;
            if (i1 % 2 == 0)
            {
                int i2 = 3 / 2;
                int i3 = flowSeed + 117;
                flowState = i3 % 128;
                int i4 = i3 % 2;
            }
            while (profileIterator.hasNext())
            {
                HyprAppProfile hyprAppProfile = profileIterator.next();
                // Null profile entries are skipped rather than failing the pass.
                if (hyprAppProfile == null)
                {
                    continue;
                }
                int i2 = flowState + 9;
                flowSeed = i2 % 128;
                int i3 = i2 % 2;
                if (!hyprAppProfile.isValidWebReg(context))
                {
                    continue;
                }
                for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles())
                {
                    List<HyprMachineProfileData> hyprMachineProfileDatas = hyprUserProfile.getHyprMachineProfileDatas();
                    // The lists are rebuilt for each user profile, so a website only matches
                    // workstations of the same user profile.
                    List<HyprMachineProfileData> websites = new ArrayList<>();
                    List<HyprMachineProfileData> workstations = new ArrayList<>();

                    for (HyprMachineProfileData remoteDevice : hyprMachineProfileDatas)
                    {
                        int i4 = flowCounter + 79;
                        flowStep = i4 % 128;
                        boolean isWeb = HyprRpAppType.isWeb(remoteDevice.getMachineType());
                        if (i4 % 2 != 0)
                        {
                            int i5 = flowState + 117;
                            flowSeed = i5 % 128;
                            int i6 = i5 % 2;
                            int i7 = 40 / 0;
                        }
                        // Only valid, set-up devices go into either list. Web is tested first, so
                        // a device passing both type tests counts only as a website.
                        if (isWeb && remoteDevice.isValidAndSetup())
                        {
                            flowCounter = (flowStep + 75) % 128;
                            websites.add(remoteDevice);
                            continue;
                        }
                        if (HyprRpAppType.isWorkstation(remoteDevice.getMachineType()) && remoteDevice.isValidAndSetup())
                        {
                            int i5 = flowState + 45;
                            flowSeed = i5 % 128;
                            int i6 = i5 % 2;
                            workstations.add(remoteDevice);
                            if (i6 != 0)
                            {
                                int i7 = 94 / 0;
                            }
                        }
                    }

                    for (HyprMachineProfileData targetWsRemoteDevice : websites)
                    {
                        flowStep = (flowCounter + 39) % 128;
                        boolean isWsExist = false;

                        for (HyprMachineProfileData wsDevice : workstations)
                        {
                            int i4 = flowState + 107;
                            flowSeed = i4 % 128;
                            int i5 = i4 % 2;
                            // A workstation belongs to a website when its corresponding web-reg
                            // website id equals that website's db id.
                            boolean matches = wsDevice.getCorrespondingWebRegWebsiteDbId().equals(targetWsRemoteDevice.getDbId());
                            if (i5 != 0)
                            {
                                throw null;
                            }
                            if (matches)
                            {
                                flowCounter = (flowStep + 119) % 128;
                                isWsExist = true;
                                // One matching workstation is enough, so the search stops at the
                                // first.
                                break;
                            }
                        }

                        if (!isWsExist)
                        {
                            int i4 = flowStep + 73;
                            flowCounter = i4 % 128;
                            if (i4 % 2 == 0)
                            {
                                int i5 = flowState + 9;
                                flowSeed = i5 % 128;
                                int i6 = i5 % 2;
                            }
                            // Every website entry must be a HyprRemoteDevice here, otherwise the
                            // cast throws ClassCastException.
                            boolean skipWsRegistration = ((HyprRemoteDevice) targetWsRemoteDevice).getSkipWsRegistration();
                            if (i4 % 2 == 0)
                            {
                                int i7 = 61 / 0;
                            }
                            // A website flagged to skip workstation registration never gets a
                            // workstation created.
                            if (!skipWsRegistration)
                            {
                                // Existing workstations are looked up by the profile's rp URL
                                // without trailing slash and the website's workstation rp app id.
                                boolean hasWorkstation = hasWorkstationSetupByUrlAndRpAppId(
                                        hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash(),
                                        ((HyprRemoteDevice) targetWsRemoteDevice).getRpAppIdWs());
                                if (hasWorkstation)
                                {
                                    flowStep = (flowCounter + 25) % 128;
                                }
                                // Creation is skipped only when a workstation already exists and
                                // hasWebRegWorkstationInSAML is true. If either is false, one is
                                // created.
                                if (!hasWorkstation || !hasWebRegWorkstationInSAML)
                                {
                                    // The new entry joins the workstation list, so a later website
                                    // with the same db id in this pass sees it as existing and no
                                    // duplicate is made.
                                    workstations.add(hyprUserProfile.getRemoteDeviceDatas()
                                            .addCorrespondingWebRegWs(context, (HyprRemoteDevice) targetWsRemoteDevice));
                                }
                            }
                        }
                        flowStep = (flowCounter + 109) % 128;
                    }
                }
            }
        }
        catch (HyprException e)
        {
            // Logged and swallowed: callers get no exception from this method even though it
            // declares one.
            HyprSupportLog.addEntry(context, 1L, "createCorrespondingWebRegWorkstations exception", logTag, 67585L, e);
        }
    }

    /**
     * Checks the per-type device limit before a device is added. Types that are neither web nor
     * workstation pass unchecked.
     */
    public final void verifyRemoteDeviceLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        if (HyprRpAppType.isWeb(hyprRpAppType))
        {
            int i1 = flowState + 69;
            flowSeed = i1 % 128;
            if (i1 % 2 != 0)
            {
                verifyWebsiteLimit(context, hyprRpAppType);
                int i2 = 68 / 0;
                return;
            }
            verifyWebsiteLimit(context, hyprRpAppType);
            return;
        }
        if (HyprRpAppType.isWorkstation(hyprRpAppType))
        {
            int i1 = flowSeed + 125;
            flowState = i1 % 128;
            int i2 = i1 % 2;
            int i3 = flowCounter;
            if (i2 == 0)
            {
                flowStep = i3 % 62 + 11083;
                verifyWorkstationLimit(context, hyprRpAppType);
                flowStep = flowCounter % 11 >> 28089;
            }
            else
            {
                flowStep = (i3 + 87) % 128;
                verifyWorkstationLimit(context, hyprRpAppType);
                flowStep = (flowCounter + 23) % 128;
            }
        }
    }

    /**
     * A negative limit turns the check off. Otherwise it fails once the count of valid, set-up
     * machines of this type reaches the limit. With a limit of 3, three existing websites block a
     * fourth, and a limit of 0 blocks every website.
     */
    private void verifyWebsiteLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        flowStep = (flowCounter + 31) % 128;
        if (getWebsiteLimit(context) >= 0)
        {
            int i1 = flowSeed + 43;
            flowState = i1 % 128;
            if (i1 % 2 == 0)
            {
                flowCounter = flowStep >>> 43 >> 17528;
            }
            else
            {
                flowCounter = (flowStep + 37) % 128;
            }
            // The limit is read again here rather than reused, so each comparison uses the current
            // resource value.
            if (getAllValidAndSetupMachinesByType(context, hyprRpAppType).size() < getWebsiteLimit(context))
            {
                int i2 = flowSeed + 109;
                flowState = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1157,
                    "verifyWebsiteLimit rpAppType: " + hyprRpAppType + " reached remoteDevice limit: " + getWebsiteLimit(context), 115366,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        int i1 = flowSeed + 109;
        flowState = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Same rule as the website check: a negative limit disables it, and a count equal to or above
     * the limit throws. For example, a limit of 2 with 2 workstations already set up fails.
     */
    private void verifyWorkstationLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowSeed + 107;
        int i2 = i1 % 128;
        flowState = i2;
        boolean directCheck;
        if (i1 % 2 == 0)
        {
            int i3 = flowStep + 104;
            flowCounter = i3 >> 7623;
            directCheck = i3 >> 4 != 0;
        }
        else
        {
            int i3 = flowStep + 27;
            flowCounter = i3 % 128;
            directCheck = i3 % 2 != 0;
        }
        if (!directCheck)
        {
            i2 += 33;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
            int workstationLimit = getWorkstationLimit(context);
            int i4 = 58 / 0;
            if (workstationLimit < 0)
            {
                flowCounter = (flowStep + 65) % 128;
                return;
            }
        }
        else if (getWorkstationLimit(context) < 0)
        {
            flowCounter = (flowStep + 65) % 128;
            return;
        }
        // The comparison is at least, so the check must run before the new workstation is stored.
        // Otherwise a count exactly at the limit would already be rejected.
        if (getAllValidAndSetupMachinesByType(context, hyprRpAppType).size() >= getWorkstationLimit(context))
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1156,
                    "verifyWorkstationLimit rpAppType: " + hyprRpAppType + " reached remoteDevice limit: " + getWorkstationLimit(context), 115367,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        flowCounter = (flowStep + 65) % 128;
    }

    /**
     * Reads the website limit from resources. Any failure reading it, such as a missing or invalid
     * override, becomes a HyprException with code 1155.
     */
    private static int getWebsiteLimit(Context context) throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowState + 107;
        flowSeed = i1 % 128;
        int i2 = i1 % 2;
        flowStep = (flowCounter + 75) % 128;
        int websiteLimit;
        try
        {
            websiteLimit = context.getResources().getInteger(R.integer.hypr_website_limit);
        }
        catch (Exception e)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_limit", 115368,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        flowStep = (flowCounter + 65) % 128;
        int i3 = flowSeed + 69;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return websiteLimit;
    }

    /**
     * Reads the workstation limit from resources. Read failures also map to code 1155, with the
     * workstation error text shown to the user.
     */
    private static int getWorkstationLimit(Context context) throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowStep + 21;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int workstationLimit;
        try
        {
            workstationLimit = context.getResources().getInteger(R.integer.hypr_workstation_limit);
            if (i2 == 0)
            {
                int i3 = 25 / 0;
            }
        }
        catch (Exception e)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_workstation_limit", 115369,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        if (i2 == 0)
        {
            int i3 = flowSeed + 7;
            flowState = i3 % 128;
            int i4 = i3 % 2;
        }
        else
        {
            int i3 = flowState + 41;
            flowSeed = i3 % 128;
            if (i3 % 2 != 0)
            {
                int i4 = 5 / 2;
            }
        }
        return workstationLimit;
    }

    /**
     * Checks the relying-party limit by type. WEB checks the website rp count and WORKSTATION the
     * workstation rp count. Any other type is not checked.
     */
    private void verifyRpLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        flowCounter = (flowStep + 85) % 128;
        switch (hyprRpAppType)
        {
            case WEB:
            {
                verifyWebsiteRpLimit(context, hyprRpAppType);
                int i1 = flowCounter + 69;
                flowStep = i1 % 128;
                if (i1 % 2 != 0)
                {
                    throw null;
                }
                return;
            }
            default:
            {
                int i1 = flowSeed + 55;
                flowState = i1 % 128;
                int i2 = i1 % 2;
                switch (hyprRpAppType)
                {
                    case WORKSTATION:
                        verifyWorkstationRpLimit(context, hyprRpAppType);
                        break;
                    default:
                        break;
                }
                int i3 = flowState + 29;
                flowSeed = i3 % 128;
                if (i3 % 2 != 0)
                {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
        }
    }

    /**
     * A negative rp limit disables the check. Otherwise the call throws when the relying-party
     * count for the type has reached the limit. A limit of 5 with 5 relying parties already
     * present rejects another.
     */
    private void verifyWebsiteRpLimit(Context context, HyprRpAppType hyprRpAppType)
            throws HyprException
    {
        int i = 2 % 2;
        int i1 = flowStep + 97;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0)
        {
            getWebsiteRpLimit(context);
            getRelyingPartyCount(hyprRpAppType);
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = flowState + 65;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;
        int websiteRpLimit = getWebsiteRpLimit(context);
        int relyingPartyCount = getRelyingPartyCount(hyprRpAppType);
        if (websiteRpLimit >= 0)
        {
            int i4 = flowState + 49;
            int i5 = i4 % 128;
            flowSeed = i5;
            int i6 = i4 % 2;
            if (relyingPartyCount >= websiteRpLimit)
            {
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1160,
                        "verifyWebsiteRpLimit rpAppType: " + hyprRpAppType + " reached rp limit: " + getWebsiteRpLimit(context), 115370,
                        context.getString(R.string.hypr_error_display_app_profile_size_website_rp_limit_fail),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            i5 += 37;
            flowState = i5 % 128;
            int i7 = i5 % 2;
        }
        int i4 = flowCounter + 93;
        flowStep = i4 % 128;
        if (i4 % 2 != 0)
        {
            int i5 = 46 / 0;
        }
    }
}
