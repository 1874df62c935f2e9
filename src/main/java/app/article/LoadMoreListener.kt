/*
 * Forwards the refresh layout's load-more event to the activity, passing its current commentFrom
 * as lastId; the RefreshLayout argument is not used.
 */
package app.article

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class LoadMoreListener(val activity: AllFutureH5ArticleActivity) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        activity.requestNativeData(false, lastId = activity.commentFrom)
    }
}
