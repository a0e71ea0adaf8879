package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This holds the web account and server push payload of one pending auth request. The account id
 * defaults to "" rather than null, and the payload defaults to null.
 */
public class HyprPendingAuthInfo implements HyprStatusExtraData.HyprAuthExtraData, Serializable
{
    private static final long serialVersionUID = 42L;

    /*
     * the web account the pending auth request belongs to
     */
    public String webAccountDbId = "";

    /*
     * the server OOB push payload of the pending auth request
     */
    public ServerOobPushPayload serverOobPushPayload = null;

    /**
     * @return this object as Hypr's general extra data interface base class
     */
    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy()
    {
        // This returns a new instance from copy_2, not this object.
        return copy_2();
    }

    /**
     * copy_2 - avoiding conflict with interface or super or hidden issue
     * @return a copy
     */
    public HyprPendingAuthInfo copy_2()
    {
        // Only the field references are copied. The payload object is shared, so changes made
        // through one instance are visible through the other.
        final HyprPendingAuthInfo hyprPendingAuthInfo = new HyprPendingAuthInfo();

        hyprPendingAuthInfo.webAccountDbId = webAccountDbId;
        hyprPendingAuthInfo.serverOobPushPayload = serverOobPushPayload; // shallow copy

        return hyprPendingAuthInfo;
    }

    /**
     * @return string
     */
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
}
