/*
 * Click handler that runs the moreListener callback of the SubCommentAdapter it was built with,
 * and does nothing when that field is null.
 */
package app.comment.reply;

import android.view.View;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    public final SubCommentAdapter parentAdapter;

    public ActionClickListener(SubCommentAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function0<Unit> listener;
        // The field is read when the click happens, so a listener assigned after this object was
        // built still fires.
        if (parentAdapter.moreListener != null && (listener = parentAdapter.moreListener) != null) {
            listener.invoke();
        }
    }
}
