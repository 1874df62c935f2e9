/*
 * Drives the "mine" tab page. initData gets the view models, ties their observers to the view's
 * lifecycle and shows any user UserManager already holds. initView attaches insets handling, the
 * scroll listener and click listeners, and onVisible reloads tasks, user info and the red dot each
 * time it runs. showUserInfo fills the profile views, and static helpers let this package's
 * listeners update gold, mark sign-in, navigate and report events. All view access goes through
 * _$_findCachedViewById, whose cache is cleared in onDestroyView.
 */
package app.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView;
import com.brimemex.future.marble.moudle.allFuture.common.myview.ObservableNestedScrollView;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.NumberTextView;

import app.page.Analytics;
import app.login.wanmei.LoginViewModel;
import app.mine.task.GetMineRedDotTask;
import app.mine.task.GoldViewModel;
import app.mine.task.MineViewModel;
import app.mine.task.UserInfoViewModel;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import app.mine.TopBarInsetsListener;
import app.ui.insets.InsetsHelper;

import java.text.DecimalFormat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import unnamed.MyPageClickListener;
import unnamed.StringObserver;

/**
 * 我的tab-首页
 */
public final class MineFragment extends BaseFragment {
  /**
   * Shared formatter; updateGold applies its pattern before every use, so the pattern it holds
   * between calls never matters.
   */
  public final DecimalFormat decimalFormat = new DecimalFormat();

  /**
   * The last user passed to showUserInfo. It stays null until then, and ClickListener treats null
   * as signed out and opens login.
   */
  public UserInfo userInfo;

  public long lastRefreshTime;

  public boolean loading;

  public MineViewModel mineViewModel;

  public UserInfoViewModel userInfoViewModel;

  public GoldViewModel goldViewModel;
  public long coinsPending;

  public SparseArray<View> _$_findViewCache;

  /**
   * Built on the first getLoginViewModel call; the provider is scoped to this fragment, so
   * repeated calls return the same LoginViewModel.
   */
  public final Lazy<LoginViewModel> loginViewModel$delegate;

  public MineFragment() {
    loginViewModel$delegate = LazyKt.lazy(new Function0<LoginViewModel>() {
      @Override
      public LoginViewModel invoke() {
        return new ViewModelProvider(MineFragment.this).get(LoginViewModel.class);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_all_future_mine;
  }

  @Override
  public void initData(final View view, Bundle savedInstanceState) {
    // The three view models come from this fragment's own store, so they outlive a destroyed view
    // and are reused when it is recreated.
    ViewModelProvider viewModelProvider = new ViewModelProvider(this);
    mineViewModel = viewModelProvider.get(MineViewModel.class);
    userInfoViewModel = viewModelProvider.get(UserInfoViewModel.class);
    goldViewModel = viewModelProvider.get(GoldViewModel.class);

    // Observers are tied to the view's lifecycle, so they receive values only while it is
    // started and are removed when the view is destroyed.
    userInfoViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), new UserInfoObserver<>(this));
    mineViewModel.userInfoLiveData.observe(getViewLifecycleOwner(), new NoticeCountObserver<>(this));
    goldViewModel.taskListLiveData.observe(getViewLifecycleOwner(), new MoneyObserver<>(this));
    goldViewModel.signInLiveData.observe(getViewLifecycleOwner(), new SignInObserver<>(this));
    // Both LoginViewModel streams use StringObserver and are told apart by its first argument: 0
    // for the merge result, 1 for the error message.
    getLoginViewModel().mergeResult.observe(getViewLifecycleOwner(), new StringObserver<>(0, this));
    getLoginViewModel().errorMessage.observe(getViewLifecycleOwner(), new StringObserver<>(1, this));

    // Shows the user UserManager holds without waiting for loadUserInfo. When none is stored,
    // userInfo stays null and the profile views are left as they are.
    UserManager manager = UserManager.getInstance();
    UserInfo info = manager.getUserInfo();
    if (info != null) {
      showUserInfo(info);
    }
  }

  public final LoginViewModel getLoginViewModel() {
    return loginViewModel$delegate.getValue();
  }

  @Override
  public void onVisible() {
    // Called on every visibility change to visible, so the task list, user info and red dot are
    // requested again each time.
    goldViewModel.getTaskList();
    userInfoViewModel.loadUserInfo(null);
    // The red-dot task runs in the view model's scope, so it is not cancelled when the view is
    // destroyed, only when the view model is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(mineViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetMineRedDotTask(mineViewModel).execute(continuation));
  }

  @Override
  public void initView(final View view, Bundle savedInstanceState) {
    // Insets for the top bar go through an InsetsHelper, with TopBarInsetsListener, which holds
    // this fragment, as its callback.
    InsetsHelper topBarListener = new InsetsHelper();
    topBarListener.mInsetsListener = new TopBarInsetsListener(this);
    // The top bar gets the no-op listener so taps on it stop at the bar. layout_advice starts with
    // EmptyClickListener, and showUserInfo swaps in a FeedbackClickListener when the user has a
    // feedback action.
    ConstraintLayout top_bar = (ConstraintLayout) _$_findCachedViewById(R$id.top_bar);
    topBarListener.attach(top_bar);
    ((ObservableNestedScrollView) _$_findCachedViewById(R$id.content)).setScrollViewListener(new ScrollListener(this));
    ((ConstraintLayout) _$_findCachedViewById(R$id.top_bar)).setOnClickListener(NoOpClickListener.INSTANCE);
    ((TextView) _$_findCachedViewById(R$id.tv_username)).setOnClickListener(new ClickListener(0, this));
    ((ImageView) _$_findCachedViewById(R$id.iv_setting)).setOnClickListener(new ClickListener(1, this));
    ((RelativeLayout) _$_findCachedViewById(R$id.layout_notice)).setOnClickListener(new MyPageClickListener(3, this));
    ((RelativeLayout) _$_findCachedViewById(R$id.layout_activity)).setOnClickListener(new MyPageClickListener(4, this));
    ((ConstraintLayout) _$_findCachedViewById(R$id.layout_gold)).setOnClickListener(new MyPageClickListener(5, this));
    ((TextView) _$_findCachedViewById(R$id.tv_sign_in)).setOnClickListener(new MyPageClickListener(6, this));
    ((RelativeLayout) _$_findCachedViewById(R$id.layout_advice)).setOnClickListener(EmptyClickListener.INSTANCE);
    ((CircleImageView) _$_findCachedViewById(R$id.iv_pic)).setOnClickListener(new MyPageClickListener(7, this));
    ((TextView) _$_findCachedViewById(R$id.tv_home_page)).setOnClickListener(new MyPageClickListener(8, this));
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_trends)).setOnClickListener(new MyPageClickListener(9, this));
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_attention)).setOnClickListener(new MyPageClickListener(0, this));
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_fans)).setOnClickListener(new MyPageClickListener(10, this));
    //个人简介
    ((TextView) _$_findCachedViewById(R$id.tv_summary)).setOnClickListener(new MyPageClickListener(1, this));
    //玩美账号
    ((RelativeLayout) _$_findCachedViewById(R$id.layout_wanmei_account)).setOnClickListener(new MyPageClickListener(2, this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops views from the destroyed hierarchy so the next view lookup does not return stale
    // instances.
    SparseArray<View> cache = _$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Records whether ScrollListener last set the opaque state with the title shown. It lets the
   * icon and title swap happen only when the threshold is crossed.
   */
  public boolean titleShown;

  /**
   * Renders the value as HTML: 1234567 becomes orange "1,234,567" followed by the gold string. The
   * value replaces the stored coin count rather than being added to it, and is saved only when
   * UserManager holds a user.
   */
  public static final void updateGold(MineFragment fragment, long change) {
    StringBuilder builder = new StringBuilder("<font color=\"#FF910F\">");
    // "#,###" groups thousands and prints no fraction digits.
    fragment.decimalFormat.applyPattern("#,###");
    builder.append(fragment.decimalFormat.format(change));
    builder.append("</font>");
    builder.append(ResourceUtils.getString(R.string.all_future_gold));
    String goldText = builder.toString();
    TextView tv_gold_number = (TextView) fragment._$_findCachedViewById(R$id.tv_gold_number);
    tv_gold_number.setText(Html.fromHtml(goldText));
    UserManager manager = UserManager.getInstance();
    UserInfo user = manager.getUserInfo();
    if (user != null) {
      user.setCoins(change);
      UserManager.getInstance().saveUserInfo(user);
    }
  }

  /**
   * Needs the view to exist, since lookups return null before it does. It stores the value for
   * ClickListener and can run again with fresh data, rebinding every view each time.
   */
  public final void showUserInfo(UserInfo value) {
    this.userInfo = value;
    ((TextView) _$_findCachedViewById(R$id.tv_home_page)).setVisibility(View.VISIBLE);
    ((LinearLayout) _$_findCachedViewById(R$id.data_group)).setVisibility(View.VISIBLE);
    ((TextView) _$_findCachedViewById(R$id.tv_gold_number)).setVisibility(View.VISIBLE);
    //头像
    Glide.with(this)
        .load(value.getAvatar())
        .placeholder(R.drawable.all_future_default_avatar)
        .into((CircleImageView) _$_findCachedViewById(R$id.iv_pic));
    //动态/关注/粉丝
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_trends)).setNumber(value.getTidingsCount());
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_attention)).setNumber(value.getFollowsCount());
    ((NumberTextView) _$_findCachedViewById(R$id.ntv_fans)).setNumber(value.getFansCount());
    //个人简介, 用户名
    TextView tv_summary = (TextView) _$_findCachedViewById(R$id.tv_summary);
    tv_summary.setText(value.getSummary());
    ((TextView) _$_findCachedViewById(R$id.tv_username)).setText(value.getUserName());
    // An empty or null summary hides the line. Otherwise the line is shown and the
    // introduction-show event is reported on every call.
    if (TextUtils.isEmpty(value.getSummary())) {
      tv_summary.setVisibility(View.GONE);
    } else {
      tv_summary.setVisibility(View.VISIBLE);
      report("myself", "introductionshow");
    }

    ImageView icon_certification = (ImageView) _$_findCachedViewById(R$id.icon_certification);
    // Official users get the icon: blue for type "ORGANIZATION", orange for any other type,
    // including null, since Intrinsics.areEqual accepts null.
    if (value.isOfficial()) {
      icon_certification.setVisibility(View.VISIBLE);
      //是否认证
      if (Intrinsics.areEqual(value.getOfficialType(), "ORGANIZATION")) {
        icon_certification.setImageResource(
            R.drawable.future_my_v_big_blue);
      } else {
        icon_certification.setImageResource(
            R.drawable.future_my_v_big_orange);
      }
    } else {
      icon_certification.setVisibility(View.GONE);
    }
    //意见反馈
    RelativeLayout layout_advice = (RelativeLayout) _$_findCachedViewById(R$id.layout_advice);
    View line4 = _$_findCachedViewById(R$id.line4);
    // Without a feedback action, the entry and its divider line4 are hidden. With one, they are
    // shown and a listener capturing this value replaces the earlier one.
    if (TextUtils.isEmpty(value.getFeedbackAction())) {
      layout_advice.setVisibility(View.GONE);
      line4.setVisibility(View.GONE);
    } else {
      layout_advice.setVisibility(View.VISIBLE);
      line4.setVisibility(View.VISIBLE);
      layout_advice.setOnClickListener(new FeedbackClickListener(value));
    }
    // These five events are sent on every call, so showing the stored user and then the reloaded
    // one reports them twice.
    report("myself", "show");
    report("myself", "headshow");
    report("myself", "nameshow");
    report("myself", "homepageshow");
    report("myself", "dynamicshow");

  }

  /**
   * Builds an analysis event for the given page and action and submits it.
   */
  static void report(String pageName, String actionType) {
    Analysis analysis = Analytics.createAnalysis();
    analysis.setPageName(pageName);
    analysis.setActionType(actionType);
    Analytics.INSTANCE.report(analysis);
  }

  /**
   * Puts the sign-in button in its done state: no drawables, signed-in text, disabled, grey
   * background.
   */
  public static final void markSignedIn(MineFragment fragment) {
    TextView tv_sign_in = (TextView) fragment._$_findCachedViewById(R$id.tv_sign_in);
    tv_sign_in.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    tv_sign_in.setText(R.string.all_future_have_sign_in);
    tv_sign_in.setEnabled(false);
    tv_sign_in.setBackgroundResource(R.drawable.all_future_bg_e0e0e0_rect_20);
  }

  public static final void access$showUserInfo(MineFragment fragment, UserInfo info) {
    fragment.showUserInfo(info);
  }

  public static final void startFragment(
      MineFragment fragment, BaseFragment target) {
    fragment._mActivity.start(target);
  }

  /**
   * requireActivity throws IllegalStateException if the fragment is not attached.
   */
  public static final void goLogin(MineFragment fragment) {
    WanMeiLoginActivity.Companion.start(fragment.requireActivity());
  }

  /**
   * Searches the view once per id and then serves it from the cache. Before the view exists it
   * returns null and stores nothing. A null found by findViewById is stored, but get reports it as
   * missing, so the search repeats.
   */
  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new SparseArray<>();
    }
    View view = _$_findViewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      _$_findViewCache.put(id, view);
    }
    return view;
  }
}
