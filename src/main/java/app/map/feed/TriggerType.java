/*
 * Reasons a map feed refresh was started; MapFeedFragment keeps the latest one in triggerType.
 */
package app.map.feed;

public enum TriggerType {
  TYPE_NONE,
  TYPE_PICK_DATE,
  TYPE_MAP_SEARCH,
  TYPE_CHANGE_AREA,
  TYPE_CHANGE_CHANNEL,
  TYPE_CHANGE_SUB_CHANNEL,
}
