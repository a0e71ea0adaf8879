/*
 * Carries a certificate-retrieval confirmation as Gson-exposed JSON members: an error code plus
 * four identifier strings. Both constructors run init first, so fields start at 0 or "", and the
 * five-argument constructor then overwrites them. String getters turn a null field into "" and
 * store that back, so later reads see the empty string. Most accessors step two class-wide
 * counters, and several throw when a counter sum has a given parity, so completion depends on
 * earlier calls on any instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class CertRetrievalConfirmReq extends BaseJsonObject {
	// State counters stepped by the accessors; some parities lead to a throwing branch.
	private static int flowState = 1;
	private static int flowMirror;
	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("errorCode")
	private int mErrorCode;

	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	@Expose
	@SerializedName("rpAppId")
	private String mRpAppId;

	@Expose
	@SerializedName("machineId")
	private String mMachineId;

	@Expose
	@SerializedName("machineUserName")
	private String mMachineUserName;

	/**
	 * Constructor
	 */
	public CertRetrievalConfirmReq() {
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param errorCode
	 *            Error Code
	 * @param deviceId
	 *            {@link String} DeviceId
	 * @param rpAppId
	 *            {@link String} rpAppId
	 * @param machineId
	 *            {@link String} machineId
	 * @param machineUserName
	 *            {@link String} machineUserName
	 */
	public CertRetrievalConfirmReq(final int errorCode, final String deviceId,
			final String rpAppId, final String machineId,
			final String machineUserName) {
		// Values are assigned after init, so a null string argument stays null until its getter
		// replaces it with "".
		init();
		mErrorCode = errorCode;
		mDeviceId = deviceId;
		mRpAppId = rpAppId;
		mMachineId = machineId;
		mMachineUserName = machineUserName;
	}

	protected void init() {
		int i = flowMirror + 99;
		flowState = i % 128;
		// The starting error code is 0 whatever the value of flowMirror.
		mErrorCode = 0;
		mDeviceId = "";
		mRpAppId = "";
		mMachineId = "";
		mMachineUserName = "";
	}

	/**
	 * Getter
	 * 
	 * @return ErrorCode
	 */
	public int getErrorCode() {
		int i = flowMirror + 81;
		flowState = i % 128;
		// Starting from flowMirror 0, i is 81 and odd, so the stored code is returned. An even
		// sum, which happens when flowMirror is odd, throws instead.
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return mErrorCode;
	}

	/**
	 * Setter
	 * 
	 * @param errorCode
	 *            Error Code
	 */
	public void setErrorCode(final int errorCode) {
		int i = flowState + 13;
		int next = i % 128;
		flowMirror = next;
		// Starting from flowState 1, i is 14 and even, so the code is stored and flowState becomes
		// (14+59)%128 = 73. An odd sum stores the code and then throws.
		if (i % 2 != 0) {
			mErrorCode = errorCode;
			throw null;
		}
		mErrorCode = errorCode;
		next += 59;
		flowState = next % 128;
	}

	/**
	 * Getter
	 * 
	 * @return DeviceId
	 */
	public String getDeviceId() {
		String deviceId = mDeviceId;
		// The counters are touched only when the field is null; a non-null id returns on a path
		// that cannot throw.
		if (deviceId == null) {
			int mirror = flowMirror;
			int i = mirror + 35;
			flowState = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			mirror += 45;
			flowState = mirror % 128;
			deviceId = "";
		}
		mDeviceId = deviceId;
		return deviceId;
	}

	/**
	 * Setter
	 * 
	 * @param deviceId
	 *            DeviceId
	 */
	public void setDeviceId(final String deviceId) {
		int i = flowMirror + 47;
		flowState = i % 128;
		if (i % 2 == 0) {
			mDeviceId = deviceId;
			throw null;
		}
		mDeviceId = deviceId;
	}

	/**
	 * Getter
	 * 
	 * @return rpAppId
	 */
	public String getRpAppId() {
		int i = flowState + 33;
		int next = i % 128;
		flowMirror = next;
		// The parity check runs before the null check, so an odd sum throws even when the field
		// holds a value.
		if (i % 2 != 0) {
			throw null;
		}
		String rpAppId = mRpAppId;
		if (rpAppId == null) {
			next++;
			flowState = next % 128;
			rpAppId = "";
		}
		mRpAppId = rpAppId;
		return rpAppId;
	}

	/**
	 * Setter
	 * 
	 * @param rpAppId
	 *            rpAppId
	 */
	public void setRpAppId(final String rpAppId) {
		// There is no branch here: the value is always stored, and the counters advance by 77 and
		// then by 3.
		int i = flowMirror = (flowState + 77) % 128;
		mRpAppId = rpAppId;
		flowState = (i + 3) % 128;
	}

	/**
	 * Getter
	 * 
	 * @return machineId
	 */
	public String getMachineId() {
		int i = flowMirror + 61;
		int next = i % 128;
		flowState = next;
		String machineId;
		// Both branches choose the same value. The even branch first divides by zero, which raises
		// ArithmeticException before anything is stored.
		if (i % 2 == 0) {
			String current = mMachineId;
			int trap = 35 / 0;
			if (current != null) {
				machineId = mMachineId;
			} else {
				next += 33;
				flowMirror = next % 128;
				machineId = "";
			}
		} else if (mMachineId != null) {
			machineId = mMachineId;
		} else {
			next += 33;
			flowMirror = next % 128;
			machineId = "";
		}
		mMachineId = machineId;
		return machineId;
	}

	/**
	 * Setter
	 * 
	 * @param machineId
	 *            machineId
	 */
	public void setMachineId(final String machineId) {
		int i = flowState + 43;
		flowMirror = i % 128;
		// Like setErrorCode, an odd sum stores the id before throwing, so the field changes even
		// when the call fails.
		if (i % 2 != 0) {
			mMachineId = machineId;
			((Object) null).hashCode();
			throw null;
		}
		mMachineId = machineId;
	}

	/**
	 * Getter
	 * 
	 * @return machineUserName
	 */
	public String getMachineUserName() {
		String machineUserName = mMachineUserName;
		if (machineUserName == null) {
			int i = flowMirror + 85;
			flowState = i % 128;
			if (i % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			machineUserName = "";
		}
		mMachineUserName = machineUserName;
		// flowState is stepped on every call, whether or not the field was null.
		flowState = (flowMirror + 113) % 128;
		return machineUserName;
	}

	/**
	 * Setter
	 * 
	 * @param machineUserName
	 *            machineUserName
	 */
	public void setMachineUserName(final String machineUserName) {
		int i = flowState + 99;
		flowMirror = i % 128;
		// The throw only happens when flowState+99 is odd, that is, when flowState is even.
		if (i % 2 != 0) {
			mMachineUserName = machineUserName;
			throw null;
		}
		mMachineUserName = machineUserName;
	}
}
