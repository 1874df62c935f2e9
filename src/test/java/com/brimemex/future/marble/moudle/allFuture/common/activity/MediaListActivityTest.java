package com.brimemex.future.marble.moudle.allFuture.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.List;

import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView;
import com.gartanex.future.marble.R;

import app.allfuture.common.paging.MediaItem;
import app.player.core.VideoPlayerController;
import backend.BackendRule;
import backend.MainLooper;

/** An event's pictures and videos: the paged list from the backend, then the full-screen pager of them. */
@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static MediaListActivity openList() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaListActivity.class)
                .putExtra("intent_param_1", 28111);
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
        MainLooper.await(() -> list.adapter.getData().size() == 3);
        return list;
    }

    /** The full-screen pages of the media, opened on the video (the second), as a tap on it in the list opens them. */
    private static MediaWatchActivity watchVideo(Context list, List<MediaItem> media) {
        Intent watch = new Intent(list, MediaWatchActivity.class)
                .putExtra("intent_param_1", (Serializable) media)
                .putExtra("intent_param_2", 1);
        // The video page's player watches the network: a Wi-Fi connection, as the device would report it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        MediaWatchActivity viewer = Robolectric.buildActivity(MediaWatchActivity.class, watch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void listsTheEventsMediaAndPagesThemFullScreen() throws Exception {
        MediaListActivity list = openList();
        assertEquals("Photos and videos", list.topbar.getTv_mainTitle().getText().toString());
        assertEquals(7002, list.adapter.getData().get(1).getId());

        MediaWatchActivity viewer = watchVideo(list, list.adapter.getData());
        assertEquals(3, viewer.adapter.getItemCount());
        assertEquals(1, viewer.adapter.itemType);
        assertEquals(0, viewer.adapter.getItemViewType(0));
        assertEquals(1, viewer.adapter.getItemViewType(1));
    }

    @Test
    public void loadsEachFurtherPageAsTheListIsPulledOn() throws Exception {
        // 40 more pictures of the event: with the seeded three, pages of 20, 20 and 3
        for (int i = 0; i < 40; i++) {
            JSONObject image = new JSONObject();
            image.put("url", "/files/media/stage.jpg");
            JSONObject item = new JSONObject();
            item.put("activityId", 28111);
            item.put("type", "IMAGE");
            item.put("userName", "Lin");
            item.put("image", image);
            backend.get().insert("eventMedia", item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaListActivity.class)
                .putExtra("intent_param_1", 28111);
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
        MainLooper.await(() -> list.adapter.getData().size() == 20);

        list.refreshLayout.autoLoadMore();
        MainLooper.await(() -> list.adapter.getData().size() == 40);
        MainLooper.await(() -> list.refreshLayout.getState() == RefreshState.None); // the second page's load has closed
        list.refreshLayout.autoLoadMore();
        MainLooper.await(() -> list.adapter.getData().size() == 43);
        assertEquals(43, list.adapter.getData().size());
    }

    @Test
    public void theVideoPagePlaysTheServedVideoPausesAndSeeks() throws Exception {
        MediaListActivity list = openList();
        NormalVideoControlView controls = watchVideo(list, list.adapter.getData()).findViewById(R.id.videoControlView);
        VideoPlayerController player = VideoPlayerController.getInstance();
        MainLooper.await(() -> player.isInState(2));
        assertEquals(4000, player.getDuration());

        controls.findViewById(R.id.img_play_small).performClick();
        assertTrue(player.isInState(5));
        player.seekToPosition(controls, 3000); // as the seek bar's drag ends at 75%
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, player.getPlayerPosition());
        controls.findViewById(R.id.img_play_small).performClick();
        assertTrue(player.isInState(2));
        MainLooper.await(() -> player.isInState(6));
        assertEquals(View.VISIBLE, controls.findViewById(R.id.img_replay).getVisibility());
    }

    @Test
    public void aVideoReadThatStallsEndsInTheErrorText() throws Exception {
        MediaListActivity list = openList();
        List<MediaItem> media = list.adapter.getData();
        // an address on the backend's plain http port, which the page asks for at https
        media.get(1).getVideo().url = backend.get().url() + "/files/media/encore.mp4";
        NormalVideoControlView controls = watchVideo(list, media).findViewById(R.id.videoControlView);
        MainLooper.await(() -> controls.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, controls.errorText.getVisibility());
        assertTrue(VideoPlayerController.getInstance().isInState(9));
    }
}
