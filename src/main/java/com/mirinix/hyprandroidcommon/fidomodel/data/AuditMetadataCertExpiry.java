package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * This model object contains fields associated with audit metadata cert expiry.
 * <p>
 * The class has two public constructors. The data are expected to be set via constructor or setter methods.
 */
public class AuditMetadataCertExpiry extends BaseJsonObject implements Serializable {
    /**
     * The information about the class's serialized representation.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Metadata Cert criticality level.
     */
    @Expose
    @SerializedName("criticality")
    private String mCriticality;
    /**
     * Metadata Cert AAID.
     */
    @Expose
    @SerializedName("aaid")
    private String mAaid;
    /**
     * Metadata Cert Remaining Days.
     */
    @Expose
    @SerializedName("remainingDays")
    private long mRemainingDays;

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes from
     * outside using dedicated setter methods.
     */
    public AuditMetadataCertExpiry() {
        init();
    }

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes with
     * given values.
     *
     * @param aaid          Authenticator Attestation Id.
     * @param criticality   Metadata Certificate Criticality Level.
     * @param remainingDays Days left until the Metadata Certificate expires.
     */
    public AuditMetadataCertExpiry(String aaid, String criticality, long remainingDays) {
        // Arguments are stored unchecked, even null or negative values. Only isValid judges them.
        init();
        mAaid = aaid;
        mCriticality = criticality;
        mRemainingDays = remainingDays;
    }

    private void init() {
        mAaid = "";
        mCriticality = "";
        // -1 marks "not set". isValid rejects negatives, so a default instance stays invalid until
        // remainingDays is 0 or more.
        mRemainingDays = -1;
    }

    /**
     * Checks whether the object state is correct.
     *
     * @return true if state is correct, false otherwise.
     */
    @Override
    public boolean isValid() {
        // Valid only when aaid and criticality are non-null and non-empty (TextUtils.isEmpty
        // treats null as empty) and remainingDays is at least 0. Example: "a", "c", 0 is valid,
        // while "a", "c", -1 or "a", "", 5 is not.
        return !(TextUtils.isEmpty(mAaid)
                || TextUtils.isEmpty(mCriticality)
                || mRemainingDays < 0);
    }

    /**
     * Gets Aaid.
     *
     * @return Aaid - of authenticator
     */
    public String getAaid() {
        return mAaid;
    }

    /**
     * Sets the Aaid.
     *
     * @param aaid Aaid of authenticator.
     */
    public void setAaid(String aaid) {
        mAaid = aaid;
    }

    /**
     * Gets Criticality.
     *
     * @return Criticality Meta Data Certificate Criticality Level
     */
    public String getCriticality() {
        return mCriticality;
    }

    /**
     * Sets the criticality.
     *
     * @param criticality Meta Data Certificate Criticality Level
     */
    public void setCriticality(String criticality) {
        mCriticality = criticality;
    }

    /**
     * Gets Days left until the Metadata Certificate expires.
     *
     * @return RemainingDays - Days left until Expiry
     */
    public long getRemainingDays() {
        return mRemainingDays;
    }

    /**
     * Sets the Remaining days left until Metadata cert Expires.
     *
     * @param remainingDays Days left until Metadata Cert Expires
     */
    public void setRemainingDays(long remainingDays) {
        mRemainingDays = remainingDays;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals an
        // AuditMetadataCertExpiry, which keeps equals symmetric.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        AuditMetadataCertExpiry instance = (AuditMetadataCertExpiry) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        // The same three fields feed hashCode, so change both together to keep equal objects with
        // equal hashes.
        equalsBuilder.append(mAaid, instance.mAaid)
                .append(mCriticality, instance.mCriticality)
                .append(mRemainingDays, instance.mRemainingDays);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs odd, non-zero seeds and throws otherwise. The fields are mutable,
        // so changing one after insertion into a hash set or map hides the entry.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(mAaid)
                .append(mCriticality)
                .append(mRemainingDays);
        return builder.toHashCode();
    }
}
