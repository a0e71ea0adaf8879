package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * @class HyprOpResult
 * class that can store multiple results being obtained from diff rp servers as one result object.
 */
public class HyprOpResult implements HyprStatusExtraData.HyprAuthExtraData, Serializable
{
    private static final long serialVersionUID = 42L;

    /**
     * This is the key under which this result is stored as extra data; lookups by other code
     * depend on this exact string.
     */
    public static final String EXTRA_DATA_KEY_OP_RESULT = "EXTRA_DATA_KEY_OP_RESULT";

    /**
     * This monitor guards updates to and reads of the completion and success flags in hyprRpInfos.
     * Each instance, including each copy, has its own monitor.
     */
    private transient Object lock = null;

    public Map<String, HyprRpInfo> hyprRpInfos = null;
    public HyprPendingAuthInfo hyprPendingAuthInfo = null;

    public HyprMachineStatus hyprMachineStatusUpdated = null;
    public HyprMachineStatus hyprMachineStatusExplicitlyRemovedOnServer = null;
    public HyprMachineStatus hyprMachineStatusDoesNotExistOnServer = null;

    /**
     * HyprOpResult constructor
     */
    public HyprOpResult()
    {
        super();

        this.lock = new Object();
        this.hyprRpInfos = new HashMap<>();
        this.hyprPendingAuthInfo = null;

        this.hyprMachineStatusUpdated = null;
        this.hyprMachineStatusExplicitlyRemovedOnServer = null;
        this.hyprMachineStatusDoesNotExistOnServer = null;
    }

    /**
     * @return deep clone of this object
     */
    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy()
    {
        return copy_2();
    }

    /**
     * toString
     * @return string
     */
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * copy_2 - avoiding conflict with interface or super or hidden issue
     * @return a copy
     */
    public HyprOpResult copy_2()
    {
        // The copy gets its own lock object, rpInfo map and status objects, so later updates to
        // either side do not affect the other.
        final HyprOpResult hyprOpResult = new HyprOpResult();

        final Map<String, HyprRpInfo> destMap = new HashMap<>();

        for (String key : hyprRpInfos.keySet())
        {
            final HyprRpInfo hyprRpInfo = hyprRpInfos.get(key);
            // Keys that map to null are left out of the copy.
            if (hyprRpInfo != null)
            {
                destMap.put(key, hyprRpInfo.copyRpInfo());
            }
        }
        hyprOpResult.hyprRpInfos = destMap;

        if (null != hyprPendingAuthInfo)
        {
            hyprOpResult.hyprPendingAuthInfo = hyprPendingAuthInfo.copy_2();
        }

        if (hyprMachineStatusUpdated != null)
        {
            hyprOpResult.hyprMachineStatusUpdated = hyprMachineStatusUpdated.copy_2();
        }

        if (hyprMachineStatusExplicitlyRemovedOnServer != null)
        {
            hyprOpResult.hyprMachineStatusExplicitlyRemovedOnServer = hyprMachineStatusExplicitlyRemovedOnServer.copy_2();
        }

        if (hyprMachineStatusDoesNotExistOnServer != null)
        {
            hyprOpResult.hyprMachineStatusDoesNotExistOnServer = hyprMachineStatusDoesNotExistOnServer.copy_2();
        }

        return hyprOpResult;
    }

    /**
     * @return boolean true if all data is empty
     */
    public boolean isRpInfosEmpty()
    {
        // An empty map counts as empty. This check does not take the lock.
        for (HyprRpInfo hyprRpInfo : hyprRpInfos.values())
        {
            if (!hyprRpInfo.isEmpty())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return boolean true at least one result was sucessful
     */
    public boolean isAnyRpInfoSuccess()
    {
        // This returns false when the map is empty or no attempt has succeeded yet.
        synchronized (lock)
        {
            for (HyprRpInfo hyprRpInfo : hyprRpInfos.values())
            {
                if (hyprRpInfo.isSuccess)
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * @param context we need it for debugging
     * @param rpInstanceId key of the RP info to update
     * @param webAccountDbId the app profile db id that was attempted
     * @param isSuccess whether the attempt succeeded
     * @param hyprStatusResult the status of the attempt
     * @return boolean true if all HyprRpInfo results have been completed (or no RP info was found for the key), false otherwise
     */
    public boolean isCompleteRpInfosSynchronized
    (
            final Context context,
            final String rpInstanceId,
            final String webAccountDbId,
            final boolean isSuccess,
            final HyprStatusResult hyprStatusResult
    )
    {
        if(App.isShowDebug(context, 2050L))
        {
            logTag();
        }

        // This starts true, so an unknown rpInstanceId also reports complete.
        boolean isComplete = true;

        // Recording this attempt and scanning all entries happen under one lock. This way
        // concurrent callers from different RP servers each see a state that includes their own
        // update, and the call that completes the last entry gets true.
        synchronized (lock)
        {

            if(App.isShowDebug(context, 2050L))
            {
                logTag();
            }

            final HyprRpInfo hyprRpInfo = hyprRpInfos.get(rpInstanceId);

            if (hyprRpInfo != null)
            {

                hyprRpInfo.appProfileDbIdAttempted = webAccountDbId;
                hyprRpInfo.isAttemptComplete = true;
                hyprRpInfo.isSuccess = isSuccess;
                hyprRpInfo.hyprStatusResult = hyprStatusResult;

                for( HyprRpInfo item : hyprRpInfos.values() )
                {
                    // A single pending entry is enough to report not complete. Entries whose
                    // attempt is still pending keep the result false until they are recorded.
                    if( item.isAttemptComplete == false )
                    {
                        isComplete = false;
                        break;
                    }
                }
            }
            else
            {
                Log.e( logTag(), "isCompleteSynchronized hyprRpInfo was null" );
            }
        }

        if(App.isShowDebug(context, 2050L))
        {
            logTag();
        }

        return isComplete;
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.lock = new Object();
    }

    private String logTag()
    {
        // The tag uses the runtime class, so subclasses log under their own name.
        return "HYPR_CM_" + getClass().getSimpleName();
    }
}
