/*
 * Pairs a user profile DB ID with a list of machine profile DB IDs behind getters and setters, and
 * can be serialized. copy builds a new instance through the two setters and gives it a fresh list
 * with the same entries, so list edits don't cross between the original and the copy. Each method
 * also rewrites the static counters stateA and stateB, which all instances share.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprUserMachineDbIdsData implements Serializable {

    private static int stateB = 0;
    private static int stateA = 1;
    private static final long serialVersionUID = 42L;


    /**
     * Defaults to an empty string, so a new instance never returns null from the getter until a
     * caller sets it.
     */
    private String userProfileDbId = "";
    private List<String> machineProfileDbIds = new ArrayList<>();


    public String getUserProfileDbId() {
        int i = stateB = (stateA + 81) % 128;
        String str = userProfileDbId;
        int i2 = i + 43;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 9 / 0;
        }
        return str;
    }

    public void setUserProfileDbId(String str) {
        int i = stateA + 55;
        int i2 = i % 128;
        stateB = i2;
        if (i % 2 != 0) {
            userProfileDbId = str;
            int i3 = 34 / 0;
        } else {
            userProfileDbId = str;
        }
        i2 += 19;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public List<String> getMachineProfileDbIds() {
        int i = stateB;
        stateA = (i + 45) % 128;
        // Returns the live list, so callers that add or remove IDs change this object directly.
        List<String> list = machineProfileDbIds;
        stateA = (i + 3) % 128;
        return list;
    }

    public void setMachineProfileDbIds(List<String> list) {
        int i = stateB + 27;
        int i2 = i % 128;
        stateA = i2;
        if (i % 2 == 0) {
            machineProfileDbIds = list;
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // Stores the caller's list by reference; if that is null, a later copy() throws
        // NullPointerException at new ArrayList<>(null).
        machineProfileDbIds = list;
        i2 += 117;
        stateB = i2 % 128;
    }

    public HyprUserMachineDbIdsData copy () {
        HyprUserMachineDbIdsData data = new HyprUserMachineDbIdsData();
        data.setUserProfileDbId(userProfileDbId);
        // Copies through the setters and a new ArrayList, so the two instances do not share one
        // list.
        data.setMachineProfileDbIds(new ArrayList<>(machineProfileDbIds));
        int i = stateB + 5;
        stateA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return data;
    }

    @Override
    public String toString() {
        int i = stateB + 13;
        stateA = i % 128;
        if (i % 2 == 0) {
            ToStringBuilder.reflectionToString(this);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        String str = ToStringBuilder.reflectionToString(this);
        stateA = (stateB + 17) % 128;
        return str;
    }

}
