/*
 * Binds image items to the cells of a four-column recycler grid and turns taps into picker events.
 * Each cell shows either the camera entry or a photo: camera cells get a CameraClickListener,
 * while photo cells get a SelectClickListener on the select hot spot and an ItemClickListener on
 * the whole cell. The selected count and the max are shared with SelectClickListener, which
 * changes the count and the item's choose flag and then asks for that position to be rebound.
 * Views inside a cell are looked up once per holder and cached by id.
 */
package imagepicker.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerImageFragment;

import app.adapter.diff.BaseItemAdapter;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import app.media.picker.PathUtils;
import imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * 图片选择主界面网格数据填充适配器
 */

public final class PickerPhotoAdapter extends BaseItemAdapter {
    /**
     * Starts empty, so getItemCount is 0 before setImages is called.
     */
    public List<? extends ImageItem> images = new ArrayList<>();
    /**
     * Cell side in pixels is a quarter of the screen width, computed once per adapter; 1080 gives
     * 270.
     */
    public final int itemSize = ResourceUtils.getScreenWidth() / 4;
    /**
     * Running count of chosen items, started from the constructor value rather than from the
     * items' choose flags; SelectClickListener raises and lowers it.
     */
    public int selectedCount;
    public boolean showCamera;
    /**
     * Upper bound checked before each new selection, never when unselecting.
     */
    public int maxSelectCount;
    public PickerImageFragment.ImagePickerListener listener;


    public PickerPhotoAdapter(int selectedCount, boolean showCamera, int maxSelectCount,
                              PickerImageFragment.ImagePickerListener listener) {
        this.selectedCount = selectedCount;
        this.showCamera = showCamera;
        this.maxSelectCount = maxSelectCount;
        this.listener = listener;
    }

    /** The grid's images (the camera entry first when the fragment shows one). */
    public void setImages(List<? extends ImageItem> images) {
        // Only swaps the reference and makes no notify call, so the caller must tell the adapter
        // the data changed.
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams params;
        GridViewHolder holder = (GridViewHolder) viewHolder;
        ImageView image = (ImageView) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_img);
        params = image.getLayoutParams();
        // Both sides get itemSize to make square cells; this params object is applied to the
        // camera view or back to the image further down.
        params.height = params.width = itemSize;
        // The item is wrapped in a holder object that SelectClickListener keeps, so the listener
        // acts on the item bound here.
        Ref.ObjectRef<ImageItem> item = new Ref.ObjectRef<>();
        item.element = images.get(position);
        // An item flagged as camera becomes the camera cell only while showCamera is on; otherwise
        // it falls through and renders as a photo.
        if (showCamera && item.element.isCamera()) {
            LinearLayout camera = (LinearLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_camera);
            // The camera cell takes the image's square params so it matches the size of photo
            // cells.
            camera.setLayoutParams(params);
            holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_camera).setVisibility(View.VISIBLE);
            holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_camera).setOnClickListener(
                    new CameraClickListener(this));
            RelativeLayout select = (RelativeLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select_hotpot);
            // A recycled holder may have shown a photo, so the hot spot is hidden and its old
            // listener dropped.
            select.setVisibility(View.GONE);
            select.setOnClickListener(null);
        } else {
            LinearLayout camera = (LinearLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_camera);
            // Hidden because a recycled holder may have last shown the camera entry.
            camera.setVisibility(View.GONE);
            // Hot spot visibility follows showCamera: shown when the camera entry is enabled,
            // hidden otherwise.
            if (showCamera) {
                RelativeLayout select = (RelativeLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select_hotpot);
                select.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout select = (RelativeLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select_hotpot);
                select.setVisibility(View.GONE);
            }
            RelativeLayout select = (RelativeLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select_hotpot);
            ViewGroup.LayoutParams selectParams = select.getLayoutParams();
            // The hot spot is half the cell side, so a 270 px cell gets a 135 px hot spot.
            selectParams.height = selectParams.width = itemSize / 2;
            select.setLayoutParams(selectParams);
            image.setLayoutParams(params);

            RelativeLayout selectHotPot =
                    (RelativeLayout) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select_hotpot);
            // A new listener per bind captures this position and holder; the limit check and the
            // toggle happen inside it.
            selectHotPot.setOnClickListener(new SelectClickListener(
                    this, item, holder, position));

            ImageView imageSelect = (ImageView) holder.findViewCached(com.gartanex.future.marble.R.id.picker_photo_grid_item_select);
            // The checkmark follows the choose flag; SelectClickListener's notifyItemChanged
            // rebinds this position to refresh it.
            if (images.get(position).isChoose()) {
                imageSelect.setImageResource(R.drawable.nim_picker_image_selected);
            } else {
                imageSelect.setImageResource(R.drawable.nim_picker_image_normal);
            }
            // A tap elsewhere in the cell reports the whole list and this position.
            holder.containerView.setOnClickListener(new ItemClickListener(this, position));

            // The photo is resolved from its media id and file path through PathUtils, with the
            // placeholder drawable handed to the loader.
            CommonUtils.loadImage(PathUtils.resolvePath(item.element.getImageId(), item.element.getFilePath()),
                    item.element.getAbsolutePath(), image, R.drawable.placeholder_rect_normal);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item layout's params are created
        // for the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_picker_photo_grid_item, parent, false);
        return new GridViewHolder(view);
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        /**
         * Map from view id to found view, created lazily on the first lookup.
         */
        public SparseArray viewCache;

        public View findViewCached(int resId) {
            if (viewCache == null) {
                viewCache = new SparseArray();
            }
            View result = (View) viewCache.get(resId);
            if (result == null) {
                // With no container there is nothing to search, so null is returned and nothing is
                // cached.
                if (containerView == null) {
                    return null;
                }

                result = containerView.findViewById(resId);
                // A null result is stored too, but get then returns null again, so a missing id is
                // searched on every call.
                viewCache.put(resId, result);
            }

            return result;
        }

        public GridViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}
