/*
 * Delegate adapter typed for lists of OptionItem; it adds nothing to BaseDelegateAdapter.
 */
package filter.ui;

import app.recycler.adapter.BaseDelegateAdapter;

import app.ui.list.items.OptionItem;

import java.util.List;

public final class GroupedItemListTypeToken extends BaseDelegateAdapter<List<? extends OptionItem>> {
}
