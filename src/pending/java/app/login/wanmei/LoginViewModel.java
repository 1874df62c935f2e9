package app.login.wanmei;

import login.bean.LoginResult;

import x0.o.e0;
import x0.o.v;

/**
 * One holder for each login outcome: the token result, the ticket, the merge result and error
 * text.
 */
public final class LoginViewModel extends e0 {
    public final LoginRepository repository = new LoginRepository();
    public final v<LoginResult> tokenResult = new v<>();
    public final v<String> ticketResult = new v<>();
    public final v<String> mergeResult = new v<>();
    public final v<String> errorMessage = new v<>();
}
