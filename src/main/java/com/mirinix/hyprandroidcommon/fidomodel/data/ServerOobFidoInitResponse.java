package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * FIDO Init response: the status from the base class, a payload and a list of links.
 */
public class ServerOobFidoInitResponse extends ServerBaseResponse {
	// Define variables used for serialization
	private static final long serialVersionUID = 42;

	// Define fields annotated for serialization
	@SerializedName("response")
	@Expose
	private ServerOobFidoInitResponsePayload	mResponse;

	@SerializedName("links")
	@Expose
	private List<Link>	mLinks;

	// Then the constructors
	public ServerOobFidoInitResponse() {
		init();
	}

	public ServerOobFidoInitResponse(final ServerOobStatus status, final ServerOobFidoInitResponsePayload payload,
                                     final List<Link> linkList) {
		super(status);
		init();
		
		// These replace the defaults as given. A null payload makes isValid() return false; a null
		// list is kept.
		mResponse = payload;
		mLinks = linkList;
	}

	// Add this method to all top level classes and reference that method within each constructor
	private void init() {
		// Non-null defaults let callers use the payload and the list of a default-built response
		// without a null check.
		mResponse = new ServerOobFidoInitResponsePayload();
		mLinks = new ArrayList<>();
	}

	@Override
	public boolean isValid() {
		// Links are not checked, so an empty or null list still passes.
		return (super.isValid() &&
				(mResponse != null) && mResponse.isValid());
	}

	//--------------------------------------------------------------------------
	// Getter/Setter methods for private data fields
	//--------------------------------------------------------------------------

	/**
	 * @return the mResponse
	 */
	public ServerOobFidoInitResponsePayload getResponse() {
		return mResponse;
	}

	/**
	 * @param payload the payload to set
	 */
	public void setResponse(final ServerOobFidoInitResponsePayload payload) {
		mResponse = payload;
	}

	/**
	 * @return the mLinks
	 */
	public List<Link> getLinks() {
		return mLinks;
	}

	/**
	 * @param linkList the linkList to set
	 */
	public void setLinks(final List<Link> linkList) {
		mLinks = linkList;
	}

	//-------------------------------------------------------------------------

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if ((other == null) || (getClass() != other.getClass())) {
			return false;
		}
		ServerOobFidoInitResponse rhs = (ServerOobFidoInitResponse) other;

		// The links are compared with List.equals, so the same links in a different order make two
		// responses unequal.
		return new EqualsBuilder()
				.appendSuper(super.equals(other))
				.append(mResponse, rhs.mResponse)
				.append(mLinks, rhs.mLinks)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
			.appendSuper(super.hashCode())
			.append(mResponse)
			.append(mLinks)
			.toHashCode();
    }
}
