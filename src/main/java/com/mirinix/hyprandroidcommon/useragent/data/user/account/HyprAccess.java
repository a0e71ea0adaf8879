/*
 * Holds one access record in memory and mirrors its six values to settings prefs, under keys made
 * from the db id plus a field name. The eight-argument constructor writes all six values at once.
 * The two-argument constructor reads them back, with defaults for any that are missing, and delete
 * removes the same six keys.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user.account;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

/**
 * One access to a paired machine or web account (an unlock, a login, a FIDO operation), kept in
 * its account's history. Mirrored in settings prefs under keys built from its db id.
 */
public final class HyprAccess implements HyprAccessData {
    private static final long serialVersionUID = 42L;

    /**
     * Stored records keep the constant's name() string, so renaming or removing a constant makes
     * older records restore as NotSet.
     */
    public enum HyprAccessDataType {
        NotSet,
        Fido2Reg,
        Fido2Auth,
        WorkstationOnlineAuth,
        WorkstationOfflineAuth,
        WebAuthentication,
        WebTransaction
    }

    private final String dbId;
    private HyprAccessDataType hyprAccessDataType;
    private boolean accessSuccess;
    private long accessTimestamp;
    private String traceId;
    private String errorMessage;
    private long errorCode;

    public HyprAccess(Context context, HyprAccessDataType hyprAccessDataType, String dbId, boolean accessSuccess, long accessTimestamp,
                      String traceId) {
        // The error fields get "" and 0L, the same defaults the restoring constructor uses, so a
        // record without an error restores with identical values.
        this(context, hyprAccessDataType, dbId, accessSuccess, accessTimestamp, traceId, "", 0L);
    }

    public HyprAccess(Context context, HyprAccessDataType hyprAccessDataType, String dbId, boolean accessSuccess, long accessTimestamp,
                      String traceId, String errorMessage, long errorCode) {
        this.dbId = dbId;
        this.hyprAccessDataType = hyprAccessDataType;
        this.accessSuccess = accessSuccess;
        this.accessTimestamp = accessTimestamp;
        this.traceId = traceId;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        // Building an instance overwrites any record already saved under the same dbId. A null
        // type throws NullPointerException at name().
        HyprPrefs.setSettingsParam(context, getKey("Type"), hyprAccessDataType.name());
        HyprPrefs.setSettingsParam(context, getKey("Success"), accessSuccess);
        HyprPrefs.setSettingsParam(context, getKey("Timestamp"), accessTimestamp);
        HyprPrefs.setSettingsParam(context, getKey("TraceId"), traceId);
        HyprPrefs.setSettingsParam(context, getKey("ErrorMessage"), errorMessage);
        HyprPrefs.setSettingsParam(context, getKey("ErrorCode"), errorCode);
    }

    /**
     * Restores the access saved under this id.
     */
    public HyprAccess(Context context, String dbId) {
        this.dbId = dbId;
        String type = HyprPrefs.getSettingsParam(context, getKey("Type"), HyprAccessDataType.NotSet.name());
        HyprAccessDataType storedType = HyprAccessDataType.NotSet;
        // A linear scan is used instead of valueOf, which would throw on an unknown name. For
        // example, a stored "Fido2Auth" matches its constant, while an unknown string leaves
        // NotSet.
        for (HyprAccessDataType value : HyprAccessDataType.values()) {
            if (value.name().equals(type)) {
                storedType = value;
            }
        }
        this.hyprAccessDataType = storedType;
        this.accessSuccess = HyprPrefs.getSettingsParam(context, getKey("Success"), false);
        // An id that was never saved restores with timestamp 0, which isValid reports as invalid.
        this.accessTimestamp = HyprPrefs.getSettingsParam(context, getKey("Timestamp"), 0L);
        this.traceId = HyprPrefs.getSettingsParam(context, getKey("TraceId"), "");
        this.errorMessage = HyprPrefs.getSettingsParam(context, getKey("ErrorMessage"), "");
        this.errorCode = HyprPrefs.getSettingsParam(context, getKey("ErrorCode"), 0L);
    }

    public void delete(Context context) {
        // This list must match the six keys the full constructor writes. A key missing here would
        // stay in prefs after delete.
        for (String field : new String[]{"Type", "Success", "Timestamp", "TraceId", "ErrorMessage", "ErrorCode"}) {
            HyprPrefs.deleteSettingsParam(context, getKey(field));
        }
    }

    /**
     * A stored access has a time.
     */
    public boolean isValid() {
        return accessTimestamp > 0L;
    }

    @Override
    public long getAccessTimestamp() {
        return accessTimestamp;
    }

    @Override
    public long getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public boolean isAccessSuccess() {
        return accessSuccess;
    }

    @Override
    public HyprAccessDataType getHyprAccessDataType() {
        return hyprAccessDataType;
    }

    private String getKey(String field) {
        // With dbId "abc" and field "Type", the key is "abc_HyprAccess_PrefsKey_Type". A null dbId
        // concatenates as "null", so all such records would share the same keys.
        return dbId + "_HyprAccess_PrefsKey_" + field;
    }
}
