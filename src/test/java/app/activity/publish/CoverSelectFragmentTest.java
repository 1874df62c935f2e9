package app.activity.publish;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.allfuture.common.paging.ImageInfo;
import backend.BackendRule;

/** The event form's cover page: the server's cover sets are listed, and a tapped cover goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class CoverSelectFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Stands where the event form opens the cover page (request 2000) and keeps what comes back. */
    public static class Opener extends SupportFragment {
        Bundle result;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            if (requestCode == 2000 && resultCode == 1) {
                result = data;
            }
        }
    }

    @Test
    public void aTappedCoverIsHandedBackToTheForm() throws InterruptedException {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        Opener opener = new Opener();
        activity.loadRootFragment(android.R.id.content, opener);
        shadowOf(Looper.getMainLooper()).idle();
        CoverSelectFragment covers = new CoverSelectFragment();
        opener.startForResult(covers, 2000);
        shadowOf(Looper.getMainLooper()).idle();

        // The local-picture row, then each set's header with its covers shown: 1 + (1 + 2) + (1 + 1).
        RecyclerView list = covers.requireView().findViewById(R.id.covers);
        await(() -> list.getAdapter().getItemCount() == 6);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(1001, list.getAdapter().getItemViewType(5));
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ImageInfo cover = (ImageInfo) opener.result.getSerializable("result_img");
        assertEquals("https://img.sample-portal.example/cover/stage.jpg", cover.getUrl());
        assertEquals(720, cover.getHeight());
    }

    @Test
    public void aTappedHeaderArrowFollowsItsNewState() throws InterruptedException {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        CoverSelectFragment covers = new CoverSelectFragment();
        activity.loadRootFragment(android.R.id.content, covers);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = covers.requireView().findViewById(R.id.covers);
        await(() -> list.getAdapter().getItemCount() == 6);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(1000, list.getAdapter().getItemViewType(1));
        View header = list.findViewHolderForAdapterPosition(1).itemView;
        ImageView arrow = header.findViewById(R.id.header_arrow);
        assertEquals(R.drawable.future_general_up_gray, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Collapsed: the covers go and the arrow points down, as a collapsed header is bound.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(R.drawable.future_general_down_gray, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // Expanded again: the arrow points up.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(R.drawable.future_general_up_gray, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
