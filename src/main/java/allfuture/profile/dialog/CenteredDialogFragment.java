/*
 * Shows a centered, fixed-width dialog with no title bar and a transparent background, which can't
 * be dismissed by touching outside or by pressing back. onCreateDialog builds that dialog. onStart
 * runs once the window exists and pins it to the center at 334dp wide and content height, then
 * runs the base start.
 */
package allfuture.profile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

public abstract class CenteredDialogFragment extends PickerBaseFragment {

  @Override
  public void onStart() {
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams attributes = window.getAttributes();
    window.setGravity(Gravity.CENTER);
    // Zeroing the x and y offsets lets the gravity alone decide where the window sits.
    attributes.x = 0;
    attributes.y = 0;
    attributes.width = ResourceUtils.dpToPxInt(334.0F);
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(attributes);
    super.onStart();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    return dialog;
  }
}
