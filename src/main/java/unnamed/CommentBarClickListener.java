/*
 * Forwards a click on a GameCommentBar to one callback of that bar's listener, chosen by branch: 0
 * calls onAbort, 1 calls onStart and 2 calls onEnd. The listener is read at click time, so a
 * listener attached or removed later is picked up. When the listener is null the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import app.share.ShareStateListener;
import com.brimemex.future.marble.moudle.allFuture.common.myview.GameCommentBar;

public final class CommentBarClickListener implements View.OnClickListener {
    // selects which of the bundled handlers runs
    public final int branch;
    /**
     * Every branch casts this to GameCommentBar, so it must be one.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                ShareStateListener abort = ((GameCommentBar) this.target).listener;
                if (abort != null) {
                    abort.onAbort();
                    return;
                }
                return;
            case 1:
                ShareStateListener start = ((GameCommentBar) this.target).listener;
                if (start != null) {
                    start.onStart();
                    return;
                }
                return;
            case 2:
                ShareStateListener end = ((GameCommentBar) this.target).listener;
                if (end != null) {
                    end.onEnd();
                    return;
                }
                return;
            default:
                // An unknown branch raises a NullPointerException.
                throw null;
        }
    }

    public CommentBarClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
