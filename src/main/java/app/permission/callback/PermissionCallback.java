/*
 * Subclasses answer true or false for a request code and a permission string.
 */
package app.permission.callback;

public abstract class PermissionCallback {

    public abstract boolean checkPermission(int requestCode, String permission);

}
