/*
 * Binds each HyprAccessData of the given list, in list order, to a plain full-width TextView
 * showing its date and time in the device's formats, followed for a failed access by its error
 * message. A tap on a row passes its entry to the ErrorItemListener, when one was given.
 */
package internal;

import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;

import java.util.Date;
import java.util.List;

/**
 * Lists access entries, newest as given first: the time, and for a failed access its error
 * message. Tapping a row hands the entry to the listener, when there is one.
 */
public class ErrorItemAdapter extends RecyclerView.Adapter<ErrorItemAdapter.ViewHolder> {
    private final ErrorItemListener mListener;
    private final List<HyprAccessData> mAccessDatas;

    public ErrorItemAdapter(ErrorItemListener listener, List<HyprAccessData> accessDatas) {
        mListener = listener;
        // Holds the caller's list itself; changes to it show on screen only after the adapter is
        // notified.
        mAccessDatas = accessDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HyprAccessData accessData = mAccessDatas.get(position);
        // The same timestamp formatted twice, once with the locale's date format and once with its
        // time format, joined by a space.
        String time = DateFormat.getDateFormat(holder.textView.getContext()).format(new Date(accessData.getAccessTimestamp()))
                + " " + DateFormat.getTimeFormat(holder.textView.getContext()).format(new Date(accessData.getAccessTimestamp()));
        holder.textView.setText(accessData.isAccessSuccess() ? time : time + " " + accessData.getErrorMessage());
        // Set on every bind, to null when there is no listener, so a recycled row never keeps an
        // earlier entry's click handler.
        holder.textView.setOnClickListener(mListener == null ? null : v -> mListener.onErrorItemClick(accessData));
    }

    @Override
    public int getItemCount() {
        return mAccessDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
