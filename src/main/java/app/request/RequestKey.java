package app.request;

/**
 * The key a RequestManager files a request under (Utils.applyOptions).
 */
public interface RequestKey {
}
