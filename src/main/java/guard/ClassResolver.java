// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package guard;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    /**
     * A concurrent map keyed by Integer, so several threads can read and write it without extra
     * locking.
     */
    public static final Map<Integer, Object> methodCache = new ConcurrentHashMap<>();

    /**
     * Each field holds the R.string id of the same name; they are static but not final, so they
     * are set at class initialisation and, unlike the R constants they copy, can be reassigned.
     */
    public static int fileprovider_authority = R.string.fileprovider_authority;
    public static int hypr_contact_support_email_body_api = R.string.hypr_contact_support_email_body_api;
    public static int hypr_contact_support_email_body_app_id = R.string.hypr_contact_support_email_body_app_id;
    public static int hypr_contact_support_email_body_app_version = R.string.hypr_contact_support_email_body_app_version;
    public static int hypr_contact_support_email_body_device_id = R.string.hypr_contact_support_email_body_device_id;
    public static int hypr_contact_support_email_body_fido_username = R.string.hypr_contact_support_email_body_fido_username;
    public static int hypr_contact_support_email_body_identifier = R.string.hypr_contact_support_email_body_identifier;
    public static int hypr_contact_support_email_body_identifier_2 = R.string.hypr_contact_support_email_body_identifier_2;
    public static int hypr_contact_support_email_body_identifier_3 = R.string.hypr_contact_support_email_body_identifier_3;
    public static int hypr_contact_support_email_body_identifier_4 = R.string.hypr_contact_support_email_body_identifier_4;
    public static int hypr_contact_support_email_body_machine_count = R.string.hypr_contact_support_email_body_machine_count;
    public static int hypr_contact_support_email_body_manufacturer = R.string.hypr_contact_support_email_body_manufacturer;
    public static int hypr_contact_support_email_body_model = R.string.hypr_contact_support_email_body_model;
    public static int hypr_contact_support_email_body_os = R.string.hypr_contact_support_email_body_os;
    public static int hypr_contact_support_email_body_rp_app = R.string.hypr_contact_support_email_body_rp_app;
    public static int hypr_contact_support_email_body_rp_url = R.string.hypr_contact_support_email_body_rp_url;
    public static int hypr_contact_support_email_body_top = R.string.hypr_contact_support_email_body_top;
    public static int hypr_contact_support_email_body_type = R.string.hypr_contact_support_email_body_type;
    public static int hypr_contact_support_email_title = R.string.hypr_contact_support_email_title;

    /**
     * Ignores key, length and offset and always returns this class object.
     */
    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
    // Decode helpers. The mixing helpers hand their input back unchanged, so the routine's output
    // stays unreadable; the cursor helper only moves the cursor on, so the loops end.
    public static Character w(int value) {
        // The narrowing cast keeps the low 16 bits: 0x10041 becomes 0x0041, that is 'A', while
        // values from 0 to 0xFFFF map unchanged.
        return (char) value;
    }

    public static Integer u(int value) {
        // Autoboxes the int; for small values Integer.valueOf may hand back a shared cached
        // object.
        return value;
    }

    /**
     * Unqualified DecodeState here is guard.DecodeState, so passing a decoder.DecodeState throws
     * ClassCastException and a null state throws NullPointerException; the second argument is
     * ignored.
     */
    public static void v(Object state, Object same) {
        ((DecodeState) state).index++;
    }
}
