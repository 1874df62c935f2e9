/*
 * Shows the account-and-safety page, which has a phone row and a WeChat row. Each row shows either
 * the bound value in grey or the text "去绑定" in blue, and gets a click action chosen from that
 * state. refreshPhone reads the saved nation code and phone from the "AUTH_FILE" preferences, and
 * refreshWechat reads the WeChat nickname from UserSession. Both set the phoneBound and
 * wechatBound flags that their click listeners read later. Clicks hand off to VerifyCodeCallback,
 * WechatBindCallback or WechatUnbindListener, which call back into this class through its static
 * helpers. Every view lookup goes through a per-view cache that is emptied when the view is
 * destroyed.
 */
package app.account.safe;

import android.os.Bundle;
import dev.chrisbanes.insetter.Insetter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import app.auth.bind.PhoneInputFragment;
import app.auth.bind.widget.AuthMode;
import app.auth.bind.widget.AuthOrigin;
import app.auth.repository.AuthInfo;
import app.auth.repository.AuthRepository;
import app.auth.repository.LoginMethod;
import app.mine.UserManager;
import app.settings.AppSettings;
import app.share.SharePlatform;
import app.share.SharePlatformManager;
import app.share2.UserSession;
import app.ui.dialog.ConfirmPopupController;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;

import app.util4.AppUtils2;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import app.util6.CommonUtils;

// 账号与安全
public final class AccountSafeFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Network entry point shared with the callbacks in this package, which reach it through their
     * fragment field to send SMS codes and to bind or unbind WeChat.
     */
    public final AuthRepository authService = new AuthRepository();
    /**
     * Maps view id to found view; _$_findCachedViewById creates it lazily and onDestroyView clears
     * it, so a recreated view hierarchy is looked up again.
     */
    public SparseArray viewCache;
    /**
     * Set by refreshPhone and read by the phone row's click listener to choose between sending a
     * verification SMS and opening the bind flow.
     */
    public boolean phoneBound;
    /**
     * Set by refreshWechat and true only when the session's WeChat nickname is non-empty; it
     * decides whether a click on the row unbinds or binds.
     */
    public boolean wechatBound;

    /**
     * Lets RefreshRunnable and UnbindRefreshRunnable redraw the WeChat row after the session's
     * user info has been saved.
     */
    public static final void refreshWechatStatic(AccountSafeFragment fragment) {
        fragment.refreshWechat();
    }

    /**
     * Gives the callbacks the host activity so they can post view updates with runOnUiThread.
     */
    public static final SupportActivity getHostActivity(AccountSafeFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * The fragment argument is unused; the toast goes through AppUtils2 no matter which page asks.
     */
    public static final void showToast(AccountSafeFragment fragment, String message) {
        AppUtils2.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_account_and_safe;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TopbarLayout)this._$_findCachedViewById(R$id.top_bar)).getImg_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountSafeFragment.this.pop();
            }
        });
        // The insets listener sizes the top bar from the window's top inset and is applied to the
        // bar only.
        Insetter.Builder insetsHelper = Insetter.builder();
        insetsHelper.setOnApplyInsetsListener(new TopbarInsetsListener(this));
        TopbarLayout topBar = (TopbarLayout)this._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        insetsHelper.applyToView(topBar);
        // Both rows are drawn once when the view is created; later redraws come from
        // onFragmentResult and from the WeChat callbacks.
        this.refreshPhone();
        this.refreshWechat();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy; without this, lookups after the view is
        // recreated would return the old, detached views.
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any returned result, whatever its codes, makes the page re-read the saved phone.
        // VerifyCodeCallback starts the verification page with request code 400 for this path.
        this.refreshPhone();
    }

    public final void refreshPhone() {
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        UserSession.getInstance();
        String currentPhone = null;
        // Empty string is the default, so a missing key and a stored empty value are treated the
        // same by the isEmpty checks below.
        String savedNationCode = CommonUtils.getPrefString("AUTH_FILE", "AUTH_NATIONCODE_KEY", "");
        String savedPhone = CommonUtils.getPrefString("AUTH_FILE", "AUTH_PHONE_KEY", "");
        AuthInfo authInfo;
        // An AuthInfo is built only when both the nation code and the phone are non-empty;
        // otherwise currentPhone stays null.
        if (!TextUtils.isEmpty(savedNationCode) && !TextUtils.isEmpty(savedPhone)) {
            authInfo = new AuthInfo(savedNationCode, savedPhone);
        } else {
            authInfo = null;
        }
        if (authInfo != null) {
            currentPhone = authInfo.phone;
        }
        // Only an 11-character phone counts as bound; a shorter or longer saved value shows the
        // bind prompt instead.
        this.phoneBound = currentPhone != null && currentPhone.length() == 11;
        if (this.phoneBound) {
            // Masks the middle of the number by keeping characters 0 to 2 and 7 to 10, so
            // '12345678901' is shown as '123****8901'.
            String prefix = currentPhone.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            String suffix = currentPhone.substring(7, currentPhone.length());
            Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            String phoneText = prefix + "****" + suffix;
            TextView phoneView = (TextView)this._$_findCachedViewById(R$id.tv_phone);
            Intrinsics.checkNotNullExpressionValue(phoneView, "tv_phone");
            phoneView.setText(phoneText);
            ((TextView)this._$_findCachedViewById(R$id.tv_phone)).setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            TextView phoneView = (TextView)this._$_findCachedViewById(R$id.tv_phone);
            Intrinsics.checkNotNullExpressionValue(phoneView, "tv_phone");
            phoneView.setText("去绑定");
            ((TextView)this._$_findCachedViewById(R$id.tv_phone)).setTextColor(ResourceUtils.getColor(R.color.color_3975f6));
        }

        // Captured for the listener below. Each refresh installs a new listener, so the captured
        // phone always matches the phoneBound value set in the same call.
        final String boundPhone = currentPhone;
        ((TextView)this._$_findCachedViewById(R$id.tv_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountSafeFragment fragment = AccountSafeFragment.this;
                if (fragment.phoneBound) {
                    // 手机号已绑定，发验证码
                    String nationCode = AppSettings.INSTANCE.getNationCode();
                    // Throws if AppSettings has no nation code. This branch uses the app setting,
                    // not the nation code saved in the preferences.
                    Intrinsics.checkNotNull(nationCode);
                    String phone = boundPhone;
                    Intrinsics.checkNotNull(phone);
                    Observable request = fragment.authService.sendSms(nationCode, phone, "VERIFY");
                    // Bound to the clicked row, so the request ends when the row's view detaches
                    LifecycleTransformer transformer = RxLifecycleAndroid.bindView(it);
                    Intrinsics.checkNotNullExpressionValue(transformer, "RxLifecycleAndroid.bindView(it)");
                    // The loading indicator is shown on subscribe through DialogDismissConsumer,
                    // and VerifyCodeCallback dismisses it on success and on both error paths.
                    request.compose(transformer).doOnSubscribe(DialogDismissConsumer.INSTANCE)
                            .subscribe(new VerifyCodeCallback(fragment, nationCode, phone));
                } else {
                    // 手机号未绑定，去绑定
                    String sessionId = AppSettings.getSessionId();
                    // A null session id becomes an empty string, and an empty nation code falls
                    // back to "86", before the bind page is opened.
                    String sessionText = sessionId == null ? "" : sessionId;
                    String phoneZone = AppUtils2.replaceIfEmpty(AppSettings.INSTANCE.getNationCode(), "86");
                    AccountSafeFragment.this.start(PhoneInputFragment.Companion.newInstance(AuthMode.MODE_BIND,
                            sessionText, phoneZone, AuthOrigin.MODIFY_PHONE));
                }

            }
        });
    }

    public final void refreshWechat() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        String wechatNickname = userInfo != null ? userInfo.getWeixinName() : null;
        // TextUtils.isEmpty is true for null, so missing user info and a missing or empty nickname
        // all count as unbound.
        this.wechatBound = !TextUtils.isEmpty(wechatNickname);
        if (this.wechatBound) {
            TextView nicknameView = (TextView)this._$_findCachedViewById(R$id.tv_wechat);
            Intrinsics.checkNotNullExpressionValue(nicknameView, "tv_wechat");
            nicknameView.setText(wechatNickname);
            ((TextView)this._$_findCachedViewById(R$id.tv_wechat)).setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            TextView nicknameView = (TextView)this._$_findCachedViewById(R$id.tv_wechat);
            Intrinsics.checkNotNullExpressionValue(nicknameView, "tv_wechat");
            nicknameView.setText("去绑定");
            ((TextView)this._$_findCachedViewById(R$id.tv_wechat)).setTextColor(ResourceUtils.getColor(R.color.color_3975f6));
        }

        ((ConstraintLayout)this._$_findCachedViewById(R$id.wechat_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountSafeFragment fragment = AccountSafeFragment.this;
                // When bound, the app asks for confirmation first, with 'no' on the left and 'yes'
                // on the right; WechatUnbindListener does the work on 'yes'.
                if (fragment.wechatBound) {
                    final ConfirmPopupController dialog = new ConfirmPopupController();
                    int leftColor = ResourceUtils.getColor(R.color.text_3);
                    String leftText = ResourceUtils.getString(R.string.no);
                    int rightColor = ResourceUtils.getColor(R.color.themecolor);
                    dialog.show(fragment.getContext(),
                            ResourceUtils.getFormattedString(R.string.unbindOrNot, new Object[]{LoginMethod.WECHAT.label}),
                            leftText, leftColor, ResourceUtils.getString(R.string.yes), rightColor,
                            new WechatUnbindListener(fragment, dialog));
                } else {
                    // When unbound, WeChat authorization starts; WechatBindCallback receives the
                    // code and calls the bind API.
                    SharePlatformManager.getInstance().shareWithPlatform(SharePlatform.WECHAT,
                            new WechatBindCallback(fragment));
                }
            }
        });

    }

    public View _$_findCachedViewById(int id) {
        // Returns null without caching when the fragment has no view yet, or no longer has one, so
        // lookups before creation or after destruction give null.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        Object cached = this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            // An id that is not found stores null, which the next call treats as not cached, so it
            // looks the id up again.
            this.viewCache.put(id, cached);
        }

        return (View)cached;
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
