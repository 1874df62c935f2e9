/*
 * Shows a single-choice list of ContentItem rows in a panel that slides down while a shadow fades
 * in, and reports the outcome to a ContentPickerListener once a closing animation ends.
 * onViewCreated parks the list just above its place with the shadow transparent, initView wires
 * the row delegate and clicks, lazyInit animates both in, and closeWithAction animates them out
 * before calling the listener. A row tap selects that row and closes as a selection, while a click
 * on cl_root, back or onHide closes as a cancel. setItems must come before initView, which hands
 * the current list to the adapter, and setListener must come before any close animation ends.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.items.ContentItem;
import filter.callback.SelectableSection;
import app.filter.adapter2.FilterContentAdapter;
import filter.listener.ContentPickerListener;
import filter.ui.ItemListTypeToken;
import app.ui.share.BaseFragment;
import app.util6.CommonUtils;

import com.brimemex.future.marble.R$id;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterContentFragment extends BaseFragment implements SelectableSection {

    /**
     * Multi-type adapter created once per fragment; initView adds a FilterContentAdapter delegate
     * to it and gives it the same list object as items.
     */
    public ItemListTypeToken adapter;
    /**
     * Views found by id, created on first lookup and emptied in onDestroyView so that a new view
     * hierarchy is searched again.
     */
    public SparseArray cachedViews;
    /**
     * Rows shown; both selection paths, for an in-range index, set selected on that row and clear
     * it on every other row.
     */
    public ArrayList<ContentItem> items;
    public ContentPickerListener listener;
    /**
     * Used as the list's height and as its hidden offset: hidden means translationY of
     * -panelHeight - 1, so a height of 300 hides the list at -301.
     */
    public int panelHeight;
    /**
     * Index reported by a selecting close, which reads items at this index when its animation
     * ends, so the index must be within the list by then.
     */
    public int selectedIndex;
    public int topPadding;

    public FilterContentFragment() {
        // Mask 3 sets both bits, so height and padding are 0 and the hidden offset is -1.
        this(0, 0, 3);
    }

    public static final void closeFromClick(FilterContentFragment filterContentFragment, boolean cancel) {
        filterContentFragment.closeWithAction(cancel);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        closeWithAction(true);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FilterContentAdapter filterContentAdapter = new FilterContentAdapter();
        // Row-tap callback handed the tapped position: it selects just that row, redraws the list,
        // stores the index and closes as a selection.
        final class ContentSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public ContentSelectHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                int position = ((Number) o).intValue();
                Iterator<ContentItem> iterator = FilterContentFragment.this.items.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    iterator.next().setSelected(i == position);
                    i++;
                }
                FilterContentFragment.this.adapter.notifyDataSetChanged();
                // For an in-range position, selectIndex repeats the flag pass and redraw; what
                // matters here is that it stores selectedIndex before the close reads it.
                FilterContentFragment.this.selectIndex(position);
                FilterContentFragment.this.closeWithAction(false);
                return kotlin.Unit.INSTANCE;
            }
        }
        filterContentAdapter.onItemClickListener = new ContentSelectHandler();
        Intrinsics.checkNotNullParameter(filterContentAdapter, "delegate");
        this.adapter.delegateManager.addDelegate(filterContentAdapter);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.content_rec);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "content_rec");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.content_rec);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "content_rec");
        recyclerView2.setAdapter(this.adapter);
        // The adapter holds the fragment's list itself, so later setSelected changes show after
        // notifyDataSetChanged, while a later setItems swaps only the fragment's reference.
        this.adapter.items = this.items;
        this.adapter.notifyDataSetChanged();
        ((ConstraintLayout) _$_findCachedViewById(R$id.cl_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FilterContentFragment.closeFromClick(FilterContentFragment.this, true);
            }
        });
    }

    @Override
    public void lazyInit() {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) _$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{0.0f, 1.0f});
        // Shadow alpha 0 to 1 and list translationY from -panelHeight - 1 to 0, played together,
        // linear, over 300 ms; with panelHeight 300 the list travels from -301 to 0.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat((RecyclerView) _$_findCachedViewById(R$id.content_rec), "translationY", new float[]{((float) (-this.panelHeight)) - 1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{fadeAnimator, slideAnimator});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * Plays the opening in reverse and calls the listener from onAnimationEnd, about 300 ms later.
     * Cancel picks onContentCancel; otherwise onContentSelect gets selectedIndex and that row's
     * title.
     */
    public final void closeWithAction(boolean cancel) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((FrameLayout) _$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat((RecyclerView) _$_findCachedViewById(R$id.content_rec), "translationY", new float[]{0.0f, ((float) (-this.panelHeight)) - 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{fadeAnimator, slideAnimator});
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        // Attaching the listener after start() still catches the end, since a 300 ms animation
        // finishes on a later frame.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (cancel) {
                    ContentPickerListener contentPickerListener = FilterContentFragment.this.listener;
                    // An unset listener throws UninitializedPropertyAccessException here, at the
                    // end of the animation, not when closing starts.
                    if (contentPickerListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    contentPickerListener.onContentCancel();
                } else {
                    FilterContentFragment fragment = FilterContentFragment.this;
                    ContentPickerListener contentPickerListener = fragment.listener;
                    if (contentPickerListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    int index = fragment.selectedIndex;
                    // Index and title are read when the animation ends, so a selectIndex call
                    // during those 300 ms changes what is reported.
                    contentPickerListener.onContentSelect(index, fragment.items.get(index).getTitle());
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
        closeWithAction(true);
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops views of the destroyed hierarchy from being returned once a new
        // view is created.
        super.onDestroyView();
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
        CommonUtils.setViewHeight((RecyclerView) _$_findCachedViewById(R$id.content_rec), this.panelHeight);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.content_rec);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "content_rec");
        // Starting state for lazyInit: the list sits above its place by its height plus one pixel,
        // and the shadow is fully transparent.
        recyclerView.setTranslationY(((float) (-this.panelHeight)) - 1.0f);
        FrameLayout shadowView = (FrameLayout) _$_findCachedViewById(R$id.fl_shadow);
        Intrinsics.checkNotNullExpressionValue(shadowView, "fl_shadow");
        shadowView.setAlpha(0.0f);
    }

    public final void setListener(ContentPickerListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<ContentItem> list) {
        // Rejects null; initView hands the adapter whatever list is held at that time, so this
        // call has to come first.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    /** The name the map screen uses for setItems. */
    public final void setData(ArrayList<ContentItem> list) {
        setItems(list);
    }

    public final void selectIndex(int i) {
        this.selectedIndex = i;
        // i is stored even when out of range, but flags change only when i < items.size(). With 3
        // items, 5 changes nothing, while -1 passes the check and clears every row.
        if (this.items.size() > i) {
            int index = 0;
            for (ContentItem selected : this.items) {
                selected.setSelected(index == i);
                index++;
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds a view once and caches it. While getView() is null it returns null without caching. A
     * null from findViewById is stored, but because get then yields null, the lookup is tried
     * again on the next call.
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
        return com.gartanex.future.marble.R.layout.fragment_filter_content;
    }

    /** Height only, no top padding (the map's filter options). */
    public FilterContentFragment(int panelHeight) {
        this(panelHeight, 0);
    }

    /**
     * Main constructor: items start empty and the adapter is created here.
     */
    public FilterContentFragment(int panelHeight, int topPadding) {
        this.panelHeight = panelHeight;
        this.topPadding = topPadding;
        this.items = new ArrayList<>();
        this.adapter = new ItemListTypeToken();
    }

    public FilterContentFragment(int panelHeight, int topPadding, int mask) {
        // Bit 1 of mask replaces panelHeight with 0 and bit 2 replaces topPadding with 0. For
        // example, (300, 40, 2) gives height 300 and padding 0.
        this((mask & 1) != 0 ? 0 : panelHeight, (mask & 2) != 0 ? 0 : topPadding);
    }
}
