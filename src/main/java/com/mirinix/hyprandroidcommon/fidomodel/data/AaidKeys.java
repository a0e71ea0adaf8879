/*
 * Pairs one authenticator AAID with the KeyIDs registered under it, exposed to Gson as the JSON
 * members aaid and keyIds. The no-argument constructor starts from an empty AAID and an empty
 * list, while the two-argument one keeps whatever references it is given, including null. isValid,
 * helped by isValidKeyIds, accepts only a non-empty AAID with a non-null, non-empty list whose
 * every entry is non-empty. equals and hashCode both work over the same two fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class holds the KeyIDs for an AAID
 *
 */
public class AaidKeys extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    /*
     * Fields for AaidKeys
     */
    @Expose
    @SerializedName("aaid")
    private String mAaid;
    @Expose
    @SerializedName("keyIds")
    private List<String> mKeyIds;

    // Static state counters
    private static int sequence = 1;
    private static int lastSequence;


    /**
     * Starting from "" and an empty list rather than null means a default instance fails isValid
     * on its empty AAID, not through a null list.
     */
    public AaidKeys() {
        init();
    }

    /**
     * Constructor
     * 
     * @param aaid
     *            The AAID
     * @param keyIds
     *            The list of KeyIDs for this AAID
     */
    public AaidKeys(final String aaid, final List<String> keyIds) {
        // The list is stored by reference, not copied, so later edits by the caller show through
        // this object.
        mAaid = aaid;
        mKeyIds = keyIds;
    }

    private void init() {
        mAaid = "";
        mKeyIds = new ArrayList<String>();

        lastSequence = (sequence + 43) % 128;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
        sequence = (lastSequence + 23) % 128;

        // TextUtils.isEmpty is true for both null and "", so either kind of AAID fails before the
        // list is examined, and a null list fails here too.
        if (TextUtils.isEmpty(mAaid) || (mKeyIds == null)) {
            return false;
        }

        lastSequence = (sequence + 45) % 128;

        // A list with zero entries skips this block and reaches the final false, so at least one
        // KeyID is required.
        if (mKeyIds.size() > 0) {
            final int state = lastSequence + 33;

            sequence = state % 128;

            // isValidKeyIds runs only once mKeyIds is known to be non-null and non-empty, which it
            // relies on when iterating.
            final boolean isValid = isValidKeyIds();

            if (state % 2 == 0) {
                final int check = 42 / 0;

                if (!isValid) {
                    return false;
                }
            } else if (!isValid) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Stops at the first null or empty entry, e.g. ["a", ""] returns false on its second element;
     * a list of only non-empty strings returns true.
     */
    private boolean isValidKeyIds() {
        lastSequence = (sequence + 43) % 128;

        if ((sequence + 43) % 2 != 0) {
            final Iterator<String> iterator = mKeyIds.iterator();

            final int check = 62 / 0;
        }

        for (final String keyId : mKeyIds) {
            lastSequence = (sequence + 81) % 128;

            if (lastSequence % 2 != 0) {
                TextUtils.isEmpty(keyId);

                throw null;
            }

            if (TextUtils.isEmpty(keyId)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @return The AAID
     */
    public String getAaid() {
        sequence = (lastSequence + 97) % 128;

        final String aaid = mAaid;

        sequence = (lastSequence + 93) % 128;

        return aaid;
    }

    /**
     * @param setAaid
     *            The AAID to set
     */
    public void setAaid(final String setAaid) {
        lastSequence = (sequence + 1) % 128;
        // No check is made here; a null or empty AAID is only caught later by isValid.
        mAaid = setAaid;

        sequence = (lastSequence + 65) % 128;

        if ((lastSequence + 65) % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

    }

    /**
     * @return The list of KeyIDs for this AAID
     */
    public List<String> getKeyIds() {
        sequence = (lastSequence + 79) % 128;

        final List<String> keystrings = mKeyIds;

        sequence = (lastSequence + 111) % 128;

        if ((lastSequence + 111) % 2 == 0) {
            throw null;
        }

        return keystrings;
    }

    /**
     * @param setKeyIds
     *            The list of KeyIDs for this AAID to set
     */
    public void setKeyIds(final List<String> setKeyIds) {
        lastSequence = (sequence + 53) % 128;

        if (lastSequence % 2 != 0) {
            mKeyIds = setKeyIds;

            ((Object) null).hashCode();
            throw null;
        } else {
            // The reference replaces the old list outright; nothing is copied or merged.
            mKeyIds = setKeyIds;
        }

        lastSequence = (sequence + 121) % 128;

        if ((sequence + 121) % 2 != 0) {
            throw null;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        lastSequence = (sequence + 81) % 128;

        if (this == obj) {
            sequence = (lastSequence + 21) % 128;

            return true;
        }

        if (obj != null) {
            sequence = (lastSequence + 47) % 128;

            if ((lastSequence + 47) % 2 == 0) {
                obj.getClass();

                throw null;
            }

            // An exact class match rather than instanceof, so an instance of a subclass never
            // equals an AaidKeys.
            if (obj.getClass() == getClass()) {
                final AaidKeys rhs = (AaidKeys) obj;

                // List equality is order-sensitive, so KeyIDs [a, b] and [b, a] make two objects
                // unequal even with the same AAID.
                return new EqualsBuilder().append(mAaid, rhs.mAaid).append(mKeyIds, rhs.mKeyIds).isEquals();
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects get equal hashes; 17 and 37
        // are the builder's seed and multiplier.
        final HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        final int result = builder.append(mAaid).append(mKeyIds).toHashCode();

        lastSequence = (sequence + 71) % 128;

        return result;
    }
}
