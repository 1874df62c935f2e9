/*
 * Defines string codes for card styles, banner shapes, feed layouts, channel levels, data types,
 * filters, time options and reminder kinds, plus three int sync states. Each is* predicate tests
 * one code case-insensitively, calling equalsIgnoreCase on the constant, so a null argument yields
 * false. The create* factories turn a SpecialLabel or a Category into a Channel. Each Channel gets
 * one of the LEVEL_* codes, which isCategory and isChannel recognise afterwards.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper;

import android.text.TextUtils;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Category;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SpecialLabel;

public class Convention {

    /**
     * Card style codes. Constant holds int values under matching names, and also has codes such as
     * 1TR_A_006, 1_T_001 and 0_F_001 that have no string here.
     */
    public static final String CARD_1tr_a_001 = "1tr_a_001";
    public static final String CARD_1tr_a_002 = "1tr_a_002";
    public static final String CARD_1tr_a_003 = "1tr_a_003";
    public static final String CARD_1tr_a_004 = "1tr_a_004";
    public static final String CARD_1tr_a_005 = "1tr_a_005";
    public static final String CARD_1r_a_001 = "1r_a_001";
    public static final String CARD_1lt_a_001 = "1lt_a_001";
    public static final String CARD_1lt_a_002 = "1lt_a_002";
    public static final String CARD_1lt_a_003 = "1lt_a_003";
    public static final String CARD_1l_a_001 = "1l_a_001";
    public static final String CARD_2tr_a_001 = "2tr_a_001";
    public static final String CARD_0_a_001 = "0_a_001";
    public static final String CARD_0_a_002 = "0_a_002";
    public static final String CARD_0_a_003 = "0_a_003";
    public static final String CARD_1_t_002 = "1_t_002";
    public static final String CARD_1r_f_001 = "1r_f_001";
    public static final String CARD_1r_f_002 = "1r_f_002";
    public static final String CARD_1r_f_003 = "1r_f_003";
    public static final String CARD_1l_f_001 = "1l_f_001";
    public static final String CARD_1l_f_002 = "1l_f_002";
    /**
     * Banner shapes, tested by isBannerBoard, isBannerRectangle and isBannerSquare.
     */
    public static final String BANNER_TYPE_RECTANGLE = "rectangle";
    public static final String BANNER_TYPE_SQUARE = "square";
    public static final String BANNER_TYPE_BOARD = "board";

    /**
     * Feed layouts. The two collapse checks each match only their own value, so plain "timeline"
     * or null matches neither.
     */
    public static final String FEED_LAYOUT_TIMELINE = "timeline";
    public static final String FEED_LAYOUT_TIMELINE_COLLAPSE = "timeline_collapsed";
    public static final String FEED_LAYOUT_TIMELINE_COLLAPSE_AUTO_LOAD = "timeline_collapse_auto_load";

    /**
     * Channel levels set by the create* factories. A null or empty level has no constant here;
     * isRoot treats it as the root.
     */
    public static final String LEVEL_CATEGORY = "category";
    public static final String LEVEL_SUB_CHANNEL = "subchannel";
    public static final String LEVEL_TAG = "tag";

    public static final String DATA_TYPE_NONE = "NONE";
    public static final String DATA_TYPE_RECOMMEND = "RECOMMEND";
    public static final String DATA_TYPE_CURRENT_QUERY = "currentQuery";
    public static final String DATA_TYPE_HISTORY = "HISTORY";
    public static final String DATA_TYPE_UN_OPEN = "un_open";

    /**
     * FILTER_ALL and FILTER_HOT carry the same text as SPECIAL_LABEL_ALL and SPECIAL_LABEL_HOT, so
     * isFilterHot and isSpecialHot give the same answer for any input.
     */
    public static final String FILTER_ALL = "all";
    public static final String FILTER_HOT = "hot";
    public static final String FILTER_NEARBY = "nearby";
    public static final String FILTER_BUSINESS_AREA = "businessArea";

    public static final String FILTER_TIME = "time";
    public static final String FILTER_PRICE = "price";
    public static final String FILTER_AGE = "age";
    public static final String FILTER_MONTH = "month";
    public static final String FILTER_REGION = "region";
    public static final String FILTER_STUDENT_CLASS = "studentclass";

    public static final String FILTER_NESTED_V = "vertical";
    public static final String FILTER_NESTED_H = "horizon";
    public static final String FILTER_HOME_TABS = "home_tabs";

    public static final String TIME_OPTION_ALL_TIME = "ALL_TIME";
    public static final String TIME_OPTION_WEEKEND = "WEEKEND";
    public static final String TIME_OPTION_1_MONTH = "IN_1_MONTH";
    public static final String TIME_OPTION_3_MONTH = "IN_3_MONTH";

    /**
     * Int sync states, numbered 0 to 2.
     */
    public static final int WAN_MEI_SYNC_STATE_NO_ACCOUNT = 0;
    public static final int WAN_MEI_SYNC_STATE_NOT_SYNC = 1;
    public static final int WAN_MEI_SYNC_STATE_SYNC = 2;

    public static final String SPECIAL_LABEL_ALL = "all";
    public static final String SPECIAL_LABEL_HOT = "hot";
    public static final String CATEGORY_STAR_CALENDAR = "starCalendar";
    public static final String CATEGORY_FESTIVAL = "festival";

    public static final String REMIND_TYPE_NORMAL = "NORMAL";
    public static final String REMIND_TYPE_SYSTEM = "SYSTEM";
    public static final String REMIND_TYPE_CUSTOM = "CUSTOM";

    public static final String REMIND_CUSTOM_TYPE_BIRTHDAY = "BIRTHDAY";
    public static final String REMIND_CUSTOM_TYPE_MEMORIAL = "MEMORIAL";
    public static final String REMIND_CUSTOM_TYPE_REMIND = "REMIND";

    /**
     * Calls equalsIgnoreCase on the constant, so "Board" or "BOARD" returns true and null returns
     * false without throwing. The other is* predicates below follow the same pattern.
     */
    public static boolean isBannerBoard(String bannerType) {
        return BANNER_TYPE_BOARD.equalsIgnoreCase(bannerType);
    }

    public static boolean isBannerRectangle(String bannerType) {
        return BANNER_TYPE_RECTANGLE.equalsIgnoreCase(bannerType);
    }

    public static boolean isBannerSquare(String bannerType) {
        return BANNER_TYPE_SQUARE.equalsIgnoreCase(bannerType);
    }

    public static boolean isCategory(String level) {
        return LEVEL_CATEGORY.equalsIgnoreCase(level);
    }

    public static boolean isChannel(String level) {
        return LEVEL_SUB_CHANNEL.equalsIgnoreCase(level);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both count as root. A blank string such
     * as " " is not root, and it matches no other level either.
     */
    public static boolean isRoot(String level) {
        return TextUtils.isEmpty(level);
    }

    public static boolean isFeedCollapse(String feedLayout) {
        return (FEED_LAYOUT_TIMELINE_COLLAPSE.equalsIgnoreCase(feedLayout));
    }

    public static boolean isFeedCollapseAutoLoad(String feedLayout) {
        return (FEED_LAYOUT_TIMELINE_COLLAPSE_AUTO_LOAD.equalsIgnoreCase(feedLayout));
    }

    public static boolean isFilterHot(String hotFilter) {
        return FILTER_HOT.equalsIgnoreCase(hotFilter);
    }

    public static boolean isSpecialAll(String specialCode) {
        return SPECIAL_LABEL_ALL.equalsIgnoreCase(specialCode);
    }

    public static boolean isSpecialHot(String specialCode) {
        return SPECIAL_LABEL_HOT.equalsIgnoreCase(specialCode);
    }

    public static boolean isTag(String level) {
        return LEVEL_TAG.equalsIgnoreCase(level);
    }

    /**
     * Builds a sub-channel whose code is the label type as-is, with no Category attached, unlike
     * createSpecialCategoryChannel. specialLabel must be non-null because its getters are called
     * directly.
     */
    public static Channel createSpecialChannel(SpecialLabel specialLabel) {
        Channel result = new Channel();
        result.setShowBanner(specialLabel.isShowBanner());
        result.setIconUrl(specialLabel.getIconUrl());
        result.setIconCheckedUrl(specialLabel.getIconCheckedUrl());
        result.setCode(specialLabel.getType());
        result.setLevel(LEVEL_SUB_CHANNEL);
        return result;
    }

    /**
     * Wraps the label in a new Category carrying its title and type, and prefixes the code with
     * "category", so type "hot" gives code "categoryhot". The banner flag is copied to both the
     * Channel and the Category.
     */
    public static Channel createSpecialCategoryChannel(SpecialLabel specialLabel){
        Channel result = new Channel();
        result.setCode("category" + specialLabel.getType());
        result.setShowBanner(specialLabel.isShowBanner());
        Category specialCategory = new Category();
        specialCategory.setShowBanner(specialLabel.isShowBanner());
        specialCategory.setName(specialLabel.getTitle());
        specialCategory.setSpecialLabel(specialLabel.getType());
        result.setCurCategory(specialCategory);
        result.setLevel(LEVEL_CATEGORY);
        return result;
    }

    /**
     * The code is "category" followed by the id, so id 12 gives "category12". The given Category
     * becomes the current category, and the level is category.
     */
    public static Channel createCategoryChannel(Category category){
        Channel result = new Channel();
        result.setCode("category" + category.getId());
        result.setCurCategory(category);
        result.setLevel(LEVEL_CATEGORY);
        return result;
    }
}
