package lib.account.core.service;

/**
 * Holds the native side of the login page now shown.
 */
public class NativeBridge {
    public NativeBridgeHandler handler;

    public static class Holder {
        public static final NativeBridge INSTANCE = new NativeBridge();
    }
}
