/*
 * Holds the workstation's key-agreement public key and its auth value as Gson-mapped strings, both
 * empty after construction. The getters turn a null field into an empty string and store it. Each
 * accessor updates the static counters executorCounter and releaseCounter shared by all instances.
 * Only the setters and the null path of getPublicKey branch on their parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Async workstation key agreement object.
 */
public class AsyncWorkstationKeyAgreement extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    /**
     * Gson key publicKey; the string is stored as given, with no format check here.
     */
    @Expose
    @SerializedName( "publicKey" )
    private String mPublicKey;

    @Expose
    @SerializedName( "publicKeyAuth" )
    private String mPublicKeyAuth;

    // Rolling counters; their parity selects paths that deliberately throw.
    private static int executorCounter = 1;

    /**
     * Static and shared by every instance; since % 128 keeps parity, each branch depends only on a
     * counter's parity at entry.
     */
    private static int releaseCounter = 0;


    public AsyncWorkstationKeyAgreement()
    {
        super();
        init();
    }

    private void init()
    {
        // From executorCounter 1, releaseCounter becomes 74 and executorCounter becomes (74 + 99)
        // % 128 = 45.
        int versionCode = releaseCounter = (executorCounter + 73) % 128;
        mPublicKey = "";
        mPublicKeyAuth = "";
        executorCounter = (versionCode + 99) % 128;
    }

    public String getPublicKey()
    {
        int versionCode = (releaseCounter + 21) % 128;
        executorCounter = versionCode;
        String publicKey = mPublicKey;
        // Only a null field reaches the parity check. With an odd releaseCounter, versionCode,
        // which is (releaseCounter + 21) % 128 + 73, is odd and the call throws; otherwise the
        // field becomes the empty string.
        if( publicKey == null )
        {
            versionCode += 73;
            int subVersionCode = versionCode % 128;
            releaseCounter = subVersionCode;
            if(versionCode % 2 != 0) {
                 ((Object) null).hashCode();
                 throw null;
            }
            subVersionCode += 71;
            executorCounter = subVersionCode % 128;
            publicKey = "";
        }
        mPublicKey = publicKey;
        return publicKey;
    }

    public void setPublicKey( String publicKey )
    {
        int versionCode = executorCounter;
        int subVersionCode = versionCode + 121;
        releaseCounter = subVersionCode % 128;
        // An even executorCounter makes the sum odd and throws after the store. From 45 the sum is
        // 166, so the key is stored and releaseCounter ends at (45 + 69) % 128 = 114.
        if(subVersionCode % 2 != 0) {
            mPublicKey = publicKey;
            ((Object) null).hashCode();
            throw null;
        }
        mPublicKey = publicKey;
        versionCode += 69;
        releaseCounter = versionCode % 128;
    }

    public String getPublicKeyAuth()
    {
        // Never throws; a null field becomes the empty string, and the counters move only on that
        // path.
        if( mPublicKeyAuth == null )
        {
            releaseCounter = (executorCounter + 91) % 128;
            executorCounter = (releaseCounter + 21) % 128;
            mPublicKeyAuth = "";
        }
        return mPublicKeyAuth;
    }
    
    public void setPublicKeyAuth( String publicKeyAuth )
    {
        int versionCode = releaseCounter;
        executorCounter = (versionCode + 117) % 128;
        mPublicKeyAuth = publicKeyAuth;
        // The value is stored first; an odd releaseCounter makes the sum even and ends in a
        // NullPointerException.
        int subVersionCode = versionCode + 91;
        executorCounter = subVersionCode % 128;
        if(subVersionCode % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
