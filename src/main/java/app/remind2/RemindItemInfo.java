/*
 * Holds a fixed key and value string together with an index that can be changed after
 * construction.
 */
package app.remind2;

public final class RemindItemInfo {

    public final String key;

    public final String value;

    public int index;

    public RemindItemInfo(String isTitle, String key, String value, int index) {
        this.key = key;
        this.value = value;
        this.index = index;
    }
}
