package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;

/**
 * A base class for the data associated with a particular Fragment.
 */
public class BaseFragmentData implements Serializable {
    /**
     * The fixed version id lets serialized subclasses keep loading while their fields stay
     * compatible.
     */
    private static final long serialVersionUID = 42L;
    public static final String STATE_KEY = "FragmentDataState";

}
