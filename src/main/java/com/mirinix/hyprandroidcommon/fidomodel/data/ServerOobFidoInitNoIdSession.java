package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *   Session payload included in the FIDO Init request
 *   Subclass of ServerOobSessionBase
 *   Dependency on android.text.TextUtils
 *   Dependency on com.google.gson.annotations.Expose/SerializedName
 *   Dependency on org.apache.commons.lang3.builder.EqualsBuilder/HashCodeBuilder
 */
public class ServerOobFidoInitNoIdSession extends ServerOobSessionBase {
	// Define variables used for serialization
	private static final long serialVersionUID = 42;

	// Define fields annotated for serialization
	@SerializedName("machine")
	@Expose
	private String	mMachine;
	@SerializedName("deviceId")
	@Expose
	private String	mDeviceId;

    // Then the constructors
	public ServerOobFidoInitNoIdSession() {
		super(); 
		init();
	}

	public ServerOobFidoInitNoIdSession(final String machineName, final String deviceId) {
		super(); 
		init();
		
		// Arguments are stored as given. A null replaces the empty default and makes isValid()
		// return false.
		mMachine = machineName;
		mDeviceId = deviceId;
	}

	// Add this method to all top level classes and reference that method within each constructor
	private void init() {
		// Empty defaults keep both fields non-null, but a new session stays invalid until both are
		// set.
		mMachine = "";
		mDeviceId = "";
	}

	@Override
	public boolean isValid() {
		// TextUtils.isEmpty treats null and "" alike, so both fail. A whitespace-only value such
		// as " " passes.
		return (!TextUtils.isEmpty(mMachine) && !TextUtils.isEmpty(mDeviceId));
	}

	//--------------------------------------------------------------------------
	// Getter/Setter methods for private data fields
	//--------------------------------------------------------------------------

	/**
	 * @return the mMachine
	 */
	public String getMachine() {
		return mMachine;
	}

	/**
	 * @param machineName the machine name to set
	 */
	public void setMachine(final String machineName) {
		mMachine = machineName;
	}

	/**
	 * @return the mDeviceId
	 */
	public String getDeviceId() {
		return mDeviceId;
	}

	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(final String deviceId) {
		mDeviceId = deviceId;
	}

    //--------------------------------------------------------------------------
    @Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if ((other == null) || (getClass() != other.getClass())) {
			return false;
		}
		ServerOobFidoInitNoIdSession rhs = (ServerOobFidoInitNoIdSession) other;

		// Only the machine and device id are compared; state held in ServerOobSessionBase plays no
		// part.
		return new EqualsBuilder()
	     	.append(mMachine, rhs.mMachine)
	     	.append(mDeviceId, rhs.mDeviceId)
	     	.isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals() compares, so equal sessions hash alike.
		return new HashCodeBuilder(17, 37)
			.append(mMachine)
			.append(mDeviceId)
			.toHashCode();
    }
}
