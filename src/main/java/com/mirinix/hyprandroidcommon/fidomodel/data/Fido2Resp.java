/*
 * Holds a status code, status text, machine id and raw data for Gson. init sets the code to -1, so
 * a new object reads as unsuccessful until the code is set to 0. The string getters return an
 * empty string in place of null. Most methods also update static counters shared by all instances
 * and throw on a wrong parity, so calls on one object affect checks on others.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class Fido2Resp extends BaseJsonObject {
    public static final int FIDO2RESP_CODE_SUCCESS = 0;
    // Rolling counters; their parity decides whether an accessor throws.
    private static int executorSeed;
    private static int debugSeed = 1;
    private static final long serialVersionUID = 42L;

    @Expose
    @SerializedName("statusCode")
    private int mStatusCode;

    @Expose
    @SerializedName("statusText")
    private String mStatusText;

    @Expose
    @SerializedName("machineId")
    private String mMachineId;

    @Expose
    @SerializedName("rawData")
    private String mRawData;

    public Fido2Resp() {
        init();
    }

    /**
     * Arguments are stored after init, so a null string stays null in its field until that field's
     * getter replaces it.
     */
    public Fido2Resp(int statusCode, String statusText, String machineId, String rawData) {
        init();
        this.mStatusCode = statusCode;
        this.mStatusText = statusText;
        this.mMachineId = machineId;
        this.mRawData = rawData;
    }

    /**
     * debugSeed starts at 1, which gives 106, an even value, so the first construction passes; an
     * odd sum throws ArithmeticException after all defaults are set.
     */
    protected void init() {
        int i = (debugSeed + 105) % 128;
        executorSeed = i;
        this.mStatusCode = -1;
        this.mStatusText = "";
        this.mMachineId = "";
        this.mRawData = "";
        if (i % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Never throws. For example, after the no-argument constructor the code is -1 and this returns
     * false.
     */
    public boolean isSuccess() {
        executorSeed = (debugSeed + 107) % 128;
        if (this.mStatusCode == FIDO2RESP_CODE_SUCCESS) {
            debugSeed = (executorSeed + 33) % 128;
            return true;
        }
        executorSeed = (debugSeed + 9) % 128;
        return false;
    }

    /**
     * The field is read before the check, but an odd executorSeed throws NullPointerException
     * instead of returning it.
     */
    public int getStatusCode() {
        debugSeed = (executorSeed + 57) % 128;
        int i = this.mStatusCode;
        debugSeed = (executorSeed + 99) % 128;
        if (debugSeed % 2 == 0) {
            throw null;
        }
        return i;
    }

    public void setStatusCode(int statusCode) {
        debugSeed = (executorSeed + 113) % 128;
        this.mStatusCode = statusCode;
        executorSeed = (debugSeed + 85) % 128;
    }

    /**
     * Throws NullPointerException when debugSeed plus 53 is odd. In the null case debugSeed is
     * moved first, so the updated value decides.
     */
    public String getStatusText() {
        if (this.mStatusText == null) {
            debugSeed = (executorSeed + 29) % 128;
            this.mStatusText = "";
        }
        executorSeed = (debugSeed + 53) % 128;
        if (executorSeed % 2 != 0) {
            throw null;
        }
        return this.mStatusText;
    }

    /**
     * Stores first; the check works out to debugSeed plus 150, so an even debugSeed throws
     * ArithmeticException.
     */
    public void setStatusText(String statusText) {
        executorSeed = (debugSeed + 35) % 128;
        this.mStatusText = statusText;
        debugSeed = (executorSeed + 115) % 128;
        if (debugSeed % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Null is replaced before the check, which throws NullPointerException when executorSeed is
     * odd.
     */
    public String getMachineId() {
        debugSeed = (executorSeed + 71) % 128;
        if (this.mMachineId == null) {
            this.mMachineId = "";
        }
        debugSeed = (executorSeed + 99) % 128;
        if (debugSeed % 2 == 0) {
            throw null;
        }
        return this.mMachineId;
    }

    /**
     * Stores first, then throws ArithmeticException when executorSeed is odd.
     */
    public void setMachineId(String machineId) {
        debugSeed = (executorSeed + 81) % 128;
        this.mMachineId = machineId;
        debugSeed = (executorSeed + 27) % 128;
        if (debugSeed % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * The check comes before the null test: an even debugSeed throws ArithmeticException and
     * leaves a null field unreplaced.
     */
    public String getRawData() {
        executorSeed = (debugSeed + 101) % 128;
        if (executorSeed % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (this.mRawData != null) {
            executorSeed = (debugSeed + 117) % 128;
        } else {
            this.mRawData = "";
        }
        return this.mRawData;
    }

    /**
     * Stores first, then throws ArithmeticException when debugSeed is even, since debugSeed plus
     * 123 is then odd.
     */
    public void setRawData(String rawData) {
        executorSeed = (debugSeed + 123) % 128;
        this.mRawData = rawData;
        if (executorSeed % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

}
