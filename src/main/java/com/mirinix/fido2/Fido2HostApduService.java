/*
 * Emulates a FIDO2 authenticator over NFC as an Android host card emulation service. SELECT of the
 * FIDO AID resets all state, NFCCTAP_MSG chunks are gathered into commandBuffer, and the last
 * chunk hands the complete command to a single worker thread, which gets the CTAP reply from
 * Fido2Authenticator. The worker stores that reply in responseBuffer and sends its first chunk
 * through sendResponseApdu; the reader fetches the rest with GET RESPONSE, and each call advances
 * responseOffset. These three fields are shared between the APDU callback and the worker thread.
 */
package com.mirinix.fido2;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import com.mirinix.iso7816.Apdu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fido2HostApduService extends HostApduService {

	private static final String TAG = "Fido2HostApduService";

	private static final byte[] FIDO_AID = {(byte) 0xA0, 0x00, 0x00, 0x06, 0x47, 0x2F, 0x00, 0x01};

	private static final byte INS_SELECT = (byte)0xA4;
	private static final byte INS_GET_RESPONSE = (byte)0xC0;
	private static final byte NFCCTAP_MSG = 0x10;
	private static final byte NFCCTAP_CONTROL = 0x12;
	private static final byte NFCCTAP_GETRESPONSE = 0x11;

	/**
	 * A pool of one thread, so CTAP commands are processed one at a time, in the order they
	 * arrive.
	 */
	private ExecutorService threadPool = null;
	private byte[] commandBuffer = null;
	private byte[] responseBuffer = null;

	/**
	 * Index of the next byte of responseBuffer to send; it is set back to 0 when a new response is
	 * stored or the applet is selected.
	 */
	private int responseOffset = 0;

	public Fido2HostApduService() {
		threadPool = Executors.newFixedThreadPool(1);
	}

	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
		com.mirinix.iso7816.Utils.bytesToHex(commandApdu);
		try{
			Apdu apdu = new Apdu(commandApdu);

			if( apdu.cla == 0x00 && apdu.ins == INS_SELECT && apdu.p1 == 0x04 && apdu.p2 == 0x00 && com.mirinix.iso7816.Utils.isEqual(apdu.data, FIDO_AID)) {
				/*
				SELECT of the FIDO AID: respond with the version string "FIDO_2_0"
				followed by the APDU result code ( 0x90 0x00 ) - no error
				*/

				commandBuffer = null;
				// Clearing state here drops any half-received command or unread response left from
				// an earlier exchange.
				responseBuffer = null;
				responseOffset = 0;

				return new byte[] { 0x46, 0x49, 0x44, 0x4f, 0x5f, 0x32, 0x5f, 0x30, (byte)0x90, 0x00 };
			} else if ( apdu.cla == (byte) 0x80 && apdu.ins == INS_GET_RESPONSE && apdu.p1 == 0x00 && apdu.p2 == 0x00 && apdu.data == null) {
				// The mask turns an Le byte such as 0xF0 into 240 instead of a negative count; an
				// Le of 0 is read by buildApduResponse as 256.
				return buildApduResponse(apdu.le & 0xFF);
			} else if ( apdu.cla == (byte) 0x80 && apdu.ins == NFCCTAP_MSG && apdu.p1 == 0x00 && apdu.p2 == 0x00 && apdu.data != null) {
				/*
				Final/single command APDU received
				*/
				appendCtapCommand(apdu.data);
				// The handler keeps its own reference to the assembled array, so nulling the field
				// next starts a fresh command without touching the one being processed.
				threadPool.execute(new CtapCommandHandler(this, commandBuffer));
				commandBuffer = null;
				// Returning null defers the answer; the worker sends it later through setResponse.
				return null;
			} else if ( apdu.cla == (byte) 0x90 && apdu.ins == NFCCTAP_MSG && apdu.p1 == 0x00 && apdu.p2 == 0x00 && apdu.data != null) {
				/*
				Continuation command APDU received
				*/
				appendCtapCommand(apdu.data);
				// This only acknowledges the chunk; nothing is processed until the final APDU with
				// CLA 0x80 arrives.
				return new byte[] {(byte)0x90, 0x00};
			} else if( apdu.cla == (byte) 0x80 && apdu.ins == NFCCTAP_CONTROL ) {
				/*
				CLA = 80
				INS = 12 (command chaining control)
				*/
				return new byte[] {(byte)0x90, 0x00};
			}

		} catch(Exception exception){
			// Any parse or handling failure falls through to the not-supported status below.
			Log.e(TAG, "exception - " + exception.getMessage());
		}
		Log.wtf(TAG, "processCommandApdu - unsupported APDU!");
		return new byte[] {0x6d, 0x00}; // INS_NOT_SUPPORTED
	}

	@Override
	public void onDeactivated(int reason) {

	}

	@Override
	public void onDestroy() {
		threadPool.shutdown();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 0;
	}

	/**
	 * Copies into a new array for each chunk, so commandBuffer always holds exactly the bytes
	 * received so far, in order.
	 */
	private void appendCtapCommand(byte[] ctapCommand) {

		if(commandBuffer == null) {
			commandBuffer = new byte[ctapCommand.length];
			System.arraycopy(ctapCommand, 0, commandBuffer, 0, ctapCommand.length);
		} else {
			byte[] newBuffer = new byte[commandBuffer.length + ctapCommand.length];
			System.arraycopy(commandBuffer, 0, newBuffer, 0, commandBuffer.length);
			System.arraycopy(ctapCommand, 0, newBuffer, commandBuffer.length, ctapCommand.length);
			commandBuffer = newBuffer;
		}
	}

	private byte[] buildApduResponse(int requestedLength) {

		if(responseBuffer != null) {
			int remainingBytes = responseBuffer.length - responseOffset;

			// Example: with 300 bytes pending and Le 0, it sends 256 bytes plus 61 2C (44 left); a
			// GET RESPONSE with Le 44 then sends the rest plus 90 00.
			int maxResponse = requestedLength == 0 ? 256 : requestedLength;

			maxResponse = remainingBytes < maxResponse ? remainingBytes : maxResponse;

			byte[] response = new byte[maxResponse + 2];

			System.arraycopy(responseBuffer, responseOffset, response, 0, maxResponse);

			responseOffset += maxResponse;

			remainingBytes -= maxResponse;

			if(remainingBytes == 0) {
				response[maxResponse++] = (byte)0x90;
				response[maxResponse++] = 0x00;
			} else {
				response[maxResponse++] = (byte)0x61;
				// SW2 tells the reader how many bytes remain, and 0x00 is used when 256 or more
				// remain.
				response[maxResponse++] = remainingBytes < 256 ? (byte)(remainingBytes & 0xFF) : 0x00;
			}

			com.mirinix.iso7816.Utils.bytesToHex(response);

			return response;
		}

		return new byte[] {0x6d, 0x00};
	}

	/**
	 * Runs on the worker thread; it replaces any unread earlier response and pushes the first
	 * chunk of up to 256 bytes to the reader.
	 */
	private void setResponse(byte[] response) {
		responseBuffer = response;
		responseOffset = 0;
		sendResponseApdu(buildApduResponse(0));
	}

	class CtapCommandHandler implements Runnable {
		private Fido2HostApduService fidoService;
		private byte[] ctapCommand;

		CtapCommandHandler(Fido2HostApduService fidoService, byte[] ctapCommand) {
			this.fidoService = fidoService;
			this.ctapCommand = ctapCommand;
		}

		@Override
		public void run() {
			// This call runs on the worker thread, so the APDU callback has already returned null
			// and is not held up while the reply is built.
			byte[] response = Fido2Authenticator.getInstance().handleCtapCommand(ctapCommand);
			fidoService.setResponse(response);
		}
	}
}
