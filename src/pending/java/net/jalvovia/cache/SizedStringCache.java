package net.jalvovia.cache;

/**
 * A string cache whose entries are sized by the length of their value.
 */
public class SizedStringCache extends LruCache<String, String> {

    public SizedStringCache(ResponseCache cache, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key,String value) {
        // A value weighs its character count: "abc" costs 3; null costs 0.
        return value == null ? 0 : value.length();
    }
}
