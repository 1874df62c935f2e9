/*
 * Lists reminder offsets around an activity's start and end. Each code is its ordinal plus one,
 * and the display text is read from a string array by ordinal.
 */
package app.remind;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public enum RemindAlert {
    Start7D(1),//开始前7日
    Start3D(2),//开始前3日
    Start1D(3),//开始前1日
    Start3H(4),//开始前3小时
    Start30M(5),//开始前30分钟
    Start10M(6),//开始前10分钟
    Start3M(7),//开始前3分钟
    Start08(8),
    Start0(9),//开始时
    End3D(10),
    End1D(11),//结束前1日
    End1D22(12),
    End1H(13),//结束前1小时
    End10M(14);//结束前10分钟

    public int code;

    RemindAlert(int index) {
        this.code = index;
    }

    public String getAlertText() {
        if (this.ordinal() > 14) return "";
        String[] stringArray = ResourceUtils.getStringArray(R.array.remind_alerts);
        // The index is the ordinal, not the code, so Start0 reads index 8 even though its code is
        // 9.
        return stringArray[this.ordinal()];
    }

}
