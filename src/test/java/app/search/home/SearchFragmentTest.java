package app.search.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.city.location.LocationManager2;
import app.city.search.model.item.ActivityItem;
import app.city.search.model.item.ChannelBean;
import app.city.search.model.item.NodeBean;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** The home search, opened from the home search box: the history, the city's results page by page, a result's link. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forget() {
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    private SearchFragment open() throws InterruptedException {
        AllFutureMainActivity activity = backend.openHome(7);
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        home.requireView().findViewById(R.id.tv_search).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof SearchFragment);
        SearchFragment search = (SearchFragment) activity.getTopFragment();
        MainLooper.await(() -> !search.historyList.isEmpty());
        return search;
    }

    @Test
    public void theSearchBoxListsTheCitysResultsPageByPageAndATappedResultOpensItsLink() throws InterruptedException {
        SearchFragment search = open();
        assertEquals(List.of("演唱会", "展览"), search.historyList);
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.ll_history).getVisibility());

        ((SearchLayout) search.requireView().findViewById(R.id.layout_search)).getEditText().setText("演唱会");
        MainLooper.await(() -> !search.dataList.isEmpty());
        assertEquals(View.GONE, search.requireView().findViewById(R.id.ll_history).getVisibility());
        assertEquals(32, search.dataList.size()); // a channel, a node, the first 30 of Beijing's 35 shows
        assertTrue(search.dataList.get(0) instanceof ChannelBean);
        assertTrue(search.dataList.get(1) instanceof NodeBean);
        assertEquals("城市演唱会 第1场", ((ActivityItem) search.dataList.get(2)).getTitle());

        CommonRefreshLayout refresh = search.requireView().findViewById(R.id.refreshLayout);
        MainLooper.await(() -> refresh.getState() == RefreshState.None); // the first page's refresh has closed
        refresh.autoLoadMore();
        MainLooper.await(() -> search.dataList.size() > 32);
        assertEquals(37, search.dataList.size());
        assertEquals(35, search.infoList.size());

        RecyclerView results = search.requireView().findViewById(R.id.search_result);
        results.scrollToPosition(2);
        MainLooper.await(() -> results.findViewHolderForAdapterPosition(2) != null);
        results.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").endsWith("/detail?id=8001&isAnchorComment=0"));
        MainLooper.await(() -> backend.get().find("homeSearchRecords", "name", "演唱会").getLongValue("time") > 2);
        assertTrue(backend.get().find("homeSearchRecords", "name", "演唱会").getLongValue("time") > 2); // saved again, newest
    }

    @Test
    public void clearingTheHistoryAsksFirstThenDeletesItAll() throws InterruptedException {
        SearchFragment search = open();
        search.requireView().findViewById(R.id.icon_delete).performClick();
        MainLooper.await(() -> search.getParentFragmentManager().findFragmentByTag("history delete") != null);
        CommonDialogFragment dialog = (CommonDialogFragment) search.getParentFragmentManager().findFragmentByTag("history delete");
        MainLooper.await(() -> dialog.getView() != null);
        dialog.requireView().findViewById(R.id.btn_confirm).performClick();
        MainLooper.await(() -> backend.get().list("homeSearchRecords").isEmpty());
        assertTrue(backend.get().list("homeSearchRecords").isEmpty());
        assertTrue(search.historyList.isEmpty());
        assertEquals(View.GONE, search.requireView().findViewById(R.id.ll_history).getVisibility());
    }
}
