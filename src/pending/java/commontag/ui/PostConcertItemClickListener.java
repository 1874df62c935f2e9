/*
 * Opens the activity's time picker on any list item click, whatever the position or view.
 */
package commontag.ui;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.PostConcertActivity;

import app.widget.adapter.BaseQuickAdapter;

public class PostConcertItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final PostConcertActivity activity;

    public PostConcertItemClickListener(PostConcertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.showTimePicker();
    }
}
