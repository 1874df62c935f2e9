/*
 * Hosts a child web page under a top bar, and lets that page add reminders for feed items and
 * receive region choices. A reminder request starts in showSpecialDialog and goes to a date-time
 * picker, then through TimePickListener (and LateConfirmListener when the time is past the
 * activity's end) into showRemindDialog. That method either asks whether to include the whole
 * series or saves at once through saveRemind. The view model's LiveData then answers the stored
 * mOnResult callback once with a JSON string, and onFragmentResult answers mRegionResult with the
 * selected city. The remindPending, remindOnlyPending and timePicked flags are shared with the
 * listeners and decide which analytics events the track methods report.
 */
package app.home.feed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.haibin.calendarview.Calendar;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureWebFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.webview.ui.ProgressWebView;

import allfuture.profile.dialog.CommonDialogConfigurator;
import allfuture.profile.dialog.DateTimePickerDialog;
import app.city.location.LocationManager2;
import app.article.ArticleView;
import app.allfuture.common.paging.ItemPage;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.RemindDetail;
import app.page.Analytics;
import app.page.JsonPair;
import app.home.calendar.util.CalendarUtils;
import app.remind.RemindInfo;
import app.remind.RemindManager;
import app.remind.RemindViewModel;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util4.AppUtils2;
import app.util3.Utils;
import app.collection.CollectionUtils;
import app.webview.callback.WebPageFragment;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Several interface callbacks here (setParams, refreshData, show and setDuration) have empty
 * bodies, so calls to them have no effect on this fragment.
 */
public class RemindWebFragment
    extends BaseChannelFragment
    implements ArticleView {

  public RemindWebFragment() {

  }

  /**
   * Holds the channel argument. getChannel2 reads it through this delegate and passes the first
   * entry of channelProperties as the property descriptor, so the two fields must stay paired.
   */
  public final kotlin.properties.ReadWriteProperty channelHolder
      = new RequiredArgumentDelegate<>();
  /**
   * Has exactly one descriptor, for the channel property, built once for the class. Index 0 is
   * what getChannel2 passes to the delegate.
   */
  public static final KProperty[] channelProperties =
      new KProperty[]{Utils.createProxy(
          RemindWebFragment.class,
          "channel",
          "getChannel()Lcom/brimemex/future/marble/moudle/allFuture/template/base/bean/Channel;",
          0),
      };
  /**
   * Static handle to the empty Companion holder declared at the end of the class.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Casts whatever the delegate returns to Channel, so a stored value of any other type fails here
   * with a ClassCastException.
   */
  @Override
  public Channel getChannel2() {
    return (Channel) channelHolder.getValue(this, channelProperties[0]);
  }

  /**
   * Address that initView hands to the child web fragment. This class reads it nowhere else, so it
   * has to be assigned before the view is created.
   */
  public String url;
  /**
   * Child web fragment that initView looks up in the layout. onStart, resetState, the refresh
   * button and back handling all dereference it, so these paths assume initView found it.
   */
  public AllFutureWebFragment webFragment;
  public RemindViewModel remindViewModel;
  public RemindManager remindManager;
  /**
   * If this flag or remindOnlyPending is true, the add-remind tracking also reports the
   * time-picker dialog's show event. saveRemind clears both flags after every save.
   */
  public boolean remindPending;
  public boolean remindOnlyPending;
  /**
   * TimePickListener sets this to true when the picker is dismissed and back to false when it is
   * cancelled. While it is true, the tracking methods also report the picker's itemclick event.
   */
  public boolean timePicked;
  /**
   * One-shot callback for the page's reminder request. showSpecialDialog sets it, and the first
   * save-result or save-failure event invokes it and then clears it. Later events reach nobody
   * until it is set again.
   */
  public Function1<Object, Unit> mOnResult;
  /**
   * Region callback invoked by onFragmentResult. Unlike mOnResult it is not cleared after use, so
   * every later matching result calls it again.
   */
  public Function1<Object, Unit> mRegionResult;


  /**
   * Starts at today's date and is replaced by each onDateSelected call. getSelectedCalendar
   * returns whatever was stored last.
   */
  public Calendar calendar = CalendarUtils.today();


  @Override
  public Calendar getSelectedCalendar() {
    return calendar;
  }

  @Override
  public void onDateSelected(Calendar calendar) {
    this.calendar = calendar;
  }


  @Override
  public void setParams(com.alibaba.fastjson.JSONObject params) {
  }

  @Override
  public void refreshData() {

  }

  @Override
  public void show() {

  }


  /**
   * Value that hasData returns. It starts true, and nothing in this class changes it.
   */
  public boolean backEnabled = true;

  @Override
  public boolean hasData() {
    return backEnabled;
  }

  /**
   * Takes the fragment out of the error state: it hides the network-error layout, shows the web
   * view again and reloads the page. The error layout and webFragment are not null-checked here,
   * so the view and the child fragment must already exist.
   */
  @Override
  public void resetState() {
    LinearLayout net_error = (LinearLayout) _$_findCachedViewById(R$id.net_error);
    net_error.setVisibility(View.GONE);
    WebView webView = webFragment.webView;
    if (webView != null) {
      webView.setVisibility(View.VISIBLE);
    }
    webFragment.reloadPage();
  }

  @Override
  public void setDuration(long millis) {
  }

  /**
   * Does the opposite of resetState: it shows the network-error layout and hides the web view.
   * Each lookup is null-checked, so a call made before the view exists, or after it is gone,
   * changes nothing.
   */
  @Override
  public void dismiss() {
    LinearLayout net_error = (LinearLayout) _$_findCachedViewById(R$id.net_error);
    if (net_error != null) {
      net_error.setVisibility(View.VISIBLE);
    }
    if (webFragment != null) {
      WebView webView = webFragment.webView;
      if (webView != null) {
        webView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Decides in initView whether the top bar is shown. It defaults to false, so it has to be set
   * before the view is initialised if the bar should appear.
   */
  public boolean titleVisible;

  /**
   * Creates the remind manager and a RemindViewModel scoped to this fragment, then connects the
   * view model's two LiveData streams to the one-shot mOnResult callback. The observers use this
   * fragment as their lifecycle owner, so they deliver only while it is active and are dropped
   * when it is destroyed.
   */
  @Override
  public void initData(View view, Bundle savedInstanceState) {
    remindManager = RemindManager.Companion.create(this);
    //创建ViewModel
    ViewModel viewModel = new ViewModelProvider(this).get(RemindViewModel.class);
    remindViewModel = (RemindViewModel) viewModel;


    // Turns a successful save into a JSON string with flag 1 and a content object whose list holds
    // remindInfo.items, for example {"flag":1,"content":{"list":[...]}}. If no callback is
    // waiting, the event is ignored.
    Observer<RemindInfo> remindTimeInfoObserver = new Observer<RemindInfo>() {
      @Override
      public void onChanged(RemindInfo remindInfo) {
        Function1<Object, Unit> onResult = mOnResult;
        if (onResult != null) {
          com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
          result.put("flag", Integer.valueOf(1));
          com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
          data.put("list", remindInfo.items);
          result.put("content", data);
          onResult.invoke(result.toJSONString());
          // Clearing the callback means each request is answered once. A second emission, or a
          // later failure event, finds null and does nothing.
          mOnResult = null;
        }
      }
    };
    remindViewModel.remindTimeInfo.observe(this, remindTimeInfoObserver);
    // Answers the waiting callback with only flag 0 when a save fails. The failed RemindDetail is
    // not passed on.
    Observer<RemindDetail> saveFailureObserver = new Observer<RemindDetail>() {
      @Override
      public void onChanged(RemindDetail remindDetail) {
        Function1<Object, Unit> onResult = mOnResult;
        if (onResult != null) {
          com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
          result.put("flag", Integer.valueOf(0));
          onResult.invoke(result.toJSONString());
          mOnResult = null;
        }
      }
    };

    remindViewModel.saveFailure.observe(this, saveFailureObserver);

  }

  /**
   * Cache of found views keyed by view id. It is created on first use by _$_findCachedViewById and
   * emptied when the view is destroyed.
   */
  public SparseArray viewCache;

  @Override
  public void _$_clearFindViewByIdCache() {
    SparseArray cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Returns the cached view for an id, or else looks it up under the fragment's root view and
   * caches it. Before the view exists it returns null and caches nothing. A null lookup result is
   * stored, but a null entry counts as a miss, so that id is searched again on the next call.
   */
  public View _$_findCachedViewById(int i) {
    if (this.viewCache == null) {
      this.viewCache = new SparseArray<>();
    }
    View view = (View) this.viewCache.get(i);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  /**
   * The cache is cleared after the view is torn down, so a recreated view hierarchy is never
   * served the old, detached views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  /**
   * Guards the switches between top-bar styles. applyTransparentTopbar runs only while this flag
   * is true, and it sets the flag to false. The scroll listener turns the bar white only while the
   * flag is false, and it sets it back to true. So false means the transparent style is showing,
   * and each style is applied once per change, not on every scroll event.
   */
  public boolean topbarTransparent = true;


  /**
   * Applies the transparent style: a fully transparent background with white icons and white title
   * text. Example: right after initView the flag is false, so a scroll event below the threshold
   * returns at once. Once the bar has turned white, the next such event restores this style.
   */
  public final void applyTransparentTopbar() {
    if (!topbarTransparent) {
      return;
    }
    topbarTransparent = false;
    ((TopbarLayout) _$_findCachedViewById(R$id.topbar)).setBackgroundColor(0x00000000);
    // 由于toolbar设置透明背景， 需要修改toolbar内部子view的颜色
    TopbarLayout toolbar = (TopbarLayout) _$_findCachedViewById(R$id.topbar);
    // Both side icons and the title are retinted together, so the bar never shows a mix of the two
    // styles.
    androidx.core.widget.ImageViewCompat.setImageTintList(toolbar.getImg_left(),
        ColorStateList.valueOf(0xffffffff));
    androidx.core.widget.ImageViewCompat.setImageTintList(toolbar.getImg_right(),
        ColorStateList.valueOf(0xffffffff));
    toolbar.getTv_mainTitle()
        .setTextColor(0xffffffff);
  }

  @Override
  public void onTimeChanged(long time) {
    throw new NotImplementedError(Utils.concat("An operation is not implemented: ", "Not yet implemented"));
  }

  /**
   * The order matters here. The top bar is styled and padded first. The child web fragment then
   * gets nested scrolling, full height, disabled lifecycle handling and the no-op title callback
   * before loadPage(url) starts loading.
   */
  @Override
  public void initView(View view, Bundle savedInstanceState) {
    topbarTransparent = true;
    applyTransparentTopbar();
    TopbarLayout topbarLayout = (TopbarLayout) _$_findCachedViewById(R$id.topbar);
    // Pads the bar by the status-bar height so that its icons and title sit below the status bar.
    topbarLayout.setPadding(0, app.util6.CommonUtils.getStatusBarHeight(getContext()), 0, 0);
    webFragment = (AllFutureWebFragment) getChildFragmentManager().findFragmentById(R.id.webfragment);
    if (webFragment != null) {
      webFragment.h5Host = this;
    }
    // Only the h5Host and matchParentHeight steps are null-checked. The lines around them
    // dereference webFragment directly, so the layout must contain the webfragment child.
    WebPageFragment page = webFragment;
    page.useNestedScroll = true;
    if (webFragment != null) {
      webFragment.setMatchParentHeight(true);
    }
    webFragment.lifecycleEnabled = false;
    // Title changes from the page are dropped through the shared no-op callback, which leaves the
    // top-bar title to setSubtitle.
    webFragment.setOnTitleChange(NoOpStringCallback.instance);
    webFragment.loadPage(url);

    TextView btn_refresh = (TextView) _$_findCachedViewById(R$id.btn_refresh);
    // Retry button for the network-error state. It runs the same steps as resetState: hide the
    // error layout, show the web view and reload the page.
    btn_refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LinearLayout net_error = (LinearLayout) _$_findCachedViewById(R$id.net_error);
        net_error.setVisibility(View.GONE);
        WebView webView = webFragment.webView;
        if (webView != null) {
          webView.setVisibility(View.VISIBLE);
        }

        webFragment.reloadPage();
      }
    });
    TopbarLayout top_bar = (TopbarLayout) RemindWebFragment.this._$_findCachedViewById(R$id.topbar);
    // The bar's visibility is set last, after its style and padding, from titleVisible.
    AppUtils2.setVisibleOrGone(top_bar, titleVisible);

  }

  /**
   * Handles only request code 102 with a non-null data bundle, and never reads the bundle's
   * contents. The region id and name come from LocationManager2's currently selected city and go
   * to mRegionResult as a JSON string with the keys regionId and regionName. Other request codes,
   * or a null bundle, are ignored, and the selected city must not be null here.
   */
  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    if (requestCode == 102 && data != null) {
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      City selectedLocation = LocationManager2.getInstance().selectedLocation;
      params.put("regionId", selectedLocation.getId());
      City selectedLocation2 = LocationManager2.getInstance().selectedLocation;
      params.put("regionName", selectedLocation2.getName());
      Function1<Object, Unit> regionResult = mRegionResult;
      if (regionResult != null) {
        regionResult.invoke(params.toJSONString());
      }

    }
  }


  /**
   * Attaches the scroll listener every time the fragment starts; setting it again replaces the
   * earlier one. If the web view is not available, no listener is set and the bar keeps its
   * current style.
   */
  @Override
  public void onStart() {
    super.onStart();
    ProgressWebView handlerWebView = webFragment.webView;
    if (handlerWebView != null) {
      // At or past the threshold, the bar turns white with a black title and black icons, but only
      // while it is transparent. Below the threshold, onScrollTop restores the transparent style.
      // Example: on a device where 80dp is 240px, scrollY 0 gives a transparent bar, 300 turns it
      // white, and going back to 100 makes it transparent again.
      ProgressWebView.ScrollListener listener = new ProgressWebView.ScrollListener() {
        @Override
        public final void onScrollChanged2(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          // 滚动超过80dp时顶部栏改为白底黑色图标, 否则恢复透明
          if (scrollY >= ResourceUtils.dpToPxFloat(80.0f)) {
            if (!topbarTransparent) {
              topbarTransparent = true;
              TopbarLayout toolbar = (TopbarLayout) _$_findCachedViewById(R$id.topbar);
              toolbar.setBackgroundColor(0xffffffff);
              androidx.core.widget.ImageViewCompat.setImageTintList(toolbar.getImg_left(), ColorStateList.valueOf(0xff000000));
              androidx.core.widget.ImageViewCompat.setImageTintList(toolbar.getImg_right(), ColorStateList.valueOf(0xff000000));
              toolbar.getTv_mainTitle().setTextColor(0xff000000);
            }
          } else {
            RemindWebFragment.onScrollTop(RemindWebFragment.this);
          }
        }
      };
      handlerWebView.setOnScrollChangeListener(listener);
    }

  }

  /**
   * Static forwarder used by the anonymous scroll listener. The flag check in
   * applyTransparentTopbar turns repeated calls into no-ops.
   */
  public static final void onScrollTop(RemindWebFragment fragment) {
    fragment.applyTransparentTopbar();
  }

  /**
   * Passes the request to the view model for removal and then clears the item's remind marker
   * straight away.
   */
  public static final void deleteRemind(RemindWebFragment fragment, FeedItem item,
      ItemPage request) {
    fragment.remindViewModel.removeRemind(request);
    item.setHasRemind(false);
  }

  /**
   * Shows the given text as the top bar's main title.
   */
  @Override
  public void setSubtitle(CharSequence subtitle) {
    TopbarLayout toolbar = (TopbarLayout) _$_findCachedViewById(R$id.topbar);
    toolbar.setMainTitle(subtitle);
  }

  /**
   * Continues the flow once a reminder time is settled. An item that belongs to a series (relate
   * id above 0) and has no series reminder yet gets a choice dialog; any other item is saved as a
   * single reminder at once. pendingTimeCodes is passed through to saveRemind, where null means
   * the item's default remind times.
   */
  public final void showRemindDialog(FeedItem item,
      List<Integer> pendingTimeCodes) {

    if (item.getRelateId() > 0L && !item.isHasRemindRelated()) {
      String title = getString(
          R.string.all_future_remind_series_title
      );
      // The dialog body uses the group name, or the item title when the group name is null.
      String item_title = item.getGroupName();
      if (item_title == null) {
        item_title = item.getTitle();
      }
      String current_text = item_title;
      // In the end, ok holds the confirm text and alt holds the current-only text. The variable
      // confirm is reused in between, so each value has to be copied out before confirm is
      // overwritten.
      String confirm = ResourceUtils.getString(R.string.confirm);
      String ok = confirm;
      confirm = getString(R.string.all_future_remind_current_only);
      String alt = confirm;
      // Each choice reports its analytics before calling saveRemind, because saveRemind clears
      // remindPending and remindOnlyPending, which the tracking reads.
      CommonDialogFragment.CommonDialogListener listener = new CommonDialogFragment.CommonDialogListener() {
        @Override
        public void onConfirm() {
          // 用户选择同时添加系列时间话题的提醒
          RemindWebFragment.trackSeriesConfirm(RemindWebFragment.this, item);
          RemindWebFragment.this.saveRemind(item, true, pendingTimeCodes);

        }

        @Override
        public void onCancel() {
          // 勾选仅本条时间话题的提醒
          RemindWebFragment.trackSeriesAddDialog(RemindWebFragment.this, item);
          RemindWebFragment.this.saveRemind(item, false, pendingTimeCodes);
          // Items with year or month precision get the later-reminder toast after saving, the same
          // as in the direct-save branch below.
          if (item.getActivityTime().isAccuracy("YEAR")
              || item.getActivityTime().isAccuracy("MONTH")) {
            // 年/月的时间精度的话题，成功提示
            String message = ResourceUtils.getString(R.string.all_future_remind_later);
            AppUtils2.showToast(message);
          }
        }

        @Override
        public void onDismiss() {
          CommonDialogConfigurator.configure(this);
        }
      };
      CommonDialogFragment dialog = new CommonDialogFragment();
      // Dialog arguments: the title under intent_param_1, the body under intent_param_2, the
      // current-only text under intent_param_3, the confirm text under intent_param_4 and false
      // under intent_param_5. The listener is assigned as a field on the dialog, not put into the
      // arguments.
      Bundle arguments = Utils.newBundle(
          "intent_param_1", title, "intent_param_2", current_text
      );
      arguments.putString("intent_param_3", alt);
      arguments.putString("intent_param_4", ok);
      arguments.putBoolean("intent_param_5", false);
      dialog.setArguments(arguments);
      dialog.listener = listener;
      dialog.show(
          this.getChildFragmentManager(), "save_series");
    } else {
      // Saves a single reminder directly. It first reports remindbutton addclick with series
      // False. If a picker request is pending, it also reports the picker's show event, and if a
      // time was picked, the picker's itemclick event. All of this happens before saveRemind
      // clears the pending flags.
      JsonPair[] pairs1 = new JsonPair[5];
      // Every event gets the same parameters: activeID from the item id, firstTag as the common
      // tag ids joined with commas, series, position, and tagID as the related tag ids joined with
      // commas. The array is rebuilt for each event rather than shared.
      pairs1[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
      Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
      ArrayList<String> firstTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
      for (Number tagId : commonTagIds1) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags1);
      }
      pairs1[1] = new JsonPair("firstTag", StringUtils.join(firstTags1, ","));
      pairs1[2] = new JsonPair("series", "False");
      pairs1[3] = new JsonPair("position", item.getPosition());
      Iterable<? extends Number> relatedTagIds1 = item.getRelatedCommonTagIds();
      ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds1, 10));
      for (Number tagId : relatedTagIds1) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags1);
      }
      pairs1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
      // The guard tests a non-empty literal, so this report always runs.
      if ("remindbutton".length() != 0) {
        Analysis analysis = Utils.createAnalysis("remindbutton", "addclick");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        for (int index = 0; index < 5; index++) {
          JsonPair pair = pairs1[index];
          params.put(pair.key, pair.value);
        }
        analysis.setParam(params);
        Analytics.AnalysisReporter.report(analysis);
      }
      if (remindPending || remindOnlyPending) {
        JsonPair[] pairs2 = new JsonPair[5];
        pairs2[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
        ArrayList<String> firstTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
        for (Number tagId : commonTagIds2) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags2);
        }
        pairs2[1] = new JsonPair("firstTag", StringUtils.join(firstTags2, ","));
        pairs2[2] = new JsonPair("series", "False");
        pairs2[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedTagIds2 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds2, 10));
        for (Number tagId : relatedTagIds2) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags2);
        }
        pairs2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
        if ("dlg_chooseremindtime".length() != 0) {
          Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "show");
          com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
          for (int index = 0; index < 5; index++) {
            JsonPair pair = pairs2[index];
            params.put(pair.key, pair.value);
          }
          analysis.setParam(params);
          Analytics.AnalysisReporter.report(analysis);
        }
        // This nested check makes the itemclick event depend on both a pending flag and
        // timePicked.
        if (timePicked) {
          JsonPair[] pairs3 = new JsonPair[5];
          pairs3[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
          Iterable<? extends Number> commonTagIds3 = item.getCommonTagIds();
          ArrayList<String> firstTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds3, 10));
          for (Number tagId : commonTagIds3) {
            Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags3);
          }
          pairs3[1] = new JsonPair("firstTag", StringUtils.join(firstTags3, ","));
          pairs3[2] = new JsonPair("series", "False");
          pairs3[3] = new JsonPair("position", item.getPosition());
          Iterable<? extends Number> relatedTagIds3 = item.getRelatedCommonTagIds();
          ArrayList<String> relatedTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds3, 10));
          for (Number tagId : relatedTagIds3) {
            Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags3);
          }
          pairs3[4] = new JsonPair("tagID", StringUtils.join(relatedTags3, ","));
          if ("dlg_chooseremindtime".length() != 0) {
            Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "itemclick");
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            for (int index = 0; index < 5; index++) {
              JsonPair pair = pairs3[index];
              params.put(pair.key, pair.value);
            }
            analysis.setParam(params);
            Analytics.AnalysisReporter.report(analysis);
          }
        }
      }
      // The save happens only after the tracking. Year or month precision then decides whether the
      // later-reminder toast appears, which is the same rule saveRemind uses to send an empty
      // time-code list.
      saveRemind(item, false, pendingTimeCodes);
      if (item.getActivityTime().isAccuracy("YEAR")
          || item.getActivityTime().isAccuracy("MONTH")) {
        AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_remind_later));
      }

    }
  }

  /**
   * Builds a NORMAL RemindDetail for the item and hands it to the view model. The outcome arrives
   * later through the observers set up in initData. A series save also sets the series flag and
   * uses the item's relate id as the group id.
   */
  public final void saveRemind(FeedItem item, boolean isSeries,
      List<Integer> pendingTimeCodes) {
    RemindDetail remind = new RemindDetail();
    remind.setActivityId(item.getId());
    remind.setRemindType("NORMAL");
    if (isSeries) {
      remind.setSeries(true);
      remind.setGroupId(item.getRelateId());
    }


    // Time codes are empty for items with year or month precision, whatever was passed in. For any
    // other precision they are pendingTimeCodes, or the item's default remind times when that is
    // null. Example: a MONTH item passed [1, 2] still gets an empty list, while a non-year,
    // non-month item passed null gets its defaults.
    if (item.getActivityTime().isAccuracy("YEAR")
        || item.getActivityTime().isAccuracy("MONTH")) {
      remind.setTimeCode(CollectionsKt.emptyList());
    } else {
      if (pendingTimeCodes == null) {
        remind.setTimeCode(item.getDefaultRemindTimes());
      } else {
        remind.setTimeCode(pendingTimeCodes);
      }
    }
    remind.setChannelCode(item.getChannelCode());
    // The stored time is the one TimePickListener or LateConfirmListener put on the item just
    // before this call.
    remind.setTimeYearLong(item.getTimeYearLong());
    remindViewModel.saveRemind(remind);
    // update indicator
    item.setHasRemind(true);
    item.setTimeCode(remind.getTimeCode());

    // Clearing both pending flags ends the current request, so later tracking calls stop reporting
    // picker events until a flag is set again.
    this.remindPending = false;
    this.remindOnlyPending = false;
  }

  /**
   * Back first steps through the web page's history. Only when there is nothing to go back to is
   * the press passed to the base class.
   */
  @Override
  public boolean onBackPressedSupport() {
    assert webFragment != null;
    if (webFragment.canNavigateBack()) {
      webFragment.navigateBack();
      return true;
    } else {
      return super.onBackPressedSupport();
    }
  }

  @Override
  public String getTitle() {
    return null;
  }

  /**
   * The layout must provide the net_error, topbar and btn_refresh views and the webfragment child
   * that this class looks up.
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_h5;
  }

  /**
   * Starts a reminder request: it stores the page's callback and opens the date-time picker. The
   * picker's TimePickListener carries the item on to showRemindDialog. A null result keeps any
   * earlier callback, which then receives the answer to this request.
   */
  public final void showSpecialDialog(FeedItem item,
      Function1<Object, Unit> result) {
    if (result != null) {
      RemindWebFragment.this.mOnResult = result;
    }

    DateTimePickerDialog timePickerDlg = DateTimePickerDialog.Factory.newInstance$default(DateTimePickerDialog.Companion, null, null, 3);
    // The listener keeps the fragment and the item, so a confirmed time can continue to
    // showRemindDialog and a cancel can reset the shared flags.
    timePickerDlg.callback = new TimePickListener(this, item);
    timePickerDlg.show(this.getChildFragmentManager(), "special_dialog");
  }

  // 取消提醒的埋点上报
  public static final void trackCancelRemind(RemindWebFragment outer, FeedItem item) {
    // Reports three events in a row, each with the same five parameters and series False:
    // remindbutton cancelclick, then dlg_cancelconfirm show, then dlg_cancelconfirm cancelclick.
    // None of them depends on a condition.
    JsonPair[] pairs1 = new JsonPair[5];
    pairs1[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
    ArrayList<String> firstTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
    for (Number tagId : commonTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags1);
    }
    pairs1[1] = new JsonPair("firstTag", StringUtils.join(firstTags1, ","));
    pairs1[2] = new JsonPair("series", "False");
    pairs1[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds1 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds1, 10));
    for (Number tagId : relatedTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags1);
    }
    pairs1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
    if ("remindbutton".length() != 0) {
      Analysis analysis = Utils.createAnalysis("remindbutton", "cancelclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs1[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    JsonPair[] pairs2 = new JsonPair[5];
    pairs2[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
    ArrayList<String> firstTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
    for (Number tagId : commonTagIds2) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags2);
    }
    pairs2[1] = new JsonPair("firstTag", StringUtils.join(firstTags2, ","));
    pairs2[2] = new JsonPair("series", "False");
    pairs2[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds2 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds2, 10));
    for (Number tagId : relatedTagIds2) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags2);
    }
    pairs2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
    if ("dlg_cancelconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_cancelconfirm", "show");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs2[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    JsonPair[] pairs3 = new JsonPair[5];
    pairs3[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds3 = item.getCommonTagIds();
    ArrayList<String> firstTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds3, 10));
    for (Number tagId : commonTagIds3) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags3);
    }
    pairs3[1] = new JsonPair("firstTag", StringUtils.join(firstTags3, ","));
    pairs3[2] = new JsonPair("series", "False");
    pairs3[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds3 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds3, 10));
    for (Number tagId : relatedTagIds3) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags3);
    }
    pairs3[4] = new JsonPair("tagID", StringUtils.join(relatedTags3, ","));
    if ("dlg_cancelconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_cancelconfirm", "cancelclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs3[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }
  }

  // 添加提醒并关闭选择时间弹窗的埋点上报
  public static final void trackAddRemind(RemindWebFragment outer, FeedItem item) {
    // Uses four parameters with no series key. It always reports remindbutton addclick and
    // dlg_chooseremindtime show, reports itemclick only when outer.timePicked is true, and ends
    // with closeclick. TimePickListener.onCancel2 calls this before it resets timePicked, so the
    // flag still holds the picker's state.
    JsonPair[] pairs1 = new JsonPair[4];
    pairs1[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
    ArrayList<String> firstTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
    for (Number tagId : commonTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags1);
    }
    pairs1[1] = new JsonPair("firstTag", StringUtils.join(firstTags1, ","));
    pairs1[2] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds1 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds1, 10));
    for (Number tagId : relatedTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags1);
    }
    pairs1[3] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
    if ("remindbutton".length() != 0) {
      Analysis analysis = Utils.createAnalysis("remindbutton", "addclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 4; index++) {
        JsonPair pair = pairs1[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    JsonPair[] pairs2 = new JsonPair[4];
    pairs2[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
    ArrayList<String> firstTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
    for (Number tagId : commonTagIds2) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags2);
    }
    pairs2[1] = new JsonPair("firstTag", StringUtils.join(firstTags2, ","));
    pairs2[2] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds2 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds2, 10));
    for (Number tagId : relatedTagIds2) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags2);
    }
    pairs2[3] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
    if ("dlg_chooseremindtime".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "show");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 4; index++) {
        JsonPair pair = pairs2[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    if (outer.timePicked) {
      JsonPair[] pairs3 = new JsonPair[4];
      pairs3[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
      Iterable<? extends Number> commonTagIds3 = item.getCommonTagIds();
      ArrayList<String> firstTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds3, 10));
      for (Number tagId : commonTagIds3) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags3);
      }
      pairs3[1] = new JsonPair("firstTag", StringUtils.join(firstTags3, ","));
      pairs3[2] = new JsonPair("position", item.getPosition());
      Iterable<? extends Number> relatedTagIds3 = item.getRelatedCommonTagIds();
      ArrayList<String> relatedTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds3, 10));
      for (Number tagId : relatedTagIds3) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags3);
      }
      pairs3[3] = new JsonPair("tagID", StringUtils.join(relatedTags3, ","));
      if ("dlg_chooseremindtime".length() != 0) {
        Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "itemclick");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        for (int index = 0; index < 4; index++) {
          JsonPair pair = pairs3[index];
          params.put(pair.key, pair.value);
        }
        analysis.setParam(params);
        Analytics.AnalysisReporter.report(analysis);
      }
    }

    // The close event is sent without a parameter map.
    if ("dlg_chooseremindtime".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "closeclick");
      Analytics.AnalysisReporter.report(analysis);
    }
  }

  // 订阅时间话题
  public static final void trackSeriesConfirm(RemindWebFragment outer, FeedItem item) {
    // Reports the same events as the direct-save branch of showRemindDialog, but with series True,
    // and then dlg_seriesaddconfirm show and okclick. The picker events depend on remindPending,
    // remindOnlyPending and timePicked, so this must run before saveRemind resets them.
    JsonPair[] pairs1 = new JsonPair[5];
    pairs1[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
    ArrayList<String> firstTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
    for (Number tagId : commonTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags1);
    }
    pairs1[1] = new JsonPair("firstTag", StringUtils.join(firstTags1, ","));
    pairs1[2] = new JsonPair("series", "True");
    pairs1[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds1 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds1, 10));
    for (Number tagId : relatedTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags1);
    }
    pairs1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
    if ("remindbutton".length() != 0) {
      Analysis analysis = Utils.createAnalysis("remindbutton", "addclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs1[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    if (outer.remindPending || outer.remindOnlyPending) {
      JsonPair[] pairs2 = new JsonPair[5];
      pairs2[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
      Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
      ArrayList<String> firstTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
      for (Number tagId : commonTagIds2) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags2);
      }
      pairs2[1] = new JsonPair("firstTag", StringUtils.join(firstTags2, ","));
      pairs2[2] = new JsonPair("series", "True");
      pairs2[3] = new JsonPair("position", item.getPosition());
      Iterable<? extends Number> relatedTagIds2 = item.getRelatedCommonTagIds();
      ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds2, 10));
      for (Number tagId : relatedTagIds2) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags2);
      }
      pairs2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
      if ("dlg_chooseremindtime".length() != 0) {
        Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "show");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        for (int index = 0; index < 5; index++) {
          JsonPair pair = pairs2[index];
          params.put(pair.key, pair.value);
        }
        analysis.setParam(params);
        Analytics.AnalysisReporter.report(analysis);
      }

      if (outer.timePicked) {
        JsonPair[] pairs3 = new JsonPair[5];
        pairs3[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds3 = item.getCommonTagIds();
        ArrayList<String> firstTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds3, 10));
        for (Number tagId : commonTagIds3) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags3);
        }
        pairs3[1] = new JsonPair("firstTag", StringUtils.join(firstTags3, ","));
        pairs3[2] = new JsonPair("series", "True");
        pairs3[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedTagIds3 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds3, 10));
        for (Number tagId : relatedTagIds3) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags3);
        }
        pairs3[4] = new JsonPair("tagID", StringUtils.join(relatedTags3, ","));
        if ("dlg_chooseremindtime".length() != 0) {
          Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "itemclick");
          com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
          for (int index = 0; index < 5; index++) {
            JsonPair pair = pairs3[index];
            params.put(pair.key, pair.value);
          }
          analysis.setParam(params);
          Analytics.AnalysisReporter.report(analysis);
        }
      }
    }

    // The series dialog's show event is reported together with its ok click, at the moment the
    // choice is made.
    JsonPair[] pairs4 = new JsonPair[5];
    pairs4[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds4 = item.getCommonTagIds();
    ArrayList<String> firstTags4 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds4, 10));
    for (Number tagId : commonTagIds4) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags4);
    }
    pairs4[1] = new JsonPair("firstTag", StringUtils.join(firstTags4, ","));
    pairs4[2] = new JsonPair("series", "True");
    pairs4[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds4 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags4 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds4, 10));
    for (Number tagId : relatedTagIds4) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags4);
    }
    pairs4[4] = new JsonPair("tagID", StringUtils.join(relatedTags4, ","));
    if ("dlg_seriesaddconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_seriesaddconfirm", "show");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs4[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    JsonPair[] pairs5 = new JsonPair[5];
    pairs5[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds5 = item.getCommonTagIds();
    ArrayList<String> firstTags5 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds5, 10));
    for (Number tagId : commonTagIds5) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags5);
    }
    pairs5[1] = new JsonPair("firstTag", StringUtils.join(firstTags5, ","));
    pairs5[2] = new JsonPair("series", "True");
    pairs5[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds5 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags5 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds5, 10));
    for (Number tagId : relatedTagIds5) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags5);
    }
    pairs5[4] = new JsonPair("tagID", StringUtils.join(relatedTags5, ","));
    if ("dlg_seriesaddconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_seriesaddconfirm", "okclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs5[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }
  }


  // 仅添加本条时间话题提醒的埋点上报
  public static final void trackSeriesAddDialog(RemindWebFragment outer, FeedItem item) {
    // Counterpart of trackSeriesConfirm for the current-only choice. It uses series False
    // throughout and ends with dlg_seriesaddconfirm show and onlythisclick.
    JsonPair[] pairs1 = new JsonPair[5];
    pairs1[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds1 = item.getCommonTagIds();
    ArrayList<String> firstTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds1, 10));
    for (Number tagId : commonTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags1);
    }
    pairs1[1] = new JsonPair("firstTag", StringUtils.join(firstTags1, ","));
    pairs1[2] = new JsonPair("series", "False");
    pairs1[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds1 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags1 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds1, 10));
    for (Number tagId : relatedTagIds1) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags1);
    }
    pairs1[4] = new JsonPair("tagID", StringUtils.join(relatedTags1, ","));
    if ("remindbutton".length() != 0) {
      Analysis analysis = Utils.createAnalysis("remindbutton", "addclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs1[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    if (outer.remindPending || outer.remindOnlyPending) {
      JsonPair[] pairs2 = new JsonPair[5];
      pairs2[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
      Iterable<? extends Number> commonTagIds2 = item.getCommonTagIds();
      ArrayList<String> firstTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds2, 10));
      for (Number tagId : commonTagIds2) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags2);
      }
      pairs2[1] = new JsonPair("firstTag", StringUtils.join(firstTags2, ","));
      pairs2[2] = new JsonPair("series", "False");
      pairs2[3] = new JsonPair("position", item.getPosition());
      Iterable<? extends Number> relatedTagIds2 = item.getRelatedCommonTagIds();
      ArrayList<String> relatedTags2 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds2, 10));
      for (Number tagId : relatedTagIds2) {
        Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags2);
      }
      pairs2[4] = new JsonPair("tagID", StringUtils.join(relatedTags2, ","));
      if ("dlg_chooseremindtime".length() != 0) {
        Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "show");
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        for (int index = 0; index < 5; index++) {
          JsonPair pair = pairs2[index];
          params.put(pair.key, pair.value);
        }
        analysis.setParam(params);
        Analytics.AnalysisReporter.report(analysis);
      }

      if (outer.timePicked) {
        JsonPair[] pairs3 = new JsonPair[5];
        pairs3[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
        Iterable<? extends Number> commonTagIds3 = item.getCommonTagIds();
        ArrayList<String> firstTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds3, 10));
        for (Number tagId : commonTagIds3) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags3);
        }
        pairs3[1] = new JsonPair("firstTag", StringUtils.join(firstTags3, ","));
        pairs3[2] = new JsonPair("series", "False");
        pairs3[3] = new JsonPair("position", item.getPosition());
        Iterable<? extends Number> relatedTagIds3 = item.getRelatedCommonTagIds();
        ArrayList<String> relatedTags3 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds3, 10));
        for (Number tagId : relatedTagIds3) {
          Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags3);
        }
        pairs3[4] = new JsonPair("tagID", StringUtils.join(relatedTags3, ","));
        if ("dlg_chooseremindtime".length() != 0) {
          Analysis analysis = Utils.createAnalysis("dlg_chooseremindtime", "itemclick");
          com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
          for (int index = 0; index < 5; index++) {
            JsonPair pair = pairs3[index];
            params.put(pair.key, pair.value);
          }
          analysis.setParam(params);
          Analytics.AnalysisReporter.report(analysis);
        }
      }
    }

    // As in trackSeriesConfirm, the dialog's show event is sent at choice time, just before the
    // click event.
    JsonPair[] pairs4 = new JsonPair[5];
    pairs4[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds4 = item.getCommonTagIds();
    ArrayList<String> firstTags4 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds4, 10));
    for (Number tagId : commonTagIds4) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags4);
    }
    pairs4[1] = new JsonPair("firstTag", StringUtils.join(firstTags4, ","));
    pairs4[2] = new JsonPair("series", "False");
    pairs4[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds4 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags4 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds4, 10));
    for (Number tagId : relatedTagIds4) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags4);
    }
    pairs4[4] = new JsonPair("tagID", StringUtils.join(relatedTags4, ","));
    if ("dlg_seriesaddconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_seriesaddconfirm", "show");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs4[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }

    JsonPair[] pairs5 = new JsonPair[5];
    pairs5[0] = new JsonPair("activeID", Utils.getFeedItemId(item, Utils.newStringBuilder("")));
    Iterable<? extends Number> commonTagIds5 = item.getCommonTagIds();
    ArrayList<String> firstTags5 = new ArrayList<>(CollectionUtils.sizeOrDefault(commonTagIds5, 10));
    for (Number tagId : commonTagIds5) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", firstTags5);
    }
    pairs5[1] = new JsonPair("firstTag", StringUtils.join(firstTags5, ","));
    pairs5[2] = new JsonPair("series", "False");
    pairs5[3] = new JsonPair("position", item.getPosition());
    Iterable<? extends Number> relatedTagIds5 = item.getRelatedCommonTagIds();
    ArrayList<String> relatedTags5 = new ArrayList<>(CollectionUtils.sizeOrDefault(relatedTagIds5, 10));
    for (Number tagId : relatedTagIds5) {
      Utils.appendToList(tagId.longValue(), new StringBuilder(), "", relatedTags5);
    }
    pairs5[4] = new JsonPair("tagID", StringUtils.join(relatedTags5, ","));
    if ("dlg_seriesaddconfirm".length() != 0) {
      Analysis analysis = Utils.createAnalysis("dlg_seriesaddconfirm", "onlythisclick");
      com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
      for (int index = 0; index < 5; index++) {
        JsonPair pair = pairs5[index];
        params.put(pair.key, pair.value);
      }
      analysis.setParam(params);
      Analytics.AnalysisReporter.report(analysis);
    }
  }

  /**
   * Empty holder reached through the static Companion field; its constructor ignores the marker
   * argument.
   */
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
