package com.brimemex.future.marble.moudle.allFuture.share.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx;
import com.gartanex.future.marble.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.allfuture.common.paging.ImageInfo;
import app.share.SharePlatformManager;
import app.share.post.ui.CreatePostFragment2;
import app.share.post.ui.ShareItemClickListener;
import app.webview.bean.PostParams;
import backend.MainLooper;

/** The poster: the activity card with a QR code of the share link, saved to the gallery or shared. */
@RunWith(RobolectricTestRunner.class)
public class PostCreateActivityTest {
    /** The poster of the activity "Lantern fair" with its share link. */
    private static PostCreateActivity openPoster() {
        FeedItemEx item = new FeedItemEx();
        item.id = 7;
        item.title = "Lantern fair";
        item.cellType = "0_a_001";
        item.formatedTimeDesc = "Feb 5 19:00";
        return openPoster(item);
    }

    private static PostCreateActivity openPoster(FeedItemEx item) {
        PostParams share = new PostParams();
        share.setTitle("Lantern fair");
        share.setDesc("On the old town square");
        share.setLink("https://www.sample-portal.example/detail?id=7");
        Intent intent = new Intent().putExtra(PostCreateActivity.ACTIVITY_INFO, item).putExtra(PostCreateActivity.SHARE_DATA, share);

        ActivityController<PostCreateActivity> controller = Robolectric.buildActivity(PostCreateActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void anActivityPosterCarriesTheShareLinkAsQrCodeAndSavesToTheGallery() throws Exception {
        PostCreateActivity activity = openPoster();
        assertEquals("Lantern fair", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://www.sample-portal.example/detail?id=7", decoded);

        RecyclerView panel = activity.findViewById(R.id.share_panel);
        assertEquals(5, panel.getAdapter().getItemCount());
        CreatePostFragment2 page = (CreatePostFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        new ShareItemClickListener(page, Arrays.asList(1, 2, 3, 4, 5)).onItemClick(null, panel.getChildAt(4), 4);
        assertEquals("Poster saved to the gallery", ShadowToast.getTextOfLatestToast());
        assertNotNull(page.createSnapshot());
    }

    @Test
    public void aMatchPosterWhoseGuestHasNoEntryShowsTheHostAlone() throws Exception {
        FeedItemEx item = new FeedItemEx();
        item.id = 8;
        item.title = "Cup final";
        item.cellType = "2tr_a_001";
        item.formatedTimeDesc = "Mar 1 15:00";
        ContentItem hostEntry = new ContentItem();
        hostEntry.itemTitle = "Red Lions";
        hostEntry.cover = new ImageInfo();
        ContentGroup host = new ContentGroup();
        host.itemContentList = Arrays.asList(hostEntry);
        ContentGroup guest = new ContentGroup();
        guest.itemContentList = new ArrayList<>();
        item.customData = Arrays.asList(host, guest);

        PostCreateActivity activity = openPoster(item);
        assertEquals("Red Lions", ((TextView) activity.findViewById(R.id.host_name)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.guest_name)).getText().toString());
    }

    @Test
    public void sharingThePosterToWechatWithoutTheAppShowsTheFailureToast() throws Exception {
        SharePlatformManager.instance = null;
        PostCreateActivity activity = openPoster();
        RecyclerView panel = activity.findViewById(R.id.share_panel);
        View wechat = panel.getChildAt(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wechat.getLeft() + 5, wechat.getTop() + 5, 0));
        }
        // The share answers from ShareAction's coroutine thread; the toast shows on the main thread.
        MainLooper.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(activity.getString(R.string.shareFail), ShadowToast.getTextOfLatestToast());
    }
}
