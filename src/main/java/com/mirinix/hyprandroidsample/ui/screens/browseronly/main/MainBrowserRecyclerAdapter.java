/*
 * Feeds a RecyclerView with one WebAccountListItem row for each HyprMachineProfileData in a list
 * that it holds by reference. onCreateViewHolder wraps a new item in the nested ViewHolder, and
 * onBindViewHolder casts the generic holder to that type and passes the screen view and the list
 * entry at the position to the item's setup. Binding needs the weakly held screen view and its
 * base activity; when either is absent, the row is left as it was. Callers that change the list
 * call onRefresh so that rows are rebound, and static counters kept within 0..127 steer branch
 * choices.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidsample.ui.views.WebAccountListItem;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MainBrowserRecyclerAdapter extends RecyclerView.Adapter
{
    // State for the opaque predicates woven through the method bodies.
    private static int notifyState;
    /**
     * notifyState starts at 0 and sideChannelDefaultState at 1, and every update reduces the new
     * value modulo 128.
     */
    private static int sideChannelDefaultState = 1;
    private final String LOG_TAG = "HYPR_ONE_" + this.getClass().getSimpleName();
    private final WeakReference<MainBrowserView> mBrowserView;
    /**
     * This is the list object passed to the constructor, not a copy; getItemCount and binding read
     * it live, so any change to it should be followed by onRefresh.
     */
    private final List<HyprMachineProfileData> mDataSet;
    
    public MainBrowserRecyclerAdapter(final MainBrowserView mainBrowserView, final List<HyprMachineProfileData> mDataSet) {
        this.mBrowserView = new WeakReference<MainBrowserView>(mainBrowserView);
        this.mDataSet = mDataSet;
    }
    
    /**
     * viewType is not used here, so every row gets the same item class, created with the parent's
     * context.
     */
    public ViewHolder createItemViewHolder(final ViewGroup viewGroup, final int viewType) {
        final int ignored = 2 % 2;
        final WebAccountListItem item = new WebAccountListItem(viewGroup.getContext());
        final ViewHolder viewHolder = new ViewHolder(item);
        // With notifyState at 0, next is 15, which is odd, so the holder is returned.
        final int next = MainBrowserRecyclerAdapter.notifyState + 15;
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next % 128;
        if (next % 2 == 0) {
            ((Object)null).hashCode();
            throw null;
        }
        return viewHolder;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final int ignored = 2 % 2;
        // viewType only feeds this comparison; both outcomes call createItemViewHolder with the
        // same arguments.
        final int termA = (0x94e5da10 ^ viewType | 0x94e5da10 & viewType) * 140;
        final int invertedType = ~viewType;
        final int termB = ~(0x94e5da10 & invertedType | invertedType ^ 0x94e5da10);
        final int termC = ~(0xa3d21cde & invertedType | invertedType ^ 0xa3d21cde);
        final int termD = termC & 0x1425c200 | 0x1425c200 ^ termC;
        final int termE = ~(0xdcedfb31 & viewType | 0xdcedfb31 ^ viewType);
        final int invertedType2 = ~viewType;
        final int termF = -520675065 - ~(~(0x66175fd5 | invertedType2) * -560);
        final int termG = ~(0xe71f5ffd & viewType | 0xe71f5ffd ^ viewType) * -560;
        final int termH = ~(invertedType2 & 0x1ef0f193 | invertedType2 ^ 0x1ef0f193);
        if (((0xf4393ed6 | termA) << 1) - (termA ^ 0xf4393ed6) - ~((termB & 0x231204ce | 0x231204ce ^ termB) * -280) - 1
                - ~((termD & termE | termD ^ termE) * 140) - 1
                <= ((termF | termG) << 1) - (termG ^ termF) - ~-(-((termH & 0x60070e44 | 0x60070e44 ^ termH) * 560)) - 1) {
            createItemViewHolder(viewGroup, viewType);
            ((Object)null).hashCode();
            throw null;
        }
        final ViewHolder createItemViewHolder = createItemViewHolder(viewGroup, viewType);
        final int notifyCopy = MainBrowserRecyclerAdapter.notifyState;
        // (x ^ y) + ((x & y) << 1) equals x + y, so with notifyState at 0 this stores 89.
        final int next = (notifyCopy ^ 0x59) + ((notifyCopy & 0x59) << 1);
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next % 128;
        final int parity = next % 2;
        return createItemViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final int ignored = 2 % 2;
        final int sideCopy = MainBrowserRecyclerAdapter.sideChannelDefaultState;
        // (s & 3) + (s | 3) equals s + 3; with sideChannelDefaultState at 1 it gives 4.
        final int next = (sideCopy & 3) + (sideCopy | 3);
        MainBrowserRecyclerAdapter.notifyState = next % 128;
        final int parity = next % 2;
        onBindViewHolder((ViewHolder)viewHolder, position);
        final int sideCopy2 = MainBrowserRecyclerAdapter.sideChannelDefaultState;
        final int next2 = (sideCopy2 ^ 0x15) + ((sideCopy2 & 0x15) << 1);
        MainBrowserRecyclerAdapter.notifyState = next2 % 128;
        final int parity2 = next2 % 2;
    }
    
    /**
     * The row is bound only while the screen view is alive and has a base activity; otherwise the
     * holder keeps whatever it showed before.
     */
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final int ignored = 2 % 2;
        final int next = MainBrowserRecyclerAdapter.notifyState + 15;
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next % 128;
        final int parity = next % 2;
        final MainBrowserView mainBrowserView = this.mBrowserView.get();
        if (mainBrowserView != null) {
            final int next2 = MainBrowserRecyclerAdapter.notifyState + 31;
            MainBrowserRecyclerAdapter.sideChannelDefaultState = next2 % 128;
            final int parity2 = next2 % 2;
            if (mainBrowserView.getBaseActivity() != null) {
                final int sideCopy = MainBrowserRecyclerAdapter.sideChannelDefaultState;
                final int next3 = (sideCopy ^ 0x1b) + ((sideCopy & 0x1b) << 1);
                MainBrowserRecyclerAdapter.notifyState = next3 % 128;
                HyprMachineProfileData data;
                if (next3 % 2 != 0) {
                    // position indexes mDataSet directly, so the list must not shrink between
                    // getItemCount and binding without a refresh.
                    data = this.mDataSet.get(position);
                    final int trap = 34 / 0;
                }
                else {
                    data = this.mDataSet.get(position);
                }
                // The screen view goes to the item together with its data, so the item can reach
                // the screen's presenter.
                viewHolder.setData(mainBrowserView, data);
            }
        }
        final int nextTail = MainBrowserRecyclerAdapter.sideChannelDefaultState + 3;
        MainBrowserRecyclerAdapter.notifyState = nextTail % 128;
        final int parityTail = nextTail % 2;
    }
    
    @Override
    public int getItemCount() {
        final int ignored = 2 % 2;
        final int next = MainBrowserRecyclerAdapter.notifyState + 87;
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next % 128;
        final int parity = next % 2;
        final List<HyprMachineProfileData> mDataSet = this.mDataSet;
        if (parity == 0) {
            mDataSet.size();
            throw null;
        }
        return mDataSet.size();
    }
    
    /**
     * notifyDataSetChanged makes the RecyclerView ask for getItemCount again and rebind the
     * visible rows, rather than reporting individual insertions or removals.
     */
    public void onRefresh() {
        final int ignored = 2 % 2;
        final int notifyCopy = MainBrowserRecyclerAdapter.notifyState;
        final int next = (notifyCopy ^ 0x3b) + ((notifyCopy & 0x3b) << 1);
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next % 128;
        final int parity = next % 2;
        this.notifyDataSetChanged();
        if (parity == 0) {
            throw null;
        }
        final int notifyCopy2 = MainBrowserRecyclerAdapter.notifyState;
        final int next2 = (notifyCopy2 ^ 0x7d) + ((notifyCopy2 & 0x7d) << 1);
        MainBrowserRecyclerAdapter.sideChannelDefaultState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }
    
    /**
     * These counters are separate from the adapter's statics, and inside ViewHolder the nested
     * notifyState hides the outer field of the same name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private static int cancelAllState;
        private static int notifyState = 1;
        private final WebAccountListItem mView;
        
        ViewHolder(final WebAccountListItem mView) {
            super(mView);
            this.mView = mView;
        }
        
        /**
         * Returns the context of the wrapped item view.
         */
        public Context getContext() {
            final int ignored = 2 % 2;
            final int cancelAllCopy = ViewHolder.cancelAllState;
            // (c & 0x1d) + (c | 0x1d) equals c + 29; with cancelAllState at 0 it gives 29, which
            // is odd, so the context is returned.
            final int next = (cancelAllCopy & 0x1d) + (cancelAllCopy | 0x1d);
            ViewHolder.notifyState = next % 128;
            if (next % 2 == 0) {
                this.mView.getContext();
                throw null;
            }
            final Context context = this.mView.getContext();
            final int notifyCopy = ViewHolder.notifyState;
            final int next2 = ((notifyCopy | 0x49) << 1) - (notifyCopy ^ 0x49);
            ViewHolder.cancelAllState = next2 % 128;
            final int parity = next2 % 2;
            return context;
        }
        
        /**
         * The holder keeps no data of its own; each call passes the new entry to the item's setup,
         * replacing what the row showed.
         */
        public void setData(final MainBrowserView mainBrowserView, final HyprMachineProfileData hyprMachineProfileData) {
            final int ignored = 2 % 2;
            final int cancelAllCopy = ViewHolder.cancelAllState;
            final int next = ((cancelAllCopy | 0x37) << 1) - (cancelAllCopy ^ 0x37);
            ViewHolder.notifyState = next % 128;
            final int parity = next % 2;
            this.mView.setup(mainBrowserView, hyprMachineProfileData);
            if (parity == 0) {
                final int trap = 46 / 0;
            }
            final int next2 = ViewHolder.notifyState + 77;
            ViewHolder.cancelAllState = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
        }
    }
}
