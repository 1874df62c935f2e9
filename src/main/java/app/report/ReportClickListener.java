/*
 * One click handler shared by two ReportFragment controls, with type choosing the action. Type 0
 * submits: it shows the loading popup, builds a fastjson object from the fragment's state (content
 * id, user id, module, description, selected report type, picture list) and posts it through the
 * ViewModel's requester with a ReportResultCallback. Type 1 starts the picture picker for a
 * result, which the fragment reads back in onActivityResult. Both paths cast the stored owner to
 * ReportFragment, so any other owner fails with ClassCastException.
 */
package app.report;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.recycler.adapter.PreloadAdapter;
import app.api.ComplaintApi;
import app.main.client.core.module.feature.report.type.ReportPicture;
import app.mine.UserManager;
import app.url.BaseUrlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * Typed as Object but always cast to ReportFragment before use.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        // ReportFragment passes 0 for the commit button and 1 for the add-picture tile; any other
        // value reaches default and throws.
        switch (type) {
            case 0:
                // Shown before the request starts; the fragment's submitResult and errorMessage
                // observers are what dismiss it.
                ReportFragment.access$showLoadingDialog((ReportFragment) fragment);
                ReportViewModel viewModel = ((ReportFragment) fragment).getViewModel();
                ReportFragment fragment2 = (ReportFragment) fragment;
                if (fragment2 == null) {
                    throw null;
                }
                com.alibaba.fastjson.JSONObject pMap = new com.alibaba.fastjson.JSONObject();
                ((Map) pMap).put("contentId", Long.valueOf(fragment2.contentId));
                UserManager userManager = UserManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                UserInfo userInfo = userManager.getUserInfo();
                ((Map) pMap).put("createBy", userInfo != null ? Long.valueOf(userInfo.getId()) : null);
                ((Map) pMap).put("module", Integer.valueOf(fragment2.module));
                EditText questionDesc = (EditText) fragment2._$_findCachedViewById(R$id.et_question_desc);
                Intrinsics.checkNotNullExpressionValue(questionDesc, "et_question_desc");
                ((Map) pMap).put("reportTitle", questionDesc.getText().toString());
                ((Map) pMap).put("reportType", Integer.valueOf(fragment2.reportTypes.get(fragment2.reportTypeAdapter.selectedPosition).getReportType()));
                // Cleared first so a second tap (for example after a failed submit) does not
                // append the same pictures twice.
                fragment2.pictures.clear();
                PreloadAdapter<String> preloadAdapter = fragment2.picAdapter;
                if (preloadAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
                    throw null;
                }
                for (String next : (List<String>) preloadAdapter.getData()) {
                    ArrayList<ReportPicture> pictures = fragment2.pictures;
                    BaseUrlManager baseUrlManager = BaseUrlManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(baseUrlManager, "BaseUrlManager.getInstance()");
                    // With image base URL B and stored key "k1", the full URL is B + "/k1.jpg";
                    // the same rule builds the thumbnails in ReportFragment.
                    String string = baseUrlManager.getImageBaseUrl() + "/" + next + ".jpg";
                    pictures.add(new ReportPicture(next, string));
                }
                ((Map) pMap).put("pictureInfo", com.alibaba.fastjson.JSON.toJSON(fragment2.pictures));
                if (viewModel == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(pMap, "param");
                ReportRequester repository = viewModel.requester;
                ReportResultCallback callback = new ReportResultCallback(viewModel);
                if (repository == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(pMap, "param");
                Intrinsics.checkNotNullParameter(callback, "dealer");
                // The result goes to the ViewModel through the callback, which is how the
                // fragment's observers learn of success or failure.
                repository.subscribeVoid(repository.mRepositoryManager.obtainService(ComplaintApi.class).saveComplaint(pMap), callback);
                return;
            case 1:
                Intent intent = new Intent();
                // pageType 1 is passed to the picker screen.
                intent.putExtra("pageType", 1);
                // By name: UploadPicturesActivity, the picker and crop screen.
                intent.setClassName(ReportFragment.access$getActivityOf((ReportFragment) fragment), "com.brimemex.future.marble.common.base.UploadPicturesActivity");
                ((ReportFragment) fragment).startActivityForResult(intent, 100);
                return;
            default:
                throw null;
        }
    }

    public ReportClickListener(int i, Object own) {
        this.type = i;
        this.fragment = own;
    }

    /**
     * Selects the branch in onClick; fixed at construction.
     */
    public final int type;
}
