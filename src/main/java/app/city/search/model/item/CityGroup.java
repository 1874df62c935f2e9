/*
 * Declares no fields or methods of its own beyond those inherited from Object.
 */
package app.city.search.model.item;

public class CityGroup {
}
