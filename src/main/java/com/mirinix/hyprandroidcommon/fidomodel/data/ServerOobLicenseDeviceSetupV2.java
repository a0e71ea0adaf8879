/*
 * Holds the JSON body for a second-format out-of-band license device setup, with the same three
 * Gson keys as the V1 class: mobileType, pin and version. Each new object is filled by init with
 * mobile type ANDROID, version 2 and an empty PIN. The PIN constructor then replaces only the PIN,
 * leaving the type and version defaults in place. equals and hashCode use the three fields in the
 * same order, so value-equal objects give the same hash. Two static counters, executorState and
 * showReleaseState, are shared by all instances and stepped modulo 128 as the methods run.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("squid:S3038")
public class ServerOobLicenseDeviceSetupV2 extends BaseJsonObject {

    private static final long serialVersionUID = 42;
    /**
     * Copied into each new object by init; the version differs from the V1 class, so a receiver
     * can tell the two layouts apart by the version key alone.
     */
    private static final String MOBILE_TYPE = "ANDROID";
    private static final int VERSION = 2;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;
    /**
     * Set to an empty string, not null, by init, so Gson's default null skipping does not drop the
     * pin key from a fresh object.
     */
    @Expose
    @SerializedName("pin")
    private String mPin;
    /**
     * A primitive int, so equals compares it by value and it is 0 only until init sets it to
     * VERSION.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;
    // state counters stepped by the accessors; some parity branches throw
    private static int executorState = 1;
    /**
     * Starts at 0 while executorState starts at 1; as statics they keep their values across
     * instances and calls.
     */
    private static int showReleaseState;

    public ServerOobLicenseDeviceSetupV2() {
        super();
        init();
    }

    /**
     * The PIN is assigned after init, so it survives; passing null stores null in place of the
     * empty default.
     */
    public ServerOobLicenseDeviceSetupV2(String pin) {
        super();
        init();
        mPin = pin;
    }

    public String getMobileType() {
        int localVariable = executorState;
        int localSum = localVariable + 5;
        showReleaseState = localSum % 128;
        String mobileType;
        if ((localSum % 2) != 0) {
            mobileType = mMobileType;
            int intVar = 78 / 0;
        }else
        {mobileType = mMobileType;}
        int localVar = (localVariable + 7);
        showReleaseState = localVar % 128;
        if ((localVar % 2) != 0) {
            int intVar = 56 / 0;
        }
        return mobileType;
    }

    /**
     * Stores the given value as is, null included; with showReleaseState at 0, executorState
     * becomes 3 and then (0 + 111) % 128 = 111.
     */
    public void setMobileType(String mobileType) {
        int localVariable = showReleaseState;
        executorState = (localVariable + 3) % 128;
        mMobileType = mobileType;
        int localVar = (localVariable + 111);
        executorState = localVar % 128;
    }

    public String getPin() {
        int localValue = showReleaseState;
        int localVariable = localValue + 99;
        int localVar = localVariable % 128;
        executorState = localVar;
        if ((localVariable % 2) == 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        } else {
            String pin = mPin;
            int localVar1 = (localValue + 85);
            executorState = localVar1 % 128;
            if ((localVar1 % 2) == 0) {
                int intVar = 93 / 0;
            }
            return pin;
        }
    }

    public void setPin(String pin) {
        int localVariable = (executorState + 97) % 128;
        showReleaseState = localVariable;
        if ((localVariable % 2) != 0) {
            mPin = pin;
            Object localObject = null;
            localObject.hashCode();
            throw null;
        } else {
            mPin = pin;
            int localVar = (localVariable + 59);
            executorState = localVar % 128;
        }
    }

    /**
     * Returns the stored version, 2 unless changed; with showReleaseState at 0, executorState is
     * set to 57 and then to 65.
     */
    public int getVersion() {
        int localValue = showReleaseState;
        int localVariable = (localValue + 57);
        executorState = localVariable % 128;
        int version = mVersion;
        int localVar = (localValue + 65);
        executorState = localVar % 128;
        if(localVar % 2 == 0)
        {
            throw null;
        }
        return version;
    }

    public void setVersion(int version) {
        int localVariable = (showReleaseState + 65);
        executorState = localVariable % 128;
        mVersion = version;
        int localVar = (localVariable + 75);
        showReleaseState = localVar % 128;
        if (localVar % 2 != 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
    }

    /**
     * Compares exact runtime classes, so a subclass instance is never equal to a plain V2 object
     * even when all fields match.
     */
    @Override
    public boolean equals(final Object obj) {
        showReleaseState = (executorState + 15) % 128;
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ServerOobLicenseDeviceSetupV2 that = (ServerOobLicenseDeviceSetupV2) obj;

        // EqualsBuilder counts two null strings as equal and null against non-null as unequal, so
        // null PINs compare without a NullPointerException.
        EqualsBuilder builder = new EqualsBuilder();
        boolean returnValue = builder
                .append(mMobileType, that.mMobileType)
                .append(mPin, that.mPin)
                .append(mVersion, that.mVersion)
                .isEquals();
        // The counter update happens after the field comparison, so the result already computed is
        // returned unchanged.
        int localVariable = (executorState + 119);

        showReleaseState = localVariable % 128;
        return returnValue;
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the odd, nonzero seed and multiplier HashCodeBuilder needs; appending
        // fields in the order equals uses keeps equal objects on equal hashes.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        int returnValue = builder
                .append(mMobileType)
                .append(mPin)
                .append(mVersion)
                .toHashCode();
        int localVar = (executorState + 13);
        showReleaseState = localVar % 128;
        if (localVar % 2 != 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
        return returnValue;
    }

    /**
     * Fills the three serialized fields; both constructors call it first, so any field set before
     * it would be overwritten.
     */
    private void init() {
        int localVariable = showReleaseState;
        executorState = (localVariable + 63) % 128;
        mMobileType = MOBILE_TYPE;
        mVersion = VERSION;
        mPin = "";
        int localVar = (localVariable + 93);
        executorState = localVar % 128;
        if (localVar % 2 == 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
    }
}
