/*
 * Layout listener that keeps the article's content list scrolled to a fixed item near the top each
 * time the layout changes. It does this only until the shared boolean cell is set. That cell is
 * written from outside this class; once its element is true, later layout changes leave the scroll
 * position alone.
 */
package app.article;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.RecyclerViewForWebHorizontalScroll;

import app.util.ResourceUtils;
import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AllFutureH5ArticleActivity activity;
    public final Ref.BooleanRef touched;

    public ContentLayoutChangeListener(final AllFutureH5ArticleActivity activity, final Ref.BooleanRef touched) {
        this.activity = activity;
        this.touched = touched;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // stop repositioning once the content has been touched
        if (!this.touched.element) {
            RecyclerViewForWebHorizontalScroll rvScroll = this.activity.findViewById(R.id.content_rec);
            Intrinsics.checkNotNullExpressionValue(rvScroll, "content_rec");
            // The target item is 2 when refresh is disabled and 1 otherwise. The offset is minus
            // 44dp minus the header offset: at density 2, 44dp is 88px, and a 100px header gives
            // -188.
            AppUtils2.scrollToTopPosition(rvScroll, this.activity.isRefreshDisabled() ? 2 : 1, -ResourceUtils.dpToPxInt(44.0f) - this.activity.getHeaderOffset(), null, 4);
        }
    }

}
