/*
 * Lists the share targets, each with a display label read through ResourceUtils.getString. The
 * labels are resolved once, when the enum class first initializes, and keep the text resolved at
 * that moment.
 */
package app.share;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public enum SharePlatform {
    WECHAT(ResourceUtils.getString(R.string.wechat)),
    WEIXIN_CIRCLE(ResourceUtils.getString(R.string.share_wechat_circle)),
    SINA_WB(ResourceUtils.getString(R.string.sinaWeibo)),
    QQ(ResourceUtils.getString(R.string.qq)),
    QQ_ZONE(ResourceUtils.getString(R.string.qqZone)),
    WX_MINI_PROGRAM(ResourceUtils.getString(R.string.wx_mini_program)),
    SHARE_POST(ResourceUtils.getString(R.string.create_post)),
    SHARE_LINK(ResourceUtils.getString(R.string.share_link));

    public String label;

    SharePlatform(String label) {
        this.label = label;
    }
}
