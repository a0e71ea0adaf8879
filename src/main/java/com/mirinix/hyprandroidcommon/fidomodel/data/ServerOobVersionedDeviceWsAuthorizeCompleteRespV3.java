/*
 * Wraps one nested response object under the JSON key response, on top of the state kept by
 * ServerBaseResponse. Both constructors create an empty nested object, so getResponse has a value
 * until setResponse replaces it. Equality and hashing combine the superclass result with the
 * nested object's own equals and hashCode.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 extends ServerBaseResponse {

	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("response")
	private ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp mResponse;

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3() {
		super();
		init();
	}

	/**
	 * The status goes to the superclass before init runs, so the nested object is created after
	 * the base state is set.
	 */
	public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3(ServerOobStatus serverStatus) {
		super(serverStatus);
		init();
	}

	/**
	 * Always replaces mResponse with a fresh nested object whose offline-access and re-enroll
	 * parts carry their own empty defaults.
	 */
	private void init() {
		mResponse = new ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp();
		showDebugCounter = (appCounter + 123) % 128;
	}

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp getResponse() {
		int i = appCounter + 79;
		showDebugCounter = i % 128;
		if (i % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return mResponse;
	}

	public void setResponse(ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp response) {
		int i = appCounter + 81;
		int j = i % 128;
		showDebugCounter = j;
		if (i % 2 != 0) {
			mResponse = response;
			int k = 8 / 0;
		} else {
			mResponse = response;
		}
		j += 47;
		appCounter = j % 128;
		if (j % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Uses instanceof, so a subclass instance can compare equal, unlike the getClass checks in the
	 * nested classes. super.equals is folded in through appendSuper, so a mismatch in base state
	 * makes the result false.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ServerOobVersionedDeviceWsAuthorizeCompleteRespV3)) {
			int j = (showDebugCounter = (appCounter + 61) % 128) + 35;
			appCounter = j % 128;
			if (j % 2 == 0) {
				throw null;
			}
			return false;
		}
		ServerOobVersionedDeviceWsAuthorizeCompleteRespV3 that = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3) o;

		return new EqualsBuilder()
			.appendSuper(super.equals(o))
			.append(getResponse(), that.getResponse())
			.isEquals();
	}

	@Override
	public int hashCode() {
		// Folds in super.hashCode first, then the nested object's hash, covering the same parts
		// that equals compares.
		int hashCode = new HashCodeBuilder(17, 37)
			.appendSuper(super.hashCode())
			.append(getResponse())
			.toHashCode();
		showDebugCounter = (appCounter + 113) % 128;
		return hashCode;
	}

	// Counters driving the parity checks in the methods above
	private static int appCounter = 1;
	/**
	 * appCounter starts at 1 and this counter defaults to 0.
	 */
	private static int showDebugCounter;
}
