/*
 * Holds one response value with its status code and a flag for whether it came from the cache.
 * Only the flag is final; code and response can change after construction.
 */
package net.jalvovia.cache;

/**
 * The result of http <code>GET</code> Request that may cached in memory.
 */
public final class CacheResult<T> {

    public final boolean fromCache;
    public int code;
    public T response;

    public CacheResult(int code, T response, boolean resultFormCache) {
        this.code = code;
        this.response = response;
        this.fromCache = resultFormCache;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{code:");
        stringBuilder.append(code);
        stringBuilder.append(", response:");
        stringBuilder.append(response);
        // The printed label is resultFormCache, the constructor parameter name, rather than the
        // field name fromCache.
        stringBuilder.append(", resultFormCache:");
        stringBuilder.append(fromCache);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
