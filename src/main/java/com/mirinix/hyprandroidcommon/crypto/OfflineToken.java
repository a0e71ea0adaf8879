/*
 * Maps one offline token JSON object through Gson, with each field bound to a fixed JSON key by
 * @SerializedName and exposed by @Expose. The no-arg constructor fills every field with an empty
 * string or an empty ArrayList, so a fresh instance serializes to empty values instead of nulls.
 */
package com.mirinix.hyprandroidcommon.crypto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfflineToken {
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("algorithm")
    @Expose
    private String algorithm;
    @SerializedName("salts")
    @Expose
    private List<String> salts;
    @SerializedName("ivs")
    @Expose
    private List<String> ivs;
    @SerializedName("ciphertext")
    @Expose
    private String ciphertext;
    @SerializedName("auth")
    @Expose
    private String auth;

    /**
     * Gson calls this no-arg constructor when deserializing, so keys absent from the JSON keep
     * these empty defaults.
     */
    public OfflineToken() {
        init();
    }

    private void init() {
        this.version = "";
        this.algorithm = "";
        this.salts = new ArrayList<>();
        this.ivs = new ArrayList<>();
        this.ciphertext = "";
        this.auth = "";
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this token.
     */
    public List<String> getSalts() {
        return this.salts;
    }

    /**
     * Keeps the given list reference as is, null included; getSalts and Gson output then use that
     * same object.
     */
    public void setSalts(List<String> salts) {
        this.salts = salts;
    }

    public List<String> getIvs() {
        return this.ivs;
    }

    public void setIvs(List<String> ivs) {
        this.ivs = ivs;
    }

    public String getCiphertext() {
        return this.ciphertext;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public String getAuth() {
        return this.auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
