/*
 * Single-argument function for a ShoppingAreaView owner that takes an integer position and updates
 * selection flags. Kind 0 selects a primary item, points the secondary adapter at that item's
 * sub-list and redraws both lists. Kind 1 selects a sub-item inside each selected primary item,
 * reports it to the view's listener, then calls onItemClick if one is set. The selected flags on
 * ShoppingAreaItem are the state the two kinds share, so kind 1 relies on an earlier kind 0 call
 * having marked a primary item. Both return Unit, and any other kind throws.
 */
package unnamed;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;

import java.util.ArrayList;
import java.util.Iterator;

import filter.neighborhood.view.ShoppingAreaView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingAreaSelector extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public ShoppingAreaSelector(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        Iterable iterable;
        int kind = this.kind;
        if (kind == 0) {
            // The argument must be a Number. It is read as an int position into the primary list.
            int selectedIndex = ((Number) value).intValue();
            Iterator<ShoppingAreaItem> it = ((ShoppingAreaView) this.owner).getShoppingAreaItems().iterator();
            // The index follows iteration order, so exactly one item at position selectedIndex is
            // selected and the rest cleared. An out-of-range position clears them all and leaves
            // the secondary list unchanged.
            int index = 0;
            // Every item is visited. The primary adapter is redrawn once after the loop, so all
            // changed flags show together.
            while (it.hasNext()) {
                ShoppingAreaItem next = it.next();
                if (index == selectedIndex) {
                    next.setSelected(true);
                    // A primary item with id -1 is also reported to the listener at once. Any
                    // other id only swaps in its sub-list, so choosing an item with id 15 reports
                    // nothing yet.
                    if (next.getId() == -1) {
                        ((ShoppingAreaView) this.owner).getListener().onShoppingAreaItem(next);
                    }
                    ((ShoppingAreaView) this.owner).secondaryAdapter.items = next.getShoppingAreaItemList();
                    ((ShoppingAreaView) this.owner).secondaryAdapter.notifyDataSetChanged();
                } else {
                    next.setSelected(false);
                }
                index++;
            }
            ((ShoppingAreaView) this.owner).primaryAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            // Read as a position within each selected primary item's sub-list, not within the
            // primary list.
            int selectedIndex = ((Number) value).intValue();
            // Only selected primary items are searched. A sub-item is selected when its index
            // equals selectedIndex, and it is reported at once.
            for (ShoppingAreaItem item : ((ShoppingAreaView) this.owner).getShoppingAreaItems()) {
                if (item.isSelected()) {
                    ArrayList<ShoppingAreaItem> shoppingAreaItemList = item.getShoppingAreaItemList();
                    // A selected primary item without a sub-list makes iterable null, and
                    // checkNotNull then throws a NullPointerException.
                    if (shoppingAreaItemList != null) {
                        iterable = kotlin.collections.CollectionsKt.withIndex(shoppingAreaItemList);
                    } else {
                        iterable = null;
                    }
                    Intrinsics.checkNotNull(iterable);
                    for (kotlin.collections.IndexedValue indexedItem : (Iterable<kotlin.collections.IndexedValue>) iterable) {
                        ShoppingAreaItem shoppingAreaItem = (ShoppingAreaItem) indexedItem.getValue();
                        // Worked case: with selectedIndex 1 and sub-items A, B, C, only B is
                        // selected and reported, while A and C are cleared. If two primary items
                        // are selected, one sub-item is reported for each.
                        if (indexedItem.getIndex() == selectedIndex) {
                            shoppingAreaItem.setSelected(true);
                            ((ShoppingAreaView) this.owner).getListener().onShoppingAreaItem(shoppingAreaItem);
                        } else {
                            shoppingAreaItem.setSelected(false);
                        }
                    }
                }
            }
            // If set, onItemClick receives the view's getPosition value, not selectedIndex.
            Function1<Integer, Unit> onItemClick = ((ShoppingAreaView) this.owner).getOnItemClick();
            if (onItemClick != null) {
                Unit result = onItemClick.invoke(Integer.valueOf(((ShoppingAreaView) this.owner).getPosition()));
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
