/*
 * Shows an artist's profile page: the artist id comes from the launching intent, a
 * ConcertViewModel is asked to fetch the profile, and the header views are filled when its
 * concerts LiveData emits a PersonInfo. The loading LiveData drives the follow button's label and
 * the cached PersonInfo's followed flag, so it expects concerts to have emitted first. initView
 * adds a collapsing-header listener that swaps the back icon, tab background and title visibility,
 * and puts two RemindListFragment pages behind a tabbed ViewPager. initView reads artistId, which
 * initData sets, so the pages get the right id only if initData has run first.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;

import app.util.ResourceUtils;
import app.allfuture.common.paging.PersonInfo;
import app.remind.calendar.RemindListFragment;
import app.concert.viewmodel.ConcertViewModel;
import app.base.fragment.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util6.CommonUtils;

public class ArtistInfoActivity extends BaseActivity {
    @BindView(R.id.im_head)
    public SelectableRoundedImageView imHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.btn_follow)
    public TextView btnFollow;
    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;


    public ConcertViewModel viewModel;
    public long artistId;
    public PersonInfo artist;
    public List<PurePerformanceListFragment> fragments = new ArrayList<>();
    /**
     * Tab titles are paired with pages by index: index 0 is the upcoming list and index 1 the past
     * list, matching the type argument given to each fragment in initView.
     */
    public static final String[] tabTitles = new String[] {
            ResourceUtils.getString(R.string.is_coming),
            ResourceUtils.getString(R.string.old_days),
    };

    /**
     * Stores the id under "intent_param_1", the same key initData reads back.
     */
    public static void actionStart(Context context, long figureId) {
        Intent intent = new Intent(context, ArtistInfoActivity.class);
        intent.putExtra("intent_param_1",figureId);
        context.startActivity(intent);
    }




    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields 0, and the profile request is then made with id 0.
        artistId = getIntent().getLongExtra("intent_param_1",0L);
        viewModel = new ViewModelProvider(this).get(ConcertViewModel.class);
        // The request is sent before the observers are attached; LiveData hands its latest value
        // to an observer once the activity is active, so an early result still reaches onChanged.
        viewModel.getFigureInfo(artistId);
        viewModel.concerts.observe(this, new Observer<PersonInfo>() {
            @Override
            public void onChanged(PersonInfo performanceInfo) {
                artist = performanceInfo;
                // Assumes the profile always has a cover, since getCover() is dereferenced without
                // a check.
                CommonUtils.getRequestManager(ArtistInfoActivity.this).load(performanceInfo.getCover().getUrl()).into(imHead);
                tvName.setText(performanceInfo.getName());
                // An empty or null intro hides the description view entirely, so the header
                // shrinks instead of showing a blank line.
                if(TextUtils.isEmpty(performanceInfo.getIntro())){
                    tvDesc.setVisibility(View.GONE);
                }else{
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(performanceInfo.getIntro());
                }
                // The top bar title is set but kept fully transparent; the offset listener in
                // initView makes it visible once the header is mostly collapsed.
                topbarLayout.setMainTitle(performanceInfo.getName());
                topbarLayout.getTv_mainTitle().setAlpha(0.0f);
            }
        });
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Relies on artist already being set by the concerts observer, because the
                // followed flag is written onto that object.
                if(aBoolean){
                    btnFollow.setText(R.string.already_follow);//需不需要刷新未开售列表
                    artist.setHasFollowed(true);
                }else {
                    btnFollow.setText(R.string.add_follow);
                    artist.setHasFollowed(false);
                }
                // Re-enabled after every result, whether following or not.
                btnFollow.setEnabled(true);
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentLightStatusBar(getWindow());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
               // verticalOffset is 0 when fully expanded and goes down to minus the total scroll
               // range when fully collapsed.
               int allheight = appBarLayout.getTotalScrollRange();
                Log.d("appbar"," sroll allheight="+allheight+" vertical offset="+verticalOffset);
                // The top bar switches to its collapsed look at 60% of the range: with a range of
                // 500 px the threshold is 300, so offsets of -300 or below show the black back
                // icon, a white tab strip and the title.
                if(Math.abs(verticalOffset) >=  (allheight * 0.6f)){
                    topbarLayout.getImg_left().setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_black));
                    tabIndicator.setBackgroundColor(ResourceUtils.getColor(R.color.white));
                    topbarLayout.getTv_mainTitle().setAlpha(1.0f);
                }else {
                    topbarLayout.getImg_left().setImageDrawable(ResourceUtils.getDrawable(R.drawable.all_future_back_white));
                    tabIndicator.setBackgroundResource(R.drawable.background_roundcorners_12dp_white_top);
                    topbarLayout.getTv_mainTitle().setAlpha(0.0f);
                }
            }
        });
        // The second argument selects the list type, 0 for upcoming and 1 for past, in the same
        // order as tabTitles.
        fragments.add(RemindListFragment.newInstance(artistId,0));
        fragments.add(RemindListFragment.newInstance(artistId,1));

        TabPagerAdapter adapter = new TabPagerAdapter<>(
                getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles, so tab order follows the fragments
        // list.
        tabIndicator.setupWithViewPager(viewPager);

    }


    @Override
    public int getContentViewID() {
        return R.layout.activity_all_future_artist_info;
    }
    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }

}
