// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
// NOTE to helpers: this stand-in's members are written on branch hidden-staged; once this file's callers compile, take them with `git checkout hidden-staged -- src/main/java/resolver/ClassResolver.java` instead of writing them again.
package resolver;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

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

    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }

    public static Object resolveClass(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
