package app.allfuture.mine.published;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendRule;

/** My published activities: a card slides open by a swipe, only then its delete button asks and deletes the activity. */
@RunWith(RobolectricTestRunner.class)
public class PublishedActivityFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private SupportActivity host;
    private RecyclerView list;

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private CommonDialogFragment tapAndFindDialog(View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        touch(MotionEvent.ACTION_DOWN, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return (CommonDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aCardSwipedOpenIsDeletedOnConfirm() throws InterruptedException {
        backend.signIn(1001);
        // A link host, as the app's are: a tap on the closed card opens the card's link.
        host = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        host.loadRootFragment(android.R.id.content, new PublishedActivityFragment());
        host.getSupportFragmentManager().executePendingTransactions();
        list = host.findViewById(R.id.rv_data);
        await(() -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Book Swap", ((TextView) row.findViewById(R.id.tv_activity_title)).getText().toString());
        View delete = row.findViewById(R.id.btn_delete);
        assertFalse(delete.isEnabled());
        assertNull(tapAndFindDialog(delete));

        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float y = at[1] + row.getHeight() / 2f;
        float x = at[0] + row.getWidth() - 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, x - step * 20, y);
        }
        touch(MotionEvent.ACTION_UP, x - 200, y);
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        View edit = row.findViewById(R.id.edit_frame);
        assertEquals(-edit.getWidth(), (int) row.findViewById(R.id.card_frame).getTranslationX());
        assertTrue(delete.isEnabled());

        tapAndFindDialog(delete).requireView().findViewById(R.id.btn_confirm).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(backend.get().find("publishedActivities", "id", 7003));
    }
}
