/*
 * Binds the collapsed-feed row of view type 4, using the same layout as the view-type-8 row. The
 * load button and Lottie spinner follow the wrapper's loading flag, and the button label comes
 * from the wrapper's special title when it has one. A tap on the button starts the looping spinner
 * and marks the wrapper as loading, unless collapse items are already present.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

public class CollapseItemProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    @Override
    public int viewType() {
        return 4;
    }

    @Override public int layout() {
        return R.layout.all_future_feed_item_collapse;
    }

    @Override
    public void convert(final BaseViewHolder2 helper, final TemplateFeedWrapper data, final int position) {
        if (!data.isLoading()) {
            helper.setVisible(R.id.btn_load, true);
            helper.setGone(R.id.loading, false);
        } else {
            helper.setVisible(R.id.btn_load, false);
            helper.setVisible(R.id.loading, true);
        }
        // A null or empty special title restores the button text from the layout.
        TextView btnLoad = helper.getView(R.id.btn_load);
        // The layout's first label is cached once in a tag keyed by the button id. A recycled
        // holder that earlier showed a special title can then still get the first text back.
        if (btnLoad.getTag(R.id.btn_load) == null) {
            btnLoad.setTag(R.id.btn_load, btnLoad.getText());
        }
        if (!TextUtils.isEmpty(data.getSpecialTitle())) {
            helper.setText(R.id.btn_load, data.getSpecialTitle());
        } else {
            btnLoad.setText((CharSequence) btnLoad.getTag(R.id.btn_load));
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
                // Marking the wrapper as loading makes later binds of this row show the spinner
                // instead of the button.
                data.setLoading(true);
            }
        }, R.id.btn_load);
    }
}
