/*
 * Holds a websocket certificate-retrieval response as plain strings, each mapped to its JSON key
 * through Gson's @SerializedName, on top of BaseJsonObject. The constructor calls init, which sets
 * all eleven fields to "", so a freshly built object yields no nulls. A JSON null or a setter
 * given null can still store null. Each getter then swaps that null for "" and writes it back, so
 * reads never return null but can change the field. Setters store whatever they receive unchanged.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * gson container object for websocket cert retrieval response 
 */
public class CertRetrievalResp extends BaseJsonObject {
	
	/**
	 * Fixed Java serialization version; changing it makes data serialized under the old value fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 42L; 
	
	@Expose @SerializedName("wsAuthAction")
	private String mWsAuthAction;
	
	@Expose @SerializedName("issuerKeyAgreementPublicKey")
	private String mIssuerKeyAgreementPublicKey;
	
	@Expose @SerializedName("issuerKeyAgreementPublicKeyAuth")
	private String mIssuerKeyAgreementPublicKeyAuth;

    @Expose @SerializedName("signingCert")
    private String mSigningCert = "";
	
	@Expose @SerializedName("loginCert")
	private String mLoginCert;
	
	@Expose @SerializedName("loginCertAuth")
	private String mLoginCertAuth;

	@Expose @SerializedName("loginCertSerialNumber")
	private String mLoginCertSerialNumber;
	
	@Expose @SerializedName("ivLoginCert")
	private String mIvLoginCert;
	
	@Expose @SerializedName("machineUserNameWS")
	private String mMachineUserNameWS;
	
	@Expose @SerializedName("rpAppIdWS")
	private String mRpAppIdWS;
	
	/**
	 * Kept as text; nothing here parses or range-checks it as a number, so any string round-trips
	 * unchanged.
	 */
	@Expose @SerializedName("encCounter")
	private String mEncCounter;
	
	public CertRetrievalResp() {
		init();
	}

	/**
	 * Protected so subclasses can override it. Because the base constructor calls it, an override
	 * runs before the subclass's own field initializers, so it must not rely on them.
	 */
	protected void init() {
		mWsAuthAction = "";
		mIssuerKeyAgreementPublicKey = "";
		mIssuerKeyAgreementPublicKeyAuth = "";
		mLoginCert = "";
		mLoginCertAuth = "";
		mLoginCertSerialNumber = "";
		mIvLoginCert = "";
		mMachineUserNameWS = "";
		mRpAppIdWS = "";
		mEncCounter = "";
        mSigningCert = "";
		
	}

	/**
	 * Normalizes null to "" and stores it, so after this call the field itself is "" rather than
	 * null; every getter below follows the same pattern.
	 */
	public String getWsAuthAction() {
		if (mWsAuthAction == null) {
			mWsAuthAction = "";
		}
		return mWsAuthAction;
	}

	public void setWsAuthAction(String wsAuthAction) {
		mWsAuthAction = wsAuthAction;
	}

	public String getIssuerKeyAgreementPublicKey() {
		if (mIssuerKeyAgreementPublicKey == null) {
			mIssuerKeyAgreementPublicKey = "";
		}
		return mIssuerKeyAgreementPublicKey;
	}

	public void setIssuerKeyAgreementPublicKey(final String issuerKeyAgreementPublicKey) {
		mIssuerKeyAgreementPublicKey = issuerKeyAgreementPublicKey;
	}

	public String getIssuerKeyAgreementPublicKeyAuth() {
		if (mIssuerKeyAgreementPublicKeyAuth == null) {
			mIssuerKeyAgreementPublicKeyAuth = "";
		}
		return mIssuerKeyAgreementPublicKeyAuth;
	}

	public void setIssuerKeyAgreementPublicKeyAuth(final String issuerKeyAgreementPublicKeyAuth) {
		mIssuerKeyAgreementPublicKeyAuth = issuerKeyAgreementPublicKeyAuth;
	}

	public String getLoginCert() {
		if (mLoginCert == null) {
			mLoginCert = "";
		}
		return mLoginCert;
	}

	public void setLoginCert(final String loginCert) {
		mLoginCert = loginCert;
	}

	public String getLoginCertAuth() {
		if (mLoginCertAuth == null) {
			mLoginCertAuth = "";
		}
		return mLoginCertAuth;
	}

	public void setLoginCertAuth(final String loginCertAuth) {
		mLoginCertAuth = loginCertAuth;
	}

    public String getLoginCertSerialNumber() {
        if (mLoginCertSerialNumber == null) {
            mLoginCertSerialNumber = "";
        }
        return mLoginCertSerialNumber;
    }

    public void setLoginCertSerialNumber(final String loginCertSerialNumber) {
        mLoginCertSerialNumber = loginCertSerialNumber;
    }

	public String getIvLoginCert() {
		if (mIvLoginCert == null) {
			mIvLoginCert = "";
		}
		return mIvLoginCert;
	}

	public void setIvLoginCert(final String ivLoginCert) {
		mIvLoginCert = ivLoginCert;
	}

	public String getMachineUserNameWS() {
		if (mMachineUserNameWS == null) {
			mMachineUserNameWS = "";
		}
		return mMachineUserNameWS;
	}

	public void setMachineUserNameWS(final String machineUserNameWS) {
		mMachineUserNameWS = machineUserNameWS;
	}

	public String getRpAppIdWS() {
		if (mRpAppIdWS == null) {
			mRpAppIdWS = "";
		}
		return mRpAppIdWS;
	}

	public void setRpAppIdWS(final String rpAppIdWS) {
		mRpAppIdWS = rpAppIdWS;
	}

	public String getEncCounter() {
		if (mEncCounter == null) {
			mEncCounter = "";
		}
		return mEncCounter;
	}

	public void setEncCounter(final String encCounter) {
		mEncCounter = encCounter;
	}

    public String getSigningCert() {
        if (mSigningCert == null) {
            mSigningCert = "";
        }
        return mSigningCert;
    }

    /**
     * The parameter name differs from the field, but the value lands in signingCert as-is; passing
     * null here makes the next getSigningCert call return "" and reset the field.
     */
    public void setSigningCert(final String digitalCert) {
        mSigningCert = digitalCert;
    }
}
