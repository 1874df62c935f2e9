/*
 * Shows cover images in a three-column grid, grouped under headers named after each cover set. A
 * header row leads to a local chooser, and cover taps go to an item click handler. initData
 * observes the view model's cover-set list and then starts loading. Each emission rebuilds the
 * shared items list from scratch and expands every group. The observer dereferences adapter, so
 * data must not arrive before initView has created it. Views are found through a per-fragment id
 * cache that onDestroyView clears.
 */
package app.activity.publish;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.allfuture.comment.model.HeaderItem;
import app.allfuture.comment.model.ImageItem;
import app.allfuture.common.paging.Cover;
import app.allfuture.common.paging.CoverSet;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.ImageSize;
import app.future.view.SpanGridSpacingDecoration;
import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;
import app.ui.share.BaseFragment;
import app.collection.CollectionUtils;
import app.util.ResourceUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoverSelectFragment extends BaseFragment {
    /**
     * Resolved on first getValue and scoped to this fragment through ViewModelProvider, so
     * initData and the observer use the same PublishViewModel instance.
     */
    public final Lazy viewModel = CollectionUtils.lazy(new Function0<PublishViewModel>() {
        @Override
        public PublishViewModel invoke() {
            return new ViewModelProvider(CoverSelectFragment.this).get(PublishViewModel.class);
        }
    });
    /**
     * The one list instance owned by the adapter; the observer clears and refills it rather than
     * replacing it.
     */
    public final List<HeaderItem> items = new ArrayList<HeaderItem>();
    public CoverMultiAdapter adapter;
    /**
     * Id-to-view cache for _$_findCachedViewById; it stays null until the first lookup.
     */
    public SparseArray viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_select;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((PublishViewModel) viewModel.getValue()).listLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                List it = (List) data;
                // Clearing first makes each emission replace the grid instead of appending. For
                // example, sets of 4 and 2 covers give 2 headers with 4 and 2 image children.
                items.clear();
                Iterator<CoverSet> setIterator = it.iterator();

                while (setIterator.hasNext()) {
                    CoverSet sets = setIterator.next();
                    // Each set becomes one expandable header, and its covers are added below as
                    // image children.
                    final HeaderItem header = new HeaderItem(sets.getName());
                    Iterator<Cover> coverIterator = sets.getCovers().iterator();

                    while (coverIterator.hasNext()) {
                        Cover cover = coverIterator.next();
                        ImageInfo image = new ImageInfo();
                        // These checks throw at once if a cover or its content size is null,
                        // instead of failing later in the binding.
                        Intrinsics.checkNotNullExpressionValue(cover, "cover");
                        image.setUrl(cover.getMediaUrl());
                        ImageSize content = cover.getContent();
                        Intrinsics.checkNotNullExpressionValue(content, "cover.content");
                        image.setWidth(content.getWidth());
                        // The content is fetched again for the height and checked a second time.
                        content = cover.getContent();
                        Intrinsics.checkNotNullExpressionValue(content, "cover.content");
                        image.setHeight(content.getHeight());
                        ImageItem item = new ImageItem(image);
                        header.addSubItem(item);
                    }

                    items.add(header);
                }

                adapter.setNewData((List) items);
                // Expanding right after new data is set reopens every group on each rebuild.
                adapter.expandAll();
            }
        });
        PublishViewModel value = (PublishViewModel) viewModel.getValue();
        // loads the cover sets in the view model's scope
        CoverListViewModelCoroutineKt.loadCoverSets(value);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).setOnTopbarClickListener(new PartClickListener() {
            @Override
            public void onLeftPartClick() {
                // Only the left part acts here by popping this fragment; the other parts just
                // forward to PartClickDispatcher.
                CoverSelectFragment.this.pop();
            }

            @Override
            public void onRightPartClick() {
                PartClickDispatcher.notifyRightPartClick(this);
            }

            @Override
            public void onRight2PartClick() {
                PartClickDispatcher.notifyRight2PartClick(this);
            }

            @Override
            public void onFunctionPartClick() {
                PartClickDispatcher.notifyFunctionPartClick(this);
            }
        });

        adapter = new CoverMultiAdapter(items);
        // Three columns per row; each row's span size comes from GridSpanSizeLookup, which is
        // given this fragment and the manager.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        ((RecyclerView) _$_findCachedViewById(R$id.covers)).setAdapter(adapter);
        ((RecyclerView) _$_findCachedViewById(R$id.covers)).setLayoutManager(layoutManager);
        ((RecyclerView) _$_findCachedViewById(R$id.covers)).addItemDecoration(new SpanGridSpacingDecoration(ResourceUtils.dpToPxRounded(5f), false));

        // Inflated against the RecyclerView for its layout params but not attached (false),
        // because addHeaderView adds it to the adapter.
        View header = LayoutInflater.from(requireContext()).inflate(R.layout.all_future_item_cover_header_local, (RecyclerView) _$_findCachedViewById(R$id.covers), false);
        adapter.addHeaderView(header);
        header.setOnClickListener(new LocalChooseClickListener(this));

        // Taps on cover items are handled by ImageResultLambda, which is bound to this fragment.
        adapter.onItemClick = new ImageResultLambda(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the views of the destroyed hierarchy, so later lookups search the new
        // root instead of returning stale views.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // looks up a view of the fragment's root once and caches it by id
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            // With no root view yet, nothing is cached, so a later call can still find the view
            // once the view exists.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
