/*
 * An empty final subclass that fixes BaseDelegateAdapter's type parameter to lists of RecommendTag
 * items.
 */
package app.feed.adapters;

import app.allfuture.common.paging.RecommendTag;
import app.recycler.adapter.BaseDelegateAdapter;

import java.util.List;

public final class ListTypeToken extends BaseDelegateAdapter<List<? extends RecommendTag>> {
}
