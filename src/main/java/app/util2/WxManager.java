/*
 * A lazily created singleton that holds the IWXAPI stored by LoginManager.authorize.
 */
package app.util2;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxManager {
    public static volatile WxManager instance;
    public IWXAPI wxApi;

    public static WxManager getInstance() {
        // Double-checked locking: volatile makes the finished instance visible to other threads,
        // and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (WxManager.class) {
                if (instance == null) {
                    instance = new WxManager();
                }
            }
        }
        return instance;
    }
}
