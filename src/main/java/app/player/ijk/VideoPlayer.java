/*
 * Builds and configures an IjkMediaPlayer for a given URL, and sets its volume for mute and
 * unmute. Each setDataSource call releases any existing player and replaces it with a new one, so
 * mediaPlayer always refers to the player for the latest source. Android resource URIs are opened
 * through the application's content resolver and wrapped in an AssetDataSource. Every other
 * string, including an empty one, goes straight to the player.
 */
package app.player.ijk;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.brimemex.future.marble.MyApplication;

import app.main.base.core.module.video.support.AssetDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayer implements VideoPlayerApi {
    public IjkMediaPlayer mediaPlayer;
    public Surface surface;

    public void setDataSource(final String url) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The previous player is released before the new one is built, so a caller holding the old
        // reference must not use it again.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Every native invoke event is acknowledged with true and otherwise ignored.
        mediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                return true;
            }
        });

        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Only the android.resource scheme takes the descriptor path; http, file and other
                // schemes use the plain string overload.
                if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                    AssetDataSource dataSource = null;
                    try {
                        ContentResolver contentResolver = 
                                MyApplication.appContext.getContentResolver();
                        AssetFileDescriptor assetFileDescriptor = 
                                contentResolver.openAssetFileDescriptor(uri, "r");
                        dataSource = new AssetDataSource(assetFileDescriptor);
                    } catch (FileNotFoundException e) {
                        // FileNotFoundException is an IOException, so this rethrow lands in the
                        // outer catch. The stack trace is printed, and neither the data source nor
                        // the options below are applied.
                        throw e;
                    }
                    mediaPlayer.setDataSource(dataSource);
                } else {
                    mediaPlayer.setDataSource(url);
                }
            } else {
                mediaPlayer.setDataSource(url);
            }
            // These settings run only after a data source was accepted; any IOException skips all
            // of them.
            mediaPlayer.setLooping(false);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            IjkMediaPlayer.native_setLogLevel(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mute sets both channels to 0 and unmute sets both to 1. Before the first setDataSource there
     * is no player, and the call does nothing.
     */
    public void setMuted(boolean muted) {
        if (mediaPlayer != null) {
            if (muted) {
                mediaPlayer.setVolume( 0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
        }
    }
}
