/*
 * Models the relying-party application block of an asynchronous registration start response: a
 * display name, default actions and a push configuration. init() gives every field a non-null
 * default. Each getter swaps a null field for its default, keeps it, and returns it, so callers
 * can chain calls without null checks, and edits to returned objects stay in this instance.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class AsyncRegStartRespApplication extends BaseJsonObject {

	private static int executorCounter = 1;
	private static int debugCounter;

	private static final long serialVersionUID = 42L;

	/**
	 * The Java name differs from the JSON key "rpDisplayName"; the key is what appears on the
	 * wire.
	 */
	@Expose
	@SerializedName("rpDisplayName")
	private String mDisplayName;

	@Expose
	@SerializedName("defaultActions")
	private DefaultActions mDefaultActions;

	@Expose
	@SerializedName("pushConfig")
	private AsyncApplicationPushConfig mPushConfig;

	public AsyncRegStartRespApplication() {
		init();
	}

	private void init() {
		mDisplayName = "";
		mDefaultActions = new DefaultActions();
		mPushConfig = new AsyncApplicationPushConfig();
		debugCounter = (executorCounter + 109) % 128;
	}

	/**
	 * Returns "" for a null name and writes it back, so later calls see the same value.
	 */
	public String getDisplayName() {
		debugCounter = (executorCounter + 115) % 128;
		String ret;
		if (mDisplayName != null) {
			ret = mDisplayName;
			debugCounter = (executorCounter + 29) % 128;
		} else {
			debugCounter = (executorCounter + 111) % 128;

			ret = "";
		}
		mDisplayName = ret;
		return ret;
	}

	public void setDisplayName(String displayName) {
		executorCounter = (debugCounter + 67) % 128;
		mDisplayName = displayName;
	}

	/**
	 * A null field is replaced with a new DefaultActions, which is kept, so callers can fill it in
	 * and the changes remain here.
	 */
	public DefaultActions getDefaultActions() {
		DefaultActions ret;

		debugCounter = (executorCounter + 9) % 128;
		if (mDefaultActions!=null) {
			ret = mDefaultActions;
			debugCounter = (executorCounter + 83) % 128;
		} else {
			ret = new DefaultActions();
		}

		mDefaultActions = ret;
		return ret;
	}

	public void setDefaultActions(DefaultActions defaultActions) {
		debugCounter = (executorCounter + 81) % 128;
		mDefaultActions = defaultActions;
		debugCounter = (executorCounter + 115) % 128;
	}

	/**
	 * A null field is replaced with a new AsyncApplicationPushConfig and kept, in the same way as
	 * getDefaultActions.
	 */
	public AsyncApplicationPushConfig getPushConfig() {
		debugCounter = (executorCounter + 17) % 128;
		AsyncApplicationPushConfig ret;

		if (mPushConfig !=null) {
			ret = mPushConfig;
		} else {
			ret = new AsyncApplicationPushConfig();
			executorCounter = (debugCounter + 103) % 128;
		}

		mPushConfig = ret;
		return ret;
	}

	/**
	 * Accepts null; the next getPushConfig call then creates a fresh, empty configuration.
	 */
	public void setPushConfig(AsyncApplicationPushConfig pushConfig) {
		debugCounter = (executorCounter + 73) % 128;
		mPushConfig = pushConfig;
		debugCounter = (executorCounter + 55) % 128;
	}

}
