/*
 * Opens the artist info screen when an entry in a card's star list is tapped. It looks up the
 * tapped position in the ArtistSimpleAdapter it was built for, and uses the CardProvider only for
 * its context.
 */
package app.miratix.list.provider;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.ArtistInfoActivity;

import app.allfuture.common.paging.PersonInfo;
import app.allfuture.common.recycler.BaseQuickAdapter;
import app.miratix.list.adapter.ArtistSimpleAdapter;

public class ArtistClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final CardProvider provider;
    public final ArtistSimpleAdapter adapter;

    public ArtistClickListener(CardProvider cardProvider, ArtistSimpleAdapter adapter) {
        this.provider = cardProvider;
        this.adapter = adapter;

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's data directly, so that data must hold PersonInfo
        // objects.
        ArtistInfoActivity.actionStart(provider.mContext, ((PersonInfo) adapter.getData().get(position)).getId());
    }
}
