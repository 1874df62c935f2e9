/*
 * Shows a paged list screen: a tab strip over a ViewPager with one MiraTixListFragment per
 * category, plus a horizontal row of tags. initData reads an optional tag id from the launching
 * intent and starts the VarietyShowViewModel load. On every categoryTagsData emission it rebuilds
 * the category, tag, fragment and title lists, the pager and the tag row. Page changes push the
 * highlighted tag into the shown fragment, and onNewIntent jumps back to the first page and
 * reapplies a newly passed tag. A separate observer toggles the network-error layout, whose
 * refresh button reloads.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.activity.CommonSearchActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;

import shared.app.main.module.common.adapter.TitledFragmentPagerAdapter;
import shared.app.main.module.future.feature.template.adapter.TagAdapter;
import shared.app.main.module.future.feature.template.bean.Category;
import shared.app.main.module.future.feature.template.bean.CategoryTags;
import shared.app.main.module.future.feature.varietyshow.listener.TagItemTouchListener;
import shared.app.main.module.future.feature.varietyshow.viewmodel.VarietyShowViewModel;
import shared.lib.common.core.ui.widget.topbar.OnTopbarClickListener;
import shared.lib.common.core.util.res.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class MiraTixMainActivity extends BaseActivity {
    /**
     * Pager position, kept across reloads so a rebuilt pager reopens on the same page; onNewIntent
     * resets it to 0.
     */
    public int currentTab = 0;
    /**
     * Tag id passed in the intent extra. -1 means none, and every check below treats only values
     * >= 0 as a request.
     */
    public int selectedTagId = -1;

    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;

    @BindView(R.id.rv_tag)
    public RecyclerView rvTag;

    @BindView(R.id.vp_content)
    public ViewPager vpContent;

    @BindView(R.id.net_error)
    public LinearLayout netErrorLayout;

    public VarietyShowViewModel viewModel;
    public TitledFragmentPagerAdapter pagerAdapter;
    public List<Tag> tags;
    public TagAdapter tagAdapter;

    public List<Category> categories;
    public List<MiraTixListFragment> fragments;
    public List<String> tabTitles;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private TagItemTouchListener tagTouchListener;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MiraTixMainActivity.class));
    }

    /**
     * context must be an Activity, because the slide transition is applied through a cast after
     * starting the screen.
     */
    public static void actionStart(final Context context, int tagId) {
        final Intent intent = new Intent(context, MiraTixMainActivity.class);
        intent.putExtra("intent_param_1", tagId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }


    @Override
    public int getContentViewID() {
        return  R.layout.all_future_activity_variety_show_main;
    }

    @Override
    public int getTopbarID() {
        return R.id.topbar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(null != intent) {
            selectedTagId = intent.getIntExtra("intent_param_1", -1);
        }
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, yet loadData runs on each initData call.
        viewModel = new ViewModelProvider(this).get(VarietyShowViewModel.class);
        viewModel.loadData();
        viewModel.categoryTagsData.observe(this, new Observer<CategoryTags>() {
            @Override
            public void onChanged(CategoryTags categoryTags) {
                // Each emission replaces every list. Position 0 is a synthetic "all" category with
                // id 0, so category positions line up with pager pages and the real categories
                // start at page 1.
                categories = new ArrayList<>();
                Category hotItem = new Category();
                hotItem.setId(0);
                hotItem.setName(ResUtils.getString(R.string.all));
                categories.add(hotItem);
                categories.addAll(categoryTags.getCategories());

                // Tags follow the same pattern: a synthetic hot tag with id 0 at index 0, then the
                // loaded tags. tagAdapter's index points into this list.
                tags = new ArrayList<>();
                Tag hotTag = new Tag();
                hotTag.setId(0);
                hotTag.setName(ResUtils.getString(R.string.hot_tag));
                tags.add(hotTag);
                tags.addAll(categoryTags.getTags());

                fragments = new ArrayList<>();
                tabTitles = new ArrayList<>();

                for (Category category : categories) {
                    tabTitles.add(category.getName());

                    Tag curTag = null;
                    // When a tag is requested, every fragment starts with the tag whose id is
                    // selectedTagId. Otherwise only the id-0 category starts with the hot tag and
                    // the rest get null.
                    if (selectedTagId >= 0) {
                        // If no tag carries the requested id, curTag stays null. With
                        // selectedTagId 0, the hot tag at index 0 matches first.
                        for (Tag tag : tags) {
                            if (tag.getId() == selectedTagId) {
                                curTag = tag;
                                break;
                            }
                        }
                    } else if (category.getId() == 0) {
                        curTag = tags.get(0);
                    }
                    MiraTixListFragment fragment = new MiraTixListFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment learns its category id as sub_channel and its starting tag,
                    // possibly null, through its arguments.
                    bundle.putInt("sub_channel", category.getId());
                    bundle.putSerializable("tag", curTag);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                pagerAdapter = new TitledFragmentPagerAdapter<>(getSupportFragmentManager(), fragments, tabTitles.toArray(new String[tabTitles.size()]));
                vpContent.setAdapter(pagerAdapter);
                tabIndicator.setupWithViewPager(vpContent);
                // Removing the listener from the previous emission keeps one listener on the pager
                // instead of one per reload.
                if (pageChangeListener != null) {
                    vpContent.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentTab = position;

                        // The tag comes from tagAdapter's current index in tags, so every page
                        // shown follows the single highlighted tag.
                        MiraTixListFragment fragment = fragments.get(position);
                        Tag curTag = tags.get(tagAdapter.getCurIndex());
                        fragment.selectTag(curTag, true);
                    }
                };
                vpContent.addOnPageChangeListener(pageChangeListener);
                // Restores the page that was showing before the reload; on the first emission this
                // is page 0.
                vpContent.setCurrentItem(currentTab);

                tagAdapter = new TagAdapter(tags);
                rvTag.setLayoutManager(new LinearLayoutManager(MiraTixMainActivity.this, RecyclerView.HORIZONTAL, false));
                rvTag.setAdapter(tagAdapter);

                // select the tag whose id was passed in the intent, if any
                Tag curTag = null;
                int curIndex = -1;
                if (selectedTagId >= 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        Tag tag = tags.get(i);
                        if (tag.getId() == selectedTagId) {
                            curIndex = i;
                            curTag = tag;
                            break;
                        }
                    }
                }
                // Runs only when a matching tag exists. The row highlights and scrolls to it, and
                // the page now showing is told directly, in addition to the tag already in its
                // arguments.
                if (curIndex >= 0) {
                    tagAdapter.setCurIndex(curIndex);
                    rvTag.scrollToPosition(curIndex);

                    fragments.get(vpContent.getCurrentItem()).selectTag(curTag, true);
                }
                // Replaced for the same reason as the page listener, so reloads do not stack touch
                // listeners on rvTag.
                if (tagTouchListener != null) {
                    rvTag.removeOnItemTouchListener(tagTouchListener);
                }
                tagTouchListener = new TagItemTouchListener(MiraTixMainActivity.this);
                rvTag.addOnItemTouchListener(tagTouchListener);
            }
        });

        viewModel.netErrorData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isErr) {
                // true shows the error layout; false hides it.
                if (isErr) {
                    netErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    netErrorLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initTopbar(Bundle savedInstanceState) {
        mTopbar.setOnTopbarClickListener(new OnTopbarClickListener() {
            @Override
            public void onFunctionPartClick() {
                OnTopbarClickListener.super.onFunctionPartClick();
            }

            @Override
            public void onRightPartClick() {
                // The right part opens the shared search screen with the "variety" key. The left
                // part closes this screen, and the other parts keep the interface defaults.
                CommonSearchActivity.actionStart(MiraTixMainActivity.this, "variety");
            }

            @Override
            public void onLeftPartClick() {
                finish();
            }

            @Override
            public void onRight2PartClick() {
                OnTopbarClickListener.super.onRight2PartClick();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Relies on tags, tagAdapter and fragments, which exist only after the first categoryTags
        // emission. An intent without the extra yields -1, so only the return to page 0 happens.
        super.onNewIntent(intent);
        selectedTagId = intent.getIntExtra("intent_param_1", -1);
        currentTab = 0;
        vpContent.setCurrentItem(currentTab);

        int curIndex = -1;
        Tag curTag = null;
        if (selectedTagId >= 0) {
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                if (tag.getId() == selectedTagId) {
                    curIndex = i;
                    curTag = tag;
                    break;
                }
            }
        }
        if (curIndex >= 0) {
            tagAdapter.setCurIndex(curIndex);
            rvTag.scrollToPosition(curIndex);

            // The tag goes to fragment 0 because the pager was just moved to page 0.
            fragments.get(0).selectTag(curTag, true);
        }
    }

    @OnClick(R.id.btn_refresh)
    void onViewClicked() {
        viewModel.loadData();
        netErrorLayout.setVisibility(View.GONE);
    }
}
