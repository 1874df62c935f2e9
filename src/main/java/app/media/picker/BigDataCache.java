/*
 * Stores large Serializable objects under int keys. addData puts an object in the in-memory
 * SparseArray, writes it asynchronously to a file named after the key in a cache subdirectory, and
 * returns the key. getSerializableData returns the in-memory copy, or falls back to reading that
 * file. The last key used is kept in preferences, so numbering carries on across process restarts.
 * The static initializer creates the directory and restores that key before either method can run.
 */
package app.media.picker;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.moudle.imagepicker.SerializableDataObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.util6.CommonUtils;

public final class BigDataCache {

    public static final String dirName = "bigDatas_dir";

    public static final String indexName = "index";

    public static final Companion Companion = new Companion(null);

    public static final SparseArray<Object> dataMap = new SparseArray<>();

    public static int lastIndex;

    public static final File bigDataDir;

    public static final int addData(Serializable serializable) {
        int nextIndex;
        Intrinsics.checkNotNullParameter(serializable, "data");
        CommonUtils.checkMainThread("addData");
        int last = BigDataCache.lastIndex;
        // Keys wrap from Integer.MAX_VALUE to 0 instead of overflowing to a negative value. For
        // example, lastIndex 41 gives key 42, and lastIndex MAX_VALUE gives key 0, which reuses
        // key 0 and its file.
        if (last == Integer.MAX_VALUE) {
            nextIndex = 0;
        } else {
            nextIndex = last + 1;
        }
        BigDataCache.lastIndex = nextIndex;
        int key = BigDataCache.lastIndex;
        BigDataCache.dataMap.put(key, serializable);
        // The key is persisted before the file write starts, so a new process continues counting
        // after it.
        CommonUtils.putPrefInt(BigDataCache.dirName, BigDataCache.indexName, key);
        File file = new File(BigDataCache.bigDataDir, String.valueOf(key));
        // Deletes any file left from an earlier use of the same key, so its old contents are
        // dropped before DataWriter creates the file again.
        if (file.exists()) {
            file.delete();
        }
        // The write runs on the IO dispatcher in GlobalScope, and the key is returned at once,
        // possibly before the file exists. A reader in the same process is served from dataMap
        // instead.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DataWriter(file, serializable, null));
        return key;
    }

    public static final <T extends Serializable> T getSerializableData(FragmentActivity fragmentActivity, int key) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        File file = new File(BigDataCache.bigDataDir, String.valueOf(key));
        // Adds a lifecycle observer carrying the file and key on every call, even when the value
        // is already cached.
        fragmentActivity.getLifecycle().addObserver(new SerializableDataObserver(fragmentActivity, file, key));
        T cached = (T) BigDataCache.dataMap.get(key);
        if (cached != null) {
            return cached;
        }
        T data = null;
        try (FileInputStream fileInputStream = new FileInputStream(file);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            data = (T) objectInputStream.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // If reading failed, data is null. SparseArray.get also returns null for a stored null, so
        // a later call for this key tries the file again.
        BigDataCache.dataMap.put(key, data);
        return data;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    static {
        Context context = MyApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "MyApplication.getContext()");
        // The directory sits under the app cache dir. A plain file with that name is deleted and
        // replaced by a directory.
        File file = new File(context.getCacheDir(), dirName);
        bigDataDir = file;
        if (!file.exists() || !file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        // Defaults to 0, so the first addData on a fresh install returns key 1.
        lastIndex = CommonUtils.getPrefInt(dirName, indexName, 0);
    }
}
