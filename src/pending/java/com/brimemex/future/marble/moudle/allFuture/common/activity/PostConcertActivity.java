package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.TimePickerDialog;
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.MyEditorRecyclerView;

import app.recycler.adapter.DividerItemDecoration;
import app.json.JsonUtils;
import app.main.module.feature.common.action.PostConcertClickListener;
import app.main.module.feature.common.action.PostConcertItemClickListener;
import app.main.module.feature.common.action.PostConcertTimePickerListener;
import app.main.module.feature.common.adapter.ConcertTimeAdapter;
import app.richeditor.model.RichContentItem;
import app.richeditor.model.RichDocument;
import app.richeditor.ui.RichEditorAdapter;

import java.util.LinkedList;
import java.util.List;

public class PostConcertActivity extends BaseActivity {

    @BindView
    public ImageView addPost;
    @BindView
    public RichEditText listRichTextPanel;
    @BindView
    public RecyclerView posts;
    @BindView
    public TextView tvAddPost;
    @BindView
    public MyEditorRecyclerView richTextRv;
    @BindView
    public TextView editRichText;
    @BindView
    public RelativeLayout layoutProgrammeList;
    @BindView
    public TextView showMoreDetail;
    @BindView
    public RecyclerView rvPlatform;
    @BindView
    public TextView btnPreview;
    @BindView
    public RecyclerView rvStaff;
    @BindView
    public TopbarLayout topbar;
    @BindView
    public TextView importanceTail;
    @BindView
    public TextView pollTail;
    @BindView
    public TextView editDetail;
    @BindView
    public RelativeLayout layoutSalePlatform;
    @BindView
    public TextView linkTail;
    @BindView
    public EditText summary;
    @BindView
    public TextView mediaTail;
    @BindView
    public TextView btnDelete;
    @BindView
    public TextView btnDraft;
    @BindView
    public RelativeLayout layoutPrice;
    @BindView
    public RelativeLayout layoutMedia;
    @BindView
    public RecyclerView times;
    @BindView
    public RelativeLayout layoutPoll;
    @BindView
    public RelativeLayout layoutImportance;
    @BindView
    public RelativeLayout layoutLinkConcert;
    @BindView
    public EditText title;
    @BindView
    public TextView platformTail;
    @BindView
    public TextView titleLength;
    @BindView
    public TextView summaryLength;
    @BindView
    public TextView location;
    @BindView
    public TextView editList;
    @BindView
    public TextView priceTail;
    @BindView
    public RelativeLayout layoutSummary;
    @BindView
    public FrameLayout layoutShowMore;
    @BindView
    public FrameLayout layoutDelete;
    @BindView
    public TextView btnRelease;

    public ConcertTimeAdapter timeAdapter;
    public List<String> performanceTimes;

    // Opens the time picker, preselecting the already chosen performance times
    public void showTimePicker() {
        TimePickerDialog dialog = new TimePickerDialog();
        if (performanceTimes != null && performanceTimes.size() > 0) {
            dialog.selectedTimes = performanceTimes;
        }
        dialog.onTimeSelectedListener = new PostConcertTimePickerListener(this);
        dialog.t(getSupportFragmentManager(), "time_picker");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        layoutDelete.setVisibility(View.GONE);
        layoutImportance.setVisibility(View.GONE);
        layoutLinkConcert.setVisibility(View.GONE);
        layoutMedia.setVisibility(View.GONE);
        layoutPoll.setVisibility(View.GONE);
        layoutPrice.setVisibility(View.GONE);
        layoutProgrammeList.setVisibility(View.GONE);
        layoutSalePlatform.setVisibility(View.GONE);
        layoutSummary.setVisibility(View.GONE);


        times.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(1, 1,
                1.0f, 0.0f, 0.0f,
                Color.parseColor("#fff7f7f7"));
        times.addItemDecoration(decoration);
        timeAdapter = new ConcertTimeAdapter(performanceTimes);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_all_future_post_concert_time, times, false);
        TextView tvTime = footer.findViewById(butterknife.R.id.time);
        tvTime.setText("演出时间");
        tvTime.setOnClickListener(new PostConcertClickListener(this));

        timeAdapter.setEmptyView(footer);
        timeAdapter.setOnItemClickListener(new PostConcertItemClickListener(this));
        times.setAdapter(timeAdapter);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_all_future_post_concert;
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_detail:
            case R.id.edit_rich_text:
                startActivityForResult(new Intent(this, EditPerformanceDetailActivity.class), 1);
                break;
            case R.id.show_more_detail:
                layoutDelete.setVisibility(View.VISIBLE);
                layoutImportance.setVisibility(View.VISIBLE);
                layoutLinkConcert.setVisibility(View.VISIBLE);
                layoutMedia.setVisibility(View.VISIBLE);
                layoutPoll.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                layoutProgrammeList.setVisibility(View.VISIBLE);
                layoutSalePlatform.setVisibility(View.VISIBLE);
                layoutSummary.setVisibility(View.VISIBLE);
                layoutShowMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("intent_param_result");
                RichDocument richDocument = JsonUtils.fromJson(result, RichDocument.class);
                if (richDocument != null)
                {
                    LinkedList<RichContentItem> data1 = richDocument.getList();
                    richTextRv.setVisibility(View.VISIBLE);
                    MyEditorRecyclerView myEditorRecyclerView = richTextRv;
                    RichEditorAdapter mAdapter = myEditorRecyclerView.adapter;
                    mAdapter.readOnly = true;
                    richTextRv.setData(data1);
                    editDetail.setVisibility(View.GONE);
                    editRichText.setVisibility(View.VISIBLE);
                }

            }
        }


    }
}
