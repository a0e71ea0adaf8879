/*
 * Represents the title and body of a push notification. isValid requires both to be non-empty.
 * equals and hashCode compare and hash exactly the same two fields, so equal objects always give
 * equal hash codes. The no-argument constructor starts both fields as empty strings. The
 * two-argument constructor stores its values as given, including null, and leaves the static
 * counters untouched. The other members update the static sPhase and sStep counters, which are
 * shared by all instances, using sums taken modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ServerOobPushPayloadNotification extends BaseJsonObject {

    // Rolling counters advanced on every access; their parity guards the trap branches.
    private static int sStep = 1;
    private static int sPhase;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("title")
    private String mTitle;

    @Expose
    @SerializedName("body")
    private String mBody;

    public ServerOobPushPayloadNotification() {
        init();
    }

    /**
     * Skips init, so a null argument stays null; isValid then reports false, because
     * TextUtils.isEmpty treats null as empty.
     */
    public ServerOobPushPayloadNotification(String title, String body) {
        this.mTitle = title;
        this.mBody = body;
    }

    private void init() {
        int step = sStep;
        sPhase = (step + 19) % 128;
        this.mTitle = "";
        this.mBody = "";
        sPhase = (step + 83) % 128;
    }

    @Override
    public boolean isValid() {
        // A blank title ends the check at once; body is read only when the title is non-empty, so
        // both must pass.
        if (!TextUtils.isEmpty(this.mTitle)) {
            int next = sPhase + 7;
            sStep = next % 128;
            if (next % 2 == 0) {
                boolean empty = TextUtils.isEmpty(this.mBody);
                int trap = 12 / 0;
                if (!empty) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(this.mBody)) {
                return true;
            }
        }
        // This point is reached only when the title or the body is null or "", and the method then
        // ends by returning false.
        int after = sStep + 59;
        sPhase = after % 128;
        if (after % 2 != 0) {
            int trap = 31 / 0;
        }
        return false;
    }

    public String getTitle() {
        int next = sPhase + 1;
        int step = next % 128;
        sStep = step;
        String title;
        if (next % 2 == 0) {
            title = this.mTitle;
            int trap = 42 / 0;
        } else {
            title = this.mTitle;
        }
        step += 99;
        sPhase = step % 128;
        return title;
    }

    public void setTitle(String title) {
        int next = sPhase + 103;
        sStep = next % 128;
        if (next % 2 == 0) {
            this.mTitle = title;
            throw null;
        }
        this.mTitle = title;
    }

    public String getBody() {
        int step = sStep;
        sPhase = (step + 119) % 128;
        String body = this.mBody;
        int next = step + 83;
        sPhase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return body;
    }

    public void setBody(String body) {
        int next = sPhase + 113;
        sStep = next % 128;
        if (next % 2 == 0) {
            this.mBody = body;
            int trap = 44 / 0;
        } else {
            this.mBody = body;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int next = sPhase + 113;
        sStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            return true;
        }
        // Compares classes exactly instead of using instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (obj != null && getClass() == obj.getClass()) {
            ServerOobPushPayloadNotification serverOobPushPayloadNotification = (ServerOobPushPayloadNotification) obj;
            EqualsBuilder equalsBuilder = new EqualsBuilder();
            // EqualsBuilder treats two nulls as equal, so two notifications built with null title
            // and body compare equal.
            equalsBuilder.append(this.mTitle, serverOobPushPayloadNotification.mTitle);
            equalsBuilder.append(this.mBody, serverOobPushPayloadNotification.mBody);
            boolean isEquals = equalsBuilder.isEquals();
            sStep = (sPhase + 11) % 128;
            return isEquals;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from 17 and multiplies by 37 before adding each field's hash; a
        // null adds 0. Both fields null gives 17*37*37 = 23273.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(this.mTitle);
        hashCodeBuilder.append(this.mBody);
        int hashCode = hashCodeBuilder.toHashCode();
        // The counter update happens after the hash is computed and does not change the value
        // returned.
        sPhase = (sStep + 33) % 128;
        return hashCode;
    }
}
