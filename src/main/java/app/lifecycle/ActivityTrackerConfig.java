/*
 * Empty configuration type taken by the ActivityLifecycleTracker constructor, which ignores it.
 */
package app.lifecycle;

public class ActivityTrackerConfig {
}
