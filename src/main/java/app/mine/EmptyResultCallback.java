/*
 * ResultCallback whose close and onResult calls do nothing.
 */
package app.mine;

import wechat.login.bridge.ResultCallback;

public final class EmptyResultCallback implements ResultCallback {
  @Override
  public void close() {
  }

  @Override
  public void onResult(String result) {
  }
}
