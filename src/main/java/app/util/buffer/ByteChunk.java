package app.util.buffer;

/**
 * Holds a byte array together with an offset and a length.
 */
public class ByteChunk {
    /**
     * Nothing here sets or checks the fields, so writers must keep offset and length within bytes.
     */
    public byte[] bytes;
    public int offset;
    public int length;
}
