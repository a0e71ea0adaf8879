/*
 * Names one authenticator key to deregister by an aaid and a key id, which Gson maps to the JSON
 * keys aaid and keyID. The default constructor sets both fields to empty strings, and the
 * two-argument one keeps the given values as they are. isValid runs the inherited isValidKeyId and
 * isValidAaid checks. equals and hashCode are built from the same two fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregisterAuthenticator extends BaseJsonObject {
    // Counters stepped on each call; their parity picks the branches below.
    private static int prevSequence;
    private static int sequence = 1;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("aaid")
    private String mAaid;
    
    /**
     * The JSON key is keyID with an upper-case ID, which differs from the Java field name.
     */
    @Expose
    @SerializedName("keyID")
    private String mKeyId;

    public DeregisterAuthenticator() {
        super();
        init();
    }

    public DeregisterAuthenticator(String aaid, String keyId) {
        super();
        mAaid = aaid;
        mKeyId = keyId;
    }

    private void init() {
        int i = prevSequence + 19;
        sequence = i % 128;
        if (i % 2 == 0) {
            mAaid = "";
            mKeyId = "";
            int j = 15 / 0;
        } else {
            mAaid = "";
            mKeyId = "";
        }
    }

    @Override
    public boolean isValid() {
        // The key id is checked first, and the aaid only after it passes, because &&
        // short-circuits. Both helpers are inherited, since this class does not declare them.
        if (isValidKeyId(mKeyId)) {
            sequence = (prevSequence + 41) % 128;
            if (isValidAaid(mAaid)) {
                int i = prevSequence + 115;
                sequence = i % 128;
                return i % 2 != 0;
            }
        }
        return false;
    }

    public String getAaid() {
        int i = sequence + 93;
        int j = i % 128;
        prevSequence = j;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String mAaidQ = mAaid;
        j += 89;
        sequence = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mAaidQ;
    }

    public void setAaid(String aaid) {
        int current = sequence;
        int i = current + 83;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            mAaid = aaid;
            throw null;
        }
        mAaid = aaid;
        current += 109;
        prevSequence = current % 128;
    }

    public String getKeyId() {
        int current = sequence;
        prevSequence = (current + 61) % 128;
        String mKeyIdQ = mKeyId;
        prevSequence = (current + 111) % 128;
        return mKeyIdQ;
    }

    public void setKeyId(String keyId) {
        int current = prevSequence;
        sequence = (current + 19) % 128;
        mKeyId = keyId;
        int i = current + 39;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (this == obj) {
            int i = prevSequence + 73;
            sequence = i % 128;
            return i % 2 != 0 ? true : result;
        }
        // A null argument or any other runtime class, subclasses included, gives false before any
        // field is read.
        if (obj != null && getClass() == obj.getClass()) {
            DeregisterAuthenticator deregisterAuthenticator = (DeregisterAuthenticator) obj;
            // EqualsBuilder treats two null fields as equal, so two objects built with (null,
            // null) compare equal.
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.mAaid, deregisterAuthenticator.mAaid);
            builder.append(this.mKeyId, deregisterAuthenticator.mKeyId);
            boolean equalsQ = builder.isEquals();
            int i = prevSequence + 77;
            sequence = i % 128;
            if (i % 2 == 0) {
                int j = 54 / 0;
            }
            return equalsQ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is (17*37 + hash of aaid)*37 + hash of key id, and a null field adds 0. For
        // example, with both fields null the result is 23273.
        int result = new HashCodeBuilder(17, 37)
                .append(this.mAaid)
                .append(this.mKeyId)
                .toHashCode();
        prevSequence = (sequence + 53) % 128;
        return result;
    }

}
