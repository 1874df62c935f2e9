/*
 * Mutable holder of an int count and a nullable Long lastUpdated, initially null.
 */
package app.model;

public class Counter {
    public int count;
    public Long lastUpdated;
}
