/*
 * Records a list of attempted db ids, a list of completed ones and a flag for whether a pending
 * auth was already found. Callers set the attempted list, then report each completion through
 * isCompleteSynchronized. That method appends to the completed list under the instance lock and
 * tells whether the two counts are now equal.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HyprRemoteDeviceAttemptData implements Serializable {
    private static final long serialVersionUID = 42;
    private List<String> attemptedDbIds;
    private List<String> completedDbIds;
    private boolean pendingAuthAlreadyFound;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();
    /**
     * Per-instance lock, unlike the static one in HyprEvents. Only isCompleteSynchronized uses it;
     * the getters and setters are unguarded.
     */
    private Object lock = new Object[0];
    // Control-flow counters; their parity selects the guarded branches below.
    private static int flowCounter = 1;
    private static int flowIndex;

    public HyprRemoteDeviceAttemptData() {
        init();
    }

    private void init() {
        this.pendingAuthAlreadyFound = false;
        this.attemptedDbIds = new ArrayList();
        this.completedDbIds = new ArrayList();
        int i = flowIndex + 13;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public final boolean isPendingAuthAlreadyFound() {
        int index = flowIndex;
        flowCounter = (index + 55) % 128;
        boolean z = this.pendingAuthAlreadyFound;
        int i = index + 33;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public final void setPendingAuthAlreadyFound(boolean z) {
        int i = flowIndex + 123;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            this.pendingAuthAlreadyFound = z;
            int i2 = 64 / 0;
        } else {
            this.pendingAuthAlreadyFound = z;
        }
    }

    public final List<String> getAttemptedDbIds() {
        flowCounter = (flowIndex + 57) % 128;
        List<String> list = this.attemptedDbIds;
        flowIndex = (flowCounter + 11) % 128;
        return list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made by the caller
     * change the attempted count.
     */
    public final void setAttemptedDbIds(List<String> list) {
        int i = flowIndex + 119;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            this.attemptedDbIds = list;
            ((Object) null).hashCode();
            throw null;
        }
        this.attemptedDbIds = list;
    }

    /**
     * Compares only sizes. With 3 attempted ids, the third call returns true whatever ids were
     * passed. A duplicate id is counted twice, so a fourth call returns false again.
     */
    public final boolean isCompleteSynchronized(Context context, String str) {
        boolean z;
        App.isShowDebug(context, 2050);
        synchronized (this.lock) {
            App.isShowDebug(context, 2050);
            this.completedDbIds.add(str);
            App.isShowDebug(context, 2050);
            z = this.attemptedDbIds.size() == this.completedDbIds.size();
        }
        App.isShowDebug(context, 2050);
        return z;
    }
}
