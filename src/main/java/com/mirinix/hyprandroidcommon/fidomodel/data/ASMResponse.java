package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This class is the standard response for an {@linkplain ASMRequest ASM request}
 *
 */
public class ASMResponse<T> extends BaseJsonObject {
    /**
     * Fixed serial version. Changing it breaks reading instances stored earlier through Java
     * serialization.
     */
    private static final long serialVersionUID = 42L;

    /*
     * Fields for ASMResponse
     */
    @Expose
    @SerializedName("statusCode")
    private int mStatusCode;
    /**
     * A primitive int cannot be null, so -1 is what marks a response whose status has not been
     * set.
     */
    @Expose
    @SerializedName("responseData")
    private T mResponseData;

    // Static state counters
    private static int appState = 1;
    private static int debugState;

    public ASMResponse() {
        init();
    }

    /**
     * Constructor
     * 
     * @param statusCode
     *            The status code of the call
     */
    public ASMResponse(final int statusCode) {
        // Resets the fields to -1 and null first, then overwrites the status.
        init();
        mStatusCode = statusCode;
    }

    /**
     * Standard Constructor
     * 
     * @param statusCode
     *            The status code of the call
     * @param responseData
     *            The response data
     */
    public ASMResponse(final int statusCode, final T responseData) {
        // This constructor skips init and sets both fields directly.
        mStatusCode = statusCode;
        mResponseData = responseData;
    }

    private void init() {
        appState = (debugState + 79) % 128;

        // -1 lies outside the UafStatusCodes range 0 to 7, so it cannot be read as a real status.
        mStatusCode = -1;
        mResponseData = null;

        debugState = (appState + 65) % 128;
    }

    /**
     * @return The status code of the call
     */
    public int getStatusCode() {
        debugState = (appState + 25) % 128;

        if ((appState + 25) % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        final int code = mStatusCode;

        debugState = (appState + 75) % 128;

        return code;
    }

    /**
     * @param setStatusCode
     *            The status code of the call to set
     */
    public void setStatusCode(final int setStatusCode) {
        appState = (debugState + 125) % 128;

        mStatusCode = setStatusCode;

        debugState = (appState + 75) % 128;
    }

    /**
     * @return The response data
     */
    public T getResponseData() {
        appState = (debugState + 35) % 128;

        if ((debugState + 35) % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return mResponseData;
    }

    /**
     * @param setResponseData
     *            The response data to set
     */
    public void setResponseData(final T setResponseData) {
        appState = (debugState + 99) % 128;

        mResponseData = setResponseData;

        debugState = (appState + 119) % 128;

        if ((appState + 119) % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        final int function = debugState;

        appState = (function + 41) % 128;

        if (this == obj) {
            appState = (function + 103) % 128;

            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals an
        // ASMResponse. The generic argument is erased at runtime and plays no part in the check.
        if ((obj == null) || (obj.getClass() != getClass())) {
            return false;
        }

        final ASMResponse<?> rhs = (ASMResponse<?>) obj;
        final EqualsBuilder builder = new EqualsBuilder();

        // The status is compared by value, and the response data through its own equals.
        return builder.append(mStatusCode, rhs.mStatusCode).append(mResponseData, rhs.mResponseData).isEquals();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal responses give the same hash.
        final HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        final int result = builder.append(mStatusCode).append(mResponseData).toHashCode();

        appState = (debugState + 113) % 128;

        if ((debugState + 113) % 2 == 0) {
            final int check = 12 / 0;
        }

        return result;
    }
}
