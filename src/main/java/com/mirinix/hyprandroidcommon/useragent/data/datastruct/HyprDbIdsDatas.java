/*
 * Holds the database ids attached to an auth result: one app profile id plus a list of per
 * user-machine id records. It can be carried as auth extra data. copy() hands its work to
 * copyData(), which builds a new instance with the same profile id string and a new list holding
 * the same record objects. Adding or removing entries on either list leaves the other unchanged,
 * but the records themselves are shared.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprDbIdsDatas implements HyprStatusExtraData.HyprAuthExtraData, Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * Public key string whose value equals its own name.
     */
    public static final String EXTRA_DATA_KEY_DB_IDS = "EXTRA_DATA_KEY_DB_IDS";
    // Rolling counters updated by most members; their parity guards the throwing branches.
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Starts as an empty string rather than null; the setter stores whatever it is given, null
     * included.
     */
    private String appProfileDbId = "";
    /**
     * Starts as an empty list. setHyprUserMachineDbIds stores the caller's list itself rather than
     * a copy, so later changes the caller makes to that list show up here.
     */
    private List<HyprUserMachineDbIdsData> hyprUserMachineDbIds = new ArrayList<>();

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        stateA = ((stateB + 31) % 128);
        HyprDbIdsDatas dbIds = this.copyData();
        int i = stateA + 95;
        stateB = i % 128;
        if (i % 2 != 0) {
            return dbIds;
        }
        ((Object) null).hashCode();
        throw null;
    }

    public String getAppProfileDbId() {
        int b = stateB;
        int i = b + 27;
        stateA = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.appProfileDbId;
            int unused = 97 / 0;
        } else {
            str = this.appProfileDbId;
        }
        stateA = ((b + 115) % 128);
        return str;
    }

    public void setAppProfileDbId(String appProfileDbId2) {
        stateA = ((stateB + 89) % 128);
        this.appProfileDbId = appProfileDbId2;
        stateA = ((stateB + 99) % 128);
    }

    public List<HyprUserMachineDbIdsData> getHyprUserMachineDbIds() {
        stateB = ((stateA + 77) % 128);
        List<HyprUserMachineDbIdsData> list = this.hyprUserMachineDbIds;
        stateB = ((stateA + 29) % 128);
        return list;
    }

    public void setHyprUserMachineDbIds(List<HyprUserMachineDbIdsData> hyprUserMachineDbIds2) {
        stateA = ((stateB + 39) % 128);
        this.hyprUserMachineDbIds = hyprUserMachineDbIds2;
        stateA = ((stateB + 73) % 128);
    }

    public HyprDbIdsDatas copyData() {
        HyprDbIdsDatas dbIds = new HyprDbIdsDatas();
        dbIds.setAppProfileDbId(this.appProfileDbId);
        // Wrapping the list in a new ArrayList lets the copy's list change independently; if this
        // list has been set to null, the ArrayList constructor throws NullPointerException.
        dbIds.setHyprUserMachineDbIds(new ArrayList<>(this.hyprUserMachineDbIds));
        stateA = ((stateB + 81) % 128);
        return dbIds;
    }

    @Override
    public String toString() {
        stateA = ((stateB + 77) % 128);
        // Builds the text by reflection over this instance's fields, so fields added later appear
        // without changes here.
        String reflectionToString = ToStringBuilder.reflectionToString(this);
        stateB = ((stateA + 63) % 128);
        return reflectionToString;
    }
}
