// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import com.mirinix.hyprandroidsample.R;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassResolver {

    /**
     * Copies of R layout, id and styleable values under the same names, static and not final.
     */
    public static int hypr_view_account_info_item = R.layout.hypr_view_account_info_item;
    public static int view_aaid_chooser_small_item = R.layout.view_aaid_chooser_small_item;
    public static int image = R.id.image;
    public static int text = R.id.text;
    public static int text_desc = R.id.text_desc;
    public static int text_type = R.id.text_type;
    /**
     * The same array object as R.styleable.AaidChooserSmallItem, not a copy; the
     * AaidChooserSmallItem_ fields are indexes into it, as the AccountInfoItem_ ones are into
     * AccountInfoItem.
     */
    public static int[] AaidChooserSmallItem = R.styleable.AaidChooserSmallItem;
    public static int AaidChooserSmallItem_aaidImageSrc = R.styleable.AaidChooserSmallItem_aaidImageSrc;
    public static int AaidChooserSmallItem_textName = R.styleable.AaidChooserSmallItem_textName;
    public static int[] AccountInfoItem = R.styleable.AccountInfoItem;
    public static int AccountInfoItem_infoDesc = R.styleable.AccountInfoItem_infoDesc;
    public static int AccountInfoItem_infoType = R.styleable.AccountInfoItem_infoType;

    /**
     * Ignores its arguments and always returns this class object.
     */
    public static Object resolve(char key, int length, int offset) {
        return ClassResolver.class;
    }
}
