/*
 * Gson-serialized holder of an aaid string and an aaids list. Each constructor first resets both
 * fields through init, to an empty string and to null, and then sets the one value it was given.
 * Getters and setters pass values through without copying, and equality and hashing cover both
 * fields. Most methods also advance the static counters that every instance shares, so which
 * branch runs depends on earlier calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Additional data carrying a single AAID and a list of AAIDs.
 */

public class HyprAdditionalData extends BaseJsonObject
{

	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 1;
	private static int stateB = 0;
	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("aaid")
	private String mAaid;

	@Expose
	@SerializedName("aaids")
	private List<String> mAaids;

	public HyprAdditionalData()
	{
		init();
	}

	public HyprAdditionalData(String aaid)
	{
		init();
		this.mAaid = aaid;
	}

	public HyprAdditionalData(List<String> aaids)
	{
		init();
		this.mAaids = aaids;
	}

	/**
	 * On the first constructor call, stateB 0 gives a counter of 33, which is odd, so the throwing
	 * branch is skipped and stateA becomes 33.
	 */
	private void init()
	{
		int counter = stateB + 33;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			mAaid = "";
			mAaids = null;
			throw null;
		}
		// The default aaid is the empty string, not null, so a default object and one whose aaid
		// was set to null are unequal.
		mAaid = "";
		mAaids = null;
	}

	public String getAaid()
	{
		int counter = stateA + 81;
		stateB = counter % 128;
		String result = mAaid;
		if (counter % 2 != 0)
		{
			int trap = 17 / 0;
		}
		return result;
	}

	public void setAaid(String id)
	{
		int counter = stateB + 105;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			this.mAaid = id;
			((Object) null).hashCode();
			throw null;
		}
		this.mAaid = id;
	}

	public List<String> getAaids()
	{
		int counter = stateA + 15;
		stateB = counter % 128;
		if (counter % 2 != 0)
		{
			throw null;
		}
		return mAaids;
	}

	public void setAaids(List<String> ids)
	{
		int counter = stateA + 53;
		stateB = counter % 128;
		if (counter % 2 != 0)
		{
			this.mAaids = ids;
			throw null;
		}
		this.mAaids = ids;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
        	stateB = (stateA + 95) % 128;
        	stateB = (stateA + 33) % 128;
			return true;
		}
		// The null check runs first because obj.getClass() would throw on null; comparing classes
		// keeps subclass instances unequal.
		if ((obj == null) || getClass() != obj.getClass())
		{
			return false;
		}
		final HyprAdditionalData rhs = (HyprAdditionalData) obj;
		return new EqualsBuilder().append(mAaid, rhs.mAaid).append(mAaids, rhs.mAaids)
				.isEquals();
	}

	@Override
	public int hashCode()
	{
    	stateB = (stateA + 43) % 128;
		// Covers the same two fields as equals; the list is hashed with List.hashCode.
		return new HashCodeBuilder(17, 37).append(this.mAaid).append(this.mAaids).toHashCode();
	}
}
