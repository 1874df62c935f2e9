/*
 * Lists channel tags and marks at most one of them as selected with bold text in a darker colour;
 * -1 means nothing is selected. The selection can be set directly or toggled, and only the rows it
 * touches are redrawn.
 */
package app.feed.adapter;

import android.graphics.Typeface;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;

import java.util.List;

import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class ChannelTagAdapter extends BaseQuickAdapter {

  public int selectedIndex = -1;
  public int previousIndex = -1;

  public ChannelTagAdapter(List data) {
    super(R.layout.all_future_item_channel_tag, data);
  }

  /**
   * Returns null while nothing is selected; otherwise it reads the tag straight from the adapter
   * data, so selectedIndex must lie within it.
   */
  public Tag getSelectedTag() {
    if (selectedIndex < 0) {
      return null;
    }
    return (Tag) mData.get(selectedIndex);
  }

  @Override
  public void convert(BaseViewHolder2 helper, Object item) {
    helper.setText(R.id.name, ((Tag) item).getName());
    if (helper.getAdapterPosition() == selectedIndex) {
      helper.setTextColor(R.id.name, ResourceUtils.getColor2(R.color.color_333333));
      helper.setTypeface(R.id.name, Typeface.DEFAULT_BOLD);
    } else {
      helper.setTextColor(R.id.name, ResourceUtils.getColor2(R.color.color_666666));
      helper.setTypeface(R.id.name, Typeface.DEFAULT);
    }
  }

  /**
   * Selects index without toggling. Repeating the current index returns early and redraws nothing.
   */
  public void resetIndex(int index) {
    if (index == selectedIndex) {
      return;
    }
    selectedIndex = index;
    notifyItemChanged(index);
    notifyItemChanged(previousIndex);
    previousIndex = index;
  }

  /**
   * Works as a toggle: a new non-negative index selects that row, while the current index or a
   * negative one clears the selection to -1. For example, with 3 selected, setCurIndex(3) leaves
   * nothing selected and redraws row 3.
   */
  public void setCurIndex(int curIndex) {
    if (curIndex != selectedIndex && curIndex >= 0) {
      selectedIndex = curIndex;
      notifyItemChanged(curIndex);
    } else {
      selectedIndex = -1;
    }
    notifyItemChanged(previousIndex);
    previousIndex = curIndex;
  }
}
