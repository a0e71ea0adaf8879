/*
 * Stores the persona's HDATA and HINVE values in encrypted form, using keys built by the base
 * class and a HyprDbEnc that is created on first use. getData and setData go through the HDATA
 * key, and getInVe and setInVe go through the HINVE key. As a result, each value is scoped to the
 * persona prefix and the stored aaid. dereg deletes both database entries and then hands over to
 * the base class to drop the aaid.
 */
package com.mirinix.hyprandroidfingerprintframework.model.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprDb;
import com.mirinix.hyprandroidcommon.authenticator.HyprDbEnc;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;

public final class BiometricPromptData extends BaseBiometricPromptData implements Serializable {
    private static int counter;
    private static int guard = 1;
    /**
     * Null until dbEnc first needs it, then reused by every get and set call on this object.
     */
    private HyprDbEnc encDb;

    private static final long serialVersionUID = 42L;

    /**
     * constructor
     * @param hyprPersona hypr persona
     */
    public BiometricPromptData(final HyprPersona hyprPersona) {
        super(hyprPersona);
    }

    /**
     * enc db getter
     * @return enc db
     */
    private HyprDbEnc dbEnc() {
        int i = guard + 7;
        counter = i % 128;
        if (i % 2 != 0) {
            HyprDbEnc hyprDbEnc = this.encDb;
            int i2 = 93 / 0;
            if (hyprDbEnc != null) {
                return this.encDb;
            }
        } else if (this.encDb != null) {
            return this.encDb;
        }
        this.encDb = new HyprDbEnc();
        int i3 = guard;
        counter = (i3 + 61) % 128;
        return this.encDb;
    }

    /**
     * dereg impl
     * @param context ctx
     * @throws HyprException hypr exception
     */
    @Override
    public final void dereg(Context context) throws HyprException {
        int i = guard;
        int i2 = (i & 31) + (i | 31);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            // Both entries are deleted before super.dereg because hdataKey and hinveKey read the
            // stored aaid, and they would no longer name these entries once the aaid entry is
            // gone.
            HyprDb.deleteDbEntry(context, hdataKey(context));
            HyprDb.deleteDbEntry(context, hinveKey(context));
            super.dereg(context);
            int i3 = counter;
            guard = ((i3 ^ 91) + ((i3 & 91) << 1)) % 128;
            return;
        }
        HyprDb.deleteDbEntry(context, hdataKey(context));
        HyprDb.deleteDbEntry(context, hinveKey(context));
        super.dereg(context);
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    /**
     * override getData
     * @param context ctx
     * @return H_DATA
     * @throws HyprException hypr
     */
    @Override
    public final String getData(Context context) throws HyprException {
        int i = counter;
        int i2 = (i ^ 19) + ((i & 19) << 1);
        guard = i2 % 128;
        // Reads the encrypted value under the HDATA key, which shifts when the persona or the
        // stored aaid changes, so the same object can return a different entry.
        String encData = dbEnc().getEncData(context, hdataKey(context));
        if (i2 % 2 == 0) {
            int i3 = 63 / 0;
        }
        return encData;
    }

    /**
     * override setData
     * @param context ctx
     * @throws HyprException hypr
     */
    @Override
    public final void setData(Context context, String str) throws HyprException {
        int i = counter;
        int i2 = (((i | 17) << 1) - (i ^ 17)) % 128;
        guard = i2;
        if (i2 % 2 == 0) {
            dbEnc().setEncData(context, hdataKey(context), str);
            int i3 = 85 / 0;
            return;
        }
        // Writes str encrypted under the HDATA key, the same key that getData reads back.
        dbEnc().setEncData(context, hdataKey(context), str);
    }

    /**
     * override getInVe
     * @param context ctx
     * @return INVE
     * @throws HyprException hypr
     */
    @Override
    public final String getInVe(Context context) throws HyprException {
        int i = counter;
        int i2 = (i & 5) + (i | 5);
        guard = i2 % 128;
        // The db and the HINVE key are resolved first, then the encrypted entry for that key is
        // read.
        HyprDbEnc hyprDbEnc = dbEnc();
        String hinveKey = hinveKey(context);
        if (i2 % 2 == 0) {
            hyprDbEnc.getEncData(context, hinveKey);
            throw null;
        }
        return hyprDbEnc.getEncData(context, hinveKey);
    }

    /**
     * override setInVe
     * @param context ctx
     * @throws HyprException hypr
     */
    @Override
    public final void setInVe(Context context, String str) throws HyprException {
        int i = counter;
        int i2 = (i & 1) + (i | 1);
        guard = i2 % 128;
        if (i2 % 2 == 0) {
            dbEnc().setEncData(context, hinveKey(context), str);
            int i3 = 92 / 0;
        } else {
            // Stores str encrypted under the HINVE key that getInVe reads back.
            dbEnc().setEncData(context, hinveKey(context), str);
        }
        int i4 = guard + 65;
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 45 / 0;
        }
    }
}
