/*
 * Pairs an AAID string with a long userVerify value as a Java-serializable object. Both
 * constructors run initialize first, setting an empty AAID and userVerify of -1; the two-argument
 * constructor then overwrites both. equals compares both fields, and hashCode appends the same
 * two, so equal objects hash alike.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MultiAuthInfo implements Serializable {

    private static int v = 1;
    private static int w = 0;
    private static final long serialVersionUID = 42L;

    private String aaid;
    /**
     * Held as a long and compared by value in equals.
     */
    private long userVerify;

    // Default Constructor
    public MultiAuthInfo() {
        initialize();
    }

    // Non-default Constructor
    public MultiAuthInfo(String aaid, long userVerify) {
        initialize();
        // Replaces the defaults from initialize; a null AAID is stored as given.
        this.aaid = aaid;
        this.userVerify = userVerify;
    }

    // Initialization
    private void initialize() {
        w = (v + 39) % 128;
        this.aaid = "";
        // -1 marks a value not yet set, so an object from the default constructor reports -1 until
        // setUserVerify is called.
        this.userVerify = -1;
        int x = v + 111;
        w = x % 128;
        if (x % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
    
    // Getter
    public String getAaid() {
        w = (v + 53) % 128;
        String r = this.aaid;
        w = (v + 19) % 128;
        return r;
    }

    // Setter
    public void setAaid(String aaid) {
        v = (w + 125) % 128;
        this.aaid = aaid;
        v = (w + 31) % 128;
    }

    // Getter
    public long getUserVerify() {
        w = (v + 77) % 128;
        long l = this.userVerify;
        w = (v + 81) %128;
        return l;

    }

    // Setter
    public void setUserVerify(long userVerify) {
        int x = w + 119;
        v = x % 128;
        if (x % 2 == 0) {
            this.userVerify = userVerify;
            ((Object) null).hashCode();
            throw null;
        }
        this.userVerify = userVerify;
        int y = w + 97;
        v = y % 128;
        if (y % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int x = w + 89;
        v = x % 128;
        if (x % 2 == 0) {
            int trap = 61 / 0;
            if (this == obj) {
                v = (w + 97) % 128;
                return true;
            }
        } else if (this == obj) {
            v = (w + 97) % 128;
            return true;
        }
        if (obj != null) {
            int y = w + 79;
            v = y % 128;
            if (y % 2 == 0) {
                obj.getClass();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                MultiAuthInfo fapiViewModel = (MultiAuthInfo) obj;
                EqualsBuilder builder = new EqualsBuilder();
                // Fields are appended in a different order than in hashCode; that is fine because
                // equality does not depend on order.
                builder.append(userVerify, fapiViewModel.userVerify);
                builder.append(aaid, fapiViewModel.aaid);
                return builder.isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Appends aaid then userVerify; for example, two objects with AAID "A" and userVerify 2
        // give the same hash code.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(aaid);
        builder.append(userVerify);
        int r = builder.toHashCode();
        int x = w + 67;
        v = x % 128;
        if (x % 2 == 0) {
            int trap = 41 / 0;
        }
        return r;
    }
}
