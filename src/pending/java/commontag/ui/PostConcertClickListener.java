package commontag.ui;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.PostConcertActivity;

/**
 * Routes a view click to the same handler the item click uses, the time picker.
 */
public class PostConcertClickListener implements View.OnClickListener {

    private final PostConcertActivity activity;

    public PostConcertClickListener(PostConcertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTimePicker();
    }
}
