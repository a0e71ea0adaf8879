// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.screens.authenticators.pin.pinsingle.PinSingleVerifyFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the PIN screen's toolbar navigation listener: back.
public class ListenerClassLookup implements View.OnClickListener {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, int offset, char key) {
        return ListenerClassLookup.class;
    }
    private final PinSingleVerifyFragment fragment;

    public ListenerClassLookup(PinSingleVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackPressed();
    }
}
