/*
 * Plain data holder for a choice question tied to an activity: a title, an int choice type and an
 * untyped options list. Nothing here validates them, so options may hold any object and choiceType
 * any int, and code that reads them must cast and check the values itself.
 */
package app.allfuture.common.paging;

import java.util.List;

public class ChoiceInfo {
    public long activityId;//   Long	 所属的活动id
    public int choiceType;//  Int  单选/多选
    public List<Object> options;//  List  选项列表
    public long id;//  	Long	 选择的id 修改必填
    public String title;

    public long getActivityId() {
        return activityId;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public long getId() {
        return id;
    }

    public List<Object> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptions(List<Object> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
