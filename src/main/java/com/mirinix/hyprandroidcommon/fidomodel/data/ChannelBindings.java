/*
 * Carries the four channel-binding values as JSON strings and gives them value semantics. Fields
 * start null, and the getters and setters pass values through with no null handling. equals and
 * hashCode compare the same four fields, so objects that are equal also hash alike.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * gson container object for channel bindings
 */
public class ChannelBindings extends BaseJsonObject {
	
	private static final long serialVersionUID = 42L; 
	
	@Expose @SerializedName("serverEndPoint") 
	private String mServerEndPoint;

	@Expose @SerializedName("tlsServerCertificate")
	private String mTlsServerCertificate;

	@Expose @SerializedName("tlsUnique")
	private String mTlsUnique;
		
	@Expose @SerializedName("cid_pubkey")
	private String mCidPubkey;

	public ChannelBindings() {
		init();
	}

	@Override
	public boolean isValid() {
		return true;
	}

	/**
	 * Sets every field to null rather than "", so an absent binding stays null; with Gson's
	 * default settings, null fields are left out of the serialized JSON.
	 */
	private void init() {
		mServerEndPoint = null;
		mTlsServerCertificate = null;
		mTlsUnique = null;
		mCidPubkey = null;	
	}

	public String getServerEndPoint() {
		return mServerEndPoint;
	}

	public void setServerEndPoint(final String serverEndPoint) {
		mServerEndPoint = serverEndPoint;
	}

	public String getTlsServerCertificate() {
		return mTlsServerCertificate;
	}

	public void setTlsServerCertificate(final String tlsServerCertificate) {
		mTlsServerCertificate = tlsServerCertificate;
	}

	public String getTlsUnique() {
		return mTlsUnique;
	}

	public void setTlsUnique(final String tlsUnique) {
		mTlsUnique = tlsUnique;
	}

	public String getCidPubkey() {
		return mCidPubkey;
	}

	public void setCidPubkey(final String cidPubkey) {
		mCidPubkey = cidPubkey;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
	         return true;
	      }
	      // Compares exact runtime classes, so an instance of a subclass never equals a plain
	      // ChannelBindings, which keeps equals symmetric.
	      if ((obj == null) || (obj.getClass() != this.getClass())) {
	         return false;
	      }
	      ChannelBindings object = (ChannelBindings)obj;
	      // EqualsBuilder treats two nulls as equal, so two freshly constructed objects with all
	      // fields null compare equal.
	      return new EqualsBuilder().append(mServerEndPoint, object.mServerEndPoint)
	    		  					.append(mTlsServerCertificate, object.mTlsServerCertificate)
		                            .append(mTlsUnique, object.mTlsUnique)
		                            .append(mCidPubkey, object.mCidPubkey)
		                            .isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares; two all-null objects therefore produce the
		// same hash, preserving the equals/hashCode contract.
		return new HashCodeBuilder(17, 37).append(mServerEndPoint)
                                          .append(mTlsServerCertificate)
                                          .append(mTlsUnique)
                                          .append(mCidPubkey)
		                                  .toHashCode();
	}
}
