package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;

/**
 * Holds the machine user names and IDs for both the Web and WS sessions.
 */
public final class HyprMachinePair implements Serializable {
    private static final long serialVersionUID = 42L;

    public String machineUserNameWeb;
    public String machineIdWeb;
    public String machineUserNameWs;
    public String machineIdWs;

    /**
     * Web and Ws values are independent public fields. The constructor stores each argument as
     * given, null included.
     */
    public HyprMachinePair(String machineUserNameWeb, String machineIdWeb, String machineUserNameWs, String machineIdWs) {
        this.machineUserNameWeb = machineUserNameWeb;
        this.machineIdWeb = machineIdWeb;
        this.machineUserNameWs = machineUserNameWs;
        this.machineIdWs = machineIdWs;
    }
}
