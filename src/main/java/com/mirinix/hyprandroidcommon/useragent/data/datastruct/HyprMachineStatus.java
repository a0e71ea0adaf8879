/*
 * Holds an app profile id and a list of per-machine status entries, and makes deep copies through
 * the HyprAuthExtraData copy contract. copy delegates to copy_2, which builds a new instance with
 * its own list filled with copy_2 results of each entry, so changes to the copy's list or entries
 * leave the source unchanged.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprMachineStatus implements Serializable, HyprStatusExtraData.HyprAuthExtraData {
    private static final long serialVersionUID = 42L;

    public String hyprAppProfileDbId;
    public List<HyprMachineStatusData> hyprMachineStateDatas;

    public HyprMachineStatus() {
        hyprAppProfileDbId = "";
        // Starts empty rather than null because copy_2 iterates this list directly and would throw
        // if it were null.
        hyprMachineStateDatas = new ArrayList<HyprMachineStatusData>();
    }

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        return copy_2();
    }

    public HyprMachineStatus copy_2() {
        HyprMachineStatus newStatus = new HyprMachineStatus();

        newStatus.hyprAppProfileDbId = this.hyprAppProfileDbId;
        newStatus.hyprMachineStateDatas = new ArrayList<>();
        for (HyprMachineStatusData machineStatusData : hyprMachineStateDatas) {
            newStatus.hyprMachineStateDatas.add(machineStatusData.copy_2());
        }

        return newStatus;
    }

    @Override
    public String toString() {
        // Builds the text from all fields by reflection, so the list appears through its own
        // toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
