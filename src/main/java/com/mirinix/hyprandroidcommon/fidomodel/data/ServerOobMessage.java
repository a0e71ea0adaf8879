/*
 * Carries one text message, mapped by Gson to the key message. init, called by the only
 * constructor, sets it to an empty string, so isValid returns false for a new object. setMessage
 * stores its argument unchanged. The static counters showDebugState and executorState are shared
 * by all instances and stepped modulo 128 by each method.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobMessage extends BaseJsonObject {

    private static final long serialVersionUID = 42;

    @Expose
    @SerializedName("message")
    private String mMessage;
    // state counters stepped by the accessors; some parity branches throw
    private static int showDebugState = 1;
    private static int executorState;

    public ServerOobMessage() {
        super();
        init();
    }

    /**
     * Returns false for a null or empty message; the null test comes first, so isEmpty is never
     * called on null.
     */
    @Override
    public boolean isValid() {
        String localVar = mMessage;
        if (localVar != null) {
            showDebugState = (executorState + 21) % 128;
            if (!localVar.isEmpty()) {
                int localSum = showDebugState + 37;
                executorState = localSum % 128;
                return localSum % 2 == 0;
            }
        }
        return false;
    }

    public String getMessage() {
        int localVar = showDebugState + 95;
        executorState = localVar % 128;
        if (localVar % 2 != 0) {
            throw null;
        }
        return mMessage;
    }

    /**
     * With showDebugState at 1, executorState becomes 100 and then (1 + 53) % 128 = 54, while the
     * message is stored as given, null included.
     */
    public void setMessage(String message) {

        int localVar = showDebugState;
        executorState = (localVar + 99) % 128;
        mMessage = message;
        int intVar =showDebugState + 53;

        executorState = intVar % 128;

        if (intVar % 2 != 0)
        {
            int intVars = 37 / 0;
        }
    }

    /**
     * Uses an empty string, not null, so Gson still writes a message key for a fresh object.
     */
    private void init() {
        int localVar = executorState + 81;
        showDebugState = localVar % 128;
        if (localVar % 2 == 0) {
            mMessage = "";
            throw null;
        }
        mMessage = "";
    }
}
