/*
 * Models one entry of a server feature list: its name, enabled flag, description, release version
 * and the names of involved components, each mapped to the key on its field. Both constructors
 * first run init, which sets empty strings, false and an empty list. The full constructor then
 * overwrites every field with the caller's values, nulls included. isValid accepts an entry only
 * when the name is neither null nor empty. The string and list getters replace a null field with
 * an empty value and store it back, so later reads return that same object.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRespFeatureV4
        extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    /**
     * Both counters are static and shared by every instance; each assignment takes a sum modulo
     * 128, so they stay in 0..127.
     */
    private static int prevOpCounter = 1;
    private static int opCounter;

    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("enabled")
    @Expose
    private boolean mEnabled;
    @SerializedName("description")
    @Expose
    private String mDescription;
    @SerializedName("releaseVersion")
    @Expose
    private String mReleaseVersion;
    /**
     * Involved component names; init gives each instance its own new list until a constructor or
     * setter replaces it.
     */
    @SerializedName("involvedComponents")
    @Expose
    private List<String> mInvolvedComponents;

    public ServerOobVersionedFeaturesRespFeatureV4() {
        init();
    }

    /**
     * init runs first so defaults exist. Every field is then overwritten, and the list is kept by
     * reference without copying.
     */
    public ServerOobVersionedFeaturesRespFeatureV4(String name, boolean enabled, String description, String releaseVersion, List<String> involvedComponents) {
        init();
        this.mName = name;
        this.mEnabled = enabled;
        this.mDescription = description;
        this.mReleaseVersion = releaseVersion;
        this.mInvolvedComponents = involvedComponents;
    }

    private void init() {
        this.mName = "";
        this.mEnabled = false;
        this.mDescription = "";
        this.mReleaseVersion = "";
        this.mInvolvedComponents = new ArrayList<String>();
        prevOpCounter = (opCounter + 89) % 128;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a name of a single space still
        // counts as valid.
        if (!TextUtils.isEmpty(mName)) {
            int i = prevOpCounter;
            opCounter = (i + 113) % 128;
            return true;
        }
        int i = opCounter + 43;
        prevOpCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * @return The mName
     */
    public String getName() {
        String name = this.mName;
        if ((name == null)) {
            int i = opCounter + 85;
            prevOpCounter = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            name = "";
        }
        // Writing the substitute back means a null name is replaced only once; later calls find ""
        // and skip the null branch.
        this.mName = name;
        opCounter = (prevOpCounter + 47) % 128;
        return name;
    }

    /**
     * @param name The mName
     */
    public void setName(String name) {
        int i = opCounter + 39;
        int i1 = prevOpCounter = i % 128;
        if (i % 2 == 0) {
            this.mName = name;
            ((Object) null).hashCode();
            throw null;
        }
        this.mName = name;
        prevOpCounter = i1;
        if (i % 2 == 0) {
            int i2 = 94 / 0;
        }
    }

    /**
     * @return The mEnabled
     */
    public boolean isEnabled() {
        int prev = prevOpCounter;
        opCounter = (prev + 81) % 128;
        // The field is a primitive boolean and cannot be null, so JSON without "enabled" leaves
        // the false set by init.
        boolean enabled = this.mEnabled;
        int i2 = prev + 1;
        opCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return enabled;
        }
        throw null;
    }

    /**
     * @param enabled The mEnabled
     */
    public void setEnabled(boolean enabled) {
        int i = (opCounter + 77) % 128;
        prevOpCounter = i;
        this.mEnabled = enabled;
        int i2 = i + 69;
        int i3 = i2 % 128;
        opCounter = i3;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * @return The mDescription
     */
    public String getDescription() {
        String description = this.mDescription;
        if ((description == null)) {
            int i = prevOpCounter + 67;
            opCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 50 / 0;
            }
            description = "";
        } else {
            opCounter = (prevOpCounter + 89) % 128;
        }
        this.mDescription = description;
        return description;
    }

    /**
     * @param description The mDescription
     */
    public void setDescription(String description) {
        int i = prevOpCounter + 97;
        opCounter = i % 128;
        if (i % 2 != 0) {
            this.mDescription = description;
            int i2 = 46 / 0;
        } else {
            // Description is stored as given; getDescription later turns null into an empty
            // string.
            this.mDescription = description;
        }
    }

    /**
     * @return The mReleaseVersion
     */
    public String getReleaseVersion() {
        int i = (opCounter + 57) % 128;
        prevOpCounter = i;
        String version = this.mReleaseVersion;
        if (version == null) {
            i += 37;
            opCounter = i % 128;
            if (i % 2 != 0) {
                int i2 = 60 / 0;
            }
            version = "";
        }
        // Saving the substitute keeps repeated reads consistent: once null is replaced, every
        // later call returns the same empty string.
        this.mReleaseVersion = version;
        int i3 = opCounter + 5;
        prevOpCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return version;
    }

    /**
     * @param releaseVersion The mReleaseVersion
     */
    public void setReleaseVersion(String releaseVersion) {
        int i = opCounter;
        prevOpCounter = (i + 41) % 128;
        // Release version is stored as given, null included; the getter turns null into an empty
        // string.
        this.mReleaseVersion = releaseVersion;
        prevOpCounter = (i + 43) % 128;
    }

    /**
     * @return The mInvolvedComponents
     */
    public List<String> getInvolvedComponents() {
        int i = opCounter + 47;
        int i1 = i % 128;
        prevOpCounter = i1;
        if (i % 2 == 0) {
            int i2 = 0 / 0;
        }
        List<String> involvedComponents = this.mInvolvedComponents;
        if (involvedComponents == null) {
            // A fresh ArrayList replaces a null list and is stored on the next line, so additions
            // made through the returned list appear on later calls.
            involvedComponents = new ArrayList<String>();
        } else {
            opCounter = (i1 + 21) % 128;
        }
        this.mInvolvedComponents = involvedComponents;
        return involvedComponents;
    }

    /**
     * @param involvedComponents The mInvolvedComponents
     */
    public void setInvolvedComponents(List<String> involvedComponents) {
        int i = (opCounter + 101) % 128;
        prevOpCounter = i;
        // Kept by reference without copying, so the caller's later changes to the list show
        // through getInvolvedComponents.
        this.mInvolvedComponents = involvedComponents;
        opCounter = (i + 91) % 128;
    }
}
