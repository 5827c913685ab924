/*
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration), which no registry
 * here serves: each row gets a thin offset on the sides getItemSidesIsHaveOffsets names (left, top,
 * right, bottom), and a line of the divider colour is drawn there.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int width;

    public Y_DividerItemDecoration(Context context, int orientation, @ColorInt int dividerColor) {
        paint.setColor(dividerColor);
        width = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? width : 0, sides[1] ? width : 0, sides[2] ? width : 0, sides[3] ? width : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (sides[0]) canvas.drawRect(left - width, top, left, bottom, paint);
            if (sides[1]) canvas.drawRect(left, top - width, right, top, paint);
            if (sides[2]) canvas.drawRect(right, top, right + width, bottom, paint);
            if (sides[3]) canvas.drawRect(left, bottom, right, bottom + width, paint);
        }
    }
}
