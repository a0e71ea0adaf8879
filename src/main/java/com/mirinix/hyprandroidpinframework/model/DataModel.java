package com.mirinix.hyprandroidpinframework.model;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidpinframework.model.data.PinData;

/**
 * DataModel for Pin framework. This class provides access to the PinData. It extends
 * HyprBaseAuthDataModel.
 */
public final class DataModel extends HyprBaseAuthDataModel {
    /**
     * Built once in the constructor and never replaced; dereg clears its stored values through
     * reset instead.
     */
    private PinData pinData;

    private static int flag = 1;

    private static int stateCounter;

    private static final long serialVersionUID = 42L;

    /**
     * Constructor
     *
     * @param application - the Application instance
     * @param persona     - the user persona
     * @param flags       - the authenticator AAID, also appended to the data prefix
     */
    public DataModel(Context application, HyprPersona persona, String flags) {
        // The base class is set up before initPin, which reads getPrefix and stores the AAID.
        super(application, persona, flags);
        initPin(application, persona, flags);
    }

    // Creates the PinData and stores the AAID in it
    private void initPin(Context application, HyprPersona persona, String flags) {

        // The store prefix is getPrefix() plus the AAID, so AAID "0045#0010" gives
        // "PIN_0045#0010"; it becomes part of every key PinData builds.
        pinData = new PinData(application, getPrefix() + flags, persona);
        pinData.setPinAaid(application, flags);

        int state = stateCounter;
        flag = ((state ^ 113) + ((state & 113) << 1)) % 128;
    }

    /**
     * Gets the Pin specific data
     *
     * @return PinData instance
     */
    public final PinData getPinData() {
        int state = stateCounter;
        int next = ((state | 41) << 1) - (state ^ 41);
        int counter = next % 128;
        flag = counter;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        PinData result = this.pinData;
        counter += 31;
        stateCounter = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Dereg the user from this factor and reset the pin data
     *
     * @param application - the Application instance
     */
    @Override
    public final void dereg(Context application) throws HyprException {
        int state = stateCounter;
        flag = ((state ^ 59) + ((state & 59) << 1)) % 128;

        // The base dereg runs first; if it throws, reset is skipped and the PIN data stays in
        // place.
        super.dereg(application);
        pinData.reset(application);

        int afterReset = stateCounter;
        flag = ((afterReset ^ 7) + ((afterReset & 7) << 1)) % 128;
    }

    /**
     * Gets the prefix used to help retrieve the profile from the back store
     *
     * @return the prefix
     */
    @Override
    public final String getPrefix() {
        int state = stateCounter;
        int next = (state ^ 97) + ((state & 97) << 1);
        flag = next % 128;

        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        flag = ((state & 61) + (state | 61)) % 128;
        // Fixed for this framework; changing it moves every PIN key, so data saved under the old
        // prefix is no longer found.
        return "PIN_";
    }
}
