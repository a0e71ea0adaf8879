/*
 * Holds a registration push payload of two JSON fields, action and traceId, which the no-argument
 * constructor sets to empty strings. isValid requires both to be non-empty. Each getter turns a
 * null field into "" and stores it, so the getters never return null.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerOobPushPayloadShoveRegistration extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    //region Private variables & constants
    /**
     * action
     */
    @SerializedName("action")
    @Expose
    private String  mAction;

    /**
     * trace id
     */
    @SerializedName("traceId")
    @Expose
    private String mTraceId;
    //endregion

    //region Constructor

    public ServerOobPushPayloadShoveRegistration() {
        this.init();
    }

    private void init() {
        this.mTraceId = "";
        this.mAction = "";
    }
    //endregion

    @Override
    public boolean isValid() {
        // Since null and "" both count as empty, a freshly built payload is invalid until both
        // fields are set.
        return (!TextUtils.isEmpty(this.mTraceId) &&
                !TextUtils.isEmpty(this.mAction));
    }

    //region Getter & Setter Accessors
    public String getTraceId() {
        // The "" replacement is saved into the field, so a null that came from setTraceId or from
        // the JSON is changed here, and isValid stays false either way.
        if (this.mTraceId == null) {
            this.mTraceId = "";
        }
        return this.mTraceId;
    }

    public void setTraceId(String parmTraceId) {
        this.mTraceId = parmTraceId;
    }

    public String getAction() {
        if (this.mAction == null) {
            this.mAction = "";
        }
        return this.mAction;
    }

    public void setAction(String parmAction) {
        this.mAction = parmAction;
    }
    //endregion
}
