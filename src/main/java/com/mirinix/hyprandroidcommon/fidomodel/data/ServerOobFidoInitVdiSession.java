package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 *   Session payload included in the FIDO Init request for VDI sessions
 *   Subclass of ServerOobSessionBase
 *   Dependency on android.text.TextUtils
 *   Dependency on com.google.gson.annotations.Expose/SerializedName
 *   Dependency on org.apache.commons.lang3.builder.EqualsBuilder/HashCodeBuilder
 */
public class ServerOobFidoInitVdiSession extends ServerOobSessionBase {
	// Define variables used for serialization
	private static final long serialVersionUID = 42;

	// Define fields annotated for serialization
	@SerializedName("machine")
	@Expose
	private String	mMachine;

	@SerializedName("deviceId")
	@Expose
	private String	mDeviceId;

	@SerializedName("machineUserName")
	@Expose
	private String	mMachineUserName;

    // Then the constructors
	public ServerOobFidoInitVdiSession() {
		super(); 
		init();
	}

	public ServerOobFidoInitVdiSession(final String machineName, final String deviceId,
											final String vdiMachineUserName) {
		super(); 
		init();
		
		// Values are stored as given. A null overwrites the empty default and makes isValid()
		// return false.
		mMachine = machineName;
		mDeviceId = deviceId;
		mMachineUserName = vdiMachineUserName;
	}

	// Add this method to all top level classes and reference that method within each constructor
	private void init() {
		// Empty defaults keep all three fields non-null, but a new session stays invalid until
		// each one is set.
		mMachine = "";
		mDeviceId = "";
		mMachineUserName = "";
	}
	
	@Override
	public boolean isValid() {
		// All three fields must be non-empty. TextUtils.isEmpty rejects null and "", while
		// whitespace-only values pass.
		return (!TextUtils.isEmpty(mMachine) && !TextUtils.isEmpty(mDeviceId) && 
					!TextUtils.isEmpty(mMachineUserName));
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
	 * @param deviceId the device id to set
	 */
	public void setDeviceId(final String deviceId) {
		mDeviceId = deviceId;
	}

	/**
	 * @return the mMachineUserName
	 */
	public String getMachineUserName() {
		return mMachineUserName;
	}

	/**
	 * @param vdiMachineUserName the machine user name to set
	 */
	public void setMachineUserName(final String vdiMachineUserName) {
		mMachineUserName = vdiMachineUserName;
	}

    //--------------------------------------------------------------------------

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;

        // The classes must match exactly, so this never equals a ServerOobFidoInitNoIdSession,
        // even one with the same machine and device id.
        if (obj == null || (getClass() != obj.getClass()))
            return false;

        ServerOobFidoInitVdiSession that = (ServerOobFidoInitVdiSession) obj;

        // State from ServerOobSessionBase is compared through super.equals(), along with the three
        // fields.
        return new EqualsBuilder()
                .appendSuper(super.equals(obj))
                .append(mMachine, that.mMachine)
                .append(mDeviceId, that.mDeviceId)
                .append(mMachineUserName, that.mMachineUserName)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Mirrors equals() with the parent hash plus the same three fields, so equal sessions hash
        // alike.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mMachine)
                .append(mDeviceId)
                .append(mMachineUserName)
                .toHashCode();
    }
}
