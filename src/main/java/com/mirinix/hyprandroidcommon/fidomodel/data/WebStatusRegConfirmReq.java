/*
 * Holds one Gson-mapped confirmation entry that pairs a web-side user name and machine id with a
 * workstation user name and id, plus an integer error code. Both constructors call init, which
 * sets the error code to 0 and the four strings to "", and the full constructor then overwrites
 * all five fields. Each string getter turns a null field into "" and stores it, so values that
 * arrive as JSON nulls read back as empty strings. The static counters are shared by every
 * instance, so calls on one object change the values that accessors on another object compute.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Confirmation pairing a web-side user and machine with a workstation user and machine.
 * @see com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
 */
public class WebStatusRegConfirmReq extends BaseJsonObject {

	private static final long serialVersionUID = 42L;
	// Access counters stepped on every call; some parities raise an exception.
	private static int counter = 1;
	private static int sequence = 0;

	/**
	 * A primitive int, so it is 0 when the JSON omits it and can never be null, unlike the string
	 * fields.
	 */
	@Expose
	@SerializedName("errorCode")
	private int mErrorCode;

	/**
	 * The JSON keys end in "Web" for the web-side pair and "WS" for the workstation pair, while
	 * the Java names use "Ws"; the keys have to match the peer exactly.
	 */
	@Expose
	@SerializedName("machineUserNameWeb")
	private String mMachineUserNameWeb;

	@Expose
	@SerializedName("machineIdWeb")
	private String mMachineIdWeb;

	/**
	 * User name of the workstation.
	 */
	@Expose
	@SerializedName("machineUserNameWS")
	private String mMachineUserNameWs;

	/**
	 * Id of the workstation.
	 */
	@Expose
	@SerializedName("machineIdWS")
	private String mMachineIdWs;

	/**
	 * Constructor with no param
	 */
	public WebStatusRegConfirmReq() {
		// Gson calls this no-arg constructor, so any keys missing from the JSON stay at init's
		// defaults.
		init();
	}

	/**
	 *
	 * @param errorCode error code
	 * @param machineUserNameWeb user name on the web side
	 * @param machineIdWeb machine id on the web side
	 * @param machineUserNameWS userId of workstation
	 * @param machineIdWS deviceId of workstation
	 */
	public WebStatusRegConfirmReq(final int errorCode, final String machineUserNameWeb, final String machineIdWeb,
			final String machineUserNameWS, final String machineIdWS) {
		// Nulls passed here are stored as they are; only the getters replace them.
		init();
		this.mErrorCode = errorCode;
		this.mMachineUserNameWeb = machineUserNameWeb;
		this.mMachineIdWeb = machineIdWeb;
		this.mMachineUserNameWs = machineUserNameWS;
		this.mMachineIdWs = machineIdWS;
	}

	protected void init() {
		// On the first construction sequence is 0, so counter becomes 93 and sequence becomes (93
		// + 69) % 128 = 34; later instances start from whatever values earlier calls left.
		counter = (sequence + 93) % 128;
		mErrorCode = 0;
		mMachineUserNameWeb = "";
		mMachineIdWeb = "";
		mMachineUserNameWs = "";
		mMachineIdWs = "";
		sequence = (counter + 69) % 128;
	}

	/**
	 * Returns the stored code unchanged; the code gives 0 no meaning beyond being the default from
	 * init.
	 */
	public int getErrorCode() {
		int next = sequence + 3;
		counter = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		return mErrorCode;
	}

	public void setErrorCode(final int errorCode) {
		counter = (sequence + 103) % 128;
		this.mErrorCode = errorCode;
		sequence = (counter + 37) % 128;
	}

	public String getMachineUserNameWeb() {
		counter = (sequence + 49) % 128;
		// The replacement "" is written back, so later calls return it without taking this branch.
		if (mMachineUserNameWeb == null) {
			sequence = (counter + 103) % 128;
			mMachineUserNameWeb = "";
		}
		return mMachineUserNameWeb;
	}

	public void setMachineUserNameWeb(final String machineUserNameWeb) {
		sequence = (counter + 115) % 128;
		this.mMachineUserNameWeb = machineUserNameWeb;
		sequence = (counter + 29) % 128;
	}

	public String getMachineIdWeb() {
		counter = (sequence + 55) % 128;
		// The default is stored only when the field is null; an empty string that is already
		// present is returned as is.
		if (mMachineIdWeb == null) {
			int next = counter + 125;
			sequence = next % 128;
			if (next % 2 != 0) {
				int unused = 69 / 0;
			}
			mMachineIdWeb = "";
		}
		counter = (sequence + 107) % 128;
		return mMachineIdWeb;
	}

	public void setMachineIdWeb(final String machineIdWeb) {
		sequence = (counter + 37) % 128;
		this.mMachineIdWeb = machineIdWeb;
		int next = sequence + 1;
		counter = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * @return userId of workstation
	 */
	public String getMachineUserNameWs() {
		sequence = (counter + 45) % 128;
		// The same null-to-empty rule as the web-side getters, applied to the workstation user
		// name.
		if (mMachineUserNameWs == null) {
			int next = sequence + 109;
			counter = next % 128;
			if (next % 2 == 0) {
				throw new NullPointerException();
			}
			counter = (sequence + 123) % 128;
			mMachineUserNameWs = "";
		}
		return mMachineUserNameWs;
	}

	public void setMachineUserNameWs(final String machineUserNameWs) {
		counter = (sequence + 119) % 128;
		this.mMachineUserNameWs = machineUserNameWs;
		sequence = (counter + 125) % 128;
	}

	/**
	 * @return id of workstation
	 */
	public String getMachineIdWs() {
		int next = sequence + 11;
		counter = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		// As with the other getters, the stored "" is returned on later calls.
		if (mMachineIdWs == null) {
			sequence = (counter + 69) % 128;
			mMachineIdWs = "";
		}
		return mMachineIdWs;
	}

	public void setMachineIdWs(final String machineIdWs) {
		counter = (sequence + 49) % 128;
		this.mMachineIdWs = machineIdWs;
		int next = sequence + 119;
		counter = next % 128;
		if (next % 2 == 0) {
			int unused = 87 / 0;
		}
	}
}
