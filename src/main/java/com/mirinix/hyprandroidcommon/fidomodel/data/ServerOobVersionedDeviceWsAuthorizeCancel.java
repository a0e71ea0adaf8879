/*
 * Models a small JSON message made of a version, 1 by default, and a session id. init sets those
 * defaults, and the one-argument constructor then stores the caller's id. isValid accepts the
 * object only when the id is neither null nor empty, as TextUtils.isEmpty judges. The two static
 * counters are shared by all instances and stepped by each method, and some of their values make a
 * call throw.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeCancel extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    private static final int VERSION = 1;
    // Call counters; some of their values make a call fail on purpose.
    private static int showDebugCounter = 1;
    private static int appCounter;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    public ServerOobVersionedDeviceWsAuthorizeCancel() {
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeCancel(final String sessionId) {
        init();
        mSessionId = sessionId;
    }

    private void init() {
        // counter + 35 has the same parity as appCounter, so after the fields are set, init throws
        // ArithmeticException when appCounter is odd and no object is returned. From 0,
        // showDebugCounter becomes 97 and appCounter becomes 4.
        int counter = showDebugCounter = (appCounter + 97) % 128;
        mVersion = VERSION;
        mSessionId = "";
        int sum = counter + 35;
        appCounter = sum % 128;
        if (sum % 2 != 0) {
            int trap = 78 / 0;
        }
    }

    @Override
    public boolean isValid() {
        // Throws NullPointerException when showDebugCounter is even. With 97 after a first
        // construction the sum is 180, so the check runs, and a default object, whose id is empty,
        // returns false.
        int sum = showDebugCounter + 83;
        appCounter = sum % 128;
        if (sum % 2 != 0) {
            TextUtils.isEmpty(mSessionId);
            ((Object) null).hashCode();
            throw null;
        }
        if (!TextUtils.isEmpty(mSessionId)) {
            return true;
        }
        appCounter = (showDebugCounter + 81) % 128;
        return false;
    }

    public int getVersion() {
        int sum = showDebugCounter + 119;
        appCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mVersion;
    }

    public void setVersion(final int version) {
        int counter = showDebugCounter = (appCounter + 15) % 128;
        mVersion = version;
        int sum = counter + 77;
        appCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getSessionId() {
        int sum = showDebugCounter + 83;
        appCounter = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mSessionId;
    }

    public void setSessionId(final String sessionId) {
        // Throws ArithmeticException after storing when showDebugCounter is even. For an odd value
        // counter is even and counter + 39 is odd, so the call completes.
        int sum = showDebugCounter + 27;
        int counter = sum % 128;
        appCounter = counter;
        if (sum % 2 != 0) {
            mSessionId = sessionId;
            int trap = 46 / 0;
        } else {
            mSessionId = sessionId;
        }
        counter += 39;
        showDebugCounter = counter % 128;
        if (counter % 2 == 0) {
            int trap = 38 / 0;
        }
    }

    @Override
    public boolean equals(final Object o) {
        int counter = (appCounter + 85) % 128;
        showDebugCounter = counter;
        boolean defaultResult = false;
        if (this == o) {
            counter += 69;
            appCounter = counter % 128;
            return counter % 2 == 0 ? true : defaultResult;
        }
        if (o != null) {
            counter += 43;
            appCounter = counter % 128;
            if (getClass() == o.getClass()) {
                final ServerOobVersionedDeviceWsAuthorizeCancel that = (ServerOobVersionedDeviceWsAuthorizeCancel) o;

                // Uses the two fields that hashCode uses, so objects equal here hash alike.
                return new EqualsBuilder()
                        .append(mVersion, that.mVersion)
                        .append(mSessionId, that.mSessionId)
                        .isEquals();
            }
        }
        // Reached for null or another class. When appCounter is odd here, this throws
        // ArithmeticException instead of returning false.
        int sum = appCounter + 101;
        showDebugCounter = sum % 128;
        if (sum % 2 == 0) {
            int trap = 26 / 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = new HashCodeBuilder(17, 37)
                .append(mVersion)
                .append(mSessionId)
                .toHashCode();
        appCounter = (showDebugCounter + 59) % 128;
        return result;
    }
}
