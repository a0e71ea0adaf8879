/*
 * Holds two strings of async server data, an encrypted counter and a recovery key agreement, as a
 * Gson-mapped object. Both start as empty strings, and each getter turns a null field into an
 * empty string and stores it back. The constructor and the accessors also update two static
 * counters shared by all instances. Only the constructor and the null path of
 * getRecoveryKeysAgreement branch on their parity.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Async server data.
 */
public class AsyncServer extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    /**
     * Gson key encCounter; the value is kept as a string, so no numeric parsing happens here.
     */
    @Expose
    @SerializedName( "encCounter" )
    private String mEncCounter;
    
    @Expose
    @SerializedName( "recoveryKeysAgreement" )
    private String mRecoveryKeysAgreement;

    // Rolling counters; their parity selects paths that deliberately throw.
    private static int appCounter = 1;

    /**
     * Both counters are static and shared across instances; with appCounter starting at 1, the
     * first construction leaves debugCounter at 26 and appCounter at 43.
     */
    private static int debugCounter = 0;

    public AsyncServer()
    {
        super();
        init();
    }
    
    private void init()
    {
        int scheduler = debugCounter = (appCounter + 25) % 128;
        this.mEncCounter = "";
        this.mRecoveryKeysAgreement = "";
        int counter = scheduler + 17;
        appCounter = counter % 128;
        // The fields are already set when this runs; the division branch is taken when appCounter
        // was even at entry.
        if(counter % 2 == 0) {
            int temp = 54/0;
        }
    }

    public String getEncCounter()
    {
        int scheduler = AsyncServer.debugCounter;
        appCounter = (scheduler + 51) % 128;
        String encCounter = mEncCounter;
        // A null from JSON or from the setter becomes the empty string; this path never throws.
        if( encCounter == null )
        {
            scheduler += 9;
            appCounter = scheduler % 128;
            encCounter = "";
        }
        this.mEncCounter = encCounter;
        return encCounter;
    }
    
    public void setEncCounter( String encCounter )
    {
        int scheduler = appCounter;
        debugCounter = (scheduler + 39) % 128;
        mEncCounter = encCounter;
        // There is no branch, so the setter always stores. Only this second write to debugCounter
        // remains, giving (appCounter + 123) % 128.
        debugCounter = (scheduler + 123) % 128;
    }

    public String getRecoveryKeysAgreement()
    {
        int scheduler = AsyncServer.debugCounter;
        appCounter = (scheduler + 35) % 128;
        String recoveryKeysAgreement = mRecoveryKeysAgreement;
        // Only the null path checks parity. An odd debugCounter throws before the field is
        // replaced, while a non-null value is returned directly.
        if( recoveryKeysAgreement == null )
        {
            scheduler += 97;
            appCounter = scheduler % 128;
            if(scheduler % 2 == 0) {
                int temp = 31/0;
            }
            recoveryKeysAgreement = "";
        }
        this.mRecoveryKeysAgreement = recoveryKeysAgreement;
        return recoveryKeysAgreement;
    }
    
    public void setRecoveryKeysAgreement( String recoveryKeysAgreement )
    {
        // There is no branch; from debugCounter 0, appCounter becomes 37 and debugCounter becomes
        // 92.
        int scheduler = appCounter = (debugCounter + 37) % 128;
        mRecoveryKeysAgreement = recoveryKeysAgreement;
        debugCounter = (scheduler + 55) % 128;
    }
}
