/*
 * Shows a prompt whose text comes from the constructor argument, fades its root in over 500 ms in
 * lazyInit, and reports a show event. Cancel and back fade the root out and then pop the fragment,
 * while confirm pops at once and opens the app settings through LocationDialogClick. The text also
 * lives in the arguments bundle under content_desc, and onCreate reads it back from there. Views
 * are found through an id cache that onDestroyView empties.
 */
package app.locale.location.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics;
import app.page.JsonPair;
import app.ui.share.BaseFragment;
import app.util3.Utils;


import kotlin.jvm.internal.Intrinsics;

public final class LocationDialog extends BaseFragment {
    /**
     * Kept in the arguments too, so a dialog the system re-creates reads it back in onCreate.
     */
    public String contentDesc;
    /**
     * Cache behind _$_findCachedViewById. It is created on first use and emptied in onDestroyView
     * so stale views are not returned.
     */
    public SparseArray cachedViews;

    /**
     * Used when the system re-creates the fragment. Because onCreate calls requireArguments, this
     * instance must have arguments set or onCreate throws.
     */
    public LocationDialog() {
    }

    /**
     * Rejects null text, then stores it both in the field and in a new arguments bundle.
     */
    public LocationDialog(String contentDesc) {
        Intrinsics.checkNotNullParameter(contentDesc, "contentDesc");
        this.contentDesc = contentDesc;
        Bundle arguments = new Bundle();
        arguments.putString("content_desc", contentDesc);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always overwrites the field from the arguments. A missing key yields null, which setText
        // shows as empty text.
        contentDesc = requireArguments().getString("content_desc");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView tv_cancel = (TextView) this._$_findCachedViewById(R.id.tv_cancel);
        // Type 0 handles cancel and type 1 handles confirm in LocationDialogClick.
        tv_cancel.setOnClickListener(new LocationDialogClick(0, this));
        TextView tv_confirm = (TextView) this._$_findCachedViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new LocationDialogClick(1, this));
        ((EditText) this._$_findCachedViewById(R.id.tv_desc)).setText(contentDesc);
    }

    /**
     * Fades cl_root from opaque to clear over 500 ms at a constant rate, then pops this fragment
     * when the fade ends.
     */
    public final void fadeOutAndDismiss() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((ConstraintLayout) this._$_findCachedViewById(R.id.cl_root), "alpha", 1.0F, 0.0F);
        Intrinsics.checkNotNullExpressionValue(alphaAnimator, "alphaAnimator");
        alphaAnimator.setDuration(500L);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.start();
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pop();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_location_dialog;
    }

    @Override
    public void lazyInit() {
        // 上报弹窗展示
        JsonPair[] params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("dlglocate".length() != 0) {
            Analysis analysis = Utils.createAnalysis("dlglocate", "show");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair param : params) {
                    paramMap.put(param.key, param.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.reporter.report(analysis);
        }
        // Fades cl_root from the 0 alpha that onViewCreated set up to fully opaque.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((ConstraintLayout) this._$_findCachedViewById(R.id.cl_root), "alpha", 0.0F, 1.0F);
        Intrinsics.checkNotNullExpressionValue(alphaAnimator, "alphaAnimator");
        alphaAnimator.setDuration(500L);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.start();
    }

    @Override
    public boolean onBackPressedSupport() {
        fadeOutAndDismiss();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray map = this.cachedViews;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout cl_root = (ConstraintLayout) this._$_findCachedViewById(R.id.cl_root);
        Intrinsics.checkNotNullExpressionValue(cl_root, "cl_root");
        // Starts clear, so the fade-in in lazyInit does not follow a frame at full opacity.
        cl_root.setAlpha(0F);
    }

    /**
     * Returns the cached view for viewId, or else finds it under the root and caches it. It
     * returns null without caching when there is no root view.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            cachedViews = new SparseArray();
        }
        View findViewById = (View) this.cachedViews.get(viewId);
        if (findViewById != null) return findViewById;
        View view = getView();
        if (view == null) return null;
        findViewById = view.findViewById(viewId);
        this.cachedViews.put(viewId, findViewById);
        return findViewById;
    }
}
