/*
 * Default settings for an image pick: camera shown, up to 9 images, not preview-only, output of
 * 720 by 720, and a temp .jpg path with a random name that is built during construction. The temp
 * directory is created as a side effect of building a config.
 */
package app.media.picker;

import com.gartanex.future.marble.R;

import app.util.StringUtils;
import app.util3.Utils;
import app.util6.CommonUtils;

import java.io.File;
import java.io.IOException;

public class PickConfig {

    public String tempPath;//临时文件路径

    public boolean showCamera;

    public int maxCount;

    public int titleResId;

    public boolean previewOnly;

    public int outputWidth;

    public int outputHeight;

    public int currentIndex;

    public PickConfig() {
        this.titleResId = R.string.choose;
        this.showCamera = true;
        this.maxCount = 9;
        this.previewOnly = false;
        this.outputWidth = 720;
        this.outputHeight = 720;
        String tempName = StringUtils.randomFileName() + ".jpg";

        // getExternalFilesDir returns null when external storage is unavailable. In that case the
        // cache dir's "temp" subfolder is used instead, and no .nomedia file is added there.
        File externalFilesDir = CommonUtils.appContext.getExternalFilesDir("temp");
        if (externalFilesDir == null) {
            externalFilesDir = new File(CommonUtils.appContext.getCacheDir(), "temp");
            externalFilesDir.mkdirs();
        } else {
            externalFilesDir.mkdirs();
            // .nomedia keeps the media scanner from indexing temp images. It is created whenever
            // the external directory lacks one.
            File file = new File(externalFilesDir, ".nomedia");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // For example, a directory /x/temp and a random name abc give /x/temp/abc.jpg. Only the
        // path string is built here; the image file itself is not created.
        this.tempPath = Utils.appendTwo(new StringBuilder().append(externalFilesDir.getAbsolutePath()),
                File.separator,
                tempName);
        this.currentIndex = 0;
    }

}
