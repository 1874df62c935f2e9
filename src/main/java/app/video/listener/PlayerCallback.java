/*
 * Callbacks a player sends to observers about preparation, start, pause, resume, stop, completion,
 * errors, progress and a switch to another video.
 */
package app.video.listener;

import app.player.core.VideoModel;

public interface PlayerCallback {
    void onCompletion();

    void onPrepared();

    void onProgress(int position, int duration, int buffered);

    void onResume();

    void onVideoChanged(VideoModel videoModel);

    void onStart();

    void onStop();

    void onError();

    void onPause();
}
