package imagepicker.model;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Reads the album picker's result: the picked images travel as "photo_list", as the other
 * readers of the picker's result take them.
 */
public final class PickerIntentHelper {

    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> getPhotos(Intent intent) {
        return intent == null ? null : (ArrayList<ImageItem>) intent.getSerializableExtra("photo_list");
    }

    /** The images chosen so far, as the picker and its preview hand them to each other. */
    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> getSelectPhotos(Intent intent) {
        Object photos = intent == null ? null : intent.getSerializableExtra("select_photo_list");
        return photos == null ? new ArrayList<>() : (ArrayList<ImageItem>) photos;
    }

    /** The picker's result: the picked images and whether they go out as originals. */
    public static Intent makeDataIntent(java.util.List<ImageItem> photos, boolean isOriginal) {
        return new Intent().putExtra("photo_list", new ArrayList<>(photos)).putExtra("is_original", isOriginal);
    }

    /** The preview's input: the images to page through and the ones chosen so far. */
    public static Intent makePreviewDataIntent(java.util.List<ImageItem> photos, java.util.List<ImageItem> selected) {
        return new Intent().putExtra("photo_list", new ArrayList<>(photos)).putExtra("select_photo_list", new ArrayList<>(selected));
    }

    /** The images of a list handed over through BigDataCache (none when the key is gone). */
    @SuppressWarnings("unchecked")
    public static java.util.List<ImageItem> getBigDataTransformerPhotos(java.io.Serializable data) {
        return data instanceof java.util.List ? (java.util.List<ImageItem>) data : new ArrayList<>();
    }
}
