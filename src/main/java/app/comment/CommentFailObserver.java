/*
 * On any comment error value, hides the loading indicator and shows the comment-failed toast,
 * using one shared INSTANCE.
 */
package app.comment;

import com.gartanex.future.marble.R;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

public final class CommentFailObserver<T> implements androidx.lifecycle.Observer {
    public static final CommentFailObserver INSTANCE = new CommentFailObserver<>();

    @Override
    public void onChanged(Object value) {
        CommonUtils.dismissLoading();
        AppUtils2.showFormattedToast(R.string.commentFail);
    }
}
