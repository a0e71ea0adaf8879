// Stand-in for the hidden-code runtime: it decodes nothing. A hidden support-list adapter hands the
// chosen entry back to its overlay through this interface.
package runtime;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;

public interface OverlayHost {
    void onSupportSelected(HyprGlobalSettingsDatas supports);
}
