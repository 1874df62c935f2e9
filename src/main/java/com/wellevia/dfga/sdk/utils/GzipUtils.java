/*
 * Turns strings into gzip bytes and back, and measures the size of the compressed output, all in
 * memory through static helpers that share no state. Compression encodes the string with the
 * platform default charset before deflating. Decompression expects the compressed bytes to arrive
 * one per char as ISO-8859-1 text, so callers must pack them into a string that way. Empty input
 * gives an empty array, null or zero depending on the method, and I/O failures are printed and
 * turn into null or zero.
 */
package com.wellevia.dfga.sdk.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 数据的压缩的工具类
 */
public class GzipUtils {

    public static byte[] compressForGzip(String unGzipStr) {
        if (TextUtils.isEmpty(unGzipStr)) {
            // Empty or null input yields a zero-length array rather than the gzip of an empty
            // string, which would still carry a header and trailer.
            return new byte[0];
        }
        GZIPOutputStream gzip;
        ByteArrayOutputStream bos;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(unGzipStr.getBytes());
            gzip.flush();
            // Closing the gzip stream writes the trailer (CRC and length), so reading bos before
            // this point would give a truncated stream.
            gzip.close();
            byte[] gzipArray = bos.toByteArray();
            bos.flush();
            bos.close();
            return gzipArray;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failure returns null while empty input returned an
        // empty array.
        return null;
    }

    /*
     * 解压缩
     */
    public static byte[] decompressForGzip(String gzippedStr) {
        // Unlike compressForGzip, empty input here returns null instead of an empty array.
        if (TextUtils.isEmpty(gzippedStr)) {
            return null;
        }
        GZIPInputStream gis;
        ByteArrayOutputStream bos;
        ByteArrayInputStream bis;
        try {
            bos = new ByteArrayOutputStream();
            // ISO-8859-1 maps each char 0–255 to exactly one byte, so a string built from
            // compressed bytes with the same charset gives those bytes back unchanged.
            bis = new ByteArrayInputStream(gzippedStr.getBytes("ISO-8859-1"));
            gis = new GZIPInputStream(bis);
            byte[] buffer = new byte[256];
            int n = 0;
            // Reads up to 256 bytes at a time until read returns -1 at the end of the stream.
            while ((n = gis.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, n);
            }
            byte[] result = bos.toByteArray();
            gis.close();
            bis.close();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param unGzipStr
     * @return 获取 gzip 后的大小
     */
    public static int getCompressForGzip(String unGzipStr) {
        if (TextUtils.isEmpty(unGzipStr)) {
            return 0;
        }
        GZIPOutputStream gzip;
        ByteArrayOutputStream bos;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(unGzipStr.getBytes());
            gzip.flush();
            gzip.close();
            byte[] gzipArray = bos.toByteArray();
            bos.flush();
            bos.close();
            // This is the length of the same bytes compressForGzip would return; empty input and
            // failures both give 0, so the caller cannot tell them apart.
            return gzipArray.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
