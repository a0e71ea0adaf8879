/*
 * Holds the JSON body for a first-format out-of-band license device setup: a mobile type, a PIN
 * and a version number, mapped by Gson to the keys mobileType, pin and version. Both constructors
 * call init before anything else, so every new object starts as ANDROID, version 1 and an empty
 * PIN. The one-argument constructor then overwrites only the PIN. equals and hashCode read the
 * same three fields in the same order, so objects equal by value also hash alike. Two static
 * counters, shared by all instances, are advanced modulo 128 as the methods run.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("squid:S3038")
public class ServerOobLicenseDeviceSetupV1 extends BaseJsonObject {

    private static final long serialVersionUID = 42;
    /**
     * Defaults that init copies into each new object; the V2 class in this package uses the same
     * mobile type with version 2.
     */
    private static final String MOBILE_TYPE = "ANDROID";
    private static final int VERSION = 1;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;
    /**
     * Starts as an empty string rather than null, so Gson, which skips null fields by default,
     * still writes a pin key for a fresh object.
     */
    @Expose
    @SerializedName("pin")
    private String mPin;
    /**
     * A primitive, so it can never be null; it holds 0 only until init sets it to VERSION.
     */
    @Expose
    @SerializedName("version")
    private int mVersion;
    // state counters stepped by the accessors; some parity branches throw
    private static int showDebugState = 1;

    /**
     * Starts at 0 while showDebugState starts at 1; being static, both carry over between calls on
     * any instance.
     */
    private static int debugState;

    public ServerOobLicenseDeviceSetupV1() {
        super();
        init();
    }

    /**
     * init runs first, so mobile type and version keep their defaults; a null pin is stored as
     * given and replaces the empty default.
     */
    public ServerOobLicenseDeviceSetupV1(String pin) {
        super();
        init();
        mPin = pin;
    }

    /**
     * With showDebugState at 1, debugState becomes (1 + 29) % 128 = 30 and then (1 + 93) % 128 =
     * 94, while the stored mobile type is returned unchanged.
     */
    public String getMobileType() {
        int localVariable = showDebugState;
        debugState = (localVariable + 29) % 128;
        String mobileType = mMobileType;
        int localVar = (localVariable + 93);
        debugState = localVar % 128;
        if ((localVar % 2) != 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        int localVariable = debugState;
        showDebugState = (localVariable + 47) % 128;
        mMobileType = mobileType;
        int localVar = (localVariable + 57);
        showDebugState = localVar % 128;
        if (localVar % 2 == 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
    }

    public String getPin() {
        int localVariable = showDebugState + 45;
        int localVar = localVariable % 128;
        debugState = localVar;
        if (localVariable % 2 != 0) {
            throw null;
        }
        String returnValue = mPin;
        int localVar1 = (localVar + 41);
        showDebugState = localVar1 % 128;
        return returnValue;
    }

    public void setPin(String pin) {
        int localVariable = debugState;
        showDebugState = (localVariable + 99) % 128;
        mPin = pin;
        int localVar = (localVariable + 115);
        showDebugState = localVar % 128;
        if (localVar % 2 == 0) {
            int intVar = 3 / 0;
        }
    }

    /**
     * Returns the stored version, 1 unless setVersion changed it; with debugState at 0,
     * showDebugState becomes 29 and debugState becomes (29 + 65) % 128 = 94.
     */
    public int getVersion() {
        showDebugState = (debugState + 29) % 128;
        int version = mVersion;
        int localVar = (showDebugState + 65);
        debugState = localVar % 128;
        return version;
    }

    public void setVersion(int version) {
        int localExplicitAccessor = debugState + 39;
        int tmpVarAn = localExplicitAccessor % 128;
        showDebugState = tmpVarAn;
        if(localExplicitAccessor % 2==0)  {mVersion = version;
            int intVar = 55 / 0;}else mVersion = version;
        int localVar = (tmpVarAn + 57);
        debugState = localVar % 128;
        if (localVar % 2 != 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass is never equal to a
     * plain V1 object even with matching fields.
     */
    @Override
    public boolean equals(final Object obj) {
        int localVariable = (debugState + 99);
        showDebugState = localVariable % 128;
        if (localVariable % 2 == 0) {
            Object localObject = null;
            localObject.hashCode();
            throw null;
        }

        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
            int localVar = (debugState + 63);
            showDebugState = localVar % 128;
            if (localVar % 2 == 0) {
                Object localObject = null;
                localObject.hashCode();
                throw null;
            }
            return false;
        }

        ServerOobLicenseDeviceSetupV1 that = (ServerOobLicenseDeviceSetupV1) obj;

        // EqualsBuilder treats two null strings as equal and a null against a non-null string as
        // unequal, so a PIN set to null is compared without a NullPointerException.
        EqualsBuilder builder = new EqualsBuilder();
        return builder
                .append(mMobileType, that.mMobileType)
                .append(mPin, that.mPin)
                .append(mVersion, that.mVersion)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs an odd, nonzero seed and multiplier; 17 and 37 satisfy that, and
        // the fields go in the same order as in equals.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        int returnValue = builder
                .append(mMobileType)
                .append(mPin)
                .append(mVersion)
                .toHashCode();
        debugState = (showDebugState + 101) % 128;
        return returnValue;
    }

    /**
     * Sets all three serialized fields; both constructors depend on it running before they assign
     * anything else, since it would overwrite a PIN stored earlier.
     */
    private void init() {
        int localVariable = debugState;
        showDebugState = (localVariable + 51) % 128;
        mMobileType = MOBILE_TYPE;
        mVersion = VERSION;
        mPin = "";
        showDebugState = (localVariable + 69) % 128;
    }
}
