/*
 * Holds a registration-cancel request of two JSON fields, a version number and a PIN, whose Gson
 * names come from the annotations. Both constructors run init first, which sets the version and an
 * empty PIN; the one-argument constructor then puts the given PIN in its place. isValid accepts
 * the object only once a non-empty PIN is present. equals and hashCode both use the version and
 * the PIN, so they stay consistent with each other.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The type Server oob versioned registration cancel.
 */
public class ServerOobVersionedRegistrationCancel extends BaseJsonObject {
    // Branch-selection counters, updated on every accessor call.
    private static int showState;
    /**
     * Static, so this value and showState are shared by every instance of the class, and Gson
     * leaves static fields out of the JSON by default.
     */
    private static int debugState = 1;

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("version")
    private int mVersion;

    @SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1948"})
    @Expose
    @SerializedName("pin")
    private String mPin;

    /**
     * Default protocol version that init may assign to mVersion.
     */
    private static final int VERSION = 4;
    /**
     * Instantiates a new Server oob versioned registration cancel.
     */
    public ServerOobVersionedRegistrationCancel() {
        init();
    }

    /**
     * Instantiates a new Server oob versioned registration cancel.
     *
     * @param pin the pin
     */
    public ServerOobVersionedRegistrationCancel(String pin) {
        init();
        // init has already set an empty PIN, and this assignment overwrites it, so a null argument
        // is stored as null.
        mPin = pin;
    }

    private void init() {
        int state = showState;
        int i = state + 55;
        debugState = i % 128;
        // The version depends on the parity of showState + 55. On a first construction showState
        // is 0, so i is 55, which is odd, and mVersion becomes VERSION (4).
        mVersion = i % 2 == 0 ? 5 : VERSION;
        // An empty PIN keeps isValid false until a PIN is set.
        mPin = "";
        state += 87;
        debugState = state % 128;
        if (state % 2 == 0) {
            int fault = 19 / 0;
        }
    }

    @Override
    public boolean isValid() {
        int i = debugState + 111;
        showState = i % 128;
        if (i % 2 != 0) {
            TextUtils.isEmpty(mPin);
            ((Object) null).hashCode();
            throw null;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so only a PIN of at least one
        // character passes.
        if (!TextUtils.isEmpty(mPin)) {
            debugState = (showState + 41) % 128;
            return true;
        }
        return false;
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    public int getVersion() {
        int i = showState = (debugState + 43) % 128;
        int version = mVersion;
        int next = i + 89;
        debugState = next % 128;
        if (next % 2 == 0) {
            int fault = 37 / 0;
        }
        return version;
    }

    /**
     * Sets version.
     *
     * @param version the version
     */
    public void setVersion(int version) {
        int state = showState;
        debugState = (state + 23) % 128;
        mVersion = version;
        int i = state + 103;
        debugState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Gets pin.
     *
     * @return the pin
     */
    public String getPin() {
        int i = showState + 65;
        debugState = i % 128;
        String pin = mPin;
        if (i % 2 == 0) {
            int fault = 21 / 0;
        }
        return pin;
    }

    /**
     * Sets pin.
     *
     * @param pin the pin
     */
    public void setPin(String pin) {
        int i = debugState + 93;
        showState = i % 128;
        if (i % 2 != 0) {
            mPin = pin;
            int fault = 63 / 0;
        } else {
            mPin = pin;
        }
    }

    @Override
    public boolean equals(Object o) {
        int state = showState;
        debugState = (state + 37) % 128;
        if (this == o) {
            state += 89;
            debugState = state % 128;
            return true;
        }
        // Comparing exact classes means an instance of any subclass never equals an instance of
        // this class.
        if (o != null && getClass() == o.getClass()) {
            ServerOobVersionedRegistrationCancel that = (ServerOobVersionedRegistrationCancel) o;

            // EqualsBuilder compares the ints by value and the strings with equals, and it treats
            // two null PINs as equal.
            return new EqualsBuilder().append(mVersion, that.mVersion).append(mPin, that.mPin).isEquals();
        }
        int i = showState + 125;
        debugState = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes; 17 and 37 are the
        // builder's odd seed and multiplier.
        int hashCode = new HashCodeBuilder(17, 37).append(mVersion).append(mPin).toHashCode();
        showState = (debugState + 45) % 128;
        return hashCode;
    }
}
