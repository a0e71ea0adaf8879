/*
 * Gson TypeToken that captures MainFragmentData as a generic supertype, so Gson can read the full
 * type at runtime; it keeps the HyprOneDataModel that created it.
 */
package com.mirinix.hyprandroidsample.model;

import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

// Referenced classes of package com.mirinix.hyprandroidsample.model:
//            HyprOneDataModel

class HyprOneDataModel$1 extends TypeToken<MainFragmentData>
{

    final HyprOneDataModel this$0;

    HyprOneDataModel$1(HyprOneDataModel hyproneDataModel)
    {
        super();
        try {
            this.this$0 = hyproneDataModel;
        } catch (ArrayStoreException e) {
            throw e;
        }
    }
}
