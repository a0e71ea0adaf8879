package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Body of the Init response: the session id and the FIDO configuration response.
 */
public class ServerOobFidoInitResponsePayload extends BaseJsonObject {
	// Define variables used for serialization
	private static final long serialVersionUID = 42;

	// Define fields annotated for serialization
	@SerializedName("sessionId")
	@Expose
	private String	mSessionId;

	@SerializedName("fidoResponse")
	@Expose
	private ServerConfGetResponse mFidoResponse;

    // Then the constructors
	public ServerOobFidoInitResponsePayload() {
		init();
	}

	public ServerOobFidoInitResponsePayload(final String sessionId, final ServerConfGetResponse fidoResponse) {
		// This constructor does not call init(), so null arguments stay null instead of taking the
		// defaults.
		mSessionId = sessionId;
		mFidoResponse = fidoResponse;
	}
	
	@Override
	public boolean isValid() {
		// The session id is not checked; an empty or null id passes when the FIDO response is
		// valid.
		return ((mFidoResponse != null) && mFidoResponse.isValid()); 
	}

	// Add this method to all top level classes and reference that method within each constructor
	private void init() {
		// An empty id and a new ServerConfGetResponse keep both fields non-null in a default-built
		// payload.
		mSessionId = "";
		mFidoResponse = new ServerConfGetResponse();
	}

	//-------------------------------------------------------------------------
	// Getter/Setter methods for private data fields
	//-------------------------------------------------------------------------

	/**
	 * @return the mSessionId
	 */
	public String getSessionId() {
		return mSessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(final String sessionId) {
		mSessionId = sessionId;
	}

	/**
	 * @return the mFidoResponse
	 */
	public ServerConfGetResponse getFidoResponse() {
		return mFidoResponse;
	}

	/**
	 * @param fidoResponse the fidoResponse to set
	 */
	public void setFidoResponse(final ServerConfGetResponse fidoResponse) {
		mFidoResponse = fidoResponse;
	}

    //--------------------------------------------------------------------------

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }

        ServerOobFidoInitResponsePayload that = (ServerOobFidoInitResponsePayload) obj;

        // Only these two fields are compared; no parent state is included.
        return new EqualsBuilder()
                .append(mSessionId, that.mSessionId)
                .append(mFidoResponse, that.mFidoResponse)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(mSessionId)
                .append(mFidoResponse)
                .toHashCode();
    }

}
