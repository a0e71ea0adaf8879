package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

/**
 * Simple wrapper over the encrypted and plain settings storage used by the library.
 */
public final class HyprDb {

    /**
     * Always returns false; updating the counter is its only effect.
     */
    public static boolean isAdp() {
        int state = debugState;
        executorState = ((state & 0x5d) + (state | 0x5d)) % 128;
        // Replaces the value just stored: executorState becomes (debugState + 45) % 128.
        executorState = ((state ^ 0x2d) + ((state & 0x2d) << 1)) % 128;
        return false;
    }


    /**
     * Reads an encrypted String entry.
     * @param keyName   name of the db entry
     * @param entryDefault  if not found then the returned entry should be this
     * @return  Returns the string of the db entry retrieved
     */
    public static String getDbEntry(Context context, String keyName, String entryDefault)
            throws HyprException {
        // String and int entries go through BaseData; byte[] entries use HyprPrefs instead.
        String dbEntryRetVal = new BaseData().getEncDataUpgradeSp(context, keyName, entryDefault);
        int state = executorState;
        // Equals executorState + 57; starting from 1 this is 58, which is even, so the value is
        // returned.
        int step = (state ^ 0x39) + ((state & 0x39) << 1);
        debugState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return dbEntryRetVal;
    }


    // step counters; an odd or even step on the checked paths aborts with a NullPointerException
    private static int executorState = 1, debugState = 0;


    /**
     * Reads an encrypted int entry.
     * @param keyName   name of the db entry
     * @param entryDefault  if not found then the returned entry should be this
     * @return  Returns the int of the db entry retrieved
     */
    public static int getDbEntry(Context context, String keyName, int entryDefault)
            throws HyprException {
        int dbEntryRetVal = new BaseData().getEncDataUpgradeSp(context, keyName, entryDefault);
        // debugState + 111; an even sum throws after the read has already happened.
        int step = debugState + 111;
        executorState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return dbEntryRetVal;
    }

    /**
     * Reads a byte[] entry from the settings storage.
     * @param keyName   name of the db entry
     * @param entryDefault  if not found then the returned entry should be this
     * @return  Returns the byte[] of the db entry retrieved
     */
    public static byte[] getDbEntry(Context context, String keyName, byte[] entryDefault)
            throws HyprException {
        int step = executorState + 123;
        debugState = step % 128;
        // On an odd step the read still runs, but its value is discarded before the throw.
        if (step % 2 != 0) {
            HyprPrefs.getSettingsParam(context, keyName, entryDefault);
            throw null;
        }
        byte[] dbEntryRetVal = HyprPrefs.getSettingsParam(context, keyName, entryDefault);
        executorState = (debugState + 25) % 128;
        return dbEntryRetVal;
    }


    /**
     * Stores an encrypted String entry.
     * @param keyName   name of the db entry to be stored
     * @param value     db entry String to be stored
     */
    public static void setDbEntry(Context context, String keyName, String value)
            throws HyprException {
        // A new BaseData is created per call; no instance is kept between reads and writes.
        new BaseData().setEncDataUpgradeSp(context, keyName, value);
        executorState = (debugState + 57) % 128;
    }


    /**
     * Stores an encrypted int entry.
     * @param keyName   name of the db entry to be stored
     * @param value     db entry int to be stored
     */
    public static void setDbEntry(Context context, String keyName, int value)
            throws HyprException {
        new BaseData().setEncDataUpgradeSp(context, keyName, value);
        int step = debugState + 107;
        executorState = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Stores a byte[] entry in the settings storage.
     * @param keyName   name of the db entry to be stored
     * @param value     db entry byte[] to be stored
     */
    public static void setDbEntry(Context context, String keyName, byte[] value)
            throws HyprException {
        int state = debugState;
        // Equals (debugState + 85) % 128. It is updated before the write, so it changes even if
        // the write throws.
        executorState = ((state ^ 0x55) + ((state & 0x55) << 1)) % 128;
        HyprPrefs.setSettingsParam(context, keyName, value);
        System.currentTimeMillis();
        System.currentTimeMillis();
    }

    /**
     * Method to clear the db entry specified
     * @param keyName   name of the db entry to be deleted
     */
    public static void deleteDbEntry(Context context, String keyName)
            throws HyprException {
        new BaseData().deleteEncDataUpgradeSp(context, keyName);
        int state = debugState;
        // Equals (debugState + 23) % 128; reached only if the delete did not throw.
        executorState = (((state | 0x17) << 1) - (state ^ 0x17)) % 128;
    }
}
