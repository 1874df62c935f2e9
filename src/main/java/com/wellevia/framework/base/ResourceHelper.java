/*
 * Looks up Android resource IDs by name and type in the package of a statically held Context, and
 * reads string resources by name. setContext must run before any lookup, because every method goes
 * through the shared static context.
 */
package com.wellevia.framework.base;

import android.content.Context;

public final class ResourceHelper {
    public static Context context;

    public ResourceHelper() {
    }

    /**
     * Android's getIdentifier returns 0 when no resource of that name and type exists in the
     * context's package, and each typed helper below passes that 0 on unchanged.
     */
    public static int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Resolves the key as a "string" resource; an unknown key yields ID 0, for which getString
     * throws Resources.NotFoundException.
     */
    public static String getString2(String key) {
        return context.getResources().getString(getResourceId(key, "string"));
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static int getIdResId(String resName) {
        return getResourceId(resName, "id");
    }

    public static int getLayoutResId(String resName) {
        return getResourceId(resName, "layout");
    }

    public static int getAnimatorResId(String resName) {
        return getResourceId(resName, "animator");
    }

    public static int getDrawableResId(String resName) {
        return getResourceId(resName, "drawable");
    }

    public static int getDimenResId(String resName) {
        return getResourceId(resName, "dimen");
    }

    public static int getStyleResId(String resName) {
        return getResourceId(resName, "style");
    }

    public static int getStyleableResId(String resName) {
        return getResourceId(resName, "styleable");
    }

    public static int getColorResId(String resName) {
        return getResourceId(resName, "color");
    }

    public static int getAttrResId(String resName) {
        return getResourceId(resName, "attr");
    }
}
