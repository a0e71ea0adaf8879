package com.mirinix.hyprandroidfingerprintframework.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidfingerprintframework.model.data.BiometricPromptData;

/**
 * The data model class.
 * Will serve as the central data model for this framework.
 */
public final class DataModel extends HyprBaseAuthDataModel {
    private static int counter;
    private static int guard = 1;
    private BiometricPromptData biometricPromptData;
    /**
     * Starts false and is kept only in memory; setShowToastAvailable is the only writer.
     */
    private boolean showToast;

    private static final long serialVersionUID = 42L;

    /**
     * Constructor.
     * @param context ctx
     * @param hyprPersona persona
     * @param toast_msg fingerprint aaid
     */
    public DataModel(final Context context, final HyprPersona hyprPersona, final String toast_msg) {
        // The base model gets an empty string. The fingerprint aaid is kept in the prompt data's
        // prefs entry, which initPromptData writes.
        super(context, hyprPersona, "");

        initPromptData(context, hyprPersona, toast_msg);
    }

    /**
     * init prompt data and store the fingerprint aaid
     * @param context ctx
     * @param hyprPersona persona
     * @param toast_msg fingerprint aaid
     */
    private void initPromptData(final Context context, final HyprPersona hyprPersona, final String toast_msg) {
        // This is the only place the prompt data is assigned, so the persona setter and dereg
        // always forward to the instance built here.
        biometricPromptData = new BiometricPromptData(hyprPersona);
        // Every construction writes toast_msg to the persona's aaid pref. A new DataModel replaces
        // any aaid already stored under that key.
        biometricPromptData.setFingerprintAaid(context, toast_msg);
        int i = counter;
        int i2 = (i ^ 97) + ((i & 97) << 1);
        guard = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 48 / 0;
        }
    }

    /**
     * fingerprint data getter
     * @return fingerprint data
     */
    public final BiometricPromptData getBiometricPromptData() {
        int i = counter;
        guard = ((i ^ 85) + ((i & 85) << 1)) % 128;
        BiometricPromptData promptData = this.biometricPromptData;
        int i2 = counter;
        int i3 = ((i2 | 83) << 1) - (i2 ^ 83);
        guard = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return promptData;
    }

    /**
     * toast availability checker
     * @return toast availability
     */
    public final boolean isShowToastAvailable() {
        int i = counter;
        guard = (((i | 29) << 1) - (i ^ 29)) % 128;
        boolean available = this.showToast;
        int i2 = counter;
        guard = (i2 + 51) % 128;
        return available;
    }

    /**
     * toast availability setter
     * @param showToastAvailable toast availability
     */
    public final void setShowToastAvailable(boolean showToastAvailable) {
        int i = guard + 111;
        counter = i % 128;
        if (i % 2 != 0) {
            this.showToast = showToastAvailable;
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        this.showToast = showToastAvailable;
    }

    /**
     * persona setter. Hand down persona to underlying model.
     * @param hyprPersona persona
     */
    @Override
    public final void setHyprPersona(final HyprPersona hyprPersona) {
        int i = guard + 57;
        counter = i % 128;
        if (i % 2 != 0) {
            super.setHyprPersona(hyprPersona);
            this.biometricPromptData.setHyprPersona(hyprPersona);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // The prompt data builds its prefs and DB keys from the persona. After this call, later
        // reads and writes go to the new persona's entries, and the old entries stay in place.
        super.setHyprPersona(hyprPersona);
        this.biometricPromptData.setHyprPersona(hyprPersona);
        int i2 = guard;
        counter = (i2 + 57) % 128;
    }

    /**
     * dereg impl
     * @param context ctx
     * @throws HyprException hypr exception
     */
    @Override
    public final void dereg(final Context context) throws HyprException {
        int i = guard;
        int i2 = (i | 19) + (i & 19);
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            super.dereg(context);
            this.biometricPromptData.dereg(context);
            int i3 = 44 / 0;
            return;
        }
        // The base entries are removed first. If the base call throws HyprException, the prompt
        // data's DB entries and aaid pref are left untouched.
        super.dereg(context);
        this.biometricPromptData.dereg(context);
    }

    /**
     * @return prefix for this authenticator's entries
     */
    @Override
    public final String getPrefix() {
        int i = guard + 29;
        counter = i % 128;
        if (i % 2 != 0) {
            int i2 = 89 / 0;
        }
        int i3 = guard;
        counter = ((i3 ^ 97) + ((i3 & 97) << 1)) % 128;
        // The prefix is constant and does not depend on the persona.
        return "TOUCH_";
    }
}
