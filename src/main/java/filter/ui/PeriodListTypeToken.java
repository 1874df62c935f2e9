/*
 * Delegate adapter typed for lists of TimeItem, with no behavior of its own.
 */
package filter.ui;

import app.recycler.adapter.BaseDelegateAdapter;

import app.ui.list.items.TimeItem;

import java.util.List;

public final class PeriodListTypeToken extends BaseDelegateAdapter<List<? extends TimeItem>> {
}
