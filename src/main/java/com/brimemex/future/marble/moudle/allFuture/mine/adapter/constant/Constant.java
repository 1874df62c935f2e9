/*
 * Holds shared codes for the "mine" adapters: an intent-extra key, attention-target kinds,
 * follow-relation states, notice message type strings, notice item view types and read states, and
 * tiding item view types and type strings. Codes are distinct within each group, but groups reuse
 * the same small integers, 0 to 4, and some strings. A value therefore only has meaning alongside
 * the group it came from.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter.constant;

/**
 * Every member is a static final constant with a literal value, so Java inlines them into callers
 * and a changed value needs every user rebuilt.
 */
public class Constant {
    /**
     * The key text equals the constant's name in lower case; sender and receiver must both use
     * this constant for the extra to be found.
     */
    public static final String INTENT_PARAM_1 = "intent_param_1";

    // user关注， star关注，brand关注， team关注，venue关注
    public static final int CUSTOM_ATTENTION_TYPE_USER = 0x00;
    /**
     * The five attention kinds take 0 through 4 in the order listed in the comment above, so each
     * is unique only within this group.
     */
    public static final int CUSTOM_ATTENTION_TYPE_STAR = 0x01;
    public static final int CUSTOM_ATTENTION_TYPE_BRAND = 0x02;
    public static final int CUSTOM_ATTENTION_TYPE_TEAM = 0x03;
    public static final int CUSTOM_ATTENTION_TYPE_VENUE = 0x04;

    // 关注与被关注关注状态
    public static final int CUSTOM_RELATION_TYPE_CANCEL_FOLLOW = 0x00; // 取消关注
    /**
     * Relation states also start at 0, the same numbers as the attention kinds, so 0 here means a
     * cancelled follow, not a user target.
     */
    public static final int CUSTOM_RELATION_TYPE_CONFIRM_FOLLOW = 0x01; // 已关注
    public static final int CUSTOM_RELATION_TYPE_MUTUAL_FOLLOW = 0x02; // 互相关注
    /**
     * Shield is 3, the same as TEAM; since both groups are plain ints, passing one where the other
     * is expected compiles without complaint.
     */
    public static final int CUSTOM_RELATION_TYPE_SHIELD = 0x03; // 屏蔽


    //通知消息类型
    /**评论内容*/
    public static final String NOTICE_MESSAGE_TYPE_COMMENT_CONTENT = "COMMENT_CONTENT";
    /**评论对象*/
    public static final String NOTICE_MESSAGE_TYPE_COMMENT_USER = "COMMENT_USER";
    /**点赞对象*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_USER = "LIKE_USER";
    /**竞猜点赞通知*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_GUESS = "LIKE_GUESS";
    /**圈子点赞通知*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_CIRCLE = "LIKE_CIRCLE";
    /**点赞活动通知*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_ACTIVITY = "LIKE_ACTIVITY";
    /**点赞专家通知*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_EXPERT = "LIKE_EXPERT";
    /**点赞评论通知*/
    public static final String NOTICE_MESSAGE_TYPE_LIKE_COMMENT = "LIKE_COMMENT";
    /**竞猜*/
    public static final String NOTICE_MESSAGE_TYPE_GUESS = "GUESS";
    /**动态*/
    public static final String NOTICE_MESSAGE_TYPE_USERS_NEWS = "USERS_NEWS";
    /**文章删除*/
    public static final String NOTICE_MESSAGE_TYPE_ARTICLE_DELETE = "ARTICLE_DELETE";

    /**资料审核*/
    public static final String NOTICE_MESSAGE_TYPE_USER_AUDIT = "USER_AUDIT";
    /**评论删除*/
    public static final String NOTICE_MESSAGE_TYPE_COMMENT_DELETE = "COMMENT_DELETE";

    /**活动被修改*/
    public static final String NOTICE_MESSAGE_TYPE_ACTIVITY_CHANGE = "ACTIVITY_CHANGE";
    /**活动被隐藏*/
    public static final String NOTICE_MESSAGE_TYPE_ACTIVITY_HIDDEN = "ACTIVITY_HIDDEN";
    /**活动上线*/
    public static final String NOTICE_MESSAGE_TYPE_ACTIVITY_PASS = "ACTIVITY_PASS";
    /**活动审核不通过*/
    public static final String NOTICE_MESSAGE_TYPE_ACTIVITY_REJECT = "ACTIVITY_REJECT";


    //通知消息Item类型
    /**评论通知*/
    public static final int NOTICE_MESSAGE_ITEM_VIEW_TYPE_COMMENT = 0x00;
    /**评论回复通知*/
    public static final int NOTICE_MESSAGE_ITEM_VIEW_TYPE_COMMENT_REPLAY = 0x01;
    /**资讯、圈子、活动、 专家点赞*/
    public static final int NOTICE_MESSAGE_ITEM_VIEW_TYPE_FAVOR = 0x02;
    /**动态*/
    public static final int NOTICE_MESSAGE_ITEM_VIEW_TYPE_USERS_NEWS = 0x03;
    /**默认样式*/
    public static final int NOTICE_MESSAGE_ITEM_VIEW_TYPE_COMMON = 0x04;

    //通知消息状态
    /**未读*/
    public static final int NOTICE_MESSAGE_STATUS_UNREAD = 0x00;
    /**已读*/
    public static final int NOTICE_MESSAGE_STATUS_HAVE_READ = 0x01;
    /**删除*/
    public static final int NOTICE_MESSAGE_STATUS_DELETED = 0x02;


    //动态消息类型
    /**关注通知*/
    public static final int TIDING_MESSAGE_ITEM_VIEW_TYPE_FOLLOW = 0x00;
    /**评论通知*/
    public static final int TIDING_MESSAGE_ITEM_VIEW_TYPE_COMMENT = 0x01;
    /**点赞通知*/
    public static final int TIDING_MESSAGE_ITEM_VIEW_TYPE_LIKE = 0x02;
    /**最新发表通知*/
    public static final int TIDING_MESSAGE_ITEM_VIEW_TYPE_PUBLISH = 0x03;
    /**竞猜通知*/
    public static final int TIDING_MESSAGE_ITEM_VIEW_TYPE_GUESS = 0x04;


    /**操作人评论了你对象的内容*/
    public static final String TIDING_MESSAGE_TYPE_COMMENT_ACTIVITY = "COMMENT_ACTIVITY";
    /**
     * The comment strings are COMMENT_ plus a target kind, and none of them equals a
     * NOTICE_MESSAGE_TYPE value. The tiding item view types above use 0 to 4, exactly like the
     * notice item view types.
     */
    public static final String TIDING_MESSAGE_TYPE_COMMENT_GUESS = "COMMENT_GUESS";
    public static final String TIDING_MESSAGE_TYPE_COMMENT_EXPERT= "COMMENT_EXPERT";
    public static final String TIDING_MESSAGE_TYPE_COMMENT_CIRCLE = "COMMENT_CIRCLE";
    /**操作人喜欢了你发布的的内容*/
    public static final String TIDING_MESSAGE_TYPE_LIKE_ACTIVITY = "LIKE_ACTIVITY";
    /**
     * LIKE_CIRCLE, LIKE_EXPERT, LIKE_GUESS and LIKE_ACTIVITY have the same strings as the
     * NOTICE_MESSAGE_TYPE_LIKE_ constants, so an equals check against either constant matches the
     * same incoming type.
     */
    public static final String TIDING_MESSAGE_TYPE_LIKE_CIRCLE = "LIKE_CIRCLE";
    public static final String TIDING_MESSAGE_TYPE_LIKE_EXPERT = "LIKE_EXPERT";
    public static final String TIDING_MESSAGE_TYPE_LIKE_GUESS = "LIKE_GUESS";
    /**操作人发布新的圈子*/
    public static final String TIDING_MESSAGE_TYPE_PUBLISH_CIRCLE = "PUBLISH_CIRCLE";
    /**操作人发布新的专家*/
    public static final String TIDING_MESSAGE_TYPE_PUBLISH_EXPERT = "PUBLISH_EXPERT";
    /**操作人发布新的活动*/
    public static final String TIDING_MESSAGE_TYPE_PUBLISH_ACTIVITY = "PUBLISH_ACTIVITY";
    /**操作人开启了竞猜*/
    public static final String TIDING_MESSAGE_TYPE_USER_BET = "USER_BET";
    /**操作人关注了你对象*/
    public static final String TIDING_MESSAGE_TYPE_FOLLOWING_USER = "FOLLOWING_USER";
    /**操作人关注了你对象的额外对象*/
    public static final String TIDING_MESSAGE_TYPE_FOLLOWING_EXTRA = "FOLLOWING_EXTRA";

}
