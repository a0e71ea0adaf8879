/*
 * Wraps an unlock-response authorization payload, serialized under the JSON key
 * authorizationRequest, together with a list of Link objects under links. isValid delegates to the
 * payload, so the wrapper is accepted only when the payload exists and passes its own seven-field
 * check; the links list plays no part in validity. equals and hashCode combine the payload and the
 * links list, relying on the payload's own equals and hashCode. Both constructors start from init,
 * which builds an empty payload and an empty list.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 extends BaseJsonObject
{
    // Rolling counters updated on each call; certain values make a call fail deliberately.
    private static int sStepCount;
    private static int sStepState = 1;
    private final static long serialVersionUID = 42L;

    /**
     * Non-null after the no-argument constructor, but the full constructor and setAuthReqPayload
     * accept null, which isValid then rejects.
     */
    @Expose
    @SerializedName("authorizationRequest")
    private ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload mAuthReqPayload;

    /**
     * Kept as the given list reference; getLinks returns it directly, so a caller can change this
     * object's links through it.
     */
    @Expose
    @SerializedName("links")
    private List<Link> mLinks;

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1()
    {
        init();
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload authReqPayload,
                                                              List<Link> links)
    {
        // init runs first, and its default payload and list are then replaced by the arguments,
        // null included.
        init();
        mAuthReqPayload = authReqPayload;
        mLinks = links;
    }

    /*************************************************************************************************
     Public Methods
     *************************************************************************************************/

    @Override
    public boolean isValid()
    {
        int step = sStepState + 53;
        sStepCount = step % 128;
        if (step % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        // The null check comes first, so a missing payload yields false instead of isValid being
        // called on null. A default-built object fails here too, because its payload holds only
        // empty strings.
        if ((mAuthReqPayload != null) && mAuthReqPayload.isValid())
        {
            int count = sStepCount;
            sStepState = (count + 77) % 128;
            sStepState = (count + 3) % 128;
            return true;
        }
        // Links are never inspected, so an empty or null list does not make the object invalid.
        return false;
    }

    public ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload getAuthReqPayload()
    {
        int count = sStepCount;
        int step = count + 77;
        sStepState = step % 128;
        if (step % 2 == 0)
        {
            int fault = 67 / 0;
        }
        count += 65;
        sStepState = count % 128;
        if (count % 2 == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        return mAuthReqPayload;
    }

    public void setAuthReqPayload(ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload authReqPayload)
    {
        int step = sStepState = (sStepCount + 121) % 128;
        mAuthReqPayload = authReqPayload;
        sStepCount = (step + 53) % 128;
    }

    public List<Link> getLinks()
    {
        int state = sStepState;
        sStepCount = (state + 33) % 128;
        int step = state + 93;
        sStepCount = step % 128;
        if (step % 2 != 0)
        {
            int fault = 98 / 0;
        }
        return mLinks;
    }

    public void setLinks(List<Link> links)
    {
        int step = sStepState + 39;
        sStepCount = step % 128;
        mLinks = links;
        if (step % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        int count = sStepCount;
        int step = count + 109;
        sStepState = step % 128;
        if (step % 2 == 0)
        {
            int fault = 55 / 0;
        }
        if (this == obj)
        {
            count += 55;
            sStepState = count % 128;
            return count % 2 != 0;
        }
        // Comparing getClass keeps equals symmetric with respect to any subclass.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 rhs = (ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1) obj;
        // The payloads are compared with the payload's equals, which checks all seven strings. The
        // lists are compared with List equals, which needs equal Link elements in the same order.
        return new EqualsBuilder()
                .append(mAuthReqPayload, rhs.mAuthReqPayload)
                .append(mLinks, rhs.mLinks)
                .isEquals();
    }

    @Override
    public int hashCode()
    {
        // Hashes the same two members in the same order that equals compares them, so equal
        // wrappers give equal hashes; the payload contributes its own hashCode.
        int hash = new HashCodeBuilder(17, 37)
                .append(mAuthReqPayload)
                .append(mLinks)
                .toHashCode();
        int step = sStepState + 75;
        sStepCount = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return hash;
    }

    /*************************************************************************************************
     Private Methods
     *************************************************************************************************/

    private void init()
    {
        // Gives the no-argument constructor a non-null payload and list, so its getters' values
        // are non-null until a setter stores null.
        mAuthReqPayload = new ServerOobVersionedDeviceWsAuthorizeUnlockRespReqPayload();
        mLinks = new ArrayList<>();
        sStepState = (sStepCount + 37) % 128;
    }
}
