/*
 * Holds one OperationHeader as the Gson-exposed "header" member. A request is valid only when that
 * header exists and accepts the isRequest flag passed to isValid. Equality and hash code both rest
 * on the header alone. Most methods also step two class-wide counters, and setHeader or equals can
 * throw depending on their parity, so whether a call finishes depends on earlier calls on any
 * instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Base request carrying an {@link OperationHeader}
 *
 */
public class BaseHeaderRequest extends BaseJsonObject {
	// State counters stepped by the accessors; some parities lead to a throwing branch.
	private static int flowState = 1;
	/**
	 * Starts at 0. Both counters are static and shared by every instance.
	 */
	private static int flowMirror;
	private static final long serialVersionUID = 42L;

	/**
	 * Left null by the no-argument constructor, so isValid returns false until a header is
	 * supplied.
	 */
	@Expose
	@SerializedName("header")
	private OperationHeader mHeader;

	/**
	 * Constructor
	 */
	public BaseHeaderRequest() {
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param header
	 *            Fido Operation Header
	 */
	public BaseHeaderRequest(OperationHeader header) {
		// Skips init, so the counters are not stepped on this path.
		mHeader = header;
	}

	private void init() {
		// Example: with flowMirror 0, flowState becomes 77 and flowMirror becomes (77+91)%128 =
		// 40.
		int i = flowState = (flowMirror + 77) % 128;
		mHeader = null;
		flowMirror = (i + 91) % 128;
	}

	/**
	 * Validate Request
	 * 
	 * @param isRequest
	 *            passed on to the header's validation
	 * 
	 * @return {@code true} if valid. {@code false} otherwise
	 */
	public boolean isValid(final boolean isRequest) {
		int i = (flowState + 85) % 128;
		flowMirror = i;
		final OperationHeader header = mHeader;
		// A null header returns false without calling into OperationHeader.
		if (header != null) {
			i += 115;
			flowState = i % 128;
			if (header.isValid(isRequest)) {
				flowMirror = (flowState + 107) % 128;
				return true;
			}
		}
		return false;
	}
	
	public OperationHeader getHeader() {
		flowState = (flowMirror + 89) % 128;
		final OperationHeader header = mHeader;
		flowMirror = (flowState + 91) % 128;
		return header;
	}
	
	public void setHeader(final OperationHeader header) {
		int state = flowState;
		int i = state + 113;
		flowMirror = i % 128;
		// Starting from flowState 1, i is 114 and even, so the header is stored and flowMirror
		// ends at 54. On an odd sum the header is stored before the throw, so the field changes
		// even though the call fails.
		if (i % 2 != 0) {
			mHeader = header;
			((Object) null).hashCode();
			throw null;
		}
		mHeader = header;
		state += 53;
		flowMirror = state % 128;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			int i = flowMirror + 119;
			flowState = i % 128;
			if (i % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			return true;
		}

		// Requires the exact class, so a subclass instance never equals this one.
		if (object == null || getClass() != object.getClass()) {
			flowState = (flowMirror + 61) % 128;
			return false;
		}

		final BaseHeaderRequest rhs = (BaseHeaderRequest) object;
		// Two requests whose headers are both null compare equal.
		return new EqualsBuilder().append(mHeader, rhs.mHeader).isEquals();
	}

	@Override
	public int hashCode() {
		final int result =  new HashCodeBuilder(17, 37)
		.append(mHeader).toHashCode();
		flowMirror = (flowState + 119) % 128;
		return result;
	}
}
