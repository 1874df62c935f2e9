/*
 * Holds one mutable callback list; the reference is final, but its entries change freely.
 */
package app.permission.model;

import app.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionList {

    public final List<PermissionCallback> items = new ArrayList<>();
}
