/*
 * Drives the gold page: a paged list of coin records, a header with the coin balance, and up to
 * four task rows whose buttons either start a task or claim its reward. initData creates a
 * GoldViewModel scoped to the fragment, subscribes observers to six of its LiveData streams and
 * requests the first page. initView builds the list, load-more paging and the click listeners, and
 * onResume refreshes the task list each time. Static helpers take the fragment as their first
 * argument and are called by GoldClickListener and other handlers to update views, launch
 * view-model coroutines and log analytics events. Views are looked up through a per-fragment cache
 * that onDestroyView empties.
 */
package app.account.bind;

import android.app.Activity;
import dev.chrisbanes.insetter.Insetter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.h5.GuessSelectActivity;
import com.brimemex.future.marble.moudle.allFuture.common.myview.ObservableNestedScrollView;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zalrotro.fragmentation.SupportActivity;

import app.future.view.LottieScaleHeader;
import app.auth.repository.AuthRepository;
import app.mine.task.ChangeRecordCoroutineKt;
import app.mine.task.GoldViewModel;
import app.mine.task.TakeRewardCoroutineKt;
import app.page.Analytics;
import app.page.JsonPair;
import app.share.PlatformShareHandler;
import app.share.ShareCallbackAdapter;
import app.share.SharePlatform;
import app.share.SharePlatformManager;
import app.share2.UserSession;
import app.ui.share.BaseFragment;
import app.user.bean.TaskCenter;
import app.user.bean.TaskItem;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GoldFragment extends BaseFragment {
    /**
     * Lazily created id-to-view cache, filled by _$_findCachedViewById and cleared in
     * onDestroyView.
     */
    public SparseArray _$_findViewCache;
    /**
     * Set in initData; every method here that reads it throws UninitializedPropertyAccessException
     * if called before then.
     */
    public GoldViewModel viewModel;
    /**
     * Starts with an empty list and is attached to rv_gold in initView.
     */
    public GoldRecordAdapter goldAdapter = new GoldRecordAdapter(new ArrayList<>());
    public final AuthRepository reportHelper = new AuthRepository();
    /**
     * 1-based page for the next record request; load-more increments it before calling loadTasks.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    /**
     * One-shot flag read in onResume: when true, it is cleared and the second WeChat dialog is
     * shown.
     */
    public boolean needWeChatDialog;
    public boolean hasMore;

    /**
     * Exposes the host activity to code outside the class, such as the back branch of
     * GoldClickListener.
     */
    public static final SupportActivity getHostActivity(GoldFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Logs a starttaskclick event on the coin page. Each key-value pair in params becomes an entry
     * of the event's JSON parameter map; here there is only taskname.
     */
    public static final void reportStartTask(GoldFragment fragment, String taskName) {
        JsonPair[] params = new JsonPair[1];
        params[0] = new JsonPair("taskname", taskName);
        Intrinsics.checkNotNullParameter(params, "params");
        if (!("coin".length() == 0)) {
            Analysis analysis = Analytics.create();
            analysis.setPageName("coin");
            analysis.setActionType("starttaskclick");
            JSONObject paramMap = new JSONObject();
            for (int index = 0; index < params.length; index++) {
                JsonPair pair = params[index];
                paramMap.put(pair.key, pair.value);
            }
            analysis.setParam(paramMap);
            Analytics.reporter.report(analysis);
        }
    }

    /**
     * Works like reportStartTask, but with action type receiveclick and two parameters. For
     * example, a reward view showing +50 logs getcoinnum as the string +50, because the text is
     * read from the view including the plus sign.
     */
    public static final void reportReceiveClick(GoldFragment fragment, String taskName, String coinCount) {
        JsonPair[] params = new JsonPair[2];
        params[0] = new JsonPair("taskname", taskName);
        params[1] = new JsonPair("getcoinnum", coinCount);
        Intrinsics.checkNotNullParameter(params, "params");
        if (!("coin".length() == 0)) {
            Analysis analysis = Analytics.create();
            analysis.setPageName("coin");
            analysis.setActionType("receiveclick");
            JSONObject paramMap = new JSONObject();
            for (int index = 0; index < params.length; index++) {
                JsonPair pair = params[index];
                paramMap.put(pair.key, pair.value);
            }
            analysis.setParam(paramMap);
            Analytics.reporter.report(analysis);
        }
    }

    public static final void showToast(GoldFragment fragment, String message) {
        AppUtils2.showToast(message);
    }

    /**
     * Renders the task center: the balance goes into tv_gold, and each task with id 1 to 4 fills
     * its own row with its title and a +money reward label. State 3 hides the row, and state 1
     * turns its button into the take-reward button. Other states leave the row visible with its
     * button untouched, and ids outside 1 to 4 are ignored.
     */
    public static final void showTaskCenter(GoldFragment fragment, TaskCenter taskCenter) {
        boolean hasVisibleTask;
        if (taskCenter != null) {
            TextView goldView = (TextView) fragment._$_findCachedViewById(R.id.tv_gold);
            Intrinsics.checkNotNullExpressionValue(goldView, "tv_gold");
            goldView.setText(String.valueOf(taskCenter.getMoney()));
            hasVisibleTask = false;
            // Task ids: 1 remind, 2 avatar, 3 name, 4 WeChat; state 3 hides the row, state 1 offers the reward
            for (TaskItem task : taskCenter.getTaskList()) {
                Intrinsics.checkNotNullExpressionValue(task, "task");
                int taskId = task.getId();
                if (taskId == 1) {
                    TextView titleView = (TextView) fragment._$_findCachedViewById(R.id.tv_remind);
                    Intrinsics.checkNotNullExpressionValue(titleView, "tv_remind");
                    titleView.setText(task.getTitle());
                    TextView rewardView = (TextView) fragment._$_findCachedViewById(R.id.tv_remind_reward);
                    Intrinsics.checkNotNullExpressionValue(rewardView, "tv_remind_reward");
                    rewardView.setText("+" + task.getMoney());
                    ConstraintLayout layout = (ConstraintLayout) fragment._$_findCachedViewById(R.id.remind_layout);
                    Intrinsics.checkNotNullExpressionValue(layout, "remind_layout");
                    if (task.getState() == 3) {
                        layout.setVisibility(View.GONE);
                        continue;
                    }
                    layout.setVisibility(View.VISIBLE);
                    if (task.getState() == 1) {
                        TextView button = (TextView) fragment._$_findCachedViewById(R.id.remind_btn);
                        Intrinsics.checkNotNullExpressionValue(button, "remind_btn");
                        showTakeButton(fragment, button, 0, 2);
                    }
                } else if (taskId == 2) {
                    TextView titleView = (TextView) fragment._$_findCachedViewById(R.id.tv_avatar);
                    Intrinsics.checkNotNullExpressionValue(titleView, "tv_avatar");
                    titleView.setText(task.getTitle());
                    TextView rewardView = (TextView) fragment._$_findCachedViewById(R.id.tv_avatar_reward);
                    Intrinsics.checkNotNullExpressionValue(rewardView, "tv_avatar_reward");
                    rewardView.setText("+" + task.getMoney());
                    ConstraintLayout layout = (ConstraintLayout) fragment._$_findCachedViewById(R.id.avatar_layout);
                    Intrinsics.checkNotNullExpressionValue(layout, "avatar_layout");
                    if (task.getState() == 3) {
                        layout.setVisibility(View.GONE);
                        continue;
                    }
                    layout.setVisibility(View.VISIBLE);
                    if (task.getState() == 1) {
                        TextView button = (TextView) fragment._$_findCachedViewById(R.id.avatar_btn);
                        Intrinsics.checkNotNullExpressionValue(button, "avatar_btn");
                        showTakeButton(fragment, button, 0, 2);
                    }
                } else if (taskId == 3) {
                    TextView titleView = (TextView) fragment._$_findCachedViewById(R.id.tv_name);
                    Intrinsics.checkNotNullExpressionValue(titleView, "tv_name");
                    titleView.setText(task.getTitle());
                    TextView rewardView = (TextView) fragment._$_findCachedViewById(R.id.tv_name_reward);
                    Intrinsics.checkNotNullExpressionValue(rewardView, "tv_name_reward");
                    rewardView.setText("+" + task.getMoney());
                    ConstraintLayout layout = (ConstraintLayout) fragment._$_findCachedViewById(R.id.name_layout);
                    Intrinsics.checkNotNullExpressionValue(layout, "name_layout");
                    if (task.getState() == 3) {
                        layout.setVisibility(View.GONE);
                        continue;
                    }
                    layout.setVisibility(View.VISIBLE);
                    if (task.getState() == 1) {
                        TextView button = (TextView) fragment._$_findCachedViewById(R.id.name_btn);
                        Intrinsics.checkNotNullExpressionValue(button, "name_btn");
                        showTakeButton(fragment, button, 0, 2);
                    }
                } else if (taskId == 4) {
                    TextView titleView = (TextView) fragment._$_findCachedViewById(R.id.tv_wechat);
                    Intrinsics.checkNotNullExpressionValue(titleView, "tv_wechat");
                    titleView.setText(task.getTitle());
                    TextView rewardView = (TextView) fragment._$_findCachedViewById(R.id.tv_wechat_reward);
                    Intrinsics.checkNotNullExpressionValue(rewardView, "tv_wechat_reward");
                    rewardView.setText("+" + task.getMoney());
                    ConstraintLayout layout = (ConstraintLayout) fragment._$_findCachedViewById(R.id.wechat_layout);
                    Intrinsics.checkNotNullExpressionValue(layout, "wechat_layout");
                    if (task.getState() == 3) {
                        layout.setVisibility(View.GONE);
                        continue;
                    }
                    layout.setVisibility(View.VISIBLE);
                    if (task.getState() == 1) {
                        TextView button = (TextView) fragment._$_findCachedViewById(R.id.wechat_btn);
                        Intrinsics.checkNotNullExpressionValue(button, "wechat_btn");
                        showTakeButton(fragment, button, 0, 2);
                    }
                } else {
                    continue;
                }
                // Reached only for a recognised task that was not hidden; the continue statements
                // skip it for hidden rows and unknown ids.
                hasVisibleTask = true;
            }
        } else {
            hasVisibleTask = false;
        }
        // Once any row is visible, shows the task block and hides the blank placeholder. When none
        // is, including a null taskCenter, both keep their current visibility.
        if (hasVisibleTask) {
            ConstraintLayout taskLayout = (ConstraintLayout) fragment._$_findCachedViewById(R.id.task_layout);
            Intrinsics.checkNotNullExpressionValue(taskLayout, "task_layout");
            taskLayout.setVisibility(View.VISIBLE);
            View blankView = fragment._$_findCachedViewById(R.id.view_blank);
            Intrinsics.checkNotNullExpressionValue(blankView, "view_blank");
            blankView.setVisibility(View.GONE);
        }
    }

    /**
     * Initialises the WeChat handler with the manager's context. If the app is installed, it
     * authorises through a BindHandler; if not, it reports the platform selection to that same
     * callback, so BindHandler receives both outcomes.
     */
    public static final void authorizeWechat(GoldFragment fragment) {
        SharePlatformManager manager = SharePlatformManager.getInstance();
        SharePlatform platform = SharePlatform.WECHAT;
        ShareCallbackAdapter callback = new BindHandler(fragment);
        PlatformShareHandler handler = manager.getPlatformHandler(SharePlatform.WECHAT);
        handler.init(manager.context);
        if (!handler.isInstalled()) {
            callback.onPlatformSelected(platform);
        } else {
            handler.authorize(callback);
        }
    }

    /**
     * Picks a path by whether the logged-in user already has a WeChat name. A non-empty name shows
     * the task dialog with a confirm listener. A null user, null name or empty name starts the
     * share-platform flow with WechatBindCallback.
     */
    public static final void bindWeChat(GoldFragment fragment) {
        UserSession userSession = UserSession.getInstance();
        Intrinsics.checkNotNullExpressionValue(userSession, "com.brimemex.future.marble.m\u2026UserManager.getInstance()");
        UserInfo userInfo = userSession.getUserInfo();
        boolean isEmpty = true;
        if (userInfo != null) {
            String weixinName = userInfo.getWeixinName();
            if (!(weixinName == null || weixinName.length() == 0)) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            BindConfirmListener listener = new BindConfirmListener(fragment);
            Intrinsics.checkNotNullParameter(listener, "l");
            WechatTaskDialog wechatTaskDialog = new WechatTaskDialog();
            wechatTaskDialog.listener = listener;
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The tag identifies this dialog in the fragment manager; the second dialog shown in
            // onResume uses a different tag.
            wechatTaskDialog.show(requireActivity.getSupportFragmentManager(), "WeChatDialogFragment1");
            return;
        }
        SharePlatformManager.getInstance().shareWithPlatform(SharePlatform.WECHAT, new WechatBindCallback(fragment));
    }

    /**
     * Launches the takeReward coroutine for the given task id in the view model's scope, so it is
     * cancelled when the view model is cleared rather than when the view is destroyed.
     */
    public static final void reportTaskAction(GoldFragment fragment, int taskId) {
        GoldViewModel goldViewModel = fragment.viewModel;
        if (goldViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(goldViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> TakeRewardCoroutineKt.takeReward(goldViewModel, taskId, continuation));
    }

    /**
     * Marks a row button as claimable; the selected state is what GoldClickListener checks to
     * choose the reward branch. Every call in this class passes textRes 0 with mask 2, so the
     * label is always the default take text, in the accent colour.
     */
    public static void showTakeButton(GoldFragment fragment, TextView view, int textRes, int mask) {
        // Bit 2 of mask means no text was passed, so the default label is used
        if ((mask & 2) != 0) {
            textRes = 0;
        }
        view.setSelected(true);
        // A textRes of 0 also falls back to the default string.
        view.setText(ResourceUtils.getString(textRes == 0 ? com.gartanex.future.marble.R.string.all_future_go_take : textRes));
        view.setTextColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.color_ff910f));
    }

    /**
     * Requests one page of records. pageIndex and pageSize are copied into locals before the
     * coroutine starts, so a later change to pageIndex does not alter this request. For example,
     * after two load-more events it asks for page 3 with 20 items.
     */
    public final void loadTasks() {
        GoldViewModel goldViewModel = this.viewModel;
        if (goldViewModel != null) {
            int page = this.pageIndex;
            int size = this.pageSize;
            BuildersKt.launch(ViewModelKt.getViewModelScope(goldViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ChangeRecordCoroutineKt.getChangeRecord(goldViewModel, page, size, continuation));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Checks the cache first; otherwise it searches the fragment's root view and caches the
     * result. Before the view exists or after it is gone, getView returns null and this returns
     * null without caching, so callers that pass the result to checkNotNullExpressionValue throw.
     * A null from findViewById is stored, but SparseArray.get returns null for it, so the search
     * is repeated next time.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new SparseArray<>();
        }
        View view = (View) _$_findViewCache.get(id);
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

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_all_future_glod;
    }

    @Override
    public void initData(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes for as long as the fragment does.
        GoldViewModel goldViewModel = new ViewModelProvider(this).get(GoldViewModel.class);
        Intrinsics.checkNotNullExpressionValue(goldViewModel, "ViewModelProvider(this).\u2026oldViewModel::class.java)");
        this.viewModel = goldViewModel;
        if (goldViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers registered with the fragment as lifecycle owner are removed when it is
        // destroyed.
        goldViewModel.changeRecordLiveData.observe(this, new GoldPageObserver<>(this));
        GoldViewModel goldViewModel2 = this.viewModel;
        if (goldViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        goldViewModel2.taskListLiveData.observe(this, new ExchangeResultObserver<>(this));
        GoldViewModel goldViewModel3 = this.viewModel;
        if (goldViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        goldViewModel3.rewardLiveData.observe(this, new GoldRewardObserver<>(this));
        GoldViewModel goldViewModel4 = this.viewModel;
        if (goldViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        goldViewModel4.toastMessage.observe(this, ToastObserver.INSTANCE);
        GoldViewModel goldViewModel5 = this.viewModel;
        if (goldViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        goldViewModel5.errorMessage.observe(this, new NetErrorObserver<>(this));
        GoldViewModel goldViewModel6 = this.viewModel;
        if (goldViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        goldViewModel6.completionEvent.observe(this, new RestartAppObserver<>(this));
        // Loading starts only after viewModel is set, since loadTasks throws otherwise.
        loadTasks();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initView(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_gold);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
        recyclerView.setNestedScrollingEnabled(true);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FragmentActivity activity = getActivity();
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.all_future_bg_divider);
        // The default divider is kept when the drawable is missing.
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(this.goldAdapter);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableRefresh(false);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        SupportActivity supportActivity = this._mActivity;
        Intrinsics.checkNotNullExpressionValue(supportActivity, "_mActivity");
        smartRefreshLayout.setRefreshHeader(new LottieScaleHeader(supportActivity));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GoldFragment fragment = GoldFragment.this;
                fragment.pageIndex++;
                fragment.loadTasks();
            }
        });
        ((ObservableNestedScrollView) _$_findCachedViewById(R.id.top_view))
                .setScrollViewListener(new ScrollListener(this));
        Insetter.Builder insetsApplier = Insetter.builder();
        // Window insets are handed to TopBarImageInsetsListener and applied to top_bar.
        insetsApplier.setOnApplyInsetsListener(new TopBarImageInsetsListener(this));
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "top_bar");
        insetsApplier.applyToView(constraintLayout);
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new GoldClickListener(0, this));
        ((TextView) _$_findCachedViewById(R.id.btn_refresh)).setOnClickListener(new GoldClickListener(1, this));
        ((TextView) _$_findCachedViewById(R.id.wechat_btn)).setOnClickListener(new GoldClickListener(2, this));
        ((TextView) _$_findCachedViewById(R.id.remind_btn)).setOnClickListener(new GoldClickListener(3, this));
        ((TextView) _$_findCachedViewById(R.id.avatar_btn)).setOnClickListener(new GoldClickListener(4, this));
        ((TextView) _$_findCachedViewById(R.id.name_btn)).setOnClickListener(new GoldClickListener(5, this));
    }

    @Override
    public boolean onBackPressedSupport() {
        Activity activity = this._mActivity;
        if (activity instanceof GuessSelectActivity) {
            activity.finish();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache drops references to views of the destroyed layout, so a recreated
        // view is looked up afresh.
        super.onDestroyView();
        SparseArray viewCache = _$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GoldViewModel goldViewModel = this.viewModel;
        if (goldViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The task list is re-requested on every resume, so task states changed on other screens
        // show when the user returns.
        goldViewModel.getTaskList();
        if (this.needWeChatDialog) {
            // Cleared before showing, so a later resume does not show the dialog again.
            this.needWeChatDialog = false;
            WechatTaskDialog.OnTaskDialogListener listener = new WechatTaskDialog.OnTaskDialogListener() {
                @Override
                public void onConfirm() {
                    // Opens the WeChat app
                    try {
                        // Builds the launch intent for the WeChat package; any exception from the
                        // lookup or the launch is caught, logged and reported with a fixed toast
                        // message.
                        Activity activity = GoldFragment.getHostActivity(GoldFragment.this);
                        Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
                        Intent launchIntentForPackage = activity.getPackageManager()
                                .getLaunchIntentForPackage("com.tencent.mm");
                        GoldFragment.this.startActivity(launchIntentForPackage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        GoldFragment.showToast(GoldFragment.this, "\u542f\u52a8\u5931\u8d25");
                    }
                }

                @Override
                public void onCancel() {}
            };
            Intrinsics.checkNotNullParameter(listener, "l");
            WechatTaskSecondDialog wechatTaskSecondDialog = new WechatTaskSecondDialog();
            wechatTaskSecondDialog.listener = listener;
            SupportActivity supportActivity = this._mActivity;
            Intrinsics.checkNotNullExpressionValue(supportActivity, "_mActivity");
            wechatTaskSecondDialog.show(supportActivity.getSupportFragmentManager(), "WeChatDialogFragment2");
        }
    }
}
