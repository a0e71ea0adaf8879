// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package lookup;

import com.mirinix.hyprandroidsample.R;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the screens' colour configuration and text providers (no text is shown beyond the
// layouts'), and as the web-account screen's refresh and security-key list.
public class ClassLookup extends HyprColorConfig implements HyprActionCallbacks.HyprActionCallback {
    /**
     * Static, shared map keyed by integer. As a ConcurrentHashMap it allows concurrent access
     * without outside locking and accepts no null key or value.
     */
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    /**
     * Layout, view, string and colour ids read from R at class load. They cover the single-PIN
     * screen, the long-click and multi-user menu choices, the transaction rows and the web-account
     * list with its refresh, no-internet and empty states.
     */
    public static int fragment_pin_single_verify = R.layout.fragment_pin_single_verify;
    public static int view_long_click_menu_choice = R.layout.view_long_click_menu_choice;
    public static int view_mult_users_menu_choice = R.layout.view_mult_users_menu_choice;
    public static int button_no_internet_try_again = R.id.button_no_internet_try_again;
    public static int hypr_layout_transaction = R.id.hypr_layout_transaction;
    public static int hypr_pin_layout_pin_entry_text = R.id.hypr_pin_layout_pin_entry_text;
    public static int hypr_text_transaction_amount = R.id.hypr_text_transaction_amount;
    public static int hypr_text_transaction_text = R.id.hypr_text_transaction_text;
    public static int hypr_text_transaction_type = R.id.hypr_text_transaction_type;
    public static int hypr_transaction_text_desc = R.id.hypr_transaction_text_desc;
    public static int hypr_transaction_view_top_divider = R.id.hypr_transaction_view_top_divider;
    public static int layout_browser_refresh = R.id.layout_browser_refresh;
    public static int layout_no_account_browser = R.id.layout_no_account_browser;
    public static int layout_no_internet = R.id.layout_no_internet;
    public static int layout_none_browser = R.id.layout_none_browser;
    public static int layout_offline_message_banner = R.id.layout_offline_message_banner;
    public static int logged_in_toolbar = R.id.logged_in_toolbar;
    public static int menu_choice_image = R.id.menu_choice_image;
    public static int menu_choice_mult_users_text = R.id.menu_choice_mult_users_text;
    public static int menu_choice_text = R.id.menu_choice_text;
    public static int progressbar_browser_refresh = R.id.progressbar_browser_refresh;
    public static int recycler_view_browser_accounts = R.id.recycler_view_browser_accounts;
    public static int text_subtitle = R.id.text_subtitle;
    public static int text_title = R.id.text_title;
    public static int hypr_pin_entry_text = R.string.hypr_pin_entry_text;
    public static int hypr_pin_entry_transaction_text = R.string.hypr_pin_entry_transaction_text;
    public static int hypr_transaction_type_bank_wire = R.string.hypr_transaction_type_bank_wire;
    public static int hyprColorBlack = R.color.hyprColorBlack;
    /**
     * Styleable arrays, each followed by its attribute indexes. The indexes are positions in the
     * matching array's TypedArray, not resource ids.
     */
    public static int[] LongClickMenuChoice = R.styleable.LongClickMenuChoice;
    public static int LongClickMenuChoice_buttonImageSrc = R.styleable.LongClickMenuChoice_buttonImageSrc;
    public static int LongClickMenuChoice_buttonText = R.styleable.LongClickMenuChoice_buttonText;
    public static int[] MultUsersMenuChoice = R.styleable.MultUsersMenuChoice;
    public static int MultUsersMenuChoice_buttonMultUsersText = R.styleable.MultUsersMenuChoice_buttonMultUsersText;

    /**
     * Both lookups return ClassLookup.class regardless of key, length and offset.
     */
    public static Object findClass(char key, int length, int offset) {
        return ClassLookup.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassLookup.class;
    }
    /**
     * Passes the context to HyprColorConfig. The same instance also serves as the action callback
     * for the refresh started below.
     */
    public ClassLookup(Context context) {
        super(context);
    }

    /**
     * All four text providers return null, so any caller reading them gets no text and must handle
     * null.
     */
    public CharSequence access100() {
        return null;
    }

    public CharSequence INotificationSideChannel_Parcel() {
        return null;
    }

    public CharSequence cancel() {
        return null;
    }

    public CharSequence cancelAll() {
        return null;
    }

    // The security keys known to the security-key wrapper: the device's FIDO2 credentials.
    public static List<?> notify(Context context) {
        // Asks the FIDO2 object that HyprSetup gives for this context for its session credentials
        // and returns that list unchanged, with its element type left open. ConstructorLookup
        // later casts each element to HyprFido2DataSessionCred when it binds a row, so the list
        // must hold only that type.
        return HyprSetup.getHyprFido2(context).getHyprFido2DataSessionCreds(context);
    }

    // Pull-to-refresh on the web accounts.
    public static void INotificationSideChannelDefault(AppCompatActivity activity, boolean refresh) {
        // Starts the accounts refresh through the HyprActions singleton. A new ClassLookup built
        // on the activity becomes the callback, so its onSuccess and onFailure below receive the
        // outcome.
        HyprActions.getInstance().refreshAccounts(activity, new ClassLookup(activity));
    }

    // The refreshed accounts reach the screen through the data model.
    @Override
    public void onSuccess(HyprStatusResult statusResult) {
    }

    /**
     * Returns without using the status result; together with onSuccess, this means neither outcome
     * of the refresh changes anything held by this class.
     */
    @Override
    public void onFailure(HyprStatusResult statusResult) {
    }
}
