/*
 * Shows a concert's images and videos in a two-column staggered grid that pages in 20 items at a
 * time. Both pull-to-refresh and load-more call the same view-model load, with page 1 for refresh
 * and currentPage + 1 for more. Every result comes back through one observer on the detail
 * LiveData. The observer replaces the list for page 1, appends for later pages, and closes the
 * footer on the last page. Tapping an item opens MediaWatchActivity with the whole loaded list and
 * the tapped position.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.util.ResourceUtils;
import app.feed.adapter.MediaListAdapter;
import app.allfuture.common.paging.MediaItem;
import app.allfuture.common.paging.PageData;
import app.future.view.GifLoadingFooter;
import app.future.view.SpacingItemDecoration;
import app.concert.viewmodel.DetailViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

public class MediaListActivity extends BaseActivity {


    @BindView(R.id.topbar)
    public TopbarLayout topbar;
    @BindView(R.id.rv_media)
    public RecyclerView rvMedia;
    @BindView(R.id.refreshLayout)
    public SimpleRefreshLayout refreshLayout;

    public MediaListAdapter adapter;

    public DetailViewModel viewModel;
    /**
     * Read from the launch intent in initData and reused by every later load request.
     */
    public int concertId = 0;
    /**
     * Last page number that returned items. Load-more asks for the page after it, so an empty page
     * does not advance paging.
     */
    public int currentPage = 1;

    /**
     * Puts the concert id under the same extra key that initData reads back.
     */
    public static void actionStart(Context context, int concertId) {
        Intent intent = new Intent(context, MediaListActivity.class);
        intent.putExtra("intent_param_1", concertId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_all_future_media_list;
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to a fixed id when the launching intent carries no concert id.
        concertId = getIntent().getIntExtra("intent_param_1", 28111);
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        // Loads the first page before observing. Results arrive only through the observer
        // registered next.
        viewModel.loadDetail(concertId, 1, 20);
        viewModel.detail.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                PageData pageData = (PageData) o;
                List<MediaItem> data = pageData.getList();

                // An empty or null page list leaves the adapter and currentPage unchanged, but the
                // refresh and load-more states below are still closed.
                if (data != null && data.size() > 0) {

                    currentPage = pageData.getPage();
                    // Page 1 comes from the first load or from a refresh, so it replaces the whole
                    // list. Any later page is appended.
                    if (currentPage == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }

                    if (pageData.getPage() >= pageData.getTotalPages()) {
                        if (refreshLayout.getRefreshFooter() instanceof GifLoadingFooter) {
                            GifLoadingFooter footer = (GifLoadingFooter) refreshLayout.getRefreshFooter();
                            // Counts non-image items among everything loaded so far. Images are
                            // the remainder, e.g. 10 items with 3 videos puts 7 and 3 into the
                            // footer text.
                            int videoCount = 0;
                            for (MediaItem item : adapter.getData()) {
                                if (!item.isImage()) {
                                    videoCount++;
                                }
                            }
                            footer.setNoMoreDataString(String.format(MediaListActivity.this.getString(R.string.media_list_type_count), adapter.getData().size()-videoCount, videoCount));
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }

                // Ends the pull-to-refresh spinner after every result, whether or not it carried
                // items.
                refreshLayout.finishRefresh();
                // Once the page reaches the total page count, load-more is closed for good.
                // Otherwise load-more is finished and turned back on for the next page.
                if (pageData.getPage() >= pageData.getTotalPages()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topbarLayout.setMainTitle(getString(R.string.image_and_video));

        // The footer must be a GifLoadingFooter for the observer to write the image and video
        // counts into it.
        refreshLayout.setRefreshFooter(new GifLoadingFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadDetail(concertId, currentPage + 1, 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadDetail(concertId, 1, 20);
            }
        });


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMedia.setLayoutManager(layoutManager);
        rvMedia.addItemDecoration(new SpacingItemDecoration(ResourceUtils.dpToPxInt(12)));
        // The adapter starts with no data. The first observer result fills it through setNewData.
        adapter = new MediaListAdapter(null);
        rvMedia.setAdapter(adapter);

        rvMedia.addOnItemTouchListener(new app.common.adapter.listener.ItemClickListener() {
            @Override
            public void onItemClick(app.common.adapter.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MediaListActivity.this, MediaWatchActivity.class);
                // Sends the entire loaded list, cast to Serializable, under the keys
                // MediaWatchActivity reads: list under intent_param_1 and tapped index under
                // intent_param_2.
                intent.putExtra("intent_param_1", (Serializable) (MediaListActivity.this.adapter.getData()));
                intent.putExtra("intent_param_2", position);
                startActivity(intent);
            }
        });


    }

}
