package com.mirinix.hyprandroidcommon.authenticator;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * What an authenticator UI activity hands back to its launch activity: the result code, the TLV
 * status, the status result and what the finishing step must do with the keys.
 */
public final class HyprAuthUiResult implements Serializable {

    private static final long serialVersionUID = 42L;

    public enum TlvRunnableAction {
        NONE,
        ENROLL,
        DEREG
    }

    private final int resultCode;
    private final short tlvStatus;
    private final HyprStatusResult hyprStatusResult;
    private final TlvRunnableAction tlvRunnableAction;

    public HyprAuthUiResult(int resultCode, short tlvStatus, HyprStatusResult hyprStatusResult,
                            TlvRunnableAction tlvRunnableAction) {
        this.resultCode = resultCode;
        this.tlvStatus = tlvStatus;
        this.hyprStatusResult = hyprStatusResult;
        this.tlvRunnableAction = tlvRunnableAction;
    }

    public int getResultCode() {
        return resultCode;
    }

    public short getTlvStatus() {
        return tlvStatus;
    }

    public HyprStatusResult getHyprStatusResult() {
        return hyprStatusResult;
    }

    public TlvRunnableAction getTlvRunnableAction() {
        return tlvRunnableAction;
    }
}
