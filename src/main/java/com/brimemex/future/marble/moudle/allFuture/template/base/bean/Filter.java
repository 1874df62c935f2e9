/*
 * Holds one filter: a field key, a title, its options, tag items and a list of child Filter
 * objects that lets filters nest into a tree. Fields are public and the accessors only read or
 * assign them, with no validation or defensive copying.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable {
    public String field;
    public String title;
    public List<FilterOption> options;
    /**
     * Child filters of the same type, each of which may carry its own nestedFilters, so code that
     * walks them has to recurse and handle the null that is the default.
     */
    public List<Filter> nestedFilters;
    public List<TemplateTagFilterItem> tags;
    public int checkedPos;
    public boolean showBanner;

    public int getCheckedPos() {
        return checkedPos;
    }

    public String getField() {
        return field;
    }

    public List<Filter> getNestedFilters() {
        return nestedFilters;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    public List<TemplateTagFilterItem> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setNestedFilters(List<Filter> nestedFilters) {
        this.nestedFilters = nestedFilters;
    }

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setTags(List<TemplateTagFilterItem> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
