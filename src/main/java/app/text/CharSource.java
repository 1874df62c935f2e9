package app.text;

/**
 * Characters read by position (Utils.charAt).
 */
public interface CharSource {

    char charAt(int index);
}
