package app.util5;

/**
 * Eight-byte array; final fixes the reference only, so the elements stay writable.
 */
public class ByteConstants {

    /**
     * 密钥数组
     */
    public static final byte[] encodedKey = {
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
    };

}
