// Stand-in for the Umeng push SDK's entry point: no registry serves that SDK, and no push service
// runs here. Registering the device therefore fails, as it does on a device without the service.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service on this device");
    }
}
