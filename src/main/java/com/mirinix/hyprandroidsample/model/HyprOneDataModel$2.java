/*
 * Gson TypeToken whose generic supertype records MainFragmentData, letting Gson obtain that full
 * type at runtime; it keeps a reference to its enclosing HyprOneDataModel.
 */
package com.mirinix.hyprandroidsample.model;

import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

// Referenced classes of package com.mirinix.hyprandroidsample.model:
//            HyprOneDataModel

class HyprOneDataModel$2 extends TypeToken<MainFragmentData>
{

    final HyprOneDataModel this$0;

    HyprOneDataModel$2(HyprOneDataModel hyproneDataModel)
    {
        super();
        try {
            this.this$0 = hyproneDataModel;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
