// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package loader;

import com.mirinix.hyprandroidsample.R;

/**
 * Holds, as static fields read from R when the class loads, the transparent overlay's layout id
 * and the HyprDrawerLayout attribute set.
 */
public class ClassDecoder {

    public static int view_transparent_overlay = R.layout.view_transparent_overlay;
    /**
     * The styleable array is the attribute set a TypedArray is obtained for. Each
     * HyprDrawerLayout_ int below is an index into that array, not a resource id, so it is only
     * meaningful with this same array.
     */
    public static int[] HyprDrawerLayout = R.styleable.HyprDrawerLayout;
    public static int HyprDrawerLayout_clickToCloseScale = R.styleable.HyprDrawerLayout_clickToCloseScale;
    public static int HyprDrawerLayout_content = R.styleable.HyprDrawerLayout_content;
    public static int HyprDrawerLayout_contentScaleClosed = R.styleable.HyprDrawerLayout_contentScaleClosed;
    public static int HyprDrawerLayout_contentScaleOpen = R.styleable.HyprDrawerLayout_contentScaleOpen;
    public static int HyprDrawerLayout_marginFactor = R.styleable.HyprDrawerLayout_marginFactor;
    public static int HyprDrawerLayout_menu = R.styleable.HyprDrawerLayout_menu;
    public static int HyprDrawerLayout_menuAlphaClosed = R.styleable.HyprDrawerLayout_menuAlphaClosed;
    public static int HyprDrawerLayout_menuAlphaOpen = R.styleable.HyprDrawerLayout_menuAlphaOpen;
    public static int HyprDrawerLayout_menuScaleClosed = R.styleable.HyprDrawerLayout_menuScaleClosed;
    public static int HyprDrawerLayout_menuScaleOpen = R.styleable.HyprDrawerLayout_menuScaleOpen;

    /**
     * Returns ClassDecoder.class whatever key, length and offset are given.
     */
    public static Object decode(char key, int length, int offset) {
        return ClassDecoder.class;
    }
}
