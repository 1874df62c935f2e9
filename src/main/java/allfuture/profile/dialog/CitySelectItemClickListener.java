/*
 * Handles a tap on a city search result: the City at that position in the dialog's searchAdapter
 * goes to the listener, if any, and the dialog is dismissed afterwards.
 */
package allfuture.profile.dialog;

import android.view.View;
import app.common.adapter.BaseQuickAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

/**
 * 选择城市item点击监听
 */
public class CitySelectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final CitySelectDialog.DialogHolder dialogHolder;

  public CitySelectItemClickListener(CitySelectDialog.DialogHolder dialogHolder) {
    this.dialogHolder = dialogHolder;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // The dialog is reached through DialogHolder.dialog; unlike CityItemClickListener, the
    // listener is called before dismiss.
    City item = (City) dialogHolder.dialog.searchAdapter.getData().get(position);
    if (dialogHolder.dialog.listener != null) {
      dialogHolder.dialog.listener.onCitySelect(item);
    }
    dialogHolder.dialog.dismiss();
  }
}
