/*
 * Saves and reads a persona's fingerprint aaid in the settings prefs, and builds the storage keys
 * that subclasses use for their HDATA and HINVE entries. Every key depends on the held persona:
 * when it reports valid, the persona's user db prefix is prepended, otherwise a bare constant is
 * used. The hdata and hinve keys also embed the stored aaid, so changing the stored aaid changes
 * which entries those keys point at. Subclasses supply getData, setData, getInVe and setInVe, and
 * dereg here removes only the aaid entry.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public abstract class BaseBiometricPromptData implements Serializable {
    private static int counter = 1;
    private static int state;
    /**
     * Persona whose validity and user db prefix decide every key this class builds; it is replaced
     * through setHyprPersona.
     */
    private HyprPersona persona;

    private static final long serialVersionUID = 42L;

    /**
     * constructor
     * @param hyprPersona hypr persona
     */
    public BaseBiometricPromptData(final HyprPersona hyprPersona) {
        persona = hyprPersona;
    }

    /**
     * Deletes only the aaid prefs entry under the current persona's key; subclasses remove their
     * own data entries and then call this.
     */
    public void dereg(final Context context) throws HyprException {
        int i = counter;
        int i2 = (i | 123) << 1;
        state = (i2 - (i ^ 123)) % 128;
        HyprPrefs.deleteSettingsParam(context, aaidPrefsKey());
        int i3 = state;
        counter = ((i3 ^ 7) + ((i3 & 7) << 1)) % 128;
    }

    public abstract String getData(Context context) throws HyprException;

    /**
     * Reads the aaid from the settings prefs under aaidPrefsKey, returning the stored value or the
     * default passed in the call when none is stored.
     */
    public String getFingerprintAaid(Context context) {
        int i = state;
        int i2 = (i ^ 101) + ((i & 101) << 1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            String settingsParam = HyprPrefs.getSettingsParam(context, aaidPrefsKey(), "");
            int i3 = 8 / 0;
            return settingsParam;
        }
        String settingsParam2 = HyprPrefs.getSettingsParam(context, aaidPrefsKey(), "");
        int i4 = state + 91;
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return settingsParam2;
    }

    public abstract String getInVe(Context context) throws HyprException;

    /**
     * Writes the aaid under the same persona-dependent key that getFingerprintAaid reads, so the
     * two only pair up while the persona stays the same.
     */
    public void setFingerprintAaid(Context context, String str) {
        int i = state;
        int i2 = ((i | 15) << 1) - (i ^ 15);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            HyprPrefs.setSettingsParam(context, aaidPrefsKey(), str);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        HyprPrefs.setSettingsParam(context, aaidPrefsKey(), str);
        counter = (state + 69) % 128;
    }

    public HyprPersona getHyprPersona() {
        int i = state;
        int i2 = (i | 1) + (i & 1);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return this.persona;
    }

    /**
     * After the swap, aaidPrefsKey, hdataKey and hinveKey all resolve against the new persona's
     * prefix and validity.
     */
    public void setHyprPersona(HyprPersona hyprPersona) {
        int i = counter;
        int i2 = (i ^ 77) + ((i & 77) << 1);
        state = i2 % 128;
        if (i2 % 2 != 0) {
            this.persona = hyprPersona;
            int i3 = 59 / 0;
        } else {
            this.persona = hyprPersona;
        }
        int i4 = counter;
        int i5 = ((i4 | 65) << 1) - (i4 ^ 65);
        state = i5 % 128;
        if (i5 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public abstract void setData(Context context, String str) throws HyprException;

    public abstract void setInVe(Context context, String str) throws HyprException;

    /**
     * Example: a valid persona with prefix P yields P followed by PREFS_DATA_FINGERPRINT_AAID,
     * while an invalid persona yields the constant alone, so all invalid personas share one aaid
     * slot.
     */
    private String aaidPrefsKey() {
        int i = counter + 101;
        state = i % 128;
        if (this.persona.isValid()) {
            String str = this.persona.getUserDbPrefix() + "PREFS_DATA_FINGERPRINT_AAID";
            state = (counter + 57) % 128;
            return str;
        }
        int i2 = state;
        int i3 = (i2 ^ 123) + ((i2 & 123) << 1);
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return "PREFS_DATA_FINGERPRINT_AAID";
    }

    /**
     * HData key
     * @param context ctx
     * @return HData key (with aaid infix)
     */
    final String hdataKey(Context context) {
        // Delegates through dispatch to hdataKeyOf, passing this instance and the context packed
        // into an array.
        return (String) dispatch(new Object[]{this, context}, 47767913, -47767913, System.identityHashCode(this));
    }

    /**
     *  INVE key (with aaid infix)
     * @param context ctx
     * @return INVE
     */
    final String hinveKey(Context context) {
        int i = counter;
        state = (((i | 47) << 1) - (i ^ 47)) % 128;
        // A valid persona with prefix P and stored aaid A gives P + A + HINVE; an invalid persona
        // gives plain HINVE without the aaid.
        if (this.persona.isValid()) {
            String str = this.persona.getUserDbPrefix() + getFingerprintAaid(context) + "HINVE";
            state = (counter + 97) % 128;
            return str;
        }
        return "HINVE";
    }

    /**
     * Builds the HDATA key the same way hinveKey builds the HINVE key, and expects objArr[0] to be
     * the instance and objArr[1] the Context.
     */
    private static Object hdataKeyOf(Object[] objArr) {
        BaseBiometricPromptData baseBiometricPromptData = (BaseBiometricPromptData) objArr[0];
        Context context = (Context) objArr[1];
        int i = state;
        counter = (((i | 95) << 1) - (i ^ 95)) % 128;
        if (baseBiometricPromptData.persona.isValid()) {
            String str = baseBiometricPromptData.persona.getUserDbPrefix() + baseBiometricPromptData.getFingerprintAaid(context) + "HDATA";
            int i2 = state;
            counter = (i2 + 9) % 128;
            return str;
        }
        int i3 = state;
        int i4 = (i3 & 39) + (i3 | 39);
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 68 / 0;
        }
        return "HDATA";
    }

    /**
     * Forwards the array straight to hdataKeyOf; the three int arguments have no effect on the
     * result.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return hdataKeyOf(objArr);
    }
}
