/*
 * Confirming the dialog starts WeChat authorization through the host fragment's static helper;
 * cancelling does nothing.
 */
package app.account.bind;

public final class BindConfirmListener implements WechatTaskDialog.OnTaskDialogListener {
  public final GoldFragment host;

  public BindConfirmListener(GoldFragment host) {
    this.host = host;
  }

  @Override
  public void onCancel() { }

  @Override
  public void onConfirm() {
    GoldFragment.authorizeWechat(host);
  }
}
