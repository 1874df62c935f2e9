/*
 * Starts loading vote feed items into the given adapter by handing it to the loader's data source;
 * the raw cast only widens the generic type and does nothing at run time.
 */
package app.game.describe;

import app.feed.dto.FeedItem2;
import app.recycler.adapter.loader.DataLoader;
import app.recycler.adapter.loader.RecyclerBaseAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final public class VoteDataLoader extends DataLoader<List<? extends FeedItem2>> {
    public final void loadData(@NotNull RecyclerBaseAdapter<List<FeedItem2>> delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.dataSource.load((RecyclerBaseAdapter<List<? extends FeedItem2>>) (RecyclerBaseAdapter) delegate);
    }
}
