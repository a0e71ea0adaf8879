// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.mirinix.hyprandroidsample.ui.views.TextInlineImage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the inline image span of TextInlineImage, with the drawable and alignment it is given.
public class SpanClassResolver extends ImageSpan {
    public static final Map<Integer, Object> memberCache = new ConcurrentHashMap<>();

    public static Object resolve(int length, char key, int offset) {
        return SpanClassResolver.class;
    }
    public SpanClassResolver(TextInlineImage view, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
