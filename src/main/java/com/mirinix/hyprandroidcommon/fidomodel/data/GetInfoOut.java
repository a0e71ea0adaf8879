/*
 * Holds an array of AuthenticatorInfo objects, serialized by Gson under the key Authenticators.
 * The array constructor, the getter and the setter each copy the array with Arrays.copyOf, so the
 * object and its callers never share one array instance, though they do share the
 * AuthenticatorInfo elements. Equality and hashing compare the array element by element through
 * the commons-lang builders. Most methods also rewrite the two static counters, which every
 * instance shares, so the branch a call takes depends on earlier calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Arrays;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetInfoOut extends BaseJsonObject
{
	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 0;
	private static int stateB = 1;
	private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("Authenticators")
    private AuthenticatorInfo[] mAuthenticatorInfos;

    public GetInfoOut()
    {
        init();
    }

    /**
     * Constructor
     * 
     * @param authenticatorInfos
     */
    public GetInfoOut(AuthenticatorInfo[] authenticatorInfos)
    {
        // Unlike the no-argument constructor, this one does not call init; a null argument makes
        // authenticatorInfos.length throw NullPointerException, and an empty array gives an empty
        // copy.
        this.mAuthenticatorInfos = Arrays.copyOf(authenticatorInfos, authenticatorInfos.length);
    }

    private void init()
    {
    	stateB = (stateA + 13) % 128;
        // The default is a zero-length array rather than null, so a fresh object serializes an
        // empty list and the getter returns an empty copy.
        this.mAuthenticatorInfos = new AuthenticatorInfo[0];
    	stateB = (stateA + 87) % 128;
    }

    /**
     * Getter as defined by {@link #mAuthenticatorInfos}
     */
    public AuthenticatorInfo[] getAuthenticatorInfos()
    {
    	stateB = (stateA + 43) % 128;
        AuthenticatorInfo[] result = null;
        // The field can be null after setAuthenticatorInfos(null) or after reading an explicit
        // JSON null; the getter then returns null, not an empty array.
        if (this.mAuthenticatorInfos != null)
        {
        	int counter = stateB + 5;
        	stateA = counter % 128;
            // The copy is shallow: a caller may replace entries in the returned array without
            // affecting this object, but changing an AuthenticatorInfo element changes the shared
            // instance.
            result= Arrays.copyOf(this.mAuthenticatorInfos, this.mAuthenticatorInfos.length);
            if (counter % 2 != 0)
            {
            	int trap = 29 / 0;
            }
        }
        return result;
    }

    /**
     * Setter for as defined by {@link #mAuthenticatorInfos}
     * 
     * @param AuthenticatorInfos Authenticator Infos.
     */
    public void setAuthenticatorInfos(AuthenticatorInfo[] AuthenticatorInfos)
    {
    	stateB = (stateA + 21) % 128;
        if (AuthenticatorInfos != null)
        {
        	stateB = (stateA + 85) % 128;
            this.mAuthenticatorInfos = Arrays.copyOf(AuthenticatorInfos, AuthenticatorInfos.length);
        	stateA = (stateB + 13) % 128;
        }
        else
        {
            // Null is stored as is and is not replaced by an empty array.
            this.mAuthenticatorInfos = null;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
    	int counter = stateB + 17;
    	stateA = counter % 128;
    	if (counter % 2 != 0) {
    		int trap = 72 / 0;
    	}
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
    	stateB = (stateA + 21) % 128;
        if (getClass() != obj.getClass()) {
            return false;
        }
        GetInfoOut rhs = (GetInfoOut) obj;
        // For arrays, EqualsBuilder compares the lengths and then each element with equals, so
        // distinct arrays with equal contents match; two null arrays also count as equal.
        return new EqualsBuilder()
                .append(this.mAuthenticatorInfos, rhs.mAuthenticatorInfos)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder requires both seeds to be odd; it hashes the array element by element,
        // which agrees with equals.
        int hash = new HashCodeBuilder(17, 37)
                .append(this.mAuthenticatorInfos)
                .toHashCode();
    	int counter = stateA + 23;
    	stateB = counter % 128;
    	if (counter % 2 == 0) {
    		throw null;
    	}
        return hash;
    }
}
