package app.common.adapter.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * A touch listener for a RecyclerView bound to a BaseQuickAdapter: a tap on a row gives
 * onItemClick, a tap on one of the row's views registered with addOnClickListener gives
 * onItemChildClick (while that view is enabled), and long presses the long-click variants.
 * Positions are data positions (the header row is not counted); header, footer, empty and
 * load-more rows are ignored.
 */
public abstract class ItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW
                || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder2) {
            BaseViewHolder2 quickHolder = (BaseViewHolder2) holder;
            for (Integer id : longPress ? quickHolder.getItemChildLongClickViewIds() : quickHolder.getChildClickViewIds()) {
                View childView = quickHolder.getView(id);
                if (childView != null && childView.isShown() && childView.isEnabled() && inside(childView, e)) {
                    if (longPress) {
                        onItemChildLongClick(adapter, childView, position);
                    } else {
                        onItemChildClick(adapter, childView, position);
                    }
                    return;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, child, position);
        } else {
            onItemClick(adapter, child, position);
        }
    }

    private static boolean inside(View view, MotionEvent e) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }
}
