/*
 * Runs a search page scoped to one category, whose commonTagId goes with every query. Each change
 * of the search box text starts a search on SearchViewModel. The result LiveData observer replaces
 * the list when a page-1 result arrives and appends any later page. Pull-to-refresh repeats the
 * search for the current text, and load-more asks for the page after the last result. Errors end
 * any refresh or load-more and show a toast, and views are found through a per-fragment cache that
 * is cleared when the view is destroyed.
 */
package search.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.widget.SearchRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryDisplayInfo;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrotro.fragmentation.SupportActivity;

import app.util.Logger;
import app.util.ResourceUtils;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.search.template.SearchResultTemplate;
import app.search.viewmodel.DoSearchSuspendLambdaKt;
import app.search.viewmodel.SearchViewModel;
import app.future.view.LottieRefreshFooter;
import app.future.view.LottieScaleHeader;
import app.util3.Utils;
import app.util4.AppUtils2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

import app.util6.CommonUtils;

public final class SearchFragment extends BaseFragment {
    /**
     * Holds the one KProperty handle that newInstance and getCategoryBean both pass to
     * categoryBeanDelegate, so index 0 must stay the categoryBean property.
     */
    public static final KProperty[] propertyReferences;
    public static final SearchFragmentCompanion Companion;
    /**
     * newInstance is the only shown place that sets this. Every search reads the category's
     * commonTagId through getCategoryBean, so the fragment should be made with newInstance.
     */
    public final ReadWriteProperty categoryBeanDelegate = new RequiredArgumentDelegate<>();
    public SearchViewModel viewModel;
    public SearchResultTemplate adapter;
    /**
     * Owned by the fragment and filled across pages. After a result arrives the adapter's items
     * point at this same list, so adding to it is what the adapter shows.
     */
    public final List<SearchResult.SearchItemBean> searchItems = new ArrayList<>();
    /**
     * Maps a view id to its View and is created on first lookup. It is cleared in onDestroyView so
     * views from a destroyed layout are not handed out again.
     */
    public SparseArray cachedViews;

    static {
        // Builds the property reference for "categoryBean" from its JVM getter signature, for use
        // as the delegate key.
        propertyReferences = new KProperty[]{Utils.createProxy(SearchFragment.class, "categoryBean", "getCategoryBean()Lcom/brimemex/future/marble/moudle/allFuture/template/v2/bean/CategoryBean;", 0)};
        Companion = new SearchFragmentCompanion((DefaultConstructorMarker) null);
    }

    /** The search page of a category (TemplateFeedFragment opens it); the category is its argument. */
    public static SearchFragment newInstance(CategoryBean categoryBean) {
        SearchFragment fragment = new SearchFragment();
        // Stores the category through the delegate under the same property reference that
        // getCategoryBean reads.
        fragment.categoryBeanDelegate.setValue(fragment, propertyReferences[0], categoryBean);
        return fragment;
    }

    /**
     * These static accessors let the anonymous listeners below reach the fragment's adapter, view
     * model, host activity and keyboard helper.
     */
    public static final SearchResultTemplate getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    public static final SearchViewModel getViewModel(SearchFragment fragment) {
        return fragment.viewModel;
    }

    public static final SupportActivity getHostActivity(SearchFragment fragment) {
        return fragment._mActivity;
    }

    public static final void hideKeyboard(SearchFragment fragment) {
        fragment.hideSoftInput();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((SearchRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setHeader(new LottieScaleHeader(_mActivity));
        LottieRefreshFooter footer = new LottieRefreshFooter(_mActivity);
        footer.setText(com.gartanex.future.marble.R.string.more_future);
        ((SearchRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setFooter(footer);
        ((SearchRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current box text and the category tag, so the next page
                // belongs to the same query as the pages already shown.
                SearchViewModel searchViewModel = getViewModel(SearchFragment.this);
                long commonTagId = SearchFragment.this.getCategoryBean().getCommonTagId().longValue();
                SearchLayout searchLayout = (SearchLayout) SearchFragment.this._$_findCachedViewById(R.id.layout_search);
                String query = searchLayout.getText();
                // Request the page following the last loaded result, 20 items per page
                int nextPage = searchViewModel.getLastResult().getPage() + 1;
                // For example, if the last result was page 2 this asks for page 3 with size 20.
                // Because its page is not 1, the observer appends the items and calls
                // finishLoadMore(true).
                DoSearchSuspendLambdaKt.doSearch(searchViewModel, commonTagId, query, nextPage, 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                SearchLayout searchLayout = (SearchLayout) SearchFragment.this._$_findCachedViewById(R.id.layout_search);
                CharSequence keyword = searchLayout.getText();
                // With an empty box there is nothing to refresh, so the refresh ends at once
                // instead of leaving the header in its refreshing state.
                if (keyword.length() > 0) {
                    SearchViewModel searchViewModel = getViewModel(SearchFragment.this);
                    long commonTagId = SearchFragment.this.getCategoryBean().getCommonTagId().longValue();
                    SearchLayout searchLayout2 = (SearchLayout) SearchFragment.this._$_findCachedViewById(R.id.layout_search);
                    // No page is passed here. In the observer, refresh is only finished in the
                    // page-1 branch or by the error observer.
                    searchViewModel.search(commonTagId, searchLayout2.getText());
                    return;
                }
                ((SmartRefreshLayout) refreshLayout).finishRefresh();
            }
        });
        SearchLayout layout_search = (SearchLayout) _$_findCachedViewById(R.id.layout_search);
        CategoryDisplayInfo displayInfo = this.getCategoryBean().getDisplayInfo();
        // The hint text comes from the category's display info, so each category can show its own
        // placeholder.
        layout_search.setHint(displayInfo.getSearchPlaceHolder());
        ((SearchLayout) _$_findCachedViewById(R.id.layout_search)).setSearchLayoutListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onRightTextClick(boolean isSearchMode) {
                // The right text closes the page only when the layout is not in search mode; in
                // search mode this listener does nothing.
                if (!isSearchMode) {
                    SearchFragment.getHostActivity(SearchFragment.this).onBackPressed();
                }

            }

            @Override
            public void onSearch(String text) {
                // Only hides the keyboard. Searches are started from onSearchTextChanged, not here.
                SearchFragment.hideKeyboard(SearchFragment.this);
            }

            @Override
            public void onSearchTextChanged(String text) {
                // The keyword is cleared first, so a result that lands after the box was emptied
                // is dropped by the observer.
                if (TextUtils.isEmpty(text)) {
                    SearchFragment.getAdapter(SearchFragment.this).searchResultDelegate.keyword = "";
                    TextView noResult = (TextView) SearchFragment.this._$_findCachedViewById(R.id.no_result);
                    noResult.setVisibility(View.GONE);
                    // The adapter gets a new empty list rather than a cleared searchItems.
                    // searchItems keeps its old entries until the next page-1 result clears it.
                    List list = new ArrayList();
                    SearchFragment.getAdapter(SearchFragment.this).items = list;
                    SearchFragment.getAdapter(SearchFragment.this).notifyDataSetChanged();
                } else {
                    // The keyword is set before the search starts, so the observer accepts the
                    // result it produces.
                    SearchFragment.getAdapter(SearchFragment.this).searchResultDelegate.keyword = text;
                    SearchViewModel searchViewModel = SearchFragment.getViewModel(SearchFragment.this);
                    Long commonTagId = SearchFragment.this.getCategoryBean().getCommonTagId();
                    searchViewModel.search(commonTagId, text);
                }

            }

            @Override
            public void onFocusChange(boolean isFocus) {
            }
        });
        this.adapter = new SearchResultTemplate();
        RecyclerView searchResultView = (RecyclerView) _$_findCachedViewById(R.id.search_result);
        // false keeps the items in normal order.
        searchResultView.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        searchResultView = (RecyclerView) _$_findCachedViewById(R.id.search_result);
        SearchResultTemplate searchAdapter = this.adapter;
        searchResultView.setAdapter(searchAdapter);

        // Opens the clicked result's link
        final class ItemClickListener extends Lambda implements Function2 {
            ItemClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object itemView) {
                // The position indexes whatever list the adapter currently holds, which is
                // searchItems or the empty list set on clearing.
                int index = ((Number) position).intValue();
                SearchResult.SearchItemBean itemBean = (SearchResult.SearchItemBean) ((List) SearchFragment.getAdapter(SearchFragment.this).items).get(index);
                SearchFragment.this.hideSoftInput();
                // The clicked item's action is passed to SchemeHandler, with FROM_OTHERS as its
                // source.
                SchemeHandler.getInstance().handleLink(itemBean.getAction(), true, SchemeHandler.FROM_OTHERS);
                return Unit.INSTANCE;
            }
        }
        CommonUtils.setItemClickListener((RecyclerView) _$_findCachedViewById(R.id.search_result), new ItemClickListener());
        SearchLayout layout_search2 = (SearchLayout) _$_findCachedViewById(R.id.layout_search);
        // The keyboard is raised on the search field as soon as the page is built, so the user can
        // type at once.
        this.showSoftInput(layout_search2.getEditText());
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // Scoping the provider to this fragment returns the same SearchViewModel instance for it
        // across configuration changes.
        this.viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        SearchViewModel searchViewModel = this.viewModel;

        // Observing with the view lifecycle owner detaches this observer when the view is
        // destroyed, so it never touches the cached views of a dead layout.
        searchViewModel.getResult().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                SearchResult it = (SearchResult) value;
                // Results that arrive while the keyword is empty are ignored; see onSearchTextChanged.
                if (!TextUtils.isEmpty(SearchFragment.getAdapter(SearchFragment.this).searchResultDelegate.keyword)) {
                    List<SearchResult.SearchItemBean> list;
                    TextView noResult;
                    // A null result or a null list leaves searchItems as it is, but the no-result
                    // label below is still updated from it.
                    if (it != null) {
                        List<SearchResult.SearchItemBean> resultList = it.getList();
                        if (resultList != null) {
                            list = resultList;
                            // A page-1 result is a fresh search, so it replaces the list and ends
                            // a pull-to-refresh.
                            if (it.getPage() == 1) {
                                SearchFragment.this.searchItems.clear();
                                SearchFragment.this.searchItems.addAll(list);
                                SearchFragment.getAdapter(SearchFragment.this).items = SearchFragment.this.searchItems;
                                SearchFragment.getAdapter(SearchFragment.this).notifyDataSetChanged();
                                ((SearchRefreshLayout) SearchFragment.this._$_findCachedViewById(R.id.refreshLayout)).finishRefresh(true);
                            } else {
                                SearchFragment.this.searchItems.addAll(list);
                                SearchFragment.getAdapter(SearchFragment.this).items = SearchFragment.this.searchItems;
                                // The insert range starts at the old size. For example, with 20
                                // items shown and 20 new ones, the size becomes 40, so 20 items
                                // are inserted from index 20.
                                SearchFragment.getAdapter(SearchFragment.this).notifyItemRangeInserted(SearchFragment.this.searchItems.size() - list.size(), list.size());
                                ((SearchRefreshLayout) SearchFragment.this._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(true);
                            }
                        }
                    }

                    // The label is set from the merged list, so an empty later page still shows
                    // the earlier items and no label.
                    if (SearchFragment.this.searchItems.isEmpty()) {
                        noResult = (TextView) SearchFragment.this._$_findCachedViewById(R.id.no_result);
                        noResult.setVisibility(View.VISIBLE);
                    } else {
                        noResult = (TextView) SearchFragment.this._$_findCachedViewById(R.id.no_result);
                        noResult.setVisibility(View.GONE);
                    }

                }
            }
        });
        searchViewModel = this.viewModel;

        // Both load-more and refresh are ended as failed, because the error does not say which of
        // them was running. The same server-error toast is shown for every error.
        searchViewModel.getError().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                String it = (String) value;
                ((SearchRefreshLayout) SearchFragment.this._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
                ((SearchRefreshLayout) SearchFragment.this._$_findCachedViewById(R.id.refreshLayout)).finishRefresh(false);
                AppUtils2.showToast(ResourceUtils.getString(com.gartanex.future.marble.R.string.server_error));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being restored. If the box still holds text, the
        // search is run again to fill the list.
        if (savedInstanceState != null) {
            Logger.debug("dev_test", "AllFutureSearchFragment onViewCreated called");
            SearchLayout layout_search = (SearchLayout) _$_findCachedViewById(R.id.layout_search);
            CharSequence text = layout_search.getText();
            if (text.length() > 0) {
                SearchViewModel viewModel = this.viewModel;
                long commonTagId = this.getCategoryBean().getCommonTagId().longValue();
                SearchLayout layout_search2 = (SearchLayout) _$_findCachedViewById(R.id.layout_search);
                viewModel.search(commonTagId, layout_search2.getText());
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard, so it does not stay open after the page's views are gone.
        this.hideSoftInput();
        SparseArray viewCache = this.cachedViews;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    /**
     * A miss calls findViewById on the root and stores the result, even when it is null, so an id
     * not yet found is looked up again on the next call. It returns null while the fragment has no
     * view.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }

        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(viewId);
                this.cachedViews.put(viewId, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids (refreshLayout, layout_search, search_result, no_result)
        // the lookups above expect.
        return com.gartanex.future.marble.R.layout.fragment_all_future_search;
    }

    /**
     * Reads through the delegate with the same property reference that newInstance used to store
     * the value.
     */
    public final CategoryBean getCategoryBean() {
        return (CategoryBean) categoryBeanDelegate.getValue(this, propertyReferences[0]);
    }

    /**
     * Companion holder with no members, built once in the static block.
     */
    public static final class SearchFragmentCompanion {
        public SearchFragmentCompanion(DefaultConstructorMarker marker) {
        }
    }
}
