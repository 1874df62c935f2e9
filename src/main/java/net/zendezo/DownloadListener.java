/*
 * Callbacks for transfer progress, success with a url, and failure with an id.
 */
package net.zendezo;

public interface DownloadListener {

    void onProgress(ProgressInfo progressInfo);

    void onSuccess(String url);

    void onError(long id, Exception e);

}
