// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserView;
import com.mirinix.hyprandroidsample.ui.views.SecurityKeyListItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the list adapter of the security-key variant of the web-account screen: one
// SecurityKeyListItem row per security key of the list it is given.
public class ConstructorLookup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolveClass(int length, char key, int offset) {
        return ConstructorLookup.class;
    }
    private final MainBrowserView view;
    private final List<?> entries;

    public ConstructorLookup(MainBrowserView view, List list) {
        this.view = view;
        entries = list;
    }

    public void INotificationSideChannelDefault() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new SecurityKeyListItem(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SecurityKeyListItem) holder.itemView).setup(view, (HyprFido2DataSessionCred) entries.get(position));
    }
}
