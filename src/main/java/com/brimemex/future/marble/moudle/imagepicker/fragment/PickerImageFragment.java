/*
 * Shows the images handed over by the host in a four-column grid and lets the user choose them
 * through PickerPhotoAdapter. onAttach takes the host activity as the listener, and
 * onActivityCreated then reads the mode and limit from the arguments, builds imageList and creates
 * the adapter with that listener. In multi-select mode a camera item is put first in the list.
 * syncChooseState later copies chosen flags from another list onto matching items by image id and
 * redraws the grid, so it only has an effect after onActivityCreated has created imageList and the
 * adapter.
 */
package com.brimemex.future.marble.moudle.imagepicker.fragment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;
import app.base.fragment.BaseFragment;
import app.media.picker.BigDataCache;

import butterknife.BindView;

import com.gartanex.future.marble.R;

import io.reactivex.Single;

import imagepicker.adapter.PickerPhotoAdapter;
import imagepicker.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerImageFragment extends BaseFragment {

  /**
   * 是否支持多选
   */
  public boolean multiSelect;

  /**
   * 多选的图片上限
   */
  public int selectSizeLimit;

  /**
   * 所有的图片
   */
  public List<ImageItem> imageList;

  /**
   * RecyclerView
   */
  @BindView(R.id.picker_images_gridview)
  public RecyclerView pickerImageGridView;

  /**
   * Made visible by updateEmptyView only while imageList has no items.
   */
  @BindView(R.id.picker_image_folder_loading_empty)
  public TextView tvImageEmpty;

  /**
   * adapter
   */
  public PickerPhotoAdapter adapter;

  /**
   * The adapter receives this listener when onActivityCreated creates it, so a listener assigned
   * after that call never reaches the adapter.
   */
  public ImagePickerListener listener;

  @Override
  public int getLayoutId() {
    // The layout must contain both ids bound below, because the generated binding requires each of
    // them.
    return R.layout.nim_picker_images_fragment;
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {

  }

  @Override
  public void loadData(Bundle savedInstanceState) {

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The span count of 4 must match the modulo 4 used in the decoration, or the column offsets
    // land on the wrong cells.
    pickerImageGridView.setLayoutManager(new GridLayoutManager(getActivity(),4));
    // Spacing between the cells of the four-column grid
    pickerImageGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view,
          RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With the default span size of 1, this gives the column index. For example, position 6
        // gives 6 % 4 = 2, so the cell gets 1dp on the left and 2dp on the right. Columns 0 and 3
        // get only the 2dp bottom offset.
        int pos = parent.getChildLayoutPosition(view) % 4;
        outRect.bottom = (int) ResourceUtils.dpToPxFloat(2);
        if(pos == 1){
          outRect.left = (int) ResourceUtils.dpToPxFloat(2);
          outRect.right = (int) ResourceUtils.dpToPxFloat(1);
        }else if(pos == 2){
          outRect.left = (int) ResourceUtils.dpToPxFloat(1);
          outRect.right = (int) ResourceUtils.dpToPxFloat(2);
        }
      }

      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

      }
    });
    Bundle args = getArguments();
    imageList = new ArrayList<>();
    // Requires arguments to have been set on the fragment. A missing flag reads as false.
    multiSelect = args.getBoolean("muti_select_mode");
    // Falls back to 9 when the argument is absent.
    selectSizeLimit = args.getInt("muti_select_size_limit", 9);

    //开启拍摄功能显示第一个拍摄项
    if (multiSelect) {
      ImageItem imageItem = new ImageItem();
      imageItem.setCamera(true);
      imageList.add(imageItem);
    }
    // The image list is handed over through BigDataCache under the given key
    FragmentActivity activity = getActivity();
    // Raw list: its elements are added to imageList unchecked and are treated as ImageItem from
    // then on.
    List list = new ArrayList<>(0);
    // When there is no host activity, or the cache holds no list, the list stays empty.
    if (activity != null) {
      Serializable serializable = BigDataCache.getSerializableData(activity,
          args.getInt("photo_list_key"));
      if (serializable instanceof List) {
        list = (List) serializable;
      }
    }
    imageList.addAll(list);
    updateEmptyView();
    // The adapter captures the mode, the limit and the listener as they are now.
    adapter = new PickerPhotoAdapter(0,multiSelect,selectSizeLimit,listener);
    adapter.setImages(imageList);
    pickerImageGridView.setAdapter(adapter);

  }


  /**
   * For each item in checkImageList, finds the first imageList item with the same image id and
   * copies its chosen flag. Ids with no match are ignored, and imageList items not mentioned keep
   * their flag. For example, passing one item with id 5 marked chosen sets only the first
   * imageList item with id 5 to chosen.
   */
  public void syncChooseState(List<ImageItem> checkImageList){
    Single.fromCallable(() -> {
      for(int i = 0; i < checkImageList.size();i++){
        ImageItem item = checkImageList.get(i);
        int imageId = item.getImageId();
        boolean isSelect = item.isChoose();
        for(int j = 0; j < imageList.size(); j++){
          ImageItem imageItem = imageList.get(j);
          // The break means later items sharing the same id are left unchanged.
          if(imageItem.getImageId() == imageId){
            imageItem.setChoose(isSelect);
            break;
          }
        }
      }
      // Single needs a non-null result, and this string is never read.
      return "";
    }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
      if(adapter != null){
        adapter.notifyDataSetChanged();
      }
    }, throwable -> {

    });
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A listener set before attach is kept. Otherwise the host must implement ImagePickerListener,
    // or the cast throws ClassCastException.
    if(null == listener){
      listener = (ImagePickerListener) activity;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public final void updateEmptyView() {
    if (imageList.size() < 1) {
      tvImageEmpty.setVisibility(View.VISIBLE);
    } else {
      tvImageEmpty.setVisibility(View.GONE);
    }
  }

  public interface ImagePickerListener {

    void onImagesSelected(List<ImageItem> checkImageList, int curPosition);

    void onCameraClick();

    void onItemSelected(ImageItem imageItem);
  }
}
