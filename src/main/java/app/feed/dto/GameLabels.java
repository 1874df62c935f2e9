/*
 * Groups a game's label data: a badge, untyped categories and typed tags, each exposed as a public
 * field with plain accessors. The nested Badge carries a shape, a source type and a list of font
 * styles, and Tag pairs an int id with a name.
 */
package app.feed.dto;

import java.util.List;

public class GameLabels {

    public Badge badge;
    /**
     * Elements are plain Object, so callers must inspect or cast each one.
     */
    public List<Object> categories;
    public List<Tag> tags;

    public Badge getBadge() {
        return badge;
    }

    public List<Object> getCategories() {
        return categories;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    public void setCategories(List<Object> categories) {
        this.categories = categories;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public static class Badge {

        /**
         * A list of untyped font styles, whereas GameFeed's BadgeInfo holds a single typed
         * BadgeFont.
         */
        public List<Object> fontStyles;
        public ShapeStyle shapeStyle;
        /**
         * Free-form string; no set of allowed values is enforced here.
         */
        public String sourceType;

        public List<Object> getFontStyles() {
            return fontStyles;
        }

        public ShapeStyle getShapeStyle() {
            return shapeStyle;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setFontStyles(List<Object> fontStyles) {
            this.fontStyles = fontStyles;
        }

        public void setShapeStyle(ShapeStyle shapeStyle) {
            this.shapeStyle = shapeStyle;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public static class ShapeStyle {

            public int borderRadius;
            public String name;

            public int getBorderRadius() {
                return borderRadius;
            }

            public String getName() {
                return name;
            }

            public void setBorderRadius(int borderRadius) {
                this.borderRadius = borderRadius;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Matches GameFeed.GameFeedItem.GameTag field for field, but is a separate type.
     */
    public static class Tag {

        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
