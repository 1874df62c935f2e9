// Stand-in for an operator one-click login SDK's page styling (China Unicom's ViewManager): the
// backgrounds, top offsets and visibility to apply to the page's views, each keyed by a view, a
// name in the page's view map, or a view id name.
package com.sdk.mobile.manager.login.manager;

import java.util.HashMap;
import java.util.Map;

public class ViewManager {
    private final Map<Object, Integer> viewsBackgroundResource = new HashMap<>();
    private final Map<Object, Integer> viewsOffsetY = new HashMap<>();
    private final Map<Object, Boolean> viewsVisibility = new HashMap<>();

    public Map<Object, Integer> getViewsBackgroundResource() {
        return viewsBackgroundResource;
    }

    public Map<Object, Integer> getViewsOffsetY() {
        return viewsOffsetY;
    }

    public Map<Object, Boolean> getViewsVisibility() {
        return viewsVisibility;
    }
}
