package app.mine;

import wechat.login.bridge.d_2;

/**
 * Callback that ignores both the result and close.
 */
public final class EmptyResultCallback implements d_2 {
  @Override
  public void close() {
  }

  @Override
  public void a(String result) {
  }
}
