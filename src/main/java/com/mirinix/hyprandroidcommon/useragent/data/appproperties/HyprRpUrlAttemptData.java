package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * HyprRpUrlAttemptData
 *
 * Holds data for a batch of requests that need to sync state.
 * State includes a list of attempted RP URLs, a list of attempted Database Ids, and also a list
 * of the processed Database Ids as those requests complete.
 *
 */
public final class HyprRpUrlAttemptData implements Serializable {
    private static final long serialVersionUID = 42L;

    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    private List<String> attemptedDbIds;
    public int index;
    private List<String> attemptedRpUrls;
    private List<String> completedDbIds;
    private Object lock;

    public HyprRpUrlAttemptData() {
        lock = new Object[0];
        initLists();
    }
    private void initLists() {

        attemptedRpUrls = new ArrayList<String>();
        attemptedDbIds = new ArrayList<String>();
        completedDbIds = new ArrayList<String>();
    }

    public final List<String> getAttemptedRpUrls() {
        return attemptedRpUrls;
    }

    public final void setAttemptedRpUrls(List<String> attemptedRpUrls) {
        this.attemptedRpUrls = attemptedRpUrls;
    }

    /**
     * Returns the stored list itself, so changes by the caller change the total that completions
     * are compared against.
     */
    public final List<String> getAttemptedDbIds() {
        return attemptedDbIds;
    }

    public final void setAttemptedDbIds(List<String> attemptedDbIds) {
        this.attemptedDbIds = attemptedDbIds;
    }

    public final boolean isCompleteSynchronized(Context context, String dbId) {
        boolean isComplete = false;

        App.isShowDebug(context, 2050L);

        // Adding and comparing under one lock means only the call that brings the completed count
        // up to the attempted count returns true. For example, with 3 attempted ids, only the
        // third call returns true. A repeated id is counted again.
        synchronized (lock) {
            App.isShowDebug(context, 2050L);

            completedDbIds.add(dbId);
            App.isShowDebug(context, 2050L);

            if (attemptedDbIds.size() == completedDbIds.size()) {
                isComplete = true;
            }
        }

        App.isShowDebug(context, 2050L);
        return isComplete;
    }
}
