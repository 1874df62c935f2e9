package com.brimemex.future.marble.moudle.allFuture.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import backend.BackendRule;
import backend.MainLooper;

/** The venue info page (started by its intent: nothing in the app opens it) and the artist info page its cards' star chips open. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The titles of a tab's list once it has loaded. */
    private static String titles(List<PurePerformanceListFragment> tabs, int tab) throws InterruptedException {
        PurePerformanceListFragment list = tabs.get(tab);
        MainLooper.await(() -> list.adapter != null && !list.adapter.getData().isEmpty());
        StringBuilder titles = new StringBuilder();
        for (Object row : list.adapter.getData()) {
            titles.append(((ListEntry<ActivityInfo>) row).getItem().getTitle()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void theVenueShowsItsUpcomingAndPastShowsAndAStarChipOpensTheArtistsPage() throws InterruptedException {
        backend.get().insert("performances", JSON.parseObject("{id: 5104, title: 'Laugh gala', channelCode: 'variety', siteId: 301,"
                + " figureIds: [503], actorList: [{id: 503, name: 'Mo Xi'}],"
                + " activityTime: {startTime: '2030-02-01 20:00:00', endTime: '2030-02-01 22:00:00', accuracy: 'MINUTE'}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueInfoActivity.class).putExtra("intent_param_1", 301);
        VenueInfoActivity venue = Robolectric.buildActivity(VenueInfoActivity.class, intent).setup().get();
        MainLooper.await(() -> venue.tvName.getText().length() > 0);
        assertEquals("Grand Theatre", venue.tvName.getText().toString());
        assertEquals("8 Park Lane", venue.tvAddress.getText().toString());
        assertEquals(String.format(venue.getString(R.string.recent_show_count), 3), venue.tvRecentShow.getText().toString());
        assertEquals("Winter symphony;Spring piano recital;Laugh gala;", titles(venue.fragments, 0));
        venue.viewPager.setCurrentItem(1);
        assertEquals("Comedy evening;", titles(venue.fragments, 1));

        venue.viewPager.setCurrentItem(0);
        RecyclerView list = venue.fragments.get(0).performances;
        list.scrollToPosition(2);
        MainLooper.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        RecyclerView stars = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_stars);
        stars.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArtistInfoActivity.class.getName(), opened.getComponent().getClassName());

        ArtistInfoActivity artist = Robolectric.buildActivity(ArtistInfoActivity.class, opened).setup().get();
        MainLooper.await(() -> artist.tvName.getText().length() > 0);
        assertEquals("Mo Xi", artist.tvName.getText().toString());
        assertEquals("Comedian", artist.tvDesc.getText().toString());
        assertEquals("Spring piano recital;Laugh gala;", titles(artist.fragments, 0));
        artist.viewPager.setCurrentItem(1);
        assertEquals("Comedy evening;", titles(artist.fragments, 1));
    }
}
