/*
 * Pairs an out-of-band session with a device in a JSON-mapped object. It counts as valid only when
 * both are non-null and each reports itself valid. The no-argument constructor uses init to create
 * empty parts. The two-argument constructor skips init, so null arguments stay null and the
 * counters are not stepped. equals and hashCode both use the two fields in the same order, so
 * equal objects hash alike. The static counters work as in the push payload class, but with the
 * opposite parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRegister extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    // Counters stepped on every access; releaseCounter stays even and debugCounter odd,
    // so the parity checks guarding the throws below never trip.
    private static int releaseCounter = 0;
    private static int debugCounter = 1;

    @Expose
    @SerializedName("session")
    private ServerOobSession mSession;

    @Expose
    @SerializedName("device")
    private ServerOobDevice mDevice;

    public ServerOobRegister() {
        init();
    }

    /**
     * No init call here, so a null session or device stays null, which isValid treats as invalid.
     */
    public ServerOobRegister(ServerOobSession session, ServerOobDevice device) {
        mSession = session;
        mDevice = device;
    }

    private void init() {
        mSession = new ServerOobSession();
        mDevice = new ServerOobDevice();
        // releaseCounter is even, so i is odd, e.g. 0 + 103 = 103. debugCounter becomes odd and
        // the guard is skipped.
        int i = releaseCounter + 103;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            int j = 25 / 0;
        }
    }

    /**
     * Return true if this object is Valid
     * Required Attributes :
     * session
     * device
     *
     * @return boolean, true if object is considered Valid
     */
    @Override
    public boolean isValid() {
        // A null session short-circuits before its isValid is called.
        if (mSession != null && mSession.isValid()) {
            // An odd debugCounter plus 59 is even, so the else-if runs and returns false for a
            // null device before mDevice.isValid would be called.
            int i = debugCounter + 59;
            releaseCounter = i % 128;
            if (i % 2 != 0) {
                ServerOobDevice device = mDevice;
                int j = 42 / 0;
                if (device == null) {
                    return false;
                }
            } else if (mDevice == null) {
                return false;
            }
            if (mDevice.isValid()) {
                releaseCounter = (debugCounter + 111) % 128;
                return true;
            }
        }

        return false;
    }

    public ServerOobSession getSession() {
        // An odd debugCounter plus 61 is even, so the session is returned without the guarded
        // line.
        int i = debugCounter + 61;
        releaseCounter = i % 128;
        ServerOobSession session = mSession;
        if (i % 2 != 0) {
            int j = 51 / 0;
        }
        return session;
    }

    public void setSession(ServerOobSession session) {
        int release = releaseCounter;
        debugCounter = (release + 31) % 128;
        mSession = session;
        int i = release + 5;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            int j = 7 / 0;
        }
    }

    public ServerOobDevice getDevice() {
        int debug = debugCounter;
        // debug + 11 and debug + 109 are both even, so neither throw runs.
        int i = debug + 11;
        releaseCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        ServerOobDevice device = mDevice;
        debug += 109;
        releaseCounter = debug % 128;
        if (debug % 2 != 0) {
            throw null;
        }
        return device;
    }

    public void setDevice(ServerOobDevice device) {
        int i = debugCounter = (releaseCounter + 75) % 128;
        mDevice = device;
        releaseCounter = (i + 103) % 128;
    }

    @Override
    public boolean equals(Object obj) {
        // releaseCounter is even, so i is odd and the equality checks run.
        int i = releaseCounter + 79;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (this == obj) return true;

        // The getClass comparison means an instance of a subclass never equals a plain
        // ServerOobRegister.
        if (obj == null || getClass() != obj.getClass()) return false;

        ServerOobRegister that = (ServerOobRegister) obj;

        boolean equal = new EqualsBuilder().append(mSession, that.mSession).append(mDevice, that.mDevice).isEquals();
        releaseCounter = (debugCounter + 3) % 128;
        return equal;
    }

    @Override
    public int hashCode() {
        // The seeds 17 and 37 are fixed, and the fields are added in the same order equals
        // compares them. The result depends only on the session and device hash codes.
        int hash = new HashCodeBuilder(17, 37).append(mSession).append(mDevice).toHashCode();
        int i = releaseCounter + 5;
        debugCounter = i % 128;
        if (i % 2 == 0) {
            int j = 42 / 0;
        }
        return hash;
    }
}
