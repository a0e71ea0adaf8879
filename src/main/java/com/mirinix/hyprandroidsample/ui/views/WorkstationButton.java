package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidsample.R;

/**
 * One cell of the workstation grid: the workstation's name on a tile, selected when it is the
 * default workstation. A cell without a workstation stays blank.
 */
public class WorkstationButton extends RelativeLayout {
    private final TextView mButton;
    private String mDbId;

    public WorkstationButton(Context context) {
        super(context);
        mButton = new TextView(context);
        mButton.setId(R.id.button_workstation);
        mButton.setGravity(Gravity.CENTER);
        mButton.setVisibility(View.INVISIBLE);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(HyprMachineProfileData machine, boolean isDefault) {
        mDbId = machine.getDbId();
        mButton.setText(machine.getMachineDisplayName());
        mButton.setContentDescription(machine.getMachineDisplayName());
        mButton.setSelected(isDefault);
        mButton.setVisibility(View.VISIBLE);
    }

    public View getButton() {
        return mButton;
    }

    public String getDbId() {
        return mDbId;
    }
}
