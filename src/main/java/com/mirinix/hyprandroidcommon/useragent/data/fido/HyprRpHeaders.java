/*
 * Keeps, per server, the HTTP headers sent to and received from a relying party plus a read
 * timeout, mirroring each value in settings through HyprPrefs. The context constructor loads all
 * three under keys prefixed by the server's dbId, falling back to empty maps and 60 seconds. Each
 * setter or add method updates the field first and then writes the whole value back. delete
 * removes the three stored keys and then resets every field, dbId included, to its default.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.util.HashMap;
import java.util.Map;

/**
 * A class to persist Relying Party HTTP Header values specific to a server.
 */

public final class HyprRpHeaders extends BaseData
{
	private static final        long serialVersionUID   = 42L;

	public static final String HEADER_KEY_SPAN_ID             = "X-B3-SpanId";
	public static final String HEADER_KEY_TRACE_ID            = "X-B3-TraceId";
	public static final String HEADER_KEY_SESSION_ID          = "HYPR-Session-Id";
	public static final String HEADER_KEY_ASYNC_REG_STATE     = "HYPR-Registration-State";

    public static final  int     DEFAULT_READ_TIMEOUT_SEC          = 60;
    public static final  int     DEFAULT_WS_REG_ENTRY_READ_TIMEOUT_SEC  = 180;

	// member vars
	private  String              dbId;
	private  Map<String,String>  rpSendHeaders;
	private  Map<String,String>  rpReceiveHeaders;
    private              int     readTimeoutSec;

	/**
	 * Only sets defaults with an empty dbId and reads nothing from settings, so any keys built
	 * later start with just the fixed suffix.
	 */
	public HyprRpHeaders()
    {
        init();
    }

	public HyprRpHeaders( Context context, String dbId )
	{
        init();
		// dbId must be assigned before the loads below because every key helper prefixes it; dbId
		// "s1" gives the key "s1_HyprRpHeaders_PrefsKey_RpSendHeaders".
		this.dbId = dbId;
		rpSendHeaders    = HyprPrefs.getSettingsParam( context, rpSendHeadersKey(), new HashMap<String,String>() );
		rpReceiveHeaders = HyprPrefs.getSettingsParam( context, rpReceiveHeadersKey(), new HashMap<String,String>() );
        readTimeoutSec   = HyprPrefs.getSettingsParam( context, readTimeoutKey(), DEFAULT_READ_TIMEOUT_SEC );
	}

	@Override
	public String getLogTag()
	{
		return "HYPR_CM_" + this.getClass().getSimpleName();
	}

	public void delete( Context context )
	{
		// clearSettings must run before init, since init empties dbId and the keys would then be
		// built under the wrong prefix.
		clearSettings( context );
		init();
	}

	public String toDisplayText()
	{
		StringBuilder sb = new StringBuilder();

		// Outside debug builds nothing is appended and an empty string is returned.
		if ( App.isDebug() )
		{
			sb.append( "ReadTimeoutSec: " ).append( readTimeoutSec ).append( "\n" );
			sb.append( "RpSendHeaders:\n" );
			for( String key : rpSendHeaders.keySet() )
			{
				sb.append( "  " ).append( key ).append( "  :  " ).append( rpSendHeaders.get( key ) ).append( "\n" );
			}
			sb.append( "RpReceiveHeaders:\n" );
			for( String key : rpReceiveHeaders.keySet() )
			{
				sb.append( "  " ).append( key ).append( "  :  " ).append( rpReceiveHeaders.get( key ) ).append( "\n" );
			}
		}

		return sb.toString();
	}



    /**
     * Get the Id assigned to the Server associated with this instance of this class.  This
     * DbId prefixes the preference keys of this instance.
     * @return A string identifying this server
     */
    public String getDbId()
    {
        return dbId;
    }

	public Map<String,String> getRpSendHeaders()
	{
		return rpSendHeaders;
	}

	public void setRpSendHeaders( Context context, Map<String,String> rpSendHeaders )
	{
		// The field keeps the caller's map, so later addRpSendHeader calls modify that same map.
		this.rpSendHeaders = rpSendHeaders;
		HyprPrefs.setSettingsParam( context, rpSendHeadersKey(), rpSendHeaders );
	}

	public void addRpSendHeader( Context context, String key, String value )
	{
		// Puts into the current map, replacing any value already under the key, then persists the
		// entire map rather than the single entry.
		rpSendHeaders.put( key, value );
		HyprPrefs.setSettingsParam( context, rpSendHeadersKey(), rpSendHeaders );
	}

	public void resetRpSendHeaders( Context context )
	{
		// Writes an empty map to settings instead of deleting the key, so a later load gets an
		// empty map.
		setRpSendHeaders( context, new HashMap<String,String>() );
	}

	public Map<String,String> getRpReceiveHeaders()
	{
		return rpReceiveHeaders;
	}

	public void setRpReceiveHeaders( Context context, Map<String,String> rpReceiveHeaders )
	{
		this.rpReceiveHeaders = rpReceiveHeaders;
		HyprPrefs.setSettingsParam( context, rpReceiveHeadersKey(), rpReceiveHeaders );
	}

	public void addRpReceiveHeader( Context context, String key, String value )
	{
		rpReceiveHeaders.put( key, value );
		HyprPrefs.setSettingsParam( context, rpReceiveHeadersKey(), rpReceiveHeaders );
	}

	public void resetRpReceiveHeaders( Context context )
	{
		setRpReceiveHeaders( context, new HashMap<String,String>() );
	}

    public int getReadTimeoutSec()
    {
        return readTimeoutSec;
    }

    public void setReadTimeoutSec( Context context, int readTimeoutSec )
    {
        this.readTimeoutSec = readTimeoutSec;
        HyprPrefs.setSettingsParam( context, readTimeoutKey(), readTimeoutSec );
    }

    public void resetReadTimeout( Context context )
    {
        // Stores the 60-second default explicitly instead of removing the setting.
        setReadTimeoutSec( context, DEFAULT_READ_TIMEOUT_SEC );
    }



	private void init()
    {
		dbId          = "";
        rpSendHeaders = new HashMap<String,String>();
        rpReceiveHeaders = new HashMap<String,String>();
        readTimeoutSec = DEFAULT_READ_TIMEOUT_SEC;
    }

    private String keyPrefix()
    {
        return getDbId() + "_HyprRpHeaders_PrefsKey_";
    }

	private String rpSendHeadersKey()
	{
		return keyPrefix() + "RpSendHeaders";
	}

	private String rpReceiveHeadersKey()
	{
		return keyPrefix() + "RpReceiveHeaders";
	}

    private String readTimeoutKey()
    {
        return keyPrefix() + "ReadTimeout";
    }

	private void clearSettings( Context context )
	{
		// Removes exactly the three keys the context constructor reads, under the current dbId.
		HyprPrefs.deleteSettingsParam( context, rpSendHeadersKey() );
		HyprPrefs.deleteSettingsParam( context, rpReceiveHeadersKey() );
        HyprPrefs.deleteSettingsParam( context, readTimeoutKey() );
	}
}
