/*
 * Top-bar click handler for a FutureEmptyView. The left part finishes the host Activity and every
 * other part is ignored.
 */
package app.ui.status;

import android.app.Activity;
import android.content.Context;

import app.ui.partclick.PartClickListener;

/**
 * description: 标题栏点击事件 左侧按钮关闭所在 Activity
 */
public class FutureEmptyBackListener implements PartClickListener {
    public final FutureEmptyView owner;

    public FutureEmptyBackListener(FutureEmptyView owner) {
        this.owner = owner;
    }

    @Override
    public void onLeftPartClick() {
        Context context = owner.getContext();
        // Nothing happens when the view's context is not directly an Activity instance, for
        // example a wrapper around one.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    public void onRightPartClick() {

    }

    @Override
    public void onRight2PartClick() {

    }

    @Override
    public void onFunctionPartClick() {

    }
}
