package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * This model object contains all fields related to additional details.
 * <p>
 * The class has two public constructors. The data are expected to be set via constructor or setter methods.
 */
public class AuditAdditionalDetails extends BaseJsonObject implements Serializable {
    /**
     * The information about the class's serialized representation.
     */
    private static final long serialVersionUID = 42L;

    /**
     * This is an instance with mobile device data.
     */
    @Expose
    @SerializedName("mobileDevice")
    private AuditMobileDevice mAuditMobileDevice;

    /**
     * This is an instance with metadata cert expiry.
     */
    @Expose
    @SerializedName("metadataCertExpiry")
    private AuditMetadataCertExpiry mAuditMetadataCertExpiry;

    /**
     * This is an instance with passkey data.
     */
    @Expose
    @SerializedName("passkey")
    private AuditPasskey mAuditPasskey;

    /**
     * ssl pins
     */
    @Expose
    @SerializedName("sslPins")
    private List<String> mSslPins;

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes from
     * outside using dedicated setter methods.
     */
    public AuditAdditionalDetails() {
        init();
    }

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes with
     * given values.
     *
     * @param auditMobileDevice is the instance with mobile device data
     */
    public AuditAdditionalDetails(AuditMobileDevice auditMobileDevice) {
        // init runs first so the argument replaces the default device. Passing null leaves the
        // field null.
        init();
        mAuditMobileDevice = auditMobileDevice;
    }

    /**
     * Only the mobile device gets a non-null default. Metadata cert expiry, passkey and pins stay
     * null until set, and with Gson's default settings null fields are left out of the JSON.
     */
    private void init() {
        mAuditMobileDevice = new AuditMobileDevice();
        mAuditMetadataCertExpiry = null;
        mAuditPasskey = null;
        mSslPins = null;
    }

    /**
     * Gets the instance with mobile device data.
     *
     * @return an object.
     */
    public AuditMobileDevice getAuditMobileDevice() {
        // There is no null guard here, unlike the string getters elsewhere, so this returns null
        // if null was set or deserialized.
        return mAuditMobileDevice;
    }

    /**
     * Sets the instance with mobile device data.
     *
     * @param auditMobileDevice an object with parameters.
     */
    public void setAuditMobileDevice(AuditMobileDevice auditMobileDevice) {
        mAuditMobileDevice = auditMobileDevice;
    }

    /**
     * Gets the instance with related data about metadata cert expiry.
     *
     * @return an object.
     */
    public AuditMetadataCertExpiry getAuditMetadataCertExpiry() {
        // This is null by default, like the passkey.
        return mAuditMetadataCertExpiry;
    }

    /**
     * Sets the instance with related data about metadata cert expiry.
     *
     * @param auditMetadataCertExpiry the object.
     */
    public void setAuditMetadataCertExpiry(AuditMetadataCertExpiry auditMetadataCertExpiry) {
        mAuditMetadataCertExpiry = auditMetadataCertExpiry;
    }

    /**
     * Gets the instance with related data about passkey.
     *
     * @return an object.
     */
    public AuditPasskey getAuditPasskey() {
        // This is null unless setAuditPasskey or deserialization supplied a value.
        return mAuditPasskey;
    }

    /**
     * Sets the instance with related data about passkey.
     *
     * @param auditPasskey the object.
     */
    public void setAuditPasskey(AuditPasskey auditPasskey) {
        mAuditPasskey = auditPasskey;
    }

    /**
     * Gets the list of ssl pins.
     *
     * @return the list of pins or null
     */
    public List<String> getSslPins() {
        // Returns the stored list itself, so changes through it change this object.
        return mSslPins;
    }

    /**
     * Sets the list of pins.
     *
     * @param sslPins the ssl pins
     */
    public void setSslPins(List<String> sslPins) {
        // Keeps the caller's reference without copying. Passing null sets the pins back to null.
        mSslPins = sslPins;
    }
}
