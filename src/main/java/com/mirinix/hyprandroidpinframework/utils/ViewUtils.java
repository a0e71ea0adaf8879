package com.mirinix.hyprandroidpinframework.utils;

import android.view.View;

public class ViewUtils {

    /**
     * Comparing two views to see if they overlap vertically
     */
    public static boolean isViewOverlappingVertical(View firstView, View secondView) {



        int[] location = new int[2];
        int[] location2 = new int[2];

        View left = firstView;
        View right = secondView;

        // Only the first view is measured, and its bottom edge uses the measured height rather
        // than the laid-out height.
        left.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        left.getLocationOnScreen(location);
        right.getLocationOnScreen(location2);

        // For example, a screen top of 100 and a height of 40 give a bottom of 140. That overlaps
        // any second view whose top is at or above 140.
        int leftBottom = location[1] + left.getMeasuredHeight();
        int rightTop = location2[1];
        if (leftBottom < rightTop) {
            return false;
        }
        // a zero bottom or top counts as no overlap
        return leftBottom != 0 && rightTop != 0;
    }

}
