/*
 * Lists the uploads that failed, passed in under "uploadFailPics", and updates each row as
 * UploadRecord events arrive over EventBus. initData copies the list into failPics and binds
 * UploadPicService; once connected, the activity empties the service's task and failed lists and
 * keeps the binder. Each event is matched to an item by path, and the adapter, built on the same
 * Vector, redraws. The cancel view opens a bottom popup offering retry or exit, and the done view
 * switches the service's float window on before finishing.
 */
package com.brimemex.future.marble.common.upload.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.VerticalProgressImageView;
import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.common.upload.model.UploadPicService;

import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.PreloadAdapter;
import app.popup.BasePopupWindow;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ResourceUtils;
import app.image.ImageCache;
import app.image.ImageRequest;
import app.util6.CommonUtils;
import app.upload.UploadRecord;
import app.upload.model.UploadItem;
import app.upload.model.UploadStatus;
import app.upload.ui.CloseClickListener;
import app.upload.ui.ResendClickListener;
import app.upload.ui.RetryClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPicFailActivity extends BaseActivity {

    /**
     * It is set only in onServiceConnected and stays null until then, which is why the done branch
     * checks it first.
     */
    public UploadPicService.LocalBinder uploadServiceBinder;

    @BindView(R.id.rv_uploadFail)
    public RecyclerView rv_uploadFail;
    public PicFailAdapter adapter;

    /**
     * Shared with the adapter: the event handler mutates these items, and the adapter reads them
     * on every redraw.
     */
    public Vector<UploadItem> failPics;
    public BasePopupWindow popupWindow;


    public static void actionStart(Activity activity, Vector<UploadItem> pics) {
        if (activity != null) {
            Intent intent = new Intent(activity, UploadPicFailActivity.class);
            // Vector is a List and Serializable, so the whole list travels as one extra.
            intent.putExtra("uploadFailPics", pics);
            activity.startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The extra is read as an ArrayList because Bundle writes any List as a plain list when
        // parceled, and the result is wrapped back into a Vector. A missing extra makes the Vector
        // constructor throw NullPointerException.
        failPics = new Vector<>((ArrayList) getIntent().getSerializableExtra("uploadFailPics"));

        // Binding is asynchronous, so the binder only arrives later, in onServiceConnected.
        UploadPicService.bindUploadService(this, uploadServiceConnection);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rv_uploadFail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // When there are no failed items, no adapter is set and adapter stays null; the event
        // handler checks for that.
        if (!CommonUtils.isEmpty(failPics)) {
            adapter = new PicFailAdapter(R.layout.item_uploadfail_pic, failPics);
            rv_uploadFail.setAdapter(adapter);
        }
    }

    public ServiceConnection uploadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadServiceBinder = (UploadPicService.LocalBinder) service;
            UploadPicService uploadPicService = uploadServiceBinder.getUploadPicService();
            // Both service collections are emptied on every connection, so the service keeps no
            // queued tasks or failed pictures once this screen is bound.
            uploadPicService.uploadTasks.clear();
            uploadPicService.uploadFailPics.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @OnClick({R.id.img_cancel, R.id.tv_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                //点击X

                View datailView = LayoutInflater.from(this).inflate(R.layout.popupwindow_uploadpic_exit, null, false);
                ImageView btn_cancel = (ImageView) datailView.findViewById(R.id.btn_cancel);
                // The round cancel image gets the retry listener, and the exit text gets the close
                // listener; both listeners are given this activity.
                btn_cancel.setOnClickListener(new RetryClickListener(this));

                TextView tv_exit = (TextView) datailView.findViewById(R.id.tv_exit);
                tv_exit.setOnClickListener(new CloseClickListener(this));
                BasePopupWindow.Builder builder = new BasePopupWindow.Builder(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                BasePopupWindow builderWindow = builder.popupWindow;
                builderWindow.contentView = datailView;
                // content comes from the view, not from a layout resource
                builderWindow.layoutResId = -1;
                builderWindow.focusable = true;
                builderWindow.animationStyle = R.style.sharePopupwindow;
                popupWindow = builder.build();
                // The popup is anchored to the decor view, so it sits at the bottom of the whole
                // window, centred horizontally, with no offset.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.tv_done:
                // Without a connected service the float window is skipped, but the screen still
                // finishes.
                if (uploadServiceBinder != null) {
                    UploadPicService uploadPicService = uploadServiceBinder.getUploadPicService();
                    uploadPicService.showFloatWindow = true;
                    uploadPicService.updateFloatWindow();
                }
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //注册EventBus的订阅者
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicProgressReceived(UploadRecord uploadRecord) {

        // The record's name is compared against item paths, so it has to carry the file path of
        // the upload.
        String filePath = uploadRecord.name;
        UploadStatus uploadStatus = uploadRecord.status;
        String data = uploadRecord.message;

        UploadItem uploadItem = null;
        for (UploadItem item : failPics) {
            // The first match wins: if two items share a path, only the first one is updated.
            if (item.getPath().equals(filePath)) {
                uploadItem = item;
                break;
            }
        }

        // Events for paths that are not in failPics are ignored entirely.
        if (uploadItem != null) {
            uploadItem.setUploadStatus(uploadStatus);
            Logger.debug("UPLOADFAIL", "设置:\nfilePath:" + filePath + "\nuploadStatus:" + uploadStatus);
            if (uploadStatus == UploadStatus.UPLOAD_PIC_SUCCESS) {
                // On success, the record's message is stored as the upload result.
                uploadItem.setUploadResult(data);
            } else if (uploadStatus == UploadStatus.UPLOADING) {
                int process = 0;
                try {
                    // While uploading, the message carries progress as decimal text: for example,
                    // "42" sets the progress to 42. Text that is not a number makes parseInt
                    // throw, so setProcess is skipped and the old value stays.
                    process = Integer.parseInt(data);
                    uploadItem.setProcess(process);
                } catch (Exception e) {
                    // no op if process not valid
                }
            }
            if (adapter != null) {
                // The whole list is redrawn rather than one row, because the index of the matched
                // item is not tracked.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_uploadfail_pic;
    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    public class PicFailAdapter extends PreloadAdapter {


        public PicFailAdapter(int layoutResId, List<UploadItem> data) {
            super(layoutResId, data);
        }

        @Override
        public void viewBindData(CommonViewHolder viewHolder, Object object, final int position) {

            final UploadItem item = (UploadItem) object;

            viewHolder.setText(R.id.tv_title, item.getTitle());
            viewHolder.setText(R.id.tv_desc, item.getDesc());

            VerticalProgressImageView progressImageView = (VerticalProgressImageView) viewHolder.getView(R.id.progressImageView);
            // Every bind loads the local file at the item's path as a 100dp by 100dp image into
            // the progress view's inner ImageView.
            ImageRequest request = ImageCache.newRequest(MyApplication.appContext);
            request.options.path = item.getPath();
            request.width = DensityUtils.dpToPx(100);
            request.height = DensityUtils.dpToPx(100);
            request.target = progressImageView.getImageView();
            request.load();

            // Each status sets the progress style and the retry visibility, and only
            // UPLOAD_PIC_FAILURE shows retry. A status that matches none of these branches leaves
            // the recycled row as it was last bound.
            if (item.getUploadStatus() == UploadStatus.UPLOAD_INIT) {
                //进度样式
                ((VerticalProgressImageView) viewHolder.getView(R.id.progressImageView)).setProgressVisible(false);

                //重试按钮隐藏
                viewHolder.setVisibility(R.id.img_uploadRetry, View.GONE);

            } else if (item.getUploadStatus() == UploadStatus.UPLOAD_INIT_FAILURE) {
                //进度样式
                ((VerticalProgressImageView) viewHolder.getView(R.id.progressImageView)).setProgressVisible(false);

                //重试按钮隐藏
                viewHolder.setVisibility(R.id.img_uploadRetry, View.GONE);

            } else if (item.getUploadStatus() == UploadStatus.UPLOAD_WAIT) {
                //进度样式
                VerticalProgressImageView progressImageView1 = (VerticalProgressImageView) viewHolder.getView(R.id.progressImageView);
                progressImageView1.setProgressVisible(true);
                // A waiting item shows the progress area at zero together with the waiting text.
                progressImageView1.setProgressBarProgress(0);
                progressImageView1.setProgressText(ResourceUtils.getString(R.string.waiting));


                //重试按钮隐藏
                viewHolder.setVisibility(R.id.img_uploadRetry, View.GONE);

            } else if (item.getUploadStatus() == UploadStatus.UPLOADING) {
                //进度样式
                VerticalProgressImageView progressImageView1 = (VerticalProgressImageView) viewHolder.getView(R.id.progressImageView);
                progressImageView1.setProgressVisible(true);
                progressImageView1.setProgress(item.getProcess());

                //重试按钮隐藏
                viewHolder.setVisibility(R.id.img_uploadRetry, View.GONE);

            } else if (item.getUploadStatus() == UploadStatus.UPLOAD_PIC_SUCCESS) {
                //进度样式
                VerticalProgressImageView progressImageView1 = (VerticalProgressImageView) viewHolder.getView(R.id.progressImageView);
                progressImageView1.setProgressVisible(false);

                //重试按钮隐藏
                viewHolder.setVisibility(R.id.img_uploadRetry, View.GONE);

            } else if (item.getUploadStatus() == UploadStatus.UPLOAD_PIC_FAILURE) {
                //进度样式
                VerticalProgressImageView progressImageView1 = (VerticalProgressImageView) viewHolder.getView(R.id.progressImageView);
                // The failure branch shows the bar at zero but hides the text, using separate bar
                // and text setters instead of setProgressVisible.
                progressImageView1.setProgressBarVisible(true);
                progressImageView1.setProgressBarProgress(0);
                progressImageView1.setProgressTextVisible(false);

                //重试按钮展示
                viewHolder.setVisibility(R.id.img_uploadRetry, View.VISIBLE);
                // A new listener on each bind ties the retry button to this row's item, replacing
                // the one left by the view's previous item.
                ResendClickListener resendClickListener = new ResendClickListener(this, item);
                viewHolder.getView(R.id.img_uploadRetry).setOnClickListener(resendClickListener);
            }
        }
    }


}
