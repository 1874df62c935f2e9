/*
 * Dispatches taps on the mine fragment's entries, with one switch case per kind from 0 to 10 and a
 * NullPointerException for any other value. Every case except 2 first requires a non-null
 * userInfo; without it the case sends the user to login through goLogin. Case 2 is guarded instead
 * by the fragment's loading flag. The remaining cases open a destination fragment through the
 * fragment's _mActivity, and several of them report an analytics event with page name "myself" and
 * their own action type, sometimes with one key and value. Cases 2 and 6 launch coroutines in a
 * view model's scope instead of navigating.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.param.ParamMap;
import app.config.ThirdPartyKeys;
import app.page.Analytics;
import app.page.JsonPair;
import app.login.wanmei.LoginViewModel;
import app.login.wanmei.WanMeiTicketViewModelCoroutine;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.mine.MineFragment;
import app.allfuture.mine.published.PublishedActivityFragment;
import app.follow.FansListFragment;
import app.follow.FollowFragment;
import app.account.bind.GoldFragment;
import app.mine.tiding.NoticeFragment;
import app.certification.PersonalFragment;
import app.mine.task.GoldViewModel;
import app.mine.task.SignInCoroutineKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

// Click handler for the entries of the "myself" page; kind selects the entry.
public final class MyPageClickListener implements View.OnClickListener {
    /**
     * Chooses the switch case; every case casts target to MineFragment.
     */
    public final int kind;
    public final Object target;

    public MyPageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                MineFragment fragment = (MineFragment) this.target;
                // Case 0 opens the follow list for a logged-in user and reports nothing.
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    FollowFragment followFragment = FollowFragment.Companion.newInstance(null);
                    ((MineFragment) this.target)._mActivity.start(followFragment);
                }
                return;
            }
            case 1: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // The params check runs on an empty array, so this event carries no
                    // parameters. The constant page name is never empty, so the event is always
                    // reported.
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("introductionclick");
                        Analytics.reporter.report(analysis);
                    }
                    // static default-arguments helper; the null receiver is never dereferenced
                    PersonalFragment personalFragment = PersonalFragment.Companion.newInstance(null);
                    ((MineFragment) this.target)._mActivity.start(personalFragment);
                }
                return;
            }
            case 2: {
                MineFragment fragment = (MineFragment) this.target;
                // loading guards against repeat taps: while it is true, another tap does nothing.
                // This listener only ever sets it to true.
                if (!fragment.loading) {
                    fragment.loading = true;
                    LoginViewModel loginViewModel = fragment.getLoginViewModel();
                    ThirdPartyKeys keys = ThirdPartyKeys.INSTANCE;
                    String appId = ThirdPartyKeys.wmAppId;
                    if (loginViewModel == null) {
                        // A null login view model ends the tap with a NullPointerException before
                        // anything is launched.
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(appId, "appId");
                    // launches the block in the view model's scope
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new WanMeiTicketViewModelCoroutine(loginViewModel, appId).run(continuation));
                }
                return;
            }
            case 3: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // Case 3 hides the unread notice count before opening the notice list.
                    TextView noticeCountView = (TextView) fragment._$_findCachedViewById(R.id.tv_notice_count);
                    Intrinsics.checkNotNullExpressionValue(noticeCountView, "tv_notice_count");
                    noticeCountView.setVisibility(View.GONE);
                    NoticeFragment noticeFragment = new NoticeFragment();
                    ((MineFragment) this.target)._mActivity.start(noticeFragment);
                    // The notreadnoticenum value is lastRefreshTime passed through String.valueOf,
                    // so a value of 5 is sent as "5".
                    JsonPair[] pairs = {new JsonPair("notreadnoticenum", String.valueOf(((MineFragment) this.target).lastRefreshTime))};
                    Intrinsics.checkNotNullParameter(pairs, "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("noticeclick");
                        ParamMap params = new ParamMap();
                        // Each pair is copied into the ParamMap under its key; with the single
                        // pair here the map ends up with one entry.
                        for (JsonPair pair : pairs) {
                            ((Map) params).put(pair.key, pair.value);
                        }
                        analysis.setParam(params);
                        Analytics.reporter.report(analysis);
                    }
                }
                return;
            }
            case 4: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // Case 4 hides the activity count view and opens the published activity list.
                    // It reports no event.
                    TextView activityCountView = (TextView) fragment._$_findCachedViewById(R.id.tv_activity_count);
                    Intrinsics.checkNotNullExpressionValue(activityCountView, "tv_activity_count");
                    activityCountView.setVisibility(View.GONE);
                    PublishedActivityFragment activityFragment = new PublishedActivityFragment();
                    ((MineFragment) this.target)._mActivity.start(activityFragment);
                }
                return;
            }
            case 5: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    GoldFragment goldFragment = new GoldFragment();
                    ((MineFragment) this.target)._mActivity.start(goldFragment);
                    // coinnum is sent as coinsPending turned into a string, after the gold page
                    // has been started.
                    JsonPair[] pairs = {new JsonPair("coinnum", String.valueOf(((MineFragment) this.target).coinsPending))};
                    Intrinsics.checkNotNullParameter(pairs, "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("coinclick");
                        ParamMap params = new ParamMap();
                        for (JsonPair pair : pairs) {
                            ((Map) params).put(pair.key, pair.value);
                        }
                        analysis.setParam(params);
                        Analytics.reporter.report(analysis);
                    }
                }
                return;
            }
            case 6: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    GoldViewModel goldViewModel = fragment.goldViewModel;
                    // goldViewModel is a late-initialised property, so reading it before it is set
                    // raises the uninitialised-property exception named after it.
                    if (goldViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("goldViewModel");
                        throw null;
                    }
                    // Starts signIn on the gold view model with the fixed argument 4; onClick
                    // returns without waiting.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(goldViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SignInCoroutineKt.signIn(goldViewModel, 4, continuation));
                }
                return;
            }
            case 7: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // Cases 1, 7 and 8 all open PersonalFragment from newInstance(null). Cases 1
                    // and 7 report before navigating and case 8 after, and each uses its own
                    // action type.
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("headclick");
                        Analytics.reporter.report(analysis);
                    }
                    PersonalFragment personalFragment = PersonalFragment.Companion.newInstance(null);
                    ((MineFragment) this.target)._mActivity.start(personalFragment);
                }
                return;
            }
            case 8: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    PersonalFragment personalFragment = PersonalFragment.Companion.newInstance(null);
                    ((MineFragment) this.target)._mActivity.start(personalFragment);
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("homepageclick");
                        Analytics.reporter.report(analysis);
                    }
                }
                return;
            }
            case 9: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // The companion test throws a NullPointerException if it is null.
                    if (PersonalFragment.Companion == null) {
                        throw null;
                    }
                    // Unlike cases 1, 7 and 8, case 9 builds PersonalFragment itself and stores
                    // Boolean.TRUE under intent_param_2 in its arguments before starting it.
                    PersonalFragment personalFragment = new PersonalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_param_2", Boolean.TRUE);
                    personalFragment.setArguments(bundle);
                    ((MineFragment) this.target)._mActivity.start(personalFragment);
                    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                    if ("myself".length() != 0) {
                        Analysis analysis = Analytics.newAnalysis();
                        analysis.setPageName("myself");
                        analysis.setActionType("dynamicclick");
                        Analytics.reporter.report(analysis);
                    }
                }
                return;
            }
            case 10: {
                MineFragment fragment = (MineFragment) this.target;
                if (fragment.userInfo == null) {
                    MineFragment.goLogin(fragment);
                } else {
                    // Case 10 opens the fans list and reports nothing.
                    FansListFragment fansFragment = FansListFragment.Companion.newInstance(null);
                    ((MineFragment) this.target)._mActivity.start(fansFragment);
                }
                return;
            }
            default:
                // Kinds above 10 or below 0 raise a NullPointerException.
                throw null;
        }
    }
}
