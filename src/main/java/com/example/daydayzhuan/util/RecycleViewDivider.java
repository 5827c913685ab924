/*
 * Row divider for a list view, drawn with the orientation and color given to the constructor. The
 * base class asks getItemSidesIsHaveOffsets for each item, and this override gives the same answer
 * for every position: only the bottom side gets a line.
 */
package com.example.daydayzhuan.util;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class RecycleViewDivider extends Y_DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation, @ColorInt int dividerColor) {
        super(context, orientation, dividerColor);
    }

    /**
     * pos is ignored, so the first row gets no top line and the last row still gets one below it.
     */
    @Override
    public boolean[] getItemSidesIsHaveOffsets(int pos) {
        //注意左上右下
        boolean[] bools = new boolean[]{
                false, false, false, true
        };
        return bools;
    }
}
