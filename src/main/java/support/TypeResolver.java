// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package support;

import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.main.MainSecurityKeyFragment;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the main-screen fragment factory: the fragment of the screen type the data asks for.
public class TypeResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolve(char key, int length, int offset) {
        return TypeResolver.class;
    }
    public TypeResolver() {
    }

    public HyprBaseFragment INotificationSideChannel(MainFragmentData fragmentData) {
        if (fragmentData.screenType == MainFragmentData.ScreenType.SecurityKey) {
            return MainSecurityKeyFragment.newInstance(fragmentData);
        }
        if (fragmentData.screenType == MainFragmentData.ScreenType.Browser) {
            return MainBrowserFragment.newInstance(fragmentData);
        }
        return MainWorkstationFragment.newInstance(fragmentData);
    }
}
