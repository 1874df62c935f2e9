/*
 * Handles clicks on MainTabFragment's bottom bar and plan entries; the action code fixed at
 * construction selects the behavior. Codes 0 home, 1 remind, 2 community and 3 mine each do three
 * things: show the matching child fragment, report a click event whose position names the tab
 * being left, then call selectTab. Tapping the tab that is already current does nothing. Codes 4
 * and 5 hide the guidance bubble and start PlanFragment on the activity.
 */
package app.home.tabs;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.zalrotro.fragmentation.SupportActivity;

import app.community.feed.CommunityFragment;
import app.home.location.HomeFragment;
import app.mine.MineFragment;
import app.page.Analytics;
import app.page.JsonPair;
import app.plan.arrangement.PlanFragment;
import app.remind2.RemindFragment;
import app.util4.AppUtils2;


import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
	/**
	 * Any value other than 0 to 5 makes onClick throw a NullPointerException.
	 */
	public final int action;
	/**
	 * Declared as Object but cast to MainTabFragment on every click, so any other type fails with
	 * ClassCastException.
	 */
	public final Object target;

	public TabClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		if (action != 0) {
			if (action != 1) {
				if (action != 2) {
					if (action != 3) {
						if (action != 4) {
							// Action 5, the bubble tap, does the same as action 4, the plan
							// button.
							if (action == 5) {
								TextView guidance = (TextView) ((MainTabFragment) this.target)
										._$_findCachedViewById(R$id.tv_plan_guidance);
								AppUtils2.setVisibleOrGone(guidance, false);
								SupportActivity activity = ((MainTabFragment) this.target)._mActivity;
								activity.start(new PlanFragment());
								return;
							}
							throw null;
						}
						TextView guidance = (TextView) ((MainTabFragment) this.target)
								._$_findCachedViewById(R$id.tv_plan_guidance);
						AppUtils2.setVisibleOrGone(guidance, false);
						SupportActivity activity = ((MainTabFragment) this.target)._mActivity;
						activity.start(new PlanFragment());
						return;
					}
					// The red dot and number are cleared on every mine tap, even when mine is
					// already the current tab.
					MainTabFragment.clearRedDot((MainTabFragment) this.target);
					if (((MainTabFragment) this.target).getCurrentTab() != 3) {
						MainTabFragment mineHost = (MainTabFragment) this.target;
						MineFragment mineFragment = mineHost.mineFragment;
						if (mineFragment != null) {
							mineHost.showHideFragment(mineFragment);
							MainTabFragment fragment = (MainTabFragment) this.target;
							// position is read before selectTab, so it names the tab being left.
							// For example, leaving community gives community_page.
							JsonPair[] params = {new JsonPair("position",
									MainTabFragment.pageNameOf(fragment, fragment.getCurrentTab()))};
							Analysis analysis = Analytics.createAnalysis();
							analysis.setPageName("myselftab");
							analysis.setActionType("click");
							JSONObject paramMap = new JSONObject();
							// Copies the single position pair into the parameter map.
							for (int index = 0; index < 1; index++) {
								JsonPair param = params[index];
								paramMap.put(param.key, param.value);
							}
							analysis.setParam(paramMap);
							Analytics.reporter.report(analysis);
							((MainTabFragment) this.target).selectTab(3);
							return;
						}
						Intrinsics.throwUninitializedPropertyAccessException("mineFragment");
						throw null;
					}
					return;
				} else if (MainTabFragment.currentTabOf((MainTabFragment) this.target) != 1) {
					MainTabFragment communityHost = (MainTabFragment) this.target;
					CommunityFragment communityFragment = communityHost.communityFragment;
					if (communityFragment != null) {
						communityHost.showHideFragment(communityFragment);
						MainTabFragment fragment = (MainTabFragment) this.target;
						JsonPair[] params = {new JsonPair("position",
								MainTabFragment.pageNameOf(fragment, fragment.getCurrentTab()))};
						if (!"communitytab".isEmpty()) {
							Analysis analysis = Analytics.createAnalysis();
							analysis.setPageName("communitytab");
							analysis.setActionType("click");
							JSONObject paramMap = new JSONObject();
							for (int index = 0; index < 1; index++) {
								JsonPair param = params[index];
								paramMap.put(param.key, param.value);
							}
							analysis.setParam(paramMap);
							Analytics.reporter.report(analysis);
						}
						((MainTabFragment) this.target).selectTab(1);
						return;
					}
					Intrinsics.throwUninitializedPropertyAccessException("communityFragment");
					throw null;
				} else {
					return;
				}
			} else if (MainTabFragment.currentTabOf((MainTabFragment) this.target) != 2) {
				MainTabFragment remindHost = (MainTabFragment) this.target;
				RemindFragment remindFragment = remindHost.remindFragment;
				if (remindFragment != null) {
					remindHost.showHideFragment(remindFragment);
					MainTabFragment fragment = (MainTabFragment) this.target;
					JsonPair[] params = {new JsonPair("position",
							MainTabFragment.pageNameOf(fragment, fragment.getCurrentTab()))};
					if (!"remindtab".isEmpty()) {
						Analysis analysis = Analytics.createAnalysis();
						analysis.setPageName("remindtab");
						analysis.setActionType("click");
						JSONObject paramMap = new JSONObject();
						for (int index = 0; index < 1; index++) {
							JsonPair param = params[index];
							paramMap.put(param.key, param.value);
						}
						analysis.setParam(paramMap);
						Analytics.reporter.report(analysis);
					}
					((MainTabFragment) this.target).selectTab(2);
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("remindFragment");
				throw null;
			} else {
				return;
			}
		} else if (MainTabFragment.currentTabOf((MainTabFragment) this.target) != 0) {
			MainTabFragment homeHost = (MainTabFragment) this.target;
			HomeFragment homeFragment = homeHost.homeFragment;
			if (homeFragment != null) {
				homeHost.showHideFragment(homeFragment);
				MainTabFragment fragment = (MainTabFragment) this.target;
				JsonPair[] params = {new JsonPair("position",
						MainTabFragment.pageNameOf(fragment, fragment.getCurrentTab()))};
				Analysis analysis = Analytics.createAnalysis();
				analysis.setPageName("hometab");
				analysis.setActionType("click");
				JSONObject paramMap = new JSONObject();
				for (int index = 0; index < 1; index++) {
					JsonPair param = params[index];
					paramMap.put(param.key, param.value);
				}
				analysis.setParam(paramMap);
				Analytics.reporter.report(analysis);
				((MainTabFragment) this.target).selectTab(0);
				return;
			}
			Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
			throw null;
		}
	}
}
