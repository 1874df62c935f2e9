/*
 * Keeps one static callback list for the whole process and checks it. An empty list passes at
 * once; otherwise each entry is only tested for null.
 */
package app.permission;

import app.permission.callback.PermissionCallback;
import app.permission.model.PermissionList;
import app.util6.CommonUtils;

public class PermissionChecker {

    /**
     * Shared mutable state: any caller may add to or clear items.
     */
    public static PermissionList permissionList = new PermissionList();

    public static boolean checkPermissions() {
        if (CommonUtils.isEmpty(permissionList.items)) {
            return true;
        }

        // Only null entries are rejected; the result is always true.
        for (PermissionCallback item : permissionList.items) {
            if (item == null) {
                throw new NullPointerException();
            }
        }
        return true;
    }
}
