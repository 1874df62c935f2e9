/*
 * Serializable model of one channel's filter state: its code and category id, the options already
 * chosen as field and option pairs, and an optional popup. The popup is a FilterGroup2, whose
 * sections each list choices with a label, an icon and a selected flag. Every accessor is a plain
 * get or set except FilterChoice.getIcon, which adds a scheme to icons that lack one.
 */
package app.locale.filter.model;

import app.util3.Utils;

import java.io.Serializable;
import java.util.List;

public class ChannelFilter implements Serializable {

    public String channelCode;

    public long commonCategoryId;

    /**
     * Options already chosen, each a FilterOption2 holding a field and an option.
     */
    public List<FilterOption2> chosenValue;

    /**
     * 弹窗的数据
     */
    public FilterGroup2 dialog;

    /**
     * 是否拥有弹窗内容
     */
    public boolean showDialog;

    public String getChannelCode() {
        return channelCode;
    }

    public List<FilterOption2> getChosenValue() {
        return chosenValue;
    }

    public long getCommonCategoryId() {
        return commonCategoryId;
    }

    public FilterGroup2 getDialog() {
        return dialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChosenValue(List<FilterOption2> chosenValue) {
        this.chosenValue = chosenValue;
    }

    public void setCommonCategoryId(long commonCategoryId) {
        this.commonCategoryId = commonCategoryId;
    }

    public void setDialog(FilterGroup2 dialog) {
        this.dialog = dialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Popup content: a title and an ordered list of sections.
     */
    public static class FilterGroup2 implements Serializable {

        public List<FilterSection> filters;

        public String title;

        public List<FilterSection> getFilters() {
            return filters;
        }

        public String getTitle() {
            return title;
        }

        public void setFilters(List<FilterSection> filters) {
            this.filters = filters;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One popup section: a title, the field key it sets and its list of choices.
         */
        public static class FilterSection implements Serializable {
            public String title;
            public String field;

            public String getField() {
                return field;
            }

            public List<FilterChoice> getOptions() {
                return options;
            }

            public List<FilterChoice> options;

            public String getTitle() {
                return title;
            }

            public void setField(String field) {
                this.field = field;
            }

            public void setOptions(List<FilterChoice> options) {
                this.options = options;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class FilterChoice implements Serializable {
                /**
                 * Boxed flag that starts false. setSelected can still store null, so a caller that
                 * unboxes getSelected must allow for that.
                 */
                public Boolean isSelected = false;
                public String icon;
                public String label;

                public String getIcon() {
                    if (icon == null) {
                        return null;
                    }
                    // Values starting with "http" pass through unchanged, and this also covers
                    // "https". Anything else gets "https:" in front: a value beginning with two
                    // slashes becomes an https URL, and "a.png" becomes "https:a.png". A null icon
                    // stays null.
                    return icon.startsWith("http") ? icon : Utils.newStringBuilder("https:").append(icon).toString();
                }

                public String getLabel() {
                    return label;
                }

                public Boolean getSelected() {
                    return isSelected;
                }

                public String getOption() {
                    return option;
                }

                public String option;

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public void setSelected(Boolean selected) {
                    isSelected = selected;
                }
            }
        }

    }

    /**
     * A chosen option as a field and option pair. It is the element type of chosenValue and of
     * ChannelSelection.chosenList.
     */
    public static class FilterOption2 implements Serializable {

        public String field;

        public String getField() {
            return field;
        }

        public String getOption() {
            return option;
        }

        public String option;

        public void setField(String field) {
            this.field = field;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
