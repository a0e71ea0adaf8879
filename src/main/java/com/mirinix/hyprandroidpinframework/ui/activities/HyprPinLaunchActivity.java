package com.mirinix.hyprandroidpinframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.model.DataModel;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;

/**
 * Launcher activity for the PIN framework.
 */
public class HyprPinLaunchActivity extends HyprBaseAuthActivity {

    private final String logTag = "HYPR_PI_" + getClass().getSimpleName();

    private DataModel dataModel;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState){
        if(savedInstanceState != null){
            // Must use the same "DataModel" key as onSaveInstanceState.
            dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
        }
    }

    @Override
    public void restoreDb(){
        final Intent intent = getIntent();

        // Falls back to an empty persona when the extra is absent or null. Only a valid persona
        // replaces the one in the model.
        HyprPersona hyprPersona = new HyprPersona();
        if(intent.hasExtra("INTENT_KEY_PERSONA_DATA")){
            HyprPersona temp = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
            if(temp != null){
                hyprPersona = temp;
            }
        }

        // Default AAID, used when the intent has no non-empty INTENT_KEY_AAID extra.
        String pinAaid = "0045#0001";
        if (intent.hasExtra("INTENT_KEY_AAID")){
            String tempAaid = intent.getStringExtra("INTENT_KEY_AAID");
            if(!TextUtils.isEmpty(tempAaid)){
                pinAaid = tempAaid;
            }
        }

        //dataModel can be passed back through the activity lifecycle via the bundle
        if(dataModel == null) {
            // The model is built only when none was restored. The persona and AAID are still
            // applied to a restored model below.
            dataModel = new DataModel(getContext(), hyprPersona, pinAaid);
        }

        if(hyprPersona.isValid()){
            dataModel().setHyprPersona(hyprPersona);
        }
        // Always written, so an AAID from the intent replaces the one in a restored model.
        dataModel().getPinData().setPinAaid(getContext(), pinAaid);


        if(App.isShowDebug(this, 18L)){
            getAaid();
        }

        if(App.isShowDebug(this, 18L)){
            dataModel.getHyprAuthUserData().isRegAttempt();
            dataModel.getHyprAuthUserData().isEnrolled();
            dataModel.getHyprAuthUserData().getUserName();
        }
    }


    @Override
    public void onResumeSteadyState() {
    }

    /**
     * @return true, this is the launch Activity of the PIN flow.
     */
    @Override
    public boolean isLaunchActivity() {
        return true;
    }

    /**
     * Returns the ASM authenticators of the PIN framework.
     *
     * @return the PIN framework's authenticators
     */
    @Override
    public HyprBaseAsmAuthenticators getAsmAuthenticators() {
        return new HyprAsmAuthenticators();
    }

    /**
     * Returns the base data model of this Auth Flow.
     *
     * @return the Base Data Model of this flow
     */
    @Override
    public HyprBaseAuthDataModel getAuthDataModel(){
        // Null until restoreBundle or restoreDb has set the model.
        return dataModel;
    }

    /**
     * Saves the Base Data Model of this flow into the instance state Bundle.
     *
     * @param savedInstanceState the Bundle that is used to save the
     *                           Activity instance
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Uses the key that restoreBundle reads.
        savedInstanceState.putSerializable("DataModel", dataModel);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public String getAaid() {
        // Requires the model to be set first, or this throws NullPointerException.
        return dataModel().getPinData().getPinAaid(getContext());
    }

    private DataModel dataModel(){
        return dataModel;
    }

    private Context getContext(){
        return this;
    }
}
