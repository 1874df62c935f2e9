/*
 * Holds the playback state for one VideoModel: position, buffered position, thumbnail, prepared
 * flag and retry count. Identity rests on videoModel alone, so two holders for models with the
 * same id are equal whatever their state. videoModel must be non-null for equals and hashCode.
 */
package app.player.core;

import android.graphics.Bitmap;

import app.util.text.builder.StringBuilderUtils;

public class VideoDataHolder {
    public int currentPos;
    public int bufferPos;
    public Bitmap thumbnail;
    public boolean prepared;
    public int retryCount = 0;
    public VideoModel videoModel;

    public VideoDataHolder(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    /**
     * Returns all playback state to its starting values and keeps the videoModel.
     */
    public void reset() {
        this.bufferPos = 0;
        this.retryCount = 0;
        this.thumbnail = null;
        this.prepared = false;
        this.currentPos = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoDataHolder) {
            return this.videoModel.equals(((VideoDataHolder) obj).videoModel);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.videoModel.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderUtils.startBuilder("VideoDataHolder{videoModel=");
        builder.append(this.videoModel);
        builder.append(", currentPos=");
        builder.append(this.currentPos);
        builder.append('}');
        // The hex hash comes straight after the closing brace, as in "...currentPos=0}1a2b".
        builder.append(Integer.toHexString(hashCode()));
        return builder.toString();
    }
}
