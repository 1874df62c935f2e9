package app.text.key.hashing;

/**
 * Hashes a key's text to an int (Utils.hashAppended, Utils.applyOptions).
 */
public interface KeyHasher {

    int hash(String text);
}
