package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Subclass of ServerOobFidoDeregV1 enables the use of a versioning scheme for OOB FIDO Dereg session
 *   Dependency: com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoDeregV1
 *   Dependency: com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobSessionBase
 *   Dependency: com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetDereg
 *   Dependency: org.apache.commons.lang3.builder.EqualsBuilder
 *   Dependency: org.apache.commons.lang3.builder.HashCodeBuilder
 */
public class ServerOobFidoDeregV2 extends ServerOobFidoDeregV1 {
	/**
	 * init() copies this into mVersion in every constructor, so a new V2 object always starts at
	 * version 2.
	 */
	private static final int VERSION = 2;

	// Define variables used for serialization
	private static final long serialVersionUID = 42;

	// Define fields annotated for serialization

	@SerializedName("version")
	@Expose
	private int				mVersion;

	// Then the constructors
	public ServerOobFidoDeregV2() {
		super();
		// Runs after the parent constructor. When Gson builds the object through this constructor,
		// JSON without "version" leaves 2 in place.
		init();
	}

	public ServerOobFidoDeregV2(final ServerOobSessionBase session, final ServerConfGetDereg deregRequest) {
		super(session, deregRequest);
		init();
	}

	// Add this method to all top level classes and reference that method within each constructor
	private void init() {
		mVersion = VERSION;
	}

	@Override
	public boolean isValid() {
		// The version is not checked; any stored value passes when the parent passes.
		return super.isValid();
	}

	// Getter/Setter methods for private data fields
	//-------------------------------------------------------------------------

	public int getVersion() {
		return mVersion;
	}

	public void setVersion(final int version) {
		mVersion = version;
	}

	//-------------------------------------------------------------------------

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;

		// The classes must match exactly, so a V1 and a V2 with the same parent fields are never
		// equal.
		if (obj == null || (getClass() != obj.getClass()))
			return false;

		ServerOobFidoDeregV2 that = (ServerOobFidoDeregV2) obj;

		return new EqualsBuilder()
				.appendSuper(super.equals(obj))
				.append(mVersion, that.mVersion)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Covers the same parent state and version that equals() compares, so equal objects hash
		// alike.
		return new HashCodeBuilder(17, 37)
				.appendSuper(super.hashCode())
				.append(mVersion)
				.toHashCode();
	}
}
