/*
 * Opens a category feed page. The actionStart overloads put a category id in the intent, plus
 * either a city or preset tab and filter tag ids. onCreate restores the id and fragment tag from
 * saved state. initTemplate then reads the intent, hands the preset ids to a SharedViewModel
 * scoped to this activity, and loads TemplateFeedFragment for the id into fl_container. Share
 * results and listeners are passed on to ShareHelper.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.dialog.viewmodel.DialogViewModel;
import app.share.ShareListener;
import app.ui.share.ShareHelper;
import app.util6.CommonUtils;

public class CategoryFeedPageActivity extends FutureSupportActivity {
    public SharedViewModel sharedViewModel;
    public long id;
    public Long presetTabTagId;
    public Long presetFilterTagId;

    /**
     * Only the id is sent. The preset ids are then read back as -1.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, CategoryFeedPageActivity.class);
        intent.putExtra("intent_param_1", id);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long id, City city) {
        Intent intent = new Intent(context, CategoryFeedPageActivity.class);
        intent.putExtra("intent_param_1", id);
        intent.putExtra("intent_param_2", city);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long id, Long presetTabTagId, Long filterTagId) {
        Intent intent = new Intent(context, CategoryFeedPageActivity.class);
        intent.putExtra("intent_param_1", id);
        intent.putExtra("intent_param_3", presetTabTagId);
        intent.putExtra("intent_param_4", filterTagId);
        context.startActivity(intent);
    }

    public String fragmentTag = null;
    public DialogViewModel dialogViewModel;


    private void initTemplate() {
        Intent intent = getIntent();
        City city = (City) intent.getSerializableExtra("intent_param_2");
        // The intent value replaces any id restored in onCreate. It is 0 if the extra is missing.
        id = intent.getLongExtra("intent_param_1", 0L);
        // getLongExtra gives -1 when the extra is missing. After boxing, both fields are never
        // null, and -1 means no preset.
        presetTabTagId = intent.getLongExtra("intent_param_3", -1L);
        presetFilterTagId = intent.getLongExtra("intent_param_4", -1L);
        // Scoped to this activity, so fragments that get SharedViewModel through it share this
        // instance and its presets.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        sharedViewModel.setPresetTabTagId(presetTabTagId);
        sharedViewModel.setPresetFilterTagId(presetFilterTagId);
        loadRootFragment(R.id.fl_container, TemplateFeedFragment.Companion.newInstance(id));
    }


    @Override
    public int getContentViewID() {
        return R.layout.all_future_activity_channel_model;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. initTemplate later overwrites id from the intent, while
        // fragmentTag keeps the restored value.
        if (savedInstanceState != null) {
            id = savedInstanceState.getLong("templateId");
            fragmentTag = savedInstanceState.getString("FragmentTag");
        }
        super.onCreate(savedInstanceState);
        initTemplate();
        // 全局默认
        CommonUtils.setTransparentStatusBar(getWindow());
        CommonUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation.
        LocationManager2.getInstance().refreshPermission(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back.
        outState.putString("FragmentTag", fragmentTag);
        outState.putLong("templateId", id);
    }


    @Override
    public void onShareResult(Activity activity, int platform, int action, Intent data) {
        // A pass-through. This activity keeps no share state of its own.
        ShareHelper.dispatchShareResult(this, activity, platform, action, data);
    }

    @Override
    public void setShareListener(ShareListener shareListener) {
        ShareHelper.registerListener(this, shareListener);
    }

}
