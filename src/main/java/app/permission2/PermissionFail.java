/*
 * Immutable value that pairs a permission name with a neverAsk flag, with value-based equality,
 * hashing and a readable toString. Two instances are equal exactly when both fields match, and
 * equal instances hash alike.
 */
package app.permission2;

import app.util3.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionFail {
    public final String permission;
    public final boolean neverAsk;

    public PermissionFail(String permission, boolean neverAsk) {
        // A null permission is rejected here, so the field is never null afterward.
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.permission = permission;
        this.neverAsk = neverAsk;
    }

    public String toString() {
        StringBuilder builder = Utils.newBuilder("PermissionFail(permission=");
        builder.append(this.permission);
        builder.append(", neverAsk=");
        builder.append(this.neverAsk);
        builder.append(")");
        return builder.toString();
    }

    public int hashCode() {
        String str = this.permission;
        // Example: the hash is permission.hashCode() * 31, plus 1 when neverAsk is true, so the
        // two flags of one permission differ by exactly 1.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean value = this.neverAsk;
        if (value) {
            value = true;
        }
        return hashCode + (value ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PermissionFail) {
                PermissionFail permissionFail = (PermissionFail) obj;
                // Intrinsics.areEqual compares the names with equals, so two distinct String
                // objects with the same text match.
                if (Intrinsics.areEqual(this.permission, permissionFail.permission) && this.neverAsk == permissionFail.neverAsk) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
