/*
 * Carries the authorization request body of an unlock response: seven string fields that Gson maps
 * to the JSON keys named in their annotations. isValid accepts an object only when all seven
 * fields are non-empty. equals and hashCode are built from the same seven fields in the same
 * order, so equal objects share a hash. Both constructors call init first, which sets every field
 * to an empty string, so a default-built object is invalid until each field is filled. Two static
 * counters, shared by every instance, are advanced modulo 128 by init and by every other method.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload extends BaseJsonObject
{
    // Rolling counters updated on each call; certain values make a call fail deliberately.
    private static int sStepCount;
    private static int sStepState = 1;
    /**
     * Fixed identifier that Java serialization checks when reading a stored instance back.
     */
    private final static long serialVersionUID = 42L;

    /**
     * Like the six fields below it, this field starts as an empty string from init. Setters and
     * the full constructor store their argument unchanged, null included.
     */
    @Expose
    @SerializedName("machine")
    private String mMachine;

    @Expose
    @SerializedName("namedUser")
    private String mNamedUser;

    @Expose
    @SerializedName("deviceId")
    private String mDeviceId;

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

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload()
    {
        init();
    }

    /**
     * Arguments come in the same order as the fields and are stored without checks; a null or
     * empty one is caught only later by isValid.
     */
    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload(String machine,
                                                                   String namedUser,
                                                                   String deviceId,
                                                                   String sessionNonce,
                                                                   String deviceNonce,
                                                                   String serviceNonce,
                                                                   String serviceHmac)
    {
        init();
        mMachine = machine;
        mNamedUser = namedUser;
        mDeviceId = deviceId;
        mSessionNonce = sessionNonce;
        mDeviceNonce = deviceNonce;
        mServiceNonce = serviceNonce;
        mServiceHmac = serviceHmac;
    }

    /*************************************************************************************************
     Public Methods
     *************************************************************************************************/

    @Override
    public boolean isValid()
    {
        int step = sStepState + 119;
        sStepCount = step % 128;
        if (step % 2 != 0)
        {
            TextUtils.isEmpty(mMachine);
            ((Object) null).hashCode();
            throw null;
        }
        // Checks run in field order and stop at the first empty field: machine and namedUser
        // first, then deviceId, sessionNonce and deviceNonce, then serviceNonce and serviceHmac.
        // For example, with every field filled except serviceHmac set to "", only the last test
        // fails and control falls through to the false path.
        if (!TextUtils.isEmpty(mMachine) &&
                !TextUtils.isEmpty(mNamedUser))
        {
            sStepCount = (sStepState + 111) % 128;
            if (!TextUtils.isEmpty(mDeviceId) &&
                    !TextUtils.isEmpty(mSessionNonce) &&
                    !TextUtils.isEmpty(mDeviceNonce))
            {
                int inner = sStepState + 73;
                sStepCount = inner % 128;
                boolean serviceNonceEmpty = TextUtils.isEmpty(mServiceNonce);
                if (inner % 2 != 0)
                {
                    int fault = 90 / 0;
                }
                if (!serviceNonceEmpty &&
                        !TextUtils.isEmpty(mServiceHmac))
                {
                    int done = sStepCount + 105;
                    sStepState = done % 128;
                    if (done % 2 == 0)
                    {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Only this branch returns true, so true means every one of the seven fields
                    // was non-null and non-empty.
                    return true;
                }
            }
        }
        // Reached whenever any of the seven fields is null or empty.
        int end = sStepCount + 55;
        sStepState = end % 128;
        if (end % 2 == 0)
        {
            throw null;
        }
        return false;
    }

    public String getMachine()
    {
        int count = sStepCount;
        sStepState = (count + 87) % 128;
        sStepState = (count + 63) % 128;
        return mMachine;
    }

    public void setMachine(String machine)
    {
        int step = sStepState = (sStepCount + 119) % 128;
        // No validation happens here: the value, even null, is kept until isValid, equals or
        // hashCode reads it.
        mMachine = machine;
        sStepCount = (step + 89) % 128;
    }

    public String getNamedUser()
    {
        int count = sStepCount;
        sStepState = (count + 21) % 128;
        sStepState = (count + 103) % 128;
        return mNamedUser;
    }

    public void setNamedUser(String namedUser)
    {
        int step = sStepCount + 15;
        sStepState = step % 128;
        mNamedUser = namedUser;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    public String getDeviceId()
    {
        int count = sStepCount;
        sStepState = (count + 19) % 128;
        sStepState = (count + 103) % 128;
        return mDeviceId;
    }

    public void setDeviceId(String deviceId)
    {
        int step = sStepCount + 23;
        sStepState = step % 128;
        mDeviceId = deviceId;
        if (step % 2 == 0)
        {
            int fault = 54 / 0;
        }
    }

    public String getSessionNonce()
    {
        int step = sStepCount = (sStepState + 101) % 128;
        sStepState = (step + 101) % 128;
        return mSessionNonce;
    }

    public void setSessionNonce(String sessionNonce)
    {
        int step = sStepCount + 3;
        sStepState = step % 128;
        mSessionNonce = sessionNonce;
        if (step % 2 == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public String getDeviceNonce()
    {
        int step = sStepState + 43;
        sStepCount = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return mDeviceNonce;
    }

    public void setDeviceNonce(String deviceNonce)
    {
        int step = sStepCount + 49;
        sStepState = step % 128;
        mDeviceNonce = deviceNonce;
        if (step % 2 == 0)
        {
            int fault = 38 / 0;
        }
    }

    public String getServiceNonce()
    {
        int count = sStepCount;
        sStepState = (count + 17) % 128;
        int step = count + 47;
        sStepState = step % 128;
        if (step % 2 == 0)
        {
            int fault = 72 / 0;
        }
        return mServiceNonce;
    }

    public void setServiceNonce(String serviceNonce)
    {
        int step = sStepCount + 19;
        sStepState = step % 128;
        mServiceNonce = serviceNonce;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    public String getServiceHmac()
    {
        int step = sStepState = (sStepCount + 109) % 128;
        sStepCount = (step + 27) % 128;
        return mServiceHmac;
    }

    public void setServiceHmac(String serviceHmac)
    {
        int step = sStepState = (sStepCount + 81) % 128;
        mServiceHmac = serviceHmac;
        int next = step + 59;
        sStepCount = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        int count = sStepCount;
        int step = (count + 55) % 128;
        sStepState = step;
        // Identity short-circuit: an object compared with itself returns true without its fields
        // being compared.
        if (this == obj)
        {
            count += 105;
            sStepState = count % 128;
            return true;
        }
        if (obj != null)
        {
            step += 61;
            sStepCount = step % 128;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass())
        {
            sStepCount = (sStepState + 45) % 128;
            return false;
        }

        ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload rhs = (ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload) obj;
        // EqualsBuilder compares each pair with equals and treats two nulls as equal; the result
        // is true only if all seven pairs match. A field set to null therefore differs from one
        // set to "".
        return new EqualsBuilder()
                .append(mMachine, rhs.mMachine)
                .append(mNamedUser, rhs.mNamedUser)
                .append(mDeviceId, rhs.mDeviceId)
                .append(mSessionNonce, rhs.mSessionNonce)
                .append(mDeviceNonce, rhs.mDeviceNonce)
                .append(mServiceNonce, rhs.mServiceNonce)
                .append(mServiceHmac, rhs.mServiceHmac)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        // HashCodeBuilder needs an odd seed and an odd multiplier, which 17 and 37 are. The fields
        // go in the same order that equals compares them, so equal objects produce the same hash.
        int hash = new HashCodeBuilder(17, 37)
                .append(mMachine)
                .append(mNamedUser)
                .append(mDeviceId)
                .append(mSessionNonce)
                .append(mDeviceNonce)
                .append(mServiceNonce)
                .append(mServiceHmac)
                .toHashCode();
        sStepCount = (sStepState + 31) % 128;
        return hash;
    }


    /*************************************************************************************************
     Private Methods
     *************************************************************************************************/

    private void init()
    {
        int step = sStepCount + 59;
        sStepState = step % 128;
        // Empty strings rather than nulls give a predictable default that serializes as empty
        // values and that isValid rejects.
        mMachine = "";
        mNamedUser = "";
        mDeviceId = "";
        mSessionNonce = "";
        mDeviceNonce = "";
        mServiceNonce = "";
        mServiceHmac = "";
        if (step % 2 == 0)
        {
            throw null;
        }
    }
}
