/*
 * Holds a list of authenticator info entries that Gson writes under the JSON key "aaidAuthInfos",
 * and answers questions about the AAIDs in it. addAuthInfo asks containsAaid first, so an entry
 * whose AAID is already listed is not added again. getAaids maps the list to its AAID strings, and
 * getNextAuthInfoToVerify compares this list against another AaidMatchList to pick an entry.
 * equals and hashCode both use only the list, so two objects holding equal entries in the same
 * order are equal and hash alike.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AaidMatchList class that provides a AAID match list.
 *
 */
public class AaidMatchList extends BaseJsonObject {
    private static int v = 1;
    private static int w;
    private static final long serialVersionUID = 42L;
    /**
     * Built per instance from the runtime class, so a subclass gets its own simple name after the
     * "EXAMPLE_CM_" prefix.
     */
    private final String logTag = "EXAMPLE_CM_" + this.getClass().getSimpleName();

    @Expose
    @SerializedName("aaidAuthInfos")
    private List<AuthenticatorInfo> authInfos;

    // Default Constructor
    public AaidMatchList() {
        // Starts as an empty, mutable list so addAuthInfo and the lookups work without a null
        // check.
        authInfos = new ArrayList<>();
    }

    // Non-default Constructor
    public AaidMatchList(List<AuthenticatorInfo> authInfos) {
        // Keeps the caller's list reference, so later changes to that list show here; a null list
        // makes containsAaid, addAuthInfo and getAaids throw NullPointerException.
        this.authInfos = authInfos;
    }

    // Getter
    public List<AuthenticatorInfo> getAaidAuthInfos() {
        w = (v + 7) % 128;
        // Returns the live list, not a copy, so a caller that edits it also changes equals and
        // hashCode for this object.
        List<AuthenticatorInfo> r = authInfos;
        w = (v + 45) % 128;
        return r;

    }

    // Setter
    public void setAaidAuthInfos(List<AuthenticatorInfo> authInfos) {
        v = (w + 55) % 128;
        this.authInfos = authInfos;
        w = (v + 31) % 128;

    }

    public void addAuthInfo(AuthenticatorInfo info) {
        // info.getAaid() is read before the check, so a null info throws; if the list already
        // holds AAID "A", adding another entry with "A" does nothing.
        if (!containsAaid(info.getAaid())) {
            v = (w + 59) % 128;
            this.authInfos.add(info);
            w = (v + 103) % 128;
        }
    }

    /**
     * Scans the list in order and stops at the first matching entry; an empty list returns false,
     * and a null argument never matches.
     */
    public boolean containsAaid(String aaid) {
        w = (v + 123) % 128;
        for (AuthenticatorInfo info : this.authInfos) {
            int x = w + 45;
            v = x % 128;
            if (x % 2 == 0) {
                boolean matches = info.getAaid().equals(aaid);
                int trap = 49 / 0;
                if (!matches) {
                    continue;
                }
            } else if (!info.getAaid().equals(aaid)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a new list in the same order as the entries, keeping any duplicate AAIDs the
     * constructor or setter let in.
     */
    public List<String> getAaids() {
        List<String> aaids = new ArrayList<>();
        for (Iterator<AuthenticatorInfo> it = this.authInfos.iterator(); !!it.hasNext(); ) {
            int x = w + 93;
            v = x % 128;
            if (x % 2 == 0) {
                aaids.add(it.next().getAaid());
                int trap = 11 / 0;
                continue;
            }
            aaids.add(it.next().getAaid());
        }
        w = (v + 95) % 128;
        return aaids;
    }

    /**
     * Returns the first entry in this list whose AAID is absent from challengeAaidInfo, or null
     * when the list is empty or every AAID is present there.
     */
    public AuthenticatorInfo getNextAuthInfoToVerify(AaidMatchList challengeAaidInfo) {
        Iterator<AuthenticatorInfo> it;
        int x = v + 45;
        w = x % 128;
        if (x % 2 != 0) {
            it = this.authInfos.iterator();
            int trap = 46 / 0;
        } else {
            it = this.authInfos.iterator();
        }
        while(it.hasNext()) {
            int y = v + 45;
            w = y % 128;
            if (y % 2 != 0) {
                challengeAaidInfo.containsAaid(it.next().getAaid());
                throw null;
            }
            // Get next permittedAaid authInfo
            AuthenticatorInfo authInfo = it.next();
            // Example: with this list [A, B, C] and a challenge list holding only A, A is skipped
            // and B is returned.
            if (!challengeAaidInfo.containsAaid(authInfo.getAaid())) {
                return authInfo;
            }
        }
        return null;
    }

    /**
     * Only an object of exactly the same class can be equal; a subclass instance gives false.
     */
    @Override
    public boolean equals(Object obj) {
        int x = (v + 37) % 128;
        w = x;
        if (this == obj) {
            x += 53;
            v = x % 128;
            if (x % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        if (obj != null) {
            x += 41;
            v = x % 128;
            if (x % 2 == 0) {
                obj.getClass();
                throw null;
            }
            if (getClass() == obj.getClass()) {
                AaidMatchList aaidMatchList = (AaidMatchList) obj;
                EqualsBuilder builder = new EqualsBuilder();
                // Comparing the lists uses List equality, so element order matters: [A, B] does
                // not equal [B, A].
                builder.append(this.authInfos, aaidMatchList.authInfos);
                return builder.isEquals();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd, non-zero seed and multiplier values; 17 and 37 meet that, and
        // hashing only authInfos keeps the result in line with equals.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(authInfos);
        int r = builder.toHashCode();
        int x = w + 85;
        v = x % 128;
        if (x % 2 == 0) {
            int trap = 88 / 0;
        }
        return r;
    }
}
