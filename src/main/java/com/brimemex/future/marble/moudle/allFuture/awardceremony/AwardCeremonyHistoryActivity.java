/*
 * Shows a vertical list of FeedItem entries that the caller passes under the extra
 * "intent_param_1". Each row shows a title, a summary and the first cover image. A tapped row's
 * action is routed through SchemeHandler. actionStart puts the list into the Intent, and initData
 * reads it back. initView then builds HistoryAdapter on that same feedItems list, so it needs
 * initData to have run first.
 */
package com.brimemex.future.marble.moudle.allFuture.awardceremony;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.bumptech.glide.Glide;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.common.paging.CoverInfo;

import java.io.Serializable;
import java.util.List;

public class AwardCeremonyHistoryActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopbarLayout topbar;

    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public List<FeedItem> feedItems;

    public static void actionStart(Context context, List<FeedItem> feedItems) {
        Intent intent = new Intent(context, AwardCeremonyHistoryActivity.class);
        // The cast needs the passed list to be Serializable at runtime; a list type that is not
        // would throw ClassCastException here.
        intent.putExtra("intent_param_1", (Serializable) feedItems);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.all_future_award_ceremony_history;
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is an unchecked cast back from the extra. It yields null if the activity was
        // started without the extra.
        feedItems = (List<FeedItem>) getIntent().getSerializableExtra("intent_param_1");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        topbar.setMainTitle(getString(R.string.history_look_back));

        rvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter and the click handler share feedItems, so a clicked position indexes the
        // same item that was drawn in that row.
        HistoryAdapter adapter = new HistoryAdapter(feedItems);
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchemeHandler.getInstance().handleLink(feedItems.get(position).getAction(), true, SchemeHandler.FROM_OTHERS);
            }
        });

    }

    public static class HistoryAdapter extends BaseQuickAdapter {
        public HistoryAdapter(List data) {
            super(R.layout.all_future_item_look_back, data);
        }

        @Override
        public void convert(BaseViewHolder2 helper, Object item) {
            FeedItem feedItem = (FeedItem) item;
            helper.setText(R.id.title, feedItem.getTitle());
            helper.setText(R.id.content, feedItem.getSummary());
            String url = null;
            // Only the first cover media is used. A null or empty list leaves url null, so Glide
            // gets a null model and the placeholder shows.
            if (feedItem.getCoverMedias() != null && feedItem.getCoverMedias().size() > 0) {
                // The cast assumes that cover media entries are CoverInfo objects.
                CoverInfo coverInfo = (CoverInfo) feedItem.getCoverMedias().get(0);
                url = coverInfo.getImageUrl();
            }
            Glide.with(mContext).load(url)
                    .placeholder(R.drawable.icon_place_holder)
                    .into((ImageView) helper.getView(R.id.pic));
        }
    }

}
