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
}
