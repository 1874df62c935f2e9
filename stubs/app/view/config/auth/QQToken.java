// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The app's id with QQ.
package app.view.config.auth;

public class QQToken {
    public final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
