/*
 * Shows picker images full-screen in a ViewPager2, where the user can toggle selection of the
 * shown image and an "original image" flag, then send or go back. The three start helpers pack the
 * photo list (directly, or as a BigDataCache key), the selected list, the start page, the original
 * flags and a size limit, and each starts for result with request code 5. onCreate unpacks these
 * into photoList and selectedList and wires the views; the page callback and the adapter both
 * receive this activity. onRightClick and onClick keep each photo's choose flag and selectedList
 * in step. Send returns the selection through setResult, while back posts the current state on the
 * default EventBus.
 */
package com.brimemex.future.marble.moudle.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gartanex.future.marble.R;
import app.ui.doubleclick.ZoomImageView;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.media.picker.BigDataCache;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerIntentHelper;
import imagepicker.model.ImageFolder;
import app.media.ui.PageChangeListener;
import app.media.ui.PreviewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util6.CommonUtils;

public class PickerAlbumPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Start page taken from the intent; shifted down by one when a leading camera placeholder is
     * removed.
     */
    public int currentPos = 0;
    /**
     * Index of the page whose state the top-bar icon shows. It stays -1 until
     * updateCurrentSelectIcon runs, and onRightClick and onClick act on it.
     */
    public int currentIndex = -1;
    public int totalPhotoCount;
    public LinearLayout operatorBar;
    public TextView originalTipText;
    public ImageButton originalImageButton;
    public boolean supportOriginal;
    public boolean isOriginal;
    public TextView sendText;
    /**
     * Maximum number of selected images; defaults to 9 when the extra is absent.
     */
    public int sizeLimit;
    public ViewPager2 viewPager;

    public List<ImageItem> selectedList = new ArrayList<>();
    public List<ImageItem> photoList = new ArrayList<>();
    public static final String BUNDLE_PHOTOLIST_KEY = "photo_list_key";

    /**
     * Variant for large lists: only an int key into BigDataCache is sent, and onCreate looks the
     * photos up with it. The selected images are copied into a new ArrayList before being put in
     * the intent.
     */
    public static void start(Activity activity, int fetchKey, int currentIndex, boolean supportOriginal,
                             boolean currentOriginal, List<ImageItem> selected, int sizeLimit) {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_PHOTOLIST_KEY, fetchKey);
        intent.putExtra("selected_image_list", new ArrayList<>(selected));
        intent.setClass(activity, PickerAlbumPreviewActivity.class);
        intent.putExtra("current_pos", currentIndex);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("is_original", currentOriginal);
        intent.putExtra("muti_select_size_limit", sizeLimit);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * PickerIntentHelper packs the photos and the selection into the intent; the remaining extras
     * use the same keys that onCreate reads.
     */
    public static void start(Activity activity, List<ImageItem> photos, int cur, boolean supportOriginal,
                             boolean currentOriginal, List<ImageItem> selected, int sizeLimit) {

        Intent intent = PickerIntentHelper.makePreviewDataIntent(photos, selected);
        intent.setClass(activity, PickerAlbumPreviewActivity.class);
        intent.putExtra("current_pos", cur);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("is_original", currentOriginal);
        intent.putExtra("muti_select_size_limit", sizeLimit);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Same as the Activity overload, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, List<ImageItem> photos, int cur, boolean supportOriginal,
                             boolean currentOriginal, List<ImageItem> selected, int sizeLimit) {

        Intent intent = PickerIntentHelper.makePreviewDataIntent(photos, selected);
        intent.setClass(fragment.getActivity(), PickerAlbumPreviewActivity.class);
        intent.putExtra("current_pos", cur);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("is_original", currentOriginal);
        intent.putExtra("muti_select_size_limit", sizeLimit);
        fragment.startActivityForResult(intent, 5);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        supportOriginal = intent.getBooleanExtra("support_original", false);
        isOriginal = intent.getBooleanExtra("is_original", false);
        currentPos = intent.getIntExtra("current_pos", 0);
        sizeLimit = intent.getIntExtra("muti_select_size_limit", 9);
        // The presence of the key decides the source: the cache when start was given a fetch key,
        // otherwise the intent extras.
        if (intent.hasExtra(BUNDLE_PHOTOLIST_KEY)) {
            int key = intent.getIntExtra(BUNDLE_PHOTOLIST_KEY, 0);
            List<ImageItem> photos = PickerIntentHelper.getBigDataTransformerPhotos(BigDataCache.getSerializableData(PickerAlbumPreviewActivity.this, key));
            photoList.addAll(photos);
        } else {
            photoList.addAll(PickerIntentHelper.getPhotos(getIntent()));
        }
        // A camera tile at index 0 is dropped and currentPos shifted, so the index still points at
        // the same photo; for example, grid position 3 with the camera first becomes photo index
        // 2.
        if (photoList.size() > 0 && photoList.get(0).isCamera()) { //除去相机占位
            photoList.remove(0);
            currentPos--;
        }
        totalPhotoCount = photoList.size();
        selectedList.clear();
        selectedList.addAll(PickerIntentHelper.getSelectPhotos(getIntent()));


        operatorBar = (LinearLayout) findViewById(R.id.picker_image_preview_operator_bar);

        originalImageButton = (ImageButton) findViewById(R.id.picker_image_preview_orignal_image);
        originalImageButton.setOnClickListener(this);
        originalTipText = (TextView) findViewById(R.id.picker_image_preview_orignal_image_tip);

        // INVISIBLE rather than GONE, so the hidden controls keep their space in the operator bar.
        if (!supportOriginal) {
            originalImageButton.setVisibility(View.INVISIBLE);
            originalTipText.setVisibility(View.INVISIBLE);
        }
        sendText = (TextView) findViewById(R.id.picker_image_preview_send);
        sendText.setOnClickListener(this);
        // Both calls read selectedList, so they must come after it has been filled.
        updateSendButton();
        updateOriginalState(isOriginal);

        viewPager = (ViewPager2) findViewById(R.id.picker_image_preview_viewpager);
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PreviewAdapter(this));
        // Sets currentIndex and the icon for the start page before jumping to it, so onRightClick
        // has a valid index without waiting for a page change.
        updateCurrentSelectIcon(currentPos);
        viewPager.setCurrentItem(currentPos, false);


    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    public int getContentViewID() {
        return R.layout.nim_picker_image_preview_activity;
    }

    /**
     * Back sets no activity result; it posts the current photo list, original flag and selection
     * on EventBus so listeners can pick up changes, then finishes.
     */
    @Override
    public void onBackPressed() {
        // 发送预览结果事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new ImageFolder(photoList, isOriginal, selectedList));
        finish();

    }

    @Override
    public int getTopbarId() {
        return R.id.top_bar;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Toggles selection of the photo on the current page. The order is: flip the flag and icon,
     * update selectedList, then refresh the send label and the original state.
     */
    @Override
    public void onRightClick() {

        // Guards against an index past the list end, for example after an empty list.
        if (photoList == null || currentIndex >= photoList.size()) {
            return;
        }
        ImageItem photo = photoList.get(currentIndex);
        boolean currentChoose = photo.isChoose();

        // Only adding is capped. With sizeLimit 9 and 9 already selected, tapping an unchosen
        // photo shows a toast and changes nothing, while deselecting is still allowed.
        if (selectedList != null && selectedList.size() >= sizeLimit && !currentChoose) {
            Toast.makeText(
                    this,
                    String.format(getResources().getString(R.string.picker_image_exceed_max_image_select),
                            sizeLimit), Toast.LENGTH_SHORT).show();
            return;
        }

        photo.setChoose(!currentChoose);
        updateSelectIcon(!currentChoose);

        // Entries are matched by image id rather than by reference, so an item already in the
        // selection is not added twice.
        if (!currentChoose) {
            boolean alreadyAdd = false;
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getImageId() == photo.getImageId()) {
                    alreadyAdd = true;
                    break;
                }
            }
            if (!alreadyAdd)
                selectedList.add(photo);
        } else {
            // Removes every entry with the same id; the iterator's remove avoids modifying the
            // list while a for-each loop walks it.
            Iterator<ImageItem> iterator = selectedList.iterator();
            while(iterator.hasNext()){ //防止 ConcurrentModificationException
                ImageItem p = iterator.next();
                if(p.getImageId() == photo.getImageId()){
                    iterator.remove();
                }
            }

        }
        updateSendButton();
        // Clearing the last selection also turns the original flag off.
        if (selectedList.size() == 0) {
            if (isOriginal) {
                isOriginal = false;
            }
        }
        updateOriginalState(isOriginal);
    }

    /**
     * When the flag is on, the tip shows the summed getSize of all selected items; for example, 2
     * MB and 3 MB give a formatted 5 MB. When it is off, it shows the plain label.
     */
    public final void updateOriginalState(boolean current) {
        if (selectedList == null) {
            return;
        }
        if (current) {
            long total = 0;
            for (int i = 0; i < selectedList.size(); i++) {
                total += selectedList.get(i).getSize();
            }
            originalTipText.setText(String.format(
                    getResources().getString(R.string.picker_image_preview_original_select),
                    CommonUtils.formatFileSize(total)));
            originalImageButton.setImageResource(R.drawable.nim_picker_orignal_checked);
        } else {
            originalTipText.setText(R.string.picker_image_preview_original);
            originalImageButton.setImageResource(R.drawable.nim_picker_orignal_normal);
        }
    }

    /**
     * Sets the top-bar right icon to the selected or unchecked image.
     */
    public final void updateSelectIcon(boolean select) {
        if (select) {
            topbarLayout.getImg_right().setImageResource(R.drawable.nim_picker_image_selected);
        } else {
            topbarLayout.getImg_right().setImageResource(R.drawable.nim_picker_image_uncheck);
        }
    }


    /**
     * The label is built from the format string with the selected count and sizeLimit; at zero the
     * button is disabled and shows 0.
     */
    public final void updateSendButton() {
        int size = selectedList.size();
        if (size > 0) {
            sendText.setEnabled(true);
            sendText.setText(String.format(getResources().getString(R.string.picker_image_send_sum), size, sizeLimit));
        } else {
            sendText.setEnabled(false);
            sendText.setText(String.format(getResources().getString(R.string.picker_image_send_sum), 0, sizeLimit));
        }
    }


    /**
     * Records pos as currentIndex even when it is out of range; the icon is only updated for a
     * valid pos, using that photo's choose flag.
     */
    public final void updateCurrentSelectIcon(int pos) {

        currentIndex = pos;
        if (photoList != null && pos < photoList.size()) {
            boolean select = photoList.get(pos).isChoose();
            if (select) {
                topbarLayout.getImg_right().setImageResource(R.drawable.nim_picker_image_selected);
            } else {
                topbarLayout.getImg_right().setImageResource(R.drawable.nim_picker_image_uncheck);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // When nothing is selected, the current photo is chosen and added, so send returns at
        // least the image being viewed.
        if (v.getId() == R.id.picker_image_preview_send) {
            if (selectedList != null && selectedList.size() == 0) { //选中，发送
                ImageItem photo = photoList.get(currentIndex);
                photo.setChoose(true);
                selectedList.add(photo);
            }
            // The result intent carries the selection and the original flag back to the caller of
            // start.
            setResult(Activity.RESULT_OK, PickerIntentHelper.makeDataIntent(selectedList, isOriginal));
            finish();
        } else if (v.getId() == R.id.picker_image_preview_orignal_image) {
            // Turning original on also selects the current photo, if it is unchosen and the limit
            // is not reached. Turning it off only clears the flag.
            if (!isOriginal) { //选原图
                isOriginal = true;
                int size = selectedList != null ? selectedList.size() : 0;
                if (size < sizeLimit) {
                    ImageItem photo = photoList.get(currentIndex);
                    if (!photo.isChoose()) {
                        photo.setChoose(true);
                        selectedList.add(photo);
                        updateSendButton();
                        updateSelectIcon(true);
                    }
                }
            } else {
                isOriginal = false;
            }
            updateOriginalState(isOriginal);
        }
    }

    /**
     * Page holder for the preview adapter. The zoom view is given viewPager, so holders must be
     * created after onCreate has assigned it.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        public ZoomImageView imageView;

        public ImageView gifView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            gifView = (ImageView) itemView.findViewById(R.id.im_gif_view);
            imageView = (ZoomImageView) itemView.findViewById(R.id.imageView);
            imageView.setViewPager(viewPager);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
