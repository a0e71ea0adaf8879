package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

/**
 * The Fido Client Adapter provides a series of calls clients can use to make Fido requests.
 *
 * @see HyprFCA
 */

public interface HyprFCAInterface extends Serializable {

    /**
     * Initializes the Fido Client Adapter
     */
    void init(final Context context, final boolean isProduction);

    /**
     * We use this method when you want to upgrade from a single user flow to a multi-user flow.
     * @param activity the calling activity
     */
    void upgradeSingleUserToMultiUser(final Activity activity, final String username);

    /**
     * Sets the Persona to be used by the FCA calls
     * @param context the calling context
     * @param persona the Hypr persona
     */
    void setHyprPersona(Context context, HyprPersona persona);

    /**
     * @param context the calling context
     * @return the Hypr persona
     */
    HyprPersona getHyprPersona(final Context context);

    /**
     * Sets the aaid to be used by the FCA calls
     * @param aaid the new aaid
     */
    void setAaid(final String aaid);

    /**
     * Processes the FCA Register operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity    the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback    the callback they receive
     */
    void registerRequest(final Activity activity, final String fidoPayload, final HyprFCACallback callback);

    /**
     * Processes the FCA Register Complete operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity  the calling activity
     * @param isSuccess whether the overall flow succeeded or not
     * @param callback  the callback they receive
     */
    void registerComplete(final Activity activity, final boolean isSuccess, final HyprFCACallback callback);

    /**
     * Processes the FCA Authenticate operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity    the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback    the callback they receive
     * @param username    the username to pass along
     */
    void authenticateRequest(final Activity activity, final String fidoPayload, final HyprFCACallback callback, final String username);

    /**
     * Processes the FCA Authenticate Complete operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity  the calling activity
     * @param isSuccess whether the overall flow succeeded or not
     * @param callback  the callback they receive
     */
    void authenticateComplete(final Activity activity, final boolean isSuccess, final HyprFCACallback callback);

    /**
     * Processes the FCA Deregister operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity    the calling activity
     * @param fidoPayload the fido payload to send in the request
     * @param callback    the callback they receive
     * @param username    the username to pass along
     */
    void deregister(final Activity activity, final String fidoPayload, final HyprFCACallback callback, final String username);

    /**
     * Processes the FCA GetRegistrations operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param aaid     the aaid to search for registrations
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    void getRegistrations(final Activity activity, final String aaid, final HyprFCACallback callback, final String username);

    /**
     * Processes the FCA ResetApp operation, providing a callback to notify the caller whether it succeeded or not.
     *
     * @param activity the calling activity
     * @param callback the callback they receive
     * @param username the username to pass along
     */
    void reset(final Activity activity, final HyprFCACallback callback, final String username);


    /**
     * Cleans up Fido Client Adapter
     *
     * @param activity calling activity
     */
    void cleanup(Activity activity);
}
