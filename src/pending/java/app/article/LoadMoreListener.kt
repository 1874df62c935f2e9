package app.article

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity

class LoadMoreListener(val activity: AllFutureH5ArticleActivity) : d.t.a.a.g.b {
    override fun onLoadMore(it: d.t.a.a.a.i) {
        // Passes false first and keeps the activity's current commentFrom.
        activity.requestNativeData(false, from = activity.commentFrom)
    }
}
