package app.common.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows are swiped by a SwipeItemCallback: the adapter draws the swipe
 * itself in onChildDraw (dx is the finger's offset) and settles the row in onSwipeReleased.
 */
public abstract class BaseSwipeAdapter<T, K extends BaseViewHolder2> extends BaseQuickAdapter<T, K> {

    public BaseSwipeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseSwipeAdapter(List<T> data) {
        super(data);
    }

    public void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dx, float dy, boolean isCurrentlyActive) {
    }

    public void onSwipeReleased(RecyclerView.ViewHolder viewHolder) {
    }
}
