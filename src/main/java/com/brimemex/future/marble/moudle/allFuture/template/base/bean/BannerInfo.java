/*
 * Serializable banner settings whose only content is a nested style. A new instance already
 * carries a BannerStyle with layout "rectangle", so getStyle() is non-null until setStyle(null) is
 * called.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    
    public BannerStyle style = new BannerStyle();

    public BannerStyle getStyle() {
        return style;
    }

    public void setStyle(BannerStyle style) {
        this.style = style;
    }

    public static class BannerStyle implements Serializable {
        
        public String layout = "rectangle";

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }
}
