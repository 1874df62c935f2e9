/*
 * Binds a time picker dialog callback to the post-concert activity it serves.
 */
package commontag.ui;

import com.brimemex.future.marble.moudle.allFuture.common.activity.PostConcertActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.TimePickerDialog;

public class PostConcertTimePickerListener implements TimePickerDialog.PickerCallback {

    /**
     * Final and public, so it is set once at construction and can be read by other code.
     */
    public final PostConcertActivity activity;

    public PostConcertTimePickerListener(PostConcertActivity activity) {
        this.activity = activity;
    }
}
