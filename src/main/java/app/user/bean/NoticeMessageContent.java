/*
 * Carries the body of one notice message, with fields for several kinds of content: audit text,
 * guess details, before and after activity times, own and other comments, social info, links,
 * title and words. Every getter returns its field unchanged and every setter overwrites it, so any
 * mix of fields may be set. Only auditContent has a default, the empty string, and the numeric
 * fields start at zero.
 */
package app.user.bean;

import app.allfuture.common.paging.TimeInfo;

public class NoticeMessageContent {
    /**
     * The before and after times are separate TimeInfo references, and nothing here orders or
     * compares them.
     */
    public TimeInfo afterActivityTime;
    public int amount;
    public String auditContent = "";
    public TimeInfo beforeActivityTime;
    /**
     * The link fields are held exactly as given, with no scheme added, unlike the avatar and media
     * getters in ShareContent.
     */
    public String contentUrl;
    public String guessDetailUrl;
    /**
     * guessId is a long in this class, and readers see 0 when no guess id was set.
     */
    public long guessId;
    /**
     * Both enum-named fields are stored as plain strings, so any text is accepted and no mapping
     * to an enum type happens here.
     */
    public String guessResultEnum;
    public String guessTitle;
    public String noticeTitleUrl;
    /**
     * ownComment and otherComment are independent MessageComment references, and either may be
     * null.
     */
    public MessageComment otherComment;
    public MessageComment ownComment;
    public SocialInfo socialInfoPojo;
    public String title;
    public String url;
    public String userMsgContentTypeEnum;
    public String words;

    public TimeInfo getAfterActivityTime() {
        return afterActivityTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getAuditContent() {
        return auditContent;
    }

    public TimeInfo getBeforeActivityTime() {
        return beforeActivityTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getGuessDetailUrl() {
        return guessDetailUrl;
    }

    public long getGuessId() {
        return guessId;
    }

    public String getGuessResultEnum() {
        return guessResultEnum;
    }

    public String getGuessTitle() {
        return guessTitle;
    }

    public String getNoticeTitleUrl() {
        return noticeTitleUrl;
    }

    public MessageComment getOtherComment() {
        return otherComment;
    }

    public MessageComment getOwnComment() {
        return ownComment;
    }

    public SocialInfo getSocialInfoPojo() {
        return socialInfoPojo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserMsgContentTypeEnum() {
        return userMsgContentTypeEnum;
    }

    public String getWords() {
        return words;
    }

    public void setAfterActivityTime(TimeInfo afterActivityTime) {
        this.afterActivityTime = afterActivityTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAuditContent(String auditContent) {
        this.auditContent = auditContent;
    }

    public void setBeforeActivityTime(TimeInfo beforeActivityTime) {
        this.beforeActivityTime = beforeActivityTime;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setGuessDetailUrl(String guessDetailUrl) {
        this.guessDetailUrl = guessDetailUrl;
    }

    public void setGuessId(long guessId) {
        this.guessId = guessId;
    }

    public void setGuessResultEnum(String guessResultEnum) {
        this.guessResultEnum = guessResultEnum;
    }

    public void setGuessTitle(String guessTitle) {
        this.guessTitle = guessTitle;
    }

    public void setNoticeTitleUrl(String noticeTitleUrl) {
        this.noticeTitleUrl = noticeTitleUrl;
    }

    public void setOtherComment(MessageComment otherComment) {
        this.otherComment = otherComment;
    }

    public void setOwnComment(MessageComment ownComment) {
        this.ownComment = ownComment;
    }

    public void setSocialInfoPojo(SocialInfo socialInfoPojo) {
        this.socialInfoPojo = socialInfoPojo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserMsgContentTypeEnum(String userMsgContentTypeEnum) {
        this.userMsgContentTypeEnum = userMsgContentTypeEnum;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
