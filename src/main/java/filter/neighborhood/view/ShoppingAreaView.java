/*
 * Constraint layout that holds a two-level shopping area picker. primaryAdapter lists the
 * top-level items, and secondaryAdapter lists the sub-items of the selected one. reset clears
 * every item and falls back to the first one. refresh rebinds both adapters from the current
 * selection. The listener must be set before getListener is called, and shoppingAreaItems is the
 * same list object the caller passed to the setter.
 */
package filter.neighborhood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;

import filter.callback.ResettableSection;
import filter.listener.ShoppingAreaListener;
import filter.ui.type.neighborhood.ShoppingAreaListTypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class ShoppingAreaView
        extends ConstraintLayout implements ResettableSection
{
    /**
     * Created on first lookup; it maps a view id to the view found for it.
     */
    public SparseArray viewCache;
    public ShoppingAreaListener listener;
    public ArrayList<ShoppingAreaItem> shoppingAreaItems;
    public ShoppingAreaListTypeToken primaryAdapter;
    public ShoppingAreaListTypeToken secondaryAdapter;
    /**
     * Starts at -1; this class reads and writes it only through its accessors.
     */
    public int position = -1;
    /**
     * Null by default, so callers must check it before invoking it.
     */
    public Function1 onItemClick = null;

    @Override
    public void reset() {
        // Every item is reset, and then only index 0 is marked selected. For areas A, B and C, all
        // three are reset, A alone is reselected, and secondaryAdapter shows A's sub-list. With an
        // empty list, secondaryAdapter keeps its old items but is still notified.
        Iterator it = shoppingAreaItems.iterator();

        ShoppingAreaItem item;
        for(int index = 0; it.hasNext(); ++index) {
            item = (ShoppingAreaItem)it.next();
            item.resetItem();
            if (index == 0) {
                item.setSelected(true);
                secondaryAdapter.items = item.getShoppingAreaItemList();
            }
        }

        // Only secondaryAdapter is notified here; call refresh to redraw the top-level list as
        // well.
        secondaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        primaryAdapter.items = shoppingAreaItems;
        // The scan covers every item, so if several are selected, the last one's sub-list wins. If
        // none is selected, secondaryAdapter keeps its previous items.
        Iterator it = shoppingAreaItems.iterator();
        while(it.hasNext()) {
            ShoppingAreaItem item = (ShoppingAreaItem)it.next();
            if (item.isSelected()) {
                secondaryAdapter.items = item.getShoppingAreaItemList();
            }
        }
        primaryAdapter.notifyDataSetChanged();
        secondaryAdapter.notifyDataSetChanged();
    }

    /**
     * Throws Kotlin's uninitialized-property exception when setListener has not run, instead of
     * returning null.
     */
    public final ShoppingAreaListener getListener() {
        ShoppingAreaListener shoppingAreaListener = listener;
        if (shoppingAreaListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        return shoppingAreaListener;
    }

    public final void setListener(ShoppingAreaListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final ArrayList<ShoppingAreaItem> getShoppingAreaItems() {
        return shoppingAreaItems;
    }

    /**
     * Keeps the given list object; the adapters see it only after the next refresh.
     */
    public final void setShoppingAreaItems(ArrayList<ShoppingAreaItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        shoppingAreaItems = items;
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

    public ShoppingAreaView(Context context) {
        this(context, null, 0, null, 0);
    }

    public ShoppingAreaView(Context context, AttributeSet attrs, int defStyleAttr, Function1 itemClick, int flags) {
        // When bit value 4 is set in flags, the default style attribute becomes 0. For example,
        // flags 4 with defStyleAttr 7 gives 0, while flags 0 with defStyleAttr 7 keeps 7.
        super(context, null, (flags & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The list and both adapters are created before the layout is inflated, so none of them is
        // null after construction.
        shoppingAreaItems = new ArrayList();
        primaryAdapter = new ShoppingAreaListTypeToken();
        secondaryAdapter = new ShoppingAreaListTypeToken();

        CommonUtils.inflateView(this, R.layout.layout_filter_neighborhood_shopping_area, true);
    }

    /**
     * Each id is looked up once with findViewById and the result is cached. An id missing from the
     * layout caches null, and that counts as a miss, so it is searched again on every call.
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
