/*
 * Web bridge that turns a share event from page script into a share request for the hosting
 * screen. The event parameter is cast to PostParams and passed, with the web fragment, to the
 * parent fragment if it implements ShareHost. Otherwise it goes to the fragment's activity if that
 * implements ShareHost. With neither, the event is dropped, and in all cases the callback is not
 * invoked here. buildShareObject maps the same params into web-type share content.
 */
package app.article;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareMedia;
import app.webview.bean.PostParams;
import app.webview.callback.WebPageFragment;
import app.webview.jsbridge.BaseH5Bridge;
import kotlin.jvm.functions.Function1;

public class H5ShareBridge extends BaseH5Bridge<PostParams> {
    /**
     * This is the same fragment given to the base bridge, kept so each event can look up the
     * current parent fragment and activity.
     */
    public WebPageFragment host;

    public H5ShareBridge(WebView webView, WebPageFragment webFragment) {
        super(webView, webFragment);
        this.host = webFragment;
    }

    public static ShareContent buildShareObject(PostParams param) {
        ShareContent.ShareContentBuilder builder = new ShareContent.ShareContentBuilder(ShareContent.ShareType.WEB);
        builder.title = param.getTitle();
        builder.setContent(param.getDesc());
        builder.link = param.getLink();
        String imgUrl = param.getImgUrl();
        builder.media = new ShareMedia(null, imgUrl, 0);
        builder.description = param.getImgUrl();
        // The three mini-program fields reuse the builder's extra slots: the id goes to extraUrl,
        // the link to extraValue and the title to extraSource.
        builder.extraUrl = param.getMiniProgramId();
        builder.extraValue = param.getMiniProgramLink();
        builder.extraSource = param.getMiniProgramTitle();
        return builder.build();
    }

    @Override
    public void handleEvent(String event, Object param, Function1 callback) {
        PostParams shareBean = (PostParams) param;
        FragmentActivity parentActivity = this.host.getActivity();
        Fragment parentFragment = this.host.getParentFragment();
        WebPageFragment webCallBack = this.host;
        // The parent fragment is checked first, so when both it and the activity implement
        // ShareHost, only the fragment is notified.
        if (parentFragment instanceof ShareHost) {
            ((ShareHost) parentFragment).onShareRequested(shareBean, webCallBack);

        } else if (parentActivity instanceof ShareHost) {
            ((ShareHost) parentActivity).onShareRequested(shareBean, webCallBack);
        }
    }

    public interface ShareHost {

        /**
         * 当WebView内分享被激活时回调
         *
         * @param shareBean 携带的分享内容
         * @param tag       回调tag
         */
        void onShareRequested(PostParams shareBean, WebPageFragment tag);
    }
}
