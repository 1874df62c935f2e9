/*
 * Empty class; an instance carries no data beyond its runtime type.
 */
package app.model;

public class ForceRefreshEvent {
}
