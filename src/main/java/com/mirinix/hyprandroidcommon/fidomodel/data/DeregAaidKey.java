/*
 * Pairs one aaid string with a list of key id strings, which Gson reads and writes under the keys
 * aaid and keyIds. The no-argument constructor starts with an empty aaid and an empty ArrayList,
 * while the two-argument one stores whatever it is given, nulls included. isValid passes only when
 * the aaid is non-empty and the list is non-null, non-empty and holds no empty key id;
 * isValidKeyIds does the per-element check. equals and hashCode both use the aaid and the whole
 * list, so the order and contents of the list matter to both.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DeregAaidKey extends BaseJsonObject {
    // Counters stepped on each call; their parity picks the branches below.
    private static int sequence = 1;
    private static int prevSequence;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("aaid")
    private String mAaid;
    
    @Expose
    @SerializedName("keyIds")
    private List<String> mKeyIds;

    public DeregAaidKey() {
        super();
        init();
    }

    /**
     * Stores the given list reference itself, without copying it, so later changes the caller
     * makes to that list show up here and in equals and hashCode.
     */
    public DeregAaidKey(String aaid, List<String> keyIds) {
        super();
        mAaid = aaid;
        mKeyIds = keyIds;
    }

    private void init() {
        mAaid = "";
        // A fresh mutable ArrayList, so a caller can add key ids through the list that getKeyIds
        // returns on an object built with the default constructor.
        mKeyIds = new ArrayList<String>();
        int i = prevSequence + 25;
        sequence = i % 128;
        if (i % 2 == 0) {
            int j = 21 / 0;
        }
    }

    @Override
    public boolean isValid() {
        // The checks run in order: first the aaid, then the null test on the list, then its size
        // and elements. A null list stops here, before size() could be called on it.
        if (!TextUtils.isEmpty(mAaid) && mKeyIds != null) {
            int i = prevSequence + 35;
            sequence = i % 128;
            if (i % 2 == 0) {
                mKeyIds.size();
                ((Object) null).hashCode();
                throw null;
            }
            if (mKeyIds.size() > 0 && isValidKeyIds()) {
                int j = (sequence = (prevSequence + 15) % 128) + 77;
                prevSequence = j % 128;
                if (j % 2 != 0) {
                    int k = 35 / 0;
                }
                return true;
            }
        }
        prevSequence = (sequence + 111) % 128;
        return false;
    }

    private boolean isValidKeyIds() {
        prevSequence = (sequence + 5) % 128;
        // Walks the list from front to back and returns false at the first null or empty key id.
        // An empty list falls through to true, which is why isValid tests size() > 0 first.
        for (String keyId : mKeyIds) {
            int i = sequence + 17;
            prevSequence = i % 128;
            if (i % 2 != 0) {
                TextUtils.isEmpty(keyId);
                ((Object) null).hashCode();
                throw null;
            }
            if (TextUtils.isEmpty(keyId)) {
                sequence = (prevSequence + 27) % 128;
                return false;
            }
        }
        return true;
    }

    public String getAaid() {
        int i = sequence = (prevSequence + 103) % 128;
        String mAaidQ = mAaid;
        int j = i + 81;
        prevSequence = j % 128;
        if (j % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mAaidQ;
    }

    public void setAaid(String aaid) {
        int i = prevSequence + 93;
        int j = i % 128;
        sequence = j;
        if (i % 2 == 0) {
            mAaid = aaid;
            int k = 78 / 0;
        } else {
            mAaid = aaid;
        }
        j += 105;
        prevSequence = j % 128;
    }

    public List<String> getKeyIds() {
        int i = prevSequence = (sequence + 57) % 128;
        // Returns the held list itself, not a copy.
        List<String> mKeyIdsQ = mKeyIds;
        sequence = (i + 125) % 128;
        return mKeyIdsQ;
    }

    public void setKeyIds(List<String> keyIds) {
        int current = prevSequence;
        sequence = (current + 93) % 128;
        mKeyIds = keyIds;
        sequence = (current + 89) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        int current = prevSequence;
        int i = current + 83;
        sequence = i % 128;
        if (i % 2 == 0) {
            int j = 69 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            current += 75;
            sequence = current % 128;
            if (current % 2 == 0) {
                obj.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                DeregAaidKey deregAaidKey = (DeregAaidKey) obj;
                EqualsBuilder builder = new EqualsBuilder();
                builder.append(this.mAaid, deregAaidKey.mAaid);
                // EqualsBuilder compares the lists with List.equals, element by element and in
                // order, so the same key ids in a different order are not equal.
                builder.append(this.mKeyIds, deregAaidKey.mKeyIds);
                return builder.isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The list contributes its own hashCode, which depends on element order and so matches the
        // ordered comparison in equals.
        int result = new HashCodeBuilder(17, 37)
                .append(this.mAaid)
                .append(this.mKeyIds)
                .toHashCode();
        int i = prevSequence + 35;
        sequence = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

}
