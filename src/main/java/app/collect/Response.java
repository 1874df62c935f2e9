package app.collect;

import java.util.List;
import java.util.Map;

/**
 * 网络请求结果.
 */
public final class Response {

    /**
     * 响应头信息
     */
    public Map<String, List<String>> headers;

    public String message;

    /**
     * 返回数据体
     */
    public byte[] body;

    /**
     * The body stays raw bytes; the charset is kept as a separate field.
     */
    public String charset;

}
