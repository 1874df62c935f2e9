/*
 * Hosts a two-tab screen whose tab strip and ViewPager are kept in step: picking a tab moves the
 * pager, and selecting a page selects the matching tab. Tab 0 uses a custom layout that holds a
 * red dot and a title that turns bold when selected, while tab 1 shows only text. Both the tab
 * strip and the pager start on tab 1. initData observes the view model's red-dot counter to show
 * or hide the dot and pick a tab, and it launches getMineRedDot in the view model's scope. View
 * lookups go through a per-id cache that is emptied in onDestroyView, and between onCreate and
 * onDestroy the fragment receives VideoHolder events on the default EventBus to open a video
 * screen.
 */
package app.mine.tiding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.mine.task.MineRedDotJobKt;
import app.mine.task.NoticeViewModel;
import app.page.Analytics;
import app.player.core.VideoModel;
import app.remind.calendar.VideoFragment;
import app.ui.share.BaseFragment;
import app.user.bean.MessageCounter;
import app.user.bean.VideoHolder;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.NoticeFragmentPagerAdapter;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** 消息通知 */
public final class NoticeFragment extends BaseFragment {
  
  /**
   * Has no members and is created once with a null marker argument.
   */
  public static final Companion Companion = new Companion(null);
  
  /**
   * Maps view ids to views found under getView(). It is created on the first lookup and cleared in
   * onDestroyView.
   */
  public SparseArray _$_findViewCache;
  
  /**
   * Built on the first getValue and scoped to this fragment through ViewModelProvider(this), so
   * every later access returns the same NoticeViewModel.
   */
  public final Lazy<NoticeViewModel> viewModel =
      kotlin.LazyKt.lazy(() -> new ViewModelProvider(this).get(NoticeViewModel.class));
  
  @Override public int getLayoutId() {
    return R.layout.fragment_all_future_notification;
  }
  
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here and unregistering in onDestroy keeps onEvent receiving VideoHolder posts
    // for the whole fragment lifetime, not only while its view exists.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }
  
  @Override public void onDestroy() {
    super.onDestroy();
    // Pairs with the register in onCreate; without it, the default bus would keep a reference to
    // this fragment.
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }
  
  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the old view hierarchy, so clearing them makes lookups after the view
    // is recreated search the new root.
    SparseArray cache = _$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  @org.greenrobot.eventbus.Subscribe
  public final void onEvent(VideoHolder action) {
    // Passes the event's video model to VideoFragment.Companion.create and opens the resulting
    // fragment with start.
    VideoModel videoModel = action.videoModel;
    start(VideoFragment.Companion.create(videoModel));
  }
  
  @Override public void initView(View view, Bundle savedInstanceState) {
    // tabLayout
    XTabLayout.TabItem tab_0 =
        ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).newTab();
    // Only tab 0 gets a custom view; onTabSelected and setTabRedDot rely on this to tell the tabs
    // apart and to find the red dot.
    tab_0.setCustomView(R.layout.all_future_item_tab);
    XTabLayout.TabItem tab_1 =
        ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).newTab();
    // Tab 1 has only text, so it has no title view to restyle and no dot.
    tab_1.text = getString(R.string.all_future_notice);
    tab_1.updateView();
    XTabLayout layout = (XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator);
    // The second argument is true only while the layout has no tabs, so tab 0 gets it and tab 1
    // does not.
    layout.addTab(tab_0, layout.tabs.isEmpty());
    XTabLayout layout1 = (XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator);
    layout1.addTab(tab_1, layout1.tabs.isEmpty());
    ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).selectTabAt(1);
    XTabLayout layout2 = (XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator);
    XTabLayout.BaseOnTabSelectedListener listener =
        new XTabLayout.BaseOnTabSelectedListener() {
          @Override public void onTabSelected(XTabLayout.TabItem tabItem) {
            // A tab with a custom view can only be tab 0, so it maps to page 0; any other tab,
            // including a null one, maps to page 1.
            if (tabItem != null && tabItem.customView != null) {
              ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setCurrentItem(0);
              Analytics.AnalysisReporter.report(Utils.createAnalysis("notice", "dynamictabclick"));
              TextView textView = tabItem.customView.findViewById(R.id.tv_tab_title);
              if (textView != null) {
                // The selected custom tab's title grows to 18 and turns bold, and onTabUnselected
                // sets it back to 16 and normal.
                textView.setTextSize(18f);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
              }
            } else {
              ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setCurrentItem(1);
              Analytics.AnalysisReporter.report(Utils.createAnalysis("notice", "noticetabclick"));
            }
            // Selecting either tab clears the red dot on tab 0.
            setTabRedDot(View.GONE);
          }
          
          @Override public void onTabUnselected(XTabLayout.TabItem tabItem) {
            TextView textView = null;
            // Tab 1 has no custom view, so only tab 0's title is ever reset here.
            if (tabItem != null && (tabItem.customView != null)) {
              textView = tabItem.customView.findViewById(R.id.tv_tab_title);
            }
            if (textView != null) {
              textView.setTextSize(16f);
              textView.setTypeface(Typeface.DEFAULT);
            }
          }
          
          @Override public void onTabReselected(XTabLayout.TabItem tabItem) {
          }
        };
    if (!layout2.selectedListeners.contains(listener)) {
      layout2.selectedListeners.add(listener);
    }
    
    // ViewPager
    NoticeFragmentPagerAdapter adapter = new NoticeFragmentPagerAdapter(getChildFragmentManager());
    ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setAdapter(adapter);
    ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override public void onPageScrolled(
              int index,
              float positionOffset,
              int positionOffsetPixels) {
          }
  
          @Override public void onPageSelected(int position) {
            XTabLayout tabLayout =
                (XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator);
            // Keeps the strip in step with swipes, so page 0 selects tab 0 and page 1 selects tab
            // 1; a null tab for a position is skipped.
            XTabLayout.TabItem tab = tabLayout.getTabAt(position);
            if (tab != null) {
              tabLayout.selectTab(tab, true);
            }
          }
  
          @Override public void onPageScrollStateChanged(int arg0) {
          }
        });
    ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setCurrentItem(1);
    
    ((ImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.iv_left))
        .setOnClickListener(v -> _mActivity.onBackPressed());
  }
  
  @Override public void initData(View view, Bundle savedInstanceState) {
    NoticeViewModel noticeMessageViewModel = viewModel.getValue();
    // Using this fragment as the lifecycle owner ties delivery of counter updates to the
    // fragment's lifecycle.
    noticeMessageViewModel.mineRedDot.observe(this, new Observer() {
      @Override public void onChanged(Object t) {
        MessageCounter messageCounter = (MessageCounter) t;
        // The dot shows while there is news.
        if (messageCounter.isHasNews()) {
          setTabRedDot(View.VISIBLE);
        } else {
          setTabRedDot(View.GONE);
        }
        // For example, hasNews true with noticeCount 0 selects tab 0, while hasNews true with
        // noticeCount 3, or hasNews false, selects tab 1.
        if (messageCounter.getNoticeCount() == 0L && messageCounter.isHasNews()) {
          selectTab(0);
        } else {
          selectTab(1);
        }
      }
    });
    // Runs in viewModelScope, so the job is cancelled when the view model is cleared rather than
    // when the view is destroyed.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(noticeMessageViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MineRedDotJobKt.getMineRedDot(noticeMessageViewModel, continuation));
  }
  
  private final void selectTab(int index) {
    // Moves both the tab strip and the pager together; any index other than 0 or 1 changes
    // nothing.
    if (index == 0) {
      ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).selectTabAt(0);
      ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setCurrentItem(0);
    } else if (index == 1) {
      ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).selectTabAt(1);
      ((ViewPager) _$_findCachedViewById(com.gartanex.future.marble.R.id.vp_category)).setCurrentItem(1);
    }
  }
  
  private final void setTabRedDot(int display) {
    XTabLayout.TabItem tabAt =
        ((XTabLayout) _$_findCachedViewById(com.gartanex.future.marble.R.id.tab_indicator)).getTabAt(0);
    // Each step can be null (no tab, no custom view, no dot view), and then nothing changes; only
    // tab 0's custom layout is searched.
    if (tabAt != null) {
      View tabView = tabAt.customView;
      if (tabView != null) {
        View dotView = tabView.findViewById(R.id.view_red_dot);
        if (dotView != null) {
          dotView.setVisibility(display);
        }
      }
    }
  }
  
  public View _$_findCachedViewById(int id) {
    // Created lazily, so the first lookup works even before anything has been cached.
    if (_$_findViewCache == null) {
      _$_findViewCache = new SparseArray<>();
    }
    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      View root = getView();
      // When the fragment has no view yet, or no longer has one, this returns null without caching
      // anything.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      // A null result is stored as well, but get returns null for it, so a missing id is searched
      // again on the next call.
      _$_findViewCache.put(id, view);
    }
    return view;
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
