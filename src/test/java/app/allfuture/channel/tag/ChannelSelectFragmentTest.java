package app.allfuture.channel.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.tag.CommonTag;
import backend.BackendRule;

/** The tag picker for posts: recommendations, type-ahead, a new tag, the 10-tag limit, the result. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSelectFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The page that opens the picker for a result, as the publish pages do. */
    public static class CallerFragment extends SupportFragment {
        int resultCode;
        Bundle data;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private CallerFragment caller;

    @Before
    public void openCaller() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        caller = new CallerFragment();
        activity.loadRootFragment(android.R.id.content, caller);
    }

    private ChannelSelectFragment open(CommonTag tagInfo, List<CommonTag> preSelected) {
        ChannelSelectFragment picker = ChannelSelectFragment.Companion.newInstance(tagInfo, preSelected);
        caller.startForResult(picker, 7);
        ShadowLooper.idleMainLooper();
        return picker;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ViewGroup tags(ChannelSelectFragment picker, int id) {
        return picker.requireView().findViewById(id);
    }

    private static String text(ViewGroup tags, int i) {
        return ((TextView) tags.getChildAt(i)).getText().toString();
    }

    private static CommonTag tag(long id, String name) {
        CommonTag tag = new CommonTag();
        tag.id = id;
        tag.name = name;
        return tag;
    }

    @Test
    public void picksRecommendedAndNewTagsAndHandsThemBack() throws Exception {
        ChannelSelectFragment picker = open(tag(601, "Live concerts"), null);
        ViewGroup recommended = tags(picker, R.id.recommend_tags);
        waitFor(() -> recommended.getChildCount() == 2);
        assertEquals("Music festivals", text(recommended, 0));
        assertEquals("Jazz clubs", text(recommended, 1));

        recommended.getChildAt(1).performClick();
        ViewGroup checked = tags(picker, R.id.checked_tags);
        assertEquals(2, checked.getChildCount());
        assertEquals("Jazz clubs", text(checked, 1));

        // a name the backend does not know is offered first and saved as a new tag when tapped
        ((EditText) picker.requireView().findViewById(R.id.et_search)).setText("Street food");
        ViewGroup results = tags(picker, R.id.result_tag);
        assertEquals("Street food", text(results, 0));
        results.getChildAt(0).performClick();
        waitFor(() -> checked.getChildCount() == 3);
        assertNotNull(backend.get().find("homeTopics", "name", "Street food"));

        picker.requireView().findViewById(R.id.text_topbar_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, caller.resultCode);
        JSONArray result = JSON.parseArray(caller.data.getString("intent_param_result"));
        assertEquals(3, result.size());
        assertEquals("Street food", result.getJSONObject(2).getString("name"));
        assertEquals(backend.get().find("homeTopics", "name", "Street food").getLongValue("id"),
                result.getJSONObject(2).getLongValue("id"));
    }

    @Test
    public void typeAheadListsTheTagsHoldingTheText() throws Exception {
        ChannelSelectFragment picker = open(null, null);
        ((EditText) picker.requireView().findViewById(R.id.et_search)).setText("jazz");
        ViewGroup results = tags(picker, R.id.result_tag);
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("jazz", text(results, 0));
        assertEquals("Jazz clubs", text(results, 1));
    }

    @Test
    public void anEleventhTagIsRefused() throws Exception {
        List<CommonTag> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ten.add(tag(900 + i, "Tag " + i));
        }
        ChannelSelectFragment picker = open(null, ten);
        ViewGroup recommended = tags(picker, R.id.recommend_tags);
        waitFor(() -> recommended.getChildCount() > 0);

        recommended.getChildAt(0).performClick();
        assertEquals(10, tags(picker, R.id.checked_tags).getChildCount());
        assertEquals(picker.getString(R.string.channel_tag_too_many), ShadowToast.getTextOfLatestToast());
    }
}
