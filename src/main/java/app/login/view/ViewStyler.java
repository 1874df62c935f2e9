/*
 * Styles views on a login screen by setting their background resource, top margin and visibility,
 * each supplied as a map keyed by a View or by a string name. A string key is looked up first in
 * the views map given to the constructor and then as an "id" resource in the activity.
 * applyViewManager reads all three maps from the ViewManager and applies them in a fixed order.
 * Each setter catches any Throwable around its loop and logs it only when Config2.debug is true,
 * so a failure ends that map's loop without reaching the caller.
 */
package app.login.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sdk.mobile.manager.login.manager.ViewManager;

import app.util3.Utils;
import app.util4.AppUtils2;
import app.login.core.common.config.Config2;
import app.login.core.common.util.res.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class ViewStyler {
    /**
     * The constructors store the caller's map itself, not a copy, so entries the caller adds later
     * are still found by the string-key lookup.
     */
    public HashMap<String, View> views;
    public Activity activity;
    /**
     * Set only by the three-argument constructor; while it is null, applyViewManager does nothing.
     */
    public ViewManager viewManager;
    
    public ViewStyler(final Activity activity, final HashMap<String, View> views) {
        this.views = new HashMap<String, View>();
        this.activity = activity;
        this.views = views;
    }
    
    public ViewStyler(final Activity activity, final HashMap<String, View> views, final ViewManager viewManager) {
        this.views = new HashMap<String, View>();
        this.viewManager = viewManager;
        this.activity = activity;
        this.views = views;
    }
    
    /**
     * Backgrounds are applied first, then offsets, then visibility; a null map returned by the
     * manager is ignored by the setter's own null check.
     */
    public void applyViewManager() {
        if (this.viewManager != null) {
            this.setViewsBackgroundResource(this.viewManager.getViewsBackgroundResource());
            this.setViewsOffsetY(this.viewManager.getViewsOffsetY());
            this.setViewsVisibility(this.viewManager.getViewsVisibility());
        }
    }
    
    // Applies the offset as the view's top margin, keeping the other margins.
    public final void setMarginTop(final View view, final int topMargin) {
        // A copy of the current params is edited rather than the view's own object, and the view
        // only changes when setLayoutParams succeeds at the end.
        try {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // MarginLayoutParams input keeps its margins; any other params type is copied with
            // width and height only, so its margins start at zero.
            final ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams)layoutParams) : new ViewGroup.MarginLayoutParams(layoutParams);
            // Example: margins left 8, top 4, right 8, bottom 0 with topMargin 20 become 8, 20, 8,
            // 0.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            // The view always receives LinearLayout params built from the margin copy, which carry
            // width, height and the four margins.
            view.setLayoutParams(new LinearLayout.LayoutParams(marginLayoutParams));
        }
        catch (Throwable t) {
            // The log message includes the view id and the caught throwable, and it is written
            // only when Config2.debug is true.
            final String message = Utils.builderOf("\u8bbe\u7f6e\u63a7\u4ef6:\u300a").append(view.getId()).append("\u300b\u4f4d\u7f6e\u5f02\u5e38\uff01\n").append(t).toString();
            AppUtils2.logErrorIf("b", message, Config2.debug);
        }
    }
    
    /**
     * true maps to VISIBLE and false to GONE, never INVISIBLE; entries with a null key or a null
     * value are skipped.
     */
    public <T> void setViewsVisibility(final Map<T, Boolean> map) {
        if (map != null) {
            try {
                for (final Map.Entry<T, Boolean> entry : map.entrySet()) {
                    final T key = entry.getKey();
                    final Boolean value = entry.getValue();
                    if (key != null) {
                        if (value == null) {
                            continue;
                        }
                        final int visibility = value ? View.VISIBLE : View.GONE;
                        if (key instanceof String) {
                            // String keys that fail AppUtils2.isNotBlankFlag are ignored without
                            // logging.
                            if (AppUtils2.isNotBlankFlag((String)key)) {
                                String s = null;
                                boolean logEnabled = false;
                                // Built-in login controls cannot be shown or hidden; only a warning is logged.
                                if ("is_agree".equals(key) || "is_agree_ctc".equals(key)) {
                                    s = "\u6682\u4e0d\u652f\u6301\u5bf9\u534f\u8bae\u590d\u9009\u6846\u7684\u663e\u793a\u6216\u9690\u85cf";
                                    logEnabled = Config2.debug;
                                }
                                else if ("oauth_login".equals(key) || "oauth_login_ctc".equals(key)) {
                                    s = "\u6682\u4e0d\u652f\u6301\u5bf9\u767b\u9646\u6309\u94ae\u7684\u663e\u793a\u6216\u9690\u85cf";
                                    logEnabled = Config2.debug;
                                }
                                else if ("other_login".equals(key) || "other_login_ctc".equals(key)) {
                                    s = "\u6682\u4e0d\u652f\u6301\u5bf9\u5176\u4ed6\u767b\u9646\u6309\u94ae\u7684\u663e\u793a\u6216\u9690\u85cf";
                                    logEnabled = Config2.debug;
                                }
                                else if ("service_and_privacy".equals(key) || "service_and_privacy_ctc".equals(key)) {
                                    s = "\u6682\u4e0d\u652f\u6301\u5bf9\u534f\u8bae\u7684\u663e\u793a\u6216\u9690\u85cf";
                                    logEnabled = Config2.debug;
                                }
                                // A non-null message means the key named one of the listed
                                // controls, so the entry is skipped before any view lookup.
                                if (s != null) {
                                    AppUtils2.logWarnIf("b", s, logEnabled);
                                    continue;
                                }
                                // A view registered in the map takes precedence over a layout id
                                // of the same name.
                                View view = this.views.get(key);
                                if (view == null) {
                                    // A resource id of 0 counts as not found, and the entry is
                                    // then dropped without any log.
                                    final int id = ResourceUtil.getResourceId(this.activity, "id", (String)key);
                                    if (id != 0) {
                                        view = this.activity.findViewById(id);
                                    }
                                }
                                if (view == null) {
                                    continue;
                                }
                                view.setVisibility(visibility);
                            }
                        }
                        else {
                            // Keys that are neither a String nor a View are silently ignored.
                            if (!(key instanceof View)) {
                                continue;
                            }
                            ((View)key).setVisibility(visibility);
                        }
                    }
                }
            }
            catch (Throwable t) {
                AppUtils2.logErrorIf("b", Utils.concatThrowable("\u300asetViewsVisibility\u300b\u65b9\u6cd5\u5f02\u5e38\uff1a\n", t), Config2.debug);
            }
        }
    }
    
    /**
     * Unlike visibility, there are no protected names here, so every resolvable key is styled.
     */
    public <T> void setViewsBackgroundResource(final Map<T, Integer> map) {
        if (map != null) {
            try {
                for (final Map.Entry<T, Integer> entry : map.entrySet()) {
                    final T key = entry.getKey();
                    final Integer value = entry.getValue();
                    if (key != null) {
                        if (value == null) {
                            continue;
                        }
                        // A resource value of 0 is skipped, so an entry in this map cannot clear a
                        // background.
                        if (value == 0) {
                            continue;
                        }
                        if (key instanceof String) {
                            if (!AppUtils2.isNotBlankFlag((String)key)) {
                                continue;
                            }
                            View view = this.views.get(key);
                            if (view == null) {
                                final int id = ResourceUtil.getResourceId(this.activity, "id", (String)key);
                                if (id != 0) {
                                    view = this.activity.findViewById(id);
                                }
                            }
                            if (view == null) {
                                continue;
                            }
                            view.setBackgroundResource(value);
                        }
                        else {
                            if (!(key instanceof View)) {
                                continue;
                            }
                            ((View)key).setBackgroundResource(value);
                        }
                    }
                }
            }
            catch (Throwable t) {
                AppUtils2.logErrorIf("b", Utils.concatThrowable("\u300asetViewsBackgroundResource\u300b\u65b9\u6cd5\u5f02\u5e38\uff1a\n", t), Config2.debug);
            }
        }
    }
    
    /**
     * Each value becomes the view's top margin, not an amount added to it; 0 is applied, so an
     * entry of 0 resets the top margin.
     */
    public <T> void setViewsOffsetY(final Map<T, Integer> map) {
        if (map != null) {
            try {
                for (final Map.Entry<T, Integer> entry : map.entrySet()) {
                    final T key = entry.getKey();
                    final Integer value = entry.getValue();
                    if (key != null) {
                        // Only null values are skipped; negative offsets pass through to
                        // setMarginTop unchanged.
                        if (value == null) {
                            continue;
                        }
                        if (key instanceof String) {
                            if (!AppUtils2.isNotBlankFlag((String)key)) {
                                continue;
                            }
                            View view = this.views.get(key);
                            if (view == null) {
                                final int id = ResourceUtil.getResourceId(this.activity, "id", (String)key);
                                if (id != 0) {
                                    view = this.activity.findViewById(id);
                                }
                            }
                            if (view == null) {
                                continue;
                            }
                            // setMarginTop catches its own errors, so one view that fails to take
                            // the margin does not stop the remaining entries.
                            this.setMarginTop(view, value);
                        }
                        else {
                            if (!(key instanceof View)) {
                                continue;
                            }
                            this.setMarginTop((View)key, value);
                        }
                    }
                }
            }
            catch (Throwable t) {
                AppUtils2.logErrorIf("b", Utils.concatThrowable("\u300asetViewsOffsetY\u300b\u65b9\u6cd5\u5f02\u5e38\uff1a\n", t), Config2.debug);
            }
        }
    }
}
