package com.mirinix.hyprandroidsample.ui.overlays;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAccessData;
import com.mirinix.hyprandroidsample.utils.GeneralUtils;

import java.util.Date;

/**
 * Card over the history list with the details of one access: when it happened, its error code
 * and message, and its trace id. A tap on the card closes it.
 */
public class MachineAccessDataCard extends BaseOverlay {
    private final TextView mTimeText;
    private final TextView mErrorText;
    private final TextView mTraceIdText;

    public MachineAccessDataCard(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTimeText = new TextView(context);
        mErrorText = new TextView(context);
        mTraceIdText = new TextView(context);
        content.addView(mTimeText);
        content.addView(mErrorText);
        content.addView(mTraceIdText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> cancel());
    }

    public MachineAccessDataCard setData(HyprAccessData accessData) {
        Date date = new Date(accessData.getAccessTimestamp());
        mTimeText.setText(DateFormat.getDateFormat(getContext()).format(date) + " "
                + DateFormat.getTimeFormat(getContext()).format(date));
        mErrorText.setText(accessData.getErrorCode() + " " + accessData.getErrorMessage());
        mTraceIdText.setText(GeneralUtils.formatTraceId(accessData.getTraceId()));
        return this;
    }

    /**
     * The action runs when the card is closed.
     */
    public MachineAccessDataCard setOnDismissAction(Runnable dismissAction) {
        setCancelAction(dismissAction);
        return this;
    }

    /**
     * Ends any animation still running on the card.
     */
    public void stop() {
        clearAnimation();
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return mTimeText;
    }
}
