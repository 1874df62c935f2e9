/*
 * Empty interface, declaring no members, that VideoPlayer implements.
 */
package app.player.ijk;

public interface VideoPlayerApi {
}
