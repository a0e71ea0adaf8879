/*
 * Describes an out-of-band device by five strings: device key, authentication key, friendly name,
 * device id and model number. Each is tied to a JSON key through @SerializedName and marked with
 * @Expose for Gson. A device is created empty through the no-arg constructor, which sets every
 * field to "", or filled through the five-argument constructor, and then changed through setters.
 * isValid returns true only when all five strings are non-empty. equals and hashCode cover the
 * same five fields in the same order, and the accessors update two static counters shared by every
 * instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobDevice extends BaseJsonObject {
    // Counters that steer the parity-dependent branches below.
    private static int flowStep = 1;
    private static int flowState;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("deviceKey")
    private String mDeviceKey;
    @Expose
    @SerializedName("authenticationKey")
    private String mAuthenticationKey;
    @Expose
    @SerializedName("friendlyName")
    private String mFriendlyName;
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("modelNumber")
    private String mModelNumber;

    /**
     * Delegates to init, so a default device starts with "" in every field and fails isValid until
     * each one is set.
     */
    public ServerOobDevice() {
        init();
    }

    /**
     * Stores the five arguments without any check, and null is allowed; isValid is where missing
     * values are caught, for example a null modelNumber makes it return false.
     */
    public ServerOobDevice(String deviceKey, String authenticationKey, String friendlyName, String deviceId, String modelNumber) {
        mDeviceKey = deviceKey;
        mAuthenticationKey = authenticationKey;
        mFriendlyName = friendlyName;
        mDeviceId = deviceId;
        mModelNumber = modelNumber;
    }

    /**
     * Both paths first set all five fields to the empty string.
     */
    private void init() {
        int state = flowState;
        int next = state + 85;
        flowStep = next % 128;
        if (next % 2 != 0) {
            mDeviceKey = "";
            mAuthenticationKey = "";
            mFriendlyName = "";
            mDeviceId = "";
            mModelNumber = "";
            state += 69;
            flowStep = state % 128;
            if (state % 2 == 0) {
                int unused = 61 / 0;
            }
            return;
        }
        mDeviceKey = "";
        mAuthenticationKey = "";
        mFriendlyName = "";
        mDeviceId = "";
        mModelNumber = "";
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    public boolean isValid() {
        // The two keys are tested first, with TextUtils.isEmpty, which is true for null or zero
        // length; a device with an empty authentication key returns false without looking at the
        // other three fields.
        if (!TextUtils.isEmpty(mDeviceKey)
                && !TextUtils.isEmpty(mAuthenticationKey)) {
            int next = flowState + 73;
            flowStep = next % 128;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(mFriendlyName);
                int unused = 37 / 0;
                if (empty) {
                    return false;
                }
            } else if (TextUtils.isEmpty(mFriendlyName)) {
                return false;
            }
            // The device id and then the model number must both be non-empty; for example, a
            // device with both keys, a friendly name and a device id but an empty model number
            // reaches neither return true and ends at the final return false.
            if (!TextUtils.isEmpty(mDeviceId)) {
                flowStep = (flowState + 111) % 128;
                if (!TextUtils.isEmpty(mModelNumber)) {
                    flowState = (flowStep + 55) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Getters hand back the stored reference, which may be "" or null depending on how the device
     * was built or last set.
     */
    public String getDeviceKey() {
        int step = flowStep;
        flowState = (step + 107) % 128;
        String deviceKey = mDeviceKey;
        flowState = (step + 91) % 128;
        return deviceKey;
    }

    /**
     * Setters store any value, including null, and never validate it; call isValid after setting
     * fields to know whether the device is complete.
     */
    public void setDeviceKey(String deviceKey) {
        int next = flowState + 73;
        flowStep = next % 128;
        if (next % 2 == 0) {
            mDeviceKey = deviceKey;
            int unused = 47 / 0;
        } else {
            mDeviceKey = deviceKey;
        }
    }

    public String getAuthenticationKey() {
        int next = flowStep + 13;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            throw null;
        }
        String authenticationKey = mAuthenticationKey;
        state += 15;
        flowStep = state % 128;
        return authenticationKey;
    }

    public void setAuthenticationKey(String authenticationKey) {
        int step = flowStep = (flowState + 99) % 128;
        mAuthenticationKey = authenticationKey;
        int next = step + 75;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unused = 40 / 0;
        }
    }

    public String getFriendlyName() {
        int state = flowState;
        flowStep = (state + 99) % 128;
        String friendlyName = mFriendlyName;
        int next = state + 93;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        int next = flowStep + 23;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            mFriendlyName = friendlyName;
            throw null;
        }
        mFriendlyName = friendlyName;
        state += 107;
        flowStep = state % 128;
        if (state % 2 == 0) {
            int unused = 36 / 0;
        }
    }

    public String getDeviceId() {
        int state = flowState;
        flowStep = (state + 17) % 128;
        String deviceId = mDeviceId;
        int next = state + 115;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int unused = 48 / 0;
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int step = flowStep = (flowState + 41) % 128;
        mDeviceId = deviceId;
        int next = step + 89;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getModelNumber() {
        int step = flowStep = (flowState + 35) % 128;
        String modelNumber = mModelNumber;
        int next = step + 65;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        int next = flowState + 95;
        int step = next % 128;
        flowStep = step;
        if (next % 2 == 0) {
            mModelNumber = modelNumber;
            ((Object) null).hashCode();
            throw null;
        }
        mModelNumber = modelNumber;
        step += 5;
        flowState = step % 128;
    }

    /**
     * Requires the same object, or a non-null argument of exactly the same runtime class, before
     * comparing fields. EqualsBuilder then compares all five strings with null-safe equals, so two
     * devices that both hold null in, say, the model number are still equal if every other field
     * matches.
     */
    @Override
    public boolean equals(Object o) {
        int state = flowState;
        flowStep = (state + 55) % 128;
        if (this == o) {
            return true;
        }
        if (o != null) {
            state += 13;
            flowStep = state % 128;
            if (state % 2 == 0) {
                Class<?> ownClass = getClass();
                Class<?> otherClass = o.getClass();
                int unused = 15 / 0;
                if (ownClass != otherClass) {
                    return false;
                }
            } else if (getClass() != o.getClass()) {
                return false;
            }
            ServerOobDevice that = (ServerOobDevice) o;
            return new EqualsBuilder()
                    .append(mDeviceKey, that.mDeviceKey)
                    .append(mAuthenticationKey, that.mAuthenticationKey)
                    .append(mFriendlyName, that.mFriendlyName)
                    .append(mDeviceId, that.mDeviceId)
                    .append(mModelNumber, that.mModelNumber)
                    .isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 17 and multiplies by 37 before adding each field's hash, adding 0 for null,
        // in the same order as equals, so equal devices give equal hashes. A device that changes
        // after being put in a hash-based collection stays filed under its old hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(mDeviceKey);
        hashCodeBuilder.append(mAuthenticationKey);
        hashCodeBuilder.append(mFriendlyName);
        hashCodeBuilder.append(mDeviceId);
        hashCodeBuilder.append(mModelNumber);
        int hash = hashCodeBuilder.toHashCode();
        flowState = (flowStep + 51) % 128;
        return hash;
    }
}
