package wechat.login.bridge.callbacks;

/**
 * Told the outcome of a permission request (PermissionActivity): granted, or which one was denied.
 */
public interface PermissionResultCallback {

	void onGranted();

	default void onDenied(String permission) {
	}
}
