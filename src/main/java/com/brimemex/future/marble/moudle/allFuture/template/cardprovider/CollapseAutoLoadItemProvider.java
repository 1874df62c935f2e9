/*
 * Binds a collapsed-feed row of view type 8 whose load button and Lottie spinner follow the
 * wrapper's loading flag. A tap on the button, when the wrapper has no collapse items yet, swaps
 * the button for the spinner, starts a looping animation and sets the flag.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

public class CollapseAutoLoadItemProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.all_future_feed_item_collapse;
    }

    @Override
    public void convert(final BaseViewHolder2 helper, final TemplateFeedWrapper data, final int position) {
        // Rebinding reads only the flag, so the spinner stays shown after recycling. The animation
        // itself is started only in the click handler.
        if (!data.isLoading()) {
            helper.setVisible(R.id.btn_load, true);
            helper.setGone(R.id.loading, false);
        } else {
            helper.setVisible(R.id.btn_load, false);
            helper.setVisible(R.id.loading, true);
        }
        helper.addNestedOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // 已有折叠数据时不再加载
                if (data.getCollapseItems() != null && data.getCollapseItems().size() > 0) {
                    return;
                }
                helper.setGone(R.id.btn_load, false);
                helper.setVisible(R.id.loading, true);
                LottieAnimationView loading = helper.getView(R.id.loading);
                loading.setAnimation("all_future_loading.json");
                loading.setRepeatCount(ValueAnimator.INFINITE);
                loading.playAnimation();
                // The flag is set last, so the next bind of this wrapper keeps the button hidden
                // and the spinner showing.
                data.setLoading(true);
            }
        }, R.id.btn_load);
    }
}
