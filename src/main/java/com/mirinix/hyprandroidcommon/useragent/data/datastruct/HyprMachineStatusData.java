/*
 * One machine's status entry, made of three profile ids and a HyprMachineState, defaulting to
 * empty ids and NO_STATUS. copy_2 returns a new entry holding the same four field values, and
 * HyprMachineStatus.copy_2 calls it for each entry in its list.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprMachineStatusData implements Serializable, HyprStatusExtraData.HyprAuthExtraData {
    private static final long serialVersionUID = 42L;

    public String hyprAppProfileDbId;
    public String hyprUserProfileDbId;
    public String hyprMachineProfileDbId;

    public HyprMachineState hyprMachineState;

    public HyprMachineStatusData() {
        hyprAppProfileDbId = "";
        hyprUserProfileDbId = "";
        hyprMachineProfileDbId = "";
        // A new entry carries NO_STATUS instead of null, so readers of the state get a value
        // before one is assigned.
        hyprMachineState = HyprMachineState.NO_STATUS;
    }

    /**
     * Satisfies the interface with its return type; copy_2 gives callers the concrete type without
     * a cast.
     */
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        return copy_2();
    }

    public HyprMachineStatusData copy_2() {
        HyprMachineStatusData newData = new HyprMachineStatusData();

        newData.hyprAppProfileDbId = this.hyprAppProfileDbId;
        newData.hyprUserProfileDbId = this.hyprUserProfileDbId;
        newData.hyprMachineProfileDbId = this.hyprMachineProfileDbId;
        newData.hyprMachineState = this.hyprMachineState;

        return newData;
    }

    public String toString() {
        // Reflection picks up every field, so fields added later appear without changing this
        // method.
        return ToStringBuilder.reflectionToString(this);
    }
}
