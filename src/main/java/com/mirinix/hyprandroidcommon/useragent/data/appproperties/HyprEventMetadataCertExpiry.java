package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;

import java.io.Serializable;

/**
 * How many days a certificate of the paired machine has left, attached to the event that read it.
 * A certificate with no day left is reported as critical.
 */
public final class HyprEventMetadataCertExpiry implements Serializable {
    private static final long serialVersionUID = 42L;

    private final String hyprEventDbId;
    private final String aaid;
    private final long remainingDays;

    public HyprEventMetadataCertExpiry(Context context, String hyprEventDbId, String aaid, long remainingDays) {
        this.hyprEventDbId = hyprEventDbId;
        this.aaid = aaid;
        this.remainingDays = remainingDays;
    }

    public String getHyprEventDbId() {
        return hyprEventDbId;
    }

    public String getAaid() {
        return aaid;
    }

    public long getRemainingDays() {
        return remainingDays;
    }

    public String getCriticality() {
        return isSuccess() ? "INFO" : "CRITICAL";
    }

    /**
     * The certificate is still valid.
     */
    public boolean isSuccess() {
        return remainingDays > 0;
    }
}
