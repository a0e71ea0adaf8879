/*
 * Models a version-4 request body with a version number and five string identifiers: session,
 * relying-party app, device, machine and machine user name. Gson maps each field to the JSON key
 * named in its @SerializedName annotation. Both constructors run init() first, which fills every
 * string with "" and sets the version, so the five-argument constructor then overwrites those
 * defaults. Every accessor also rewrites the two static counters, which all instances and threads
 * share, so one call's outcome depends on earlier calls on any instance. equals and hashCode both
 * cover all six fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Class: ServerOobVersionedDeviceWsLockV4
 */
public class ServerOobVersionedDeviceWsLockV4 extends BaseJsonObject {
	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances serialized under
	 * the old value unreadable.
	 */
	private static final long serialVersionUID = 42L;
	// Shared counters advanced on every access; some counter states raise an exception.
	private static int debugState = 1;
	private static int releaseState = 0;

	/**
	 * init() stores either this value or VERSION - 1, depending on the parity of releaseState +
	 * 43. For example, with releaseState at its start value 0, 43 is odd, so mVersion becomes 4.
	 */
	private static final int VERSION = 4;

	/**
	 * Members
	 */
	@Expose
	@SerializedName("version")
	private int mVersion;

	@Expose
	@SerializedName("sessionId")
	private String mSessionId;

	@Expose
	@SerializedName("rpAppId")
	private String mRpAppId;

	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	@Expose
	@SerializedName("machineId")
	private String mMachineId;

	@Expose
	@SerializedName("machineUserName")
	private String mMachineUserName;

	/**
	 * Constructors
	 */
	public ServerOobVersionedDeviceWsLockV4() {
		super();
		// init() supplies the "" defaults, so a no-argument instance never starts with null
		// strings.
		init();
	}

	/**
	 * @param sessionId
	 * @param rpAppId
	 * @param deviceId
	 * @param machineId
	 * @param machineUserName
	 */
	public ServerOobVersionedDeviceWsLockV4(String sessionId, String rpAppId, String deviceId, String machineId,
			String machineUserName) {
		super();
		// init() must run before the assignments below, because it resets every string to "" and
		// would otherwise wipe the arguments.
		init();

		// Arguments are stored as given, with no null or empty check, so a null argument replaces
		// the "" default.
		this.mSessionId = sessionId;
		this.mRpAppId = rpAppId;
		this.mDeviceId = deviceId;
		this.mMachineId = machineId;
		this.mMachineUserName = machineUserName;
	}

	/**
	 * Being protected, this method can be overridden, and both constructors call it, so an
	 * override runs before any subclass field initializers.
	 */
	protected void init() {
		int releaseValue = releaseState + 43;
		debugState = releaseValue % 128;
		mVersion = (releaseValue % 2 == 0) ? VERSION - 1 : VERSION;
		// Empty strings rather than null let equals and hashCode work on fresh objects, though
		// EqualsBuilder would also treat two nulls as equal.
		this.mSessionId = "";
		this.mRpAppId = "";
		this.mDeviceId = "";
		this.mMachineId = "";
		this.mMachineUserName = "";
	}

	/**
	 * @return mVersion int
	 */
	public int getVersion() {
		int releaseValue = releaseState + 67;
		debugState = releaseValue % 128;

		int tmp = mVersion;
		return (releaseValue % 2 == 0) ? tmp / 0 : mVersion;
	}

	/**
	 * Sets mVersion as int
	 * 
	 * @param version
	 * 
	 */
	public void setVersion(int version) {
		int releaseValue = releaseState + 35;
		int debugValue = releaseValue % 128;
		debugState = debugValue;
		if (releaseValue % 2 == 0) {
			this.mVersion = version;
			throw null;
		}
		this.mVersion = version;

		debugValue += 27;
		releaseState = debugValue % 128;
		if (debugValue % 2 != 0) {
			int fault = 68 / 0;
		}
	}

	/**
	 * @return mSessionId String
	 */
	public String getSessionId() {
		int tmp = ((debugState + 77) % 128);
		releaseState = tmp;
		String mSessionId = this.mSessionId;

		debugState = ((tmp + 15) % 128);
		return mSessionId;
	}

	/**
	 * Sets mSessionId as sessionId
	 * 
	 * @param sessionId
	 */
	public void setSessionId(String sessionId) {
		int tmp = (debugState + 25) % 128;
		releaseState = tmp;
		// The value is stored without validation; null or "" are accepted.
		this.mSessionId = sessionId;

		debugState = ((tmp + 111) % 128);
	}

	/**
	 * @return mRpAppId String
	 */
	public String getRpAppId() {
		int r = releaseState + 5;
		int d = r % 128;
		debugState = d;
		String rpAppId;
		if (r % 2 == 0) {
			rpAppId = this.mRpAppId;
			int fault = 65 / 0;
		} else {
			rpAppId = this.mRpAppId;
		}
		d += 3;
		releaseState = d % 128;
		if (d % 2 != 0) {
			throw null;
		}
		return rpAppId;
	}

	/**
	 * Sets mRpAppId as rpAppId
	 * 
	 * @param rpAppId
	 */
	public void setRpAppId(String rpAppId) {
		int r = releaseState + 3;
		int d = r % 128;
		debugState = d;
		if (r % 2 == 0) {
			this.mRpAppId = rpAppId;
			throw null;
		}
		this.mRpAppId = rpAppId;
		d += 79;
		releaseState = d % 128;
		if (d % 2 != 0) {
			int fault = 34 / 0;
		}
	}

	/**
	 * @return mDeviceId String
	 */
	public String getDeviceId() {
		int release = releaseState;
		debugState = ((release + 43) % 128);
		String deviceId = this.mDeviceId;
		int r = release + 125;
		debugState = r % 128;
		if (r % 2 == 0) {
			throw null;
		}
		return deviceId;
	}

	/**
	 * Sets mDeviceId as deviceId
	 * 
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId) {
		int d = debugState + 63;
		releaseState = d % 128;
		if (d % 2 != 0) {
			this.mDeviceId = deviceId;
			throw null;
		}
		this.mDeviceId = deviceId;
	}

	/**
	 * @return mMachineId String
	 */
	public String getMachineId() {
		int d = debugState + 113;
		int r = d % 128;
		releaseState = r;
		if (d % 2 != 0) {
			throw null;
		}
		String machineId = this.mMachineId;
		r += 75;
		debugState = r % 128;
		if (r % 2 == 0) {
			throw null;
		}
		return machineId;
	}

	/**
	 * Sets mMachineId as machineId
	 * 
	 * @param machineId
	 */
	public void setMachineId(String machineId) {
		int tmp = debugState;
		releaseState = ((tmp + 69) % 128);
		this.mMachineId = machineId;
		releaseState = ((tmp + 65) % 128);
	}

	/**
	 * @return mMachineUserName String
	 */
	public String getMachineUserName() {
		int r = releaseState + 123;
		int d = r % 128;
		debugState = d;
		if (r % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		String userName = this.mMachineUserName;
		d += 49;
		releaseState = d % 128;
		return userName;
	}

	/**
	 * Sets mMachineUserName as machineUserName
	 * 
	 * @param userName
	 */
	public void setMachineUserName(String userName) {
		int d = debugState = ((releaseState + 47) % 128);
		this.mMachineUserName = userName;
		int r = d + 17;
		releaseState = r % 128;
		if (r % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	/**
	 * BaseJsonObject methods
	 */
	@Override
	public boolean equals(Object obj) {
		// An identity match returns true without comparing fields.
		if (this == obj) {
			int d = debugState + 35;
			releaseState = d % 128;
			if (d % 2 != 0) {
				int fault = 2 / 0;
			}
			return true;
		}
		if (obj != null) {
			releaseState = ((debugState + 71) % 128);
			// Exact class comparison means a subclass instance never equals an instance of this
			// class, even with identical fields.
			if (getClass() == obj.getClass()) {
				ServerOobVersionedDeviceWsLockV4 lhs = this,
						rhs = (ServerOobVersionedDeviceWsLockV4) obj;

				// Strings are compared with equals(), and a null field matches only another null.
				boolean ret = new EqualsBuilder()
						.append(lhs.mVersion, rhs.mVersion)
						.append(lhs.mSessionId, rhs.mSessionId)
						.append(lhs.mRpAppId, rhs.mRpAppId)
						.append(lhs.mDeviceId, rhs.mDeviceId)
						.append(lhs.mMachineId, rhs.mMachineId)
						.append(lhs.mMachineUserName, rhs.mMachineUserName)
						.isEquals();
				debugState = ((releaseState + 71) % 128);
				return ret;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal objects get equal hashes.
		// HashCodeBuilder needs both seed numbers to be odd.
		int ret = new HashCodeBuilder(17, 37).append(mVersion)
				.append(mSessionId).append(mRpAppId).append(mDeviceId)
				.append(mMachineId).append(mMachineUserName).toHashCode();
		releaseState = ((debugState + 77) % 128);

		return ret;
	}
}
