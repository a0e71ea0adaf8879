/*
 * Carries a list of AAIDs and, per AAID, its key ids as auth extra data passed in an intent. copy
 * goes through copyData, which copies both lists and each entry's key-id list. equals and hashCode
 * both use exactly these two lists.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.fidomodel.data.AaidKeys;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Data serialized to intent extra.
 */
public class HyprGetRegistrationsData implements HyprStatusExtraData.HyprAuthExtraData, Serializable
{
    private static final long serialVersionUID = 42L;
	
	/** key for getting HyprGetRegistrationsData from an intent. */
    public final static String EXTRA_DATA_KEY_GET_REGISTRATIONS = "EXTRA_DATA_KEY_GET_REGISTRATIONS";

    private List<String> aaids;
    /**
     * Starts empty and becomes null only if a setter is given null.
     */
    private List<AaidKeys> aaidKeys;

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy()
    {
        return this.copyData();
    }
    
    /**
     * 
     * @return List<String> AAIDS
     */
    public List<String> getAaids() {
        return aaids;
    }
    /**
     * 
     * @param aaids AAIDS
     */
    public void setAaids(List<String> aaids) {
        this.aaids = aaids;
    }

    /**
     * 
     * @return AAIDKey list for regs with keyIds
     */
    public List<AaidKeys> getAaidKeys() {
        return aaidKeys;
    }

    /**
     * 
     * @param aaidKeys         AAIDKey list for regs with keyIds
     */
    public void setAaidKeys(List<AaidKeys> aaidKeys) {
        this.aaidKeys = aaidKeys;
    }

    /**
     * Replaces the whole list rather than appending. Each DeregAaidKey becomes one AaidKeys with
     * its key ids copied, so two dereg keys holding 3 and 1 ids give two entries of sizes 3 and 1.
     */
    public void setAaidKeys(HyprDeregisterData deregData)
    {
        this.aaidKeys = new ArrayList<AaidKeys>();
        for(DeregAaidKey deregKey: deregData.getDeregAaidKeys())
        {
            List<String> listKeyIds = new ArrayList<String>(deregKey.getKeyIds());
            AaidKeys entity = new AaidKeys(deregKey.getAaid(), listKeyIds);
            aaidKeys.add(entity);
        }
    }
    
    /**
     * create a copy of this object, deep copy.
     *
     * @return HyprGetRegistrationsData
     */
    public HyprGetRegistrationsData copyData()
    {
        HyprGetRegistrationsData clone = new HyprGetRegistrationsData();
        // The new ArrayList copies string references, which is enough since strings are immutable.
        // A null aaids list makes this line throw NullPointerException.
        clone.setAaids(new ArrayList<String>(aaids));
        
        List<AaidKeys> aaidKeys2 = new ArrayList<AaidKeys>();
        for(AaidKeys keys: aaidKeys)
        {
            // Each entry is rebuilt with its own key-id list, so editing the clone's key ids
            // leaves the original untouched.
            aaidKeys2.add(new AaidKeys(keys.getAaid(), new ArrayList<String>(keys.getKeyIds())));
        }
        
        clone.setAaidKeys(aaidKeys2);
        return clone;
    }

    public HyprGetRegistrationsData() {
        // Both lists start empty, so copyData and equals work on a freshly built instance.
        this.aaids = new ArrayList<String>();
        this.aaidKeys = new ArrayList<AaidKeys>();
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
    @Override
    public boolean equals(final Object obj)
    {

        if (this == obj)
        {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain instance.
        if ((obj == null) || (obj.getClass() != this.getClass()))
        {
            return false;
        }
        final HyprGetRegistrationsData that = (HyprGetRegistrationsData) obj;

        EqualsBuilder eqBuilder = new EqualsBuilder();
        // List equality requires the same length, the same order and equal elements.
        eqBuilder.append(this.aaids, that.aaids);
        eqBuilder.append(this.aaidKeys, that.aaidKeys);
        return eqBuilder.isEquals();
    }

    @Override
    public int hashCode()
    {
        // 17 is the seed and 37 the multiplier. Hashing the same two fields as equals keeps equal
        // objects hashing alike.
        return new HashCodeBuilder(17, 37).append(this.aaids)
                .append(this.aaidKeys).toHashCode();
    }
}
