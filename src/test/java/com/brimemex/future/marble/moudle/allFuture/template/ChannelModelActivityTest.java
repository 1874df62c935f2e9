package com.brimemex.future.marble.moudle.allFuture.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.ChannelHelperKt;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.city.location.LocationManager2;
import app.dialog.filter.YearMonthPickerFragment;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** A channel page: the layout code picks the list fragment, which shows the channel's cards; the channel's dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class ChannelModelActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static ChannelModelActivity open(String layout) {
        EmptyActivity caller = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        Channel channel = ChannelHelperKt.generateDefaultChannelInfo("show", FeedDefaultConfigKt.DEFAULT_FEED_SOURCE + "?channelCode=show");
        channel.setType(layout);
        channel.getFeeds().getStyle().setLayout("list_category_001");
        ChannelModelActivity.actionStart(caller, channel);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelModelActivity.class, intent).setup().get();
    }

    /** The ids of the channel page's cards, once they and the channels dialog have come. */
    private static List<Long> cardIds(ChannelModelActivity page) throws InterruptedException {
        CategoryChannelFragment list = page.findFragment(CategoryChannelFragment.class);
        MainLooper.await(() -> list.categoryChannelFeedAdapter != null && !list.categoryChannelFeedAdapter.getData().isEmpty()
                && page.findFragment(AllFutureDialogFragment.class) != null);
        List<Long> ids = new ArrayList<>();
        list.categoryChannelFeedAdapter.getData().forEach(w -> { if (w.getItemType() == 1) ids.add(w.getItem().getId()); });
        return ids;
    }

    @Test
    public void theListLayoutShowsTheChannelsCardsAndTheChannelsDialogOpens() throws Exception {
        ChannelModelActivity page = open("list_category_001");
        assertEquals(List.of(4002L, 4001L, 4003L), cardIds(page));
        assertTrue(page.findFragment(AllFutureDialogFragment.class) != null);
    }

    /** From the home tab, which keeps the user's channels, a /templateChannel link opens that channel's page with its cards. */
    @Test
    public void theChannelLinkFromTheHomeTabOpensTheChannelsCards() throws Exception {
        backend.get().insert("homeChannels", JSON.parseObject("{id: 407, group: 'other', name: 'Shows', code: 'show', positionType: 'channel'}"));
        backend.openHome(7);

        SchemeHandler.getInstance().handleLink("allfuturelocal://app/templateChannel?channelCode=show", true, SchemeHandler.FROM_HOMEPAGE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChannelModelActivity page = Robolectric.buildActivity(ChannelModelActivity.class, intent).setup().get();
        assertEquals(List.of(4002L, 4001L, 4003L), cardIds(page));
        assertEquals("Shows", page.channelInfo.getName());
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    private static boolean laidOut(RecyclerView list, int rows) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount() == rows;
    }

    /** Confirm saves only once a gender and a birth month are chosen; the saved age comes back on the next read of the dialog. */
    @Test
    public void theDialogSavesTheChosenGenderAndAgeAndTheNextReadReturnsThem() throws Exception {
        ChannelModelActivity page = open("list_category_001");
        MainLooper.await(() -> page.findFragment(AllFutureDialogFragment.class) != null
                && page.findFragment(AllFutureDialogFragment.class).getView() != null);
        AllFutureDialogFragment dialog = page.findFragment(AllFutureDialogFragment.class);
        RecyclerView rows = dialog.requireView().findViewById(R.id.rv_field_items);
        MainLooper.await(() -> laidOut(rows, 2));
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.girl_group).performClick();
        View confirm = dialog.requireView().findViewById(R.id.tv_confirm);
        confirm.performClick(); // no age yet: nothing is saved
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_date).performClick();
        MainLooper.await(() -> dialog.getChildFragmentManager().findFragmentById(R.id.container) != null);
        YearMonthPickerFragment picker = (YearMonthPickerFragment) dialog.getChildFragmentManager().findFragmentById(R.id.container);
        MainLooper.await(() -> picker.getView() != null && !((WheelPicker) picker.requireView().findViewById(R.id.picker_year)).getData().isEmpty());
        ((WheelPicker) picker.requireView().findViewById(R.id.picker_year)).setSelectedItemPosition(10, false);
        ((WheelPicker) picker.requireView().findViewById(R.id.picker_month)).setSelectedItemPosition(0, false); // January
        picker.requireView().findViewById(R.id.confirm).performClick();
        MainLooper.settle();
        assertEquals(0, backend.get().find("filterDialogs", "channelCode", "show").getJSONArray("chosenValue").size());

        confirm.performClick();
        MainLooper.await(() -> !backend.get().find("filterDialogs", "channelCode", "show").getJSONArray("chosenValue").isEmpty());
        String month = (Calendar.getInstance().get(Calendar.YEAR) - 8) + "-01-01";
        assertEquals(List.of("FEMALE", month), backend.get().find("filterDialogs", "channelCode", "show")
                .getJSONArray("chosenValue").stream().map(o -> ((com.alibaba.fastjson.JSONObject) o).getString("option")).toList());
        ChannelModelActivity again = open("list_category_001");
        MainLooper.await(() -> month.equals(again.sharedViewModel.getPresetAge()));
        assertEquals(month, again.sharedViewModel.getPresetAge());
    }

    @Test
    public void layoutCodeFourPicksItsFragmentAndAChannelWithoutLayoutCloses() {
        assertTrue(open("list_category_004").findFragment(CategoryChannelFragment4.class) != null);
        assertTrue(open(null).isFinishing());
    }
}
