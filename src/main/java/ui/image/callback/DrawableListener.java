/*
 * Adds no methods to DrawableCallback, only a second name for it.
 */
package ui.image.callback;

public interface DrawableListener extends DrawableCallback {

}
