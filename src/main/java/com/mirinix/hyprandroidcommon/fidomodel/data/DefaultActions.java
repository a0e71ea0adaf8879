/*
 * Holds a pair of default action strings, one for authentication and one for registration, which
 * Gson maps to and from the JSON keys defaultAuthAction and defaultRegAction. The no-argument
 * constructor fills both fields with empty strings. isValid asks for both to be non-empty. equals
 * and hashCode are built from the same two fields, so equal objects hash alike. Each method also
 * updates the two static counters, which every instance shares and which Gson leaves out of the
 * JSON because they are static.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DefaultActions extends BaseJsonObject {
    // Counters stepped on each call; their parity picks the branches below.
    private static int sequence = 1;
    private static int prevSequence;
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName("defaultAuthAction")
    private String mDefaultAuthAction;
    
    @Expose
    @SerializedName("defaultRegAction")
    private String mDefaultRegAction;

    public DefaultActions() {
        super();
        init();
    }

    private void init() {
        int current = sequence;
        // Each counter update is taken modulo 128, which keeps the values in 0 to 127. If sequence
        // is still at its initial 1, this gives 30 and the later update gives 74.
        prevSequence = (current + 29) % 128;
        // Both actions start as empty strings rather than null, so the getters on a new object
        // return non-null values and isValid does not count the object as filled in.
        mDefaultAuthAction = "";
        mDefaultRegAction = "";
        prevSequence = (current + 73) % 128;
    }

    @Override
    public boolean isValid() {
        int i = sequence + 9;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            TextUtils.isEmpty(mDefaultAuthAction);
            throw null;
        }
        // TextUtils.isEmpty treats null and a zero-length string alike, so a field set to null
        // fails here the same way as an empty one.
        if (!TextUtils.isEmpty(mDefaultAuthAction) && !TextUtils.isEmpty(mDefaultRegAction)) {
            int j = prevSequence + 107;
            sequence = j % 128;
            return j % 2 != 0;
        }
        return false;
    }

    public String getDefaultAuthAction() {
        int current = sequence;
        prevSequence = (current + 103) % 128;
        String mDefaultAuthActionQ = mDefaultAuthAction;
        prevSequence = (current + 61) % 128;
        return mDefaultAuthActionQ;
    }

    public void setDefaultAuthAction(String authAction) {
        int current = prevSequence;
        int i = current + 103;
        sequence = i % 128;
        if (i % 2 == 0) {
            mDefaultAuthAction = authAction;
            ((Object) null).hashCode();
            throw null;
        }
        mDefaultAuthAction = authAction;
        current += 115;
        sequence = current % 128;
        if (current % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getDefaultRegAction() {
        int i = prevSequence + 17;
        int j = i % 128;
        sequence = j;
        if (i % 2 == 0) {
            throw null;
        }
        String mDefaultRegActionQ = mDefaultRegAction;
        j += 113;
        prevSequence = j % 128;
        return mDefaultRegActionQ;
    }

    public void setDefaultRegAction(String regAction) {
        int i = prevSequence = (sequence + 93) % 128;
        mDefaultRegAction = regAction;
        sequence = (i + 27) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            int i = sequence + 27;
            prevSequence = i % 128;
            if (i % 2 != 0) {
                obj.getClass();
                throw null;
            }
            // The check is an exact class match rather than instanceof, so a subclass instance is
            // not equal to a DefaultActions holding the same strings.
            if (getClass() == obj.getClass()) {
                DefaultActions defaultActions = (DefaultActions) obj;
                // EqualsBuilder counts two null values as equal, and a null against a non-null
                // value as unequal.
                EqualsBuilder builder = new EqualsBuilder();
                builder.append(this.mDefaultAuthAction, defaultActions.mDefaultAuthAction);
                builder.append(this.mDefaultRegAction, defaultActions.mDefaultRegAction);
                return builder.isEquals();
            }
        }
        prevSequence = (sequence + 125) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding each field's hash, and a
        // null field adds 0. With both fields null the result is 17*37*37 = 23273.
        int result = new HashCodeBuilder(17, 37)
                .append(this.mDefaultAuthAction)
                .append(this.mDefaultRegAction)
                .toHashCode();
        int i = sequence + 3;
        prevSequence = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

}
