/*
 * Computes storage directory paths once at class load, from the app context and public external
 * storage.
 */
package app.config;

import android.os.Environment;

import com.brimemex.future.marble.MyApplication;

//存放数据的相关路径
public class StoragePaths {

    //主目录
    public static final String ALLFUTURE_DIR;

    /**
     * Set in the static block, which requires MyApplication.appContext to be initialized first.
     */
    public static final String APP_DIR;

    static {
        //拍照存放路径，应用专属的外部路径
        APP_DIR = MyApplication.appContext.getExternalFilesDir("photo").getAbsolutePath();
        ALLFUTURE_DIR = Environment.getExternalStoragePublicDirectory("allfuture").getAbsolutePath();
    }

    //保存图片的目录
    public static final String SAVE_DIR = ALLFUTURE_DIR;
}
