/*
 * Declares an empty interface that has no methods to implement.
 */
package crop.callback;

public interface CropListener {

}
