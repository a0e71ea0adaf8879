/*
 * Carries options mapped to JSON by Gson: whether results are flattened, which parts to include,
 * which fields to return, and a fingerprint. By default it includes DEVICE and the fields enabled,
 * involvedComponents and releaseVersion, is unflattened and has an empty fingerprint.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class FeatureOptions extends BaseJsonObject {
    /**
     * Default field names that init places in mFields; callers can reuse them when building their
     * own list.
     */
    public static final String FIELDS_ENABLED = "enabled";
    public static final String FIELDS_COMPONENTS = "involvedComponents";
    public static final String FIELDS_REL_VER = "releaseVersion";

    public static final String INCLUDES_DEVICE = "DEVICE";

    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("flattened")
    private boolean mFlattened;

    @Expose
    @SerializedName("includes")
    private List<String> mIncludes;

    @Expose
    @SerializedName("fields")
    private List<String> mFields;

    @Expose
    @SerializedName("fingerprint")
    private String mFingerprint;

    public FeatureOptions() {
        init();
    }

    /**
     * init runs first, but each value given here replaces its default outright, so the lists are
     * not merged and null arguments stay null.
     */
    public FeatureOptions(boolean flattened, List<String> includes, List<String> fields, String fingerprint) {
        init();
        this.mFlattened = flattened;
        this.mIncludes = includes;
        this.mFields = fields;
        this.mFingerprint = fingerprint;
    }

    private void init() {
        mFlattened = false;
        mIncludes = new ArrayList<>();
        mIncludes.add(INCLUDES_DEVICE);

        mFields = new ArrayList<>();
        mFields.add(FIELDS_ENABLED);
        mFields.add(FIELDS_COMPONENTS);
        mFields.add(FIELDS_REL_VER);
        mFingerprint = "";
    }

    public boolean getFlattened() {
        return mFlattened;
    }

    public void setFlattened(boolean flattened) {
        this.mFlattened = flattened;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes what this object
     * serializes.
     */
    public List<String> getIncludes() {
        return mIncludes;
    }

    public void setIncludes(List<String> includes) {
        this.mIncludes = includes;
    }

    public List<String> getFields() {
        return mFields;
    }

    public void setFields(List<String> fields) {
        this.mFields = fields;
    }

    public String getFingerprint() {
        return mFingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.mFingerprint = fingerprint;
    }
}
