package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.crypto.OfflineMode;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobRpConfigOfflineAccessV3;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * @class public class HyprOffline
 * Snapshot of the offline access state of a remote device.  Host apps should
 * interface with this class through the HyprOfflineData interface, which provides a read only view of offline data.
 */
public class HyprOffline implements HyprOfflineData, Serializable
{
    /**
     * The fixed serialVersionUID keeps serialized snapshots readable across builds; changing it or
     * the serialized fields breaks deserializing older data.
     */
    private static final long serialVersionUID = 42L;

    // ************* These are set in the code, not as parameters sent here in the constructor

    private final long dayMillis = 1000L * 60L * 60L * 24L; // 1000ms * 60sec * 60min * 24hr = 1 day

    // server defined with RP offline access payload
    private boolean offlineEnabled;
    private int tokenLength;
    private int tokenCount;
    private int tokenEntryTimeoutSecs;
    private int offlineAccessDays;
    private int tokenLowWarningThresholdPercentage;

    // derived from server defined state values and status of local offline tokens
    private boolean offlineSetup;
    private boolean authPayloadCached;
    private boolean performedOnlineUnlock;
    private int tokenCountRemaining;
    private long accessTimeRemaining;

    /**
     * constructs an empty, uninitialized structure
     */
    public HyprOffline()
    {
        // A default snapshot reports offline as disabled, with every count, day and time value at
        // zero.
        init();
    }

    /**
     * @param context
     * @param hyprRemoteDevice
     * @param rpConfigOffline
     * HyprOffline() provides a snapshot view of current remote device offline data.
     */
    public HyprOffline(
            final Context context,
            final HyprRemoteDevice hyprRemoteDevice,
            final ServerOobRpConfigOfflineAccessV3 rpConfigOffline )
    {
        init();

        // When the device is not set up for offline use, every field keeps its init() value, and
        // rpConfigOffline and context are never read, so they may be null on this path.
        if( hyprRemoteDevice.isOfflineValidAndSetup() )
        {
            // these values come directly from the OOB RP config...
            this.offlineEnabled = rpConfigOffline.isEnabled();
            this.tokenLength = rpConfigOffline.getTokenLength();
            this.tokenCount = rpConfigOffline.getTokenCount();
            this.tokenEntryTimeoutSecs = rpConfigOffline.getTokenEntryTimeoutSecs();
            this.offlineAccessDays = rpConfigOffline.getOfflineAccessDays();
            this.tokenLowWarningThresholdPercentage = rpConfigOffline.getTokenLowWarningThresholdPercentage();

            // these values are derived from the offline RP config above applied with local data stored with HyprRemoteDevice
            this.offlineSetup = this.offlineEnabled && hyprRemoteDevice.isOfflineValidAndSetup(); // java quality: redundant
            // TextUtils.isEmpty treats null and "" alike, so the payload counts as cached only for
            // a non-empty request string.
            this.authPayloadCached = TextUtils.isEmpty( hyprRemoteDevice.getOfflineUnlockUafRequest() ) == false;
            this.performedOnlineUnlock = hyprRemoteDevice.isRpAppOfflineEnabledPerformedSuccessfully();

            // This may return -1 when the token store cannot be read, and that value is stored as
            // is.
            this.tokenCountRemaining = fetchOfflineTokenCount( context, hyprRemoteDevice );
            // This must run after offlineAccessDays is set above. Otherwise the full window would
            // be zero and the result would always clamp to 0.
            this.accessTimeRemaining = computeAccessTimeRemaining( hyprRemoteDevice );
        }
    }
    /**
     * init resets this structure to uninitialized
     */
    public void init()
    {
        offlineEnabled = false;
        tokenLength = 0;
        tokenCount = 0;
        tokenEntryTimeoutSecs = 0;
        offlineAccessDays = 0;
        tokenLowWarningThresholdPercentage = 0;

        offlineSetup = false;
        authPayloadCached = false;
        performedOnlineUnlock = false;
        tokenCountRemaining = 0;
        accessTimeRemaining = 0L;
    }

    /**
     * property : offlineEnabled - determines if the "Enable offline" feature is available to the user to use
     * @return boolean
     */
    @Override
    public boolean isOfflineEnabled()
    {
        return offlineEnabled;
    }

    /**
     * property : tokenLength - the length of a single offline token
     * @return int
     */
    @Override
    public int getTokenLength()
    {
        return tokenLength;
    }

    /**
     * property : tokenCount - the total number of tokens that the user is permitted to use in offline authentication mode
     * @return int
     */
    @Override
    public int getTokenCountTotal()
    {
        return tokenCount;
    }
    /**
     * property : tokenEntryTimeoutSecs - the token entry timeout (Seconds)
     * @return int
     */
    @Override
    public int getTokenEntryTimeoutSecs()
    {
        return tokenEntryTimeoutSecs;
    }

    /**
     * property : accessDays - the number of days that the user can exist in offline authentication mode before needing to reconnect to the server again
     * @return int
     */
    @Override
    public int getAccessDaysTotal()
    {
        return offlineAccessDays;
    }

    /**
     * tokenLowWarnThresholdPercent - percentage (0-100%) that once reached, determines if you get a warning (what you do with that is up to you)
     * @return int
     */
    @Override
    public int getTokenLowWarningThresholdPercentage()
    {
        return tokenLowWarningThresholdPercentage;
    }

    /**
     * property : offlineSetup - has offline mode been enabled and set up on the device
     * @return boolean
     */
    @Override
    public boolean isOfflineEnabledAndSetup()
    {
        return offlineSetup;
    }

    /**
     * property : authPayloadCached - is there an offline auth request saved on the device
     * @return boolean
     */
    @Override
    public boolean isAuthPayloadCached()
    {
        return authPayloadCached;
    }

    /**
     * property : performedOnlineUnlock - has an online unlock happened with the device since offline mode was enabled
     * @return boolean
     */
    @Override
    public boolean hasPerformedOnlineUnlockWithOfflineEnabled()
    {
        return performedOnlineUnlock;
    }

    /**
     * property : tokenCountRemaining - number of offline tokens still available on the device
     * @return int
     */
    @Override
    public int getTokenCountRemaining()
    {
        return tokenCountRemaining;
    }

    /**
     * property : accessTimeRemaining - remaining offline access time on the device (in milliseconds)
     * @return long
     */
    @Override
    public long getAccessTimeRemaining()
    {
        return accessTimeRemaining;
    }

    /**
     * property : accessDaysRemaining - currently available number of days in offline mode, rounded up
     * @return int
     */
    @Override
    public int getAccessDaysRemaining()
    {
        // Partial days round up. For example, 129,600,000 ms / 86,400,000 = 1.5, which gives 2
        // days, and 1 ms gives 1 day. Only exactly 0 ms gives 0.
        final double ceiling = Math.ceil
                (
                (double) accessTimeRemaining / (double) dayMillis
                );
        return (int) ceiling;
    }

    /**
     * property : tokenCountRemainingLow - is the remaining token percentage at or below the low warning threshold
     * @return boolean
     */
    @Override
    public boolean isTokenCountRemainingLow()
    {
        try
        {
            // Float division by a zero total does not throw. For an empty snapshot, 0/0 is NaN,
            // which compares false, so the result is "not low". A remaining count of -1 gives a
            // negative percentage, which counts as low whenever tokenCount > 0.
            final float percentage = ((float) tokenCountRemaining / (float) tokenCount ) * 100;
            return percentage <= (float) tokenLowWarningThresholdPercentage;
        }
        catch( Exception e )
        {
            return false;
        }
    }

    /**
     * property : accessDaysRemainingLow - is the remaining days percentage at or below the low warning threshold
     * @return boolean
     */
    @Override
    public boolean isAccessDaysRemainingLow()
    {
        try
        {
            // Days remaining are rounded up before the ratio is taken. For example, 1.2 of 7 days
            // becomes 2/7, about 28.6%. The token threshold percentage is reused here for days.
            final float percentage = ((float) getAccessDaysRemaining() / (float) offlineAccessDays) * 100;
            return percentage <= (float) tokenLowWarningThresholdPercentage;
        }
        catch( Exception e )
        {
            return false;
        }
    }

    /**
     * calculates the milliseconds of offline access remaining since the last server online access (clamped at zero)
     * @param hyprRemoteDevice
     * @return long
     */
    private long computeAccessTimeRemaining(
        final HyprRemoteDevice hyprRemoteDevice )
    {
        // The int days value is widened to long before multiplying, so large day counts do not
        // overflow. For example, 7 days is 604,800,000 ms, and a last access 2 days ago leaves
        // 172,800,000 ms. If no qualifying access exists, the timestamp is -1, the elapsed time is
        // the whole epoch, and the result clamps to 0.
        final long diff = offlineAccessDays * dayMillis - (System.currentTimeMillis() - lastAccessTimestamp( hyprRemoteDevice ));

        if (diff < 0)
            return 0;

        return diff;
    }

    /**
     * determines the last server access time using open data stored with HyprRemoteDevice
     * @param hyprRemoteDevice
     * @return long the access timestamp, or -1 if none was found
     */
    private static long lastAccessTimestamp(
            final HyprRemoteDevice hyprRemoteDevice )
    {
        // The first qualifying entry in the iteration order of getReverseAccessDatas is returned.
        // Entries that are not HyprAccess instances fail the cast with ClassCastException.
        for( HyprAccessData accessData : hyprRemoteDevice.getAccountData().getReverseAccessDatas() )
        {
            final HyprAccess hyprAccess = (HyprAccess) accessData;

            // only online workstation auths and untyped entries count as a server access
            final HyprAccess.HyprAccessDataType hyprAccessDataType = hyprAccess.getHyprAccessDataType();
            final boolean isFidoAccess =
                    (
                            hyprAccessDataType == HyprAccess.HyprAccessDataType.WorkstationOnlineAuth ||
                                    hyprAccessDataType == HyprAccess.HyprAccessDataType.NotSet
                    );

            // An entry counts only if it is valid, succeeded, and has one of the two types above.
            if( hyprAccess.isValid() && accessData.isAccessSuccess() && isFidoAccess )
            {
                return accessData.getAccessTimestamp();
            }
        }

        return -1L;
    }

    /**
     * determines the current # of offline tokens remaining using local client data
     * @param hyprRemoteDevice
     * @return int the token count, or -1 if it could not be read
     */
    private static int fetchOfflineTokenCount
        (
            final Context context,
            final HyprRemoteDevice hyprRemoteDevice
        )
    {
        try
        {
            return new OfflineMode().getOfflineTokenCount(
                    context,
                    hyprRemoteDevice.getOfflineTokens()
            );
        }
        catch (HyprException he)
        {
            // Read failures are reported as -1 instead of propagating, so callers cannot tell a
            // failure from a real count without checking for the negative value.
            return -1;
        }
    }



    /**
     *
     * @param o the other object
     * @return true if equal
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass()) return false;

        HyprOffline that = (HyprOffline) o;

        // accessTimeRemaining depends on the clock at construction, so two snapshots of the same
        // device taken at different moments usually compare unequal.
        return new EqualsBuilder()
                .append(dayMillis, that.dayMillis)
                .append(offlineEnabled, that.offlineEnabled)
                .append(tokenLength, that.tokenLength)
                .append(tokenCount, that.tokenCount)
                .append(tokenEntryTimeoutSecs, that.tokenEntryTimeoutSecs)
                .append(offlineAccessDays, that.offlineAccessDays)
                .append(tokenLowWarningThresholdPercentage, that.tokenLowWarningThresholdPercentage)
                .append(offlineSetup, that.offlineSetup)
                .append(authPayloadCached, that.authPayloadCached)
                .append(performedOnlineUnlock, that.performedOnlineUnlock)
                .append(tokenCountRemaining, that.tokenCountRemaining)
                .append(accessTimeRemaining, that.accessTimeRemaining)
                .isEquals();
    }

    /**
     *
     @return the hash code
     */
    @Override
    public int hashCode()
    {
        // This hashes exactly the fields compared in equals. Keep both lists in step when adding
        // or removing a field.
        return new HashCodeBuilder(17, 37)
                .append(dayMillis)
                .append(offlineEnabled)
                .append(tokenLength)
                .append(tokenCount)
                .append(tokenEntryTimeoutSecs)
                .append(offlineAccessDays)
                .append(tokenLowWarningThresholdPercentage)
                .append(offlineSetup)
                .append(authPayloadCached)
                .append(performedOnlineUnlock)
                .append(tokenCountRemaining)
                .append(accessTimeRemaining)
                .toHashCode();
    }

}
