/*
 * Declares one no-argument completion callback, onCompleted.
 */
package app.share;

public interface ShareCompletionCallback {
    void onCompleted();
}
