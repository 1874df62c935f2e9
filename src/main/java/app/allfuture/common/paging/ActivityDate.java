/*
 * Plain holder for one date entry: an int type code that reads 0 until set, the date string and
 * its description, each a public field also reachable through a plain getter and setter.
 */
package app.allfuture.common.paging;

public class ActivityDate {
    public int dateType;
    /**
     * 日期字符串
     */
    public String dateStr;
    /**
     * 日期描述
     */
    public String desc;

    public String getDateStr() {
        return dateStr;
    }

    public int getDateType() {
        return dateType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
