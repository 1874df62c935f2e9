/*
 * Receives JSON messages from the login page's script bridge. For a "login_result" message it
 * hands the ticket to owner.loginCallback and finishes the login activity; any other funcname is
 * ignored.
 */
package account.login.ui;

import app.json.BaseInfo;
import app.json.TicketInfo;
import wechat.login.bridge.util.Logger;
import com.wellevia.accountsdk.widget.AccountLoginActivity;
import wechat.login.bridge.callbacks.Resettable;
import lib.account.core.callback.JsActionListener;

public class JsActionHandler implements Resettable, JsActionListener {
    public final AccountLoginView owner;

    public JsActionHandler(AccountLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void handleJsAction(String response) {
        Logger.log(3, "accountsdk", "onJsAction");
        BaseInfo base = new BaseInfo(response);
        if ("login_result".equals(base.funcName)) {
            TicketInfo ticket = new TicketInfo(base);
            Logger.log(3, "accountsdk", "ticket" + (null != ticket.ticket ? " received" : " missing"));
            // Without a callback the method returns before the activity is finished, so the login
            // screen stays open.
            if (null == owner.loginCallback) {
                return;
            }
            // The ticket is null when the message lacked data.ticket, and the callback still
            // receives that null.
            owner.loginCallback.onResult(ticket.ticket);
            if (null != owner.closeListener) {
                ((AccountLoginActivity.CloseListener) owner.closeListener).activity.finish();
            }
        }
    }
}
