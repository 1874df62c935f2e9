/*
 * Sums the byte sizes of the app's cache folders and formats the sum for display. getFormattedSize
 * calls calculateTotalSize, which adds the image disk cache and the shared-image folder, plus the
 * "3droot" folder on emulated external storage. formatSize then scales the sum to B, KB, MB, GB or
 * TB with two decimals. A single instance is built lazily, and sizing runs under its monitor, so
 * concurrent calls do not overlap.
 */
package app.share2;

import android.content.Context;
import android.os.Environment;

import com.brimemex.future.marble.MyApplication;

import app.image.cache.BitmapFileWriter;
import app.permission.PermissionChecker;
import app.permission.callback.PermissionCallback;
import app.permission.model.PermissionList;
import app.share.qq.QqShare;

import java.io.File;
import java.math.BigDecimal;

import app.util6.CommonUtils;

/**
 * 计算缓存文件的大小
 */

public class CacheSizeCalculator {



    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile CacheSizeCalculator instance;

    public static CacheSizeCalculator getInstance() {
        if (instance == null) {
            synchronized (CacheSizeCalculator.class) {
                if (instance == null) {
                    instance = new CacheSizeCalculator();
                }
            }
        }
        return instance;
    }


    public long calculateTotalSize() {

        synchronized (this) {

            long l;

            PermissionList permissionList = PermissionChecker.permissionList;
            // Each permission item adds 0, so l starts at 0 whether or not the list is empty.
            if (CommonUtils.isEmpty(permissionList.items)) {
                l = 0;
            } else {
                int total = 0;
                for (PermissionCallback callback : permissionList.items) {
                    // 每一项都按0计算
                    total = (int) (total + 0L);
                }
                l = total;
            }

            Context appContext = MyApplication.appContext;

            long rxCache = -1;

            try {
                String rxCacheDir = BitmapFileWriter.diskCacheDir;

                // A null diskCacheDir leaves -1, which is not added to the total.
                if (rxCacheDir != null) {
                    File file = new File(rxCacheDir);
                    rxCache = CommonUtils.getFileSize(file);
                }
            } catch (Exception e) {
                // A throw from getFileSize also leaves -1, and the trace is printed rather than
                // rethrown.
                rxCache = -1;
                e.printStackTrace();
            }

            // 获取失败时的-1不计入总数
            if (rxCache >= 0) {
                l += rxCache;
            }


            //分享图片的缓存目录
            rxCache = -1;
            // A null from getExternalFilesDir leaves shareImgCacheDir null, so it is skipped.
            File shareFilesDir = QqShare.mContext.getExternalFilesDir("");
            String shareImgCacheDir = shareFilesDir == null ? null : shareFilesDir.getAbsolutePath() + "/allhistory/share/cache/img/";

            if (shareImgCacheDir != null) {
                File file = new File(shareImgCacheDir);
                rxCache = CommonUtils.getFileSize(file);
            }


            // As with the disk cache, a negative result here is skipped.
            if (rxCache >= 0) {
                l += rxCache;
            }

            // Java allows a thread to re-enter a monitor it already holds, so this inner lock adds
            // no extra exclusion.
            synchronized (this) {
                if (Environment.isExternalStorageEmulated()) {
                    File externalFilesDir = MyApplication.appContext.
                            getExternalFilesDir("3droot");
                    // Unlike the two folders above, this size is added without a sign check.
                    long fileSize = CommonUtils.getFileSize(externalFilesDir);
                    l += fileSize;

                }
            }


            // If only the disk cache read fails and the rest are 0, this is 0.
            return l;
        }
    }


    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Any size below one byte, including a negative one, prints as "0.00B".
        if (size < 1) {
            return "0.00B";
        }

        // Each unit is chosen when the next unit up is below 1. For 1536, kiloByte is 1.5 and
        // megaByte is under 1, so the result is "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Double.toString keeps the short decimal form, so HALF_UP rounding acts on 1.005
            // itself and gives 1.01, not on its binary approximation.
            BigDecimal result0 = new BigDecimal(Double.toString(size));
            return result0.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Built from the exact binary double rather than from its string form.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * 格式化字符串
     */
    public synchronized String getFormattedSize() {
        long totalSize = calculateTotalSize();

        // -1 maps to an empty string, and any other total is formatted.
        if (totalSize != -1) {
            return formatSize(totalSize);
        }

        return "";
    }


}
