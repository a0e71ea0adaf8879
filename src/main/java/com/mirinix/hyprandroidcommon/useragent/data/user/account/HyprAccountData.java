/*
 * Keeps one account's access history as two lists: record ids, oldest first, and the HyprAccess
 * objects built from those ids. The id list is stored in shared settings under a key derived from
 * the account id. Adding a record makes a random id, appends it, saves the list, creates the
 * HyprAccess and then trims the history to the newest 50. delete removes each record's own data
 * and then the stored id list. The Context constructor must load the ids before it can build the
 * accesses.
 */
package com.mirinix.hyprandroidcommon.useragent.data.user.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class HyprAccountData implements Serializable {
    private static int temp = 1;

    private static int i;

    private static final long serialVersionUID = 42L;
    /**
     * Log tag built from the runtime class name, used by the failure logging in addAccessData.
     */
    private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();
    private String accountId;
    /**
     * Upper bound on stored records; trimAccessIds drops the oldest records until the count is at
     * most this.
     */
    final public long ACCESS_DATA_COUNT_LIMIT = 50;
    /**
     * Ordered oldest first; index 0 is the record that trimming removes next, and each index
     * matches the same index in accesses.
     */
    private List<String> accessDataIds;
    private List<HyprAccess> accesses;

    /**
     * accountId stays null here, so a prefs key built from this object would begin with "null".
     */
    public HyprAccountData() {
        this.accessDataIds = new ArrayList<>();
        this.accesses = new ArrayList<>();
    }

    /**
     * The order matters: loadAccessIds fills the ids that loadAccesses then turns into one
     * HyprAccess each.
     */
    public HyprAccountData(final Context context, final String accountId) {
        this.accountId =accountId;
        this.loadAccessIds(context);
        this.loadAccesses(context);
    }

    /**
     * Each record deletes its own data before the id list's settings entry goes, and then both
     * lists are emptied while accountId is kept.
     */
    public final void delete(final Context context) {
        temp = (i + 3) % 128;
        for (HyprAccess hyprAccess : this.accesses)
        { temp = (i + 71) % 128;
            hyprAccess.delete(context);
        }
        this.deleteStoredAccesses(context);
        this.accessDataIds = new ArrayList<>();
        this.accesses = new ArrayList<>();
    }

    /**
     * Gives the number of loaded accesses, or -1 when the list is null.
     */
    public final int getSize() {
        temp = (i + 29) % 128;
        if (this.accesses != null) {
            int next = temp + 101;
            i = next % 128;
            if (next % 2 != 0) {
                this.accesses.size();
                throw null;
            }
            return this.accesses.size();
        }
        temp = (i + 13) % 128;
        if ((i + 13) % 2 == 0) {
            throw null;
        }
        return -1;
    }

    /**
     * Lists records newest first, one line each made of the access date as MM/dd/yyyy, " - ", then
     * true or false; an empty history gives "".
     */
    public final String toDisplayText() {
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        final StringBuilder builder = new StringBuilder();
        final List<HyprAccessData> reversed = this.getReverseAccessDatas();
        i = (temp + 59) % 128;
        for (final HyprAccessData accessData : reversed) {
            builder.append(sdf.format(new Date(accessData.getAccessTimestamp())));
            builder.append(" - ");
            builder.append(accessData.isAccessSuccess());
            builder.append("\n");
        }
        final String string = builder.toString();
        return string;
    }

    /**
     * A copy is reversed, so the stored accesses keep their oldest-first order; addAll accepting
     * HyprAccess shows that it is a HyprAccessData.
     */
    public final List<HyprAccessData> getReverseAccessDatas() {
        final List<HyprAccessData> ret = new ArrayList<>();
        ret.addAll(this.accesses);
        Collections.reverse(ret);
        temp = (i + 71) % 128;
        if ((i + 71) % 2 != 0) {
            return ret;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return ret;
    }

    public final void addAccessData(final Context context,
                                    final HyprAccess.HyprAccessDataType accessDataType,
                                    final boolean accessSuccess,
                                    final long loginTimestamp,
                                    final String hyprErrorType) {
        temp = (i + 77) % 128;
        // Only a positive timestamp is recorded; zero or negative stores nothing and logs an error
        // only when the debug flag is on.
        if (loginTimestamp > 0L) {
            String accessDataId = newAccountId();
            this.accessDataIds.add(accessDataId);
            // The new id is saved before the HyprAccess is built, and trimAccessIds saves the list
            // again after any removal.
            saveAccessIds(context);
            // Appending at the end keeps accesses aligned by index with accessDataIds.
            this.accesses.add(new HyprAccess(context, accessDataType, accessDataId, accessSuccess, loginTimestamp, hyprErrorType));
            this.trimAccessIds(context);
            temp = (i + 23) % 128;
            if ((i + 23) % 2 == 0) {
                throw null;
            }
            return;
        }
        if (App.isShowDebug(context, 66562L)) {
            Log.e(this.tag, "addAccessData failed - context: " + context + " loginTimestamp: " + loginTimestamp);
            temp = (i + 75) % 128;
        }
        i = (temp + 95) % 128;
        if ((temp + 95) % 2 != 0) {
            throw null;
        }
    }

    /**
     * Follows the same flow as the other overload, but the record also stores the FIDO response
     * and request data and the transaction id.
     */
    public final void addAccessData(final Context context,
                                    final HyprAccess.HyprAccessDataType accessDataType,
                                    final boolean accessSuccess,
                                    final long loginTimestamp,
                                    final String responseFidoData,
                                    final String requestFidoData,
                                    final long transactionId) {
        i = (temp + 41) % 128;
        if (loginTimestamp > 0L) {
            String accessDataId = newAccountId();
            this.accessDataIds.add(accessDataId);
            saveAccessIds(context);
            this.accesses.add(new HyprAccess(context, accessDataType, accessDataId, accessSuccess, loginTimestamp, responseFidoData, requestFidoData, transactionId));
            this.trimAccessIds(context);
            return;
        }
        if (App.isShowDebug(context, 66562L)) {
            Log.e(this.tag, "addAccessData failed - context: " + context + " loginTimestamp: " + loginTimestamp);
        }
        i = (temp + 31) % 128;
        if ((temp + 31) % 2 != 0) {
            throw null;
        }
    }

    private void trimAccessIds(final Context context) {
        // With the limit of 50, a list of 51 ids loops once and removes index 0 from both lists,
        // deleting that record's data through a HyprAccess rebuilt from its id.
        while (this.accessDataIds.size() > this.ACCESS_DATA_COUNT_LIMIT) {
            final String oldestAccessDataId = this.accessDataIds.get(0);
            final HyprAccess oldestAccessData = new HyprAccess(context, oldestAccessDataId);
            this.accessDataIds.remove(oldestAccessDataId);
            this.accesses.remove(0);
            oldestAccessData.delete(context);
        }
        // Saves even when nothing was removed, so the stored list always matches the list in
        // memory after this call.
        saveAccessIds(context);
        i = (temp + 3) % 128;
    }

    private static String newAccountId() {
        // 130 random bits in base 32 give at most 26 characters after the "DbIdAccessData" prefix;
        // leading zero digits make the string shorter.
        String accessDataId = "DbIdAccessData" + new BigInteger(130, new SecureRandom()).toString(32);
        i = (temp + 33) % 128;
        return accessDataId;
    }

    /**
     * Rebuilds the list from scratch, one HyprAccess per id in the same order, so both lists line
     * up.
     */
    private void loadAccesses(final Context context) {
        this.accesses = new ArrayList<>();
        for (String accessDataId : this.accessDataIds) {
            this.accesses.add(new HyprAccess(context, accessDataId));
            temp = (i + 11) % 128;
        }
    }

    @SuppressWarnings("unchecked")
    private void loadAccessIds(final Context context) {
        // The fallback is a serialized empty list, so an account with nothing stored yet
        // deserializes to an empty id list.
        final String accountIdsStr = HyprPrefs.getSettingsParam(context, this.getPrefsKey(), ObjectSerializer.serialize(context, new ArrayList<>()));
        if (!TextUtils.isEmpty(accountIdsStr)) {
            i = (temp + 65) % 128;
            this.accessDataIds = (List<String>)ObjectSerializer.deserialize(context, accountIdsStr);
            i = (temp + 21) % 128;
            if ((temp + 21) % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
                return;
            }
            return;
        }
        // An empty stored string also gives an empty list instead of a failed deserialize.
        this.accessDataIds = new ArrayList<>();
    }

    private void saveAccessIds(final Context context) {
        i = (temp + 61) % 128;
        if ((temp + 61) % 2 != 0) {
            HyprPrefs.setSettingsParam(context, this.getPrefsKey(), ObjectSerializer.serialize(context, (ArrayList)this.accessDataIds));
            int unused = 99 / 0;
        } else {
            HyprPrefs.setSettingsParam(context, this.getPrefsKey(), ObjectSerializer.serialize(context, (ArrayList)this.accessDataIds));
        }
    }

    private String getBasePrefsKey() {
        // For account id "a1" getPrefsKey yields "a1_HyprAccountData_PrefsKey_AccessData", so each
        // account keeps its own id list.
        String str = this.accountId + "_HyprAccountData_PrefsKey_";
        temp = (i + 27) % 128;
        return str;
    }

    private String getPrefsKey() {
        String str = getBasePrefsKey() + "AccessData";
        i = (temp + 105) % 128;
        if ((temp + 105) % 2 != 0) {
            throw null;
        }
        return str;
    }

    private void deleteStoredAccesses(final Context context) {
        // Passes this object and the context packed in an array; deleteStoredData reads them back
        // by position.
        deleteStoredData(new Object[]{this, context}, -1340242120, 1340242120, System.identityHashCode(this));
    }

    /**
     * objArr[0] must be a HyprAccountData and objArr[1] a Context, or the casts throw
     * ClassCastException; only the settings entry holding the id list is removed, and the result
     * is null.
     */
    public static Object deleteStoredData(Object[] objArr, int key, int negatedKey, int instanceHash) {
        HyprAccountData hyprAccountData = (HyprAccountData) objArr[0];
        Context context = (Context) objArr[1];
        i = (temp + 85) % 128;
        HyprPrefs.deleteSettingsParam(context, hyprAccountData.getPrefsKey());
        temp = (i + 25) % 128;
        return null;
    }
}
