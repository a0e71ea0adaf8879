/*
 * Models the client-session block of an asynchronous registration start response: session type,
 * relying-party app id and URL, version, action id, a flag for skipping WebSocket registration,
 * and details of the requesting machine. init() sets every string field to "" and the flag to
 * false. Each string getter turns a null field into "", stores it and returns it, so reads never
 * yield null even after a setter stored null or a JSON value was missing. The boolean flag has no
 * null state and is returned as stored.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRegStartRespClient extends BaseJsonObject {
	private static int releaseCounter;
	private static int debugCounter = 1;

	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("sessionType")
	private String mSessionType;

	@Expose
	@SerializedName("rpAppId")
	private String mRpAppId;

	@Expose
	@SerializedName("rpUrl")
	private String mRpUrl;

	@Expose
	@SerializedName("version")
	private String mVersion;

	@Expose
	@SerializedName("actionId")
	private String mActionId;

	/**
	 * A primitive, so it defaults to false when the JSON omits it or gives null, and it needs no
	 * null handling in its getter.
	 */
	@Expose
	@SerializedName("skipWsRegistration")
	private boolean mSkipWsRegistration;

	@Expose
	@SerializedName("machineId")
	private String mMachineId;

	@Expose
	@SerializedName("machineName")
	private String mMachineName;

	@Expose
	@SerializedName("machineType")
	private String mMachineType;

	@Expose
	@SerializedName("machineUserName")
	private String mMachineUserName;

	public AsyncRegStartRespClient() {
		init();
	}

	/**
	 * Gives every field a non-empty-safe default ("" or false) so that a freshly built object
	 * serializes without null values.
	 */
	private void init() {
		debugCounter = (releaseCounter + 49) % 128;
		mSessionType = "";
		mRpAppId = "";
		mRpUrl = "";
		mVersion = "";
		mSkipWsRegistration = false;
		mActionId = "";

		mMachineId = "";
		mMachineName = "";
		mMachineType = "";
		mMachineUserName = "";
		debugCounter = (releaseCounter + 31) % 128;
	}

	/**
	 * Like the other string getters here, it normalises only null; "" and other values pass
	 * through unchanged.
	 */
	public String getActionId() {
		String ret;
		if (mActionId != null) {
			ret = mActionId;
			releaseCounter = (debugCounter + 11) % 128;

		} else {
			ret = "";
			releaseCounter = (debugCounter + 3) % 128;

		}
		mActionId = ret;
		return ret;
	}

	public void setActionId(String actionId) {
		releaseCounter = (debugCounter + 75) % 128;

		mActionId = actionId;
		releaseCounter = (debugCounter + 97) % 128;

	}

	/**
	 * Writes the result back, so after a null was set this returns "" on every later call.
	 */
	public String getMachineId() {
		String ret;
		if (mMachineId != null) {
			ret = mMachineId;
			debugCounter = (releaseCounter + 103) % 128;
		} else {
			debugCounter = (releaseCounter + 115) % 128;
			ret = "";
		}
		mMachineId = ret;
		return ret;
	}

	public void setMachineId(String machineId) {
		debugCounter = (releaseCounter + 101) % 128;
		mMachineId = machineId;
	}

	/**
	 * Returns "" for a null machine name and keeps it in the field.
	 */
	public String getMachineName() {
		String ret;
		debugCounter = (releaseCounter + 47) % 128;
		if (mMachineName != null) {
			ret = mMachineName;
			releaseCounter = (debugCounter + 61) % 128;
		} else {
			ret = "";
		}
		mMachineName = ret;
		releaseCounter = (debugCounter + 85) % 128;
		return ret;
	}

	public void setMachineName(String machineName) {
		debugCounter = (releaseCounter + 45) % 128;
		mMachineName = machineName;
	}

	/**
	 * Null check is inverted compared with the getters above, but the result is the same: null
	 * gives "", anything else is returned as is.
	 */
	public String getMachineType() {
		String ret;

		releaseCounter = (debugCounter + 121) % 128;

		if (mMachineType == null) {
			ret = "";
			debugCounter = (releaseCounter + 125) % 128;
		} else {
			releaseCounter = (debugCounter + 29) % 128;

			ret = mMachineType;
		}
		mMachineType = ret;
		return ret;
	}

	public void setMachineType(String machineType) {
		releaseCounter = (debugCounter + 25) % 128;
		mMachineType = machineType;

	}

	/**
	 * A null user name becomes "" and is stored.
	 */
	public String getMachineUserName() {
		debugCounter = (releaseCounter + 111) % 128;
		String ret;
		if (mMachineUserName == null) {
			ret = "";
			releaseCounter = (debugCounter + 23) % 128;

		} else {
			debugCounter = (releaseCounter + 99) % 128;
			ret = mMachineUserName;

		}
		mMachineUserName = ret;
		return ret;
	}

	public void setMachineUserName(String machineUserName) {
		debugCounter = (releaseCounter + 59) % 128;

		mMachineUserName = machineUserName;
		debugCounter = (releaseCounter + 41) % 128;

	}

	/**
	 * Reads the "rpAppId" value; null is returned as "".
	 */
	public String getRpAppId() {
		String ret;
		debugCounter = (releaseCounter + 69) % 128;

		if (mRpAppId != null) {
			ret = mRpAppId;
			releaseCounter = (debugCounter + 45) % 128;
		} else {
			ret = "";
		}
		mRpAppId = ret;
		return ret;
	}

	/**
	 * The parameter is named appId, but it sets the "rpAppId" field read by getRpAppId.
	 */
	public void setRpAppId(String appId) {
		releaseCounter = (debugCounter + 109) % 128;

		mRpAppId = appId;
		debugCounter = (releaseCounter + 19) % 128;

	}

	/**
	 * Returns the relying-party URL, or "" when it is null.
	 */
	public String getRpUrl() {
		String ret;
		debugCounter = (releaseCounter + 81) % 128;

		if (mRpUrl != null) {
			ret = mRpUrl;
			debugCounter = (releaseCounter + 115) % 128;

		} else {
			ret = "";
		}
		mRpUrl = ret;
		return ret;
	}

	public void setRpUrl(String rpUrl) {
		releaseCounter = (debugCounter + 3) % 128;

		mRpUrl = rpUrl;
		releaseCounter = (debugCounter + 39) % 128;
	}

	/**
	 * Returns the field after it has been normalised, which is the same value as ret.
	 */
	public String getSessionType() {

		String ret;

		releaseCounter = (debugCounter + 43) % 128;

		if (mSessionType == null) {

			ret = "";

			debugCounter = (releaseCounter + 41) % 128;

		} else {
			ret = mSessionType;
		}

		mSessionType = ret;

		releaseCounter = (debugCounter + 95) % 128;

		return mSessionType;
	}

	public void setSessionType(String sessionType) {
		debugCounter = (releaseCounter + 51) % 128;

		mSessionType = sessionType;
		debugCounter = (releaseCounter + 79) % 128;
	}

	/**
	 * Null is returned as "" and stored; other versions are returned unchanged.
	 */
	public String getVersion() {
		String ret;
		releaseCounter = (debugCounter + 119) % 128;

		if (mVersion != null) {
			ret = mVersion;
			debugCounter = (releaseCounter + 77) % 128;

		} else {
			ret = "";
		}
		mVersion = ret;
		debugCounter = (releaseCounter + 35) % 128;

		return ret;
	}

	public void setVersion(String version) {
		debugCounter = (releaseCounter + 109) % 128;

		mVersion = version;
		releaseCounter = (debugCounter + 87) % 128;

	}

	/**
	 * Returns the stored flag; false unless a setter or deserialized JSON set it to true.
	 */
	public boolean getSkipWsRegistration() {
		releaseCounter = (debugCounter + 51) % 128;

		boolean ret = mSkipWsRegistration;
		debugCounter = (releaseCounter + 101) % 128;

		return ret;
	}

	/**
	 * Stores the flag that is serialized under "skipWsRegistration".
	 */
	public void setSkipWsRegistration(boolean skipWsRegistration) {

		debugCounter = (releaseCounter + 71) % 128;

		mSkipWsRegistration = skipWsRegistration;
		debugCounter = (releaseCounter + 55) % 128;
	}

}
