package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Request carrying the device id, the RP app id and a list of confirmations.
 * @see com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
 * @see WebStatusRegConfirmReq
 */
public class WebStatusRegConfirmArrayReq extends BaseJsonObject {

	/**
	 * Both counters below are static and shared by every instance, so each call's outcome depends
	 * on earlier calls.
	 */
	private static final long serialVersionUID = 42L;
	// Access counters stepped on every call; some parities raise an exception.
	private static int counter = 0;
	private static int sequence = 1;

	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	@Expose
	@SerializedName("rpAppId")
	private String mRpAppId;

	/**
	 * List of each WebStatusRegConfirmReq.
	 */
	@Expose
	@SerializedName("machines")
	private List<WebStatusRegConfirmReq> mMachines;

	/**
	 * Constructor with no param
	 */
	public WebStatusRegConfirmArrayReq() {
		init();
	}

	/**
	 * Constructor with all values
	 *
	 * @param deviceId id of mobile that sends this request
	 * @param RpAppId id of server that is designated by app id
	 * @param data list of confirmations
	 */
	public WebStatusRegConfirmArrayReq(final String deviceId, final String RpAppId, final List<WebStatusRegConfirmReq> data) {
		// init() runs first so the arguments overwrite its defaults; a null argument stays null
		// until its getter replaces it.
		init();
		this.mDeviceId = deviceId;
		this.mRpAppId = RpAppId;
		this.mMachines = data;
	}

	protected void init() {
		mDeviceId = "";
		mRpAppId = "";
		mMachines = new ArrayList<>();
		// While sequence still holds its initial 1, next is 16, even, so construction passes and
		// counter becomes 16.
		int next = sequence + 15;
		counter = next % 128;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
	}

	public String getDeviceId() {
		int next = counter + 63;
		sequence = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		// Reached only when the check above passes; a null id is then replaced by "".
		if (mDeviceId == null) {
			sequence = (counter + 37) % 128;
			mDeviceId = "";
		}
		return mDeviceId;
	}

	public void setDeviceId(final String deviceId) {
		int next = counter + 53;
		sequence = next % 128;
		this.mDeviceId = deviceId;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	public String getRpAppId() {
		// No parity check here, so this getter always returns a non-null value.
		counter = (sequence + 85) % 128;
		if (mRpAppId == null) {
			sequence = (counter + 37) % 128;
			mRpAppId = "";
		}
		return mRpAppId;
	}

	public void setRpAppId(final String rpAppId) {
		sequence = (counter + 29) % 128;
		this.mRpAppId = rpAppId;
		// sequence from the first line is overwritten; only (counter + 39) % 128 is kept.
		int next = counter + 39;
		sequence = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	public List<WebStatusRegConfirmReq> getMachines() {
		int next = counter + 27;
		sequence = next % 128;
		if (next % 2 == 0) {
			// Integer division by zero raises ArithmeticException here, not NullPointerException.
			int unused = 29 / 0;
		}
		if (mMachines == null) {
			mMachines = new ArrayList<>();
		}
		int after = counter + 107;
		sequence = after % 128;
		if (after % 2 == 0) {
			throw new NullPointerException();
		}
		return mMachines;
	}

	public void setMachines(final List<WebStatusRegConfirmReq> machines) {
		int next = sequence + 79;
		counter = next % 128;
		// The list is stored before the parity check, so it stays set even when the call throws.
		this.mMachines = machines;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
	}
}
