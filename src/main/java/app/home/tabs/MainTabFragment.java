/*
 * Hosts four bottom-bar pages (home, community, remind, mine) as child fragments and keeps the
 * bar's icons and label colors in step with the selected tab. It also opens PlanFragment from a
 * plan button or a guidance bubble. newInstance stores the starting tab and a showPlan flag in two
 * delegates, and selectTab later rewrites the tab. initView recovers or creates the children and
 * attaches TabClickListener to each bar item. initData subscribes to MineViewModel live data for
 * the message badge and red-packet entries, and starts two loading tasks. showPlanGuidance uses a
 * time kept in TuitionManager.preferences to limit how often the bubble appears.
 */
package app.home.tabs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.zalrotro.fragmentation.ISupportFragment;
import com.zalrotro.fragmentation.SupportActivity;

import app.lifecycle.ActivityStack;
import app.common.dialog.DialogTracker;
import app.common.track.ExitTracker;
import app.community.feed.CommunityFragment;
import app.future.tuition.ui.TuitionManager;
import app.home.location.CollapseClickListener;
import app.home.location.HomeFragment;
import app.home.location.LinkClickListener;
import app.mine.MineFragment;
import app.mine.SchemeLinkClickListener;
import app.mine.task.GetMineRedDotTask;
import app.mine.task.GetRedPacketInfoTask;
import app.mine.task.MineViewModel;
import app.plan.arrangement.PlanFragment;
import app.remind2.RemindFragment;
import app.collection.CollectionUtils;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.user.bean.MessageCounter;
import app.user.bean.RedPacketSwitch;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainTabFragment extends BaseFragment {
	/**
	 * Property descriptors handed to the two delegates' getValue and setValue. Index 0 is the
	 * current tab (an int) and index 1 is the showPlan flag (a boolean); every access in this
	 * class uses those indices.
	 */
	public static final KProperty[] delegatedProperties = {
			Utils.mutableProperty(MainTabFragment.class, "currentTab", "getCurrentTab()I", 0),
			Utils.mutableProperty(MainTabFragment.class, "showPlan", "getShowPlan()Z", 0)};
	public static final Companion Companion = new Companion(null);

	/**
	 * Child page for tab 0. initView sets it, either by finding an existing one in the child
	 * fragment manager or by creating a new one; it is null before that.
	 */
	public HomeFragment homeFragment;

	/**
	 * Child page for tab 2, set in initView like homeFragment.
	 */
	public RemindFragment remindFragment;

	/**
	 * Child page for tab 1, set in initView like homeFragment.
	 */
	public CommunityFragment communityFragment;

	/**
	 * Child page for tab 3, set in initView; the red-packet observer and onFragmentResult also use
	 * it.
	 */
	public MineFragment mineFragment;

	/**
	 * Maps view ids to views. _$_findCachedViewById fills it lazily and onDestroyView empties it.
	 */
	public SparseArray viewCache;

	/**
	 * Holds the selected tab index (0 home, 1 community, 2 remind, 3 mine). newInstance and
	 * selectTab write it; getCurrentTab reads it.
	 */
	public final ReadWriteProperty currentTabDelegate = new RequiredArgumentDelegate<>();

	/**
	 * Tells initView whether to start PlanFragment. Only newInstance sets it.
	 */
	public final ReadWriteProperty showPlanDelegate = new RequiredArgumentDelegate<>();

	/**
	 * Builds the fragment-scoped MineViewModel on the first getMainViewModel call, so later calls
	 * return the same instance.
	 */
	public final Lazy viewModelLazy;
	/**
	 * Unselected icons in tab-index order: home, community, remind, mine. selectTab picks from
	 * this list and from selectedIcons by tab number.
	 */
	public final ArrayList<Drawable> normalIcons;
	public final ArrayList<Drawable> selectedIcons;
	/**
	 * Label color for unselected bar items; selectedColor is used for the chosen item.
	 */
	public final int normalColor;

	public final int selectedColor;

	/**
	 * Fades the bubble out. It is kept as a field so onPause can remove this same Runnable object
	 * from the bubble view.
	 */
	public Runnable hideGuidanceRunnable;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}

	/**
	 * The root fragment of the main activity, opened on the given tab, with PlanFragment on top
	 * when showPlan is true.
	 */
	public static MainTabFragment newInstance(int currentTab, boolean showPlan) {
		MainTabFragment fragment = new MainTabFragment();
		// initView reads both values, so both are set here before the fragment is returned.
		fragment.currentTabDelegate.setValue(fragment, delegatedProperties[0], currentTab);
		fragment.showPlanDelegate.setValue(fragment, delegatedProperties[1], showPlan);
		return fragment;
	}

	/**
	 * Loads the bar drawables and colors once per instance, so selectTab has them before any view
	 * exists.
	 */
	public MainTabFragment() {
		// Creates the view model on first access.
		final class ViewModelInitializer extends Lambda implements Function0 {
			public ViewModelInitializer() {
				super(0);
			}

			@Override
			public Object invoke() {
				// The provider is keyed to this fragment, so the view model outlives view
				// recreation within the fragment.
				return (MineViewModel) new ViewModelProvider(MainTabFragment.this).get(MineViewModel.class);
			}
		}
		this.viewModelLazy = CollectionUtils.lazy(new ViewModelInitializer());
		Drawable[] normalDrawables = new Drawable[4];
		normalDrawables[0] = ResourceUtils.getDrawable(R.drawable.icon_bottom_homepage);
		normalDrawables[1] = ResourceUtils.getDrawable(R.drawable.icon_bottom_community);
		normalDrawables[2] = ResourceUtils.getDrawable(R.drawable.icon_bottom_remind);
		normalDrawables[3] = ResourceUtils.getDrawable(R.drawable.icon_bottom_mine);
		this.normalIcons = CollectionUtils.arrayListOf(normalDrawables);
		Drawable[] selectedDrawables = new Drawable[4];
		selectedDrawables[0] = ResourceUtils.getDrawable(R.drawable.icon_bottom_homepage_selected);
		selectedDrawables[1] = ResourceUtils.getDrawable(R.drawable.icon_bottom_community_selected);
		selectedDrawables[2] = ResourceUtils.getDrawable(R.drawable.icon_bottom_remind_selected);
		selectedDrawables[3] = ResourceUtils.getDrawable(R.drawable.icon_bottom_mine_selected);
		this.selectedIcons = CollectionUtils.arrayListOf(selectedDrawables);
		this.normalColor = ResourceUtils.getColor(R.color.color_979797);
		this.selectedColor = ResourceUtils.getColor(R.color.color_333333);
		this.hideGuidanceRunnable = new Runnable() {
			@Override
			public final void run() {
				hideGuidance(MainTabFragment.this);
			}
		};
	}

	/**
	 * Fades the bubble from opacity 1 to 0 over 300 ms at a linear rate, and passes the animation
	 * events to GuidanceFadeOutListener. The bubble is found through the view cache, so this needs
	 * a live view.
	 */
	public static final void hideGuidance(MainTabFragment fragment) {
		ObjectAnimator animator = ObjectAnimator.ofFloat((TextView) fragment._$_findCachedViewById(R$id.tv_plan_guidance),
				"alpha", new float[]{1.0f, 0.0f});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(animator);
		animatorSet.setDuration(300L);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new GuidanceFadeOutListener(fragment));
		animatorSet.start();
	}

	/**
	 * Static accessor that TabClickListener uses to read the current tab.
	 */
	public static final int currentTabOf(MainTabFragment fragment) {
		return fragment.getCurrentTab();
	}

	/**
	 * Static entry point that TabClickListener calls before switching to the mine tab.
	 */
	public static final void clearRedDot(MainTabFragment fragment) {
		fragment.hideRedDot();
	}

	/**
	 * Chooses the badge from getRedOrNot(). 1 shows the plain dot and hides the number. 2 shows
	 * the total message count and hides the dot. Any other value hides both. For example, redOrNot
	 * 2 with a total of 7 shows "7" in red_number.
	 */
	public static final void showMessageBadge(MainTabFragment fragment, MessageCounter counter) {
		int redOrNot = counter.getRedOrNot();
		if (redOrNot != 1) {
			if (redOrNot != 2) {
				fragment.hideRedDot();
			} else {
				TextView number = (TextView) fragment._$_findCachedViewById(R$id.red_number);
				number.setText(String.valueOf(counter.getTotalMsgCount()));
				TextView numberView = (TextView) fragment._$_findCachedViewById(R$id.red_number);
				numberView.setVisibility(View.VISIBLE);
				View dot = fragment._$_findCachedViewById(R$id.red_dot);
				dot.setVisibility(View.GONE);
			}
		} else {
			TextView number = (TextView) fragment._$_findCachedViewById(R$id.red_number);
			number.setVisibility(View.GONE);
			View dot = fragment._$_findCachedViewById(R$id.red_dot);
			dot.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Maps a tab index to the page name sent as the analytics position: 0 gives home_page, 1
	 * community_page, 2 remind_page, and every other value, including 3, gives me_page. The
	 * fragment argument is never read.
	 */
	public static final String pageNameOf(MainTabFragment fragment, int tab) {
		if (tab == 0) {
			return "home_page";
		}
		if (tab != 1) {
			return tab != 2 ? "me_page" : "remind_page";
		}
		return "community_page";
	}

	/**
	 * Sets the bubble text for today, then fades the bubble in only in two cases: it has never
	 * been shown, or today is Thursday to Sunday and the last showing was before the latest
	 * Thursday at 00:00:00. The current time is stored before the animation starts, so a second
	 * call on the same day shows nothing.
	 */
	public final void showPlanGuidance() {
		// 0 means no showing has been recorded yet.
		long lastShowTime = TuitionManager.preferences.getLong("last_show_plan_bubble_time", 0L);
		long now = System.currentTimeMillis();
		// Starts at the current time; only the Thursday-to-Sunday branches move it back.
		Calendar thursdayCalendar = Calendar.getInstance();
		Calendar curCalendar = Calendar.getInstance();
		curCalendar.setTimeInMillis(now);
		int dayOfWeek = curCalendar.get(Calendar.DAY_OF_WEEK);
		// Start of the latest Thursday from Thursday to Sunday, 0 from Monday to Wednesday.
		long thursdayTime;
		if (dayOfWeek != Calendar.SUNDAY) {
			if (dayOfWeek != Calendar.THURSDAY && dayOfWeek != Calendar.FRIDAY && dayOfWeek != Calendar.SATURDAY) {
				thursdayTime = 0L;
			} else {
				// Steps back to Thursday. On Saturday this adds -2 days.
				thursdayCalendar.add(Calendar.DAY_OF_MONTH, Calendar.THURSDAY - curCalendar.get(Calendar.DAY_OF_WEEK));
				// Sets hour, minute and second to zero. The millisecond field keeps the value it
				// got from getInstance.
				thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
				thursdayTime = thursdayCalendar.getTimeInMillis();
			}
		} else {
			// Sunday is three days after Thursday.
			thursdayCalendar.add(Calendar.DAY_OF_MONTH, -3);
			thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			thursdayTime = thursdayCalendar.getTimeInMillis();
		}
		// Same value as dayOfWeek, read again for choosing the text.
		int weekday = curCalendar.get(Calendar.DAY_OF_WEEK);
		long showDuration;
		int weekendTips;
		// Only Monday, Tuesday and Wednesday use the weekday text with a 15 s display. The other
		// four days use the weekend text for 10 s.
		if (weekday != Calendar.MONDAY && weekday != Calendar.TUESDAY && weekday != Calendar.WEDNESDAY) {
			// The text is set on every call, even when the bubble is not faded in.
			Utils.setTextFromResource((TextView) _$_findCachedViewById(R$id.tv_plan_guidance), "tv_plan_guidance",
					R.string.plan_tips_weekend);
			showDuration = 10000L;
			weekendTips = 1;
		} else {
			Utils.setTextFromResource((TextView) _$_findCachedViewById(R$id.tv_plan_guidance), "tv_plan_guidance",
					R.string.plan_tips);
			showDuration = 15000L;
			weekendTips = 0;
		}
		// Example: the bubble was shown on a Friday and this runs on the following Saturday.
		// thursdayTime is the previous day's Thursday midnight and the Friday time is later, so
		// nothing happens. On the next Thursday, thursdayTime is that day's midnight and the
		// Friday time is earlier, so the bubble shows. On Monday to Wednesday, weekendTips is 0,
		// so only a first-ever call shows it.
		if (lastShowTime == 0L || weekendTips != 0 && lastShowTime < thursdayTime) {
			TuitionManager.preferences.edit().putLong("last_show_plan_bubble_time", now).apply();
			ObjectAnimator animator = ObjectAnimator.ofFloat((TextView) _$_findCachedViewById(R$id.tv_plan_guidance),
					"alpha", new float[]{0.0f, 1.0f});
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.play(animator);
			animatorSet.setDuration(300L);
			animatorSet.setInterpolator(new LinearInterpolator());
			// The listener receives showDuration: 10 000 ms for the weekend text and 15 000 ms for
			// the weekday text.
			animatorSet.addListener(new GuidanceFadeInListener(this, showDuration));
			animatorSet.start();
		}
	}

	@Override
	public void initData(View view, Bundle bundle) {
		// The fragment is the lifecycle owner, so each counter update reaches showMessageBadge
		// only while the fragment is at least started.
		getMainViewModel().userInfoLiveData.observe(this, new Observer() {
			@Override
			public void onChanged(Object value) {
				MessageCounter counter = (MessageCounter) value;
				showMessageBadge(MainTabFragment.this, counter);
			}
		});
		// Red-packet settings drive the entry on the home page (isShowSwitch) and on the mine page
		// (isHomePageShowSwitch), and both entries get click listeners. initView must already have
		// set both children when a value arrives, or this observer throws
		// UninitializedPropertyAccessException.
		getMainViewModel().fansLiveData.observe(this, new Observer() {
			@Override
			public void onChanged(Object value) {
				RedPacketSwitch info = (RedPacketSwitch) value;
				HomeFragment home = MainTabFragment.this.homeFragment;
				if (home == null) {
					Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
					throw null;
				}
				home.setRedPacketVisible(info.isShowSwitch());
				((ImageView) home._$_findCachedViewById(R$id.icon_close_red_packet))
						.setOnClickListener(new CollapseClickListener(home));
				((ImageView) home._$_findCachedViewById(R$id.icon_red_packet)).setOnClickListener(LinkClickListener.INSTANCE);
				MineFragment mine = MainTabFragment.this.mineFragment;
				if (mine == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mineFragment");
					throw null;
				}
				RelativeLayout layout = (RelativeLayout) mine._$_findCachedViewById(R$id.layout_redPacket);
				layout.setVisibility(info.isHomePageShowSwitch() ? View.VISIBLE : View.GONE);
				((RelativeLayout) mine._$_findCachedViewById(R$id.layout_redPacket))
						.setOnClickListener(SchemeLinkClickListener.INSTANCE);
			}
		});
		MineViewModel redPacketModel = getMainViewModel();
		// Both tasks run in the view model's scope, so they are cancelled when the view model is
		// cleared, not when this view is destroyed.
		BuildersKt.launch(ViewModelKt.getViewModelScope(redPacketModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, continuation) -> new GetRedPacketInfoTask(redPacketModel).execute(continuation));
		MineViewModel redDotModel = getMainViewModel();
		BuildersKt.launch(ViewModelKt.getViewModelScope(redDotModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, continuation) -> new GetMineRedDotTask(redDotModel).execute(continuation));
	}

	@Override
	public void initView(View view, Bundle bundle) {
		// Finding a HomeFragment already among the children means the children were restored. The
		// four existing ones are then reused instead of being loaded a second time.
		HomeFragment existingHome = CollectionUtils.findFragment(getChildFragmentManager(), HomeFragment.class);
		if (existingHome != null) {
			this.homeFragment = existingHome;
			ISupportFragment existingRemind = CollectionUtils.findFragment(getChildFragmentManager(), RemindFragment.class);
			this.remindFragment = (RemindFragment) existingRemind;
			ISupportFragment existingCommunity = CollectionUtils.findFragment(getChildFragmentManager(), CommunityFragment.class);
			this.communityFragment = (CommunityFragment) existingCommunity;
			ISupportFragment existingMine = CollectionUtils.findFragment(getChildFragmentManager(), MineFragment.class);
			this.mineFragment = (MineFragment) existingMine;
		} else {
			this.homeFragment = new HomeFragment();
			this.remindFragment = new RemindFragment();
			this.communityFragment = new CommunityFragment();
			this.mineFragment = new MineFragment();
			int currentTab = getCurrentTab();
			// The array order is the tab-index order that selectTab and pageNameOf use: home,
			// community, remind, mine. currentTab picks which one is shown first.
			ISupportFragment[] fragments = new ISupportFragment[4];
			HomeFragment home = this.homeFragment;
			if (home == null) {
				Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
				throw null;
			}
			fragments[0] = home;
			CommunityFragment community = this.communityFragment;
			if (community == null) {
				Intrinsics.throwUninitializedPropertyAccessException("communityFragment");
				throw null;
			}
			fragments[1] = community;
			RemindFragment remind = this.remindFragment;
			if (remind == null) {
				Intrinsics.throwUninitializedPropertyAccessException("remindFragment");
				throw null;
			}
			fragments[2] = remind;
			MineFragment mine = this.mineFragment;
			if (mine == null) {
				Intrinsics.throwUninitializedPropertyAccessException("mineFragment");
				throw null;
			}
			fragments[3] = mine;
			loadMultipleRootFragment(R.id.fl_container, currentTab, fragments);
		}
		((ConstraintLayout) _$_findCachedViewById(R$id.cl_home)).setOnClickListener(new TabClickListener(0, this));
		((ConstraintLayout) _$_findCachedViewById(R$id.cl_remind)).setOnClickListener(new TabClickListener(1, this));
		((ConstraintLayout) _$_findCachedViewById(R$id.cl_community)).setOnClickListener(new TabClickListener(2, this));
		((ConstraintLayout) _$_findCachedViewById(R$id.cl_mine)).setOnClickListener(new TabClickListener(3, this));
		((ConstraintLayout) _$_findCachedViewById(R$id.cl_plan)).setOnClickListener(new TabClickListener(4, this));
		((TextView) _$_findCachedViewById(R$id.tv_plan_guidance)).setOnClickListener(new TabClickListener(5, this));
		// The listeners above map action 1 to the remind page and action 2 to community, while the
		// tab indices are 1 for community and 2 for remind. This call then paints the starting
		// tab.
		selectTab(getCurrentTab());
		// Starts PlanFragment on the activity, above this fragment, when newInstance received
		// showPlan true.
		if ((Boolean) this.showPlanDelegate.getValue(this, delegatedProperties[1])) {
			SupportActivity activity = this._mActivity;
			activity.start(new PlanFragment());
		}
		// The bubble is only attempted here once the tuition mask has been shown. onFragmentResult
		// with request code 100001 is the other path that calls showPlanGuidance.
		if (TuitionManager.instance.hasShownTuitionMask()) {
			showPlanGuidance();
		}
	}

	/**
	 * Always consumes the back press and asks for confirmation. Confirming records the exit with
	 * ExitTracker and calls ActivityStack.restartApp; cancelling does nothing.
	 */
	@Override
	public boolean onBackPressedSupport() {
		String message = getString(R.string.quit_app_confirm);
		String confirmText = getString(R.string.exit);
		String cancelText = getString(R.string.cancel);
		CommonDialogFragment.OnActionListener listener = new CommonDialogFragment.OnActionListener() {
			@Override
			public void onConfirm() {
				ExitTracker.getInstance().onAppExit();
				ActivityStack.getInstance().restartApp(MainTabFragment.this.requireContext());
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onDismiss() {
				// Here this is the listener object, not the fragment.
				DialogTracker.release(this);
			}
		};
		CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
		// Keys intent_param_1 to intent_param_5 carry, in order: the message, a null second value,
		// the cancel text, the confirm text and false. CommonDialogFragment reads them.
		Bundle newBundle = Utils.newBundle("intent_param_1", message, "intent_param_2", null);
		newBundle.putString("intent_param_3", cancelText);
		newBundle.putString("intent_param_4", confirmText);
		newBundle.putBoolean("intent_param_5", false);
		commonDialogFragment.setArguments(newBundle);
		commonDialogFragment.listener = listener;
		commonDialogFragment.showDialog(getParentFragmentManager(), "quit");
		return true;
	}

	@Override
	public void onDestroyView() {
		// The view cache is emptied so that lookups after the next view creation do not return
		// views from the destroyed hierarchy.
		super.onDestroyView();
		SparseArray cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		// Request code 100001 also triggers showPlanGuidance. Every result is then forwarded to
		// the home child and then to the mine child; a missing child throws
		// UninitializedPropertyAccessException.
		if (requestCode == 100001) {
			showPlanGuidance();
		}
		HomeFragment homeFragment = this.homeFragment;
		if (homeFragment != null) {
			homeFragment.onFragmentResult(requestCode, resultCode, data);
			MineFragment mineFragment = this.mineFragment;
			if (mineFragment != null) {
				mineFragment.onFragmentResult(requestCode, resultCode, data);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mineFragment");
				throw null;
			}
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
			throw null;
		}
	}

	@Override
	public void onPause() {
		// Removes any pending hideGuidanceRunnable posted to the bubble view, so the hide does not
		// run after the fragment is paused.
		super.onPause();
		((TextView) _$_findCachedViewById(R$id.tv_plan_guidance)).removeCallbacks(this.hideGuidanceRunnable);
	}

	/**
	 * Stores the tab and repaints the bar: the chosen item gets its selected icon and
	 * selectedColor, and the other three get normal icons and normalColor. It does not change the
	 * visible child; switchTab and TabClickListener call showHideFragment first. A value outside 0
	 * to 3 is stored but leaves the bar unchanged. Example: selectTab(2) marks remind as selected
	 * and resets home, community and mine.
	 */
	public final void selectTab(int tab) {
		this.currentTabDelegate.setValue(this, delegatedProperties[0], tab);
		int current = getCurrentTab();
		if (current != 0) {
			if (current != 1) {
				if (current != 2) {
					if (current == 3) {
						((ImageView) _$_findCachedViewById(R$id.img_home)).setImageDrawable(this.normalIcons.get(0));
						((TextView) _$_findCachedViewById(R$id.tv_home)).setTextColor(this.normalColor);
						((ImageView) _$_findCachedViewById(R$id.img_remind)).setImageDrawable(this.normalIcons.get(2));
						((TextView) _$_findCachedViewById(R$id.tv_remind)).setTextColor(this.normalColor);
						((ImageView) _$_findCachedViewById(R$id.img_community)).setImageDrawable(this.normalIcons.get(1));
						((TextView) _$_findCachedViewById(R$id.tv_community)).setTextColor(this.normalColor);
						((ImageView) _$_findCachedViewById(R$id.img_mine)).setImageDrawable(this.selectedIcons.get(3));
						((TextView) _$_findCachedViewById(R$id.tv_mine)).setTextColor(this.selectedColor);
					}
				} else {
					((ImageView) _$_findCachedViewById(R$id.img_home)).setImageDrawable(this.normalIcons.get(0));
					((TextView) _$_findCachedViewById(R$id.tv_home)).setTextColor(this.normalColor);
					((ImageView) _$_findCachedViewById(R$id.img_remind)).setImageDrawable(this.selectedIcons.get(2));
					((TextView) _$_findCachedViewById(R$id.tv_remind)).setTextColor(this.selectedColor);
					((ImageView) _$_findCachedViewById(R$id.img_community)).setImageDrawable(this.normalIcons.get(1));
					((TextView) _$_findCachedViewById(R$id.tv_community)).setTextColor(this.normalColor);
					((ImageView) _$_findCachedViewById(R$id.img_mine)).setImageDrawable(this.normalIcons.get(3));
					((TextView) _$_findCachedViewById(R$id.tv_mine)).setTextColor(this.normalColor);
				}
			} else {
				((ImageView) _$_findCachedViewById(R$id.img_home)).setImageDrawable(this.normalIcons.get(0));
				((TextView) _$_findCachedViewById(R$id.tv_home)).setTextColor(this.normalColor);
				((ImageView) _$_findCachedViewById(R$id.img_remind)).setImageDrawable(this.normalIcons.get(2));
				((TextView) _$_findCachedViewById(R$id.tv_remind)).setTextColor(this.normalColor);
				((ImageView) _$_findCachedViewById(R$id.img_community)).setImageDrawable(this.selectedIcons.get(1));
				((TextView) _$_findCachedViewById(R$id.tv_community)).setTextColor(this.selectedColor);
				((ImageView) _$_findCachedViewById(R$id.img_mine)).setImageDrawable(this.normalIcons.get(3));
				((TextView) _$_findCachedViewById(R$id.tv_mine)).setTextColor(this.normalColor);
			}
		} else {
			((ImageView) _$_findCachedViewById(R$id.img_home)).setImageDrawable(this.selectedIcons.get(0));
			((TextView) _$_findCachedViewById(R$id.tv_home)).setTextColor(this.selectedColor);
			((ImageView) _$_findCachedViewById(R$id.img_remind)).setImageDrawable(this.normalIcons.get(2));
			((TextView) _$_findCachedViewById(R$id.tv_remind)).setTextColor(this.normalColor);
			((ImageView) _$_findCachedViewById(R$id.img_community)).setImageDrawable(this.normalIcons.get(1));
			((TextView) _$_findCachedViewById(R$id.tv_community)).setTextColor(this.normalColor);
			((ImageView) _$_findCachedViewById(R$id.img_mine)).setImageDrawable(this.normalIcons.get(3));
			((TextView) _$_findCachedViewById(R$id.tv_mine)).setTextColor(this.normalColor);
		}
	}

	/**
	 * Shows the child for the tab, then repaints the bar. A tab equal to the current one returns
	 * at once. A value outside 0 to 3 skips the child switch but is still stored by selectTab.
	 */
	public final void switchTab(int tab) {
		if (tab == getCurrentTab()) {
			return;
		}
		if (tab != 0) {
			if (tab != 1) {
				if (tab != 2) {
					if (tab == 3) {
						MineFragment mine = this.mineFragment;
						if (mine == null) {
							Intrinsics.throwUninitializedPropertyAccessException("mineFragment");
							throw null;
						}
						showHideFragment(mine);
					}
				} else {
					RemindFragment remind = this.remindFragment;
					if (remind == null) {
						Intrinsics.throwUninitializedPropertyAccessException("remindFragment");
						throw null;
					}
					showHideFragment(remind);
				}
			} else {
				CommunityFragment community = this.communityFragment;
				if (community == null) {
					Intrinsics.throwUninitializedPropertyAccessException("communityFragment");
					throw null;
				}
				showHideFragment(community);
			}
		} else {
			HomeFragment home = this.homeFragment;
			if (home == null) {
				Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
				throw null;
			}
			showHideFragment(home);
		}
		selectTab(tab);
	}

	/**
	 * Hides both the number badge and the plain dot.
	 */
	public final void hideRedDot() {
		TextView number = (TextView) _$_findCachedViewById(R$id.red_number);
		number.setVisibility(View.GONE);
		View dot = _$_findCachedViewById(R$id.red_dot);
		dot.setVisibility(View.GONE);
	}

	/**
	 * Looks up a view under the fragment's current root and remembers it by id. Returns null
	 * without caching when the fragment has no view. A null from findViewById is stored, but get
	 * then yields null again, so the next call searches again.
	 */
	public View _$_findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new SparseArray<>();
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

	@Override
	public int getLayoutId() {
		return R.layout.fragment_all_future_main;
	}

	public final int getCurrentTab() {
		// Reads the delegate's boxed value and unboxes it through Number.
		return ((Number) this.currentTabDelegate.getValue(this, delegatedProperties[0])).intValue();
	}

	public final MineViewModel getMainViewModel() {
		// The first call creates the view model through viewModelLazy.
		return (MineViewModel) this.viewModelLazy.getValue();
	}
}
