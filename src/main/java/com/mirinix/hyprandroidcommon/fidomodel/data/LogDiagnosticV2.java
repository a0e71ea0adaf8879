/*
 * Extends the diagnostic log object with an integer version, serialized as "version", that both
 * constructors set to 2 after the parent has filled its string fields. Equality and hashing
 * combine the parent's string fields with the version, so a changed version makes two otherwise
 * identical objects unequal.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * JSON Object for the information to log on server
 */
public class LogDiagnosticV2 extends LogDiagnosticV1 {

    private static final long serialVersionUID = 42L;

    private static final int VERSION = 2;

    @SerializedName("version")
    @Expose
    private int mVersion;


    public LogDiagnosticV2() {
        super();
        // Calls this class's own private init, not the parent's, because private methods are not
        // overridden; it only sets the version and leaves the strings the parent set untouched.
        init();
    }

    public LogDiagnosticV2(final String deviceId, final String machineId, final String machineUsername, final String sessionId, final String rpAppId, final String message) {
        super(deviceId, machineId, machineUsername, sessionId, rpAppId, message);
        init();
    }

    private void init() {
        mVersion = VERSION;
    }

    @Override
    public boolean isValid() {
        // Validity is unchanged: only a non-empty message counts; the version is never checked.
        return super.isValid();
    }

    /**
     * Gets the value of Version property.
     *
     * @return possible object is {@link int}
     */
    public int getVersion() {
        return mVersion;
    }

    /**
     * Sets the value of Version property.
     *
     * @param value allowed object is {@link int}
     */
    public void setVersion(int value) {
        mVersion = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LogDiagnosticV2 that = (LogDiagnosticV2) o;

        // The parent's equals repeats the class check and compares its string fields before the
        // version is added.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mVersion, that.mVersion)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mVersion)
                .toHashCode();

    }
}
