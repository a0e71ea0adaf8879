package com.mirinix.hyprandroidsample.ui.screens.browseronly.history;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

import java.util.List;

import internal.ErrorItemAdapter;

/**
 * The web account's access history; its rows take no taps.
 */
public class HistoryBrowserRecyclerAdapter extends ErrorItemAdapter {
    public HistoryBrowserRecyclerAdapter(List<HyprAccessData> accessDatas) {
        super(null, accessDatas);
    }
}
