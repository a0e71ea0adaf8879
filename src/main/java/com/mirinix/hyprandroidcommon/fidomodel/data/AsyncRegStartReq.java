/*
 * Holds the body of a request that starts an asynchronous registration, with a PIN, a device
 * description and a push-info block, each mapped to a JSON key through Gson annotations. Both
 * constructors call init() first, so every field starts with a non-null default (empty PIN, new
 * device, new push info). Setters store whatever they are given, including null, and each getter
 * turns a null field back into its default and stores it before returning it, so callers never
 * receive null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRegStartReq extends BaseJsonObject {

	private static int releaseCounter = 1;
	private static int debugCounter;
	private static final long serialVersionUID = 42L;

	/**
	 * Serialized under the JSON key "pin".
	 */
	@Expose
	@SerializedName("pin")
	private String mPin;

	@Expose
	@SerializedName("device")
	private ServerOobDeviceV4 mDevice;

	@Expose
	@SerializedName("mobile")
	private AsyncRegStartReqPushInfo mMobile;

	public AsyncRegStartReq() {
		init();
	}

	/**
	 * Runs init() before the assignments, so null arguments are stored as null and only replaced
	 * later by the getters.
	 */
	public AsyncRegStartReq(String pin, ServerOobDeviceV4 device, AsyncRegStartReqPushInfo mobile) {
		init();
		mPin = pin;
		mDevice = device;
		mMobile = mobile;
	}

	private void init() {
		mPin = "";
		mDevice = new ServerOobDeviceV4();
		mMobile = new AsyncRegStartReqPushInfo();

		releaseCounter = (debugCounter + 77) % 128;
	}

	/**
	 * Returns "" rather than null, and writes that "" back into the field.
	 */
	public String getPin() {
		debugCounter = (releaseCounter + 75) % 128;
		if (mPin == null) {
			mPin = "";
			releaseCounter = (debugCounter + 105) % 128;
		} else {
			debugCounter = (releaseCounter + 71) % 128;
		}
		return mPin;
	}

	public void setPin(String pin) {
		releaseCounter = (debugCounter + 11) % 128;
		mPin = pin;
		debugCounter = (releaseCounter + 109) % 128;
	}

	/**
	 * Creates and keeps a fresh ServerOobDeviceV4 when the field is null, so changes made to the
	 * returned object stay in this request; the declared return type is the wider ServerOobDevice.
	 */
	public ServerOobDevice getDevice() {
		debugCounter = (releaseCounter + 79) % 128;
		if (mDevice == null) {
			mDevice = new ServerOobDeviceV4();
			debugCounter = (releaseCounter + 13) % 128;
		}
		return mDevice;
	}

	public void setDevice(ServerOobDeviceV4 device) {
		debugCounter = (releaseCounter + 53) % 128;
		mDevice = device;
		debugCounter = (releaseCounter + 109) % 128;
	}

	/**
	 * On null, stores a new push-info object whose mobile type defaults to "ANDROID".
	 */
	public AsyncRegStartReqPushInfo getMobile() {
		if (mMobile == null) {
			mMobile = new AsyncRegStartReqPushInfo();
			debugCounter = (releaseCounter + 7) % 128;
		}
		debugCounter = (releaseCounter + 91) % 128;
		return mMobile;
	}

	public void setMobile(AsyncRegStartReqPushInfo mobile) {
		releaseCounter = (debugCounter + 41) % 128;
		mMobile = mobile;
		debugCounter = (releaseCounter + 89) % 128;
	}

}
