/*
 * Carries an app id and a key id under the JSON keys appID and keyID. It provides getters,
 * setters, and equals and hashCode over those two fields. The default constructor starts both
 * fields as empty strings, and the two-argument constructor keeps its arguments unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregisterIn extends BaseJsonObject {
    // Counters stepped on each call; their parity picks the branches below.
    private static int sequence = 1;
    private static int prevSequence;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("appID")
    private String mAppId;
    
    @Expose
    @SerializedName("keyID")
    private String mKeyId;

    public DeregisterIn() {
        super();
        init();
    }

    public DeregisterIn(String appId, String keyId) {
        super();
        mAppId = appId;
        mKeyId = keyId;
    }

    /**
     * Both fields start as empty strings, not null, so the getters on an object built with the
     * default constructor return non-null values.
     */
    private void init() {
        int i = prevSequence + 77;
        sequence = i % 128;
        if (i % 2 == 0) {
            mAppId = "";
            mKeyId = "";
            ((Object) null).hashCode();
            throw null;
        }
        mAppId = "";
        mKeyId = "";
    }

    public String getAppId() {
        int i = sequence = (prevSequence + 107) % 128;
        String mAppIdQ = mAppId;
        int j = i + 87;
        prevSequence = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mAppIdQ;
    }

    public void setAppId(String appId) {
        int i = sequence + 117;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            mAppId = appId;
            ((Object) null).hashCode();
            throw null;
        }
        mAppId = appId;
    }

    public String getKeyId() {
        int i = sequence = (prevSequence + 97) % 128;
        String mKeyIdQ = mKeyId;
        int j = i + 93;
        prevSequence = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return mKeyIdQ;
    }

    public void setKeyId(String keyId) {
        int i = prevSequence + 63;
        sequence = i % 128;
        if (i % 2 == 0) {
            mKeyId = keyId;
            ((Object) null).hashCode();
            throw null;
        }
        mKeyId = keyId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int current = prevSequence;
            sequence = (current + 97) % 128;
            sequence = (current + 55) % 128;
            return true;
        }
        // This uses getClass equality, not instanceof, so only exact DeregisterIn instances can be
        // equal. A null argument fails the first test, and the && stops it from being
        // dereferenced.
        if (obj != null && getClass() == obj.getClass()) {
            DeregisterIn deregisterIn = (DeregisterIn) obj;
            // Once the app ids differ, the later append leaves the result false, so the key id
            // only decides the outcome when the app ids match.
            return new EqualsBuilder().append(this.mAppId, deregisterIn.mAppId)
                    .append(this.mKeyId, deregisterIn.mKeyId).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds appId and then keyId into the builder seeded with 17 and 37. Because each step
        // multiplies by 37, swapping the two values generally changes the hash.
        int result = new HashCodeBuilder(17, 37)
                .append(this.mAppId)
                .append(this.mKeyId)
                .toHashCode();
        prevSequence = (sequence + 9) % 128;
        return  result;
    }

}
