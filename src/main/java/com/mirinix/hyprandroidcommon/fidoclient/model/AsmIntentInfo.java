/*
 * Holds the package name, activity name, AAID and authenticator info for one entry, as a final
 * Java-serializable class. The default constructor fills the three strings with empty values and
 * leaves the authenticator info null. The four-argument constructor skips initialize and stores
 * its arguments as given, nulls included. toString lists the fields by reflection, and equals and
 * hashCode both use all four fields.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds the request intent data received.
 *
 */
public final class AsmIntentInfo implements Serializable {

    private static int v = 1;
    private static int w = 0;
    private static final long serialVersionUID = 42L;

    private String packageName;
    private String activityName;
    private String aaid;
    /**
     * May be null; in equals it is compared through AuthenticatorInfo's own equals method.
     */
    private AuthenticatorInfo authenticatorInfo;

    // Default Constructor
    public AsmIntentInfo() {
        initialize();
    }

    // Non-default Constructor
    public AsmIntentInfo(String packageName, String activityName, String aaid,
                         AuthenticatorInfo authInfo) {
        // No defaults are applied on this path, so any null argument stays null in the field.
        this.packageName = packageName;
        this.activityName = activityName;
        this.aaid = aaid;
        this.authenticatorInfo = authInfo;

    }

    // Initialization
    private void initialize() {
        int x = w + 29;
        v = x % 128;
        if (x % 2 != 0) {
            // Empty strings instead of null so string getters return a value for an object from
            // the default constructor.
            this.packageName = "";
            this.activityName = "";
            this.aaid = "";
            this.authenticatorInfo = null;
            return;
        }
        this.packageName = "";
        this.activityName = "";
        this.aaid = "";
        this.authenticatorInfo = null;
        throw null;
    }

    // Getter
    public final String getPackageName() {
        w = (v + 105) % 128;
        String r = this.packageName;
        w = (v + 99) % 128;
        return r;
    }

    // Setter
    public final void setPackageName(String s) {
        int x = v + 87;
        w = x % 128;
        if (x % 2 != 0) {
            this.packageName = s;
            ((Object) null).hashCode();
            throw null;
        }
        this.packageName = s;
    }

    // Getter
    public final String getActivityName() {
        v = (w + 61) % 128;
        String r = this.activityName;
        int x = w + 23;
        v = x % 128;
        if (x % 2 == 0) {
            int trap = 80 / 0;
        }
        return r;
    }

    // Setter
    public final void setActivityName(String s) {
        int x = w + 31;
        v = x % 128;
        if (x % 2 == 0) {
            this.activityName = s;
            throw null;
        }
        this.activityName = s;
        v = (w + 19) % 128;
    }

    // Getter
    public final String getAaid() {
        w = (v + 37) % 128;
        String r = this.aaid;
        int x = v + 75;
        w = x % 128;
        if (x % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return r;
    }

    // Setter
    public final void setAaid(String s) {
        v = (w + 73) % 128;
        this.aaid = s;
        w = (v + 71) % 128;
    }

    // Getter
    public final AuthenticatorInfo getAuthenticatorInfo() {
        v = (w + 103) % 128;
        AuthenticatorInfo r = this.authenticatorInfo;
        v = (w + 75) % 128;
        return r;
    }

    // Setter
    public final void setAuthenticatorInfo(AuthenticatorInfo s) {
        v = (w + 57) % 128;
        this.authenticatorInfo = s;
        int x = v + 35;
        w = x % 128;
        if (x % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final String toString() {
        v = (w + 29) % 128;
        // Reflection picks up the instance fields, so a field added later appears in the output
        // without changing this method.
        String r = ToStringBuilder.reflectionToString(this);
        int x = w + 95;
        v = x % 128;
        if (x % 2 == 0) {
            int trap = 79 / 0;
        }
        return r;
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal at once, before any field comparison.
        if (this == obj) {
            w = (v + 105) % 128;
            return true;
        }
        if (obj != null) {
            v = (w + 75) % 128;
            // Exact class match is required; since the class is final, this only rejects objects
            // of other types.
            if (getClass() == obj.getClass()) {
                AsmIntentInfo other = (AsmIntentInfo) obj;
                EqualsBuilder builder = new EqualsBuilder();
                builder.append(packageName, other.packageName);
                builder.append(activityName, other.activityName);
                builder.append(aaid, other.aaid);
                // Compares all four fields, each null-safe through EqualsBuilder, so two default
                // objects compare equal.
                builder.append(authenticatorInfo, other.authenticatorInfo);
                return builder.isEquals();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Appends the same four fields equals compares, keeping equal objects on equal hash codes.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(packageName);
        builder.append(activityName);
        builder.append(aaid);
        builder.append(authenticatorInfo);
        w = (v + 43) % 128;
        return builder.toHashCode();
    }
}
