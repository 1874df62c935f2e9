package com.brimemex.future.marble.moudle.allFuture.awardceremony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/** The award history: opened by a native-with-json link, each past ceremony opens its own link. */
@RunWith(RobolectricTestRunner.class)
public class AwardCeremonyHistoryActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theAwardReviewLinkListsThePastCeremoniesThatOpenTheirLinks() {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        String ceremonies = "[{\"id\":9001,\"title\":\"Awards 2025\",\"summary\":\"Held at the arena\","
                + "\"action\":\"allfuturelocal://app/venue?id=801\"},{\"id\":9002,\"title\":\"Awards 2024\",\"summary\":\"\"}]";
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/nativewithjson?type=awardReview&title=Awards&jsonString="
                + Uri.encode(ceremonies), true, SchemeHandler.FROM_OTHERS));
        Intent intent = next();
        assertEquals(AwardCeremonyHistoryActivity.class.getName(), intent.getComponent().getClassName());

        AwardCeremonyHistoryActivity activity = Robolectric.buildActivity(AwardCeremonyHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.rvData;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        assertEquals(activity.getString(R.string.history_look_back), activity.topbar.getTv_mainTitle().getText().toString());
        View first = list.getChildAt(0);
        assertEquals("Awards 2025", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Held at the arena", ((TextView) first.findViewById(R.id.content)).getText().toString());

        first.performClick();
        Intent opened = next();
        assertEquals(NoAvatarSingleNodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(801L, opened.getLongExtra("intent_param_2", -1));
    }
}
