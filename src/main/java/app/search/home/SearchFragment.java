/*
 * Search screen that takes typed or history keywords, asks SearchViewModel for paged results in
 * the selected city, and shows them in one list of channels, nodes and activities. Input callbacks
 * set in initView turn keywords into requests; observers set in initData take each result page and
 * rebuild or extend dataList, which the adapter shares as its items. The adapter's keyword gates
 * result handling, so pages that arrive after the text is cleared change nothing. History records
 * are loaded, shown as tags, saved on search or click, and deleted after a confirm dialog, with
 * analytics events reported along the way.
 */
package app.search.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;
import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zalrotro.fragmentation.SupportActivity;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.page.Analytics;
import app.page.JsonPair;
import app.future.view.LottieScaleHeader;
import app.city.search.list.CitySearchAdapter;
import app.city.search.model.item.ActivityItem;
import app.city.search.model.item.ChannelBean;
import app.city.search.model.item.CityGroup;
import app.city.search.model.item.CityTag;
import app.home.search.model.item.HistoryResponse;
import app.home.search.model.item.KeywordRequest;
import app.city.search.model.item.NodeBean;
import app.home.search.model.item.PagedRequest;
import app.city.search.model.item.RangeContainer;
import app.home.search.model.item.SearchPage;
import app.home.search.viewmodel.DeleteRecordJob;
import app.home.search.viewmodel.DoSearchJob;
import app.home.search.viewmodel.SearchViewModel;
import app.search.widget.LoadingHeaderView;
import app.ui.share.BaseFragment;
import ui.flow.layout.FlowLayout;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util3.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragment extends BaseFragment {
    /**
     * The Companion holds no state; only its constructor is defined here.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Assigned only in initView; getAdapter throws if it is read before then.
     */
    public CitySearchAdapter adapter;
    /**
     * Flattened results in display order (channels, then nodes, then activities); the adapter's
     * items point at this same list, so changing it changes what the adapter shows.
     */
    public final List<RangeContainer> dataList = new ArrayList();
    /**
     * History keywords shown as tags; tag clicks index into it by position, so it must match what
     * the tag layout was given.
     */
    public List<String> historyList = new ArrayList();
    /**
     * Only the activity rows from all pages loaded so far, counted against totalElements to decide
     * whether more pages exist.
     */
    public final ArrayList<ActivityItem> infoList = new ArrayList<>();
    /**
     * Page name put on each analytics event sent from this screen.
     */
    public final String pageName = "search";
    /**
     * Created in initData; getViewModel throws if read before then.
     */
    public SearchViewModel viewModel;
    /**
     * Cache of views by id, created lazily by _$_findCachedViewById and cleared in onDestroyView.
     */
    public SparseArray cachedViews;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Reads the adapter for the listeners, and throws UninitializedPropertyAccessException instead
     * of returning null when initView has not set it yet.
     */
    public static final CitySearchAdapter getAdapter(SearchFragment fragment) {
        CitySearchAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Same guard as getAdapter, for the view model set in initData.
     */
    public static final SearchViewModel getViewModel(SearchFragment fragment) {
        SearchViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    /**
     * Host activity, used by the cancel action to go back.
     */
    public static final SupportActivity getHostActivity(SearchFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Lets the search callbacks close the keyboard through the inherited hideSoftInput.
     */
    public static final void hideKeyboard(SearchFragment fragment) {
        fragment.hideSoftInput();
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_all_future_home_search;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProvider(this) ties the view model to this fragment, so it survives
        // configuration changes while the fragment lives.
        ViewModel baseModel = new ViewModelProvider(this).get(SearchViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseModel, "ViewModelProvider(this).\u2026rchViewModel::class.java)");
        (this.viewModel = (SearchViewModel) baseModel).getPageLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                SearchPage searchPage = (SearchPage) o;
                // An empty keyword means the text was cleared, so a page arriving late is dropped
                // instead of filling the list again.
                if (!TextUtils.isEmpty(getAdapter(SearchFragment.this).keyword)) {
                    Intrinsics.checkNotNullExpressionValue(searchPage, "it");
                    // Page 1 is a fresh search and replaces everything; any other page is appended
                    // below the current rows.
                    if (searchPage.getPage() == 1) {
                        SearchFragment.this.dataList.clear();
                        SearchFragment.this.infoList.clear();
                        SearchFragment.this.infoList.addAll(searchPage.getInfoList());
                        List<ChannelBean> channelList = searchPage.getChannelList();
                        Intrinsics.checkNotNullExpressionValue(channelList, "it.channelList");
                        // Channels go in first, then nodes, then activities; the click handler
                        // reads rows back from this list by position.
                        SearchFragment.this.dataList.addAll(channelList);
                        List<NodeBean> nodeList = searchPage.getNodeList();
                        Intrinsics.checkNotNullExpressionValue(nodeList, "it.nodeList");
                        SearchFragment.this.dataList.addAll(nodeList);
                        List<ActivityItem> pageInfoList = searchPage.getInfoList();
                        Intrinsics.checkNotNullExpressionValue(pageInfoList, "it.infoList");
                        SearchFragment.this.dataList.addAll(pageInfoList);
                        CitySearchAdapter baseAdapter = getAdapter(SearchFragment.this);
                        SearchFragment fragment = SearchFragment.this;
                        // The same list object is assigned, so notifyDataSetChanged makes the
                        // adapter redraw from the rebuilt contents.
                        baseAdapter.items = fragment.dataList;
                        getAdapter(fragment).notifyDataSetChanged();
                        // More data exists only if fewer activity rows are held than totalElements
                        // and the current page is below totalPages; e.g. 30 of 45 on page 1 of 2
                        // keeps load-more on.
                        if (SearchFragment.this.infoList.size() < searchPage.getTotalElements()
                                && searchPage.getPage() < searchPage.getTotalPages()) {
                            ((CommonRefreshLayout) SearchFragment.this._$_findCachedViewById(R$id.refreshLayout)).finishRefresh(true);
                        } else {
                            ((CommonRefreshLayout) SearchFragment.this._$_findCachedViewById(R$id.refreshLayout)).finishRefreshWithNoMoreData();
                        }
                    } else {
                        // Later pages carry only activity rows, so only they are appended to both
                        // lists.
                        SearchFragment.this.infoList.addAll(searchPage.getInfoList());
                        List<ActivityItem> pageInfoList = searchPage.getInfoList();
                        Intrinsics.checkNotNullExpressionValue(pageInfoList, "it.infoList");
                        SearchFragment.this.dataList.addAll(pageInfoList);
                        CitySearchAdapter baseAdapter = getAdapter(SearchFragment.this);
                        SearchFragment fragment = SearchFragment.this;
                        // The inserted range starts at the size before this page: e.g. 35 rows
                        // plus 30 new gives size 65, start 35, count 30.
                        baseAdapter.items = fragment.dataList;
                        // Only the range covering the appended items is reported as inserted, not
                        // the whole list.
                        getAdapter(fragment).notifyItemRangeInserted(
                                SearchFragment.this.dataList.size() - searchPage.getInfoList().size(),
                                searchPage.getInfoList().size());
                        // Paging also stops after page 10: with page 10 of 12 and rows still
                        // missing, load-more is closed with no more data.
                        if (SearchFragment.this.infoList.size() < searchPage.getTotalElements()
                                && searchPage.getPage() < searchPage.getTotalPages()
                                && searchPage.getPage() < 10) {
                            ((CommonRefreshLayout) SearchFragment.this._$_findCachedViewById(R$id.refreshLayout)).finishLoadMore(true);
                        } else {
                            ((CommonRefreshLayout) SearchFragment.this._$_findCachedViewById(R$id.refreshLayout)).finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Ids of this page only are sent with the sugshow event, activity ids in one
                    // field and node and channel ids together in the other.
                    ArrayList<String> activityIds = new ArrayList<>();
                    ArrayList<String> tagIds = new ArrayList<>();
                    List<ActivityItem> pageInfoList = searchPage.getInfoList();
                    Intrinsics.checkNotNullExpressionValue(pageInfoList, "it.infoList");
                    for (ActivityItem info : pageInfoList) {
                        Intrinsics.checkNotNullExpressionValue(info, "info");
                        activityIds.add(info.getActivityId().toString());
                    }
                    List<NodeBean> nodeList = searchPage.getNodeList();
                    Intrinsics.checkNotNullExpressionValue(nodeList, "it.nodeList");
                    for (NodeBean info : nodeList) {
                        Intrinsics.checkNotNullExpressionValue(info, "info");
                        tagIds.add(info.getId().toString());
                    }
                    List<ChannelBean> channelList = searchPage.getChannelList();
                    Intrinsics.checkNotNullExpressionValue(channelList, "it.channelList");
                    for (ChannelBean info : channelList) {
                        Intrinsics.checkNotNullExpressionValue(info, "info");
                        tagIds.add(info.getId().toString());
                    }
                    JsonPair[] params = new JsonPair[2];
                    Intrinsics.checkNotNullParameter(activityIds, "list");
                    Intrinsics.checkNotNullParameter(",", "seprator");
                    // Joins the ids with commas and no trailing comma, since the last index adds
                    // an empty separator: ids 7 and 9 give "7,9", and no ids give "".
                    int activityIndex = 0;
                    String activityIdText = "";
                    for (Object id : activityIds) {
                        activityIdText = Utils.newBuilder(activityIdText).append(id.toString())
                                .append(activityIndex == activityIds.size() - 1 ? "" : ",").toString();
                        activityIndex++;
                    }
                    params[0] = new JsonPair("activeID", activityIdText);
                    Intrinsics.checkNotNullParameter(tagIds, "list");
                    Intrinsics.checkNotNullParameter(",", "seprator");
                    int tagIndex = 0;
                    String tagIdText = "";
                    for (Object id : tagIds) {
                        tagIdText = Utils.newBuilder(tagIdText).append(id.toString())
                                .append(tagIndex == tagIds.size() - 1 ? "" : ",").toString();
                        tagIndex++;
                    }
                    params[1] = new JsonPair("tagID", tagIdText);
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Sends a sugshow event for the page with the two joined id strings as its
                    // parameters.
                    if ("search".length() != 0) {
                        Analysis analysis = Utils.createAnalysis("search", "sugshow");
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        for (int i = 0; i < 2; i++) {
                            JsonPair jsonPair = params[i];
                            paramMap.put(jsonPair.key, jsonPair.value);
                        }
                        analysis.setParam(paramMap);
                        Analytics.instance.report(analysis);
                    }
                    // The no-result label follows dataList, so it is shown only when the combined
                    // list is empty after this page.
                    if (SearchFragment.this.dataList.isEmpty()) {
                        TextView noResult = (TextView) SearchFragment.this._$_findCachedViewById(R$id.no_result);
                        Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                        noResult.setVisibility(View.VISIBLE);
                    } else {
                        TextView noResult = (TextView) SearchFragment.this._$_findCachedViewById(R$id.no_result);
                        Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                        noResult.setVisibility(View.GONE);
                    }
                }
            }
        });
        SearchViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Each records response replaces the whole history list, so the tags shown always match
        // the latest load.
        viewModel2.getRecordsLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                HistoryResponse response = (HistoryResponse) o;
                SearchFragment.this.historyList.clear();
                List<String> history = SearchFragment.this.historyList;
                Intrinsics.checkNotNullExpressionValue(response, "it");
                List<String> recordList = response.getRecordList();
                Intrinsics.checkNotNullExpressionValue(recordList, "it.recordList");
                history.addAll(recordList);
                // With no records the history panel is hidden, and the tag layout keeps its old
                // adapter.
                if (SearchFragment.this.historyList.size() == 0) {
                    LinearLayout historyLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(R$id.ll_history);
                    Intrinsics.checkNotNullExpressionValue(historyLayout, "ll_history");
                    historyLayout.setVisibility(View.GONE);
                } else {
                    LinearLayout historyLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(R$id.ll_history);
                    Intrinsics.checkNotNullExpressionValue(historyLayout, "ll_history");
                    historyLayout.setVisibility(View.VISIBLE);
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) SearchFragment.this._$_findCachedViewById(R$id.tag_flow_layout);
                    Intrinsics.checkNotNullExpressionValue(tagFlowLayout, "tag_flow_layout");
                    // A new adapter is built on each non-empty load, so the tag layout redraws
                    // from the updated list.
                    tagFlowLayout.setAdapter(new TagHistoryAdapter(SearchFragment.this, SearchFragment.this.historyList));
                }
            }
        });
        SearchViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Search failures stop both spinners as failed (branch 0 of HomeSearchObserver).
        viewModel3.getErrorMessageLiveData().observe(this, new HomeSearchObserver<>(0, this));
        SearchViewModel viewModel4 = this.viewModel;
        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A history load failure hides the history panel (branch 1).
        viewModel4.getRecordErrorLiveData().observe(this, new HomeSearchObserver<>(1, this));
        SearchViewModel viewModel5 = this.viewModel;
        if (viewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Loads the history once the observers are registered, so the first result is not missed.
        viewModel5.loadRecord(new CityGroup());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CommonRefreshLayout commonRefreshLayout = (CommonRefreshLayout) _$_findCachedViewById(R$id.refreshLayout);
        SupportActivity activity = this._mActivity;
        Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
        // Pull-to-refresh shows an animated header built from the host activity.
        commonRefreshLayout.setHeader(new LottieScaleHeader(activity));
        SupportActivity footerActivity = this._mActivity;
        // The load-more footer shows a fixed text resource while the next page loads.
        LoadingHeaderView footer = new LoadingHeaderView(footerActivity);
        footer.setText(com.gartanex.future.marble.R.string.more_future);
        ((CommonRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).setFooter(footer);
        ((CommonRefreshLayout) _$_findCachedViewById(R$id.refreshLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                PagedRequest request = new PagedRequest();
                request.setName(getAdapter(SearchFragment.this).keyword);
                City city = LocationManager2.getInstance().selectedLocation;
                Intrinsics.checkNotNullExpressionValue(city, "LocationManager.getInstance().selectedLocation");
                request.setCityName(city.getName());
                SearchViewModel searchViewModel = getViewModel(SearchFragment.this);
                Intrinsics.checkNotNullParameter(request, "request");
                request.setPage(searchViewModel.getPage() + 1);
                // Load-more always asks for 30 rows per page.
                request.setSize(30);
                // The job runs in the view model's coroutine scope, so it is cancelled when the
                // view model is cleared and not tied to this view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> new DoSearchJob(searchViewModel, request).run(continuation));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                PagedRequest request = new PagedRequest();
                request.setName(getAdapter(SearchFragment.this).keyword);
                City city = LocationManager2.getInstance().selectedLocation;
                Intrinsics.checkNotNullExpressionValue(city, "LocationManager.getInstance().selectedLocation");
                request.setCityName(city.getName());
                getViewModel(SearchFragment.this).search(request);
            }
        });
        ((SearchLayout) _$_findCachedViewById(R$id.layout_search)).setSearchLayoutListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onSearch(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                hideKeyboard(SearchFragment.this);
                KeywordRequest request = new KeywordRequest();
                request.setName(text);
                getViewModel(SearchFragment.this).saveRecord(request);
            }

            @Override
            public void onSearchTextChanged(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                // Clearing the text resets the keyword first, so late pages are dropped, then
                // empties the list and reloads history for the panel.
                if (TextUtils.isEmpty(text)) {
                    getAdapter(SearchFragment.this).setKeyword("");
                    TextView noResult = (TextView) SearchFragment.this._$_findCachedViewById(R$id.no_result);
                    Intrinsics.checkNotNullExpressionValue(noResult, "no_result");
                    noResult.setVisibility(View.GONE);
                    ArrayList emptyList = new ArrayList<>();
                    // A new empty list is used, so dataList keeps its old rows until the next page
                    // 1 replaces them.
                    getAdapter(SearchFragment.this).items = emptyList;
                    getAdapter(SearchFragment.this).notifyDataSetChanged();
                    getViewModel(SearchFragment.this).loadRecord(new CityGroup());
                } else {
                    // Non-empty text hides history and sets the keyword before searching, so the
                    // page observer accepts the results.
                    LinearLayout historyLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(R$id.ll_history);
                    Intrinsics.checkNotNullExpressionValue(historyLayout, "ll_history");
                    historyLayout.setVisibility(View.GONE);
                    getAdapter(SearchFragment.this).setKeyword(text);
                    ((CommonRefreshLayout) SearchFragment.this._$_findCachedViewById(R$id.refreshLayout))
                            .setRefreshState(RefreshState.Refreshing);
                    // Each request carries the city from LocationManager2, so results match the
                    // current location.
                    PagedRequest request = new PagedRequest();
                    request.setName(text);
                    City city = LocationManager2.getInstance().selectedLocation;
                    Intrinsics.checkNotNullExpressionValue(city, "LocationManager.getInstance().selectedLocation");
                    request.setCityName(city.getName());
                    getViewModel(SearchFragment.this).search(request);
                }
            }

            @Override
            public void onRightTextClick(boolean isSearchMode) {
                // Only when isSearchMode is false does cancel leave the screen and report "cancel".
                if (!isSearchMode) {
                    // Leaves the screen first, then sends the cancel event with no parameters.
                    getHostActivity(SearchFragment.this).onBackPressed();
                    String pageName = SearchFragment.this.pageName;
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if (pageName != null && pageName.length() != 0) {
                        Analysis analysis = Utils.createAnalysis(pageName, "cancel");
                        Analytics.instance.report(analysis);
                    }
                }
            }

            @Override
            public void onFocusChange(boolean isFocus) {
            }
        });
        // Created here and read through getAdapter by every listener and observer, so those must
        // not fire before this line.
        this.adapter = new SearchAdapter();
        RecyclerView search_result = (RecyclerView) _$_findCachedViewById(R$id.search_result);
        Intrinsics.checkNotNullExpressionValue(search_result, "search_result");
        // The results scroll in one vertical, non-reversed column.
        search_result.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        RecyclerView search_result2 = (RecyclerView) _$_findCachedViewById(R$id.search_result);
        Intrinsics.checkNotNullExpressionValue(search_result2, "search_result");
        CitySearchAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        search_result2.setAdapter(adapter2);
        CitySearchAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Handles a click on a search result: records the keyword, reports the click and opens the item's link
        final class ItemClickHandler extends Lambda implements Function1 {
            /**
             * super(1) gives this function an arity of one: the clicked row position.
             */
            public ItemClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // Each click first saves the current keyword as a history record, whatever the row
                // type.
                int position = ((Number) value).intValue();
                KeywordRequest request = new KeywordRequest();
                request.setName(getAdapter(SearchFragment.this).keyword);
                getViewModel(SearchFragment.this).saveRecord(request);
                SearchFragment fragment = SearchFragment.this;
                // Rows are read back from the adapter's items by position, which match dataList
                // after a page is shown.
                RangeContainer item = (RangeContainer) ((List) getAdapter(fragment).items).get(position);
                try {
                    // One counter serves the report loops; only one branch runs and each has one
                    // parameter, so every loop runs once.
                    int i = 0;
                    if (item instanceof ChannelBean) {
                        // Channel rows open their link before reporting sugclick with the category
                        // id; activity and node rows report first.
                        SchemeHandler.getInstance().handleLink(((ChannelBean) item).getAction(), true, SchemeHandler.FROM_OTHERS);
                        String pageName = fragment.pageName;
                        JsonPair[] params = {new JsonPair("CategoryID",
                                String.valueOf(((ChannelBean) item).getCategoryId().longValue()))};
                        Intrinsics.checkNotNullParameter(params, "params");
                        if (pageName != null && pageName.length() != 0) {
                            Analysis analysis = Analytics.createAnalysis();
                            analysis.setPageName(pageName);
                            analysis.setActionType("sugclick");
                            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                            for (; i < 1; i++) {
                                JsonPair jsonPair = params[i];
                                paramMap.put(jsonPair.key, jsonPair.value);
                            }
                            analysis.setParam(paramMap);
                            Analytics.instance.report(analysis);
                        }
                    } else if (item instanceof ActivityItem) {
                        String pageName = fragment.pageName;
                        // Activity rows report their activity id under activeID, the same key used
                        // for sugshow.
                        JsonPair[] params = {new JsonPair("activeID", ((ActivityItem) item).getActivityId())};
                        Intrinsics.checkNotNullParameter(params, "params");
                        if (pageName != null && pageName.length() != 0) {
                            Analysis analysis = Analytics.createAnalysis();
                            analysis.setPageName(pageName);
                            analysis.setActionType("sugclick");
                            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                            for (; i < 1; i++) {
                                JsonPair jsonPair = params[i];
                                paramMap.put(jsonPair.key, jsonPair.value);
                            }
                            analysis.setParam(paramMap);
                            Analytics.instance.report(analysis);
                        }
                        SchemeHandler.getInstance().handleLink(((ActivityItem) item).getAction(), true, SchemeHandler.FROM_OTHERS);
                    } else if (item instanceof NodeBean) {
                        String pageName = fragment.pageName;
                        // Node rows report their id under tagID.
                        JsonPair[] params = {new JsonPair("tagID", ((NodeBean) item).getId())};
                        Intrinsics.checkNotNullParameter(params, "params");
                        if (pageName != null && pageName.length() != 0) {
                            Analysis analysis = Analytics.createAnalysis();
                            analysis.setPageName(pageName);
                            analysis.setActionType("sugclick");
                            com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                            for (; i < 1; i++) {
                                JsonPair jsonPair = params[i];
                                paramMap.put(jsonPair.key, jsonPair.value);
                            }
                            analysis.setParam(paramMap);
                            Analytics.instance.report(analysis);
                        }
                        SchemeHandler.getInstance().handleLink(((NodeBean) item).getAction(), true, SchemeHandler.FROM_OTHERS);
                    }
                } catch (Exception e) {
                }
                // Any exception from opening a link or reporting is caught, so the keyboard is
                // still closed for every click.
                fragment.hideSoftInput();
                return Unit.INSTANCE;
            }
        }

        // One handler object serves all three adapter sections, so any row type goes through the
        // same branches.
        ItemClickHandler itemClickHandler = new ItemClickHandler();
        Intrinsics.checkNotNullParameter(itemClickHandler, "value");
        adapter3.historySection.setOnItemClick(itemClickHandler);
        adapter3.headerSection.setOnItemClick(itemClickHandler);
        adapter3.footerSection.setOnItemClick(itemClickHandler);
        ((TagFlowLayout) _$_findCachedViewById(R$id.tag_flow_layout)).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public final boolean onTagClick(View tagView, int position, FlowLayout parent) {
                // A history tag runs the same search as typed text: hide history, set the keyword,
                // then request results.
                LinearLayout historyLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(R$id.ll_history);
                Intrinsics.checkNotNullExpressionValue(historyLayout, "ll_history");
                historyLayout.setVisibility(View.GONE);
                getAdapter(SearchFragment.this).setKeyword(SearchFragment.this.historyList.get(position));
                PagedRequest request = new PagedRequest();
                request.setName(SearchFragment.this.historyList.get(position));
                City city = LocationManager2.getInstance().selectedLocation;
                Intrinsics.checkNotNullExpressionValue(city, "LocationManager.getInstance().selectedLocation");
                request.setCityName(city.getName());
                getViewModel(SearchFragment.this).search(request);
                SearchLayout searchLayout = (SearchLayout) SearchFragment.this._$_findCachedViewById(R$id.layout_search);
                Intrinsics.checkNotNullExpressionValue(searchLayout, "layout_search");
                // The tag's text is placed in the search field, its focus is cleared and the
                // keyboard is closed.
                searchLayout.getEditText().setText(SearchFragment.this.historyList.get(position));
                SearchLayout searchLayout2 = (SearchLayout) SearchFragment.this._$_findCachedViewById(R$id.layout_search);
                Intrinsics.checkNotNullExpressionValue(searchLayout2, "layout_search");
                searchLayout2.getEditText().clearFocus();
                SearchFragment.this.hideSoftInput();
                // Returning true marks the tag click as handled.
                return true;
            }
        });
        ((ImageView) _$_findCachedViewById(R$id.icon_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Reports a clear event before asking, so it is sent even if the user cancels the
                // dialog.
                String pageName = SearchFragment.this.pageName;
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if (pageName != null && pageName.length() != 0) {
                    Analysis analysis = Utils.createAnalysis(pageName, "clear");
                    Analytics.instance.report(analysis);
                }
                // Only onConfirm changes data; cancel does nothing and dismiss keeps the default.
                CommonDialogFragment.DialogCallback callback = new CommonDialogFragment.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        LinearLayout historyLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(R$id.ll_history);
                        Intrinsics.checkNotNullExpressionValue(historyLayout, "ll_history");
                        historyLayout.setVisibility(View.GONE);
                        // The panel and list are cleared on the screen before the delete job runs,
                        // without waiting for it to finish.
                        SearchFragment.this.historyList.clear();
                        TagFlowLayout tagFlowLayout = (TagFlowLayout) SearchFragment.this._$_findCachedViewById(R$id.tag_flow_layout);
                        List<String> history = SearchFragment.this.historyList;
                        // Selected tags are dropped and the layout is told to redraw from the now
                        // empty list.
                        tagFlowLayout.selectedViews.clear();
                        tagFlowLayout.notifyDataChanged();
                        SearchViewModel searchViewModel = getViewModel(SearchFragment.this);
                        CityTag request = new CityTag();
                        Intrinsics.checkNotNullParameter(request, "request");
                        // Launched in the view model's scope with an empty CityTag request, like
                        // the load-more job.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteRecordJob(searchViewModel, request).run(continuation));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                        CommonDialogFragment.DialogCallback.DefaultImpls.onDismiss(this);
                    }
                };
                CommonDialogFragment dialogFragment = new CommonDialogFragment();
                // Dialog title and button labels are passed as string arguments; the second entry
                // carries null and the boolean flag is false.
                Bundle arguments = Utils.createBundle("intent_param_1",
                        "\u786e\u8ba4\u5220\u9664\u5168\u90e8\u5386\u53f2\u8bb0\u5f55", "intent_param_2", null);
                arguments.putString("intent_param_3", "\u53d6\u6d88");
                arguments.putString("intent_param_4", "\u786e\u8ba4");
                arguments.putBoolean("intent_param_5", false);
                dialogFragment.setArguments(arguments);
                // The callback is set on the dialog object, not in its arguments.
                dialogFragment.callback = callback;
                // Shown through the parent fragment manager under the tag "history delete".
                dialogFragment.show(SearchFragment.this.getParentFragmentManager(), "history delete");
            }
        });
        SearchLayout layout_search = (SearchLayout) _$_findCachedViewById(R$id.layout_search);
        Intrinsics.checkNotNullExpressionValue(layout_search, "layout_search");
        // Opens the keyboard on the search field when the screen is built, so typing can start at
        // once.
        showSoftInput(layout_search.getEditText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is closed when the view goes away.
        hideSoftInput();
        // Clearing the cache drops views of the destroyed layout, so a new view does not reuse
        // them.
        SparseArray sparseArray = this.cachedViews;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onResume() {
        // Each resume sends a show event for this page.
        super.onResume();
        String str = this.pageName;
        JsonPair[] jsonPairArr = new JsonPair[0];
        Intrinsics.checkNotNullParameter(jsonPairArr, "params");
        if (str != null && str.length() != 0) {
            Analysis analysis = Utils.createAnalysis(str, "show");
            // No parameters are passed, so the event is sent with no param map.
            if (!(jsonPairArr.length == 0)) {
                com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
                int length = jsonPairArr.length;
                for (int i = 0; i < length; i++) {
                    JsonPair jsonPair = jsonPairArr[i];
                    map.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(map);
            }
            Analytics.instance.report(analysis);
        }
    }

    /**
     * Looks up a view by id once and caches it, so later lookups skip findViewById.
     */
    public View _$_findCachedViewById(int i) {
        // The cache is created on first use.
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists, or after it is destroyed, null is returned and nothing
                // is cached.
                return null;
            }
            view = root.findViewById(i);
            // A null from findViewById is cached too, but the next call sees null and looks it up
            // again.
            this.cachedViews.put(i, view);
        }
        return view;
    }
}
