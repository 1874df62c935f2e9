/*
 * Drives the plan screen's move to the arrangement result. When the observed animation starts, it
 * shows the mask, the masked top bar, the plan button and its tips, hides the stay-at-home button
 * and its tips, starts showAnimator and sets state to 1. When the animation ends, it packs the
 * host's chosen time, region, tags, labels and keys into JSON and opens an
 * ArrangementResultFragment for the /arrangement page in the calendar container. It then starts
 * hideAnimator and sets state to 0. Leaving the result page runs PlanFragment.animateOut through
 * the callback set here.
 */
package app.plan.arrangement;

import kotlin.collections.CollectionsKt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.plan.widget.PlanButtonView;

import app.plan.hobby.model.OptionWrapper;
import app.util4.AppUtils2;
import app.url.BaseUrlManager;
import com.alibaba.fastjson.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlanTransitionListener extends AnimatorListenerAdapter {
    public final PlanFragment host;
    public final ObjectAnimator showAnimator;
    public final ObjectAnimator hideAnimator;

    public PlanTransitionListener(PlanFragment host, ObjectAnimator showAnimator, ObjectAnimator hideAnimator) {
        this.host = host;
        this.showAnimator = showAnimator;
        this.hideAnimator = hideAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View v_mask = host._$_findCachedViewById(R.id.v_mask);
        Intrinsics.checkNotNullExpressionValue(v_mask, "v_mask");
        AppUtils2.setVisibleOrGone(v_mask, true);
        TopbarLayout top_bar_mask = ((TopbarLayout) host._$_findCachedViewById(R.id.top_bar_mask));
        Intrinsics.checkNotNullExpressionValue(top_bar_mask, "top_bar_mask");
        AppUtils2.setVisibleOrGone(top_bar_mask, true);
        PlanButtonView iv_plan = ((PlanButtonView) host._$_findCachedViewById(R.id.iv_plan));
        Intrinsics.checkNotNullExpressionValue(iv_plan, "iv_plan");
        AppUtils2.setVisibleOrGone(iv_plan, true);
        TextView tv_tips = (TextView) host._$_findCachedViewById(R.id.tv_tips);
        Intrinsics.checkNotNullExpressionValue(tv_tips, "tv_tips");
        AppUtils2.setVisibleOrGone(tv_tips, true);
        PlanButtonView iv_plan_stay = ((PlanButtonView) host._$_findCachedViewById(R.id.iv_plan_stay));
        Intrinsics.checkNotNullExpressionValue(iv_plan_stay, "iv_plan_stay");
        AppUtils2.setVisibleOrGone(iv_plan_stay, false);
        TextView tv_tips_stay = (TextView) host._$_findCachedViewById(R.id.tv_tips_stay);
        Intrinsics.checkNotNullExpressionValue(tv_tips_stay, "tv_tips_stay");
        AppUtils2.setVisibleOrGone(tv_tips_stay, false);
        // showAnimator starts at the same moment as the animation this listener observes.
        showAnimator.start();
        host.state = 1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        JSONObject params = new JSONObject();
        params.put("startTime", host.startTime);
        params.put("endTime", host.endTime);
        params.put("regionId", host.locationId);
        // 未选择标签时，tabTagIds 传选择页所有标签ID
        Object tabTagIds;
        // Example: with nothing selected and interest items with ids 3 and 5, tabTagIds becomes
        // [3,5]. With no items loaded it is null. Otherwise the selected ids are sent as they are.
        if (host.selectedIds.size() == 0) {
            List<OptionWrapper> inList = host.interestItems;
            if (inList != null) {

                List<Object> outList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inList, 10));
                for (OptionWrapper optionWrapper : inList) {
                    outList.add(optionWrapper.getId());
                }
                tabTagIds = outList;
            } else {
                tabTagIds = null;
            }
        } else {
            tabTagIds = host.selectedIds;
        }
        params.put("tabTagIds", tabTagIds);

        // date, where and tabTagIds are the keys ArrangementResultFragment reads back from
        // paramsJson for its return-click report.
        params.put("planWay", host.selectedLabel);
        params.put("planTime", host.dateLabel);
        params.put("date", host.dateKey);
        params.put("where", host.whereKey);


        // The page address is the current base URL followed by /arrangement. The fragment gets the
        // URL and the parameters before it is loaded.
        String url = BaseUrlManager.getInstance().getBaseUrl() + "/arrangement";
        String paramsJson = params.toJSONString();
        ArrangementResultFragment resultFragment = new ArrangementResultFragment();
        resultFragment.url = url;
        resultFragment.paramsJson = paramsJson;
        // Runs when the result page is left by back, and also from its show and dismiss, and
        // animates the plan screen back out.
        resultFragment.onBackCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PlanFragment.animateOut(PlanTransitionListener.this.host);
                return Unit.INSTANCE;
            }
        };
        host.resultFragment = resultFragment;
        // The reference is stored on the host first, and the instance that gets loaded is read
        // back from that field.
        host.extraTransaction().loadRootFragment(com.gartanex.future.marble.R.id.calendar_container, host.resultFragment);
        TextView tv_tips = (TextView) host._$_findCachedViewById(R.id.tv_tips);
        Intrinsics.checkNotNullExpressionValue(tv_tips, "tv_tips");
        // The tips label gets new text while the result page is loaded.
        tv_tips.setText("正在安排");

        hideAnimator.start();
        host.state = 0;
    }
}
