/*
 * Describes the push-notification details of an asynchronous registration request: a mobile type,
 * a channel id and a push id, serialized as "mobileType", "channelId" and "pushId". init() sets
 * the mobile type to DEVICE_TYPE and both ids to "", and the two-argument constructor then
 * overwrites only the ids. Getters replace a null field with "" and keep that value, so they never
 * return null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRegStartReqPushInfo extends BaseJsonObject {

	private static int releaseCounter;
	private static int debugCounter = 1;
	/**
	 * Default mobile type written by init(); it is protected, so subclasses can read it.
	 */
	protected static final String DEVICE_TYPE = "ANDROID";
	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("mobileType")
	private String mMobileType;

	@Expose
	@SerializedName("channelId")
	private String mChannelId;

	@Expose
	@SerializedName("pushId")
	private String mPushId;

	public AsyncRegStartReqPushInfo() {
		init();
	}

	/**
	 * The mobile type is not a parameter; it always starts as DEVICE_TYPE and can only be changed
	 * through setMobileType.
	 */
	public AsyncRegStartReqPushInfo(String channelId, String pushId) {
		init();
		mChannelId = channelId;
		mPushId = pushId;
	}

	private void init() {
		debugCounter = (releaseCounter + 117) % 128;
		mMobileType = DEVICE_TYPE;
		mChannelId = "";
		mPushId = "";
		debugCounter = (releaseCounter + 21) % 128;
	}

	/**
	 * A null mobile type comes back as "", not as DEVICE_TYPE, because the getter's fallback
	 * differs from init().
	 */
	public String getMobileType() {
		releaseCounter = (debugCounter + 111) % 128;
		String ret;
		if (mMobileType != null) {
			ret = mMobileType;
		} else {
			debugCounter = (releaseCounter + 87) % 128;
			ret = "";
		}
		mMobileType = ret;
		return ret;
	}

	public void setMobileType(String mobileType) {
		releaseCounter = (debugCounter + 103) % 128;
		mMobileType = mobileType;
		releaseCounter = (debugCounter + 43) % 128;
	}

	/**
	 * Only the null case is normalised; an empty string is returned unchanged.
	 */
	public String getChannelId() {
		if (mChannelId == null) {
			debugCounter = (releaseCounter + 123) % 128;
			mChannelId = "";
		}
		debugCounter = (releaseCounter + 43) % 128;
		return mChannelId;
	}

	public void setChannelId(String channelId) {
		debugCounter = (releaseCounter + 37) % 128;
		mChannelId = channelId;
		releaseCounter = (debugCounter + 95) % 128;
	}

	public String getPushId() {
		debugCounter = (releaseCounter + 113) % 128;
		if (mPushId == null) {
			mPushId = "";
			releaseCounter = (debugCounter + 103) % 128;
		} else {
			debugCounter = (releaseCounter + 93) % 128;
		}
		return mPushId;
	}

	/**
	 * Accepts null; the next getPushId call turns it into "".
	 */
	public void setPushId(String pushId) {
		releaseCounter = (debugCounter + 11) % 128;
		mPushId = pushId;
	}

}
