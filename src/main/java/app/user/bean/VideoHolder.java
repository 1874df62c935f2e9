/*
 * Wraps one VideoModel, given at construction, in a public mutable field.
 */
package app.user.bean;

import app.player.core.VideoModel;

public class VideoHolder {
    public VideoModel videoModel;

    public VideoHolder(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

}
