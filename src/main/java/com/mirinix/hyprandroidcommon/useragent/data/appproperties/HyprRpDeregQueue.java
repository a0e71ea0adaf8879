package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds queue entries for profiles to deregister/unpair
 *
 */
public final class HyprRpDeregQueue implements Serializable {

    private static final long serialVersionUID = 42L;

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Object Key: RpProfile, Object Value: Profile HyprDbIdsDatas
     */
    private Map<HyprAppProfile, HyprDbIdsDatas> queue = new HashMap<HyprAppProfile, HyprDbIdsDatas>();

    public HyprRpDeregQueue() {
    }

    public final int getSize() {
        // A null queue counts as size 0 instead of throwing.
        if (isQueueEmpty()) {
            return 0;
        }
        return queue.size();
    }

    public final void addProfileMachineToQueue(Context context, HyprAppProfile profile, HyprDbIdsDatas hcuDBIds) {

        // start a new queue if we have to
        if (queue == null) {
            // The map is created lazily so adding still works after the queue has become null.
            queue = new HashMap<HyprAppProfile, HyprDbIdsDatas>();
        }
        App.isShowDebug(context, 2050L);

        // we know queue is valid - add entry
        queue.put(profile, hcuDBIds);
        if (App.isShowDebug(context, 2050L)) {
            profile.getDbId();
        }
    }

    public final boolean isQueueEmpty() {

        if (queue == null) {
            return true;
        }

        if (!queue.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the next Profile and DBId entry, or null if the queue is empty
     */
    public final Map.Entry<HyprAppProfile, HyprDbIdsDatas> getNextEntry() {

        // HashMap keeps no order, so the "next" entry is any queued entry, not the oldest. The
        // entry is not removed; call removeEntry once it is handled.
        if (isQueueEmpty()) {
            return null;
        }

        // returns the first key/value pairing in the map
        return queue.entrySet().iterator().next();
    }

    /**
     * Removes the pairing for the given profile from the queue
     *
     * @param profileToRemove
     */
    public final void removeEntry(HyprAppProfile profileToRemove) {

        // Removing a profile that is not queued leaves the queue unchanged.
        if (!isQueueEmpty()) {
            queue.remove(profileToRemove);
        }
    }
}
