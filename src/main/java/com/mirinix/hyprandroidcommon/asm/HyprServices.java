// Stand-in for the ASM's registration store, which the first commit lacks.
package com.mirinix.hyprandroidcommon.asm;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

/**
 * The ASM's record of registrations: the app ID a user registered with an authenticator, and
 * whether the server has confirmed that registration (the ASM token) through a completion status.
 * One registration is kept per user and AAID; the app ID given with a query is not part of the
 * key, so a completion status that names no app ID still finds the registration.
 */
public final class HyprServices {

    private static String key(String userName, String aaid) {
        return "HYPR_ASM_REG_" + aaid + "_" + userName;
    }

    /**
     * Records a new registration; it stays unconfirmed until the completion status arrives.
     */
    public void addASMRegistration(Context context, String userName, String appId, String aaid) {
        HyprPrefs.setSettingsParam(context, key(userName, aaid), appId);
        HyprPrefs.setSettingsParam(context, key(userName, aaid) + "_CONFIRMED", false);
    }

    public void confirmAsmToken(Context context, String userName, String appId, String aaid) {
        if (getPublicKeyIdFidoRegistration(context, userName, appId, aaid) != null) {
            HyprPrefs.setSettingsParam(context, key(userName, aaid) + "_CONFIRMED", true);
        }
    }

    public boolean isAsmTokenConfirmed(Context context, String userName, String appId, String aaid) {
        return HyprPrefs.getSettingsParam(context, key(userName, aaid) + "_CONFIRMED", false);
    }

    /**
     * The app ID the registration was made for, or null when there is none.
     */
    public String getPublicKeyIdFidoRegistration(Context context, String userName, String appId, String aaid) {
        return HyprPrefs.getSettingsParam(context, key(userName, aaid), (String) null);
    }

    public void removeASMRegistration(Context context, String userName, String appId, String aaid) {
        HyprPrefs.deleteSettingsParam(context, key(userName, aaid));
        HyprPrefs.deleteSettingsParam(context, key(userName, aaid) + "_CONFIRMED");
    }
}
