/*
 * Models a small JSON reply carrying two strings under the capitalized keys Commit and Branch.
 * Both constructors run init, which sets each string to empty. The two-argument form then stores
 * its arguments, so passing null leaves a null field. Only the branch decides validity; an empty
 * or null commit still passes. Equality and hashing compare both strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerInfoResp extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    @Expose
    @SerializedName("Commit")
    private String mCommit;
    @Expose
    @SerializedName("Branch")
    private String mBranch;
    /**
     * Constructor: ServerInfoResp
     */
    public ServerInfoResp() {
        // A default instance is invalid because the branch starts empty.
        init();
    }

    /**
     * Constructor: ServerInfoResp
     * @param commit Commit ID
     * @param branch Branch Name
     */
    public ServerInfoResp(final String commit, final String branch) {
        init();
        this.mCommit = commit;
        this.mBranch = branch;
    }

    /**
     * Initialize the values
     */
    private void init() {
        mCommit = "";
        mBranch = "";
    }

    @Override
    public boolean isValid() {
        // For example, branch "main" with an empty commit returns true, while branch "" returns
        // false whatever the commit holds.
        if(TextUtils.isEmpty(mBranch)) {
            return false;
        }

        return true;
    }

    //////////////// Getter and Setter ////////////////

    public String getCommit() {
        return mCommit;
    }

    public void setCommit(String value) {
        this.mCommit = value;
    }

    public String getBranch() {
        return mBranch;
    }

    public void setBranch(String branch) {
        this.mBranch = branch;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ServerInfoResp that = (ServerInfoResp) o;
            result = new EqualsBuilder()
                    .append(mCommit, that.mCommit)
                    .append(mBranch, that.mBranch)
                    .isEquals();
        }

        return result;
    }

    @Override
    public int hashCode() {
        // With both fields null, as after setCommit(null) and setBranch(null), the result is 17 *
        // 37 * 37 = 23273, because each null adds 0 after the multiply.
        return new HashCodeBuilder(17, 37)
                .append(mCommit)
                .append(mBranch)
                .toHashCode();
    }
}
