/*
 * Opens the artist detail screen for a tapped entry in a variety card's actor strip. The position
 * indexes the actors adapter's current data, and the item is cast to PersonInfo. The screen starts
 * from the provider's context with that person's id.
 */
package app.home.feed.adapter.item;

import android.view.View;

import app.allfuture.common.paging.PersonInfo;
import app.miratix.list.adapter.ArtistSimpleAdapter;
import com.brimemex.future.marble.moudle.allFuture.common.activity.ArtistInfoActivity;
import app.common.adapter.BaseQuickAdapter;

public class ArtistItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final VarietyItemProvider provider;
  public final ArtistSimpleAdapter actors;

  public ArtistItemClickListener(VarietyItemProvider provider, ArtistSimpleAdapter actors) {
    this.provider = provider;
    this.actors = actors;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
    ArtistInfoActivity.actionStart(provider.mContext, ((PersonInfo) actors.getData().get(position)).getId());
  }
}
