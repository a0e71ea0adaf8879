// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package o;

import android.view.View;

import com.mirinix.hyprandroidsample.ui.views.WorkstationGridLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Built as the main screen's scan-QR click listener (WorkstationGridLayout.onScanQrClicked).
public class ActionBarDisplayOptions implements View.OnClickListener {
    public static final Map<Integer, Object> IResultReceiverStub = new ConcurrentHashMap<>();

    public static Object cancel(int length, char key, int offset) {
        return ActionBarDisplayOptions.class;
    }
    private final WorkstationGridLayout layout;

    public ActionBarDisplayOptions(WorkstationGridLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.onScanQrClicked(view);
    }
}
