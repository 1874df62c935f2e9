/*
 * Collects ShareItem entries through chained add* calls and shows them in a bottom popup. Each
 * entry from addPlatforms holds this builder. On click, those entries call the static shareWith to
 * report an analytics event, and some check isPendingReview first. show() must follow the add*
 * calls. On the first call with non-empty items it creates one SharePopup from items. It then
 * inflates a layout that puts the helper's topItems in a five-column grid and its bottomItems in a
 * horizontal row. A call made while that window is showing does nothing.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.report.ReportActivity;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.base.fragment.ActivityHost;
import app.future.view.GridSpacingDecoration;
import app.page.Analytics;
import app.page.JsonPair;
import app.param.ParamMap;
import app.popup.BasePopupWindow;
import app.share.popup.base.CreatePosterChannel;
import app.share.popup.base.ReportChannel;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.ScreenUtils;

public class SharePopupBuilder {

    /**
     * Filled in call order by the add* methods. show() hands it to SharePopup only when it creates
     * popupHelper.
     */
    public List<ShareItem> items = new ArrayList<>();
    public Context context;
    /**
     * Passed to SharePopup only when popupHelper is created, so it must be set before the first
     * show() that builds the popup.
     */
    public Function1<ShareItem, kotlin.Unit> itemClickListener;
    /**
     * Created lazily by show() and reused afterwards. Its popupWindow is checked to avoid showing
     * twice, and each newly built window replaces it.
     */
    public SharePopup popupHelper;

    public SharePopupBuilder(Context context) {
        this.context = context;
    }

    /**
     * Appends an entry whose click dismisses the popup, reports an analytics event when pageId is
     * non-empty, and opens ReportActivity for feedType, objectId and objectTitle. Because the
     * click casts context to ActivityHost, the context must be one. Unlike shareWith, this method
     * adds no "type" pair to params.
     */
    public SharePopupBuilder addReportEntry(int feedType,
                                      long objectId,
                                      String objectTitle,
                                      String pageId,
                                      String pageType,
                                      JsonPair... params
    ) {

        //增加举报入口
        items.add(new ReportChannel() {
            @Override
            public void onClick(ImageView imageView, TextView textView, SharePopup popup) {
                popup.dismiss();
                if (pageId != null && pageId.length() != 0) {
                    Analysis analysis = Utils.createAnalysis(pageId, pageType);
                    // With no extra params, the event is reported without a param map.
                    if (params.length != 0) {
                        ParamMap map = new ParamMap();
                        for (JsonPair pair : params) {
                            ((Map) map).put(pair.key, pair.value);
                        }
                        analysis.setParam(map);
                    }
                    Analytics.AnalysisReporter.report(analysis);
                }
                // This runs whether or not analytics was reported; an empty or null pageId only
                // skips the event.
                ReportActivity.Companion.start((ActivityHost) context, feedType, objectId, objectTitle);
            }
        });
        return this;
    }

    /**
     * Builds analytics for a share. It copies arr into an array one slot longer and puts a
     * ("type", platform) pair last. Then, only if pageId is non-empty, it sends an event for
     * pageId and pageType with every pair as a parameter. arr must not be null, since its length
     * is read.
     */
    public static void shareWith(SharePopupBuilder popup, String pageId, String pageType, String platform, JsonPair[] arr) {
        JsonPair typePair = new JsonPair("type", platform);
        // Example: params [a, b] with platform "QQ" give allParams [a, b, type=QQ], and arr itself
        // stays unchanged.
        JsonPair[] allParams = Arrays.copyOf(arr, arr.length + 1);
        allParams[arr.length] = typePair;
        if (pageId != null && pageId.length() != 0) {
            Analysis analysis = Utils.createAnalysis(pageId, pageType);
            if (allParams.length != 0) {
                ParamMap map = new ParamMap();
                // Pairs are put in array order, and a later put replaces an earlier one, so a
                // caller-supplied "type" key is replaced by the platform's type pair.
                for (JsonPair pair : allParams) {
                    ((Map) map).put(pair.key, pair.value);
                }
                analysis.setParam(map);
            }
            Analytics.AnalysisReporter.report(analysis);
        }
    }

    /**
     * Returns true and shows a toast when shareMedia.extra is "IGNORE" or "WAIT"; the toast asks
     * the user to wait for review approval. Any other value, null included, returns false. Callers
     * return at once on true, so nothing is shared or reported.
     */
    public static boolean isPendingReview(SharePopupBuilder popup, ShareAction request) {
        String extra = request.shareMedia.extra;
        if ("IGNORE".equals(extra) || "WAIT".equals(extra)) {
            AppUtils2.showToast("请耐心等待审核通过后再分享哦");
            return true;
        }
        return false;
    }

    /**
     * Appends five share entries in fixed order: WeChat, WeChat circle, Weibo, QQ, QQ Zone. All
     * five hold the same request and params, and each click sets request.platform before sharing.
     */
    public SharePopupBuilder addPlatforms(ShareAction request,
                                   final String pageId,
                                   final String pageType,
                                   JsonPair... params) {
        items.addAll(Arrays.asList(
                new WechatShareEntry(this, request, pageId, pageType, params),
                new WeixinCircleEntry(this, request, pageId, pageType, params),
                new WeiboEntry(this, request, pageId, pageType, params),
                new QqEntry(this, request, pageId, pageType, params),
                new QqZoneEntry(this, request, pageId, pageType, params)
        ));
        return this;
    }

    /**
     * Builds eight candidate entries and appends a subset chosen by type. In every case the
     * share-link entry comes last.
     */
    public SharePopupBuilder addEntries(ShareAction share,
                                 String type,
                                 String subType,
                                 String pageId,
                                 JsonPair... params){
        WechatPlatformEntry wechat=new WechatPlatformEntry(this,share,subType,pageId,params);
        MiniProgramEntry miniProgram=new MiniProgramEntry(this,share,subType,pageId,params);
        ShareCirclesItem circles=new ShareCirclesItem(this,share,subType,pageId,params);
        ShareWeiboItem weibo=new ShareWeiboItem(this,share,subType,pageId,params);
        ShareQqItem qq=new ShareQqItem(this,share,subType,pageId,params);
        ShareQzoneItem qzone=new ShareQzoneItem(this,share,subType,pageId,params);
        CreatePosterChannel poster=new CreatePosterChannel();
        ShareLinkItem link=new ShareLinkItem(this,share,subType,pageId,params);
        List<ShareItem> datas=new ArrayList<>();

        // For "activity", "redPacket" and "node", the mini-program entry takes the place of the
        // plain WeChat entry. Any other type, e.g. "post", gets wechat, circles, weibo, qq, qzone
        // and link.
        switch (type){
            case "activity":
                // Only an activity whose subType is "detail", in any letter case, gets the poster
                // entry, and it goes first. E.g. "Detail" gives seven entries and "list" gives
                // six.
                if ("detail".equalsIgnoreCase(subType)){
                    datas.add(poster);
                }
                datas.add(miniProgram);
                datas.add(circles);
                datas.add(weibo);
                datas.add(qq);
                datas.add(qzone);
                datas.add(link);
                break;
            case "redPacket":
            case "node":
                datas.add(miniProgram);
                datas.add(circles);
                datas.add(weibo);
                datas.add(qq);
                datas.add(qzone);
                datas.add(link);
                break;
            default:
                datas.add(wechat);
                datas.add(circles);
                datas.add(weibo);
                datas.add(qq);
                datas.add(qzone);
                datas.add(link);
        }

        items.addAll(datas);
        return this;
    }

    /**
     * 展示弹窗
     */
    public void show() {
        // Nothing is built when CommonUtils.isEmpty reports items as empty.
        if (CommonUtils.isEmpty(items)) return;
        if (popupHelper == null) {
            popupHelper = new SharePopup(context, items, itemClickListener);
            popupHelper.dismiss();
        }
        SharePopup helper = popupHelper;
        BasePopupWindow current = helper.popupWindow;
        // If the window from an earlier call is still showing, return so the popup is not shown
        // twice.
        if (current != null) {
            PopupWindow window = current.popupWindow;
            if (window != null && window.isShowing()) return;
        }
        // The layout is built only when the helper has at least one top or bottom item. Otherwise
        // the call ends with nothing shown.
        if (!CommonUtils.isEmpty(helper.topItems) || !CommonUtils.isEmpty(helper.bottomItems)) {
            List<ShareItem> shareItems = helper.topItems;
            List<ShareItem> otherItems = helper.bottomItems;
            View view = LayoutInflater.from(helper.context).inflate(R.layout.layout_func_popupwindow, null, false);
            HorizontalScrollView otherScroll = (HorizontalScrollView) view.findViewById(R.id.scrollView_other);
            RecyclerView shareContainer = (RecyclerView) view.findViewById(R.id.container_share);
            ViewGroup otherContainer = (ViewGroup) view.findViewById(R.id.container_other);
            if (!CommonUtils.isEmpty(shareItems)) {
                // Top items sit in a five-column grid, and clicks go through
                // ShareItemClickListener with the same list.
                shareContainer.setLayoutManager(new GridLayoutManager(shareContainer.getContext(), 5));
                BaseQuickAdapter<ShareItem, BaseViewHolder2> adapter = new ShareEntranceAdapter(shareItems);
                adapter.setOnItemClickListener(new ShareItemClickListener(helper, shareItems));
                shareContainer.setAdapter(adapter);
                // 屏幕宽度减去左右边距和五个item宽度后，平分给四个间隙
                int spacing = (ScreenUtils.getScreenSize(shareContainer.getContext())[0] - ResourceUtils.dp2px(20.0F) * 2
                        - ResourceUtils.dp2px(60.0F) * 5) / 4;
                // With a 1080 px wide screen and 3 px per dp, the spacing above is (1080 − 2×60 −
                // 5×180) / 4 = 60 / 4 = 15 px, using integer division.
                shareContainer.addItemDecoration(new GridSpacingDecoration(spacing, ResourceUtils.dp2px(24.0F), false));
            } else {
                shareContainer.setVisibility(View.GONE);
                // The divider is hidden whenever one section is empty, so it only shows between
                // two filled sections.
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(otherItems)) {
                for (ShareItem item : otherItems) {
                    View entrance = LayoutInflater.from(otherContainer.getContext())
                            .inflate(R.layout.layout_func_entrance, otherContainer, false);
                    ImageView icon = (ImageView) entrance.findViewById(R.id.img_icon);
                    TextView title = (TextView) entrance.findViewById(R.id.tv_title);
                    icon.setImageResource(item.getIconRes());
                    title.setText(item.getTitle());
                    // Bottom items are inflated one by one, and each click is routed to
                    // helper.onItemClick with that entry's own icon and title views.
                    entrance.setOnClickListener(v -> helper.onItemClick(item, icon, title, v));
                    otherContainer.addView(entrance);
                }
            } else {
                otherScroll.setVisibility(View.GONE);
                view.findViewById(R.id.line).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tv_cancelShare)).setOnClickListener(v -> helper.onCancelClick(v));
            view.addOnAttachStateChangeListener(new ShareAttachStateListener(helper));
            BasePopupWindow.Builder builder = new BasePopupWindow.Builder(helper.context, -1, -2);
            BasePopupWindow building = builder.popup;
            building.contentView = view;
            building.layoutResId = -1;
            builder.setDimAmount(0.5F);
            builder.popup.animationStyle = R.style.sharePopupwindow;
            SharePopupDismissListener dismissListener = new SharePopupDismissListener(helper);
            builder.popup.dismissListener = dismissListener;
            BasePopupWindow created = builder.build();
            // The context is cast to Activity so the popup can be anchored at the bottom centre of
            // its decor view, so show() needs an Activity context.
            created.showAtLocation(((Activity) helper.context).getWindow().getDecorView(),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            // Stored so that the isShowing check at the top of the next show() call sees this
            // window.
            helper.popupWindow = created;
        }
    }
}
