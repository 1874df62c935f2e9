package com.brimemex.future.marble.moudle.allFuture.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

import backend.BackendRule;
import backend.MainLooper;

/** An event's pictures and videos: the paged list from the backend, then the full-screen pager of them. */
@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void listsTheEventsMediaAndPagesThemFullScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaListActivity.class)
                .putExtra("intent_param_1", 28111);
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
        MainLooper.await(() -> list.adapter.getData().size() == 3);
        assertEquals("Photos and videos", list.topbar.getTv_mainTitle().getText().toString());
        assertEquals(7002, list.adapter.getData().get(1).getId());

        Intent watch = new Intent(list, MediaWatchActivity.class)
                .putExtra("intent_param_1", (Serializable) list.adapter.getData())
                .putExtra("intent_param_2", 1);
        // The video page's player watches the network: a Wi-Fi connection, as the device would report it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        MediaWatchActivity viewer = Robolectric.buildActivity(MediaWatchActivity.class, watch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, viewer.adapter.getItemCount());
        assertEquals(1, viewer.adapter.itemType);
        assertEquals(0, viewer.adapter.getItemViewType(0));
        assertEquals(1, viewer.adapter.getItemViewType(1));
    }
}
