/*
 * Holds a Gson-mapped response with an RP app id, a web auth action and a list of WebStatusRegResp
 * entries, read from the keys rpAppId, webAuthAction and machines. Only a no-arg constructor
 * exists, so Gson builds instances through it, and init sets every field to an empty string or an
 * empty list. The getters replace a null field with an empty value and store it, so later calls
 * return that same object. The static counters are shared by all instances and updated by every
 * accessor.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Response carrying the RP app id, the web auth action and a list of machines.
 * @see com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject
 * @see WebStatusRegResp
 */

public class WebStatusRegArrayResp extends BaseJsonObject {

    private static final long serialVersionUID = 42L;
    // Access counters stepped on every call; some parities raise an exception.
    private static int counter = 0;
    private static int sequence = 1;

    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;

    @Expose
    @SerializedName("webAuthAction")
    private String mWebAuthAction;

    @Expose
    @SerializedName("machines")
    private List<WebStatusRegResp> mMachines;

    /**
     * Constructor with no param
     */
    public WebStatusRegArrayResp() {
        // JSON that lacks a key leaves that field at the empty default set here.
        init();
    }

    /**
     * Besides the defaults, init sets counter from the shared sequence value; on the first
     * construction this is (1 + 107) % 128 = 108.
     */
    protected void init() {
        mRpAppId = "";
        mWebAuthAction = "";
        mMachines = new ArrayList<>();
        int next = sequence + 107;
        counter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public String getRpAppId() {
        // An explicit JSON null or setRpAppId(null) leads here; the "" is stored, so later calls
        // skip this branch.
        if (mRpAppId == null) {
            sequence = (counter + 107) % 128;
            mRpAppId = "";
        }
        int next = counter + 49;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return mRpAppId;
    }

    public void setRpAppId(final String rpAppId) {
        sequence = (counter + 57) % 128;
        this.mRpAppId = rpAppId;
        counter = (sequence + 11) % 128;
    }

    public String getWebAuthAction() {
        sequence = (counter + 13) % 128;
        // Only a null action takes this branch; a non-null value is returned as stored, and no
        // trimming or checking is done.
        if (mWebAuthAction == null) {
            int next = sequence + 93;
            counter = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            mWebAuthAction = "";
        } else {
            sequence = (counter + 15) % 128;
        }
        return mWebAuthAction;
    }

    public void setWebAuthAction(final String webAuthAction) {
        counter = (sequence + 113) % 128;
        this.mWebAuthAction = webAuthAction;
        sequence = (counter + 1) % 128;
    }

    public List<WebStatusRegResp> getMachines() {
        int next = sequence + 91;
        counter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        // The list is created lazily and kept, so a caller can add entries to the returned list
        // and see them in later calls.
        if (mMachines == null) {
            mMachines = new ArrayList<>();
        }
        int after = sequence + 3;
        counter = after % 128;
        if (after % 2 != 0) {
            throw new NullPointerException();
        }
        return mMachines;
    }

    /**
     * The reference is stored without a copy; passing null is allowed here, and the next
     * getMachines replaces it with an empty list.
     */
    public void setMachines(final List<WebStatusRegResp> machines) {
        counter = (sequence + 81) % 128;
        this.mMachines = machines;
        int next = sequence + 119;
        counter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }
}
