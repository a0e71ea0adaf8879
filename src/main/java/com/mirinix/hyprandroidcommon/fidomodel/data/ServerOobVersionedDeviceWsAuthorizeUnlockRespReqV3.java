/*
 * Holds the V3 form of an unlock authorization payload. It adds an encCounter string, an offline
 * access config, a vdiEnabled flag and a new-certificate object to the V1 fields it inherits, and
 * Gson maps each one to the JSON name in its annotation. Both constructors run the superclass
 * constructor first and then init, so each new instance starts with non-null defaults for the four
 * added fields. equals and hashCode fold in the superclass result first and then these four
 * fields, which keeps the two methods consistent.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 extends ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 {
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("encCounter")
    private String mEncCounter;

    @Expose
    @SerializedName("offlineAccess")
    private ServerOobRpConfigOfflineAccessV3 mServerOobRpConfigOfflineAccessV3;

    @Expose
    @SerializedName("vdiEnabled")
    private boolean mVdiEnabled;

    @Expose
    @SerializedName("newCert")
    private ServerOobNewCert mServerOobNewCert;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3() {
        super();
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload payload, List<Link> links) {
        super(payload, links);
        init();
    }

    /**
     * init is private, so it cannot override any init in the superclass. It runs after super(...)
     * in both constructors. When Gson builds an instance through the no-arg constructor, any of
     * these fields missing from the JSON keeps its value here instead of becoming null. Note that
     * encCounter starts as the string "0", not as a number.
     */
    private void init() {
        mEncCounter = "0";
        mServerOobRpConfigOfflineAccessV3 = new ServerOobRpConfigOfflineAccessV3();
        mVdiEnabled = false;
        mServerOobNewCert = new ServerOobNewCert();
    }

    public String getEncCounter() {
        return mEncCounter;
    }

    public void setEncCounter(String encCounter) {
        mEncCounter = encCounter;
    }

    public ServerOobRpConfigOfflineAccessV3 getServerOobRpConfigOfflineAccessV3() {
        return mServerOobRpConfigOfflineAccessV3;
    }

    public void setServerOobRpConfigOfflineAccessV3(ServerOobRpConfigOfflineAccessV3 serverOobRpConfigOfflineAccessV3) {
        mServerOobRpConfigOfflineAccessV3 = serverOobRpConfigOfflineAccessV3;
    }

    public boolean isVdiEnabled() {
        return mVdiEnabled;
    }

    public void setVdiEnabled(boolean vdiEnabled) {
        mVdiEnabled = vdiEnabled;
    }

    public ServerOobNewCert getServerOobNewCert() {
        return mServerOobNewCert;
    }

    public void setServerOobNewCert(ServerOobNewCert serverOobNewCert) {
        mServerOobNewCert = serverOobNewCert;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance never equals a subclass instance or a
        // plain V1 parent, even when the shared fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3 rhs = ((ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV3) obj);
        EqualsBuilder eqb = new EqualsBuilder();
        // appendSuper folds in the parent's comparison. If the parent returns false, the builder
        // stays false whatever the four fields below hold.
        eqb.appendSuper(super.equals(obj));
        eqb.append(mVdiEnabled, rhs.mVdiEnabled);
        eqb.append(mEncCounter, rhs.mEncCounter);
        eqb.append(mServerOobRpConfigOfflineAccessV3, rhs.mServerOobRpConfigOfflineAccessV3);
        eqb.append(mServerOobNewCert, rhs.mServerOobNewCert);

        return eqb.isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash plus the same four fields that equals compares, so equal objects
        // get equal hashes. The append order differs from equals, which does not affect that
        // guarantee.
        HashCodeBuilder hcb = new HashCodeBuilder(17,37);
        hcb.appendSuper(super.hashCode());
        hcb.append(mEncCounter);
        hcb.append(mServerOobRpConfigOfflineAccessV3);
        hcb.append(mVdiEnabled);
        hcb.append(mServerOobNewCert);

        return hcb.toHashCode();
    }
}
