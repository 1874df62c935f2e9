/*
 * Shows the image that CropImpActivity caches in a locked, display-only crop view, uploads it, and
 * then runs an image search using the URL the upload returns. initData asks
 * CropImpActivity.getSearchBitmap for the bitmap. On success it sets up the view, creates the view
 * model and its page observer, and only then calls startUpload. The upload runs ImageUploadTask on
 * an io thread and returns on the main thread, either to searchByUrl, which builds an
 * ImageMatchResultRequest and hands the response to PageLoadCallback, or to onUploadFailed. The
 * upload subscription is kept in a field so onDestroy can dispose it; if the bitmap cannot be
 * loaded, the screen shows a toast and closes.
 */
package com.brimemex.future.marble.AHcommon.Image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.AHcommon.uCrop.view.UCropView;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.net.rx.DataTransformer;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;
import app.net.api.ImageSearchApi;
import app.main.core.common.data.model.ImageSearchModel;
import app.image.crop.CropResultObserver;
import app.image.crop.CropViewModel;
import app.image.crop.ImageUploadTask;
import app.image.crop.PageLoadCallback;
import crop.callback.CropCallback;
import app.toast.ToastType;
import app.url.BaseUrlManager;
import app.toast.ToastUtils;

import io.reactivex.Single;

import androidx.lifecycle.ViewModelProvider;
import app.util6.CommonUtils;

public class CropResultActivity extends BaseActivity {

    @BindView(com.gartanex.future.marble.R.id.toolbar)
    public Toolbar toolbar;

    public CropViewModel viewModel = null;
    public io.reactivex.disposables.Disposable subscription;
    /**
     * The field initializer runs when the activity object is constructed, so the key is read from
     * the BaseUrlManager singleton once per instance.
     */
    public final String sessionKey = BaseUrlManager.getInstance().getSessionKey();

    @Override
    public int getContentViewID() {
        // The layout must contain the toolbar, ucrop and pb_loading_layout ids, because the view
        // binding requires all three.
        return com.gartanex.future.marble.R.layout.activity_crop_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @BindView(com.gartanex.future.marble.R.id.ucrop)
    public UCropView uCropView;

    @BindView(com.gartanex.future.marble.R.id.pb_loading_layout)
    public RelativeLayout pbLoadingLayout;

    @Override
    public void initData(Bundle savedInstanceState) {

        CommonUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(this, com.gartanex.future.marble.R.color.black));

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The callback runs on the main thread in both cases: it is called directly when the
        // bitmap is already cached, and through observeOn when it is loaded from file.
        CropImpActivity.getSearchBitmap(new CropCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The try covers only the view setup; if that fails, a toast shows the exception
                // message and the code still goes on to the view model and the upload.
                try {
                    uCropView.getCropImageView().setImageBitmap(bitmap);
                    uCropView.getOverlayView().setShowCropFrame(false);
                    uCropView.getOverlayView().setShowCropGrid(false);
                    // A dimmed color of 0 is fully transparent, so no area of the image is shaded.
                    uCropView.getOverlayView().setDimmedColor(0);
                } catch (Exception e) {
                    ToastUtils.showStatusToast(ToastType.EXCLAMATION, e.getMessage(), Gravity.CENTER);
                }

                // The view model is assigned before startUpload because searchByUrl reads
                // this.viewModel when the upload completes.
                viewModel = new ViewModelProvider(CropResultActivity.this).get(CropViewModel.class);
                viewModel.pageData.observePages(CropResultActivity.this, new CropResultObserver(CropResultActivity.this));

                // Turning off scaling, rotation and gestures leaves the crop view as a plain
                // preview.
                uCropView.getCropImageView().setScaleEnabled(false);
                uCropView.getCropImageView().setRotateEnabled(false);
                uCropView.getCropImageView().setGestureDetector(false);

                startUpload(CropResultActivity.this, bitmap);
            }

            @Override
            public void onError(Throwable throwable) {
                // If the bitmap cannot be loaded, there is nothing to search, so the screen closes
                // after the toast.
                ToastUtils.showFormattedToast(com.gartanex.future.marble.R.string.crop_erro);
                finish();
            }
        });

    }

    // Shows the loading layout and turns the bitmap into an image URL to search by
    public static void startUpload(CropResultActivity activity, Bitmap bitmap) {
        // The loading layout stays visible until hideLoading or onUploadFailed changes it.
        activity.pbLoadingLayout.setVisibility(View.VISIBLE);
        // Storing the Disposable lets onDestroy cancel the upload; both the success and error
        // handlers run on the main thread.
        activity.subscription = Single.fromCallable(new ImageUploadTask(activity, bitmap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(url -> activity.searchByUrl((String) url), error -> activity.onUploadFailed((Throwable) error));
    }

    public static void hideLoading(CropResultActivity activity) {
        // The null check matters because unbind sets pbLoadingLayout to null.
        RelativeLayout pbLoadingLayout = activity.pbLoadingLayout;
        if (pbLoadingLayout != null) {
            pbLoadingLayout.setVisibility(View.GONE);
        }
    }

    public String imageUrl;

    public void searchByUrl(String s) throws Exception {
        //上传成功之后搜索
        imageUrl = s;
        CropViewModel viewModel = this.viewModel;
        String searchUrl = "https:" + imageUrl;
        if (searchUrl != null) {
            viewModel.keyword = searchUrl.replace("https://", "");
        }
        viewModel.postStatus(1621954704);
        // The view model's page index restarts at 0, while the request itself asks for page 1 with
        // the view model's pageSize.
        viewModel.pageIndex = 0;
        ImageSearchModel model = viewModel.model;
        int pageSize = viewModel.pageSize;
        String keyword = viewModel.keyword;
        ImageMatchResultRequest request = new ImageMatchResultRequest();
        request.setLanguage("cn");
        request.setPage(1);
        request.setSize(pageSize);
        request.setKeyword(keyword);
        request.setItemId("");
        request.setImageType(1);
        request.setScope(1);
        // The response passes through ResponseTransformer, DataTransformer and
        // SchedulerTransformer in that order. It then reaches PageLoadCallback, which is built
        // with the same view model that CropResultObserver watches.
        model.mRepositoryManager.obtainService(ImageSearchApi.class).searchImage(request)
                .compose(ResponseTransformer.instance).compose(DataTransformer.instance).compose(SchedulerTransformer.instance)
                .subscribe(new PageLoadCallback(viewModel));
    }

    /**
     * The loading layout is made invisible and a toast is shown; the screen stays open.
     */
    public void onUploadFailed(Throwable throwable) throws Exception {
        pbLoadingLayout.setVisibility(View.INVISIBLE);
        ToastUtils.showFormattedToast(R.string.searchimage_failed);
    }

    @Override
    public int getTopbarId() {
        return 0;
    }


    @Override
    public void onLeftClick() {
        this.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Disposing the upload stops its main-thread handlers from touching a destroyed activity.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * The intent carries no extras; the screen gets its image from CropImpActivity's cached
     * bitmap.
     */
    public static void startWithUri(Context context) {
        Intent intent = new Intent(context, CropResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow enabled in initData arrives here as android.R.id.home and is routed to
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
