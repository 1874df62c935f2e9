/*
 * Delegate adapter typed for lists of ContentItem, with no behavior of its own.
 */
package filter.ui;

import app.recycler.adapter.BaseDelegateAdapter;

import app.ui.list.items.ContentItem;

import java.util.List;

public final class ItemListTypeToken extends BaseDelegateAdapter<List<? extends ContentItem>> {
}
