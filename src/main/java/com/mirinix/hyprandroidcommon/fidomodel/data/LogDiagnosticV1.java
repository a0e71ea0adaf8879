package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * JSON Object for the information to log on server
 */
public class LogDiagnosticV1 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    @SerializedName("machineUsername")
    @Expose
    private String mMachineUsername;

    @SerializedName("sessionId")
    @Expose
    private String mSessionId;

    @SerializedName("appId")
    @Expose
    private String mRpAppId;

    @SerializedName("message")
    @Expose
    private String mMessage;

    /**
     * Fields start as empty strings, not null. Gson uses this no-arg constructor when present, so
     * keys absent from the JSON stay "".
     */
    public LogDiagnosticV1() {
        super();
        init();
    }

    public LogDiagnosticV1(final String deviceId, final String machineId, final String machineUsername, final String sessionId, final String rpAppId, final String message) {
        super();
        // init() runs first and the arguments then overwrite every field, so a null argument is
        // stored as null. Only the no-arg constructor guarantees empty defaults.
        init();
        mDeviceId = deviceId;
        mMachineId = machineId;
        mMachineUsername = machineUsername;
        mSessionId = sessionId;
        mRpAppId = rpAppId;
        mMessage = message;
    }

    /**
     * Kept private so V1 constructors always run this version; LogDiagnosticV2 declares its own
     * init() that runs afterwards. If it were overridable, the subclass init() would run from this
     * constructor before the subclass's own fields are set.
     */
    private void init() {
        mDeviceId = "";
        mMachineId = "";
        mMachineUsername = "";
        mSessionId = "";
        mRpAppId = "";
        mMessage = "";
    }

    @Override
    public boolean isValid() {
        // Only the message is required. TextUtils.isEmpty rejects both null and "", while the
        // other five fields may be empty.
        return !TextUtils.isEmpty(mMessage);
    }

    /**
     * Gets the value of DeviceId property.
     *
     * @return possible object is {@link String}
     */
    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Sets the value of DeviceId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setDeviceId(String value) {
        mDeviceId = value;
    }

    /**
     * Gets the value of MachineId property.
     *
     * @return possible object is {@link String}
     */
    public String getMachineId() {
        return mMachineId;
    }

    /**
     * Sets the value of MachineId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setMachineId(String value) {
        mMachineId = value;
    }

    public String getMachineUsername() {
        return mMachineUsername;
    }

    public void setMachineUsername(final String machineUsername) {
        mMachineUsername = machineUsername;
    }

    /**
     * Gets the value of SessionId property.
     *
     * @return possible object is {@link String}
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Sets the value of SessionId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setSessionId(String value) {
        mSessionId = value;
    }

    /**
     * Gets the value of RpAppId property.
     *
     * @return possible object is {@link String}
     */
    public String getRpAppId() {
        return mRpAppId;
    }

    /**
     * Sets the value of RpAppId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setRpAppId(String value) {
        this.mRpAppId = value;
    }

    /**
     * Gets the value of Message property.
     *
     * @return possible object is {@link String}
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * Sets the value of Message property.
     *
     * @param value allowed object is {@link String}
     */
    public void setMessage(String value) {
        this.mMessage = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof, so a V1 never equals a LogDiagnosticV2 with
        // the same fields, keeping equals symmetric with the subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LogDiagnosticV1 that = (LogDiagnosticV1) o;

        return new EqualsBuilder()
                .append(mDeviceId, that.mDeviceId)
                .append(mMachineId, that.mMachineId)
                .append(mMachineUsername, that.mMachineUsername)
                .append(mSessionId, that.mSessionId)
                .append(mRpAppId, that.mRpAppId)
                .append(mMessage, that.mMessage)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Must cover the same six fields as equals(). HashCodeBuilder requires both seeds to be
        // odd.
        return new HashCodeBuilder(17, 37)
                .append(mDeviceId)
                .append(mMachineId)
                .append(mMachineUsername)
                .append(mSessionId)
                .append(mRpAppId)
                .append(mMessage)
                .toHashCode();
    }
}
