// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;

import java.util.List;
import o.ColorInt;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the debug-info overlay's support-server list adapter (a chosen entry goes back to the
// overlay), with its log, trace and e-mail helpers handing on to GeneralUtils, its dialogs and log
// submission, and the web-registration overlay's continue action.
public class ClassResolver extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HyprActionCallbacks.HyprActionCallback {
    /**
     * Both maps are ConcurrentHashMaps, so lookups from several threads can fill them without
     * outside locking.
     */
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    /**
     * Layout, view, string and color ids for the debug-info, transaction-success and
     * web-registration instruction overlays, copied from R when the class is initialized.
     */
    public static int overlay_debug_info = R.layout.overlay_debug_info;
    public static int overlay_success_transaction = R.layout.overlay_success_transaction;
    public static int overlay_webreg_pair_instructions = R.layout.overlay_webreg_pair_instructions;
    public static int background = R.id.background;
    public static int button_cancel = R.id.button_cancel;
    public static int button_collapsed_close = R.id.button_collapsed_close;
    public static int button_continue = R.id.button_continue;
    public static int button_copy = R.id.button_copy;
    public static int button_expand = R.id.button_expand;
    public static int button_expanded_cancel = R.id.button_expanded_cancel;
    public static int button_send = R.id.button_send;
    public static int button_transaction_ok = R.id.button_transaction_ok;
    public static int layout_card = R.id.layout_card;
    public static int layout_collapsed = R.id.layout_collapsed;
    public static int layout_pick_support = R.id.layout_pick_support;
    public static int layout_trace_content = R.id.layout_trace_content;
    public static int layout_trace_id = R.id.layout_trace_id;
    public static int recycler_view_support_list = R.id.recycler_view_support_list;
    public static int text_collapsed_title = R.id.text_collapsed_title;
    public static int text_error = R.id.text_error;
    public static int text_expanded_title = R.id.text_expanded_title;
    public static int text_title = R.id.text_title;
    public static int text_trace_id = R.id.text_trace_id;
    public static int text_transaction_success_amount = R.id.text_transaction_success_amount;
    public static int content_description_debug_info_click_to_read = R.string.content_description_debug_info_click_to_read;
    public static int content_description_support_compress = R.string.content_description_support_compress;
    public static int content_description_support_menu_close = R.string.content_description_support_menu_close;
    public static int hypr_contact_debug_info_toast_copied = R.string.hypr_contact_debug_info_toast_copied;
    public static int hypr_contact_support_subject = R.string.hypr_contact_support_subject;
    public static int hypr_debug_info_button_send = R.string.hypr_debug_info_button_send;
    public static int hypr_debug_info_header = R.string.hypr_debug_info_header;
    public static int hypr_log_no_network = R.string.hypr_log_no_network;
    public static int hypr_ok = R.string.hypr_ok;
    public static int hyprColorCommonButtonDarkBlue = R.color.hyprColorCommonButtonDarkBlue;

    /**
     * Returns the ClassResolver class object whatever key, length and offset are passed;
     * resolveClass below does the same.
     */
    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
    /**
     * Receives the server entry a row click selects; it is null in the instance that logSubmission
     * gets as its callback.
     */
    private final OverlayHost host;
    /**
     * Kept by reference, not copied, so changes the caller makes to the list show up in the next
     * count or bind.
     */
    private final List<HyprGlobalSettingsDatas> entries;

    /**
     * Takes a raw List that is assigned unchecked to the typed field, so an element of another
     * type only fails, with a ClassCastException, when onBindViewHolder reads it.
     */
    public ClassResolver(OverlayHost host, List list) {
        this.host = host;
        this.entries = list;
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return entries.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare TextView built from the parent's context, with no layout inflated;
        // the anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click lambda captures this entry rather than the position, so a click reports the
        // server the row showed when it was last bound.
        HyprGlobalSettingsDatas entry = entries.get(position);
        ((TextView) holder.itemView).setText(entry.getServerDisplayName());
        // Setting the listener on every bind replaces the old one, so a recycled row does not
        // report the server it showed before.
        holder.itemView.setOnClickListener(view -> host.onSupportSelected(entry));
    }

    /**
     * The three getAaidMatchLists overloads differ only by arguments: a Context gets the support
     * e-mail body, a trace id string gets its formatted text, and the five-argument form builds
     * the support e-mail.
     */
    public static String getAaidMatchLists(Context context) {
        return GeneralUtils.getEmailBody(context);
    }

    public static CharSequence getAaidMatchLists(String traceId) {
        // Returns whatever GeneralUtils.formatTraceId makes of the trace id, as a CharSequence so
        // styled text can pass through.
        return GeneralUtils.formatTraceId(traceId);
    }

    public static void getAaidMatchLists(Context context, String email, String name, String subject, String text) {
        // Hands the address, name, subject and body straight to GeneralUtils.createSupportEmail
        // with the context.
        GeneralUtils.createSupportEmail(context, email, name, subject, text);
    }

    public static AlertDialog isCompatVectorFromResourcesEnabled(AppCompatActivity activity, String title,
            String message) {
        // Builds and shows the dialog in one chain and returns the shown dialog so the caller can
        // dismiss it; the OK button has a null listener, so tapping it just closes the dialog as
        // AlertDialog does by default.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.hypr_ok, null)
                .show();
    }

    // Submits the logs to the support server with this database id.
    public static void isCompatVectorFromResourcesEnabled(AppCompatActivity activity, String serverDbId) {
        // A new adapter with no host and no entries is passed as the submission callback, so the
        // result reaches the onSuccess and onFailure methods of this class.
        HyprActions.getInstance().logSubmission(activity, serverDbId, new ClassResolver(null, null));
    }

    // Scanning the QR that the web page shows.
    public static void readTypedObject(AppCompatActivity activity) {
        // Passes the activity straight to ColorInt.readTypedObject; the support-package
        // ClassResolver makes the same call.
        ColorInt.readTypedObject(activity);
    }

    @Override
    public void onSuccess(HyprStatusResult statusResult) {
    }

    @Override
    public void onFailure(HyprStatusResult statusResult) {
    }
}
