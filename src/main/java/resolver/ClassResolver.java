// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

import com.mirinix.hyprandroidsample.R;
import android.content.Context;

import com.mirinix.hyprandroidcommon.uiadapter.ui.config.HyprColorConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the colour configuration the views read getPrimaryColor from.
public class ClassResolver extends HyprColorConfig {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    /**
     * Non-final statics set once when the class initialises. The TextInlineImage_ entries are
     * indices into the TextInlineImage array, which is the order in which Android's
     * obtainStyledAttributes returns those attributes.
     */
    public static int fragment_edit_cred_prov_security_key = R.layout.fragment_edit_cred_prov_security_key;
    public static int hypr_view_security_key = R.layout.hypr_view_security_key;
    public static int hypr_view_text_inline_image = R.layout.hypr_view_text_inline_image;
    public static int fragment_pin_activity = R.id.fragment_pin_activity;
    public static int layout_onboarding_background = R.id.layout_onboarding_background;
    public static int layout_security_key_setup = R.id.layout_security_key_setup;
    public static int text_account_name_setup = R.id.text_account_name_setup;
    public static int text_rpid_setup = R.id.text_rpid_setup;
    public static int text_view = R.id.text_view;
    public static int hypr_3ppp_account = R.string.hypr_3ppp_account;
    public static int hypr_3ppp_desc = R.string.hypr_3ppp_desc;
    public static int[] TextInlineImage = R.styleable.TextInlineImage;
    public static int TextInlineImage_imageSrc = R.styleable.TextInlineImage_imageSrc;
    public static int TextInlineImage_text1 = R.styleable.TextInlineImage_text1;
    public static int TextInlineImage_text2 = R.styleable.TextInlineImage_text2;

    /**
     * resolve and resolveClass both return this same class object, so a caller gets one result
     * from either.
     */
    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
    /**
     * All colour behaviour, getPrimaryColor included, is inherited from the HyprColorConfig built
     * on this context; the subclass adds no state of its own.
     */
    public ClassResolver(Context context) {
        super(context);
    }
}
