/*
 * Form for posting a concert, starting with most sections hidden until show_more_detail reveals
 * them. Performance times live in a list shown by ConcertTimeAdapter, whose empty view is a
 * tappable placeholder row. The detail text is edited in EditPerformanceDetailActivity, started
 * for result with request code 1. Its returned JSON is parsed into a RichDocument and shown
 * read-only in the rich text list.
 */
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

    @BindView(R.id.add_post)
    public ImageView addPost;
    @BindView(R.id.list_rich_text_panel)
    public RichEditText listRichTextPanel;
    @BindView(R.id.posts)
    public RecyclerView posts;
    @BindView(R.id.tv_add_post)
    public TextView tvAddPost;
    @BindView(R.id.rich_text_rv)
    public MyEditorRecyclerView richTextRv;
    @BindView(R.id.edit_rich_text)
    public TextView editRichText;
    @BindView(R.id.layout_programme_list)
    public RelativeLayout layoutProgrammeList;
    @BindView(R.id.show_more_detail)
    public TextView showMoreDetail;
    @BindView(R.id.rv_platform)
    public RecyclerView rvPlatform;
    @BindView(R.id.btn_preview)
    public TextView btnPreview;
    @BindView(R.id.rv_staff)
    public RecyclerView rvStaff;
    @BindView(R.id.topbar)
    public TopbarLayout topbar;
    @BindView(R.id.importance_tail)
    public TextView importanceTail;
    @BindView(R.id.poll_tail)
    public TextView pollTail;
    @BindView(R.id.edit_detail)
    public TextView editDetail;
    @BindView(R.id.layout_sale_platform)
    public RelativeLayout layoutSalePlatform;
    @BindView(R.id.link_tail)
    public TextView linkTail;
    @BindView(R.id.summary)
    public EditText summary;
    @BindView(R.id.media_tail)
    public TextView mediaTail;
    @BindView(R.id.btn_delete)
    public TextView btnDelete;
    @BindView(R.id.btn_draft)
    public TextView btnDraft;
    @BindView(R.id.layout_price)
    public RelativeLayout layoutPrice;
    @BindView(R.id.layout_media)
    public RelativeLayout layoutMedia;
    @BindView(R.id.times)
    public RecyclerView times;
    @BindView(R.id.layout_poll)
    public RelativeLayout layoutPoll;
    @BindView(R.id.layout_importance)
    public RelativeLayout layoutImportance;
    @BindView(R.id.layout_link_concert)
    public RelativeLayout layoutLinkConcert;
    @BindView(butterknife.R.id.title)
    public EditText title;
    @BindView(R.id.platform_tail)
    public TextView platformTail;
    @BindView(R.id.title_length)
    public TextView titleLength;
    @BindView(R.id.summary_length)
    public TextView summaryLength;
    @BindView(R.id.location)
    public TextView location;
    @BindView(R.id.edit_programme_list)
    public TextView editList;
    @BindView(R.id.price_tail)
    public TextView priceTail;
    @BindView(R.id.layout_summary)
    public RelativeLayout layoutSummary;
    @BindView(R.id.layout_show_more)
    public FrameLayout layoutShowMore;
    @BindView(R.id.layout_delete)
    public FrameLayout layoutDelete;
    @BindView(R.id.btn_release)
    public TextView btnRelease;

    /**
     * Created in initView over performanceTimes. Item clicks go to a PostConcertItemClickListener
     * holding this activity.
     */
    public ConcertTimeAdapter timeAdapter;
    /**
     * Times already chosen. showTimePicker passes them to the dialog only when non-empty.
     */
    public List<String> performanceTimes;

    // Opens the time picker, preselecting the already chosen performance times
    public void showTimePicker() {
        TimePickerDialog dialog = new TimePickerDialog();
        if (performanceTimes != null && performanceTimes.size() > 0) {
            // The dialog gets this same list instance, not a copy.
            dialog.selectedTimes = performanceTimes;
        }
        dialog.onTimeSelectedListener = new PostConcertTimePickerListener(this);
        // Shows the dialog through the support fragment manager under the tag time_picker.
        dialog.t(getSupportFragmentManager(), "time_picker");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // These nine sections start hidden. The show_more_detail click makes the same nine
        // visible.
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
        // Draws separators in an opaque light gray between the time rows.
        DividerItemDecoration decoration = new DividerItemDecoration(1, 1,
                1.0f, 0.0f, 0.0f,
                Color.parseColor("#fff7f7f7"));
        times.addItemDecoration(decoration);
        timeAdapter = new ConcertTimeAdapter(performanceTimes);
        // Inflated against the times list with attachToRoot false, so it gets list layout params
        // without being added. It serves as the adapter's empty view, shown while no times exist.
        View footer = LayoutInflater.from(this).inflate(R.layout.item_all_future_post_concert_time, times, false);
        TextView tvTime = footer.findViewById(butterknife.R.id.time);
        tvTime.setText("演出时间");
        // Tapping the placeholder row hands control to a PostConcertClickListener holding this
        // activity.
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
                // Both edit entries open the same editor. Request code 1 must match the check in
                // onActivityResult.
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
                // Once everything is shown, the show-more row itself is hidden so it cannot be
                // used again.
                layoutShowMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the editor started with code 1 is handled. Canceled or other
        // results change nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("intent_param_result");
                // The editor returns the document as JSON under intent_param_result. A null parse
                // result leaves the form unchanged.
                RichDocument richDocument = JsonUtils.fromJson(result, RichDocument.class);
                if (richDocument != null)
                {
                    LinkedList<RichContentItem> data1 = richDocument.getList();
                    richTextRv.setVisibility(View.VISIBLE);
                    MyEditorRecyclerView myEditorRecyclerView = richTextRv;
                    RichEditorAdapter mAdapter = myEditorRecyclerView.adapter;
                    // Set before setData so the rendered content cannot be edited here. Changes go
                    // back through the editor.
                    mAdapter.readOnly = true;
                    richTextRv.setData(data1);
                    // Swaps edit_detail for edit_rich_text once content exists. Both reopen the
                    // same editor.
                    editDetail.setVisibility(View.GONE);
                    editRichText.setVisibility(View.VISIBLE);
                }

            }
        }


    }
}
