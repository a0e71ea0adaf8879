// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package internal;

import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.edit.EditWorkstationView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the workstation details screen's presenter; the members callers look up through it are
// EditWorkstationPresenter's.
public class ReflectiveLookup extends EditWorkstationPresenter {
    /**
     * Static, shared map keyed by integer. Being a ConcurrentHashMap, it can be read and written
     * from several threads without outside locking, but it rejects null keys and null values.
     */
    public static final Map<Integer, Object> cache = new ConcurrentHashMap<>();

    /**
     * Ids copied from the generated R class when this class is initialised. These are plain,
     * non-final statics, so each holds its R value until something assigns it. This first one is
     * the layout of the workstation details screen; the ids that follow are that layout's views
     * and its accessibility and browser-info strings.
     */
    public static int fragment_edit_workstation = R.layout.fragment_edit_workstation;
    public static int button_delete = R.id.button_delete;
    public static int button_dynamic_shortcut_creation = R.id.button_dynamic_shortcut_creation;
    public static int button_history = R.id.button_history;
    public static int button_overlay_failure_back = R.id.button_overlay_failure_back;
    public static int button_save = R.id.button_save;
    public static int edit_text_name = R.id.edit_text_name;
    public static int info_assigned_name = R.id.info_assigned_name;
    public static int info_date_used = R.id.info_date_used;
    public static int layout_overlay_edit_fail = R.id.layout_overlay_edit_fail;
    public static int layout_title = R.id.layout_title;
    public static int layout_toolbar = R.id.layout_toolbar;
    public static int switch_workstation_default = R.id.switch_workstation_default;
    public static int text_account_name = R.id.text_account_name;
    public static int content_description_details_ok_button = R.string.content_description_details_ok_button;
    public static int content_description_on_workstation_edit_success = R.string.content_description_on_workstation_edit_success;
    public static int content_description_workstation_details_back_button = R.string.content_description_workstation_details_back_button;
    public static int content_description_workstation_details_computer_name = R.string.content_description_workstation_details_computer_name;
    public static int hypr_edit_browser_info_not_available = R.string.hypr_edit_browser_info_not_available;

    /**
     * Returns the Class object of ReflectiveLookup whatever key, length and offset are passed. A
     * caller that treats the result as a looked-up class therefore gets this presenter subclass
     * and the EditWorkstationPresenter members it inherits.
     */
    public static Object findClass(char key, int length, int offset) {
        return ReflectiveLookup.class;
    }
    /**
     * Hands the view straight to EditWorkstationPresenter's constructor and adds no state of its
     * own.
     */
    public ReflectiveLookup(EditWorkstationView view) {
        super(view);
    }
}
