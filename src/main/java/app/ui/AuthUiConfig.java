/*
 * Holds the look of a login screen as plain public fields in three groups, with no behavior:
 * screen and button settings, privacy agreement text, and a colored text segment. Defaults are set
 * only in AuthViewConfig; the other two groups start at zero, false or null.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

/**
 * 用于存放登录界面相关页面控件和样式信息
 */
public class AuthUiConfig {

    /**
     * The three group fields stay null until a caller creates and assigns them.
     */
    public AuthViewConfig viewConfig;
    public PrivacyInfo privacyInfo;
    public TextSegment textSegment;

    /**
     * Inner, not static, so each group needs an enclosing instance, as in config.new
     * AuthViewConfig(); the same holds for the other two.
     */
    public class AuthViewConfig {
        public View rootView; // 页面控件
        public String operatorName; // 运营商名称
        public String serviceName; // 功能名称
        public String brandName; // 品牌名称
        public String slogan; // 标语描述
        /**
         * Colors are 0xAARRGGBB ints; the ff prefix makes them fully opaque.
         */
        public int buttonColor = 0xff0086d0; // 登录按钮颜色
        public boolean checkBoxChecked = false; // 复选框是否被勾选
        public int buttonTextColor = 0xffffffff; // 登录按钮文字颜色
        /**
         * Gravity.CENTER centers both horizontally and vertically.
         */
        public int gravity = Gravity.CENTER; // 排列方式
        public int titleColor = 0xff333333; // 标题颜色
        public int titleSize = 18; // 标题字号
        public int titleMarginTop = 170; // 标题距离屏幕上边距
        public String agreeLabel = "本机号码一键登录"; // 一键登录文字
        public String agreeSuffixText = "并使用本机号码登录"; // 协议后缀描述
        public String protocolColorStr = "登录即同意"; // 协议前的描述
        public String protocolName; // 协议名称
        public String protocolPrefix; // 协议前缀
        public String protocolSuffix; // 协议后缀
        public int protocolMarginTop = 10; // 协议距离上边距
        public int agreeTextSize = 15; // 协议字号
        public int protocolColor = 0xff666666; // 协议颜色
        public int protocolLinkColor = 0xff0085d0; // 协议链接颜色
        public int buttonHeight = 30; // 按钮高度
        public int buttonWidth = 50; // 按钮宽度
        public int checkBoxHeight = 254; // 复选框大小
        public int checkBoxMargin = 9; // 复选框外边距
        public int loginButtonTextColor = 0xffffffff; // 按钮文字颜色
        public boolean agreeChecked = true; // 协议默认是否勾选
    }

    public class TextSegment {
        public SpannableStringBuilder text; // 描述文字
        public int segmentColor; // 描述颜色
        public int start; // 起始下标
        public int end; // 结束下标
    }

    public class PrivacyInfo {
        public boolean enabled; // 是否启用
        public String prefix; // 隐私协议描述前缀
        public String suffix; // 隐私协议描述后缀
        public String linkText; // 隐私协议链接名
        public String content; // 隐私协议内容
        public String title; // 隐私协议界面标题
        public int contentSize; // 隐私协议内容字号
        public int titleSize; // 隐私协议界面标题字号
        public int contentMarginTop; // 隐私协议内容上边距
        public int titleMarginTop; // 隐私协议界面标题上边距
        public int titleMarginBottom; // 隐私协议界面标题下边距
    }

}
