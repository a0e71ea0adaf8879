/*
 * A read-only record of one access attempt: when it happened, whether it succeeded, its error
 * code, message and trace id, and its data type, serializable for storage.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

import java.io.Serializable;

public interface HyprAccessData
extends Serializable {
    public long getAccessTimestamp();

    public long getErrorCode();

    public String getErrorMessage();

    public String getTraceId();

    public boolean isAccessSuccess();

    public HyprAccess.HyprAccessDataType getHyprAccessDataType();
}
