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
import app.main.module.feature.common.adapter.MediaListAdapter;
import app.main.module.feature.common.bean.MediaItem;
import app.main.module.feature.common.bean.PageData;
import app.main.module.feature.common.view.GifLoadingFooter;
import app.main.module.feature.common.view.SpacingItemDecoration;
import app.main.module.feature.common.viewmodel.DetailViewModel;
import d.t.a.a.a.i;
import d.t.a.a.g.e;

import java.io.Serializable;
import java.util.List;

import x0.o.g0;
import x0.o.w;

public class MediaListActivity extends BaseActivity {


    @BindView
    public TopbarLayout topbar;
    @BindView
    public RecyclerView rvMedia;
    @BindView
    public SimpleRefreshLayout refreshLayout;

    public MediaListAdapter adapter;

    public DetailViewModel viewModel;
    public int concertId = 0;
    public int currentPage = 1;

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
        concertId = getIntent().getIntExtra("intent_param_1", 28111);
        viewModel = new g0(this).a(DetailViewModel.class);
        viewModel.loadDetail(concertId, 1, 20);
        viewModel.detail.e(this, new w() {
            @Override
            public void onChanged(Object o) {

                PageData pageData = (PageData) o;
                List<MediaItem> data = pageData.getList();

                if (data != null && data.size() > 0) {

                    currentPage = pageData.getPage();
                    if (currentPage == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }

                    if (pageData.getPage() >= pageData.getTotalPages()) {
                        if (refreshLayout.getRefreshFooter() instanceof GifLoadingFooter) {
                            GifLoadingFooter footer = (GifLoadingFooter) refreshLayout.getRefreshFooter();
                            int videoCount = 0;
                            for (MediaItem item : adapter.getData()) {
                                if (!item.isImage()) {
                                    videoCount++;
                                }
                            }
                            footer.setNoMoreDataString(String.format(MediaListActivity.this.getString(R.string.media_list_type_count), adapter.getData().size()-videoCount, videoCount));
                        }
                        refreshLayout.r();
                    }

                }

                refreshLayout.s();
                if (pageData.getPage() >= pageData.getTotalPages()) {
                    refreshLayout.r();
                } else {
                    refreshLayout.q(true);
                }
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topbarLayout.setMainTitle(getString(R.string.image_and_video));

        refreshLayout.J(new GifLoadingFooter(this));
        refreshLayout.I(new e() {
            @Override
            public void onLoadMore(i refreshLayout) {
                viewModel.loadDetail(concertId, currentPage + 1, 20);
            }

            @Override
            public void onRefresh(i refreshLayout) {
                viewModel.loadDetail(concertId, 1, 20);
            }
        });


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvMedia.setLayoutManager(layoutManager);
        rvMedia.addItemDecoration(new SpacingItemDecoration(ResourceUtils.dpToPxInt(12)));
        adapter = new MediaListAdapter(null);
        rvMedia.setAdapter(adapter);

        rvMedia.addOnItemTouchListener(new d.b.a.a.a.a.c.g.a.a.k.a() {
            @Override
            public void onItemClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
                Intent intent = new Intent(MediaListActivity.this, MediaWatchActivity.class);
                intent.putExtra("intent_param_1", (Serializable) (MediaListActivity.this.adapter.getData()));
                intent.putExtra("intent_param_2", position);
                startActivity(intent);
            }
        });


    }

}
