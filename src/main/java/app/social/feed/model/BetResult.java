/*
 * Result body of the bet endpoint: a success flag, a coin count and a SocialFeedInfo, each held in
 * a public field and also reachable through matching getters and setters.
 */
package app.social.feed.model;

public class BetResult {
    public boolean success;
    public SocialFeedInfo socialFeedInfoVO;
    public long coinCount;

    public long getCoinCount() {
        return coinCount;
    }

    public SocialFeedInfo getSocialFeedInfoVO() {
        return socialFeedInfoVO;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCoinCount(long coinCount) {
        this.coinCount = coinCount;
    }

    public void setSocialFeedInfoVO(SocialFeedInfo socialFeedInfoVO) {
        this.socialFeedInfoVO = socialFeedInfoVO;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
