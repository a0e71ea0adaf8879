package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * JSON Object for the log payload sent to server.
 */
public class LogPayloadReq extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    /**
     * Defaults init() writes into every new request. The setters can still replace them, including
     * with null.
     */
    public static final String MESSAGE_ID = "AndroidLogs";

    public static final String COMPONENT_TYPE = "ANDROID";

    public static final String FORMAT_GZIP = "GZIP_LINES";

    @SerializedName("messageId")
    @Expose
    private String mMessageId;

    @SerializedName("componentType")
    @Expose
    private String mComponentType;

    @SerializedName("format")
    @Expose
    private String mFormat;

    @SerializedName("message")
    @Expose
    private String mMessage;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;

    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    /**
     * Primitive, so it can never be null. When absent from the JSON it keeps false from init().
     */
    @SerializedName("trusted")
    @Expose
    private boolean mTrusted;

    public LogPayloadReq() {
        super();
        init();
    }

    /**
     * Arguments overwrite the init() defaults as given, so null ids are stored as null until a
     * getter is called.
     */
    public LogPayloadReq(final String deviceId, final String machineId, final boolean trusted) {
        super();
        init();
        mDeviceId = deviceId;
        mMachineId = machineId;
        mTrusted = trusted;
    }

    /**
     * Every field but mTrusted gets a non-null value here, so the getters only hit their null
     * branch after null has been assigned.
     */
    private void init() {
        mMessageId = MESSAGE_ID;
        mComponentType = COMPONENT_TYPE;
        mFormat = FORMAT_GZIP;
        mMessage = "";
        mDeviceId = "";
        mMachineId = "";
        mTrusted = false;
    }

    /**
     * Gets the value of MessageId property.
     *
     * @return possible object is {@link String}
     */
    public String getMessageId() {
        // A null field is replaced by "" and written back, so this getter changes the object. Gson
        // omits null fields by default, but after this call "messageId" is serialized as an empty
        // string.
        String temp = mMessageId;
        if (temp == null) {
            temp = "";
        }
        mMessageId = temp;
        return temp;
    }

    /**
     * Sets the value of MessageId property.
     *
     * @param aMessageId allowed object is {@link String}
     */
    public void setMessageId(final String aMessageId) {
        // Accepts null; getMessageId() later turns it into "".
        mMessageId = aMessageId;
    }

    /**
     * Gets the value of ComponentType property.
     *
     * @return possible object is {@link String}
     */
    public String getComponentType() {
        // Same null-to-"" write-back as getMessageId().
        String temp = mComponentType;
        if (temp == null) {
            temp = "";
        }
        mComponentType = temp;
        return temp;
    }

    /**
     * Sets the value of ComponentType property.
     *
     * @param aComponentType allowed object is {@link String}
     */
    public void setComponentType(final String aComponentType) {
        mComponentType = aComponentType;
    }

    /**
     * Gets the value of Format property.
     *
     * @return possible object is {@link String}
     */
    public String getFormat() {
        // Same null-to-"" write-back as getMessageId().
        String temp = mFormat;
        if (temp == null) {
            temp = "";
        }
        mFormat = temp;
        return temp;
    }

    /**
     * Sets the value of Format property.
     *
     * @param aFormat allowed object is {@link String}
     */
    public void setFormat(final String aFormat) {
        mFormat = aFormat;
    }

    /**
     * Gets the value of Message property.
     *
     * @return possible object is {@link String}
     */
    public String getMessage() {
        // Same null-to-"" write-back as getMessageId().
        String temp = mMessage;
        if (temp == null) {
            temp = "";
        }
        mMessage = temp;
        return temp;
    }

    /**
     * Sets the value of Message property.
     *
     * @param aMessage allowed object is {@link String}
     */
    public void setMessage(final String aMessage) {
        mMessage = aMessage;
    }

    /**
     * Gets the value of DeviceId property.
     *
     * @return possible object is {@link String}
     */
    public String getDeviceId() {
        // Same null-to-"" write-back as getMessageId().
        String temp = mDeviceId;
        if (temp == null) {
            temp = "";
        }
        mDeviceId = temp;
        return temp;
    }

    /**
     * Sets the value of DeviceId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setDeviceId(String value) {
        mDeviceId = value;
    }

    /**
     * Gets the value of MachineId property.
     *
     * @return possible object is {@link String}
     */
    public String getMachineId() {
        // Same null-to-"" write-back as getMessageId().
        String temp = mMachineId;
        if (temp == null) {
            temp = "";
        }
        mMachineId = temp;
        return temp;
    }

    /**
     * Sets the value of MachineId property.
     *
     * @param value allowed object is {@link String}
     */
    public void setMachineId(String value) {
        mMachineId = value;
    }

    /**
     * Gets the value of Trusted property.
     *
     * @return possible object is {@link boolean}
     */
    public boolean isTrusted() {
        return mTrusted;
    }

    /**
     * Sets the value of Trusted property.
     *
     * @param value allowed object is {@link boolean}
     */
    public void setTrusted(boolean value) {
        mTrusted = value;
    }

}
