package app.image;

/**
 * The app's image engine type (missing from the first commit): what {@link app.image.cache.BitmapFileWriter} is.
 */
public interface ImageEngine {
}
