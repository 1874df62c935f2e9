/*
 * Runs the settings screen. It gives each row a SettingClickListener with its own index, shows the
 * current cache size and pads the top bar for the system insets. It keeps the login and quit rows
 * in step with UserManager's live user info and reports a "set"/"show" event. The static helpers
 * take the fragment as an argument so the listeners can call them. Views are found through
 * _$_findCachedViewById, which fills viewCache. onDestroyView empties that cache and ends any
 * cache-clear subscription still running.
 */
package app.account.safe;

import android.app.Activity;
import dev.chrisbanes.insetter.Insetter;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.util3.Utils;
import app.mine.UserManager;
import app.lifecycle.ActivityStack;
import app.net.rx.SchedulerTransformer;
import app.popup.BasePopupWindow;
import app.page.Analytics;
import app.page.JsonPair;
import app.share2.CacheClearer;
import app.share2.CacheSizeCalculator;
import app.ui.share.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LogoutClickListener;

import androidx.lifecycle.Observer;

public final class AllFutureSettingFragment extends BaseFragment {

    /**
     * Replaced with a newly built popup each time showLogoutPopup runs, so it holds only the
     * latest one.
     */
    public BasePopupWindow popupWindow;

    /**
     * Captured in doOnSubscribe and disposed in onDestroyView, so a clear that finishes late does
     * not deliver to views that are gone.
     */
    private Disposable cacheClearDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_setting;
    }

    /**
     * Must run once the view exists, because every lookup below goes through getView() and returns
     * null before then.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TopbarLayout layout = (TopbarLayout) _$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(layout, "top_bar");
        ImageView img_left = layout.getImg_left();
        // Index 0 is the back arrow and 1 to 7 are the rows below it. Each number must match a
        // case in SettingClickListener's switch, whose default throws.
        img_left.setOnClickListener(new SettingClickListener(0, this));
        _$_findCachedViewById(R$id.group_account).setOnClickListener(new SettingClickListener(1, this));
        _$_findCachedViewById(R$id.group_about).setOnClickListener(new SettingClickListener(2, this));
        _$_findCachedViewById(R$id.group_kids_information).setOnClickListener(new SettingClickListener(3, this));
        _$_findCachedViewById(R$id.group_quit).setOnClickListener(new SettingClickListener(4, this));
        _$_findCachedViewById(R$id.group_login).setOnClickListener(new SettingClickListener(5, this));
        _$_findCachedViewById(R$id.group_delete_cache).setOnClickListener(new SettingClickListener(6, this));
        _$_findCachedViewById(R$id.group_personal_favors).setOnClickListener(new SettingClickListener(7, this));


        // The size text is set only here, when the view is built, from CacheSizeCalculator's
        // formatted value.
        TextView cache_size = (TextView) _$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(cache_size, "tv_cache_size");
        CacheSizeCalculator manager = CacheSizeCalculator.getInstance();
        Intrinsics.checkNotNullExpressionValue(manager, "CacheManager.getInstance()");
        cache_size.setText(manager.getFormattedSize());

        Insetter.Builder insetsHelper = Insetter.builder();
        // SettingInsetsListener gets the top bar's insets once they are applied through Insetter.
        insetsHelper.setOnApplyInsetsListener(new SettingInsetsListener(this));
        TopbarLayout top_bar = (TopbarLayout) _$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(top_bar, "top_bar");
        insetsHelper.applyToView(top_bar);

        UserManager userManager = UserManager.getInstance();
        // The value passed in is ignored. updateLoginViews asks UserManager again, because being
        // logged in also needs a phone in UserSession.
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object o) {
                UserInfo userInfo = (UserInfo) o;
                updateLoginViews(AllFutureSettingFragment.this);
            }

        };
        // Bound to the fragment's lifecycle. LiveData delivers the current value when the observer
        // becomes active, so the rows are set on first display and not only on later changes.
        userManager.userInfoLiveData.observe(this, observer);

        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        // The page name is a non-empty literal, so this test always passes and a show event is
        // sent each time the view is built.
        if (!("set".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("set", "show");
            Analytics.INSTANCE.report(analysis);
        }
    }

    /**
     * SettingClickListener uses this to push the account, about and kids pages onto the hosting
     * activity's stack.
     */
    public final void startPage(BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        _mActivity.start(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED restarts the app; any other result clears the stack and opens the main
        // activity.
        if (requestCode == 0x791) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ActivityStack.getInstance().restartApp(requireContext());
            } else {
                ActivityStack.getInstance().finishAll();
                AllFutureMainActivity.Companion.actionStart(requireContext(), 0, false);
            }
        }
    }

    /**
     * Runs CacheClearer on a scheduler chosen by SchedulerTransformer and hands the result to
     * CacheClearObserver; the subscription is kept for onDestroyView.
     */
    public static final void loadCacheSize(final AllFutureSettingFragment allFutureSettingFragment) {
        final CacheSizeCalculator manager = CacheSizeCalculator.getInstance();
        Observable stream;
        // The stream is built while holding the cache manager's lock; subscribing happens after
        synchronized (manager) {
            // just("") emits one item, so the CacheClearer map runs once for each call.
            stream = Observable.just("").map(new CacheClearer(manager)).compose(SchedulerTransformer.instance);
        }
        // doOnSubscribe runs before any item is emitted, so the disposable is stored before
        // CacheClearObserver can get a result.
        stream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                allFutureSettingFragment.cacheClearDisposable = d;
            }
        }).subscribe(new CacheClearObserver(allFutureSettingFragment));
    }

    /**
     * Exactly one of the quit and login rows is visible afterwards. Example: a stored user without
     * a phone in UserSession counts as logged out, so the login row shows.
     */
    public static final void updateLoginViews(final AllFutureSettingFragment allFutureSettingFragment) {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        if (userManager.isLoggedIn()) {
            ConstraintLayout group_quit = (ConstraintLayout) allFutureSettingFragment._$_findCachedViewById(R$id.group_quit);
            Intrinsics.checkNotNullExpressionValue(group_quit, "group_quit");
            group_quit.setVisibility(View.VISIBLE);
            ConstraintLayout group_login = (ConstraintLayout) allFutureSettingFragment._$_findCachedViewById(R$id.group_login);
            Intrinsics.checkNotNullExpressionValue(group_login, "group_login");
            group_login.setVisibility(View.GONE);
        } else {
            ConstraintLayout group_quit = (ConstraintLayout) allFutureSettingFragment._$_findCachedViewById(R$id.group_quit);
            Intrinsics.checkNotNullExpressionValue(group_quit, "group_quit");
            group_quit.setVisibility(View.GONE);
            ConstraintLayout group_login = (ConstraintLayout) allFutureSettingFragment._$_findCachedViewById(R$id.group_login);
            Intrinsics.checkNotNullExpressionValue(group_login, "group_login");
            group_login.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call inflates a new layout, so the cancel and exit listeners (indexes 0 and 1) are
     * attached to new views every time.
     */
    public static final void showLogoutPopup(final AllFutureSettingFragment allFutureSettingFragment) {
        View view = LayoutInflater.from(allFutureSettingFragment._mActivity).inflate(R.layout.popupwindow_all_future_logout, null, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new LogoutClickListener(0, allFutureSettingFragment));
        view.findViewById(R.id.tv_exit).setOnClickListener(new LogoutClickListener(1, allFutureSettingFragment));
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(allFutureSettingFragment._mActivity, -1, -2);
        builder.popup.contentView = view;
        builder.popup.layoutResId = -1;
        builder.popup.focusable = true;
        builder.popup.animationStyle = R.style.sharePopupwindow;
        allFutureSettingFragment.popupWindow = builder.build();
        BasePopupWindow basePopupWindow = allFutureSettingFragment.popupWindow;
        // Shown only when build() returns a popup; otherwise nothing appears and popupWindow stays
        // null.
        if (basePopupWindow != null) {
            Activity activity = allFutureSettingFragment._mActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
            Window window = activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "_mActivity.window");
            // Anchored to the activity's decor view.
            basePopupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Builds a confirmation dialog whose button result goes to CacheDialogCallback, which is tied
     * to this fragment.
     */
    public static final void showClearCacheDialog(final AllFutureSettingFragment fragment) {
        final String cancel = fragment.getString(R.string.cancel);
        final String ok = fragment.getString(R.string.confirm);
        final String msg = "确认清理缓存？";

        final boolean isDismiss = false;

        final CacheDialogCallback callback = new CacheDialogCallback(fragment);

        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        // Numbered keys carry the fixed Chinese message, a null second value, the cancel and
        // confirm labels and a false flag.
        Bundle args = Utils.newBundle("intent_param_1", msg,
            "intent_param_2", null);
        args.putString("intent_param_3", cancel);
        args.putString("intent_param_4", ok);
        args.putBoolean("intent_param_5", isDismiss);
        dialogFragment.setArguments(args);
        // The listener is set on the instance after setArguments, so it is not part of the saved
        // arguments.
        dialogFragment.listener = callback;
        dialogFragment.showDialog(fragment._mActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cacheClearDisposable != null) {
            cacheClearDisposable.dispose();
            cacheClearDisposable = null;
        }
        SparseArray views = viewCache;
        if (views != null) {
            views.clear();
        }
    }

    /**
     * Maps a view id to its view. It is created on first lookup and emptied in onDestroyView.
     */
    public SparseArray viewCache;

    /**
     * Returns null while there is no root view and caches nothing then. A null from findViewById
     * is stored, but get() treats it as a miss, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
