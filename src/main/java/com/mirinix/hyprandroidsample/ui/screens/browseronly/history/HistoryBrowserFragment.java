/*
 * Shows a list of access-history entries in a RecyclerView under a toolbar whose back button asks
 * a presenter to pop this fragment. newInstance puts the fragment data into the arguments bundle.
 * onViewCreated then restores state and wires the views, reading each layout and view id by
 * reflection from a class that ResourceClassResolver returns. onResume creates the presenter on
 * its first call and then attaches the toolbar click listener, so back taps only reach the
 * presenter once the fragment has resumed. A no-history layout is shown when the loaded list is
 * empty and hidden otherwise.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.history;

import android.graphics.ImageFormat;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidcommon.uiadapter.ui.icons.ToolbarBack;

import java.util.List;

import resolver.ResourceClassResolver;

public final class HistoryBrowserFragment extends HyprBaseFragment implements HyprBaseScreenView {
    /**
     * Built from the runtime class name, giving "HYPR_ONE_HistoryBrowserFragment" here.
     */
    private final String LOG_TAG = "HYPR_ONE_" + getClass().getSimpleName();

    private Toolbar mToolbar;
    private HistoryBrowserPresenter mPresenter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param fragmentData BaseFragmentData
     * @return A new instance of fragment HistoryBrowserFragment.
     */
    public static HistoryBrowserFragment newInstance(BaseFragmentData fragmentData) {
        // The data goes in the arguments bundle rather than a constructor, so it survives the
        // framework re-creating the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HistoryBrowserFragment fragment = new HistoryBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        initViews(view);
    }

    @Override
    public String getTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        try {
            // The resolved class is used like a generated resource class: the layout id is the
            // value of its public static int field named below, read with getInt(null) because the
            // field is static.
            Class resLayoutClass = (Class) ResourceClassResolver.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    19 - (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.indexOf("", '0', 0) + 150);
            String string = "fragment_history_browser";
            return resLayoutClass.getField(string).getInt(null);
        } catch (Throwable e) {
            // A missing class or field, or an inaccessible field, surfaces here and is rethrown
            // without wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created only on the first resume and reused afterwards; it holds this
        // fragment weakly.
        if (mPresenter == null) {
            mPresenter = new HistoryBrowserPresenter(this);
        }
        resumeViews();
    }

    private void initViews(View view) {
        try {
            final Class resLayoutClass = (Class) ResourceClassResolver.resolveClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                    ImageFormat.getBitsPerPixel(0) + 36, (android.os.Process.myPid() >> 22) + 114);
            // The toolbar id comes from the same kind of reflective lookup, using the field
            // "logged_in_toolbar".
            mToolbar = (Toolbar) view.findViewById(resLayoutClass.getField("logged_in_toolbar").getInt(null));
            mToolbar.setNavigationIcon(new ToolbarBack(view.getContext()));
            final Class resLayoutClass2 = (Class) ResourceClassResolver.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                    35 - TextUtils.getTrimmedLength(""), android.os.Process.getGidForName("") + 115);
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(resLayoutClass2.getField("recycler_view_history").getInt(null));
            // A LinearLayoutManager with default settings lays the history entries out in a
            // vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            final HyprBaseActivity activity = getBaseActivity();
            // Without an activity, the adapter and the empty-state view are never set, and only an
            // error is logged.
            if (activity != null) {
                final List<HyprAccessData> hyprAccessDatas = App.getHyprOneDataModel().getCurHyprAccessDatas(activity);
                final HistoryBrowserRecyclerAdapter browserRecyclerAdapter = new HistoryBrowserRecyclerAdapter(hyprAccessDatas);
                recyclerView.setAdapter(browserRecyclerAdapter);
                final double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                final Class resLayoutClass3 = (Class) ResourceClassResolver.resolveClass((char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        ExpandableListView.getPackedPositionType(0L) + 35, View.getDefaultSize(0, 0) + 114);
                final View layoutNoHistory = view.findViewById(resLayoutClass3.getField("layout_no_history").getInt(null));
                // For example, three entries make hasHistory true and hide the empty-state layout,
                // while zero entries show it. The size call assumes the data model returned a
                // non-null list.
                final boolean hasHistory = (hyprAccessDatas.size() > 0);
                if (hasHistory) {
                    layoutNoHistory.setVisibility(View.GONE);
                } else {
                    layoutNoHistory.setVisibility(View.VISIBLE);
                }
            } else {
                Log.e(LOG_TAG, "context was null");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void resumeViews() {
        // This guard covers a resume before initViews has set the toolbar.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is checked again at click time, when the listener actually
                    // runs.
                    if (mPresenter != null) {
                        mPresenter.onBack();
                    }
                }
            });
        }
    }

    // Rethrows the reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)", so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
