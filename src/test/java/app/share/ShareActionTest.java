package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareMedia;
import app.share.wechat.WechatShareChannel;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    private final List<String> outcomes = new ArrayList<>();
    private final ShareListener listener = new ShareListener() {
        @Override
        public void onCancel(SharePlatform platform) {
            outcomes.add("cancel " + platform);
        }

        @Override
        public void onError(SharePlatform platform, Throwable error) {
            outcomes.add("error " + platform);
        }

        @Override
        public void onNotInstalled(SharePlatform platform) {
            outcomes.add("not installed " + platform);
        }

        @Override
        public void onSuccess(SharePlatform platform) {
            outcomes.add("success " + platform);
        }
    };
    private Activity host;

    @Before
    public void openAScreen() {
        SharePlatformManager.instance = null;
        host = Robolectric.buildActivity(EmptyActivity.class).setup().get();
    }

    private ShareAction webShare(SharePlatform platform) {
        ShareContent.ShareContentBuilder builder = new ShareContent.ShareContentBuilder(ShareContent.ShareType.WEB);
        builder.title = "Lantern fair";
        builder.setContent("Saturday at the river");
        builder.link = "https://www.sample-portal.example/detail?id=7";
        builder.media = new ShareMedia(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, 1);
        ShareAction action = new ShareAction(builder.build()).setShareListener(listener);
        action.platform = platform;
        return action;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "9.0.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aWeiboShareGoesToTheWeiboAppAndItsAnswerReachesTheListener() throws Exception {
        install("com.sina.weibo");
        ShadowActivity screen = shadowOf(host);

        webShare(SharePlatform.SINA_WB).share();
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult sent = screen.getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        assertTrue(sent.intent.getStringExtra("_weibo_message_text").contains("Saturday at the river"));
        Intent answer = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").putExtra("_weibo_resp_errcode", 0);
        screen.receiveResult(sent.intent, Activity.RESULT_OK, answer);

        assertEquals(List.of("success SINA_WB"), outcomes);
    }

    @Test
    public void aQqShareWithoutTheQqAppIsReportedAsNotInstalled() throws Exception {
        webShare(SharePlatform.QQ).share();
        waitFor(() -> !outcomes.isEmpty());

        assertEquals(List.of("not installed QQ"), outcomes);
    }

    @Test
    public void aWechatShareIsAnsweredThroughWxBaseActivity() throws Exception {
        // No WeChat app is here, so the share is handed to the channel as ShareAction would once
        // it had the picture; WeChat's answer then comes back through WXBaseActivity.
        WechatShareChannel channel = (WechatShareChannel) SharePlatformManager.getInstance().getPlatformHandler(SharePlatform.WECHAT);
        channel.init(host);
        ShareContent content = webShare(SharePlatform.WECHAT).shareMedia;
        content.image = content.media.bitmap;
        channel.shareMedia(content, listener);
        outcomes.clear();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = WechatShareChannel.transactionId;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXBaseActivity.class).setup().get().onResp(resp);

        assertEquals(List.of("success WECHAT"), outcomes);
    }

    @Test
    public void aSecondShareOfTheSamePictureStillAnswersOnTheMainThread() throws Exception {
        // The page's picture, which the first share puts into Glide's memory cache.
        File picture = new File(host.getCacheDir(), "page.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        for (int i = 1; i <= 2; i++) {
            ShareAction action = webShare(SharePlatform.WECHAT).setShareListener(new DefaultShareListener());
            action.shareMedia.media = new ShareMedia(null, picture.getPath(), 1);
            action.share();
            int shown = i;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
        }

        // No WeChat app is here: each share ends in the default listener's toast, shown on the main thread.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(host.getString(com.gartanex.future.marble.R.string.shareFail), ShadowToast.getTextOfLatestToast());
    }
}
