/*
 * Keeps a load-more footer's state and applies it to a view holder by toggling three views:
 * loading, load failed and load end.
 */
package d.b.a.a.a.a.c.g.a.a.loadmore;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseViewHolder2;

public abstract class LoadMoreFooter {
    /**
     * State codes 1 to 4, starting at 1; updateViews must run again after a change for the views
     * to follow.
     */
    public int state = 1;

    /**
     * Starts false and is not read by updateViews.
     */
    public boolean enabled = false;

    public void updateViews(BaseViewHolder2 holder) {
        // States 2, 3 and 4 each pass true to exactly one view and false to the other two; state 1
        // passes false to all three; any other value changes nothing.
        switch (this.state) {
            case 1:
                // 初始默认隐藏
                holder.setGone(R.id.load_more_loading_view, false);
                holder.setGone(R.id.load_more_load_fail_view, false);
                holder.setGone(R.id.load_more_load_end_view, false);
                break;
            case 2:
                // 正在加载
                holder.setGone(R.id.load_more_loading_view, true);
                holder.setGone(R.id.load_more_load_fail_view, false);
                holder.setGone(R.id.load_more_load_end_view, false);
                break;
            case 3:
                // 加载失败
                holder.setGone(R.id.load_more_loading_view, false);
                holder.setGone(R.id.load_more_load_fail_view, true);
                holder.setGone(R.id.load_more_load_end_view, false);
                break;
            case 4:
                // 加载完全结束
                holder.setGone(R.id.load_more_loading_view, false);
                holder.setGone(R.id.load_more_load_fail_view, false);
                holder.setGone(R.id.load_more_load_end_view, true);
                break;
            default:
                break;
        }
    }

}
