package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This model object contains fields associated with mobile device.
 * <p>
 * The class has two public constructors. The data are expected to be set via constructor or setter methods.
 */
public class AuditMobileDevice extends BaseJsonObject implements Serializable {
    /**
     * The information about the class's serialized representation.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Operating system name.
     */
    @Expose
    @SerializedName("os")
    private String mOs;

    /**
     * Operating system version.
     */
    @Expose
    @SerializedName("osVersion")
    private String mOsVersion;

    /**
     * Mobile device model.
     */
    @Expose
    @SerializedName("model")
    private String mModel;

    /**
     * SDK version.
     */
    @Expose
    @SerializedName("sdkVersion")
    private String mSdkVersion;

    /**
     * Offline mode configuration.
     */
    @Expose
    @SerializedName("offlineMode")
    private AuditOfflineMode mAuditOfflineMode;

    /**
     * List of paired workstations.
     */
    @Expose
    @SerializedName("pairedWorkstations")
    private List<Fido2PairedWorkstation> mFido2PairedWorkstations;

    /**
     * List of credentials.
     */
    @Expose
    @SerializedName("credentials")
    private List<Fido2Credential> mFido2Credentials;

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes from
     * outside using dedicated setter methods.
     */
    public AuditMobileDevice() {
        init();
    }

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes with
     * given values.
     *
     * @param osVersion  Android OS version
     * @param model      Mobile phone model
     * @param sdkVersion SDK version
     */
    public AuditMobileDevice(String osVersion, String model, String sdkVersion,
                             AuditOfflineMode auditOfflineMode,
                             List<Fido2PairedWorkstation> fido2PairedWorkstations,
                             List<Fido2Credential> fido2Credentials) {
        // init runs first so mOs gets its fixed value. The arguments then replace the defaults as
        // given, so a null list or offline mode passed here stays null.
        init();
        mOsVersion = osVersion;
        mModel = model;
        mSdkVersion = sdkVersion;
        mAuditOfflineMode = auditOfflineMode;
        mFido2PairedWorkstations = fido2PairedWorkstations;
        mFido2Credentials = fido2Credentials;
    }

    private void init() {
        // The OS name has no setter, getter or constructor parameter, so it only differs from
        // "Android" if deserialized JSON supplies another value.
        mOs = "Android";
        mOsVersion = "";
        mModel = "";
        mSdkVersion = "";
        // With these non-null defaults, a new instance holds an offline mode object and two empty
        // lists rather than null.
        mAuditOfflineMode = new AuditOfflineMode();
        mFido2PairedWorkstations = new ArrayList<>();
        mFido2Credentials = new ArrayList<>();
    }

    /**
     * Gets operating system version. Default return value: "".
     *
     * @return the OS version.
     */
    public String getOsVersion() {
        // There is no null guard, so the "" default holds only while no null was set or
        // deserialized.
        return mOsVersion;
    }

    /**
     * Sets the operating system version.
     *
     * @param osVersion the OS version.
     */
    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    /**
     * Gets mobile device model. Default return value: "".
     *
     * @return the data.
     */
    public String getModel() {
        return mModel;
    }

    /**
     * Sets the mobile device model.
     *
     * @param model the mobile device model.
     */
    public void setModel(String model) {
        mModel = model;
    }

    /**
     * Gets SDK version. Default return value: ""
     *
     * @return the data.
     */
    public String getSdkVersion() {
        return mSdkVersion;
    }

    /**
     * Sets SDK version.
     *
     * @param sdkVersion the SDK version.
     */
    public void setSdkVersion(String sdkVersion) {
        mSdkVersion = sdkVersion;
    }

    /**
     * Gets the offline mode configuration.
     *
     * @return The offline configuration mode
     */
    public AuditOfflineMode getAuditOfflineMode() {
        // This is non-null only while the default or a non-null value is in place, because the
        // setter accepts null.
        return mAuditOfflineMode;
    }

    /**
     * Sets the offline mode configuration.
     *
     * @param auditOfflineMode Offline mode configuration object
     */
    public void setAuditOfflineMode(AuditOfflineMode auditOfflineMode) {
        mAuditOfflineMode = auditOfflineMode;
    }

    /**
     * List of paired workstations.
     *
     * @return A list of paired workstations
     */
    public List<Fido2PairedWorkstation> getFido2PairedWorkstations() {
        // Returns the stored list itself, so adding to it changes this object's serialized
        // workstations.
        return mFido2PairedWorkstations;
    }

    /**
     * Sets the list of paired workstations.
     *
     * @param fido2PairedWorkstations List of fido2 paired workstations
     */
    public void setFido2PairedWorkstations(List<Fido2PairedWorkstation> fido2PairedWorkstations) {
        // Keeps the caller's list without copying, so later changes by the caller show up here.
        mFido2PairedWorkstations = fido2PairedWorkstations;
    }

    /**
     * List of credentials.
     *
     * @return List of credentials
     */
    public List<Fido2Credential> getFido2Credentials() {
        // Returns the stored list, not a copy.
        return mFido2Credentials;
    }

    /**
     * Sets list of credentials.
     *
     * @param fido2Credentials List of Fido2Credential.
     */
    public void setFido2Credentials(List<Fido2Credential> fido2Credentials) {
        // Null is accepted and then returned by getFido2Credentials.
        mFido2Credentials = fido2Credentials;
    }
}
