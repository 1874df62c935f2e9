/*
 * Holds the full filter panel's choices as one serializable value: sort option, time, city and
 * area, price, distance, age and student classes. Every field is public. All but distanceTitle
 * have a getter and setter that only read or assign the field, so nothing here checks input or
 * keeps fields in step. Callers must keep related values, such as year with month or distance with
 * distanceTitle, consistent themselves.
 */
package com.brimemex.future.marble.moudle.allFuture.template.uibean;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

import app.allfuture.common.paging.City;

import java.io.Serializable;
import java.util.List;

/**
 * full-filter panel  params
 */
public class FilterParams implements Serializable {
    /**
     * Starts at 0 like the other unset ints. Only timeOptionSelectedId has a different default.
     */
    public int hotOption;
    // 时间筛选
    public int timeOptionSelectedId = -1;
    /**
     * Not derived from yearSelected or monthSelected, or the other way round. Each is set on its
     * own.
     */
    public long timeMillisSelected;
    public int yearSelected;
    public int monthSelected;
    // 城市筛选
    public boolean userSelectCity;
    public City filterCity;
    public ShoppingAreaItem cityArea;
    // 价格筛选
    public String price;
    // 距离筛选
    public VicinityItem distance;
    /**
     * Has no getter or setter and is reached only as a public field.
     */
    public String distanceTitle;
    // 年龄筛选
    public String age;
    // 学段筛选
    public List<String> studentClasses;

    public String getAge() {
        return age;
    }

    public ShoppingAreaItem getCityArea() {
        return cityArea;
    }

    public VicinityItem getDistance() {
        return distance;
    }

    public City getFilterCity() {
        return filterCity;
    }

    public int getHotOption() {
        return hotOption;
    }

    public int getMonthSelected() {
        return monthSelected;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getStudentClasses() {
        return studentClasses;
    }

    public long getTimeMillisSelected() {
        return timeMillisSelected;
    }

    public int getTimeOptionSelectedId() {
        return timeOptionSelectedId;
    }

    public int getYearSelected() {
        return yearSelected;
    }

    public boolean isUserSelectCity() {
        return userSelectCity;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCityArea(ShoppingAreaItem cityArea) {
        this.cityArea = cityArea;
    }

    public void setDistance(VicinityItem distance) {
        this.distance = distance;
    }

    public void setFilterCity(City filterCity) {
        this.filterCity = filterCity;
    }

    public void setHotOption(int hotOption) {
        this.hotOption = hotOption;
    }

    public void setMonthSelected(int monthSelected) {
        this.monthSelected = monthSelected;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the caller's list reference, not a copy. Later changes to that list show through
     * getStudentClasses.
     */
    public void setStudentClasses(List<String> studentClasses) {
        this.studentClasses = studentClasses;
    }

    public void setTimeMillisSelected(long timeMillisSelected) {
        this.timeMillisSelected = timeMillisSelected;
    }

    public void setTimeOptionSelectedId(int timeOptionSelectedId) {
        this.timeOptionSelectedId = timeOptionSelectedId;
    }

    public void setUserSelectCity(boolean userSelectCity) {
        this.userSelectCity = userSelectCity;
    }

    public void setYearSelected(int yearSelected) {
        this.yearSelected = yearSelected;
    }


}
