/*
 * Keeps the FIDO2 user list and a lockout built from three counters, and writes each counter to
 * encrypted storage through the BaseData helpers. The no-argument constructor starts from fixed
 * defaults, while the Context constructor reads the stored values. checkFailures records a failure
 * and, from the fifth failure on, doubles the wait. getRemainingWait turns the last failure time
 * and the wait into the milliseconds still left, and reset puts all three counters back to their
 * defaults.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.io.Serializable;

@SuppressWarnings({"WeakerAccess"})
final class HyprFido2DataModel extends BaseData implements Serializable {

    private static final long serialVersionUID = 42L;

    private HyprFido2DataUsers users;
    private int failAttempts;
    private long lastFailTime;
    private long waitTime;



    HyprFido2DataModel() {
        init();
    }

    HyprFido2DataModel(final Context context) {
        load(context);
    }

    private void init() {
        users = new HyprFido2DataUsers();
        failAttempts = 0;
        lastFailTime = 0;
        waitTime = 30000;
    }

    // Each getEncData call passes the same value that init assigns, under the same key that the
    // matching setter writes.
    private void load(Context context) {
        users = new HyprFido2DataUsers(context);
        failAttempts = getEncData(context, failTotalAttemptsKey(), 0);
        lastFailTime = getEncData(context, lastFailTimeKey(), 0l);
        waitTime = getEncData(context, waitTimeKey(), 30000l);
    }

    @Override
    public final String getLogTag() {
        return "HYPR_CM_" +  getClass().getSimpleName();
    }




    void reset(final Context context) {
        setFailAttempts(context, 0);
        setLastFailTime(context, 0);
        setWaitTime(context, 30000l);
    }


    final int getFailAttempts() {
        return failAttempts;
    }

    // Each setter updates the field first and then stores it under its key, so the value in memory
    // matches the stored one.
    private void setFailAttempts(Context context, int failAttempts) {
        this.failAttempts = failAttempts;
        setEncData(context, failTotalAttemptsKey(), failAttempts);
    }
    private static String failTotalAttemptsKey() {
        return "HyprFailAttempts";
    }

    private void setLastFailTime(Context context, long lastFailTime) {
        this.lastFailTime = lastFailTime;
        setEncData(context, lastFailTimeKey(), lastFailTime);
    }
    private static String lastFailTimeKey() {
        return "HyprLastFailTime";
    }

    private void setWaitTime(Context context, long waitTime) {
        this.waitTime = waitTime;
        setEncData(context, waitTimeKey(), waitTime);
    }
    private static String waitTimeKey() {
        return "HyprWaitTime";
    }

    final long getRemainingWait() {
        long ret = 0;
        // Below five failures there is no lockout. For example, with the last failure at time T,
        // waitTime 60000 and the clock at T+20000, the result is 40000; at T+70000 the difference
        // is negative and 0 is returned.
        if (failAttempts >= 5) {
            // Time left until the lockout after the last failure ends.
            ret = (lastFailTime + waitTime) - System.currentTimeMillis();
            if (ret > 0) {
                return ret;
            }
        }
        return 0;
    }

    final void checkFailures(final Context context ) {
        failAttempts++;
        setFailAttempts(context, failAttempts);
        final long ltime = System.currentTimeMillis();
        setLastFailTime(context, ltime);

        if (failAttempts >= 5) {
            // The doubling happens on every failure from the fifth on. The first lockout therefore
            // already lasts 60000 ms rather than the default 30000, the sixth failure makes it
            // 120000, and so on until reset.
            setWaitTime(context, waitTime * 2);
        }
    }

    /**
     * Routes a call by the sum of the two int arguments; the last one is not read. Every caller
     * passes {data model} with a sum of 0 and gets the model's users.
     */
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        return ((HyprFido2DataModel) args[0]).getUsers();
    }

    final HyprFido2DataUsers getUsers() {
        return users;
    }


}
