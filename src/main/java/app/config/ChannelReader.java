/*
 * Resolves the distribution channel once, during class initialization, and exposes it as CHANNEL,
 * with IS_GOOGLE true only when it equals "Google". A value already cached in AppUtils2.channel is
 * reused. Otherwise the installed APK path comes from the application context, and the channel is
 * read as UTF-8 bytes from one entry of the APK signing block. If that gives null, the zip comment
 * is tried. The result, possibly null, is cached back for later readers, and
 * MyApplication.appContext must be set before this class is first used.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.brimemex.future.marble.MyApplication;

import app.util3.Utils;
import app.util4.AppUtils2;
import app.util.error.AppException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public class ChannelReader {

    public static final String CHANNEL;
    public static final boolean IS_GOOGLE;

    static {
        Context context = MyApplication.appContext;
        // A null cache, including a null cached by an earlier failed read, triggers a fresh read
        // of the APK.
        if (AppUtils2.channel == null) {
            String v1Channel = null;
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    sourceDir = applicationInfo.sourceDir;
                } else {
                    sourceDir = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                sourceDir = null;
            }
            // new File needs a non-null path, so a missing sourceDir ends class initialization
            // with an exception instead of reaching the zip comment fallback.
            File apkFile = new File(sourceDir);
            System.out.println(Utils.newBuilder("try to read channel info from apk : ").append(apkFile.getAbsolutePath()).toString());
            String channel;
            // 先从APK签名块(V2)中读取渠道
            if (apkFile.exists() && apkFile.isFile()) {
                byte[] bytes;
                if (apkFile.exists() && apkFile.isFile()) {
                    ByteBuffer buffer;
                    if (apkFile.exists() && apkFile.isFile()) {
                        Map<Integer, ByteBuffer> idValues;
                        if (apkFile.exists() && apkFile.isFile()) {
                            try {
                                // A missing signing block surfaces as AppException and an I/O
                                // failure as IOException; both give a null map instead of
                                // aborting.
                                idValues = AppUtils2.readIdValues(AppUtils2.findSigningBlock(apkFile));
                            } catch (IOException e) {
                                e.printStackTrace();
                                idValues = null;
                            } catch (AppException e) {
                                System.out.println(Utils.newBuilder("APK : ").append(apkFile.getAbsolutePath())
                                        .append(" not have apk signature block").toString());
                                idValues = null;
                            }
                        } else {
                            idValues = null;
                        }
                        System.out.println(Utils.newBuilder("getByteBufferValueById , destApk ").append(apkFile.getAbsolutePath())
                                .append(" IdValueMap = ").append(idValues).toString());
                        // 签名块中存放渠道信息的ID
                        if (idValues != null) {
                            buffer = idValues.get(-2012129793);
                        } else {
                            buffer = null;
                        }
                    } else {
                        buffer = null;
                    }
                    System.out.println("getByteValueById , id = -2012129793 , value = " + buffer);
                    if (buffer != null) {
                        // Only the buffer's remaining region is copied, shifted by arrayOffset
                        // because the buffer may view part of a larger backing array; for example
                        // arrayOffset 8, position 0 and limit 5 copy array[8..13).
                        byte[] array = buffer.array();
                        int arrayOffset = buffer.arrayOffset();
                        int from = buffer.position() + arrayOffset;
                        bytes = Arrays.copyOfRange(array, from, buffer.limit() + arrayOffset);
                    } else {
                        bytes = null;
                    }
                } else {
                    bytes = null;
                }
                try {
                    // An empty value is treated like a missing one, so a zero-length entry falls
                    // through to the zip comment.
                    if (bytes != null && bytes.length > 0) {
                        channel = new String(bytes, "UTF-8");
                    } else {
                        channel = null;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    channel = null;
                }
            } else {
                channel = null;
            }
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = " + channel);
            // V2读取失败时从zip注释(V1)中读取
            if (channel == null) {
                String sourceDir1;
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo != null) {
                        sourceDir1 = applicationInfo.sourceDir;
                    } else {
                        sourceDir1 = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    sourceDir1 = null;
                }
                File apkFile1 = new File(sourceDir1);
                try {
                    // Any failure here is only logged, leaving v1Channel null and so the channel
                    // null.
                    v1Channel = AppUtils2.readZipCommentChannel(apkFile1);
                } catch (Exception e) {
                    System.out.println(Utils.newBuilder("APK : ").append(apkFile1.getAbsolutePath())
                            .append(" not have channel info from Zip Comment").toString());
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = " + v1Channel);
                channel = v1Channel;
            }
            // Cached even when null, so CHANNEL can be null; IS_GOOGLE is then false.
            AppUtils2.channel = channel;
        }
        CHANNEL = AppUtils2.channel;
        // Calling equals on the literal avoids dereferencing a null CHANNEL; the match is
        // case-sensitive.
        IS_GOOGLE = "Google".equals(CHANNEL);
    }

}
