/*
 * Holds a single list of AppRegistration objects, serialized by Gson under appRegs. The list
 * reference is stored and returned without copying, and the no-argument constructor leaves it
 * null. equals and hashCode depend only on that list, and the getter, setter, equals and hashCode
 * also rewrite the static counters that every instance shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetRegistrationsOut extends BaseJsonObject
{
	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 1;
	private static int stateB = 0;
	private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("appRegs")
    private List<AppRegistration> mAppRegistrations;

    /**
     * Leaves mAppRegistrations null, so getAppRegistrations returns null until a list is set or
     * deserialized.
     */
    public GetRegistrationsOut()
    {
    }

    /**
     * Constructor
     * 
     * @param appRegistrations list of app registrations
     */
    public GetRegistrationsOut(List<AppRegistration> appRegistrations)
    {
        this.mAppRegistrations = appRegistrations;
    }

    /**
     * Getter — otherwise hidden by annotations; see {@link #mAppRegistrations}
     */
    public List<AppRegistration> getAppRegistrations()
    {
    	// From the starting values stateA 1 and stateB 0, a first call sets stateB to 4 and stateA
    	// to 95; no branch depends on them here, so the field is always returned.
    	stateB = (stateA + 3) % 128;
    	stateA = (stateB + 91) % 128;
        return this.mAppRegistrations;
    }

    /**
     * Setter — otherwise hidden by annotations. Used to set {@link #mAppRegistrations}
     * 
     * @param appRegistrations app registrations
     */
    public void setAppRegistrations(List<AppRegistration> appRegistrations)
    {
    	int counter = stateA + 49;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		this.mAppRegistrations = appRegistrations;
    		throw null;
    	}
        this.mAppRegistrations = appRegistrations;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        // Only a non-null object of exactly this class reaches the list comparison; every other
        // case falls through to the false path at the end, which updates the counters again.
        if (obj != null) {
        	int counter = stateB + 41;
        	stateA = counter % 128;
        	if (counter % 2 == 0) {
        		int trap = 34 / 0;
        	}
        	// getClass equality, not instanceof, so an instance of a subclass never equals a
        	// GetRegistrationsOut.
        	if (getClass() == obj.getClass()) {
        		GetRegistrationsOut rhs = (GetRegistrationsOut) obj;
        		boolean equal = new EqualsBuilder()
                        .append(this.mAppRegistrations, rhs.mAppRegistrations)
                        .isEquals();
        		stateA = (stateB + 73) % 128;
        		return equal;
        	}
        }
        int counter = stateB + 53;
        stateA = counter % 128;
        if (counter % 2 == 0) {
        	throw null;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
    	stateB = (stateA + 115) % 128;
        // Hashes the same single list that equals compares, via List.hashCode, so equal objects
        // get equal hashes.
        return new HashCodeBuilder(17, 37)
                .append(this.mAppRegistrations)
                .toHashCode();
    }
}
