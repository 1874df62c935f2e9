/*
 * Constraint layout for the vicinity section of the neighborhood filter. It holds vicinityItems, a
 * VicinityListTypeToken adapter, an optional host fragment, a listener, an optional onItemClick
 * callback and a position. VicinityItemClickHandler changes item selection and reports through the
 * listener. PermissionObserver uses the id cache, and PermissionSpan reads the fragment. The
 * listener must be set before any click is handled, because getListener throws otherwise.
 */
package filter.neighborhood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.share.BaseFragment;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

import filter.callback.ResettableSection;
import filter.listener.VicinityListener;
import filter.ui.type.neighborhood.VicinityListTypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.util6.CommonUtils;

public final class VicinityView extends ConstraintLayout
        implements ResettableSection
{
    /**
     * May stay null; in that case PermissionSpan ignores clicks.
     */
    public BaseFragment fragment;
    /**
     * Created on first lookup; it maps a view id to the view found for it.
     */
    public SparseArray viewCache;
    public VicinityListener listener;
    public ArrayList<VicinityItem> vicinityItems;
    /**
     * Created in the constructor; refresh only notifies it and never assigns its items.
     */
    public VicinityListTypeToken adapter;
    public Function1 onItemClick;
    /**
     * Starts at -1; VicinityItemClickHandler passes this value to onItemClick after every click.
     */
    public int position = -1;

    @Override
    public void reset() {
        // Unlike the shopping area section, no item is reselected afterwards. No adapter is
        // notified either, so the list redraws only after refresh.
        Iterator it = this.vicinityItems.iterator();

        while(it.hasNext()) {
            VicinityItem item = (VicinityItem)it.next();
            item.resetItem();
        }

    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public final BaseFragment getFragment() {
        return fragment;
    }

    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Throws Kotlin's uninitialized-property exception when setListener has not run, instead of
     * returning null.
     */
    public final VicinityListener getListener() {
        VicinityListener vicinityListener = listener;
        if (vicinityListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        return vicinityListener;
    }

    public final void setListener(VicinityListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final ArrayList<VicinityItem> getVicinityItems() {
        return vicinityItems;
    }

    /**
     * Keeps the given list object, which VicinityItemClickHandler iterates on every click.
     */
    public final void setVicinityItems(ArrayList<VicinityItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        vicinityItems = items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Function1<Integer, Unit> getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(Function1<? super Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public VicinityView(Context context) {
        this(context, null, 0, 0);
    }

    public VicinityView(Context context, AttributeSet attrs, int defStyleAttr, int flags) {
        // When bit value 4 is set in flags, the default style attribute becomes 0. For example,
        // flags 4 with defStyleAttr 3 gives 0.
        super(context, null, (flags & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        vicinityItems = new ArrayList();
        adapter = new VicinityListTypeToken();

        CommonUtils.inflateView(this, R.layout.layout_filter_neighborhood_vicinity, true);
    }

    /**
     * Each id is looked up once with findViewById and the result is cached. A missing id caches
     * null, so it is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
