package app.router;

import android.net.Uri;

public interface UriResolver {
    /**
     * In the shown implementations, null means the URI is not claimed.
     */
    Route resolve(Uri uri);
}
