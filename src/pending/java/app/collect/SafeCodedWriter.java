package app.collect;

import java.nio.ByteBuffer;

/**
 * 写入字符串出错时改为写入空字符串.
 */

public final class SafeCodedWriter extends ProtoWriter {

    /**
     * 构造字节流的输出.
     * @param buffer 字节流
     */
    public SafeCodedWriter(ByteBuffer buffer) {
        super(buffer);
    }

    /**
     * @param text 被写的文本内容.
     * @return 写入后的偏移位置.
     */
    @Override
    public final int encodeString(CharSequence text){
        int offset;
        try {
            offset = super.encodeString(text);
        } catch (Throwable e) {
            // Any failure, errors included, is retried with an empty string, so the field is still
            // written.
            text = "";
            offset = super.encodeString(text);
        }
        return offset;
    }

}
