/*
 * Rich-text editor for a performance description, started for a result with a RichDocument under
 * "intent_param_1". A document with a list is preloaded into the panel, and image or video taps go
 * through a one-time explanation dialog and then a storage permission request. Picked media come
 * back in onActivityResult under request codes 1001 (images) and 1002 (video) and are appended to
 * the panel. On back, the panel is compared with the loaded document and the activity either
 * finishes or asks whether to save. Saving returns the panel's JSON under "intent_param_result".
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.RichTextEditorPanel;

import app.util.ResourceUtils;
import commontag.ui.EditPerformancePermissionCallback;
import commontag.ui.EditPerformancePickCallback;
import commontag.ui.EditPerformanceToolbarListener;
import imagepicker.model.ImageItem;
import app.imagepicker.media.MediaBeanHelper;
import app.media.picker.model.MediaBean;
import app.richeditor.model.RichContentItem;
import app.richeditor.model.RichDocument;
import app.base.fragment.ActivityHost;
import app.util4.AppUtils2;

import java.util.List;

public class EditPerformanceDetailActivity extends BaseActivity {

    @BindView(R.id.editor_panel)
    public RichTextEditorPanel editorPanel;

    @BindView(R.id.topbar)
    public TopbarLayout topbar;

    /**
     * True whenever the launching document had a non-null list, even an empty one; it lets saving
     * and the exit dialog proceed after the user clears the panel.
     */
    public boolean hasInitialList = false;
    public RichDocument content;


    @Override
    public int getContentViewID() {
        return R.layout.activity_all_future_edit_performance_detail;
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 复写right button 控件的文字颜色为自己的主题色
        topbar.setRightTextColor(ResourceUtils.getColor(R.color.color_3975f6));
        EditPerformanceToolbarListener toolbarListener = new EditPerformanceToolbarListener(this);
        topbar.setOnTopbarClickListener(toolbarListener);
        // Null when no document was passed, in which case the editor starts empty.
        content = (RichDocument) getIntent().getSerializableExtra("intent_param_1");
        if (content != null && content.list != null) {
            hasInitialList = true;
            // The items are handed to the panel 100 ms later on its message queue rather than
            // immediately.
            editorPanel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editorPanel.setOutBeans(content.list);
                }
            }, 100);
        }
        editorPanel.setCallbackListener(new RichTextEditorPanel.EditorCallback() {
            @Override
            public void onImageClick(View view, int position) {
                // The stored flag means the user already accepted the explanation dialog, so later
                // taps go straight to the permission request. Without confirmation no request is
                // made, and the next tap asks again.
                if(getSpBoolean("picture_posting_album")){
                    requestAlbumPermission(EditPerformanceDetailActivity.this, position);
                }else {
                    // 弹框供其选择
                    showConfirmDialog(String.format(getString(R.string.permission_title),getString(R.string.picker_image_folder)),getString(R.string.permission_content_posting_album), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            putSpBoolean("picture_posting_album");
                            requestAlbumPermission(EditPerformanceDetailActivity.this, position);
                        }
                    });
                }
            }


            @Override
            public void onVideoClick(View view) {
                if(getSpBoolean("picture_posting_video")){
                    requestVideoPermission(EditPerformanceDetailActivity.this);
                }else {
                    // 弹框供其选择
                    showConfirmDialog(String.format(getString(R.string.permission_title),getString(R.string.picker_image_folder)),getString(R.string.permission_content_posting_video), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            putSpBoolean("picture_posting_video");
                            requestVideoPermission(EditPerformanceDetailActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * Both pickers need READ_EXTERNAL_STORAGE; what happens once it is granted is handled by the
     * callback, which receives the activity and the tapped position.
     */
    public static void requestAlbumPermission(EditPerformanceDetailActivity activity, int position) {
        activity.requestPermissionsAsync(new EditPerformancePermissionCallback(activity, position), "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static void requestVideoPermission(EditPerformanceDetailActivity activity) {
        activity.requestPermissionsAsync(new EditPerformancePickCallback(activity), "android.permission.READ_EXTERNAL_STORAGE");
    }

    // Returns the edited rich text to the caller, unless nothing has been entered yet
    public static void saveAndFinish(EditPerformanceDetailActivity activity) {
        // Refuses only a new, empty document; a document opened with a list may be saved even if
        // cleared.
        if (!activity.hasInitialList && activity.editorPanel.isEmpty()) {
            AppUtils2.showToast("请输入预告描述");
            return;
        }
        String jsonData = activity.editorPanel.getJsonData();
        // Empty JSON sets no result, so the caller receives Android's default cancelled result.
        if (!TextUtils.isEmpty(jsonData)) {
            Intent intent = new Intent();
            intent.putExtra("intent_param_result", jsonData);
            activity.setResult(RESULT_OK, intent);
        }
        activity.finish();
    }


    /**
     * Compares the panel item by item with the loaded list: for old [text "a", image u] and panel
     * [text "a", image u] the result is false, while a third item, a changed type or a different
     * url gives true. A null source or url on the old item skips that comparison. Without a loaded
     * list, any panel content counts as a change.
     */
    public final boolean hasContentChanged(){
        if(content != null && content.list != null && !content.list.isEmpty()) {
            if (content.list.size() == editorPanel.getData().size()) {
                for (int i = 0; i < content.list.size(); i++) {
                    RichContentItem oldItem = content.list.get(i);
                    RichContentItem newItem = (RichContentItem) editorPanel.getData().get(i);
                    if (oldItem.type != newItem.type) {
                        return true;
                    }
                    if (oldItem.source != null && !oldItem.source.equals(newItem.source)) {
                        return true;
                    }
                    if (oldItem.url != null && !oldItem.url.equals(newItem.url)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }else {
            return !editorPanel.isEmpty();
        }
    }

    public final void showExitDialog(){
        String hintStr = getString(R.string.confirm_exit_rich_edit);
        String confirmText = getString(R.string.save);
        String cancelStr = getString(R.string.cancel);
        CommonDialogFragment.CommonDialogListener listener = new CommonDialogFragment.CommonDialogListener() {
            @Override
            public void onCancel() {
                finish();
            }
            @Override
            public void onConfirm() {
                saveAndFinish(EditPerformanceDetailActivity.this);
            }

        };
        // Cancel discards the edits and finishes; confirm goes through saveAndFinish, which may
        // show a toast and keep the editor open.
        CommonDialogFragment dialog = CommonDialogFragment.newInstanceWithSubTitle(hintStr,null,cancelStr,confirmText, false);
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), "back_dialog");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is handled here, so the matching key press still reaches the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // 点击返回键 弹框确认是否要退出编辑页面
            if(hasContentChanged() && (!editorPanel.isEmpty() || hasInitialList)) {
                showExitDialog();
                return false;
            }else {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images need both a result intent and a "photo_list" extra, which is read as a list of
        // ImageItem.
        if (requestCode == 1001 && data != null) {
            // 添加图片
            if (data.hasExtra("photo_list")) {
                List<ImageItem> result = (List<ImageItem>) data.getSerializableExtra("photo_list");
                editorPanel.appendImages(result);
            }
        }

        if(requestCode == 1002){
            // 添加视频
            MediaBean bean = MediaBeanHelper.Companion.getMediaBean(data);
            editorPanel.appendVideo(bean);
        }
    }


    public static void actionStart(ActivityHost host, RichDocument richDoc) {
        Intent intent = new Intent(host.getContext(), EditPerformanceDetailActivity.class);
        intent.putExtra("intent_param_1",richDoc);
        // The caller must match request code 12311 in its result handler and read
        // "intent_param_result" for the JSON.
        host.startActivityForResult(intent, 12311);
    }
}
