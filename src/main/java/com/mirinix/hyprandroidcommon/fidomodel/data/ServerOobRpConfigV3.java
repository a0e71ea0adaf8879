/*
 * Extends the V2 relying-party config with one offline-access sub-object, which Gson reads and
 * writes as "offlineAccess" and which stores itself through its own save, delete and restoring
 * constructor. Each constructor lets V2 handle its fields first, then sets a fresh default
 * sub-object through init, and then restores it from storage, or copies it in and saves it. delete
 * clears V2's data, resets the field and then removes the stored copy. equals and hashCode combine
 * V2's result with the sub-object.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobRpConfigV3 extends ServerOobRpConfigV2 {
    private static final long serialVersionUID = 42L;


    @Expose
    @SerializedName("offlineAccess")
    private ServerOobRpConfigOfflineAccessV3 mServerOobRpConfigOfflineAccessV3;

    public ServerOobRpConfigV3() {
        init();
    }

    public ServerOobRpConfigV3(Context c, String dbPrefix) {
        super(c, dbPrefix);
        init();
        // Replaces the default that init just set with an object rebuilt from storage under the
        // same prefix.
        restorePersist(c, dbPrefix);
    }

    public ServerOobRpConfigV3(Context c, String dbPrefix, ServerOobRpConfigV3 copyFrom) {
        super(c, dbPrefix, copyFrom);
        init();
        // The getter returns the field itself, so both configs now share one offline-access object
        // and a change through either shows in the other.
        mServerOobRpConfigOfflineAccessV3 = copyFrom.getServerOobRpConfigOfflineAccessV3();
        storePersist(c, dbPrefix);
    }

    public ServerOobRpConfigV3(Context c, String dbPrefix, AsyncRegStartRespPayload copyFrom) {
        super(c, dbPrefix, copyFrom);
        init();
        // Follows the payload's rp config, then its workstation section, to reach the
        // offline-access settings.
        mServerOobRpConfigOfflineAccessV3 = copyFrom.getRpConfig().getWorkstation().getOfflineAccess();
        storePersist(c, dbPrefix);
    }

    private void init() {
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3();
    }

    @Override
    public void delete(Context c, String dbPrefix) {
        super.delete(c, dbPrefix);
        // init runs before deletePersist, so the delete call goes to the new default object with
        // the same prefix.
        init();
        deletePersist(c, dbPrefix);
    }

    public ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3() {
        return mServerOobRpConfigOfflineAccessV3;
    }

    public void setServerOobRpConfigOfflineAccessV3(ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3) {
        mServerOobRpConfigOfflineAccessV3 = serverOobRpConfigOfflineAccessV3;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServerOobRpConfigV3 that = (ServerOobRpConfigV3) o;

        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mServerOobRpConfigOfflineAccessV3, that.mServerOobRpConfigOfflineAccessV3)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Folds in V2's hash so that configs equal under equals also get equal hash codes.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(mServerOobRpConfigOfflineAccessV3)
                .toHashCode();
    }

    private void storePersist(Context c, String dbPrefix) {
        mServerOobRpConfigOfflineAccessV3.save(c, dbPrefix);
    }

    private void deletePersist(Context c, String dbPrefix) {
        mServerOobRpConfigOfflineAccessV3.delete(c, dbPrefix);
    }

    private void restorePersist(Context c, String dbPrefix) {
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3(c, dbPrefix);
    }

    /**
     * Called through normal dispatch, so a subclass override changes every key built here; for
     * prefix "p" this returns "p_ServerOobCustomerConfig_PrefsKey".
     */
    String getDbPrefix(String _dbPrefix) {
        return _dbPrefix + "_ServerOobCustomerConfig_PrefsKey";
    }
    String getPrefsKeyWorkstationEnforcesUserPresence(String _dbPrefix) {
        return getDbPrefix(_dbPrefix) + "WorkstationEnforcesUserPresence";
    }

}
