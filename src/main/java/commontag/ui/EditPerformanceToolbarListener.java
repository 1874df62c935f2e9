/*
 * Maps the edit screen's toolbar taps onto the activity: left leaves, right saves, and the other
 * two are passed to the dispatcher.
 */
package commontag.ui;

import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public class EditPerformanceToolbarListener implements PartClickListener {

    private final EditPerformanceDetailActivity activity;

    public EditPerformanceToolbarListener(EditPerformanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftPartClick() {
        // The dialog shows only when content has changed and the screen is not an empty panel with
        // no initial list. Changed content with an empty panel and no initial list just finishes.
        if (activity.hasContentChanged() && !(activity.editorPanel.isEmpty() && !activity.hasInitialList)) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRightPartClick() {
        EditPerformanceDetailActivity.saveAndFinish(activity);
    }

    @Override
    public void onFunctionPartClick() {
        PartClickDispatcher.notifyFunctionPartClick(this);
    }

    @Override
    public void onRight2PartClick() {
        PartClickDispatcher.notifyRight2PartClick(this);
    }
}
