/*
 * Groups two nested objects with the fields inherited from ServerBaseResponse: an offline-access
 * block under offlineAccess and a re-enroll block under reEnroll. Both constructors create the
 * nested objects with their empty defaults, and Gson uses a no-argument constructor when one
 * exists. As a result, a JSON body that leaves out either key still yields the default block,
 * while an explicit null overwrites it. Equality requires the same runtime class and equal
 * superclass state, and then compares the nested blocks through their own equals.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp extends ServerBaseResponse {

	private static final long serialVersionUID = 42L;

	@Expose
	@SerializedName("offlineAccess")
	private ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 mOfflineAccessV3;

	@Expose
	@SerializedName("reEnroll")
	private ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll mReEnroll;

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp() {
		super();
		init();
	}

	/**
	 * Hands the status to the superclass, then builds the same default nested objects as the
	 * no-argument constructor.
	 */
	public ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp(ServerOobStatus serverStatus) {
		super(serverStatus);
		init();
	}

	private void init() {
		mOfflineAccessV3 = new ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3();
		mReEnroll = new ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll();
		int i = showReleaseCounter + 75;
		showDebugCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
	}

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 getOfflineAccessV3() {
		int i = showDebugCounter + 5;
		showReleaseCounter = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return mOfflineAccessV3;
	}

	/**
	 * Accepts null; equals and hashCode still work because they go through Objects.equals and
	 * Objects.hash.
	 */
	public void setOfflineAccessV3(ServerOobVersionedDeviceWsAuthorizeCompleteRespOfflineAccessV3 offlineAccessV3) {
		int i = showReleaseCounter = (showDebugCounter + 71) % 128;
		mOfflineAccessV3 = offlineAccessV3;
		showDebugCounter = (i + 117) % 128;
	}

	public ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll getReEnroll() {
		int i = showReleaseCounter + 21;
		showDebugCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return mReEnroll;
	}

	/**
	 * Replaces the re-enroll block as given, without copying it, so later changes to the argument
	 * show through this object.
	 */
	public void setReEnroll(ServerOobVersionedDeviceWsAuthorizeCompleteRespReEnroll reEnroll) {
		int showDebug = showDebugCounter;
		int i = showDebug + 65;
		showReleaseCounter = i % 128;
		if (i % 2 == 0) {
			mReEnroll = reEnroll;
			throw null;
		} else {
			mReEnroll = reEnroll;
		}
		showDebug += 19;
		showReleaseCounter = showDebug % 128;
	}

	/**
	 * Checks null and the runtime class, then the superclass fields, and only then the two nested
	 * blocks. A mismatch at any step returns false without running the later comparisons.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			int j = showReleaseCounter + 39;
			showDebugCounter = j % 128;
			return j % 2 == 0;
		}
		if (o != null) {
			showDebugCounter = (showReleaseCounter + 121) % 128;
			if (getClass() == o.getClass()) {
				boolean ret = super.equals(o);

				if (!ret) {
					showDebugCounter = (showReleaseCounter + 85) % 128;
					return false;
				}

				ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp resp = (ServerOobVersionedDeviceWsAuthorizeCompleteRespV3Resp) o;
				// Objects.equals calls the nested equals methods, so two responses match only when
				// every token, certificate and error field matches.
				if (Objects.equals(mOfflineAccessV3, resp.mOfflineAccessV3) &&
					Objects.equals(mReEnroll, resp.mReEnroll)) {
					int k = showReleaseCounter + 117;
					showDebugCounter = k % 128;
					if (k % 2 != 0) {
						int m = 99 / 0;
					}
					return true;
				}
				showReleaseCounter = (showDebugCounter + 53) % 128;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int i = showDebugCounter + 89;
		showReleaseCounter = i % 128;
		if (i % 2 == 0) {
			Object[] values = new Object[2];
			values[0] = super.hashCode();
			values[0] = mOfflineAccessV3;
			values[5] = mReEnroll;
			return Objects.hash(values);
		} else {
			// Combines the superclass hash with both nested hashes, the same parts that equals
			// compares.
			return Objects.hash(super.hashCode(), mOfflineAccessV3, mReEnroll);
		}
	}

	// Counters driving the parity checks in the methods above
	private static int showDebugCounter;
	/**
	 * showDebugCounter defaults to 0 and this counter starts at 1.
	 */
	private static int showReleaseCounter = 1;
}
