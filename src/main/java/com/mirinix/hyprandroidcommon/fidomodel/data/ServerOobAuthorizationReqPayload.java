/*
 * Holds the seven string values of an out-of-band authorization request: machine, named user,
 * device id, three nonces and a service HMAC. Each value is tied to a JSON key through
 * @SerializedName and marked with @Expose for Gson. A payload is built empty through the no-arg
 * constructor, which sets every field to "", or filled through the seven-argument constructor, and
 * then changed through setters. isValid returns true only when all seven fields are non-empty.
 * equals and hashCode cover the same seven fields in the same order, and the accessors also update
 * two static counters shared by every instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobAuthorizationReqPayload extends BaseJsonObject {
    // Counters that steer the parity-dependent branches below.
    private static int flowState;
    private static int flowStep = 1;
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("machine")
    private String mMachine;
    @Expose
    @SerializedName("namedUser")
    private String mNamedUser;
    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;
    @Expose
    @SerializedName("sessionNonce")
    private String mSessionNonce;
    @Expose
    @SerializedName("deviceNonce")
    private String mDeviceNonce;
    @Expose
    @SerializedName("serviceNonce")
    private String mServiceNonce;
    @Expose
    @SerializedName("serviceHmac")
    private String mServiceHmac;

    /**
     * Goes through init, so a default-built payload holds "" rather than null in every field;
     * isValid treats both as empty, so it stays false until all seven values are set.
     */
    public ServerOobAuthorizationReqPayload() {
        init();
    }

    /**
     * Stores each argument as given with no null or empty check, leaving validation to isValid;
     * for example, passing null for serviceHmac gives a payload whose isValid returns false.
     */
    public ServerOobAuthorizationReqPayload(String machine, String namedUser, String deviceId, String sessionNonce, String deviceNonce, String serviceNonce, String serviceHmac) {
        mMachine = machine;
        mNamedUser = namedUser;
        mDeviceId = deviceId;
        mSessionNonce = sessionNonce;
        mDeviceNonce = deviceNonce;
        mServiceNonce = serviceNonce;
        mServiceHmac = serviceHmac;
    }

    /**
     * Both paths first set all seven fields to the empty string.
     */
    private void init() {
        int next = flowStep + 85;
        flowState = next % 128;
        if (next % 2 == 0) {
            mMachine = "";
            mNamedUser = "";
            mDeviceId = "";
            mSessionNonce = "";
            mDeviceNonce = "";
            mServiceNonce = "";
            mServiceHmac = "";
            return;
        }
        mMachine = "";
        mNamedUser = "";
        mDeviceId = "";
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for null and for zero length, and the && chain stops at the
        // first empty field; for example, a payload complete except for mDeviceNonce = "" skips
        // the block and returns false below.
        if (!TextUtils.isEmpty(mMachine)
                && !TextUtils.isEmpty(mNamedUser)
                && !TextUtils.isEmpty(mDeviceId)
                && !TextUtils.isEmpty(mSessionNonce)
                && !TextUtils.isEmpty(mDeviceNonce)) {
            int next = flowState + 115;
            flowStep = next % 128;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(mServiceNonce);
                int unused = 24 / 0;
                if (empty) {
                    return false;
                }
            } else if (TextUtils.isEmpty(mServiceNonce)) {
                return false;
            }
            // The HMAC is checked last, so a payload with every other field set but an empty or
            // null HMAC falls through to the final return false.
            if (!TextUtils.isEmpty(mServiceHmac)) {
                int after = flowState + 17;
                flowStep = after % 128;
                if (after % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Getters return the stored reference unchanged, which is "" after the no-arg constructor or
     * null if a constructor or setter was given null.
     */
    public String getMachine() {
        int state = flowState;
        int next = state + 57;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String machine = mMachine;
        state += 77;
        flowStep = state % 128;
        return machine;
    }

    /**
     * Setters accept any value, including null and "", without checking it, so callers should call
     * isValid after filling the payload rather than rely on each setter.
     */
    public void setMachine(String machine) {
        int step = flowStep = (flowState + 119) % 128;
        mMachine = machine;
        flowState = (step + 81) % 128;
    }

    public String getNamedUser() {
        int step = flowStep;
        flowState = (step + 91) % 128;
        String namedUser = mNamedUser;
        int next = step + 65;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unused = 57 / 0;
        }
        return namedUser;
    }

    public void setNamedUser(String namedUser) {
        int next = flowStep + 9;
        flowState = next % 128;
        if (next % 2 != 0) {
            mNamedUser = namedUser;
            int unused = 21 / 0;
        } else {
            mNamedUser = namedUser;
        }
    }

    public String getDeviceId() {
        int state = flowState = (flowStep + 7) % 128;
        String deviceId = mDeviceId;
        int next = state + 45;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int unused = 68 / 0;
        }
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        int next = flowStep + 17;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            mDeviceId = deviceId;
            ((Object) null).hashCode();
            throw null;
        }
        mDeviceId = deviceId;
        state += 87;
        flowStep = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getSessionNonce() {
        int state = flowState;
        flowStep = (state + 123) % 128;
        String sessionNonce = mSessionNonce;
        int next = state + 21;
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sessionNonce;
    }

    public void setSessionNonce(String sessionNonce) {
        int state = flowState = (flowStep + 21) % 128;
        mSessionNonce = sessionNonce;
        flowStep = (state + 55) % 128;
    }

    public String getDeviceNonce() {
        int next = flowStep + 7;
        int state = next % 128;
        flowState = state;
        String deviceNonce;
        if (next % 2 != 0) {
            deviceNonce = mDeviceNonce;
            int unused = 20 / 0;
        } else {
            deviceNonce = mDeviceNonce;
        }
        state += 37;
        flowStep = state % 128;
        return deviceNonce;
    }

    public void setDeviceNonce(String deviceNonce) {
        int next = flowState + 55;
        flowStep = next % 128;
        if (next % 2 == 0) {
            mDeviceNonce = deviceNonce;
            ((Object) null).hashCode();
            throw null;
        }
        mDeviceNonce = deviceNonce;
    }

    public String getServiceNonce() {
        int state = flowState;
        flowStep = (state + 11) % 128;
        String serviceNonce = mServiceNonce;
        int next = state + 113;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int unused = 95 / 0;
        }
        return serviceNonce;
    }

    public void setServiceNonce(String serviceNonce) {
        int state = flowState = (flowStep + 49) % 128;
        mServiceNonce = serviceNonce;
        flowStep = (state + 25) % 128;
    }

    public String getServiceHmac() {
        int state = flowState = (flowStep + 45) % 128;
        String serviceHmac = mServiceHmac;
        flowStep = (state + 11) % 128;
        return serviceHmac;
    }

    public void setServiceHmac(String serviceHmac) {
        int next = flowState + 85;
        flowStep = next % 128;
        if (next % 2 == 0) {
            mServiceHmac = serviceHmac;
            throw null;
        }
        mServiceHmac = serviceHmac;
    }

    /**
     * Checks identity first, then requires the exact same runtime class, so an instance of a
     * subclass never equals an instance of this class. Only then does EqualsBuilder compare the
     * seven fields pairwise with null-safe equals, so two payloads that both hold null in the same
     * field still match there.
     */
    @Override
    public boolean equals(Object o) {
        int step = flowStep;
        flowState = (step + 113) % 128;
        if (this == o) {
            step += 111;
            flowState = step % 128;
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ServerOobAuthorizationReqPayload request = (ServerOobAuthorizationReqPayload) o;
            boolean equal = new EqualsBuilder()
                    .append(mMachine, request.mMachine)
                    .append(mNamedUser, request.mNamedUser)
                    .append(mDeviceId, request.mDeviceId)
                    .append(mSessionNonce, request.mSessionNonce)
                    .append(mDeviceNonce, request.mDeviceNonce)
                    .append(mServiceNonce, request.mServiceNonce)
                    .append(mServiceHmac, request.mServiceHmac)
                    .isEquals();
            flowState = (flowStep + 67) % 128;
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each appended value, multiplies the running total
        // by 37 and adds that value's hash, adding 0 for null; one null field gives 17 * 37 = 629.
        // The fields go in the same order as in equals, so equal payloads hash alike. Because the
        // fields are mutable, changing one after the payload is put in a hash-based collection
        // leaves it filed under its old hash.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(mMachine);
        hashCodeBuilder.append(mNamedUser);
        hashCodeBuilder.append(mDeviceId);
        hashCodeBuilder.append(mSessionNonce);
        hashCodeBuilder.append(mDeviceNonce);
        hashCodeBuilder.append(mServiceNonce);
        hashCodeBuilder.append(mServiceHmac);
        int hash = hashCodeBuilder.toHashCode();
        int next = flowState + 25;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hash;
    }
}
