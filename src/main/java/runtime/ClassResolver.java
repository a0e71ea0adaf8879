// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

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

    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
