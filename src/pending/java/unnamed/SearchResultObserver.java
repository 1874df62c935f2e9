/*
 * LiveData observer that loads ChannelPageData into a ChannelSearchFragment owner's results list,
 * adapter, pageIndex and crl_result refresh layout. An empty response (totalElements below 1) is
 * handled the same way by both kinds: a placeholder TopicItem of item type 0, followed by the
 * page's moreTags, fills the list. Otherwise the page's list is appended and pageIndex takes the
 * page number. The refresh layout is then told whether more remain by comparing pageIndex with
 * totalPages. Kind 1 calls w and v on the layout, kind 0 calls r and q and signals
 * loadMoreComplete, and any other kind throws.
 */
package unnamed;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;

import java.util.List;

import app.channel.search.ChannelSearchFragment;
import app.channel.search.follow.model.ChannelPageData;
import app.common.adapter.CommonAdapter;
import app.scene.model.TopicItem;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object owner;

    public SearchResultObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 1 replaces the shown results, kind 0 appends a further page.
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // A null value fails at getTotalElements, before any of the "it" checks.
                ChannelPageData channelPageData = (ChannelPageData) value;
                ChannelSearchFragment channelSearchFragment = (ChannelSearchFragment) this.owner;
                // Clearing first means that, after either branch, the results list holds only this
                // response.
                channelSearchFragment.results.clear();
                // A totalElements of 0 counts as no match. The list then always holds at least the
                // placeholder, plus any moreTags.
                if (channelPageData.getTotalElements() < 1) {
                    List<TopicItem> results = channelSearchFragment.results;
                    TopicItem topicItem = new TopicItem();
                    topicItem.setItemType(0);
                    results.add(topicItem);
                    Intrinsics.checkNotNullExpressionValue(channelPageData, "it");
                    List<TopicItem> moreTags = channelPageData.getMoreTags();
                    Intrinsics.checkNotNullExpressionValue(moreTags, "it.moreTags");
                    results.addAll(moreTags);
                    ChannelSearchFragment.getAdapter(channelSearchFragment).setNewData(channelSearchFragment.results);
                    channelSearchFragment.pageIndex = channelPageData.getPage();
                    ((CommonRefreshLayout) channelSearchFragment._$_findCachedViewById(R.id.crl_result)).w();
                } else {
                    List<TopicItem> results = channelSearchFragment.results;
                    Intrinsics.checkNotNullExpressionValue(channelPageData, "it");
                    List<TopicItem> pageItems = channelPageData.getList();
                    Intrinsics.checkNotNullExpressionValue(pageItems, "it.list");
                    results.addAll(pageItems);
                    CommonAdapter adapter = ChannelSearchFragment.getAdapter(channelSearchFragment);
                    List<TopicItem> newItems = channelPageData.getList();
                    Intrinsics.checkNotNullExpressionValue(newItems, "list");
                    // The adapter receives p0.u.f.i applied to this page's list, not the results
                    // list filled above.
                    adapter.setNewData(p0.u.f.i(newItems));
                    channelSearchFragment.pageIndex = channelPageData.getPage();
                    // Worked case: page 3 of 3 gives 3 >= 3, so w is called, while page 2 of 3
                    // calls v(true).
                    if (channelSearchFragment.pageIndex >= channelPageData.getTotalPages()) {
                        ((CommonRefreshLayout) channelSearchFragment._$_findCachedViewById(R.id.crl_result)).w();
                    } else {
                        ((CommonRefreshLayout) channelSearchFragment._$_findCachedViewById(R.id.crl_result)).v(true);
                    }
                }
            } else {
                throw null;
            }
        } else {
            ChannelPageData channelPageData2 = (ChannelPageData) value;
            ChannelSearchFragment channelSearchFragment2 = (ChannelSearchFragment) this.owner;
            // Unlike kind 1, results are kept here and cleared only for an empty response, so
            // successive pages accumulate.
            if (channelPageData2.getTotalElements() < 1) {
                channelSearchFragment2.results.clear();
                List<TopicItem> results2 = channelSearchFragment2.results;
                TopicItem topicItem2 = new TopicItem();
                topicItem2.setItemType(0);
                results2.add(topicItem2);
                Intrinsics.checkNotNullExpressionValue(channelPageData2, "it");
                List<TopicItem> moreTags2 = channelPageData2.getMoreTags();
                Intrinsics.checkNotNullExpressionValue(moreTags2, "it.moreTags");
                results2.addAll(moreTags2);
                ChannelSearchFragment.getAdapter(channelSearchFragment2).setNewData(channelSearchFragment2.results);
                channelSearchFragment2.pageIndex = channelPageData2.getPage();
                ((CommonRefreshLayout) channelSearchFragment2._$_findCachedViewById(R.id.crl_result)).r();
            } else {
                List<TopicItem> results2 = channelSearchFragment2.results;
                Intrinsics.checkNotNullExpressionValue(channelPageData2, "it");
                List<TopicItem> pageItems2 = channelPageData2.getList();
                Intrinsics.checkNotNullExpressionValue(pageItems2, "it.list");
                results2.addAll(pageItems2);
                CommonAdapter adapter2 = ChannelSearchFragment.getAdapter(channelSearchFragment2);
                // The whole accumulated list goes to the adapter. For example, 20 items already
                // held plus a page of 10 gives 30.
                adapter2.setNewData(channelSearchFragment2.results);
                channelSearchFragment2.pageIndex = channelPageData2.getPage();
                // Same last-page test as kind 1. At or past the last page r is called, otherwise
                // q(true).
                if (channelSearchFragment2.pageIndex >= channelPageData2.getTotalPages()) {
                    ((CommonRefreshLayout) channelSearchFragment2._$_findCachedViewById(R.id.crl_result)).r();
                } else {
                    ((CommonRefreshLayout) channelSearchFragment2._$_findCachedViewById(R.id.crl_result)).q(true);
                }
            }
            // Runs after both branches of kind 0, so the adapter's load-more state is ended for
            // empty and non-empty pages alike.
            ChannelSearchFragment.getAdapter(channelSearchFragment2).loadMoreComplete();
        }
    }
}
