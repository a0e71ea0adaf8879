/*
 * Adds nothing to BaseHeaderRequest except two constructors: one calls the no-argument super
 * constructor and one passes the given OperationHeader up.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

public class GetRegistrationsRequest extends BaseHeaderRequest
{
	private static final long serialVersionUID = 42L;

	public GetRegistrationsRequest()
	{
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param header FIDO header
	 */
	public GetRegistrationsRequest(OperationHeader header)
	{
		super(header);
	}
}
