package imagepicker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker (missing from the first commit): a folder of the device's pictures, its name, and its
 * newest picture as the cover.
 */
public class PickerAlbum implements Serializable {
    public String albumName;
    public List<ImageItem> list = new ArrayList<>();

    public PickerAlbum(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public List<ImageItem> getList() {
        return list;
    }

    public ImageItem getCover() {
        return list.get(0);
    }

    public int getImageId() {
        return getCover().getImageId();
    }

    public String getFilePath() {
        return getCover().getFilePath();
    }

    public String getAbsolutePath() {
        return getCover().getAbsolutePath();
    }
}
