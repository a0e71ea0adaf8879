/*
 * Declares the calls the FIDO payload adapter offers: request and response builders for
 * registration and authentication, plus a deregistration request builder. Each returns its payload
 * as a JSON string and reports failure through HyprException, so callers handle errors the same
 * way for every operation.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidopayloadadapter;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;

import java.util.List;

public interface HyprFPAInterface {
    String getRegisterRequest(Context context, String un, String fc, String op, boolean isWF, boolean isAAIdPreselect, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData) throws HyprException;

    String getRegisterResponse(Context context, String un, boolean isWF, boolean isAAIdPreselect, String aco) throws HyprException;

    /**
     * Differs from the registration request by also taking aaid and kh, which the shown
     * implementation passes on to AuthenticateOperation.
     */
    String getAuthenticateRequest(Context context, String un, String fc, String op, String aaid, String kh, boolean isWF, boolean isAAIDPreselect, HyprRemoteDevice hyprRemoteDevice, HyprSessionData hyprSessionData) throws HyprException;

    String getAuthenticateResponse(Context context, String un, boolean isWF, boolean isAAIDPreselect, String aco) throws HyprException;

    String getDeregister(Context context, String un, List<String> aaids, List<DeregAaidKey> deregAaidKeys, String fc, String op, boolean isWF, boolean isAAIDPreselect, HyprRemoteDevice hyprRemoteDevice) throws HyprException;
}
