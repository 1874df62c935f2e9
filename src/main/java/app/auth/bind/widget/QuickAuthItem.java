/*
 * Pairs an icon resource with a click listener for one quick sign-in option, with value equality
 * over both fields.
 */
package app.auth.bind.widget;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * @描述 快速登录方式的图标与点击事件
 */
public final class QuickAuthItem {
    public final View.OnClickListener clickListener;
    public final int iconRes;
    public QuickAuthItem(int iconRes, View.OnClickListener click) {
        this.iconRes = iconRes;
        this.clickListener=click;
    }

    /**
     * Two items are equal when they are the same object, or when the other is a QuickAuthItem with
     * the same icon and a listener that is equal or also null.
     */
    public final boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof QuickAuthItem)) {
                return false;
            } else if (this.iconRes != ((QuickAuthItem) other).iconRes) {
                return false;
            }else if (!Intrinsics.areEqual(this.clickListener, ((QuickAuthItem) other).clickListener)) {
                        return false;
                    }
        }
        return true;
    }
    
    public final int hashCode() {
        int hashCode = this.iconRes;
        View.OnClickListener click = this.clickListener;
        // An icon of 5 with a null listener hashes to 155.
        return hashCode * 31
                + (click != null ? click.hashCode() : 0);
    }
    
    public final java.lang.String toString() {
        return "QuickAuthItem(icon=" + this.iconRes+", click="+ this.clickListener+")";
    }

}
