/*
 * Runs a search screen whose list, adapter and request depend on a type string from the launching
 * intent: "concert" uses ConcertSearchAdapter and searchConcert, and any other value uses
 * SearchResultAdapter and search. initData reads that type and subscribes to the view model's
 * LiveData, and initView reads searchType, so initData must run before it. Each result arrives as
 * PageData: page 1 replaces the adapter's rows, later pages append, and an empty list shows a
 * highlighted no-result message. Tapping a row opens an artist page or an H5 article and closes
 * the search.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.adapter.OnItemClickListener;
import base.utils.ResUtils;
import base.utils.SpanUtils;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import future.common.adapter.ConcertSearchAdapter;
import future.common.adapter.SearchResultAdapter;
import future.common.bean.ConcertSearchResult;
import future.common.bean.PageData;
import future.common.bean.SearchResult;
import future.common.viewmodel.SearchViewModel;

import java.util.ArrayList;

import r0.x.s;

public class CommonSearchActivity extends BaseActivity {

    @BindView(R.id.layout_search)
    public SearchLayout layoutSearch;
    @BindView(R.id.search_result)
    public RecyclerView searchResult;
    @BindView(R.id.no_result)
    public TextView noResult;
    @BindView(R.id.refreshLayout)
    public SimpleRefreshLayout refreshLayout;

    /**
     * Owns the result LiveData (concertList, searchList, errorMessage), the currentPage used for
     * paging, and the search calls this screen makes.
     */
    public SearchViewModel viewModel;

    public ConcertSearchAdapter concertAdapter;
    public SearchResultAdapter searchAdapter;

    /**
     * Compared case-sensitively with "concert" and "variety" when choosing hint, adapter, request
     * and navigation, but ignoring case when building the empty-result label.
     */
    public String searchType;

    /**
     * The type goes under "intent_param_1", the same key initData reads back into searchType.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, CommonSearchActivity.class);
        intent.putExtra("intent_param_1", type);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        searchType = getIntent().getStringExtra("intent_param_1");
        // The provider is scoped to this activity, so repeated calls with the same owner return
        // the same view model instance.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        // Concert results: page 1 replaces the adapter data, any other page number appends to it.
        viewModel.concertList.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PageData dataForList = (PageData) o;
                if (1 == dataForList.getPage()) {
                    concertAdapter.setNewData(dataForList.getList());
                    refreshLayout.s();
                } else {
                    concertAdapter.addAll(dataForList.getList());
                    refreshLayout.q(true);
                }
                // Emptiness is checked after the merge, so an empty later page appended to
                // existing rows does not show the message.
                if (null == concertAdapter.dataList || concertAdapter.dataList.size() == 0) {
                    noResult.setVisibility(View.VISIBLE);

                    String searchContent = layoutSearch.getText();
                    // Label for the message: "variety" gives the variety text, "concert" the
                    // concert text, anything else the generic one.
                    String target = searchType.equalsIgnoreCase("variety") ? getString(R.string.variety_show_info) :
                            (searchType.equalsIgnoreCase("concert") ? getString(R.string.concert) : getString(R.string.just_data));
                    // The format gets the query first and the label second; the query and a colour
                    // are then passed to SpanUtils.highlight to build the displayed text.
                    String originString = String.format(getString(R.string.search_empty_format), searchContent, target);
                    noResult.setText(SpanUtils.highlight(originString, searchContent, ResUtils.getColor(R.color.color_3975f6)));
                } else {
                    noResult.setVisibility(View.GONE);
                }
            }
        });

        // Same page handling as the concert observer, applied to the generic SearchResultAdapter.
        viewModel.searchList.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                PageData dataForList = (PageData) o;
                if (1 == dataForList.getPage()) {
                    searchAdapter.setNewData(dataForList.getList());
                    refreshLayout.s();
                } else {
                    searchAdapter.addAll(dataForList.getList());
                    refreshLayout.q(true);
                }
                if (null == searchAdapter.dataList || searchAdapter.dataList.size() == 0) {
                    noResult.setVisibility(View.VISIBLE);

                    String searchContent = layoutSearch.getText();
                    String target = searchType.equalsIgnoreCase("variety") ? getString(R.string.variety_show_info) :
                            (searchType.equalsIgnoreCase("concert") ? getString(R.string.concert) : getString(R.string.just_data));
                    String originString = String.format(getString(R.string.search_empty_format), searchContent, target);
                    noResult.setText(SpanUtils.highlight(originString, searchContent, ResUtils.getColor(R.color.color_3975f6)));
                } else {
                    noResult.setVisibility(View.GONE);
                }
            }
        });

        // Makes both refresh-layout calls used by the page-1 and later-page branches, so the
        // layout is handled the same way whichever request failed, then hands the message to s.P2.
        viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                String errorMessage = (String) o;
                refreshLayout.q(true);
                refreshLayout.s();
                s.P2(errorMessage);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The match is case-sensitive, so any other type keeps the search box's own hint.
        if (searchType.equals("concert")) {
            layoutSearch.setHint(getString(R.string.search_hint_concert));
        } else if (searchType.equals("variety")) {
            layoutSearch.setHint(getString(R.string.search_hint_variety));
        }

        refreshLayout.H(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String text = layoutSearch.getText();
                // next page of 20 results
                if (searchType.equals("concert")) {
                    // The next page is currentPage.getPage() + 1 with 20 rows; for example, after
                    // page 2 has loaded, page 3 is requested.
                    viewModel.searchConcert(text, viewModel.currentPage.getPage() + 1, 20);
                } else {
                    viewModel.search(text, searchType, viewModel.currentPage.getPage() + 1, 20);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the search from scratch with the text currently in the
                // box.
                viewModel.startSearch(searchType, layoutSearch.getText());
            }
        });

        layoutSearch.setSearchLayoutListener(new SearchLayout.SearchLayoutListener() {
            @Override
            public void onFocusChanged(boolean isMove) {

            }

            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onSearch(String text) {
                // An empty query sends no request; the active adapter gets a fresh empty list and
                // is notified, and the message is hidden.
                if (TextUtils.isEmpty(text)) {
                    //无搜索内容,清空 adapter
                    if (searchType.equals("concert")) {
                        concertAdapter.dataList = new ArrayList<>();
                        concertAdapter.notifyDataSetChanged();
                    } else {
                        searchAdapter.dataList = new ArrayList<>();
                        searchAdapter.notifyDataSetChanged();
                    }
                    noResult.setVisibility(View.GONE);
                } else {
                    if (searchType.equals("concert")) {
                        // The keyword is stored on the adapter before the request so the rows can
                        // use it when bound.
                        concertAdapter.keyword = text;
                    } else {
                        searchAdapter.keyword = text;
                    }
                    viewModel.startSearch(searchType, text);
                }
            }

            @Override
            public void onCancel(boolean isMove) {
                // Cancelling the search box closes the screen.
                finish();
            }
        });

        //recyclerView所需配置
        searchResult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Only the adapter matching the type is created; the other field stays null.
        if (searchType.equals("concert")) {
            concertAdapter = new ConcertSearchAdapter(R.layout.item_all_future_search_result);
            concertAdapter.onItemClickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object o) {
                    ConcertSearchResult concertSimpleInfo = (ConcertSearchResult) o;
                    // Concert searches and rows of type "figure" open the artist page by id; other
                    // rows open an H5 article with the search type, id and activity source. The
                    // search screen closes either way.
                    if (searchType.equals("concert") || concertSimpleInfo.getType().equals("figure")) {
                        ArtistInfoActivity.actionStart(CommonSearchActivity.this, concertSimpleInfo.getId());
                    } else {
                        AllFutureH5ArticleActivity.actionStartDetail(CommonSearchActivity.this,
                                searchType, concertSimpleInfo.getId(),
                                concertSimpleInfo.getActivitySource());
                    }
                    finish();
                }
            };
            searchResult.setAdapter(concertAdapter);
        } else {
            searchAdapter = new SearchResultAdapter(R.layout.item_all_future_search_result, searchType);
            searchAdapter.onItemClickListener = new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object o) {
                    SearchResult miraTixRecommend = (SearchResult) o;
                    if (searchType.equals("concert") || miraTixRecommend.getType().equals("figure")) {
                        ArtistInfoActivity.actionStart(CommonSearchActivity.this, miraTixRecommend.getId());
                    } else {
                        AllFutureH5ArticleActivity.actionStartDetail(CommonSearchActivity.this,
                                searchType, miraTixRecommend.getId(),
                                miraTixRecommend.getActivitySource());
                    }
                    finish();
                }
            };
            searchResult.setAdapter(searchAdapter);
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_concert_search;
    }

    @Override
    public int getPageType() {
        return 0;
    }
}
