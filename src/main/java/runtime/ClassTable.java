// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package runtime;

import com.mirinix.hyprandroidsample.R;

/**
 * Color and drawable resource ids, copied from the generated R class when ClassTable is
 * initialized, so each field matches the R of the build it runs in.
 */
public class ClassTable {

    public static int hyprColorAccent = R.color.hyprColorAccent;
    public static int hyprColorGreenCheck = R.color.hyprColorGreenCheck;
    public static int hyprColorIconDefault = R.color.hyprColorIconDefault;
    public static int hyprColorWhite = R.color.hyprColorWhite;
    public static int hypr_common_icon_workstation = R.drawable.hypr_common_icon_workstation;
    public static int hypr_dashed_line = R.drawable.hypr_dashed_line;

    /**
     * Returns the ClassTable class object whatever key, length and offset are passed.
     */
    public static Object lookup(char key, int length, int offset) {
        return ClassTable.class;
    }
}
