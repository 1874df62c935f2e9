/*
 * Plain data holder extending BaseCard that adds an address string and an int activity count, each
 * kept in a public field with a matching getter and setter.
 */
package app.allfuture.common.paging;

/*
          address	String	活动地点
          activityNum	Int	该地点已有几个活动
      */
public class ActivityPlace extends BaseCard {
    public int activityNum;
    public String address;

    public int getActivityNum() {
        return activityNum;
    }

    public String getAddress() {
        return address;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
