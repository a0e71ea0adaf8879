/*
 * Gson TypeToken that captures HyprStatusResult as a generic supertype, so Gson can read the full
 * type at runtime; it keeps the HyprOneDataModel that created it.
 */
package com.mirinix.hyprandroidsample.model;

import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

// Referenced classes of package com.mirinix.hyprandroidsample.model:
//            HyprOneDataModel

class HyprOneDataModel$3 extends TypeToken<HyprStatusResult>
{

    final HyprOneDataModel this$0;

    HyprOneDataModel$3(HyprOneDataModel hyproneDataModel)
    {
        super();
        try {
            this.this$0 = hyproneDataModel;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
