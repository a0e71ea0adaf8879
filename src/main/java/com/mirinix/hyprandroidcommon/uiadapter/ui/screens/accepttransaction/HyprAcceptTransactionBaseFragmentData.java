/*
 * Holds the amount, type and text of a transaction for the accept screen, as a serializable object
 * that the fragment stores in a Bundle. Both constructors first reset all three fields to empty
 * strings through init. The three-argument constructor then overwrites them. Getters and setters
 * read and write the fields directly. Every access also updates two static counters that all
 * instances share.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

public class HyprAcceptTransactionBaseFragmentData extends BaseFragmentData {
    /**
     * A fixed serial version lets a copy that the fragment put in a Bundle under
     * "FragmentDataState" deserialize into this class.
     */
    private static final long serialVersionUID = 42L;
    // Counters driving the parity checks in the accessors.
    private static int debugCounter = 0;
    private static int releaseCounter = 1;
    /**
     * The fragment shows this in its amount view only when it is neither null nor empty.
     */
    private String transactionAmount;

    /**
     * The fragment shows this in its question view under the same non-null, non-empty rule as the
     * amount.
     */
    private String transactionText;
    private String transactionType;

    /**
     * Fields start as empty strings, not null. Until a setter runs, the fragment's isEmpty checks
     * skip them and the layout's own texts stay.
     */
    public HyprAcceptTransactionBaseFragmentData() {
        init();
    }

    /**
     * init runs before the assignments, so the arguments win. A null argument is stored as null,
     * which the fragment's null checks also skip.
     */
    public HyprAcceptTransactionBaseFragmentData(String transactionAmount, String transactionType, String transactionText) {
        init();
        this.transactionAmount = transactionAmount;
        this.transactionType = transactionType;
        this.transactionText = transactionText;
    }

    private void init() {
        int i = releaseCounter + 115;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            this.transactionAmount = "";
            this.transactionType = "";
            this.transactionText = "";
            throw null;
        }
        this.transactionAmount = "";
        this.transactionType = "";
        this.transactionText = "";
    }

    public String getTransactionAmount() {
        int i = debugCounter = (releaseCounter + 75) % 128;
        String amount = this.transactionAmount;
        int next = i + 89;
        releaseCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 42 / 0;
        }
        return amount;
    }

    public void setTransactionAmount(String transactionAmount) {
        int release = releaseCounter;
        debugCounter = (release + 97) % 128;
        this.transactionAmount = transactionAmount;
        int i = release + 67;
        debugCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 65 / 0;
        }
    }

    public String getTransactionText() {
        int i = releaseCounter = (debugCounter + 37) % 128;
        String text = this.transactionText;
        int next = i + 125;
        debugCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    public void setTransactionText(String transactionText) {
        int i = debugCounter + 107;
        releaseCounter = i % 128;
        if (i % 2 == 0) {
            this.transactionText = transactionText;
            throw null;
        }
        this.transactionText = transactionText;
    }

    /**
     * Returns the stored value unchanged, with no formatting or defaulting.
     */
    public String getTransactionType() {
        int release = releaseCounter;
        debugCounter = (release + 99) % 128;
        String type = this.transactionType;
        debugCounter = (release + 83) % 128;
        return type;
    }

    public void setTransactionType(String transactionType) {
        int i = releaseCounter + 69;
        int next = i % 128;
        debugCounter = next;
        if (i % 2 != 0) {
            this.transactionType = transactionType;
            throw null;
        }
        this.transactionType = transactionType;
        next += 39;
        releaseCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 29 / 0;
        }
    }
}
