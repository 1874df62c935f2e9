/*
 * Shows the user's notification list with pull-to-refresh, load-more paging, and separate error,
 * empty and content panels. initView wires the RecyclerView, the refresh layout and its custom
 * header, the retry button, and an extra list header when system notifications are off. initData
 * obtains the NoticeViewModel, subscribes to its notices, newNotices, noticeCount and errorMessage
 * LiveData, then requests page 1. viewModel is assigned only in initData, so the refresh and retry
 * listeners depend on it having run. Pages reach the adapter through NoticeObserver, which shares
 * pageNumber with NoticeLoadMoreListener, and the static helpers switch the visible panel.
 */
package app.mine.tiding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.NoticeAdapter;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.NoticeHeader;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.NoticeHeaderView;
import com.zalrotro.fragmentation.SupportActivity;

import app.mine.task.NoticeCountJobKt;
import app.mine.task.NoticeViewModel;
import app.ui.share.BaseFragment;

import java.util.ArrayList;

import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import app.util6.CommonUtils;

public final class NoticeListFragment extends BaseFragment {
  /**
   * Assigned in initData; every read checks for null and throws
   * UninitializedPropertyAccessException named noticeViewModel.
   */
  public NoticeViewModel viewModel;

  /**
   * Refresh header built in initView; the noticeCount observer writes the unread count into it.
   */
  public NoticeHeader header;

  /**
   * 1-based page number: NoticeLoadMoreListener increments it, and NoticeObserver overwrites it
   * with the page the response reports.
   */
  public int pageNumber = 1;
  public final int pageSize = 20;

  /**
   * Created with the fragment rather than its view, so the adapter and its rows outlive
   * onDestroyView.
   */
  public NoticeAdapter adapter = new NoticeAdapter(new ArrayList<>());

  /**
   * Id-to-view cache used by findCachedViewById, created lazily and emptied in onDestroyView.
   */
  public SparseArray viewCache;

  @Override
  public int getLayoutId() {
    return com.gartanex.future.marble.R.layout.fragment_all_future_notification_list;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    // findCachedViewById returns null while there is no root view, which the following null check
    // turns into an exception.
    RecyclerView rvNotice = (RecyclerView) findCachedViewById(R.id.rv_notice);
    Intrinsics.checkNotNullExpressionValue(rvNotice, "it");
    rvNotice.setAdapter(adapter);
    Context context = getContext();
    rvNotice.setLayoutManager(new LinearLayoutManager(context));
    ((CustomRefreshLayout)findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
      @Override
      public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NoticeViewModel viewModel = NoticeListFragment.this.viewModel;
        if (viewModel != null) {
          // A pull refresh reloads both the unread count and page 1. The count, newNotices and
          // error observers all call finishRefresh, so whichever answers first stops the spinner.
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> NoticeCountJobKt.getNoticeCount(viewModel, continuation));
          NoticeListFragment.this.loadNotices(true);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
          throw null;
        }
      }
    });

    ((TextView) findCachedViewById(R.id.btn_refresh)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Retry hides only the error panel; the empty or content panel is chosen later by the
        // observer that gets the reloaded page.
        hideError(NoticeListFragment.this);
        NoticeListFragment.this.loadNotices(true);
      }
    });
    SupportActivity activity = _mActivity;
    Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
    // Stored in the field before use so the count observer registered in initData can update it.
    header = new NoticeHeader(activity);
    CustomRefreshLayout layout2 = (CustomRefreshLayout) findCachedViewById(R.id.refreshLayout);
    NoticeHeader header = this.header;
    if (header == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noticeHeader");
      throw null;
    }
    layout2.setRefreshHeader(header);

    NoticeHeader resizedHeader = this.header;
    if (resizedHeader == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noticeHeader");
      throw null;
    }
    // The header height is fixed at 36 dp, converted to whole pixels.
    CommonUtils.setViewHeight(resizedHeader, ResourceUtils.dpToPxRounded(36.0f));

    ((CustomRefreshLayout) findCachedViewById(R.id.refreshLayout)).setHeaderMaxDragRate(5.0f);
    ((CustomRefreshLayout) findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);

    FragmentActivity activity2 = requireActivity();
    NotificationManagerCompat managerCompat = NotificationManagerCompat.from(activity2);
    Intrinsics.checkNotNullExpressionValue(managerCompat, "NotificationManagerCompat.from(requireActivity())");
    // notifications are off: offer a header that leads to the settings
    if (!managerCompat.areNotificationsEnabled()) {
      FragmentActivity notificationContext = getActivity();
      // The notification check runs once, when the view is built.
      PushSwitchClickListener listener = new PushSwitchClickListener(this);
      NoticeHeaderView headerView;
      headerView = new NoticeHeaderView(notificationContext, listener);
      adapter.addHeaderView(headerView);
    }

    // Paging is driven by the adapter's load-more with a preload number of 10, while the refresh
    // layout's own load-more stays disabled; requests go to NoticeLoadMoreListener.
    adapter.setEnableLoadMore(true);
    adapter.setPreLoadNumber(10);
    adapter.setOnLoadMoreListener(new NoticeLoadMoreListener(this), (RecyclerView) findCachedViewById(R.id.rv_notice));
  }

  @Override
  public void initData(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    // ViewModelProvider(this) scopes the view model to this fragment, so every lookup with this
    // owner gets the same instance.
    ViewModel orCreateProvider = new ViewModelProvider(this).get(NoticeViewModel.class);
    Intrinsics.checkNotNullExpressionValue(orCreateProvider, "ViewModelProvider(this).…iceViewModel::class.java)");
    NoticeViewModel noticeViewModel = (NoticeViewModel) orCreateProvider;
    viewModel = noticeViewModel;
    // notices feeds the appending branch of NoticeObserver, and newNotices, below, feeds the
    // branch that replaces the list.
    noticeViewModel.notices.observe(this, new NoticeObserver<>(0, this));
    noticeViewModel = viewModel;
    if (noticeViewModel != null) {
      noticeViewModel.newNotices.observe(this, new NoticeObserver<>(1, this));
      NoticeViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.noticeCount.observe(this, new Observer() {
          @Override
          public void onChanged(Object t) {
            // The count arrives as a Long and is narrowed to int for the header; the refresh
            // spinner is stopped here as well.
            Long count = (Long) t;
            NoticeHeader header = NoticeListFragment.this.header;
            if (header != null) {
              header.setNewNotice((int) count.longValue());
              ((CustomRefreshLayout)findCachedViewById(R.id.refreshLayout)).finishRefresh();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("noticeHeader");
              throw null;
            }
          }
        });
        viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
              String it = (String) t;
              ((CustomRefreshLayout) findCachedViewById(R.id.refreshLayout)).finishRefresh();
              // An error stops any running refresh, then shows only the error panel, hiding the
              // empty panel and the list.
              LinearLayout netError = (LinearLayout) findCachedViewById(R.id.net_error);
              Intrinsics.checkNotNullExpressionValue(netError, "net_error");
              netError.setVisibility(View.VISIBLE);
              LinearLayout viewNoData = (LinearLayout) findCachedViewById(R.id.no_data);
              Intrinsics.checkNotNullExpressionValue(viewNoData, "no_data");
              viewNoData.setVisibility(View.GONE);
              RecyclerView list = (RecyclerView) findCachedViewById(R.id.rv_notice);
              Intrinsics.checkNotNullExpressionValue(list, "rv_notice");
              list.setVisibility(View.GONE);
            }
          });
          // The first page is requested only after every observer is registered.
          loadNotices(true);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
      throw null;
    }
  }

  @Override
  public void onDestroyView() {
    // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked up
    // afresh instead of returning stale references.
    super.onDestroyView();
    SparseArray viewCache = this.viewCache;
    if(viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * A refresh always asks for page 1 and leaves pageNumber as is until NoticeObserver sets it from
   * the response; otherwise the current pageNumber is requested. For example, after page 1 arrives
   * pageNumber is 1; load-more raises it to 2, and this requests page 2 with size 20.
   */
  public final void loadNotices(boolean isRefresh) {
    if (isRefresh) {
      NoticeViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.getNoticeList(1, pageSize, isRefresh);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
        throw null;
      }
    } else {
      NoticeViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.getNoticeList(pageNumber, pageSize, isRefresh);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
        throw null;
      }
    }
  }

  /**
   * Hides only the error panel, leaving the empty panel and the list as they were.
   */
  public static final void hideError(NoticeListFragment fragment) {
    LinearLayout netError = (LinearLayout) fragment.findCachedViewById(R.id.net_error);
    Intrinsics.checkNotNullExpressionValue(netError, "net_error");
    netError.setVisibility(View.GONE);
  }

  // Falls back to the app details screen when the notification settings cannot be opened
  public static final void openNotificationSettings(NoticeListFragment fragment) {
    try {
      Intent intent = new Intent();
      // Android O and later open the app's notification settings through the platform package extra.
      // Older releases carry an app_package extra instead. Both carry an app_uid extra.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        Activity activity = fragment.getActivity();
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity != null ? activity.getPackageName() : null);
        ApplicationInfo applicationInfo;
        Activity activity1 = fragment.getActivity();
        // The uid is put as an Integer extra, or null when the fragment has no activity.
        intent.putExtra("app_uid", (activity1 != null && (applicationInfo = activity1.getApplicationInfo()) != null) ? applicationInfo.uid : null);
      } else {
        Activity activity = fragment.getActivity();
        intent.putExtra("app_package", activity != null ? activity.getPackageName() : null);
        ApplicationInfo applicationInfo;
        Activity activity1 = fragment.getActivity();
        intent.putExtra("app_uid", (activity1 != null && (applicationInfo = activity1.getApplicationInfo()) != null) ? applicationInfo.uid : null);
      }
      // Any exception while building or starting the intent, such as no activity handling it,
      // leads to the catch branch.
      fragment.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Activity activity = fragment.getActivity();
      // The app details screen is addressed by a package URI built from the package name.
      Uri uri = Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null);
      Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromParts(\"package\",…ivity?.packageName, null)");
      intent.setData(uri);
      fragment.startActivity(intent);
    }
  }

  /**
   * Makes the no-data panel the only visible one of the three.
   */
  public static final void showEmpty(NoticeListFragment fragment) {
    LinearLayout netError = (LinearLayout) fragment.findCachedViewById(R.id.net_error);
    Intrinsics.checkNotNullExpressionValue(netError, "net_error");
    netError.setVisibility(View.GONE);
    LinearLayout viewNoData = (LinearLayout) fragment.findCachedViewById(R.id.no_data);
    Intrinsics.checkNotNullExpressionValue(viewNoData, "no_data");
    viewNoData.setVisibility(View.VISIBLE);
    RecyclerView list = (RecyclerView) fragment.findCachedViewById(R.id.rv_notice);
    Intrinsics.checkNotNullExpressionValue(list, "rv_notice");
    list.setVisibility(View.GONE);
  }

  /**
   * Makes the list the only visible one of the error, no-data and list views.
   */
  public static final void showContent(NoticeListFragment fragment) {
    LinearLayout netError = (LinearLayout) fragment.findCachedViewById(R.id.net_error);
    Intrinsics.checkNotNullExpressionValue(netError, "net_error");
    netError.setVisibility(View.GONE);
    LinearLayout viewNoData = (LinearLayout) fragment.findCachedViewById(R.id.no_data);
    Intrinsics.checkNotNullExpressionValue(viewNoData, "no_data");
    viewNoData.setVisibility(View.GONE);
    RecyclerView list = (RecyclerView) fragment.findCachedViewById(R.id.rv_notice);
    Intrinsics.checkNotNullExpressionValue(list, "rv_notice");
    list.setVisibility(View.VISIBLE);
  }

  /**
   * Returns the cached view for id, or looks it up under the fragment's root view and caches it.
   * Without a root view it returns null and caches nothing. An id that is not found is cached as
   * null, so it is searched again on the next call.
   */
  public View findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new SparseArray();
    }
    View view = (View)this.viewCache.get(id);
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
