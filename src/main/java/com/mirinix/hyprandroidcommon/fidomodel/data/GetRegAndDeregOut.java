/*
 * Pairs a list of app registrations with a list of DeregAaidKey entries, serialized by Gson as
 * appRegs and deregAaidKeys. The constructor and the setters store list references without
 * copying, so later changes to a caller's list show up here. getDeregAaidKeys replaces a null list
 * with a stored empty list, so a read can change the object's state. equals and hashCode combine
 * both lists, and most methods also update the static counters that every instance shares.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetRegAndDeregOut extends BaseJsonObject
{
	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 1;
	private static int stateB = 0;
	private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("appRegs")
    private List<AppRegistration> mAppRegistrations;

    @Expose
    @SerializedName("deregAaidKeys")
    private List<DeregAaidKey> mDeregAaidKeys;

    /**
     * Either argument may be null. The class declares no no-argument constructor.
     */
    public GetRegAndDeregOut(List<AppRegistration> appRegistrations,
            List<DeregAaidKey> mDeregAaidKeys)
    {
        this.mAppRegistrations = appRegistrations;
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.mDeregAaidKeys = mDeregAaidKeys;
    }

    /**
     * Getter — see {@link #mAppRegistrations}
     */
    public List<AppRegistration> getAppRegistrations()
    {
    	// Traced from the starting values stateA 1 and stateB 0: counter is 109, which is odd, so
    	// no throw and stateA becomes 109; the second counter is 152, which is even, so no trap,
    	// and stateB becomes 24.
    	int counter = stateB + 109;
    	stateA = counter % 128;
    	if (counter % 2 == 0)
    	{
    		throw null;
    	}
    	List<AppRegistration> result = mAppRegistrations;
    	counter = stateA + 43;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		int trap = 12 / 0;
    	}
        return result;
    }

    /**
     * Setter — see {@link #mAppRegistrations}
     * 
     * @param appRegistrations Application registrations.
     */
    public void setAppRegistrations(List<AppRegistration> appRegistrations)
    {
    	int counter = stateB + 111;
    	stateA = counter % 128;
    	if (counter % 2 == 0)
    	{
    		this.mAppRegistrations = appRegistrations;
    		((Object) null).hashCode();
    		throw null;
    	}
        this.mAppRegistrations = appRegistrations;
    }

    /**
     * Getter — See {@link #mDeregAaidKeys}
     */
    public List<DeregAaidKey> getDeregAaidKeys()
    {
    	int counter = stateA + 81;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		((Object) null).hashCode();
    		throw null;
    	}
        // A null field is replaced by a stored empty ArrayList, so the result is never null and
        // items added through it persist. Before this first read, equals and hashCode still see
        // null, and EqualsBuilder treats null as different from an empty list.
        if (mDeregAaidKeys == null)
        {
            mDeregAaidKeys = new ArrayList<>();
        	stateB = (stateA + 123) % 128;
        }
        return mDeregAaidKeys;
    }

    /**
     * Setter — See {@link #mDeregAaidKeys}
     * 
     * @param deregAaidKeys Permanently deregistered authenticators.
     */
    public void setDeregAaidKeys(List<DeregAaidKey> deregAaidKeys)
    {
    	stateA = (stateB + 21) % 128;
        // Stores the reference as given, including null; the next getDeregAaidKeys call then turns
        // null into an empty list.
        this.mDeregAaidKeys = deregAaidKeys;
    	stateB = (stateA + 119) % 128;
    }

    @Override
    public boolean equals(Object obj)
    {
    	int counter = stateA + 121;
    	stateB = counter % 128;
    	if (counter % 2 != 0) {
    		throw null;
    	}
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
    	counter = stateB + 3;
    	stateA = counter % 128;
    	if (counter % 2 == 0) {
    		obj.getClass();
    		((Object) null).hashCode();
    		throw null;
    	}
        if (getClass() != obj.getClass()) {
            return false;
        }
        GetRegAndDeregOut rhs = (GetRegAndDeregOut) obj;
        // Each list is compared with List.equals, so both element order and element equality
        // matter; null equals only null.
        boolean equal = new EqualsBuilder()
                .append(this.mAppRegistrations, rhs.mAppRegistrations)
                .append(this.mDeregAaidKeys, rhs.mDeregAaidKeys)
                .isEquals();
    	counter = stateB + 79;
    	stateA = counter % 128;
    	if (counter % 2 == 0) {
    		int trap = 63 / 0;
    	}
        return equal;
    }

    @Override
    public int hashCode()
    {
        // Appends the fields in the same order as equals and hashes each list with List.hashCode,
        // so equal objects get equal hashes.
        int hash = new HashCodeBuilder(17, 37)
                .append(this.mAppRegistrations)
                .append(this.mDeregAaidKeys)
                .toHashCode();
    	int counter = stateA + 35;
    	stateB = counter % 128;
    	if (counter % 2 != 0) {
    		((Object) null).hashCode();
    		throw null;
    	}
        return hash;
    }
}
