/*
 * Serializable value that pairs a flag saying whether an advertisement event was sent with the
 * trace ID it belongs to.
 */
package com.mirinix.hyprandroidcommon.fido2;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class HyprFido2AdvEventSent implements Serializable {

    private static final long serialVersionUID = 42L;

    public boolean isAdvEventSent;
    public String traceId;

    public HyprFido2AdvEventSent(boolean isAdvEventSent, String traceId) {
        this.isAdvEventSent = isAdvEventSent;
        this.traceId = traceId;
    }

}
