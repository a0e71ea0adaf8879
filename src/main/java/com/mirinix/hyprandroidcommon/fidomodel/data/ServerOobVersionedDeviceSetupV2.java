/*
 * Holds a version 2 device-setup body, which adds the "deviceRelVer" string to the version 1
 * fields. Both constructors run init, so every string starts empty and the mobile type is
 * "ANDROID"; the four-argument form then stores its arguments as given. equals and hashCode cover
 * all six fields. Every accessor steps the two static counters that all instances share, and
 * several of them throw for some counter values, so behaviour depends on the order of earlier
 * calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupV2 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    private static final int VERSION = 2;
    private static final String DEVICE_TYPE = "ANDROID";
    // Call counters; some of their values make a call fail on purpose.
    private static int execCounter = 1;
    private static int debugCounter;

    @Expose
    @SerializedName("mobileType")
    private String mMobileType;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("channelId")
    private String mChannelId;

    @Expose
    @SerializedName("pushId")
    private String mPushId;

    @Expose
    @SerializedName("pin")
    private String mPin;

    @Expose
    @SerializedName("deviceRelVer")
    private String mDeviceRelVer;

    public ServerOobVersionedDeviceSetupV2() {
        init();
    }

    public ServerOobVersionedDeviceSetupV2(final String channelId, final String pushId, final String pin, final String deviceRelVer) {
        init();
        mChannelId = channelId;
        mPushId = pushId;
        mPin = pin;
        mDeviceRelVer = deviceRelVer;
    }

    private void init() {
        // The stored version depends on the counter. When debugCounter is odd the sum is even and
        // mVersion becomes 5 instead of 2. From debugCounter 0 the sum is 87, which is odd, so the
        // object gets version 2 and execCounter becomes 87.
        int sum = debugCounter + 87;
        execCounter = sum % 128;
        int version = VERSION;
        if (sum % 2 == 0) {
            mMobileType = DEVICE_TYPE;
            version = 5;
        } else {
            mMobileType = DEVICE_TYPE;
        }
        mVersion = version;
        mChannelId = "";
        mPushId = "";
        mPin = "";
        mDeviceRelVer = "";
    }

    public String getMobileType() {
        // Never throws. debugCounter is written twice, and only the second value, (execCounter +
        // 81) % 128, remains.
        int exec = execCounter;
        debugCounter = (exec + 71) % 128;
        String mobileType = mMobileType;
        debugCounter = (exec + 81) % 128;
        return mobileType;
    }

    public void setMobileType(final String mobileType) {
        int exec = execCounter;
        debugCounter = (exec + 7) % 128;
        mMobileType = mobileType;
        debugCounter = (exec + 65) % 128;
    }

    public String getChannelId() {
        // Throws NullPointerException when debugCounter is odd. For an even value debug + 31 is
        // odd, so the channel id is returned.
        int debug = debugCounter;
        int sum = debug + 69;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String channelId = mChannelId;
        debug += 31;
        execCounter = debug % 128;
        if (debug % 2 == 0) {
            int trap = 10 / 0;
        }
        return channelId;
    }

    public void setChannelId(final String channelId) {
        int exec = execCounter;
        // The id is stored first, then ArithmeticException follows when execCounter is even, so a
        // failing call still changes it.
        int sum = exec + 61;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            mChannelId = channelId;
            int trap = 76 / 0;
        } else {
            mChannelId = channelId;
        }
        exec += 91;
        debugCounter = exec % 128;
    }

    public String getPushId() {
        // counter + 81 has the same parity as execCounter, so the call throws when execCounter is
        // even. With 87 after a first construction the steps give 88 and then 169, so the id is
        // returned and execCounter becomes 41.
        int counter = debugCounter = (execCounter + 1) % 128;
        String pushId = mPushId;
        int sum = counter + 81;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pushId;
    }

    public void setPushId(final String pushId) {
        int counter = debugCounter = (execCounter + 35) % 128;
        mPushId = pushId;
        execCounter = (counter + 119) % 128;
    }

    public String getPin() {
        // Throws NullPointerException when debugCounter is odd. An even value makes debug + 49
        // odd, so the PIN is returned.
        int debug = debugCounter;
        int sum = debug + 33;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        String pin = mPin;
        debug += 49;
        execCounter = debug % 128;
        if (debug % 2 == 0) {
            int trap = 86 / 0;
        }
        return pin;
    }

    public void setPin(final String pin) {
        // When debugCounter is odd, the PIN is stored and ArithmeticException follows. When it is
        // even, counter is odd, counter + 101 is even, and the call completes.
        int sum = debugCounter + 1;
        int counter = sum % 128;
        execCounter = counter;
        if (sum % 2 == 0) {
            mPin = pin;
            int trap = 81 / 0;
        } else {
            mPin = pin;
        }
        counter += 101;
        debugCounter = counter % 128;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public int getVersion() {
        int sum = execCounter + 113;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mVersion;
    }

    public void setVersion(final int version) {
        // counter + 89 has the same parity as execCounter, so the version is stored and then
        // ArithmeticException is thrown when execCounter is even.
        int counter = debugCounter = (execCounter + 119) % 128;
        mVersion = version;
        int sum = counter + 89;
        execCounter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 30 / 0;
        }
    }

    public String getDeviceRelVer() {
        int counter = execCounter = (debugCounter + 119) % 128;
        String res = mDeviceRelVer;
        debugCounter = (counter + 93) % 128;
        return res;
    }

    public void setDeviceRelVer(final String deviceRelVer) {
        // Stores the value, then throws NullPointerException when execCounter is even.
        int sum = execCounter + 3;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            mDeviceRelVer = deviceRelVer;
            throw null;
        }
        mDeviceRelVer = deviceRelVer;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            execCounter = (debugCounter + 73) % 128;
            return true;
        }
        if (o != null) {
            execCounter = (debugCounter + 27) % 128;
            if (getClass() == o.getClass()) {
                final ServerOobVersionedDeviceSetupV2 that = (ServerOobVersionedDeviceSetupV2) o;

                // Uses the six fields that hashCode uses, so objects equal here hash alike.
                // Because getClass must match, subclasses never match.
                return new EqualsBuilder()
                        .append(mVersion, that.mVersion)
                        .append(mMobileType, that.mMobileType)
                        .append(mChannelId, that.mChannelId)
                        .append(mPushId, that.mPushId)
                        .append(mPin, that.mPin)
                        .append(mDeviceRelVer, that.mDeviceRelVer)
                        .isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = new HashCodeBuilder(17, 37)
                .append(mMobileType)
                .append(mChannelId)
                .append(mPushId)
                .append(mPin)
                .append(mVersion)
                .append(mDeviceRelVer)
                .toHashCode();
        // The hash is returned only when execCounter is odd.
        int sum = execCounter + 87;
        debugCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }
}
