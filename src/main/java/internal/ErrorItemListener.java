package internal;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;

/**
 * A history screen: it is told which access entry was tapped.
 */
public interface ErrorItemListener extends HyprBaseScreenView {
    void onErrorItemClick(HyprAccessData error);
}
