package com.brimemex.future.marble.moudle.imagepicker.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.fragment.BaseFragment;
import butterknife.BindView;
import imagepicker.adapter.PhotoFolderAdapter;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerAlbum;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The picker's album list (missing from the first commit; its view binding is there): the device's pictures from
 * MediaStore, newest first, as "all pictures" followed by one album per folder; a tapped album goes to the
 * activity's AlbumSelectListener. While loading it shows the loading row, and the empty text when there are none.
 */
public class PickerAlbumFragment extends BaseFragment {

    /** Told which album the user opened. */
    public interface AlbumSelectListener {
        void onAlbumSelected(PickerAlbum album);
    }

    @BindView(R.id.picker_image_folder_loading)
    public LinearLayout loadingLay;
    @BindView(R.id.picker_image_folder_loading_tips)
    public TextView loadingTips;
    @BindView(R.id.picker_image_folder_loading_empty)
    public TextView loadingEmpty;
    @BindView(R.id.picker_image_folder_listView)
    public ListView albumListView;

    public AlbumSelectListener listener;
    public final List<PickerAlbum> albums = new ArrayList<>();
    private Disposable loading;

    @Override
    public int getLayoutId() {
        return R.layout.nim_picker_image_folder_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (listener == null && activity instanceof AlbumSelectListener) {
            listener = (AlbumSelectListener) activity;
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        albumListView.setAdapter(new PhotoFolderAdapter(requireContext(), albums));
        albumListView.setOnItemClickListener((parent, item, position, id) -> {
            if (listener != null) {
                listener.onAlbumSelected(albums.get(position));
            }
        });
        loadingLay.setVisibility(View.VISIBLE);
        loadingEmpty.setVisibility(View.GONE);
        loading = Single.fromCallable(() -> queryAlbums(getString(R.string.picker_image_all)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> showAlbums(found), error -> showAlbums(new ArrayList<>()));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    private void showAlbums(List<PickerAlbum> found) {
        if (albumListView == null) {
            return;
        }
        albums.clear();
        albums.addAll(found);
        ((PhotoFolderAdapter) albumListView.getAdapter()).notifyDataSetChanged();
        loadingLay.setVisibility(View.GONE);
        loadingEmpty.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<PickerAlbum> queryAlbums(String allName) {
        PickerAlbum all = new PickerAlbum(allName);
        Map<String, PickerAlbum> folders = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                int id = cursor.getInt(0);
                item.setImageId(id);
                item.setAbsolutePath(cursor.getString(1));
                item.setFilePath(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)).toString());
                item.setSize(cursor.getLong(2));
                item.setWidth(cursor.getInt(3));
                item.setHeight(cursor.getInt(4));
                all.getList().add(item);
                String folder = cursor.getString(5);
                if (folder != null) {
                    PickerAlbum album = folders.get(folder);
                    if (album == null) {
                        album = new PickerAlbum(folder);
                        folders.put(folder, album);
                    }
                    album.getList().add(item);
                }
            }
        }
        List<PickerAlbum> result = new ArrayList<>();
        if (!all.getList().isEmpty()) {
            result.add(all);
            result.addAll(folders.values());
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            loading.dispose();
        }
    }
}
