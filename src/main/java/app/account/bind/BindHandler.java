/*
 * Handles the outcome of a WeChat share or login callback for the gold screen. On success with
 * both a result code and an open id, it parses the code to an int and launches a coroutine in the
 * view model's scope that sends a subscribe message. On error, it shows the throwable's message.
 */
package app.account.bind;

import app.auth.repository.LoginMethod;
import app.mine.task.GoldViewModel;
import app.mine.task.SendSubscribeMessageCoroutineKt;
import app.share.ShareCallbackAdapter;
import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class BindHandler extends ShareCallbackAdapter {
  public final GoldFragment host;

  public BindHandler(GoldFragment host) {
    this.host = host;
  }

  @Override
  public void onShareSuccess(LoginMethod method, String... code) {
    Intrinsics.checkNotNullParameter(code, "code");
    // code[0] holds the result code, code[1] the open id
    if (code[0] != null && code[1] != null) {
      GoldViewModel viewModel = host.viewModel;
      // An unset viewModel throws UninitializedPropertyAccessException rather than a
      // NullPointerException.
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      // Integer.parseInt throws NumberFormatException for non-numeric text; "0" gives resCode 0.
      Integer valueOf = code[0] != null ? Integer.parseInt(code[0]) : null;
      Intrinsics.checkNotNull(valueOf);
      int resCode = valueOf.intValue();
      String openId = code[1];
      Intrinsics.checkNotNull(openId);
      Intrinsics.checkNotNullParameter(openId, "openId");
      // The coroutine runs in the view model's scope, so it is tied to the view model's lifetime.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SendSubscribeMessageCoroutineKt.sendSubscribeMessage(viewModel, resCode, openId, continuation));
    }
  }

  @Override
  public void onShareError(LoginMethod method, Throwable throwable) {
    AppUtils2.showMessage(throwable.getMessage());
  }
}
