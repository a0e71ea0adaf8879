/*
 * Holds the machine id and raw payload returned by a FIDO2 request, carried as auth extra data.
 * copy returns a new instance with the same two strings, and toString lists fields by reflection.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Data received from a FIDO2 request.
 */
public class HyprFido2ReceiveRespInfo implements HyprStatusExtraData.HyprAuthExtraData, Serializable
{
    private static final long serialVersionUID = 42L;
    
    public final static String EXTRA_DATA_KEY_FIDO2_RECEIVE = "EXTRA_DATA_KEY_FIDO2_RECEIVE";

    /**
     * Both fields start as empty strings, never null.
     */
    public String machineId = "";

    public String rawData = "";

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy()
    {
        return this.copyInfo();
    }
    
    public HyprFido2ReceiveRespInfo copyInfo()
    {
        // Strings are immutable, so sharing the references gives an independent copy.
        final HyprFido2ReceiveRespInfo hyprFidoReceiveRespInfo = new HyprFido2ReceiveRespInfo();
        hyprFidoReceiveRespInfo.machineId = this.machineId;
        hyprFidoReceiveRespInfo.rawData = this.rawData;
        return hyprFidoReceiveRespInfo;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
}
