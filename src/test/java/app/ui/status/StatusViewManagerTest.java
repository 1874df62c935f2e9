package app.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusViewManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View stateView(FrameLayout container, Class<?> type) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (type.isInstance(container.getChildAt(i))) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void switchesBetweenLoadingEmptyErrorAndContent() {
        FrameLayout container = new FrameLayout(context);
        TextView content = new TextView(context);
        container.addView(content);
        List<View> retries = new ArrayList<>();
        StatusViewManager manager = new StatusViewManager(container, retries::add);
        List<String> changes = new ArrayList<>();
        manager.addStatusListener((from, to) -> changes.add(from + ">" + to));

        manager.showLoading();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertTrue(stateView(container, ListLoadingView.class) != null);

        manager.showEmpty();
        assertEquals(null, stateView(container, ListLoadingView.class));
        assertTrue(stateView(container, EmptyView.class) != null);

        manager.showError();
        assertEquals(null, stateView(container, EmptyView.class));
        ErrorView error = (ErrorView) stateView(container, ErrorView.class);
        error.findViewById(R.id.img_errorView_retry).performClick();
        assertEquals(1, retries.size());

        manager.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, container.getChildCount());
        // 0 content, 1 loading, 2 error, 3 empty: the numbers the status analytics reads
        assertEquals(List.of("0>1", "1>3", "3>2", "2>0"), changes);
    }

    @Test
    public void aStateWithoutItsViewLeavesTheContentShown() {
        FrameLayout container = new FrameLayout(context);
        TextView content = new TextView(context);
        container.addView(content);
        StatusViewManager manager = new StatusViewManager(container);
        List<String> changes = new ArrayList<>();
        manager.addStatusListener((from, to) -> changes.add(from + ">" + to));

        manager.showError();

        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(0, manager.status.state);
        assertTrue(changes.isEmpty());
    }
}
