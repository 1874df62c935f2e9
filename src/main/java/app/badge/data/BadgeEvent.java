/*
 * Payload sent to a badge's observers when that badge's state changes.
 */
package app.badge.data;

public class BadgeEvent {
    public BadgeEvent(int badgeType, int newState) {}
}
