package app.feed.adapters;

import app.allfuture.common.paging.RecommendTag;
import app.common.json.TypeReference;

import java.util.List;

/**
 * Keeps the generic type List<? extends RecommendTag> available at runtime for JSON parsing.
 */
public final class ListTypeToken extends TypeReference<List<? extends RecommendTag>> {
}
