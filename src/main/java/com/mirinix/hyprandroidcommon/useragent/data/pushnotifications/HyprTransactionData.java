/*
 * Holds one transaction's type, text and amount as strings and turns them into JSON through
 * getFidoTransaction. That JSON is returned only when isValid finds a non-empty type. Both
 * constructors first run init to set every field to an empty string, and reset reuses init to
 * clear the object again. equals and hashCode both use the same three fields through the
 * commons-lang builders, so they stay consistent with each other.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprTransactionData extends BaseJsonObject
{
    private static int state;
    private static int opCounter = 1;
    private static final long serialVersionUID = 42L;
    /**
     * isValid checks only this field, so a null or empty type makes the whole object invalid.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * All three fields start as empty strings, so the object is invalid until setType gives it a
     * non-empty value.
     */
    public HyprTransactionData(){
        init();
    }

    public HyprTransactionData(final String type,
                               final String text,
                               final String amount){
        // init runs first so the arguments, null included, overwrite the empty defaults rather
        // than the other way round.
        init();
        this.type = type;
        this.text = text;
        this.amount = amount;
    }

    /**
     * Resets type, text and amount to empty strings; both constructors and reset depend on this.
     */
    private void init(){
        int current = state;
        int next = current + 73;
        opCounter = next % 128;
        boolean z = next % 2 == 0;
        this.type = "";
        this.text = "";
        this.amount = "";
        if(z){
            int abc = 75/0;
        }
        current += 11;
        opCounter = current % 128;
    }


    @Override public final boolean isValid() {
        opCounter = (state + 81) % 128;

        // TextUtils.isEmpty treats null and "" alike, and text and amount are not checked, so type
        // "pay" with a null amount still counts as valid.
        if(TextUtils.isEmpty(this.type))
        {
            return false;
        }
        // This is valid since it minimally has a type
        state = (opCounter + 89) % 128;
        return true;
    }

    /**
     * Clears the fields back to empty strings through init, which leaves the object invalid again.
     */
    public final void reset() {
        opCounter = (state + 103) % 128;
        init();
        state = (opCounter + 29) % 128;
        if ((opCounter + 29) % 2 != 0) {
            throw null;
        }
    }

    @Override public final String toString()
    {
        int next = state + 125;
        opCounter = next % 128;
        // Built by reflection over the object's fields, so a new field shows up here without any
        // change to this method.
        String str = ToStringBuilder.reflectionToString(this);
        if (next % 2 == 0) {
            int unused = 6 / 0;
        }
        state = (opCounter + 69) % 128;
        return str;
    }


    public final String getType() {
        opCounter = (state + 97) % 128;
        String str = this.type;
        state = (opCounter + 121) % 128;
        if ((opCounter + 121) % 2 != 0) {
            int unused = 24 / 0;
        }
        return str;
    }

    public final void setType(final String type)
    {
        int current = state;
        opCounter = (current + 17) % 128;
        this.type = type;
        int hashcode = current + 35;
        opCounter = hashcode % 128;
        if (hashcode % 2 == 0) {
            int unused = 39 / 0;
        }
    }

    public final String getText() {
        state = (opCounter + 107) % 128;
        String str = this.text;
        state = (opCounter + 63) % 128;
        if ((opCounter + 63) % 2 != 0) {
            throw null;
        }
        return str;
    }

    public final void setText(final String text)
    {
        opCounter = (state + 95) % 128;
        this.text = text;
        int hashCode = opCounter + 9;
        state = hashCode % 128;
        if (hashCode % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public final String getAmount() {
        state = (opCounter + 79) % 128;
        if ((opCounter + 79) % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        String str = this.amount;
        state = (opCounter + 71) % 128;
        if ((opCounter + 71) % 2 != 0) {
            int unused = 33 / 0;
        }
        return str;
    }

    public final void setAmount(final String amount){
        state = (opCounter + 31) % 128;
        this.amount = amount;
        opCounter = (state + 29) % 128;
        if ((state + 29) % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    public final String getFidoTransaction(){
        final Gson gsonCreator = new Gson();

        // Any exception from isValid or toJson gives null, the same result an invalid object
        // gives.
        try {
            if (isValid()){
                state = (opCounter + 27) % 128;
                return gsonCreator.toJson(this);      // map to a JSON string
            }
        } catch (Exception e) {
            // Allow a null string return
            return null;
        }

        opCounter = (state + 13) % 128;
        if ((state + 13) % 2 == 0) {
            int unused = 10 / 0;
        }
        // Reached when isValid is false, so callers get null instead of JSON for an object with no
        // type.
        return null;
    }

    @Override public final boolean equals(Object obj)
    {
        opCounter = (state + 119) % 128;
        if (this == obj) {
            opCounter = (state + 75) % 128;
            return true;
        }

        // The exact class is compared and null returns false before the cast below, so the cast
        // cannot fail.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HyprTransactionData rhs = (HyprTransactionData) obj;

        // EqualsBuilder compares the fields in a null-safe way, so two objects that both have a
        // null amount are equal on that field.
        return new EqualsBuilder()
                .append(this.type, rhs.type)
                .append(this.text, rhs.text)
                .append(this.amount, rhs.amount)
                .isEquals();
    }

    @Override public final int hashCode()
    {
        // Uses the same three fields as equals, with seeds 17 and 37, so any two equal objects
        // produce the same hash.
        int hashCode = new HashCodeBuilder(17, 37)
                .append(this.type)
                .append(this.text)
                .append(this.amount)
                .toHashCode();
        opCounter = (state + 63) % 128;
        return hashCode;
    }
}
