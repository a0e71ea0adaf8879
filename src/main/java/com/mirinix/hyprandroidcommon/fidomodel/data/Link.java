/*
 * Pairs a rel string with an href string, both serialized by Gson. isValid returns false whenever
 * either string is null or empty. The no-argument constructor sets both fields to empty strings
 * through init, while the two-argument constructor stores its arguments directly, even if they are
 * null. Accessors, isValid, equals and hashCode all advance the two static counters that every
 * instance shares, so their paths depend on the order of earlier calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Link object. Has a 'rel' and a 'href' field. Already implements {@link #isValid()}.
 */
public class Link extends BaseJsonObject
{

	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 1;
	private static int stateB = 0;
	private static final long serialVersionUID = 42L;

	// the type of link to be followed
	@Expose
	@SerializedName("rel")
	private String mRel;

	// the URI the link points to
	@Expose
	@SerializedName("href")
	private String mHref;

	public Link()
	{
		init();
	}

	/**
	 * Skips init, so null arguments stay null.
	 */
	public Link(String rel, String href)
	{
		this.mRel = rel;
		this.mHref = href;
	}

	private void init()
	{
		// On the first call from the starting values, counter is 1 + 51 = 52, which is even, so
		// the trap is skipped and stateB becomes 52.
		int counter = stateA + 51;
		stateB = counter % 128;
		// Both fields are set before the parity check, so they already hold empty strings when the
		// branch is evaluated.
		this.mRel = "";
		this.mHref = "";
		if (counter % 2 != 0)
		{
			int trap = 80 / 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid()
	{
    	stateA = (stateB + 83) % 128;
		// TextUtils.isEmpty is true for null and for a zero-length string but not for whitespace,
		// so a rel of " " passes this check.
		if (!TextUtils.isEmpty(mRel))
		{
			stateB = (stateA + 3) % 128;
			if (!TextUtils.isEmpty(mHref))
			{
				int counter = stateB + 77;
				stateA = counter % 128;
				if (counter % 2 != 0)
				{
					return true;
				}
			}
		}
		return false;
	}

	public String getRel()
	{
    	stateA = (stateB + 49) % 128;
		String result = mRel;
		int counter = stateB + 17;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			int trap = 70 / 0;
		}
		return result;
	}

	public void setRel(String rel)
	{
    	stateA = (stateB + 121) % 128;
		// The new value is stored before the parity check, so it stays in place even if the method
		// then throws.
		this.mRel = rel;
		int counter = stateB + 39;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			throw null;
		}
	}

	public String getHref()
	{
    	stateA = (stateB + 79) % 128;
		String result = mHref;
		int counter = stateB + 27;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			((Object) null).hashCode();
			throw null;
		}
		return result;
	}

	public void setHref(String href)
	{
    	stateA = (stateB + 81) % 128;
		// As in setRel, the field is written before the counter check runs.
		this.mHref = href;
		int counter = stateB + 67;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
	    	stateB = (stateA + 73) % 128;
	    	int counter = stateA + 51;
	    	stateB = counter % 128;
	    	if (counter % 2 != 0)
	    	{
	    		throw null;
	    	}
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		int counter = stateB + 29;
		stateA = counter % 128;
		if (counter % 2 == 0)
		{
			obj.getClass();
			throw null;
		}
		// getClass equality, so a subclass instance with the same rel and href is still unequal.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		Link rhs = (Link) obj;
		// Strings are compared with equals, so matching is case-sensitive, and null matches only
		// null.
		boolean equal = new EqualsBuilder().append(this.mRel, rhs.mRel).append(this.mHref, rhs.mHref)
				.isEquals();
    	stateB = (stateA + 75) % 128;
		return equal;
	}

	@Override
	public int hashCode()
	{
		// The hash is computed before the counters change and uses the same two fields as equals.
		int hash = new HashCodeBuilder(17, 37).append(this.mRel).append(this.mHref).toHashCode();
		int counter = stateA + 99;
		stateB = counter % 128;
		if (counter % 2 != 0)
		{
			throw null;
		}
		return hash;
	}
}
