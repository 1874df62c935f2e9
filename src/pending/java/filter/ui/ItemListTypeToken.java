package filter.ui;

import app.recycler.adapter.base.TypeToken;

import app.ui.list.items.ContentItem;

import java.util.List;

/**
 * Subclassing keeps List<? extends ContentItem> readable as the generic superclass at runtime.
 */
public final class ItemListTypeToken extends TypeToken<List<? extends ContentItem>> {
}
