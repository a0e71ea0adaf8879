/*
 * Carries the device id, relying-party app id, machine user name and machine id of a
 * certificate-retrieval request as Gson-exposed JSON members. Both constructors reset every field
 * to "" through init before applying any value. Getters replace a null field with "" and store it
 * back, so callers never receive null. Accessors step two class-wide counters, and only init,
 * setDeviceId and setRpAppId can throw, each depending on a counter's parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class CertRetrievalReq extends BaseJsonObject {
	// State counters stepped by the accessors; some parities lead to a throwing branch.
	private static int flowState = 1;
	private static int flowMirror;
	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	@Expose
	@SerializedName("rpAppId")
	private String mRpAppId;

	@Expose
	@SerializedName("machineUserName")
	private String mMachineUserName;

	@Expose
	@SerializedName("machineId")
	private String mMachineId;

	/**
	 * Constructor
	 */
	public CertRetrievalReq() {
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param deviceId
	 *            {@link String}
	 * 
	 * @param rpAppId
	 *            {@link String}
	 * 
	 * @param machineUserName
	 *            {@link String}
	 * 
	 * @param machineId
	 *            {@link String}
	 */
	public CertRetrievalReq(final String deviceId, final String rpAppId,
			final String machineUserName, final String machineId) {
		// Arguments are stored as given after init, so a null survives until its getter reads it.
		init();
		mDeviceId = deviceId;
		mRpAppId = rpAppId;
		mMachineUserName = machineUserName;
		mMachineId = machineId;
	}

	protected void init() {
		// Both flowState writes use this one snapshot of flowMirror. Example: flowMirror 0 gives
		// 117, then 33, which is odd, so init completes without dividing by zero.
		int mirror = flowMirror;
		flowState = (mirror + 117) % 128;
		mDeviceId = "";
		mRpAppId = "";
		mMachineUserName = "";
		mMachineId = "";
		int i = mirror + 33;
		flowState = i % 128;
		if (i % 2 == 0) {
			int trap = 1 / 0;
		}
	}

	/**
	 * Getter
	 * 
	 * @return DeviceID {@link String}
	 */
	public String getDeviceId() {
		int state = flowState;
		flowMirror = (state + 115) % 128;
		String deviceId = mDeviceId;
		// Example: from flowState 1, flowMirror goes to 116, then to 124 if the field is null, and
		// ends at 66 either way.
		if (deviceId == null) {
			flowMirror = (state + 123) % 128;
			deviceId = "";
		}
		mDeviceId = deviceId;
		state += 65;
		flowMirror = state % 128;
		return deviceId;
	}

	/**
	 * Setter
	 * 
	 * @param deviceId
	 *            deviceId
	 */
	public void setDeviceId(final String deviceId) {
		int i = flowMirror = (flowState + 47) % 128;
		mDeviceId = deviceId;
		int next = i + 123;
		flowState = next % 128;
		// The field is already stored when this check runs, so a throw leaves the new value in
		// place.
		if (next % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * Getter
	 * 
	 * @return RpAppId {@link String}
	 */
	public String getRpAppId() {
		String rpAppId = mRpAppId;
		if (rpAppId == null) {
			flowMirror = (flowState + 29) % 128;
			rpAppId = "";
		}
		mRpAppId = rpAppId;
		flowMirror = (flowState + 75) % 128;
		return rpAppId;
	}

	/**
	 * Setter
	 * 
	 * @param rpAppId
	 *            RpAppId
	 */
	public void setRpAppId(final String rpAppId) {
		int i = flowMirror + 73;
		flowState = i % 128;
		// An even sum, which happens when flowMirror is odd, stores the value and then throws.
		if (i % 2 == 0) {
			mRpAppId = rpAppId;
			((Object) null).hashCode();
			throw null;
		}
		mRpAppId = rpAppId;
	}

	/**
	 * Getter
	 * 
	 * @return MachineUserName {@link String}
	 */
	public String getMachineUserName() {
		int state = flowState;
		flowMirror = (state + 79) % 128;
		String machineUserName = mMachineUserName;
		if (machineUserName == null) {
			state += 51;
			flowMirror = state % 128;
			machineUserName = "";
		}
		mMachineUserName = machineUserName;
		return machineUserName;
	}

	/**
	 * Setter
	 * 
	 * @param machineUserName
	 *            MachineUserName
	 */
	public void setMachineUserName(final String machineUserName) {
		int mirror = flowMirror;
		flowState = (mirror + 51) % 128;
		mMachineUserName = machineUserName;
		// There is no branch: the value is always stored, and only flowState moves, ending at
		// flowMirror+81 mod 128.
		flowState = (mirror + 81) % 128;
	}

	/**
	 * Getter
	 * 
	 * @return MachineId {@link String}
	 */
	public String getMachineId() {
		int state = flowState;
		int i = (state + 47) % 128;
		flowMirror = i;
		String machineId = mMachineId;
		// A null field moves flowMirror, while a present one moves flowState, so which counter
		// changes depends on the field.
		if (machineId == null) {
			state += 115;
			flowMirror = state % 128;
			machineId = "";
		} else {
			i += 47;
			flowState = i % 128;
		}
		mMachineId = machineId;
		return machineId;
	}

	/**
	 * Setter
	 * 
	 * @param machineId
	 *            MachineId
	 */
	public void setMachineId(final String machineId) {
		int state = flowState;
		flowMirror = (state + 15) % 128;
		mMachineId = machineId;
		flowMirror = (state + 17) % 128;
	}
}
