// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.securitykey.main.MainSecurityKeyFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Answers the main activity's third main screen, the security keys: its fragment factory and the
// tag that fragment is kept under.
public class EmojiCompatInitializer$LoadEmojiCompatRunnable {
    public static final Map<Integer, Object> getEndX = new ConcurrentHashMap<>();

    public static Object CipherOutputStream(char key, int length, int offset) {
        return EmojiCompatInitializer$LoadEmojiCompatRunnable.class;
    }
    public EmojiCompatInitializer$LoadEmojiCompatRunnable() {
    }

    public String getTagName() {
        return new MainSecurityKeyFragment().getTagName();
    }

    public static HyprBaseFragment getAaidMatchLists(MainFragmentData fragmentData) {
        return MainSecurityKeyFragment.newInstance(fragmentData);
    }
}
