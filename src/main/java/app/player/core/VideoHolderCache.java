/*
 * Hands out VideoDataHolder instances keyed by VideoModel, so the key's equals and hashCode, which
 * use the id, decide which holder is reused.
 */
package app.player.core;

import java.util.HashMap;
import java.util.Map;

public class VideoHolderCache {
    public Map<VideoModel, VideoDataHolder> holders = new HashMap<>();

    public VideoDataHolder getOrCreate(VideoModel videoModel, boolean store) {
        VideoDataHolder videoDataHolder = this.holders.get(videoModel);
        if (videoDataHolder != null) {
            return videoDataHolder;
        }
        VideoDataHolder newHolder = new VideoDataHolder(videoModel);
        // With store false, the new holder is not kept, so each such call returns a fresh instance
        // until a storing call caches one.
        if (store) {
            this.holders.put(videoModel, newHolder);
        }
        return newHolder;
    }
}
