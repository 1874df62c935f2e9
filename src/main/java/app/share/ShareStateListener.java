/*
 * Declares start, end and abort callbacks for a share process.
 */
package app.share;

public interface ShareStateListener {
    void onAbort();

    void onEnd();

    void onStart();
}
