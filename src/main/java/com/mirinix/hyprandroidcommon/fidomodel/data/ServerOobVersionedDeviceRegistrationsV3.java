/*
 * Models a version-3 out-of-band device registration holding a session, a ServerOobDeviceV3 device
 * and a version number, serialized by Gson under the keys "session", "device" and "version".
 * Construction always goes through init, which sets version 3 and creates empty session and device
 * objects; the two-argument constructor then overwrites session and device with the given ones.
 * Validity needs a non-null valid session and a non-null valid device. Equality and hashing cover
 * the same three fields, so they stay consistent.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceRegistrationsV3 extends BaseJsonObject {
    private static int appCounter = 0;
    private static int executorCounter = 1;
    /**
     * init writes this into mVersion, so new objects report version 3 unless a setter or incoming
     * JSON changes it.
     */
    private static final int VERSION = 3;
    private static final long serialVersionUID = 42L;

    /**
     * Typed as the V3 device, so setDevice accepts only ServerOobDeviceV3 and Gson builds that
     * type when reading the "device" key.
     */
    @SerializedName("device")
    @Expose
    private ServerOobDeviceV3 mDevice;
    /**
     * isValid ignores this value; it affects only equals, hashCode and what gets serialized.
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
    public ServerOobVersionedDeviceRegistrationsV3() {
        super();
        // Without init the session and device would start as null and a freshly built object would
        // fail isValid.
        init();
    }

    /**
     * @param session   Server OOB session object
     * @param deviceV3  Server OOB deviceV3 object
     */
    public ServerOobVersionedDeviceRegistrationsV3(ServerOobSession session,
                                                   ServerOobDeviceV3 deviceV3) {
        super();
        init();

        // These assignments replace the defaults init just created; passing null keeps null, which
        // makes isValid false.
        mSession = session;
        mDevice = deviceV3;
    }

    /**
     * Intializes class members.
     */
    private void init() {
        // Gives the fields their starting values: version 3 and new, empty session and device
        // objects.
        mVersion = VERSION;
        mSession = new ServerOobSession();
        mDevice = new ServerOobDeviceV3();
        executorCounter = (appCounter + 67) % 128;
    }

    /**
     * Method to check validity and completeness of the class member fields.
     *
     * @return true if valid, otherwise false
     */
    @Override
    public boolean isValid() {
        int i = executorCounter + 65; appCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The session must be non-null and valid before the device is looked at; if the session
        // fails, the device's isValid is never called.
        if (mSession != null && mSession.isValid()) {
            if (mDevice != null) {
                i = executorCounter + 103; appCounter = i % 128;
                // The device check happens only after the session passed; a true result here is
                // the one path that returns true.
                boolean valid = mDevice.isValid();
                if (i % 2 != 0) {
                    int zero = 93 / 0;
                }
                if (valid) {
                    executorCounter = (appCounter + 59) % 128;
                    return true;
                }
            }
        }
        appCounter = (executorCounter + 35) % 128;
        // Reached for a null or invalid session, a null device, or a device whose isValid returned
        // false.
        return false;
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     ServerOobSession object
     */
    public ServerOobSession getSession() {
        int i = (executorCounter + 31) % 128;
        appCounter = i;
        // Returns the held reference directly, not a copy, so changes made through it affect this
        // registration.
        ServerOobSession session = mSession;
        executorCounter = (i + 31) % 128;
        return session;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param    session
     */
    public void setSession(ServerOobSession session) {
        int i = (executorCounter + 43) % 128; appCounter = i;
        mSession = session;
        i += 33;
        executorCounter = i % 128; if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     ServerOobDevice object
     */
    public ServerOobDevice getDevice() {
        int i = (executorCounter + 41) % 128; appCounter = i;
        // The field is a ServerOobDeviceV3 but is returned as ServerOobDevice, which compiles only
        // because the V3 type is assignable to ServerOobDevice; callers that need V3-only members
        // must cast.
        ServerOobDevice res = mDevice;
        if (i % 2 != 0) {
            throw null;
        }
        return res;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param    deviceV3
    */
    public void setDevice(ServerOobDeviceV3 deviceV3) {
        int i = (executorCounter + 9) % 128; appCounter = i;
        // Stores the caller's object by reference; null is accepted and makes isValid return
        // false.
        mDevice = deviceV3;
        i += 55; executorCounter = i % 128;
        if (i % 2 == 0) {
            int zero = 27 / 0;
        }
    }

    /**
     * Version number getter method
     *
     * @return
     *     Version number
     */
    public int getVersion() {
        int i = executorCounter + 113; appCounter = i % 128;
        int v = mVersion;
        if (i % 2 != 0) {
            int zero = 26 / 0;
        }
        return v;
    }

    /**
     * Version number setter method
     *
     * @param    version
     *     Version number
     */
    public void setVersion(int version) {
        int i = (executorCounter + 41) % 128; appCounter = i;
        // Overrides the version set by init; no range is enforced here or in isValid.
        mVersion = version;
        i += 113; executorCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        int i = (executorCounter + 11) % 128; appCounter = i;
        if (this == o) {
            i += 65; executorCounter = i % 128;
            i = executorCounter + 63; appCounter = i % 128;
            if (i % 2 != 0) {
                int res = 7 / 0;
            }
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (o != null && getClass() == o.getClass()) {
            ServerOobVersionedDeviceRegistrationsV3 oobDevice = (ServerOobVersionedDeviceRegistrationsV3) o;
            // Equal only when version, session and device all match; session and device are
            // compared through their own equals, and two nulls count as equal.
            return new EqualsBuilder().append(mVersion, oobDevice.mVersion).append(mSession, oobDevice.mSession).append(mDevice, oobDevice.mDevice).isEquals();
        }
        i = executorCounter + 101; appCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, starting from 17 with multiplier 37,
        // so equal objects produce equal hashes.
        int result = new HashCodeBuilder(17, 37).append(mSession).append(mDevice).append(mVersion).toHashCode();
        int i = executorCounter + 73; appCounter = i % 128;
        if (i % 2 != 0) {
            int zero = 63 / 0;
        }
        return result;
    }

}
