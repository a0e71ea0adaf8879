/*
 * Holds the workstation settings of an async relying-party config as a Gson-mapped object: login,
 * user-presence, smartkeys and VDI flags, offline-access and recovery-pin sub-objects, and an app
 * id string. The constructor fills each field with false, an empty string or a fresh sub-object,
 * and the object and string getters replace a null field with such a default and store it back.
 * Every accessor also updates at least one of two static counters shared by all instances. Most
 * accessors branch on a counter's parity, so whether a call returns normally depends on the order
 * of earlier calls across all instances.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Async workstation config.
 */
public class AsyncRpConfigWorkstation extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    
    @Expose
    @SerializedName( "loginEnabled" )
    private boolean mLoginEnabled;
    
    @Expose
    @SerializedName( "enforcesUserPresence" )
    private boolean mEnforcesUserPresence;
    
    @Expose
    @SerializedName( "smartkeysEnabled" )
    private boolean mSmartkeysEnabled;
    
    /**
     * Nested offline-access settings; a null from JSON or from the setter is replaced lazily by
     * getOfflineAccess.
     */
    @Expose
    @SerializedName( "offlineAccess" )
    private ServerOobRpConfigOfflineAccessV3 mOfflineAccess;
    
    @Expose
    @SerializedName( "recoveryPins" )
    private AsyncRpConfigWorkstationRecoveryPins mRecoveryPins;
    
    @Expose
    @SerializedName( "vdiEnabled" )
    private boolean mVdiEnabled;
    
    @Expose
    @SerializedName( "rpAppIdWS" )
    private String mRpAppIdWS;

    // Rolling counters; their parity selects paths that deliberately throw.
    private static int appCounter;

    /**
     * Both counters are static, so every instance shares them and Gson leaves them out. Since 128
     * is even, % 128 keeps a value's parity, so each branch below depends only on whether the
     * counter read at entry is even or odd.
     */
    private static int debugCounter = 1;


    public AsyncRpConfigWorkstation()
    {
        super();
        init();
    }

    private void init() {
        this.mLoginEnabled = false;
        this.mEnforcesUserPresence = false;
        this.mSmartkeysEnabled = false;
        this.mOfflineAccess = new ServerOobRpConfigOfflineAccessV3();
        this.mRecoveryPins = new AsyncRpConfigWorkstationRecoveryPins();
        this.mVdiEnabled = false;
        this.mRpAppIdWS = "";
        // With appCounter at 0, this sets debugCounter to 85.
        debugCounter = (appCounter + 85) % 128;
    }
    
    public boolean isLoginEnabled()
    {
        // Starting from appCounter 0, debugCounter becomes 103 and appCounter becomes (103 + 117)
        // % 128 = 92; there is no branch, so this getter always returns the field.
        int counter = debugCounter = (appCounter + 103) % 128;
        boolean loginEnabled = mLoginEnabled;
        appCounter = (counter + 117) % 128;
        return loginEnabled;
    }
    
    public void setLoginEnabled( boolean loginEnabled )
    {
        // Adding the odd 83 flips parity. An even appCounter gives an odd sum and the plain store
        // in the else branch, while an odd one leads to the branch ending in ArithmeticException;
        // both branches assign the field first.
        int taskCounter = appCounter + 83;
        debugCounter = taskCounter % 128;
        if(taskCounter % 2 == 0) {
            mLoginEnabled = loginEnabled;
            taskCounter = 28/0;
        }
        else {
            this.mLoginEnabled = loginEnabled;
        }

    }
    
    public boolean isEnforcesUserPresence()
    {
        int counter = debugCounter = (appCounter + 29) % 128;
        boolean enforcesUserPresence = this.mEnforcesUserPresence;
        appCounter = (counter + 15) % 128;
        return enforcesUserPresence;
    }
    
    public void setEnforcesUserPresence( boolean enforcesUserPresence )
    {
        // An odd appCounter makes counter even and leads to the NullPointerException branch after
        // the store; otherwise debugCounter ends as (appCounter + 45) % 128.
        int taskCounter = appCounter;
        int counter = taskCounter + 113;
        debugCounter = counter % 128;
        if(counter % 2 == 0){
            this.mEnforcesUserPresence = enforcesUserPresence;
            ((Object) null).hashCode();
            throw null;
        }
        this.mEnforcesUserPresence = enforcesUserPresence;
        taskCounter += 45;
        debugCounter = taskCounter % 128;
    }
    
    public boolean isSmartkeysEnabled()
    {
        // appCounter is written twice, and only (debugCounter + 19) % 128 remains. The field is
        // returned only when debugCounter is odd: 85 after construction gives 104, which is even,
        // so appCounter becomes 104 and the value is returned.
        int taskCounter = debugCounter;
        appCounter = (taskCounter + 15) % 128;
        boolean smartkeysEnabled = this.mSmartkeysEnabled;
        int counter = taskCounter + 19;
        appCounter = counter % 128;
        if(counter % 2 != 0) {
            throw null;
        }
        return smartkeysEnabled;
    }
    
    public void setSmartkeysEnabled( boolean smartkeysEnabled )
    {
        // Returns normally only when debugCounter is odd; from 85 the sum is 154, the field is set
        // and appCounter becomes 26.
        int taskCounter = debugCounter + 69;
        appCounter = taskCounter % 128;
        if(taskCounter % 2 != 0) {
            mSmartkeysEnabled = smartkeysEnabled;
            ((Object) null).hashCode();
            throw null;
        }
        this.mSmartkeysEnabled = smartkeysEnabled;
    }
    
    public ServerOobRpConfigOfflineAccessV3 getOfflineAccess()
    {
        appCounter = (debugCounter + 109) % 128;
        // A null field, whether from JSON or from setOfflineAccess(null), is replaced by a fresh
        // default object and kept, so a normal return is never null.
        if( mOfflineAccess == null )
        {
            mOfflineAccess = new ServerOobRpConfigOfflineAccessV3();
        }
        this.mOfflineAccess = mOfflineAccess;
        // The division branch is taken when debugCounter is even; from 85 the sum is 134, so
        // appCounter becomes 6 and the object is returned.
        int counter = debugCounter + 49;
        appCounter = counter % 128;
        if(counter % 2 != 0) {
            int taskCounter = 48 / 0;
        }
        return mOfflineAccess;
    }
    
    public void setOfflineAccess( ServerOobRpConfigOfflineAccessV3 offlineAccess )
    {
        int taskCounter = appCounter;
        debugCounter = (taskCounter + 21) % 128;
        // Stored before the parity check; null is accepted here and later replaced by the getter,
        // and the call throws when appCounter was odd.
        mOfflineAccess = offlineAccess;
        int counter = taskCounter + 119;
        debugCounter = counter % 128;
        if(counter % 2 == 0) {
            throw null;
        }
    }
    
    public AsyncRpConfigWorkstationRecoveryPins getRecoveryPins() {
        // Unlike getOfflineAccess, the parity check comes before the null check, so an even
        // debugCounter throws without touching the field.
        int taskCounter = debugCounter + 33;
        int counter = taskCounter % 128;
        appCounter = counter;
        if(taskCounter % 2 != 0) {
            throw null;
        }
        if(mRecoveryPins == null){
            mRecoveryPins = new AsyncRpConfigWorkstationRecoveryPins();
        }
        else {
            // From debugCounter 85, counter is 118 and debugCounter ends at (118 + 103) % 128 =
            // 93.
            counter += 103;
            debugCounter = counter % 128;
        }
        this.mRecoveryPins = mRecoveryPins;
        return mRecoveryPins;
    }
    
    public void setRecoveryPins( AsyncRpConfigWorkstationRecoveryPins recoveryPins) {
        int taskCounter = appCounter;
        debugCounter = (taskCounter + 67) % 128;
        this.mRecoveryPins = recoveryPins;
        // The division branch is reached when appCounter was odd, and the new value is already
        // stored by then.
        int counter = taskCounter + 119;
        debugCounter = counter % 128;
        if(counter % 2 == 0) {
            int temp = 33 / 0;
        }
    }
    
    public boolean isVdiEnabled()
    {
        int taskCounter = debugCounter;
        int counter = taskCounter + 57;
        appCounter = counter % 128;
        boolean vdiEnabled;
        // An even debugCounter takes the division branch. On either path the field is read first,
        // and appCounter then ends as (debugCounter + 123) % 128.
        if(counter % 2 != 0) {
            vdiEnabled = this.mVdiEnabled;
            int temp = 77/0;
        }
        else{
            vdiEnabled = this.mVdiEnabled;
        }
        taskCounter += 123;
        appCounter = taskCounter % 128;

        return vdiEnabled;
    }
    
    public void setVdiEnabled( boolean vdiEnabled )
    {
        // There is no parity branch, so this setter always completes; from debugCounter 85,
        // appCounter becomes 108 and debugCounter becomes 79.
        int taskCounter = appCounter = (debugCounter + 23) % 128;
        mVdiEnabled = vdiEnabled;
        debugCounter = (taskCounter + 99) % 128;
    }
    
    public String getRpAppIdWS() {
        // Never throws. A null field becomes the empty string and is stored, and only one counter
        // moves, chosen by which case applies.
        if( mRpAppIdWS == null )
        {
            appCounter = (debugCounter + 1) % 128;
            mRpAppIdWS = "";
        }
        else{
            debugCounter = (appCounter + 3) % 128;
        }
        this.mRpAppIdWS = mRpAppIdWS;

        return mRpAppIdWS;
    }
    
    public void setRpAppIdWS( String rpAppIdWS )
    {
        // The final check throws when appCounter was odd at entry. From 0, debugCounter is 41 and
        // counter is 94, which is even, so the call returns and appCounter ends at 94.
        int taskCounter = debugCounter = (appCounter + 41) % 128;
        mRpAppIdWS = rpAppIdWS;
        int counter = taskCounter + 53;
        appCounter = counter % 128;
        if(counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
