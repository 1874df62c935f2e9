/*
 * Empty final type returned by WindowAwareLayout.getLocDecider; it declares no members.
 */
package app.ui.window;

public final class LocationDecider {
}
