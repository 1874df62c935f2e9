/*
 * Presents a full-screen dialog that draws under a transparent status bar and enters and leaves
 * with the dialogRightInOut window animation. onCreate picks the Dialog_FullScreen style, and
 * onCreateDialog builds a title-less, non-cancelable dialog with it. onStart sets up the window
 * again on every start.
 */
package allfuture.profile.dialog;

import app.util6.CommonUtils;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartanex.future.marble.R;

public abstract class FullScreenDialogFragment extends PickerBaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL; setting the theme in onCreate makes getTheme() in
    // onCreateDialog return Dialog_FullScreen.
    setStyle(0, R.style.Dialog_FullScreen);
  }

  @Override
  public void onStart() {
    Window window = getDialog().getWindow();
    // With no window or decor view there is nothing to configure, so only the base onStart runs.
    if (null == window || null == window.getDecorView()) {
      super.onStart();
      return;
    }

    // 内容布局延伸到状态栏下方
    window.getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // 状态栏透明
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // 设置窗体全屏
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    CommonUtils.setLightStatusBar(window);
    window.setBackgroundDrawableResource(R.color.transparent);
    // A dim amount of 0 leaves the screen behind the dialog undarkened.
    window.setDimAmount(0f);
    window.setWindowAnimations(R.style.dialogRightInOut);
    super.onStart();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), getTheme());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    return dialog;
  }
}
