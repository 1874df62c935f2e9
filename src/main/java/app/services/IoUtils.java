package app.services;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams for ServiceFinder without letting a failure to close escape.
 */
final class IoUtils {

    private IoUtils() {
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with a stream that will not close
        }
    }
}
