/*
 * Shows the tags from the fragment's arguments in a four-column grid inside a panel that slides
 * down while a shadow fades in, and reports to a FilterListener once a closing animation ends.
 * Companion.newInstance stores the tags, and the adapter is built from them on the first
 * getAdapter call. Taps flip an item's checked flag and keep selectedTags in step; reset unchecks
 * the selection in place, confirm closes with action 1, and back or onHide close with action 2. A
 * listener must be assigned before any close animation ends.
 */
package app.dialog.filter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filter.callback.SelectableSection;
import filter.listener.FilterListener;
import filter.ui.FilterItemAdapter;
import app.future.view.GridSpacingDecoration;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util6.CommonUtils;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

import app.collection.CollectionUtils;
import app.common.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TagFilterFragment extends BaseFragment implements SelectableSection {

    /**
     * Holds the tags property descriptor at index 0, passed to tagsDelegate on every read and
     * write.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Builds the FilterItemAdapter on first use, from the tags read at that moment.
     */
    public final kotlin.Lazy adapterLazy;
    public SparseArray cachedViews;
    public FilterListener listener;
    public int panelHeight;
    /**
     * Tags checked by taps, in tap order. Items already checked in the passed list are missing
     * until toggled, and only the reset button clears the list.
     */
    public final ArrayList<TemplateTagFilterItem> selectedTags;
    /**
     * Storage for the tags argument; the adapter factory and the tap handler both index the list
     * it returns.
     */
    public final RequiredArgumentDelegate<List<TemplateTagFilterItem>> tagsDelegate;
    public int topPadding;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * A tag panel over the given tags (kept in the fragment's arguments as "tags"), as tall as
         * the grouped filter panel FilterHelper builds (372dp).
         */
        public final TagFilterFragment newInstance(List<TemplateTagFilterItem> tags) {
            // Top padding is 0 for every panel made here.
            TagFilterFragment fragment = new TagFilterFragment(ResourceUtils.dpToPxRounded(372), 0);
            fragment.tagsDelegate.setValue(fragment, $$delegatedProperties[0], tags);
            return fragment;
        }
    }

    static {
        $$delegatedProperties = new kotlin.reflect.KProperty[]{kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(TagFilterFragment.class, "tags", "getTags()Ljava/util/List;", 0))};
        Companion = new Companion(null);
    }

    /**
     * Runs once, at the first getAdapter call, so the adapter keeps that list while the tap
     * handler reads tags afresh each time. Their positions agree only while tags is not replaced.
     */
    public static final class TagAdapterFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
        final TagFilterFragment fragment;

        TagAdapterFactory(TagFilterFragment tagFilterFragment) {
            super(0);
            this.fragment = tagFilterFragment;
        }

        @Override
        public Object invoke() {
            TagFilterFragment tagFilterFragment = this.fragment;
            return new FilterItemAdapter((List) tagFilterFragment.tagsDelegate.getValue(tagFilterFragment, TagFilterFragment.$$delegatedProperties[0]));
        }
    }

    /**
     * Toggles the tapped tag and keeps selectedTags matching its flag: tapping an unchecked tag
     * twice adds it, then removes it, leaving the list as before.
     */
    static final class TagClickListener implements BaseQuickAdapter.OnItemClickListener {
        final TagFilterFragment fragment;

        TagClickListener(TagFilterFragment tagFilterFragment) {
            this.fragment = tagFilterFragment;
        }

        @Override
        public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
            TemplateTagFilterItem templateTagFilterItem = (TemplateTagFilterItem) ((List) this.fragment.tagsDelegate.getValue(this.fragment, TagFilterFragment.$$delegatedProperties[0])).get(i);
            templateTagFilterItem.setChecked(!templateTagFilterItem.getChecked());
            if (templateTagFilterItem.getChecked()) {
                this.fragment.selectedTags.add(templateTagFilterItem);
            } else {
                // remove drops the first equal element; a tag checked before any tap is not in the
                // list, so nothing is removed.
                this.fragment.selectedTags.remove(templateTagFilterItem);
            }
            this.fragment.getAdapter().notifyItemChanged(i);
        }
    }

    public TagFilterFragment() {
        // Height and padding 0, so the panel's hidden offset is -1.
        this(0, 0);
    }

    public static final void closeFromClick(TagFilterFragment tagFilterFragment, int i) {
        tagFilterFragment.closeWithAction(i);
    }

    @Override
    public void onShow() {
        // Redraws the grid each time the section shows, so cells reflect the items' current
        // checked flags; if no earlier call built the adapter, this one does.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onHide() {
        closeWithAction(2);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.rv_filter_tags);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_filter_tags");
        recyclerView.setLayoutManager(new GridLayoutManager(this._mActivity, 4));
        // The width left after 376dp is split over the 3 gaps between 4 columns, using integer
        // division. On a 1080 px screen at density 2.75, 376dp is 1034 px, giving (1080 - 1034) /
        // 3 = 15.
        int spacing = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxInt(376.0f)) / 3;
        int verticalSpacing = ResourceUtils.dpToPxInt(6.0f);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.rv_filter_tags);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_filter_tags");
        // The count check stops repeated initView calls on the same RecyclerView from adding the
        // spacing twice.
        if (recyclerView2.getItemDecorationCount() == 0) {
            ((RecyclerView) _$_findCachedViewById(R$id.rv_filter_tags)).addItemDecoration(new GridSpacingDecoration(spacing, verticalSpacing, true));
        }
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R$id.rv_filter_tags);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_filter_tags");
        recyclerView3.setAdapter(getAdapter());
        // Item taps toggle tags; the reset and confirm buttons share TagFilterClickListener and
        // are told apart by types 0 and 1.
        getAdapter().setOnItemClickListener(new TagClickListener(this));
        ((TextView) _$_findCachedViewById(R$id.tv_reset)).setOnClickListener(new TagFilterClickListener(0, this));
        ((TextView) _$_findCachedViewById(R$id.tv_confirm)).setOnClickListener(new TagFilterClickListener(1, this));
    }

    @Override
    public void lazyInit() {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) _$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{0.0f, 1.0f});
        // For the 372dp panel from newInstance at density 3 (1116 px), cl_filter travels from
        // -1117 to 0 over 300 ms, alongside the shadow fade.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat((ConstraintLayout) _$_findCachedViewById(R$id.cl_filter), "translationY", new float[]{((float) (-this.panelHeight)) - 1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{fadeAnimator, slideAnimator});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * Reverse of lazyInit. The listener method is chosen by action only when the animation ends,
     * and any action other than 0, 1 or 2 plays the animation and calls nothing.
     */
    public final void closeWithAction(int action) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) _$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat((ConstraintLayout) _$_findCachedViewById(R$id.cl_filter), "translationY", new float[]{0.0f, ((float) (-this.panelHeight)) - 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{fadeAnimator, slideAnimator});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 0 resets, 1 applies the selected tags, 2 cancels
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            TagFilterFragment.this.getListener().onCancel();
                        }
                    } else {
                        // The fragment's own selectedTags object is passed, with no copy made
                        // here.
                        TagFilterFragment.this.getListener().onTagFilter(TagFilterFragment.this.selectedTags);
                    }
                } else {
                    // Unlike the reset button, this path leaves selectedTags and the checked flags
                    // unchanged and only reports onReset.
                    TagFilterFragment.this.getListener().onReset();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed and treated as a cancel.
        closeWithAction(2);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so a recreated view is searched again instead of returning views
        // from the destroyed one.
        SparseArray sparseArray = this.cachedViews;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FrameLayout containerView = (FrameLayout) _$_findCachedViewById(R$id.fl_container);
        Intrinsics.checkNotNullExpressionValue(containerView, "fl_container");
        CommonUtils.setMarginsDefault(containerView, 0, this.topPadding, 0, 0, 13);
        CommonUtils.setViewHeight((ConstraintLayout) _$_findCachedViewById(R$id.cl_filter), this.panelHeight);
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R$id.cl_filter);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_filter");
        // Start state for lazyInit: cl_filter is sized to panelHeight and moved up by panelHeight
        // + 1, and the shadow is transparent.
        constraintLayout.setTranslationY(((float) (-this.panelHeight)) - 1.0f);
        FrameLayout shadowView = (FrameLayout) _$_findCachedViewById(R$id.fl_shadow);
        Intrinsics.checkNotNullExpressionValue(shadowView, "fl_shadow");
        shadowView.setAlpha(0.0f);
    }

    /**
     * Returns null while the view does not exist; a null lookup result is cached but retried on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_filter_tags;
    }

    /**
     * Throws UninitializedPropertyAccessException when no listener was assigned, which is what
     * closeWithAction runs into at the end of the animation.
     */
    public final FilterListener getListener() {
        FilterListener filterListener = this.listener;
        if (filterListener != null) {
            return filterListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public TagFilterFragment(int panelHeight, int topPadding) {
        this.panelHeight = panelHeight;
        this.topPadding = topPadding;
        this.tagsDelegate = new RequiredArgumentDelegate<>();
        // Nothing reads tags here; the adapter waits for its first getAdapter call.
        this.adapterLazy = CollectionUtils.lazy(new TagAdapterFactory(this));
        this.selectedTags = new ArrayList<>();
    }

    public final FilterItemAdapter getAdapter() {
        return (FilterItemAdapter) this.adapterLazy.getValue();
    }
}
