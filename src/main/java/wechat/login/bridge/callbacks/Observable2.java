package wechat.login.bridge.callbacks;

/**
 * Told the outcome of a permission request (PermissionActivity): granted, or which one was denied.
 */
public interface Observable2 {

	void onGranted();

	default void onDenied(String permission) {
	}
}
