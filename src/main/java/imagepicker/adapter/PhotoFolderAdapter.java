/*
 * Fills a list view with one row per album, each showing the album's cover image, its name and a
 * count of its images. Rows are reused through a view holder stored in the row's tag, so the three
 * id lookups run only when a row is first inflated. Data comes straight from the list passed to
 * the constructor, which is kept by reference.
 */
package imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util6.CommonUtils;
import app.media.picker.PathUtils;
import imagepicker.model.PickerAlbum;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<PickerAlbum> folders;

    public PhotoFolderAdapter(Context context, List<PickerAlbum> folders) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an album's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderViewHolder holder;
        if (convertView == null) {
            holder = new FolderViewHolder();
            // Inflated with a null parent, so the layout params declared on the item's root in XML
            // are not applied.
            convertView = inflater.inflate(R.layout.nim_picker_photofolder_item, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.picker_photofolder_cover);
            holder.albumName = (TextView) convertView.findViewById(R.id.picker_photofolder_info);
            holder.imageCount = (TextView) convertView.findViewById(R.id.picker_photofolder_num);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        PickerAlbum folder = folders.get(position);
        // The cover is built from the album's media id and file path through PathUtils, with the
        // absolute path also handed to the loader and a placeholder drawable.
        CommonUtils.loadImage(PathUtils.resolvePath(folder.getImageId(), folder.getFilePath()),
                folder.getAbsolutePath(), holder.cover, R.drawable.placeholder_rect_normal);
        holder.albumName.setText(folder.getAlbumName());
        // The count is the size of the album's image list, formatted into the folder-info string
        // resource; an album holding 12 images fills that template with 12.
        holder.imageCount.setText(String.format(context.getResources().getString(R.string.picker_image_folder_info), folders.get(position).getList().size()));
        return convertView;
    }

    public class FolderViewHolder {
        public ImageView cover;
        public TextView albumName;
        public TextView imageCount;
    }

}
