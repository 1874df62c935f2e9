/*
 * Describes one entry of a user news feed and is the item type that UserApi's getUserNews and
 * getNewsList return inside PageData. It pairs a news type string and a creation time with the
 * poster's avatar and name and with two nested content objects. All of these are kept as raw
 * strings or objects behind plain accessors, with no conversion.
 */
package app.user.bean;

public class NewsItem {
        /**
         * This status is held as a String, unlike the int activeStatus on PostContent, so
         * comparing the two needs a conversion.
         */
        public String activeStatus;
        /**
         * The creation time is kept as the raw text received, and nothing in this class parses it.
         */
        public String createTime;
        public FeedContent newsBizContent;
        public ShareContent newsContent;
        public String newsType;
        public UserAvatarName userAvatarName;

        public String getActiveStatus() {
                return activeStatus;
        }

        public String getCreateTime() {
                return createTime;
        }

        public FeedContent getNewsBizContent() {
                return newsBizContent;
        }

        public ShareContent getNewsContent() {
                return newsContent;
        }

        public String getNewsType() {
                return newsType;
        }

        public UserAvatarName getUserAvatarName() {
                return userAvatarName;
        }

        public void setActiveStatus(String activeStatus) {
                this.activeStatus = activeStatus;
        }

        public void setCreateTime(String createTime) {
                this.createTime = createTime;
        }

        public void setNewsBizContent(FeedContent newsBizContent) {
                this.newsBizContent = newsBizContent;
        }

        public void setNewsContent(ShareContent newsContent) {
                this.newsContent = newsContent;
        }

        public void setNewsType(String newsType) {
                this.newsType = newsType;
        }

        public void setUserAvatarName(UserAvatarName userAvatarName) {
                this.userAvatarName = userAvatarName;
        }

}
