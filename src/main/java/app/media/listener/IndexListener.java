/*
 * Single callback that delivers an int index to the implementer.
 */
package app.media.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
