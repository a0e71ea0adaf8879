/*
 * Holds the data of a server push for an out-of-band transaction, with each field bound to its
 * JSON key through Gson's Expose and SerializedName annotations. Both constructors first run init,
 * which fills every field with an empty string, zero or a new empty object, so a default instance
 * holds no nulls; the full constructor then overwrites each field with its argument, which may be
 * null. isValid checks the eight fields named in its doc comment. init, isValid and every getter
 * and setter also step two static counters shared by all instances, and each step keeps the parity
 * that skips its guarded branch.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobPushPayloadShoveTransaction extends BaseJsonObject {
    private static final long serialVersionUID = 42L;
    // Counters stepped on every access; releaseCounter stays odd and debugCounter even,
    // so the parity checks guarding the throws below never trip.
    private static int releaseCounter = 1;
    private static int debugCounter = 0;

    @Expose
    @SerializedName("actionId")
    private String mActionId;

    @Expose
    @SerializedName("transactionType")
    private String mTransactionType;

    @Expose
    @SerializedName("transactionText")
    private String mTransactionText;

    @Expose
    @SerializedName("transactionExtras")
    private TransactionExtras mTransactionExtras;

    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("namedUser")
    private String mNamedUser;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    /**
     * isValid needs this to be above zero, so the zero set by init makes a default instance
     * invalid.
     */
    @Expose
    @SerializedName("requestTimestamp")
    private long mRequestTimestamp;

    @Expose
    @SerializedName("sessionNonce")
    private String mSessionNonce;

    @Expose
    @SerializedName("deviceNonce")
    private String mDeviceNonce;

    @Expose
    @SerializedName("serviceNonce")
    private String mServiceNonce;

    @Expose
    @SerializedName("serviceHmac")
    private String mServiceHmac;

    /**
     * init sets this to an empty ArrayList, but the full constructor and setLinks store whatever
     * reference they get, null included.
     */
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    @Expose
    @SerializedName("traceId")
    private String mTraceId;

    /**
     * getAdditionalDetails swaps a null here for a new AdditionalDetails before returning, so a
     * null set through the constructor or setter does not reach callers of that getter.
     */
    @Expose
    @SerializedName("additionalDetails")
    private AdditionalDetails mAdditionalDetails;

    /**
     * Gson can fill an instance made here, and any key missing from the JSON keeps the default
     * that init gave it.
     */
    public ServerOobPushPayloadShoveTransaction() {
        init();
    }

    public ServerOobPushPayloadShoveTransaction(String actionId, String transactionType, String transactionText, TransactionExtras transactionExtras, String machineUserName, String machineId, String machine, String namedUser, String sessionId, long requestTimestamp, String sessionNonce, String deviceNonce, String serviceNonce, String serviceHmac, List<Link> links, String traceId, AdditionalDetails additionalDetails) {

        // init runs before the assignments below, so its defaults never win over the arguments; it
        // also steps the counters once per object.
        init();

        this.mActionId = actionId;
        this.mTransactionType = transactionType;
        this.mTransactionText = transactionText;
        this.mTransactionExtras = transactionExtras;
        this.mMachineUserName = machineUserName;
        this.mMachineId = machineId;
        this.mMachine = machine;
        this.mNamedUser = namedUser;
        this.mSessionId = sessionId;
        this.mRequestTimestamp = requestTimestamp;
        this.mSessionNonce = sessionNonce;
        this.mDeviceNonce = deviceNonce;
        this.mServiceNonce = serviceNonce;
        this.mServiceHmac = serviceHmac;
        this.mLinks = links;
        this.mTraceId = traceId;
        this.mAdditionalDetails = additionalDetails;
    }

    /**
     * Resets all seventeen fields to defaults that are not null, so a fresh object can be read
     * without null checks and fails isValid.
     */
    private void init() {
        mActionId = "";
        mTransactionType = "";
        mTransactionText = "";
        mTransactionExtras = new TransactionExtras();
        mMachineUserName = "";
        mMachineId = "";
        mMachine = "";
        mNamedUser = "";
        mSessionId = "";
        mRequestTimestamp = 0;
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
        mLinks = new ArrayList<Link>();
        mTraceId = "";
        mAdditionalDetails = new AdditionalDetails();
        // releaseCounter is odd, so i is even: from the start value, 1 + 17 = 18. debugCounter
        // then becomes 18, it stays even, and the branch is skipped.
        int i = releaseCounter + 17;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Return true if this object is Valid
     * Required Attributes :
     * machine
     * namedUser
     * sessionId
     * requestTimestamp
     * sessionNonce
     * deviceNonce
     * serviceNonce
     * serviceHmac
     *
     * @return boolean, true if object is considered Valid
     */
    @Override
    public boolean isValid() {
        // The checks run in the doc comment's order, and the first null or empty field drops
        // through to return false. TextUtils.isEmpty treats null and "" alike. The action ID,
        // transaction type and text, extras, machine user name, machine ID, links, trace ID and
        // additional details are never checked.
        if (!TextUtils.isEmpty(mMachine)) {
            // An odd releaseCounter plus 53 gives an even i, so the block below is skipped and
            // debugCounter stays even.
            int i = releaseCounter + 53;
            debugCounter = i % 128;
            if (i % 2 != 0) {
                TextUtils.isEmpty(mNamedUser);
                ((Object) null).hashCode();
                throw null;
            }
            if (!TextUtils.isEmpty(mNamedUser)) {
                // An odd value plus 37 is even, so debugCounter keeps its parity. The same holds
                // for odd plus 65 further down.
                debugCounter = (releaseCounter + 37) % 128;
                // A timestamp of zero or below fails here, just like an empty string in the nonce
                // checks.
                if (!TextUtils.isEmpty(mSessionId)
                        && mRequestTimestamp > 0
                        && !TextUtils.isEmpty(mSessionNonce)
                        && !TextUtils.isEmpty(mDeviceNonce)) {
                    debugCounter = (releaseCounter + 65) % 128;
                    if (!TextUtils.isEmpty(mServiceNonce) && !TextUtils.isEmpty(mServiceHmac)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String getActionId() {
        // debugCounter is even, so i is odd: with 18, 18 + 23 = 41. releaseCounter becomes 41 and
        // the throw is skipped.
        int i = debugCounter + 23;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return mActionId;
    }

    public void setActionId(String actionId) {
        // releaseCounter is set to an odd value, then debugCounter to an even value taken from it.
        // The field is assigned in between, so every call stores the value.
        int i = releaseCounter = (debugCounter + 111) % 128;
        mActionId = actionId;
        debugCounter = (i + 125) % 128;
    }

    public String getTransactionType() {
        // Both counter updates start from this one reading of releaseCounter, not from values
        // written in between.
        int release = releaseCounter;
        debugCounter = (release + 125) % 128;
        String transactionType = mTransactionType;
        debugCounter = (release + 15) % 128;
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        int debug = debugCounter;
        // Both writes to releaseCounter start from the same reading of debugCounter. With
        // debugCounter even, debug + 101 is odd, so the check below never throws.
        releaseCounter = (debug + 61) % 128;
        mTransactionType = transactionType;
        int i = debug + 101;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getTransactionText() {
        int debug = debugCounter;
        // debug + 87 and debug + 25 are both odd, so releaseCounter stays odd and the early throw
        // is skipped.
        releaseCounter = (debug + 87) % 128;
        String transactionText = mTransactionText;
        int i = debug + 25;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return transactionText;
    }

    public void setTransactionText(String transactionText) {
        int release = releaseCounter;
        // An odd release plus 65 is even, so the first branch is skipped. Adding 63 gives an even
        // value as well, so the second check does not throw either.
        int i = release + 65;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mTransactionText = transactionText;
            throw null;
        }
        mTransactionText = transactionText;
        release += 63;
        debugCounter = release % 128;
        if (release % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public TransactionExtras getTransactionExtras() {
        int debug = debugCounter;
        // An even debugCounter plus 53 is odd, so the else branch returns the field.
        // releaseCounter ends odd after debug + 65.
        int i = debug + 53;
        releaseCounter = i % 128;
        TransactionExtras transactionExtras;
        if (i % 2 == 0) {
            transactionExtras = mTransactionExtras;
            int j = 17 / 0;
        } else {
            transactionExtras = mTransactionExtras;
        }
        debug += 65;
        releaseCounter = debug % 128;
        return transactionExtras;
    }

    public void setTransactionExtras(TransactionExtras transactionExtras) {
        // debugCounter becomes (odd + 69) % 128, which is even. That value plus 19 is odd, so the
        // throw is skipped.
        int i = debugCounter = (releaseCounter + 69) % 128;
        mTransactionExtras = transactionExtras;
        int j = i + 19;
        releaseCounter = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    public String getMachineUserName() {
        int debug = debugCounter;
        // i is odd, so the early throw is skipped. The name is read after that check, and
        // releaseCounter ends at (debug + 109) % 128.
        int i = debug + 111;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String machineUserName = mMachineUserName;
        debug += 109;
        releaseCounter = debug % 128;
        return machineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        // Chained assignment: debugCounter gets the even result, and i is used to set
        // releaseCounter back to an odd value.
        int i = debugCounter = (releaseCounter + 99) % 128;
        mMachineUserName = machineUserName;
        int j = i + 115;
        releaseCounter = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getMachineId() {
        // Both debugCounter writes use the same odd snapshot plus an odd step, so both are even.
        int release = releaseCounter;
        debugCounter = (release + 83) % 128;
        String machineId = mMachineId;
        debugCounter = (release + 29) % 128;
        return machineId;
    }

    public void setMachineId(String machineId) {
        // i = odd + 123 is even, so only the second assignment runs.
        int i = releaseCounter + 123;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mMachineId = machineId;
            throw null;
        }
        mMachineId = machineId;
    }

    public String getMachine() {
        // release + 13 is even, so the machine read just before is returned.
        int release = releaseCounter;
        debugCounter = (release + 85) % 128;
        String machine = mMachine;
        int i = release + 13;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return machine;
    }

    public void setMachine(String machine) {
        // The counters are stepped around the assignment and the check has no branch, so this
        // setter always returns normally.
        int i = debugCounter = (releaseCounter + 83) % 128;
        mMachine = machine;
        releaseCounter = (i + 61) % 128;
    }

    public String getNamedUser() {
        // The even debugCounter plus 109 gives an odd releaseCounter. i + 85 is then even, so the
        // throw below is skipped.
        int i = releaseCounter = (debugCounter + 109) % 128;
        String namedUser = mNamedUser;
        int j = i + 85;
        debugCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return namedUser;
    }

    public void setNamedUser(String namedUser) {
        // i is odd, so the field is set by the later assignment, and debugCounter ends at (j + 23)
        // % 128, which is even.
        int i = debugCounter + 45;
        int j = i % 128;
        releaseCounter = j;
        if (i % 2 == 0) {
            mNamedUser = namedUser;
            ((Object) null).hashCode();
            throw null;
        }
        mNamedUser = namedUser;
        j += 23;
        debugCounter = j % 128;
    }

    public String getSessionId() {
        // i is odd, so the else branch reads the field. j + 19 is even, so the second guard is
        // skipped too.
        int i = debugCounter + 7;
        int j = i % 128;
        releaseCounter = j;
        String sessionId;
        if (i % 2 == 0) {
            sessionId = mSessionId;
            int k = 15 / 0;
        } else {
            sessionId = mSessionId;
        }
        j += 19;
        debugCounter = j % 128;
        if (j % 2 != 0) {
            int k = 73 / 0;
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        // An even debugCounter plus 99 is odd, so the second assignment is the one that runs.
        int i = debugCounter + 99;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            mSessionId = sessionId;
            throw null;
        }
        mSessionId = sessionId;
    }

    public long getRequestTimestamp() {
        // An odd releaseCounter plus 111 is even, so the timestamp is returned. It is zero unless
        // it was set.
        int i = releaseCounter + 111;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mRequestTimestamp;
    }

    /**
     * The field is set before the parity check, and (odd + 55) is even, so the setter returns
     * normally.
     */
    public void setRequestTimestamp(long requestTimestamp) {
        int i = debugCounter = (releaseCounter + 11) % 128;
        mRequestTimestamp = requestTimestamp;
        int j = i + 55;
        releaseCounter = j % 128;
        if (j % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getSessionNonce() {
        int release = releaseCounter;
        // release + 39 is even and release + 33 is even, so the nonce is read and debugCounter
        // stays even.
        int i = release + 39;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String sessionNonce = mSessionNonce;
        release += 33;
        debugCounter = release % 128;
        return sessionNonce;
    }

    public void setSessionNonce(String sessionNonce) {
        // An odd releaseCounter plus 59 is even, so control reaches the second assignment.
        int i = releaseCounter + 59;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mSessionNonce = sessionNonce;
            throw null;
        }
        mSessionNonce = sessionNonce;
    }

    public String getDeviceNonce() {
        // debug + 37 and debug + 7 are both odd, so releaseCounter ends odd and the nonce is
        // returned.
        int debug = debugCounter;
        releaseCounter = (debug + 37) % 128;
        String deviceNonce = mDeviceNonce;
        int i = debug + 7;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return deviceNonce;
    }

    public void setDeviceNonce(String deviceNonce) {
        // releaseCounter becomes (even + 77), which is odd, and debugCounter becomes (odd + 103),
        // which is even, so the throw is skipped.
        int i = releaseCounter = (debugCounter + 77) % 128;
        mDeviceNonce = deviceNonce;
        int j = i + 103;
        debugCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    public String getServiceNonce() {
        // debugCounter ends even and releaseCounter ends odd through the i + 109 step, so the
        // guard is skipped.
        int i = debugCounter = (releaseCounter + 77) % 128;
        String serviceNonce = mServiceNonce;
        int j = i + 109;
        releaseCounter = j % 128;
        if (j % 2 == 0) {
            int k = 7 / 0;
        }
        return serviceNonce;
    }

    public void setServiceNonce(String serviceNonce) {
        // Both releaseCounter writes use the same debugCounter snapshot, and the last one, debug +
        // 39, is the one that stays.
        int debug = debugCounter;
        releaseCounter = (debug + 41) % 128;
        mServiceNonce = serviceNonce;
        releaseCounter = (debug + 39) % 128;
    }

    public String getServiceHmac() {
        int release = releaseCounter;
        debugCounter = (release + 93) % 128;
        String serviceHmac = mServiceHmac;
        debugCounter = (release + 45) % 128;
        return serviceHmac;
    }

    public void setServiceHmac(String serviceHmac) {
        // The field is assigned before the parity test, and i = even + 71 is odd, so the guarded
        // line is skipped.
        int i = debugCounter + 71;
        int j = i % 128;
        mServiceHmac = serviceHmac;
        releaseCounter = j;
        if (i % 2 == 0) {
            int k = 85 / 0;
        }
    }

    public List<Link> getLinks() {
        int debug = debugCounter;
        releaseCounter = (debug + 31) % 128;
        List<Link> links = mLinks;
        releaseCounter = (debug + 5) % 128;
        return links;
    }

    public void setLinks(List<Link> links) {
        // i is odd, so the list reference is stored by the later assignment, as it was given.
        int i = debugCounter + 31;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            mLinks = links;
            throw null;
        }
        mLinks = links;
    }

    public String getTraceId() {
        // An even debugCounter plus 83 is odd, so the trace ID is returned.
        int i = debugCounter + 83;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        // An odd releaseCounter plus 119 is even, so the second assignment sets the trace ID.
        int i = releaseCounter + 119;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            mTraceId = traceId;
            throw null;
        }
        mTraceId = traceId;
    }

    public AdditionalDetails getAdditionalDetails() {
        // i = even + 87 is odd, so the else-if path runs. It stores a new AdditionalDetails when
        // the field is null, and the caller's changes then persist in this object.
        int i = debugCounter + 87;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            AdditionalDetails current = mAdditionalDetails;
            int k = 16 / 0;
            if (current == null) {
                mAdditionalDetails = new AdditionalDetails();
            }
        } else if (mAdditionalDetails == null) {
            mAdditionalDetails = new AdditionalDetails();
        }

        AdditionalDetails additionalDetails = mAdditionalDetails;
        // debugCounter is read again here, and even + 33 is odd, so the throw is skipped.
        int j = debugCounter + 33;
        releaseCounter = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
        return additionalDetails;
    }

    public void setAdditionalDetails(AdditionalDetails additionalDetails) {
        int debug = debugCounter;
        // debug + 49 is odd, so the second assignment runs, and releaseCounter ends at (debug +
        // 71) % 128.
        int i = debug + 49;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            mAdditionalDetails = additionalDetails;
            ((Object) null).hashCode();
            throw null;
        }
        mAdditionalDetails = additionalDetails;
        debug += 71;
        releaseCounter = debug % 128;
    }
}
