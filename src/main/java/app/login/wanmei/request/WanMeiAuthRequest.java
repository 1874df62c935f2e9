package app.login.wanmei.request;

/**
 * Body of /api/m/future/login/v1/n/app/token: the app's client id and the ticket the account SDK gave.
 */
public class WanMeiAuthRequest {
    private final String clientId;
    private final String ticket;

    public WanMeiAuthRequest(String clientId, String ticket) {
        this.clientId = clientId;
        this.ticket = ticket;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTicket() {
        return ticket;
    }
}
