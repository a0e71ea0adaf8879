/*
 * Holds the selected AAIDs. The constructors and reset always leave a non-null list, while
 * setAaidsSelected stores whatever reference it is given, null included.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HyprFidoClientResultData implements Serializable
{
    private static final long serialVersionUID = 42L;

    private List<String> aaids;
    
    public HyprFidoClientResultData()
    {
        this.resetAaids();
    }
    
    public HyprFidoClientResultData(List<String> aaids)
    {
        this.resetAaids();
        
        if (aaids != null)
        {
            // The caller's list is kept by reference, so later changes to it show here. A null
            // argument leaves the empty list.
            this.aaids = aaids;
        }
    }
    
    private void resetAaids()
    {
        this.aaids = new ArrayList<String>();
    }
    
    public final void reset()
    {
        this.resetAaids();
    }
    
    public final List<String> getAaidsSelected()
    {
        return this.aaids;
    }
    
    public final void setAaidsSelected(List<String> aaids)
    {
        this.aaids = aaids;
    }
}
