package com.mirinix.fido2;

public interface Fido2AuthenticatorDelegate {
	/// Called at various points to report information
	void onWriteLogMessage(int level, String message);

	/// Called when the authenticator will be used for registration
	void onRegistrationStart();

	/// Called when registration is complete
	/// - Parameters:
	///   - result:
	///     - CTAP2_SUCCESS is passed when registration is completed successfully,
	///     - otherwise a CTAP error code is passed.
	///   - credential: A Fido2AuthenticatorCredential object is passed if user
	///                presence and verification were successful.
	void onRegistrationComplete(int result, Fido2AuthenticatorCredential credential);

	/// Called when the delegate will be used for authentication
	void onAuthenticationStart();

	/// Called when authentication is complete
	/// - Parameters:
	///   - result: CTAP2_SUCCESS is passed when authentication is completed successfully,
	///             otherwise a CTAP error code is passed.
	void onAuthenticationComplete(int result);

	/// Called when the authenticator is reset
	void onResetStart();

	/// Called when the authenticator reset is complete
	/// - Parameters:
	///  - result: CTAP2_SUCCESS is passed when the reset is completed successfully,
	///            otherwise a CTAP error code is passed.
	void onResetComplete(int result);

	/// Parameters:
	/// - message: - The CTAP message to be sent.
	void onSendCtapMessage(byte[] message);

	///
	/// Perform a proof of user presence (simple user confirmation)
	///
	/// - Returns:
	/// 	- CTAP2_ERR_OPERATION_DENIED if denied
	/// 	- CTAP2_ERR_KEEPALIVE_CANCEL if cancelled by user
	/// 	- CTAP2_ERR_NOT_ALLOWED if the action is not allowed
	///   - CTAP2_SUCCESS if user presence successfully proven
	///
	/// NOTE: This method SHOULD be executed synchronously
	int onUserPresence(Fido2AuthenticatorCredential credential, int flags);

	///
	/// Perform a proof of user verification (such as a biometric)
	///
	/// - Returns:
	///   - CTAP2_ERR_OPERATION_DENIED if user verification denied
	///   - CTAP2_ERR_KEEPALIVE_CANCEL if user verification cancelled
	///	  - CTAP2_ERR_NOT_ALLOWED if the action is not allowed
	///   - CTAP2_SUCCESS if user verification successful
	///
	/// NOTE: This method SHOULD be executed synchronously
	int onUserVerification(Fido2AuthenticatorCredential credential, int flags);
}
