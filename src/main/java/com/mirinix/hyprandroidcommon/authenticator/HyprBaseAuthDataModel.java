/*
 * Abstract base that holds a single HyprAuthUserData, built in the constructor with the subclass's
 * getPrefix() placed before appId, so each subclass stores its user name and enrolled flag under
 * its own preference keys. Persona access, deregistration and the enrolled flag are passed
 * straight through to that object.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

/**
 * Use this class to manage user related data.
 */
public abstract class HyprBaseAuthDataModel implements Serializable {

    private static final long serialVersionUID = 42;

    // debugging stuff
    private final String tag = "HYPR_CM_" + getClass().getSimpleName();

    private HyprAuthUserData userData;

    /**
     * Called from the superclass constructor, so it runs before subclass fields are set and should
     * not rely on them.
     */
    protected abstract String getPrefix();

    public HyprBaseAuthDataModel(Context context, HyprPersona persona, String appId) {
        init(context, persona, appId);
    }

    private void init(Context context, HyprPersona persona, String appId)
    {
        // For example, prefix "A" and appId "x" give "Ax", so with no valid persona the stored
        // user name key is "AxPREFS_USER_DATA_USER_NAME".
        userData = new HyprAuthUserData(context, getPrefix() + appId, persona);
    }

    public HyprAuthUserData getHyprAuthUserData() {
        return userData;
    }

    public HyprPersona getHyprPersona() {
        return userData.getHyprPersona();
    }

    public void setHyprPersona(final HyprPersona persona) {
        userData.setHyprPersona(persona);
    }

    /**
     * Deletes only the persona-prefixed keys and clears the in-memory fields; the fallback keys
     * without persona are left in place.
     */
    public void dereg(final Context context) throws HyprException {
        userData.reset(context);
    }

    public void setIsEnrolled(final Context context, final boolean isEnrolled) {
        userData.setIsEnrolled(context, isEnrolled);
    }
}
