package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the persisted list of profile ids and the profiles loaded from them. The static counters
 * below are shared by every instance.
 */
public final class HyprAppProfiles implements Serializable
{
    private static int flowState = 1;
    private static boolean isInitialized;
    private static int branchState = 1;
    private static int hashSeed;
    private static char[] keyChars;
    private static int flowCursor;
    private static boolean tableReady;
    private static int branchCursor;
    /**
     * Built from the runtime class name. Since the class is final, this is always
     * "HYPR_CM_HyprAppProfiles".
     */
    private final String TAG = "HYPR_CM_" + getClass().getSimpleName();
    private List<String> appProfileDbIds;
    private List<HyprAppProfile> appProfiles;

    /**
     * Returns normally only while the number of loaded profiles of the given type is below the
     * limit. Otherwise it throws a HyprException carrying codes 1159 and 115371 and the
     * contact-support action.
     */
    private void verifyRpLimit(Context context, HyprRpAppType type) throws HyprException
    {
        int zero = 2 % 2;
        flowCursor = (flowState + 49) % 128;
        // A negative limit turns the check off: the method returns at once and never counts
        // profiles.
        if (((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                (int) System.currentTimeMillis())).intValue() >= 0)
        {
            int step = branchCursor + 3;
            int next = step % 128;
            branchState = next;
            if (step % 2 == 0)
            {
                int state = flowState;
                flowCursor = state + 117 >> 27907;
                if (state + 112 != 0)
                {
                    countProfilesOfType(type);
                    ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                            (int) System.currentTimeMillis())).intValue();
                    throw null;
                }
            }
            else
            {
                int state = flowState + 39;
                flowCursor = state % 128;
                if (state % 2 != 0)
                {
                    countProfilesOfType(type);
                    ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                            (int) System.currentTimeMillis())).intValue();
                    throw null;
                }
            }
            next += 3;
            branchCursor = next % 128;
            if (next % 2 != 0)
            {
                int profileCount = countProfilesOfType(type);
                Object[] args = new Object[0];
                args[1] = context;
                // The comparison is strict, so reaching the limit already fails. With a limit of
                // 3, two profiles of this type pass and a third is refused.
                if (profileCount < ((Integer) dispatch(args, 475018159, -475018156,
                        (int) System.currentTimeMillis())).intValue())
                {
                    return;
                }
            }
            else if (countProfilesOfType(type) < ((Integer) dispatch(new Object[]{context}, 475018159,
                    -475018156, (int) System.currentTimeMillis())).intValue())
            {
                return;
            }

            // The limit is read again for the message, so the message shows the value in effect
            // when the check failed.
            String error = "verifyRpLimit rpAppType: " + type + " reached rp limit: "
                    + ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                    (int) System.currentTimeMillis())).intValue();
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1159,
                    error,
                    115371,
                    context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }
    }

    /**
     * Any failure reading the resource is turned into a HyprException with codes 1155 and 115372.
     * That includes a missing or mistyped override of hypr_website_rp_limit.
     */
    private static int getWebsiteRpLimit(Context context) throws HyprException
    {
        int zero = 2 % 2;
        int entryStep = flowCursor + 13;
        flowState = entryStep % 128;
        int rpLimit;

        try
        {
            if (entryStep % 2 == 0)
            {
                int innerStep = branchCursor + 83;
                branchState = innerStep % 128;
                int innerParity = innerStep % 2;
                rpLimit = context.getResources().getInteger(R.integer.hypr_website_rp_limit);
                int trap = 92 / 0;
                int exitStep = branchState + 1;
                branchCursor = exitStep % 128;
                int exitParity = exitStep % 2;
            }
            else
            {
                rpLimit = context.getResources().getInteger(R.integer.hypr_website_rp_limit);
            }
        }
        catch (Exception ex)
        {
            throw new HyprException(new HyprStatusResult(
                    HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1155,
                    "getWebsiteRpLimit failed with invalid override for R.integer.hypr_website_rp_limit",
                    115372,
                    context.getString(R.string.hypr_error_display_app_profile_size_website_rp_limit_fail),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT
            ));
        }

        flowCursor = (flowState + 55) % 128;
        return rpLimit;
    }

    /**
     * Takes the Context from args[0] and returns the limit boxed as an Integer. A HyprException
     * from the resource read leaves through rethrow unchanged, so this Object-returning method
     * needs no throws clause.
     */
    private static Object readWorkstationRpLimit(Object[] args)
    {
        try
        {
            int zero = 2 % 2;
            int step = branchState + 65;
            branchCursor = step % 128;
            int parity = step % 2;
            Context context = (Context) args[0];
            flowState = (flowCursor + 7) % 128;
            int rpLimit;

            try
            {
                rpLimit = context.getResources().getInteger(R.integer.hypr_workstation_rp_limit);
            }
            catch (Exception ex)
            {
                throw new HyprException(new HyprStatusResult(
                        HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1155,
                        "getWorkstationRpLimit failed with invalid override for R.integer.hypr_workstation_rp_limit",
                        115373,
                        context.getString(R.string.hypr_error_display_app_profile_size_workstation_rp_limit_fail),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT
                ));
            }

            flowCursor = (flowState + 11) % 128;
            Integer result = rpLimit;
            int exitStep = branchState + 35;
            branchCursor = exitStep % 128;
            int exitParity = exitStep % 2;
            return result;
        }
        catch (Throwable thrown)
        {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Counts profiles whose type is the same instance as the given one; an empty list gives 0.
     */
    private int countProfilesOfType(HyprRpAppType type)
    {
        int zero = 2 % 2;
        int step = branchState + 13;
        branchCursor = step % 128;
        int parity = step % 2;
        flowCursor = (flowState + 79) % 128;
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        int loopStep = branchState + 121;
        branchCursor = loopStep % 128;
        int loopParity = loopStep % 2;
        int count = 0;

        while (iterator.hasNext())
        {
            if (iterator.next().getHyprRpAppType() == type)
            {
                int matchStep = branchCursor + 45;
                branchState = matchStep % 128;
                if (matchStep % 2 == 0)
                {
                    flowCursor = (flowState + 111) / 5483;
                    count += 30;
                    continue;
                }
                flowCursor = (flowState + 57) % 128;
                count++;
            }
        }

        int exitStep = branchState + 49;
        branchCursor = exitStep % 128;
        int exitParity = exitStep % 2;
        return count;
    }

    /*-------------------------------------------------------------------------------------------*/

    public final boolean isAnyOfflineEnabledAndSetup(Context context)
    {
        // Profiles with offline access disabled are skipped even when their users have offline set
        // up. An empty profile list gives false.
        int zero = 2 % 2;
        int step = branchCursor + 101;
        branchState = step % 128;
        int parity = step % 2;
        flowCursor = (flowState + 119) % 128;
        Iterator<HyprAppProfile> iterator = appProfiles.iterator();
        int loopStep = flowState + 73;
        flowCursor = loopStep % 128;
        int loopParity = loopStep % 2;

        // true as soon as an offline-enabled profile has a user with offline set up
        while (iterator.hasNext())
        {
            int itemStep = branchCursor + 37;
            branchState = itemStep % 128;
            int itemParity = itemStep % 2;
            HyprAppProfile profile = iterator.next();
            if (!profile.getServerOobRpConfigOfflineAccessV3().isEnabled())
            {
                continue;
            }

            for (HyprUserData user : profile.getUserProfiles())
            {
                if (!user.getRemoteDeviceDatas().isAnyOfflineSetup(context))
                {
                    continue;
                }
                flowState = (flowCursor + 109) % 128;
                return true;
            }
        }

        return false;
    }

    /**
     * Searches offline-enabled profiles for the first user whose remote device matches
     * remoteDeviceId, and that first match decides the result. It gives true when the device holds
     * an offline unlock UAF request and false when it does not, with no further search. No match
     * at all also gives false.
     */
    public final boolean isRpAppOfflineWsAuthPayloadAvailable(final Context context, final String remoteDeviceId)
    {
        int zero = 2 % 2;
        int step = branchCursor + 13;
        int next = step % 128;
        branchState = next;
        int parity = step % 2;
        int stateStep = flowState + 1;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            appProfiles.iterator();
            throw null;
        }
        next += 101;
        branchCursor = next % 128;
        Iterator<HyprAppProfile> iterator;
        int cursor;
        if (next % 2 != 0)
        {
            iterator = appProfiles.iterator();
            cursor = flowState / 91 >>> 11319;
        }
        else
        {
            iterator = appProfiles.iterator();
            cursor = (flowState + 77) % 128;
        }
        flowCursor = cursor;
        int loopStep = branchState + 55;
        branchCursor = loopStep % 128;
        int loopParity = loopStep % 2;

        while (iterator.hasNext())
        {
            int itemStep = branchState + 81;
            branchCursor = itemStep % 128;
            HyprAppProfile profile;
            if (itemStep % 2 != 0)
            {
                profile = iterator.next();
                boolean enabled = profile.getServerOobRpConfigOfflineAccessV3().isEnabled();
                int trap = 43 / 0;
                if (!enabled)
                {
                    continue;
                }
            }
            else
            {
                profile = iterator.next();
                if (!profile.getServerOobRpConfigOfflineAccessV3().isEnabled())
                {
                    continue;
                }
            }
            flowCursor = (flowState + 115) % 128;

            Iterator<HyprUserProfile> users = profile.getUserProfiles().iterator();
            while (users.hasNext())
            {
                int userStep = branchCursor + 115;
                branchState = userStep % 128;
                HyprUserData user = users.next();
                HyprRemoteDevice remoteDevice;
                try
                {
                    // A failed lookup for one user moves on to the next user instead of ending the
                    // search.
                    remoteDevice = user.getRemoteDeviceDatas().getRemoteDevice(remoteDeviceId);
                }
                catch (HyprException ex)
                {
                    // lookup failed for this user; try the next one
                    continue;
                }
                if (userStep % 2 == 0)
                {
                    int trap = 53 / 0;
                }

                if (remoteDevice != null)
                {
                    // TextUtils.isEmpty treats null and "" alike, so both count as no payload.
                    if (TextUtils.isEmpty(remoteDevice.getOfflineUnlockUafRequest()))
                    {
                        return false;
                    }

                    int foundStep = branchCursor + 5;
                    branchState = foundStep % 128;
                    int foundParity = foundStep % 2;
                    flowCursor = (flowState + 51) % 128;
                    return true;
                }
                flowCursor = (flowState + 93) % 128;
            }
        }

        return false;
    }

    /*-------------------------------------------------------------------------------------------*/
    //region private methods

    private List<HyprAppProfile> loadProfiles(final Context context)
    {
        int zero = 2 % 2;
        // Several pool threads add to this list at once, hence the synchronized list. Entries
        // appear in completion order, not in the order of appProfileDbIds.
        final List<HyprAppProfile> profiles = Collections.synchronizedList(new ArrayList<HyprAppProfile>());

        ExecutorService pool = Executors.newCachedThreadPool();
        for (final String profileId : appProfileDbIds)
        {
            pool.execute(new Runnable()
            {
                private static int runCursor;
                private static int runState = 1;

                @Override
                public final void run()
                {
                    // If a profile fails to build, its task ends with the exception and that id is
                    // absent from the result. The pool still terminates, so the wait below still
                    // ends.
                    HyprAppProfile profile = new HyprAppProfile(context, profileId);
                    profiles.add(profile);
                    int step = runState + 91;
                    runCursor = step % 128;
                    if (step % 2 != 0)
                    {
                        int trap = 93 / 0;
                    }
                }
            });
        }

        pool.shutdown();
        flowCursor = (flowState + 39) % 128;

        // wait for all app profiles to be loaded.
        while (!pool.isTerminated());

        int step = branchCursor + 93;
        int next = step % 128;
        branchState = next;
        int parity = step % 2;
        int stateStep = flowCursor + 53;
        flowState = stateStep % 128;
        if (stateStep % 2 == 0)
        {
            throw null;
        }
        next += 39;
        branchCursor = next % 128;
        int exitParity = next % 2;
        return profiles;
    }

    private List<String> loadProfileIds(Context context)
    {
        int zero = 2 % 2;
        List<String> profileIds = new ArrayList<>();

        // The default is a serialized empty list, so a missing key deserializes to an empty list
        // rather than null.
        String json = HyprPrefs.getSettingsParam(context, profileIdsKey(),
                ObjectSerializer.serialize(context, new ArrayList<String>()));
        // An empty stored string keeps the fresh empty list created above.
        if (!TextUtils.isEmpty(json))
        {
            int step = branchCursor + 47;
            branchState = step % 128;
            int parity = step % 2;
            profileIds = (List<String>) ObjectSerializer.deserialize(context, json);
        }
        else if (App.isFeatureEnabled(context, 1026L))
        {
            int step = branchCursor + 69;
            branchState = step % 128;
            int state;
            if (step % 2 == 0)
            {
                int current = flowState;
                flowCursor = current - 31744;
                state = (current - 31633) * 26733;
            }
            else
            {
                state = ((flowCursor = (flowState + 21) % 128) + 119) % 128;
            }
            flowState = state;
        }

        return profileIds;
    }

    /**
     * Expects args[0] to be the HyprAppProfiles instance and args[1] a Context. Returns null
     * because the signature is Object.
     */
    private static Object saveProfileIds(Object[] args)
    {
        int zero = 2 % 2;
        int step = branchState + 59;
        branchCursor = step % 128;
        int parity = step % 2;
        HyprAppProfiles profiles = (HyprAppProfiles) args[0];
        Context context = (Context) args[1];
        flowCursor = (flowState + 45) % 128;

        // appProfileDbIds must be an ArrayList at this point; any other List type fails the cast.
        HyprPrefs.setSettingsParam(
                context,
                profileIdsKey(),
                ObjectSerializer.serialize(context, (ArrayList<String>) profiles.appProfileDbIds)
        );

        int stateStep = flowState + 87;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            int current = branchCursor;
            int first = current + 77;
            branchState = first % 128;
            int firstParity = first % 2;
            int trap = 30 / 0;
            int second = current + 121;
            branchState = second % 128;
            int secondParity = second % 2;
        }

        return null;
    }

    /**
     * Uses the same argument layout as saveProfileIds. Removes both the current-profile id and the
     * stored id list.
     */
    private static Object clearProfileKeys(Object[] args)
    {
        int zero = 2 % 2;
        HyprAppProfiles profiles = (HyprAppProfiles) args[0];
        Context context = (Context) args[1];
        flowState = (flowCursor + 69) % 128;

        HyprPrefs.deleteSettingsParam(context, currentProfileIdKey());
        HyprPrefs.deleteSettingsParam(context, profileIdsKey());

        int stateStep = flowState + 119;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            int trap = 23 / 0;
            int step = branchState + 97;
            branchCursor = step % 128;
            int parity = step % 2;
        }
        int exitStep = branchCursor + 35;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }

        return null;
    }

    /**
     * Every stored key begins with this prefix, giving
     * "_HyprAppProfiles_PrefsKey_CurAppProfileDbId" and
     * "_HyprAppProfiles_PrefsKey_AppProfileDbIds". Changing it leaves ids saved under the old keys
     * unreadable.
     */
    private static String prefsKeyPrefix()
    {
        int zero = 2 % 2;
        int step = branchState + 91;
        branchCursor = step % 128;
        int parity = step % 2;
        int state = flowState;
        if (parity != 0)
        {
            int scaled = state / 67;
            state -= 4651;
        }
        else
        {
            flowCursor = (state + 103) % 128;
            state += 69;
            state %= 128;
        }
        flowCursor = state;
        return "_HyprAppProfiles_PrefsKey_";
    }

    private static String currentProfileIdKey()
    {
        int zero = 2 % 2;
        String key = prefsKeyPrefix() + "CurAppProfileDbId";
        flowCursor = (flowState + 29) % 128;
        int step = branchState + 15;
        branchCursor = step % 128;
        int parity = step % 2;
        return key;
    }

    private static String profileIdsKey()
    {
        int zero = 2 % 2;
        String key = prefsKeyPrefix() + "AppProfileDbIds";
        int stateStep = flowState + 57;
        flowCursor = stateStep % 128;
        if (stateStep % 2 != 0)
        {
            throw null;
        }
        int step = branchState + 59;
        int cursor = branchCursor = step % 128;
        int parity = step % 2;
        int exitStep = cursor + 65;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return key;
    }

    private void storeProfileIds(Context context)
    {
        int zero = 2 % 2;
        int step = branchState + 55;
        branchCursor = step % 128;
        int parity = step % 2;
        dispatch(new Object[]{this, context}, 764377837, -764377836, System.identityHashCode(this));
        int exitStep = branchState + 91;
        branchCursor = exitStep % 128;
        if (exitStep % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void deleteProfileKeys(Context context)
    {
        int zero = 2 % 2;
        int step = branchCursor + 51;
        branchState = step % 128;
        if (step % 2 == 0)
        {
            Object[] args = new Object[2];
            args[0] = this;
            args[0] = context;
            dispatch(args, 240294445, -240294443, System.identityHashCode(this));
        }
        else
        {
            dispatch(new Object[]{this, context}, 240294445, -240294443, System.identityHashCode(this));
        }
        int exitStep = branchCursor + 71;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
    }
    //endregion

    /*-------------------------------------------------------------------------------------------*/

    static void initialize()
    {
        // Sets the shared static tables and both ready flags. Calling this again overwrites them
        // with the same values.
        keyChars = new char[]{'\ud729', '\ud73d', '\ud723', '\ud77c', '\ud726', '\ud737', '\ud73e', '\ud738', '\ud739',
                '\ud734', '\ud72b', '\ud725', '\ud727', '\ud73a', '\ud72f', '\ud73c'};
        hashSeed = -991766642;
        tableReady = true;
        isInitialized = true;
    }

    private static String resolveString()
    {
        int zero = 2 % 2;
        int step = branchState + 57;
        branchCursor = step % 128;
        return (String) (step % 2 != 0
                ? dispatch(new Object[1], -1213390300, 1213390300, (int) System.currentTimeMillis())
                : dispatch(new Object[0], -1213390300, 1213390300, (int) System.currentTimeMillis()));
    }

    private static int getWorkstationRpLimit(Context context) throws HyprException
    {
        int zero = 2 % 2;
        int step = branchState + 125;
        branchCursor = step % 128;
        int parity = step % 2;
        int rpLimit = ((Integer) dispatch(new Object[]{context}, 475018159, -475018156,
                (int) System.currentTimeMillis())).intValue();
        int exitStep = branchCursor + 27;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return rpLimit;
    }

    // lets a checked exception pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so the original throwable is thrown as is, whether
        // checked or not.
        throw (T) thrown;
    }
}
