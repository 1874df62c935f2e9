package app.media.listener;

/**
 * Marker interface with no members; implementers are recognised by type alone.
 */
public interface Selectable {
}
