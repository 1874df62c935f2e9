/*
 * Decides whether a path names a GIF in two ways. isGif tests only for a "gif" suffix in any case,
 * while GifChecker.isGifFile also rejects null and files over 15 MiB and needs a case-sensitive
 * ".gif" ending. Companion is a shared GifChecker.
 */
package app.media.gif;

import java.io.File;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GifUtils {

    public interface Callback<T> {
        void accept(T value);
    }

    public final static class GifChecker {

        public GifChecker(DefaultConstructorMarker marker) {
        }

        /** The suffix check of GifUtils.isGif. */
        public final boolean isGif(String filePath) {
            return GifUtils.isGif(filePath);
        }

        public final boolean isGifFile(String filePath) {
            // 15728640 is 15 × 1024 × 1024 bytes.
            long FILE_LENGTH_GIF_MAX = 15728640; //15m
            //判定是否是gif文件
            if (filePath == null) return false;

            File gifFile = new File(filePath);

            long len = gifFile.length();
            if (len > FILE_LENGTH_GIF_MAX) return false;

            int idx = StringsKt.indexOf(filePath, ".gif", 0, false);
            if (idx == -1) return false;

            // True only when the first ".gif" found is the last four characters: "a.gif" gives idx
            // 1 = 5 - 4, while "a.GIF" gives -1.
            return (filePath.length() - 4) == idx;
        }

    }
    
    public final static GifChecker Companion = new GifChecker(null);

    // 只判断后缀，不忽略大小写以外的差异
    public static final boolean isGif(String filePath) {
        return filePath != null ? StringsKt.endsWith(filePath, "gif", true) : false;
    }
}
