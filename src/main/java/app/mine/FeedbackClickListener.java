/*
 * On click, passes the captured user's feedback action link to the SchemeHandler singleton, with
 * open flag true and FROM_OTHERS as origin.
 */
package app.mine;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

/**
 * 我的tab-用户反馈
 */
public final class FeedbackClickListener implements View.OnClickListener {
  public final UserInfo userInfo;

  @Override
  public final void onClick(View it) {
    SchemeHandler.getInstance().handleLink(userInfo.getFeedbackAction(), true, SchemeHandler.FROM_OTHERS);
  }

  public FeedbackClickListener(UserInfo userInfo) {
    this.userInfo = userInfo;
  }
}
