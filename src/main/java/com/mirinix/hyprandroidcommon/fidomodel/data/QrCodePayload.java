/*
 * Carries the fields read from a scanned QR code, mapped to JSON keys through Gson annotations,
 * and decides whether they form a usable registration, authentication or token-authentication
 * request. Every field starts empty or zero through init. The setters and getters for the
 * relying-party app id and URL trim whitespace, and the three isValidQr checks read fields through
 * those getters, so blank values count as missing. copy builds an independent object with its own
 * pin list, while equals and hashCode compare every field except the token.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprQrType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Contents of a scanned QR code.
 */

public class QrCodePayload extends BaseJsonObject implements Serializable {
    private static final long serialVersionUID = 42L;

    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId;

    @SerializedName("rpUrl")
    @Expose
    private String mRpUrl;

    @SerializedName("pin")
    @Expose
    private String mPin;

    @SerializedName("sslPins")
    @Expose
    private List<String> mSslPins;

    /**
     * isValidQrReg requires this machine API version to be above 3.
     */
    @SerializedName("machineAPIVersion")
    @Expose
    private int mMachineAPIVersion;

    @SerializedName("serverMinAPIVersion")
    @Expose
    private int mServerMinAPIVersion;

    /**
     * Of the two server versions, only this maximum is checked by isValidQrReg; the minimum is
     * never tested there.
     */
    @SerializedName("serverMaxAPIVersion")
    @Expose
    private int mServerMaxAPIVersion;

    @SerializedName("traceId")
    @Expose
    private String mTraceId;

    @SerializedName("mi")
    @Expose
    private String mMachineId;

    @SerializedName("mpk")
    @Expose
    private String mMachinePublicKey;

    @SerializedName("mt")
    @Expose
    private String mMachineType;

    @SerializedName("qt")
    @Expose
    private String mQrType;

    @SerializedName("qv")
    @Expose
    private int mQrVersion;

    @SerializedName("token")
    @Expose
    private String mToken;

    /**
     * Starts with empty strings, zeros and an empty list rather than nulls, so the trimming
     * getters and copy can run on a fresh object.
     */
    public QrCodePayload() {
        init();
    }

    /**
     * rpUrl is trimmed here and throws NullPointerException if null, while rpAppId is stored as
     * given and only trimmed when read back. The token is not a parameter and keeps the empty
     * value set by init.
     */
    public QrCodePayload(String rpAppId, String rpUrl, String pin, List<String> sslPins, int machineAPIVersion, int serverMinAPIVersion, int serverMaxAPIVersion,
                  String traceId, String machineId, String machinePublicKey, String machineType, String qrType, int qrVersion) {
        init();

        mRpAppId = rpAppId;
        mRpUrl = rpUrl.trim();
        mPin = pin;
        mSslPins = sslPins;
        mMachineAPIVersion = machineAPIVersion;
        mServerMinAPIVersion = serverMinAPIVersion;
        mServerMaxAPIVersion = serverMaxAPIVersion;
        mTraceId = traceId;
        mMachineId = machineId;
        mMachinePublicKey = machinePublicKey;
        mMachineType = machineType;
        mQrType = qrType;
        mQrVersion = qrVersion;
    }

    private void init() {
        mRpAppId = "";
        mRpUrl = "";
        mPin = "";
        mSslPins = new ArrayList<>();
        mMachineAPIVersion = 0;
        mServerMinAPIVersion = 0;
        mServerMaxAPIVersion = 0;
        mTraceId = "";
        mMachineId = "";
        mMachinePublicKey = "";
        mMachineType = "";
        mQrType = "";
        mQrVersion = 0;
        mToken = "";
    }

    /**
     * Registration needs a non-blank app id, URL and pin, both the machine API version and the
     * server maximum API version above 3, and a QR type that is either empty or maps to REG. For
     * example, machine version 4, server max 4 and qt "" pass, while machine version 3 fails.
     */
    public boolean isValidQrReg() {
        if (TextUtils.isEmpty(getRpAppId())
                || TextUtils.isEmpty(getRpUrl())
                || TextUtils.isEmpty(getPin())
                || (getMachineAPIVersion() <= 3)
                || (getServerMaxAPIVersion() <= 3)
                || (!TextUtils.isEmpty(getQrType()) && (HyprQrType.getHyprQrType(getQrType()) != HyprQrType.REG))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Machine authentication needs a non-blank app id and URL, plus a machine id and public key, a
     * machine type that HyprRpAppType treats as a domain account, and a QR type mapping to AUTH.
     * The QR type is always looked up here, so an empty type passes only if getHyprQrType maps it
     * to AUTH.
     */
    public boolean isValidQrAuth() {
        if (TextUtils.isEmpty(getRpAppId())
                || TextUtils.isEmpty(getRpUrl())
                || TextUtils.isEmpty(getMachineId())
                || TextUtils.isEmpty(getMachinePublicKey())
                || !HyprRpAppType.isDomainAccount(getMachineType())
                || (HyprQrType.getHyprQrType(getQrType()) != HyprQrType.AUTH)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Token authentication drops the machine fields and the pin, and instead requires a non-blank
     * token alongside the app id, the URL and an AUTH QR type.
     */
    public boolean isValidQrTokenAuth() {
        if (TextUtils.isEmpty(getRpAppId())
                || TextUtils.isEmpty(getRpUrl())
                || (HyprQrType.getHyprQrType(getQrType()) != HyprQrType.AUTH)
                || TextUtils.isEmpty(getToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Goes through the setters, so the app id and URL come out trimmed. The pin list is wrapped in
     * a new ArrayList, so later changes to one list do not show in the other; mSslPins must be
     * non-null here.
     */
    public QrCodePayload copy() {
        QrCodePayload result = new QrCodePayload();
        result.setRpAppId(this.mRpAppId);
        result.setRpUrl(this.mRpUrl);
        result.setPin(this.mPin);
        result.setMachineAPIVersion(this.mMachineAPIVersion);
        result.setServerMinAPIVersion(this.mServerMinAPIVersion);
        result.setServerMaxAPIVersion(this.mServerMaxAPIVersion);
        result.setTraceId(this.mTraceId);
        result.setMachineId(this.mMachineId);
        result.setMachinePublicKey(this.mMachinePublicKey);
        result.setMachineType(this.mMachineType);
        result.setQrType(this.mQrType);
        result.setQrVersion(this.mQrVersion);
        result.setSslPins(new ArrayList<>(this.mSslPins));
        result.setToken(this.mToken);

        return result;
    }

    /**
     * Trimming on read means whitespace-only values count as empty in the validity checks, and a
     * null field would throw here.
     */
    public String getRpAppId() {
        return mRpAppId.trim();
    }

    /**
     * Trims before storing, so a null argument throws NullPointerException.
     */
    public void setRpAppId(String rpAppId) {
        this.mRpAppId = rpAppId.trim();
    }

    public String getRpUrl() {
        return mRpUrl.trim();
    }

    public void setRpUrl(String rpUrl) {
        this.mRpUrl = rpUrl.trim();
    }

    public String getPin() {
        return mPin;
    }

    public void setPin(String pin) {
        this.mPin = pin;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this payload.
     */
    public List<String> getSslPins() {
        return mSslPins;
    }

    /**
     * Stores the caller's list without copying; a null here would make copy throw.
     */
    public void setSslPins(List<String> sslPins) {
        this.mSslPins = sslPins;
    }

    public int getMachineAPIVersion() {
        return mMachineAPIVersion;
    }

    public void setMachineAPIVersion(int mMachineAPIVersion) {
        this.mMachineAPIVersion = mMachineAPIVersion;
    }

    public int getServerMinAPIVersion() {
        return mServerMinAPIVersion;
    }

    public void setServerMinAPIVersion(int machineMinAPIVersion) {
        this.mServerMinAPIVersion = machineMinAPIVersion;
    }

    public int getServerMaxAPIVersion() {
        return mServerMaxAPIVersion;
    }

    public void setServerMaxAPIVersion(int machineMaxAPIVersion) {
        this.mServerMaxAPIVersion = machineMaxAPIVersion;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String mTraceId) {
        this.mTraceId = mTraceId;
    }

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        this.mMachineId = machineId;
    }

    public String getMachinePublicKey() {
        return mMachinePublicKey;
    }

    public void setMachinePublicKey(String machinePublicKey) {
        this.mMachinePublicKey = machinePublicKey;
    }

    public String getMachineType() {
        return mMachineType;
    }

    public void setMachineType(String machineType) {
        this.mMachineType = machineType;
    }

    public String getQrType() {
        return mQrType;
    }

    public void setQrType(String qrType) {
        this.mQrType = qrType;
    }

    public int getQrVersion() {
        return mQrVersion;
    }

    public void setQrVersion(int qrVersion) {
        this.mQrVersion = qrVersion;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        QrCodePayload rhs = ((QrCodePayload) other);
        // Compares the raw stored fields, not the trimmed getter values, and leaves out mToken, so
        // payloads that differ only in token are equal.
        return new EqualsBuilder()
                .append(mMachineAPIVersion, rhs.mMachineAPIVersion)
                .append(mServerMinAPIVersion, rhs.mServerMinAPIVersion)
                .append(mServerMaxAPIVersion, rhs.mServerMaxAPIVersion)
                .append(mQrVersion, rhs.mQrVersion)
                .append(mRpAppId, rhs.mRpAppId)
                .append(mRpUrl, rhs.mRpUrl)
                .append(mPin, rhs.mPin)
                .append(mSslPins, rhs.mSslPins)
                .append(mTraceId, rhs.mTraceId)
                .append(mMachineId, rhs.mMachineId)
                .append(mMachinePublicKey, rhs.mMachinePublicKey)
                .append(mMachineType, rhs.mMachineType)
                .append(mQrType, rhs.mQrType)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, also without the token, which keeps equal payloads on
        // equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(mRpAppId)
                .append(mRpUrl)
                .append(mPin)
                .append(mSslPins)
                .append(mMachineAPIVersion)
                .append(mServerMinAPIVersion)
                .append(mServerMaxAPIVersion)
                .append(mTraceId)
                .append(mMachineId)
                .append(mMachinePublicKey)
                .append(mMachineType)
                .append(mQrType)
                .append(mQrVersion)
                .toHashCode();
    }
}
