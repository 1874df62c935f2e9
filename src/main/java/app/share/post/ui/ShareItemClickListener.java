/*
 * Handles taps on the share panel. Each tap builds IMAGE share content from the createSnapshot()
 * bitmap, the share data's title and description, and the app logo. It then either hands that
 * content to ShareAction for the platform chosen by the tapped code or, for code 5, saves a
 * snapshot to the device's image store. ShareResultCallback reports share success, and toasts
 * report the save result.
 */
package app.share.post.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.gartanex.future.marble.R;

import app.share.ShareAction;
import app.share.SharePlatform;
import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareMedia;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.webview.bean.PostParams;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareItemClickListener extends ItemClickListener {
    public final CreatePostFragment2 fragment;
    /**
     * Holds the same Integer codes the adapter shows. position indexes into this list, so it must
     * stay in step with the adapter's data.
     */
    public final List<Integer> list;

    public ShareItemClickListener(CreatePostFragment2 createPostFragment2, List<Integer> list2) {
        this.fragment = createPostFragment2;
        this.list = list2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ShareContent.ShareContentBuilder builder = new ShareContent.ShareContentBuilder(ShareContent.ShareType.IMAGE);
        builder.thumbnail = this.fragment.createSnapshot();
        PostParams shareData = this.fragment.getShareData();
        Intrinsics.checkNotNull(shareData);
        // Assigned directly, so a null or empty title passes through, unlike the content, which
        // setContent turns into a space when empty.
        builder.title = shareData.getTitle();
        PostParams shareData2 = this.fragment.getShareData();
        Intrinsics.checkNotNull(shareData2);
        builder.setContent(shareData2.getDesc());
        Bitmap logo = ResourceUtils.loadBitmap(R.drawable.app_logo);
        builder.media = new ShareMedia(logo, null, 0);
        // The content is built on every tap, including code 5, where it goes unused.
        ShareContent build = builder.build();
        ShareResultCallback shareResultCallback = new ShareResultCallback();
        ShareAction shareAction = new ShareAction(build);
        shareAction.setShareListener(shareResultCallback);
        Object obj = this.list.get(position);
        int intValue = ((Number) obj).intValue();
        // Codes 1 to 4 map to WEIXIN_CIRCLE, WECHAT, QQ and SINA_WB; any code other than 1 to 5
        // does nothing further.
        if (intValue == 1) {
            shareAction.platform = SharePlatform.WEIXIN_CIRCLE;
            shareAction.share();
        } else if (intValue == 2) {
            shareAction.platform = SharePlatform.WECHAT;
            shareAction.share();
        } else if (intValue == 3) {
            shareAction.platform = SharePlatform.QQ;
            shareAction.share();
        } else if (intValue == 4) {
            shareAction.platform = SharePlatform.SINA_WB;
            shareAction.share();
        } else if (intValue == 5) {
            try {
                // The name has the form post_<millis>.png and serves as both the image title and
                // its description.
                String title = "post_" + System.currentTimeMillis() + ".png";
                Activity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // A second snapshot is taken for saving. insertImage returns null when the insert
                // fails, and any thrown exception also ends in the failure toast.
                if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), this.fragment.createSnapshot(), title, title) == null) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.save_post_failure));
                } else {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.save_post_success));
                }
            } catch (Exception unused) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.save_post_failure));
            }
        }
    }
}
