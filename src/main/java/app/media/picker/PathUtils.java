package app.media.picker;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class PathUtils {
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, String> pathMap = new HashMap<>();

    /**
     * Returns the path stored for requestCode if it points at an existing file, otherwise the
     * given path.
     */
    public static String resolvePath(int requestCode, String path) {
        if (pathMap == null || !pathMap.containsKey(requestCode)) {
            return path;
        }
        try {
            String result_path = pathMap.get(requestCode);
            if (!TextUtils.isEmpty(result_path)) {
                String absPath = result_path.substring("file://".length());
                File file = new File(absPath);
                if (file.exists()) {
                    return result_path;
                }
            }
        } catch (Exception ignore) {}
        return path;
    }
}
