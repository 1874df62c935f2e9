package app.media.picker;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;

/**
 * Releases a value handed over through BigDataCache when the screen that read it is destroyed for good (missing
 * from the first commit): the entry leaves the memory map and its cache file is deleted. A screen destroyed only
 * to be recreated keeps it, since it reads the key again.
 */
public final class BigDataRelease implements DefaultLifecycleObserver {
    public final FragmentActivity activity;
    public final File file;
    public final int key;

    public BigDataRelease(FragmentActivity activity, File file, int key) {
        this.activity = activity;
        this.file = file;
        this.key = key;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (!activity.isChangingConfigurations()) {
            BigDataCache.dataMap.remove(key);
            file.delete();
        }
    }
}
