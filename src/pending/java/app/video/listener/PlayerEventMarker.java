package app.video.listener;

/**
 * Marker interface with no methods; it carries type information only.
 */
public interface PlayerEventMarker {
}
