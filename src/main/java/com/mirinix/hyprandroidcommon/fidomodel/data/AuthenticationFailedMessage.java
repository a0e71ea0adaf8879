/*
 * Carries a session id and a message string describing a failed authentication, which Gson maps to
 * sessionId and message. Both constructors run init, which sets the fields to empty strings,
 * before the two-argument form stores its arguments. The accessors, equals and hashCode advance
 * the static counters preDefInc and indexExecutor modulo 128. They throw an unchecked exception if
 * a parity test matches. Equality and hashing cover both strings.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AuthenticationFailedMessage  extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    // State counters stepped by every accessor; their parity guards the throwing branches.
    private static int preDefInc = 1;
    /**
     * The start values, preDefInc 1 and indexExecutor 0, set the rule that every method keeps:
     * preDefInc odd and indexExecutor even.
     */
    private static int indexExecutor = 0;

    @Expose
    @SerializedName("sessionId")
    private String mSessionId;

    @Expose
    @SerializedName("message")
    private String mMessage;

    /**
     * Constructor
     */
    public AuthenticationFailedMessage()
    {
        init();
    }

    /**
     * Constructor
     * @param sessionId session ID
     * @param message error message
     */
    public AuthenticationFailedMessage(String sessionId, String message)
    {
        init();

        mSessionId = sessionId;
        mMessage = message;
    }

    /**
     * Initialization helper
     */
    private void init()
    {
        // With indexExecutor 0, step is 107, so preDefInc becomes 107 and the even test does not
        // fire.
        int step = indexExecutor + 107;
        preDefInc = step % 128;
        mSessionId = "";
        mMessage = "";
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
    }

    public String getSessionId()
    {
        int state = preDefInc;
        indexExecutor = (state + 17) % 128;
        String val = mSessionId;

        indexExecutor = (state + 41) % 128;
        return val;
    }

    public void setSessionId(String sessionId)
    {
        int state = preDefInc;
        int step = state + 119;
        indexExecutor = step % 128;
        mSessionId = sessionId;
        if(step %2 != 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}

        // state is odd here, so adding 1 is what brings indexExecutor back to even.
        state++;
        indexExecutor = state % 128;
    }

    public String getMessage()
    {
        int step = indexExecutor + 69;
        preDefInc = step % 128;
        String val = mMessage;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
        return val;
    }

    public void setMessage(String message)
    {
        // Example: preDefInc 1 gives indexExecutor 90, and step is then 167, so preDefInc becomes
        // 39.
        int state = indexExecutor = (preDefInc + 89) % 128;

        mMessage = message;

        int step = state + 77;
        preDefInc = step % 128;
        if(step %2 == 0) {ArithmeticException divExc = new ArithmeticException(); throw divExc;}
    }

    @Override
    public boolean equals(Object obj)
    {
        int step = indexExecutor + 105;
        int state = step % 128;
        preDefInc = state;
        if(step %2 == 0) {NullPointerException nullRunExc = new NullPointerException(); throw nullRunExc;}
        if (this == obj)
        {
            // Under the parity rule, state is odd here, so state + 31 is even and the identity
            // case returns true. For example, indexExecutor 0 gives step 105, then 136, which
            // leaves indexExecutor at 8.
            state += 31;
            indexExecutor = state % 128;
            return (state%2) == 0;
        }

        if (obj == null || getClass() != obj.getClass())
        {
            preDefInc = (indexExecutor+ 119) % 128;
            return false;
        }

        AuthenticationFailedMessage rhs = (AuthenticationFailedMessage)obj;

        // Both strings are compared null-safely, so two instances with null session ids can still
        // be equal.
        return new EqualsBuilder().append(mSessionId, rhs.mSessionId).append(mMessage, rhs.mMessage).isEquals();
    }

    @Override
    public int hashCode()
    {
        int hashCode = new HashCodeBuilder(17, 37).append(mSessionId).append(mMessage).toHashCode();
        preDefInc = (indexExecutor+ 57) % 128;

        return hashCode;
    }

}
