package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This model object contains all fields related to login using async workstation.
 * <p>
 * The class has only one public constructor. The data are expected to be set via setter methods.
 */
public class AsyncWorkstationLogin extends BaseJsonObject {
    /**
     * The information about the class's serialized representation.
     */
    private static final long serialVersionUID = 42L;

    /* Class fields, getters, setters etc. */

    /**
     * This field contains ivLoginCert. This field corresponds to the property "ivLoginCert" in the data model.
     */
    @Expose
    @SerializedName("ivLoginCert")
    private String mIvLoginCert;

    /**
     * This field contains the login certificate. This field corresponds to the property "loginCert" in the data model.
     */
    @Expose
    @SerializedName("loginCert")
    private String mLoginCert;

    /**
     * This field contains loginCertAuth. This field corresponds to the property "loginCertAuth" in the data model.
     */
    @Expose
    @SerializedName("loginCertAuth")
    private String mLoginCertAuth;

    /**
     * This field contains the signing certificate. This field corresponds to the property "signingCert" in the data
     * model.
     */
    @Expose
    @SerializedName("signingCert")
    private String mSigningCert;

    /**
     * This public constructor can be used for creating an instance of the object and setting the attributes from
     * outside using dedicated setter methods.
     */
    public AsyncWorkstationLogin() {
        // All four fields start as empty strings, so a new instance never holds null until a
        // setter or deserialization stores one.
        init();
    }

    private void init() {
        mIvLoginCert = "";
        mLoginCert = "";
        mLoginCertAuth = "";
        mSigningCert = "";
    }

    /**
     * Returns ivLoginCert. Default return value: "".
     *
     * @return ivLoginCert.
     */
    public String getIvLoginCert() {
        // A setter or a JSON null can leave the field null. The getter stores "" back, so later
        // reads and serialization also see "" instead of null.
        if (mIvLoginCert == null) {
            mIvLoginCert = "";
        }

        return mIvLoginCert;
    }

    /**
     * Sets ivLoginCert.
     *
     * @param ivLoginCert the ivLoginCert value.
     */
    public void setIvLoginCert(String ivLoginCert) {
        // Null is accepted as is and turns into "" at the next getIvLoginCert call.
        this.mIvLoginCert = ivLoginCert;
    }

    /**
     * Returns LoginCert. Default return value: "".
     *
     * @return LoginCert - the login certificate.
     */
    public String getLoginCert() {
        // This follows the same rule as the other getters, written out: null becomes "", which is
        // written back to the field.
        String loginCert = "";

        if (mLoginCert != null) {
            loginCert = mLoginCert;
        }

        // This runs even when the field was non-null, and then it reassigns the same reference.
        mLoginCert = loginCert;
        return loginCert;
    }

    /**
     * Sets LoginCert.
     *
     * @param loginCert - the login certificate.
     */
    public void setLoginCert(String loginCert) {
        // Null is kept until getLoginCert replaces it.
        mLoginCert = loginCert;
    }

    /**
     * Returns loginCertAuth. Default return value: "".
     *
     * @return loginCertAuth.
     */
    public String getLoginCertAuth() {
        if (mLoginCertAuth == null) {
            mLoginCertAuth = "";
        }

        return mLoginCertAuth;
    }

    /**
     * Sets loginCertAuth.
     *
     * @param loginCertAuth the loginCertAuth value.
     */
    public void setLoginCertAuth(String loginCertAuth) {
        this.mLoginCertAuth = loginCertAuth;
    }

    /**
     * Returns signingCert. Default return value: "".
     *
     * @return signingCert - the signing certificate.
     */
    public String getSigningCert() {
        if (mSigningCert == null) {
            mSigningCert = "";
        }

        return mSigningCert;
    }

    /**
     * Sets signingCert.
     *
     * @param signingCert - the signing certificate.
     */
    public void setSigningCert(String signingCert) {
        this.mSigningCert = signingCert;
    }
}
