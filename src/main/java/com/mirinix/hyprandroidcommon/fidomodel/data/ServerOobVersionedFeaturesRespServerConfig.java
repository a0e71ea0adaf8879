/*
 * Models server-level settings: a display name, a support e-mail, a workstation polling timeout in
 * seconds, and string lists of SSL pins and white-label URLs, each mapped to the key on its field.
 * init sets the timeout to 5, both strings to "" and both lists to new empty lists. The
 * one-argument constructor runs init and then replaces only the timeout. The string and list
 * getters store an empty value in place of null before returning it, while the timeout accessors
 * pass the int through unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRespServerConfig
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Both counters are static and shared across instances; every assignment takes a sum modulo
     * 128, so they stay in 0..127.
     */
    private static int opCounter;
    private static int prevOpCounter = 1;

    @SerializedName("displayName")
    @Expose
    private String mDisplayName;
    @SerializedName("supportEmail")
    @Expose
    private String mSupportEmail;
    /**
     * A document without this key keeps init's value of 5. Any int, including zero or a negative
     * number, is accepted from JSON or the setter with no range check.
     */
    @SerializedName("workstationPollingTimeoutInSecs")
    @Expose
    private int mWorkstationPollingTimeoutInSecs;
    @SerializedName("sslPins")
    @Expose
    private List<String> mSslPins;
    @SerializedName("whiteLabelUrls")
    @Expose
    private List<String> mWhiteLabelUrls;

    public ServerOobVersionedFeaturesRespServerConfig() {
        init();
    }

    /**
     * init runs first so the strings and lists still get empty defaults; for example, passing 30
     * yields a timeout of 30 with an empty name, e-mail and lists.
     */
    public ServerOobVersionedFeaturesRespServerConfig(int workstationPollingTimeoutInSecs) {
        init();
        this.mWorkstationPollingTimeoutInSecs = workstationPollingTimeoutInSecs;
    }

    private void init() {
        // 5 seconds is the timeout kept whenever neither JSON nor a caller supplies another.
        this.mWorkstationPollingTimeoutInSecs = 5;
        this.mSupportEmail = "";
        this.mDisplayName = "";
        this.mSslPins = new ArrayList<String>();
        this.mWhiteLabelUrls = new ArrayList<String>();
        int i = prevOpCounter + 63;
        opCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * @return The mWorkstationPollingTimeoutInSecs
     */
    public int getWorkstationPollingTimeoutInSecs() {
        int i = prevOpCounter = (opCounter + 41) % 128;
        int out = this.mWorkstationPollingTimeoutInSecs;
        opCounter = (i + 33) % 128;
        return out;
    }

    /**
     * @param workstationPollingTimeoutInSecs The mWorkstationPollingTimeoutInSecs
     */
    public void setWorkstationPollingTimeoutInSecs(int workstationPollingTimeoutInSecs) {
        int i = (opCounter + 7) % 128;
        prevOpCounter = i;
        // No validation: whatever int is passed, even 0 or a negative value, is stored and
        // returned unchanged by the getter.
        this.mWorkstationPollingTimeoutInSecs = workstationPollingTimeoutInSecs;
        opCounter = (i + 105) % 128;
    }

    /**
     * @return The mDisplayName
     */
    public String getDisplayName() {
        String displayName = this.mDisplayName;
        if ((displayName == null)) {
            int i = prevOpCounter;
            opCounter = (i + 79) % 128;
            opCounter = (i + 41) % 128;
            displayName = "";
        }
        // Storing the substitute means a null display name is replaced once, and later calls
        // return the same empty string.
        this.mDisplayName = displayName;
        return displayName;
    }

    /**
     * @param displayName The mDisplayName
     */
    public void setDisplayName(String displayName) {
        int i = prevOpCounter + 45;
        opCounter = i % 128;
        if (i % 2 != 0) {
            this.mDisplayName = displayName;
            int i2 = 99 / 0;
        } else {
            this.mDisplayName = displayName;
        }
    }

    /**
     * @return The mSupportEmail
     */
    public String getSupportEmail() {
        String supportEmail = this.mSupportEmail;
        if ((supportEmail == null)) {
            int i = prevOpCounter + 121;
            opCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 63 / 0;
            }
            supportEmail = "";
        }
        this.mSupportEmail = supportEmail;
        prevOpCounter = (opCounter + 95) % 128;
        return supportEmail;
    }

    /**
     * @param supportEmail The mSupportEmail
     */
    public void setSupportEmail(String supportEmail) {
        int i = prevOpCounter;
        opCounter = (i + 77) % 128;
        // Stored as given; a null e-mail is turned into an empty string on the next
        // getSupportEmail call.
        this.mSupportEmail = supportEmail;
        opCounter = (i + 11) % 128;
    }

    /**
     * @return The mSslPins
     */
    public List<String> getSslPins() {
        int i = prevOpCounter + 69;
        opCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        } else if ((this.mSslPins == null)) {
            // The new list becomes the field itself, so pins added through the returned list
            // persist.
            this.mSslPins = new ArrayList<String>();
        }
        List<String> sslPins = this.mSslPins;
        prevOpCounter = (opCounter + 77) % 128;
        return sslPins;
    }

    /**
     * @param sslPins The mSslPins
     */
    public void setSslPins(List<String> sslPins) {
        int i = (opCounter + 107) % 128;
        prevOpCounter = i;
        // The list is kept by reference; a null argument is stored, and getSslPins replaces it
        // with an empty list when it finds null.
        this.mSslPins = sslPins;
        int i2 = i + 89;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * @return The mWhiteLabelUrls
     */
    public List<String> getWhiteLabelUrls() {
        prevOpCounter = (opCounter + 35) % 128;
        List<String> whiteLabelUrls = this.mWhiteLabelUrls;
        if ((whiteLabelUrls == null)) {
            // Same null-to-empty substitution as the other list getters; the new list is saved on
            // the next line, so later additions through it persist.
            whiteLabelUrls = new ArrayList<String>();
        }
        this.mWhiteLabelUrls = whiteLabelUrls;
        int i = opCounter + 23;
        prevOpCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return whiteLabelUrls;
    }

    /**
     * @param whiteLabelUrls The mWhiteLabelUrls
     */
    public void setWhiteLabelUrls(List<String> whiteLabelUrls) {
        int i = (opCounter + 125) % 128;
        prevOpCounter = i;
        // The reference is stored without copying; null is accepted and replaced by an empty list
        // on the next getWhiteLabelUrls call.
        this.mWhiteLabelUrls = whiteLabelUrls;
        opCounter = (i + 103) % 128;
    }
}
