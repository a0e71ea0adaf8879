/*
 * Shows the screen for choosing an authenticator and passes the user's choice up to the hosting
 * activity. When the view is created it reads the available match lists from the activity's client
 * data model and gives them to an AuthRecyclerAdapter, with itself as the ChooseAaidView. A pick
 * is sent to HyprChooseAaidActivity as the match list's JSON string, and any exception on that
 * path is logged and turned into onFail. Every activity call is skipped while the fragment is not
 * attached.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprBaseClientActivity;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprChooseAaidActivity;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

import java.util.List;

public class ChooseAaidFragment extends HyprBaseFragment implements ChooseAaidView {

    private final String logTag;
    // Control-flow state counters
    private static int counterB = 1;
    private static int counterA = 0;

    public ChooseAaidFragment() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYPR_CM_");
        sb.append(getClass().getSimpleName());
        this.logTag = sb.toString();
    }

    /**
     * The data travels in the argument bundle under the key "FragmentDataState" as a Serializable,
     * so the object must be serializable.
     */
    public static ChooseAaidFragment newInstance(BaseFragmentData baseFragmentData) {
        Bundle extras = new Bundle();
        extras.putSerializable("FragmentDataState", baseFragmentData);
        ChooseAaidFragment chooseAaidFragment = new ChooseAaidFragment();
        chooseAaidFragment.setArguments(extras);
        int i = counterB + 121;
        counterA = i % 128;
        if (i % 2 == 0) {
            return chooseAaidFragment;
        }
        Object obj = null;
        obj.hashCode();
        return chooseAaidFragment;
    }

    @Override
    public int getFragmentLayout() {
        int i = counterB + 73;
        counterA = i % 128;
        int i2 = i % 2;
        int i3 = R.layout.hypr_common_fragment_fidoclient_choose_aaid;
        if (i2 != 0) {
            throw null;
        }
        return i3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        counterA = (counterB + 123) % 128;
        super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        setupRecyclerView(view);
        counterB = (counterA + 7) % 128;
    }

    @Override
    public String getTagName() {
        counterA = (counterB + 21) % 128;
        // Returns the fully qualified class name, e.g.
        // "com.mirinix.hyprandroidcommon.fidoclient.ui.chooseaaid.ChooseAaidFragment".
        String name = getClass().getName();
        counterA = (counterB + 125) % 128;
        return name;
    }

    private void setupRecyclerView(View view) {
        // A detached fragment builds no list; a missing recycler view id also leaves the screen
        // empty without error.
        if (getActivity() != null) {
            counterB = (counterA + 83) % 128;
            List<AaidMatchList> aaidMatchLists = getAaidMatchLists();
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_choose_aaid);
            if (recyclerView != null) {
                // A LinearLayoutManager with default settings lays rows out in one vertical
                // column.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(new AuthRecyclerAdapter(this, aaidMatchLists));
            }
        }
        int i = counterB + 43;
        counterA = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public void onAaidPicked(AaidMatchList aaidMatchList) {
        counterB = (counterA + 119) % 128;
        // The try covers the activity cast, getJsonObject and toString, so a host of the wrong
        // type or a failing conversion ends in onFail.
        try {
            if (getActivity() != null) {
                counterA = (counterB + 117) % 128;
                ((HyprChooseAaidActivity) getActivity()).onAaidPicked(aaidMatchList.getJsonObject().toString());
            }
        } catch (Exception e) {
            Log.e(this.logTag, "onAaidPicked", e);
            onFail();
            return;
        }
        int i = counterB + 99;
        counterA = i % 128;
        if (i % 2 != 0) {
            int i2 = 72 / 0;
        }
    }

    @Override
    public void onFail() {
        counterA = (counterB + 81) % 128;
        // Unlike onAaidPicked, the cast here is outside any try, so a host that is not a
        // HyprChooseAaidActivity throws.
        if (getActivity() != null) {
            counterB = (counterA + 33) % 128;
            ((HyprChooseAaidActivity) getActivity()).onFail();
        }
    }

    /**
     * Returns null only when detached; otherwise the host must be a HyprBaseClientActivity, and
     * the list comes from its client data model.
     */
    public List<AaidMatchList> getAaidMatchLists() {
        if (getActivity() == null) {
            return null;
        }
        counterB = (counterA + 119) % 128;
        List<AaidMatchList> aaidMatchListsAllAvailable = ((HyprBaseClientActivity) getActivity()).getClientDataModel().getAaidMatchListsAllAvailable();
        counterB = (counterA + 5) % 128;
        return aaidMatchListsAllAvailable;
    }
}
