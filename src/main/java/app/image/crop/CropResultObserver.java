/*
 * Page-list observer that holds the crop result screen, so page loading code can reach that screen
 * to close it; it adds no handling of its own.
 */
package app.image.crop;

import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;

import java.util.List;

public class CropResultObserver extends PageLiveData.ListObserver<List<Object>> {
    public final CropResultActivity activity;

    public CropResultObserver(CropResultActivity activity) {
        super();
        this.activity = activity;

    }
}
