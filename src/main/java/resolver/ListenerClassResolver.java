// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

import android.view.View;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidsample.ui.views.SecurityKeyListItem;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as a security-key row's click listener (SecurityKeyListItem.onItemClick).
public class ListenerClassResolver implements View.OnClickListener {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, char key, int offset) {
        return ListenerClassResolver.class;
    }

    private final WeakReference reference;
    private final HyprFido2DataSessionCred cred;

    public ListenerClassResolver(WeakReference reference, HyprFido2DataSessionCred cred) {
        this.reference = reference;
        this.cred = cred;
    }

    @Override
    public void onClick(View view) {
        SecurityKeyListItem.onItemClick(reference, cred, view);
    }
}
