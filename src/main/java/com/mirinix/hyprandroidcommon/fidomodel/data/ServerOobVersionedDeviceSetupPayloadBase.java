/*
 * Models the payload for setting up a versioned out-of-band device: machine details (id, name,
 * type, user name, user principal name), session id and type, a relying-party display name, a
 * negotiated release version string, a list of links, default actions and a version number, each
 * bound to a JSON key through Gson annotations. The constructor calls init, which fills every
 * string with "", sets version 3, leaves links null and creates an empty DefaultActions. isValid
 * decides completeness from six required strings plus an upper bound on the version. equals and
 * hashCode share one set of eleven fields, which leaves out the user principal name.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceSetupPayloadBase  extends BaseJsonObject{
    private static int appCounter = 1;
    private static int releaseCounter = 0;
    /**
     * init writes this into mVersion; isValid accepts versions up to 4, so the default of 3 passes
     * that check.
     */
    private static final int VERSION = 3;
    private static final long serialVersionUID = 42L;

    /**
     * Starts as null here and again in init, so getLinks can return null unless a list is set or
     * arrives in JSON; equals and hashCode handle a null list.
     */
    @SerializedName("links")
    @Expose
    private List<Link> mLinks = null;
    @SerializedName("machineId")
    @Expose
    private String mMachineId;
    @SerializedName("machineName")
    @Expose
    private String mMachineName;
    @SerializedName("machineType")
    @Expose
    private String mMachineType;
    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName;
    /**
     * Not checked by isValid and not used by equals or hashCode, so two payloads that differ only
     * in this value compare equal.
     */
    @SerializedName("machineUserPrincipalName")
    @Expose
    private String mMachineUserPrincipalName;
    /**
     * Kept as a plain string under the JSON key "negRelVer"; no format is checked.
     */
    @SerializedName("negRelVer")
    @Expose
    private String mNegRelVer;
    @SerializedName("rpDisplayName")
    @Expose
    private String mRpDisplayName;
    @SerializedName("sessionId")
    @Expose
    private String mSessionId;
    @SerializedName("sessionType")
    @Expose
    private String mSessionType;
    @SerializedName("version")
    @Expose
    private int mVersion;
    /**
     * Starts as a new DefaultActions from init, so it is non-null unless a setter or JSON replaces
     * it.
     */
    @SerializedName("defaultActions")
    @Expose
    private DefaultActions mDefaultActions;

    /**
     * Default constructor.
     */
    public ServerOobVersionedDeviceSetupPayloadBase() {
        super();
        init();
    }

    /**
     * Intializes class members.
     */
    private void init() {
        // Empty strings rather than null let getters return non-null values, but TextUtils.isEmpty
        // treats "" like null, so a freshly constructed payload fails isValid until the required
        // fields are set.
        mMachineId = "";
        mMachineName = "";
        mMachineType = "";
        mMachineUserName = "";
        mMachineUserPrincipalName = "";
        mRpDisplayName = "";
        mSessionType = "";
        mSessionId = "";
        mVersion = VERSION;
        // Links are the only field left null by default; every other reference field gets a
        // non-null starting value.
        mLinks = null;
        mDefaultActions = new DefaultActions();
        mNegRelVer = "";
        int i = appCounter + 119;
        releaseCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Method to check validity and completeness of the class member fields.
     *
     * @return true if valid, otherwise false
     */
    @Override
    public boolean isValid() {
        int i = releaseCounter + 33; appCounter = i % 128;
        if (i % 2 == 0) {
            TextUtils.isEmpty(mMachineId);
            ((Object) null).hashCode();
            throw null;
        }
        // The first two required fields are machine id and machine name; if either is null or
        // empty the method returns false without looking further.
        if(!TextUtils.isEmpty(mMachineId) && !TextUtils.isEmpty(mMachineName)) {
            i = releaseCounter + 11; appCounter = i % 128;
            String machineType = mMachineType;
            if (i % 2 == 0) {
                TextUtils.isEmpty(machineType);
                ((Object) null).hashCode();
                throw null;
            }
            // Machine type, user name, session type and session id must also be non-empty, and the
            // version must be at most 4. For example, a payload with all six strings set and
            // version 5 is rejected, while version 3 passes; the display name, principal name,
            // negRelVer, links and default actions are not checked.
            if (TextUtils.isEmpty(machineType) || TextUtils.isEmpty(this.mMachineUserName) || TextUtils.isEmpty(this.mSessionType) || TextUtils.isEmpty(this.mSessionId) || this.getVersion() > 4) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A getter of the MachineId value.
     * @return machineId
     */
    public String getMachineId() {
        int i = releaseCounter+97; appCounter = i%128;
        String machineId = this.mMachineId;
        if (i%2 == 0) {
            int zero = 49/0;
        }
        return machineId;
    }

    /**
     * A setter of the MachineId value.
     * @param machineId machineId
     */
    public void setMachineId(String machineId) {
        int i = (releaseCounter + 43) %128; appCounter = i;
        // Setters like this store whatever is passed, including null; isValid treats null the same
        // as an empty string.
        this.mMachineId = machineId;
        releaseCounter = (i+47)%128;
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Device name
     */
    public String getMachineName() {
        int v = releaseCounter;
        appCounter = (v+67)%128;
        String machineName = mMachineName;
        appCounter = (v+47)%128;
        return machineName;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param machineName
     *     Device name
    */
    public void setMachineName(String machineName) { int i = appCounter+65; int i1 = i%128; releaseCounter = i1; if(i%2!=0){mMachineName = machineName; throw null;}
        mMachineName = machineName;
        i1 += 63;
        appCounter = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Machine type
     */
    public String getMachineType() {
        int d = appCounter, f = d+27; releaseCounter = f %128;
        if (f % 2 != 0) throw null;
        String machineType = this.mMachineType;
        d += 9;
        releaseCounter = d % 128;
        if (d % 2 != 0) {
            int t = 17/0;
        }
        return machineType;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param    machineType
     *     Machine type
     */
    public void setMachineType(String machineType) {
        int v = appCounter;
        releaseCounter = (v + 73)%128;
        this.mMachineType = machineType;
        releaseCounter = (v + 57) % 128;
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Machine user name
     */
    public String getMachineUserName() {
        int v = releaseCounter;
        appCounter = (v+17)%128;
        String machineUserName = mMachineUserName;
        int i = v + 117;
        appCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return machineUserName;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param    machineUserName
     *     Machine user name
     */
    public void setMachineUserName(String machineUserName) { int i = appCounter+117; releaseCounter = i%128;
        if (i % 2 != 0) { mMachineUserName = machineUserName; int val = 40/0; }
        else mMachineUserName = machineUserName;
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Machine user principal name
     */
    public String getMachineUserPrincipalName() {
        // Starts as "" so a null field yields an empty string instead of null.
        String principalName = "";
        int counter = releaseCounter; int d = counter+23; appCounter = d%128;
        if (d%2  == 0) {
            String current = this.mMachineUserPrincipalName;
            int zero = 46 / 0;
            if(current != null ) {
                principalName = this.mMachineUserPrincipalName; counter += 69;
                appCounter = counter%128;

            }
        } else if (this.mMachineUserPrincipalName != null){
                principalName = this.mMachineUserPrincipalName; counter += 69;
                appCounter = counter%128;
            }
            // The normalized value is written back, so after one read a null principal name
            // becomes "" in the object itself; for example, setMachineUserPrincipalName(null)
            // followed by this getter returns "" and leaves the field as "".
            mMachineUserPrincipalName = principalName;
        return principalName;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param  machineUserPrincipalName
     *     Machine user principal name
     */
    public void setMachineUserPrincipalName(String machineUserPrincipalName) { int i = (appCounter+35)%128; releaseCounter = i;
        mMachineUserPrincipalName = machineUserPrincipalName;
        i += 63; appCounter = i % 128;
        if (i % 2 == 0) {
            int zero = 40/0;
        }
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Relying party display name
     */
    public String getRpDisplayName() {
        int i = appCounter + 83;
        releaseCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // The display name is returned as stored; isValid never looks at it, so an empty value is
        // allowed.
        return this.mRpDisplayName;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param  rpDisplayName
     *     Relying party display name
     */
    public void setRpDisplayName(String rpDisplayName) {
        int v = releaseCounter; appCounter = (v+5)%128;
        this.mRpDisplayName = rpDisplayName;
        int i = v + 123;
        appCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Version number getter method
     *
     * @return
     *     Version number
     */
    public int getVersion() {
        int i = appCounter + 85;
        int v = i % 128;
        releaseCounter = v;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // The stored version is returned unchanged; isValid calls this getter and rejects values
        // above 4.
        int version = this.mVersion;
        v += 105;
        appCounter = v % 128;
        return version;
    }

    /**
     * Version number setter method
     *
     * @param    version
     *     Version number
     */
    public void setVersion(int version) {
        int i = releaseCounter + 11;
        appCounter = i % 128;
        if (i % 2 == 0) {
            mVersion = version;
            ((Object) null).hashCode();
            throw null;
        }
        // Any int is accepted here; only isValid imposes the bound of 4.
        mVersion = version;
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Session type
     */
    public String getSessionType() {
        int v = (releaseCounter + 103) % 128; appCounter = v;
        String sessionType = this.mSessionType;
        releaseCounter = (v+71)%128;
        return sessionType;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param    sessionType
     *     Session type
     */
    public void setSessionType(String sessionType) {
        int v = releaseCounter; appCounter = (v+119)%128;
        mSessionType = sessionType;
        int i = v + 79;
        appCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     Session identifier
     */
    public String getSessionId() {
        int d = appCounter; releaseCounter = (d+33)%128;
        String sessionId = this.mSessionId;
        int i = d + 67;
        releaseCounter = i % 128;
        if (i % 2 != 0) {
            int val = 79/0;
        }
        return sessionId;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param sessionId
     *     Session identifier
     */
    public void setSessionId(String sessionId) {  int val = releaseCounter; appCounter = (val+3)%128;
        mSessionId = sessionId;
        int i = val + 29;
        appCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * BaseJsonObject getter method
     *
     * @return
     *     List of links
     */
    public List<Link> getLinks() {
        int val = (appCounter+119)%128; releaseCounter = val;
        // Returns the stored list itself, not a copy, so a caller who changes it changes this
        // payload and its equals and hash results.
        List<Link> link = this.mLinks;
        appCounter = (val+119)%128;
        return link;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param links
     *     List of links
     */
    public void setLinks(List<Link> links) {

        int v = releaseCounter;
        int i = v + 105;
        appCounter = i % 128;
        if (i % 2 == 0) {
            this.mLinks = links;
            int zero = 29 / 0;
        } else {
            // The list is kept by reference; passing null restores the default state that init
            // sets up.
            this.mLinks = links;
        }
        v += 27;
        appCounter = v % 128;
    }

    public DefaultActions getDefaultActions() {
        int v = (appCounter+7)%128; releaseCounter = v;
        DefaultActions defaultActions = mDefaultActions;
        int i = v + 75;
        appCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return defaultActions;
    }

    public void setDefaultActions(DefaultActions defaultActions) {
        int v = releaseCounter;
        int val = v + 21; appCounter = val%128;
        if (val % 2 == 0) {
            mDefaultActions = defaultActions;
            throw null;
        }
        // Replaces the non-null default from init; a null here is stored as is.
        this.mDefaultActions = defaultActions;
        v += 105;
        appCounter = v % 128;
        if (v % 2 == 0) {
            int zero = 17/0;
        }
    }
    /**
     * BaseJsonObject getter method
     *
     * @return
     *     negRelVer value
     */
    public String getNegRelVer() {
        int val = appCounter; releaseCounter = (val + 9) % 128;
        String negRelVer = mNegRelVer;
        releaseCounter = (val+117)%128;
        return negRelVer;
    }

    /**
     * BaseJsonObject setter method
     *
     * @param negRelVer
     *     negRelVer value
     */
    public void setNegRelVer(String negRelVer) {
        int val = appCounter+5; releaseCounter = val%128;
        if (val % 2 != 0) {
            mNegRelVer = negRelVer;
            throw null;
        }
        // Stored without format checks; it takes part in equals and hashCode.
        this.mNegRelVer = negRelVer;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cuts to true before any field is compared.
        if (this == o) {
            releaseCounter = (appCounter + 81) % 128;
            return true;
        }
        if (o != null) {
            int i = releaseCounter + 101;
            appCounter = i % 128;
            if (i % 2 == 0) {
                Class<?> thisClass = getClass();
                Class<?> otherClass = o.getClass();
                int zero = 1 / 0;
                if (thisClass != otherClass) {
                    return false;
                }
            } else if (getClass() != o.getClass()) {
                return false;
            }
            ServerOobVersionedDeviceSetupPayloadBase deviceSetupSpayload = (ServerOobVersionedDeviceSetupPayloadBase) o;
            // Eleven fields decide equality, compared null-safely through EqualsBuilder, with
            // links compared by List equality; the machine user principal name is left out.
            boolean equal = new EqualsBuilder().append(this.mVersion, deviceSetupSpayload.mVersion).append(this.mMachineId, deviceSetupSpayload.mMachineId).append(this.mMachineName, deviceSetupSpayload.mMachineName).append(this.mMachineType, deviceSetupSpayload.mMachineType).append(this.mMachineUserName, deviceSetupSpayload.mMachineUserName).append(this.mRpDisplayName, deviceSetupSpayload.mRpDisplayName).append(this.mSessionType, deviceSetupSpayload.mSessionType).append(this.mSessionId, deviceSetupSpayload.mSessionId).append(this.mLinks, deviceSetupSpayload.mLinks).append(this.mDefaultActions, deviceSetupSpayload.mDefaultActions).append(this.mNegRelVer, deviceSetupSpayload.mNegRelVer).isEquals();
            int v2 = releaseCounter + 49;
            appCounter = v2 % 128;
            if (v2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return equal;
        }
        return false;
    }

    /*
    * Returns Hash Code
    */
    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in a different order but the same set, with
        // 17 as start value and 37 as multiplier, keeping equal payloads at equal hashes.
        int result = (new HashCodeBuilder(17, 37)).append(this.mMachineId).append(this.mMachineName).append(this.mMachineType).append(this.mMachineUserName).append(this.mRpDisplayName).append(this.mSessionType).append(this.mSessionId).append(this.mVersion).append(this.mLinks).append(this.mDefaultActions).append(this.mNegRelVer).toHashCode();
        releaseCounter = (appCounter + 121)%128;
        return result;
    }
}
