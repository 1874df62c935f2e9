/*
 * Dispatches clicks on an activity edit screen to ActivityEditFragment actions, chosen by branch.
 * Branch 0 opens EditPerformanceDetailActivity with editorData, 1 saves a draft, 2 launches
 * ParsePreviewData and 3 launches PostActivity. Branches 4 to 7 start pickers for results:
 * channels under AppConfig.secondCode, a cover under 2000 (branches 5 and 6), and an address under
 * AppConfig.firstCode. Branches 2 and 3 each gather the form, require canPublish, show loading and
 * launch a coroutine task on ugcViewModel with the draft, the cover photo and editorData. They
 * differ in the order of gathering and checking, the extra inputs, the exception handler and the
 * analytics.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import app.activity.publish.ActivityEditFragment;
import app.activity.publish.AddressSelectFragment;
import app.activity.publish.CoverSelectFragment;
import app.activity.publish.ParsePreviewData;
import app.activity.publish.PostActivity;
import app.activity.publish.PublishViewModel;
import app.activity.publish.LogExceptionHandler;
import app.activity.publish.ToastExceptionHandler;
import app.allfuture.channel.tag.ChannelSelectFragment;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.comment.model.ActivityItem;
import app.config2.AppConfig;
import app.page.Analytics;
import app.page.JsonPair;
import app.richeditor.model.RichDocument;
import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.zalrotro.fragmentation.SupportActivity;
import imagepicker.model.ImageItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.tag.CommonTag;
import app.util6.CommonUtils;
import kotlin.text.StringsKt;

public final class UgcClickListener implements View.OnClickListener {
    // selects which of the bundled handlers runs
    public final int branch;
    /**
     * Every branch casts this to ActivityEditFragment, so it must be one.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            // A lastUpdateTime of 0 means there was no earlier click, so the first click always
            // passes. For example, after a click at uptime 5000 ms, a click at 5600 is dropped,
            // and a click at 6000 passes and becomes the new mark.
            case 0:
                // ignore repeated clicks within one second
                if (((ActivityEditFragment) this.target).lastUpdateTime == 0 || SystemClock.uptimeMillis() - ((ActivityEditFragment) this.target).lastUpdateTime >= 1000) {
                    ((ActivityEditFragment) this.target).lastUpdateTime = SystemClock.uptimeMillis();
                    ActivityEditFragment activityEditFragment = (ActivityEditFragment) this.target;
                    EditPerformanceDetailActivity.actionStart(activityEditFragment, activityEditFragment.editorData);
                    return;
                }
                return;
            case 1:
                ActivityEditFragment.saveDraft((ActivityEditFragment) this.target);
                return;
            case 2:
                // The form is gathered through collectFormStatic before canPublish runs. Branch 3
                // instead checks first and calls collectFormData afterwards.
                ActivityEditFragment.collectFormStatic((ActivityEditFragment) this.target);
                if (ActivityEditFragment.canPublish((ActivityEditFragment) this.target)) {
                    CommonUtils.showLoading();
                    ActivityEditFragment activityEditFragment = (ActivityEditFragment) this.target;
                    PublishViewModel publishViewModel = activityEditFragment.ugcViewModel;
                    // When ugcViewModel is unset, the branch ends in the uninitialized-property
                    // exception below, after loading has already been shown.
                    if (publishViewModel != null) {
                        ActivityItem activityItem = activityEditFragment.draft;
                        // draft must be non-null once canPublish has passed; checkNotNull throws
                        // otherwise.
                        Intrinsics.checkNotNull(activityItem);
                        ActivityEditFragment activityEditFragment2 = (ActivityEditFragment) this.target;
                        ImageItem imageItem = activityEditFragment2.coverPhoto;
                        RichDocument richDocument = activityEditFragment2.editorData;
                        List list = activityEditFragment2.channels;
                        ImageInfo coverImageInfo = ((ActivityEditFragment) this.target).coverImage;
                        Intrinsics.checkNotNullParameter(activityItem, "bean");
                        // Only the preview passes channels and coverImage, and its failures go to
                        // LogExceptionHandler. After the launch the fragment's coverPhoto is
                        // cleared, while branch 3 keeps it.
                        new ParsePreviewData(publishViewModel, imageItem, activityItem, richDocument, list, coverImageInfo).launchIn(new LogExceptionHandler(CoroutineExceptionHandler.Key, publishViewModel));
                        ((ActivityEditFragment) this.target).coverPhoto = null;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ugcViewModel");
                    throw null;
                }
                return;
            case 3:
                if (ActivityEditFragment.canPublish((ActivityEditFragment) this.target)) {
                    CommonUtils.showLoading();
                    ((ActivityEditFragment) this.target).collectFormData();
                    ActivityEditFragment activityEditFragment3 = (ActivityEditFragment) this.target;
                    PublishViewModel publishViewModel2 = activityEditFragment3.ugcViewModel;
                    if (publishViewModel2 != null) {
                        ActivityItem activityItem2 = activityEditFragment3.draft;
                        Intrinsics.checkNotNull(activityItem2);
                        ActivityEditFragment activityEditFragment4 = (ActivityEditFragment) this.target;
                        ImageItem imageItem2 = activityEditFragment4.coverPhoto;
                        RichDocument richDocument2 = activityEditFragment4.editorData;
                        Intrinsics.checkNotNullParameter(activityItem2, "bean");
                        // Publish failures go to ToastExceptionHandler rather than the logging
                        // handler used by the preview.
                        new PostActivity(publishViewModel2, imageItem2, activityItem2, richDocument2).launchIn(new ToastExceptionHandler(CoroutineExceptionHandler.Key, publishViewModel2));
                        // The empty pair array adds no params, so the event carries only page name
                        // and action type. It is sent only after the publish task has been
                        // launched.
                        JsonPair[] jsonPairArr = new JsonPair[0];
                        Intrinsics.checkNotNullParameter(jsonPairArr, "params");
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("activesubmit");
                        analysis.setActionType("click");
                        Analytics.AnalysisReporter.report(analysis);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ugcViewModel");
                    throw null;
                }
                return;
            case 4:
                ActivityEditFragment activityEditFragment5 = (ActivityEditFragment) this.target;
                ChannelSelectFragment.Companion companion2 = ChannelSelectFragment.Companion;
                CommonTag rootTag = activityEditFragment5.getRootTag();
                List channels = ((ActivityEditFragment) this.target).channels;
                // The picker receives the root tag and the current channels, and its result comes
                // back under AppConfig.secondCode.
                activityEditFragment5.startForResult(companion2.newInstance(rootTag, channels), AppConfig.secondCode);
                return;
            case 5:
                ((ActivityEditFragment) this.target).startForResult(new CoverSelectFragment(), 2000);
                return;
            // Branch 6 does the same as branch 5; both open the cover picker with request code
            // 2000.
            case 6:
                ((ActivityEditFragment) this.target).startForResult(new CoverSelectFragment(), 2000);
                return;
            case 7:
                // Unlike the other pickers, the address picker is started through the hosting
                // SupportActivity, with AppConfig.firstCode.
                SupportActivity requireSupportActivity = ActivityEditFragment.requireSupportActivity((ActivityEditFragment) this.target);
                ActivityItem activityItem3 = ((ActivityEditFragment) this.target).draft;
                Intrinsics.checkNotNull(activityItem3);
                String gps = activityItem3.getGps();
                AddressSelectFragment addressSelectFragment = new AddressSelectFragment();
                if (gps != null) {
                    // gps is read as "longitude,latitude": "116.4,39.9" splits into two parts,
                    // giving longitude 116.4 and latitude 39.9. Any other part count leaves both
                    // unset. A non-numeric part makes parseDouble throw NumberFormatException.
                    List parts = StringsKt.split(gps, new String[]{","}, false, 0);
                    if (parts.size() == 2) {
                        addressSelectFragment.setLongitude(Double.valueOf(Double.parseDouble((String) parts.get(0))));
                        addressSelectFragment.setLatitude(Double.valueOf(Double.parseDouble((String) parts.get(1))));
                    }
                }
                requireSupportActivity.startForResult(addressSelectFragment, AppConfig.firstCode);
                return;
            default:
                // An unknown branch raises a NullPointerException.
                throw null;
        }
    }

    public UgcClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
