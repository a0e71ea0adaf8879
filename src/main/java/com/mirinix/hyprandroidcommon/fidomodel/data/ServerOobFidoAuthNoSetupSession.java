/*
 * Holds a device id carried next to the fields of the base session, which Gson maps to the key
 * "deviceId". Both constructors first reset the id to an empty string, and the one-argument
 * constructor then replaces it with its argument. Validity needs the base session to be valid and
 * the id to be non-empty.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobFidoAuthNoSetupSession extends ServerOobSessionBase {

    private static final long serialVersionUID = 42L;

    public ServerOobFidoAuthNoSetupSession() {
        super();
        init();
    }

    /**
     * The argument is stored as given, so passing null leaves the id null, and isValid then
     * returns false because TextUtils.isEmpty treats null as empty.
     */
    public ServerOobFidoAuthNoSetupSession(String deviceId) {
        super();
        init();
        this.mDeviceId = deviceId;
    }

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    private void init() {
        mDeviceId = "";
    }

    @Override
    public boolean isValid() {
        return super.isValid() && !TextUtils.isEmpty(mDeviceId);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((null == obj) || (getClass() != obj.getClass())) {
            return false;
        }

        // Only the device id is compared here, and hashCode uses the same single field, so fields
        // held by the base session class play no part in either.
        ServerOobFidoAuthNoSetupSession request = (ServerOobFidoAuthNoSetupSession) obj;
        return new EqualsBuilder()
                .append(this.mDeviceId, request.mDeviceId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // With one field the result is 17 * 37 + the id's hash, so a null id gives 629.
        return new HashCodeBuilder(17, 37)
                .append(this.mDeviceId)
                .toHashCode();
    }
}
