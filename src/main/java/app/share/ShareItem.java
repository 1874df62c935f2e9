package app.share;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分享item的定义
 */
public abstract class ShareItem {

    public abstract int getIconRes();

    public abstract String getTitle();

    public abstract int getOrder();

    /**
     * @param icon     item中的图标
     * @param textView item中的文字
     * @param popup    share popup
     */
    public abstract void onClick(ImageView icon, TextView textView, SharePopup popup);

}
