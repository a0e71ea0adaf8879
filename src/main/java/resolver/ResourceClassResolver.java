// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package resolver;

import com.mirinix.hyprandroidsample.R;

public class ResourceClassResolver {

    public static int fragment_history_browser = R.layout.fragment_history_browser;
    public static int layout_no_history = R.id.layout_no_history;
    public static int logged_in_toolbar = R.id.logged_in_toolbar;
    public static int recycler_view_history = R.id.recycler_view_history;

    public static Object resolveClass(char key, int length, int offset) {
        return ResourceClassResolver.class;
    }
}
