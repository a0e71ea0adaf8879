/*
 * Models a version-2 out-of-band device registration: a session object, a device object and a
 * version number, mapped to the JSON keys "session", "device" and "version" through Gson
 * annotations. Both constructors run init first, which sets the version to 2 and creates empty
 * session and device objects; the two-argument constructor then replaces those with the caller's
 * objects. isValid accepts the record only when the session and the device are each present and
 * each report themselves valid. equals and hashCode use the same three fields, so equal
 * registrations hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceRegistrationsV2 extends BaseJsonObject {
    private static int debugCounter = 0;
    private static int showDebugCounter = 1;
    /**
     * Copied into mVersion by init, so every new instance starts at version 2 until setVersion or
     * deserialized JSON replaces it.
     */
    private static final int VERSION = 2;
    private static final long serialVersionUID = 42L;

    @SerializedName("device")
    @Expose
    private ServerOobDevice mDevice;
    /**
     * Compared by equals and hashCode but never checked by isValid, so any number here still
     * passes validation.
     */
    @SerializedName("version")
    @Expose
    private int mVersion;
    @SerializedName("session")
    @Expose
    private ServerOobSession mSession;


    /**
     * Default empty constructor.
     */
    public ServerOobVersionedDeviceRegistrationsV2() {
        super();
        // The default constructor relies on init so that neither session nor device starts as
        // null.
        init();
    }

    /**
     * @param session Server OOB session object
     * @param device  Server OOB device object
     */
    public ServerOobVersionedDeviceRegistrationsV2(ServerOobSession session,
                                                   ServerOobDevice device) {
        super();
        // init runs before the assignments below, so its freshly built defaults are discarded; a
        // null argument is stored as null rather than falling back to a default, and isValid then
        // returns false.
        init();

        mSession = session;
        mDevice = device;
    }

    /**
     * Intializes class members.
     */
    private void init() {
        // Sets the defaults that the public constructors depend on; session and device start as
        // new empty objects rather than null.
        mVersion = VERSION;
        mSession = new ServerOobSession();
        mDevice = new ServerOobDevice();
        showDebugCounter = (debugCounter + 79) % 128;
    }

    /**
     * Method to check validity and completeness of the class member fields.
     *
     * @return true if valid, otherwise false
     */
    @Override
    public boolean isValid() {
        showDebugCounter = (debugCounter + 31) % 128;
        // The session is checked first and the && short-circuits, so the device's own isValid is
        // consulted only when a non-null session has already reported itself valid.
        if (mSession != null && mSession.isValid()) {
            int v = debugCounter;
            showDebugCounter = (v + 85) % 128;
            if (mDevice != null) {
                v += 27;
                showDebugCounter = v % 128;
                if (v % 2 == 0) {
                    mDevice.isValid();
                    ((Object) null).hashCode();
                    throw null;
                }
                // Reaching true needs both parts valid; a null device, an invalid device or a
                // failed session check all end at the false return below.
                if (mDevice.isValid()) {
                    return true;
                }
            }
        }
        int i = debugCounter + 1;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return false;
    }

    public ServerOobSession getSession() {
        int i = showDebugCounter + 89; debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mSession;
    }

    /**
     * Stores the given reference as is; null is accepted here and makes isValid report false
     * afterwards.
     */
    public void setSession(ServerOobSession session) {
        int i = showDebugCounter + 67 ; debugCounter = i % 128;
        mSession = session;
        debugCounter = (showDebugCounter + 103) % 128;
    }

    public ServerOobDevice getDevice() {
        int i = showDebugCounter + 55; debugCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mDevice;
    }

    /**
     * Like setSession, keeps the caller's object without copying it, so later changes to that
     * device object show through this registration.
     */
    public void setDevice(ServerOobDevice device) {
        int v = debugCounter + 61;
        showDebugCounter = v % 128;
        if (v % 2 == 0) {
            mDevice = device;
            ((Object) null).hashCode();
            throw null;
        }

        mDevice = device;
    }

    public int getVersion() {
        int v = showDebugCounter;
        int i = v + 57;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        int version = mVersion;
        v += 81;
        debugCounter = v % 128;
        if (v % 2 != 0) {
            throw null;
        }
        return version;
    }

    public void setVersion(int version) {
        int v = showDebugCounter;
        debugCounter = (v + 105) % 128;
        mVersion = version;
        int i = v + 111;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            int zero = 8 / 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        int i = showDebugCounter + 85;
        int i1 = i % 128;
        debugCounter = i1;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (this == o) {
            return true;
        }
        if (o != null) {
            i1 += 29;
            showDebugCounter = i1 % 128;
            if (i1 % 2 == 0) {
                o.getClass();
                throw null;
            }
            // The exact-class test means an instance of a subclass is never equal to an instance
            // of this class, even when all three fields match.
            if (getClass() == o.getClass()) {
                ServerOobVersionedDeviceRegistrationsV2 oobDevice = (ServerOobVersionedDeviceRegistrationsV2) o;
                // EqualsBuilder compares the int directly and the session and device through their
                // own equals, treating two nulls as equal; all three must match.
                return new EqualsBuilder().append(this.mVersion, oobDevice.mVersion)
                        .append(mSession, oobDevice.mSession)
                        .append(mDevice, oobDevice.mDevice)
                        .isEquals();
            }
        }
        int i2 = debugCounter + 57;
        showDebugCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields equals compares, with 17 as the start value and 37 as
        // the odd multiplier, so objects that are equal give the same hash.
        int result = new HashCodeBuilder(17, 37).
                append(mSession).
                append(mDevice).
                append(mVersion).
                toHashCode();
        int i = debugCounter + 41;
        showDebugCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

}
