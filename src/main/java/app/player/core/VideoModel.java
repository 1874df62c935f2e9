/*
 * Describes one playable video by id, stream URL and cover URL, plus title, size, length and a
 * live flag. Equality and hashing use id alone, which lets VideoHolderCache key holders by it. id
 * must be non-null for equals and hashCode.
 */
package app.player.core;

import app.util.text.builder.StringBuilderUtils;

public class VideoModel {
    /**
     * Shared placeholder with id "-". Any model whose id is "-" equals it.
     */
    public static final VideoModel EMPTY = new VideoModel("-", "", "");
    public String title;
    public int width;
    public int height;
    public int videoLength;
    public String id;
    public String videoUrl;
    public String coverUrl;
    public boolean live;

    public VideoModel(String id, String videoUrl, String coverUrl) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoModel) {
            return this.id.equals(((VideoModel) obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.startBuilder("VideoModel{id='");
        StringBuilderUtils.appendValue(builder, this.id, '\'', ", videoUrl='");
        StringBuilderUtils.appendValue(builder, this.videoUrl, '\'', ", coverUrl='");
        StringBuilderUtils.appendValue(builder, this.coverUrl, '\'', ", title='");
        return StringBuilderUtils.appendAndBuild(builder, this.title, '\'', '}');
    }

    /**
     * Sets live as well; the three-argument constructor leaves it false.
     */
    public VideoModel(boolean live, String id, String videoUrl, String coverUrl) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.live = live;
    }
}
