/*
 * Lets date entries and timeline items be read through their currentDate value.
 */
package app.scene.model;

public interface TimedItem {
    long getCurrentDate();
}
