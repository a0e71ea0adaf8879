package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GetExtras extends BaseJsonObject
{
	// Counters updated on every call; their parity guards branches that throw.
	private static int stateA = 1;
	/**
	 * Static and unsynchronized, so every GetExtras instance on every thread shares one counter
	 * sequence and call order decides each parity.
	 */
	private static int stateB = 0;
	private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("keyIDs")
    private List<String> mKeyIds;

    @Expose
    @SerializedName("appID")
    private String mAppId;

    @Expose
    @SerializedName("actionId")
    private String mActionId;

    @Expose
    @SerializedName("dl")
    private boolean mStartFromLink;

    public GetExtras()
    {
        init();
    }
    
    public GetExtras(String appId)
    {
        init();
        this.mAppId = appId;
    }

    /**
     * Constructor
     * 
     * @param appId the application id
     * @param keyIds list of key ids
     */
    public GetExtras(String appId, List<String> keyIds)
    {
        init();
        this.mAppId = appId;
        // The key list is kept by reference, so later changes the caller makes to it show through
        // here.
        this.mKeyIds = keyIds;
    }

    /**
     * Constructor
     * 
     * @param appId the application id
     * @param keyIds list of key ids
     * @param actionId the action id
     */
    public GetExtras(String appId, List<String> keyIds, String actionId)
    {
        init();
        this.mAppId = appId;
        this.mKeyIds = keyIds;
        this.mActionId = actionId;
    }

    private void init()
    {
    	// Only the second assignment survives: with stateB 0, stateA ends at 37, not 23.
    	stateA = (stateB + 23) % 128;
        mKeyIds = null;
        mAppId = null;
        mActionId = null;
        mStartFromLink = false;
    	stateA = (stateB + 37) % 128;
    }

    @Override
    public boolean isValid()
    {
        // Invalid only when app id and action id are both null or empty, key ids are null and
        // mStartFromLink is false. An empty key list still counts as present.
        if (TextUtils.isEmpty(mAppId) && TextUtils.isEmpty(mActionId) && mKeyIds == null)
        {
        	int counter = stateA + 123;
        	stateB = counter % 128;
        	// With stateA 37 the sum is 160, which is even, so this branch does not throw.
        	if (counter % 2 != 0)
        	{
        		throw null;
        	}
        	// Starting from a link makes an otherwise empty request valid.
        	if (!mStartFromLink)
        	{
        		return false;
        	}
        }
        // With stateA 37 the sum is 158, which is even, so true is returned.
        int counter = stateA + 121;
        stateB = counter % 128;
        if (counter % 2 != 0)
        {
        	throw null;
        }
        return true;
    }

    /**
     * Getter as defined by {@link #mAppId}
     */
    public String getAppId()
    {
    	int counter = stateA + 63;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		((Object) null).hashCode();
    		throw null;
    	}
        return mAppId;
    }

    /**
     * Setter for as defined by {@link #mAppId}
     * 
     * @param appId Application id.
     */
    public void setAppId(String appId)
    {
        this.mAppId = appId;
    	stateA = (stateB + 53) % 128;
    }

    /**
     * Getter as defined by {@link #mKeyIds}
     */
    public List<String> getKeyIds()
    {
    	stateA = (stateB + 89) % 128;
    	stateA = (stateB + 45) % 128;
        return mKeyIds;
    }

    /**
     * Setter for as defined by {@link #mKeyIds}
     * 
     * @param keyIds Method key id.
     */
    public void setKeyIds(List<String> keyIds)
    {
    	int counter = stateA + 13;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		this.mKeyIds = keyIds;
    		((Object) null).hashCode();
    		throw null;
    	}
        this.mKeyIds = keyIds;
    	stateB = (stateA + 41) % 128;
    }

    /**
     * Getter as defined by {@link #mActionId}
     */
    public String getActionId()
    {
    	int counter = stateA + 61;
    	stateB = counter % 128;
    	String result = mActionId;
    	if (counter % 2 != 0)
    	{
    		int trap = 5 / 0;
    	}
        return result;
    }

    /**
     * Setter for as defined by {@link #mActionId}
     * 
     * @param id The action id.
     */
    public void setActionId(String id)
    {
    	int counter = stateA + 15;
    	stateB = counter % 128;
    	if (counter % 2 != 0)
    	{
    		this.mActionId = id;
    		throw null;
    	}
        this.mActionId = id;
    }

    /**
     * Getter for as defined by {@link #mStartFromLink}
     */
    public boolean isStartFromLink()
    {
    	int counter = stateB + 91;
    	stateA = counter % 128;
    	if (counter % 2 == 0)
    	{
    		((Object) null).hashCode();
    		throw null;
    	}
    	boolean result = mStartFromLink;
    	stateB = (stateA + 17) % 128;
        return result;
    }

    /**
     * Setter for as defined by {@link #isStartFromLink()}
     * 
     * @param boolval True if operation has to start from a link.
     */
    public void setStartFromLink(boolean boolval)
    {
    	stateA = (stateB + 71) % 128;
        this.mStartFromLink = boolval;
    	stateB = (stateA + 37) % 128;
    }

    /**
     * Compares all four fields, including the link flag, the same set hashCode uses, so equal
     * objects hash alike.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
        	stateA = (stateB + 83) % 128;
            return true;
        }
        if (obj == null) {
            return false;
        }
        int counter = stateA + 43;
        stateB = counter % 128;
        if (counter % 2 != 0) {
        	int trap = 31 / 0;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GetExtras rhs = (GetExtras) obj;
        return new EqualsBuilder()
                .append(this.mAppId, rhs.mAppId)
                .append(this.mKeyIds, rhs.mKeyIds)
                .append(this.mActionId, rhs.mActionId)
                .append(this.mStartFromLink, rhs.mStartFromLink)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
    	stateA = (stateB + 15) % 128;
        // HashCodeBuilder requires both seeds to be odd and non-zero.
        return new HashCodeBuilder(17, 37)
                .append(this.mAppId)
                .append(this.mKeyIds)
                .append(this.mActionId)
                .append(this.mStartFromLink)
                .toHashCode();
    }
}
