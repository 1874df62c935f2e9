package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareMedia;

@RunWith(RobolectricTestRunner.class)
public class SharePopupBuilderTest {
    private ShareAction detailShare() {
        ShareContent.ShareContentBuilder builder = new ShareContent.ShareContentBuilder(ShareContent.ShareType.WEB);
        builder.title = "Lantern fair";
        builder.link = "https://www.sample-portal.example/detail?id=7";
        builder.media = new ShareMedia(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null, 1);
        return new ShareAction(builder.build());
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void anActivityDetailSheetListsThePosterFirstAndCopiesTheLink() {
        Activity host = Robolectric.buildActivity(EmptyActivity.class).setup().get();

        new SharePopupBuilder(host).addEntries(detailShare(), "activity", "detail", "activitydetail").show();

        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView grid = content.findViewById(R.id.container_share);
        assertEquals(List.of("Create post", "WeChat", "WeChat Moments", "Weibo", "QQ", "QQ Zone", "Copy link"), titles(grid));
        assertEquals(View.GONE, content.findViewById(R.id.scrollView_other).getVisibility());

        grid.getChildAt(6).performClick();

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.sample-portal.example/detail?id=7", clipboard.getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    }
}
