/*
 * Uses PickerBaseFragment to show the dialog_all_future_time_picker layout and adds no widget
 * setup of its own.
 */
package allfuture.profile.dialog;

import com.gartanex.future.marble.R;

public class SimpleTimePickerDialog extends PickerBaseFragment {
  
  @Override
  public int getLayoutResId() {
    return R.layout.dialog_all_future_time_picker;
  }
  
  @Override
  public void initViews() {
    
  }
}
