/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
 * serves: a layout around one list. A drag down while the list is at its top starts a refresh, a
 * drag up while it is at its end starts a load; neither starts again until its finish call.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean atTop;
    private boolean atEnd;
    private float downY;
    private Boolean lastFinishSuccess;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        lastFinishSuccess = success;
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
        lastFinishSuccess = success;
    }

    /** How the last refresh or load ended: null while one runs or before any has ended. */
    public Boolean getLastFinishSuccess() {
        return lastFinishSuccess;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View list = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTop = !list.canScrollVertically(-1);
            atEnd = !list.canScrollVertically(1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Decides from the up event's distance from the down event only, with no drag
            // animation, unlike the library, which follows the move events.
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && atTop && !refreshing && refreshListener != null) {
                refreshing = true;
                lastFinishSuccess = null;
                refreshListener.onRefresh(this);
            } else if (dy < -slop && atEnd && !loading && loadMoreListener != null) {
                loading = true;
                lastFinishSuccess = null;
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
