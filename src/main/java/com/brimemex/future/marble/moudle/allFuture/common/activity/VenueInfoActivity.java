/*
 * Shows a venue's name, address and recent show count in a collapsing header above a pager of two
 * performance-list tabs for that venue. actionStart puts the venue id into the intent, and
 * initData reads it, subscribes the getSiteInfo call and fills the header from the view model's
 * schedules LiveData. initView ties the app bar's scroll offset to the top bar's title fade and
 * back icon. It also builds both tab fragments from the same id, so the id must already be read by
 * then.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;

import app.util.ResourceUtils;
import app.net.request.HotCityService;
import app.allfuture.common.paging.ActivityPlace;
import app.remind.calendar.PerformanceListFragment;
import app.api.ChannelApi;
import app.concert.viewmodel.DetailCallback;
import app.concert.viewmodel.ScheduleViewModel;
import app.base.fragment.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import app.util6.CommonUtils;

/**
 * 演出场馆信息
 */
public class VenueInfoActivity extends BaseActivity {

  /**
   * Because the array is static final, both titles are resolved once, when the class loads. Their
   * index order matches the two fragments added in initView.
   */
  public static final String[] tabTitles = {ResourceUtils.getString(R.string.is_coming), ResourceUtils.getString(R.string.old_days)};
  public List<PurePerformanceListFragment> fragments = new ArrayList<>();
  public int venueId;
  public ScheduleViewModel viewModel;

  @BindView(R.id.btn_follow)
  public TextView btnFollow;
  @BindView(R.id.tab_indicator)
  public XTabLayout tabIndicator;
  @BindView(R.id.tv_address)
  public TextView tvAddress;
  @BindView(R.id.tv_recent_show)
  public TextView tvRecentShow;
  @BindView(R.id.view_pager)
  public ViewPager viewPager;
  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.app_bar_layout)
  public AppBarLayout appBarLayout;


  @Override
  public int getContentViewID() {
    return R.layout.activity_all_future_venue_info;
  }

  @Override
  public int getTopbarId() {
    return R.id.topbar;
  }


  @Override
  public void initData(Bundle savedInstanceState) {
    // The key must match the one actionStart writes. With no extra present, the id falls back to
    // 1.
    venueId = getIntent().getIntExtra("intent_param_1", 1);

    viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);

    //请求场馆详情
    HotCityService model = viewModel.requestHandler;
    DetailCallback callback = new DetailCallback(viewModel);
    // The callback wraps the same view model whose schedules are observed below.
    model.subscribe(model.mRepositoryManager.obtainService(ChannelApi.class).getSiteInfo(venueId), callback);
    viewModel.schedules.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        // A value of any other type throws ClassCastException at this cast.
        ActivityPlace venue = (ActivityPlace) value;

        tvName.setText(venue.getName());
        tvAddress.setText(venue.getAddress());
        tvRecentShow.setText(String.format(getString(R.string.recent_show_count), venue.getActivityNum()));

        // Each new venue value hides the title again, and the offset listener raises its alpha on
        // the next scroll.
        topbarLayout.setMainTitle(venue.getName());
        //初始状态透明
        topbarLayout.getTv_mainTitle().setAlpha(0);
      }
    });
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    CommonUtils.setTransparentLightStatusBar(getWindow());

    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //verticalOffset 为负值，滑过约 90% 时改变topbar
        int allheight = appBarLayout.getTotalScrollRange();
        Log.d("appbar", " sroll allheight=" + allheight + " vertical offset=" + verticalOffset);
        // This is the fraction of the header scrolled away, from 0 when expanded to 1 when
        // collapsed. A range of 400 and an offset of -200 give alpha 0.5.
        float rate = 1.0f * Math.abs(verticalOffset) / allheight;
        topbarLayout.getTv_mainTitle().setAlpha(rate);
        // The threshold uses integer math. A range of 400 gives 360, so offset -360 switches to
        // the black icon and -359 keeps the white one. A range of 405 gives 364, because 3645/10
        // truncates.
        if (Math.abs(verticalOffset) >= allheight * 9 / 10) {
          topbarLayout.getImg_left().setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_black));
        } else {
          topbarLayout.getImg_left().setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_white));
        }
      }

    });

    // The two fragments differ only in the first argument, 0 then 1, in the same order as
    // tabTitles.
    fragments.add(PerformanceListFragment.newInstance(0, venueId));
    fragments.add(PerformanceListFragment.newInstance(1, venueId));
    TabPagerAdapter<PurePerformanceListFragment> adapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles);
    viewPager.setAdapter(adapter);
    tabIndicator.setupWithViewPager(viewPager);
  }

  public static void actionStart(Context context, int id) {
    Intent intent = new Intent(context, VenueInfoActivity.class);
    intent.putExtra("intent_param_1", id);
    context.startActivity(intent);
  }

}
