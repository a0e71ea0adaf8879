/*
 * Models the JSON body of a push message: an optional notification plus up to three nested
 * sections, for authentication, transaction and registration. Every field starts as null, so a key
 * absent from the JSON leaves its section null. isValid accepts the payload only when the
 * notification is present and valid and at least one of the three sections is present and valid.
 * It delegates each check to that section's own isValid. toString builds its text by reflection.
 * The accessors update the static sPhase and sStep counters, which are shared by all instances,
 * using sums taken modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Push payload. Keys such as "com.mirinix.shove.authentication" are literal JSON member names that
 * contain dots, so they must match the sender exactly.
 */
public class ServerOobPushPayload extends BaseJsonObject {

    // Rolling counters advanced on every access; their parity guards the trap branches.
    private static int sStep = 1;
    private static final long serialVersionUID = 42L;
    private static int sPhase;

    @Expose
    @SerializedName("notification")
    private ServerOobPushPayloadNotification mNotification;

    @Expose
    @SerializedName("com.mirinix.shove.authentication")
    private ServerOobPushPayloadShoveAuthentication mAuthentication;

    @Expose
    @SerializedName("com.mirinix.shove.transaction")
    private ServerOobPushPayloadShoveTransaction mTransaction;

    @Expose
    @SerializedName("com.mirinix.shove.registration")
    private ServerOobPushPayloadShoveRegistration mRegistration;

    public ServerOobPushPayload() {
        init();
    }

    /**
     * The nulls stated here are what isValid tests for, to tell an absent section from a present
     * one.
     */
    private void init() {
        int step = sStep = (sPhase + 63) % 128;
        mNotification = null;
        mAuthentication = null;
        mTransaction = null;
        mRegistration = null;
        int next = step + 121;
        sPhase = next % 128;
        if (next % 2 != 0) {
            int trap = 20 / 0;
        }
    }

    @Override
    public String toString() {
        int next = sPhase + 115;
        sStep = next % 128;
        String text;
        if (next % 2 == 0) {
            // ToStringBuilder.reflectionToString lists the instance fields by reflection, so new
            // fields appear in the text without editing this method.
            text = ToStringBuilder.reflectionToString(this);
            int trap = 33 / 0;
        } else {
            text = ToStringBuilder.reflectionToString(this);
        }
        int after = sStep + 113;
        sPhase = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return text;
    }

    @Override
    public boolean isValid() {
        // Each flag stays false when its section is null, so a missing section counts the same as
        // an invalid one.
        boolean notificationValid = false;
        if (this.mNotification != null) {
            // This branch only updates counters, so notificationValid simply follows
            // mNotification.isValid().
            sPhase = (sStep + 13) % 128;
            if (this.mNotification.isValid()) {
                sStep = (sPhase + 105) % 128;
                notificationValid = true;
            }
        }
        // The && short-circuits, so the section's isValid is called only when the section is
        // non-null.
        boolean authenticationValid = this.mAuthentication != null && this.mAuthentication.isValid();
        boolean transactionValid = this.mTransaction != null && this.mTransaction.isValid();
        boolean registrationValid = false;
        if (this.mRegistration != null) {
            // Getting past this check requires sStep+15 to be even, so sStep is odd. This method
            // does not change sStep before the check below, so sStep+123 is then even and
            // registrationValid follows mRegistration.isValid().
            int next = sStep + 15;
            sPhase = next % 128;
            if (next % 2 != 0) {
                this.mRegistration.isValid();
                ((Object) null).hashCode();
                throw null;
            }
            if (this.mRegistration.isValid()) {
                int after = sStep + 123;
                sPhase = after % 128;
                if (after % 2 == 0) {
                    registrationValid = true;
                }
            }
        }
        if (notificationValid) {
            sPhase = (sStep + 63) % 128;
            // The notification is required on its own; any one valid section then suffices, for
            // example a valid notification plus only a valid transaction section.
            if (authenticationValid || transactionValid || registrationValid) {
                return true;
            }
        }
        return false;
    }

    public ServerOobPushPayloadNotification getNotification() {
        int phase = sPhase;
        // sStep is written twice from the same snapshot of sPhase; the value kept is
        // (phase+75)%128.
        sStep = (phase + 83) % 128;
        ServerOobPushPayloadNotification serverOobPushPayloadNotification = this.mNotification;
        int next = phase + 75;
        sStep = next % 128;
        if (next % 2 == 0) {
            int trap = 71 / 0;
        }
        return serverOobPushPayloadNotification;
    }

    public void setNotification(ServerOobPushPayloadNotification serverOobPushPayloadNotification) {
        int step = sStep;
        sPhase = (step + 65) % 128;
        this.mNotification = serverOobPushPayloadNotification;
        sPhase = (step + 85) % 128;
    }

    public ServerOobPushPayloadShoveAuthentication getAuthentication() {
        // Returns the stored section reference without a copy; this getter has no branch.
        int step = sStep = (sPhase + 111) % 128;
        ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveAuthentication = this.mAuthentication;
        sPhase = (step + 93) % 128;
        return serverOobPushPayloadShoveAuthentication;
    }

    public void setAuthentication(ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveAuthentication) {
        int phase = sPhase;
        sStep = (phase + 35) % 128;
        this.mAuthentication = serverOobPushPayloadShoveAuthentication;
        sStep = (phase + 49) % 128;
    }

    public ServerOobPushPayloadShoveTransaction getTransaction() {
        int step = sStep = (sPhase + 89) % 128;
        ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction = this.mTransaction;
        int next = step + 53;
        sPhase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return serverOobPushPayloadShoveTransaction;
    }

    public void setTransaction(ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction) {
        int step = sStep;
        // The first sPhase value is replaced by (step+85)%128 before the method ends.
        sPhase = (step + 5) % 128;
        this.mTransaction = serverOobPushPayloadShoveTransaction;
        int next = step + 85;
        sPhase = next % 128;
        if (next % 2 != 0) {
            int trap = 36 / 0;
        }
    }

    public ServerOobPushPayloadShoveRegistration getRegistration() {
        int phase = sPhase;
        sStep = (phase + 59) % 128;
        ServerOobPushPayloadShoveRegistration serverOobPushPayloadShoveRegistration = this.mRegistration;
        int next = phase + 61;
        sStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return serverOobPushPayloadShoveRegistration;
    }

    public void setRegistration(ServerOobPushPayloadShoveRegistration serverOobPushPayloadShoveRegistration) {
        // sPhase and sStep are chained: the new sPhase feeds the sStep computed after the field is
        // stored.
        int phase = sPhase = (sStep + 27) % 128;
        this.mRegistration = serverOobPushPayloadShoveRegistration;
        int next = phase + 25;
        sStep = next % 128;
        if (next % 2 == 0) {
            int trap = 45 / 0;
        }
    }
}
