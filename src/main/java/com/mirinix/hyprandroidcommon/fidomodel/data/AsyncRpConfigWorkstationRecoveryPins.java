/*
 * Holds the recovery-pin settings of the workstation config as a Gson-mapped object: an enabled
 * flag plus pin length, pin count and pin access hours, all zero or false after construction. Each
 * accessor reads or writes one field and updates the static counters debugCounter and
 * releaseCounter, which all instances share. Every getter and setter then branches on a counter's
 * parity, so a call returns normally only when earlier calls have left that counter with the right
 * parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Async workstation recovery config.
 */
public class AsyncRpConfigWorkstationRecoveryPins extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    
    /**
     * Serialized by Gson under the key enabled. The int fields below have no range check, so any
     * int, negative included, is stored as given.
     */
    @Expose
    @SerializedName( "enabled" )
    private boolean mEnabled;
    
    @Expose
    @SerializedName( "pinLength" )
    private int mPinLength;
    
    @Expose
    @SerializedName( "pinCount" )
    private int mPinCount;
    
    @Expose
    @SerializedName( "pinAccessHours" )
    private int mPinAccessHours;

    // Rolling counters; their parity selects paths that deliberately throw.
    private static int debugCounter = 1;

    /**
     * Static like debugCounter, so it is shared across instances and excluded from Gson output.
     * Because % 128 keeps parity, each branch hinges on a counter's parity at entry.
     */
    private static int releaseCounter = 0;


    public AsyncRpConfigWorkstationRecoveryPins()
    {
        super();
        init();
    }
    
    private void init()
    {
        // Only the last write to debugCounter remains; from releaseCounter 0 it ends at 21.
        int testCounter = releaseCounter;
        debugCounter = (testCounter + 43) % 128;
        this.mEnabled = false;
        this.mPinLength = 0;
        this.mPinCount = 0;
        this.mPinAccessHours = 0;
        debugCounter = (testCounter + 21) % 128;
    }
    
    public boolean isEnabled()
    {
        int testCounter = releaseCounter;
        debugCounter = (testCounter + 69) % 128;
        boolean enabled = this.mEnabled;
        // The division branch runs when releaseCounter is odd; from 0 the sum is 3, so the field
        // is returned with debugCounter at 3.
        int counter = testCounter + 3;
        debugCounter = counter % 128;
        if(counter % 2 == 0) {
             int temp = 2/0;
        }
        return enabled;
    }
    
    public void setEnabled( boolean enabled )
    {
        int testCounter = releaseCounter;
        // An odd releaseCounter gives an even sum and the NullPointerException branch after the
        // store; otherwise debugCounter ends as (releaseCounter + 87) % 128.
        int counter = testCounter + 35;
        debugCounter = counter % 128;
        if( counter % 2 == 0) {
            this.mEnabled = enabled;
            throw null;
        }
        this.mEnabled = enabled;
        testCounter += 87;
        debugCounter = testCounter % 128;
    }
    
    public int getPinLength()
    {
        // Returns only when debugCounter is odd; from 21, testCounter is 38 and releaseCounter
        // becomes 38.
        int testCounter = debugCounter + 17;
        releaseCounter = testCounter % 128;
        int pinLength = mPinLength;
        if( testCounter % 2 != 0) {
            int temp = 28/0;
        }
        return pinLength;
    }
    
    public void setPinLength( int pinLength )
    {
        // From debugCounter 21, releaseCounter is 90 and counter is 189, which is odd, so there is
        // no throw and debugCounter ends at 61.
        int testCounter = releaseCounter = (debugCounter + 69) % 128;
        mPinLength = pinLength;
        int counter = testCounter + 99;
        debugCounter = counter % 128;
        if( counter % 2 == 0) {
            ((Object)null).hashCode();
            throw null;
        }
    }
    
    public int getPinCount()
    {
        // From releaseCounter 0, debugCounter is 11 and counter is 118, which is even, so the
        // count is returned and releaseCounter becomes 118.
        int testCounter = debugCounter = (releaseCounter + 11) % 128;
        int pinCount = mPinCount;
        int counter = testCounter + 107;
        releaseCounter = counter % 128;
        if( counter % 2 != 0) {
            ((Object)null).hashCode();
            throw null;
        }
        return pinCount;
    }
    
    public void setPinCount( int pinCount )
    {
        // Throws after storing when releaseCounter is odd; debugCounter ends as (releaseCounter +
        // 73) % 128 in either case.
        int testCounter = releaseCounter + 73;
        debugCounter = testCounter % 128;
        if( testCounter % 2 == 0) {
            mPinCount = pinCount;
            throw null;
        }
        this.mPinCount = pinCount;
    }
    
    public int getPinAccessHours()
    {
        // From releaseCounter 0, debugCounter is 21 and counter is 106, which is even, so the
        // value is returned and releaseCounter becomes 106.
        int testCounter = debugCounter = (releaseCounter + 21) % 128;
        int pinAccessHours = mPinAccessHours;
        int counter = testCounter + 85;
        releaseCounter = counter % 128;
        if(counter % 2 != 0) {
            ((Object)null).hashCode();
            throw null;
        }
        return pinAccessHours;
    }
    
    public void setPinAccessHours( int pinAccessHours )
    {
        // The value is stored before the check. An odd releaseCounter makes debugCounter even and
        // counter odd, and the call throws.
        int testCounter = debugCounter = (releaseCounter + 77) % 128;
        mPinAccessHours = pinAccessHours;
        int counter = testCounter + 11;
        releaseCounter = counter % 128;
        if(counter % 2 != 0) {
            throw null;
        }

    }
}
