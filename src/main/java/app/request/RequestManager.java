package app.request;

/**
 * What Utils.applyOptions and Utils.invokeAndNewBuilder hand their values to: the key of a
 * request, its hashed options and its position and size.
 */
public interface RequestManager {

    void setKey(RequestKey key);

    void setOption(int id, int hash);

    void setParams(int left, String top, String width, String height);
}
