/*
 * Shows home tab labels and gives the tab at selectedPosition a different text colour and
 * background from the others.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import java.util.List;

import app.util.ResourceUtils;
import app.base.adapter.BaseListAdapter;
import app.common.adapter.BaseViewHolder2;

public final class HomeTabAdapter extends BaseListAdapter {

  /**
   * Defaults to 0, so the first tab starts highlighted. Assigning it redraws nothing, so the
   * caller must notify the adapter afterwards.
   */
  public int selectedPosition;

  public HomeTabAdapter(List data) {
    super(R.layout.item_future_home_tab_single, data);
  }

  @Override
  public void convert(BaseViewHolder2 helper, Object item, int position) {
    String localStr = (String) item;
    int color = ResourceUtils.getColor2(selectedPosition == position ? R.color.color_3975f6
        : R.color.color_333333);
    int background = selectedPosition == position ? R.drawable.background_all_future_e8f8f5_4dp
        : R.drawable.background_all_future_f7f7f7_r4;
    helper.setText(R.id.name, localStr);
    helper.setTextColor(R.id.name, color);
    helper.itemView.setBackgroundResource(background);
  }
}
