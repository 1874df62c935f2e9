/*
 * When an area row is tapped, moves the areaAdapter selection to that row, redraws the old and new
 * rows, and scrolls rvCountries to the same position. The long-click and child-click callbacks do
 * nothing.
 */
package allfuture.profile.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import app.feed.adapter.AreaAdapter;

public class CountryItemClickListener extends d.b.a.a.a.a.c.g.a.a.k.a {
  public final CountrySelectDialog dialog;

  public CountryItemClickListener(CountrySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
    AreaAdapter areaAdapter = this.dialog.areaAdapter;
    // The old index is saved before it is overwritten so that both rows can be redrawn; tapping
    // the row that is already selected redraws it twice.
    areaAdapter.previousIndex = areaAdapter.selectedIndex;
    areaAdapter.selectedIndex = position;
    areaAdapter.notifyItemChanged(areaAdapter.previousIndex);
    areaAdapter.notifyItemChanged(areaAdapter.selectedIndex);
    // The cast assumes rvCountries uses a LinearLayoutManager.
    LinearLayoutManager layoutManager = (LinearLayoutManager) this.dialog.rvCountries.getLayoutManager();
    // Offset 0 aligns the item's top with the list's top; position 12 puts row 12 first.
    layoutManager.scrollToPositionWithOffset(position, 0);
  }

  @Override
  public void onItemChildClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
  }

  @Override
  public void onItemChildLongClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
  }

  @Override
  public void onItemLongClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
  }
}
