/*
 * Full-screen, one-item-at-a-time viewer for a list of media items passed in the launch intent.
 * Snapping horizontal paging is tracked through a scroll listener. On each idle stop, that
 * listener updates the current position and the index label, and caches the drawable of the
 * visible image. A long press on an item shows a bottom popup. The save button and the popup's
 * save action store the current item's image. SVG URLs are saved from the cached drawable instead
 * of the URL. Save results come back through the LifecycleCallback methods as toasts.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.common.base.BaseActivity;

import app.image.ImageCache;
import ui.image.callback.LifecycleCallback;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.popup.BasePopupWindow;
import app.config.StoragePaths;
import commontag.ui.MediaWatchActionListener;
import commontag.ui.MediaWatchBackListener;
import app.feed.adapter.MediaWatchAdapter;
import app.allfuture.common.paging.MediaItem;
import app.media.listener.IndexListener;
import app.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;

import androidx.recyclerview.widget.PagerSnapHelper;
import app.util6.CommonUtils;

public class MediaWatchActivity extends BaseActivity implements LifecycleCallback {

    public MediaWatchAdapter adapter;

    @BindView(R.id.rv_media)
    public RecyclerView rvMedia;
    @BindView(R.id.root_view)
    public ConstraintLayout rootView;
    @BindView(R.id.tv_imageIndex)
    public TextView tvImageIndex;

    public BasePopupWindow popupWindow;
    public List<MediaItem> images;
    /**
     * Index of the item on screen. It starts from the intent and is updated whenever scrolling
     * stops.
     */
    public int position;

    /**
     * Drawable of the image currently on screen, or null when the current item is not an image.
     * saveMedia turns it into a bitmap for SVG sources.
     */
    public Drawable cachedDrawable;

    /**
     * The context must be an Activity, because it is cast to set the enter animation. The same
     * pair is replayed in onBackPressed.
     */
    public static void actionStart(Context context, int position, List<MediaItem> images) {
        Intent intent = new Intent(context, MediaWatchActivity.class);
        intent.putExtra("intent_param_1", (Serializable) images);
        intent.putExtra("intent_param_2", position);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.show_image_activity_in, R.anim.show_image_activity_out);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_all_future_media_watch;
    }


    @Override
    public int getTopbarId() {
        return 0;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Expects the same list and key layout that MediaListActivity puts on its intent.
        images = (List<MediaItem>) intent.getSerializableExtra("intent_param_1");
        position = intent.getIntExtra("intent_param_2", 0);

        adapter = new MediaWatchAdapter(images);
        rvMedia.setAdapter(adapter);
        rvMedia.scrollToPosition(position);
        // Keeps adapter.itemType equal to the current position. The scroll listener repeats this
        // on every stop.
        if (adapter.itemType != position) {
            adapter.itemType = position;
        }
        adapter.longPressCallback = new MediaLongPressCallback() {
            @Override
            public void onLongPress() {
                // Reads the position field when the press happens, so it uses the item that was
                // last settled on, not the one at setup time.
                String url = images.get(position).getImage().getUrl();
                showSavePop(MediaWatchActivity.this, url);
            }

        };
        adapter.indexListener = new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // Scales the index into a 0 to 1 alpha by dividing by 255, e.g. 128 gives about
                // 0.5, and applies it to black behind the media.
                rootView.setBackgroundColor(DensityUtils.withAlpha(index / 255f, Color.BLACK));
            }
        };

        LinearLayoutManager layoutManager = ((LinearLayoutManager) rvMedia.getLayoutManager());
        //首次初始化当前图片的 Drawable
        rvMedia.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && adapter.getItemCount() > 0 && images.get(position).isImage()) {
                    View view = ((LinearLayoutManager) (rvMedia.getLayoutManager())).findViewByPosition(position);
                    if (view != null) {
                        ImageView image = view.findViewById(R.id.image);
                        cachedDrawable = image.getDrawable();
                    }
                } else {
                    cachedDrawable = null;
                }

            }
        }, 200);

        // Makes each fling settle on exactly one item, so the first visible item read on idle is
        // the one shown.
        new PagerSnapHelper().attachToRecyclerView(rvMedia);

        rvMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a full stop updates state, which avoids reading positions mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    position = layoutManager.findFirstVisibleItemPosition();
                    if (adapter.itemType != position) {
                        adapter.itemType = position;
                    }
                    Log.d("curPos", "scroll to " + position);
                    if (position >= 0 && adapter.getItemCount() > 0 && images.get(position).isImage()) {
                        View view = ((LinearLayoutManager) (rvMedia.getLayoutManager())).findViewByPosition(position);
                        ImageView image = view.findViewById(R.id.image);
                        cachedDrawable = image.getDrawable();
                    } else {
                        cachedDrawable = null;
                    }

                    // Shows a 1-based index, e.g. position 0 of 5 items passes 1 and 5 to the
                    // format string.
                    tvImageIndex.setText(ResourceUtils.getFormattedString(R.string.index, position + 1, images.size()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        CommonUtils.setTransparentLightStatusBar(getWindow());

    }

    @OnClick({R.id.btn_save, R.id.btn_share})
    public void onViewClicked(View view) {
        // Only btn_save acts. Any other id falls through to default.
        switch (view.getId()) {
            case R.id.btn_save:
                saveMedia("all_future", images.get(position).getImage().getUrl());
                break;
            default:
                break;
        }
    }

    public void saveMedia(String folderName, String uri) {

        // Names the file after the folder plus the current time in milliseconds, e.g.
        // all_future-1700000000000.
        String fileName = folderName + "-" + System.currentTimeMillis();
        // SVG sources are saved from a bitmap of the cached drawable instead of being fetched by
        // URL. This activity is passed as the callback that receives success or failure.
        if (uri.contains(".svg") || uri.contains("/svg/")) {
            ImageCache.saveBitmap(MyApplication.appContext
                    , ResourceUtils.toBitmap(cachedDrawable)
                    , StoragePaths.SAVE_DIR
                    , fileName, this);
        } else {
            ImageCache.saveImage(MyApplication.appContext, uri, StoragePaths.SAVE_DIR, fileName, this);
        }

    }


    private void showSavePop(Context context, String url) {
        final View view = LayoutInflater.from(MyApplication.appContext).inflate(R.layout.popupwindow_image_function, null, false);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new MediaWatchBackListener(this));
        TextView tvSaveImage = view.findViewById(R.id.tv_saveImage);
        tvSaveImage.setOnClickListener(new MediaWatchActionListener(this, "all_future", url));
        //弹窗
        if (getWindow().getDecorView() != null && getResumed()) {
            BasePopupWindow.Builder builder = new BasePopupWindow.Builder(this, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            BasePopupWindow popup = builder.popup;
            // Supplies the inflated view directly. A layoutResId of -1 leaves no layout resource
            // to inflate.
            popup.contentView = view;
            popup.layoutResId = -1;
            popup.focusable = true;
            popup.animationStyle = R.style.sharePopupwindow;
            builder.setDimAmount(1.0f);
            BasePopupWindow window = builder.build();
            window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow = window;
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.show("保存成功");
    }

    @Override
    public void onSaveFailure() {
        ToastUtils.show("保存失败");
    }

    @Override
    public void onBackPressed() {
        // Plays the same animation pair on exit as actionStart uses on entry.
        finish();
        overridePendingTransition(R.anim.show_image_activity_in, R.anim.show_image_activity_out);
    }

    /** The long-press callback the adapter and its listeners call. */
    public abstract static class MediaLongPressCallback implements MediaWatchAdapter.LongPressCallback {
        public abstract void onLongPress();
    }

}
