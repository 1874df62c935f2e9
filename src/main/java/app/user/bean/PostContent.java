/*
 * Carries the content of one post card, which may reference an article, an activity, a circle, a
 * digital-person card, a tag and media. Most members are plain getters and setters over public
 * fields. The image and video getters are the exception, because they normalize the stored address
 * on every read: the setters store the raw string, and getImageUrl and getVideoUrl add an https:
 * scheme when the value does not start with http. The numeric ids are primitive long, so an id
 * that was never set reads as 0.
 */
package app.user.bean;

import java.util.List;

public class PostContent {
        /**
         * 文章内容
         */
        public String articleContent;
        /**
         * 活动id
         */
        public long activityId;
        /**
         * 活动标题
         */
        public String activityTitle;
        /**
         * 文章id
         */
        public long articleId;
        /**
         * 文章标题
         */
        public String articleTitle;
        /**
         * 圈子名称
         */
        public String circleTitle;
        /**
         * 数字人卡片id
         */
        public long guessId;
        /**
         * 数字人卡片标题
         */
        public String guessTitle;
        /**
         * 图片地址
         */
        public String imageUrl;
        /**
         * Unlike imageUrl and videoUrl, postUrl gets no scheme added, and getPostUrl returns it
         * exactly as stored.
         */
        public String postUrl;
        /**
         * 标签名称
         */
        public String tagName;
        /**
         * 视频地址
         */
        public String videoUrl;

        /**
         * 活动状态
         */
        public int activeStatus;

        /**
         * 文章所属圈子
         */
        public List<CircleInfo> circles;

        public long getActivityId() {
                return activityId;
        }

        public String getActivityTitle() {
                return activityTitle;
        }

        public String getArticleContent() {
                return articleContent;
        }

        public long getArticleId() {
                return articleId;
        }

        public String getArticleTitle() {
                return articleTitle;
        }

        public String getCircleTitle() {
                return circleTitle;
        }

        /**
         * Returns the stored circle list itself, or null if no list was set.
         */
        public List<CircleInfo> getCircles() {
                return circles;
        }

        public long getGuessId() {
                return guessId;
        }

        public String getGuessTitle() {
                return guessTitle;
        }

        public String getImageUrl() {
                if (imageUrl == null) {
                        return null;
                } else {
                        return imageUrl.startsWith("http") ? imageUrl : (new StringBuilder()).append("https:").append(imageUrl).toString();
                }
        }

        public String getPostUrl() {
                return postUrl;
        }

        public String getTagName() {
                return tagName;
        }

        public String getVideoUrl() {
                if (videoUrl == null) {
                        return null;
                } else {
                        return videoUrl.startsWith("http") ? videoUrl : (new StringBuilder()).append("https:").append(videoUrl).toString();
                }
        }

        public void setActivityId(long activityId) {
                this.activityId = activityId;
        }

        public void setActivityTitle(String activityTitle) {
                this.activityTitle = activityTitle;
        }

        public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
        }

        public void setArticleId(long articleId) {
                this.articleId = articleId;
        }

        public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
        }

        public void setCircleTitle(String circleTitle) {
                this.circleTitle = circleTitle;
        }

        public void setCircles(List<CircleInfo> circles) {
                this.circles = circles;
        }

        public void setGuessId(long guessId) {
                this.guessId = guessId;
        }

        public void setGuessTitle(String guessTitle) {
                this.guessTitle = guessTitle;
        }

        /**
         * Stores the address unchanged, because the https: prefix is added only when the address
         * is read back, and so the public field may still hold the raw form.
         */
        public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
        }

        public void setPostUrl(String postUrl) {
                this.postUrl = postUrl;
        }

        public void setTagName(String tagName) {
                this.tagName = tagName;
        }

        public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
        }

}
