/*
 * Search-result template that registers one SearchResultDelegate in its delegate manager. The
 * delegate is exposed so callers can set the highlight keyword.
 */
package app.search.template;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;

import app.recycler.adapter.BaseDelegateAdapter;

import app.search.item.SearchResultDelegate;

import java.util.List;

public final class SearchResultTemplate extends BaseDelegateAdapter<List<? extends SearchResult.SearchItemBean>> {

    public final SearchResultDelegate searchResultDelegate;

    public SearchResultTemplate() {
        searchResultDelegate = new SearchResultDelegate();
        // Registered in the constructor, so the delegate is in place before any row binds.
        delegateManager.addDelegate(searchResultDelegate);
    }

}
